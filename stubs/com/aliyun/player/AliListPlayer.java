/* Stand-in for the Aliyun list player (the real player is native): it plays its queued urls, one uid at a time, through Android's MediaPlayer. */
package com.aliyun.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.aliyun.player.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AliListPlayer implements IPlayer {
    private static final int PREPARED = 2;
    private static final int STARTED = 3;
    private static final int PAUSED = 4;
    private static final int STOPPED = 5;
    private static final int COMPLETION = 6;
    private static final int ERROR = 7;

    private final Context context;
    private final Map<String, String> urls = new LinkedHashMap<>();
    private MediaPlayer player;
    private String currentUid;
    private boolean autoPlay;
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private OnStateChangedListener onStateChanged;
    private OnLoadingStatusListener onLoadingStatus;

    AliListPlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * This is ignored here, so nothing loads ahead, unlike Aliyun's list player, which preloads
     * this many sources.
     */
    public void setPreloadCount(int count) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChanged = listener;
    }

    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        onLoadingStatus = listener;
    }

    public void addUrl(String url, String uid) {
        urls.put(uid, url);
    }

    public String getCurrentUid() {
        return currentUid;
    }

    public boolean moveTo(String uid) {
        String url = urls.get(uid);
        if (url == null) {
            return false;
        }
        currentUid = uid;
        open(url);
        return true;
    }

    public boolean moveToNext() {
        List<String> uids = new ArrayList<>(urls.keySet());
        int next = uids.indexOf(currentUid) + 1;
        return next > 0 && next < uids.size() && moveTo(uids.get(next));
    }

    public void start() {
        if (player != null) {
            player.start();
            state(STARTED);
        }
    }

    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
            state(PAUSED);
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
            state(STOPPED);
        }
    }

    public void clear() {
        urls.clear();
        currentUid = null;
    }

    public void release() {
        stop();
        clear();
    }

    private void open(String url) {
        stop();
        MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setOnPreparedListener(p -> {
            state(PREPARED);
            if (onLoadingStatus != null) onLoadingStatus.onLoadingEnd();
            if (autoPlay) start();
            if (onPrepared != null) onPrepared.onPrepared();
        });
        mp.setOnCompletionListener(p -> {
            state(COMPLETION);
            if (onCompletion != null) onCompletion.onCompletion();
        });
        mp.setOnErrorListener((p, what, extra) -> {
            fail(what, "playback error " + what + "/" + extra);
            return true;
        });
        try {
            if (onLoadingStatus != null) onLoadingStatus.onLoadingBegin();
            mp.setDataSource(context, Uri.parse(url));
            mp.prepareAsync();
        } catch (Exception e) {
            fail(-1, "cannot open " + url + ": " + e.getMessage());
        }
    }

    private void fail(int code, String msg) {
        stop();
        state(ERROR);
        if (onError != null) onError.onError(new ErrorInfo(code, msg));
    }

    private void state(int state) {
        if (onStateChanged != null) onStateChanged.onStateChanged(state);
    }
}
