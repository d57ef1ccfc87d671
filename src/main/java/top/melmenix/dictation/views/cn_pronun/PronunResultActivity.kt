/*
 * Shows the result of a pronunciation round for a Chinese homework (homeworkBean) or an English
 * one (enHomeworkBean), and for a live round also hands that result in to the server. The right,
 * wrong, yellow and skipped id lists, together with scores and voiceUrls, drive everything.
 * initView fills the counters, pie chart, sound cue and list adapter. initData marks each word in
 * the adapter data and, unless viewHistory is set, calls submitHomework. A successful hand-in can
 * arm a retry button whose click stores the returned words in MMKV as a wrong-word homework and
 * opens a preview screen, and English hand-ins also upload syllableList.
 */
package top.melmenix.dictation.views.cn_pronun

import android.content.Intent
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import navigation.ActivityUtils
import app.network.getApi
import app.storage.SpConstants
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationResultPronunBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnHandinParams
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnSubmitHomeworkBean
import top.melmenix.dictation.models.EnHandinParams
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnSubmitHomeworkBean
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.SyllablItem
import top.melmenix.dictation.models.UpdateDictLogEvent
import top.melmenix.dictation.models.UploadEnSyllablesBean
import top.melmenix.dictation.models.UploadEnSyllablesParams
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.cn.CnPreviewCustomHomeworkActivity
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.common.extension.dp

/**
 * The four id lists are only read in this class, so the counters, pie chart, word marks and
 * hand-in request all reflect the same sets.
 */
class PronunResultActivity : SimpleActivity() {

    /**
     * Created only when the pie chart branch runs (dictType 2 or 3) and released in onDestroy; it
     * stays null otherwise, so the release is skipped.
     */
    private var soundPool: SoundPool? = null
    /**
     * Holds a sample id returned by SoundPool.load. Only one of the two ids is set per screen,
     * chosen by the 60 percent threshold, and playback goes through the load-complete listener
     * rather than through these fields.
     */
    private var successSoundId = 0
    private var failSoundId = 0
    /**
     * Set to true in initView when enHomeworkBean is present. It picks the retry button background
     * and lets goToPreviewHomework choose the English or Chinese preview screen.
     */
    var isEnglish = false

    @ArgName
    private var enHomeworkBean: EnHwDetailBean? = null
    private var cnAdapter: CnSelectWordAndWordsAdapter? = null
    private var enAdapter: EnDefaultSelectWordAdapter? = null

    @ArgName
    private var homeworkBean: CnHwDetailBean? = null
    private var adapter: BaseAdapter? = null

    @ArgName
    private var isTest = false

    /**
     * Backing field for binding, assigned in createContentView.
     */
    private var _binding: ActDictationResultPronunBinding? = null

    // Only valid between createContentView and destruction of the view
    val binding: ActDictationResultPronunBinding
        get() = _binding!!

    @ArgName
    private var secs: Long? = null

    @ArgName
    private var syllableList: java.util.ArrayList<SyllablItem>? = null


    /**
     * Inflates without attaching to parent and keeps the binding, so later callbacks reach their
     * views through binding.
     */
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActDictationResultPronunBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dictation_result_pronun

    /**
     * 界面是否是从历史数据查看进入
     */
    @ArgName
    private var viewHistory = false

    /**
     * Ids graded right. In initData, any word id that is absent from both this list and
     * yellowIdList is marked as an error, so skipped ids also show as errors in the list.
     */
    @ArgName
    private val rightIdList = ArrayList<Int>()

    @ArgName
    private var errorIdList = ArrayList<Int>()


    /**
     * Ids in this list get peekAnswer set instead of an error flag, and their error field is left
     * as it was.
     */
    @ArgName
    private var yellowIdList = ArrayList<Int>()


    @ArgName
    private val skipIdList = ArrayList<Int>()

    /**
     * Keyed by item id like the id lists. It is passed unchanged into both hand-in requests, as is
     * voiceUrls.
     */
    @ArgName
    val scores = HashMap<Int, Int>()

    @ArgName
    val voiceUrls = HashMap<Int, String>()

    /**
     * Defaults to 2, but initView replaces it with the homework's dict_type, or 1 when that is
     * null. A value of 2 enables the four counters, and 2 or 3 enables the pie chart.
     */
    private var dictType = 2

