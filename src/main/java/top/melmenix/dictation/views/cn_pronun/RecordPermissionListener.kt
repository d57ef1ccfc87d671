/*
 * Forwards the outcome of an XXPermissions recording request to CnPronunDetailActivity. On a
 * grant, the library's eventResult flag goes to setRecordPermitted, so the activity's recording
 * flag mirrors that value rather than a fixed true.
 */
package top.melmenix.dictation.views.cn_pronun

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class RecordPermissionListener(private val activity: CnPronunDetailActivity) : OnPermissionCallback {

    override fun onDenied(permissions: MutableList<String>, serverDenied: Boolean) {
        // Denied permissions go to XXPermissions.startPermissionActivity only when serverDenied is true.
        if (serverDenied) {
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

    override fun onGranted(permissions: MutableList<String>, eventResult: Boolean) {
        activity.setRecordPermitted(eventResult)
    }

}
