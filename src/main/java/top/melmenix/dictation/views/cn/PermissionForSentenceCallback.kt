package top.melmenix.dictation.views.cn

import j7.k_2
import j7.x0_2

class PermissionForSentenceCallback(private val activity: CnPhoneticLearnActivity) : k_2 {
    /**
     * x0_2.y is called with the denied permissions only when never is true.
     */
    override fun a(permissions: List<String>, never: Boolean) {
        if (never) {
            x0_2.y(activity, permissions)
        }
    }

    override fun b(permissions: List<String>, allGranted: Boolean) {
        // Stores the result. The record tap that asked for it is not repeated.
        activity.recordPermissionGranted = allGranted
    }
}
