/* Stand-in for RWidgetHelper's RBaseHelper (com.ruffian, not served): keeps a view's normal background and border colours and draws them as its background. */
package com.ruffian.library.widget.helper;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RBaseHelper<T extends View> {
    protected final T mView;
    private final GradientDrawable background = new GradientDrawable();
    private int backgroundColorNormal;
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
        mView.setBackground(background);
        return this;
    }
}
