/*
 * Bottom sheet that shows one word with the keyword masked as ＊ in its title, in its explanation
 * or first example sentence, and in its notes. onCreateView fills the layout and keeps clBottom.
 * When the dialog shows, adjustBottomSheet sizes the sheet and stores sheetHeight, buttonHeight
 * and topOffset. onSlide reads those fields to move clBottom's top margin and resize clMiddle as
 * the sheet is dragged. Until adjustBottomSheet has run, those offsets are still 0.
 */
package top.melmenix.dictation.views.cn_handwrite

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnWordItem2

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class HandinfoBottomSheetDialog(val baseV: BaseV? = null,private val context: Context? = null,  var wordItem: CnWordItem2? = null,val keyword: String? = null) :
        BottomSheetDialogFragment() {


    /**
     * Set in onCreateView. adjustBottomSheet and onSlide change its top margin through
     * bottomLayoutParams and then write the params back.
     */
    var bottomLayout: ConstraintLayout? = null
    var bottomLayoutParams: ConstraintLayout.LayoutParams? = null
    /**
     * Pixel sizes computed in adjustBottomSheet when the dialog shows and read in onSlide; they
     * stay 0 until then.
     */
    var topOffset = 0
    var buttonHeight = 0
    var sheetHeight = 0
    var listHeight = 0

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, using the system display
     * density. For example, 16dp at density 2.75 gives 44.5, which becomes 44.
     */
    fun dp2px(i: Int): Int? {
        return ((i * Resources.getSystem().displayMetrics.density) + 0.5).toInt()
    }

    /**
     * Uses integer math, so a 2000px screen gives 1900.
     */
    fun getMaxSheetHeight(): Int {
        return (screenHeight() * 95) / 100
    }


    /**
     * Runs from the show listener. Example with a 2000px screen, clBottom 120px tall and tvTitle
     * 100px tall: sheetHeight 1900, peek 1330, topOffset 1210, listHeight 1110.
     */
    fun adjustBottomSheet(dialog: BottomSheetDialog?) {
        if (dialog == null) return
        var bottomSheet: FrameLayout? = dialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet == null) return
        bottomLayoutParams = (bottomLayout?.layoutParams as ConstraintLayout.LayoutParams?)
        // Starts collapsed, so the sheet first appears at peekHeight.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_COLLAPSED
        var layoutParams = bottomSheet.layoutParams
        layoutParams.height = this.getMaxSheetHeight()
        sheetHeight = this.getMaxSheetHeight()
        // 设置默认的显示高度
        var peekHeight: Int = (sheetHeight * 70) / 100
            // 这个API是用来当BottomSheet折叠时，是否可以隐藏，如果为true,则不可用向上滑动收起到最小的初始高度
            BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
            BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
        // 如果设置为true则可以拖动BottomSheet使其隐藏
        BottomSheetBehavior.from(bottomSheet).isHideable = true
        // topOffset is the peek height minus clBottom's current height, and it becomes clBottom's
        // top margin.
        buttonHeight = bottomLayout?.height ?: 0
        topOffset = peekHeight - buttonHeight
        //rvheight 如果是对话框，需要减去标题的高度，也就是上面显示单词的高度
        val t = dialog.findViewById<RadiusTextView>(R.id.tvTitle)?.height?:0
        listHeight = peekHeight - buttonHeight-t


        // clMiddle is tied to the top of tvTitle and pushed down by the title height (dp2px(0)
        // adds nothing), so it sits between the title and clBottom.
        val params = dialog.findViewById<View>(R.id.clMiddle)?.layoutParams as ConstraintLayout.LayoutParams?
        params?.topToTop = R.id.tvTitle
       params?.height = listHeight
        params?.topMargin = (t + dp2px(0)!!)
        //弹窗的颜色  白色
        val clBottom = dialog.findViewById<View>(R.id.clMiddle)
        clBottom?.setBackgroundColor(Color.WHITE)

        clBottom?.layoutParams = params
        bottomLayoutParams?.topMargin = topOffset
        System.out.println("buttonHeight = [${buttonHeight}], rvHeight = [${listHeight}]")
        bottomLayout?.layoutParams = bottomLayoutParams
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        getContext()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim) // 全屏 宽窄 半透明
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val b = super.onCreateDialog(savedInstanceState)

        b.setOnShowListener(DialogInterface.OnShowListener { dialog: DialogInterface? ->
            adjustBottomSheet(dialog as BottomSheetDialog?)
        })
        //在onCreateDialog方法中对BottomSheetBehavior进行设置。
        (b as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // slideOffset is 0 when collapsed, 1 when expanded and negative toward hidden. With
            // the numbers above, 0.5 gives (1900 - 120 - 1210) * 0.5 + 1210 = 1495, and 1 gives
            // 1780, which is sheetHeight minus buttonHeight. Negative values keep 1210.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                //如果不是展开。拉动某方位距离的偏移量
                if (slideOffset > 0) {
                    bottomLayoutParams?.topMargin = (((sheetHeight - buttonHeight - topOffset) * slideOffset) + topOffset).toInt()
                } else {
                    bottomLayoutParams?.topMargin = topOffset
                }
                bottomLayout?.layoutParams = bottomLayoutParams
                // The title height is read again on each slide so that clMiddle ends where
                // clBottom's margin begins: 1495 - 100 = 1395 in the example.
                val t = (b as BottomSheetDialog).findViewById<RadiusTextView>(R.id.tvTitle)?.height?:0
                val clBottom = b.findViewById<View>(R.id.clMiddle)
                val params = clBottom?.layoutParams as ConstraintLayout.LayoutParams?
                //如果收起，则总高度的偏移量减去标题高度才等于中间布局高度
                params?.height = (bottomLayoutParams?.topMargin ?: 0) - t
                clBottom?.layoutParams = params

                System.out.println("buttonHeight = [${buttonHeight}], slideOffset = [${slideOffset}]")
            }
        })
        return b
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = layoutInflater.inflate(R.layout.dialog_hand_info_bottom_sheet, container, false)
        val llParent = view.findViewById<ConstraintLayout>(R.id.llParent)
        // Tapping the outer layout closes the sheet.
        llParent?.setOnClickListener { dismiss() }
        bottomLayout = view.findViewById(R.id.clBottom)
        bottomLayoutParams = bottomLayout?.layoutParams as ConstraintLayout.LayoutParams?

        //单词
        val tvTitle = view.findViewById<RadiusTextView>(R.id.tvTitle)
        tvTitle.text = wordItem?.w
        // replace swaps every occurrence of keyword, so the word 学习 with keyword 学 becomes ＊习. A
        // null keyword or word leaves the title null, which replaces the unmasked text set just
        // above.
        val maskedWord = if (keyword != null && wordItem?.w != null) {
            wordItem?.w!!.replace(keyword, "＊")
        } else {
            null
        }
        tvTitle.text = maskedWord
        //例句
        val rtvMark = view.findViewById<RadiusTextView>(R.id.rtvMark)
        val rlSentence = view.findViewById<RelativeLayout>(R.id.rlExplain)
        val tvSentence = view.findViewById<TextView>(R.id.tvSentence)
        val tvEn = view.findViewById<TextView>(R.id.tvEn)
        // The text source is picked in this order: a non-empty explanation with its en line, else
        // the first example sentence, else neither. Each branch makes different setGone calls.
        if (wordItem?.explain?.isNotEmpty() == true){
            tvSentence.text = if (keyword != null && wordItem?.explain != null) {
                wordItem?.explain!!.replace(keyword, "＊")
            } else {
                null
            }
            tvEn.text = wordItem?.en
        } else if (wordItem?.sentences?.isNotEmpty() == true) {
            tvSentence.text = if (keyword != null && wordItem?.sentences?.get(0)?.w!=null) {
                wordItem?.sentences?.get(0)?.w!!.replace(keyword, "＊")
            } else {
                null
            }
            rtvMark.setGone(false)
            tvEn.setGone(false)
        }else{
            rtvMark.setGone(false)
            rlSentence.setGone(false)
        }
        //tips
        val rlNotes = view.findViewById<RelativeLayout>(R.id.rlNotes)
        val tvNotes = view.findViewById<TextView>(R.id.tvSentence2)
        // Notes are masked like the title. An empty notes string reaches the setGone call below,
        // while null notes skip it because the comparison yields null.
        tvNotes.text = if (keyword != null && wordItem?.notes!=null) {
            wordItem?.notes!!.replace(keyword, "＊")
        } else {
            null
        }
        if (wordItem?.notes?.isEmpty() == true){
            rlNotes.setGone(false)
        }
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the slide-up animation with a 300 argument once the view exists.
        AnimationUtil.slideToUp(view,300)
    }
}
