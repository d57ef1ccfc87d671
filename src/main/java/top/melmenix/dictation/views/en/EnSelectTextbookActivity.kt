/*
 * Lets the user pick an English textbook by school level, publisher and book, then saves the
 * choice for the current child or user. The header tabs set the level and clear the publisher, the
 * floating card lists that level's publishers, and loadHolderData fetches publishers and books,
 * fills the per-level publisher cache and marks the chosen publisher and the book matching
 * currentBookId. A book tap passes the online and follow-reading checks, moves the selection mark
 * and calls selectTextbook, which sends the new id to the server and, on success, stores it, posts
 * UpdateEnTextbookEvent and closes. loadHolderData writes to pressAdapter, so
 * onCreateFixedFloating must have run before the first load.
 */
package top.melmenix.dictation.views.en

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusFrameLayout
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.isVisible
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.base.postMain
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnPressBean
import top.melmenix.dictation.models.EnTextbookBean
import top.melmenix.dictation.models.EnTextbookListBean
import top.melmenix.dictation.models.EnTextbookPrams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateBookIdParams
import top.melmenix.dictation.models.UpdateEnTextbookEvent
import top.melmenix.dictation.widgets.EnTextbookOfflineDialog

/**
 * 英语选择教材
 */
class EnSelectTextbookActivity : SimpleLceActivity() {

    @ArgName
    private var level: Int = 1 // 年级 1小学 2初中 3高中
    /**
     * The publisher the user last picked. A user tab change clears it. It is sent as the request's
     * press id only while the tab's cache is empty, and buildTextbookDetail falls back to it when
     * selectedPress is null.
     */
    @ArgName
    private var pressId: Int? = null // 当前出版社

    /**
     * -1 means no tab is selected yet, so the first selectTab call never returns early and its
     * un-styling step matches no tab.
     */
    private var tabIndex = -1
    /**
     * When true, books whose is_repeat is not 1 are refused on tap. It is force-unwrapped there,
     * so it must be non-null by the time a book is tapped.
     */
    @ArgName
    private var isRepeat: Boolean? = null // 是否需要课文跟读数据
    /**
     * Seeds initialBookId and currentBookId in onAdapterCreate and is sent with every load, as 0
     * when null.
     */
    @ArgName
    private var textbookId: Int? = null
    /**
     * There is one publisher cache per level, filled from responses in loadHolderData. A non-empty
     * cache makes the next load send updatePress 0 and take the press id from the cached item
     * flagged select.
     */
    private var smallPressList: ArrayList<EnPressBean> = ArrayList()
    private var middlePressList: ArrayList<EnPressBean> = ArrayList()
    private var highPressList: ArrayList<EnPressBean> = ArrayList()

    private lateinit var tvSmall: TextView
    private lateinit var tvMiddle: TextView
    private lateinit var tvHigh: TextView

    private lateinit var vCursor: View

    private lateinit var cardPress: androidx.cardview.widget.CardView
    /**
     * Unlike the other views this one is nullable, so every access goes through a safe call.
     */
    private var rvPress: RecyclerView? = null
    private lateinit var tvPress: TextView
    private lateinit var ivArrow: ImageView
    private lateinit var pressAdapter: BaseAdapter
    /**
     * The publisher shown on the card. It is set from the response in loadHolderData or by a tap
     * in the publisher list, and read by buildTextbookDetail.
     */
    private var selectedPress: EnPressBean? = null

    private var initialBookId: Int? = null // 进入页面时已添加的教材
    private var currentBookId: Int? = null // 当前点击选择的教材

