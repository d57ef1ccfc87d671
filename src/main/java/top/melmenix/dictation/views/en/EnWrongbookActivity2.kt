/*
 * Shows a custom wrong-word book: it loads the book's folders and words from the server, lists the
 * folders in a drop-down and the words in an expandable list, and keeps a running count of the
 * words the user ticks. From the ticked words it opens the homework preview, the copybook settings
 * or the word-memorizing screen, after checking the limits for users without VIP. Data flows from
 * getWords into wrongWords and wrongWords2, then through updateFilter, which computes the filter
 * sets, and updateBookFolder, which builds the folder list and picks the first folder. The adapter
 * items are built last, and updateAdapterData rebuilds them whenever the filter or select-all
 * changes. Selection lives in the words' select flags and in selectCount, which the adapter keeps
 * up to date through setSelectCount. The lateinit footer views are assigned in initView, so
 * initView must run before initListener attaches handlers to them.
 */
package top.melmenix.dictation.views.en

import android.graphics.Color
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloadQueueSet
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import navigation.ActivityUtils
import listener.OnPositionChanged
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.postMain
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.RxUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import app.storage.SpConstants
import top.melmenix.dictation.databinding.ActEnWrongbook2Binding
import app.media.ListSplitUtils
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
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WrongbookFolderParams
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.SignDialog
import top.melmenix.dictation.widgets.WordsFilterDialog
import java.io.File

/**
 * 英文错本页面
 */
class EnWrongbookActivity2 : SimpleActivity() {
    private var _binding: ActEnWrongbook2Binding? = null

    /**
     * Throws if read before createContentView has assigned _binding, so no view code may run
     * earlier than that.
     */
    val binding get() = _binding!!

    /**
     * Parent folder of this book; its id is sent as folder_id in every request, with 0 sent when
     * it is null, and its title replaces activityTitle in the header.
     */
    private var folderItem: EnFolderItem? = null
    /**
     * Filter currently applied to the word list; updateAdapterData keeps only the words whose id
     * is in its widSet, so while this is null no words are shown.
     */
    private var filterItem: WordFilterItem? = null
    /**
     * Chooses what the start button does and what updateBtnTitle writes on it; at -1,
     * createHomework lets the user pick a type in BottomDictChoiceDialog.
     */
    private val dictType: Int = -1
    /**
     * Inflates the binding without attaching it to the parent and returns its root as the content
     * view.
     */
    override fun createContentView(inflater: LayoutInflater, p: ViewGroup?): View? {
        _binding = ActEnWrongbook2Binding.inflate(inflater, p, false)
        return binding.root
    }
    /**
     * Turns on event-bus delivery so that processMessageEvent receives FolderUpdateEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.act_en_wrongbook2
    }
    /**
     * Filter entries taken from the dictation log; updateFilter overwrites each entry's count and
     * widSet every time words are loaded.
     */
    private var filter_list: List<WordFilterItem> = mutableListOf()
    private var selectAll: Boolean = false
    private var activityTitle: String = "自定义"
    /**
     * Lines of the book as the server returns them, one per folder, each with an index, a title
     * and its words; the folder list, the word list and the filters are all built from this.
     */
    private var wrongWords: ArrayList<EnLineModel>? = null
    /**
     * Second set of lines from the same response; getWords and updateWords2 pair them with
     * wrongWords by matching index.
     */
    private var wrongWords2: ArrayList<EnLineModel>? = null
    /**
     * Line for the selected folder and its counterpart from wrongWords2, kept so the edit button
     * can hand both to EditEnCustomWordsActivity.
     */
    private var words1: EnLineModel? = null
    private var words2: EnLineModel? = null
    /**
     * Number of ticked words; updated by the adapter's listener, by updateAdapterData and by
     * getWords, and checked by every start action.
     */
    private var selectCount: Int = 0
    private lateinit var wordsAdapter: EnCustomWordsAdapter
    private lateinit var folderAdapter: FolderAdapter
    private lateinit var footView: View
    private lateinit var tvAddFolder: TextView
    private lateinit var etFolderName: EditText
    private lateinit var ivCommit: ImageView
    private lateinit var inputGroup: Group
    /**
     * Rebuilt from wrongWords by updateBookFolder and then handed to folderAdapter as its data.
     */
    private var folderList: ArrayList<EnFolderItem> = arrayListOf()
    private var selectFolder: EnFolderItem? = null
    /**
     * Records whether footView is attached, so the add-folder row is never added as a footer
     * twice.
     */
    private var isFootAdded: Boolean = false
    /**
     * Folder id sent inside VelraRelItem when the homework preview opens; set by the server
     * response, by updateBookFolder and by folder clicks.
     */
    private var selectFolderId: Int = 0
    /**
     * Builds both lists and their empty and footer views, and paints the select-all and record
     * toggles. footView is inflated here but only attached later, by addFolderFootView.
     */
    override fun initView() {
        filter_list = DictationApplication.wordDictLog?.filter_wrong ?: arrayListOf()
        binding.ivArrow.setColorFilter(ContextCompat.getColor(App.instance, R.color.black))
        binding.tvFolder.delayClick {
            showOrHideFolders()
        }
        binding.rvFolder.layoutManager =
            LinearLayoutManager(this@EnWrongbookActivity2)
        // Starts with no data; updateBookFolder fills it once the first response arrives.
        folderAdapter = FolderAdapter(null)
        binding.rvFolder.adapter = folderAdapter
        binding.rvWords.layoutManager = LinearLayoutManager(this@EnWrongbookActivity2)
        wordsAdapter =
            EnCustomWordsAdapter(this@EnWrongbookActivity2, supportFragmentManager, false, null)
                .apply {
                    setShowIndex(true)
                }
        binding.rvWords.adapter = wordsAdapter
        val emptyView =
            layoutInflater.inflate(R.layout.view_en_custom_word_empty, binding.rvWords, false)
        // A tap on the empty view only closes the folder drop-down, and only when it is open.
        emptyView.setOnClickListener {
            if (binding.rvFolder.visibility == View.VISIBLE) {
                hideCardView()
            }
        }
        emptyView.findViewById<TextView>(R.id.tvWrongbookEmpty).text =
            "自定义词语表为空，\n先新建自定义文件夹"
        wordsAdapter.setEmptyView(emptyView)
        // Blank 150dp footer, so the list always ends with that much empty space after its last
        // item.
        val footer = View(this@EnWrongbookActivity2)
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, dp(150)
        )
        footer.layoutParams = params
        wordsAdapter.addFooterView(footer)
        // Inflated without a parent; its children are looked up right away because initListener
        // and the folder methods use them directly.
        footView = layoutInflater.inflate(R.layout.view_add_en_folder, null, false)
        tvAddFolder = footView.findViewById(R.id.tvAddFolder)
        etFolderName = footView.findViewById(R.id.etFolderName)
        ivCommit = footView.findViewById(R.id.ivCommit)
        inputGroup = footView.findViewById(R.id.inputGroup)