    /**
     * Copies the grading onto the adapter's word items and pushes them to whichever adapter
     * initView created. The safe calls skip the update when that adapter is null.
     */
    override fun initData() {
        logE("initData errorIdList $errorIdList")
        val cnBean = homeworkBean
        if (cnBean != null) {
            val adapterData = cnBean.createHwDetailAdapterData()
            for (item in adapterData) {
                (item as CnLessonModel).subItems?.forEach { model ->
                    if ((model.words?.size ?: 0) > 0) {
                        model.words?.forEach { word ->
                            if (yellowIdList.contains(word.id)) {
                                word.peekAnswer = true
                            } else {
                                word.error = !rightIdList.contains(word.id)
                            }

                            word.words?.forEach { innerWord ->
                                if (yellowIdList.contains(innerWord.id)) {
                                    innerWord.peekAnswer = true
                                } else {
                                    innerWord.error = !rightIdList.contains(innerWord.id)
                                }
                            }
                        }
                    } else {
                        model.words?.forEach { word ->
                            if (yellowIdList.contains(word.id)) {
                                word.peekAnswer = true
                            } else {
                                word.error = !rightIdList.contains(word.id)
                            }
                        }
                    }
                }
            }
            cnAdapter?.setNewData(adapterData)
            cnAdapter?.expandAll(0, false, false)
        } else {
            enHomeworkBean?.let {
                val adapterData = it.createHwDetailAdapterData()
                for (item in adapterData) {
                    (item as EnLessonModel).subItems?.forEach { model ->
                        model.words?.forEach { word ->
                            if (yellowIdList.contains(word.id)) {
                                word.peekAnswer = true
                            } else {
                                word.error = !rightIdList.contains(word.id)
                            }

                        }
                    }
                }
                enAdapter?.setNewData(adapterData)
                enAdapter?.expandAll(0, false, false)
            }
        }
        // History views only display stored results; every other entry hands the result in from
        // here.
        if (!viewHistory) {
            submitHomework()

        }
    }

    private fun submitHomework() {
        // Uses the Chinese id first, then the English one, then 0 when neither bean is present.
        val questionSetId = homeworkBean?.id ?: (enHomeworkBean?.id ?: 0L)
        // secs holds milliseconds here, so 95500 becomes 95 seconds with the remainder truncated;
        // a null secs stays null.
        val duration: Int? = secs?.let { (it / 1000).toInt() }
        if (homeworkBean != null) {
            // The positional arguments must follow CnHandinParams' constructor order, and the
            // fifth slot is always null here.
            val request = CnHandinParams(
                DictationApplication.uid,
                questionSetId,
                homeworkBean?.total_round,
                homeworkBean?.round_review_id,
                null,
                duration,
                rightIdList,
                errorIdList,
                DictationApplication.childId,
                homeworkBean?.dict_type,
                homeworkBean?.title,
                homeworkBean?.lessons,
                homeworkBean?.plan_id,
                homeworkBean?.haus_id,
                homeworkBean?.day_id,
                yellowIdList,
                skipIdList,
                scores,
                voiceUrls,
                auto_hw_id = homeworkBean?.auto_hw_id,
            )
            // Test rounds are flagged only on the request; the rest of the payload is the same.
            if (isTest) {
                request.is_test = 1
            }
            // Results arrive in onCnSubmitResponse or onCnSubmitError, and removeOnDestroy ties
            // the subscription to this activity.
            getApi().cn_handin(request)
                .withActionLoading()
                .subscribe(::onCnSubmitResponse, ::onCnSubmitError)
                .removeOnDestroy(this)
        } else {
            // Same layout as the Chinese request but without auto_hw_id; it is sent to en_handin2.
            val request = EnHandinParams(
                DictationApplication.uid,
                questionSetId,
                enHomeworkBean?.total_round,
                enHomeworkBean?.round_review_id,
                null,
                duration,
                rightIdList,
                errorIdList,
                DictationApplication.childId,
                enHomeworkBean?.dict_type,
                enHomeworkBean?.title,
                enHomeworkBean?.lessons,
                enHomeworkBean?.plan_id,
                enHomeworkBean?.haus_id,
                enHomeworkBean?.day_id,
                yellowIdList,
                skipIdList,
                scores,
                voiceUrls,
            )
            if (isTest) {
                request.is_test = 1
            }
            getApi().en_handin2(request)
                .withActionLoading()
                .subscribe(::onEnSubmitResponse, ::onEnSubmitError)
                .removeOnDestroy(this)
        }
    }

