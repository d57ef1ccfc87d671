/*
 * Shows one custom English word folder as an expandable list of its sub-folder lines, lets the
 * user pick words, and passes the picked words to a dictation, copybook or word-reciting screen.
 * loadWrongbook fetches the folder and onWrongbookLoaded stores its lines and review lines, counts
 * the words each filter matches with countFilterMatches, and builds adapter nodes, splitting lines
 * of more than 20 words into pages of 20. Select-all and filter changes go through selectWords,
 * which rebuilds the list from wordLines and keeps only words whose ids are in the selected
 * filter's widSet. selectedCount is the shared selection total; the adapter's listener and
 * selectWords both update it, and the start button will not go on while it is zero. Reciting first
 * makes sure a cached voice file exists for each letter A to Z, downloading missing ones and
 * checking again, with a limit on the number of tries.
 */
package top.melmenix.dictation.views.en

import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.network.ApiClient
import app.storage.SpConstants
import dict.DictChoiceSetting
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import listener.OnPositionChanged
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnWrongbookDiyBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnAlphabetVoiceBean
import top.melmenix.dictation.models.EnAlphabetVoiceParams
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordList
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.EnWrongbookBean
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDiyFolderListDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.WordsFilterDialog
import navigation.ActivityUtils
import imageloader.UrlUtils2
import app.media.ListSplitUtils
import java.io.File
import java.util.ArrayList
import java.util.HashSet
import java.util.Locale
import top.melmenix.common.extension.dp

/**
 * Uses the event bus (useEventBus returns true), so a FolderUpdateEvent posted by another screen
 * reloads this list through processMessageEvent.
 */
class EnWrongbookDiyActivity : SimpleActivity() {
    /**
     * Chooses the start-button label in updateStartButtonText and is passed on to the
     * dictation-choice dialog; -1 gives the generic next-step label.
     */
    @ArgName
    private val dictType: Int = -1
    /**
     * The folder being shown; its id is sent to the server by initData and put into every bundle
     * that opens a sub-folder.
     */
    @ArgName
    private lateinit var folderItem: EnFolderItem

    lateinit var wordsAdapter: EnCustomWordsAdapter

    /**
     * Used as the fallback title when the folder has none, and as the first part of the copybook
     * title.
     */
    var activityTitle: String = "自定义"

    /**
     * Lines of the folder from the response's words field; each line's index is matched against
     * sub-folder ids and review-line indexes.
     */
    var wordLines: ArrayList<EnLineModel>? = null
    /**
     * Review lines from the response's words2 field, paired with wordLines by equal index.
     */
    var reviewLines: ArrayList<EnLineModel>? = null
    var wrongbookBean: EnWrongbookBean? = null
    /**
     * The filter whose widSet decides which words selectWords keeps; onWrongbookLoaded sets it to
     * the filter with id 1.
     */
    var selectedFilter: WordFilterItem? = null
    var selectedLine: EnLineModel? = null
    var selectedReviewLine: EnLineModel? = null
    var _binding: ActEnWrongbookDiyBinding? = null
    /**
     * Running total of selected words, kept in step with the adapter's count so the start button
     * and the dialogs can check it.
     */
    var selectedCount: Int = 0
    /**
     * Select-all toggle state; every reload and every filter change resets it to false together
     * with the tvAll styling.
     */
    var allSelected = false

    var filterItems: List<WordFilterItem> = ArrayList()
    /**
     * Number of download rounds for the letter voices; loadVoiceSettings resets it and
     * downloadAlphabetVoices stops once it passes 3.
     */
    var voiceRetryCount = 0
    /**
     * Sub-folder entries rebuilt from wordLines on each load and handed to the folder dialog;
     * openSubFolder looks up ids in this list.
     */
    var subFolders = ArrayList<EnFolderItem>()

