/*
 * Lets the user add one pronunciation-check question: type a Chinese word of up to four
 * characters, fetch its pinyin, pick one character as the question, fetch candidate readings,
 * choose up to three wrong readings, then save. queryWord fills the character row and sets
 * wordItem; queryInterferePronunciation fills the tone grid; taps on the tone grid and on the
 * chosen-reading grid keep selectedInterferes and each tone item's select flag in step. submit
 * needs a finished word query, a chosen character and at least one wrong reading. It sends them
 * with bookId and unitId, passes the item the server returns to callback, and closes the dialog.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectWordAddPyCheckItemBinding
import top.melmenix.dictation.models.ModifyWords2Params
import top.melmenix.dictation.models.PinyinPdfTemplate2
import top.melmenix.dictation.models.PyCheckItem
import top.melmenix.dictation.models.QueryPinYinParams
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.models.WordItem
import java.util.regex.Pattern

/**
 * bookId and unitId go into the save request; callback receives the PyCheckItem taken from the
 * server's reply.
 */
class Copybook2SelectWordAddPyCheckItemDialog(
    private val bookId: Int,
    private val unitId: Int,
    private val callback: (PyCheckItem) -> Unit
) : BaseDialogFragment() {
    private lateinit var binding: DialogCopybook2SelectWordAddPyCheckItemBinding
    private lateinit var toneAdapter: BaseAdapter
    private lateinit var errorPyAdapter: BaseAdapter
    /**
     * Wrong readings chosen so far, capped at three by the tone click listener; this list is the
     * data of errorPyAdapter and is used to mark earlier choices when the tone grid is reloaded.
     */
    private val selectedInterferes = arrayListOf<StringModel>()

    /**
     * Position in rvWord of the character chosen as the question, or -1 when none; it is sent
     * one-based, so position 1 is sent as 2.
     */
    private var selectedIndex = -1
    /**
     * Latest pinyin lookup result; submit reads the whole word from its w field and silently does
     * nothing while it is null.
     */
    private var wordItem: WordItem? = null

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogCopybook2SelectWordAddPyCheckItemBinding.inflate(
            layoutInflater,
            container,
            false
        )
        return binding.root
    }

    /**
     * Dismisses only when the slide-down animation reports state 1; if the view is null, nothing
     * runs and the dialog stays open.
     */
    override fun dismissAllowingStateLoss() {
        view?.let {
            AnimationUtil.slideToDown(it) { state ->
                if (state == 1) {
                    super.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_copybook2_select_word_add_py_check_item
    }

    override fun initListener() {
        super.initListener()
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.rtvAdd.delayClick {
            queryWord()
        }
        binding.rtvQueryInterferePronunciation.delayClick {
            queryInterferePronunciation()
        }
        binding.rtvSave.delayClick {
            submit()
        }
    }

    override fun initView() {
        super.initView()
        view?.let { AnimationUtil.slideToUp(it) }
        binding.etWord.filters = arrayOf(object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                val pattern: Pattern = Pattern.compile("[^\\u4e00-\\u9fa5]")
                if (pattern.matcher(source.toString()).find()) {
                    return ""
                } else {
                    return null
                }
            }
        })
        binding.rlContainer.apply {
            delayClick {
                dismissAllowingStateLoss()
            }
        }
        binding.rvInterferePronunciation.layoutManager = GridLayoutManager(context, 3)
        errorPyAdapter = BaseAdapter(this).apply {
            // Registers the holder under the hash of the data class name from
            // ReflectUtils.getTypeClass; if that returns null, no holder is registered for this
            // adapter.
            val typeClass = ReflectUtils.getTypeClass(ErrorPyHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ErrorPyHolder::class.java)
            }
            setNewData(selectedInterferes)
            // Tapping a chosen wrong reading removes it and clears the select flag on the tone
            // item with the same text, so both grids agree.
            setOnItemClickListener { adapter, view, i ->
                val sm = errorPyAdapter.getItem(i) as? StringModel ?: return@setOnItemClickListener
                errorPyAdapter.remove(i)
                // The labelled run lets return@loop stop the forEachIndexed at the first matching
                // text.
                run loop@{
                    toneAdapter.data.forEachIndexed { index, s ->
                        val sm2 = s as StringModel
                        if (sm.text == sm2.text) {
                            sm2.select = false
                            toneAdapter.notifyItemChanged(index)
                            return@loop
                        }
                    }
                }
                binding.tvInterferePronunciation.setGone(!selectedInterferes.isEmpty())
            }
        }
        binding.rvInterferePronunciation.adapter = errorPyAdapter

        binding.rvTone.layoutManager = GridLayoutManager(context, 4)
        toneAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(ToneHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ToneHolder::class.java)
            }
            setOnItemClickListener { adapter, view, i ->
                val sm = toneAdapter.getItem(i) as? StringModel ?: return@setOnItemClickListener
                // The limit applies only when selecting, so a reading can always be deselected,
                // even with three chosen.
                if (!sm.select && selectedInterferes.size >= 3) {
                    ToastUtils.show(App.instance, "干扰音最多选择3个")
                    return@setOnItemClickListener
                }
                val wordAdapter = binding.rvWord.adapter as? BaseAdapter
                val selectedWord = wordAdapter?.getItem(selectedIndex) as? WordItem
                // The chosen character's own reading can't be a wrong answer; the check compares
                // text, so a candidate equal to that py is refused.
                if (sm.text == selectedWord?.py) {
                    ToastUtils.show(App.instance, "不可将正确的读音作为干扰音")
                    return@setOnItemClickListener
                }
                // Deselection removes by matching text, not by identity, because each reload of
                // the tone grid builds new StringModel objects while the list may still hold one
                // from an earlier load.
                sm.select = !sm.select
                adapter.notifyItemChanged(i)
                if (!sm.select) {
                    selectedInterferes.find { it.text == sm.text }?.let {
                        selectedInterferes.remove(it)
                    }
                } else {
                    selectedInterferes.add(sm)
                }
                // The chosen-reading grid is redrawn in full because items may have been added or
                // removed anywhere in the list.
                errorPyAdapter.notifyDataSetChanged()
                binding.tvInterferePronunciation.setGone(!selectedInterferes.isEmpty())
            }
        }
        binding.rvTone.adapter = toneAdapter

        binding.rvWord.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWord.adapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(AddPyCheckWordHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), AddPyCheckWordHolder::class.java)
            }
            // Single selection: tapping the current item does nothing; with item 0 selected,
            // tapping item 2 sets item 2's flag, clears item 0's and sets selectedIndex to 2.
            setOnItemClickListener { adapter, view, i ->
                if (i != selectedIndex) {
                    getItem(i)?.let {
                        val word = it as? WordItem
                        word?.let {
                            word.select = !word.select
                            notifyItemChanged(i)

                            if (selectedIndex != -1) {
                                val word = getItem(selectedIndex) as? WordItem
                                word?.let {
                                    word.select = false
                                    notifyItemChanged(selectedIndex)
                                }
                            }

                            selectedIndex = i
                        }
                    }
                }
            }
        }
        binding.rvWord.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 24dp to the right of every word item, the last one included.
                outRect.right = 24.dp
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // The window fills the screen with a transparent background, so the dialog's own layout
        // draws everything. Tapping binding.rlContainer outside the content dismisses the dialog.
        val window = dialog?.window ?: return
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Accepts one to four characters, then pairs each character with the space-separated pinyin at
     * the same index: w "银行" with py "yin hang" gives ("银","yin") and ("行","hang"); a null py
     * gives each character an empty reading.
     */
    private fun queryWord() {
        val word = binding.etWord.text.toString()
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(App.instance, "请输入组词")
            return
        }
        if (word.length > 4) {
            ToastUtils.show(App.instance, "请输入四字以内的词语")
            return
        }
        getApi().queryPinyin(QueryPinYinParams(word))
            .subscribe(
                {
                    it.data?.let {
                        // wordItem is replaced only when the reply carries data; a failed query
                        // leaves the previous word and its character row in place.
                        wordItem = it
                        val words = arrayListOf<WordItem>()
                        val chars = it.w.toCharArray()
                        val pys = it.py?.split(" ")
                        chars.forEachIndexed { index, c ->
                            words.add(WordItem(-1, c.toString(), pys?.get(index) ?: "", null))
                        }
                        binding.tvSelectQuestionWord.setGone(!words.isEmpty())
                        // Resets the choice because the old position refers to the previous word's
                        // characters.
                        selectedIndex = -1
                        (binding.rvWord.adapter as? BaseAdapter)?.setNewData(words)
                    }
                },
                {
                    it.printStackTrace()
                    ToastUtils.show(App.instance, "查询失败，请重试")
                }
            ).removeOnDestroy(this)
    }

    /**
     * Empty input is ignored without a message; the tone grid is replaced by the candidate
     * readings, and any reading already in selectedInterferes comes back marked as selected.
     */
    private fun queryInterferePronunciation() {
        val word = binding.etInterferePronunciation.text.toString()
        if (TextUtils.isEmpty(word)) {
            return
        }
        getApi().queryPinyin2(QueryPinYinParams(word))
            .subscribe(
                {
                    it.data?.let {
                        binding.tvSelectInterferePronunciation.setGone(
                            !it.pys.isNullOrEmpty()
                        )
                        val list = arrayListOf<StringModel>()
                        // 根据选择的干扰音状态改变干扰音选择的状态
                        it.pys?.forEach { text ->
                            val selected =
                                selectedInterferes.find { sm -> sm.text == text }
                            list.add(StringModel(text, selected != null))
                        }
                        toneAdapter.setNewData(list)
                    }
                },
                {
                    it.printStackTrace()
                    ToastUtils.show(App.instance, "查询失败，请重试")
                }
            ).removeOnDestroy(this)
    }

    /**
     * Builds a single check whose answer string puts the correct reading first and the wrong
     * readings after it, for example "háng,xíng,hàng"; errors are reported with a toast and the
     * dialog stays open.
     */
    private fun submit() {
        if (selectedInterferes.isEmpty()) {
            ToastUtils.show(context, "请输入错误读音")
            return
        }
        if (selectedIndex == -1) {
            ToastUtils.show(context, "请选择出题的字")
            return
        }
        wordItem?.let { item ->
            val checks = arrayListOf<PyCheckItem>()
            val selectedWord = (binding.rvWord.adapter as? BaseAdapter)?.getItem(selectedIndex) as WordItem?
            // 正确读音在前, 干扰音在后, 以逗号分隔
            val sb = StringBuilder()
            // The chosen character's py comes first; if the item at selectedIndex is not a
            // WordItem, this writes "null".
            sb.append("${selectedWord?.py},")
            selectedInterferes.forEach {
                sb.append("${it.text},")
            }
            // Removes the trailing comma; the string always holds at least one reading plus a
            // comma, so it is never empty here.
            sb.deleteCharAt(sb.length - 1)
            // The fourth argument is the one-based character position and the last is the whole
            // word from the lookup.
            checks.add(PyCheckItem(0, sb.toString(), 1, selectedIndex + 1, item.w))
            val template = PinyinPdfTemplate2("", checks, null, null, null, null)
            val params = ModifyWords2Params(1, bookId, unitId, template)
            getApi().modifyWords2(params)
                .subscribe(
                    {
                        // Only the first returned check reaches the callback; if the reply lacks
                        // it, the dialog stays open without any message.
                        it.data?.py_item2?.py_checks?.get(0)?.let {
                            callback.invoke(it)
                            dismissAllowingStateLoss()
                        }
                    },
                    {
                        it.printStackTrace()
                        ToastUtils.show(App.instance, "保存失败，请重试")
                    }
                ).removeOnDestroy(this)
        }
    }
}
