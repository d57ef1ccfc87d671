/*
 * Shows an input dialog prefilled with a school name and hands the typed text back through the
 * constructor callback. newInstance stores only the starting name in the arguments under "name",
 * and initView reads it back into the field. Confirm passes the text to the callback and closes
 * the dialog. The close icon dismisses without calling the callback.
 */
package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.putArg
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogInputSchoolBinding

/**
 * 输入学校名称弹窗
 *
 */
class InputSchoolDialog(private val callback: (String) -> Unit) : BaseDialogFragment() {

    companion object {
        fun newInstance(name: String, callback: (String) -> Unit): DialogFragment {
            return InputSchoolDialog(callback).putArg("name" to name)
        }
    }

    /**
     * Set in createContentView; reading binding before then throws, so initView and the click
     * handlers depend on that having run first.
     */
    private var _binding: DialogInputSchoolBinding? = null

    val binding: DialogInputSchoolBinding
        get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogInputSchoolBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_input_school
    }

    override fun initView() {
        super.initView()
        // With no "name" argument this is null, and the field starts empty.
        val defName = arguments?.getString("name")
        binding.etInput.setText(defName)
        binding.ivClose.setOnClickListener(::onCancelClick)
        binding.rtvAdd.delayClick(::onConfirmClick)
    }

    private fun onConfirmClick(v: View) {
        // Text goes to the callback as typed, with no trimming, so an empty string can reach it.
        callback(binding.etInput.text.toString())
        dismissAllowingStateLoss()
    }

    private fun onCancelClick(v: View) {
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()

        // The window exists by onStart; only the width is stretched to the screen, and the height
        // keeps the layout's own value.
        val window = dialog?.window
        if (window != null) {
            val lp = window.attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }
}