    /**
     * The publisher list is hidden even when the tapped tab is already current. The early return
     * then skips re-styling and reloading. forcedSelect only restyles and sets level, without
     * clearing pressId or reloading.
     */
    private fun selectTab(tabIdx: Int, forcedSelect: Boolean = false) {
        rvPress?.setVisible(false)

        if (tabIndex == tabIdx) return

        // 切换顶部tab游标位置
        val lp = vCursor.layoutParams as ConstraintLayout.LayoutParams

        // The cursor starts 7dp left of the centre of the tab's third of the screen. For example,
        // at width 1080 with getDp(7) = 21, tab 1 gives 180 - 21 + 360 = 519. The multiplication
        // comes before the integer division.
        lp.marginStart =
            (screenWidth() / 6 - getDp(7)) + screenWidth() * tabIdx / 3
        vCursor.layoutParams = lp

        // 更换tab颜色
        val textColor = Color.parseColor("#B3FFFFFF")
        val selTextColor = Color.parseColor("#FFFFFF")

        // The first when resets the previously selected tab to normal, semi-transparent text. The
        // second makes the new tab bold and white.
        when (tabIndex) {
            0 -> {
                tvSmall.typeface = Typeface.DEFAULT

                tvSmall.setTextColor(textColor)
            }

            1 -> {
                tvMiddle.typeface = Typeface.DEFAULT

                tvMiddle.setTextColor(textColor)
            }

            2 -> {
                tvHigh.typeface = Typeface.DEFAULT

                tvHigh.setTextColor(textColor)
            }
        }

        when (tabIdx) {
            0 -> {
                tvSmall.typeface = Typeface.DEFAULT_BOLD

                tvSmall.setTextColor(selTextColor)
            }

            1 -> {
                tvMiddle.typeface = Typeface.DEFAULT_BOLD

                tvMiddle.setTextColor(selTextColor)
            }

            2 -> {
                tvHigh.typeface = Typeface.DEFAULT_BOLD

                tvHigh.setTextColor(selTextColor)
            }
        }

        tabIndex = tabIdx
        // Tab 0, 1 and 2 map to level 1, 2 and 3. loadHolderData, however, sends tabIndex + 1
        // rather than this field.
        level = tabIndex + 1
        if (!forcedSelect) {
            // 重置出版社
            pressId = null
            // 刷新数据
            refreshData()
        }
    }

    private fun togglePressList() {
        // The arrow's rotation follows the list's visibility: 0 when hidden and -90 when shown.
        val isVisible = rvPress?.isVisible() == true
        if (isVisible) {
            rvPress?.setVisible(false)
            ivArrow.rotation = 0f
        } else {
            rvPress?.setVisible(true)
            ivArrow.rotation = -90f
        }
    }

    /** 更新出版社文字 */
    private fun setPressText(text: String) {
        tvPress.text = text
    }

    /** 构造 TextbookDetailData */
    private fun buildTextbookDetail(item: EnTextbookBean): TextbookDetailData {
        // Uses selectedPress, set by loadHolderData or by a press click, and falls back to pressId.
        return TextbookDetailData(
            selectedPress?.press_id ?: pressId ?: 0,
            selectedPress?.press_name,
            level,
            item.book_name,
            item.word_count,
            item.book_id,
            item.is_repeat,
            item.book_name
        )
    }

    /** 选中教材，保存到应用状态 */
    private fun selectTextbook(item: EnTextbookBean) {
        // The server is called only when a different book was tapped. With initialBookId 5,
        // tapping book 5 just goes back, while tapping book 8 sets currentBookId to 8 and sends
        // the update. A failed request leaves currentBookId at 8, so tapping the still-marked book
        // retries.
        if (currentBookId != null && currentBookId != initialBookId) {
            val data = buildTextbookDetail(item)
            val _app = DictationApplication

            // 同步到服务器
            _app.curUser?.let { user ->
                val apiReq = ApiClient.getApi().updateBookId(
                    UpdateBookIdParams(
                        user.uid,
                        _app.childId,
                        currentBookId,
                        null
                    )
                )
                // The book is stored, the event is posted and the page closes only when the
                // request succeeds. On failure the page stays open.
                apiReq.postMain().subscribe({
                    // The book goes on the current child when there is one, otherwise on the user.
                    if (_app.curUser?.curChild != null) {
                        // The check at the top of selectTextbook guarantees currentBookId is
                        // non-null here.
                        _app.curUser?.curChild?.en_book_id = currentBookId!!
                        _app.curUser?.curChild?.curEnBook = data
                    } else {
                        _app.curUser?.en_book_id = currentBookId!!
                        _app.curUser?.curEnBook = data
                    }
                    // The new book is saved on the application and the user is persisted before
                    // the event is posted and the page closes.
                    _app.setEnBook(data)
                    _app.curUser?.save()
                    EventBusHelper.post(UpdateEnTextbookEvent(currentBookId!!))
                    back2Pre()
                }, {
                    it.printStackTrace()
                    toast("更换教材失败")
                }).removeOnDestroy(this)
            }
        } else {
            back2Pre()
        }
    }

