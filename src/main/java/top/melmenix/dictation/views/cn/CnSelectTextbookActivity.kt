/*
 * Shows a grid of Chinese textbooks split into three school-level tabs, lets the user pick one,
 * and saves that pick to the server and to the local user record. Tapping a header tab calls
 * selectTab, which moves a cursor, restyles the labels, sets level and reloads the list.
 * loadHolderData serves each tab from a per-tab cache or fetches it, marking the book whose id
 * equals selectedBookId. Tapping an item moves the select flag and calls saveSelectedBook, which
 * closes the page without a request when the pick equals the starting book.
 */
package top.melmenix.dictation.views.cn

import top.melmenix.common.base.postMain
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusFrameLayout
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.EventBusHelper
import io.reactivex.Observable
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.CnTextbookBean
import top.melmenix.dictation.models.CnTextbookListBean
import top.melmenix.dictation.models.CnTextbookParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateBookIdParams
import top.melmenix.dictation.models.UpdateCnTextbookEvent

class CnSelectTextbookActivity : SimpleLceActivity() {

    @ArgName
    private var textbookId: Int? = null
    /**
     * The book the page opened with; saveSelectedBook compares against it so that picking the same
     * book again sends no request.
     */
    private var defaultBookId: Int? = null
    /**
     * The current pick, seeded from textbookId in onAdapterCreate and changed by item clicks;
     * fresh tab lists mark the bean with this id as selected.
     */
    private var selectedBookId: Int? = null

    private lateinit var cursorView: View
    private lateinit var tvSmall: TextView
    private lateinit var tvMiddle: TextView
    private lateinit var tvHigh: TextView
    /**
     * One-based school level that selectTab keeps equal to selectedTab + 1; onCreateFixedHeader
     * opens tab level - 1, so level 1 opens tab 0.
     */
    @ArgName
    private var level = 1
    /**
     * -1 means no tab is styled yet, so the first selectTab call passes the early return and
     * resets no old label.
     */
    private var selectedTab: Int = -1

    /**
     * Per-tab caches filled by loadHolderData, where null means not fetched yet; the click handler
     * changes the select flags of these beans in place.
     */
    private var smallBookList: CnTextbookListBean? = null
    private var middleBookList: CnTextbookListBean? = null
    private var highBookList: CnTextbookListBean? = null

