/*
 * Shows the words of one lesson item as a selectable, expandable list grouped by lesson, and sends
 * the selection to a practice mode. initView sets up the adapter and calls updateData, which
 * rebuilds the rows from lessonItem's lines. The adapter reports selection counts back into
 * selectCount, and the select-all toggle rebuilds the rows with every word's select flag set the
 * same way. Tapping start applies user-tier limits, then a choice dialog routes to toHomework (two
 * server requests, then a practice screen picked by type), createCopybook, or startMemorizeWords.
 * startMemorizeWords first makes sure the alphabet sounds of the chosen voice source are on disk,
 * and the download code shares downloadTimes and count across calls and re-enters toRecite when a
 * round finishes.
 */
package top.melmenix.dictation.views.roaming.activity

import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.liulishuo.filedownloader.BaseDownloadTask as DownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy
import java.io.File
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.ads.ADLoad
import top.melmenix.dictation.apiservices.apiClient
import app.storage.SpConstants
import top.melmenix.dictation.databinding.ActStudyLessonBinding
import app.media.ListSplitUtils
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnGroupWords
import top.melmenix.dictation.models.EnHwBean
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.EnHwParams
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnReviewWordsBean
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import listener.OnPositionChanged
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.en.EnCopybookSettingActivity
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.en.EnDictationBingoActivity
import top.melmenix.dictation.views.en.EnDictationPairGameActivity
import top.melmenix.dictation.views.en.EnDictationPinziActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog

class EnStudyCustomActivity : SimpleActivity() {
    private var reviewWordsBean: EnReviewWordsBean? = null
    @ArgName
    private var bookItem: VelraRelItem? = null
    @ArgName
    private var lessonItem: EnLessonItem2? = null

    /**
     * Holds the same EnWordItem objects that updateDataScource passes to the adapter models, so
     * startMemorizeWords can filter it by select; its title also names the screen, the homework
     * and the copybook.
     */
    private val groupWords = EnGroupWords()
    private val allList = ArrayList<MultiItemEntity>()
    private lateinit var homeworkAdapter: EnCustomWordsAdapter

    private var selectAll = false
    /**
     * Number of selected words; set to 0 or to the full word count on each rebuild, then kept
     * current by the adapter's selected-count listener. The start button's limits are checked
     * against it.
     */
    private var selectCount = 0

    private var hasCache = false //是否有缓存

    /**
     * Counts download rounds for the alphabet voices; capped at 3 in downloadEnAlphabetVoices and
     * reset to 0 when toRecite finds the files ready.
     */
    private var downloadTimes = 0 //下载次数

    /**
     * Finish callbacks seen in the current download round; reset to 0 at the start of each round
     * and compared with 26.
     */
    private var count = 0

