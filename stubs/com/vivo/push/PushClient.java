/* Stand-in for vivo push (not available here): init and turning on are no-ops, and the registration id is empty. */
package com.vivo.push;

import android.content.Context;

import com.vivo.push.listener.IPushQueryActionListener;
import com.vivo.push.util.VivoPushException;

public class PushClient {
    private static final PushClient INSTANCE = new PushClient();

    public static PushClient getInstance(Context context) {
        return INSTANCE;
    }

    public void initialize(PushConfig config) throws VivoPushException {
    }

    public void turnOnPush(IPushActionListener listener) {
    }

    public void getRegId(IPushQueryActionListener listener) {
        listener.onSuccess("");
    }
}
