/* Stand-in for the stkouyu scoring engine's start-up listener. */
package com.stkouyu.listener;

public interface OnInitEngineListener {
    void onStartInitEngine();

    void onInitEngineSuccess();

    void onInitEngineFailed(String reason);
}
