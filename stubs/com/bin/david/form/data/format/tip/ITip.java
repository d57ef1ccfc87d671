/* Stand-in for SmartTable's ITip (com.bin.david.form, not served): a note drawn over a clicked cell. */
package com.bin.david.form.data.format.tip;

import android.graphics.Canvas;
import android.graphics.Rect;

public interface ITip<C, T> {
    void drawTip(Canvas canvas, float x, float y, Rect rect, C content, int position);

    boolean isShowTip(C content, int position);

    T format(C content, int position);
}
