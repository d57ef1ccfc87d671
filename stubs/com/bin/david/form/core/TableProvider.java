/* Stand-in for SmartTable's TableProvider (com.bin.david.form, not served): holds the tip a table shows over a clicked cell. */
package com.bin.david.form.core;

import com.bin.david.form.data.column.Column;
import com.bin.david.form.data.format.tip.ITip;

public class TableProvider<T> {
    private ITip<Column, ?> tip;

    public ITip<Column, ?> getTip() {
        return tip;
    }

    public void setTip(ITip<Column, ?> tip) {
        this.tip = tip;
    }
}
