/* Stand-in for MobPush (push is not available here): receivers are accepted, the registration id is empty and push never stops. */
package com.mob.pushsdk;

import android.os.Handler;
import android.os.Looper;

public class MobPush {
    public static void addPushReceiver(MobPushReceiver receiver) {
    }

    public static void removePushReceiver(MobPushReceiver receiver) {
    }

    public static void getRegistrationId(MobPushCallback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallback(""));
    }

    public static boolean isPushStopped() {
        return false;
    }

    public static void restartPush() {
    }
}
