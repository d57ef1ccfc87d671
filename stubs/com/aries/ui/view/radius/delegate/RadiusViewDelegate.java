/* Stand-in for UIWidget's RadiusViewDelegate (com.aries.ui): holds a view's fill, stroke and corner radii and draws them as its rounded background. */
package com.aries.ui.view.radius.delegate;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class RadiusViewDelegate {
    protected final View mView;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private int topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    /**
     * Unlike UIWidget's delegate, which reads its colors, stroke and radii from the view's XML
     * attributes, this one takes no attributes. Every value starts at 0, and no background is set
     * until a setter or init runs.
     */
    public RadiusViewDelegate(View view) {
        mView = view;
    }

    public int getBackgroundColor() { return backgroundColor; }
    public void setBackgroundColor(int color) { backgroundColor = color; init(); }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { strokeColor = color; init(); }
    public int getStrokeWidth() { return strokeWidth; }
    public void setStrokeWidth(int width) { strokeWidth = width; init(); }

    public void setRadius(int radius) {
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        init();
    }

    public int getTopLeftRadius() { return topLeftRadius; }
    public void setTopLeftRadius(int radius) { topLeftRadius = radius; init(); }
    public int getTopRightRadius() { return topRightRadius; }
    public void setTopRightRadius(int radius) { topRightRadius = radius; init(); }
    public int getBottomLeftRadius() { return bottomLeftRadius; }
    public void setBottomLeftRadius(int radius) { bottomLeftRadius = radius; init(); }
    public int getBottomRightRadius() { return bottomRightRadius; }
    public void setBottomRightRadius(int radius) { bottomRightRadius = radius; init(); }

    /** Draws the current state as the view's background. */
    public void init() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(new float[]{topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius, bottomLeftRadius, bottomLeftRadius});
        mView.setBackground(drawable);
    }
}
