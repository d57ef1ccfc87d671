/*
 * Shows the words of one user-defined folder, fetched from the server, as an expandable list
 * grouped by sub-folder, lets the user check words under a chosen filter, and passes them to a
 * practice, copybook or folder screen. loadWrongbook fetches the data, runs one of two counting
 * passes that fill each filter's count and widSet, picks the filter whose id is 1, and builds a
 * list of every word. refreshWordList later rebuilds the list through the selected filter's
 * widSet. selectedCount is shared by the select-all button, the adapter's selectCountListener and
 * the start button, and the start button stops with a toast when it is zero. A FolderUpdateEvent
 * whose isEn is false reloads the data.
 */
package top.melmenix.dictation.views.cn

import listener.OnPositionChanged
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.api
import app.storage.SpConstants
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import app.media.ListSplitUtils
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnWrongbookDiyBinding
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnWordbookItem
import top.melmenix.dictation.models.CnWrongbookBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDiyFolderListDialog
import top.melmenix.dictation.widgets.WordsFilterDialog

class CnWrongbookDiyActivity : SimpleActivity() {
    private lateinit var wordsAdapter: CnCustomWordsAdapter

    /**
     * Filled from the launch arguments and -1 when absent. It picks the start button label,
     * chooses the handwriting counting pass when it is 4, and sends the start button straight to
     * the copybook flow when it is 10.
     */
    @ArgName
    private var dictType = -1

    /**
     * Parent folder from the launch arguments: its id is requested in initData and sent on as
     * "folder_id", and its title is shown in the header and used in the copybook title.
     */
    @ArgName
    private lateinit var folderItem: EnFolderItem

    private var _binding: ActCnWrongbookDiyBinding? = null

    /**
     * Throws until createContentView has assigned _binding, so every view access here depends on
     * that having run first.
     */
    val binding: ActCnWrongbookDiyBinding
        get() = _binding!!

    /**
     * Count of checked words; it is reset by loadWrongbook and refreshWordList and overwritten by
     * the adapter's selectCountListener.
     */
    var selectedCount = 0
    var allSelected = false

    var wrongbookBean: CnWrongbookBean? = null
    var selectedFilter: WordFilterItem? = null
    /**
     * Filter definitions whose count and widSet are rebuilt in place by countWordsByFilter or
     * countHandwriteByFilter on every load.
     */
    var filterItems: List<WordFilterItem> = ArrayList()
    /**
     * Sub-folders from the last successful response; while it is null, refreshWordList and
     * buildFolderList add nothing.
     */
    var wordbookItems: ArrayList<CnWordbookItem>? = null
    var defaultTitle = "自定义"
    var folderItems = ArrayList<EnFolderItem>()
    /**
     * Reused buffer of word groups to pass on; it is cleared before each load and before each
     * navigation from the folder dialog.
     */
    var contentModels = ArrayList<WrongWordContentModel>()

    override fun initView() {
        // Read once per screen; if the log is missing the list is empty, no filter can be chosen
        // and refreshWordList lists no words.
        filterItems = DictationApplication.wordDictLog?.filter_wrong ?: ArrayList()

        setEnableGesture(false)
        binding.wordsList.layoutManager = LinearLayoutManager(this)
        wordsAdapter = CnCustomWordsAdapter(this, supportFragmentManager, false, null)
        wordsAdapter.indexMode = true
        binding.wordsList.adapter = wordsAdapter
        // Shown by the adapter whenever its data is empty, for example before the first response
        // or when the response has no data.
        val rootView: View = layoutInflater.inflate(R.layout.view_en_custom_word_empty, binding.wordsList, false)
        val tvEmpty = rootView.findViewById<TextView>(R.id.tvWrongbookEmpty)
        tvEmpty.text = "自定义词语表为空，\n先新建自定义文件夹"
        wordsAdapter.setEmptyView(rootView)

        // Adds a blank 150dp footer below the last row of the list.
        val footerView = View(this)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, 150.dp
        )
        footerView.layoutParams = layoutParams
        wordsAdapter.addFooterView(footerView)

        // Falls back to defaultTitle when the folder has no title.
        binding.titleText.text = folderItem.title ?: defaultTitle
        binding.countBadge.setGone(false)
        // The label depends only on dictType, so it is set before any data arrives.
        updateStartButtonText()

