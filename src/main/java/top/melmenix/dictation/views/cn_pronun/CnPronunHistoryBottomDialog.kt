/*
 * Shows a pronunciation summary in a bottom sheet that opens at half its height. onCreateDialog
 * registers a show listener and a slide callback. When the dialog shows, setupBottomSheet sizes
 * the sheet to 95% of the screen, sets the peek to half of that and stores the derived heights in
 * fields. onCreateView builds the content from the PronunSummaryResult passed in: the average
 * score, three word groups and two tone lists, each filled through a TagAdapter whose items are
 * coloured by their own score. The constructor arguments are the only data source; nothing is read
 * from the saved Bundle.
 */
package top.melmenix.dictation.views.cn_pronun

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult

/**
 * Bottom sheet with the average score, words grouped into red, yellow and green tag lists, and a
 * tone panel. baseV must be a Context, because the colour lookups cast it.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class CnPronunHistoryBottomDialog(
    private val baseV: BaseV? = null,
    private val summaryResult: PronunSummaryResult = PronunSummaryResult(),
    private val callback: () -> Unit = {},
) : BottomSheetDialogFragment() {
    // Stays 0 in this class because nothing here assigns it, so the height sums in
    // setupBottomSheet subtract nothing for padding.
    private var paddingPx = 0
    // Set in setupBottomSheet to 95% of the screen height; it is 0 until the dialog has been
    // shown.
    private var sheetHeight = 0

    // Public, and written only once the sheet is shown; with paddingPx at 0 it equals the peek
    // height, e.g. 1140 px on a 2400 px screen.
    var listHeight = 0
    // Peek height minus padding and the title's height at the moment the sheet is set up; it is 0
    // until then.
    private var contentHeight = 0

    // Integer arithmetic multiplies before dividing and drops the fraction: 2000 px gives 1900,
    // and 2001 gives 190095 / 100 = 1900.
    private fun calcSheetHeight(): Int {
        return screenHeight() * 95 / 100
    }

    // Target of the show listener registered in onCreateDialog; the cast holds because
    // BottomSheetDialogFragment creates a BottomSheetDialog.
    private fun onSheetShow(di: DialogInterface) {
        setupBottomSheet(di as BottomSheetDialog)
    }

    private fun setupBottomSheet(dialog: BottomSheetDialog?) {
        // design_bottom_sheet is the container BottomSheetDialog wraps the content in; without it,
        // or without a dialog, nothing is configured and the height fields keep their previous
        // values.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val behavior = BottomSheetBehavior.from(bottomSheet)
        // Forcing the collapsed state makes the sheet open at the peek height set below rather
        // than expanded, while the fixed container height stops full expansion at 95% of the
        // screen.
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet.layoutParams.height = calcSheetHeight()

        sheetHeight = calcSheetHeight()
        // The peek is half the sheet, e.g. a 2280 px sheet gives 1140 px.
        val peekHeight = sheetHeight * 50 / 100

        // With skipCollapsed off and isHideable on, a downward drag from expanded settles at the
        // peek first, and a further drag can hide the sheet.
        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).setPeekHeight(peekHeight)
        BottomSheetBehavior.from(bottomSheet).isHideable = true

        listHeight = peekHeight - paddingPx * 2
        // Reads the title's measured height; if the title is missing or not yet laid out this is
        // 0, and contentHeight then equals the peek height.
        val titleHeight = dialog.findViewById<TextView>(R.id.tvTitle)?.height ?: 0
        contentHeight = peekHeight - paddingPx - titleHeight
        val clContent = dialog.findViewById<View>(R.id.clMiddle)
        val rlp = clContent?.layoutParams as ConstraintLayout.LayoutParams?
    }


    // Rounds to the nearest pixel by adding 0.5 before truncating, and uses the system display
    // density rather than this fragment's context: 10 dp at density 2.75 is 27.5 + 0.5 = 28 px.
    fun dp2px(dp: Int): Int? {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // setStyle must run before the dialog is built in onCreateDialog, so the theme is set here
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sizing is deferred to the show listener so it works on a dialog whose content and sheet
        // container are already attached, not on one still being built.
        dialog.setOnShowListener(this::onSheetShow)
        val behavior = (dialog as BottomSheetDialog).behavior
        // The callback keeps this dialog so it can look up the title while the sheet is dragged.
        behavior.addBottomSheetCallback(SheetStateCallback(dialog))
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and attachToRoot false, since the dialog
        // attaches the returned view itself.
        val view = layoutInflater.inflate(R.layout.dialog_bottom_pronun_history, container, false)
        logE("visionText PronunHistoryBottomDialog summaryResult $summaryResult")
        // All three colours are resolved once here and captured by every adapter below.
        val colorRed = ContextCompat.getColor(baseV as Context, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(baseV as Context, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(baseV as Context, R.color.color_google_green)
        view.findViewById<TextView>(R.id.tvAverageScore).apply {
            text = "平均分：${summaryResult.score}%"
            // These bands are used for the average and for every word: below 60 is red, 60 to 84
            // is yellow, and 85 or more is green, so 59 is red, 60 and 84 are yellow, and 85 is
            // green.
            val itemColor = if (summaryResult.score < 60) {
                colorRed
            } else if (summaryResult.score >= 85) {
                colorGreen
            } else {
                colorYellow
            }
            this.setTextColor(itemColor)
        }

        val tagFlowRed = view.findViewById<TagFlowLayout>(R.id.tagFlowRed)
        val tagFlowYellow = view.findViewById<TagFlowLayout>(R.id.tagFlowYellow)
        val tagFlowGreen = view.findViewById<TagFlowLayout>(R.id.tagFlowGreen)
        val tagFlowPh1 = view.findViewById<TagFlowLayout>(R.id.tagFlowPh1)
        val tagFlowPh2 = view.findViewById<TagFlowLayout>(R.id.tagFlowPh2)
        val vLineYellow = view.findViewById<View>(R.id.vLineYellow)
        val vLinePh = view.findViewById<View>(R.id.vLinePh)
        val clPh = view.findViewById<RadiusConstraintLayout>(R.id.rclPh)
        //Red Word
        val adding2WrongVoice = view.findViewById<TextView>(R.id.tvAdd2WrongVoice).apply {
            setGone(false)
        }
        // The red group gets an adapter only when it has words; otherwise its TagFlowLayout is
        // left as inflated.
        if (summaryResult.redWords.isNotEmpty()) {
            tagFlowRed.adapter = object : TagAdapter<PronunWordResult>(summaryResult.redWords) {
                override fun getView(parent: FlowLayout, position: Int, data: PronunWordResult): View {
                    // Inflated with a null parent, so the root layout params from the item XML are
                    // dropped and the margins have to be set by hand below.
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_cn, null, false)
                    val marginParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                    marginParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
                    view.layoutParams = marginParams
                    // The colour comes from the word's own score, not from the group it was placed
                    // in, so a word in the red group that scored 70 is still drawn yellow.
                    val itemColor = if (data.score < 60) {
                        colorRed
                    } else if (data.score >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val tvWord = view.findViewById<TextView>(R.id.tvWord).apply {
                        this.setTextColor(itemColor)
                        text = data.w
                    }
                    tvScore.text = "${data.score}"
                    return view
                }

            }
        }
        //黄色yellow word
        if (summaryResult.yellowWords.isEmpty()) {
            // An empty yellow group sets no adapter and only passes false to setGone on its
            // divider line.
            vLineYellow.setGone(false)
        } else {
            tagFlowYellow.adapter =
                object : TagAdapter<PronunWordResult>(summaryResult.yellowWords) {
                    override fun getView(
                        parent: FlowLayout,
                        position: Int,
                        data: PronunWordResult
                    ): View {
                        val view = LayoutInflater.from(context)
                            .inflate(R.layout.item_pronun_score_cn, null, false)
                        val marginParams =
                            ViewGroup.MarginLayoutParams(
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                                ViewGroup.MarginLayoutParams.WRAP_CONTENT
                            )
                        marginParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
                        view.layoutParams = marginParams
                        val itemColor = if (data.score < 60) {
                            colorRed
                        } else if (data.score >= 85) {
                            colorGreen
                        } else {
                            colorYellow
                        }
                        val tvScore = view.findViewById<TextView>(R.id.tvScore)
                        val tvWord = view.findViewById<TextView>(R.id.tvWord).apply {
                            this.setTextColor(itemColor)
                            text = data.w
                        }
                        tvScore.text = "${data.score}"
                        return view
                    }

                }
        }
        // Like the red group, the green group is bound only when it is non-empty; its item layout
        // and colouring match the other word groups.
        if (summaryResult.greenWords.isNotEmpty()) {
            tagFlowGreen.adapter = object : TagAdapter<PronunWordResult>(summaryResult.greenWords) {
                override fun getView(parent: FlowLayout, position: Int, data: PronunWordResult): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_cn, null, false)
                    val marginParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                    marginParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
                    view.layoutParams = marginParams
                    val itemColor = if (data.score < 60) {
                        colorRed
                    } else if (data.score >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val tvWord = view.findViewById<TextView>(R.id.tvWord).apply {
                        this.setTextColor(itemColor)
                        text = data.w
                    }
                    tvScore.text = "${data.score}"
                    return view
                }

            }
        }
        //声调
        var ph1Score = 2
        // ph1Score starts at 2 and drops once for each tone list that is non-null and empty; a
        // null list does not count as empty, so the panel branch is taken only when both lists
        // exist and are empty. For example, an empty phWords1 with a null phWords2 leaves 1, and
        // both adapters are still set.
        if (summaryResult.phWords1?.isEmpty() == true) {
            ph1Score--
        }
        if (summaryResult.phWords2?.isEmpty() == true) {
            ph1Score--
        }
        if (ph1Score == 0) {
            clPh.setGone(false)//没有声调隐藏
        } else {
            // Both tone lists use the tone item layout, with wider side margins (2 dp left, 4 dp
            // right) than the word groups.
            tagFlowPh1.adapter = object : TagAdapter<PronunWordResult>(summaryResult.phWords1) {
                override fun getView(parent: FlowLayout, position: Int, data: PronunWordResult): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_ph, null, false)
                    val marginParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                    marginParams.setMargins(2.dp, 0.dp, 4.dp, 2.dp)
                    view.layoutParams = marginParams
                    val itemColor = if (data.score < 60) {
                        colorRed
                    } else if (data.score >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val tvWord = view.findViewById<TextView>(R.id.tvWord).apply {
                        this.setTextColor(itemColor)
                        text = data.w
                    }
                    tvScore.text = "${data.score}"
                    return view
                }
            }
            tagFlowPh2.adapter = object : TagAdapter<PronunWordResult>(summaryResult.phWords2) {
                override fun getView(parent: FlowLayout, position: Int, data: PronunWordResult): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_ph, null, false)
                    val marginParams =
                        ViewGroup.MarginLayoutParams(
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                            ViewGroup.MarginLayoutParams.WRAP_CONTENT
                        )
                    marginParams.setMargins(2.dp, 0.dp, 4.dp, 2.dp)
                    view.layoutParams = marginParams
                    val itemColor = if (data.score < 60) {
                        colorRed
                    } else if (data.score >= 85) {
                        colorGreen
                    } else {
                        colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val tvWord = view.findViewById<TextView>(R.id.tvWord).apply {
                        this.setTextColor(itemColor)
                        text = data.w
                    }
                    tvScore.text = "${data.score}"
                    return view
                }

            }
        }

        // slideToUp is applied here with its defaults, and again from onViewCreated with 300L,
        // which runs after this method returns.
        AnimationUtil.slideToUp(view)
        return view
    }

    //-------回调-------//

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300L)
    }

    // Holds the dialog so its views can be looked up from inside behaviour callbacks; the Float
    // passed to onSlide is the slide offset, whatever the parameter is called.
    private class SheetStateCallback constructor(private val dialog: Dialog) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // bottom sheet 的状态改变
        }

        override fun onSlide(bottomSheet: View, newState: Float) {
            // bottom sheet 状态更改中的回调
            val clTitle = (dialog as BottomSheetDialog?)?.findViewById<TextView>(R.id.tvTitle)
            val titleHeight = clTitle?.height ?: 0
        }
    }
}
