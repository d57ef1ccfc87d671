/*
 * Shows a full-screen-dimmed bottom sheet listing word filter options and hands the option the
 * user picks to a callback. onCreateView inflates the layout, sets the title, and fills a
 * BaseAdapter with the list, rendered by WordsFilterHolder. When the dialog shows, its listener
 * runs setupBottomSheet. That method uses the measured view heights to set the sheet's peek height
 * and to place the bottom panel clBottom and the middle area clMiddle. As the user drags the
 * sheet, onSlide moves the panel and resizes the middle area. Both use the pixel fields saved in
 * setupBottomSheet and the same bottomLayoutParams object.
 */
package top.melmenix.dictation.widgets

import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordFilterItem

//底部弹窗
/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class WordsFilterDialog(
    private val baseV: BaseV? = null,
    private val context: Context = App.instance,
    private var wordsFilterList: List<WordFilterItem> = emptyList(),
    private val isEnglish: Boolean = false,
    private val wrongMode: Int = 0,
    private val title: String = "",
    private val callback: (WordFilterItem) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Set in onCreateView, then read by setupBottomSheet and by the slide callback.
    private var recyclerView: RecyclerView? = null
    private var bottomLayout: ConstraintLayout? = null
    private var bottomLayoutParams: ConstraintLayout.LayoutParams? = null
    private var collapsedTopMargin = 0 //buttonPanel收起状态下的距离顶部的高度
    // Pixel sizes measured in setupBottomSheet and reused by onSlide.
    private var buttonHeight = 0
    private var sheetHeight = 0
    private var rvHeight = 0

    // Integer math with truncation, e.g. a 2000 px screen gives 1900.
    private fun calcSheetHeight(): Int {
        return screenHeight() * 95 / 100
    }

    // This runs from the show listener because views only report a height after layout, and the
    // heights of clBottom and tvTitle are read here.
    private fun setupBottomSheet(dialog: BottomSheetDialog?) {
        if (dialog == null) return
        val bottomSheet = dialog.findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            bottomLayoutParams = bottomLayout?.layoutParams as ConstraintLayout.LayoutParams?
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_COLLAPSED
            // Fixes the sheet view at 95% of the screen, so sheetHeight is also the fully expanded
            // height.
            it.layoutParams.height = calcSheetHeight()
            sheetHeight = calcSheetHeight()
            //collapsed 的高度
            val peekHeight = sheetHeight * 85 / 100
            // The sheet first rests collapsed at the peek height, and being hideable lets a
            // downward drag close it.
            BottomSheetBehavior.from(it).skipCollapsed = false
            BottomSheetBehavior.from(it).peekHeight = peekHeight//collapsed时起始高度
            BottomSheetBehavior.from(it).isHideable = true
            buttonHeight = bottomLayout?.height ?: 0
            // With a 1900 px sheet, peek is 1615; with a 200 px panel the top margin is 1415, so
            // the panel ends at the peek edge.
            collapsedTopMargin = peekHeight - buttonHeight
            // 获取TextView的当前高度
            val tvTitle: RadiusTextView? = dialog.findViewById(R.id.tvTitle)
            val textViewCurrentHeight = tvTitle?.height ?: 0
            // The middle area gets what is left under the title, e.g. 1615 - 200 - 100 = 1315.
            rvHeight = peekHeight - buttonHeight - textViewCurrentHeight
            val clMiddle = dialog.findViewById<View>(R.id.clMiddle)
            val clMiddleParams: ConstraintLayout.LayoutParams? =
                clMiddle?.layoutParams as ConstraintLayout.LayoutParams?
            clMiddleParams?.topToTop = R.id.tvTitle
            clMiddleParams?.height = rvHeight
            clMiddleParams?.topMargin = textViewCurrentHeight + dp2px(0)!!
            clMiddle?.setBackgroundColor(Color.WHITE)
            clMiddle?.layoutParams = clMiddleParams
            bottomLayoutParams?.topMargin = collapsedTopMargin
            println("buttonHeight = [${buttonHeight}], rvHeight = [${rvHeight}]")
            bottomLayout?.layoutParams = bottomLayoutParams
            val layoutParams =
                recyclerView?.layoutParams as ConstraintLayout.LayoutParams
            // Leaves room under the list for the panel plus 150 px, so the last rows can scroll
            // clear of it.
            layoutParams.bottomMargin = buttonHeight + 150
            recyclerView?.layoutParams = layoutParams
        }
    }

    // Rounds by adding 0.5 before truncating, e.g. 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
    fun dp2px(dipValue: Int): Int? {
        val scale = Resources.getSystem().displayMetrics.density
        return (dipValue * scale + 0.5).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet is sized only on show, once the views have been laid out.
        dialog.setOnShowListener { dialog1 -> setupBottomSheet(dialog1 as BottomSheetDialog?) }
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // The offset runs from 0 (collapsed) to 1 (expanded). With margin 1415, sheet 1900
                // and panel 200, an offset of 0.5 gives 1415 + 285 * 0.5 = 1557. An offset of 1
                // gives 1700, which puts the panel at the sheet's bottom. Negative offsets, on the
                // way to hidden, keep the collapsed margin.
                if (slideOffset > 0) {
                    bottomLayoutParams?.topMargin =
                        (collapsedTopMargin + (sheetHeight - buttonHeight - collapsedTopMargin) * slideOffset).toInt()
                } else {
                    bottomLayoutParams?.topMargin = collapsedTopMargin
                }
                bottomLayout?.layoutParams = bottomLayoutParams

                // 获取TextView的当前高度
                val textViewCurrentHeight = dialog.findViewById<RadiusTextView>(R.id.tvTitle)?.height ?: 0

                //逆向更新，middle的高度
                val clMiddle = dialog.findViewById<View>(R.id.clMiddle)
                val clMiddleParams: ConstraintLayout.LayoutParams? =
                    clMiddle?.layoutParams as ConstraintLayout.LayoutParams?
                clMiddleParams?.height =
                    (bottomLayoutParams?.topMargin ?: 0) - textViewCurrentHeight
                clMiddle?.layoutParams = clMiddleParams
                println("buttonHeight = [${buttonHeight}], slideOffset = [${slideOffset}]")
            }
        })
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_bottom_words_filter, container, false)
        // A tap on the root layout closes the sheet.
        view.findViewById<ConstraintLayout>(R.id.llParent)?.setOnClickListener {
            dismissAllowingStateLoss()
        }

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        // Later checks overwrite the title: a non-empty title wins over wrong mode, and wrong mode
        // wins over the English text.
        if (isEnglish) {
            tvTitle.text = "单词显示过滤器"
            val tvSlogan0 = view.findViewById<TextView>(R.id.tvSlogan0)
            val tvSlogan = view.findViewById<TextView>(R.id.tvSlogan)
            tvSlogan0.text = "快乐听写，助你打好English单词基础"
            tvSlogan.text = "English单词是口语表达、阅读理解、听力和作文的基础"
        }
        if (wrongMode > 0) {
            tvTitle.text = "错题本过滤器"
        }
        if (title.isNotEmpty()) {
            tvTitle.text = title
        }

        recyclerView = view.findViewById(R.id.rv)
        bottomLayout = view.findViewById(R.id.clBottom)
        // The same params object is later changed in place by setupBottomSheet and onSlide.
        bottomLayoutParams = bottomLayout?.layoutParams as ConstraintLayout.LayoutParams?
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.apply {
            val wordsAdapter = BaseAdapter(baseV!!)
            val holderManager = wordsAdapter.holderManager
            // The holder is registered under the hash of that type class's name. If no type class
            // is found, nothing is registered.
            val typeClass = ReflectUtils.getTypeClass(WordsFilterHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder[typeClass.name.hashCode()] = WordsFilterHolder::class.java
            }

            // Outside English mode, items with type_id 8 are dropped from the list before display.
            if (!isEnglish) {
                wordsFilterList = wordsFilterList.filterIndexed { index, item ->
                    item.type_id != 8
                }.toList()
            }

            // This changes the item objects themselves, so the caller's items also get is_en set.
            wordsFilterList.forEach {
                it.is_en = isEnglish
            }
            wordsAdapter.setNewData(wordsFilterList)
            wordsAdapter.setOnItemClickListener { _, _, position ->
                val filterItem = (wordsAdapter.getItem(position) as? WordFilterItem) ?: return@setOnItemClickListener
                // The flag is flipped before the membership check, and the callback receives the
                // flipped value.
                filterItem.select = !filterItem.select
                // The check runs only when no custom title was given and the item's id is not 1.
                // It is skipped when there is no current user.
                if (title == "" && filterItem.id != 1) {
                    //免费版的话，高级筛选选项需要弹出确认购买框
                    val user = DictationApplication.curUser
                    if (user != null && !user.canUseVipFunction(childFragmentManager, isEnglish)) {
                        return@setOnItemClickListener
                    }
                }
                // The callback runs first, then the sheet closes; losing state is allowed, so this
                // works even after state was saved.
                callback(filterItem)
                dismissAllowingStateLoss()
            }
            adapter = wordsAdapter
        }

        recyclerView?.addItemDecoration(BaseItemDecoration.create(false))

        // The Kaiti asset font, made bold, is applied only to the slogan text.
        val typeFace = Typeface.createFromAsset(context.assets, "font/kaiti.ttf")
        val style = Typeface.create(typeFace, Typeface.BOLD)
        style?.let {
            view.findViewById<TextView>(R.id.tvSlogan).typeface = it
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Slides the sheet's content up over 300 ms once the view exists.
        AnimationUtil.slideToUp(view, 300L)
    }
}
