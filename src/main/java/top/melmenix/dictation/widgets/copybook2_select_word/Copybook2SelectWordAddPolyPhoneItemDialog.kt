/*
 * Bottom-sheet dialog where the user types a character, fetches its readings from the API, picks
 * readings with optional example answers, and saves them as a polyphone item for the given
 * copybook word. The query button fills the list adapter with one row per reading. The save button
 * reads the selected rows back out of that same adapter, so saving depends on an earlier query. A
 * successful save passes the server's first returned item to the callback and closes the dialog.
 * Every close goes through the overridden dismiss, which plays the slide-down animation first.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectWordAddPolyPhoneItemBinding
import top.melmenix.dictation.models.ModifyWords2Params
import top.melmenix.dictation.models.PinyinPdfTemplate2
import top.melmenix.dictation.models.PolyPhoneItem
import top.melmenix.dictation.models.PolyPhoneItem0
import top.melmenix.dictation.models.QueryPinYinParams
import top.melmenix.dictation.models.Word

/**
 * copybookId and wordId go unchanged into the save request; callback receives the item the server
 * returned, not the one built locally.
 */
class Copybook2SelectWordAddPolyPhoneItemDialog(private val copybookId: Int, private val wordId: Int, private val callback: (item: PolyPhoneItem) -> Unit) : BaseDialogFragment() {

    private lateinit var adapter: BaseAdapter

    /**
     * 使用viewBinding的话，inflater这个方法里得这么写
     */
    private var binding: DialogCopybook2SelectWordAddPolyPhoneItemBinding? = null

    /**
     * Non-null view of binding; it throws if read before createContentView has inflated the
     * layout, so views must only be touched after that.
     */
    private val b get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogCopybook2SelectWordAddPolyPhoneItemBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_copybook2_select_word_add_poly_phone_item

    override fun initListener() {
        super.initListener()
        b.ivClose delayClick {
            dismissAllowingStateLoss()
        }
        b.rtvQuery delayClick {
            queryPinyin()
        }
        b.rtvSave delayClick {
            saveItem()
        }
    }

    override fun initView() {
        super.initView()
        view?.let {
            AnimationUtil.slideToUp(it)
        }
        // Tapping the scroll area closes the dialog the same way the close icon does.
        b.nsv delayClick {
            dismissAllowingStateLoss()
        }
        b.rvWord.layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // 以holder对应数据类型的类名hash作为itemType注册holder
        val typeClass = ReflectUtils.getTypeClass(AddPolyPhoneWordHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), AddPolyPhoneWordHolder::class.java)
        }
        b.rvWord.adapter = adapter
    }

    private fun queryPinyin() {
        val word = b.etWord.text.toString()
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(App.instance, "请输入要查询的字")
            return
        }
        InputUtils.closeKeyBoard(b.etWord)
        getApi().queryPinyin(QueryPinYinParams(word)).subscribe({
            val wordItem = it.data
            if (wordItem != null) {
                val pys = wordItem.pys
                if (pys != null ) {
                    // Readings arrive as one space-separated string, so "hǎo hào" becomes two
                    // rows; each row carries the returned wordItem.w rather than the typed text.
                    val list = pys.split(" ")
                    val listTemp = ArrayList<AddPolyPhoneModel>()
                    list.forEach { py ->
                        listTemp.add(AddPolyPhoneModel(wordItem.w, py, null, null, true))
                    }
                    // Replaces the rows from any previous query, so earlier selections and answers
                    // are discarded.
                    adapter.setNewData(listTemp)
                }
            }
        }, {
            it.printStackTrace()
            ToastUtils.show(App.instance, "查询失败，请重试")
        }).removeOnDestroy(this)
    }

    private fun saveItem() {
        val word = b.etWord.text.toString()
        if (TextUtils.isEmpty(word)) {
            ToastUtils.show(App.instance, "请输入要查询的字")
            return
        }
        val selected = ArrayList<AddPolyPhoneModel>()
        // The cast assumes every adapter row is an AddPolyPhoneModel, which holds because
        // queryPinyin only ever adds that type.
        adapter.data.forEach {
            it as AddPolyPhoneModel
            if (it.select) {
                selected.add(it)
            }
        }
        if (selected.size == 0) {
            ToastUtils.show(App.instance, "请选择要考察的读音")
            return
        }
        // Each non-empty answer must contain the character: for 好, the answer 好人 passes but 人
        // stops the save. The first failing row aborts the whole save before any request is sent.
        selected.forEach {
            val answer1 = it.answer1
            if (answer1 != null && !TextUtils.isEmpty(answer1) && !answer1.contains(it.w)) {
                ToastUtils.show(App.instance, "参考答案应包含该字")
                return
            }
            val answer2 = it.answer2
            if (answer2 != null && !TextUtils.isEmpty(answer2) && !answer2.contains(it.w)) {
                ToastUtils.show(App.instance, "参考答案应包含该字")
                return
            }
        }
        val polyWords = ArrayList<PolyPhoneItem>()
        val addItem = ArrayList<PolyPhoneItem0>()
        // Each selected reading becomes one entry holding up to two example words, answer1 then
        // answer2, both trimmed; null answers are left out.
        selected.forEach {
            val words = ArrayList<Word>()
            it.answer1?.trim()?.let { answer1 ->
                words.add(Word(0, null, answer1))
            }
            it.answer2?.trim()?.let { answer2 ->
                words.add(Word(0, null, answer2))
            }
            addItem.add(PolyPhoneItem0(it.py, words))
        }
        // All selected readings go under one item for the word they were queried for, which
        // is not necessarily the word currently typed in the box.
        polyWords.add(PolyPhoneItem(0, selected[0].w, addItem, null))
        // Only the polyphone list is filled in the template; the other fields are sent empty or
        // null.
        val pdfTemplate = PinyinPdfTemplate2("", null, polyWords, null, null, null)
        getApi().modifyWords2(ModifyWords2Params(1, copybookId, wordId, pdfTemplate)).subscribe({
            // Only the first returned polyphone item is used; if the response holds none, the
            // dialog stays open and shows no message.
            val ret = it.data?.py_item2?.poly_words?.get(0)
            if (ret != null) {
                callback.invoke(ret)
                dismissAllowingStateLoss()
            }
        }, {
            it.printStackTrace()
            ToastUtils.show(App.instance, "保存失败，请重试")
        }).removeOnDestroy(this)
    }

    override fun onStart() {
        super.onStart()
        // 获取当前的Window对象
        val window = dialog?.window ?: return
        // 获取当前的WindowManager.LayoutParams对象，用于修改窗口属性
        val params = window.attributes
        // 设置Dialog的位置为底部
        params.gravity = Gravity.BOTTOM
        // 设置Dialog的宽度为MATCH_PARENT
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        // 将修改后的参数应用到Window中
        window.attributes = params
        // 设置Dialog的背景（透明背景可能需要这个设置）
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The real dismiss is deferred to the animation callback and runs only when that callback
     * reports type 1; if view is null the call does nothing.
     */
    override fun dismissAllowingStateLoss() {
        view?.let {
            AnimationUtil.slideToDown(it) { type ->
                // 动画结束后再真正关闭
                if (type == 1) {
                    super.dismissAllowingStateLoss()
                }
            }
        }
    }
}
