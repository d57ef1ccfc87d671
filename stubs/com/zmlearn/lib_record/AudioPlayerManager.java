/* Stand-in for the zmlearn recorder library's audio player (a private library, not served): it plays one uri at a time through Android's MediaPlayer. */
package com.zmlearn.lib_record;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayerManager {
    private static final int STATE_IDLE = 1201;
    private static final int STATE_PLAYING = 1202;

    private static final AudioPlayerManager INSTANCE = new AudioPlayerManager();

    private MediaPlayer player;
    private Uri uri;
    private PlayListener listener;
    private int state = STATE_IDLE;

    public static AudioPlayerManager getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    /** Plays the uri once it is prepared; the listener set by then hears onPlayStart. */
    public void setDataSource(Context context, Uri uri) {
        stop();
        this.uri = uri;
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            p.start();
            state = STATE_PLAYING;
            if (listener != null) listener.onPlayStart(uri);
        });
        mp.setOnCompletionListener(p -> {
            release();
            if (listener != null) listener.onPlayComplete(uri);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            stop();
            return true;
        });
        try {
            mp.setDataSource(context, uri);
            mp.prepareAsync();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        if (player != null) {
            release();
            if (listener != null) listener.onPlayStop(uri);
        }
    }

    private void release() {
        player.release();
        player = null;
        state = STATE_IDLE;
    }
}
