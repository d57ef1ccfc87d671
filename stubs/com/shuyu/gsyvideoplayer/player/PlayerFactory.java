/* Stand-in for GSYVideoPlayer's player-engine choice (playback goes through Android's VideoView here). */
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    public static void setPlayManager(Class<?> playManager) {
    }
}
