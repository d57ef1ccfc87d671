/* Stand-in for GSYVideoPlayer's playback callback. */
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onPlayComplete(String url, Object... objects);
}
