/* Stand-in for Heytap (Oppo) push: init is a no-op and the device reports no push support. */
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {
    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        return false;
    }
}
