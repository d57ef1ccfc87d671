/*
 * Full-screen page for choosing an example sentence for one English word, either from server
 * results or by typing one in. initData loads sentences for enWord into rvAdapter, whose rows
 * carry an add icon; tapping it hands the row's id, English and Chinese text to callback and
 * dismisses. The hand-entry button opens EnInputNewWordDialog on the given fragmentManager, and
 * its confirmation reports through the same callback without closing this page. rvAdapter is
 * created in initView, so initData and initListener must run after it.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.network.ApiClient
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getStatusBarHeight
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogEnAddSentences2Binding
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.SearchWordsParams

/**
 * 英语造句
 */
class EnAddSentences2(
    private val fragmentManager: FragmentManager,
    private val enWord: String,
    private val callback: (Int?, String, String) -> Unit
) : BaseDialogFragment() {

    companion object {

        fun newInstance(
            fragmentManager: FragmentManager,
            enWord: String,
            callback: (Int?, String, String) -> Unit
        ): EnAddSentences2 {
            return EnAddSentences2(fragmentManager, enWord, callback)
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_en_add_sentences2

    private var binding: DialogEnAddSentences2Binding? = null

    /**
     * Assigned in initView; reading it any earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var rvAdapter: EnWordAdapter

    private val mBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = DialogEnAddSentences2Binding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    override fun initView() {
        super.initView()
        // Top padding equal to the status bar height keeps the header clear of the status bar,
        // since onStart stretches the window over the whole screen.
        mBinding.parentLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        mBinding.titleText.text = "$enWord 造句"
        mBinding.leftImage.delayClick {
            dismissAllowingStateLoss()
        }
        //搜索结果列表
        mBinding.sentenceList.layoutManager = LinearLayoutManager(context)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and handed to the adapter, which shows it while the list is
        // empty, both before the query returns and when it returns no words.
        val emptyView = inflater.inflate(R.layout.view_add_en_custom_word_empty, null, false)
        rvAdapter = EnWordAdapter(mutableListOf())
        rvAdapter.setEmptyView(emptyView)
        mBinding.sentenceList.adapter = rvAdapter
        //自己输入
        mBinding.addByHandButton.delayClick {
            // The input dialog's result goes to onCustomWordConfirmed, and this page stays open
            // behind it.
            EnInputNewWordDialog.create(enWord, false) { en, cn ->
                onCustomWordConfirmed(en, cn)
            }.show(fragmentManager, "EnInputNewWordDialog")
        }
    }

    override fun initData() {
        // The request carries the current uid and childId from DictationApplication, the word, and
        // the constant 2. On success the list is replaced with data.words, and a null result
        // clears it so the empty view shows. On failure the stack trace is printed and the list
        // keeps its current rows.
        ApiClient.getApi().word_query_en(
            SearchWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                enWord,
                2
            )
        ).subscribe({
            val data = it.data
            rvAdapter.setNewData(data?.words)
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    override fun initListener() {
        // Only the ivAdd child registered in convert is handled. getItem returns null for a
        // position outside the list, which is then ignored.
        rvAdapter.setOnItemChildClickListener { _, view, position ->
            val item = rvAdapter.getItem(position)
            if (item != null && view.id == R.id.ivAdd) {
                // A missing w or cn becomes an empty string, while a null id is passed on as null.
                callback.invoke(item.id, item.w ?: "", item.cn ?: "")
                dismissAllowingStateLoss()
            }
        }
    }

    override fun setCustomStyle() {
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_LikePage_Dim)
    }

    private fun onCustomWordConfirmed(en: String, cn: String) {
        // Hand-entered text is reported with id 0, whereas list picks pass the item's own id,
        // which may be null.
        callback.invoke(0, en, cn)
    }


    /**
     * Both dimensions are set to MATCH_PARENT after super.onStart so the dialog covers the screen
     * like a page.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    class EnWordAdapter(data: MutableList<EnWordItem>?) :
        BaseQuickAdapter<EnWordItem, BaseViewHolder>(R.layout.item_en_add_sentence, data) {

        /**
         * The vLine divider is visible on every row except the last. With three rows, the first
         * two show it. The test uses equals, so any row equal to the last element also hides its
         * divider.
         */
        override fun convert(helper: BaseViewHolder, item: EnWordItem) {
            helper.setText(R.id.tvEn, item.w)
            helper.setText(R.id.tvCn, item.cn)
            helper.addOnClickListener(R.id.ivAdd)
            helper.setGone(R.id.vLine, mData.last() != item)
        }
    }
}