    private var _binding: ActStudyLessonBinding? = null
    override fun getLayoutId(): Int = R.layout.act_study_lesson
    /**
     * Non-null only after createContentView has inflated the layout, so it must not be read before
     * that.
     */
    val binding: ActStudyLessonBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActStudyLessonBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun initData() {
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)
                ?.statusBarColorInt(0)
                ?.fitsSystemWindows(false)
                ?.init()
    }


    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            back2Pre()
        }
        binding.tvStart.delayClick {
            // Stops early when nothing is selected, so none of the dialogs below opens for an
            // empty choice.
            if (selectCount == 0) {
                toast("请选择需要复习的字词")
                return@delayClick
            }
            val curUser = DictationApplication.curUser
            // Limits for a logged-in non-VIP user: more than 30 words is refused, and otherwise
            // the free-dictation allowance decides. With no logged-in user these checks are
            // skipped.
            if (curUser != null && !curUser.isVip()) {
                if (selectCount > 30) {
                    showBottomTipsView("普通用户最多选择30个生字词!", R.mipmap.ic_tips, 90.dp, 3000L)
                    //判断PopupCoupon优惠券
                    if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean?.coupon_id == 8) {
                        // Shown on top of the tip only when the free-dictation flag is set and the
                        // popup coupon id is 8; the tap is refused either way.
                        FreeDictTimesDialog(
                            baseContext,
                            packageName
                        ) {
                            logE("visionText backInt2 $it")
                        }.show(supportFragmentManager, "")
                    }
                    return@delayClick
                } else {
                    // No dictations left: the free-times dialog is shown and the tap is refused.
                    if (DictationApplication.dictRemainTimes <= 0) {
                        FreeDictTimesDialog(
                            baseContext,
                            packageName
                        ) {
                            logE("visionText backInt2 $it")
                        }.show(supportFragmentManager, "")
                        return@delayClick
                    }
                    // Warns once when fewer than 10 remain: the flag is cleared before the dialog
                    // shows, so the next tap passes this check. Example: with 5 left and the flag
                    // true, the first tap shows the dialog and the second opens the choice dialog.
                    if (DictationApplication.showFreeDictDialog && DictationApplication.dictRemainTimes < 10) {
                        DictationApplication.showFreeDictDialog = false
                        FreeDictTimesDialog(
                            baseContext,
                            packageName
                        ) {
                            logE("visionText backInt2 $it")
                        }.show(supportFragmentManager, "")
                        return@delayClick
                    }
                }
            }
            // The callback destructures its argument and uses the third component as the chosen
            // method code.
            BottomDictChoiceDialog(
                this,
                supportFragmentManager,
                this,
                null,
                reviewWordsBean,
                true,
                -1,
                "选择学习方法",
                selectCount
            ) { (_, _, it) ->
                val user = DictationApplication.curUser
                // This gate uses isEnVip rather than isVip. Code 2 needs VIP; every other code
                // above 0, including 10 and 11, is limited to 10 words. Example: with 15 selected,
                // code 0 goes through while code 1 or 11 is refused.
                if (user != null && !user.isEnVip()) {
                    if (it == 2) {
                        OpenVipDialog(2).show(supportFragmentManager, "")
                        return@BottomDictChoiceDialog
                    } else {
                        if (it > 0 && selectCount > 10) {
                            showBottomTipsView("VIP功能，普通用户最多选择10个!", R.mipmap.ic_tips, 90.dp, 3000L)
                            if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean?.coupon_id == 8) {
                                FreeDictTimesDialog(
                                    baseContext,
                                    packageName
                                ) {
                                    logE("visionText backInt2 $it")
                                }.show(supportFragmentManager, "")
                            }
                            return@BottomDictChoiceDialog
                        }
                    }
                }
                // Codes 0 to 4 become homework types, 10 builds a copybook and 11 starts reciting;
                // any other code does nothing.
                when (it) {
                    0, 1, 2, 3, 4 -> toHomework(it)
                    10 -> createCopybook()
                    // Passes only the selected words from groupWords.
                    11 -> startMemorizeWords(ArrayList(groupWords.words.filter { w -> w.select }))
                }
            }.show(supportFragmentManager, "")
        }

        // Flips selectAll, swaps the icon, then rebuilds every row so all words become selected or
        // all unselected; earlier individual choices are discarded.
        binding.tvAll.delayClick {
            selectAll = !selectAll
            if (selectAll) {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all_en,
                    0,
                    0,
                    0
                )
            } else {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
            }
            updateDataScource()
        }
   binding.tvShowRecord.delayClick { binding.switchShow.toggle() }
 // Syncs the switch with the stored flag without flipping it; it runs before the listener is
 // attached, so this first setting never reaches the toggle path.
 switchRecordSetting(true)
 // Each user change flips and saves the global flag; the listener ignores the new checked value
 // and reads the flag instead.
 binding.switchShow.setOnCheckedChangeListener { _, _ -> switchRecordSetting() }
    }

    override fun initView() {
        binding.tvStart.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        // The title falls back from the lesson title to the book title to a fixed default.
        groupWords.title = lessonItem?.title ?: bookItem?.title ?: "课程学习"
        binding.tvTitle.text = groupWords.title
        binding.rvHomework.layoutManager = LinearLayoutManager(baseContext)
        homeworkAdapter = EnCustomWordsAdapter(this, supportFragmentManager, false, null)
        binding.rvHomework.adapter = homeworkAdapter
        // Whenever the adapter reports a new count, the activity mirrors it into selectCount and
        // the badge.
        homeworkAdapter.setSelectedCountListener(OnPositionChanged { selectCount ->
                this@EnStudyCustomActivity.selectCount = selectCount
                setSelectCount(selectCount)
        })

        //添加footerView
        val footerView = View(baseContext)
        // A blank 250.dp-high footer adds space below the last row.
        footerView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            250.dp
        )
        homeworkAdapter.addFooterView(footerView)

        // Rows are built only after the adapter and footer are in place, since updateDataScource
        // calls into the adapter.
        updateData()
        binding.rtvCount.setGone(false)
        // The banner is requested only when isCnEnabled is set.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }
    override fun onDestroy() {
        super.onDestroy()
ADLoad.onPause()
    }

    /**
     * 更新数据
     */
    private fun updateData() {
        // Without bookItem the list stays empty, even if lessonItem is present.
        if (bookItem == null) return
        updateDataScource()
    }

    /**
     * 带状态更新数据
     */
    private fun updateDataScource() {
        // Counts and the flat word list are cleared first, so repeated calls, such as each
        // select-all tap, do not add duplicates.
        selectCount = 0
        groupWords.words.clear()
        val data = ArrayList<MultiItemEntity>()
        logE("visionText reviewWordsBean.words ${reviewWordsBean?.words?.size}")
        lessonItem?.lines?.forEach { lesson ->
            lesson.words?.forEach {
                // Copies r and w from the first log entry whose wid matches this word's id into
                // r_t and w_t; a word with no matching entry keeps its current values.
                DictationApplication.wordDictLog?.en_words?.firstOrNull { word ->
                    word.wid == it.id
                }?.apply {
                    it.r_t = r
                    it.w_t = w
                }
                // selectCount ends equal to the total word count when selectAll is on, and 0
                // otherwise.
                if (selectAll) {
                    selectCount++
                }
                it.select = selectAll
                groupWords.words.add(it)
            }
            // The 20-word threshold is tested against this lesson's words only.
            if (lesson.words.size <= 20) {
                val lessonTypeModel = EnCustomWordsTypeModel2(2, lesson.title, 0, true)
                lessonTypeModel.addSubItem(
                    EnCustomWordsModel(
                        lesson.title,
                        lesson.words,
                        true,
                        null,
                        2
                    )
                )
                data.add(lessonTypeModel)
            } else {
                // A long lesson becomes one group row per chunk. If the split gives chunks of 20,
                // 20 and 5 for 45 words, the labels come out as 1-20, 21-40 and 41-45, with group
                // ids 1, 2 and 3.
                val dLists = ListSplitUtils.splitByEachSize(lesson.words, 20)
                val lessonTypeModel = EnCustomWordsTypeModel(2, lesson.title, 0, true)
                // index is the running count of words before the current chunk, so each label
                // gives 1-based positions within the lesson.
                var index = 0
                dLists.forEachIndexed { index2, words ->
                    val group = EnCustomWordsGroupModel(
                        index2 + 1,
                        "${index + 1}-${index + words.size}",
                        1
                    )
                    // The chunk is copied into a new list, but the word objects are the same ones
                    // held in groupWords.words.
                    val newWords = ArrayList<EnWordItem>().apply { addAll(words) }
                    group.addSubItem(
                        EnCustomWordsModel(
                            "${lesson.title} ${index + 1}-${index + words.size}",
                            newWords,
                            true,
                            group.id,
                            2
                        )
                    )
                    lessonTypeModel.addSubItem(group)
                    index += words.size
                }
                data.add(lessonTypeModel)
            }
        }

        // Replaces all rows, expands every group, then pushes selectCount into the adapter and the
        // badge so both agree with the rebuilt select flags.
        homeworkAdapter.setNewData(data)
        homeworkAdapter.expandAll()
        homeworkAdapter.resetSelectedCount(selectCount)
        setSelectCount(selectCount)
    }

    /**
     * Updates the rtvCount badge with count; called from the adapter listener and after each
     * rebuild.
     */
    fun setSelectCount(count: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }



    /**
     * 创建字帖
     */
    private fun createCopybook() {
        val words = ArrayList<EnWord>()
        // Collects the selected words of every word-list row in the adapter, in row order, into
        // one unit with no title.
        homeworkAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                val word = it.wordList?.firstOrNull { word -> word.select }
                if (word != null) {
                    val line = EnWordLineBean(0, it.title, ArrayList())
                    it.wordList?.forEach { word ->
                        if (word.select) {
                            words.add(EnWord(word.id, word.w, word.cn))
                        }
                    }
                }
            }
        }
        val unit = EnUnit(null, words)
        val units = ArrayList<EnUnit>().apply {
            add(unit)
        }
        // Sends the book id and a PDF data object, titled with the book and lesson titles, to the
        // copybook settings screen.
        go2Next(
            EnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.also {
                it.setBundle(
                    bundleOf(
                        "textbookId" to bookItem?.book_id,
                        "fromErrorBookPdfData" to EnPdfData(
                            "${bookItem?.title}－${groupWords.title}", units
                        )
                    )
                )
            }
        )
    }
    /**
     * 切换是否显示记录的设置
     */
    private fun switchRecordSetting(isSet: Boolean = false) {
        // With isSet true the switch is only synced; otherwise the global flag is inverted and
        // saved before the switch is set from it. Setting isChecked to the value the user just
        // chose raises no second change event, so this does not loop.
        if (!isSet) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
        }
        binding.switchShow.isChecked = DictationApplication.showRecordEn
    }
    private fun toHomework(type: Int) {
        // Type 2 also requires VIP here, checked with isVip; a non-VIP user gets the VIP dialog
        // and no request is sent.
        if (type == 2) {
            val curUser = DictationApplication.curUser
            if (curUser != null && !curUser.isVip()) {
                OpenVipDialog(2).show(supportFragmentManager, "")
                return
            }
        }
        // Builds one line per word-list row that has at least one selected word, holding only its
        // selected words and named after the row title. Example: a row with 3 selected words and a
        // row with none give a single line of 3 words.
        val lines = ArrayList<EnWordLineBean>()
        homeworkAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                val word = it.wordList?.firstOrNull { word -> word.select }
                if (word != null) {
                    val line = EnWordLineBean(0, it.title, ArrayList())
                    it.wordList?.forEach { word ->
                        if (word.select) {
                            line.words.add(word)
                        }
                    }
                    lines.add(line)
                }
            }
        }
        // All lines go into one lesson titled with the book and lesson titles joined by a
        // full-width dash.
        val lessons = ArrayList<EnLessonItem2>().apply {
            val newTitle = "${bookItem?.title}－${groupWords.title}"
            add(
                EnLessonItem2(0, newTitle, "", 0, lines)
            )
        }
        // Positional arguments: the homework type is passed as type, the lesson id comes from
        // lessonItem, and the press and book ids fall back to 0 when bookItem is null.
        val enHwParams = EnHwParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            0,
            null,
            0,
            null,
            null,
            0,
            if (type == 8) 2 else 1,
            type,
            bookItem?.type_id,
            bookItem?.press_id ?: 0,
            bookItem?.book_id ?: 0,
            lessonItem?.id,
            0,
            "${bookItem?.title}－${groupWords.title}",
            1,
            lessons,
            0,
            0,
            0,
            1,
            1
        )
        logE("visionText params $enHwParams lessonItem?.id ${lessonItem?.id}")
        // Creates the homework, then fetches its detail in a second request; a failure of the
        // first request is turned into a response with null data.
        val subscribe = apiClient.en_hw(enHwParams).withActionLoading()
            .onErrorReturn {
                BaseResponse<EnHwBean>("0", null, "请求失败请重试")
            }
            .flatMap { enHwBean ->
                if (enHwBean.data?.id != null) {
                    // The remaining dictation count from the server replaces the local value, and
                    // a missing value becomes 0.
                    DictationApplication.dictRemainTimes = enHwBean.data?.dict_remain_times ?: 0
                    //获取作业详情
                    enHwBean.data?.run {
                        // The detail is requested for the id of the new homework.
                        apiClient.enHwDetail2(
                            EnHwDetailParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                id,
                                0,
                                2
                            )
                        )
                    }
                } else {
                    null
                }
            }
            .subscribe({ response ->
                if (response.data == null) {
                    // A detail response with null data sends the user back to the tab pages with
                    // CLEAR_TOP_UN_CREATE.
                    go2Next(
                        TabPagesActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                } else {
                    response.data?.apply {
                        // round_review_id is set to 1 on the detail object before it is bundled
                        // under enHwDetail.
                        round_review_id = 1
                        // Inside apply, type resolves to the detail object's own type member if it
                        // has one, otherwise to the method parameter. 1, 2, 3 and 8 open their own
                        // screens with CAN_BACK, 9 opens nothing, and any other value opens the
                        // standard dictation screen with CAN_CLOSE.
                        when (type) {
                            1 -> {
                                go2Next(
                                    EnDictationPinziActivity::class.java,
                                    ActivityFlag.CAN_BACK.also { it.setBundle(bundleOf("enHwDetail" to this)) }
                                )
                            }
                            2 -> {
                                go2Next(
                                    EnDictationPronunActivity::class.java,
                                    ActivityFlag.CAN_BACK.also { it.setBundle(bundleOf("enHwDetail" to this)) }
                                )
                            }
                            3 -> {
                                go2Next(
                                    EnDictationBingoActivity::class.java,
                                    ActivityFlag.CAN_BACK.also { it.setBundle(bundleOf("enHwDetail" to this)) }
                                )
                            }
                            8 -> {
                                go2Next(
                                    EnDictationPairGameActivity::class.java,
                                    ActivityFlag.CAN_BACK.also { it.setBundle(bundleOf("enHwDetail" to this)) }
                                )
                            }
                            9->{}
                            else -> {
                                go2Next(
                                    EnDictationActivity::class.java,
                                    ActivityFlag.CAN_CLOSE.also { it.setBundle(bundleOf("enHwDetail" to this)) }
                                )
                            }
                        }
                    }
                }
            }, { e ->
                e.printStackTrace()
                // Errors that reach the subscriber also return to the tab pages.
                go2Next(
                    TabPagesActivity::class.java,
                    ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                )
            })
        // The subscription is tied to the activity's destruction.
        subscribe.removeOnDestroy(this)
    }


    /**
     * Skips the voice-source dialog only when the no-reminder flag is set and both voice ids are
     * stored; otherwise it needs a logged-in user, and without one nothing happens.
     */
    private fun startMemorizeWords(words: ArrayList<EnWordItem>) {
        //根据键"select_en_voice_no_reminders"获取保存的布尔值,如果找不到该键,则返回默认值false
        val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        //根据键"en_sound_source_id"和"en_cn_sound_source_id"获取保存的整数值,如果找不到该键,则返回默认值-1
        val sourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        //不再提醒且两个发音来源都已保存过时,直接跳转到"toRecite"方法
        if (noReminders && sourceId != -1 && cnSourceId != -1) {
            toRecite(words)
        } else {
            //判断当前用户是否存在,如果存在则调用"apiClient.voiceList"方法获取语音列表
            if (DictationApplication.curUser != null) {
                // Fetches the voice list with the en_ prefix and type 3; a null list shows nothing
                // and errors are only printed.
                val subscribe = apiClient
                        .voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId, 3)).withActionLoading()
                    //如果获取成功,则将语音列表传递给选择发音来源的对话框并显示
                    .subscribe({
                        val voiceListBean = it.data
                        if (voiceListBean != null) {
                            // The dialog gets the same no-reminder key read above, and the words
                            // are recited after a source is picked.
                            SelectVoicesSourceDialog("开始背单词", "select_en_voice_no_reminders", 2, voiceListBean) {
                                //选择发音来源后开始背单词
                                toRecite(words)
                            }.show(supportFragmentManager, "SelectFollowReadingVoicesDialog")
                        }
                    }, {
                        //订阅异常处理
                        it.printStackTrace()
                    })
                subscribe.removeOnDestroy(this)
            }
        }
    }

