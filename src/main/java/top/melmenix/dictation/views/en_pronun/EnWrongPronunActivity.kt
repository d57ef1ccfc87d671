/*
 * Shows a wrong-pronunciation word book. Words come either from a passed-in CnEnLineListItem or
 * from the enWrongbookWords request for a folder. computeWordStats scores them against
 * DictationApplication.pronunDictLog, and buildWordList groups them into expandable sections of at
 * most 20 words for EnCustomWordsAdapter. The user selects words one by one, with select-all, or
 * after a folder or filter change, and the start button sends the selection by dictType to the
 * copybook screen, word recitation, or a dictation dialog that stores it as JSON in MMKV. An
 * audition mode plays selected words in turn through ExoAudioPlayer, and recitation first makes
 * sure a letter-voice folder holds a file for every letter A–Z.
 */
package top.melmenix.dictation.views.en_pronun

import navigation.ActivityUtils
import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ADLoad
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.suke.widget.SwitchButton
import com.tencent.mmkv.MMKV
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import kotlinx.coroutines.launch
import listener.OnPositionChanged
import app.network.api
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnWrongpronunBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.CnEnLineListItem
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubVoicesWordsBean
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
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.PlayWordModel
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.en.EnCopybookSettingActivity
import top.melmenix.dictation.views.en.EnPreviewWrongWordBookHomeworkActivity
import top.melmenix.dictation.views.en.ReciteWordsActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.WordsFilterDialog
import imageloader.UrlUtils2
import app.media.ListSplitUtils

class EnWrongPronunActivity : SimpleActivity() {
    private var _binding: ActEnWrongpronunBinding? = null

    /**
     * Non-null view of _binding, which is only assigned in createContentView; reading it before
     * that runs throws through the !! operator.
     */
    val binding: ActEnWrongpronunBinding
        get() = _binding!!

    private lateinit var folderAdapter: FolderAdapter
    private lateinit var wordsAdapter: EnCustomWordsAdapter
    /**
     * Folder whose words are listed; 0 means none chosen yet. It is updated from folder clicks and
     * from the folder_id in each response.
     */
    private var folderId: Int = 0
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Select-all toggle state; loadWrongBook and the filter dialog set it back to false.
     */
    private var selectAll = false
    /**
     * Number of selected words, written by updateCountBadges and selectAllWords; the start button
     * and showDictChoice stop with a toast while it is 0.
     */
    private var selectedWordCount = 0
    /**
     * Position in playWordList of the word being auditioned; audition start sets it to 0 and
     * playNextWord advances it.
     */
    private var playIndex = 0
    private var unusedCount = 0
    /**
     * Counts download rounds for letter voices. checkVoiceSettings resets it to 0, and
     * downloadVoices gives up once it is above 3, so at most four rounds run (0→1, 1→2, 2→3, 3→4,
     * then stop).
     */
    private var retryCount = 0

    /**
     * Scored word lines that feed computeWordStats, buildWordList and selectAllWords.
     */
    private var enLineList: ArrayList<EnLineModel>? = null

    /**
     * Lines taken from the response's words2; buildWordList puts each non-empty one under its own
     * "审核中" header of type 1.
     */
    private var reviewLineList: ArrayList<EnLineModel>? = null

    /**
     * Filter whose title and count label wordsFilterText; loadWrongBook picks the item with id 1,
     * and the filter dialog can replace it.
     */
    private var selectedFilter: WordFilterItem? = null

    private var selectedFolder: EnFolderItem? = null

    /**
     * Points at the same list as pronunDictLog.filter_score, so the counts computeWordStats writes
     * land on those shared items.
     */
    private var filterItems: List<WordFilterItem> = mutableListOf()

    private var folderList: ArrayList<EnFolderItem> = arrayListOf()

    /**
     * Playable words for the current audition; rebuilt on each start and cleared by stopAudition.
     */
    private val playWordList = ArrayList<PlayWordModel>()

    /**
     * Maps a word key to its full audio URL. loadDubVoices fills it once from dubVoicesWords, and
     * audition looks it up with the same sid-or-id key.
     */
    private val voiceUrlMap = HashMap<Int, String>()

    /**
     * When this has a non-empty enList, initData shows those lines directly instead of requesting
     * the wrong book.
     */
    @ArgName
    private var cnenLineList: CnEnLineListItem? = null

    @ArgName
    private var dubVoicesWords: DubVoicesWordsBean? = null

    /**
     * A value of 1 makes loadDubVoices keep dub URLs over training URLs for the same id; any other
     * value, null included, lets training URLs overwrite.
     */
    @ArgName
    private var isDub: Int? = null

    private var hasPendingLoad = false

    /**
     * Only forwarded to the homework preview screen as "voiceCid".
     */
    @ArgName
    private var voiceCid: Int? = null

    /**
     * Picks the start-button route. 10 opens the copybook and 11 word recitation, as the dialog
     * callback's comments label them; any other value opens the dictation choice dialog, which
     * also receives it.
     */
    @ArgName
    private var dictType: Int = 2

