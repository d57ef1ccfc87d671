/* Stand-in for SmartTable's BaseAbstractGridFormat (com.bin.david.form, not served): draws a cell's grid lines, each side only where its subclass allows it. */
package com.bin.david.form.data.format.grid;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.data.CellInfo;

public abstract class BaseAbstractGridFormat {
    protected abstract boolean isShowHorizontalLine(int col, int row, CellInfo cellInfo);

    protected abstract boolean isShowVerticalLine(int col, int row, CellInfo cellInfo);

    /**
     * In this stub only content cells go through this hook, and column title and count cells get
     * plain rectangles, unlike the library, which has grid hooks for those parts too.
     */
    public void drawContentGrid(Canvas canvas, int col, int row, Rect rect, CellInfo cellInfo, Paint paint) {
        if (isShowHorizontalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.right, rect.top, paint);
            canvas.drawLine(rect.left, rect.bottom, rect.right, rect.bottom, paint);
        }
        if (isShowVerticalLine(col, row, cellInfo)) {
            canvas.drawLine(rect.left, rect.top, rect.left, rect.bottom, paint);
            canvas.drawLine(rect.right, rect.top, rect.right, rect.bottom, paint);
        }
    }
}