    /**
     * Non-null view of _binding; any access before createContentView assigns _binding throws a
     * NullPointerException.
     */
    val binding: ActEnWrongbookDiyBinding
        get() = _binding!!

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Reloads with the event's folderId rather than folderItem.id, and only for events flagged
        // as English.
        if (event is FolderUpdateEvent) {
            if (event.isEn) {
                loadWrongbook(event.folderId)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initView() {
        // The filter objects are shared with the application-wide log, so the counts and widSet
        // that countFilterMatches writes are visible wherever that list is used.
        filterItems = DictationApplication.wordDictLog?.filter_wrong ?: arrayListOf()

        binding.rvWords.layoutManager = LinearLayoutManager(this)
        wordsAdapter = EnCustomWordsAdapter(this, supportFragmentManager, false, null)
        wordsAdapter.setShowIndex(true)
        binding.rvWords.adapter = wordsAdapter
        // The empty view shows whenever the adapter has no data, including after a response with
        // no data.
        val emptyView = layoutInflater.inflate(R.layout.view_en_custom_word_empty, binding.rvWords, false)
        emptyView.findViewById<TextView>(R.id.tvWrongbookEmpty).text = "自定义词语表为空，\n先新建自定义文件夹"
        wordsAdapter.setEmptyView(emptyView)
        // A blank 150dp footer keeps the last rows from ending up under the controls placed over
        // the bottom of the list.
        val footer = View(this)
        footer.layoutParams = LinearLayout.LayoutParams(-1, 150.dp)
        wordsAdapter.addFooterView(footer)

        binding.tvTitle.text = folderItem.title ?: activityTitle

        // Starts the count badge in the same state updateWordCount gives it for a count of zero.
        binding.rtvCount.setGone(false)
        updateStartButtonText()
        binding.tvAll.delayClick {
            onAllClick()
        }
        binding.tvShowRecord.delayClick {
            onRecordClick(it as TextView, false)
        }
        // Passing true only paints the record button to match the current global setting, without
        // flipping it.
        onRecordClick(binding.tvShowRecord, true)
    }

    override fun initData() {
        loadWrongbook(folderItem.id)
    }

    override fun initListener() {
        // Both this check and the one in showDictChoiceDialog rely on selectedCount, which the
        // adapter listener below keeps current.
        binding.tvStart.delayClick {
            if (selectedCount == 0) {
                toast("请选择单词")
                return@delayClick
            }
            showDictChoiceDialog()
        }
        // Row-level selection changes in the adapter report the new total here, which updates the
        // badge and selectedCount.
        wordsAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(count: Int) {
                updateWordCount(count)
            }
        })
        binding.dragView.delayClick {
            onFolderClick()
        }
        binding.ivLeft.delayClick {
            onBackClick()
        }
        binding.tvWordsFilter.delayClick {
            onFilterClick()
        }
    }

    private fun updateStartButtonText() {
        // Maps the incoming dictType to a label; an unknown type returns early and leaves the
        // layout's own text in place.
        binding.tvStart.text = when (dictType) {
            -1 -> "下一步"
            0 -> "默写报听"
            1 -> "拼字游戏"
            2 -> "发音训练"
            3 -> "无限Bingo"
            4 -> "手写"
            10 -> "生成字帖"
            21 -> "拼字比赛"
            22 -> "口语比赛"
            24 -> "写字比赛"
            8 -> "单词配对游戏"
            11 -> "用心背单词"
            else -> return
        }
    }

