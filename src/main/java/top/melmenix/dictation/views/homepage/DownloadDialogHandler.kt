/*
 * Handles both download-dialog callbacks the same way: it closes the activity's download dialog
 * and clears the activity's reference to it.
 */
package top.melmenix.dictation.views.homepage

import top.melmenix.dictation.widgets.ApkDownloadingDialog

class DownloadDialogHandler(private val activity: TabPagesActivity) : ApkDownloadingDialog.DownloadListener {


    override fun cancel() {
        activity.apkDownloadingDialog?.dismissAllowingStateLoss()
        // Clearing the field lets the activity's null-safe calls skip a dialog that has already
        // been dismissed.
        activity.apkDownloadingDialog = null
    }

    override fun hide() {
        activity.apkDownloadingDialog?.dismissAllowingStateLoss()
        activity.apkDownloadingDialog = null
    }
}
