/* Stand-in for SmartTable's TableConfig (com.bin.david.form, not served): what a table shows and how: text styles, paddings, backgrounds, grid and width. */
package com.bin.david.form.core;

import android.graphics.Paint;

import com.bin.david.form.data.CellInfo;
import com.bin.david.form.data.format.bg.IBackgroundFormat;
import com.bin.david.form.data.format.bg.ICellBackgroundFormat;
import com.bin.david.form.data.format.grid.BaseAbstractGridFormat;
import com.bin.david.form.data.style.FontStyle;

public class TableConfig {
    public static final int INVALID_COLOR = 0;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FontStyle contentStyle = new FontStyle();
    private FontStyle columnTitleStyle = new FontStyle();
    private FontStyle tableTitleStyle = new FontStyle();
    private FontStyle sequenceStyle = new FontStyle();
    private FontStyle countStyle = new FontStyle();
    private int verticalPadding = 10;
    private int horizontalPadding = 40;
    private int columnTitleVerticalPadding = 10;
    private int columnTitleHorizontalPadding = 40;
    private boolean showXSequence = true;
    private boolean showYSequence = true;
    private boolean fixedXSequence;
    private boolean fixedYSequence;
    private boolean showTableTitle = true;
    private boolean showColumnTitle = true;
    private IBackgroundFormat contentBackground;
    private IBackgroundFormat columnTitleBackground;
    private ICellBackgroundFormat<CellInfo> contentCellBackgroundFormat;
    private BaseAbstractGridFormat tableGridFormat;
    private int minTableWidth = -1;

    public Paint getPaint() { return paint; }
    public FontStyle getContentStyle() { return contentStyle; }
    public TableConfig setContentStyle(FontStyle style) { contentStyle = style; return this; }
    public FontStyle getColumnTitleStyle() { return columnTitleStyle; }
    public TableConfig setColumnTitleStyle(FontStyle style) { columnTitleStyle = style; return this; }
    public FontStyle getTableTitleStyle() { return tableTitleStyle; }
    public TableConfig setTableTitleStyle(FontStyle style) { tableTitleStyle = style; return this; }
    /**
     * This stub uses one style for both the X and Y sequences and gives it no setter, while the
     * library styles each sequence separately.
     */
    public FontStyle getSequenceStyle() { return sequenceStyle; }
    public FontStyle getCountStyle() { return countStyle; }
    public TableConfig setCountStyle(FontStyle style) { countStyle = style; return this; }
    public int getVerticalPadding() { return verticalPadding; }
    public TableConfig setVerticalPadding(int padding) { verticalPadding = padding; return this; }
    public int getHorizontalPadding() { return horizontalPadding; }
    public TableConfig setHorizontalPadding(int padding) { horizontalPadding = padding; return this; }
    public int getColumnTitleVerticalPadding() { return columnTitleVerticalPadding; }
    public TableConfig setColumnTitleVerticalPadding(int padding) { columnTitleVerticalPadding = padding; return this; }
    public int getColumnTitleHorizontalPadding() { return columnTitleHorizontalPadding; }
    public TableConfig setColumnTitleHorizontalPadding(int padding) { columnTitleHorizontalPadding = padding; return this; }
    public boolean isShowXSequence() { return showXSequence; }
    public TableConfig setShowXSequence(boolean show) { showXSequence = show; return this; }
    public boolean isShowYSequence() { return showYSequence; }
    public TableConfig setShowYSequence(boolean show) { showYSequence = show; return this; }
    /** A fixed X sequence stays at the top while the table scrolls down; a fixed Y one stays at the left. */
    public boolean isFixedXSequence() { return fixedXSequence; }
    public TableConfig setFixedXSequence(boolean fixed) { fixedXSequence = fixed; return this; }
    public boolean isFixedYSequence() { return fixedYSequence; }
    public TableConfig setFixedYSequence(boolean fixed) { fixedYSequence = fixed; return this; }
    public boolean isShowTableTitle() { return showTableTitle; }
    public TableConfig setShowTableTitle(boolean show) { showTableTitle = show; return this; }
    public boolean isShowColumnTitle() { return showColumnTitle; }
    public TableConfig setShowColumnTitle(boolean show) { showColumnTitle = show; return this; }
    public IBackgroundFormat getContentBackground() { return contentBackground; }
    public TableConfig setContentBackground(IBackgroundFormat format) { contentBackground = format; return this; }
    public IBackgroundFormat getColumnTitleBackground() { return columnTitleBackground; }
    public TableConfig setColumnTitleBackground(IBackgroundFormat format) { columnTitleBackground = format; return this; }
    public ICellBackgroundFormat<CellInfo> getContentCellBackgroundFormat() { return contentCellBackgroundFormat; }
    public TableConfig setContentCellBackgroundFormat(ICellBackgroundFormat<CellInfo> format) { contentCellBackgroundFormat = format; return this; }
    public BaseAbstractGridFormat getTableGridFormat() { return tableGridFormat; }
    public TableConfig setTableGridFormat(BaseAbstractGridFormat format) { tableGridFormat = format; return this; }
    public int getMinTableWidth() { return minTableWidth; }
    /** The columns widen evenly to fill at least this width. */
    public TableConfig setMinTableWidth(int width) { minTableWidth = width; return this; }
}
