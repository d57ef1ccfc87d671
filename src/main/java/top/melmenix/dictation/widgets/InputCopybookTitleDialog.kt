/*
 * A one-field dialog for naming a copybook. initView puts defaultTitle in the field with the
 * cursor at its end. The create button trims the text, falls back to defaultTitle and asks for the
 * dismiss before it passes the title on. onStart gives the window the full screen width and a
 * transparent background, like the other dialogs here.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogInputCopybookTitleBinding

/**
 * 输入字帖标题: the default title is shown for editing; create hands the entered title, or the
 * default one when the field is left empty, to callback. isEn gives the button the English style.
 */
class InputCopybookTitleDialog(
    private val defaultTitle: String,
    private val isEn: Boolean = false,
    private val callback: (String) -> Unit
) : BaseDialogFragment() {

    private var binding: DialogInputCopybookTitleBinding? = null
    val mBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogInputCopybookTitleBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId() = R.layout.dialog_input_copybook_title

    override fun initView() {
        super.initView()
        mBinding.tvTitle.text = "字帖标题"
        mBinding.etTitle.setText(defaultTitle)
        // The cursor goes after the last character, so typing extends the default title instead of
        // starting before it.
        mBinding.etTitle.setSelection(mBinding.etTitle.text.length)
        mBinding.rtvCreate.text = "生成字帖"
        if (isEn) {
            mBinding.rtvCreate.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        }
    }

    override fun initListener() {
        super.initListener()
        // An empty listener makes flContainer clickable, so it consumes taps on its own area
        // instead of letting them reach the views under it.
        mBinding.flContainer.setOnClickListener { }
        mBinding.rtvCreate.delayClick {
            // Trimming comes before the fallback. "  " becomes "" and so defaultTitle, while " 春天
            // " becomes "春天". The callback therefore never gets a blank title unless defaultTitle
            // is blank itself.
            val title = mBinding.etTitle.text.toString().trim().ifEmpty { defaultTitle }
            dismissAllowingStateLoss()
            callback(title)
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            attributes = attributes.apply { width = WindowManager.LayoutParams.MATCH_PARENT }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
