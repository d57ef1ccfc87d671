/*
 * Shows a scored English pronunciation attempt in a bottom sheet and reports button taps back
 * through one integer callback. The lifecycle drives the work: onCreateView resolves the score
 * colours and inflates the binding, and onViewCreated then sets the retry and continue buttons,
 * styles the four pie charts, fills the charts and lists from voiceResult and wires the clicks.
 * Every score uses the same three colour bands: below 60 is bad, 85 and up is good, and anything
 * between is normal. A result with one word gets stress rows and phone rows in two RecyclerViews,
 * while several words get a speed figure and three sub-score charts.
 */
package top.melmenix.dictation.views.en_pronun

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieEntry
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmPronunResultBottomEnBinding
import top.melmenix.dictation.models.EnPronunCheckResult
import top.melmenix.dictation.models.EnStress
import top.melmenix.dictation.models.PhResult
import top.melmenix.dictation.models.PronunWordResult
import com.github.mikephil.charting.animation.Easing

/**
 * Bottom sheet showing an English pronunciation result. The callback receives 0 for the sound
 * icon, 1 for the hearing icon, 2 for continue and 3 for retry, and only 2 and 3 dismiss the
 * sheet.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class EnBottomPronunResultDialog(
    private val baseV: BaseV? = null,
    private val context: Context = App.instance,
    private val voiceResult: EnPronunCheckResult = EnPronunCheckResult(),
    private val lightBackground: Boolean = false,
    private val continuable: Boolean = false,
    private val attemptCount: Int = 0,
    private val callback: (which: Int) -> Unit = {},
) : BottomSheetDialogFragment() {
    // Set only in onCreateView and never cleared in this class; the public binding getter reads
    // it.
    private var _binding: FmPronunResultBottomEnBinding? = null
    // The getter's !! throws if it is read before onCreateView has run, so every method below
    // relies on being called from onViewCreated or later.
    val binding: FmPronunResultBottomEnBinding
        get() = _binding!!
    // The four lateinit charts are assigned in initCharts; showOverallScore and showSubScores read
    // them, so they must run after initCharts.
    private lateinit var overallChart: PieChart
    private lateinit var pronunciationChart: PieChart
    private lateinit var fluencyChart: PieChart
    private lateinit var integrityChart: PieChart
    // Each adapter is built only in the single-word branch of bindResult; for any other result
    // both stay null.
    private var stressAdapter: BaseAdapter? = null
    private var phAdapter: BaseAdapter? = null
    // The colour fields are filled in onCreateView, before initCharts and the score methods read
    // them; while they are still 0 they would draw as a transparent colour.
    private var colorBad = 0
    private var colorNormal = 0
    private var colorGood = 0
    private var colorDark = 0
    private var colorGrayBlue = 0

    // Renders one PhResult as a row in the shared item_pronun_result_en_line layout.
    class EnPhResultHolder(viewGroup: ViewGroup) :
        BaseHolder<PhResult>(viewGroup, R.layout.item_pronun_result_en_line) {

        /**
         * Looks up the four TextViews on every bind instead of caching them, so each call costs
         * four findViewById lookups.
         */
        override fun convert(data: PhResult) {
            val n1View = itemView.findViewById<TextView>(R.id.tvTitle)
            val n2View = itemView.findViewById<TextView>(R.id.tvScore1)
            val n3View = itemView.findViewById<TextView>(R.id.tvScore2)
            val n4View = itemView.findViewById<TextView>(R.id.tvScore3)

            // The title column is cleared because holders are recycled and the same layout is
            // shared with EnStressHolder, which fills that column.
            n1View.text = ""
            n2View.text = data.phone
            n3View.setTextColor(ContextCompat.getColor(mContext, R.color.color_gray_blue))
            n3View.text = data.sound_like
            n4View.text = "${data.score}%"
            // Uses the same bands as the charts; for example a score of 72 is neither below 60 nor
            // at least 85, so it takes color_result_normal.
            val color = ContextCompat.getColor(mContext,
                when {
                    data.score < 60 -> R.color.color_result_bad
                    data.score >= 85 -> R.color.color_result_good
                    else -> R.color.color_result_normal
                }
            )
            n3View.setTextColor(color)
            n4View.setTextColor(color)
        }
    }

    // Renders one EnStress syllable in the same row layout, adding a stress label in the title
    // column.
    class EnStressHolder(viewGroup: ViewGroup) :
        BaseHolder<EnStress>(viewGroup, R.layout.item_pronun_result_en_line) {

        override fun convert(data: EnStress) {
            val n1View = itemView.findViewById<TextView>(R.id.tvTitle)
            val n2View = itemView.findViewById<TextView>(R.id.tvScore1)
            val n3View = itemView.findViewById<TextView>(R.id.tvScore2)
            val n4View = itemView.findViewById<TextView>(R.id.tvScore3)

            // A label appears only when the stress is wrong or the syllable has a stress level
            // above 0; for example stress 0 with stressWrong false leaves the column blank.
            if (data.stressWrong || data.stress > 0) {
                // Stress 1 and 2 get their own labels; any other value, including 0 when
                // stressWrong is true, gets the third label.
                val stressText = when (data.stress) {
                    1 -> "重音"
                    2 -> "次重音"
                    else -> "非重音"
                }
                n1View.text = stressText
                // The label's colour reports correctness rather than score: bad when stressWrong,
                // good otherwise.
                n1View.setTextColor(if (data.stressWrong) ContextCompat.getColor(mContext, R.color.color_result_bad) else ContextCompat.getColor(mContext, R.color.color_result_good))
            } else {
                // Cleared so that a recycled row does not keep a label from an earlier syllable.
                n1View.text = ""
            }
            n2View.text = data.spell
            n3View.text = data.phonetic
            n4View.text = "${data.overall}%"
            // The same bands as the phone rows, applied to the syllable's overall score.
            val color = ContextCompat.getColor(mContext,
                when {
                    data.overall < 60 -> R.color.color_result_bad
                    data.overall >= 85 -> R.color.color_result_good
                    else -> R.color.color_result_normal
                }
            )
            n3View.setTextColor(color)
            n4View.setTextColor(color)
        }
    }

    // Runs before onCreateView, so the style set here governs the dialog that the fragment
    // creates.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without baseV the sheet cannot build its adapters, since bindResult passes baseV!! to
        // BaseAdapter.
        if (baseV == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    // Binds the four chart fields and applies the same ring setup to each: a transparent 90% hole,
    // no legend, no rotation, and a start angle of 270 so the filled slice begins at the top.
    private fun initCharts() {
        overallChart = binding.chart0
        pronunciationChart = binding.chart1
        fluencyChart = binding.chart2
        integrityChart = binding.chart3

        overallChart.description.isEnabled = false
        overallChart.setHoleColor(Color.TRANSPARENT)
        overallChart.setBackgroundColor(Color.TRANSPARENT)
        overallChart.holeRadius = 90f
        overallChart.isRotationEnabled = false
        overallChart.isHighlightPerTapEnabled = true
        overallChart.rotationAngle = 270f
        overallChart.legend.isEnabled = false

        pronunciationChart.description.isEnabled = false
        pronunciationChart.setHoleColor(Color.TRANSPARENT)
        pronunciationChart.setBackgroundColor(Color.TRANSPARENT)
        pronunciationChart.holeRadius = 90f
        pronunciationChart.isRotationEnabled = false
        pronunciationChart.isHighlightPerTapEnabled = true
        // Must run after onCreateView has set colorGrayBlue. The overall chart is not given a
        // colour here because showOverallScore colours its centre text by score.
        pronunciationChart.setCenterTextColor(colorGrayBlue)
        pronunciationChart.rotationAngle = 270f
        pronunciationChart.legend.isEnabled = false

        fluencyChart.description.isEnabled = false
        fluencyChart.setHoleColor(Color.TRANSPARENT)
        fluencyChart.setBackgroundColor(Color.TRANSPARENT)
        fluencyChart.holeRadius = 90f
        fluencyChart.isRotationEnabled = false
        fluencyChart.isHighlightPerTapEnabled = true
        fluencyChart.setCenterTextColor(colorGrayBlue)
        fluencyChart.rotationAngle = 270f
        fluencyChart.legend.isEnabled = false

        integrityChart.description.isEnabled = false
        integrityChart.setHoleColor(Color.TRANSPARENT)
        integrityChart.setBackgroundColor(Color.TRANSPARENT)
        integrityChart.holeRadius = 90f
        integrityChart.isRotationEnabled = false
        integrityChart.isHighlightPerTapEnabled = true
        integrityChart.setCenterTextColor(colorGrayBlue)
        integrityChart.rotationAngle = 270f
        integrityChart.legend.isEnabled = false
    }

    // Resolves the colours before returning the view, since onViewCreated uses them straight away
    // in initCharts and bindResult.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        colorBad = ContextCompat.getColor(context, R.color.color_result_bad)
        colorNormal = ContextCompat.getColor(context, R.color.color_result_normal)
        colorGood = ContextCompat.getColor(context, R.color.color_result_good)
        colorDark = Color.parseColor("#0D1A2A")
        colorGrayBlue = ContextCompat.getColor(context, R.color.color_gray_blue)
        layoutInflater.inflate(R.layout.fm_pronun_result_bottom_en, container, false)
        // This is the inflation whose root is returned and whose binding the rest of the class
        // uses.
        _binding = FmPronunResultBottomEnBinding.inflate(layoutInflater, container, false)
        // The dialog already exists at this point because the fragment creates it before
        // onCreateView; the calls are null-safe in case there is none.
        dialog?.window?.setDimAmount(0f)
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = getDp(60) + screenHeight() * 2 / 3
        (dialog as? BottomSheetDialog)?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return _binding?.root
    }

    // The order is: button state, chart styling, data binding, background, click handlers, then
    // the slide-up animation.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a continuable sheet changes its buttons. A low score with attempts left makes retry
        // the filled main button; otherwise retry is outlined and the continue button and tip take
        // the opposite visibility.
        if (continuable) {
            binding.ivSound.setGone(true)
            // For example overall 80 with attemptCount 2 takes the first branch, while
            // attemptCount 3 or overall 85 takes the second.
            if (voiceResult.overall < 85 && attemptCount < 3) {
                binding.tvAgain.setBackgroundResource(R.drawable.ppw_menu_en_selected)
                binding.tvAgain.setTextColor(Color.WHITE)
                binding.tvContinue.setGone(false)
                binding.rtvTips0.setGone(true)
            } else {
                binding.tvAgain.setBackgroundResource(R.drawable.btn_pronun_result_stroke)
                binding.tvAgain.setTextColor(Color.BLACK)
                binding.tvContinue.setGone(true)
                binding.rtvTips0.setGone(false)
            }
        }
        // Must come before bindResult, which fills the charts that initCharts assigns.
        initCharts()
        bindResult()
        // Applied after bindResult, so it overrides any background set on llParent earlier in
        // setup.
        if (lightBackground) {
            binding.llParent.setBackgroundColor(Color.parseColor("#F3F5F8"))
        }
        // Each button maps to one callback code through its handler below; delayClick wraps the
        // plain click listener.
        binding.ivSound.delayClick {
            onSoundClick(it)
        }
        binding.ivHearing.delayClick {
            onHearingClick(it)
        }
        binding.tvContinue.delayClick {
            onContinueClick(it)
        }
        binding.tvAgain.delayClick {
            onAgainClick(it)
        }
        AnimationUtil.slideToUp(view, 300L)
    }

    private fun onSoundClick(view: View) {
        callback.invoke(0)
    }

    private fun onHearingClick(view: View) {
        callback.invoke(1)
    }

    // The callback runs before dismiss, so the caller handles code 2 while the sheet is still
    // attached.
    private fun onContinueClick(view: View) {
        callback.invoke(2)
        dismiss()
    }

    // Same order as continue: the caller gets code 3 first, then the sheet closes.
    private fun onAgainClick(view: View) {
        callback.invoke(3)
        dismiss()
    }

    // Draws the score as a two-slice ring of score and 100 minus score, so it assumes a score from
    // 0 to 100; for example 72 gives slices of 72 and 28.
    private fun showOverallScore(score: Int) {
        overallChart.centerText = "$score%"
        overallChart.animateY(1100, Easing.EaseInCubic)
        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(score.toFloat(), ""))
        entries.add(PieEntry((100 - score).toFloat(), ""))
        val dataSet = PieDataSet(entries, "")
        dataSet.setSliceSpace(0f)
        // Picks the band colour for the filled slice and centre text; colorDark always fills the
        // remainder.
        when {
            score < 60 -> {
                dataSet.setColors(colorBad, colorDark)
                overallChart.setCenterTextColor(colorBad)
            }
            // Only scores of 60 and above restyle the continue button: level 3 of the gradient
            // drawable for the good band and level 2 for the normal band. A bad score leaves its
            // background unchanged.
            score >= 85 -> {
                dataSet.setColors(colorGood, colorDark)
                overallChart.setCenterTextColor(colorGood)
                binding.tvContinue.background = ContextCompat.getDrawable(context, R.drawable.btn_pronun_result_gradient)?.apply {
                    level = 3
                }
            }
            else -> {
                dataSet.setColors(colorNormal, colorDark)
                overallChart.setCenterTextColor(colorNormal)
                binding.tvContinue.background = ContextCompat.getDrawable(context, R.drawable.btn_pronun_result_gradient)?.apply {
                    level = 2
                }
            }
        }
        val overallPieData = PieData(dataSet)
        // Value labels are turned off so that only the centre text shows the number.
        overallPieData.setDrawValues(false)
        overallChart.setData(overallPieData)
        overallChart.invalidate()
    }

    // Gives each sub-score its own band colour and a ring drawn the same way as the overall chart,
    // with a second line in the centre text naming the metric.
    private fun showSubScores(pronunciation: Int, fluency: Int, integrity: Int) {
        val pColor = when {
            pronunciation < 60 -> colorBad
            pronunciation >= 85 -> colorGood
            else -> colorNormal
        }
        val fColor = when {
            fluency < 60 -> colorBad
            fluency >= 85 -> colorGood
            else -> colorNormal
        }
        val iColor = when {
            integrity < 60 -> colorBad
            integrity >= 85 -> colorGood
            else -> colorNormal
        }

        // The sub-score charts take their centre text colour from initCharts, so only the slice
        // colour follows the band.
        pronunciationChart.centerText = "$pronunciation%\n发音"
        pronunciationChart.animateY(1100, Easing.EaseInCubic)
        val pEntries = ArrayList<PieEntry>()
        pEntries.add(PieEntry(pronunciation.toFloat(), ""))
        pEntries.add(PieEntry((100 - pronunciation).toFloat(), ""))
        val pSet = PieDataSet(pEntries, "")
        pSet.setSliceSpace(0f)
        pSet.setColors(pColor, colorDark)
        val pData = PieData(pSet)
        pData.setDrawValues(false)
        pronunciationChart.setData(pData)
        pronunciationChart.invalidate()

        fluencyChart.centerText = "$fluency%\n流利度"
        fluencyChart.animateY(1100, Easing.EaseInCubic)
        val fEntries = ArrayList<PieEntry>()
        fEntries.add(PieEntry(fluency.toFloat(), ""))
        fEntries.add(PieEntry((100 - fluency).toFloat(), ""))
        val fSet = PieDataSet(fEntries, "")
        fSet.setSliceSpace(0f)
        fSet.setColors(fColor, colorDark)
        val fData = PieData(fSet)
        fData.setDrawValues(false)
        fluencyChart.setData(fData)
        fluencyChart.invalidate()

        integrityChart.centerText = "$integrity%\n完整性"
        integrityChart.animateY(1100, Easing.EaseInCubic)
        val iEntries = ArrayList<PieEntry>()
        iEntries.add(PieEntry(integrity.toFloat(), ""))
        iEntries.add(PieEntry((100 - integrity).toFloat(), ""))
        val iSet = PieDataSet(iEntries, "")
        iSet.setSliceSpace(0f)
        iSet.setColors(iColor, colorDark)
        val iData = PieData(iSet)
        iData.setDrawValues(false)
        integrityChart.setData(iData)
        integrityChart.invalidate()
    }

    // Fills the header and the weak-phone tags, then draws the overall ring, then branches on how
    // many words the result has. With zero words, from a null or empty wordList, neither branch
    // runs and the sub-score charts stay empty.
    private fun bindResult() {
        binding.tvTitle.text = voiceResult.ph
        // The title's visibility call depends on whether the phonetic string is empty.
        binding.tvTitle.setGone(voiceResult.ph.isNotEmpty())
        binding.tvSubTitle.text = voiceResult.word
        val wordSize = voiceResult.wordList?.size ?: 0

        buildToneList()
        showOverallScore(voiceResult.overall)

        // The single-word path; the word's stress result is shown in tvSpeed, so a stress of
        // exactly 100 counts as correct and any other value as wrong.
        if (wordSize == 1) {
            if (voiceResult.stress == 100) {
                binding.tvSpeed.text = "重读音节正确"
                binding.tvSpeed.setTextColor(colorGood)
            } else {
                binding.tvSpeed.text = "重读音节错误"
                binding.tvSpeed.setTextColor(colorBad)
            }
            // One of the two word containers gets setGone(true), depending on whether the result
            // has phone-level rows.
            if (voiceResult.phList?.isNotEmpty() == true) {
                binding.flWordContainer2.setGone(true)
            } else {
                binding.flWordContainer.setGone(true)
            }
            val word = voiceResult.wordList?.get(0)
            // Captured once here and used by the decoration below to find the last row; the value
            // does not follow later changes to the adapter's data.
            val stressCount = word?.stressList?.size ?: 0
            binding.inResultTone.rvLines.layoutManager = LinearLayoutManager(context)
            binding.inResultTone.rvLines.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        // Hide the divider line under the last row
                        val position = parent.getChildAdapterPosition(view)
                        val line = view.findViewById<View>(R.id.vLine)
                        // The !! throws if the row layout has no vLine. Views that have no adapter
                        // position report -1, which never matches the last index.
                        line!!.setGone(position != stressCount - 1)
                    }
                })
            // baseV!! throws if the sheet was created without a BaseV.
            stressAdapter = BaseAdapter(baseV!!).apply {
                val typeClass = ReflectUtils.getTypeClass(EnStressHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    // Registers the holder under the hash of the data type name that
                    // ReflectUtils.getTypeClass finds for it, before setNewData, so that the
                    // adapter can map each item to EnStressHolder.
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnStressHolder::class.java)
                }
                word?.stressList?.let {
                    // The unchecked cast assumes EnStress items are HolderData; a null stressList
                    // leaves the adapter empty.
                    this.setNewData(it as List<HolderData>?)
                }
            }
            binding.inResultTone.rvLines.adapter = stressAdapter
            // The same last-row logic as the stress list, counted over phList.
            val phCount = voiceResult.phList?.size ?: 0
            binding.inResultTone2.rvLines.layoutManager = LinearLayoutManager(context)
            binding.inResultTone2.rvLines.addItemDecoration(
                object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State,
                    ) {
                        // Hide the divider line under the last row
                        val position = parent.getChildAdapterPosition(view)
                        val line = view.findViewById<View>(R.id.vLine)
                        line!!.setGone(position != phCount - 1)
                    }
                })
            // Built the same way as the stress adapter, but for PhResult rows.
            phAdapter = BaseAdapter(baseV!!).apply {
                val typeClass = ReflectUtils.getTypeClass(EnPhResultHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnPhResultHolder::class.java)
                }
                voiceResult.phList?.let {
                    this.setNewData(it as List<HolderData>?)
                }
            }
            binding.inResultTone2.rvLines.adapter = phAdapter
        } else if (wordSize > 1) {
            binding.tvSpeed.text = "${voiceResult.speed}词/分"
            binding.llResultWords.setGone(true)
            voiceResult.wordList?.forEach { }

            showSubScores(voiceResult.pronunciation, voiceResult.fluency, voiceResult.integrity)
        }
    }

    // Groups the phones that scored below 60 by their ph value, across words whose readType is 0,
    // into PronunWordResult tags that hold a count, a running total and an integer average.
    private fun buildToneList() {
        val tones = ArrayList<PronunWordResult>()
        voiceResult.wordList?.forEach { word ->
            if (word.readType == 0) {
                word.phonicList?.forEach { phonic ->
                    if (phonic.overall < 60) {
                        // A linear search keyed on the phone; it is quadratic in the number of
                        // distinct weak phones, which stays small in practice.
                        val tone = tones.firstOrNull { it.w == phonic.ph }
                        if (tone == null) {
                            // A new tag is built from the phone, a count of 1 and the phone's
                            // score passed twice, once for the total and once for the average.
                            tones.add(PronunWordResult(phonic.ph, 1, phonic.overall, phonic.overall))
                        } else {
                            // Keeps an integer average; for example scores of 40 and 51 give a
                            // count of 2, a total of 91 and a score of 45.
                            tone.count += 1
                            tone.totalScore += phonic.overall
                            tone.score = tone.totalScore / tone.count
                        }
                    }
                }
            }
        }

        if (tones.size > 0) {
            // Sorts ascending by average so that the weakest phone comes first; a single tag needs
            // no sort.
            if (tones.size > 1) {
                tones.sortWith { o1, o2 ->
                    compareValues(o1.score, o2.score)
                }
            }
            // The tone container's visibility call depends on whether any weak phone was found.
            binding.clTone.setGone(true)
            binding.tagFlowTone.adapter = object : TagAdapter<PronunWordResult>(tones) {
                override fun getView(parent: FlowLayout, position: Int, tone: PronunWordResult): View {
                    // The view is inflated with no parent, so the margins are set by hand on the
                    // new layout params, leaving 2 and 4 dp of space on the right and bottom of
                    // each tag.
                    val toneView = LayoutInflater.from(context).inflate(R.layout.item_pronun_score_en, null, false)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(getDp(0), getDp(0), getDp(2), getDp(4))
                    toneView.layoutParams = lp
                    val tvScore = toneView.findViewById<TextView>(R.id.tvScore)
                    val tvWord = toneView.findViewById<TextView>(R.id.tvWord)
                    val tvCn = toneView.findViewById<TextView>(R.id.tvCn)
                    // The !! throws if item_pronun_score_en lacks tvCn or tvWord.
                    tvCn!!.setGone(false)
                    tvWord!!.setGone(true)
                    tvScore.text = "${tone.score}"
                    tvWord.text = tone.w
                    // Both texts are coloured red whatever the score, since every tag here scored
                    // below 60.
                    tvScore.setTextColor(ContextCompat.getColor(context, R.color.color_google_red))
                    tvWord.setTextColor(ContextCompat.getColor(context, R.color.color_google_red))
                    tvWord.text = tone.w
                    tvScore.text = "${tone.score}"
                    return toneView!!
                }
            }
        } else {
            binding.clTone.setGone(false)
        }
    }
}
