package top.melmenix.dictation.widgets

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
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
 * Confirm dialog. Only the confirm button runs callback; cancel and the close icon just dismiss.
 * The default button texts are read from App resources when the dialog is constructed.
 * The other defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * callback the dialog closes at once.
 */
class CommonDialog(
    private val title: String? = null,
    private val content: String = "",
    private val determineText: String = App.instance.getString(R.string.determine),
    private val closeText: String = App.instance.getString(R.string.cancel),
    private val callback: (() -> Unit)? = null
) : BaseDialogFragment() {

    private var _binding: DialogCommonBinding? = null
    val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogCommonBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.dialog_common

    override fun initView() {
        super.initView()

        // Title visibility follows whether a title was passed. A null title also leaves the text
        // empty.
        binding.tvTitle.setGone(title != null)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.rtvDetermine.text = determineText
        binding.rtvClose.text = closeText
        binding.rtvDetermine.delayClick {
            // Dismisses first, then runs callback. A new dialog shown from callback therefore
            // follows this one's removal.
            dismissAllowingStateLoss()
            callback?.invoke()
        }
        binding.rtvClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.ivClose.delayClick {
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