    /**
     * Posts UpdateDictLogEvent before looking at the data, so listeners are told even when no
     * wrong words come back.
     */
    private fun onCnSubmitResponse(baseResponse: BaseResponse<CnSubmitHomeworkBean>) {
        EventBusHelper.post(UpdateDictLogEvent())
        (baseResponse.data as CnSubmitHomeworkBean?)?.let {
            val words = it.words
            // Only a non-empty word list shows the badge with its count and arms the retry click;
            // otherwise the button state set in initView stays.
            if (words != null && words.size > 0) {
                binding.tvAgain.let { tvAgain ->
                    tvAgain.setGone(true)
                    binding.rtvCount.setGone(true)
                    UnreadMsgUtils.show2(binding.rtvCount, words.size)
                    // Each click rebuilds the homework from the same word list captured here.
                    tvAgain.delayClick { view ->
                        createCnWrongWordHomework(words, this, view)
                    }
                }
            }
        }
    }

    private fun onCnSubmitError(e: Throwable) {
        e.printStackTrace()
        toast("提交失败，请检查网络后重试")
    }

    /**
     * The event carries true here, unlike the Chinese path. After the wrong-word handling, any
     * collected syllables are uploaded.
     */
    private fun onEnSubmitResponse(baseResponse: BaseResponse<EnSubmitHomeworkBean>) {
        val logEvent = UpdateDictLogEvent(true)
        EventBusHelper.post(logEvent)
        (baseResponse.data as EnSubmitHomeworkBean?)?.let {
            val words = it.words
            if (words != null && words.size > 0) {
                binding.tvAgain.let { tvAgain ->
                    tvAgain.setGone(true)
                    binding.rtvCount.setGone(true)
                    UnreadMsgUtils.show2(binding.rtvCount, words.size)
                    tvAgain.delayClick { view ->
                        createEnWrongWordHomework(words, this, view)
                    }
                }
            }
        }
        // The upload runs only after a successful English hand-in and only when syllableList has
        // entries.
        if ((syllableList?.size ?: 0) > 0) {
            getApi().uploadEnSyllables(UploadEnSyllablesParams(DictationApplication.uid, DictationApplication.childId, syllableList))
                .subscribe(::saveSyllableIds, ::onSyllableUploadError)
                .removeOnDestroy(this)
        }
    }

    /**
     * Adds every id from syllableList to the app-wide set and then saves the whole set, so ids
     * from earlier uploads are written again along with the new ones. The response body is not
     * read.
     */
    private fun saveSyllableIds(baseResponse: BaseResponse<UploadEnSyllablesBean>) {
        syllableList?.forEach {
            DictationApplication.uploadedSyllableIds.add(it.id)
        }
        SpConstants.saveSyllableSet(DictationApplication.uploadedSyllableIds)
    }

    /**
     * A failed upload is only logged, and its ids are not added to uploadedSyllableIds.
     */
    private fun onSyllableUploadError(e: Throwable) {
        e.printStackTrace()
    }

    private fun onEnSubmitError(e: Throwable) {
        e.printStackTrace()
        toast("提交失败，请检查网络后重试")
    }

    /**
     * Selects every returned word and wraps them in a single WrongWordContentModel titled with the
     * homework title. It stores that list as JSON under creating_homework_data and navigates only
     * if the MMKV commit reports success.
     */
    private fun createCnWrongWordHomework(words: ArrayList<WordItem>, activity: PronunResultActivity, view: View) {
        val modelList: MutableList<WrongWordContentModel> = ArrayList()
        words.forEach {
            it.select = true
        }
        modelList.add(
            WrongWordContentModel(
                1,
                activity.homeworkBean?.title.toString(),
                words,
                null, true, true, 0, false
            )
        )
        val data = Gson().toJson(modelList)
        if (MMKV.defaultMMKV().putString("creating_homework_data", data).commit()) {
            activity.goToPreviewHomework()
        }
    }

