package top.melmenix.dictation.widgets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogRequestPermissionBinding

/**
 * callback gets true when open is tapped and false when close is tapped. The dialog dismisses
 * itself after either.
 * The default serves only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once.
 */
class RequestPermissionDialog(private val callback: ((Boolean) -> Unit)? = null) : BaseDialogFragment() {

    private var binding: DialogRequestPermissionBinding? = null

    /**
     * Valid only after createContentView has inflated the binding. Any earlier call throws.
     */
    fun requireBinding(): DialogRequestPermissionBinding {
        return binding!!
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_request_permission
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogRequestPermissionBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun initView() {
        super.initView()
        if (callback == null) return dismiss()
        requireBinding().rtvOpen.delayClick{
            callback(true)
            // Allows dismissal even if the click lands after state was saved, which would
            // otherwise throw.
            dismissAllowingStateLoss()
        }
        requireBinding().ivClose.delayClick {
            callback(false)
            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. Its width is stretched to the full screen width here.
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }
}