        // folderItem's title is shown when present, otherwise the default "自定义".
        binding.tvTitle.text = folderItem?.title ?: activityTitle
        binding.rtvCount.setVisible(false)
        updateBtnTitle()
        // Toggling select-all rebuilds the list through updateAdapterData, which marks every word
        // that passes the filter as selected or clears them all. The icon and colour then follow
        // the new state.
        binding.tvAll.delayClick {
            selectAll = selectAll.not()

            updateAdapterData(selectAll)
            if (selectAll) {
                binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_all_en, 0, 0, 0
                )
            } else {
                binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty,
                    0,
                    0,
                    0
                )
            }
        }

        binding.tvShowRecord.delayClick {
            switchRecordSetting(it as TextView, false)
        }
        // init = true only paints the current record setting; it does not flip or save it.
        switchRecordSetting(binding.tvShowRecord, true)
    }

    /**
     * Loads the book for folder f_id and rebuilds the screen. The select-all state and the count
     * are cleared first, so ticks from the previous data do not carry over. On success the steps
     * run in order: filters, default filter label, folder list, drop-down label, and then the
     * expandable items. A line with 45 words is split into chunks of 20, 20 and 5, shown as the
     * groups "1-20", "21-40" and "41-45".
     */
    private fun getWords(f_id: Int = 0) {
        selectAll = false
        binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        setSelectCount(0)
        wordsAdapter.resetSelectedCount(0)
        apiClient.enWrongbookWords(
            EnWrongbookParams(
                DictationApplication.uid,
                DictationApplication.childId,
                WrongbookType.DIY.toInt(),
                f_id,
                0
            )
        ).postMain()
            .subscribe({
                val expandableItems = arrayListOf<MultiItemEntity>()
                it.data?.apply {
                    wrongWords = this.words
                    wrongWords2 = this.words2
                    // updateBookFolder below replaces this with the first line's index whenever
                    // wrongWords has entries.
                    this.folder_id?.let {
                        selectFolderId = it
                    }
                    // Must run before the loop below, because that loop shows the count this call
                    // has just computed.
                    updateFilter()
                    // The entry with id 1 is applied as the default filter; if more than one entry
                    // has that id, the last one wins.
                    for (filter in filter_list) {
                        if (filter.id == 1) {
                            filterItem = filter
                            binding.tvWordsFilter.text =
                                String.format("%s(%d)", filter.title, filter.count)
                        }
                    }
                    // Selects the first folder and sets words1 and words2; hideCardView then
                    // writes that folder into the drop-down label and shows or hides the edit
                    // button.
                    updateBookFolder()
                    hideCardView()

                    if (!wrongWords.isNullOrEmpty()) {
                        for (item in wrongWords!!) {
                            // With set = false, updateWords2 returns the wrongWords2 line with the
                            // same index. If that line has words, a separate entry titled with
                            // "【审核中】" is added ahead of this line's own entry.
                            updateWords2(item.index, false)?.let { emLineModel2 ->
                                if (emLineModel2.words!!.size > 0) {
                                    val typeModel2 = EnCustomWordsTypeModel2(
                                        1,
                                        "${item.title}【审核中】",
                                        0,
                                        false
                                    )
                                    typeModel2.addSubItem(
                                        EnCustomWordsModel(
                                            "", emLineModel2.words, false, null, 1
                                        )
                                    )
                                    expandableItems.add(typeModel2)
                                }
                            }
                            // A line whose word list is empty gets only its header and no
                            // children.
                            if (item.words != null && item.words!!.isEmpty()) {
                                //只有标题
                                val typeModel =
                                    EnCustomWordsTypeModel(
                                        item.index,
                                        item.title,
                                        0,
                                        true
                                    )
                                expandableItems.add(typeModel)
                            } else if (item.words!!.size <= 20) {
                                //20个
                                val typeModel2 = EnCustomWordsTypeModel2(
                                    item.index, item.title, 0, true
                                )
                                typeModel2.addSubItem(
                                    EnCustomWordsModel(
                                        item.title, item.words, true, null, 2
                                    )
                                )
                                expandableItems.add(typeModel2)
                            } else {
                                //大于20个
                                val assignedList = ListSplitUtils.splitByEachSize(item.words!!, 20)
                                val typeModel2 = EnCustomWordsTypeModel(
                                    item.index, item.title, 0, true
                                )
                                var num = 0
                                for ((index2, value2) in assignedList.withIndex()) {
                                    val groupModel = EnCustomWordsGroupModel(
                                        index2 + 1,
                                        "${num + 1}-${num + value2.size}",
                                        1
                                    )
                                    num += value2.size
                                    val data = arrayListOf<EnWordItem>().apply {
                                        addAll(value2)
                                    }
                                    groupModel.addSubItem(
                                        EnCustomWordsModel(
                                            item.title + groupModel.title, data, true, groupModel.id, 2
                                        )
                                    )
                                    typeModel2.addSubItem(groupModel)
                                }
                                expandableItems.add(typeModel2)
                            }
                        }
                    }
                }
                // expandAll opens every group, so the word rows exist in the adapter's data and
                // the selection loops in createHomework and createCopybook can find them.
                wordsAdapter.setNewData(expandableItems)
                wordsAdapter.expandAll()
            }, { it.printStackTrace() })
            .also {
                // The subscription is removed when the activity is destroyed, so the callback
                // cannot run against views that no longer exist.
                RxUtils.removeOnDestroy(this, it)
            }
    }

    override fun initData() {
        // Loads folder 0 when no parent folder is set.
        getWords(folderItem?.id ?: 0)
    }

    override fun initListener() {
        // Nothing starts until at least one word is ticked; after that, dictType picks the
        // copybook, memorize or homework flow.
        binding.tvStart.delayClick {
            if (selectCount == 0) {
                toast("请选择单词")
                return@delayClick
            }
            when (dictType) {
                10 -> {
                    createCopybook()
                }

                11 -> {
                    startMemorizeWords()
                }

                else -> {
                    createHomework()
                }
            }
        }
        // Guests are sent to sign in. A second folder needs VIP, and the tip shows how many
        // folders exist now. When allowed, the name input replaces the "add" label.
        tvAddFolder.delayClick {
            if (DictationApplication.curUser?.is_guest == 1) {
                SignDialog().show(supportFragmentManager, "SignDialog")
                return@delayClick
            }
            val user = DictationApplication.curUser ?: return@delayClick
            if (folderAdapter.data.size >= 1) {
                if (!user.canUseVipFunction(supportFragmentManager, true)) {
                    showBottomTipsView(
                        "普通用户最多创建一个自定义文件夹，您当前${folderAdapter.data.size}个"
                    )
                    return@delayClick
                }
            }
            inputGroup.setVisible(true)
            etFolderName.requestFocus()
            tvAddFolder.setVisible(false)
        }
        ivCommit.delayClick {
            createNewFolder()
        }
        // Keeps only one folder selected: the old selection is cleared and the clicked row is set,
        // and only rows that changed are redrawn. The position is used as an index into wrongWords
        // because updateBookFolder builds the rows in that order. Folders added by createNewFolder
        // are appended past the end of wrongWords, so clicking one leaves words1 and words2
        // unchanged.
        folderAdapter.setOnItemClickListener { adapter, view, position ->
            val folderItem = adapter.getItem(position) as? EnFolderItem ?: return@setOnItemClickListener
            adapter.data.forEachIndexed { i, item ->
                if ((item as EnFolderItem).select && position != i) {
                    item.select = false
                    folderAdapter.notifyItemChanged(i)
                }
                if (i == position && !item.select) {
                    item.select = true
                    folderAdapter.notifyItemChanged(i)
                }
            }
            selectFolder = folderItem
            this@EnWrongbookActivity2.selectFolderId = selectFolder!!.id
            hideCardView()
            if (position < (wrongWords?.size ?: 0)) {
                wrongWords?.get(position)?.let { words ->
                    words1 = words
                    updateWords2(words.index)
                }
            }
        }
        // Keeps selectCount and the badge in step with ticks made inside the adapter.
        wordsAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(count: Int) {
                this@EnWrongbookActivity2.setSelectCount(count)
            }
        })
        // The only child click registered is the delete button (flDel); the drop-down closes
        // before the confirm dialog appears.
        folderAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (binding.rvFolder.visibility == View.VISIBLE) {
                showOrHideFolders()
            }
            val folder = adapter.getItem(position) as? EnFolderItem
                ?: return@setOnItemChildClickListener
            deleteFolder(folder)
        }
        // The VIP check runs only when a user is logged in. Editing also needs a selected folder;
        // the folder ids and both lines are then passed to the editor.
        binding.dv.delayClick {
            DictationApplication.curUser?.apply {
                if (!canUseVipFunction(supportFragmentManager, true)) {
                    return@delayClick
                }
            }
            if (selectFolder == null) {
                toast("请先创建，或者选择需要修改的" + activityTitle + "文件夹！")
                return@delayClick
            }
            go2Next(
                EditEnCustomWordsActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(bundleOf(
                    "folder_id" to folderItem?.id,
                    "sub_id" to selectFolder?.id,
                    "title" to selectFolder?.title,
                    "words1" to words1,
                    "words2" to words2
                ))
            )
        }
        // Returns false so the RecyclerView still handles the touch and scrolls; the touch only
        // closes the drop-down as a side effect.
        binding.rvWords.setOnTouchListener { _, _ ->
            if (binding.rvFolder.visibility == View.VISIBLE) {
                hideCardView()
            }
            return@setOnTouchListener false
        }
        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        binding.tvWordsFilter.delayClick {
            showWordsFilter()
        }
    }

    /**
     * With init = false, flips the global record flag, saves it and shows a tip when it turns on.
     * In both cases the text colour and the right-hand icon are painted from the flag.
     */
    private fun switchRecordSetting(view: TextView, init: Boolean = false) {
        if (!init) {
            DictationApplication.showRecordEn = DictationApplication.showRecordEn.not()
            SpConstants.saveShowRecord(true, DictationApplication.showRecordEn)
            if (DictationApplication.showRecordEn) {
                showBottomTipsView("点击单词查看听写记录", R.mipmap.ic_tips, dp(90), 1000)
            }
        }
        if (DictationApplication.showRecordEn) {
            view.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_on, 0)
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_off, 0)
        }
    }

    /**
     * Works in two modes. With set = true it stores the matching wrongWords2 line in words2 and
     * always returns null, and when several lines share the index the last one is kept. With set =
     * false it returns the first match and leaves words2 alone. Either mode returns null when
     * nothing matches or wrongWords2 is null.
     */
    private fun updateWords2(index: Int, set: Boolean = true): EnLineModel? {
        wrongWords2?.forEach {
            if (it.index == index) {
                if (set) {
                    words2 = it
                } else {
                    return it
                }
            }
        }
        return null
    }

    /**
     * Goes straight to the memorize flow only when "no reminders" is saved and both voice source
     * ids are stored (not -1). Otherwise it loads the voice list and shows the source dialog,
     * whose callback continues the flow. Without a logged-in user nothing happens.
     */
    private fun startMemorizeWords() {
        val czNotReminders = MMKV.defaultMMKV().getBoolean(
            "select_en_voice_no_reminders", false
        )
        val enVoiceSourceId =
            MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
        val enCnVoiceSourceId =
            MMKV.defaultMMKV().getInt("en_cn_sound_source_id", -1)
        if (czNotReminders && enVoiceSourceId != -1 && enCnVoiceSourceId != -1) {
            toEnDictationActivity()
        } else {
            if (DictationApplication.curUser != null) {
                val params = ChildIdParams(
                    DictationApplication.uid, DictationApplication.childId, 3
                )
                apiClient.voiceList("en_", params).postMain()
                    .subscribe({
                        it.data?.apply {
                            val selectFollowReadingVoicesDialog = SelectVoicesSourceDialog(
                                "开始背单词",
                                "select_en_voice_no_reminders",
                                2,
                                this
                            ) {
                                toEnDictationActivity()
                            }
                            selectFollowReadingVoicesDialog.show(
                                supportFragmentManager, "SelectFollowReadingVoicesDialog"
                            )
                        }
                    }, { it.printStackTrace() })
                    .also {
                        RxUtils.removeOnDestroy(this, it)
                    }
            }
        }
    }

    /**
     * Collects the ticked words from top-level EnCustomWordsTypeModel2 and EnCustomWordsGroupModel
     * items whose status is 1. It then applies the limits for users without VIP and makes sure the
     * 26 alphabet voice files are on disk before opening ReciteWordsActivity. If they are missing,
     * it clears the folder, asks for the voice list and downloads it; when the downloads finish,
     * this method runs again.
     */
    private fun toEnDictationActivity() {
        val wordsList = arrayListOf<EnWordItem>()
        DictationApplication.curUser?.let { user ->
            var selectCount = 0
            for (typeItem in wordsAdapter.data) {
                when (typeItem) {
                    is EnCustomWordsTypeModel2 -> {
                        if (typeItem.status == 1) {
                            for (item in typeItem.subItems) {
                                item.wordList?.forEach {
                                    if (it.select) {
                                        selectCount += 1
                                        wordsList.add(it)
                                    }
                                }
                            }
                        }
                    }

                    is EnCustomWordsGroupModel -> {
                        if (typeItem.status == 1) {
                            for (item in typeItem.subItems) {
                                item.wordList?.forEach {
                                    if (it.select) {
                                        selectCount += 1
                                        wordsList.add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (selectCount == 0) {
                return
            }
            // Users without VIP may take at most 30 words; above that the flow stops, and the
            // free-times dialog appears only when the coupon conditions below hold.
            if (selectCount > 30 && DictationApplication.curUser?.isEnVip() == false) {
                showBottomTipsView(
                    "普通用户最多选择30个单词!",
                    R.mipmap.ic_tips,
                    dp(90),
                    3000
                )
                if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean != null && DictationApplication.popCouponBean!!.coupon_id == 8) {
                    FreeDictTimesDialog(
                        baseContext, packageName
                    ) {
                        logE("visionText backInt2 $it")
                    }.show(
                        supportFragmentManager, ""
                    )
                }
                return
            } else if (!user.isEnVip()) {
                if (DictationApplication.dictRemainTimes <= 0) {
                    FreeDictTimesDialog(
                        baseContext, packageName
                    ) {
                        logE("visionText backInt2 $it")
                    }.show(
                        supportFragmentManager, ""
                    )
                    return
                }
            }
            logE("visionText wordsList $wordsList")
            // Defaults to 0 here, so with no stored source the cache folder is
            // en_alphabet_voice_0.
            val enSoundSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", 0)
            val cacheDir = getExternalFilesDir(Environment.DIRECTORY_MUSIC)
            val downloadDir = File(cacheDir, "en_alphabet_voice_$enSoundSourceId")
            if (downloadDir.exists() && downloadDir.isDirectory) {
                val fileList = downloadDir.listFiles()
                // Exactly 26 files count as a full set. A full set also resets the download retry
                // budget before the next screen opens.
                if (fileList != null && fileList.size == 26) {
                    downloadTimes = 0
                    go2Next(
                        ReciteWordsActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundleOf(
                            "enWordsItem" to EnWordList(wordsList)
                        ))
                    )
                    return
                }
            }
            if (!downloadDir.exists()) {
                downloadDir.mkdirs()
            }
            // Partial files are deleted, so the 26-file check is run only against a fresh
            // download.
            downloadDir.listFiles()?.forEach {
                it.delete()
            }
            showActionLoading()
            val params = EnAlphabetVoiceParams(
                DictationApplication.uid, DictationApplication.childId, enSoundSourceId
            )
            apiClient.enAlphabetVoice(params)
                .subscribe({
                    it.data?.apply {
                        downloadEnAlphabetVoices(downloadDir, this)
                    }
                }, {
                    it.printStackTrace()
                    // On a failed request the loading indicator is hidden and the flow stops, with
                    // no retry.
                    hideActionLoading()
                }).also {
                    RxUtils.removeOnDestroy(this, it)
                }
        }
    }

    private var downloadCount = 0
    private var downloadTimes = 0
    /**
     * Downloads one round of voice files into downloadDir. downloadTimes is checked before it is
     * raised, so three rounds can run before the user is told the download failed; a fourth call
     * stops, shows the tip and resets the budget. When a round's finish count reaches 26,
     * toEnDictationActivity checks the folder again and starts another round if the set is still
     * not complete.
     */
    private fun downloadEnAlphabetVoices(downloadDir: File, voiceBean: EnAlphabetVoiceBean) {
        if (downloadTimes >= 3) {
            hideActionLoading()
            showBottomTipsView("语音下载多次失败，请检查网络状况后再尝试")
            downloadTimes = 0
            return
        }
        downloadTimes += 1
        // The finish count starts again from 0 for every round.
        downloadCount = 0

        val prefix = voiceBean.prefix
        // per-task progress is not used; completion is counted by the finish listener below
        val queueTarget = object : FileDownloadListener() {
            override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun completed(task: BaseDownloadTask?) {
            }

            override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            }

            override fun error(task: BaseDownloadTask?, e: Throwable?) {
            }

            override fun warn(task: BaseDownloadTask?) {
            }
        }
        val fileDownloadQueueSet = FileDownloadQueueSet(queueTarget)
        val tasks = arrayListOf<BaseDownloadTask>()
        for (item in voiceBean.voices) {
            // Each file is named after the voice's l field plus ".mp3", and the task is tagged
            // with the same value.
            val file = File(downloadDir, item.l + ".mp3")
            val task = FileDownloader.getImpl()
                .create(prefix + item.url)
                .setPath(file.absolutePath)
                .setTag(item.l)
            tasks.add(task)
        }
        // No progress callbacks, up to 3 automatic retries per task, and the tasks run one after
        // another.
        fileDownloadQueueSet.disableCallbackProgressTimes()
        fileDownloadQueueSet.setAutoRetryTimes(3)
        fileDownloadQueueSet.downloadSequentially(tasks)
        // Registered before start(). While the activity is not finishing, each finished task
        // raises the count, and at 26 the loading indicator hides and toEnDictationActivity runs
        // again to check the folder.
        fileDownloadQueueSet.addTaskFinishListener {
            if (!isFinishing) {
                downloadCount += 1
                if (downloadCount >= 26) {
                    hideActionLoading()
                    toEnDictationActivity()
                }
            }
        }
        fileDownloadQueueSet.start()
    }

    /**
     * Checks the limits for users without VIP, gathers the ticked words per list chunk, serializes
     * them to JSON and opens the homework preview. The words go through MMKV, not the bundle.
     * Without VIP: more than 30 words is refused; more than 10 is refused when dictType is above
     * 0; no free dictations left is refused. When fewer than 10 are left, a dialog appears once.
     */
    fun createHomework() {
        if (selectCount == 0) {
            toast("请先选择单词")
            return
        }
        if (DictationApplication.curUser != null && !DictationApplication.curUser!!.isEnVip()) {
            if (selectCount > 30) {
                showBottomTipsView(
                    "普通用户最多选择30个单词!",
                    R.mipmap.ic_tips,
                    dp(90),
                    3000
                )
                if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean != null && DictationApplication.popCouponBean!!.coupon_id == 8) {
                    FreeDictTimesDialog(
                        baseContext, packageName
                    ) {
                        logE("visionText backInt2 $it")
                    }.show(
                        supportFragmentManager, ""
                    )
                }
                return
            } else if (dictType > 0 && selectCount > 10) {
                showBottomTipsView(
                    "VIP功能，普通用户最多选择10个!",
                    R.mipmap.ic_tips,
                    dp(90),
                    3000
                )
                if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean != null && DictationApplication.popCouponBean!!.coupon_id == 8) {
                    FreeDictTimesDialog(
                        baseContext, packageName
                    ) {
                        logE("visionText backInt2 $it")
                    }.show(
                        supportFragmentManager, ""
                    )
                }
                return
            }
            if (DictationApplication.dictRemainTimes <= 0) {
                FreeDictTimesDialog(
                    baseContext, packageName
                ) {
                    logE("visionText backInt2 $it")
                }.show(
                    supportFragmentManager, ""
                )
                return
            } else if (DictationApplication.showFreeDictDialog && DictationApplication.dictRemainTimes < 10) {
                DictationApplication.showFreeDictDialog = false
                FreeDictTimesDialog(
                    baseContext, packageName
                ) {
                    logE("visionText backInt2 $it")
                    if (it == 1) {
                        createHomework()
                    }
                }.show(supportFragmentManager, "")
                return
            }
        }
        // The drop-down is closed before any dialog or new screen appears.
        if (binding.rvFolder.visibility == View.VISIBLE) {
            showOrHideFolders()
        }
        val wordList = arrayListOf<EnWrongWordContentModel>()
        // Each list chunk with at least one ticked word becomes one EnWrongWordContentModel that
        // has the chunk's title and only its ticked words, so a line split into three groups can
        // give up to three entries.
        for (typeItem in wordsAdapter.data) {
            if (typeItem is EnCustomWordsModel) {
                if (typeItem.wordList?.any { it.select } == true) { //存在需要生成的单词
                    val contentModel =
                        EnWrongWordContentModel(typeItem.title, arrayListOf<EnWordItem>(), null, true, true, 0, true)
                    typeItem.wordList!!.forEach {
                        if (it.select) {
                            contentModel.wordList.add(it)
                        }
                    }
                    wordList.add(contentModel)
                }
            }
        }
        val gson = Gson()
        // Serialized before the choice dialog opens, so the saved data reflects the selection at
        // the moment createHomework was called.
        val wordString = gson.toJson(wordList)

        if (dictType == -1) {
            BottomDictChoiceDialog(this,
                supportFragmentManager,
                this,
                null,
                null,
                true,
                -1,
                "选择听写类型",
                selectCount
            ) { setting ->
                val type = setting.dictType
                // Users without VIP are stopped when they pick type 2 (the VIP dialog opens) or
                // when they pick any type above 0 with more than 10 words.
                if (DictationApplication.curUser != null && !DictationApplication.curUser!!.isEnVip()) {
                    // 开通VIP弹框
                    if (type == 2) {
                        OpenVipDialog(2).show(
                            supportFragmentManager, ""
                        )
                        return@BottomDictChoiceDialog
                    }
                    if (type > 0 && selectCount > 10) {
                        //显示VIP功能
                        showBottomTipsView(
                            "VIP功能，普通用户最多选择10个!",
                            R.mipmap.ic_tips,
                            dp(90),
                            3000
                        )
                        if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean != null && DictationApplication.popCouponBean!!.coupon_id == 8) {
                            FreeDictTimesDialog(baseContext, packageName) {
                                logE("visionText backInt2 $it")
                            }.show(
                                supportFragmentManager, ""
                            )
                        }
                        return@BottomDictChoiceDialog
                    }
                }
                when (type) {
                    10 -> {
                        createCopybook()
                    }

                    11 -> {
                        startMemorizeWords()
                    }

                    else -> {
                        // commit() writes synchronously and returns whether it worked; the preview
                        // opens only when the JSON was saved.
                        if (MMKV.defaultMMKV().putString(
                                "en_creating_homework_data", wordString
                            ).commit()
                        ) {
                            go2Next(
                                EnPreviewWrongWordBookHomeworkActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundleOf(
                                    "velraRelItem" to VelraRelItem(
                                        false, 4, 0, selectFolderId
                                    ),
                                    "dictType" to type,
                                    "subjectTitle" to folderItem?.title,
                                    "activityTitle" to activityTitle
                                ))
                            )
                        }
                    }
                }
            }.show(
                supportFragmentManager, ""
            )
        } else {
            if (MMKV.defaultMMKV().putString(
                    "en_creating_homework_data", wordString
                ).commit()
            ) {
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundleOf(
                        "velraRelItem" to VelraRelItem(
                            false, 4, 0, selectFolderId
                        ),
                        "dictType" to dictType,
                        "subjectTitle" to folderItem?.title,
                        "activityTitle" to activityTitle
                    ))
                )
            }
        }
    }

    /**
     * Builds a single-unit copybook from the ticked words and opens EnCopybookSettingActivity. A
     * selected folder is required as well as a selection. The 30-word limit is checked twice:
     * first against selectCount, then against wordCount, the number of words actually collected
     * from the list.
     */
    fun createCopybook() {
        if (selectCount == 0 || selectFolder == null) {
            toast("请先选择单词")
            return
        }
        if (selectCount > 30 && DictationApplication.curUser != null && !DictationApplication.curUser!!.isEnVip()) {
            showBottomTipsView(
                "普通用户最多选择30个单词!",
                R.mipmap.ic_tips,
                dp(90),
                3000
            )
            if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean != null && DictationApplication.popCouponBean!!.coupon_id == 8) {
                FreeDictTimesDialog(
                    baseContext, packageName
                ) {
                    logE("visionText backInt2 $it")
                }.show(
                    supportFragmentManager, ""
                )
            }
            return
        }
        if (binding.rvFolder.visibility == View.VISIBLE) {
            showOrHideFolders()
        }
        var wordCount = 0
        val wordList = arrayListOf<EnWord>()
        for (typeItem in wordsAdapter.data) {
            if (typeItem is EnCustomWordsModel) {
                if (typeItem.wordList?.any { it.select } == true) { //存在需要生成的单词
                    typeItem.wordList!!.forEach {
                        if (it.select) {
                            wordList.add(EnWord(it.id, it.w, it.cn))
                            wordCount += 1
                        }
                    }
                }
            }
        }
        // If no ticked word is found among the list chunks, the flow stops here even when
        // selectCount is above 0.
        if (wordCount == 0) {
            toast("请选择字帖内容")
            return
        }
        if (wordCount > 30 && DictationApplication.curUser != null && !DictationApplication.curUser!!.isEnVip()) {
            showBottomTipsView(
                "普通用户最多选择30个单词!",
                R.mipmap.ic_tips,
                dp(90),
                3000
            )
            if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean != null && DictationApplication.popCouponBean!!.coupon_id == 8) {
                FreeDictTimesDialog(
                    baseContext, packageName
                ) {
                    logE("visionText backInt2 $it")
                }.show(
                    supportFragmentManager, ""
                )
            }
            return
        }
        val enUnit =
            EnUnit(
                null, wordList
            )
        val unitList = arrayListOf<EnUnit>()
        unitList.add(enUnit)
        // For example, activityTitle "自定义" and a folder titled "Unit 1" give the title "自定义【Unit
        // 1】".
        val pdfTitle = activityTitle + "【${selectFolder?.title}】"
        val pdfData = EnPdfData(
            pdfTitle,
            unitList
        )
        go2Next(
            EnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.withBundle(bundleOf("fromErrorBookPdfData" to pdfData))
        )
    }

    /**
     * Opens the editor for every wrongWords line whose index equals sub_id, passing that line and
     * its wrongWords2 counterpart from updateWords2 in read mode.
     */
    fun editUnitWords(sub_id: Int) {
        logE("visionText sub_id $sub_id")
        wrongWords?.forEach {
            if (it.index == sub_id) {
                go2Next(
                    EditEnCustomWordsActivity::class.java,
                    ActivityFlag.CAN_BACK.withBundle(bundleOf(
                        "folder_id" to folderItem?.id,
                        "sub_id" to sub_id,
                        "title" to it.title,
                        "words1" to it,
                        "words2" to updateWords2(it.index, false)
                    ))
                )
            }
        }
    }

    /**
     * Closes the drop-down. When a folder is selected, the label shows its title and word count,
     * and the edit button is visible only while its status is 0.
     */
    fun hideCardView() {
        binding.rvFolder.setVisible(false)
        selectFolder?.let { anchor ->
            binding.tvFolder.text = anchor.title + "【" + anchor.word_count + "单词】"
            if (anchor.status == 0) {
                binding.dv.setVisible(true)
            } else {
                binding.dv.setVisible(false)
            }
        }
    }

    /**
     * Toggles the drop-down. Open means the arrow is turned -90 degrees and the card has 4dp of
     * elevation. On closing, the name input is hidden and the "add" label comes back, so any
     * half-typed entry is put away.
     */
    private fun showOrHideFolders() {
        binding.rvFolder.setVisible(binding.rvFolder.visibility != View.VISIBLE)
        binding.ivArrow.rotation =
            if (binding.rvFolder.visibility == View.VISIBLE) -90.0f else 0.0f
        binding.cvFolder.elevation =
            if (binding.rvFolder.visibility == View.VISIBLE) dp(4).toFloat() else 0.0f
        if (binding.rvFolder.visibility != View.VISIBLE) {
            inputGroup.setVisible(false)
            tvAddFolder.setVisible(true)
        }
    }

    /**
     * Recomputes each filter's count and word-id set from the current words and the dictation log,
     * and writes each word's r_t and w_t from its log entry (0 when it has none). Every word is
     * tested against every filter, so one word can count toward several filters.
     */
    private fun updateFilter() {
        for (filter in filter_list) {
            filter.count = 0
            filter.widSet = hashSetOf<Int>()
        }
        // Current time in whole seconds, on the same scale as the log's ts field used below.
        val nowDay = (System.currentTimeMillis() / 1000).toInt()
        wrongWords?.let { wl ->
            for (item in wl) {
                for (word in item.words!!) {
                    val ewd = DictationApplication.wordDictLog?.en_words?.firstOrNull {
                        it.wid == word.id
                    }
                    val day: Int
                    if (ewd == null) {
                        day = 0
                        word.r_t = 0
                        word.w_t = 0
                    } else {
                        // Whole days since ts, plus one. For a word logged 2 days and 3 hours ago:
                        // (2×86400 + 10800) / 86400 = 2, so day is 3. A word with no log entry
                        // gets day 0.
                        day = ((nowDay - ewd.ts) / (24 * 3600)) + 1
                        word.r_t = ewd.r
                        word.w_t = ewd.w
                    }
                    for (filter in filter_list) {
                        when (filter.type_id) {
                            // type_id 0 takes every word, 1 takes words with no log entry, and 2
                            // takes words that have one.
                            0 -> {
                                filter.count += 1
                                filter.widSet?.add(word.id)
                            }

                            1 -> {
                                if (ewd == null) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            2 -> {
                                if (ewd != null) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            3 -> {
                                // Needs w above 0 and a day value no greater than the filter's
                                // day; with filter.day 7, a word last logged on day 3 passes.
                                if (ewd != null && ewd.w > 0 && filter.day >= day) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            4 -> {
                                // Needs w above 0 and at least filter.times; with times 2, w = 3
                                // passes and w = 1 does not.
                                if (ewd != null && ewd.w > 0 && ewd.w >= filter.times) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            5 -> {
                                if (ewd != null && ewd.w > 0) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            6 -> {
                                // Needs r above 0 and strictly greater than w; r = 3 with w = 1
                                // passes, while r = 2 with w = 2 fails here and passes type 7
                                // below.
                                if (ewd != null && ewd.r > 0 && ewd.r > ewd.w) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            7 -> {
                                if (ewd != null && ewd.w > 0 && ewd.w >= ewd.r) {
                                    filter.count += 1
                                    filter.widSet?.add(word.id)
                                }
                            }

                            8 -> {
                                if (word.b == 1) {
                                    filter.count += 1
                                    // These two types store sid when it is above 1 and the word's
                                    // own id otherwise.
                                    filter.widSet?.add(if (word.sid > 1) word.sid else word.id)
                                }
                            }

                            9 -> {
                                if (ewd != null && ewd.m > 0) {
                                    filter.count += 1
                                    filter.widSet?.add(if (word.sid > 1) word.sid else word.id)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks the applied filter as selected and opens the dialog with the same entry objects.
     * Picking one applies it, clears select-all and rebuilds the list with nothing ticked.
     */
    private fun showWordsFilter() {
        val filterArray = arrayListOf<WordFilterItem>()
        for (filter in filter_list) {
            filter.select = filterItem != null && filter.id == filterItem!!.id
            filterArray.add(filter)
        }

        WordsFilterDialog(
            this,
            baseContext,
            filterArray,
            true, 0, ""
        ) { selectBean ->
            for (filter in filter_list) {
                if (filter.id == selectBean.id) {
                    filterItem = filter
                    binding.tvWordsFilter.text =
                        String.format("%s(%d)", filter.title, filter.count)
                    selectAll = false
                    binding.tvAll.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.hint_text
                        )
                    )
                    binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_status_empty, 0, 0, 0
                    )
                    updateAdapterData()
                }
            }
        }.show(supportFragmentManager, "")
    }

    /**
     * Rebuilds the list from wrongWords, keeping only the words in the applied filter's widSet and
     * setting each kept word's select flag from the parameter. The parameter hides the field of
     * the same name. Lines with no kept words show only their header. The separate "【审核中】" entries
     * made by getWords are not rebuilt here. If a filter keeps 25 of a line's 30 words, the list
     * shows the groups "1-20" and "21-25".
     */
    private fun updateAdapterData(selectAll: Boolean = false) {
        selectCount = 0
        val dataList = arrayListOf<MultiItemEntity>()
        if (!wrongWords.isNullOrEmpty()) {
            for (item in wrongWords!!) {
                val newList = arrayListOf<EnWordItem>()
                if (item.words != null) {
                    for (word in item.words!!) {
                        if (filterItem?.widSet?.contains(word.id) == true) {
                            if (selectAll) {
                                word.select = true
                                // Counts only the words that pass the filter, so select-all gives
                                // the number of visible words, not the size of the whole book.
                                selectCount++
                            } else {
                                word.select = false
                            }
                            newList.add(word)
                        }
                    }
                }
                if (newList.isEmpty()) { //只有标题
                    val typeModel2 = EnCustomWordsTypeModel(
                        item.index, item.title, 0, true
                    )
                    dataList.add(typeModel2)
                } else if (newList.size <= 20) { //20个
                    val typeModel2 = EnCustomWordsTypeModel2(
                        item.index, item.title, 0, true
                    )
                    typeModel2.addSubItem(
                        EnCustomWordsModel(
                            item.title, newList, true, null, 2
                        )
                    )
                    dataList.add(typeModel2)
                } else { //大于20个
                    val assignedList = ListSplitUtils.splitByEachSize(newList, 20)
                    val typeModel2 = EnCustomWordsTypeModel(
                        item.index, item.title, 0, true
                    )
                    var num = 0
                    for ((index2, value2) in assignedList.withIndex()) {
                        val groupModel = EnCustomWordsGroupModel(
                            index2 + 1, "${num + 1}-${num + value2.size}", 1
                        )
                        num += value2.size
                        val data = arrayListOf<EnWordItem>().apply {
                            addAll(value2)
                        }
                        val customChildItem = EnCustomWordsModel(
                            item.title + " " + groupModel.title, data, true, groupModel.id, 2
                        )
                        groupModel.addSubItem(customChildItem)
                        typeModel2.addSubItem(groupModel)
                    }
                    dataList.add(typeModel2)
                }
            }
        }
        wordsAdapter.setNewData(dataList)
        wordsAdapter.expandAll()
        // The new count goes to both the badge and the adapter, so later ticks inside the adapter
        // start from this number.
        setSelectCount(selectCount)
        wordsAdapter.resetSelectedCount(selectCount)
    }

    /**
     * Stores the count, writes it into the badge, and shows the badge only when the count is above
     * 0.
     */
    fun setSelectCount(count: Int) {
        selectCount = count
        UnreadMsgUtils.show2(binding.rtvCount, selectCount)
        binding.rtvCount.setVisible(selectCount > 0)
    }

    /**
     * Returns the ticked words from the list chunks in list order; words in collapsed groups are
     * found only if their chunks are in the adapter's data.
     */
    fun getSelectWord(): ArrayList<EnWordItem> {
        val filterList = arrayListOf<EnWordItem>()
        for (item in wordsAdapter.data) {
            if (item is EnCustomWordsModel) {
                if (item.wordList?.any { it.select } == true) {
                    for (word in item.wordList!!) {
                        if (word.select) {
                            filterList.add(word)
                        }
                    }
                }
            }
        }
        return filterList
    }

    /**
     * Turns each wrongWords line into a folder row. The first row is selected and becomes
     * selectFolder, and it also sets selectFolderId, words1 and words2. When wrongWords is null,
     * the list is emptied and the previous selection stays. The add-folder footer is attached
     * while there are fewer than 50 folders.
     */
    private fun updateBookFolder() {
        folderList.clear()
        if (wrongWords != null) {
            for ((index, en_line_model) in wrongWords!!.withIndex()) {
                // Only the row at index 0 is built as selected, and with it the current folder and
                // both lines are set.
                if (index == 0) {  //默认第0项被选中
                    val selectModel = EnFolderItem(
                        en_line_model.index,
                        en_line_model.title,
                        en_line_model.words!!.size,
                        index == 0, 0, WrongbookType.DIY
                    )
                    folderList.add(selectModel)
                    selectFolderId = en_line_model.index
                    selectFolder = folderList.getOrNull(0)
                    words1 = en_line_model
                    updateWords2(en_line_model.index)
                } else {
                    val unSelectModel = EnFolderItem(
                        en_line_model.index,
                        en_line_model.title,
                        en_line_model.words!!.size,
                        false, 0, WrongbookType.DIY
                    )
                    folderList.add(unSelectModel)
                }
            }
        }

        folderAdapter.setNewData(folderList)
        if (folderList.size < 50) {
            addFolderFootView()
        }
        selectFolder?.let {
            // Writes the selected folder into the drop-down label with its word count;
            // hideCardView later writes the same label using "单词" as the unit.
            binding.tvFolder.text = it.title + "【" + it.word_count + "字词】"
        }
    }

    /**
     * Draws one folder row: the name with its word count, a text colour and background that depend
     * on selection and status, and a delete button whose clicks go to the activity's child-click
     * listener.
     */
    private class FolderAdapter(data: List<EnFolderItem>?) : BaseQuickAdapter<EnFolderItem, BaseViewHolder>(
        R.layout.item_en_custom_wrong_word_book_folder, data
    ) {

        override fun convert(helper: BaseViewHolder?, item: EnFolderItem?) {
            item?.apply {
                val tvName = helper?.getView<TextView>(R.id.tvName)
                tvName?.text = "$title【" + word_count + "单词】"
                tvName?.setTextColor(
                    ContextCompat.getColor(App.instance, if (select) R.color.white else if (status > 0) R.color.dark_gray else R.color.en_color2)
                )
                // The second argument of setGone is the visible flag. Rows with a status above 0
                // or a type other than DIY never show the delete button. Other rows show it when
                // they are not selected and hide it on the selected row.
                if (status > 0 || wrongbookType != WrongbookType.DIY) { //隐藏删除按钮
                    helper?.setGone(R.id.flDel, false)
                } else {
                    helper?.setGone(R.id.flDel, !select)
                }
                helper?.setBackgroundColor(
                    R.id.clParent, Color.parseColor(if (select) "#9CCFD8" else "#E8F2F3")
                )
                helper?.addOnClickListener(R.id.flDel)
            }
        }
    }

    /**
     * Attaches footView only if it is not already attached; createNewFolder clears the flag when
     * it takes the footer away.
     */
    private fun addFolderFootView() {
        if (!isFootAdded) {
            isFootAdded = true
            folderAdapter.addFooterView(footView)
        }
    }

    /**
     * Asks for confirmation, then sends the folder request. Compared with createNewFolder, its
     * fifth argument is 1 instead of 0, and it passes the folder's id and title instead of -1 and
     * a typed name. On success the row is removed locally by id, the book reloads when folderItem
     * is set, and the add row comes back below 50 folders.
     */
    private fun deleteFolder(item: EnFolderItem) {
        CommonDialog("提示",
            "是否删除当前收藏夹，收藏夹里的单词也将会被删除！",
            "确认删除",
            "取消"
        ) {
            DictationApplication.curUser?.let { user ->
                val params = WrongbookFolderParams(
                    user.uid,
                    DictationApplication.curUser?.curChild?.child_id ?: 0,
                    2,
                    folderItem?.id ?: 0,
                    1,
                    "",
                    1,
                    item.id,
                    item.title
                )
                apiClient.wrongbookFolder(params).postMain().subscribe({ rt ->
                    for ((i, foot) in folderAdapter.data.withIndex()) {
                        if (foot.id == item.id) {
                            // The row is removed from the adapter's data and only its position is
                            // redrawn; the loop stops at the first id that matches.
                            folderAdapter.data.removeAt(i)
                            folderAdapter.notifyItemRemoved(i)
                            break
                        }
                    }
                    folderItem?.let {
                        getWords(it.id)
                    }
                    toast("删除成功")
                    if (folderAdapter.data.size < 50) {
                        addFolderFootView()
                    }
                }, { it.printStackTrace() }).also {
                    RxUtils.removeOnDestroy(this, it)
                }
            }
        }.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Needs a name that is not blank. On success the new folder is appended with 0 words and not
     * selected, and the input is cleared and closed. The book then reloads when folderItem is set.
     * A failed request shows "添加失败" and leaves the input open with the typed name.
     */
    private fun createNewFolder() {
        val etName = etFolderName.text.toString()
        if (etName.isBlank()) {
            toast("请输入子单元名称")
        } else {
            DictationApplication.curUser?.let { user ->
                val params = WrongbookFolderParams(
                    user.uid,
                    DictationApplication.curUser?.curChild?.child_id ?: 0,
                    2,
                    folderItem?.id ?: 0,
                    0,
                    "",
                    1,
                    -1,
                    etName
                )
                apiClient.wrongbookFolder(params).postMain().subscribe({ rt ->
                    rt.data?.let {
                        val addFolder = EnFolderItem(
                            it.folder_id,
                            etName,
                            0,
                            false,
                            0,
                            WrongbookType.DIY
                        )
                        folderAdapter.addData(addFolder)
                        inputGroup.setVisible(false)
                        tvAddFolder.setVisible(true)
                        toast("添加成功")
                        etFolderName.setText("")
                        // At 50 folders the add row is taken away and isFootAdded is cleared, so
                        // addFolderFootView can put it back once a folder is deleted.
                        if (folderAdapter.data.size >= 50) {
                            folderAdapter.removeFooterView(footView)
                            isFootAdded = false
                        }
                        folderItem?.let { folder ->
                            getWords(folder.id)
                        }
                    }
                }, {
                    it.printStackTrace()
                    toast("添加失败")
                }).also {
                    RxUtils.removeOnDestroy(this, it)
                }
            }
        }
    }

    /**
     * Maps dictType to the start button's label; for a value not in the list it returns early and
     * leaves the current text as it is.
     */
    private fun updateBtnTitle() {
        binding.tvStart.text = when (dictType) {
            -1 -> "下一步"
            0 -> "默写报听"
            1 -> "拼字游戏"
            2 -> "发音训练"
            3 -> "无限Bingo"
            4 -> "手写"
            8 -> "单词配对游戏"
            24 -> "写字比赛"
            10 -> "生成字帖"
            11 -> "用心背单词"
            21 -> "拼字比赛"
            22 -> "口语比赛"
            else -> return
        }
    }

    /**
     * Runs on the main thread; only events marked as English reload the book, using the folder id
     * the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is FolderUpdateEvent) {
            if (event.isEn) {
                getWords(event.folderId)
            }
        }
    }
}