        // Toggling rebuilds the list through refreshWordList, which checks every word that passes
        // the current filter and recounts selectedCount. The colour and left icon then mirror the
        // new state.
        binding.allText.delayClick {
            allSelected = !allSelected
            refreshWordList(allSelected)
            if (allSelected) {
                binding.allText.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
                binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all, 0, 0, 0)
            } else {
                binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
                binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
            }
        }

        binding.showRecordText.delayClick {
            updateRecordButton(it as TextView, false)
        }
        // isFirst = true paints the button from the stored flag without toggling it.
        updateRecordButton(binding.showRecordText, true)
    }

    /**
     * When isFirst is false, flips the global showRecordCn, saves it through
     * SpConstants.saveShowRecord with false as the first argument, and shows a hint toast when it
     * turns on. In both cases the text colour and right-hand icon then follow the flag.
     */
    private fun updateRecordButton(view: TextView, isFirst: Boolean) {
        if (!isFirst) {
            DictationApplication.showRecordCn = !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(false, DictationApplication.showRecordCn)
            if (DictationApplication.showRecordCn) {
                toast("点击字词查看听写记录")
            }
        }


        if (DictationApplication.showRecordCn) {
            view.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_on, 0);
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_off, 0);
        }
    }

    /**
     * Rebuilds the adapter data from wordbookItems, keeping only words whose id is in
     * selectedFilter.widSet. When selected is true each kept word is checked and counted;
     * otherwise each kept word is unchecked, so selectedCount ends at 0.
     */
    private fun refreshWordList(selected: Boolean = false) {
        selectedCount = 0
        val list = arrayListOf<MultiItemEntity>()

        if (wordbookItems?.isEmpty() == false) {
            wordbookItems?.forEachIndexed { index, wordbookItem ->
                val group = wordbookItem.words?.filter {
                    // Without a selectedFilter or widSet no words pass.
                    // The filter's widSet decides which words are listed, and `selected` only sets
                    // their checked state.
                    if (selectedFilter?.widSet?.contains(it.id) == true) {
                        if (selected) {
                            it.select = true
                            selectedCount++
                        } else {
                            it.select = false
                        }
                        return@filter true
                    }
                    return@filter false
                }

                // An empty match becomes null, so a sub-folder with no matching words still
                // appears as a header with no children.
                val words = group?.toCollection(arrayListOf())?.ifEmpty { null }
                if (words == null) {
                    list.add(CnCustomWordsTypeModel(wordbookItem.index, wordbookItem.title, 0, true, index + 1))
                } else {
                    // Up to 20 words go into one CnCustomWordsTypeModel2 with a single child
                    // holding all of them.
                    if (words.size <= 20) {
                        val qtm = CnCustomWordsTypeModel2(wordbookItem.index, wordbookItem.title, 0, true, index + 1)
                        qtm.addSubItem(CnCustomWordsModel(words, true, null, 2, title = wordbookItem.title))
                        list.add(qtm)
                    } else {
                        // Larger sets are cut into chunks of 20, and each chunk gets a group
                        // labelled with its 1-based range. For example, 45 words give "1-20",
                        // "21-40" and "41-45", and the child's title ends with the same range.
                        val chunkedOverviewList = ListSplitUtils.splitByEachSize(words, 20)
                        val qtm = CnCustomWordsTypeModel(wordbookItem.index, wordbookItem.title, 0, true, index + 1)
                        var count = 0
                        chunkedOverviewList.forEachIndexed { groupIndex, list2 ->
                            val count2 = count
                            count += list2.size
                            // The group number is groupIndex + 1, and the child model receives
                            // this group's id.
                            val groupModel = CnCustomWordsGroupModel(groupIndex + 1, "${count2 + 1}-$count", 1).apply {
                                addSubItem(
                                    CnCustomWordsModel(
                                        arrayListOf<WordItem>().apply {
                                            addAll(list2)
                                        }, true, this.id, 2, title = wordbookItem.title + " ${count2 + 1}-${count}"
                                    )
                                )
                            }
                            qtm.addSubItem(groupModel)
                        }
                        list.add(qtm)
                    }
                }
            }
        }
        wordsAdapter.setNewData(list)
        // Everything is expanded, then the badge and the adapter get the selectedCount computed
        // above.
        wordsAdapter.expandAll()
        updateUnreadBadge(selectedCount)
        wordsAdapter.updateSelectedCount(selectedCount)
    }

    /**
     * Sends count to UnreadMsgUtils.show and sets the badge visibility through setGone(count > 0);
     * reloads call it with 0.
     */
    fun updateUnreadBadge(count: Int) {
        UnreadMsgUtils.show(binding.countBadge, count)
        binding.countBadge.setGone(count > 0)
    }

    override fun initData() {
        loadWrongbook(folderItem.id)
    }

    // 构建文件夹列表
    fun buildFolderList() {
        // contentModels is not cleared here; loadWrongbook clears it just before calling. Only the
        // first sub-folder is marked with true and has its words copied into contentModels, and
        // its words must not be null.
        folderItems.clear()

        wordbookItems?.forEachIndexed { index, wordbookItem ->
            if (index == 0) {
                folderItems.add(
                    EnFolderItem(
                        wordbookItem.index,
                        wordbookItem.title,
                        wordbookItem.word_count,
                        index == 0,
                        wrongbookType = WrongbookType.DIY,
                    )
                )
                contentModels.add(
                    WrongWordContentModel(
                        wordbookItem.index, wordbookItem.title, wordbookItem.words!!
                    )
                )
            } else {
                folderItems.add(
                    EnFolderItem(
                        wordbookItem.index,
                        wordbookItem.title,
                        wordbookItem.word_count,
                        wrongbookType = WrongbookType.DIY,
                    )
                )
            }
        }
    }

    /**
     * A dictType not listed leaves the label from the layout unchanged.
     */
    private fun updateStartButtonText() {
        when (dictType) {
            0 -> binding.startText.text = "默写报听"
            1 -> binding.startText.text = "拼字游戏"
            2 -> binding.startText.text = "发音训练"
            3 -> binding.startText.text = "无限Bingo"
            4 -> binding.startText.text = "手写"
            5 -> binding.startText.text = "练字"
            8 -> binding.startText.text = "单词配对游戏"
            10 -> binding.startText.text = "生成字帖"
            11 -> binding.startText.text = "用心背单词"
            -1 -> binding.startText.text = "下一步"
            21 -> binding.startText.text = "拼字比赛"
            22 -> binding.startText.text = "口语比赛"
            24 -> binding.startText.text = "写字比赛"
        }
    }

    /**
     * Clears every filter, then for each word looks up its record in wordDictLog.words by wid,
     * copies r and w into r_t and w_t (0 when there is no record), and tests the word against
     * every filter by type_id. Each lookup scans the whole log, so the cost is words times log
     * entries.
     */
    private fun countWordsByFilter() {
        filterItems.forEach { filter ->
            filter.count = 0
            filter.widSet = hashSetOf()
        }

        // Seconds since the epoch. days is the number of whole days since the record's ts, plus 1.
        // For example, a record 90000 s old gives 90000 / 86400 = 1, so days = 2, and a record
        // from under a day ago gives 1. A word with no record gets 0.
        val ts = (System.currentTimeMillis() / 1000).toInt()
        wordbookItems?.forEach { wordbookItem ->
            wordbookItem.words!!.forEach { wordItem ->
                val item = DictationApplication.wordDictLog?.words?.firstOrNull { it.wid == wordItem.id }
                val days: Int
                if (item == null) {
                    days = 0
                    wordItem.r_t = 0
                    wordItem.w_t = 0
                } else {
                    days = (ts - item.ts) / 86400 + 1
                    wordItem.r_t = item.r
                    wordItem.w_t = item.w
                }
                filterItems.forEach { filter ->
                    when (filter.type_id) {
                        // Type 0 matches every word, type 1 only words with no record, and type 2
                        // only words with a record.
                        0 -> {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        1 -> if (item == null) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        2 -> if (item != null) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        // Matches words with w > 0 whose days is at most filter.day. For example,
                        // day = 7 takes records from 1 to 7 days.
                        3 -> if (item != null && item.w > 0) {
                            if (filter.day >= days) {
                                filter.count++
                                filter.widSet?.add(wordItem.id)
                            }
                        }

                        // Matches words whose w count is at least filter.times.
                        4 -> if (item != null && item.w > 0) {
                            if (filter.times <= item.w) {
                                filter.count++
                                filter.widSet?.add(wordItem.id)
                            }
                        }

                        5 -> if (item != null && item.w > 0) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        // Type 6 needs r > 0 and r > w, type 7 needs w > 0 and w >= r, and type 9
                        // needs m > 0. Filters with any other type_id stay at count 0 with an
                        // empty widSet.
                        6 -> if (item != null && item.r > 0) {
                            if (item.r > item.w) {
                                filter.count++
                                filter.widSet?.add(wordItem.id)
                            }
                        }

                        7 -> if (item != null && item.w > 0) {
                            if (item.w >= item.r) {
                                filter.count++
                                filter.widSet?.add(wordItem.id)
                            }
                        }

                        9 -> if (item != null && item.m > 0) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches each word by its text w, not its id, in both w_list and w_list2 of handwriteData. A
     * w_list2 match takes precedence when filling r_t and w_t, which come from t and f, or 0 when
     * neither list has the word.
     */
    private fun countHandwriteByFilter() {
        filterItems.forEach { filter ->
            filter.count = 0
            filter.widSet = hashSetOf()
        }

        wordbookItems?.forEach { wordbookItem ->
            wordbookItem.words?.forEach { wordItem ->
                val h1 = DictationApplication.handwriteData?.w_list?.firstOrNull { wItem ->
                    wItem.w == wordItem.w
                }
                val h2 = DictationApplication.handwriteData?.w_list2?.firstOrNull { wItem ->
                    wItem.w == wordItem.w
                }

                val item = h2 ?: h1
                wordItem.r_t = item?.t ?: 0
                wordItem.w_t = item?.f ?: 0
                filterItems.forEach { filter ->
                    when (filter.type_id) {
                        0 -> {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        1 -> if (item == null) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        // Type 2 tests only the w_list match. Type 3 tests only the w_list2 match
                        // and also sets the word's error flag. Type 1 needs no match in either
                        // list.
                        2 -> if (h1 != null) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                        }

                        3 -> if (h2 != null) {
                            filter.count++
                            filter.widSet?.add(wordItem.id)
                            wordItem.error = true
                        }

                        10 -> if (item != null) {
                            // Half-open score range: with min_score 60 and max_score 80, r = 60
                            // and r = 79 match but r = 80 does not.
                            if (filter.min_score <= item.r && filter.max_score > item.r) {
                                filter.count++
                                filter.widSet?.add(wordItem.id)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Resets the select-all state, the badge and the adapter count before the request. If there is
     * no current user it returns after that reset without a request. Errors only print the stack
     * trace, so the list on screen stays as it was.
     */
    private fun loadWrongbook(folderid: Int = 0) {
        allSelected = false
        selectedCount = 0
        binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
        updateUnreadBadge(0)
        wordsAdapter.updateSelectedCount(0)

        val user = DictationApplication.curUser ?: return
        // The request carries the user's uid, the childId, the DIY type, the folder id and 0.
        val disposable = api.cnWrongbookWords(EnWrongbookParams(user.uid, DictationApplication.childId, WrongbookType.DIY.toInt(), folderid, 0)).withActionLoading()
            .subscribe({ response ->
                val list = arrayListOf<MultiItemEntity>()
                // When data is null, list stays empty and setNewData clears the adapter, which
                // shows the empty view.
                response.data?.let { data ->
                    wrongbookBean = data
                    contentModels.clear()
                    wordbookItems = wrongbookBean?.words
                    if (dictType == 4) {
                        countHandwriteByFilter()
                    } else {
                        countWordsByFilter()
                    }

                    // The filter with id 1 becomes the selected one, and the last one wins if
                    // several share that id. If none has id 1, selectedFilter keeps its earlier
                    // value, which is null on the first load.
                    filterItems.forEach { filter ->
                        if (filter.id == 1) {
                            selectedFilter = filter
                            binding.wordsFilterText.text = "%s(%d)".format(filter.title, filter.count)
                        }
                    }

                    buildFolderList()

                    // Unlike refreshWordList, this list holds every word of each sub-folder
                    // whatever the selected filter, with the same 20-word grouping and range
                    // labels.
                    wordbookItems!!.forEachIndexed { index, wordbookItem ->
                        if (wordbookItem.words?.isEmpty() == true) {
                            list.add(CnCustomWordsTypeModel(wordbookItem.index, wordbookItem.title, 0, true, index + 1))
                        } else {
                            if (wordbookItem.words!!.size <= 20) {
                                val qtm = CnCustomWordsTypeModel2(wordbookItem.index, wordbookItem.title, 0, true, index + 1)
                                qtm.addSubItem(
                                    CnCustomWordsModel(
                                        wordbookItem.words, true, null, 2, title = wordbookItem.title
                                    )
                                )
                                list.add(qtm)
                            } else {
                                val chunkedOverviewList = ListSplitUtils.splitByEachSize(wordbookItem.words!!, 20)
                                val qtm = CnCustomWordsTypeModel(wordbookItem.index, wordbookItem.title, 0, true, index + 1)
                                var count = 0
                                chunkedOverviewList.forEachIndexed { groupIndex, list2 ->
                                    val count2 = count
                                    count += list2.size
                                    val groupModel = CnCustomWordsGroupModel(groupIndex + 1, "${count2 + 1}-$count", 1).apply {
                                        addSubItem(
                                            CnCustomWordsModel(
                                                arrayListOf<WordItem>().apply {
                                                    addAll(list2)
                                                }, true, this.id, 2, title = wordbookItem.title + " ${count2 + 1}-${count}"
                                            )
                                        )
                                    }
                                    qtm.addSubItem(groupModel)
                                }
                                list.add(qtm)
                            }
                        }
                    }
                }
                wordsAdapter.setNewData(list)
                wordsAdapter.expandAll()
            }, { throwable ->
                throwable.printStackTrace()
            })
        // Ties the subscription to this activity so it is disposed on destroy.
        disposable.removeOnDestroy(this)
    }

    override fun initListener() {
        super.initListener()
        // With no words checked it shows a toast and stops; dictType 10 goes straight to the
        // copybook flow, and any other type opens the type choice dialog.
        binding.startText.delayClick {
            if (selectedCount == 0) {
                toast("请选择字词")
                return@delayClick
            }
            if (dictType == 10) {
                startCopybookPractice()
            } else {
                showDictChoiceDialog()
            }
        }

        // The adapter reports the new checked count through the position argument, which becomes
        // selectedCount and the badge value.
        wordsAdapter.selectCountListener = (object : OnPositionChanged {
            override fun onChanged(position: Int) {
                selectedCount = position
                updateUnreadBadge(position)
            }
        })

        binding.dragView.delayClick {
            BottomDiyFolderListDialog(
                this,
                baseContext,
                supportFragmentManager,
                false,
                folderItem,
                folderItems
            ) { subFolder ->
                logE("visionText subFolder $subFolder")
                // The VIP check runs only when a user is signed in; when canUseVipFunction returns
                // false the callback stops before navigating.
                val user = DictationApplication.curUser
                if (user != null && !user.canUseVipFunction(supportFragmentManager, false)) {
                    return@BottomDiyFolderListDialog
                }
                // Rebuilds contentModels from the sub-folder whose index equals subFolder.id. That
                // sub-folder's words must not be null.
                contentModels.clear()
                wordbookItems?.forEach {
                    if (it.index == subFolder.id) {
                        contentModels.add(
                            WrongWordContentModel(it.index, it.title, it.words!!)
                        )
                    } else {
                        logE("visionText it.index " + it.index + " " + it.title)
                    }
                }
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "folder_id" to folderItem.id,
                    "subFolder" to subFolder,
                    "customList" to contentModels
                )
                go2Next(CustomWrongWordActivity::class.java, flag)
            }.show(supportFragmentManager, "BottomDiyFolderListDialog")
        }

        binding.leftImage.delayClick {
            ActivityUtils.finish(this)
        }

        // Marks the current filter in the dialog. On a pick, the matching filter becomes selected,
        // select-all is reset, and refreshWordList runs with selected = false, so the listed words
        // start unchecked and selectedCount is 0.
        binding.wordsFilterText.delayClick {
            val list = ArrayList<WordFilterItem>()
            filterItems.forEach { filterItem ->
                filterItem.select = selectedFilter?.id == filterItem.id
                list.add(filterItem)
            }
            WordsFilterDialog(
                this, baseContext, list, false, 0
            ) { selectBean ->
                filterItems.forEach {
                    if (it.id == selectBean.id) {
                        selectedFilter = it
                        binding.wordsFilterText.text = "%s(%d)".format(it.title, it.count)
                        allSelected = false
                        binding.allText.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
                        binding.allText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
                        refreshWordList()
                    }
                }

            }.show(supportFragmentManager, "WordsFilterDialog")
        }
    }

    /**
     * Requires at least one checked word. More than 50 is refused only when isVip() returns false;
     * with no current user the limit is not applied.
     */
    fun startCopybookPractice() {
        if (selectedCount == 0) {
            toast("请先选择生字词")
            return
        }
        if (selectedCount > 50 && DictationApplication.curUser?.isVip() == false) {
            showBottomTipsView("普通用户最多选择50个生字词!", R.mipmap.ic_tips, 90.dp, 1000)
            return
        }
        val wordBook = arrayListOf<Word>()
        // Reads only CnCustomWordsModel entries in the adapter data and turns each checked word
        // into a Word of id, py and w.
        wordsAdapter.data.forEach {
            if (it is CnCustomWordsModel) {
                it.wordList?.forEach { wordItem ->
                    if (wordItem.select) {
                        wordBook.add(
                            Word(wordItem.id, wordItem.py, wordItem.w)
                        )
                    }
                }
            }
        }
        // This can still be empty when selectedCount is above zero but no CnCustomWordsModel in
        // the adapter data has a checked word.
        if (wordBook.size == 0) {
            toast("请选择字帖内容")
            return
        }
        // The title is defaultTitle followed by the folder title in brackets, and the selection
        // goes to the setting screen as one CopybookCourseParams inside a PyItem.
        val titlePy = defaultTitle + "【" + folderItem.title + "】"
        val copybookCourseParams = CopybookCourseParams(
            null, wordBook
        )

        val fromErrorBookPyItem = PyItem(arrayListOf(copybookCourseParams), titlePy)
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf("fromErrorBookPyItem" to fromErrorBookPyItem)
        go2Next(CnCopybookSettingActivity::class.java, flag)
    }

    /**
     * Builds one WrongWordContentModel for each child model that has at least one checked word,
     * holding its title and only its checked words, and serializes the whole list with Gson before
     * the dialog opens. The JSON therefore reflects the selection at the moment the dialog was
     * opened.
     */
    fun showDictChoiceDialog() {
        if (selectedCount <= 0) return

        var wrongbookContentList = arrayListOf<WrongWordContentModel>()

        wordsAdapter.data.forEach {
            if (it is CnCustomWordsModel) {
                var wordTemp = it.wordList?.firstOrNull { item ->
                    item.select
                }
                if (wordTemp != null) {
                    var wrongWordContentModel: WrongWordContentModel? = null
                    wrongWordContentModel = WrongWordContentModel(0, it.title, arrayListOf(), null, true, true)
                    it.wordList?.forEach { item ->
                        if (item.select) {
                            wrongWordContentModel.wordList.add(item)
                        }
                    }
                    wrongbookContentList.add(wrongWordContentModel)
                }
            }
        }

        val customJson = Gson().toJson(wrongbookContentList)
        BottomDictChoiceDialog(
            this, supportFragmentManager, this, null, null, false, dictType, "选择听写类型", selectedCount
        ) {
            // Picking type 10 in the dialog goes to the copybook flow instead of the preview.
            if (it.dictType == 10) {
                startCopybookPractice()
                return@BottomDictChoiceDialog
            }
            // The JSON is handed over under the "creating_homework_data" MMKV key, and the preview
            // screen opens only if commit() returns true.
            if (MMKV.defaultMMKV().putString("creating_homework_data", customJson).commit()) {
                val velraRelItem = VelraRelItem(false, 4, 0, 0)
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "subjectTitle" to folderItem.title,
                    "dictType" to it.dictType,
                    "velraRelItem" to velraRelItem, "activityTitle" to defaultTitle
                )
                go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)
            }
        }.show(supportFragmentManager, "BottomDictChoiceDialog")
    }

    /**
     * For each sub-folder whose index equals folderId, copies its words into a new list. It then
     * looks up the matching entry in folderItems, which is null if buildFolderList has no entry
     * with that id, and opens CustomWrongWordActivity with both.
     */
    fun openFolderWords(folderId: Int) {
        this.wordbookItems?.forEach {
            if (it.index == folderId) {
                val wrongbookContentList = arrayListOf<WrongWordContentModel>()
                val transWords = arrayListOf<WordItem>()
                it.words?.let { it1 ->
                    transWords.addAll(it1)
                }

                val wrongWordContent = WrongWordContentModel(
                    folderId, it.title, transWords
                )
                wrongbookContentList.add(wrongWordContent)

                // Inside this lambda, it refers to the EnFolderItem, not to the sub-folder of the
                // outer loop.
                val item = folderItems.firstOrNull {
                    it.id == folderId
                }
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "folder_id" to folderItem.id,
                    "subFolder" to item,
                    "customList" to wrongbookContentList
                )
                go2Next(CustomWrongWordActivity::class.java, flag)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_wrongbook_diy
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        // Creates the binding that the binding getter requires; it must run before initView
        // touches any view.
        _binding = ActCnWrongbookDiyBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is FolderUpdateEvent -> {
                // Reloads the folder id carried by the event, which may differ from folderItem.id;
                // the header title is not changed.
                if (!event.isEn) {
                    loadWrongbook(event.folderId)
                }
            }
        }
    }

    /**
     * Returning true registers this activity so processMessageEvent receives bus events.
     */
    override fun useEventBus() = true
}
