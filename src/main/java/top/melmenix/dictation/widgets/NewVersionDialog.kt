package top.melmenix.dictation.widgets

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogNewVersionBinding

/**
 * 新版本提示弹窗
 *
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once.
 */
class NewVersionDialog(
    private val forced: Boolean = false,
    private val content: String? = null,
    private val packageName: String = "",
    private val callback: ((Boolean) -> Unit)? = null
) : BaseDialogFragment() {

    private var _binding: DialogNewVersionBinding? = null

    val binding: DialogNewVersionBinding
        get() = _binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogNewVersionBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_new_version
    }

    override fun initView() {
        super.initView()
        if (callback == null) return dismiss()
        // Back press and outside taps never dismiss. Only the buttons close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)

        val gone = !forced
        // A forced update hides the close icon, so the callback can only receive true.
        binding.ivClose.setGone(gone)
        binding.tvDesc.text = content

        binding.tvUpdateMarket.delayClick(::onMarketClick)
        binding.tvUpdate.delayClick(::onUpdateClick)
        binding.ivClose.delayClick(::onCloseClick)
    }

    /**
     * Opens the app's page in the phone's app market, without calling the callback. A forced
     * update stays open, so the user coming back without updating still has to update.
     */
    private fun onMarketClick(v: View) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: Exception) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
        }
        if (!forced) dismissAllowingStateLoss()
    }

    private fun onUpdateClick(v: View) {
        // true means the user chose to update. false comes only from the close icon.
        callback!!(true)
        dismissAllowingStateLoss()
    }

    private fun onCloseClick(v: View) {
        callback!!(false)
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val lp = window.attributes
            // Only the width is widened. The height keeps the window's existing value.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }
}
