package top.melmenix.dictation.views.en_pronun

import com.hjq.permissions.OnPermissionCallback

class PermissionResultCallback(private val activity: EnPronunDetailActivity) : OnPermissionCallback {
    /**
     * Recording is allowed only when every requested permission was granted.
     */
    override fun onGranted(permissions: List<String>, allGranted: Boolean) {
        activity.canRecord = allGranted
    }

    /**
     * Only isPermanent reaches the activity; the denied permission list is dropped.
     */
    override fun onDenied(permissions: List<String>, isPermanent: Boolean) {
        // 权限被拒绝时回调
        activity.setPermissionDenied(isPermanent)
    }
}
