/*
 * Resolves bean.url11 to a file through activity.cacheManager and plays it with
 * activity.exoPlayer; url11 must be non-null, and the call needs a coroutine.
 */
package top.melmenix.dictation.views.game2026

import top.melmenix.dictation.models.CnDictationMatchWordBean

private suspend fun playUrl11Audio(
    activity: CnHandwriteGameActivity,
    bean: CnDictationMatchWordBean
) {
    val cacheManager = activity.cacheManager
    val audioFile = cacheManager.resolveFile(bean.url11!!)
    val exoPlayer = activity.exoPlayer
    exoPlayer.playFile(audioFile)
}
