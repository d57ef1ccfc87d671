/*
 * Shows a custom Chinese word folder. Its sub-folders load from the wrongbook API into a
 * collapsible folder picker. Their words load into an expandable, selectable tree that can be
 * filtered by dictation-log or handwriting history. getWords is the hub: it fetches the
 * sub-folders, recomputes filter counts, rebuilds the folder picker through updateBookFolder, and
 * builds the word tree. updateAdapterData later rebuilds that tree under the chosen filter and
 * select-all state, and keeps selectCount in step. Selected words go either to copybook settings
 * or, as JSON in MMKV plus a bundle, to a homework preview, with extra limits for non-VIP users.
 * Sub-folders are created and deleted through the same folder endpoint, and each success reloads
 * the words; initView must run before initListener, because the listeners use the adapters and
 * footer views it assigns.
 */
package top.melmenix.dictation.views.cn

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.data.ArgName
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.BusEvent
import top.melmenix.common.base.postMain
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import app.storage.SpConstants
import top.melmenix.dictation.databinding.ActCnWrongbook2Binding
import app.media.ListSplitUtils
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
import top.melmenix.dictation.models.WrongbookFolderBean
import top.melmenix.dictation.models.WrongbookFolderParams
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import listener.OnPositionChanged
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SignDialog
import top.melmenix.dictation.widgets.WordsFilterDialog

/**
 * folderItem.id is the parent folder id sent with every word, create and delete request here.
 * dictType picks both the start button's action and which history the filters read.
 */
class CnWrongbookActivity2 : SimpleActivity() {
    @ArgName
    private var folderItem: EnFolderItem? = null
    /**
     * Sub-folders with their words from the last successful fetch, null until then. Folder rows
     * are built in this same order, so the folder click handler uses a row's position as an index
     * into this list.
     */
    private var wrongWords: ArrayList<CnWordbookItem>? = null
    /**
     * The active filter. Its widSet decides which words updateAdapterData keeps, and its title and
     * count fill tvWordsFilter.
     */
    private var filterItem: WordFilterItem? = null
    private var selectAll = false
    /**
     * Number of selected words. updateAdapterData recounts it, and the words adapter's listener
     * overwrites it on each toggle. The start button and the non-VIP limits read it.
     */
    private var selectCount = 0
    @ArgName
    private var dictType = -1
    /**
     * Filled from wordDictLog.filter_wrong in initView; the same item objects then get their
     * count, widSet and select fields rewritten in place by the filter methods and
     * showWordsFilter.
     */
    private var filter_list: List<WordFilterItem> = arrayListOf()
    private var activityTitle = "自定义"
    private lateinit var wordsAdapter: CnCustomWordsAdapter
    private lateinit var folderAdapter: FolderAdapter
    private var folderList: ArrayList<EnFolderItem> = arrayListOf()
    private lateinit var tvAddFolder: TextView
    private lateinit var etFolderName: EditText
    private lateinit var ivCommit: ImageView
    private lateinit var inputGroup: Group
    private lateinit var footView: View
    /**
     * Guards the folder adapter's footer, which holds the add-folder controls, so it is attached
     * at most once and only while there are fewer than 50 folders.
     */
    private var isFootAdded = false
    private fun addFolderFootView() {
        if (!isFootAdded) {
            isFootAdded = true
            folderAdapter.addFooterView(footView)
        }
    }

    /**
     * Creates a sub-folder under folderItem through the wrongbook folder endpoint, passing -1
     * where deletion passes the target folder's id. The new title is appended locally with the
     * returned folder_id before the full reload.
     */
    private fun createNewFolder() {
        val title = etFolderName.text.toString()
        // A title of only spaces is rejected here with a toast before any request is sent.
        if (title.isBlank()) {
            toast("请输入子单元名称")
            return
        }
        val curUser = DictationApplication.curUser
        // Without a current user nothing is sent and no message is shown.
        if (curUser != null) {
            (apiClient.wrongbookFolder(WrongbookFolderParams(curUser.uid, DictationApplication.curUser?.curChild?.child_id
                    ?: 0, 1, folderItem?.id
                    ?: 0, 0, "", 1, -1, title))).postMain().subscribe({
                // A null body leaves the input as typed; only a parsed WrongbookFolderBean updates
                // the list, resets the input row and triggers a reload.
                val data = it.data as WrongbookFolderBean?
                if (data != null) {
                    val subId = data.folder_id
                    val child = EnFolderItem(subId, title, 0, false, 0, WrongbookType.DIY)
                    folderAdapter.addData(child)
                    inputGroup.setGone(false)
                    tvAddFolder.setGone(true)
                    toast("添加成功")
                    etFolderName.setText("")
                    // With 49 folders, adding one makes 50, so the footer is detached and
                    // isFootAdded cleared, letting deleteFolderConfirmed re-attach it later.
                    if (folderAdapter.data.size >= 50) {
                        folderAdapter.removeFooterView(footView)
                        isFootAdded = false
                    }
                    folderItem?.let { getWords(it.id) }
                }
            }, {
                it.printStackTrace()
                toast("添加失败")
            }).removeOnDestroy(this)
        }
    }