    /**
     * Re-selecting the current tab returns at once, so it does not reload. load = true skips
     * refreshData and is only passed while the header is being built.
     */
    private fun selectTab(tab: Int, load: Boolean = false) {
        if (selectedTab == tab) return

        val params = cursorView.layoutParams as ConstraintLayout.LayoutParams
        // Places the cursor 7dp left of the centre of the tab's third of the screen; with
        // screenWidth 1080 and getDp(7) returning 21, tab 1 gives 180 - 21 + 360 = 519.
        params.marginStart = screenWidth() / 6 - getDp(7) + screenWidth() * tab / 3
        cursorView.layoutParams = params

        // The old tab's label goes back to the normal face in translucent white, and the new tab's
        // label turns bold and opaque white.
        when (selectedTab) {
            0 -> {
                tvSmall.typeface = Typeface.DEFAULT
                tvSmall.setTextColor(Color.parseColor("#B3FFFFFF"))
            }
            1 -> {
                tvMiddle.typeface = Typeface.DEFAULT
                tvMiddle.setTextColor(Color.parseColor("#B3FFFFFF"))
            }
            2 -> {
                tvHigh.typeface = Typeface.DEFAULT
                tvHigh.setTextColor(Color.parseColor("#B3FFFFFF"))
            }
        }
        when (tab) {
            0 -> {
                tvSmall.typeface = Typeface.DEFAULT_BOLD
                tvSmall.setTextColor(Color.parseColor("#FFFFFF"))
            }
            1 -> {
                tvMiddle.typeface = Typeface.DEFAULT_BOLD
                tvMiddle.setTextColor(Color.parseColor("#FFFFFF"))
            }
            2 -> {
                tvHigh.typeface = Typeface.DEFAULT_BOLD
                tvHigh.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        selectedTab = tab
        // The cnPress request and buildTextbookDetail both depend on the tab through this level.
        level = tab + 1

        if (!load) {
            refreshData()
        }
    }

    /**
     * Only the name, word count and id come from the bean; the other fields are fixed, and level
     * is the current tab's level at call time.
     */
    private fun buildTextbookDetail(item: CnTextbookBean) = TextbookDetailData(
        1,
        "人教版",
        level,
        item.book_name,
        item.word_count,
        item.book_id,
        1,
        item.book_name
    )

    /**
     * The page also closes with no request when an already selected item is tapped, because
     * selectedBookId then still equals defaultBookId.
     */
    private fun saveSelectedBook(bean: CnTextbookBean) {
        // 没有选择课本或者选择的是相同的教材直接返回
        if (selectedBookId == null || selectedBookId == defaultBookId) {
            back2Pre()
            return
        }

        val data = buildTextbookDetail(bean)
        DictationApplication.apply {
            // With no current user no request is made and the page stays open.
            curUser?.let {
                    ApiClient.getApi()
                        .updateBookId(UpdateBookIdParams(it.uid, childId, null, selectedBookId))
                .postMain()
                    .subscribe({
                        // The choice is stored on the current child when there is one, otherwise on the user.
                        // This local save runs only after the server call succeeds, before the page
                        // closes.
                        curUser?.curChild?.let {
                            // The !! holds because the null check above passed and nothing clears
                            // selectedBookId afterwards.
                            it.cn_id = selectedBookId!!
                            it.curCnBook = data
                        } ?: let {
                            curUser?.cn_id = selectedBookId!!
                            curUser?.curCnBook = data
                        }
                        setCnBook(data)
                        curUser?.save()
                        // Posts the new id so that listeners outside this page can react to the
                        // change.
                        EventBusHelper.post(UpdateCnTextbookEvent(selectedBookId!!))
                        back2Pre()
                    }, {
                        // On failure no local data is changed and the page stays open, though the
                        // grid's select flags were already moved by the click handler.
                        it.printStackTrace()
                        toast("更换教材失败")
                    }).removeOnDestroy(this@CnSelectTextbookActivity)
            }
        }
    }

    /**
     * Paging and pull-to-refresh are both off, so loadHolderData ignores pageNo and pageSize and
     * returns a whole tab in one list.
     */
    override fun enableLoadMore(): Boolean
        = false
    override fun enableRefresh(): Boolean
        = false

    override fun createLayoutManage(): RecyclerView.LayoutManager {
        // Three covers per row.
        return GridLayoutManager(this, 3)
    }

    override fun onCreateFixedHeader(): View? {
        val root = layoutInflater.inflate(R.layout.view_cn_select_text_book_header, null, false)

        tvSmall = root.findViewById(R.id.tv0)
        tvMiddle = root.findViewById(R.id.tv1)
        tvHigh = root.findViewById(R.id.tv2)
        cursorView = root.findViewById(R.id.vCursor)

        tvSmall.delayClick { selectTab(0) }
        tvMiddle.delayClick { selectTab(1) }
        tvHigh.delayClick { selectTab(2) }
        // Opens the tab given by level with load = true, so building the header does not call
        // refreshData.
        selectTab(level - 1, true)
        return root
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Both ids start equal, so saving fails the early check until the user picks a different
        // book.
        defaultBookId = textbookId
        selectedBookId = textbookId

        lceDelegate.getRecyclerView().apply {
            setPadding(getDp(4), getDp(8), getDp(4), getDp(0))
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State,
                ) {
                    outRect.left = getDp(4)
                    outRect.right = getDp(4)
                    outRect.bottom = getDp(6)
                }
            })
        }
        // 按 holder 的数据类型注册 holder
        val registry = adapter.holderManager
        // Maps the hash of the class name of TextbookHolder's HolderData type argument to
        // TextbookHolder, so items of that type get this holder.
        ReflectUtils.getTypeClass(TextbookHolder::class.java, HolderData::class.java)?.let {
            registry.mItemType2Holder.put(it.name.hashCode(), TextbookHolder::class.java)
        }
        adapter.setOnItemClickListener { _, _, position ->
            (adapter.getItem(position) as? CnTextbookBean)?.let {
                // Tapping the already selected item saves at once without changing selectedBookId.
                if (it.select) {
                    saveSelectedBook(it)
                } else {
                    // Clears only the first selected item in the visible list, since hasSelect
                    // stops the search after it.
                    var hasSelect = false
                    adapter.data.forEachIndexed { index, holderData ->
                        val bean = holderData as CnTextbookBean
                        if (!hasSelect && bean.select) {
                            bean.select = false
                            adapter.notifyItemChanged(index)
                            hasSelect = true
                        }
                    }

                    // If the visible list had no selection, the old one sits in another tab's
                    // cached list. Every cached list is cleared.
                    if (!hasSelect) {
                        smallBookList?.book_list?.forEach { it.select = false }
                        middleBookList?.book_list?.forEach { it.select = false }
                        highBookList?.book_list?.forEach { it.select = false }
                    }

                    // The bean is the same object held in the tab's cache, so the flag is still
                    // set when the user comes back to this tab.
                    it.select = true
                    adapter.notifyItemChanged(position)
                    selectedBookId = it.book_id

                    // One tap both selects and saves, so the page closes after a successful
                    // request.
                    saveSelectedBook(it)
                }
            }
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = "更换教材"
            it.title.setTextSize(20f)
            it.title.setTextColor(Color.parseColor("#000000"))
        }
    }

    /**
     * A cached tab returns its beans at once with their current select flags and makes no network
     * call.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return when {
            // 小学缓存命中
            selectedTab == 0 && smallBookList != null -> {
                ArrayList<HolderData>().apply {
                    smallBookList?.book_list?.let {
                        addAll(it)
                    }
                }.let { Observable.just<List<HolderData>>(it) }
            }
            // 初中缓存命中
            selectedTab == 1 && middleBookList != null -> {
                ArrayList<HolderData>().apply {
                    middleBookList?.book_list?.let {
                        addAll(it)
                    }
                }.let { Observable.just<List<HolderData>>(it) }
            }
            // 高中缓存命中
            selectedTab == 2 && highBookList != null -> {
                ArrayList<HolderData>().apply {
                    highBookList?.book_list?.let {
                        addAll(it)
                    }
                }.let { Observable.just<List<HolderData>>(it) }
            }
            else -> {
                // 没有命中缓存
                val tab = selectedTab
                ApiClient.getApi().cnPress(
                    CnTextbookParams(
                        DictationApplication.uid,
                        tab + 1,
                        textbookId ?: 0
                    )
                ).map<List<HolderData>> { response ->
                    // 处理已经选中的项
                    val data = ArrayList<HolderData>().apply {
                        response.data?.book_list?.let {
                            for (bean in it) {
                                // Only the first bean with the matching id is marked.
                                if (bean.book_id == selectedBookId) {
                                    bean.select = true
                                    break
                                }
                            }
                            // A null book_list gives an empty list and leaves the cache null, so
                            // the next visit to that tab fetches again.
                            addAll(it)
                            // 更新缓存
                            when (tab) {
                                0 -> smallBookList = response.data
                                1 -> middleBookList = response.data
                                2 -> highBookList = response.data
                            }
                        }
                    }

                    data
                }
            }
        }
    }

    /**
     * Binds one cover cell.
     */
    class TextbookHolder(parent: ViewGroup) :
        BaseHolder<CnTextbookBean>(parent, R.layout.item_textbook) {
        override fun convert(data: CnTextbookBean) {
            itemView.findViewById<AppCompatImageView>(R.id.ivCover).apply {
                loadUrl(
                    data.img_url,
                    0,
                    R.mipmap.bg_default_textbook,
                    R.mipmap.bg_default_textbook,
                    false
                )
            }
            itemView.findViewById<TextView>(R.id.tvName).text = data.book_name
            itemView.findViewById<TextView>(R.id.tvName)
                .setTextColor(Color.parseColor(if (data.select) "#FA9956" else "#000000"))
            itemView.findViewById<RadiusFrameLayout>(R.id.rflBorder).delegate.setStrokeColor(
                Color.parseColor(
                    if (!data.select) "#FFFFFFFF" else "#FA9956"
                )
            )
        }
    }
}
