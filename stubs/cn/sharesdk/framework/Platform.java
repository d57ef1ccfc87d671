/* Stand-in for ShareSDK's Platform: third-party sign-in is not available here, so each request reports it through the listener's onError. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    private static final int ACTION_USER_INFOR = 8;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Unlike ShareSDK's sign-in, this only posts onError (action 8) to the main thread, and
     * nothing at all without a listener.
     */
    public void showUser(String account) {
        PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() ->
                    l.onError(this, ACTION_USER_INFOR, new IllegalStateException(name + " sign-in is not available")));
        }
    }
}
