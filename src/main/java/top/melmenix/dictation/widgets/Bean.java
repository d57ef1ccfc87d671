/*
 * Mutable holder of three int values, each with a plain getter and setter.
 */
package top.melmenix.dictation.widgets;

public final class Bean {
    private int index;
    private int longV;
    private int shortV;

    /**
     * Stores values as given with no range checks, so zero or negative numbers pass through
     * unchanged.
     */
    public Bean(int index, int longV, int shortV) {
        this.index = index;
        this.longV = longV;
        this.shortV = shortV;
    }

    public final int getIndex() {
        return index;
    }

    public final int getLongV() {
        return longV;
    }

    public final int getShortV() {
        return shortV;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setLongV(int longV) {
        this.longV = longV;
    }

    public final void setShortV(int shortV) {
        this.shortV = shortV;
    }
}
