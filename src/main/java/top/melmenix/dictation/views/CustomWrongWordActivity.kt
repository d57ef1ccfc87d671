/*
 * Lets the user edit a list of custom wrong-word Chinese entries for one sub-unit or one co-book
 * unit. Edits are staged in memory and nothing reaches the server until saveChanges. New words go
 * into the first card of customList and into addedWords. Removals of saved words go into
 * deletedWordIds, and allWords mirrors everything on screen for the 200-word limit and the
 * duplicate check. Leaving with staged edits asks whether to save. saveChanges picks one of two
 * endpoints, posts an update event and finishes the page on a response that carries data.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.ActivityUtils
import app.network.api
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCustomWrongWordBinding
import top.melmenix.dictation.models.CnUpdateWrongWordsParams
import top.melmenix.dictation.models.CoWordsUpdateEvent
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.coCnUpdateWordsParams
import top.melmenix.dictation.views.adapter.CustomWrongWordContentHolder
import top.melmenix.dictation.views.en.fragementEditTitleDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDiyExportDialog
import top.melmenix.dictation.views.roaming.dialog.BottomDiyImportWordsDialog
import top.melmenix.dictation.widgets.CommonDialog2
import top.melmenix.common.extension.dp

/**
 * 自定义错题本列表页面
 *
 */
class CustomWrongWordActivity : SimpleActivity() {
    /**
     * intent获取值
     */
    @ArgName
    private var coBookId = 0

    /**
     * Read only in the co-book branch of saveChanges and in the CoWordsUpdateEvent it posts.
     */
    @ArgName
    private var coUnitId = 0

    /**
     * A value above zero switches the toolbar to the sub-unit title form and is passed to setGone
     * for the edit button. The non-co save branch sends it as the folder id.
     */
    @ArgName
    private var folder_id = 0

    /**
     * Read by configToolbar, import, export and the non-co save, so it must be initialized before
     * any of them runs, or Kotlin throws UninitializedPropertyAccessException.
     */
    @ArgName
    private lateinit var subFolder: EnFolderItem

    @ArgName
    private var coUnitTitle = ""

    /**
     * Null or empty is replaced in refreshList by one empty default card. Index 0 is the card that
     * receives added words and takes a new title.
     */
    @ArgName
    private var customList: ArrayList<WrongWordContentModel>? = null
    private var _binding: ActCustomWrongWordBinding? = null
    /**
     * Throws NullPointerException if read before createContentView assigns _binding.
     */
    private val binding: ActCustomWrongWordBinding
        get() = _binding!!
    var adapter: BaseAdapter? = null
    /**
     * Filled in initView from every card, then kept in step by add, remove and clear.
     */
    var allWords = ArrayList<WordItem>() // 所有词
    /**
     * Holds only server ids of words to delete. Unsaved words carry id -1 and are not recorded
     * here by clear-all.
     */
    val deletedWordIds = arrayListOf<Int>() //要删除的生字词

