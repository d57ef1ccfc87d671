/*
 * Shows a pronunciation check result in a bottom sheet: an overall score ring, then either
 * per-sound rows from phList or three rings for pronunciation, tone and integrity, plus tags for
 * words whose tone scored under 60. Callers build it through Factory.create with the result,
 * whether a continue step is offered, the attempt count and a callback that receives 0 to 3 for
 * the four buttons. onCreateView loads the colours and the binding. onViewCreated then sets the
 * button state and calls initCharts before bindResult, which runs updateWordList and setScore; the
 * charts are lateinit and the colours start at 0, so this order must hold. Every score is coloured
 * by the same bands: under 60 bad, 85 and up good, anything between normal.
 */
package top.melmenix.dictation.views.cn_pronun

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import app.media.TextUtil

import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmPronunResultBottomBinding
import top.melmenix.dictation.models.PronunCheckResult
import top.melmenix.dictation.models.PronunWordResult

import com.github.mikephil.charting.animation.Easing

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class CnBottomPronunResultDialog(
    private val baseV: BaseV? = null,
    private val context: Context = App.instance,
    private val voiceResult: PronunCheckResult = PronunCheckResult(),
    private val canContinue: Boolean = false,
    private val attemptCount: Int = 0,
    private val callback: (Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Set in onCreateView and never cleared here; binding throws a NullPointerException through !!
    // if read before that.
    private var _binding: FmPronunResultBottomBinding? = null
    val binding get() = _binding!!

    // Filled in onCreateView, with darkColor taken from a fixed hex value rather than a resource;
    // they stay 0 until then, so initCharts and every scoring method must run after it.
    private var colorBad = 0
    private var colorNormal = 0
    private var colorGood = 0
    private var darkColor = 0
    private var grayBlueColor = 0

    // Bound to chart0 to chart3 in initCharts; reading any of them before that throws
    // UninitializedPropertyAccessException.
    private lateinit var scoreChart: PieChart
    private lateinit var pronunChart: PieChart
    private lateinit var toneChart: PieChart
    private lateinit var integrityChart: PieChart


    // All four rings get the same look: holeRadius 90 leaves a thin band around a large centre,
    // rotationAngle 270 starts the first slice at the top in MPAndroidChart, and legend and
    // description are off. Only the three dimension rings get grayBlueColor centre text here;
    // scoreChart's centre colour is chosen later in setScore by band, and grayBlueColor must
    // already be loaded.
    private fun initCharts() {
        scoreChart = binding.chart0
        pronunChart = binding.chart1
        toneChart = binding.chart2
        integrityChart = binding.chart3
        scoreChart.apply {
            description.setEnabled(false)
            setHoleColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            holeRadius = 90f
            isRotationEnabled = false
            setHighlightPerTapEnabled(true)
            rotationAngle = 270f
            legend.setEnabled(false)
        }

        pronunChart.apply {
            description.setEnabled(false)
            setHoleColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            holeRadius = 90f
            isRotationEnabled = false
            setHighlightPerTapEnabled(true)
            setCenterTextColor(grayBlueColor)
            rotationAngle = 270f
            legend.setEnabled(false)
        }

        toneChart.apply {
            description.setEnabled(false)
            setHoleColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            holeRadius = 90f
            isRotationEnabled = false
            setHighlightPerTapEnabled(true)
            setCenterTextColor(grayBlueColor)
            rotationAngle = 270f
            legend.setEnabled(false)
        }

        integrityChart.apply {
            description.setEnabled(false)
            setHoleColor(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
            holeRadius = 90f
            isRotationEnabled = false
            setHighlightPerTapEnabled(true)
            setCenterTextColor(grayBlueColor)
            rotationAngle = 270f
            legend.setEnabled(false)
        }
    }

    /**
     * 设置单个评分饼图
     */
    private fun setScore(score: Int) {
        scoreChart.centerText = "$score%"
        scoreChart.animateY(1100, Easing.EaseInCubic)
        // The ring is two slices that add up to 100: a score of 72 gives a coloured slice of 72
        // and a darkColor remainder of 28, so the input is expected within 0..100.
        val entries = ArrayList<PieEntry>().apply {
            add(PieEntry(score.toFloat(), ""))
            add(PieEntry((100 - score).toFloat(), ""))
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.setSliceSpace(0f)
        // The band also sets the continue button's background: a level-3 gradient for 85 and up,
        // level 2 for 60 to 84; under 60 the layout's own background is left in place.
        when {
            score < 60 -> {
                dataSet.setColors(colorBad, darkColor)
                scoreChart.setCenterTextColor(colorBad)
            }

            score >= 85 -> {
                dataSet.setColors(colorGood, darkColor)
                scoreChart.setCenterTextColor(colorGood)
                val resultDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.btn_pronun_result_gradient
                )
                resultDrawable?.level = 3
                binding.continueText.background = resultDrawable
            }

            else -> {
                dataSet.setColors(colorNormal, darkColor)
                scoreChart.setCenterTextColor(colorNormal)
                val resultDrawable = ContextCompat.getDrawable(
                    context,
                    R.drawable.btn_pronun_result_gradient
                )
                resultDrawable?.level = 2
                binding.continueText.background = resultDrawable
            }
        }
        val data = PieData(dataSet)
        // Slice values are not drawn; the percentage shows only as the centre text.
        data.setDrawValues(false)
        scoreChart.data = data
        scoreChart.invalidate()
    }

    /**
     * 显示中文多维度评分 (发音、声调、完整度)
     */
    private fun showScoreCharts(pronunciation: Int, tone: Int, integrity: Int) {
        // 发音评分饼图
        val pronunColor = when {
            pronunciation < 60 -> colorBad
            pronunciation >= 85 -> colorGood
            else -> colorNormal
        }
        // Each of the three rings repeats setScore's slice and band logic but leaves continueText
        // alone; pronunciation 84, tone 85 and integrity 59 give the normal, good and bad colours.
        // The centre text is the value, a newline, then the dimension label.
        pronunChart.centerText = "$pronunciation%\n发音"
        pronunChart.animateY(1100, Easing.EaseInCubic)
        val pronunEntries = ArrayList<PieEntry>().apply {
            add(PieEntry(pronunciation.toFloat(), ""))
            add(PieEntry((100 - pronunciation).toFloat(), ""))
        }
        val pronunDataSet = PieDataSet(pronunEntries, "")
        pronunDataSet.setSliceSpace(0f)
        pronunDataSet.setColors(pronunColor, darkColor)
        val pronunData = PieData(pronunDataSet)
        pronunData.setDrawValues(false)
        pronunChart.data = pronunData
        pronunChart.invalidate()

        // 声调评分饼图
        val toneColor = when {
            tone < 60 -> colorBad
            tone >= 85 -> colorGood
            else -> colorNormal
        }
        toneChart.centerText = "$tone%\n声调"
        toneChart.animateY(1100, Easing.EaseInCubic)
        val toneEntries = ArrayList<PieEntry>().apply {
            add(PieEntry(tone.toFloat(), ""))
            add(PieEntry((100 - tone).toFloat(), ""))
        }
        val toneDataSet = PieDataSet(toneEntries, "")
        toneDataSet.setSliceSpace(0f)
        toneDataSet.setColors(toneColor, darkColor)
        val toneData = PieData(toneDataSet)
        toneData.setDrawValues(false)
        toneChart.data = toneData
        toneChart.invalidate()

        // 完整度评分饼图
        val integrityColor = when {
            integrity < 60 -> colorBad
            integrity >= 85 -> colorGood
            else -> colorNormal
        }
        integrityChart.centerText = "$integrity%\n完整度"
        integrityChart.animateY(1100, Easing.EaseInCubic)
        val integrityEntries = ArrayList<PieEntry>().apply {
            add(PieEntry(integrity.toFloat(), ""))
            add(PieEntry((100 - integrity).toFloat(), ""))
        }
        val integrityDataSet = PieDataSet(integrityEntries, "")
        integrityDataSet.setSliceSpace(0f)
        integrityDataSet.setColors(integrityColor, darkColor)
        val integrityData = PieData(integrityDataSet)
        integrityData.setDrawValues(false)
        integrityChart.data = integrityData
        integrityChart.invalidate()
    }

    // phList takes precedence over wordList, and when both are null only the title, speed, score
    // ring and word tags are filled. updateWordList and setScore run first in every case, so the
    // tone tags and overall ring are filled whichever layout is chosen.
    private fun bindResult() {
        binding.title.text = voiceResult.word
        // A speed of 0 or less counts as not measured, and the speed view is passed setGone(false)
        // instead of being given text.
        if (voiceResult.speed > 0) {
            binding.speed.text = "${voiceResult.speed}词/分"
        } else {
            binding.speed.setGone(false)
        }
        updateWordList()
        setScore(voiceResult.score)
        if (voiceResult.phList != null) {
            binding.wordsResultLayout.setGone(false)
            val phList = voiceResult.phList ?: emptyList()
            val phListSize = phList.size
            // With tone, row 1 takes the first phList entry with its title, the bottom row takes
            // the last, and lineResult2 takes index 1 only when there are more than two entries;
            // entries between index 1 and the last are not shown. A one-entry list fills row 1 and
            // the bottom row from the same entry, and an empty list throws
            // IndexOutOfBoundsException at index 0.
            if (voiceResult.hasTone) {
                binding.toneResultLayout.setGone(true)
                binding.initialResultLayout.setGone(false)
                val titles = arrayOf(binding.toneTitle1, binding.toneTitle2, binding.toneTitle3)
                voiceResult.phList!![0].also {
                    binding.lineResult1.rtvTitle.text = it.title
                    binding.lineResult1.tvScore1.text = it.phone
                    binding.lineResult1.tvScore2.text = it.sound_like
                    binding.lineResult1.tvScore3.text = "${it.score}%"
                    val titleColor = when {
                        it.score < 60 -> colorBad
                        it.score >= 85 -> colorGood
                        else -> colorNormal
                    }
                    binding.lineResult1.tvScore2.setTextColor(titleColor)
                    binding.lineResult1.tvScore3.setTextColor(titleColor)
                }
                voiceResult.phList!![phListSize - 1].also {
                    binding.lineResultBottom.tvScore1.text = it.phone
                    binding.lineResultBottom.tvScore2.text = it.sound_like
                    // Entries whose en_key is "tone" have phone and sound_like passed through
                    // TextUtil().toneLabel with an empty second argument before display; other
                    // keys show both as given.
                    if (it.en_key == "tone") {
                        binding.lineResultBottom.tvScore1.text =
                            TextUtil().toneLabel(it.phone, "")
                        binding.lineResultBottom.tvScore2.text =
                            TextUtil().toneLabel(it.sound_like, "")
                    }
                    binding.lineResultBottom.tvScore3.text = "${it.score}%"
                    val titleColor = when {
                        it.score < 60 -> colorBad
                        it.score >= 85 -> colorGood
                        else -> colorNormal
                    }
                    binding.lineResultBottom.tvScore2.setTextColor(titleColor)
                    binding.lineResultBottom.tvScore3.setTextColor(titleColor)
                }
                // Three entries fill all three rows; two entries leave lineResult2 with
                // setGone(false).
                if (phListSize > 2) {
                    binding.lineResult2.root.setGone(true)
                    voiceResult.phList!![1].also {
                        binding.lineResult2.tvScore1.text = it.phone
                        binding.lineResult2.tvScore2.text = it.sound_like
                        if (it.en_key == "tone") {
                            binding.lineResult2.tvScore1.text = TextUtil().toneLabel(it.phone, "")
                            binding.lineResult2.tvScore2.text = TextUtil().toneLabel(it.sound_like, "")
                        }
                        binding.lineResult2.tvScore3.text = "${it.score}%"
                        val titleColor = when {
                            it.score < 60 -> colorBad
                            it.score >= 85 -> colorGood
                            else -> colorNormal
                        }
                        binding.lineResult2.tvScore2.setTextColor(titleColor)
                        binding.lineResult2.tvScore3.setTextColor(titleColor)
                    }
                } else {
                    binding.lineResult2.root.setGone(false)
                }
            } else {
                // Without tone only the first and last entries are shown, and no toneLabel
                // conversion is applied even when an entry's en_key is "tone".
                binding.toneResultLayout.setGone(false)
                binding.initialResultLayout.setGone(true)
                // 没有声调，只展示声韵母得分
                val titles =
                    arrayOf(binding.initialTitle1, binding.initialTitle2, binding.initialTitle3)
                voiceResult.phList!![0].also {
                    binding.initialResult1.tvScore1.text = it.phone
                    binding.initialResult1.tvScore2.text = it.sound_like
                    binding.initialResult1.tvScore3.text = "${it.score}%"
                    val titleColor = when {
                        it.score < 60 -> colorBad
                        it.score >= 85 -> colorGood
                        else -> colorNormal
                    }
                    binding.initialResult1.tvScore2.setTextColor(titleColor)
                    binding.initialResult1.tvScore3.setTextColor(titleColor)
                }
                voiceResult.phList!![phListSize - 1].also {
                    binding.initialResultBottom.tvScore1.text = it.phone
                    binding.initialResultBottom.tvScore2.text = it.sound_like
                    binding.initialResultBottom.tvScore3.text = "${it.score}%"
                    val titleColor = when {
                        it.score < 60 -> colorBad
                        it.score >= 85 -> colorGood
                        else -> colorNormal
                    }
                    binding.initialResultBottom.tvScore2.setTextColor(titleColor)
                    binding.initialResultBottom.tvScore3.setTextColor(titleColor)
                }
            }
        } else if (voiceResult.wordList != null) {
            // wordList results carry separate pronunciation, tone and integrity scores, shown as
            // three rings in place of the phoneme rows.
            binding.toneResultLayout.setGone(false)
            binding.initialResultLayout.setGone(false)
            binding.wordsResultLayout.setGone(true)
            val showScoreChart = binding.chart1
            // 显示多维度评分：发音、声调、完整度
            showScoreCharts(voiceResult.pronunciation, voiceResult.tone, voiceResult.integrity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before DialogFragment builds its dialog, for the full-screen dim
        // style to take effect; the dismiss for a missing baseV comes first but does not stop the
        // style call.
        if (baseV == null) dismiss()
        setStyle(
            STYLE_NORMAL,
            R.style.Common_Dialog_FullScreen_Dim
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Colours are loaded before anything reads them, since initCharts and bindResult, called
        // later from onViewCreated, depend on them.
        colorBad = ContextCompat.getColor(context, R.color.color_result_bad)
        colorGood = ContextCompat.getColor(context, R.color.color_result_good)
        colorNormal = ContextCompat.getColor(context, R.color.color_result_normal)
        darkColor = Color.parseColor("#0D1A2A")
        grayBlueColor = ContextCompat.getColor(context, R.color.color_gray_blue)
        layoutInflater.inflate(R.layout.fm_pronun_result_bottom, container, false)
        _binding = FmPronunResultBottomBinding.inflate(layoutInflater, container, false)
        // DialogFragment has already created its dialog by onCreateView, so its window and sheet
        // behaviour can be set here; dim is turned off and the window background made transparent
        // so only the inflated layout shows.
        dialog?.window?.setDimAmount(0f)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Peek height is getDp(60) plus two thirds of screenHeight(), multiplied before the
            // integer division: a screen height of 2340 gives 1560 plus getDp(60).
            peekHeight = getDp(60) + screenHeight() * 2 / 3
        }
        (dialog as? BottomSheetDialog)?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The button state changes only when continuing is allowed. Overall below 85 with fewer
        // than 3 attempts gives the filled again button, continueText setGone(false) and tips
        // setGone(true); otherwise the states swap. Overall 80 at attempt 2 takes the first
        // branch; at attempt 3, or with overall 90, it takes the second. This reads
        // voiceResult.overall, while the ring in setScore uses voiceResult.score.
        if (canContinue) {
            binding.soundIcon.setGone(true)
            if (voiceResult.overall < 85 && attemptCount < 3) {
                binding.again.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
                binding.again.setTextColor(Color.WHITE)
                binding.continueText.setGone(false)
                binding.tips.setGone(true)
            } else {
                binding.again.setBackgroundResource(R.drawable.btn_pronun_result_stroke)
                binding.again.setTextColor(Color.BLACK)
                binding.continueText.setGone(true)
                binding.tips.setGone(false)
            }
        }
        // initCharts must come before bindResult, because bindResult draws into the lateinit
        // charts.
        initCharts()
        bindResult()
        // Callback codes: 0 sound icon, 1 hearing icon, 2 continue, 3 again. The last two dismiss
        // first, using dismissAllowingStateLoss so dismissal does not throw after state was saved,
        // and then report.
        binding.soundIcon.delayClick {
            callback(0)
        }
        binding.hearingIcon.delayClick {
            callback(1)
        }
        binding.continueText.delayClick {
            dismissAllowingStateLoss()
            callback(2)
        }
        binding.again.delayClick {
            dismissAllowingStateLoss()
            callback(3)
        }
        AnimationUtil.slideToUp(view, 300)
    }

    /**
     * 显示声调得分低于 60 的字词
     */
    fun updateWordList() {
        // Public, but it reads binding, so it works only after onCreateView; bindResult calls it.
        val wordList = arrayListOf<PronunWordResult>()
        // With a toned phList at most one tag is made: the whole word with the last entry's score,
        // and only if that entry's en_key is "tone" and its score is under 60. A phList without
        // tone falls through to wordList if one exists.
        if (voiceResult.phList != null && voiceResult.hasTone) {
            val last = voiceResult.phList!![voiceResult.phList!!.size - 1]
            // 仅显示最后一个声调评分
            if (last.en_key == "tone" && last.score < 60) {
                wordList.add(PronunWordResult(w = voiceResult.word, score = last.score))
            }
        } else if (voiceResult.wordList != null) {
            // Each item with tone under 60 and skipped equal to 0 becomes a tag: tones 45 (skipped
            // 0), 70, and 30 (skipped 1) give one tag, the 45.
            voiceResult.wordList!!.forEach {
                if (it.tone < 60 && it.skipped == 0)
                    wordList.add(PronunWordResult(w = it.word, score = it.tone))
            }
        }
        // The adapter is set only when there are tags; the tone layout gets setGone(true) with
        // tags and setGone(false) with none.
        if (wordList.size > 0) {
            binding.toneLayout.setGone(true)
            binding.toneTagFlow.adapter = PronunWordAdapter(wordList, this)
        } else {
            binding.toneLayout.setGone(false)
        }
    }

    // A nested, not inner, class, so it holds the dialog to reach its private context for
    // inflating views and loading colours.
    private class PronunWordAdapter constructor(
        list: ArrayList<PronunWordResult>,
        private val dialog: CnBottomPronunResultDialog
    ) : TagAdapter<PronunWordResult>(list) {

        override fun getView(parent: FlowLayout, position: Int, data: PronunWordResult): View {
            val layoutInflater = LayoutInflater.from(dialog.context)
            // Inflated without a parent, so the item's root layout params are dropped; they are
            // replaced below with wrap-content and margins of getDp(2) on the right and getDp(4)
            // at the bottom between tags.
            val view = layoutInflater.inflate(R.layout.item_pronun_score_cn, null, false)
            val lp = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            lp.setMargins(
                getDp(0),
                getDp(0),
                getDp(2),
                getDp(4)
            )
            view.layoutParams = lp
            val score = view.findViewById<TextView>(R.id.tvScore)
            val word = view.findViewById<TextView>(R.id.tvWord)
            // Every tag marks a tone score under 60, so the word and the score are both drawn in
            // color_google_red.
            score.setTextColor(
                ContextCompat.getColor(
                    dialog.context,
                    R.color.color_google_red
                )
            )
            word.setTextColor(
                ContextCompat.getColor(
                    dialog.context,
                    R.color.color_google_red
                )
            )
            word.text = data.w
            score.text = data.score.toString()
            return view
        }
    }

    companion object Factory {
        /**
         * Same as the constructor, but baseV and callback are required, so an instance made here
         * is not dismissed in onCreate. The values live only in constructor fields, not in
         * fragment arguments.
         */
        fun create(
            baseV: BaseV,
            context: Context,
            voiceResult: PronunCheckResult,
            canContinue: Boolean = false,
            attemptCount: Int = 0,
            callback: (Int) -> Unit
        ): CnBottomPronunResultDialog {
            return CnBottomPronunResultDialog(
                baseV = baseV,
                context = context,
                voiceResult = voiceResult,
                canContinue = canContinue,
                attemptCount = attemptCount,
                callback = callback
            )
        }
    }
}
