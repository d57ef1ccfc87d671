/*
 * Loads the words due for spaced review in one book and lesson, shows them as selectable groups,
 * and starts a practice mode with the words the user picked. initView builds the adapter and then
 * calls loadReviewWords. That call stores the server result in reviewWordsBean, and
 * refreshWordList expands it into header and word models; the select-all toggle reruns
 * refreshWordList on the stored result. The start button opens a mode dialog: most modes post a
 * homework through requestReviewPlan and open the matching dictation screen, one opens copybook
 * settings, and one checks the voice source, makes sure a sound file exists for every letter, and
 * opens recitation. selectedCount is shared between the adapter's listener and refreshWordList,
 * and the start button reads it.
 */
package top.melmenix.dictation.views.roaming.activity

import listener.OnPositionChanged
import app.media.ListSplitUtils
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import app.ads.ADLoad
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.storage.SpConstants
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import navigation.ActivityUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSmartReviewBinding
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
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.EnHwParams
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnReviewWordsBean
import top.melmenix.dictation.models.EnReviewWordsParams
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.en.EnCopybookSettingActivity
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.en.EnDictationBingoActivity
import top.melmenix.dictation.views.en.EnDictationPairGameActivity
import top.melmenix.dictation.views.en.EnDictationPhoneActivity
import top.melmenix.dictation.views.en.EnDictationPinziActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import java.io.File
import java.util.Locale

/**
 * Screen inputs are bookItem, lessonId, reviewDay and dictType. The view binding exists only after
 * createContentView. Every word list shown or sent comes from reviewWordsBean.
 */
class EnSmartReviewActivity : SimpleActivity() {

    /**
     * Set in createContentView; the binding getter below throws if it is read before then.
     */
    private var _binding: ActSmartReviewBinding? = null

    val binding: ActSmartReviewBinding
        get() = _binding!!

    /**
     * When null, loadReviewWords sends no request and the empty view stays up. Its title prefixes
     * the screen title and every homework or PDF name.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private var lessonId: Int? = null

    /**
     * Zero or less means today's date when words are requested. Values 0 to 3 also pick the
     * description text, and 3 relabels the start button.
     */
    @ArgName
    private var reviewDay = 0

    /**
     * A value of 2 puts the adapter into score mode.
     */
    @ArgName
    private var dictType = 0

    private var reviewState = 0

    @ArgName
    private val title = "艾宾浩斯智能复习"

    /**
     * Last successful server result. refreshWordList rebuilds from it, so select-all works without
     * a new request. It is also handed to the mode dialog.
     */
    private var reviewWordsBean: EnReviewWordsBean? = null
    private val itemList = ArrayList<MultiItemEntity>()
    /**
     * Flat list of every word in reviewWordsBean, refilled on each refresh. Its title is reused in
     * homework and PDF names, and mode 11 takes its selected words.
     */
    private val wordGroup = EnGroupWords()

    private lateinit var homeworkAdapter: EnCustomWordsAdapter
    /**
     * Set by refreshWordList (all words or zero) and afterwards by the adapter's listener.
     * Starting is refused while it is 0.
     */
    private var selectedCount = 0
    /**
     * Flipped by tvAll; each refresh copies it onto every word's select flag.
     */
    private var allSelected = false
    private var hasLoadedVoices = false

    override fun getLayoutId() = R.layout.act_smart_review

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActSmartReviewBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.apply {
            ivBack.delayClick {
                ActivityUtils.finish(this@EnSmartReviewActivity)
            }

            tvStart.delayClick {
                if (selectedCount == 0) {
                    toast("请选择需要复习的单词")
                    return@delayClick
                }
                BottomDictChoiceDialog(
                    this@EnSmartReviewActivity,
                    supportFragmentManager,
                    this@EnSmartReviewActivity,
                    null,
                    reviewWordsBean,
                    true,
                    -1,
                    "选择复习方法",
                    selectedCount
                ) {
                    // Modes 0 to 4 and 8 all go through requestReviewPlan, which picks the target
                    // screen from the same value after the server replies. Any mode not listed
                    // does nothing.
                    when (it.dictType) {
                        0 -> {
                            requestReviewPlan(it.dictType)
                        }

                        1 -> {
                            requestReviewPlan(it.dictType)
                        }

                        2 -> {
                            requestReviewPlan(it.dictType)
                        }

                        3 -> {
                            requestReviewPlan(it.dictType)
                        }

                        4 -> {
                            requestReviewPlan(it.dictType)
                        }

                        8 -> {
                            requestReviewPlan(it.dictType)
                        }

                        10 -> {
                            openCopybookSetting()
                        }

                        11 -> {
                            // wordGroup holds the same word instances that refreshWordList placed
                            // in the adapter's models, so their select flags are read here
                            // directly.
                            checkVoiceSourceAndStart(ArrayList(wordGroup.words.filter { w -> w.select }))
                        }

                        else -> {}
                    }
                }.show(supportFragmentManager, "BottomDictChoiceDialog")
            }

            tvAll.delayClick {
                // Any single picks are lost, because the refresh overwrites every word's select
                // flag with the new toggle value.
                allSelected = !allSelected
                if (allSelected) {
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all_en, 0, 0, 0)
                } else {
                    tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
                }
                refreshWordList()
            }