    /**
     * Opens the editor for one sub-folder, passing the folder id, the sub-folder entry and the
     * matching line and review line; a missing match is passed as null.
     */
    fun openSubFolder(subId: Int) {
        logE("visionText sub_id $subId")
        val subFolder = subFolders.find { it.id == subId }
        // Assigns the shared selectedLine and selectedReviewLine as a side effect, so they point
        // at the last sub-folder opened.
        selectedLine = wordLines?.firstOrNull { it.index == subId }
        selectedReviewLine = reviewLines?.firstOrNull { it.index == subId }
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "folder_id" to folderItem.id,
            "subFolder" to subFolder,
            "words1" to selectedLine,
            "words2" to selectedReviewLine,
        )
        go2Next(EditEnCustomWordsActivity::class.java, flag)
    }

    /**
     * Builds a JSON snapshot of the current selection before the dialog opens, so the later choice
     * uses the words that were selected at that moment.
     */
    fun showDictChoiceDialog() {
        if (selectedCount == 0) {
            toast("请先选择单词")
            return
        }
        val contentList = ArrayList<EnWrongWordContentModel>()
        // One content model is made for each word model with at least one selected word, holding
        // that model's title and only its selected words; models with none are skipped.
        wordsAdapter.data.forEach { entity ->
            if (entity is EnCustomWordsModel) {
                val firstSelected = entity.wordList?.firstOrNull { it.select }
                if (firstSelected != null) {
                    val contentModel = EnWrongWordContentModel(entity.title, ArrayList<EnWordItem>(), null, true, true, 0, true)
                    entity.wordList?.forEach { word ->
                        if (word.select) {
                            contentModel.wordList.add(word)
                        }
                    }
                    contentList.add(contentModel)
                }
            }
        }
        val generatedExamText = Gson().toJson(contentList)
        BottomDictChoiceDialog(
            this,
            supportFragmentManager,
            this,
            null,
            null,
            true,
            dictType,
            "选择听写类型",
            selectedCount,
        ) { setting ->
            handleDictChoice(generatedExamText, setting)
        }.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    private fun handleDictChoice(generatedExamText: String, dictChoiceSetting: DictChoiceSetting) {
        // Type 10 (copybook) and type 11 (reciting) leave here and re-read the selection from the
        // adapter, so they ignore the JSON snapshot.
        if (dictChoiceSetting.dictType == 10) {
            goCopybookSetting()
            return
        }

        if (dictChoiceSetting.dictType == 11) {
            loadVoiceSettings()
            return
        }

        // The preview screen reads the selection from this MMKV key, so it only opens when commit
        // reports that the write succeeded.
        if (!MMKV.defaultMMKV().putString("en_creating_homework_data", generatedExamText).commit()) {
            return
        }
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "velraRelItem" to VelraRelItem(false, 4, 0, 0),
            "dictType" to dictChoiceSetting.dictType,
            "subjectTitle" to folderItem.title,
            "activityTitle" to activityTitle,
        )
        go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
    }

    /**
     * Sends the selected words to the copybook settings as one unit with a null name; the title
     * reads like "自定义【Unit 1】" when activityTitle is "自定义" and the folder title is "Unit 1".
     */
    fun goCopybookSetting() {
        if (selectedCount == 0) {
            toast("请先选择单词")
            return
        }
        var wordCount = 0
        val wordList = ArrayList<EnWord>()
        // Each selected word is reduced to its id, w and cn fields; wordCount equals the number of
        // words added.
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                val selectedWords = it.wordList?.filter { enWord -> enWord.select }
                selectedWords?.forEach { word ->
                    wordList.add(EnWord(word.id, word.w, word.cn))
                    wordCount++
                }
            }
        }
        if (wordCount == 0) {
            toast("请选择字帖内容")
            return
        }

        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "fromErrorBookPdfData" to EnPdfData(
                "$activityTitle【${folderItem.title}】",
                ArrayList<EnUnit>().apply {
                    add(EnUnit(null, wordList))
                },
            ),
        )
        go2Next(EnCopybookSettingActivity::class.java, flag)
    }

    /**
     * Collects the selected words from every word model in adapter order, giving the same words
     * the JSON in showDictChoiceDialog would contain, but as one flat list.
     */
    fun getSelectedWords(): ArrayList<EnWordItem> {
        val wordList = ArrayList<EnWordItem>()
        wordsAdapter.data.forEach { entity ->
            if (entity is EnCustomWordsModel) {
                val firstSelected = entity.wordList?.firstOrNull { it.select }
                if (firstSelected != null) {
                    entity.wordList?.forEach { word ->
                        if (word.select) {
                            wordList.add(word)
                        }
                    }
                }
            }
        }
        return wordList
    }

    /**
     * Skips the voice-source dialog when the user asked not to be reminded and both an English and
     * a Chinese source id are stored; otherwise fetches the source list, but only for a logged-in
     * user.
     */
    private fun loadVoiceSettings() {
        voiceRetryCount = 0
        val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val sourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val cnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (noReminders && sourceId != -1 && cnSourceId != -1) {
            startRecite()
            return
        }
        if (DictationApplication.curUser != null) {
            // withActionLoading shows the loading indicator for the request; removeOnDestroy ties
            // the subscription to this activity's lifetime.
            ApiClient.getApi().voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId)).withActionLoading().subscribe({
                onVoiceListLoaded(it)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    private fun onVoiceListLoaded(response: BaseResponse<VoiceListBean>) {
        // A response without data ends here and no dialog appears.
        val voiceList = response.data ?: return
        // The dialog gets the no-reminder key, so its checkbox feeds the check at the top of
        // loadVoiceSettings.
        val dialog = SelectVoicesSourceDialog(
            "开始背单词",
            "select_en_voice_no_reminders",
            2,
            voiceList,
        ) {
            onVoiceSourceSelected(it)
        }
        dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
    }

    private fun onVoiceSourceSelected(selectedItem: VoiceListItem?) {
        startRecite()
    }

    /**
     * Collects the selected words, then opens ReciteWordsActivity only once every letter's voice
     * file is in the cache; otherwise it downloads the missing letters and runs again.
     */
    private fun startRecite() {
        val wordList = ArrayList<EnWordItem>()
        // Only single-page parents (Model2) and page groups with status 1 are read; the
        // return@forEach keeps a Model2 entity from also going through the group branch.
        wordsAdapter.data.forEach { entity ->
            if (entity is EnCustomWordsTypeModel2 && entity.status == 1) {
                entity.subItems.forEach { model ->
                    model.wordList?.forEach { word ->
                        if (word.select) {
                            wordList.add(word)
                        }
                    }
                }
                return@forEach
            }
            if (entity is EnCustomWordsGroupModel && entity.status == 1) {
                entity.subItems.forEach { model ->
                    model.wordList?.forEach { word ->
                        if (word.select) {
                            wordList.add(word)
                        }
                    }
                }
            }
        }
        // The default here is 0, while loadVoiceSettings treats -1 as unset; the id names the
        // cache folder, for example en_alphabet_voice_3.
        val sourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val voiceDir = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_$sourceId")
        // Letters whose voice file is still missing in the local cache
        val missingLetters = ('A'..'Z').map { it.toString() }.toHashSet()
        if (voiceDir.exists() && voiceDir.isDirectory) {
            // Each file either removes its letter from the set or is deleted: with A.mp3 and
            // a.opus both present, the first seen removes A and the other no longer matches, so it
            // is deleted, as are non-letter names and other extensions.
            val files = voiceDir.listFiles()
            val extensions = listOf("mp3", "opus")
            files?.forEach { file ->
                if (extensions.contains(file.extension.lowercase(Locale.ROOT)) &&
                    missingLetters.contains(file.nameWithoutExtension.uppercase(Locale.ROOT))
                ) {
                    missingLetters.remove(file.nameWithoutExtension.uppercase(Locale.ROOT))
                    return@forEach
                }
                logD("visionText ${file.nameWithoutExtension} ${file.extension} it.name ${file.name} it.absolutePath ${file.absolutePath}")
                file.delete()
            }
            // The screen opens only when the folder already existed and no letter is missing; an
            // absent folder leaves all 26 letters missing.
            if (missingLetters.isEmpty()) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("enWordsItem" to EnWordList(wordList))
                go2Next(ReciteWordsActivity::class.java, flag)
                return
            }
        }
        if (!voiceDir.exists()) {
            voiceDir.mkdirs()
        }
        // The loading indicator stays up until the download callback, the failure branch, or the
        // retry limit hides it.
        showActionLoading()
        ApiClient.getApi().enAlphabetVoice(
            EnAlphabetVoiceParams(DictationApplication.uid, DictationApplication.childId, sourceId)
        ).subscribe({
            onAlphabetVoiceLoaded(voiceDir, missingLetters, it)
        }, {
            it.printStackTrace()
            hideActionLoading()
            toast("语音加载失败，请稍后再试")
        }).removeOnDestroy(this)
    }

    /**
     * A response without data ends the attempt with the same message as a network failure.
     */
    private fun onAlphabetVoiceLoaded(voiceDir: File, missingLetters: HashSet<String>, response: BaseResponse<EnAlphabetVoiceBean>) {
        val bean = response.data
        if (bean != null) {
            downloadAlphabetVoices(voiceDir, bean, missingLetters)
        } else {
            hideActionLoading()
            toast("语音加载失败，请稍后再试")
        }
    }

    private fun downloadAlphabetVoices(voiceDir: File, bean: EnAlphabetVoiceBean, missingLetters: HashSet<String>) {
        // The count is not reset between rounds, so calls with counts 0 to 3 each download and the
        // fifth call, at 4, gives up.
        if (voiceRetryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        voiceRetryCount++
        val prefix = bean.prefix
        // Files are written into the same cache folder that startRecite scans, with at most 9
        // downloads running at once.
        val downloadManager = DownloadCacheManager(voiceDir, maxConcurrency = 9)
        val requests = ArrayList<DownloadRequest>()
        // Only letters still missing get a request; entries without a url are skipped and stay
        // missing for the next scan.
        bean.voices.forEach { item ->
            if (missingLetters.contains(item.l)) {
                val url = item.url
                if (url != null) {
                    // The saved name keeps the url's extension, so a url ending in B.opus is saved
                    // as B.opus; with no dot the file is saved as B.mp3.
                    val dotIndex = url.lastIndexOf(".")
                    val extension = if (dotIndex == -1) "mp3" else url.substring(dotIndex + 1)
                    requests.add(DownloadRequest(UrlUtils2.fullUrl(item.url, prefix), item.l + "." + extension))
                }
            }
        }
        // Re-checks the cache after the download, retrying missing letters
        downloadManager.downloadVoices(lifecycleScope, requests) {
            hideActionLoading()
            startRecite()
        }
    }

    /**
     * Called both by the adapter listener and directly, so this is the single place where
     * selectedCount and the badge are set together.
     */
    fun updateWordCount(selectedCount: Int) {
        this.selectedCount = selectedCount
        UnreadMsgUtils.show(binding.rtvCount, selectedCount)
        // The badge visibility follows whether the count is positive, through the setGone
        // extension.
        binding.rtvCount.setGone(selectedCount > 0)
    }

    private fun onAllClick() {
        // Flips the flag, then rebuilds the whole list, selecting or clearing every word of the
        // current filter.
        allSelected = !allSelected
        selectWords(allSelected)
        if (allSelected) {
            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all_en, 0, 0, 0)
        } else {
            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        }
    }

    /**
     * Only words whose id is in the selected filter's set are toggled and counted; without a
     * selected filter or widSet no word is.
     */
    private fun selectWords(selected: Boolean = false) {
        // The count restarts at zero and goes up once for each word that gets selected; clearing
        // leaves it at zero.
        selectedCount = 0
        val data = ArrayList<MultiItemEntity>()
        val lineList = wordLines
        if (!lineList.isNullOrEmpty()) {
            // index is the 1-based position of the line, passed to every parent node as its
            // display number.
            var index = 0
            lineList.forEach { wordListItem ->
                index++
                val selectedWordList = ArrayList<EnWordItem>()
                wordListItem.words?.forEach { word ->
                    if (selectedFilter?.widSet?.contains(word.id) == true) {
                        if (selected) {
                            word.select = true
                            selectedCount++
                        } else {
                            word.select = false
                        }
                        selectedWordList.add(word)
                    }
                }
                // A line with no filtered words still shows as an empty parent so the line stays
                // visible.
                if (selectedWordList.isEmpty()) {
                    data.add(EnCustomWordsTypeModel(wordListItem.index, wordListItem.title, 0, true, index))
                    return@forEach
                }
                // Up to 20 words go under a single parent with one word model and no group id.
                if (selectedWordList.size <= 20) {
                    val parentNode = EnCustomWordsTypeModel2(wordListItem.index, wordListItem.title, 0, true, index)
                    parentNode.addSubItem(EnCustomWordsModel(wordListItem.title, selectedWordList, true, null, 2))
                    data.add(parentNode)
                    return@forEach
                }

                val parentNode = EnCustomWordsTypeModel(wordListItem.index, wordListItem.title, 0, true, index)

                // Longer lines are cut into pages of 20: 45 words give groups titled 1-20, 21-40
                // and 41-45 with ids 1, 2 and 3, because itemIndex moves past each chunk.
                var pageIndex = 1
                var itemIndex = 1
                ListSplitUtils.splitByEachSize(selectedWordList, 20).forEach {
                    val subParent = EnCustomWordsGroupModel(pageIndex++, "${itemIndex}-${it.size + itemIndex - 1}", 1)
                    itemIndex += it.size
                    val subItems = ArrayList<EnWordItem>()
                    subItems.addAll(it)
                    // The word model title joins the line title and the range with a space, for
                    // example "Unit 1 1-20".
                    subParent.addSubItem(EnCustomWordsModel(wordListItem.title + " " + subParent.title, subItems, true, subParent.id, 2))
                    parentNode.addSubItem(subParent)
                }
                data.add(parentNode)
            }
        }
        // The adapter gets the rebuilt list expanded, then its own selection count is synced with
        // the value computed here.
        wordsAdapter.setNewData(data)
        wordsAdapter.expandAll()
        updateWordCount(selectedCount)
        wordsAdapter.resetSelectedCount(selectedCount)
    }

    /**
     * Clears select-all and the selection count before the request so stale counts don't outlive
     * the old data.
     */
    private fun loadWrongbook(folderId: Int = 0) {
        allSelected = false
        binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        updateWordCount(0)
        wordsAdapter.resetSelectedCount(0)

        ApiClient.getApi().enWrongbookWords(
            EnWrongbookParams(
                DictationApplication.uid,
                DictationApplication.childId,
                WrongbookType.DIY.toInt(),
                folderId,
                0
            )
        ).withActionLoading().subscribe({
            onWrongbookLoaded(it)
        }, {
            onWrongbookError(it)
        }).removeOnDestroy(this)
    }

    private fun onWrongbookLoaded(response: BaseResponse<EnWrongbookBean>) {
        val newData = ArrayList<MultiItemEntity>()
        val bean = response.data
        // With no data the adapter is still given an empty list, which clears it and shows the
        // empty view.
        if (bean != null) {
            wrongbookBean = bean
            wordLines = bean.words
            reviewLines = bean.words2
            // Counts must be computed before the default filter's label is drawn, since the label
            // shows that filter's count.
            countFilterMatches()

            // Every filter with id 1 overwrites the choice, so the last one wins; with none, the
            // previous selectedFilter remains.
            filterItems.forEach {
                if (it.id == 1) {
                    selectedFilter = it
                    binding.tvWordsFilter.text = String.format("%s(%d)", it.title, it.count)
                }
            }

            // Also sets selectedLine and selectedReviewLine to the first line and its review line.
            buildFolderItems()

            // The list built here shows every word of each line, not only the words of the
            // selected filter; filtering happens only in selectWords.
            val lineList = wordLines
            if (!lineList.isNullOrEmpty()) {
                var index = 0
                lineList.forEach { lineModel ->
                    index++
                    val reviewLine = findReviewLine(lineModel.index, false)
                    if (reviewLine != null && reviewLine.words.size > 0) {
                        val parentNode = EnCustomWordsTypeModel2(1, lineModel.title + "【审核中】", 0, false, index)
                        parentNode.addSubItem(EnCustomWordsModel("", reviewLine.words, false, null, 1))
                        newData.add(parentNode)
                    }
                    val items = lineModel.words
                    if (items.isEmpty()) {
                        val parentNode = EnCustomWordsTypeModel(lineModel.index, lineModel.title, 0, true, index)
                        newData.add(parentNode)
                        return@forEach
                    }
                    if (items.size <= 20) {
                        val parentNode = EnCustomWordsTypeModel2(lineModel.index, lineModel.title, 0, true, index)
                        parentNode.addSubItem(EnCustomWordsModel(lineModel.title, lineModel.words, true, null, 2))
                        newData.add(parentNode)
                        return@forEach
                    }

                    // Same 20-word paging as in selectWords, except that the range is added to the
                    // title without a space.
                    val parentNode = EnCustomWordsTypeModel(lineModel.index, lineModel.title, 0, true, index)

                    var pageIndex = 1
                    var itemIndex = 1
                    ListSplitUtils.splitByEachSize(items, 20).forEach {
                        val subParent = EnCustomWordsGroupModel(pageIndex++, "${itemIndex}-${it.size + itemIndex - 1}", 1)
                        itemIndex += it.size
                        val subItems = ArrayList<EnWordItem>()
                        subItems.addAll(it)
                        subParent.addSubItem(EnCustomWordsModel(lineModel.title + subParent.title, subItems, true, subParent.id, 2))
                        parentNode.addSubItem(subParent)
                    }
                    newData.add(parentNode)
                }
            }
        }

        wordsAdapter.setNewData(newData)
        wordsAdapter.expandAll()
    }

    /**
     * With makeSelect true it stores the last matching review line in selectedReviewLine and
     * returns null; with false it returns the first match and changes nothing.
     */
    fun findReviewLine(folderId: Int, makeSelect: Boolean = true): EnLineModel? {
        reviewLines?.forEach {
            if (it.index == folderId) {
                if (makeSelect) {
                    selectedReviewLine = it
                } else {
                    return it
                }
            }
        }
        return null
    }

    private fun onWrongbookError(it: Throwable) {
        it.printStackTrace()
    }

    private fun onBackClick() {
        ActivityUtils.finish(this)
    }

    /**
     * skipToggle false flips and saves the global show-record flag, showing a one-second tip when
     * it turns on; both paths then repaint the button to match the flag.
     */
    private fun onRecordClick(view: TextView, skipToggle: Boolean) {
        if (!skipToggle) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            // The first argument to saveShowRecord is true; onRecordClick only deals with the
            // English record flag.
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn) {
                showBottomTipsView("点击单词查看听写记录", R.mipmap.ic_tips, 90.dp, 1_000L)
            }
        }
        if (DictationApplication.showRecordEn) {
            view.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_on, 0)
            return
        }
        view.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_off, 0)
    }

    /**
     * Only the first line is created with the fourth argument set to true and becomes
     * selectedLine, and its review line becomes selectedReviewLine.
     */
    private fun buildFolderItems() {
        subFolders.clear()
        wordLines?.forEachIndexed { index, lineModel ->
            if (index == 0) {
                subFolders.add(EnFolderItem(lineModel.index, lineModel.title, lineModel.words.size, index == 0, wrongbookType = WrongbookType.DIY))
                selectedLine = lineModel
                findReviewLine(lineModel.index)
            } else {
                subFolders.add(EnFolderItem(lineModel.index, lineModel.title, lineModel.words.size, wrongbookType = WrongbookType.DIY))
            }
        }
    }

    private fun onFolderClick() {
        // Passes this screen's sub-folder list and folder; a picked sub-folder comes back through
        // onSubFolderSelected.
        BottomDiyFolderListDialog(
            this,
            baseContext,
            supportFragmentManager,
            true,
            folderItem,
            subFolders,
            ::onSubFolderSelected,
        ).show(supportFragmentManager, "BottomDiyFolderListDialog")
    }

    /**
     * Same navigation as openSubFolder, except for the VIP check that comes first.
     */
    private fun onSubFolderSelected(subFolder: EnFolderItem) {
        logE("visionText subFolder $subFolder")
        val user = DictationApplication.curUser
        // Stops when a logged-in user can't use VIP features; with no logged-in user the editor
        // still opens.
        if (user != null && !user.canUseVipFunction(supportFragmentManager, true)) {
            return
        }
        selectedLine = wordLines?.firstOrNull { it.index == subFolder.id }
        selectedReviewLine = reviewLines?.firstOrNull { it.index == subFolder.id }
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "folder_id" to folderItem.id,
            "subFolder" to subFolder,
            "words1" to selectedLine,
            "words2" to selectedReviewLine,
        )
        go2Next(EditEnCustomWordsActivity::class.java, flag)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_en_wrongbook_diy
    }

    /**
     * The only place _binding is assigned; binding reads it from then on.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActEnWrongbookDiyBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    private fun onFilterClick() {
        showFilterDialog()
    }

    private fun showFilterDialog() {
        val filterList = ArrayList<WordFilterItem>()
        // Sets select on the shared filter objects so only the one whose id matches selectedFilter
        // shows as chosen; with no selected filter none is.
        filterItems.forEach {
            it.select = (selectedFilter?.id == it.id)
            filterList.add(it)
        }
        WordsFilterDialog(
            this,
            baseContext,
            filterList,
            true,
            0,
        ) {
            onFilterSelected(it)
        }.show(supportFragmentManager, "WordsFilterDialog")
    }

    /**
     * Picks the stored filter with the same id, updates the label with its count, clears
     * select-all, and rebuilds the list with none of that filter's words selected.
     */
    private fun onFilterSelected(selectBean: WordFilterItem) {
        filterItems.forEach {
            if (it.id == selectBean.id) {
                selectedFilter = it
                binding.tvWordsFilter.text = String.format("%s(%d)", it.title, it.count)
                allSelected = false
                binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
                selectWords()
            }
        }
    }

    /**
     * Resets every filter, then checks each word of every line against each filter, counting
     * matches and adding the word's id to that filter's widSet.
     */
    private fun countFilterMatches() {
        filterItems.forEach {
            it.count = 0
            it.widSet = hashSetOf()
        }

        // Days are whole days since the logged timestamp plus one: a timestamp 36 hours old gives
        // 129600 / 86400 = 1, then 2.
        val currentTimeSeconds = (System.currentTimeMillis() / 1000).toInt()
        val wordLines = this.wordLines ?: return

        wordLines.forEach { lineModel ->
            lineModel.words.forEach { word ->
                val logWord = DictationApplication.wordDictLog?.en_words?.find { it.wid == word.id }
                // Words without a log entry get r_t and w_t of 0 and an age of 0; otherwise both
                // come from the entry's r and w.
                val daysSinceLearning = if (logWord == null) {
                    word.r_t = 0
                    word.w_t = 0
                    0
                } else {
                    word.r_t = logWord.r
                    word.w_t = logWord.w
                    (currentTimeSeconds - logWord.ts) / (24 * 3600) + 1
                }

                filterItems.forEach { filter ->
                    val isMatch = when (filter.type_id) {
                        0 -> true
                        1 -> logWord == null
                        2 -> logWord != null
                        // Type 3 matches words written wrong at least once whose age is at most
                        // filter.day, so day 3 matches an age of 2 but not an age of 4.
                        3 -> logWord != null && logWord.w > 0 && filter.day >= daysSinceLearning
                        4 -> logWord != null && logWord.w > 0 && logWord.w >= filter.times
                        5 -> logWord != null && logWord.w > 0
                        6 -> logWord != null && logWord.r > 0 && logWord.r > logWord.w
                        7 -> logWord != null && logWord.w > 0 && logWord.w >= logWord.r
                        8 -> word.b == 1
                        9 -> logWord != null && logWord.m > 0
                        else -> false
                    }

                    if (isMatch) {
                        // count goes up once per matching word, while widSet is a set, so repeated
                        // ids are stored once.
                        filter.count++
                        val wid = when (filter.type_id) {
                            // Types 8 and 9 store sid when it is above 1 and the word id
                            // otherwise; every other type stores the word id.
                            8, 9 -> if (word.sid > 1) word.sid else word.id
                            else -> word.id
                        }
                        filter.widSet?.add(wid)
                    }
                }
            }
        }
    }
}
