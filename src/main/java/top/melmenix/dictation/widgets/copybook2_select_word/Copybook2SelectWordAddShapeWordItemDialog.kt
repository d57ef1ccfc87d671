/*
 * Bottom-sheet dialog where the user types groups of similar-looking characters and saves them
 * through the modifyWords2 API. initView fills the RecyclerView adapter with two blank
 * ShapeWordItem0 rows, which ShapeWordHolder renders, and the user edits those rows in place. On
 * save, submitShapeWords reads the adapter data, puts every row into a single ShapeWordItem and
 * sends it for this bookId and unitId. The first item in the reply goes to callback. Showing and
 * dismissing both animate the root view, and the real dismiss waits until the slide-down ends.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectWordAddShapeWordItemBinding
import top.melmenix.dictation.models.ModifyWords2Params
import top.melmenix.dictation.models.PinyinPdfTemplate2
import top.melmenix.dictation.models.ShapeWordItem
import top.melmenix.dictation.models.ShapeWordItem0
import top.melmenix.dictation.models.Word

/**
 * 创建练习册2选词-添加形近字
 */
class Copybook2SelectWordAddShapeWordItemDialog(
    private val bookId: Int,
    private val unitId: Int,
    private val callback: (ShapeWordItem) -> Unit
) : BaseDialogFragment() {
    /**
     * Set in createContentView and read through getBinding, which throws if it is still null.
     */
    private var binding: DialogCopybook2SelectWordAddShapeWordItemBinding? = null
    /**
     * Assigned in initView; its data is the list of rows the user edits and submitShapeWords
     * reads.
     */
    private lateinit var adapter: BaseAdapter
    override fun getLayoutId(): Int {
        return R.layout.dialog_copybook2_select_word_add_shape_word_item
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val inflate = DialogCopybook2SelectWordAddShapeWordItemBinding.inflate(layoutInflater, container, false)
        binding = inflate
        return inflate.getRoot()
    }

    override fun onStart() {
        super.onStart()
        val dialogWindow = this.dialog
        if (dialogWindow == null) return
        val window = dialogWindow.getWindow()
        if (window == null) return
        // Anchors the window to the bottom at full width, and the transparent background leaves
        // only the inflated layout visible.
        val wp = window.getAttributes()
        wp!!.gravity = Gravity.BOTTOM //底部
        wp.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度尽可能大
        window.setAttributes(wp)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun dismissAllowingStateLoss() {
        view?.let {
            // The superclass dismiss is held back until the slide-down animation reports endShow
            // 1; when there is no view this call dismisses nothing.
            AnimationUtil.slideToDown(it) { endShow ->
                if (endShow != 1) return@slideToDown
                super.dismissAllowingStateLoss()
            }
        }
    }

    override fun initListener() {
        super.initListener()
        getBinding().ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        getBinding().rtvSave.delayClick {
            submitShapeWords()
        }
    }

    private fun submitShapeWords() {
        // One ShapeWordItem with id 0 collects every row, so all groups go out in a single
        // request.
        val shapeWordItem = ShapeWordItem(0, ArrayList())
        for (data in adapter.data) {
            data as ShapeWordItem0
            // Any row without its main character stops the whole save before a request is sent.
            if (TextUtils.isEmpty(data.word)) {
                ToastUtils.show(App.instance, "请输入字")
                return
            }
            // Blank related words are removed from the row's own list, so the adapter data changes
            // in place; for example, words with w "a" and w "" leave only "a".
            val iterator = data.words?.iterator()
            while (iterator?.hasNext() == true) {
                val word1 = iterator.next()

                if (TextUtils.isEmpty(word1.w)) {
                    iterator.remove()
                }
            }
            shapeWordItem.list!!.add(data)
        }
        val itemList = ArrayList<ShapeWordItem>()
        itemList.add(shapeWordItem)
        // Only the shape-word list in the template carries the user's input; the other template
        // fields are empty or null.
        val params = ModifyWords2Params(
            1, bookId, unitId,
            PinyinPdfTemplate2("", null, null, itemList, null, null)
        )
        getApi().modifyWords2(params).subscribe({
            // The callback and dismiss run only when the reply carries a first shape_words entry.
            // On a network error a toast asks to try again and the dialog stays open.
            val shapeWordItem1 = it.data?.py_item2?.shape_words?.get(0)
            if (shapeWordItem1 != null) {
                callback.invoke(shapeWordItem1)
                dismissAllowingStateLoss()
            }

        }, {
            it.printStackTrace()
            ToastUtils.show(App.instance, "保存失败，请重试")
        }).removeOnDestroy(this)
    }

    override fun initView() {
        super.initView()
        view?.let {
            AnimationUtil.slideToUp(it)
        }
        getBinding().contentScroll.delayClick {
            dismissAllowingStateLoss()
        }
        val layoutManager = LinearLayoutManager(this.context)
        getBinding().rvItem.layoutManager = layoutManager
        adapter = BaseAdapter(this)
        // Registers ShapeWordHolder under the hash code of the HolderData type that ReflectUtils
        // finds for it, so rows of that type use this holder; if no type is found, nothing is
        // registered.
        ReflectUtils.getTypeClass(ShapeWordHolder::class.java, HolderData::class.java)
            ?.let { type ->
                adapter.holderManager.mItemType2Holder[type.name.hashCode()] =
                    ShapeWordHolder::class.java
            }
        val list = ArrayList<HolderData>()
        // The two starting rows each hold two empty Word slots for the user to fill in.
        list.add(ShapeWordItem0(null, arrayListOf(Word(0, null, null), Word(0, null, null))))
        list.add(ShapeWordItem0(null, arrayListOf(Word(0, null, null), Word(0, null, null))))
        adapter.setNewData(list)
        getBinding().rvItem.adapter = adapter
    }

    private fun getBinding(): DialogCopybook2SelectWordAddShapeWordItemBinding {
        return binding!!
    }
}