    /**
     * Cleaned text of words added since the page opened, sent as-is on save.
     */
    val addedWords = arrayListOf<String>() //要添加的生字词


    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            with(it) {
                // Falls back to coUnitTitle when the sub-folder has no title.
                title.text = subFolder.title ?: coUnitTitle
                if (folder_id > 0) {
                    title.text = "《子单元》" + subFolder.title
                }
                ivLeft.delayClick {
                    // With no staged edits the page closes directly. Otherwise the dialog's true
                    // branch saves and its false branch discards.
                    if (deletedWordIds.size == 0 && addedWords.size == 0) {
                        ActivityUtils.finish(this@CustomWrongWordActivity)
                    } else {
                        CommonDialog2("提示", "是否保存所做的修改", "", "保存", "放弃") {
                            if (it) {
                                saveChanges()
                            } else {
                                ActivityUtils.finish(this@CustomWrongWordActivity)
                            }
                        }
                            .show(supportFragmentManager, "CommonDialog2")
                    }
                }

                ivRight.setGone(folder_id > 0)
                ivRight.setColorFilter(ContextCompat.getColor(baseContext, R.color.cn_color))
                ivRight.setImageResource(R.mipmap.ic_edit)
                ivRight.delayClick {
                    // 打开编辑标题弹窗
                    fragementEditTitleDialog
                        .newInstance(
                            false,
                            folder_id,
                            subFolder.title?: "",
                            subFolder.id,
                            1
                        ) { newTitle ->
                            // 更新标题
                            title.text = "《子单元》$newTitle"
                            // Renames only the first card, then rebinds the list so the card
                            // header shows the new title.
                            customList?.get(0)?.title = newTitle
                            refreshList()
                            EventBusHelper.post(FolderUpdateEvent(false, folder_id))
                        }
                        .show(supportFragmentManager, "fragementEditTitleDialog")
                }
            }
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = ActCustomWrongWordBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }


    override fun initView() {
        with(binding) {
            rv.layoutManager = LinearLayoutManager(this@CustomWrongWordActivity)
            adapter = BaseAdapter(this@CustomWrongWordActivity).apply {
                // 注册列表项的Holder
                val typeClass = ReflectUtils.getTypeClass(CustomWrongWordContentHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    // Maps the hash of the holder's data class name to the holder class so the
                    // adapter can build rows for that type.
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CustomWrongWordContentHolder::class.java)
                }
            }
            // A blank 150dp footer leaves space below the last card.
            adapter?.addFooterView(View(this@CustomWrongWordActivity).apply {
                layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150.dp)
            })
            rv.adapter = adapter
            refreshList()
            // Runs after refreshList, so a default card created there adds no words to allWords.
            customList?.forEach { model ->
                this@CustomWrongWordActivity.allWords.addAll(model.wordList)
            }
        }
    }

    override fun initData() {

    }

    /**
     * A non-null id means a saved word: its deletion is staged and it leaves allWords by id. With
     * a null id, the word text identifies an unsaved word: it is dropped from addedWords and from
     * allWords by text.
     */
    fun updateSelection(id: Int?, word: String?) {
        if (id != null) {
            deletedWordIds.add(id)
            allWords.removeAll { it.id == id }
            updateSaveButton()
            return
        } else word?.let { w ->
            addedWords.remove(w)
            allWords.removeAll { it.w == w }
        }
        updateSaveButton()
    }

    override fun initListener() {
        super.initListener()
        binding.rtvAdd.delayClick {
            // The limit counts allWords. With 199 words one more is accepted; at 200 each add is
            // refused.
            if (getTotalWordCount() >= 200) {
                toast("每个子单元最多存储200个生字词！")
                return@delayClick
            }
            // Typed input goes through addWordToList with tips on, so every rejection shows a
            // toast.
            addWordToList(binding.ret.text.toString())
        }
        //保存修改，保存后toast结果
        binding.rtvSave.delayClick {
            // With nothing staged, no request is sent.
            if (deletedWordIds.size == 0 && addedWords.size == 0) return@delayClick
            saveChanges()
        }
        //导入
        binding.tvImport.delayClick {
            BottomDiyImportWordsDialog(
                this,
                this,
                false,
                subFolder
            ) {
                it.forEach {
                    // Imported words pass tip = false, so invalid or duplicate ones are skipped
                    // without a toast.
                    this.addWordToList(it, false)
                }
            }.show(supportFragmentManager, "BottomDiyImportWordsDialog")
        }
        //导出
        binding.rtvExport.delayClick {
            BottomDiyExportDialog(
                this,
                supportFragmentManager,
                false,
                subFolder,
                customList.safeGet(0),
                null
            ) {
            }.show(supportFragmentManager, "BottomDiyExportDialog")
        }
        //清空
        binding.tvClearAll.delayClick {
            adapter?.data?.forEach { data ->
                if (data is WrongWordContentModel) {
                    // 将删除的词添加到deletedWordIds，只添加有ID/来源不是内存的
                    data.wordList.forEach { word ->
                        if (word.id > 0) {
                            // Only ids above zero are staged for deletion, because words added on
                            // this page have id -1 and never existed on the server.
                            deletedWordIds.add(word.id)
                        }
                    }
                    data.wordList.clear() // 清空词列表
                }
            }
            addedWords.clear() // 清空添加的自定义错题本词列表
            allWords.clear()
            // A full rebind is needed because every card's word list was emptied in place.
            adapter?.notifyDataSetChanged()
            updateSaveButton()
        }

    }

    private fun updateSaveButton() {
        // The button colour is the only cue that edits are staged. It does not disable saving,
        // which the click handler guards itself.
        binding.rtvSave.delegate.setBackgroundColor(
            ContextCompat.getColor(
                this,
                if (addedWords.size > 0 || deletedWordIds.size > 0)
                    R.color.cn_color
                else
                    R.color.hint_text
            )
        )
    }

    fun saveChanges() {
        // A positive coBookId selects the co-book endpoint with book and unit ids. Otherwise the
        // wrong-words endpoint is keyed by folder_id and subFolder.id. Both send the same two
        // staged lists.
        if (coBookId > 0) {
            val params = coCnUpdateWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                coBookId,
                coUnitId,
                addedWords,
                deletedWordIds
            )
            api.coCnUpdateWords(params)
                .withActionLoading()
                .subscribe({
                    it.data?.let { data ->
                        toast(
                            getString(
                                R.string.update_child_words_success,
                                data.add_count,
                                data.del_count,
                                data.repeat_count
                            )
                        )
                        // The result is set and the page closes only when the response carries
                        // data. On failure a toast is shown and the page stays open.
                        setResult(Activity.RESULT_OK)
                        // The event carries the book, unit and title so other screens can match
                        // the update.
                        EventBusHelper.post(CoWordsUpdateEvent(coBookId, coUnitId, coUnitTitle))
                        ActivityUtils.finish(this)
                    }
                }) {
                    // On error the staged lists are kept, so pressing save again resends the same
                    // edits.
                    toast("保存失败，请重试")
                }
                .removeOnDestroy(this)
        } else {
            val params = CnUpdateWrongWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                folder_id,
                subFolder.id,
                addedWords,
                deletedWordIds
            )
            api.cnUpdateWrongWords(params)
                .withActionLoading()
                .subscribe({
                    it.data?.let { data ->
                        toast(
                            getString(
                                R.string.update_child_words_success,
                                data.add_count,
                                data.del_count,
                                data.repeat_count
                            )
                        )
                        setResult(Activity.RESULT_OK)
                        // false is passed with folder_id, as in the rename handler, so listeners
                        // refresh that folder.
                        EventBusHelper.post(FolderUpdateEvent(false, folder_id))
                        ActivityUtils.finish(this)
                    }
                }) {
                    toast("保存失败，请重试")
                }
                .removeOnDestroy(this)
        }
    }

    private fun getTotalWordCount(): Int {
        return allWords.size
    }

    override fun getLayoutId(): Int {
        return R.layout.act_custom_wrong_word

    }

    private fun refreshList() {
        // Guarantees at least one card, so the index-0 access in addWordToList has a card to
        // receive words.
        if (customList.isNullOrEmpty()) {
            customList = arrayListOf()
            customList!!.add(
                WrongWordContentModel(
                    0,
                    "默认单元词语",
                    ArrayList()
                )
            )
        }
        adapter?.setNewData(customList as List<WrongWordContentModel>)
    }

    internal fun addWordToList(word: String, tip: Boolean = true) {
        // Blank input is ignored silently even when tip is true.
        if (word.isBlank()) return
        // 在添加前移除句号，并转换为字符串
        val cleanedWord = word.trim().replace("。", "")
        // 检查字数是否在1到10个之间
        if (cleanedWord.length < 1 || cleanedWord.length > 10) {
            // Length is checked after trimming and removing full-width full stops. For example,
            // "学习。" becomes "学习", length 2, and passes.
            if (tip) toast(getString(R.string.add_words_error2, 2, 10))
            return
        }
        // 确保每个字都是汉字
        if (!StringUtils.isAllChinese(cleanedWord)) {
            if (tip) toast(R.string.add_words_error3)
            return
        }
        // 检查历史错题
        val isDuplicate = allWords.find { it.w == cleanedWord } != null
        if (isDuplicate) {
            // The toast quotes the raw input, not the cleaned word.
            if (tip) toast("《$word》已存在")
            return
        }

        val defaultWordCard = customList?.get(0)
        // 内存中添加词语
        defaultWordCard?.wordList?.add(WordItem(-1, cleanedWord))
        // Only position 0 is redrawn, since new words always land in the first card.
        binding.rv.adapter?.notifyItemChanged(0)
        // 记录添加的词语
        addedWords.add(cleanedWord)
        updateSaveButton()
        // The input box is cleared only on success, so rejected text stays for correction.
        binding.ret.setText("")
        // Added to allWords last, so a rejected word is never counted toward the limit.
        allWords.add(WordItem(-1, cleanedWord)) // 添加到所有词列表
    }


}
