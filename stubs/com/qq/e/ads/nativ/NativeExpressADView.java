/* Stand-in for the GDT ad SDK's native ad view (ads are not served here, so none is ever loaded). */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
    public NativeExpressADView(Context context) {
        super(context);
    }

    public void render() {
    }

    public void destroy() {
    }

    public boolean isValid() {
        return false;
    }
}
