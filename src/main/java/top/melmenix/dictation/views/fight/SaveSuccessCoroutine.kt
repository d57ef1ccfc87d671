/*
 * Switches to the main thread, hides the activity's loading indicator and toasts that the image
 * was saved to the album.
 */
package top.melmenix.dictation.views.fight

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveSuccess(
    activity: CnFightPinziActivity
) = withContext(Dispatchers.Main) {
    activity.hideActionLoading()
    activity.toast("保存成功，请到相册中查看")
}
