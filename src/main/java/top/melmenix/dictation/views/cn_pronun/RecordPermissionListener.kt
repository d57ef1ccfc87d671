package top.melmenix.dictation.views.cn_pronun

import j7.k_2
import j7.x0_2

/**
 * Passes the permission outcome to the activity's record-permitted state.
 */
class RecordPermissionListener(private val activity: CnPronunDetailActivity) : k_2 {

    override fun a(permissions: MutableList<String>, serverDenied: Boolean) {
        // Denied permissions go to x0_2.y only when serverDenied is true.
        if (serverDenied) {
            x0_2.y(activity, permissions)
        }
    }

    override fun b(permissions: MutableList<String>, eventResult: Boolean) {
        activity.setRecordPermitted(eventResult)
    }

}