    /**
     * Only asks for confirmation; the request is sent from deleteFolderConfirmed when the dialog's
     * confirm action runs.
     */
    private fun deleteFolder(item: EnFolderItem) {
        CommonDialog("提示", "是否删除当前收藏夹，收藏夹里的单词也将会被删除！", "确认删除", "取消") {
            deleteFolderConfirmed(this, item)
        }.show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Sends the delete request for one sub-folder. On success it drops the row locally, reloads
     * all words and may restore the add-folder footer; failures are only printed.
     */
    private fun deleteFolderConfirmed(activity: CnWrongbookActivity2, folder: EnFolderItem) {
        val curUser = DictationApplication.curUser
        if (curUser != null) {
            (
                apiClient.wrongbookFolder(
                    WrongbookFolderParams(
                        curUser.uid,
                        DictationApplication.curUser?.curChild?.child_id ?: 0,
                        1,
                        activity.folderItem?.id
                            ?: 0,
                        1,
                        folder.title,
                        1,
                        folder.id,
                        folder.title
                    )
                )
            ).postMain().subscribe({
                // Matches by id rather than position, so the right row is removed even if the
                // adapter order changed since the dialog opened; break stops after the first
                // match, which keeps removeAt from disturbing the iteration.
                for ((index, enFolderItem) in activity.folderAdapter.data.withIndex()) {
                    if (enFolderItem.id == folder.id) {
                        activity.folderAdapter.data.removeAt(index)
                        activity.folderAdapter.notifyItemRemoved(index)
                        break
                    }
                }
                activity.folderItem?.let { getWords(it.id) }
                activity.toast("删除成功")
                // Dropping back under 50 folders re-attaches the add footer; addFolderFootView's
                // flag prevents a second copy if it is already there.
                if (activity.folderAdapter.data.size < 50) {
                    activity.addFolderFootView()
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(activity)

        }
    }

    /**
     * selectFolder drives the header text, the copybook title and the edit screen. customList
     * holds that folder's words for CustomWrongWordActivity; updateBookFolder and the folder click
     * handler keep them in step.
     */
    private var selectFolder: EnFolderItem? = null
    private var selectFolderId: Int = -1
    private var customList: ArrayList<WrongWordContentModel> = arrayListOf()

    /**
     * Reloads everything for the parent folder id. Selection UI and counts are reset first so no
     * stale badge remains. The tree built here comes from all words; the filter set as default is
     * applied only when updateAdapterData runs later.
     */
    private fun getWords(id: Int = 0) {
        selectAll = false
        binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
        binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.ic_status_empty, 0,
            0, 0
        )
        setSelectCount(0)
        wordsAdapter.updateSelectedCount(0)
        val curUser = DictationApplication.curUser
        if (curUser != null) {
            (apiClient.cnWrongbookWords(EnWrongbookParams(curUser.uid, DictationApplication.childId, WrongbookType.DIY.toInt(), id, 0))).postMain().subscribe({
                val customTypeList = mutableListOf<MultiItemEntity>()
                val data = it.data as CnWrongbookBean?
                if (data != null) {
                    // Cleared before updateBookFolder, which adds the first folder's words back,
                    // so a reload never leaves two folders' words in customList.
                    customList.clear()
                    wrongWords = data.words
                    // dictType 4 counts words against handwriting records; every other type uses
                    // the dictation log.
                    if (dictType == 4) {
                        updateHandwriteFilter()
                    } else {
                        updateFilter()
                    }
                    // After counting, the filter whose id is 1 becomes the default and is shown as
                    // "title(count)". If no filter has id 1, the previous filterItem stays.
                    filter_list.forEach { item ->
                        if (item.id == 1) {
                            filterItem = item
                            binding.tvWordsFilter.text =
                                String.format("%s(%d)", item.title, item.count)
                        }
                    }
                    // updateBookFolder must run first, because hidecardView reads the selectFolder
                    // it sets to fill the header.
                    updateBookFolder()
                    hidecardView()

                    // Each sub-folder takes one of three shapes: no words gives a bare header; up
                    // to 20 words gives a header with one words model; more gives a header with
                    // one group per chunk of 20.
                    wrongWords!!.forEach { item ->
                        if (item.words?.isEmpty() == true) {
                            val title =
                                CnCustomWordsTypeModel(item.index, item.title, 0, true)
                            customTypeList.add(title)
                        } else if (item.words!!.size <= 20) {
                            val title =
                                CnCustomWordsTypeModel2(item.index, item.title, 0, true)
                            val wordsModel =
                                CnCustomWordsModel(item.words, true, null, 2, item.title)
                            title.addSubItem(wordsModel)
                            customTypeList.add(title)

                        } else {
                            // 字数分包
                            val wordsAverageList = ListSplitUtils.splitByEachSize(item.words!!, 20)
                            val title =
                                CnCustomWordsTypeModel(item.index, item.title, 0, true)
                            var wordsCount = 0
                            // Ranges count from 1 across chunks. If 45 words come back as chunks
                            // of 20, 20 and 5, the groups are numbered 1 to 3 and labelled 1-20,
                            // 21-40 and 41-45.
                            wordsAverageList.forEachIndexed { index, words ->
                                val notFoundLabelIndex = index + 1
                                val wordsStart = wordsCount + 1
                                val wordsEnd = wordsCount + words.size
                                wordsCount += words.size
                                val unitName = "$wordsStart-$wordsEnd"
                                val groupModel = CnCustomWordsGroupModel(
                                    notFoundLabelIndex,
                                    unitName,
                                    1
                                )
                                val ws = arrayListOf<WordItem>()
                                ws.addAll(words)
                                val wordsModel = CnCustomWordsModel(
                                    ws, true,
                                    groupModel.id, 2, item.title + " $wordsStart-$wordsEnd"
                                )
                                groupModel.addSubItem(wordsModel)
                                title.addSubItem(groupModel)
                            }
                            customTypeList.add(title)
                        }
                    }
                }
                // Runs even when the body was null, so the list is cleared and the empty view
                // shows; expandAll opens every nested level at once.
                wordsAdapter.setNewData(customTypeList)
                wordsAdapter.expandAll()
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)

        }
    }

    /**
     * Start button: nothing happens until at least one word is selected. dictType 10 goes to the
     * copybook path, and every other value, including -1, goes to homework.
     */
    private fun initListener5(view: View) {
        if (selectCount == 0) {
            toast("请选择字词")
            return
        }
        if (dictType == 10) {
            createCopybook()
        } else {
            createHomework()
        }
    }

    /**
     * Add-folder button. Guests get the sign-in dialog. Others need VIP rights once one folder
     * exists; canUseVipFunction is called with false, and on refusal a tip reports the current
     * count.
     */
    private fun initListener6(view: View) {
        val curUser = DictationApplication.curUser
        if (curUser?.is_guest == 1) {
            //游客提示登录
            val drawerDialog = SignDialog()
            drawerDialog.show(supportFragmentManager, "SignDialog")
        } else {
            //新建子单元要检测 vip权限
            val curUser = DictationApplication.curUser ?: return
            if (folderAdapter.data.size >= 1 && !curUser.canUseVipFunction(supportFragmentManager, false)) {
                showBottomTipsView("普通用户最多创建一个自定义文件夹，您当前${folderAdapter.data.size}个")
                return
            }
            // Reveals the name input with focus; showOrHideFolders switches these two views back
            // when the folder list collapses.
            inputGroup.setGone(true)
            etFolderName.requestFocus()
            tvAddFolder.setGone(false)
        }
    }

    private fun initView0(view: View) {
        showOrHideFolders()
    }

    /**
     * Tapping the empty view only collapses an open folder list.
     */
    private fun initView1(view: View) {
        if (binding.rvFolder.visibility == View.VISIBLE) {
            hidecardView()
        }
    }

    /**
     * Toggles select-all by rebuilding the tree. updateAdapterData marks only the words passing
     * the current filter, so selectCount equals the visible word count.
     */
    private fun initView2(view: View) {
        selectAll = !selectAll
        updateAdapterData(selectAll)
        if (selectAll) {
            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_status_all,
                0, 0, 0
            )
        } else {
            binding.tvAll.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_status_empty, 0,
                0, 0
            )
        }
    }

    private fun initView3(view: View) {
        switchRecordSetting(view as TextView, false)

    }

    /**
     * Toggles the folder list; the later lines read the new visibility. Open means the arrow
     * rotates -90 degrees and the card gets 4dp elevation. Closing resets the footer to its button
     * state, so a half-typed name is hidden.
     */
    private fun showOrHideFolders() {
        binding.rvFolder.setGone(binding.rvFolder.visibility != View.VISIBLE)
        binding.ivArrow.rotation = if (binding.rvFolder.visibility == View.VISIBLE) -90f else 0f
        binding.cvFolder.elevation = if (binding.rvFolder.visibility == View.VISIBLE) 4.dp.toFloat() else {
            inputGroup.setGone(false)
            tvAddFolder.setGone(true)
            0f
        }
    }

    /**
     * Marks the current filter on each shared filter item before showing the dialog, so the dialog
     * opens with the active choice highlighted.
     */
    private fun showWordsFilter() {
        val list = mutableListOf<WordFilterItem>()
        filter_list.forEach {
            it.select = filterItem != null && it.id == filterItem!!.id
            list.add(it)
        }
        WordsFilterDialog(this, baseContext, list, false, 0,
            callback = {
                showWordsFilterSelected(this, it)
            }).show(supportFragmentManager, "")
    }

    /**
     * On a filter choice, any select-all state is dropped and the tree is rebuilt under the new
     * widSet, so earlier selections are cleared.
     */
    private fun showWordsFilterSelected(activity: CnWrongbookActivity2, selectBean: WordFilterItem) {
        activity.filter_list.forEach { item ->
            if (item.id == selectBean.id) {
                activity.filterItem = item
                activity.binding.tvWordsFilter.text = String.format("%s(%d)", item.title, item.count)
                selectAll = false
                activity.binding.tvAll.setTextColor(ContextCompat.getColor(activity, R.color.hint_text))
                activity.binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_status_empty, 0,
                    0, 0
                )
                activity.updateAdapterData()
            }
        }
    }

    /**
     * With isInit true the button is only painted from the stored flag. Otherwise the app-wide
     * flag is flipped, saved through SpConstants and painted, with a hint toast only when it turns
     * on.
     */
    private fun switchRecordSetting(view: TextView, isInit: Boolean) {
        if (!isInit) {
            DictationApplication.showRecordCn = !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(false, DictationApplication.showRecordCn)
            if (DictationApplication.showRecordCn) {
                toast("点击字词查看听写记录")
            }
        }
        if (DictationApplication.showRecordCn) {
            view.setTextColor(ContextCompat.getColor(this, R.color.cn_color))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_on, 0)
        } else {
            view.setTextColor(ContextCompat.getColor(this, R.color.hint_text))
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_record_off, 0)
        }
    }

    /**
     * Rebuilds the word tree from wrongWords under filterItem, optionally selecting every kept
     * word, then pushes the new count to the badge and adapter. Unlike getWords, chunk ranges here
     * count only words that passed the filter.
     */
    private fun updateAdapterData(isSelectAll: Boolean = false) {
        selectCount = 0
        val list = mutableListOf<MultiItemEntity>()
        if (!wrongWords.isNullOrEmpty()) {

            wrongWords!!.forEach { item ->
                val wordList = arrayListOf<WordItem>()
                item.words?.forEach {
                    // Only words whose id is in the current filter's widSet are shown. getWords sets
                    // filterItem to the filter with id 1; without it no word is shown.
                    if (filterItem?.widSet?.contains(it.id) == true) {
                        if (isSelectAll) {
                            it.select = true
                            selectCount++
                        } else {
                            it.select = false
                        }
                        wordList.add(it)
                    }
                }
                // A sub-folder whose words all fail the filter still appears as an empty header,
                // so the folder structure stays visible.
                if (wordList.isEmpty()) {
                    val title = CnCustomWordsTypeModel(item.index, item.title, 0, true)
                    list.add(title)
                } else if (wordList.size <= 20) {
                    val title =
                        CnCustomWordsTypeModel2(item.index, item.title, 0, true)
                    val wordsModel =
                        CnCustomWordsModel(wordList, true, null, 2, item.title)
                    title.addSubItem(wordsModel)
                    list.add(title)
                } else {
                    // 字数分包
                    val wordsAverageList = ListSplitUtils.splitByEachSize(wordList, 20)
                    val title =
                        CnCustomWordsTypeModel(item.index, item.title, 0, true)
                    var wordsCount = 0
                    wordsAverageList.forEachIndexed { index, words ->
                        val notFoundLabelIndex = index + 1
                        val wordsStart = wordsCount + 1
                        val wordsEnd = wordsCount + words.size
                        wordsCount += words.size
                        val unitName = "$wordsStart-$wordsEnd"
                        val groupModel =
                            CnCustomWordsGroupModel(notFoundLabelIndex, unitName, 1)
                        val ws = arrayListOf<WordItem>()
                        ws.addAll(words)
                        val wordsModel = CnCustomWordsModel(
                            ws, true,
                            groupModel.id, 2, item.title + " $wordsStart-$wordsEnd"
                        )
                        groupModel.addSubItem(wordsModel)
                        title.addSubItem(groupModel)
                    }
                    list.add(title)
                }
            }
        }
        wordsAdapter.setNewData(list)
        wordsAdapter.expandAll()
        setSelectCount(selectCount)
        wordsAdapter.updateSelectedCount(selectCount)
    }

    /**
     * Rebuilds the folder rows from wrongWords and makes the first one the selected default,
     * filling selectFolderId, selectFolder and customList from it. With no sub-folders,
     * selectFolder keeps its previous value.
     */
    private fun updateBookFolder() {
        folderList.clear()
        wrongWords?.forEachIndexed { index, item ->
            if (index == 0) {
                folderList.add(
                    EnFolderItem(
                        item.index, item.title,
                        item.word_count, index == 0, wrongbookType = WrongbookType.DIY
                    )
                )
                selectFolderId = item.index
                selectFolder = folderList.safeGet(0)
                customList.add(WrongWordContentModel(item.index, item.title, item.words!!))
            } else {
                folderList.add(EnFolderItem(item.index, item.title, item.word_count, wrongbookType = WrongbookType.DIY))
            }
        }
        folderAdapter.setNewData(folderList)
        // The add footer is offered only while fewer than 50 folders exist.
        if (folderList.size < 50) {
            addFolderFootView()
        }
        selectFolder?.let {
            binding.tvFolder.text = "${it.title}【${it.word_count}字词】"

        }
    }

    /**
     * Sets the start button label from dictType. Types 6, 7, 9 and any unlisted value return
     * early, leaving the layout's own text.
     */
    private fun updateBtnTitle() {
        val btnTitle = when (dictType) {
            -1 -> "下一步"
            2 -> "发音训练"
            1 -> "拼字游戏"
            0 -> "默写报听"
            3 -> "无限Bingo"
            5 -> "练字"
            4 -> "手写"
            7, 6, 9 -> return
            10 -> "生成字帖"
            11 -> "用心背单词"
            22 -> "口语比赛"
            21 -> "拼字比赛"
            24 -> "写字比赛"
            8 -> "单词配对游戏"
            else -> return
        }
        binding.tvStart.text = btnTitle
    }

    /**
     * Recounts every dictation filter. Each word is matched by wid in the dictation log, and its
     * right and wrong totals are copied into r_t and w_t. Each filter tests the word on its own,
     * so one word can land in several widSets.
     */
    private fun updateFilter() {
        //初始化筛选
        filter_list.forEach {
            it.count = 0
            it.widSet = HashSet()
        }
        //更新筛选数量
        val today = (System.currentTimeMillis() / 1000).toInt()
        wrongWords?.forEach { folder ->
            folder.words!!.forEach { item ->
                val match = DictationApplication.wordDictLog?.words?.firstOrNull { it.wid == item.id }
                val time = if (match == null) {
                    item.r_t = 0
                    item.w_t = 0
                    0
                } else {
                    // Age in whole days plus one: a word last logged 3 days and 1 hour ago gives
                    // (259200 + 3600) / 86400 + 1 = 4, which a type-3 filter with day 7 accepts.
                    // Words without a log entry get 0, but type 3 also requires a match.
                    match.let {
                        (today - it.ts) / 86400 + 1
                    }.also {
                        item.r_t = match.r
                        item.w_t = match.w
                    }
                }
                filter_list.forEach { filter ->
                    when (filter.type_id) {
                        // Type 0 counts every word; type 1 keeps words with no log entry, and type
                        // 2 keeps words with one.
                        0 -> {
                            filter.count++
                            filter.widSet?.add(item.id)
                        }
                        1 -> {
                            if (match == null) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        2 -> {
                            if (match != null) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        7 -> { //听写错过
                            // Type 7 needs at least one wrong result and no more rights than
                            // wrongs: w=2, r=2 passes, while w=1, r=3 does not.
                            if (match != null && match.w > 0 && match.w >= match.r) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        5 -> {
                            if (match != null && match.w > 0) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        3 -> {
                            if (match != null && match.w > 0 && filter.day >= time) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        4 -> {
                            // Type 4 keeps words whose wrong count reaches the filter's times
                            // threshold, e.g. w=3 passes times=3.
                            if (match != null && match.w > 0 && match.w >= filter.times) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        6 -> { //拼写对过
                            // Type 6 needs more rights than wrongs: r=2, w=1 passes; r=1, w=1 does
                            // not.
                            if (match != null && match.r > 0 && match.r > match.w) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        9 -> { //模考错
                            if (match != null && match.m > 0) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Handwriting version of updateFilter, matching records by the word text w instead of an id. A
     * match in w_list2 wins over w_list, and t and f fill r_t and w_t, defaulting to 0.
     */
    private fun updateHandwriteFilter() {
        //初始化筛选
        filter_list.forEach {
            it.count = 0
            it.widSet = HashSet()
        }
        wrongWords?.forEach { folder ->
            folder.words?.forEach { item ->
                val match1 = DictationApplication.handwriteData?.w_list?.firstOrNull { it.w == item.w }
                val match2 = DictationApplication.handwriteData?.w_list2?.firstOrNull { it.w == item.w }
                val match = match2 ?: match1
                item.r_t = match?.t ?: 0
                item.w_t = match?.f ?: 0
                filter_list.forEach { filter ->
                    when (filter.type_id) {
                        0 -> {
                            filter.count++
                            filter.widSet?.add(item.id)
                        }
                        1 -> {
                            if (match == null) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        2 -> {
                            // Type 2 checks only w_list and type 3 only w_list2, so a word in both
                            // counts in each; type 3 also sets item.error.
                            if (match1 != null) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                        3 -> {//标记错
                            if (match2 != null) {
                                filter.count++
                                filter.widSet?.add(item.id)
                                item.error = true
                            }
                        }
                        10 -> {
                            // Type 10 is a half-open score range: with min 60 and max 80, scores
                            // 60 and 79 pass and 80 does not.
                            if (match != null && match.r >= filter.min_score && match.r < filter.max_score) {
                                filter.count++
                                filter.widSet?.add(item.id)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The only place _binding is assigned; every binding access depends on this running first.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActCnWrongbook2Binding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Builds a copybook from the selected words of the selected folder. Non-VIP users are stopped
     * above 50 words; when isVip() returns null, the comparison with false fails and no limit
     * applies.
     */
    fun createCopybook() {
        if (selectCount == 0 || selectFolder == null) {
            toast("请先选择生字词")
            return
        }
        val curUser = DictationApplication.curUser
        if (selectCount > 50 && curUser?.isVip() == false) {
            showBottomTipsView("普通用户最多选择50个生字词!", R.mipmap.ic_tips, 90.dp, 1000L)
            return

        }
        val py_list = ArrayList<Word>()
        // Only CnCustomWordsModel entries hold words; headers and groups in the flat adapter data
        // are skipped.
        wordsAdapter.data.forEach {
            if (it is CnCustomWordsModel) {
                it.wordList?.forEach { word ->
                    if (word.select) {
                        py_list.add(Word(word.id, word.py, word.w))
                    }
                }
            }
        }
        if (py_list.size == 0) {
            toast("请选择字帖内容")
            return
        }


        // All picked words go into one CopybookCourseParams, titled activityTitle followed by the
        // folder title in 【】.
        val pyItem = PyItem(
            arrayListOf(
                CopybookCourseParams(
                    null, py_list
                )
            ),
            String.format("$activityTitle【%s】", selectFolder?.title)
        )
        val mode = ActivityFlag.CAN_BACK
        mode.bundle = (bundleOf("fromErrorBookPyItem" to pyItem))
        go2Next(CnCopybookSettingActivity::class.java, mode)
    }

    /**
     * Collects the selected words and opens the homework preview. For non-VIP users the checks run
     * in order: over 30 words, over 10 words for a non-negative-one positive dictType, no free
     * dictations left, then a one-time prompt when fewer than 10 remain.
     */
    fun createHomework() {
        if (selectCount > 0) {//创建作业
            val curUser = DictationApplication.curUser
            if (curUser?.isVip() == false) {
                // For a non-VIP user with 35 words, the first branch stops; with 15 words and
                // dictType 1, the second; with 8 words, the remaining-times checks decide.
                if (selectCount > 30) {
                    showBottomTipsView("普通用户最多选择30个生字词!", R.mipmap.ic_tips, 90.dp, 3000L)
                    val app = DictationApplication
                    if (app.showFreeDictDialog && app.popCouponBean?.coupon_id == 8) {
                        FreeDictTimesDialog(baseContext, packageName) { backInt ->
                            logE("visionText backInt2 $backInt")
                        }.show(supportFragmentManager, "")
                    }
                    return
                } else if (dictType > 0 && selectCount > 10) {
                    showBottomTipsView("VIP功能，普通用户最多选择10个!", R.mipmap.ic_tips, 90.dp, 3000L)
                    val app = DictationApplication
                    if (app.showFreeDictDialog && app.popCouponBean?.coupon_id == 8) {
                        FreeDictTimesDialog(baseContext, packageName) { backInt ->
                            logE("visionText backInt2 $backInt")
                        }.show(supportFragmentManager, "")
                    }
                    return
                } else if (DictationApplication.dictRemainTimes <= 0) {
                    FreeDictTimesDialog(baseContext, packageName) { backInt ->
                        logE("visionText backInt2 $backInt")
                    }.show(supportFragmentManager, "")
                    return
                } else if (DictationApplication.showFreeDictDialog && DictationApplication.dictRemainTimes < 10) {
                    DictationApplication.showFreeDictDialog = false // 只弹一次
                    FreeDictTimesDialog(baseContext, packageName) { backInt ->
                        logE("visionText backInt2 $backInt")
                        if (backInt == 1) {
                            createHomework()
                        }
                    }.show(supportFragmentManager, "")
                    return
                }
            }
            // One WrongWordContentModel per words model that has any selected word, titled with
            // that model's title, so chunked folders yield one entry per chunk.
            val wrongWords = arrayListOf<WrongWordContentModel>()
            wordsAdapter.data.forEach {
                if (it is CnCustomWordsModel) {
                    val firstOrNull = it.wordList?.firstOrNull { it.select }
                    if (firstOrNull != null) {
                        val wwcm = WrongWordContentModel(0, it.title, arrayListOf(), null, true, true)
                        it.wordList.forEach { wordItem ->
                            if (wordItem.select) {
                                wwcm.wordList.add(wordItem)
                            }
                        }
                        wrongWords.add(wwcm)
                    }
                }
            }
            val gson = Gson()
            // The selection travels as JSON stored in MMKV under creating_homework_data, not in
            // the bundle; navigation happens only if commit reports success.
            val json = gson.toJson(wrongWords)

            // With dictType -1 the earlier size check was skipped, since -1 > 0 is false, so the
            // VIP limits are re-applied here against the type chosen in the dialog.
            if (dictType == -1) {
                BottomDictChoiceDialog(
                    this, supportFragmentManager, this, null, null, false, -1, "选择听写类型", selectCount,
                    callback = choice@{ setting ->
                        val which = setting.dictType
                        val user = DictationApplication.curUser
                        if (user != null && !user.isVip()) {
                            // Type 2 opens the VIP dialog for non-VIP users regardless of word
                            // count.
                            if (which == 2) {
                                OpenVipDialog(1).show(supportFragmentManager, "")
                                return@choice
                            }
                            if (which > 0 && selectCount > 10) {
                                showBottomTipsView("VIP功能，普通用户最多选择10个!", R.mipmap.ic_tips, 90.dp, 3000L)
                                val app = DictationApplication
                                if (app.showFreeDictDialog && app.popCouponBean?.coupon_id == 8) {
                                    FreeDictTimesDialog(baseContext, packageName) { backInt ->
                                        logE("visionText backInt2 $backInt")
                                    }.show(supportFragmentManager, "")
                                }
                                return@choice
                            }
                        }
                        // Choosing type 10 in the dialog switches to the copybook path instead of
                        // homework.
                        if (which == 10) {
                            createCopybook()
                        } else {
                            val success = MMKV.defaultMMKV().putString("creating_homework_data", json)
                                .commit()
                            if (success) {
                                val velraRel = VelraRelItem(false, 4, 0, 0)
                                val mode = ActivityFlag.CAN_BACK
                                mode.bundle = (
                                    bundleOf(
                                        "subjectTitle" to folderItem?.title,
                                        "dictType" to which,
                                        "velraRelItem" to velraRel,
                                        "activityTitle" to activityTitle
                                    )
                                )
                                go2Next(CnPreviewCustomHomeworkActivity::class.java, mode)
                            }
                        }
                    }
                ).show(
                    supportFragmentManager, ""
                )
            } else {
                val success = MMKV.defaultMMKV().putString("creating_homework_data", json)
                    .commit()
                if (success) {
                    val velraRel = VelraRelItem(false, 4, 0, 0)
                    val mode = ActivityFlag.CAN_BACK
                    mode.bundle = (
                        bundleOf(
                            "subjectTitle" to folderItem?.title,
                            "dictType" to dictType,
                            "velraRelItem" to velraRel,
                            "activityTitle" to activityTitle
                        )
                    )
                    go2Next(CnPreviewCustomHomeworkActivity::class.java, mode)
                }
            }
        }
    }

    /**
     * Opens the word editor for the sub-folder whose index matches, handing it a new list holding
     * that folder's words. Every matching sub-folder opens a screen.
     */
    fun editUnitWords(subIndex: Int) {
        wrongWords?.forEach {
            if (it.index == subIndex) {
                val list = arrayListOf<WrongWordContentModel>()
                val temp = arrayListOf<WordItem>()
                it.words?.let { temp.addAll(it) }
                list.add(WrongWordContentModel(subIndex, it.title, temp))
                val mode = ActivityFlag.CAN_BACK
                mode.bundle = (
                    bundleOf(
                        "folder_id" to folderItem?.id,
                        "sub_id" to subIndex,
                        "subFolder" to folderList.find { f -> f.id == subIndex },
                        "title" to it.title,
                        "customList" to list
                    )
                )
                go2Next(CustomWrongWordActivity::class.java, mode)
            }
        }
    }

    /**
     * Reloads on folder updates for Chinese wordbooks only; the event's folderId is used as the
     * parent id for the fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is FolderUpdateEvent) {
            if (!event.isEn()) {
                getWords(event.folderId)
            }
        }
    }

    /**
     * Backing field for binding; the getter throws a NullPointerException if read before
     * createContentView.
     */
    private var _binding: ActCnWrongbook2Binding? = null
    val binding: ActCnWrongbook2Binding
        get() = _binding!!

    override fun useEventBus() = true

    override fun getLayoutId(): Int {
        return R.layout.act_cn_wrongbook2
    }

    /**
     * Collapses the folder list and refreshes the header from selectFolder; the edit button dv
     * follows status == 0.
     */
    fun hidecardView() {
        binding.rvFolder.setGone(false)
        selectFolder?.let {
            binding.tvFolder.text = "${it.title}【${it.word_count}字词】"
            binding.dv.setGone(it.status == 0)
        }
    }

    /**
     * Loads only when a parent folder was supplied; otherwise the list stays empty.
     */
    override fun initData() {
        folderItem?.let { getWords(it.id) }
    }

    override fun initListener() {
        super.initListener()
        binding.tvStart.delayClick {
            initListener5(it)
        }
        tvAddFolder.delayClick {
            initListener6(it)
        }
        ivCommit.delayClick {
            createNewFolder()
        }
        // Single selection: the old selected row and the tapped row are each redrawn once. The
        // tapped position then indexes wrongWords for customList, which relies on both lists
        // sharing updateBookFolder's order.
        folderAdapter.setOnItemClickListener { adapter, view, position ->
            val item = folderAdapter.getItem(position) ?: return@setOnItemClickListener
            folderAdapter.data.forEachIndexed { index: Int, enFolderItem: EnFolderItem ->
                if (enFolderItem.select && position != index) {
                    enFolderItem.select = false
                    folderAdapter.notifyItemChanged(index)
                }
                if (index == position && !enFolderItem.select) {
                    enFolderItem.select = true
                    folderAdapter.notifyItemChanged(index)
                }
            }
            selectFolder = item
            selectFolderId = item.id
            hidecardView()
            if (position < wrongWords?.size ?: 0) {
                wrongWords?.get(position)?.let {
                    customList.clear()
                    customList.add(WrongWordContentModel(it.index, it.title, it.words!!))
                }
            }
        }
        // The words adapter reports each selection change here, keeping selectCount and the badge
        // in step with taps on single words.
        wordsAdapter.selectCountListener = (object : OnPositionChanged {
            override fun onChanged(count: Int) {
                selectCount = count
                setSelectCount(count)
            }

        })
        // Child clicks come from flDel, the delete control FolderAdapter registers. The list is
        // toggled and the delete confirmation follows.
        folderAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (binding.rvFolder.visibility == View.VISIBLE) {
                showOrHideFolders()
            }
            val item = folderAdapter.getItem(position) ?: return@setOnItemChildClickListener
            showOrHideFolders()
            deleteFolder(item)
        }
        // Edit button: VIP check first, then a selected folder is required; the editor receives
        // selectFolder and customList.
        binding.dv.delayClick {
            //修改单词拦截vip
            val user = DictationApplication.curUser
            if (user != null && !user.canUseVipFunction(supportFragmentManager, false)) {
                return@delayClick
            }
            if (selectFolder == null) {
                toast("请先创建，或者选择需要修改的${activityTitle}文件夹！")
                return@delayClick
            }
            val mode = ActivityFlag.CAN_BACK
            mode.bundle = (
                bundleOf(
                    "folder_id" to folderItem?.id,
                    "sub_id" to selectFolder?.id,
                    "subFolder" to selectFolder,
                    "title" to selectFolder?.title,
                    "customList" to customList
                )
            )
            go2Next(CustomWrongWordActivity::class.java, mode)

        }
        // Any touch on the words closes an open folder list; returning false lets the list still
        // scroll and handle taps.
        binding.rvWords.setOnTouchListener { _: View, event: MotionEvent ->
            if (binding.rvFolder.visibility == View.VISIBLE) {
                hidecardView()
            }
            return@setOnTouchListener false
        }
        binding.ivLeft.delayClick {
            back2Pre()
        }
        binding.tvWordsFilter.delayClick {
            showWordsFilter()
        }
    }

    /**
     * Builds adapters, the empty view and the add-folder footer before any listener uses them.
     * filter_list comes from the dictation log even when dictType 4 later counts handwriting data.
     */
    override fun initView() {
        filter_list = DictationApplication.wordDictLog?.filter_wrong ?: arrayListOf()
        setEnableGesture(false)

        binding.ivArrow.setColorFilter(
            ContextCompat.getColor(App.instance, R.color.black)
        )
        binding.tvFolder.delayClick {
            initView0(it)
        }
        binding.rvFolder.layoutManager = LinearLayoutManager(this)
        folderAdapter = FolderAdapter(null)
        binding.rvFolder.adapter = folderAdapter
        binding.rvWords.layoutManager = LinearLayoutManager(this)
        wordsAdapter = CnCustomWordsAdapter(this, supportFragmentManager, false, null)
        wordsAdapter.indexMode = true
        binding.rvWords.adapter = wordsAdapter
        val emptyView = layoutInflater.inflate(R.layout.view_en_custom_word_empty, binding.rvWords, false)
        emptyView.setOnClickListener {
            initView1(it)
        }
        emptyView.findViewById<TextView>(R.id.tvWrongbookEmpty).text = "自定义词语表为空，\n先新建自定义文件夹"
        wordsAdapter.setEmptyView(emptyView)
        val footerView = View(this)
        footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150.dp)
        wordsAdapter.addFooterView(footerView)
        // Inflated without a parent; it reaches the screen only through addFolderFootView.
        footView = layoutInflater.inflate(R.layout.view_add_en_folder, null, false)
        tvAddFolder = footView.findViewById(R.id.tvAddFolder)
        tvAddFolder.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_orange2, 0, 0, 0)
        etFolderName = footView.findViewById(R.id.etFolderName)
        ivCommit = footView.findViewById(R.id.ivCommit)
        inputGroup = footView.findViewById(R.id.inputGroup)
        binding.tvTitle.text = folderItem?.title ?: activityTitle
        binding.rtvCount.setGone(false)
        updateBtnTitle()
        binding.tvAll.delayClick {
            initView2(it)
        }
        binding.tvShowRecord.delayClick {
            initView3(it)
        }
        switchRecordSetting(binding.tvShowRecord, true)
    }

    /**
     * Shows count as a badge on rtvCount, which is visible only while count > 0.
     */
    fun setSelectCount(count: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    /**
     * Folder row adapter. Selected rows get white text on cn_color; others get cn_color_light with
     * dark gray text when status > 0 and cn_color text otherwise.
     */
    private class FolderAdapter(list: MutableList<EnFolderItem>?) :
        BaseQuickAdapter<EnFolderItem, BaseViewHolder>(
            R.layout.item_en_custom_wrong_word_book_folder,
            list
        ) {
        override fun convert(helper: BaseViewHolder, item: EnFolderItem) {
            helper.getView<TextView>(R.id.tvName).apply {
                text = "${item.title}【${item.word_count}字词】"
                setTextColor(
                    ContextCompat.getColor(App.instance,
                        if (item.select) R.color.white else
                            when {
                                item.status > 0 -> R.color.dark_gray
                                else -> R.color.cn_color
                            }
                    )
                )
            }
            // The delete control exists only for DIY folders with status ≤ 0; its visibility
            // follows !item.select, and other folders always pass false.
            if (item.status <= 0 && item.wrongbookType == WrongbookType.DIY) {
                if (!item.select) {
                    helper.getView<AppCompatImageView>(R.id.ivDel).setColorFilter(
                        ContextCompat.getColor(App.instance, R.color.cn_color)
                    )
                }
                helper.setGone(R.id.flDel, !item.select)
            } else {
                helper.setGone(R.id.flDel, false)
            }

            helper.setBackgroundColor(
                R.id.clParent,
                ContextCompat.getColor(
                    App.instance,
                    if (!item.select) R.color.cn_color_light else R.color.cn_color
                )
            )
            // Registers flDel as a child click so the activity's setOnItemChildClickListener
            // receives taps on it.
            helper.addOnClickListener(R.id.flDel)
        }
    }
}
