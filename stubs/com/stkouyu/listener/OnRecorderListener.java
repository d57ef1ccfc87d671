/* Stand-in for the stkouyu scoring engine's recording listener. */
package com.stkouyu.listener;

public interface OnRecorderListener {
    void onStart();

    void onTick(long millis, double progress);

    void onRecording(int seconds, int volume);

    void onRecordEnd();

    void onScore(String result);

    void onStartRecordFail(String reason);

    void onPause();
}
