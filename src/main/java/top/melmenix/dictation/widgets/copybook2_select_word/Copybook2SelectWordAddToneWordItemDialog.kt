/*
 * Bottom-sheet dialog that looks up characters with several readings shared by up to three words
 * the user types, then returns the result. The query button sends the non-empty inputs to
 * queryToneWordsQuery, stores the reply in toneWordItem and lists its tone_words through
 * AddToneWordItemWordHolder. The save button passes the stored reply straight to callback without
 * another request, so it relies on an earlier successful query. Show and dismiss animate the root
 * view, and the superclass dismiss runs only after the slide-down finishes.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectWordAddToneWordItemBinding
import top.melmenix.dictation.models.QueryToneWordsParams
import top.melmenix.dictation.models.ToneWordItem

/**
 * 创建练习册2选词-添加多音字
 */
class Copybook2SelectWordAddToneWordItemDialog(
    private val bookId: Int,
    private val unitId: Int,
    private val callback: (ToneWordItem) -> Unit
) : BaseDialogFragment() {

    /**
     * Set in createContentView and read through getBinding, which throws while it is null.
     */
    private var binding: DialogCopybook2SelectWordAddToneWordItemBinding? = null
    /**
     * Holds the reply from the last successful query. It stays null until a query succeeds and is
     * reset to null when one fails, which makes save do nothing.
     */
    private var toneWordItem: ToneWordItem? = null
    /**
     * Assigned in initView; queryToneWords replaces its data with each reply's tone_words.
     */
    private lateinit var adapter: BaseAdapter
    override fun getLayoutId(): Int {
        return R.layout.dialog_copybook2_select_word_add_tone_word_item
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val inflate =
            DialogCopybook2SelectWordAddToneWordItemBinding.inflate(layoutInflater, container, false)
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
            // The real dismiss waits for endShow 1 from the slide-down animation; with no view,
            // nothing is dismissed.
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
        getBinding().rtvQuery.delayClick {
            queryToneWords()
        }
        getBinding().rtvSave.delayClick {
            saveToneWord()
        }
    }

    private fun saveToneWord() {
        // Without a stored query reply, the save click is ignored with no message.
        val toneWordItem = this.toneWordItem ?: return

        callback.invoke(toneWordItem)
        dismissAllowingStateLoss()

    }

    private fun queryToneWords() {
        // min counts empty inputs, and more than one empty means fewer than two words. For
        // example, "a", "", "b" give min 1 and list [a, b], so the query runs; "a", "", "" give
        // min 2 and stop with a toast.
        var min = 0
        val list = ArrayList<String>()
        val word0 = getBinding().etTone0.getText().toString()
        val word1 = getBinding().etTone1.getText().toString()
        val word2 = getBinding().etTone2.getText().toString()
        if (TextUtils.isEmpty(word0)) {
            min++
        } else {
            list.add(word0)
        }
        if (TextUtils.isEmpty(word1)) {
            min++
        } else {
            list.add(word1)
        }
        if (TextUtils.isEmpty(word2)) {
            min++
        } else {
            list.add(word2)
        }
        if (min > 1) {
            ToastUtils.show(App.instance, "请至少输入两个词语")
            return
        }
        val params = QueryToneWordsParams(list)
        getApi().queryToneWordsQuery(params).subscribe({

            // A reply without data changes nothing. The reply is stored before its list is
            // checked, so a reply with empty tone_words is still what save passes on, and in that
            // case the adapter keeps its earlier rows.
            val data = it.data ?: return@subscribe
            this.toneWordItem = data
            if (data.tone_words.isNullOrEmpty()) {
                ToastUtils.show(this.context, "输入的词语中不存在相同读音的字，请重新输入")
            } else {
                adapter.setNewData(data.tone_words)
            }
        }, {
            it.printStackTrace()
            // Clearing the stored reply means save cannot pass on a result from before the failed
            // query.
            this.toneWordItem = null
            ToastUtils.show(App.instance, "查询失败，请重试")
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
        getBinding().rv.layoutManager = layoutManager
        adapter = BaseAdapter(this)
        // Registers AddToneWordItemWordHolder under the hash code of the HolderData type that
        // ReflectUtils finds for it; if none is found, nothing is registered.
        ReflectUtils.getTypeClass(AddToneWordItemWordHolder::class.java, HolderData::class.java)
            ?.let { type ->
                adapter.holderManager.mItemType2Holder[type.name.hashCode()] =
                    AddToneWordItemWordHolder::class.java
            }
        getBinding().rv.adapter = adapter
        getBinding().rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 16 dp above every row, including the first one.
                outRect.top = getDp(16)
            }
        })
    }

    private fun getBinding(): DialogCopybook2SelectWordAddToneWordItemBinding {
        return binding!!
    }
}
