/*
 * Shows a list of dictation books for Chinese or English and, in class mode, a row of class tabs
 * above the list. onAdapterCreate reads the mode flags and an optional sub-list from arguments.
 * loadHolderData then either fetches the top-level list from the api, sending the version of a
 * locally saved copy so unchanged data can be reused, or shows the passed sub-list. Selecting a
 * class tab sets DictationApplication.curClass, posts ChangeClassEvent, and swaps the list for an
 * empty view when the user doesn't teach that class. Tapping a book either opens this screen one
 * level down or records the book as recent and opens the word selection screen for its language.
 */
package top.melmenix.dictation.views.cn_en

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.aries.ui.view.radius.RadiusTextView
import com.bumptech.glide.request.target.Target
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logW
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.widget.DragView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ChangeClassEvent
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.views.AddOrEditClassActivity
import top.melmenix.dictation.views.ClassStudentListActivity
import top.melmenix.dictation.views.FreeHwListActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.widgets.SignDialog
import app.network.getApi
import app.storage.SpConstants
import imageloader.UrlUtils2
import device.DeviceInfo

class SelectDictFragment : SimpleLceFragment() {

    /**
     * English mode. It picks dict list type 2 over 1, the card colours and icons, and which word
     * selection screen opens. It is set from arguments in onAdapterCreate.
     */
    private var isEn = false
    /**
     * Class mode. The class tab header and the draggable student count replace the free trial
     * button.
     */
    private var isClass = false
    /**
     * Assigned only in the class branch of onCreateFixedFloating. The tab listener later writes
     * the selected class's child count into it.
     */
    private lateinit var tvClass: TextView
    private lateinit var tvSingleFooter: TextView
    private lateinit var headerView: View
    private lateinit var viewClassEmpty: View
    /**
     * Size of the last loaded list. The item decoration reads it to give the last card its 150dp
     * bottom space.
     */
    private var itemCount = 0

    /**
     * Dict list as last read from SpConstants or received from the api. It is kept so that a
     * not_modify reply can reuse its items with a fresh prefix.
     */
    private var cachedDictList: DictListBean? = null

    /**
     * Sub-list passed in through argRvData. When it is empty, the top-level list is requested from
     * the api; otherwise it is shown directly with no request.
     */
    private var bookItems = arrayListOf<VelraRelItem>()

    /**
     * Image prefix passed as argPrefix. When it is non-empty, it takes precedence over the prefix
     * carried by the dict list.
     */
    private var prefix = ""

    // Scroll offsets of the class tabs, computed on the first tab selection after the tabs are built
    private val tabScrollOffsets = arrayListOf<Int>()

    /**
     * Passed unchanged to every screen opened from here. In onCreateFixedFloating, the values 0 to
     * 5 and 8 keep the free trial button on screen, and any other value gives it a -150dp bottom
     * margin.
     */
    private var dictType = 0

    fun setDictType(dictType: Int) {
        this.dictType = dictType
    }

    fun getDictType() = dictType

