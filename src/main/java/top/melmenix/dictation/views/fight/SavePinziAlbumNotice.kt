/*
 * Hides the loading indicator, then toasts that saving to the album succeeded.
 */
package top.melmenix.dictation.views.fight

suspend fun EnFightPinziActivity.SavePinziAlbumNotice() {
    hideActionLoading()
    toast("保存成功，请到相册中查看")
}
