/* Stand-in for UIWidget's RadiusLinearLayout (com.aries.ui): a LinearLayout drawn with the rounded background of its RadiusViewDelegate. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.aries.ui.view.radius.delegate.RadiusViewDelegate;

public class RadiusLinearLayout extends LinearLayout {
    private final RadiusViewDelegate delegate = new RadiusViewDelegate(this);

    public RadiusLinearLayout(Context context) {
        super(context);
    }

    public RadiusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
