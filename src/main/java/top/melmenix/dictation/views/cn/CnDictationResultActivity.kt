/*
 * Shows the result of a finished dictation round for either a Chinese homework (homeworkBean) or
 * an English one (enHomeworkBean), and hands that result in to the server unless the screen is
 * only viewing history. initView picks the mode, title and summary style (pie chart or coloured
 * right/wrong counts) and builds the matching adapter. initData marks every word, fills that
 * adapter and then submits. The right, error and timeout id lists drive the word marks, the
 * counts, the pie slices and the hand-in request alike. A server reply with wrong words turns on a
 * retry button, which saves those words to MMKV and opens a preview screen. The result area can
 * also be drawn to a bitmap and saved or shared.
 */
package top.melmenix.dictation.views.cn

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet

import com.github.mikephil.charting.data.PieEntry
import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import com.github.mikephil.charting.formatter.PercentFormatter

import com.hjq.permissions.XXPermissions

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import navigation.ActivityUtils

import app.network.getApi

import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationResultPinziBinding
import top.melmenix.dictation.models.CnHandinParams
import top.melmenix.dictation.models.CnHandwriteWrongItem
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.EnHandinParams
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.UpdateDictLogEvent
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

/**
 * Whenever homeworkBean is set, the Chinese path is taken and enHomeworkBean is ignored, in view
 * setup, data, file names and hand-in alike.
 */
class CnDictationResultActivity : SimpleActivity() {
    /**
     * Backing field for the view binding, set in createContentView; binding throws if it is read
     * while this is still null.
     */
    private var _binding: ActDictationResultPinziBinding? = null

    val binding: ActDictationResultPinziBinding
        get() = _binding!!

    @ArgName
    private var homeworkBean: CnHwDetailBean? = null
    @ArgName
    private var enHomeworkBean: EnHwDetailBean? = null
    @ArgName
    private var isTest: Boolean = false
    /**
     * Elapsed time in milliseconds. updateTimeView formats it as a Date, and submitHomework
     * divides it by 1000.
     */
    @ArgName
    private var secs: Long? = null
    @ArgName
    private var viewHistory: Boolean = false
    /**
     * Ids of words that ran out of time. They are marked peekAnswer rather than right or wrong,
     * counted as timeouts, and copied into peekIdList in initView.
     */
    @ArgName
    private var timeoutIdList = ArrayList<Int>()

    /**
     * A word that did not time out is marked wrong unless its id is in this list.
     */
    @ArgName
    private val rightIdList = ArrayList<Int>()
    /**
     * Sent to the server as the peeked ids. Besides its passed-in content, it also receives every
     * timed-out id in initView.
     */
    @ArgName
    private val peekIdList = ArrayList<Int>()
    /**
     * Replaced in initView by the bean's dict_type, or by 1 when that is null. It selects the
     * title, the summary style and the handwriting extras (value 4).
     */
    @ArgName    //听写类型
    private var dictType: Int = 1
    /**
     * lateinit, so the log line in initData throws if no value was supplied before it runs.
     */
    @ArgName
    private lateinit var errorIdList: ArrayList<Int>
    /**
     * Only its handWrongList is read, and only for a Chinese hand-in with dictType 4.
     */
    @ArgName
    private var handwriteWrongItem: CnHandwriteWrongItem? = null

    /**
     * True only when initView finds enHomeworkBean. It chooses the background, the button style
     * and which preview screen goToPreviewHomework opens.
     */
    var isEnMode = false

    /**
     * Created in initView. initData reaches these adapters through safe calls, so its data is
     * dropped if an adapter does not exist yet.
     */
    var cnAdapter: CnSelectWordAndWordsAdapter? = null
    var enAdapter: EnDefaultSelectWordAdapter? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActDictationResultPinziBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_dictation_result_pinzi

