/* Stand-in for UIWidget's RadiusEditText (com.aries.ui): a EditText drawn with the rounded background of its RadiusViewDelegate. */
package com.aries.ui.view.radius;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.aries.ui.view.radius.delegate.RadiusViewDelegate;

public class RadiusEditText extends EditText {
    private final RadiusViewDelegate delegate = new RadiusViewDelegate(this);

    public RadiusEditText(Context context) {
        super(context);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusViewDelegate getDelegate() {
        return delegate;
    }
}
