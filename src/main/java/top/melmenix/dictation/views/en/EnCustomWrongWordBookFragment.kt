/*
 * Shows a folder-based custom wrong-word book: a drop-down list of folders, the words of the
 * selected folder, and an inline footer for creating folders. initData picks the starting folder
 * and loads its words. Tapping a folder clears the old selection, marks the new one and reloads
 * the words. Create and delete calls edit the folder adapter in place and keep the add-folder
 * footer only while fewer than 10 folders exist. loadWords rebuilds the whole word tree from the
 * server, splitting long lists into groups of 20, and the public methods walk that adapter's flat
 * data to gather the selected words for copybooks, Ebbinghaus plans or practice.
 */
package top.melmenix.dictation.views.en

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import java.util.Date
import app.media.ListSplitUtils
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.DateUtils
import top.melmenix.common.widget.DragView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.ChangeEnCustomWordsEvent
import top.melmenix.dictation.models.EnCustomWordsGroupModel
import top.melmenix.dictation.models.EnCustomWordsModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel
import top.melmenix.dictation.models.EnCustomWordsTypeModel2
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnFolderWordParams
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.HausOrderParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateEbbinghausEvent
import top.melmenix.dictation.models.WrongbookFolderParams
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.adapter.EnCustomWordsAdapter
import listener.OnPositionChanged
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.MaxHeightRecyclerView
import top.melmenix.dictation.widgets.SignDialog

class EnCustomWrongWordBookFragment : SimpleFragment() {
    /**
     * Each of these getters runs findViewById on every access and goes through requireView, so
     * reading one before the view exists or after it is destroyed throws.
     */
    private val cvFolder: CardView get() = requireView().findViewById(R.id.cvFolder)
    private val dv: DragView get() = requireView().findViewById(R.id.dv)
    private val ivArrow: AppCompatImageView get() = requireView().findViewById(R.id.ivArrow)
    private val rvFolder: MaxHeightRecyclerView get() = requireView().findViewById(R.id.rvFolder)
    private val rvWords: RecyclerView get() = requireView().findViewById(R.id.rvWords)
    private val tvFolder: TextView get() = requireView().findViewById(R.id.tvFolder)

