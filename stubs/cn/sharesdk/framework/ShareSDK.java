/* Stand-in for ShareSDK's entry point: it hands out platforms whose sign-in reports "not available". */
package cn.sharesdk.framework;

import android.app.Activity;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }

    public static void setActivity(Activity activity) {
    }
}