    /**
     * Follows the same steps as the Chinese version, but uses EnWrongWordContentModel, which takes
     * no leading number, and stores under en_creating_homework_data.
     */
    private fun createEnWrongWordHomework(words: ArrayList<EnWordItem>, activity: PronunResultActivity, view: View) {
        val modelList: MutableList<EnWrongWordContentModel> = ArrayList()
        words.forEach {
            it.select = true
        }
        modelList.add(
            EnWrongWordContentModel(
                activity.enHomeworkBean?.title.toString(),
                words,
                null, true, true, 0, false
            )
        )
        val data = Gson().toJson(modelList)
        if (MMKV.defaultMMKV().putString("en_creating_homework_data", data).commit()) {
            activity.goToPreviewHomework()
        }
    }

    /**
     * Test and history screens simply close. A live round instead returns to TabPagesActivity with
     * CLEAR_TOP_UN_CREATE, the same as in onKeyDown.
     */
    override fun initListener() {
        super.initListener()
        binding.ivBack.setOnClickListener {
            if (isTest || viewHistory) {
                ActivityUtils.finish(this)
            } else {
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
            }
        }
    }

    /**
     * Sets up the title, retry button, counters, pie chart, sound and list adapter from the beans
     * and id lists. English is detected here by enHomeworkBean being non-null.
     */
    override fun initView() {
        if (enHomeworkBean != null) {
            isEnglish = true
            binding.tvHomeworkTitle.text = enHomeworkBean?.title
            dictType = enHomeworkBean?.dict_type ?: 1
        } else {
            binding.tvHomeworkTitle.text = homeworkBean?.title
            dictType = homeworkBean?.dict_type ?: 1
        }
        binding.tvAgain.let { tvAgain ->
            tvAgain.setBackgroundResource(if (isEnglish) R.drawable.btn_en_gradient else R.drawable.btn_cn_gradient)
            tvAgain.setGone(false)
            binding.rtvCount.setGone(false)
            // When there are errors, the badge shows the error count until a hand-in response with
            // words replaces it with the returned word count.
            if (errorIdList.size > 0) {
                UnreadMsgUtils.show2(binding.rtvCount, errorIdList.size)
                binding.rtvCount.setGone(false)
            } else {
                tvAgain.setGone(false)
                binding.rtvCount.setGone(false)
            }
        }
        if (dictType == 2) {
            binding.tvRight.text = "正确：${rightIdList.size}"
            binding.tvWrong.text = "错误：${errorIdList.size}"
            binding.tvYellow.text = "普通：${yellowIdList.size}"
            binding.tvSkip.text = "跳过：${skipIdList.size}"
        }


        if (dictType == 2 || dictType == 3) {
            val mPieChart = binding.pieChart1
            mPieChart.description.isEnabled = false
            // Integer percent of right items over all four lists, truncated. Example: 3 right, 1
            // wrong, 1 yellow and 0 skipped give 300 / 5 = 60, which reaches the success threshold
            // below.
            val percent = rightIdList.size * 100 / (rightIdList.size + errorIdList.size + yellowIdList.size + skipIdList.size)
            logE("visionText PronunResultActivity percent $percent")
            soundPool = SoundPool.Builder().build()
            // The listener is set before load, so the clip plays as soon as it finishes loading;
            // status 0 means the load succeeded.
            soundPool?.setOnLoadCompleteListener { pool, sampleId, status ->
                if (status == 0) {
                    pool.play(sampleId, 1f, 1f, 1, 0, 1f)
                }
            }
            // Only one clip is loaded: success3 at 60 percent or more, fail3 below that.
            if (percent >= 60) {
                successSoundId = soundPool?.load(baseContext, R.raw.success3, 1) ?: 0
            } else {
                failSoundId = soundPool?.load(baseContext, R.raw.fail3, 1) ?: 0
            }
            mPieChart.centerText = "$percent%\n正确率"
            //饼状图中间的字体大小
            mPieChart.setCenterTextSize(12f)
            //不显示图例
            mPieChart.legend.isEnabled = false
            mPieChart.setUsePercentValues(true)
            mPieChart.description.isEnabled = false
            //设置中间镂空的半径
            mPieChart.holeRadius = 95f
            // With the hole and the transparent circle both at 95 percent of the radius, the chart
            // draws as a thin ring around the center text.
            mPieChart.setTransparentCircleRadius(95f)
            // 传入数据，并绘制视图
            mPieChart.data = createPieChartData()
        }
        (binding.rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvHomework.layoutManager = LinearLayoutManager(this)
        // The Chinese adapter wins when both beans exist; the English adapter is built only when
        // homeworkBean is null.
        homeworkBean?.let {
            cnAdapter = CnSelectWordAndWordsAdapter(this, supportFragmentManager, CnSelectWordAndWordsAdapter.HomeworkType.RESULT_ONLY_VIEW, null)
            val footerView = View(this)
            // An empty 300 dp footer adds space after the last item.
            footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300.dp)
            cnAdapter?.addFooterView(footerView)
            binding.rvHomework.adapter = cnAdapter
        } ?: kotlin.run {
            enHomeworkBean?.let {
                enAdapter = EnDefaultSelectWordAdapter(this, supportFragmentManager, EnDefaultSelectWordAdapter.HomeworkType.RESULT_ONLY_VIEW, null)
                val footerView = View(this)
                footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300.dp)
                enAdapter?.addFooterView(footerView)
                binding.rvHomework.adapter = enAdapter
            }
        }
        showTime()
        
    }

    /**
     * Builds a Date from secs as a millisecond offset, or 0 when secs is null, and formats it with
     * the minutes-seconds pattern from TimeUtils.
     */
    private fun showTime() {
        TimeUtils.getDataFormatMinsSecs().let {
            val date = Date(secs ?: 0)
            binding.tvSecs.text = it.format(date)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the SoundPool and its loaded clip; soundPool is null when the chart branch never
        // ran.
        soundPool?.release()
    }
    
    override fun initImmersionBar() {
        immersionBar?.apply {
            statusBarDarkFont(true)
            navigationBarColorInt(0)
            fitsSystemWindows(false)
        }
            ?.init()
    }


    /**
     * 创建饼图数据
     *
     * @return 饼图
     */
    private fun createPieChartData(): PieData {
        // The slice order (right, error, yellow, skip) must match the color order set below.
        val entries: MutableList<PieEntry> = ArrayList()
        entries.add(PieEntry(rightIdList.size.toFloat(), ""))
        entries.add(PieEntry(errorIdList.size.toFloat(), ""))
        entries.add(PieEntry(yellowIdList.size.toFloat(), ""))
        entries.add(PieEntry(skipIdList.size.toFloat(), ""))

        val dataSet = PieDataSet(
            entries, ""
        ).apply {
            // White marks the skipped slice.
            setColors(
                ContextCompat.getColor(baseContext, R.color.word_right_color),
                ContextCompat.getColor(baseContext, R.color.word_error_color),
                ContextCompat.getColor(baseContext, R.color.word_warning_color),
                Color.WHITE
            )
            sliceSpace = 2F
            valueTextColor = Color.WHITE
            setDrawValues(false) //不显示每块具体的值
            valueTextSize = 12f
        }
        // Values are hidden on both the data set and the data, so only the slice sizes and the
        // center text show.
        val data = PieData(dataSet)
        data.setValueFormatter(PercentFormatter())
        data.setDrawValues(false)//不显示具体的值
        return data
    }

    /**
     * In test or history mode every key, not just back, finishes the activity and then falls
     * through to the default handling. In a live round only back is intercepted: it opens
     * TabPagesActivity and returns true.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (isTest || viewHistory) {
            ActivityUtils.finish(this)
            super.onKeyDown(keyCode, event)
        } else {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                    true
                }
                else -> super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Both branches pass the same bundle (the activity's title, isReview true and dictType); only
     * the target screen differs.
     */
    private fun goToPreviewHomework() {
        if (isEnglish) {
            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
            flag.bundle = bundleOf(
                "subjectTitle" to title,
                "isReview" to true,
                "dictType" to dictType,
            )
            go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
        } else {
            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
            flag.bundle = bundleOf(
                "subjectTitle" to title,
                "isReview" to true,
                "dictType" to dictType,
            )
            go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)
        }
    }
}
