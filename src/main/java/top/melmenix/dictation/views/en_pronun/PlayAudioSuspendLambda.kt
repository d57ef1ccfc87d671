/*
 * Plays wholeFile through exoPlayer.playFile, or does nothing when wholeFile is null.
 */
package top.melmenix.dictation.views.en_pronun

fun EnPronunDetailActivity.playAudio() {
    wholeFile?.let { file ->
        exoPlayer.playFile(file)
    }
}