    /**
     * Shown as the screen title, prefixed to the copybook title, and passed on as "activityTitle".
     */
    @ArgName
    private var title: String = "English错音本"

    override fun getLayoutId(): Int = R.layout.act_en_wrongpronun

    /**
     * Inflates without attaching to the parent and hands the root back for the base activity to
     * show.
     */
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActEnWrongpronunBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    /**
     * With passed-in lines it scores and builds them locally. Otherwise it requests folder
     * folderId, which is still 0 here, so loadWrongBook falls back to selectedFolder and then to
     * 0. The record switch is synced without being flipped.
     */
    override fun initData() {
        logE("EnWrongPronunActivity visionText cnenLineList $cnenLineList")
        if (cnenLineList != null && cnenLineList!!.enList != null && cnenLineList!!.enList!!.isNotEmpty()) {
            enLineList = cnenLineList?.enList
            computeWordStats()
            buildWordList()
        } else {
            loadWrongBook(folderId)
        }
        updateSelectAllState(false)
    }

    override fun initListener() {
        // curUser is checked for sign-in or role binding and then for VIP access; if curUser is
        // null, both comparisons are false and the flow goes on. A selection is then required
        // before routing by dictType.
        binding.startButton.delayClick {
            if (DictationApplication.curUser?.isNeedSignOrBindRoleDialog(this) == true) return@delayClick
            if (DictationApplication.curUser?.canUseVipFunction(supportFragmentManager, true) == false) return@delayClick
            if (selectedWordCount == 0) {
                toast("请选择单词")
                return@delayClick
            }
            when (dictType) {
                10 -> {
                    goCopybook()
                }

                11 -> {
                    checkVoiceSettings()
                }

                else -> {
                    showDictChoice()
                }
            }
        }
        // Keeps exactly one folder selected by clearing the old row, marking row i and refreshing
        // only those rows. It then stores the folder and reloads; loadWrongBook's default argument
        // of 0 makes it use the selectedFolder just set.
        folderAdapter.setOnItemClickListener { _, _, i ->
            folderAdapter.getItem(i)?.let { folder ->
                folderAdapter.data.forEachIndexed { index, folderItem ->
                    if (folderItem.select && i != index) {
                        folderItem.select = false
                        folderAdapter.notifyItemChanged(index)
                    }
                    if (index == i && !folderItem.select) {
                        folderItem.select = true
                        folderAdapter.notifyItemChanged(index)
                    }
                }
                selectedFolder = folder
                folderId = folder.id
                hideFolderList()
                loadWrongBook()
            }
        }
        // The adapter reports the new selected-word total through this callback, and that total
        // becomes the badge count.
        wordsAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(position: Int) {
                updateCountBadges(position)
            }
        })
        folderAdapter.setOnItemChildClickListener { _, _, i ->
            if (binding.folderRecyclerView.isVisible) toggleFolderList()
            folderAdapter.getItem(i)?.let { folder ->
                toggleFolderList()
            }
        }
        // Any touch on the word list closes the folder dropdown. Returning false leaves the event
        // to scrolling and item clicks.
        binding.wordsRecyclerView.setOnTouchListener { v, event ->
            if (binding.folderRecyclerView.isVisible) {
                hideFolderList()
            }
            false
        }
        binding.leftImage.delayClick {
            ActivityUtils.finish(this)
        }
        binding.wordsFilterText.delayClick { showFilterDialog() }
        // The button label doubles as the mode flag: "试听语音" starts an audition, and any other
        // label stops it.
        binding.auditionText.delayClick {
            if (binding.auditionText.text == "试听语音") {
                playWordList.clear()
                playIndex = 0
                var index = 0
                wordsAdapter.data.forEach {
                    if (it is EnCustomWordsModel) {
                        it.wordList?.forEach { wordItem ->
                            if (wordItem.select) {
                                // Audio is keyed by sid when it is above 1, otherwise by id. For
                                // example, sid 0 with id 57 looks up 57, while sid 812 looks up
                                // 812. Words without a URL are skipped, so index counts only
                                // playable words.
                                val wid = if (wordItem.sid > 1) wordItem.sid else wordItem.id
                                val url = voiceUrlMap[wid]
                                if (url != null) {
                                    playWordList.add(
                                        PlayWordModel(
                                            index,
                                            wordItem.w ?: "",
                                            url,
                                            wordItem.cn ?: ""
                                        )
                                    )
                                    index++
                                }
                                logE("visionText url $url playWordList.size ${playWordList.size} voiceMap.size ${voiceUrlMap.size}")
                            }
                        }
                    }
                }
                // With nothing playable, the label and mode stay unchanged.
                if (playWordList.size == 0) {
                    toast("请先选择要试听的内容")
                    return@delayClick
                }

                // The label changes first so that the next tap stops playback. The follow
                // container is made visible so playCurrentWord fills the word card.
                binding.auditionText.text = "停止试听"
                binding.followTextContainer.setGone(true)
                playCurrentWord()
            } else {
                stopAudition()
            }
        }
    }

    /**
     * Creates the player and its cache before initPlayer and before any audition can start. It
     * loads filterItems, sets up both lists, adds an empty view and a 150dp footer row, and fills
     * voiceUrlMap.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        // Resolved audition audio is cached under cacheDir/audio.
        val audioCacheDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(audioCacheDir)
        initPlayer()
        filterItems = DictationApplication.pronunDictLog?.filter_score ?: arrayListOf()

        binding.arrowImage.setColorFilter(ContextCompat.getColor(App.instance, R.color.black))
        binding.folderText.delayClick { toggleFolderList() }
        binding.folderRecyclerView.layoutManager = LinearLayoutManager(this)
        folderAdapter = FolderAdapter(null)
        binding.folderRecyclerView.adapter = folderAdapter
        binding.wordsRecyclerView.layoutManager = LinearLayoutManager(this)
        wordsAdapter = EnCustomWordsAdapter(this, supportFragmentManager, false, null)
        binding.wordsRecyclerView.adapter = wordsAdapter

        val emptyView =
            layoutInflater.inflate(
                R.layout.view_en_custom_word_empty,
                binding.wordsRecyclerView,
                false
            )
        emptyView.setOnClickListener {
            if (binding.folderRecyclerView.isVisible) {
                hideFolderList()
            }
        }
        emptyView.findViewById<TextView>(R.id.tvWrongbookEmpty).text = "错音本为空，\n请先进行发音训练！"
        // The adapter shows this view while it has no rows; tapping it only closes the folder
        // dropdown.
        wordsAdapter.setEmptyView(emptyView)
        wordsAdapter.setScoreMode(true)
        val footer = View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 150.dp
            )
        }
        wordsAdapter.addFooterView(footer)
        binding.titleText.text = title
        loadDubVoices()
        // 初始化显示为0
        updateCountBadges(0)
        // 全选/取消全选
        binding.allText.delayClick {
            selectAll = !selectAll
            selectAllWords(selectAll)
            if (selectAll) {
                binding.allText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.en_color2
                    )
                )
                binding.allText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all_en, 0, 0, 0
                )
            } else {
                binding.allText.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.hint_text
                    )
                )
                binding.allText.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty, 0, 0, 0
                )
            }
        }
        // Any change to the switch flips the global showRecordEn and persists it through
        // updateSelectAllState(true).
        binding.logSwitch.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton, isChecked: Boolean) {
                updateSelectAllState(true)
            }
        })
        // The banner is loaded only while isEnEnabled is set.
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this, binding.adContainer, DictationApplication.adHengfuId, screenWidth())
        }
    }

    /**
     * The player follows the activity lifecycle: it resumes and pauses with it and is released
     * before super.onDestroy.
     */
    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onDestroy() {
        exoPlayer.release()
        super.onDestroy()
    }

    /**
     * Runs on the main thread because it touches views. Only English FolderUpdateEvents reload,
     * and they reload the folder id carried by the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is FolderUpdateEvent -> {
                if (event.isEn) loadWrongBook(event.folderId)
            }
        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Rebuilds all adapter rows. Review lines come first, then each scored line as one section of
     * up to 20 words or as a header with numbered 20-word groups.
     */
    private fun buildWordList() {
        hideFolderList()
        val modelList = arrayListOf<MultiItemEntity>()
        // 审核中
        if (reviewLineList != null && reviewLineList!!.isNotEmpty()) {
            reviewLineList?.forEach { line ->
                if (line.words?.isNotEmpty() == true) {
                    val parentWordType = EnCustomWordsTypeModel2(1, "审核中", 0, false)
                    val modelWrap =
                        EnCustomWordsModel("", line.words, false, null, 1)
                    parentWordType.addSubItem(modelWrap)
                    modelList.add(parentWordType)
                }
            }
        }

        if (enLineList != null && enList@ enLineList!!.isNotEmpty()) {
            enLineList?.forEach { line ->
                if (line.title.isEmpty()) line.title = "单词"
                if (line.words!!.size <= 20) {
                    val parentWordType =
                        EnCustomWordsTypeModel2(2, line.title, 0, true)
                    val modelWrap =
                        EnCustomWordsModel(line.title, line.words, true, null, 2)
                    parentWordType.addSubItem(modelWrap)
                    modelList.add(parentWordType)
                } else {
                    // Labels are 1-based ranges. For 45 words the chunks are 20, 20 and 5:
                    // preWordNum goes 1 ("1-20"), then +19 to 20, then 21 ("21-40"), then +19 to
                    // 40, then 41 ("41-45").
                    val chunkList = ListSplitUtils.splitByEachSize(line.words, 20)
                    val word2 = EnCustomWordsTypeModel(2, line.title, 0, true)
                    var groupIndex = 0
                    var preWordNum = 0
                    chunkList.forEach wordIt@{
                        groupIndex++
                        preWordNum++
                        word2.addSubItem(
                            EnCustomWordsGroupModel(
                                groupIndex,
                                "$preWordNum-${it.size + (preWordNum - 1)}",
                                1
                            ).apply {
                                val wordsItemList = arrayListOf<EnWordItem>()
                                wordsItemList.addAll(it)
                                addSubItem(
                                    EnCustomWordsModel(
                                        line.title + this.title,
                                        wordsItemList,
                                        true,
                                        this.id,
                                        2
                                    )
                                )
                            })
                        preWordNum += it.size - 1
                    }
                    modelList.add(word2)
                }
            }
        }
        // expandAll turns the nested word models into rows of adapter data, which the audition,
        // copybook, dialog and recite code scan.
        wordsAdapter.setNewData(modelList)
        wordsAdapter.expandAll()
        wordsAdapter.data.forEachIndexed { index, _ ->
            wordsAdapter.data[index].itemType
        }
    }

    /**
     * 更新已选单词数量角标
     */
    fun updateCountBadges(count: Int) {
        // Both badges are visible only for a positive count; with 0 both are hidden and no number
        // is set.
        this.selectedWordCount = count
        binding.firstCountBadge.setGone(count > 0)
        binding.secondCountBadge.setGone(count > 0)
        if (count > 0) {
            UnreadMsgUtils.show2(binding.firstCountBadge, count)
            UnreadMsgUtils.show2(binding.secondCountBadge, count)
        }
    }

    /**
     * Clears select-all, stops any audition and zeroes the counts before requesting.
     */
    private fun loadWrongBook(aFolderId: Int = 0) {
        selectAll = false
        binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)

        stopAudition()
        updateCountBadges(0)
        wordsAdapter.resetSelectedCount(0)
        // A positive argument wins, then selectedFolder's id, then 0. For example, an event for
        // folder 7 requests 7, while a folder click, which passes the default 0, requests the
        // clicked folder.
        val folderId1 = if (aFolderId > 0) aFolderId else selectedFolder?.id ?: 0
        DictationApplication.run {
            api.enWrongbookWords(
                    EnWrongbookParams(
                        uid,
                        childId,
                        12,
                        folderId1
                    )
                ).withActionLoading().subscribe({ response ->
                val data = response.data

                data?.let {
                    // Response lines replace both lists, and a folder_id from the server overrides
                    // folderId before scoring.
                    enLineList = data.words
                    reviewLineList = data.words2
                    data.folder_id?.let { id ->
                        folderId = id
                    }
                    computeWordStats()
                    // Each load resets the filter to the item with id 1 and labels it as
                    // "title(count)", for example "title(12)".
                    filterItems.forEach { item ->
                        if (item.id == 1) {
                            selectedFilter = item
                            binding.wordsFilterText.text =
                                String.format("%s(%d)", item.title, item.count)
                        }
                    }
                    // The first load takes the folder list and selects the folder matching
                    // folderId, falling back to the first folder. Later loads keep the list and
                    // selection.
                    if (folderList.isEmpty()) {
                        folderList = data.folder_list ?: arrayListOf()
                        if (folderId > 0) {
                            selectedFolder = folderList.firstOrNull { folder -> folder.id == folderId } ?: folderList.safeGet(0)
                        } else {
                            selectedFolder = folderList.safeGet(0)
                        }
                        selectedFolder?.select = true
                        folderId = selectedFolder?.id ?: 0
                        folderAdapter.setNewData(folderList)
                    } else {
                        // 仅刷新数量，不改变选中顺序
                        data.folder_list?.firstOrNull { folder ->
                            selectedFolder != null && folder.id == selectedFolder!!.id
                        }?.let { newFolder ->
                            selectedFolder = newFolder
                            // Only the row whose id equals folderId is refreshed, and only when
                            // its word count differs.
                            folderAdapter.data.forEachIndexed { index, item ->
                                if (item.id == folderId && item.word_count != newFolder.word_count) {
                                    item.word_count = newFolder.word_count
                                    binding.folderText.text =
                                        item.title + "【" + item.word_count + "字词】"
                                    folderAdapter.notifyItemChanged(index)
                                }
                            }
                        }
                    }
                    buildWordList()
                }
            }, {
                it.printStackTrace()
                toast("加载失败，请稍后重试")
            })
        }.removeOnDestroy(this)
    }

    /**
     * 按发音评分更新单词状态，并统计各筛选项的单词数量
     */
    private fun computeWordStats() {
        // Counts and id sets are cleared first, so repeated calls after each load do not add up.
        filterItems.forEach {
            it.count = 0
            it.widSet = HashSet()
        }
        enLineList?.forEach { line ->
            line.words!!.forEach { word ->
                val wId = if (word.sid > 1) word.sid else word.id
                val item = DictationApplication.pronunDictLog?.en_words?.firstOrNull { item ->
                    item.id == wId
                }
                // A word with no log entry gets r_t and w_t set to 0 and score -1; a logged word
                // copies r into r_t and s into score.
                if (item == null) {
                    word.r_t = 0
                    word.w_t = 0
                    word.score = -1
                } else {
                    word.r_t = item.r
                    word.score = item.s
                }
                // By type_id: 0 counts every word; 1 counts words without an entry; 2 counts words
                // with one; 6 needs r+n above 0 and above w; 7 needs w above 0 and at least r+n;
                // 10 needs r in [min_score, max_score). For example, r 2, n 1, w 1 matches 6 but
                // not 7. Each set stores word.id, not the sid-based key.
                filterItems.forEach {
                    when (it.type_id) {
                        0 -> {
                            it.count += 1
                            it.widSet?.add(word.id)
                        }

                        1 -> {
                            if (item == null) {
                                it.count += 1
                                it.widSet?.add(word.id)
                            }
                        }

                        2 -> {
                            if (item != null) {
                                it.count += 1
                                it.widSet?.add(word.id)
                            }
                        }

                        6 -> {
                            if (item != null && item.r + item.n > 0 && item.r + item.n > item.w) {
                                it.count += 1
                                it.widSet?.add(word.id)
                            }
                        }

                        7 -> {
                            if (item != null && item.w > 0 && item.w >= item.r + item.n) {
                                it.count += 1
                                it.widSet?.add(word.id)
                            }
                        }

                        10 -> {
                            if (item != null && item.r >= it.min_score && item.r < it.max_score) {
                                it.count += 1
                                it.widSet?.add(word.id)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Marks the current filter in the dialog's data. Choosing one updates selectedFilter and its
     * label, clears select-all and rebuilds with no word selected.
     */
    private fun showFilterDialog() {
        val data = arrayListOf<WordFilterItem>()
        filterItems.forEach {
            it.select = it.id == selectedFilter?.id
            data.add(it)
        }
        WordsFilterDialog(
            this,
            baseContext,
            data,
            true,
            0
        ) { selectBean ->
            filterItems.forEach { item ->
                if (item.id == selectBean.id) {
                    selectedFilter = item
                    binding.wordsFilterText.text =
                        String.format("%s(%d)", item.title, item.count)
                    selectAll = false
                    binding.allText.setTextColor(
                        ContextCompat.getColor(
                            this@EnWrongPronunActivity,
                            R.color.hint_text
                        )
                    )
                    binding.allText.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_status_empty,
                        0,
                        0,
                        0
                    )
                    selectAllWords(false)
                }
            }
        }.show(supportFragmentManager, "WordsFilterDialog")

    }

    /**
     * Flips the dropdown. While it is open, the arrow is turned -90° and the card gets 4dp of
     * elevation.
     */
    private fun toggleFolderList() {
        binding.folderRecyclerView.setGone(!binding.folderRecyclerView.isVisible)
        binding.arrowImage.rotation = if (binding.folderRecyclerView.isVisible) -90f else 0f
        binding.folderCardView.elevation = if (binding.folderRecyclerView.isVisible) 4.dp.toFloat() else 0f
    }

    /**
     * The folder card shows only when folders exist. The dropdown collapses, and the label is
     * rewritten from selectedFolder as "title【count单词】".
     */
    fun hideFolderList() {
        if (folderList.isEmpty()) {
            binding.folderCardView.setGone(false)
        } else {
            binding.folderCardView.setGone(true)
        }
        binding.folderRecyclerView.setGone(false)
        selectedFolder?.let {
            binding.folderText.text = it.title + "【" + it.word_count + "单词】"
            wordsAdapter.setScoreMode(true)
        }
    }

    /**
     * Each finished item moves to the next word. A load error only shows a tip and does not
     * advance.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                playNextWord()
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }
        })
    }

    /**
     * Shrinks the word card, then either plays the next word after a 1500 ms pause or ends. With
     * three words, finishing index 2 makes playIndex 3, which is not below 3, so the label is
     * restored and the player is stopped.
     */
    private fun playNextWord() {
        if (binding.followTextContainer?.isVisible == true) {
            AnimationUtil.scale(binding.wordLayout, 200, 1f, 0f)
        }
        playIndex++
        if (playIndex < playWordList.size) {
            App.post(1500) {
                playCurrentWord()
            }
        } else {
            binding.auditionText.text = "试听语音"
            exoPlayer.reset()
            exoPlayer.stopPlayback()
        }
    }

    /**
     * A blank URL shows a tip and schedules an advance after 3000 ms. The advance uses the
     * captured index, so it only moves on while playIndex still points at the same word.
     */
    private fun playCurrentWord() {
        playWordList.safeGet(playIndex)?.let { model ->
            model.url?.let { url ->
                if (url.isBlank()) {
                    showBottomTipsView(
                        getString(R.string.can_not_find_voice_file),
                        R.mipmap.ic_not_find,
                        15.dp
                    )
                    val index = playIndex
                    App.post(3000) {
                        if (index == playIndex) playNextWord()
                    }
                }
                // The card shows the word and its 1-based position, for example "3/5" for the
                // third of five.
                if (binding.followTextContainer?.isVisible == true) {
                    val modelParent = playWordList[playIndex]
                    binding.wordText.text = modelParent.word
                    binding.progressText.text = "${playIndex + 1}/${playWordList.size}"
                    AnimationUtil.scale(binding.wordLayout, 200, 0f, 1f)
                }
                // The file is resolved through the cache inside lifecycleScope, so resolution
                // stops when the activity is destroyed; the player then starts.
                lifecycleScope.launch {
                    val audioFile =
                        cacheManager.resolveFile(url)
                    exoPlayer.playFile(audioFile)
                }
            }
        }
    }

    /**
     * Resets the audition UI and list. The word card is scaled to 0 so the next scale animation
     * starts from nothing. loadWrongBook also calls this, so a reload ends any playback.
     */
    private fun stopAudition() {
        exoPlayer.stopPlayback()
        exoPlayer.reset()
        binding.followTextContainer.setGone(false)
        binding.auditionText.text = "试听语音"
        binding.wordLayout.scaleX = 0f
        binding.wordLayout.scaleY = 0f
        playWordList.clear()
    }
    /**
     * Sets the flag on every word in enLineList, counting them when selecting; lines of 8 and 30
     * words give 38. Sections are rebuilt with buildWordList's 20-word chunking. The total is then
     * pushed to the badges and to the adapter, so the adapter's later counting starts from it.
     */
    private fun selectAllWords(isSelect: Boolean) {
        selectedWordCount = 0
        val modelList = arrayListOf<MultiItemEntity>()
        val lineList = arrayListOf<EnLineModel>()
        if (enLineList != null && enList@ enLineList!!.isNotEmpty()) {
            enLineList?.forEach { line ->
                val selectedWords = arrayListOf<EnWordItem>()
                line.words?.forEach { word ->
                    if (isSelect) {
                        word.select = true
                        selectedWordCount++
                    } else {
                        word.select = false
                    }
                    // Every word is kept whatever its flag, so each line is rebuilt in full.
                    selectedWords.add(word)
                }
                if (selectedWords.isNotEmpty()) {
                    lineList.add(
                        EnLineModel(
                            lessonId = line.lessonId,
                            index = line.index,
                            title = line.title,
                            words = selectedWords
                        )
                    )
                }
            }
        }

        if (lineList.isNotEmpty()) {
            run lit@{
                lineList.forEach it@{ line ->
                    if (line.title.isEmpty()) line.title = "单词"
                    if (line.words!!.size <= 20) {
                        val parentWordType =
                            EnCustomWordsTypeModel2(2, line.title, 0, true)
                        val modelWrap =
                            EnCustomWordsModel(line.title, line.words, true, null, 2)
                        parentWordType.addSubItem(modelWrap)
                        modelList.add(parentWordType)
                    } else {
                        val chunkList = ListSplitUtils.splitByEachSize(line.words, 20)
                        val word2 = EnCustomWordsTypeModel(2, line.title, 0, true)
                        var groupIndex = 0
                        var preWordNum = 0
                        chunkList.forEach wordIt@{
                            groupIndex++
                            preWordNum++
                            word2.addSubItem(
                                EnCustomWordsGroupModel(
                                    groupIndex,
                                    "$preWordNum-${it.size + (preWordNum - 1)}",
                                    1
                                ).apply {
                                    val wordsItemList = arrayListOf<EnWordItem>()
                                    wordsItemList.addAll(it)
                                    addSubItem(
                                        EnCustomWordsModel(
                                            line.title + this.title,
                                            wordsItemList,
                                            true,
                                            this.id,
                                            2
                                        )
                                    )
                                })
                            preWordNum += it.size - 1
                        }
                        modelList.add(word2)
                    }
                }
            }
        }
        wordsAdapter.setNewData(modelList)
        wordsAdapter.expandAll()
        updateCountBadges(selectedWordCount)
        wordsAdapter.resetSelectedCount(selectedWordCount)
    }

    /**
     * Walks the word rows in display order, skips rows with no selected word, and returns the
     * selected words.
     */
    fun getSelectedWords(): ArrayList<EnWordItem> {
        val selectedWords = arrayListOf<EnWordItem>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                if (it.wordList?.firstOrNull { word -> word.select } != null) {
                    it.wordList.forEach { word ->
                        if (word.select) selectedWords.add(word)
                    }
                }
            }
        }
        return selectedWords
    }

    /**
     * Collects the selected words as EnWord(id, w, cn) into a single unit titled "title【folder
     * title】" and opens the copybook settings.
     */
    fun goCopybook() {
        if (binding.folderRecyclerView.isVisible) toggleFolderList()
        val words = arrayListOf<EnWord>()
        var num = 0
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                it.wordList?.forEach { wordItem ->
                    if (wordItem.select) {
                        words.add(EnWord(wordItem.id, wordItem.w, wordItem.cn))
                        num++
                    }
                }
            }
        }
        if (num == 0) {
            toast("请选择字帖内容")
            return
        }
        val data = EnPdfData(
            String.format(title + "【%s】", selectedFolder?.title),
            arrayListOf(EnUnit(null, words))
        )
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf("fromErrorBookPdfData" to data)
        go2Next(EnCopybookSettingActivity::class.java, flag)
    }

    /**
     * Groups the selected words per word row, under that row's title. The JSON is built before the
     * dialog opens, so it holds the selection as it was at that moment.
     */
    fun showDictChoice() {
        if (selectedWordCount == 0) {
            toast("请先选择单词")
            return
        }
        if (binding.folderRecyclerView.isVisible) toggleFolderList()
        val listData = mutableListOf<EnWrongWordContentModel>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                if (it.wordList?.firstOrNull { item -> item.select } != null) {
                    listData.add(EnWrongWordContentModel(it.title, arrayListOf(), null, true, true, 0, true).apply {
                        it.wordList.forEach { item ->
                            if (item.select) wordList.add(item)
                        }
                    })
                }
            }
        }
        val json = Gson().toJson(listData)
        BottomDictChoiceDialog(
            this,
            this.supportFragmentManager,
            this,
            null,
            null,
            true,
            dictType,
            "选择听写类型",
            selectedWordCount
        ) { data ->
            // 字帖
            if (data.dictType == 10) {
                goCopybook()
                // 背单词
            } else if (data.dictType == 11) {
                checkVoiceSettings()
            } else {
                // The preview screen opens only if MMKV reports the write as committed.
                val isSuccess =
                    MMKV.defaultMMKV().putString("en_creating_homework_data", json)
                        .commit()
                if (isSuccess) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "velraRelItem" to VelraRelItem(true, 4, 0, 0),
                        "dictType" to dictType,
                        "subjectTitle" to selectedFolder?.title,
                        "activityTitle" to title,
                        "voiceCid" to voiceCid,
                        "isDub" to isDub
                    )
                    go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, flag)
                }
            }
        }.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    /**
     * The voice dialog is skipped when the user chose no reminders and both sound sources are
     * stored, with -1 meaning unset. Otherwise the English voice list is fetched and the dialog
     * starts recitation. With no current user nothing happens, and a failed request is only
     * logged.
     */
    private fun checkVoiceSettings() {
        retryCount = 0 // 重置重试计数
        val noReminders =
            MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
        val enSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val enCnSourceId = MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (noReminders && enSourceId != -1 && enCnSourceId != -1) {
            startRecite()
        } else {
            if (DictationApplication.curUser != null) {
                DictationApplication.run {
                    api.voiceList(
                            "en_",
                            ChildIdParams(uid, childId)
                        ).withActionLoading().subscribe({ response ->
                        val voiceList = response.data
                        voiceList?.let {
                            SelectVoicesSourceDialog(
                                "开始背单词",
                                "select_en_voice_no_reminders",
                                2,
                                voiceList
                            ) {
                                startRecite()
                            }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                        }
                    }, {
                        it.printStackTrace()
                    })
                }.removeOnDestroy(this)
            }
        }
    }

    /**
     * Takes selected words from header and group rows whose status is 1. Recitation opens only
     * when the letter folder holds a voice file for all 26 letters; otherwise the missing ones are
     * downloaded first.
     */
    private fun startRecite() {
        val enWordList = arrayListOf<EnWordItem>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsTypeModel2 && it.status == 1) {
                it.subItems.forEach { item ->
                    item.wordList?.forEach { wd ->
                        if (wd.select) enWordList.add(wd)
                    }
                }
            } else if (it is EnCustomWordsGroupModel && it.status == 1) {
                it.subItems.forEach { item ->
                    item.wordList?.forEach { wd ->
                        if (wd.select) enWordList.add(wd)
                    }
                }
            }
        }
        val soundSourceId =
            MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
        val folder =
            File(
                getExternalFilesDir(Environment.DIRECTORY_MUSIC),
                "en_alphabet_voice_$soundSourceId"
            )
        // Each mp3 or opus file named by a letter, in any case, removes that letter, and every
        // other file is deleted. For example, a.mp3, B.opus and notes.txt leave 24 letters and
        // delete notes.txt. A second file for a letter that is already removed, such as A.opus
        // after a.mp3, is deleted too.
        val alphabet = hashSetOf<String>().apply {
            ('A'..'Z').forEach {
                add(it.toString())
            }
        }
        if (folder.exists() && folder.isDirectory) {
            val files = folder.listFiles()
            val mp3Extensions = listOf("mp3", "opus") // 可用的语音文件后缀
            files?.forEach { file ->
                if (mp3Extensions.contains(file.extension.lowercase())) {
                    if (alphabet.contains(file.nameWithoutExtension.uppercase())) {
                        alphabet.remove(file.nameWithoutExtension.uppercase())
                        return@forEach
                    }
                }
                logD("visionText ${file.nameWithoutExtension} ${file.extension} it.name ${file.name} it.absolutePath ${file.absolutePath}")
                file.delete() // 删除无效的字母语音文件
            }
            if (alphabet.isEmpty()) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("enWordsItem" to EnWordList(enWordList))
                go2Next(ReciteWordsActivity::class.java, flag)
                return
            }
        }
        // The folder is created if needed before requesting the voice list for soundSourceId,
        // which defaults to 0 here.
        if (!folder.exists()) folder.mkdirs()
        showActionLoading()
        DictationApplication.run {
            api.enAlphabetVoice(
                EnAlphabetVoiceParams(
                    uid = uid,
                    child_id = childId,
                    voice_id = soundSourceId,
                )
            )
                .subscribe({ response ->
                    val dubVoice = response.data
                    // A null payload ends loading with a toast; otherwise only letters still in
                    // alphabet are downloaded.
                    if (dubVoice == null) {
                        hideActionLoading()
                        toast("语音加载失败，请稍后重试")
                    }
                    dubVoice?.let { bean ->
                        downloadVoices(folder, bean, alphabet)
                    }
                }, {
                    it.printStackTrace()
                    hideActionLoading()
                    toast("语音加载失败，请稍后重试")
                })
        }.removeOnDestroy(this)
    }

    private fun downloadVoices(
        baseDirectory: File,
        bean: EnAlphabetVoiceBean,
        alphabet: HashSet<String>
    ) {
        // Stops after four rounds and tells the user to check the network.
        if (retryCount > 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            return
        }
        retryCount++
        val host = bean.prefix
        // A separate manager writes straight into the letter folder and allows up to 9 downloads
        // at once.
        val cacheManager = DownloadCacheManager(cacheDir = baseDirectory, maxConcurrency = 9)
        val requests = arrayListOf<DownloadRequest>()
        bean.voices.forEach { item ->
            if (alphabet.contains(item.l)) {
                // The file is named by the letter plus the URL's text after its last dot:
                // "v/a.opus" gives "A.opus" when l is "A", and a URL without a dot gives ".mp3".
                item.url?.let { url ->
                    val extension = url.lastIndexOf(".").let { lastDotIndex ->
                        if (lastDotIndex == -1) "mp3" else url.substring(lastDotIndex + 1)
                    }
                    requests.add(
                        DownloadRequest(
                            UrlUtils2.fullUrl(item.url, host),
                            item.l + "." + extension
                        )
                    )
                }
            }
        }
        // The callback runs whatever the error and re-enters startRecite. That rescans the folder
        // and either opens recitation or downloads again, and retryCount limits the loop.
        cacheManager.downloadVoices(lifecycleScope, requests) { error ->
            hideActionLoading()
            startRecite()
        }
    }

    /**
     * Dub voices are entered first. For id 5 present in both lists, isDub 1 keeps the dub URL,
     * while isDub null or any other value ends with the training URL.
     */
    private fun loadDubVoices() {
        this.dubVoicesWords?.dub_voices?.forEach { item ->
            voiceUrlMap[item.id] = UrlUtils2.fullUrl(item.url, dubVoicesWords?.prefix)
        }
        this.dubVoicesWords?.training_voices?.forEach { item ->
            if (isDub == null || isDub != 1) {
                voiceUrlMap[item.id] = UrlUtils2.fullUrl(item.url, dubVoicesWords?.prefix)
            } else {
                if (voiceUrlMap[item.id] == null) {
                    voiceUrlMap[item.id] = UrlUtils2.fullUrl(item.url, dubVoicesWords?.prefix)
                }
            }
        }
    }

    /**
     * With showToast set, it flips the global showRecordEn, persists it and toasts when it turns
     * on. In every case it syncs the switch and the label colour.
     */
    private fun updateSelectAllState(showToast: Boolean) {
        if (showToast) {
            DictationApplication.showRecordEn = !DictationApplication.showRecordEn
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn) toast("点击字词查看听写记录")
        }
        binding.logSwitch.setChecked(DictationApplication.showRecordEn)
        if (DictationApplication.showRecordEn) {
            binding.logText.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
        } else {
            binding.logText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        }
    }

    /**
     * Folder rows show "title【count单词】" in white when selected, dark gray when status is above 0,
     * and en_color2 otherwise. The background changes with selection.
     */
    class FolderAdapter(data: List<EnFolderItem>?) : BaseQuickAdapter<EnFolderItem, BaseViewHolder>(
        R.layout.item_en_custom_wrong_word_book_folder,
        data
    ) {
        override fun convert(helper: BaseViewHolder, item: EnFolderItem) {
            val tvName = helper.getView<TextView>(R.id.tvName)
            tvName.text = item.title + "【" + item.word_count + "单词】"
            tvName.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (item.select) R.color.white
                    else if (item.status > 0) R.color.dark_gray
                    else R.color.en_color2
                )
            )
            // Only DIY folders with a status of 0 or less tie the delete control's visibility to
            // the selection; all other folders pass false.
            if (item.status <= 0 && item.wrongbookType == WrongbookType.DIY) {
                helper.setGone(R.id.flDel, !item.select)
            } else {
                helper.setGone(R.id.flDel, false)
            }
            helper.setBackgroundColor(
                R.id.clParent,
                Color.parseColor(
                    if (item.select) "#9CCFD8" else "#E8F2F3"
                )
            )
            // Registers the delete control so its clicks reach the setOnItemChildClickListener set
            // in initListener.
            helper.addOnClickListener(R.id.flDel)
        }
    }
}
