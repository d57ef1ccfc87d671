/*
 * Shows a full-screen information dialog whose only action, the OK button, dismisses it. onStart
 * expands the window and makes its background transparent, so the layout's own shapes show over
 * the activity.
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
import top.melmenix.dictation.databinding.DialogEnTextbookOfflineBinding

class EnTextbookOfflineDialog : BaseDialogFragment() {

    private var _binding: DialogEnTextbookOfflineBinding? = null
    val binding: DialogEnTextbookOfflineBinding get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?
    ): View {
        _binding = DialogEnTextbookOfflineBinding.inflate(layoutInflater, viewGroup, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.dialog_en_textbook_offline

    override fun initView() {
        super.initView()
        binding.rtvOK.delayClick(this::onOkClick)
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then; a null dialog or window
        // leaves sizing untouched.
        dialog?.window?.apply {
            val p = attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            p.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = p
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun onOkClick(view: View) {
        // Allowing state loss lets the click dismiss the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }
}
