package top.melmenix.dictation.widgets

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCommonBinding

/**
 * Like CommonDialog, but callback always receives the outcome. It gets true for confirm, and false
 * for both cancel and the close icon.
 * The defaults of title, content, tips and callback serve only the system, which makes the dialog
 * anew through its no-argument constructor after the phone turns or the app comes back from a
 * process it ended; without callback the dialog closes at once, neither confirming nor cancelling.
 */
class CommonDialog2(
    private val title: String? = null,
    private val content: String = "",
    private val tips: String? = null,
    private val determineText: String = App.instance.getString(R.string.determine),
    private val closeText: String = App.instance.getString(R.string.cancel),
    private val callback: ((Boolean) -> Unit)? = null
) : BaseDialogFragment() {

    private var _binding: DialogCommonBinding? = null
    val binding get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogCommonBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun getLayoutId() = R.layout.dialog_common

    override fun initView() {
        super.initView()
        if (callback == null) return dismiss()
        binding.tvTitle.setGone(title != null)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvTips.setGone(true)
        binding.tvTips.text = tips
        binding.rtvDetermine.text = determineText
        binding.rtvClose.text = closeText
        binding.rtvDetermine.delayClick {
            // Here callback runs before dismissing, the opposite order from CommonDialog.
            callback(true)
            dismissAllowingStateLoss()
        }
        binding.rtvClose.delayClick {
            callback(false)
            dismissAllowingStateLoss()
        }
        // The close icon reports false, the same as cancel, so callers cannot tell the two apart.
        binding.ivClose.delayClick {
            callback(false)
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        //宽度铺满屏幕，背景透明
        val window: Window? = dialog?.window
        // Full width and a transparent window background, applied in onStart once the dialog
        // window exists.
        window?.let {
            val params: WindowManager.LayoutParams = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.setBackgroundDrawable( ColorDrawable(0x00000000))
        }
    }


}
