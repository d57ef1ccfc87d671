package ui

import top.melmenix.common.extension.toast

/**
 * Tells the user that the page could not load or use its data. The toast is posted to the main
 * thread, so a stream's worker thread may call this too.
 */
fun pageFailed() {
    "加载失败，请稍后重试".toast()
}
