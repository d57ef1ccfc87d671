/*
 * Implements the player's loading-status listener with empty callbacks, so the begin, progress and
 * end events of loading all pass unhandled.
 */
package top.melmenix.dictation.views.cn

import com.aliyun.player.IPlayer

class EmptyLoadingStatusListener : IPlayer.OnLoadingStatusListener {
    override fun onLoadingBegin() {
        // Do nothing
    }

    override fun onLoadingProgress(percent: Int, netSpeed: Float) {
        // Do nothing
    }

    override fun onLoadingEnd() {
        // Do nothing
    }
}
