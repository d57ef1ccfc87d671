/* Stand-in for the stkouyu speech-scoring engine (its scorer is a cloud service): it starts, records the microphone to a file and answers each recording with a result JSON from Evaluation. */
package com.stkouyu;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.stkouyu.listener.OnInitEngineListener;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.EngineSetting;
import com.stkouyu.setting.RecordSetting;

import org.json.JSONException;

import java.io.File;
import java.io.IOException;

public class SkEgnManager {
    private static SkEgnManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private RecordSetting setting;
    private OnRecorderListener listener;
    private File recording;
    private long startedAt;
    private MediaPlayer player;

    private SkEgnManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized SkEgnManager getInstance(Context context) {
        if (instance == null) {
            instance = new SkEgnManager(context);
        }
        return instance;
    }

    public void initCloudEngine(String appKey, String secretKey, String userId, EngineSetting engineSetting) {
        OnInitEngineListener l = engineSetting == null ? null : engineSetting.getOnInitEngineListener();
        if (l != null) {
            l.onStartInitEngine();
            l.onInitEngineSuccess();
        }
    }

    public void startRecord(RecordSetting recordSetting, OnRecorderListener recorderListener) {
        cancel();
        File dir = new File(context.getCacheDir(), "stkouyu");
        dir.mkdirs();
        File file = new File(dir, "record_" + System.currentTimeMillis() + ".m4a");
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(file.getPath());
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            recorderListener.onStartRecordFail("recording failed: " + e.getMessage());
            return;
        }
        recorder = r;
        recording = file;
        setting = recordSetting;
        listener = recorderListener;
        startedAt = SystemClock.uptimeMillis();
        recorderListener.onStart();
    }

    /** Ends the recording; its score arrives through onScore. */
    public void stopRecord() {
        OnRecorderListener l = listener;
        RecordSetting s = setting;
        if (!finishRecording() || l == null) {
            return;
        }
        long recordedMs = SystemClock.uptimeMillis() - startedAt;
        String audioPath = recording.length() > 0 ? recording.getPath() : null;
        l.onRecordEnd();
        main.post(() -> {
            try {
                l.onScore(Evaluation.score(s, recordedMs, audioPath).toString());
            } catch (JSONException e) {
                l.onStartRecordFail("scoring failed: " + e.getMessage());
            }
        });
    }

    /** Ends the recording without a score. */
    public void cancel() {
        finishRecording();
    }

    /** Plays the last recording back. */
    public void playback() {
        if (recording == null || recording.length() == 0) {
            return;
        }
        if (player != null) {
            player.release();
        }
        player = new MediaPlayer();
        try {
            player.setDataSource(recording.getPath());
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
        }
    }

    private boolean finishRecording() {
        MediaRecorder r = recorder;
        recorder = null;
        listener = null;
        if (r == null) {
            return false;
        }
        try {
            r.stop();
        } catch (RuntimeException e) {
            // stop fails when nothing was captured; the recording is then empty.
        }
        r.release();
        return true;
    }
}