    override fun initData() {
        logE("initData errorIdList $errorIdList")
        // Marks each word. A timed-out id gets peekAnswer and keeps its old error value; any other
        // id gets error = not in rightIdList. Example: timeout [5], right [3] gives 5 peeked, 3
        // right, 7 wrong.
        if (homeworkBean != null) {
            val adapterData = homeworkBean!!.createHwDetailAdapterData()
            adapterData.forEach {
                (it as CnLessonModel).subItems?.forEach { lineModel ->
                    if ((lineModel.words?.size ?: 0) > 0) {
                        lineModel.words?.forEach { word1 ->
                            if (timeoutIdList.contains(word1.id)) {
                                word1.peekAnswer = true
                            } else {
                                word1.error = !rightIdList.contains(word1.id)
                            }

                            word1.words?.forEach { word2 ->
                                if (timeoutIdList.contains(word2.id)) {
                                    word2.peekAnswer = true
                                } else {
                                    word2.error = !rightIdList.contains(word2.id)
                                }
                            }

                        }
                    } else {
                        lineModel.words?.forEach { word1 ->
                            if (timeoutIdList.contains(word1.id)) {
                                word1.peekAnswer = true
                            } else {
                                word1.error = !rightIdList.contains(word1.id)
                            }
                        }
                    }
                }
            }
            cnAdapter?.setNewData(adapterData)
            cnAdapter?.expandAll(0, false, false)
        } else if (enHomeworkBean != null) {
            val adapterData = enHomeworkBean!!.createHwDetailAdapterData()
            adapterData.forEach {
                (it as EnLessonModel).subItems?.forEach { lineModel ->
                    lineModel.words?.forEach { word1 ->
                        if (timeoutIdList.contains(word1.id)) {
                            word1.peekAnswer = true
                            // Returns only from the lambda for this word, so a timed-out word
                            // skips the error assignment, matching the if/else in the Chinese
                            // branch.
                            return@forEach
                        }
                        word1.error = !rightIdList.contains(word1.id)
                    }
                }
            }
            enAdapter?.setNewData(adapterData)
            enAdapter?.expandAll(0, false, false)
        }
        // A history view shows the marks but never submits again.
        if (!viewHistory) {
            submitHomework()
        }
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        // Test runs and history views just close. A live round instead jumps back to
        // TabPagesActivity with the clear-top flag and an empty bundle, the same as the back key.
        binding.ivLeft.setOnClickListener {
            if (isTest || viewHistory) {
                ActivityUtils.finish(this)
            } else {
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
            }
        }

        binding.tvSave.delayClick {
            // From API 29 the image is saved with no permission request. Below that,
            // WRITE_EXTERNAL_STORAGE is requested first and the save happens in
            // onSavePermissionResult.
            if (Build.VERSION.SDK_INT >= 29) {
                saveResultImage()
            } else {
                XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .request(this::onSavePermissionResult)
            }
        }
        binding.tvShare.delayClick {
            showActionLoading()
            // lifecycleScope runs on the main thread, so the view is drawn there. Only the album
            // write moves to IO, and the result comes back to build the share intent.
            lifecycleScope.launch {
                val bitmap = Bitmap.createBitmap(
                    binding.clContent.width,
                    binding.clContent.height,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                binding.clContent.draw(canvas)
                // The name is "result" plus the homework id of whichever mode is active, plus
                // ".jpg".
                val fileName =
                    "result${if (enHomeworkBean != null) enHomeworkBean?.id else homeworkBean?.id}.jpg"
                val uri = withContext(Dispatchers.IO) {
                    bitmap.saveToAlbum(App.instance, fileName, null, 80)
                }

                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "image/*"
                intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                // Assigning flags here replaces FLAG_ACTIVITY_NO_HISTORY, so on Android 7.0 and
                // later the intent ends up carrying only the read-URI grant.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //大于7.0使用此方法
                    try {
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    } catch (e: Exception) {
                        intent.putExtra(Intent.EXTRA_STREAM, uri)
                    }
                } else {
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                }
                startActivity(Intent.createChooser(intent, "选择分享应用"))
                // Loading ends only after the chooser has been started.
                hideActionLoading()
            }
        }
    }

