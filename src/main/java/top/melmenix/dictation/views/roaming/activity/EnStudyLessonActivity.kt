/*
 * Shows the words of one textbook lesson as a selectable, expandable list, and lets the user
 * either start a study mode or create and share homework from the selection. initView builds the
 * adapter and calls reloadLessonWords, which turns lessonItem's lines into EnLineModel rows and
 * also fills group.words. The adapter reports each selection change through SelectCountListener
 * into selectedCount, which the start and share buttons check first. Sharing chains en_hw and
 * enShareHw and then opens a web page. Reciting first makes sure A–Z letter voice files exist on
 * disk, downloading the missing ones in a counted loop (downloadTimes) before opening
 * ReciteWordsActivity.
 */
package top.melmenix.dictation.views.roaming.activity

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.network.api
import app.storage.SpConstants
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import navigation.ActivityUtils
import imageloader.UrlUtils2
import java.io.File
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication.Companion.adHengfuId
import top.melmenix.dictation.DictationApplication.Companion.freeWordCount
import top.melmenix.dictation.DictationApplication.Companion.isCnEnabled
import top.melmenix.dictation.DictationApplication.Companion.showRecordEn
import top.melmenix.dictation.DictationApplication.Companion.childId
import top.melmenix.dictation.DictationApplication.Companion.curChild
import top.melmenix.dictation.DictationApplication.Companion.dictRemainTimes
import top.melmenix.dictation.DictationApplication.Companion.uid
import top.melmenix.dictation.DictationApplication.Companion.curUser
import top.melmenix.dictation.DictationApplication.Companion.wordDictLog
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActStudyLessonBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnGroupWords
import top.melmenix.dictation.models.EnHwBean
import top.melmenix.dictation.models.EnHwParams
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnReviewWordsBean
import top.melmenix.dictation.models.EnShareHwBean
import top.melmenix.dictation.models.EnShareHwParams
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.adapter.SelectCountListener
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.en.EnCopybookSettingActivity
import top.melmenix.dictation.views.en.EnPreviewHomeworkActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.views.roaming.dialog.BottomShareHwDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import listener.OnPositionChanged

class EnStudyLessonActivity : SimpleActivity() {

    @ArgName
    private var lessonItem: EnLessonItem2? = null
    @ArgName
    private var bookItem: VelraRelItem? = null
    /**
     * Set in createContentView; the binding getter throws if it is read before that call or when
     * this is null.
     */
    private var _binding: ActStudyLessonBinding? = null
    val binding: ActStudyLessonBinding
        get() = _binding!!

    /**
     * Assigned in initView; createHomework, onStartClick and reloadLessonWords all read its data,
     * so they can only run after initView.
     */
    private lateinit var homeworkAdapter: EnDefaultSelectWordAdapter

    /**
     * Counts alphabet-voice download rounds for one reciting attempt; checkVoiceSourceAndStart
     * resets it, and downloadAlphabetVoices gives up once it exceeds 3.
     */
    private var downloadTimes: Int = 0

    /**
     * Its title feeds the header and the share and PDF titles, and its words list is rebuilt on
     * every reload; the reciting path reads only its selected words.
     */
    private val group = EnGroupWords()//默写单元
    private val lineItems = ArrayList<MultiItemEntity>()

    override fun initImmersionBar() {
        // Dark status-bar icons on a transparent (colour int 0) bar, with content drawn under it
        // instead of fitted to the system windows.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        // attachToRoot is false; the returned root is attached by the caller.
        _binding = ActStudyLessonBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_study_lesson

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            onBackClick(it)
        }
        binding.tvStart.delayClick {
            onStartClick(it)
        }
        binding.tvShare.delayClick {
            onShareClick(it)
        }
        binding.tvAll.delayClick {
            onSelectAllClick(it)
        }
        binding.tvShowRecord.delayClick {
            onShowRecordClick(it)
        }

        // The switch is synced to the stored flag before its listener is attached, so this initial
        // setChecked does not fire the listener and flip showRecordEn.
        toggleVoiceSetting(true)