    /**
     * Holds the selected-word count reported by the words adapter's listener, not a list position.
     */
    var selectedWordPosition = 0
    /**
     * These four views live inside footView and are assigned in initView, so nothing may touch
     * them before initView has run.
     */
    private lateinit var tvAddFolder: TextView
    private lateinit var etFolderName: EditText
    private lateinit var ivCommit: ImageView
    private lateinit var inputGroup: Group
    private lateinit var folderAdapter: FolderAdapter
    private var selectedFolder: EnFolderItem? = null
    private lateinit var wordsAdapter: EnCustomWordsAdapter
    /**
     * Inflated without a parent and attached to folderAdapter as a footer. A null footView.parent
     * is how deletion tells that the footer is currently detached.
     */
    private lateinit var footView: View
    private var folderList: java.util.ArrayList<EnFolderItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must carry the folder list under "folderList"; initData later hands it to
        // the folder adapter as its data.
        this.folderList = arguments?.getSerializable("folderList") as ArrayList<EnFolderItem>
    }

    override fun getLayoutId(): Int = R.layout.fm_en_custom_wrong_word_book
    fun isFullScreen(): Boolean = true

    /**
     * Whatever the new visibility, the folder list is hidden and the add-folder input falls back
     * to its button.
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {
        rvFolder.setVisible(false)
        inputGroup.setVisible(false)
        tvAddFolder.setVisible(true)
    }

    override fun processMessageEvent(event: BusEvent) {
        if (event is ChangeEnCustomWordsEvent) {
            loadWords()
        }
    }

    override fun initListener() {

        tvAddFolder.delayClick {
            // A guest user gets the sign-in dialog instead of the input. A null user passes this
            // check but then fails the VIP check below, because a null result is not true.
            val user = DictationApplication.curUser
            if (user != null && user.is_guest == 1) {
                val dialog = SignDialog()
                dialog.show(childFragmentManager, "SignDialog")
                return@delayClick
            }

            if (DictationApplication.curUser?.canUseVipFunction(childFragmentManager, true) != true) return@delayClick

            inputGroup.setVisible(true)
            etFolderName.requestFocus()
            tvAddFolder.setVisible(false)
        }

        ivCommit.delayClick {
            createFolderRequest()
        }

        // Closing the drop-down first means a tap on a folder always ends with the list hidden.
        folderAdapter.setOnItemClickListener { _, _, position: Int ->
            if (rvFolder.visibility == View.VISIBLE) toggleFolderList()

            val item = folderAdapter.getItem(position) ?: return@setOnItemClickListener
            // Only the first selected folder is unselected
            run loop@{
                folderAdapter.data.forEachIndexed { index: Int, enFolderItem: EnFolderItem ->
                    if (enFolderItem.select) {
                        enFolderItem.select = false
                        folderAdapter.notifyItemChanged(index)
                        return@loop
                    }
                }
            }
            // The selection, highlight and selectedFolder all change before loadWords, so both the
            // request and the header use the new folder.
            item.select = true
            folderAdapter.notifyItemChanged(position)
            selectedFolder = item
            if (rvFolder.visibility == View.VISIBLE) toggleFolderList()
            loadWords()
        }

        // The count reaches the activity only when it is an EnWrongWordBookActivity; under any
        // other host the safe cast makes this a no-op.
        wordsAdapter.setSelectedCountListener(object : OnPositionChanged {
            override fun onChanged(selectCount: Int) {
                selectedWordPosition = selectCount
                (activity as? EnWrongWordBookActivity)?.updateSelectedCount(selectCount)
            }
        })

        // Child clicks come only from the delete button registered in FolderAdapter. That button
        // is shown only on the selected folder, so only that folder can be deleted.
        folderAdapter.setOnItemChildClickListener { _, _, position ->
            if (rvFolder.visibility == View.VISIBLE) toggleFolderList()

            val item = folderAdapter.getItem(position) ?: return@setOnItemChildClickListener
            if (rvFolder.visibility == View.VISIBLE) toggleFolderList()
            confirmDeleteFolder(item)
        }

        dv.delayClick {
            if (DictationApplication.curUser?.canUseVipFunction(childFragmentManager, true) != true) return@delayClick

            // The editor receives the current folder, which is null when no folder matched in
            // initData.
            go2Next(
                EditEnCustomWordsActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    setBundle(
                        bundleOf(
                            "folder" to selectedFolder
                        )
                    )
                }
            )
        }

        // Returning false leaves the touch unconsumed, so the word list still scrolls while the
        // same touch closes the folder drop-down.
        rvWords.setOnTouchListener { _, _ ->
            if (rvFolder.visibility == View.VISIBLE) toggleFolderList()
            false
        }
    }

    override fun initView() {
        ivArrow.setColorFilter(ContextCompat.getColor(App.instance, R.color.black))

        tvFolder.delayClick {
            toggleFolderList()
        }

        rvFolder.layoutManager = LinearLayoutManager(activity)
        folderAdapter = FolderAdapter(null)
        rvFolder.adapter = folderAdapter

        rvWords.layoutManager = LinearLayoutManager(activity)
        // Holds the word tree built in loadWords; its selection listener feeds
        // selectedWordPosition.
        wordsAdapter = EnCustomWordsAdapter(this, childFragmentManager, false, null)
        rvWords.adapter = wordsAdapter

        // Shown when the folder has no words; tapping it also closes an open drop-down.
        val emptyView = layoutInflater.inflate(R.layout.view_en_custom_word_empty, rvWords, false)
        emptyView.setOnClickListener {
            if (rvFolder.visibility == View.VISIBLE) {
                toggleFolderList()
            }
        }
        wordsAdapter.setEmptyView(emptyView)

        footView = layoutInflater.inflate(R.layout.view_add_en_folder, null, false)
        tvAddFolder = footView.findViewById(R.id.tvAddFolder)
        etFolderName = footView.findViewById(R.id.etFolderName)
        ivCommit = footView.findViewById(R.id.ivCommit)
        inputGroup = footView.findViewById(R.id.inputGroup)
    }

    override fun initData() {
        // With nothing stored under this key (-1), the first folder's id is used, or 0 when the
        // list is empty. If no folder has that id, selectedFolder stays null and loadWords asks
        // for folder 0.
        var lastFolderId = MMKV.defaultMMKV().getInt("en_custom_wrong_book_folder_id", -1)
        if (lastFolderId == -1) {
            lastFolderId = folderList.getOrNull(0)?.id ?: 0
        }
        selectedFolder = folderList.find { it.id == lastFolderId }
        selectedFolder?.select = true
        folderAdapter.setNewData(folderList)
        // The add-folder footer is offered only while there are fewer than 10 folders. For
        // example, 9 folders show it and 10 do not.
        if (folderAdapter.data.size < 10) addFooterView()

        loadWords()
    }

    private fun addFooterView() {
        folderAdapter.addFooterView(footView)
    }

    private fun createFolderRequest() {
        // Blank or whitespace-only names are rejected before any request is made.
        val title = etFolderName.text.toString()
        if (title.isBlank()) {
            toast("请输入文件夹名字")
            return
        }

        val user = DictationApplication.curUser ?: return
        // Creation and deletion use the same endpoint. Creation sends folder id 0 with 0 in the
        // following field, while deletion sends the folder's id with 1. On success the new folder
        // is appended unselected with a word count of 0, the input is cleared and closed, and
        // reaching 10 folders removes the footer. Errors are only printed.
        val loading = ApiClient.getApi().wrongbookFolder(WrongbookFolderParams(user.uid, DictationApplication.curUser?.curChild?.child_id ?: 0, 2, 0, 0, title)).withActionLoading(activity as IActionLoading?).subscribe({
            val wrongbookFolderResponse = it.data
            if (wrongbookFolderResponse != null) {
                val folder_id = wrongbookFolderResponse.folder_id
                val enFolderItem = EnFolderItem(folder_id, title, 0, false)
                folderAdapter.addData(enFolderItem)
                inputGroup.setVisible(false)
                tvAddFolder.setVisible(true)
                toast("添加成功")
                etFolderName.setText("")
                if (folderAdapter.data.size >= 10) folderAdapter.removeFooterView(footView)
            }
        }, {
            it.printStackTrace()
        })
        loading.removeOnDestroy(this)
    }

    private fun confirmDeleteFolder(item: EnFolderItem) {

        // Deletion runs only after the user confirms in the dialog, and only when a user is logged
        // in.
        val dialog = CommonDialog("提示", "是否删除当前收藏夹，收藏夹里的单词也将会被删除！", "确认删除", "取消") {
            //删除接口
            val user = DictationApplication.curUser ?: return@CommonDialog
            val loading = ApiClient.getApi().wrongbookFolder(WrongbookFolderParams(user.uid, DictationApplication.curUser?.curChild?.child_id ?: 0, 2, item.id, 1, item.title)).withActionLoading(activity as IActionLoading?).subscribe({
                // Only the first folder with the matching id is removed from the adapter's list,
                // and the removal is announced for that single index.
                run loop@{
                    folderAdapter.data.forEachIndexed { index, enFolderItem ->
                        if (enFolderItem.id == item.id) {
                            folderAdapter.data.removeAt(index)
                            folderAdapter.notifyItemRemoved(index)
                            return@loop
                        }
                    }
                }
                toast("删除成功")
                // Re-attaches the footer once the count drops below 10. The parent check keeps it
                // from being added twice.
                if (folderAdapter.data.size < 10 && footView.parent == null) addFooterView()
            }, {
                it.printStackTrace()
            })
            loading.removeOnDestroy(this)
        }
        dialog.show(childFragmentManager, "CommonDialog")
    }

    /**
     * Flips the drop-down. When open, the arrow sits at -90 degrees and the header card is raised
     * by 4dp; when closed, the arrow is at 0 with no elevation. Closing also collapses any
     * half-typed folder name back to the add button.
     */
    private fun toggleFolderList() {
        rvFolder.setVisible(rvFolder.visibility != View.VISIBLE)
        ivArrow.rotation = if (rvFolder.visibility == View.VISIBLE) -90f else 0f
        cvFolder.elevation = if (rvFolder.visibility == View.VISIBLE) dp(4).toFloat() else 0f
        if (rvFolder.visibility != View.VISIBLE) {
            inputGroup.setVisible(false)
            tvAddFolder.setVisible(true)
        }
    }

    private fun loadWords() {
        val selectedFolder = selectedFolder
        if (selectedFolder != null) {
            // The header shows the folder's title and the word_count stored on the folder item.
            // That count is not refreshed from the word response.
            tvFolder.text = "${selectedFolder.title}【${selectedFolder.word_count}单词】"
        }
        // With no selected folder the request uses id 0 and the header keeps its previous text.
        ApiClient.getApi().enFolderWords(EnFolderWordParams(this.selectedFolder?.id ?: 0)).withActionLoading(activity as IActionLoading?).subscribe({
            val list = arrayListOf<MultiItemEntity>()

            // The tree is rebuilt from scratch on every response. Words in words2 become one group
            // of type 1, and the folder's words form a group of type 2.
            val data = it.data
            if (data != null) {
                if (!data.words2.isNullOrEmpty()) {
                    val group = EnCustomWordsTypeModel2(1, "审核中", 0, false)
                    val wordsModel = EnCustomWordsModel("", data.words2, false, null, 1)
                    group.addSubItem(wordsModel)
                    list.add(group)
                }

                if (!data.words.isNullOrEmpty()) {
                    val wordList = data.words!!
                    // Up to 20 words stay in a single flat group; more than 20 are split into
                    // numbered sub-groups of 20.
                    if (wordList.size <= 20) {
                        val group = EnCustomWordsTypeModel2(2, "单词", 0, true)
                        val wordsModel = EnCustomWordsModel("单词", wordList, true, null, 2)
                        group.addSubItem(wordsModel)
                        list.add(group)
                    } else {
                        // Example: 45 words split into chunks of 20, 20 and 5. This gives
                        // sub-groups with ids 1 to 3, labelled 1-20, 21-40 and 41-45, where start
                        // is the running count that produces the labels. Each sub-group's word
                        // model carries its sub-group id.
                        val splitList = ListSplitUtils.splitByEachSize(wordList, 20) // 每20个单词分为一组
                        val group = EnCustomWordsTypeModel(2, "单词", 0, true)
                        var start = 0
                        splitList.forEachIndexed { index, wordChunk ->
                            val subGroup = EnCustomWordsGroupModel(index + 1, "${start + 1}-${start + wordChunk.size}", 1)
                            start += wordChunk.size
                            val chunkWords = arrayListOf<EnWordItem>()
                            chunkWords.addAll(wordChunk)
                            subGroup.addSubItem(EnCustomWordsModel("单词", chunkWords, true, subGroup.id, 2))
                            group.addSubItem(subGroup)
                        }
                        list.add(group)
                    }
                }
            }
            // expandAll puts every nested word model into the adapter's flat data. The
            // selection-gathering methods below rely on this when they scan wordsAdapter.data.
            wordsAdapter.setNewData(list)
            wordsAdapter.expandAll()
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Gathers the selected words across all word models in adapter order, keeping only id, w and
     * cn, and puts them all into one unit with no unit info. With nothing selected it only shows a
     * toast.
     */
    fun openCopybookSetting(title: String, curTextbook: TextbookDetailData) {
        if (rvFolder.visibility == View.VISIBLE) toggleFolderList()
        val selectedWords = arrayListOf<EnWord>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                it.wordList?.forEach { word ->
                    if (word.select) {
                        selectedWords.add(EnWord(word.id, word.w, word.cn))
                    }
                }
            }
        }
        if (selectedWords.size == 0) {
            toast("请选择字帖内容")
            return
        }
        val unit = EnUnit(null, selectedWords)
        val list = arrayListOf<EnUnit>()
        list.add(unit)
        go2Next(
            EnCopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                setBundle(
                    bundleOf(
                        "fromErrorBookPdfData" to EnPdfData(title, list),
                        "textbook" to curTextbook
                    )
                )
            }
        )
    }

    /**
     * Both modes collect the selected words from every word model, and with no selection they
     * toast and stop.
     */
    fun createHomework3(isEbbinghaus: Boolean = false, isRandomOrder: Boolean = false, isReadAloud: Boolean = false) {
        if (rvFolder.visibility == View.VISIBLE) toggleFolderList()

        if (isEbbinghaus) {
            val user = DictationApplication.curUser ?: return
            val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
            // The plan title is the current date in DateUtils' format followed by a fixed suffix.
            val title = DateUtils.getDateFormat().format(Date()) + "复习计划"
            val wordList = arrayListOf<EnWordItem>()
            wordsAdapter.data.forEach {
                if (it is EnCustomWordsModel) {
                    it.wordList?.let {
                        wordList.addAll(it.filter { it.select })
                    }
                }
            }
            if (wordList.size == 0) {
                toast("请先选择单词")
                return
            }
            // 调用艾宾浩斯创建接口
            val params = HausOrderParams(2, user.uid, childId, title, wordList, null, if (isRandomOrder) 0 else 1, if (!isReadAloud) 1 else 0)
            ApiClient.getApi().hausOrder(params).withActionLoading(activity as IActionLoading?).subscribe({
                // On a non-null result, an update event is posted before the Ebbinghaus screen
                // opens; a null result does nothing.
                it.data?.let {
                    toast("创建成功")
                    EventBusHelper.post(UpdateEbbinghausEvent(it))
                    go2Next(
                        EbbinghausActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.apply {
                            setBundle(bundleOf("isEn" to true))
                        }
                    )
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
            return
        }

        // 领练习
        val wrongBookList = arrayListOf<EnWrongWordContentModel>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                if (it.wordList?.find { it.select } != null) {
                    val data = EnWrongWordContentModel("", arrayListOf(), null, true, true, 0, true)
                    it.wordList.forEach { word ->
                        if (word.select) data.wordList.add(word)
                    }
                    wrongBookList.add(data)
                }
            }
        }

        if (wrongBookList.size == 0) {
            toast("请先选择单词")
            return
        }

        // The list travels only through this MMKV key as Gson JSON, and the bundle passed is
        // empty. The screen opens only if commit reports that the write succeeded.
        val json = Gson().toJson(wrongBookList)
        if (MMKV.defaultMMKV().putString("en_creating_homework_data", json).commit()) {
            go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }
    }

    /**
     * Returns a fresh list of the selected words, flattened across all word models in adapter
     * order.
     */
    fun getSelectedWords(): ArrayList<EnWordItem> {
        val list = arrayListOf<EnWordItem>()
        wordsAdapter.data.forEach {
            if (it is EnCustomWordsModel) {
                if (it.wordList?.find { it.select } != null) {
                    it.wordList.forEach { word ->
                        if (word.select) list.add(word)
                    }
                }
            }
        }
        return list
    }

    /**
     * Renders folder rows. The selected folder gets white text, the darker background and a
     * visible delete button whose clicks reach the fragment's child-click listener; unselected
     * rows hide that button.
     */
    private class FolderAdapter(data: MutableList<EnFolderItem>?) : BaseQuickAdapter<EnFolderItem, BaseViewHolder>(R.layout.item_en_custom_wrong_word_book_folder, data) {
        override fun convert(holder: BaseViewHolder, item: EnFolderItem) {
            val tv = holder.getView<TextView>(R.id.tvTitle)
            tv.text = item.title
            tv.setTextColor(ContextCompat.getColor(App.instance, if (item.select) R.color.white else R.color.dark_gray))
            holder.setGone(R.id.flDel, !item.select)
            holder.setBackgroundColor(top.melmenix.common.R.id.clParent, Color.parseColor(if (item.select) "#9CCFD8" else "#E8F2F3"))
            holder.addOnClickListener(R.id.flDel)
        }
    }
}
