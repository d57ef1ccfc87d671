/* Stand-in for the GDT ad SDK's banner view (ads are not served here): an empty view whose load answers onNoAD. */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setRefresh(int seconds) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onNoAD(new AdError(AdError.NO_FILL, "no ad: ads are not served here")));
    }

    public void destroy() {
    }
}
