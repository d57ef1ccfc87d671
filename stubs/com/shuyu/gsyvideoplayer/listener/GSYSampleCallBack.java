/* Stand-in for GSYVideoPlayer's empty playback callback, to override only what is needed. */
package com.shuyu.gsyvideoplayer.listener;

public class GSYSampleCallBack implements VideoAllCallBack {
    @Override
    public void onPlayComplete(String url, Object... objects) {
    }
}
