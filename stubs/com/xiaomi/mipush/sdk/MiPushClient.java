/* Stand-in for Xiaomi push (not available here): registration is a no-op, so no registration id ever arrives. */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
