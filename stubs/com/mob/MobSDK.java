/* Stand-in for MobSDK's entry point: it records the privacy-policy grant and hands out the application context. */
package com.mob;

import android.app.ActivityThread;
import android.content.Context;

public class MobSDK {
    private static volatile boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return ActivityThread.currentApplication();
    }
}
