/* Stand-in for RWidgetHelper's RBaseHelper (com.ruffian, not served): keeps a view's normal background and border colours and draws them as its background. */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColorNormal;
    private GradientDrawable selectedBackground;
    private int borderColorNormal;
    private int borderWidthNormal;

    public RBaseHelper(T view) {
        mView = view;
    }

    public int getBackgroundColorNormal() {
        return backgroundColorNormal;
    }

    public RBaseHelper<T> setBackgroundColorNormal(int color) {
        backgroundColorNormal = color;
        return apply();
    }

    /** Drawn instead of the normal background while the view is selected. */
    public RBaseHelper<T> setBackgroundColorSelected(int color) {
        if (selectedBackground == null) selectedBackground = new GradientDrawable();
        selectedBackground.setColor(color);
        return apply();
    }

    public int getBorderColorNormal() {
        return borderColorNormal;
    }

    /** A border set without a width is drawn 1dp wide. */
    public RBaseHelper<T> setBorderColorNormal(int color) {
        borderColorNormal = color;
        if (borderWidthNormal == 0) borderWidthNormal = Math.max(1, (int) mView.getResources().getDisplayMetrics().density);
        return apply();
    }

    private RBaseHelper<T> apply() {
        background.setColor(backgroundColorNormal);
        background.setStroke(borderWidthNormal, borderColorNormal);
        if (selectedBackground == null) {
            mView.setBackground(background);
            return this;
        }
        selectedBackground.setStroke(borderWidthNormal, borderColorNormal);
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, selectedBackground);
        states.addState(new int[]{}, background);
        mView.setBackground(states);
        return this;
    }
}
