/* Stand-in for SmartTable (com.bin.david.form, not served): draws a TableData as a titled grid with sequences, column titles and formatted cells, scrolls it, and reports and tips clicked cells. */
package com.bin.david.form.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.tip.ITip;
import com.bin.david.form.data.table.TableData;
import com.bin.david.form.utils.DrawUtils;

import java.util.List;

public class SmartTable<T> extends View {
    private final TableConfig config = new TableConfig();
    private final TableProvider<T> provider = new TableProvider<>();
    private final Paint gridPaint = new Paint();
    private final CellInfo cellInfo = new CellInfo();
    private final GestureDetector gestureDetector;
    private TableData<T> tableData;
    private int[] colWidths = new int[0];
    private int[] rowHeights = new int[0];
    private int tableTitleHeight, sequenceHeight, sequenceWidth, columnTitleHeight, countHeight, contentWidth, contentHeight;
    private float offsetX, offsetY;
    private int selectedCol = -1, selectedRow = -1;

    public SmartTable(Context context) {
        this(context, null);
    }

    public SmartTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Every grid line in this stub uses this one fixed light-grey stroke, while the library
        // takes grid colour and width from the config's line styles.
        gridPaint.setColor(Color.parseColor("#EEEEEE"));
        gridPaint.setStyle(Paint.Style.STROKE);
        // This stub handles only scrolling and taps, with no fling or pinch zoom, both of which
        // the library's SmartTable can do.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offsetX = Math.max(0, Math.min(offsetX + dx, Math.max(0, contentWidth - getWidth())));
                offsetY = Math.max(0, Math.min(offsetY + dy, Math.max(0, contentHeight - getHeight())));
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
    }

    public TableConfig getConfig() { return config; }
    public TableProvider<T> getProvider() { return provider; }
    public TableData<T> getTableData() { return tableData; }

    @SuppressWarnings("unchecked")
    public void setTableData(TableData<T> tableData) {
        this.tableData = tableData;
        for (Column column : tableData.getColumns()) column.fillData(tableData.getT());
        selectedCol = selectedRow = -1;
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("unchecked")
    private void computeSizes() {
        List<Column> columns = tableData.getColumns();
        int rows = tableData.getT() == null ? 0 : tableData.getT().size();
        Paint paint = config.getPaint();
        colWidths = new int[columns.size()];
        rowHeights = new int[rows];
        config.getColumnTitleStyle().fillPaint(paint);
        columnTitleHeight = config.isShowColumnTitle() ? DrawUtils.getTextHeight(paint) + 2 * config.getColumnTitleVerticalPadding() : 0;
        for (int c = 0; c < columns.size(); c++) {
            Column column = columns.get(c);
            config.getColumnTitleStyle().fillPaint(paint);
            int width = config.isShowColumnTitle() ? (int) paint.measureText(column.getColumnName()) + 2 * config.getColumnTitleHorizontalPadding() : 0;
            for (int r = 0; r < rows; r++) {
                width = Math.max(width, column.getDrawFormat().measureWidth(column, r, config) + 2 * config.getHorizontalPadding());
                rowHeights[r] = Math.max(rowHeights[r], column.getDrawFormat().measureHeight(column, r, config) + 2 * config.getVerticalPadding());
            }
            colWidths[c] = width;
        }
        config.getSequenceStyle().fillPaint(paint);
        sequenceHeight = config.isShowXSequence() ? DrawUtils.getTextHeight(paint) + 2 * config.getVerticalPadding() : 0;
        sequenceWidth = config.isShowYSequence() ? (int) paint.measureText(String.valueOf(rows)) + 2 * config.getHorizontalPadding() : 0;
        config.getTableTitleStyle().fillPaint(paint);
        tableTitleHeight = config.isShowTableTitle() ? DrawUtils.getTextHeight(paint) + 2 * config.getVerticalPadding() : 0;
        contentWidth = sequenceWidth;
        for (int w : colWidths) contentWidth += w;
        if (config.getMinTableWidth() > contentWidth && colWidths.length > 0) {
            int extra = (config.getMinTableWidth() - contentWidth) / colWidths.length;
            for (int c = 0; c < colWidths.length; c++) colWidths[c] += extra;
            contentWidth += extra * colWidths.length;
        }
        config.getCountStyle().fillPaint(paint);
        countHeight = 0;
        for (Column column : columns) {
            if (column.isAutoCount()) countHeight = DrawUtils.getTextHeight(paint) + 2 * config.getVerticalPadding();
        }
        contentHeight = tableTitleHeight + sequenceHeight + columnTitleHeight + countHeight;
        for (int h : rowHeights) contentHeight += h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (tableData != null) computeSizes();
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private int columnLeft(int col) {
        int left = sequenceWidth;
        for (int c = 0; c < col; c++) left += colWidths[c];
        return left;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tableData == null) return;
        computeSizes();
        Paint paint = config.getPaint();
        canvas.save();
        canvas.translate(getPaddingLeft() - offsetX, getPaddingTop() - offsetY);
        if (config.isShowTableTitle()) {
            config.getTableTitleStyle().fillPaint(paint);
            canvas.drawText(tableData.getTableName(), contentWidth / 2f, tableTitleHeight / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
        }
        int top = tableTitleHeight + sequenceHeight + columnTitleHeight;
        if (config.getContentBackground() != null) {
            config.getContentBackground().drawBackground(canvas, new Rect(sequenceWidth, top, contentWidth, contentHeight), paint);
        }
        for (int pass = 0; pass < 2; pass++) {
            for (int c = 0; c < colWidths.length; c++) {
                if (tableData.getColumns().get(c).isFixed() != (pass == 1)) continue;
                canvas.save();
                if (pass == 1) canvas.translate(offsetX, 0);
                drawColumn(canvas, c, top);
                canvas.restore();
            }
        }
        drawSequences(canvas, top);
        drawTip(canvas, top);
        canvas.restore();
    }

    @SuppressWarnings("unchecked")
    private void drawColumn(Canvas canvas, int c, int top) {
        Paint paint = config.getPaint();
        Column column = tableData.getColumns().get(c);
        int left = columnLeft(c), right = left + colWidths[c];
        if (config.isShowColumnTitle()) {
            Rect rect = new Rect(left, top - columnTitleHeight, right, top);
            if (config.getColumnTitleBackground() != null) config.getColumnTitleBackground().drawBackground(canvas, rect, paint);
            config.getColumnTitleStyle().fillPaint(paint);
            canvas.drawText(column.getColumnName(), rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
            canvas.drawRect(rect, gridPaint);
        }
        int y = top;
        for (int r = 0; r < rowHeights.length; r++) {
            Rect rect = new Rect(left, y, right, y + rowHeights[r]);
            List<?> datas = column.getDatas();
            cellInfo.set(column, r < datas.size() ? datas.get(r) : null, column.format(r), c, r);
            if (config.getContentCellBackgroundFormat() != null) {
                config.getContentCellBackgroundFormat().drawBackground(canvas, rect, cellInfo, paint);
            }
            column.getDrawFormat().draw(canvas, rect, cellInfo, config);
            if (config.getTableGridFormat() != null) {
                config.getTableGridFormat().drawContentGrid(canvas, c, r, rect, cellInfo, gridPaint);
            } else {
                canvas.drawRect(rect, gridPaint);
            }
            y += rowHeights[r];
        }
        if (countHeight > 0) {
            Rect rect = new Rect(left, y, right, y + countHeight);
            if (column.isAutoCount()) {
                double sum = 0;
                for (int r = 0; r < rowHeights.length; r++) {
                    try {
                        sum += Double.parseDouble(column.format(r));
                    } catch (NumberFormatException ignored) {
                    }
                }
                config.getCountStyle().fillPaint(paint);
                String text = sum == Math.floor(sum) ? String.valueOf((long) sum) : String.valueOf(sum);
                canvas.drawText(text, rect.centerX(), rect.centerY() - (paint.ascent() + paint.descent()) / 2f, paint);
            }
            canvas.drawRect(rect, gridPaint);
        }
    }

    private void drawSequences(Canvas canvas, int top) {
        Paint paint = config.getPaint();
        config.getSequenceStyle().fillPaint(paint);
        float center = -(paint.ascent() + paint.descent()) / 2f;
        if (config.isShowXSequence()) {
            for (int c = 0; c < colWidths.length; c++) {
                // Past the 26th column this stub switches to numbers, while the library's default
                // letter sequence goes on with two-letter names.
                String name = c < 26 ? String.valueOf((char) ('A' + c)) : String.valueOf(c + 1);
                float y = tableTitleHeight + sequenceHeight / 2f + center + (config.isFixedXSequence() ? offsetY : 0);
                canvas.drawText(name, columnLeft(c) + colWidths[c] / 2f, y, paint);
            }
        }
        if (config.isShowYSequence()) {
            int y = top;
            for (int r = 0; r < rowHeights.length; r++) {
                float x = sequenceWidth / 2f + (config.isFixedYSequence() ? offsetX : 0);
                canvas.drawText(String.valueOf(r + 1), x, y + rowHeights[r] / 2f + center, paint);
                y += rowHeights[r];
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void drawTip(Canvas canvas, int top) {
        ITip<Column, ?> tip = provider.getTip();
        if (tip == null || selectedCol < 0 || selectedCol >= colWidths.length || selectedRow >= rowHeights.length) return;
        Column column = tableData.getColumns().get(selectedCol);
        if (!tip.isShowTip(column, selectedRow)) return;
        int y = top;
        for (int r = 0; r < selectedRow; r++) y += rowHeights[r];
        int left = columnLeft(selectedCol);
        Rect rect = new Rect(left, y, left + colWidths[selectedCol], y + rowHeights[selectedRow]);
        tip.drawTip(canvas, rect.centerX(), rect.top, rect, column, selectedRow);
    }

    @SuppressWarnings("unchecked")
    private void onTap(float x, float y) {
        if (tableData == null) return;
        float tx = x - getPaddingLeft() + offsetX, ty = y - getPaddingTop() + offsetY;
        int row = -1, col = -1;
        float rowTop = tableTitleHeight + sequenceHeight + columnTitleHeight;
        for (int r = 0; r < rowHeights.length && row < 0; r++) {
            if (ty >= rowTop && ty < rowTop + rowHeights[r]) row = r;
            rowTop += rowHeights[r];
        }
        for (int c = 0; c < colWidths.length && col < 0; c++) {
            float left = columnLeft(c) + (tableData.getColumns().get(c).isFixed() ? offsetX : 0);
            if (tx >= left && tx < left + colWidths[c]) col = c;
        }
        selectedRow = row;
        selectedCol = col;
        invalidate();
        if (row < 0 || col < 0 || tableData.getOnItemClickListener() == null) return;
        Column column = tableData.getColumns().get(col);
        Object value = row < column.getDatas().size() ? column.getDatas().get(row) : null;
        tableData.getOnItemClickListener().onClick(column, column.format(row), value, col, row);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return gestureDetector.onTouchEvent(event);
    }
}