/**
 * If the alphabet sound folder of the stored voice source is ready, this opens the recite screen;
 * otherwise it fetches the sound list and downloads it, and the download code calls this method
 * again.
 */
private fun toRecite(words: ArrayList<EnWordItem>) {
// An empty selection does nothing.
if (words.size == 0) {
return
}


// The default here is 0, while startMemorizeWords treats -1 as unset; the id picks both the folder
// and the server request.
val soundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)

// One folder per source id under the app's external music directory; for example, source 7 uses
// en_alphabet_voice_7.
val tempAlphabetVoiceFile = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$soundSourceId")
// Elvis binds tighter than <, so a null file list counts as 0 files; a missing folder, a path that
// is not a folder, or fewer than 26 files all lead to a fresh download.
if (!tempAlphabetVoiceFile.exists() || !tempAlphabetVoiceFile.isDirectory||tempAlphabetVoiceFile.listFiles()?.size ?: 0 <26) {
//临时文件不存在
if (!tempAlphabetVoiceFile.exists()) {
    // Creating the folder can fail; the user is told and nothing is downloaded.
    if (!tempAlphabetVoiceFile.mkdirs()) {
        toast("没有权限，创建临时文件失败")
        return
    }
} else {
    // A partly filled folder is emptied so the new round starts with no files.
    tempAlphabetVoiceFile.listFiles()?.forEach {
        it.delete()
    }
}
            // Loading stays visible through the download; it is hidden on failure, on a null
            // result, or after the 26th finish callback.
            showActionLoading()
//下载字母发音资源
            val subscribe = apiClient
                .enAlphabetVoice(
                    EnAlphabetVoiceParams(
                        DictationApplication.uid,    //uid
                        DictationApplication.childId,                  //child_id
                        soundSourceId
                    )
                ).subscribe({ response ->
                    val result = response.data
                    if (result != null) {
                        // The same folder and words are passed on so the finish callback can
                        // re-enter toRecite.
                        downloadEnAlphabetVoices(tempAlphabetVoiceFile, result, words)
                    } else {
                        hideActionLoading()
                    }
                }, {
                    hideActionLoading()
                    it.printStackTrace()
                })
            subscribe.removeOnDestroy(this)

        } else {
            // Reaching the recite screen resets the round counter.
            downloadTimes = 0
            // The press and book ids are 0, and the words travel wrapped in an EnWordList.
            val bundle = bundleOf(
                "pressId" to 0,
                "bookId" to 0,
                "enWordsItem" to EnWordList(words)
            )
            go2Next(
                ReciteWordsActivity::class.java,
                ActivityFlag.CAN_BACK.also { it.setBundle(bundle) }
            )
        }

    }

    /**
     * 下载字母发音语音包，全部下载完成后开始背单词
     */
    private fun downloadEnAlphabetVoices(
        tempAlphabetVoiceFile: File,
        result: EnAlphabetVoiceBean,
        words: ArrayList<EnWordItem>
    ) {
        // Allows three download rounds. The counter goes back to 0 when that limit is hit, after
        // which the user has to start again, or once the letters are ready.
        if (downloadTimes >= 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            downloadTimes = 0
            return
        }
        downloadTimes++
        count = 0
        val prefix = result.prefix
        // These callbacks do nothing apart from printing errors; progress is tracked by the finish
        // listener below.
        val finalListener = object : FileDownloadListener() {
            override fun warn(task: DownloadTask?) {
            }

            override fun pending(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun progress(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {

            }

            override fun completed(task: DownloadTask?) {
            }

            override fun paused(task: DownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun error(task: DownloadTask?, e: Throwable?) {
                e?.printStackTrace()
            }
        }
        val queueSet = FileDownloadQueueSet(finalListener)
        val taskAlignmentList = ArrayList<DownloadTask>()
        // Each file URL is prefix plus the voice's url; the file is saved in the folder as the
        // voice's l value with .mp3 and tagged with l.
        result.voices.forEach { voiceBean ->
            val localFile = File(tempAlphabetVoiceFile, "${voiceBean.l}.mp3")
            val task =
                FileDownloader.getImpl().create(prefix + voiceBean.url).setPath(localFile.absolutePath).setTag(voiceBean.l)
            taskAlignmentList.add(task)
        }

        // Progress callbacks are turned off, and each task is retried up to 3 times.
        queueSet.disableCallbackProgressTimes()
        queueSet.setAutoRetryTimes(3)
        // The tasks run in parallel rather than one after another.
        queueSet.downloadTogether(taskAlignmentList)
        // Counts task finishes; after 26 it hides loading and calls toRecite, which recounts the
        // files on disk and starts another round if some are still missing.
        queueSet.addTaskFinishListener {
            // Callbacks that arrive after the activity starts finishing are ignored, so no screen
            // is opened from a closing activity.
            if (isFinishing) {
                return@addTaskFinishListener
            }
            count++
            if (count >= 26) {
                hideActionLoading()
                toRecite(words)
            }
        }
        // The queue starts only after its tasks and finish listener are set.
        queueSet.start()
    }
}