        binding.switchShow.setOnCheckedChangeListener { view, isChecked ->
            toggleVoiceSetting()
        }
    }

    /**
     * Tapping the label goes through the switch, so the flag is flipped and saved by the listener
     * above.
     */
    private fun onShowRecordClick(view: View) {
        binding.switchShow.toggle()
    }

    /**
     * With backTrace false, flips showRecordEn and saves it. With backTrace true, only copies the
     * current flag into the switch.
     */
    private fun toggleVoiceSetting(backTrace: Boolean = false) {
        if (!backTrace) {
            showRecordEn = !showRecordEn
            SpConstants.saveShowRecord(true, showRecordEn)
        } else {
            binding.switchShow.isChecked = showRecordEn
        }
    }

    private fun onSelectAllClick(view: View) {
        // Rebuilding the list resets every word's select flag to the new selectAll value, so any
        // single-word picks made before this tap are lost.
        selectAll = !selectAll
        if (selectAll) {
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all_en, 0, 0, 0)
        } else {
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        }
        reloadLessonWords()
    }

    private fun onShareClick(view: View) {
        // selectedCount comes from the adapter listener or from reloadLessonWords, so zero means
        // nothing is ticked.
        if (selectedCount == 0) {
            toast("请选择需要分享学习的单词")
            return
        }

        val user = curUser
        // With no logged-in user the free-word limit is not checked. Otherwise a non-VIP user who
        // picked more words than freeWordCount (for example 25 against a limit of 20) only gets
        // the toast and dialog, and no homework is made.
        if (user != null) {
            if (!user.isEnVip() && selectedCount > freeWordCount) {
                val msg = "普通用户单次最多${freeWordCount}个生字词!"
                toast(msg)
                FreeDictTimesDialog(baseContext, msg) {
                    logE("visionText backInt2 $it")
                }.show(supportFragmentManager, "FreeDictTimesDialog")
                return
            }
        }

        // String templates print "null" for any missing school, child, or book part.
        val title = "【${curChild?.school_name} ${curChild?.name}】${bookItem?.title}－${group.title}"
        //分享家庭作业
        BottomShareHwDialog(
            this, baseContext,
            true,
            title,
            selectedCount
        ) {
            // The dialog returns a Pair; its first value becomes isOpenSpeaKingStudy and its
            // second becomes the homework title, which replaces the title built above.
            logE("visionText backPair $it")
            createHomework(it.first, it.second)
        }.show(supportFragmentManager, "BottomShareHwDialog")
    }

    //创建家庭作业
    private fun createHomework(isOpenSpeaKingStudy: Int, title: String) {
        // Only rows with at least one selected word are sent, and only their selected words. Each
        // selected word's unselected sentences are removed from that word's own sentences list in
        // place, not from a copy, so those sentences are gone from it afterwards.
        val lessonItems = ArrayList<EnLessonItem2>()
        val lines = ArrayList<EnWordLineBean>()
        homeworkAdapter.data.forEach {
            if (it is EnLineModel) {
                val line = it
                // firstOrNull is used only as an existence test; the value itself is not used.
                val words = line.words?.firstOrNull { it1 ->
                    it1.select
                }
                if (words != null) {
                    val lineBean = EnWordLineBean(0, line.title, ArrayList())
                    line.words?.forEach {
                        if (it.select) {
                            it.sentences?.iterator()?.let {
                                while (it.hasNext()) {
                                    val next = it.next()
                                    if (!next.select) {
                                        it.remove()
                                    }
                                }
                            }
                            lineBean.words.add(it)
                        }
                    }
                    lines.add(lineBean)
                }
            }
        }

        // All chosen lines are wrapped in one lesson item with id 0, titled with the dialog's
        // title.
        lessonItems.add(EnLessonItem2(0, title, "", 0, lines))
        val params = EnHwParams(
            uid, childId, 0, 0, null,
            0, null,
            isOpenSpeaKingStudy,
            1, 1, -1,
            bookItem?.type_id,
            bookItem?.press_id ?: 0,
            bookItem?.book_id ?: 0,
            lessonItem?.id, 0,
            title, 1,
            lessonItems,
            0, 0, 0,
            1, 1
        )
        logE("visionText params $params lessonItem?.id ${lessonItem?.id}")

        // A failed en_hw call is turned into a response with null data, so the chain still reaches
        // requestShareHomework instead of going straight to onShareHwError.
        api.en_hw(params)
            .withActionLoading()
            .onErrorReturn {
                homeworkErrorResponse(it)
            }
            .flatMap {
                requestShareHomework(it)
            }
            .subscribe({
                openShareWebPage(title, it)
            }, {
                onShareHwError(it)
            })
            .removeOnDestroy(this)
    }

    private fun homeworkErrorResponse(it: Throwable): BaseResponse<EnHwBean> {
        // The throwable is dropped; the reply carries code "0", no data and a retry message.
        return BaseResponse("0", null, "请求失败请重试")
    }

    /**
     * Stores the remaining dictation count from the response (0 when absent), then sends the new
     * homework id with the book and lesson ids to enShareHw. When the response has no data the
     * expression is null.
     */
    private fun requestShareHomework(response: BaseResponse<EnHwBean>) =
        response.data?.let {
            dictRemainTimes = response.data?.dict_remain_times ?: 0

            val velraRelItem = bookItem
            response.data?.let {
                EnShareHwParams(
                    uid, childId, it.id,
                    velraRelItem?.type_id, velraRelItem?.press_id, velraRelItem?.book_id,
                    lessonItem?.id, 0, 0
                ).let {
                    api.enShareHw(it)
                }
            }
        }

    private fun openShareWebPage(title: String, it: BaseResponse<EnShareHwBean>) {
        // The web page opens only when the share response carries data; typeId 2 goes to
        // WebViewActivity with the share URL.
        it.data?.let {
            logE("visionText item.url ${it.share_url}")
            ActivityFlag.CAN_BACK.apply {
                this.bundle = bundleOf(
                    "url" to it.share_url,
                    "title" to title,
                    "typeId" to 2
                )
                go2Next(WebViewActivity::class.java, this)
            }
        }
    }

    private fun onShareHwError(it: Throwable) {
        // Share failures are only printed to the log.
        it.printStackTrace()
    }

    private fun onStartClick(view: View) {
        if (selectedCount == 0) {
            toast("请选择需要学习的字词")
            return
        }

        // The dialog callback switches on dictType. Types 0–4 and 8 open the homework preview, 10
        // builds a copybook PDF, and 11 starts reciting; any other value does nothing.
        BottomDictChoiceDialog(
            this, supportFragmentManager,
            this,
            null,
            reviewBean,
            true,
            -1,
            "选择学习方法", selectedCount,
        ) {
            when (it.dictType) {
                0, 1, 2, 3, 4,
                8
                -> {
                    openPreviewHomework(it.dictType)
                }
                10 -> {//规格本/照格默写
                    // Collects every selected word across all rows into a single EnUnit with a
                    // null name, keeping only id, word and Chinese meaning.
                    val words = ArrayList<EnWord>()
                    homeworkAdapter.data.forEach {
                        if (it is EnLineModel) {
                            it.words.forEach {
                                if (it.select) {
                                    words.add(
                                        EnWord(
                                            it.id, it.w,
                                            it.cn
                                        )
                                    )
                                }
                            }
                        }
                    }

                    val units = ArrayList<EnUnit>().apply {
                        this.add(EnUnit(null, words))
                    }
                    val pdfData = EnPdfData(
                        "${bookItem?.title}－${group.title}",
                        units
                    )
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "fromErrorBookPdfData" to pdfData, "textbookId" to bookItem?.book_id
                        )
                        go2Next(EnCopybookSettingActivity::class.java, this)
                    }
                }
                11  //开始背单词
                -> {
                    // Reciting uses only the selected words of group.words.
                    checkVoiceSourceAndStart(ArrayList(group.words.filter { w -> w.select }))
                }
            }
        }.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    private fun checkVoiceSourceAndStart(wordsList: ArrayList<EnWordItem>) {
        // Each reciting attempt starts with a fresh download counter.
        downloadTimes = 0
        val selectEnVoiceNoReminders = MMKV.defaultMMKV()
            .getBoolean("select_en_voice_no_reminders", false)//不再提醒
        val enSoundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSoundSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        // The dialog is skipped only when "no reminders" is stored and both the English and
        // Chinese sound sources have been saved (neither is still -1). With no user logged in and
        // no saved choice, nothing happens.
        if (selectEnVoiceNoReminders && enSoundSourceId != -1 && cnSoundSourceId != -1) {
            downloadTimes = 0
            startReciting(wordsList)
        } else {
            if (curUser != null) {
                api.voiceList(
                    "en_", ChildIdParams(uid, childId)
                )
                    .withActionLoading()
                    .subscribe({
                        showVoiceSourceDialog(wordsList, it)
                    }, {
                        onVoiceListError(it)
                    })
                    .removeOnDestroy(this)
            }
        }
    }

    private fun showVoiceSourceDialog(
        wordsList: ArrayList<EnWordItem>,
        it: BaseResponse<VoiceListBean>
    ) {
        // The dialog appears only if the voice list came back with data; its confirm callback
        // continues to startReciting.
        it.data?.let {
            SelectVoicesSourceDialog(
                "开始背单词",
                "select_en_voice_no_reminders",
                2,
                it
            ) {
                startReciting(wordsList)
            }.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }
    }

    private fun onVoiceListError(it: Throwable) {
        // Voice list failures are only printed to the log.
        it.printStackTrace()
    }

    //默写
    private fun openPreviewHomework(dictType: Int = -1) {
        //勾选的默写作业
        val lessonModel = EnLessonModel(0, lessonItem!!.id, lessonItem!!.title, lessonItem!!.title_cn, "")
        val lesson = listOf<EnLessonModel>(
            lessonModel
        )
        homeworkAdapter.data.forEach {
            if (it is EnLineModel) {
                val words = it.words?.firstOrNull {
                    it.select
                }
                if (words != null) {
                    lessonModel.addSubItem(it)
                }
            }
        }
        //作业标题
        val title = "${bookItem?.title}－${group.title}"
        val creatingHomework = Gson().toJson(lesson)
        // The lesson goes to the next screen through MMKV as JSON, not through the bundle. The
        // screen opens only when commit reports the write succeeded.
        if (MMKV.defaultMMKV().putString("en_creating_homework_data", creatingHomework)
                .commit()
        ) {
            ActivityFlag.CAN_BACK.apply {
                this.bundle = bundleOf(
                    "homeworkTitle" to title,
                    "dictType" to dictType,
                    "velraRelItem" to bookItem,
                    "lessonId" to lessonItem!!.id
                )
                go2Next(EnPreviewHomeworkActivity::class.java, this)
            }
        }
    }

    private fun startReciting(wordsList: ArrayList<EnWordItem>) {
        // An empty selection returns at once, with no download and no navigation.
        if (wordsList.size == 0) {
            return
        }
        // Here a missing source id falls back to 0, not -1. The files live in one folder per
        // source under the app's external Music directory.
        val enSoundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val enDir = File(
            getExternalFilesDir(Environment.DIRECTORY_MUSIC),
            "en_alphabet_voice_${enSoundSourceId}"
        )

        // wordSet starts as the 26 uppercase letters; after the scan it holds only the letters
        // that still have no voice file.
        val letters = ArrayList<String>()
        for (i in 'A'..'Z') {
            letters.add(i.toString())
        }
        val wordSet = letters.toHashSet()
        if (enDir.exists()) {
            if (enDir.isDirectory) {
                //删除无效文件，剩下的是还缺少语音的字母
                val extensions = listOf("mp3", "opus")
                enDir.listFiles()?.forEach {
                    // Files are matched case-insensitively by extension and base name. With a.MP3,
                    // b.opus and notes.txt on disk, notes.txt is deleted and A and B leave the
                    // set, so 24 letters stay missing.
                    if (!extensions.contains(it.extension.lowercase()) ||
                        !wordSet.contains(it.nameWithoutExtension.uppercase())
                    ) {
                        logD(
                            "visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}"
                        )
                        it.delete()
                    } else {
                        wordSet.remove(it.nameWithoutExtension.uppercase())
                    }
                }
                // Every letter is present, so reciting starts with press and book ids 0 and the
                // selected words.
                if (wordSet.isEmpty()) {
                    logD("visionText wordsList ${wordsList.size}")
                    ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "pressId" to 0,
                            "bookId" to 0,
                            "enWordsItem" to EnWordList(wordsList)
                        )
                    }.let {
                        go2Next(ReciteWordsActivity::class.java, it)
                    }
                    return
                }
            }
        }
        // mkdirs can fail, for example without storage access; then the user is told and nothing
        // is downloaded.
        if (!enDir.exists()) {
            val mkdirs = enDir.mkdirs()
            if (!mkdirs) {
                toast("没有权限，创建临时文件失败")
                return
            }
        }

        // The loading view stays up through the download and is hidden by
        // onAlphabetVoicesDownloaded or by either failure branch below.
        showActionLoading()
        api.enAlphabetVoice(
            EnAlphabetVoiceParams(uid, childId, enSoundSourceId)
        )
            .subscribe({ beanResponse ->
                beanResponse.data?.let {
                    downloadAlphabetVoices(enDir, it, wordsList, wordSet)
                } ?: run {
                    hideActionLoading()
                    toast("请求失败请重试")
                }
            }, { e ->
                e.printStackTrace()
                hideActionLoading()
                toast("请求失败请重试")
            })
            .removeOnDestroy(this)
    }

    //下载字母语音
    private fun downloadAlphabetVoices(
        enDir: File,
        bean: EnAlphabetVoiceBean,
        wordsList: ArrayList<EnWordItem>,
        wordSet: HashSet<String>
    ) {
        logD("visionText downloadEnAlphabetVoices downloadTimes $downloadTimes")
        // The counter goes up once per round, so rounds run at counts 0 to 3 (four rounds) and the
        // fifth entry stops with a tip and resets the counter.
        if (downloadTimes > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            downloadTimes = 0
            return
        }

        downloadTimes++
        val prefix = bean.prefix

        DownloadCacheManager(enDir, maxConcurrency = 9).downloadVoices(
            lifecycleScope,
            ArrayList<DownloadRequest>().apply {
                bean.voices.forEach {
                    // Only letters still in wordSet are requested, matched as-is against the
                    // voice's l field, and entries with no URL are skipped.
                    if (wordSet.contains(it.l)) {
                        val url = it.url
                        if (url != null) {
                            val i = url.lastIndexOf(".")
                            // The extension is the text after the URL's last dot, or mp3 when
                            // there is no dot. For example, voice/A.opus is saved as A.opus, so
                            // the next scan recognises it by base name.
                            val extension = if (i == -1) {
                                "mp3"
                            } else {
                                url.substring(i + 1)
                            }
                            add(
                                DownloadRequest(
                                    UrlUtils2.fullUrl(it.url, prefix),
                                    "${it.l}.${extension}"
                                )
                            )
                        }
                    }
                }
            }
        ) {
            // Completion does not end the loop; startReciting rescans the folder and either opens
            // reciting or runs another round.
            onAlphabetVoicesDownloaded(wordsList, it)
        }
    }

    /**
     * The success count is not read; the rescan in startReciting decides what is still missing.
     */
    private fun onAlphabetVoicesDownloaded(wordsList: ArrayList<EnWordItem>, success: Int) {
        hideActionLoading()
        startReciting(wordsList)
    }

    private fun onBackClick(view: View) {
        ActivityUtils.finish(this)
    }

    override fun initView() {
        binding.tvStart.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        binding.tvShare.setBackgroundResource(R.drawable.ppw_menu_en_selected)

        // Title falls back from the lesson title to the book title and then to a fixed default.
        group.title = lessonItem?.title ?: bookItem?.title ?: "课程学习"
        binding.tvTitle.text = group.title

        binding.rvHomework.apply {
            val layoutManager = LinearLayoutManager(baseContext)
            this.layoutManager = layoutManager
            homeworkAdapter =
                EnDefaultSelectWordAdapter(this@EnStudyLessonActivity, supportFragmentManager, EnDefaultSelectWordAdapter.HomeworkType.ARRANGEMENT, null)
        }
        binding.rvHomework.adapter = homeworkAdapter
        // Each selection change in the adapter updates selectedCount and both badges.
        homeworkAdapter.setSelectCountListener(SelectCountListener { count ->
            this@EnStudyLessonActivity.selectedCount = count

            updateUnreadCount(count)
        })

        //添加底部空视窗
        homeworkAdapter.addFooterView(View(baseContext).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300.dp)
        })
        // These !! throw when bookItem or any of its ids is null, so reloadWordsIfBook below is
        // reached only with a non-null bookItem.
        homeworkAdapter.setInitIds(
            bookItem?.type_id!!,
            bookItem?.press_id!!,
            bookItem?.book_id!!
        )
        reloadWordsIfBook()

        binding.rtvCount.setGone(false)
        binding.rtvCount2.setGone(false)
        // The banner ad is loaded only when isCnEnabled is set.
        if (isCnEnabled) {
            ADLoad.showBanner(this, binding.flAD, adHengfuId, screenWidth())
        }
    }

    override fun initData() {
    }


    private fun reloadWordsIfBook() {
        if (bookItem == null) {
            return
        } else {
            reloadLessonWords()
        }
    }

    private var pendingFlag: Boolean = false
    private var pendingCount: Int = 0
    private var reviewBean: EnReviewWordsBean? = null

    /**
     * Number of selected words: set by the adapter listener, recounted by reloadLessonWords, and
     * checked by start, share and the free-word limit.
     */
    private var selectedCount: Int = 0
    /**
     * Flipped by the select-all label and applied to every word on the next reload.
     */
    private var selectAll: Boolean = false

    private fun reloadLessonWords() {
        // The count is rebuilt from scratch because every word's select flag is reset below. For
        // example, with selectAll on, 3 lines of 4 words give 12.
        this.selectedCount = 0
        group.words.clear()
        val newItems = ArrayList<EnLineModel>()
        logE("visionText lessonItem.id ${lessonItem?.id}")
        lessonItem?.let {
            it.lines?.forEach {
                it.words?.forEach {
                    // A word's recite (r) and write (w) levels come from the matching wid entry in
                    // wordDictLog and are copied onto the word; words with no entry keep their
                    // current values.
                    val reciteLevel = wordDictLog?.en_words?.firstOrNull { it1 ->
                        it1.wid == it.id
                    }
                    if (reciteLevel != null) {
                        it.r_t = reciteLevel.r
                        it.w_t = reciteLevel.w
                    }
                    if (selectAll) {
                        this.selectedCount++
                    }
                    it.select = selectAll
                    group.words.add(it)
                }
                // Labels apply only to books with type_id 1: line index 4 gets "增加", a line
                // allowing sentences gets "造句", and all others get an empty label.
                val type = if (bookItem?.type_id == 1) {
                    if (it.index == 4) {
                        "增加"
                    } else if (it.can_sentence == 1) {
                        "造句"
                    } else {
                        ""
                    }
                } else {
                    ""
                }
                newItems.add(
                    EnLineModel(
                        lessonItem?.id ?: 0, it.index, it.title, it.words,
                        "", type, it.can_sentence

                    )
                )
            }
        }

        // New rows replace the old ones and every row is expanded. The recounted total is then
        // pushed back into the adapter so its own count matches.
        homeworkAdapter.setNewData(newItems)
        homeworkAdapter.expandAll()
        homeworkAdapter.updateSelectCount(selectedCount)
        updateUnreadCount(selectedCount)
    }

    private fun updateUnreadCount(selectedCount: Int) {
        // Both badges always show the same count.
        UnreadMsgUtils.show2(binding.rtvCount, selectedCount)
        UnreadMsgUtils.show2(binding.rtvCount2, selectedCount)

        binding.rtvCount.setGone(selectedCount > 0)
        binding.rtvCount2.setGone(selectedCount > 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad loader is paused after the base teardown.
        ADLoad.onPause()
    }
}