    /**
     * In class mode, the tabs are rebuilt each time the fragment becomes visible, so they follow
     * the current DictationApplication.classList. headerView must already be inflated by then.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser && isClass) {
            setupClassTabs()
        }
    }

    /**
     * Builds one of two floating views. In class mode it is a draggable badge with the current
     * class's child count that opens the student list. Otherwise it is a free trial button that
     * opens FreeHwListActivity with isEn and dictType.
     */
    override fun onCreateFixedFloating(): View {
        if (isClass) {
            val tvClass = DragView(mContext)
            tvClass.text = "0人"
            // With no current class, the badge keeps its "0人" default.
            if (DictationApplication.curClass != null) {
                tvClass.text = String.format("%d人", DictationApplication.curClass?.child_count)
            }
            tvClass.textSize = 16f
            tvClass.setPadding(0, getDp(32), 0, getDp(0))
            tvClass.setTextColor(Color.parseColor("#FFFFFF"))
            tvClass.gravity = Gravity.CENTER
            tvClass.setBackgroundResource(R.mipmap.ic_class_bg)
            // The badge is 64dp square, pinned to the bottom end with an 8dp right margin. A
            // leftMargin of screen width minus 72dp (64 + 8) matches that position; a 360dp screen
            // gives 288dp.
            tvClass.layoutParams = FrameLayout.LayoutParams(getDp(64), getDp(64)).apply {
                gravity = Gravity.END or Gravity.BOTTOM
                bottomMargin = getDp(60)
                rightMargin = getDp(8)
                leftMargin = screenWidth() - getDp(72)
            }
            this.tvClass = tvClass
            tvClass.delayClick {
                // Without a selected class there is nothing to list, so only a tip is shown.
                if (DictationApplication.curClass == null) {
                    showBottomTipsView("请选择或者新建班级")
                } else {
                    // Builds the display label from school name, class name and the class unit
                    // string; the three ids are passed separately under their own keys.
                    val classInfo = "${DictationApplication.curClass?.school_name}-(${DictationApplication.curClass?.class_name})${getString(
                            R.string.class_unit)}"
                    val classId = DictationApplication.curClass?.t_class_id
                    val classInfoId = DictationApplication.curClass?.class_id
                    val teachUid = DictationApplication.curClass?.teach_uid
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                            "type" to 1,
                            "TclassId" to classId,
                            "classId" to classInfoId,
                            "teachUid" to teachUid,
                            "classInfo" to classInfo
                    )
                    go2Next(ClassStudentListActivity::class.java, flag)
                }
            }
            return tvClass
        } else {
            val floatingView = TextView(mContext)
            floatingView.text = "免费体验"
            floatingView.textSize = 18f
            floatingView.setTextColor(Color.parseColor("#FFFFFF"))
            floatingView.gravity = Gravity.CENTER
            if (isEn) {
                floatingView.setBackgroundResource(R.mipmap.ic_en_create_copybook)
            } else {
                floatingView.setBackgroundResource(R.mipmap.ic_cn_create_copybook)
            }
            // A leftMargin of half the screen width minus half the 124dp width centres the button;
            // on a 360dp screen that is 180 - 62 = 118dp.
            floatingView.layoutParams = FrameLayout.LayoutParams(getDp(124), getDp(45)).apply {
                gravity = Gravity.BOTTOM
                if (dictType == 0 || dictType == 1 || dictType == 2 || dictType == 3 || dictType == 4 || dictType == 5 || dictType == 8) {
                    bottomMargin = getDp(50)
                } else {
                    bottomMargin = -getDp(150)
                }
                leftMargin = screenWidth() / 2 - getDp(62)
            }
            this.tvSingleFooter = floatingView
            floatingView.delayClick {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "isEn" to isEn,
                    "dictType" to dictType
                )
                go2Next(FreeHwListActivity::class.java, flag)
            }
            return floatingView
        }
    }

    override fun onCreateFixedHeader(): View? {
        // The header is inflated without a parent so the base class can place it.
        headerView = layoutInflater.inflate(R.layout.act_dict_class_list, null, false)
        // Outside class mode the header stays in place but is hidden; setupClassTabs still runs
        // against it.
        if (!isClass) {
            headerView.setGone(false)
        }
        // Must follow the inflation above, because setupClassTabs looks up rtvAdd, tl_2,
        // hsvContainer1 and flRoot inside headerView.
        setupClassTabs()
        return headerView
    }

    private fun setupClassTabs() {
        // The empty view is inflated once and reused across setups. The tab listener then attaches
        // or detaches this instance.
        if (!::viewClassEmpty.isInitialized) {
            viewClassEmpty = layoutInflater.inflate(R.layout.fm_dict_class_empty, null, false)
        }
        // The 100dp top margin applies when the tab listener adds this view to flRoot.
        viewClassEmpty.layoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply {
            topMargin = getDp(100)
        }
        // The add class button is rebound on every setup, which replaces the previous listener
        // instead of stacking listeners.
        headerView.findViewById<RadiusTextView>(R.id.rtvAdd)?.delayClick {
            //新建班级
            if (DictationApplication.curUser?.is_guest == 1) {
                //游客
                val signDialogFragment = SignDialog()
                signDialogFragment.show(childFragmentManager, "SignDialog")
                return@delayClick
            }
            // Counts only the classes the current uid teaches. Classes the user merely belongs to
            // don't count toward the limit.
            var classCount = 0
            DictationApplication.classList?.forEach {
                if (it.teach_uid == DictationApplication.uid) {
                    classCount++
                }
            }
            // The first limit uses isVip() for both subjects. For example, a user with isVip()
            // false and one own class is stopped here even in English mode. The later checks cap
            // VIPs at 3, using isVip() for Chinese and isEnVip() for English.
            if (DictationApplication.curUser?.isVip() == false && classCount >= 1) { //普通用户最多创建1个班级
                showBottomTipsView("普通用户最多创建1个班级!", R.mipmap.ic_tips, getDp(90), 1200L)
                return@delayClick
            }
            if (!isEn && DictationApplication.curUser?.isVip() == true && classCount >= 3) { //语文vip用户最多创建3个班级
                showBottomTipsView("VIP用户最多创建3个班级!", R.mipmap.ic_tips, getDp(90), 1200L)
                return@delayClick
            }
            if (isEn && DictationApplication.curUser?.isEnVip() == true && classCount >= 3) { //英语vip用户最多创建3个班级
                showBottomTipsView("VIP用户最多创建3个班级!", R.mipmap.ic_tips, getDp(90), 1200L)
                return@delayClick
            }
            val flag = ActivityFlag.CAN_BACK
            // classId -1 and empty child fields open AddOrEditClassActivity in create mode for a
            // new class.
            flag.bundle = bundleOf("isClass" to true, "classId" to -1, "teachUid" to 0,
                "childName" to "", "childId" to 0, "imgUrl" to "")
            go2Next(AddOrEditClassActivity::class.java, flag)
        }

        // With no classes, no tabs are built and no select listener is attached, so curClass is
        // not changed here.
        if (DictationApplication.classList?.isNotEmpty() == true) {

            val tabEntities = arrayListOf<CustomTabEntity>()
            DictationApplication.classList?.forEach {
                tabEntities.add(
                        TabItem(
                                "(${it.class_name})班",
                                R.mipmap.ic_add,
                                R.mipmap.ic_add2
                        )
                )
            }
            val tabLayout = headerView.findViewById<com.flyco.tablayout.CommonTabLayout>(R.id.tl_2)
            tabLayout.setTabData(tabEntities)
            // Clearing the cached offsets makes the next tab selection recompute them for the new
            // tab set.
            tabScrollOffsets.clear()
            // A bold variant of the kaiti font from assets is applied to each tab title. The loop
            // walks classList only to count, since the titles were created in the same order.
            val tf = Typeface.create(Typeface.createFromAsset(context?.assets, "font/kaiti.ttf"), Typeface.BOLD)
            var i = 0
            DictationApplication.classList?.forEach { _ ->
                tabLayout.getTitleView(i++).apply {
                    if (tf != null) {
                        typeface = tf
                    }
                }
            }
            val hsv = headerView.findViewById<HorizontalScrollView>(R.id.hsvContainer1)
            tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
                override fun onTabReselect(position: Int) {

                }

                override fun onTabSelect(position: Int) {
                    // Offsets are measured on the first selection after setup, when the title
                    // views have been laid out, and then reused until the next setupClassTabs.
                    if (tabScrollOffsets.size == 0) {
                        // Adding 0.5 before truncating rounds the tab padding to the nearest pixel
                        // for positive values.
                        val roundDpF = (tabLayout.tabPadding + 0.5).toInt()
                        var w1 = 0
                        // For index i, the offset is the sum of title widths 0..i-2 plus i
                        // paddings: w1 accumulates widths up to i-3 and w2 adds i-2. With 100px
                        // titles and 10px padding, the offsets are 0, 10, 120 and 230.
                        DictationApplication.classList?.forEachIndexed { index, _ ->
                            val w2 = if (index >= 2) tabLayout.getTitleView(index - 2).width else 0
                            if (index >= 3) {
                                w1 += tabLayout.getTitleView(index - 3).width
                            }
                            tabScrollOffsets.add(w1 + w2 + roundDpF * index)
                        }
                    }
                    // Scrolls the container so the selected tab lands near the start with roughly
                    // one tab before it in view.
                    hsv.scrollTo(tabScrollOffsets[position], 0)
                    DictationApplication.run {
                        // The listener reads the live classList, which may have changed since the
                        // tabs were built, so the position is checked before use.
                        if (classList?.size!! > position) {
                            curClass = classList?.get(position)
                            // Other screens listening for ChangeClassEvent learn of the new
                            // curClass before this screen updates its own views.
                            EventBusHelper.post(ChangeClassEvent((curClass)))
                            tvClass.text = String.format("%d人", curClass?.child_count)
                            // The book list is shown only to the class's teacher. Other members
                            // see the empty view naming the school and class instead.
                            if (curClass?.teach_uid == uid) {
                                lceDelegate.recyclerView.setVisible(true)
                                // The parent checks keep the shared empty view attached at most
                                // once, so repeated selections neither add it twice nor remove it
                                // when absent.
                                if (viewClassEmpty.parent != null) {
                                    val viewGroup = viewClassEmpty.parent as ViewGroup
                                    viewGroup.removeView(viewClassEmpty)
                                    val flRoot = headerView.findViewById<FrameLayout>(R.id.flRoot)
                                    val params = flRoot.layoutParams as LinearLayout.LayoutParams
                                    // flRoot is reset to WRAP_CONTENT after each attach or detach
                                    // so it resizes to fit the empty view or nothing.
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    flRoot.layoutParams = params
                                }
                            } else {
                                lceDelegate.recyclerView.setVisible(false)
                                viewClassEmpty.findViewById<TextView>(R.id.tvSchoolName).text =
                                        "${curClass?.school_name}-(${curClass?.class_name})班"
                                if (viewClassEmpty.parent == null) {
                                    val flRoot = headerView.findViewById<FrameLayout>(R.id.flRoot)
                                    flRoot?.addView(viewClassEmpty)
                                    val params = flRoot.layoutParams as LinearLayout.LayoutParams
                                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                    flRoot.layoutParams = params
                                }
                            }
                        } else {
                            toast("出错了")
                        }
                    }
                }
            })
        }
    }

    /**
     * Returns a single page, since load more is disabled. Every item is tagged with is_en and a
     * prefix so the holder and the click handler can use them.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        if (bookItems.isEmpty()) {
            // Without a logged-in user, no request is made and the list is empty.
            val curUser = DictationApplication.curUser ?: return Observable.just(arrayListOf<HolderData>())
            // The saved list for this subject is read on each load; dict list type 2 is English
            // and 1 is Chinese.
            cachedDictList = SpConstants.getDictList(if (isEn) 2 else 1)
            var ver = 0
            // The saved version is sent only when the saved list has items. For example, saved ver
            // 5 with items sends 5, while an empty or missing list sends 0.
            if (cachedDictList != null && cachedDictList?.list?.isNotEmpty() == true) {
                ver = cachedDictList?.ver ?: 0
            }
            return getApi().dictList(
                DictListParams(
                    curUser.uid,
                    DictationApplication.childId,
                    if (isEn) 2 else 1,
                    ver,
                    if (DeviceInfo.isSpecialRom()) 1 else 0
                )
            ).map {
                val dictList = it.data
                if (dictList != null) {
                    // A reply other than not_modify == 1 replaces both the saved copy and the
                    // in-memory list. With not_modify == 1, only the new prefix is taken and the
                    // saved items are reused.
                    if (dictList.not_modify != 1) {
                        SpConstants.saveDictList(if (isEn) 2 else 1, dictList)
                        cachedDictList = dictList
                    } else {
                        logW("使用本地缓存数据")
                        cachedDictList?.prefix = dictList.prefix
                    }
                }
                val newList = arrayListOf<HolderData>()
                // If neither the api nor the saved copy yields a list, the page is empty and
                // itemCount becomes 0.
                cachedDictList?.list?.forEach { item ->
                    item.prefix = prefix.ifEmpty { cachedDictList?.prefix ?: "" }
                    item.img_url = UrlUtils2.fullUrl(item.img_url, item.prefix)
                    item.img_url2 = UrlUtils2.fullUrl(item.img_url2, item.prefix)
                    item.is_en = isEn
                    newList.add(item)
                }
                itemCount = newList.size
                newList
            }
        } else {
            val list = bookItems.toList().apply {
                forEach {
                    // Sub-list items are prefixed by plain concatenation. URLs that are empty or
                    // already start with "http" are left as they are.
                    if (it.img_url.isNotEmpty() && !it.img_url.startsWith("http")) {
                        it.img_url = prefix + it.img_url
                    }
                    it.is_en = isEn
                    it.prefix = prefix
                }
            }
            itemCount = list.size
            return Observable.just(list)
        }
    }

    /**
     * All items arrive in one page from loadHolderData, so paging is turned off.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Reads every argument before registering the decoration and click handler. bookItems must
        // be set here, before loadHolderData runs, for the sub-list path to be taken.
        bookItems = arguments?.getSerializable("argRvData") as ArrayList<VelraRelItem>
        isEn = arguments?.getBoolean("isEn", false) ?: false
        isClass = arguments?.getBoolean("isClass", false) ?: false
        prefix = arguments?.getString("argPrefix") ?: ""
        dictType = arguments?.getInt("dictType") ?: 0
        // Each card gets 16dp side margins and an 8dp bottom gap.
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                outRect.left = getDp(16)
                outRect.right = getDp(16)
                outRect.bottom = getDp(8)
                // The first card gets 16dp on top, and the last gets 150dp below so the floating
                // view doesn't cover it. With itemCount 5, position 4 is the last. A single item
                // takes only the first branch and keeps the 8dp bottom.
                if (position == 0) {
                    outRect.top = getDp(16)
                } else if (position == itemCount - 1) {
                    outRect.bottom = getDp(150)
                }
            }
        })
        val holderManager = adapter.holderManager
        // Resolves the HolderData type that VelraRelItemHolder binds.
        val typeClass = ReflectUtils.getTypeClass(VelraRelItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            // Holders are keyed by the hash of the data class name, so VelraRelItem data is bound
            // with VelraRelItemHolder. If the type cannot be resolved, no holder is registered.
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VelraRelItemHolder::class.java)
        }
        // The click handler ignores items that are null or not VelraRelItem.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item != null) {
                val velraRelItem = item as? VelraRelItem
                if (velraRelItem != null) {
                    // The current class is passed on only in class mode, so the next screen
                    // receives null otherwise.
                    val classItem = if (isClass) DictationApplication.run { curClass } else null
                    val subList = velraRelItem.sub_list
                    // Items with a sub_list open another SelectDictActivity showing that sub-list,
                    // carrying over prefix, language, dictType and class mode. This level does not
                    // record a recent book.
                    if (subList != null) {
                        // 如果有二级目录
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "argPrefix" to velraRelItem.prefix,
                            "isEn" to velraRelItem.is_en,
                            "dictType" to dictType,
                            "title" to velraRelItem.title,
                            "argTypeId" to velraRelItem.type_id,
                            "argRvData" to subList.toTypedArray(),
                            "isClass" to isClass
                        )
                        go2Next(SelectDictActivity::class.java, flag)
                        return@setOnItemClickListener
                    }

                    // The item's prefix is replaced by this fragment's argument prefix before it
                    // is handed to the next screen.
                    velraRelItem.prefix = prefix
                    DictationApplication.run {
                        // Records the book as recent without waiting. The reply is only logged and
                        // errors are only printed, so navigation goes ahead either way. Here the
                        // last field is 1 for English and 0 for Chinese.
                        getApi().updateRecentBook(
                            UpdateRecentBookParams(
                                uid,
                                childId,
                                velraRelItem.type_id,
                                velraRelItem.press_id,
                                velraRelItem.book_id,
                                if (isEn) 1 else 0
                            )
                        ).subscribe({
                            it.data?.apply {
                                logE("visionText updateRecentBook $this")
                            }
                        }) {
                            it.printStackTrace()
                        }
                    }

                    // English books go to EnSelectWordsActivity and Chinese books to
                    // CnSelectWordAndWordsActivity, both receiving the same three extras.
                    if (isEn) {
                        // 英语
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "velraRelItem" to velraRelItem,
                            "classItem" to classItem,
                            "dictType" to dictType,
                        )
                        go2Next(EnSelectWordsActivity::class.java, flag)
                    } else {
                        // 语文
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "velraRelItem" to velraRelItem,
                            "classItem" to classItem,
                            "dictType" to dictType,
                        )
                        go2Next(CnSelectWordAndWordsActivity::class.java, flag)
                    }
                }
            }
        }
    }

    /**
     * Supplies each tab's title and normal and selected icons to the tab layout through CustomTabEntity.
     */
    class TabItem(private var title: String, private var iconRes: Int, private var iconResSelected: Int) : CustomTabEntity {
        override fun getTabSelectedIcon(): Int {
            return iconRes
        }

        override fun getTabTitle(): String {
            return title
        }

        override fun getTabUnselectedIcon(): Int {
            return iconResSelected
        }

        fun getIconRes(): Int {
            return iconRes
        }

        fun getTitle(): String {
            return title
        }

        fun getIconResSelected(): Int {
            return iconResSelected
        }

        fun setIconRes(iconRes: Int) {
            this.iconRes = iconRes
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun setIconResSelected(iconResSelected: Int) {
            this.iconResSelected = iconResSelected
        }

    }

    /**
     * Binds one book card. It expects img_url to be already complete, since loadHolderData has
     * prefixed it.
     */
    class VelraRelItemHolder(viewGroup: ViewGroup) : BaseHolder<VelraRelItem>(viewGroup, R.layout.select_dict_item) {

        val cardRoot: CardView = getView(R.id.cvRoot)
        val titleText: TextView = getView(R.id.tvTitle)
        val numberText: TextView = getView(R.id.tvNumberOfWords)
        val freeIcon: ImageView = getView(R.id.ivFree)
        val icon: ImageView = getView(R.id.ivIcon)

        override fun convert(data: VelraRelItem) {
            // The card colour follows the item's is_en flag rather than the fragment's mode.
            cardRoot.setCardBackgroundColor(Color.parseColor(if (data.is_en) "#E8F2F3" else "#FFEEE2"))
            titleText.text = data.title
            numberText.text = itemView.context.getString(R.string.number_of_words_format, data.word_count)
            // The word count view's visibility follows word_count > 0.
            numberText.setGone(data.word_count > 0)
            // With no image, the icon is hidden, and the title is enlarged to 18sp and given a
            // 12dp start margin to take its place.
            if (data.img_url.isBlank()) {
                icon.visibility = View.GONE

                titleText.textSize = 18f
                val constraintLayout = titleText.layoutParams as ConstraintLayout.LayoutParams
                constraintLayout.marginStart = getDp(12f)
                titleText.layoutParams = constraintLayout
            } else {
                // Loads at original size, showing the logo while loading and when loading fails.
                GlideApp.with(mContext)
                        .load(data.img_url)
                        .override(Target.SIZE_ORIGINAL)
                        .error(R.mipmap.ic_logo1)
                        .placeholder(R.mipmap.ic_logo1)
                        .into(icon)
            }
            // The free flag's visibility follows is_vip == 0. Its image is then chosen by
            // language.
            freeIcon.setGone(data.is_vip == 0)
            freeIcon.setImageResource(if (data.is_en) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
        }

    }

}
