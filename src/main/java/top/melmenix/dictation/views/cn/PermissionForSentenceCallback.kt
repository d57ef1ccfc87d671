/*
 * Handles the permission result for recording an example sentence and stores the outcome on the
 * activity.
 */
package top.melmenix.dictation.views.cn

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionForSentenceCallback(private val activity: CnPhoneticLearnActivity) : OnPermissionCallback {
    /**
     * XXPermissions.startPermissionActivity is called with the denied permissions only when never is true.
     */
    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            XXPermissions.startPermissionActivity(activity, permissions)
        }
    }

    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        // Only a full grant lets the next sentence record tap go ahead.
        activity.recordPermissionGranted = allGranted
    }
}
