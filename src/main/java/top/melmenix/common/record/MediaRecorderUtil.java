/*
 * Records microphone audio to a caller-given file through one shared MediaRecorderUtil and reports
 * loudness while recording runs. startRecord configures and starts a MediaRecorder.
 * updateMicStatus then samples the peak amplitude every 100 ms and posts it as a decibel value to
 * the Handler given to getInstance. stopRecord releases the recorder and drops the Handler, which
 * ends the sampling loop. If stopping fails, the partly written file is deleted.
 */
package top.melmenix.common.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public class MediaRecorderUtil {
    private String filePath;
    private MediaRecorder mMediaRecorder;
    /**
     * Milliseconds, passed to MediaRecorder.setMaxDuration on each start, so recordings stop after
     * 60 s.
     */
    private int maxDuration = 60000;
    private Handler mHandler;
    private Runnable mUpdateMicStatusTimer;

    private long startRecorderTime = 0;
    private static volatile MediaRecorderUtil instance;

    private MediaRecorderUtil(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Later calls return the same object but swap in the new Handler, so level messages go to the
     * most recent caller.
     */
    public static synchronized MediaRecorderUtil getInstance(Handler mHandler) {
        if (instance == null) {
            synchronized (MediaRecorderUtil.class) {
                if (instance == null) {
                    instance = new MediaRecorderUtil(mHandler);
                }
            }
        } else {
            instance.mHandler = mHandler;
        }
        return instance;
    }

    private void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    private void updateMicStatus() {
        if (mUpdateMicStatusTimer == null) {
            // The method reference is cached so that every postDelayed reposts the same Runnable;
            // the loop ends on the first run that finds the recorder or the Handler null.
            mUpdateMicStatusTimer = this::updateMicStatus;
        }
        if (mMediaRecorder != null) {
            int BASE = 1;
            int SPACE = 100;// 间隔取样时间
            // getMaxAmplitude gives the peak since the previous call. With BASE 1, a peak of 1000
            // gives 20*log10(1000)=60 dB, and a peak of 0 or 1 leaves db at 0.
            double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
            int db = 0;// 分贝
            if (ratio > 1) {
                db = (int) (20 * Math.log10(ratio));
            }

            if (mHandler != null) {
                Message message = mHandler.obtainMessage();
                // Receivers get what=1, with the decibel value boxed as an Integer in obj.
                message.what = 1;
                message.obj = db;
                mHandler.sendMessage(message);
                mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            }
        }
    }

    /***
     * 开始录音
     */
    public void startRecord(String tempRecorderFilePath) {
        if (mMediaRecorder == null) {
            mMediaRecorder = new MediaRecorder();
        }
        try {
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mMediaRecorder.setAudioSamplingRate(44100); // 设置SamplingRate
            mMediaRecorder.setAudioEncodingBitRate(96000);
            mMediaRecorder.setMaxDuration(maxDuration);
            filePath = tempRecorderFilePath;
            mMediaRecorder.setOutputFile(filePath);
            // prepare must follow all the setters and come before start. If any step throws, the
            // catch releases the recorder and nulls it, so the next call builds a fresh one.
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            startRecorderTime = System.currentTimeMillis();
            updateMicStatus();
        } catch (Exception e) {
            e.printStackTrace();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /***
     * 停止录制
     */
    public void stopRecord() {
        try {
            if (mMediaRecorder != null) {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            filePath = "";
            // With the Handler gone, the already queued sampling Runnable finds both fields null
            // on its next run and does not repost.
            mHandler = null;
        } catch (Exception e) {
            if (mMediaRecorder != null) {
                mMediaRecorder.reset();
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // instance right after start; the recording is then discarded by deleting its file.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
            filePath = "";
        }
    }
}