            tvShowRecord.delayClick {
                switchShow.isChecked = !switchShow.isChecked
            }
            // Syncs the switch from the stored flag before the listener is attached, so setting it
            // does not invert the flag.
            applySoundState(true)
            // Each later change, including the change made by tapping tvShowRecord, inverts
            // showRecordEn and saves it, instead of reading isChecked.
            switchShow.setOnCheckedChangeListener { _, _ ->
                applySoundState()
            }
        }
    }

    override fun initView() {
        wordGroup.title = bookItem?.title + "-" + title
        binding.tvTitle.text = bookItem?.title + "-" + title
        // Values 0 and 1 share one text. reviewDay values outside 0 to 3 keep the layout's own
        // text.
        if (reviewDay == 0) {
            binding.tvDesc.text =
                "新学和错误分别在1小时内，9小时内，14小时内复习，有助于短期记忆形成长期记忆。"
        } else if (reviewDay == 1) {
            binding.tvDesc.text =
                "新学和错误分别在1小时内，9小时内，14小时内复习，有助于短期记忆形成长期记忆。"
        } else if (reviewDay == 2) {
            binding.tvDesc.text =
                "未掌握分类复习。"
        } else if (reviewDay == 3) {
            binding.tvDesc.text =
                "发音训练错误复习。"
            binding.tvStart.text =
                "发音训练"
        }
        binding.tvStart.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        binding.rvHomework.layoutManager = LinearLayoutManager(baseContext)
        homeworkAdapter = EnCustomWordsAdapter(this, supportFragmentManager, false, null)
        binding.rvHomework.adapter = homeworkAdapter

        // Shown whenever the adapter has no groups, both before the response arrives and when no
        // words are due.
        val emptyView = layoutInflater.inflate(R.layout.view_ebbinghaus_empty, binding.rvHomework, false)
        emptyView.findViewById<AppCompatImageView>(R.id.ivHaus).setImageResource(R.mipmap.bg_ebbinghaus_en)
        homeworkAdapter.setEmptyView(emptyView)

        // Keeps selectedCount and the badge in step as the user ticks words in the list.
        homeworkAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(count: Int) {
                selectedCount = count
                updateCountBadge(count)
            }
        })
        // Adds 250 dp of blank space below the last group.
        val placeHolderView = View(baseContext)
        placeHolderView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getDp(250))
        homeworkAdapter.addFooterView(placeHolderView)
        homeworkAdapter.setScoreMode(dictType == 2)
        // Must run after homeworkAdapter is assigned, because its response calls refreshWordList,
        // which uses the lateinit adapter.
        loadReviewWords()
        binding.rtvCount.setGone(false)
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    /**
     * Counts calls to downloadVoices since checkVoiceSourceAndStart last reset it to 0.
     */
    private var retryCount = 0
    /**
     * Together with prepareVoiceAndRecite this forms a loop: each round requests the still-missing
     * letters, then rescans the folder and comes back here if letters are still absent. With the
     * check before the increment, calls made at counts 0 to 3 download. The call at count 4 stops
     * with a tip, so at most four download rounds run. Only voices whose letter is in the missing
     * set are requested.
     */
    private fun downloadVoices(
        targetFile: File,
        bean: EnAlphabetVoiceBean,
        wordList: ArrayList<EnWordItem>,
        letters: HashSet<String>
    ) {
        if (retryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        retryCount++

        val prefix = bean.prefix
        val dcm = DownloadCacheManager(targetFile, maxConcurrency = 9)
        val reqs = ArrayList<DownloadRequest>()
        for (item in bean.voices) {
            if (letters.contains(item.l)) {
                item.url?.let {
                    // The extension is everything after the first dot. For example, "a.opus" gives
                    // "opus"; a URL with no dot falls back to mp3.
                    var index = it.indexOf(".")
                    val ext = if (index == -1) "mp3" else {
                        index++
                        it.substring(index)
                    }
                    // The file is saved as the letter plus extension, for example "A.mp3". That is
                    // the form the folder scan in prepareVoiceAndRecite accepts once the name is
                    // upper-cased.
                    val req = DownloadRequest(
                        UrlUtils2.fullUrl(item.url, prefix),
                        "${item.l}.$ext"
                    )

                    reqs.add(req)
                }
            }
        }
        // The callback hides the loading view and re-enters prepareVoiceAndRecite. That method
        // rescans the folder and decides whether to start reciting or download again.
        dcm.downloadVoices(lifecycleScope, reqs) {
            hideActionLoading()
            prepareVoiceAndRecite(wordList)
        }
    }

    override fun initData() {
    }

    /**
     * With isAutoSet the switch only mirrors the app-wide flag. Otherwise the flag is inverted and
     * saved.
     */
    private fun applySoundState(isAutoSet: Boolean = false) {
        if (isAutoSet) {
            binding.switchShow.isChecked =
                DictationApplication.showRecordEn
            return
        }
        DictationApplication.showRecordEn =
            !DictationApplication.showRecordEn
        SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
    }

    /**
     * The source dialog is skipped only when the no-reminder flag is set and both the English and
     * Chinese source ids are stored. Otherwise a logged-in user gets the voice list and a dialog
     * whose confirm action continues to prepareVoiceAndRecite. With no user, null data or a failed
     * request, nothing further happens.
     */
    private fun checkVoiceSourceAndStart(wordList: ArrayList<EnWordItem>) {
        // Starts a fresh set of download attempts for this recitation.
        retryCount = 0
        val showDialog = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val sourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (showDialog && sourceId != -1 && cnSourceId != -1) {
            prepareVoiceAndRecite(wordList)
            return
        }
        if (DictationApplication.curUser != null) {
            val params = ChildIdParams(
                DictationApplication.uid,
                DictationApplication.childId
            )
            getApi().voiceList("en_", params)
                .withActionLoading()
                .subscribe({
                    it.data?.let {
                        val dialog = SelectVoicesSourceDialog(
                            "开始背单词",
                            "select_en_voice_no_reminders",
                            2,
                            it
                        ) {
                            prepareVoiceAndRecite(wordList)
                        }
                        dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
                    }
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
        }
    }

    /**
     * Collects the selected words of every word model in the adapter, across all groups and pages,
     * into one unnamed unit. It passes that unit as PDF data, together with the book id, to
     * copybook settings. Each word is reduced to its id, spelling and Chinese meaning.
     */
    private fun openCopybookSetting() {
        val wordList = arrayListOf<EnWord>()
        for (item in homeworkAdapter.data) {
            if (item is EnCustomWordsModel) {
                var needPint = false
                for (word in item.wordList.orEmpty()) {
                    if (word.select) {
                        needPint = true
                        break
                    }
                }

                if (needPint) {
                    val gw = EnWordLineBean(0, item.title, ArrayList())
                    for (word in item.wordList.orEmpty()) {
                        if (word.select) {
                            wordList.add(EnWord(word.id, word.w, word.cn))
                        }
                    }
                }
            }
        }
        val unit = EnUnit(null, wordList)
        val units = arrayListOf(unit)
        go2Next(EnCopybookSettingActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
            bundleOf(
                "fromErrorBookPdfData" to (EnPdfData(bookItem?.title + "－" + wordGroup.title, units)),
                "textbookId" to bookItem?.book_id,
            )))
    }

    /**
     * An empty list does nothing. sourceId defaults to 0 here, and each source gets its own
     * folder.
     */
    private fun prepareVoiceAndRecite(wordList: ArrayList<EnWordItem>) {
        if (wordList.size == 0) return
        val sourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val targetFile = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_${sourceId}")
        // All 26 letters start as missing; the scan removes each one that already has a file.
        var letters = ('A'..'Z').map(Char::toString).toHashSet()

        val exts = listOf("mp3", "opus")

        // The scan keeps a file only if its extension is mp3 or opus and its name is a single
        // letter still in the set; every other file is deleted. For example, a folder with A.mp3,
        // B.opus and x.txt keeps two files, deletes x.txt and leaves 24 letters missing.
        if (targetFile.exists() && targetFile.isDirectory) {
            val subs = targetFile.listFiles()
            subs?.forEach {
                if (exts.contains(it.extension.lowercase(Locale.ROOT)) && letters.contains(
                        it.nameWithoutExtension.uppercase(
                            Locale.ROOT
                        )
                    )) {
                    letters.remove(it.nameWithoutExtension.uppercase(Locale.ROOT))
                } else {
                    logD("visionText ${it.nameWithoutExtension} ${it.extension} it.name ${it.name} it.absolutePath ${it.absolutePath}")
                    it.delete()
                }
            }

            // With every letter present, recitation opens at once with press and book ids of 0.
            if (letters.isEmpty()) {
                go2Next(ReciteWordsActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "pressId" to 0,
                        "bookId" to 0,
                        "enWordsItem" to EnWordList(wordList),
                    )))
                return
            }
        }
        // Stops here if the folder cannot be created.
        if (!targetFile.exists() && !targetFile.mkdirs()) {
            toast("没有权限，创建临时文件失败")
            return
        }

        showActionLoading()
        val params = EnAlphabetVoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            sourceId
        )
        // A response with null data and a failed request both end the same way: loading hidden and
        // a retry toast.
        getApi().enAlphabetVoice(params).subscribe({
            it.data?.let { bean ->
                downloadVoices(targetFile, bean, wordList, letters)
            } ?: run {
                hideActionLoading()
                toast("请求失败请重试")
            }
        }, {
            it.printStackTrace()
            hideActionLoading()
            toast("请求失败请重试")
        }).removeOnDestroy(this)
    }

    /**
     * Builds one lesson holding a group for each word model that has at least one selected word.
     * Because of paging, each page of a large group becomes its own group, named "title
     * start-end". The method posts this as a homework, fetches the homework's details and opens
     * the screen for the given mode.
     */
    private fun requestReviewPlan(type: Int) {
        val list = arrayListOf<EnLessonItem2>()
        val groups = arrayListOf<EnWordLineBean>()
        for (item in homeworkAdapter.data) {
            if (item is EnCustomWordsModel) {
                var needPint = false
                for (word in item.wordList.orEmpty()) {
                    if (word.select) {
                        needPint = true
                        break
                    }
                }

                if (needPint) {
                    val gw = EnWordLineBean(0, item.title, ArrayList())
                    for (word in item.wordList.orEmpty()) {
                        if (word.select) {
                            gw.words.add(word)
                        }
                    }
                    groups.add(gw)
                }
            }
        }
        list.add(
            EnLessonItem2(
                0,
                bookItem?.title + "－" + wordGroup.title,
                "",
                0,
                groups
            )
        )
        // The homework starts on today's date, in the same integer form used for review days.
        val startDate = TimeUtils.getCurrentDateAsIntSimple()

        // The tenth argument is 2 for mode 8 and 1 for every other mode; the mode itself is passed
        // as the eleventh.
        val params = EnHwParams(
            DictationApplication.uid,
            DictationApplication.childId,
            startDate,
            0,
            null,
            0,
            null,
            null,
            1,
            if (type == 8) 2 else 1,
            type,
            bookItem?.type_id,
            bookItem?.press_id ?: 0,
            bookItem?.book_id ?: 0,
            lessonId,
            0,
            bookItem?.title + "－" + wordGroup.title,
            1,
            list,
            0,
            0,
            0,
            1,
            1
        )
        getApi().en_hw(params)
            .withActionLoading()
            .onErrorReturn {
                BaseResponse("0", null, "请求失败请重试")
            }.flatMap {
                it.data?.let { bean ->
                    DictationApplication.dictRemainTimes =
                        it.data?.dict_remain_times ?: 0
                    val params2 = EnHwDetailParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        bean.id,
                        round_review_id = 2
                    )
                    getApi().enHwDetail2(params2)
                }
            }
            .onErrorReturn {
                BaseResponse("0", null, "请求失败请重试")
            }
            .subscribe({
                // With no homework details, the user is toasted and sent back to the tab pages
                // with the clear-top flag.
                if (it.data == null) {
                    toast("请求失败请重试")
                    go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                } else {
                    val bean = it.data
                    bean?.let { homework ->
                        homework.round_review_id = 2
                        // Mode 2 opens pronunciation, 1 spelling, 3 bingo, 4 the phone screen and
                        // 8 the pair game. Mode 9 does nothing. Mode 0 and any other value open
                        // plain dictation, the only branch that uses CAN_CLOSE.
                        when (type) {
                            2 -> {
                                go2Next(EnDictationPronunActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
                                    bundleOf(
                                        "enHwDetail" to homework,
                                    )
                                ))
                            }

                            1 -> {
                                go2Next(EnDictationPinziActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
                                    bundleOf(
                                        "enHwDetail" to homework,
                                    )
                                ))
                            }

                            3 -> {
                                go2Next(EnDictationBingoActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
                                    bundleOf(
                                        "enHwDetail" to homework,
                                    )
                                ))
                            }

                            9 -> {}

                            4 -> {
                                go2Next(EnDictationPhoneActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
                                    bundleOf(
                                        "enHwDetail" to homework,
                                    )
                                ))
                            }

                            8 -> {
                                go2Next(EnDictationPairGameActivity::class.java, ActivityFlag.CAN_BACK.withBundle(
                                    bundleOf(
                                        "enHwDetail" to homework,
                                    )
                                ))
                            }

                            else -> {
                                go2Next(EnDictationActivity::class.java, ActivityFlag.CAN_CLOSE.withBundle(
                                    bundleOf(
                                        "enHwDetail" to homework,
                                    )
                                ))
                            }
                        }

                    }
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * 加载艾宾浩斯推荐的复习单词
     */
    private fun loadReviewWords() {
        // The type, press and book ids of bookItem must be non-null; the !! calls below throw
        // otherwise.
        bookItem ?: return

        // This local hides the field, so the field itself keeps its original value. For example,
        // reviewDay 0 sends today's date, while a positive value is sent unchanged.
        val reviewDay = if (reviewDay <= 0) {
            TimeUtils.getCurrentDateAsIntSimple()
        } else {
            reviewDay
        }
        val params = EnReviewWordsParams(
            DictationApplication.uid,
            DictationApplication.childId,
            bookItem?.type_id!!,
            bookItem?.press_id!!,
            bookItem?.book_id!!,
            lessonId,
            reviewDay
        )
        // On success the result is stored and the list is rebuilt. Null data or a failed request
        // leaves the current list in place.
        getApi().enReviewWords(params).withActionLoading().subscribe({
            it.data?.let { bean ->
                reviewWordsBean = bean
                refreshWordList()
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * For each lesson group the method copies per-word counts from the app-wide word log, applies
     * the select-all state and adds the word to wordGroup. Groups of up to 20 words become one
     * header with one word model; larger groups are split into pages of 20 under a group header.
     */
    private fun refreshWordList() {
        selectedCount = 0
        wordGroup.words.clear()
        val newData = arrayListOf<MultiItemEntity>()
        logE("visionText reviewWordsBean.words ${reviewWordsBean?.words?.size}")
        reviewWordsBean?.words?.let {
            for (e1 in it) {
                for (word in e1.words) {
                    var wid = word.id
                    // A sid above 1 takes the place of the id when looking up the log. For
                    // example, id 57 with sid 1203 looks up 1203, while sid 0 or 1 looks up 57.
                    if (word.sid > 1) wid = word.sid
                    val wordDict =
                        DictationApplication.wordDictLog?.en_words?.find { it.wid == wid }
                    wordDict?.let {
                        word.r_t = it.r
                        word.w_t = it.w
                    }
                    word.select = allSelected
                    if (allSelected) {
                        selectedCount++
                    }
                    wordGroup.words.add(word)
                }

                // Example: 45 words split into pages of 20, 20 and 5, labelled 1-20, 21-40 and
                // 41-45. The group models get ids 1 to 3, and the word models get titles like
                // "title 21-40".
                if (e1.words.size <= 20) {
                    val e2 = EnCustomWordsTypeModel2(2, e1.title, 0, true)
                    val e3 = EnCustomWordsModel(e1.title, e1.words, true, null, 2)
                    e2.addSubItem(e3)
                    newData.add(e2)
                } else {
                    val wordPageGroup = ListSplitUtils.splitByEachSize(e1.words, 20)
                    val e2 = EnCustomWordsTypeModel(2, e1.title, 0, true)
                    // running count of words in the previous pages, used for the "start-end" labels
                    var offset = 0
                    for ((index, group) in wordPageGroup.withIndex()) {
                        val start = offset + 1
                        val end = group.size + offset
                        offset += group.size
                        val e3 = EnCustomWordsGroupModel(index + 1,
                            "$start-$end", 1)
                        val e4 = EnCustomWordsModel("${e1.title} $start-$end",
                            ArrayList<EnWordItem>(group),
                            true,
                            e3.id,
                            2)
                        e3.addSubItem(e4)
                        e2.addSubItem(e3)
                    }
                    newData.add(e2)
                }
            }
        }
        // Replaces all rows and expands every level, so words are visible without taps.
        homeworkAdapter.setNewData(newData)
        homeworkAdapter.expandAll()
        // Gives the adapter the count that matches the select flags just set, so its later
        // listener callbacks count from there.
        homeworkAdapter.resetSelectedCount(selectedCount)
        updateCountBadge(selectedCount)
    }

    /**
     * Called both from the adapter's listener and after each rebuild, so the badge follows
     * selectedCount.
     */
    fun updateCountBadge(count: Int) {
        UnreadMsgUtils.show(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Called after the activity's own teardown.
        ADLoad.onPause()
    }
}