    private fun saveResultImage() {
        showActionLoading()
        // The whole block, bitmap drawing included, runs on Dispatchers.IO. Every UI call switches
        // back to Main first.
        lifecycleScope.launch(Dispatchers.IO) {
            // The bitmap matches clContent's current laid-out size, so it captures what is on
            // screen, with the recycler at its present height.
            val bitmap = Bitmap.createBitmap(
                binding.clContent.width,
                binding.clContent.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.clContent.draw(canvas)
            val fileName =
                "result${if (enHomeworkBean != null) enHomeworkBean?.id else homeworkBean?.id}.jpg"
            // A URI back shows the success toast; without one the failure toast shows. The
            // loading state ends either way.
            bitmap.saveToAlbum(App.instance, fileName, null, 80)?.also {
                withContext(Dispatchers.Main) {
                    hideActionLoading()
                    toast("保存成功，请到相册中查看")
                }

            } ?: withContext(Dispatchers.Main) {
                hideActionLoading()
                toast("保存失败")
            }
        }
    }

    /**
     * Only the granted flag matters; the list of permissions is not read.
     */
    private fun onSavePermissionResult(permissions: List<String>, granted: Boolean) {
        if (granted) {
            saveResultImage()
        } else {
            toast("请在设置中授予SD卡写入权限")
        }
    }

    override fun initView() {
        // English mode swaps in its own background and avatar. The Chinese look comes from the
        // layout itself.
        if (enHomeworkBean != null) {
            isEnMode = true
            binding.tvHomeworkTitle.text = enHomeworkBean?.title
            dictType = enHomeworkBean?.dict_type ?: 1
            binding.clContent.setBackgroundResource(R.mipmap.bg_en_dictation_homework)
            binding.ivAvatar.setImageResource(R.mipmap.dictation_result_en_avatar)
        } else {
            binding.tvHomeworkTitle.text = homeworkBean?.title
            dictType = homeworkBean?.dict_type ?: 1
        }
        binding.tvAgain.setBackgroundResource(
            if (isEnMode) R.drawable.btn_en_gradient else R.drawable.btn_cn_gradient
        )
        // Both views start with setGone(false). submitHomework switches them to setGone(true) when
        // the server returns wrong words.
        binding.tvAgain.setGone(false)
        binding.rtvCount.setGone(false)
        updateTitleByDictType()
        // Timed-out ids are reported to the server as peeked as well.
        peekIdList.addAll(timeoutIdList)
        // 拼字、手写、单词配对只显示正确与错误个数，其余显示饼图
        if (dictType != 1 && dictType != 4 && dictType != 8) {
            binding.llBottom.setGone(false)
            binding.llBingo.setGone(true)
            binding.rtvRight.text = "正确：${rightIdList.size}"
            binding.rtvWrong.text = "错误：${errorIdList.size}"
            binding.rtvTimeout.text = "超时：${timeoutIdList.size}"
            binding.pieChart1.apply {
                description.setEnabled(false)
                // The rate is integer maths on counts times 100. Example: 6 right, 3 wrong, 1
                // timeout gives 600 / 10 = 60, shown as "60%". Two of three right gives 66, since
                // the remainder is dropped.
                val allSize = rightIdList.size * 100
                centerText =
                    (allSize / (rightIdList.size + errorIdList.size + timeoutIdList.size)).toString() + "%\n正确率"
                setCenterTextSize(12f)
                legend.setEnabled(false)
                // Slice values become percentages, but createPieData turns value drawing off, so
                // only the centre text shows a number.
                setUsePercentValues(true)
                description.setEnabled(false)
                holeRadius = 45f
                transparentCircleRadius = 50f
                data = createPieData()
            }
        } else {
            binding.llBottom.setGone(true)
            binding.llBingo.setGone(false)
            // Builds the text "正确<n>个，错误<m>个" with only the two numbers coloured. Example: n = 12
            // colours indexes 2 to 4. The text then has length 8, so the wrong count's span starts
            // at 8.
            val sb1 = SpannableStringBuilder("正确")
            val rightN = rightIdList.size.toString()
            var startIndex = sb1.length
            sb1.append("${rightN}个，错误")
            var color = ContextCompat.getColor(baseContext, R.color.word_right_color)
            sb1.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                rightN.length + startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val wrongN = errorIdList.size.toString()
            startIndex = sb1.length
            sb1.append("$wrongN" + "个")
            color = ContextCompat.getColor(baseContext, R.color.word_error_color)
            sb1.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                wrongN.length + startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvResult.text = sb1
        }
        (binding.rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvHomework.layoutManager = LinearLayoutManager(this)
        val footerV = View(this)
        // A blank 150dp footer adds empty space after the last item.
        footerV.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150.dp)
        if (homeworkBean != null) {
            cnAdapter = CnSelectWordAndWordsAdapter(
                    this@CnDictationResultActivity,
                    supportFragmentManager,
                    CnSelectWordAndWordsAdapter.HomeworkType.RESULT_ONLY_VIEW,
                    null
            )
            // Handwriting rounds (type 4) also show the written stroke paths.
            if (dictType == 4) {
                cnAdapter?.showHandwritePath(true)
            }
            binding.rvHomework.adapter = cnAdapter
            cnAdapter?.addFooterView(footerV)
        } else if (enHomeworkBean != null) {
            enAdapter = EnDefaultSelectWordAdapter(
                this,
                supportFragmentManager,
                EnDefaultSelectWordAdapter.HomeworkType.RESULT_ONLY_VIEW,
                null
            )
            binding.rvHomework.adapter = enAdapter
            enAdapter?.addFooterView(footerV)
        }
        updateTimeView()
    }

    /**
     * The millisecond count is used as a Date and formatted with the minutes-seconds pattern from
     * TimeUtils. A null value shows as zero.
     */
    private fun updateTimeView() {
        val format = TimeUtils.getDataFormatMinsSecs()
        binding.tvSecs.text = format.format(Date(secs ?: 0))
    }

    private fun submitHomework() {// 提交作业
        // Uses the Chinese id, then the English id, then 0.
        val id = homeworkBean?.id ?: enHomeworkBean?.id ?: 0L
        // Converts milliseconds to whole seconds, dropping the remainder (95400 becomes 95). A
        // null secs stays null.
        val secs = (secs?.div(1000))?.toInt()
        if (homeworkBean != null) {
            val enSubmitHomework = CnHandinParams(
                    DictationApplication.uid, id, homeworkBean!!.total_round,
                    homeworkBean!!.round_review_id, null, secs, rightIdList, errorIdList,
                    DictationApplication.childId, homeworkBean!!.dict_type, homeworkBean!!.title,
                    homeworkBean!!.lessons, homeworkBean!!.plan_id, homeworkBean!!.haus_id,
                    homeworkBean!!.day_id, peekIdList,
                    auto_hw_id = homeworkBean!!.auto_hw_id
            )
            // Test runs are flagged with is_test = 1.
            if (isTest) {
                enSubmitHomework.is_test = 1
            }
            if (dictType == 4) {
                enSubmitHomework.hand_wrongs = handwriteWrongItem?.handWrongList
            }
            // On success it posts UpdateDictLogEvent and, if the reply lists wrong words, shows
            // their count on rtvCount and wires the retry button.
            getApi().cn_handin(enSubmitHomework).withActionLoading().subscribe({
                EventBusHelper.post(UpdateDictLogEvent())
                it.data?.apply {
                    if (words != null && words.size > 0) {
                        binding.tvAgain.setGone(true)
                        binding.rtvCount.setGone(true)
                        UnreadMsgUtils.show2(binding.rtvCount, words.size)
                        binding.tvAgain.delayClick {
                            // Every returned word is marked selected and wrapped in one
                            // WrongWordContentModel titled with the homework title.
                            val tempList = ArrayList<WrongWordContentModel>().apply {
                                words.forEach { it.select = true }
                                add(
                                    WrongWordContentModel(
                                        1,
                                        homeworkBean?.title.toString(),
                                        words,
                                        null,
                                        true,
                                        true,
                                        0,
                                        false
                                    )
                                )
                            }
                            val jsonStr = Gson().toJson(tempList)
                            // commit() writes synchronously, and the preview opens only when it
                            // reports success. The preview screen is expected to read this key.
                            if (MMKV.defaultMMKV().putString(
                                    "creating_homework_data",
                                    jsonStr
                                )
                                    .commit()
                            ) {
                                goToPreviewHomework()
                            }
                        }
                    }
                }

            }, {
                it.printStackTrace()
                // The Chinese hand-in shows a network toast on failure; the English one below only
                // prints the stack trace.
                toast("提交失败，请检查网络")
            }).removeOnDestroy(this)
        } else {
            // Reads the English bean through safe calls, so any missing field is sent as null.
            val enSubmitHomework = EnHandinParams(
                DictationApplication.uid, id, enHomeworkBean?.total_round,
                enHomeworkBean?.round_review_id, null, secs, rightIdList, errorIdList, DictationApplication.childId,
                enHomeworkBean?.dict_type, enHomeworkBean?.title, enHomeworkBean?.lessons, enHomeworkBean?.plan_id,
                enHomeworkBean?.haus_id, enHomeworkBean?.day_id, peekIdList
            )
            if (isTest) {
                enSubmitHomework.is_test = 1
            }
            getApi().en_handin2(enSubmitHomework).withActionLoading().subscribe({
                // Passes true, unlike the Chinese path, which posts the event with no argument.
                EventBusHelper.post(UpdateDictLogEvent(true))
                it.data?.apply {
                    if (words != null && words.size > 0) {
                        binding.tvAgain.setGone(true)
                        binding.rtvCount.setGone(true)
                        UnreadMsgUtils.show2(binding.rtvCount, words.size)
                        binding.tvAgain.delayClick {
                            val tempList = ArrayList<EnWrongWordContentModel>().apply {
                                words.forEach { it.select = true }
                                add(
                                    EnWrongWordContentModel(
                                        enHomeworkBean?.title.toString(),
                                        words,
                                        null,
                                        true,
                                        true,
                                        0,
                                        false
                                    )
                                )
                            }
                            val jsonStr = Gson().toJson(tempList)
                            // Same retry flow as the Chinese path, but stored under its own key
                            // with the English model.
                            if (MMKV.defaultMMKV().putString(
                                    "en_creating_homework_data",
                                    jsonStr
                                )
                                    .commit()
                            ) {
                                goToPreviewHomework()
                            }
                        }
                    }
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * Both branches send the same bundle. subjectTitle is the activity's window title, not the
     * homework title shown on screen.
     */
    fun goToPreviewHomework() {
        if (isEnMode) {
            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
            flag.bundle = bundleOf(
                    "subjectTitle" to title,
                    "isReview" to true,
                    "dictType" to dictType
            )
            go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
        } else {
            val flag = ActivityFlag.CLEAR_TOP_UN_CREATE
            flag.bundle = bundleOf(
                    "subjectTitle" to title,
                    "isReview" to true,
                    "dictType" to dictType
            )
            go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)

        }
    }

    /**
     * Values not listed (6, 7, or anything above 8) leave the title text as it already is.
     */
    fun updateTitleByDictType() {
        when (dictType) {
            0 -> binding.tvTitle.text = "默写报听结果"
            2 -> {
                binding.tvTitle.text = "发音训练结果"
            }
            4 -> {
                binding.tvTitle.text = "手写结果"
            }
            5 -> {
                binding.tvTitle.text = "练字结果"
            }
            3 -> {
                binding.tvTitle.text = "无限Bingo结果"
            }
            1 -> {
                binding.tvTitle.text = "拼字游戏结果"
            }
            8 -> {
                binding.tvTitle.text = "单词配对游戏结果"
            }
        }
    }

    /**
     * Back mirrors the ivLeft button and returns true, so the default back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isTest || viewHistory) {
                ActivityUtils.finish(this)
            } else {
                go2Next(
                    TabPagesActivity::class.java,
                    ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                )
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Three slices in the order right, error, timeout. The colour list follows the same order, so
     * reordering one means reordering the other.
     */
    fun createPieData(): PieData {
        val entries = ArrayList<PieEntry>()
        entries.add(PieEntry(rightIdList.size.toFloat(), ""))
        entries.add(PieEntry(errorIdList.size.toFloat(), ""))
        entries.add(PieEntry(timeoutIdList.size.toFloat(), ""))
        // The slice labels and the set label are empty, and initView turns off the legend, so the
        // slices carry no text.
        val pieDataSet =
            PieDataSet(entries, "").apply {
                setColors(
                    ContextCompat.getColor(
                        baseContext,
                        R.color.word_right_color
                    ),
                    ContextCompat.getColor(baseContext, R.color.word_error_color),
                    Color.parseColor("#F0FDBB59")
                )
                setSliceSpace(2f)
                setValueTextColor(-1)
                setValueTextSize(12f)
            }

        return PieData(pieDataSet).apply {
            setValueFormatter(PercentFormatter())
            // Values stay hidden, so the percent formatter only takes effect if drawing is turned
            // back on.
            setDrawValues(false)
        }
    }

}