    /**
     * Builds the floating publisher card and creates pressAdapter, which loadHolderData later
     * fills.
     */
    override fun onCreateFixedFloating(): View? {
        val view = layoutInflater.inflate(R.layout.view_en_select_press, null, false)
        cardPress = view.findViewById(R.id.cv)
        rvPress = view.findViewById(R.id.rv)
        tvPress = view.findViewById(R.id.tvPress)
        ivArrow = view.findViewById(R.id.ivArrow)

        // 初始化出版社列表
        rvPress?.layoutManager = LinearLayoutManager(this)
        pressAdapter = BaseAdapter(this).apply {
            // 按数据类型注册出版社 holder
            val manager = holderManager
            // The publisher holder is registered under the hash of the class name that
            // ReflectUtils.getTypeClass returns for it. If that returns null, no holder is
            // registered.
            val dataClass = ReflectUtils.getTypeClass(PressHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                manager.mItemType2Holder.put(dataClass.name.hashCode(), PressHolder::class.java)
            }
            setOnItemClickListener { _, _, position ->
                rvPress?.setVisible(false)
                val item = getItem(position) as? EnPressBean ?: return@setOnItemClickListener
                // Only the first item flagged select is cleared, so at most one publisher is
                // expected to carry the flag.
                for (bean in data) {
                    val bookBean = bean as EnPressBean
                    if (bookBean.select) {
                        bookBean.select = false
                        break
                    }
                }
                item.select = true
                pressId = item.press_id
                selectedPress = item
                // The label uses the format name【N单词】, the same one PressHolder uses for each row.
                setPressText(item.press_name + "【${item.word_count}单词】")
                refreshData()
                rvPress?.setVisible(false)
            }
        }.also {
            rvPress?.adapter = it
        }
        // The arrow drawable is tinted with black in MULTIPLY mode before it is set on the arrow
        // view.
        val drawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_left)?.apply {
            colorFilter =
                PorterDuffColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.MULTIPLY)
        }
        ivArrow.setImageDrawable(drawable)

        tvPress.delayClick { togglePressList() }

        // The card spans the full width minus 12dp on each side and sits 8dp from the top.
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        lp.leftMargin = getDp(12)
        lp.rightMargin = getDp(12)
        lp.topMargin = getDp(8)
        lp.gravity = Gravity.TOP

        view.layoutParams = lp

        return view
    }

    /**
     * Wires the three level tabs and applies the initial level without a reload.
     */
    override fun onCreateFixedHeader(): View? {
        val header =
            layoutInflater.inflate(
                R.layout.view_en_select_text_book_header,
                null,
                false
            )

        tvSmall = header.findViewById(R.id.tv0)
        tvMiddle = header.findViewById(R.id.tv1)
        tvHigh = header.findViewById(R.id.tv2)
        vCursor = header.findViewById(R.id.vCursor)

        tvSmall.delayClick { selectTab(0) }
        tvMiddle.delayClick { selectTab(1) }
        tvHigh.delayClick { selectTab(2) }

        // The default level 1 selects tab 0. forcedSelect keeps any pressId passed in and skips
        // refreshData.
        selectTab(level - 1, true)

        return header
    }

    /**
     * Both book ids start from textbookId, so the book already in use is marked on load and
     * re-tapping it makes no request.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        // 初始化当前教材ID
        initialBookId = textbookId
        currentBookId = initialBookId

        lceDelegate.recyclerView.apply {
            val p = getDp(6)
            setPadding(
                p,
                getDp(56),
                getDp(8),
                getDp(16)
            )
            // Each grid cell gets 6dp on its left, right and bottom, on top of the list's own
            // padding.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.left = getDp(6)
                    outRect.right = getDp(6)
                    outRect.bottom = getDp(6)
                }
            })
        }

        // 按数据类型注册教材 holder
        val manager = adapter.holderManager
        val dataClass = ReflectUtils.getTypeClass(TextbookHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            manager.mItemType2Holder.put(dataClass.name.hashCode(), TextbookHolder::class.java)
        }
        // A tap first hides the publisher list. An already selected book goes straight to
        // selectTextbook. Otherwise the offline check, then the follow-reading check, can stop the
        // tap before the selection moves.
        adapter.setOnItemClickListener { _, _, i ->
            rvPress?.setVisible(
                false
            )
            val item = adapter.getItem(i) as? EnTextbookBean ?: return@setOnItemClickListener
            // 回显(已选择教材)
            if (item.select) {
                selectTextbook(item)
                return@setOnItemClickListener
            }
            // 教材未上线
            if (item.is_online == 0) {
                val dialog = EnTextbookOfflineDialog()
                dialog.show(supportFragmentManager, "")

                return@setOnItemClickListener
            }

            // 教材跟读数据还未录入完成
            if (isRepeat!! && item.is_repeat != 1) {

                toast("课文跟读数据正在录入中。")
                return@setOnItemClickListener
            }

            // 先清空之前的选择，再选中当前点击项
            for ((idx, bean) in adapter.data.withIndex()) {
                val bookBean = bean as EnTextbookBean
                if (bookBean.select) {
                    bookBean.select = false
                    adapter.notifyItemChanged(idx)
                    break
                }
            }
            item.select = true
            adapter.notifyItemChanged(i)
            // currentBookId is updated before selectTextbook so its comparison with initialBookId
            // sees the new choice.
            currentBookId = item.book_id
            selectTextbook(item)
        }
    }

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) { bar ->
        bar.title.text = "更换教材"
        bar.title.textSize = 20f
        bar.title.setTextColor(Color.parseColor("#000000"))
        bar.ivLeft.delayClick {
            back2Pre()
        }
    }

    override fun enableLoadMore(): Boolean = false
    override fun enableRefresh(): Boolean = false
    /**
     * Books are shown three per row.
     */
    override fun createLayoutManage(): androidx.recyclerview.widget.RecyclerView.LayoutManager {
        return GridLayoutManager(this, 3)
    }

    /**
     * Builds the request from the current tab's cache and maps the response into book items,
     * marking the current publisher and book along the way.
     */
    override fun loadHolderData(
        pageNo: Int,
        pageSize: Int,
    ): Observable<List<HolderData>> {
        val pressList = when (tabIndex) {
            0 -> smallPressList
            1 -> middlePressList
            2 -> highPressList
            else -> null
        }

        // An empty cache on tab 1 with pressId 4 sends press 4 and updatePress 1. Once the cache
        // is filled, the id comes from the cached selected publisher (0 if none) and updatePress
        // is 0.
        var reqPressId = 0
        var updatePress = 1
        pressList?.let { list ->
            if (list.size != 0) {
                updatePress = 0
                reqPressId = list.find { it.select }?.press_id ?: 0
                pressAdapter.setNewData(list as List<HolderData>?)
            } else {
                reqPressId = pressId ?: 0
            }
        }

        // The arguments are the uid, the level (tabIndex + 1), the press id, the publisher-list
        // flag and textbookId, or 0 when it is null.
        val params = EnTextbookPrams(
            DictationApplication.uid,
            tabIndex + 1,
            reqPressId, updatePress, textbookId ?: 0
        )

        return ApiClient.getApi().enPress(params)
            .map { response: BaseResponse<EnTextbookListBean> ->
                val data = mutableListOf<HolderData>()

                var currentPressId = ""
                var currentPressWords = 0
                // The publisher whose id equals the response's press_id is flagged and becomes
                // selectedPress, and its name and word count feed the label.
                response.data?.press_list?.let { pl ->
                    for (press in pl) {
                        if (press.press_id == response.data?.press_id) {
                            press.select = true
                            currentPressId = press.press_name
                            currentPressWords = press.word_count
                            selectedPress = press
                            break
                        }
                    }

                    // Returned publishers are appended to the tab's cache, which then replaces the
                    // publisher adapter's data.
                    when (tabIndex) {
                        0 -> smallPressList.addAll(pl)
                        1 -> middlePressList.addAll(pl)
                        2 -> highPressList.addAll(pl)
                    }
                    pressAdapter.setNewData(
                        when (tabIndex) {
                            0 -> smallPressList
                            1 -> middlePressList
                            2 -> highPressList
                            else -> null
                        } as List<HolderData>?
                    )
                }

                // If the returned list had no match or was absent, the publisher is looked up in
                // the adapter's current data instead. When that also fails, the label shows an
                // empty name and 0 words.
                if (currentPressId == "") {
                    selectedPress = pressAdapter.data.find {
                        val b = it as EnPressBean
                        b.press_id == response.data?.press_id
                    } as? EnPressBean
                    currentPressId = selectedPress?.press_name ?: ""
                    currentPressWords = selectedPress?.word_count ?: 0
                }

                setPressText("$currentPressId【${currentPressWords}单词】")


                // The book equal to currentBookId is flagged, so the choice stays marked after
                // reloads and tab switches.
                response.data?.book_list?.let { bl ->
                    for (book in bl) {
                        if (book.book_id == currentBookId) {
                            book.select = true
                            break
                        }
                    }
                    data.addAll(bl)
                }
                data
            }
    }

    /**
     * Shows a book's cover, falling back to the default cover image, and its name.
     */
    class TextbookHolder(group: ViewGroup) : BaseHolder<EnTextbookBean>(group, R.layout.item_textbook) {
        override fun convert(data: EnTextbookBean) {
            itemView.findViewById<AppCompatImageView>(R.id.ivCover).loadUrl(
                data.img_url,
                0,
                R.mipmap.bg_default_textbook,
                R.mipmap.bg_default_textbook,
                false
            )

            itemView.findViewById<TextView>(R.id.tvName).text = data.book_name

            ContextCompat.getColor(
                App.instance,
                if (data.select) R.color.en_color2 else R.color.black
            )

            itemView.findViewById<TextView>(R.id.tvName).setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.select) R.color.en_color2 else R.color.black
                )
            )

            // A selected book gets an en_color2 border and name. An unselected book gets a white
            // border and a black name.
            itemView.findViewById<RadiusFrameLayout>(R.id.rflBorder).delegate.setStrokeColor(
                ContextCompat.getColor(
                    App.instance,
                    if (data.select) R.color.en_color2 else R.color.white
                )
            )
        }
    }

    /**
     * The row is sized once in init: full width, 32dp tall, 14sp text and 16dp horizontal padding.
     */
    class PressHolder(group: ViewGroup) : BaseHolder<EnPressBean>(group, R.layout.item_text) {
        init {
            itemView.findViewById<TextView>(R.id.tvItemText).apply {
                layoutParams = layoutParams.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = getDp(32)
                }
                textSize = 14f
                setPadding(
                    getDp(16),
                    0,
                    getDp(16),
                    0
                )
            }
        }

        override fun convert(data: EnPressBean) {
            itemView.findViewById<TextView>(R.id.tvItemText).apply {
                text = data.press_name + "【${data.word_count}单词】"
                // A selected publisher shows white text on a teal background, and the others show
                // grey text on a pale background.
                setTextColor(Color.parseColor(if (data.select) "#FFFFFF" else "#666666"))
                setBackgroundColor(Color.parseColor(if (data.select) "#9CCFD8" else "#E8F2F3"))
            }
        }
    }
}
