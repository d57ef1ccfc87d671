/* Stand-in for GSYVideoPlayer's cache choice (playback goes through Android's VideoView here, uncached). */
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    public static void setCacheManager(Class<?> cacheManager) {
    }
}
