/* Stand-in for RWidgetHelper's RTextView (com.ruffian, not served): a TextView whose background its RBaseHelper draws. */
package com.ruffian.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ruffian.library.widget.helper.RBaseHelper;

public class RTextView extends TextView {
    private final RBaseHelper<RTextView> helper = new RBaseHelper<>(this);

    public RTextView(Context context) {
        super(context);
    }

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RBaseHelper<RTextView> getHelper() {
        return helper;
    }
}
