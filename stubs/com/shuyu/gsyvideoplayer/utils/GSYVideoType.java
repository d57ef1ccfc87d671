/* Stand-in for GSYVideoPlayer's display settings (playback goes through Android's VideoView here). */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    public static void setShowType(int type) {
    }

    public static void setRenderType(int type) {
    }
}
