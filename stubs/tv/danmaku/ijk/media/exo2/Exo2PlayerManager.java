/* Stand-in for GSYVideoPlayer's ExoPlayer engine choice (playback goes through Android's VideoView here). */
package tv.danmaku.ijk.media.exo2;

public class Exo2PlayerManager {
}
