/*
 * Shows one pronunciation reading summary in a tall bottom sheet: the average score, three word
 * lists coloured by score, and up to two phonetic lists. onCreateView fills the views and then
 * calls queryWords. queryWords asks the server for each red and yellow word's id and meaning,
 * writes them back into the entries of summaryResult, and refreshes those two lists. The same
 * reply fills wordScores and wrongWords, which submitWrongWords sends, so a submit made before
 * that reply sends only what has been gathered so far. The sheet is sized only once the dialog is
 * shown, in setupBottomSheet.
 */
package top.melmenix.dictation.views.en_pronun

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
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

import java.util.Locale

import app.network.getApi

import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnWordsQueryParams
import top.melmenix.dictation.models.PronunSummaryResult
import top.melmenix.dictation.models.PronunWordResult
import top.melmenix.dictation.models.SubmitReadingWrongwordsParams

/**
 * Bottom sheet for one reading summary: words grouped by score, two phonetic groups and the
 * average. baseV is cast to both Context and IActionLoading, so it must implement both or the
 * casts throw ClassCastException.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class EnPronunHistoryBottomDialog(
    private val baseV: BaseV? = null,
    private val summaryId: Int = 0,
    private val summaryResult: PronunSummaryResult = PronunSummaryResult(),
    private val callback: () -> Unit = {}
) : BottomSheetDialogFragment() {

    // When the system recreates the sheet through the default constructor, baseV is null and the
    // sheet dismisses itself. setStyle must still run before the dialog is built, because
    // DialogFragment applies the style only when it creates the dialog.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    // Registers a show listener that sizes the sheet once it is on screen, and attaches
    // SheetStateCallback to the dialog's behavior. The cast holds because
    // BottomSheetDialogFragment builds a BottomSheetDialog.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { dialogInterface ->
            setupBottomSheet(dialogInterface as BottomSheetDialog)
        }

        val bottomSheetDialog = dialog as BottomSheetDialog
        val behavior = bottomSheetDialog.behavior

        val sheetStateCallback = SheetStateCallback(dialog)
        behavior.addBottomSheetCallback(sheetStateCallback)

        return dialog
    }

    // sheet 高度为屏幕高度的 95%
    private fun calcSheetHeight(): Int {
        // Multiplies before dividing so integer division loses less. For example, a 2000 px screen
        // gives 2000 * 95 / 100 = 1900.
        return screenHeight() * 95 / 100
    }

    // Runs from the show listener, after onCreateView has inflated the content. The sheet gets 95%
    // of the screen, starts collapsed, peeks at 65% of that height, and may be swiped away. With a
    // 2000 px screen, sheetHeight is 1900 and the peek is 1235. With bottomPadding at its starting
    // 0, flowHeight is 1235 and contentHeight is 1235 minus the title height, or 1235 if no title
    // view is found. A null dialog or a missing design_bottom_sheet view leaves the sheet
    // untouched.
    private fun setupBottomSheet(bottomSheet: BottomSheetDialog?) {
        bottomSheet?.let {
            val bottomSheetInternal =
                it.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheetInternal?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                // 设置弹窗初始状态为折叠状态
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED

                val layoutParams = sheet.layoutParams
                layoutParams.height = calcSheetHeight()
                sheetHeight = calcSheetHeight()

                val collapsedHeight = sheetHeight * 65 / 100
                // With skipCollapsed false, dragging down from full height stops at the peek
                // height before the sheet can hide.
                behavior.skipCollapsed = false
                behavior.peekHeight = collapsedHeight
                behavior.isHideable = true

                flowHeight = collapsedHeight - bottomPadding * 2
                val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
                val titleHeight = tvTitle?.height ?: 0
                contentHeight = collapsedHeight - bottomPadding - titleHeight

                val clMiddle = it.findViewById<View>(R.id.clMiddle)
                val lp = clMiddle?.layoutParams as ConstraintLayout.LayoutParams?
            }
        }
    }

    // BottomSheet状态回调类
    class SheetStateCallback(private val dialog: Dialog) :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {}
        /**
         * Runs on each drag frame. It looks up the title through the dialog it was given, so it
         * holds no reference to the fragment.
         */
        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val bottomSheetDialog = dialog as BottomSheetDialog?
            bottomSheetDialog?.findViewById<TextView>(R.id.tvTitle)?.height ?: 0
        }
    }

    private var flowHeight = 0
    private var bottomPadding = 0
    private var sheetHeight = 0 // 记录sheet的高度
    private var contentHeight = 0 // 内容区域高度

    // These are set in onCreateView before queryWords is called, so the success handler of
    // queryWords can reach both lists. Reading either one before then throws.
    private lateinit var flowRed: TagFlowLayout
    private lateinit var flowYellow: TagFlowLayout

    // Holds red or yellow words the server did not match, and every red and yellow word when the
    // query fails. Nothing here clears it, so a second queryWords call adds the same words again.
    private val wrongWords = arrayListOf<String>() // 记录没有id的错误单词
    // Keyed by the matched server id. If two words match the same id, only the later word's score
    // is kept.
    private val wordScores = hashMapOf<Int, Int>() // 记录单词id和分数
    // submitWrongWords sets this to 0 before sending and to 1 on success. It goes back to -1 on a
    // null result or an error, which allows another try.
    private var submitState = -1 // -1: 未提交, 1: 提交成功, 0: 提交中

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false, because the fragment adds the returned view to its
        // container itself.
        val rootView = layoutInflater.inflate(R.layout.dialog_bottom_pronun_history, container, false)
        logE("visionText PronunHistoryBottomDialog summaryResult $summaryResult")

        // Each colour is resolved through baseV, so here baseV must be a non-null Context.
        val colorRed = ContextCompat.getColor(baseV as Context, R.color.color_google_red)
        val colorYellow = ContextCompat.getColor(baseV as Context, R.color.color_google_yellow)
        val colorGreen = ContextCompat.getColor(baseV as Context, R.color.color_google_green)

        // 显示平均分
        val tvAverageScore = rootView.findViewById<TextView>(R.id.tvAverageScore)
        tvAverageScore.text = "平均分：" + summaryResult.score + "%"
        // The same three bands colour every word below: 59 is red, 60 to 84 is yellow, and 85 or
        // more is green.
        val scoreColor = when {
            summaryResult.score < 60 -> colorRed
            summaryResult.score >= 85 -> colorGreen
            else -> colorYellow
        }
        tvAverageScore.setTextColor(scoreColor)

        flowRed = rootView.findViewById(R.id.tagFlowRed)
        flowYellow = rootView.findViewById(R.id.tagFlowYellow)
        val greenFlowLayout = rootView.findViewById<TagFlowLayout>(R.id.tagFlowGreen)

        val tagFlowPh1 = rootView.findViewById<TagFlowLayout>(R.id.tagFlowPh1)
        val tagFlowPh2 = rootView.findViewById<TagFlowLayout>(R.id.tagFlowPh2)

        val vLineYellow = rootView.findViewById<View>(R.id.vLineYellow)
        val vLinePh = rootView.findViewById<View>(R.id.vLinePh)
        val rclPh = rootView.findViewById<RadiusConstraintLayout>(R.id.rclPh)

        // 在显示前先查询单词信息
        queryWords()

        // red
        if (summaryResult.redWords.isNotEmpty()) {
            // Each getView call inflates a fresh item with a null parent, so its margin params are
            // built by hand: 2dp right and 4dp bottom. No view is reused, so hiding tvCn for one
            // word never carries over to another. After queryWords fills in meanings,
            // notifyDataChanged runs this again for every word.
            flowRed.adapter = object : TagAdapter<PronunWordResult>(summaryResult.redWords) {
                override fun getView(
                    parent: FlowLayout, position: Int, data: PronunWordResult
                ): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_en, null, false)
                    val layoutParam = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParam.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
                    view.layoutParams = layoutParam
                    val textColor = when {
                        data.score < 60 -> colorRed
                        data.score >= 85 -> colorGreen
                        else -> colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val txtWord = view.findViewById<TextView>(R.id.tvWord)
                    val tvCn = view.findViewById<TextView>(R.id.tvCn)
                    // An empty meaning passes false to setGone instead of showing blank text.
                    if (data.cn.isEmpty()) {
                        tvCn.setGone(false)
                    } else {
                        tvCn.text = data.cn
                    }
                    txtWord.setTextColor(textColor)
                    txtWord.text = data.w
                    tvScore.text = data.score.toString()
                    return view
                }
            }
        }


        // yellow
        if (summaryResult.yellowWords.isNotEmpty()) {
            // Builds items the same way as the red list, and queryWords refreshes this adapter
            // too.
            flowYellow.adapter = object : TagAdapter<PronunWordResult>(summaryResult.yellowWords) {
                override fun getView(
                    parent: FlowLayout, position: Int, data: PronunWordResult
                ): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_en, null, false)
                    val layoutParam = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParam.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
                    view.layoutParams = layoutParam
                    val textColor = when {
                        data.score < 60 -> colorRed
                        data.score >= 85 -> colorGreen
                        else -> colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val txtWord = view.findViewById<TextView>(R.id.tvWord)
                    val tvCn = view.findViewById<TextView>(R.id.tvCn)
                    if (data.cn.isEmpty()) {
                        tvCn.setGone(false)
                    } else {
                        tvCn.text = data.cn
                    }
                    txtWord.setTextColor(textColor)
                    txtWord.text = data.w
                    tvScore.text = data.score.toString()
                    return view
                }
            }
        }

        // green
        if (summaryResult.greenWords.isNotEmpty()) {
            // Green words are never sent by queryWords, so their meanings stay whatever
            // summaryResult already carried.
            greenFlowLayout.adapter = object : TagAdapter<PronunWordResult>(summaryResult.greenWords) {
                override fun getView(
                    parent: FlowLayout, position: Int, data: PronunWordResult
                ): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_en, null, false)
                    val layoutParam = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParam.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
                    view.layoutParams = layoutParam
                    val textColor = when {
                        data.score < 60 -> colorRed
                        data.score >= 85 -> colorGreen
                        else -> colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val txtWord = view.findViewById<TextView>(R.id.tvWord)
                    val tvCn = view.findViewById<TextView>(R.id.tvCn)
                    if (data.cn.isEmpty()) {
                        tvCn.setGone(false)
                    } else {
                        tvCn.text = data.cn
                    }
                    txtWord.setTextColor(textColor)
                    txtWord.text = data.w
                    tvScore.text = data.score.toString()
                    return view
                }
            }
        }

        // Starts at two and drops by one for each phonetic list that is present and empty; a null
        // list does not lower the count. The phonetic block is hidden only when the count reaches
        // 0. Otherwise both adapters are set, even if one list is empty.
        var phCount = 2
        if (summaryResult.phWords1?.isEmpty() == true) {
            phCount--
        }
        if (summaryResult.phWords2?.isEmpty() == true) {
            phCount--
        }
        // ph
        if (phCount == 0) {
            rclPh.setGone(false)
        } else {
            tagFlowPh1.adapter = object : TagAdapter<PronunWordResult>(summaryResult.phWords1) {
                override fun getView(
                    parent: FlowLayout, position: Int, data: PronunWordResult
                ): View {
                    // Phonetic items use their own layout, with no meaning line and margins of 2dp
                    // left, 4dp right and 2dp bottom.
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_ph, null, false)
                    val layoutParam = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParam.setMargins(2.dp, 0.dp, 4.dp, 2.dp)
                    view.layoutParams = layoutParam
                    val textColor = when {
                        data.score < 60 -> colorRed
                        data.score >= 85 -> colorGreen
                        else -> colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val txtWord = view.findViewById<TextView>(R.id.tvWord)
                    txtWord.setTextColor(textColor)
                    txtWord.text = data.w
                    tvScore.text = data.score.toString()
                    return view
                }
            }

            tagFlowPh2.adapter = object : TagAdapter<PronunWordResult>(summaryResult.phWords2) {
                override fun getView(
                    parent: FlowLayout, position: Int, data: PronunWordResult
                ): View {
                    val view = LayoutInflater.from(context)
                        .inflate(R.layout.item_pronun_score_ph, null, false)
                    val layoutParam = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT)
                    layoutParam.setMargins(2.dp, 0.dp, 4.dp, 2.dp)
                    view.layoutParams = layoutParam
                    val textColor = when {
                        data.score < 60 -> colorRed
                        data.score >= 85 -> colorGreen
                        else -> colorYellow
                    }
                    val tvScore = view.findViewById<TextView>(R.id.tvScore)
                    val txtWord = view.findViewById<TextView>(R.id.tvWord)
                    txtWord.setTextColor(textColor)
                    txtWord.text = data.w
                    tvScore.text = data.score.toString()
                    return view
                }
            }
        }

        AnimationUtil.slideToUp(rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 添加从下方弹出的动画
        AnimationUtil.slideToUp(view, 300)
    }

    /**
     * 查询单词信息，获取id和cn
     */
    fun queryWords() {
        // 从 summaryResult 中提取单词
        val allWords = arrayListOf<String>()

        // 收集所有需要查询的单词
        summaryResult.redWords.forEach { wordResult ->
            wordResult.w?.let { allWords.add(it) }
        }
        // Only red and yellow words are collected, so green words never reach wordScores or
        // wrongWords.
        summaryResult.yellowWords.forEach { wordResult ->
            wordResult.w?.let { allWords.add(it) }
        }

        // 如果没有 summaryId 或者 summaryId 为 -1，直接返回（不查询）
        if (summaryId == -1 || summaryId <= 0) {
            // allWords is already built at this point, but for an id of 0 or less nothing is sent
            // and wordScores and wrongWords stay unchanged.
            return
        }

        // 需要 id 和含义：调接口查询
        val subscribe = getApi().en_words_query(
                EnWordsQueryParams(DictationApplication.uid, DictationApplication.childId, allWords)
            ).withActionLoading(baseV as IActionLoading)
            .subscribe({
                // A reply without data changes nothing: no ids are set and nothing is added to
                // wrongWords.
                if (it.data != null) {
                    // 更新 redWords 的 id 和 cn
                    var hasRedWords = false
                    // Matching lowercases both sides with Locale.ROOT, so the result does not
                    // depend on the device language; "Apple" matches "apple". find takes the first
                    // matching item in the returned list.
                    summaryResult.redWords.forEach { wordResult ->
                        val match = it.data?.list?.find { item ->
                            item.w?.lowercase(Locale.ROOT) == wordResult.w?.lowercase(Locale.ROOT)
                        }
                        if (match != null) {
                            // Writes directly into the shared entry, so the adapter sees the new
                            // id and meaning on its next getView call.
                            wordResult.id = match.id
                            wordResult.cn = match.cn.toString()
                            // The key is the server id and the value is the score from this
                            // reading. For example, a word with id 12 and score 48 gives 12 -> 48.
                            wordScores[wordResult.id] = wordResult.score
                            hasRedWords = true
                        } else {
                            // 如果没有找到ID，记录到wrongWords列表
                            wordResult.w?.let { word -> wrongWords.add(word) }
                        }
                    }
                    // 处理 yellowWords
                    var hasYellowWords = false
                    summaryResult.yellowWords.forEach { wordResult ->
                        val match = it.data?.list?.find { item ->
                            item.w?.lowercase(Locale.ROOT) == wordResult.w?.lowercase(Locale.ROOT)
                        }
                        if (match != null) {
                            wordResult.id = match.id
                            wordResult.cn = match.cn.toString()
                            wordScores[wordResult.id] = wordResult.score
                            hasYellowWords = true
                        } else {
                            // 如果没有找到ID，记录到wrongWords列表
                            wordResult.w?.let { word -> wrongWords.add(word) }
                        }
                    }
                    // 根据哪些数组有数据来刷新UI
                    if (hasRedWords) {
                        // Runs only when at least one red word matched, so the red list was
                        // non-empty and its adapter was set in onCreateView.
                        flowRed.adapter.notifyDataChanged()
                    }
                    if (hasYellowWords) {
                        flowYellow.adapter.notifyDataChanged()
                    }
                }
            }, {
                it.printStackTrace()
                // 查询失败时按文本记录所有单词
                wrongWords.addAll(allWords)
            })

        subscribe.removeOnDestroy(this)
    }

    /**
     * 提交错误单词到错音本
     */
    fun submitWrongWords() {
        // Once the submit has succeeded, a repeat tap only shows the toast again. A tap while a
        // request is in flight is ignored, so at most one request runs at a time.
        if (submitState == 1) {
            ToastUtils.show(baseV as Context, "已加入错音本，请10分钟后在错音本中加强训练！")
            return
        } else if (submitState == 0) {
            return
        }
        // Set before the request so that a second tap arriving before the reply falls into the
        // ignore branch above.
        submitState = 0

        // Sends wordScores and wrongWords as they stand at this moment. Anything queryWords has
        // not yet gathered is left out.
        val subscribe = getApi().submitReadingWrongwords(
                SubmitReadingWrongwordsParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    2,
                    summaryId,
                    wordScores,
                    wrongWords
                )
            ).withActionLoading(baseV as IActionLoading)
            .subscribe({
                if (it.data != null) {
                    submitState = 1
                    ToastUtils.show(baseV as Context, "已加入错音本，请10分钟后在错音本中加强训练！")
                } else {
                    // A reply without data returns the state to not submitted, so the user can
                    // submit again.
                    submitState = -1
                }
            }, {
                it.printStackTrace()
                submitState = -1
            })

        subscribe.removeOnDestroy(this)
    }

    // Adds 0.5 before truncating to round to the nearest pixel; 10 dp at density 2.75 gives 27.5 +
    // 0.5 = 28. It uses the system display density rather than baseV's resources, and despite the
    // nullable type it never returns null.
    fun dp2px(dp: Int): Int? {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }

}
