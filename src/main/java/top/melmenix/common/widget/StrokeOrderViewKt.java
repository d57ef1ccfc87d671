package top.melmenix.common.widget;

/**
 * SVG stroke data spans a 1024 by 1024 coordinate box.
 */
public final class StrokeOrderViewKt {
    /**
     * SVG笔划的宽度
     */
    public static final float SVG_STROKE_WIDTH = 1024f;
    /**
     * SVG笔划的高度
     */
    public static final float SVG_STROKE_HEIGHT = 1024f;
}
