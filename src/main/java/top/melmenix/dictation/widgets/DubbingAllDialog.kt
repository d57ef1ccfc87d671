/*
 * Shows a dialog whose submit button runs the supplied callback and then closes the dialog, while
 * the close icon only closes it.
 */
package top.melmenix.dictation.widgets

import android.view.View
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R

class DubbingAllDialog(private val callback: () -> Unit) : BaseDialogFragment() {

    override fun initView() {
        super.initView()
        requireView().findViewById<View>(R.id.rtvSubmit).delayClick {
            callback.invoke()
            // dismissAllowingStateLoss lets the dialog close even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
        }
        requireView().findViewById<View>(R.id.ivClose).delayClick {
            dismissAllowingStateLoss()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_dubbing_all
    }

    override fun initData() {
    }

}
