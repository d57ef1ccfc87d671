/*
 * Shows a full-screen dialog for entering either an English word or an English sentence, plus an
 * optional explanation. initView sets the title, hint and button from enWord and isWordMode.
 * onSaveClick checks the trimmed text, passes content and explanation to callback, and then
 * dismisses. The binding is created in createContentView and must exist before initView runs or a
 * button is clicked.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogInputNewEnCustomWordBinding

/**
 * 单词或句子录入
 */
class EnInputNewWordDialog(
    private val enWord: String,
    private val isWordMode: Boolean = false,
    private val callback: (String, String) -> Unit
) :
    BaseDialogFragment() {

    companion object {
        /**
         * Factory that passes all three arguments straight to the constructor; unlike the
         * constructor, isWordMode has no default here.
         */
        fun create(
            enWord: String,
            isWordMode: Boolean,
            callback: (String, String) -> Unit
        ): EnInputNewWordDialog {
            return EnInputNewWordDialog(enWord, isWordMode, callback)
        }
    }

    private var _binding: DialogInputNewEnCustomWordBinding? = null
    /**
     * Non-null view of _binding; the !! throws if this is read before createContentView has
     * assigned it.
     */
    val binding: DialogInputNewEnCustomWordBinding get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?
    ): View {
        _binding = DialogInputNewEnCustomWordBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.dialog_input_new_en_custom_word

    override fun initView() {
        super.initView()

        binding.ivClose.delayClick(this::onCloseClick)
        // With a non-empty enWord, word mode prefills the input with it. An empty enWord skips
        // both mode setups, so the title becomes the generic manual-add text and the layout's
        // defaults for hint, tips and button stay.
        if (enWord.isNotEmpty()) {
            if (isWordMode) {
                binding.etInputEn.setText(enWord)
            } else {
                val color =
                    ContextCompat.getColor(App.instance, R.color.en_color2)
                // For enWord "apple" the title is "apple 造句", eight chars long. The word span
                // covers 0..5 in en_color2 and the remainder 5..8 is black.
                val text = "$enWord 造句"
                val span = SpannableStringBuilder(text)
                span.setSpan(
                    ForegroundColorSpan(color),
                    0,
                    enWord.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                span.setSpan(
                    ForegroundColorSpan(Color.BLACK),
                    enWord.length,
                    span.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvTitle.text = span
                binding.etInputEn.hint = "包含《$enWord》的英文句子"
                binding.tvTips.text = "注:手动添加的句子需审核通过后才会显示。"
                binding.rtvSave.text = "添加并保存句子"
            }

        } else {
            binding.tvTitle.text = "手动添加"
            binding.tvTitle.setTextColor(Color.BLACK)
        }
        binding.rtvSave.delayClick(this::onSaveClick)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val p = attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            p.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = p
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onSaveClick(view: View) {
        val content = binding.etInputEn.text.toString().trim().toString()
        if (!isWordMode) {
            if (content.length < 10 || content.length > 100) {
                Toast.makeText(context, "句子长度为10-100", Toast.LENGTH_SHORT).show()
                return
            }
            if (enWord.isNotEmpty()) {
                if (!content.contains(enWord, ignoreCase = true)) {
                    Toast.makeText(context, "句子必须包含单词$enWord", Toast.LENGTH_LONG).show()
                    return
                }
            }
        } else {
            // Word mode accepts 1 to 35 trimmed chars, so whitespace-only input fails as length 0.
            if (content.length < 1 || content.length > 35) {
                Toast.makeText(context, "单词长度为1-30", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The explanation is not validated and may be empty; callback runs before the dialog is
        // dismissed.
        val explain = binding.etInputCn.text.toString().trim().toString()
        callback(content, explain)
        dismissAllowingStateLoss()
    }
}
