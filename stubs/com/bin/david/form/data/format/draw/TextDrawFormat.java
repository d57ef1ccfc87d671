/* Stand-in for SmartTable's TextDrawFormat (com.bin.david.form, not served): draws a cell's text, one line per newline, centred, in the content style. */
package com.bin.david.form.data.format.draw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bin.david.form.core.TableConfig;
import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.utils.DrawUtils;

public class TextDrawFormat<T> implements IDrawFormat<T> {
    @Override
    public int measureWidth(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        return DrawUtils.getMultiTextWidth(paint, column.format(position).split("\n"));
    }

    @Override
    public int measureHeight(Column<T> column, int position, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        return DrawUtils.getMultiTextHeight(paint, column.format(position).split("\n"));
    }

    @Override
    public void draw(Canvas c, Rect rect, CellInfo<T> cellInfo, TableConfig config) {
        Paint paint = config.getPaint();
        config.getContentStyle().fillPaint(paint);
        if (config.getContentCellBackgroundFormat() != null) {
            @SuppressWarnings("unchecked")
            int textColor = config.getContentCellBackgroundFormat().getTextColor(cellInfo);
            if (textColor != TableConfig.INVALID_COLOR) paint.setColor(textColor);
        }
        drawText(c, cellInfo.value == null ? "" : cellInfo.value, rect, paint);
    }

    protected void drawText(Canvas c, String value, Rect rect, Paint paint) {
        String[] lines = value.split("\n");
        int lineHeight = DrawUtils.getTextHeight(paint);
        float y = rect.centerY() - lineHeight * (lines.length - 1) / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (String line : lines) {
            c.drawText(line, rect.centerX(), y, paint);
            y += lineHeight;
        }
    }
}
