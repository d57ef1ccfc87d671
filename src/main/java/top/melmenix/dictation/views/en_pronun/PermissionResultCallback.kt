package top.melmenix.dictation.views.en_pronun

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class PermissionResultCallback(private val activity: EnPronunDetailActivity) : OnPermissionCallback {
    /**
     * The permission screen opens only when every requested permission was granted; partial grants
     * do nothing here.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        if (allGranted) XXPermissions.startPermissionActivity(
            activity,
            permissions
        )
    }

    /**
     * Only isPermanent reaches the activity; the denied permission list is dropped.
     */
    override fun onDenied(permissions: List<String>, isPermanent: Boolean) {
        // 权限被拒绝时回调
        activity.setPermissionDenied(isPermanent)
    }
}
