/*
 * Shows the recent textbooks as a bottom sheet list and acts on a tapped or swiped row. The sheet
 * must be built with a BaseV; a no-argument rebuild by the system has none, so onCreate dismisses
 * it. onCreateView fills a BaseAdapter from the passed list, RecentBookItemHolder draws each row
 * and registers its child views for clicks, and the companion handlers take those clicks. A tapped
 * row may report the book to the server, then either saves it as the default and posts an
 * UpdateTextbookEvent (onlyChange) or opens the word-selection screen for its language. A swiped
 * row is sent to the server and removed from the list only after the response returns data.
 */
package top.melmenix.dictation.views.dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import app.network.getApi
import app.storage.SpConstants
import imageloader.UrlUtils2

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.UpdateRecentBookBean
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.models.UpdateTextbookEvent
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn_en.VideoHelpActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.widgets.MaxHeightRecyclerView

/**
 * 最近使用课本列表的底部弹窗，显示时带上滑动画
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class RecentBooksBottomDialog(
    private val baseV: BaseV? = null,
    private val en: Boolean = false,
    private val imgPrefix: String? = null,
    private val books: ArrayList<VelraRelItem>? = null,
    private val onlyChange: Boolean = false,
    dictType: Int = -1
) : BottomSheetDialogFragment() {

    /**
     * Set at the end of onCreateView. removeRecentBook removes rows through this field rather than
     * through its adapter parameter, so nothing is removed before the view exists.
     */
    private var adapter: BaseAdapter? = null

    // ========== 尺寸属性 ==========
    // 底部弹窗折叠时的高度
    private var peekHeight: Int = 0
    // 整个弹窗的高度（屏幕高度的95%）
    private var screenHeight: Int = 0
    // 中心显示区域的高度
    private var middleHeight: Int = 0

    /**
     * Passed on unchanged under the key "dictType" to whichever selection screen a row opens; the
     * companion's create never sets it, so sheets built there pass -1.
     */
    private val dictType: Int = dictType

    /**
     * Both views are looked up in onCreateView and may be null if the layout lacks them; every use
     * goes through a safe call.
     */
    private var emptyImage: AppCompatImageView? = null
    private var emptyText: TextView? = null

    companion object {
        /**
         * Builds a sheet with onlyChange false and dictType -1, so a tapped row always opens a
         * selection screen instead of just changing the default book.
         */
        fun create(
            baseV: BaseV,
            en: Boolean,
            imgPrefix: String?,
            books: ArrayList<VelraRelItem>?,
        ): RecentBooksBottomDialog {
            return RecentBooksBottomDialog(baseV, en, imgPrefix, books)
        }

        /**
         * Takes clicks on the clLine and swipe views, which each row registers in
         * RecentBookItemHolder.convert. Rows whose data is not a VelraRelItem are ignored.
         */
        private fun onItemChildClick(
            adapter: BaseAdapter,
            fragment: RecentBooksBottomDialog,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val info = adapter.getItem(position)
            val item: VelraRelItem? = if (info is VelraRelItem) {
                info
            } else {
                null
            }
            if (item != null) {
                when (view.id) {
                    R.id.clLine -> {
                        // The row at position 0 sends no update request; every later row reports
                        // its type, press and book ids, with 1 for English and 0 otherwise.
                        if (position > 0) {
                            getApi().updateRecentBook(
                                UpdateRecentBookParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    item.type_id,
                                    item.press_id,
                                    item.book_id,
                                    if (fragment.en) 1 else 0
                                )
                            )
                                .subscribe({ baseResponse ->
                                    val updateRecentBookBean =
                                        baseResponse.data as UpdateRecentBookBean?
                                    if (updateRecentBookBean != null) {
                                        // The response is only logged; the list order on screen is
                                        // not changed here.
                                        adapter.logE(
                                            "visionText updateRecentBook $updateRecentBookBean"
                                        )
                                    }
                                }, { it.printStackTrace() }, {}).removeOnDestroy(fragment)
                        }
                        // onlyChange mode stores the book as the default for key 2 (English) or 1
                        // (otherwise) and posts an event carrying its ids, then stays on the
                        // current screen.
                        if (fragment.onlyChange) {
                            SpConstants.saveDefaultVelraRel(
                                if (fragment.en) 2 else 1, item
                            )
                            fragment.dismissAllowingStateLoss()
                            // 发送事件
                            EventBusHelper.post(
                                UpdateTextbookEvent(
                                    fragment.en,
                                    item.type_id,
                                    item.press_id,
                                    item.book_id
                                )
                            )
                        } else {
                            if (fragment.en) {
                                fragment.dismissAllowingStateLoss()
                                // The item and dictType ride in the bundle set on
                                // ActivityFlag.CAN_BACK, and the sheet is dismissed before
                                // navigating.
                                adapter.baseV.go2Next(
                                    EnSelectWordsActivity::class.java,
                                    ActivityFlag.CAN_BACK.apply {
                                        setBundle(
                                            bundleOf(
                                                "velraRelItem" to item,
                                                "dictType" to fragment.dictType
                                            )
                                        )
                                    })
                            } else {
                                fragment.dismissAllowingStateLoss()
                                adapter.baseV.go2Next(
                                    CnSelectWordAndWordsActivity::class.java,
                                    ActivityFlag.CAN_BACK.apply {
                                        setBundle(
                                            bundleOf(
                                                "velraRelItem" to item,
                                                "dictType" to fragment.dictType
                                            )
                                        )
                                    })
                            }
                        }
                    }

                    // A swipe sends the same ids as a tap plus two more arguments, 0 and 1.
                    R.id.swipe -> {
                        getApi().updateRecentBook(
                            UpdateRecentBookParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                item.type_id,
                                item.press_id,
                                item.book_id,
                                if (fragment.en) 1 else 0,
                                0,
                                1
                            )
                        )
                            .subscribe({ baseResponse ->
                                val index = adapter.data.indexOfFirst { (it as Any?) === item }
                                // The index is looked up by identity when the response arrives,
                                // not taken from the click position, so rows moved or removed
                                // meanwhile are handled; a missing item gives -1, which
                                // removeRecentBook skips.
                                removeRecentBook(fragment, index, adapter, baseResponse)
                            }, { it.printStackTrace() }, {}).removeOnDestroy(fragment)
                    }
                }
            }
        }

        /**
         * Removes the row only when the response carries data and the index is not negative;
         * otherwise the list is left as it is.
         */
        private fun removeRecentBook(
            fragment: RecentBooksBottomDialog,
            position: Int,
            adapter: BaseAdapter,
            baseResponse: BaseResponse<UpdateRecentBookBean>
        ) {
            val it: UpdateRecentBookBean? = baseResponse.data
            if (it != null && position >= 0) {
                // The row is removed only when the response carries data. It uses the item's
                // current position in the list when the response arrives.
                fragment.adapter?.remove(position)
                adapter.logE("visionText delete updateRecentBook $it")
            }
        }

        /**
         * A tap on the row outside its registered child views only logs the onlyChange flag when
         * the row holds a VelraRelItem.
         */
        private fun onItemClick(
            adapter: BaseAdapter,
            fragment: RecentBooksBottomDialog,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int,
        ) {
            val info = adapter.getItem(position)
            val item: VelraRelItem? = if (info is VelraRelItem) {
                info
            } else {
                null
            }
            if (item != null) {
                adapter.logE("visionText onlyChange ${fragment.onlyChange}")
            }
        }

        // 监听dialog显示事件，当bottomSheetDialog显示时才来设置高度
        private fun onShowDialog(fragment: RecentBooksBottomDialog, dialogInterface: DialogInterface) {
            // Setup waits for the show event so that the design_bottom_sheet container and the
            // title view exist before heights are measured.
            fragment.setupBottomSheet(dialogInterface as BottomSheetDialog)
        }

        /**
         * Takes the last entry in the app's video list whose id is 43. If the list is null or has
         * no such entry, the tap does nothing.
         */
        private fun openVideoHelp(fragment: RecentBooksBottomDialog, v: View) {
            val videoItem =
                DictationApplication.videoBean?.list?.lastOrNull {
                    it.id == 43
                }
            if (videoItem != null) {
                fragment.baseV!!.go2Next(
                    VideoHelpActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        setBundle(
                            bundleOf(
                                "videoUrl" to videoItem.url,
                                "videoId" to videoItem.id,
                                "title" to videoItem.title
                            )
                        )
                    })
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet rebuilt by the system has no baseV, and onCreateView would fail on baseV!!, so
        // it is dismissed straight away.
        if (baseV == null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The cast to BottomSheetDialog in onShowDialog holds because BottomSheetDialogFragment
        // creates a BottomSheetDialog.
        dialog.setOnShowListener {
            onShowDialog(this, it)
        }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // While the sheet slides, clMiddle is made as tall as the whole sheet container,
            // replacing the height setupBottomSheet gave it.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val tvTitle =
                    (dialog as BottomSheetDialog?)?.findViewById<TextView>(R.id.tvTitle)
                val titleH = tvTitle?.height
                val middleView = dialog!!.findViewById<View>(R.id.clMiddle)
                val layoutParams =
                    middleView?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.height = bottomSheet.height
                middleView?.layoutParams = layoutParams
            }
        })
        return dialog!!
    }

    // 设置弹窗内容View
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The list, empty views and help icon are all wired here; the adapter field is set only
        // after the click listeners are attached.
        val dialogView = layoutInflater.inflate(R.layout.dialog_recent_books, container, false)

        emptyImage = dialogView.findViewById(R.id.ivEmpty)
        emptyText = dialogView.findViewById(R.id.tvEmpty)

        val recyclerView = dialogView.findViewById<MaxHeightRecyclerView>(R.id.rv)
        recyclerView?.layoutManager = LinearLayoutManager(baseV!!.activity)
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Adds 8 dp under every row, the last one included.
                outRect.bottom = 8.dp
            }
        })
        val adapter = BaseAdapter(baseV!!)
        val holderManager = adapter.holderManager
        // Registers RecentBookItemHolder in the holder manager under the hash of the class name
        // ReflectUtils returns. If it returns null nothing is registered.
        ReflectUtils.getTypeClass(
            RecentBookItemHolder::class.java,
            HolderData::class.java
        )
            ?.apply {
                holderManager.mItemType2Holder.put(name.hashCode(), RecentBookItemHolder::class.java)
            }
        recyclerView?.adapter = adapter
        // 条目点击事件
        adapter.setOnItemClickListener { baseQuickAdapter, view, position ->
            onItemClick(adapter, this@RecentBooksBottomDialog, baseQuickAdapter, view, position)
        }
        // 条目内控件点击事件
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            onItemChildClick(adapter, this@RecentBooksBottomDialog, baseQuickAdapter, view, position)
        }
        this@RecentBooksBottomDialog.adapter = adapter

        val itemList = books
        // A null or empty list leaves the adapter with no data; only the visibility of the empty
        // views differs between the two branches.
        if (itemList.isNullOrEmpty()) {
            emptyImage?.setGone(true)
            emptyText?.setGone(true)
        } else {
            emptyImage?.setGone(false)
            emptyText?.setGone(false)
            // Edits the caller's items in place: non-empty image paths are passed through
            // UrlUtils2.fullUrl with imgPrefix, and every item is flagged with the sheet's
            // language for the row colours and icons.
            itemList.forEach { bean ->
                if (bean.img_url.isNotEmpty())
                    bean.img_url = UrlUtils2.fullUrl(bean.img_url, imgPrefix)
                if (bean.img_url2.isNotEmpty())
                    bean.img_url2 = UrlUtils2.fullUrl(bean.img_url2, imgPrefix)
                bean.is_en = en
            }
            // Unchecked cast: the VelraRelItem list is handed to the adapter as HolderData.
            this.adapter?.setNewData(books as List<HolderData>)
        }

        val ivHelp = dialogView.findViewById<AppCompatImageView>(R.id.ivHelp)
        val drawable = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_en_help)
        val color = ContextCompat.getColor(
            requireContext(),
            if (en) {
                R.color.en_color2
            } else {
                R.color.cn_color
            })
        // SRC_IN keeps the icon's alpha shape and paints it in the language colour, en_color2 for
        // English and cn_color otherwise.
        val porterDuffColor = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawable?.colorFilter = porterDuffColor
        ivHelp.setImageDrawable(drawable)
        ivHelp.delayClick {
            openVideoHelp(this@RecentBooksBottomDialog, it)
        }
        // The content slides up once here on the new view and again in onViewCreated, that time
        // with 300 as the duration argument.
        AnimationUtil.slideToUp(dialogView)
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300)
    }

    /**
     * Sizes the sheet once it is shown. With a 2000 px screen the container gets 1900 px, the peek
     * height is 1235 px, and with a 100 px title clMiddle gets 1135 px. A missing title counts as
     * 0 px; a missing container ends the setup.
     */
    private fun setupBottomSheet(bottomSheetDialog: BottomSheetDialog?) {
        //按需设置BottomSheetDialog的属性
        bottomSheetDialog?.let {
            val bottomSheet = it.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Starts collapsed at the peek height; collapse is not skipped and the sheet may be
            // dragged down to hide.
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED // 初始状态
            // 初始化底层容纳器的高度信息
            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = getSheetHeight() // 滑动区域

            // The screenHeight field holds the sheet height (95%), not the raw screen height, and
            // peekHeight is 65% of that value.
            screenHeight = getSheetHeight()
            val peekHeight = (screenHeight * 0.65).toInt()
            BottomSheetBehavior.from(bottomSheet).setSkipCollapsed(false)
            BottomSheetBehavior.from(bottomSheet).setPeekHeight(peekHeight)
            BottomSheetBehavior.from(bottomSheet).setHideable(true)

            // 给中心容纳器高度增加信息
            this.peekHeight = peekHeight
            val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
            val titleH = tvTitle?.height
            // 中间容纳器高度 = 折叠高度 - 标题高度
            this.middleHeight = peekHeight - (titleH ?: 0)
            val middleView = it.findViewById<View>(R.id.clMiddle)
            val middleLayoutParams =
                middleView?.layoutParams as ConstraintLayout.LayoutParams?
            middleLayoutParams?.height = middleHeight
            middleView?.layoutParams = middleLayoutParams
        }
    }

    /**
     * Multiplies before dividing so integer truncation happens only once: 2340 gives 2223.
     */
    private fun getSheetHeight(): Int {
        // 屏幕高度的95%
        return screenHeight() * 95 / 100
    }

    // dp 转 px
    fun dp2px(dpValue: Int): Int? {
        // Uses the system display density and adds 0.5 to round to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, plus 0.5, giving 28.
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Holders are reused across rows, so convert must set every view, including undoing the
     * no-icon layout.
     */
    class RecentBookItemHolder(viewGroup: ViewGroup) :
        BaseHolder<VelraRelItem>(viewGroup, R.layout.select_dict_item_swipe) {
        val cardView: CardView = getView(R.id.cvRoot)
        val title: TextView = getView(R.id.tvTitle)
        val numberOfWords: TextView = getView(R.id.tvNumberOfWords)
        val freeIcon: ImageView = getView(R.id.ivFree)
        val icon: ImageView = getView(R.id.ivIcon)
        /**
         * Captured from the inflated layout before any convert call changes them, so a row with an
         * icon can restore the layout's original size and margin.
         */
        private val defaultTextSize: Float = title.textSize
        private val defaultMarginStart: Int =
            (title.layoutParams as ConstraintLayout.LayoutParams).marginStart

        override fun convert(data: VelraRelItem) {
            // Light tint chosen by the row's language flag, set on each item in onCreateView.
            val color =
                Color.parseColor(
                    if (data.is_en) {
                        "#E8F2F3"
                    } else {
                        "#FFEEE2"
                    }
                )
            cardView.setCardBackgroundColor(
                color
            )
            title.text = data.title
            numberOfWords.text = data.word_count.toString()
            numberOfWords.setGone(data.word_count > 0)
            // With no second image the icon is hidden, and the title grows to 18 sp and moves to a
            // 12 dp start margin to fill the space.
            if (data.img_url2.isBlank()) {
                icon.visibility = View.GONE
                title.textSize = 18f
                val layoutParams = title.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = getDp(12f)
                title.layoutParams = layoutParams
            } else {
                icon.visibility = View.VISIBLE
                // The saved size is in pixels, so it is restored in pixel units; the other
                // branch's setTextSize(18f) is in sp.
                title.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize)
                val layoutParams = title.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = defaultMarginStart
                title.layoutParams = layoutParams
                // Loads the full-size image, showing ic_logo1 while loading and on error.
                GlideApp.with(mContext)
                    .load(data.img_url2).override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_logo1).placeholder(R.mipmap.ic_logo1)
                    .into(icon)
            }
            // The flag's visibility follows whether is_vip is 0, and its image follows the row's
            // language.
            freeIcon.setGone(data.is_vip == 0)
            freeIcon.setImageResource(
                if (data.is_en) {
                    R.mipmap.ic_en_free_flag
                } else {
                    R.mipmap.ic_cn_free_flag
                }
            )
            // Registers both child views so taps reach onItemChildClick: swipe removes the book,
            // clLine selects it.
            addOnClickListener(R.id.swipe)
            addOnClickListener(R.id.clLine)
        }
    }
}
