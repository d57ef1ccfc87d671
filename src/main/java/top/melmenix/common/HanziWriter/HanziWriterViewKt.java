/*
 * Shared float constants; stroke width equals stroke height, both 1024.
 */
package top.melmenix.common.HanziWriter;

public final class HanziWriterViewKt {
    public static final float minusHeight = 900F;
    public static final float SVG_STROKE_HEIGHT = 1024F;
    public static final float SVG_STROKE_WIDTH = SVG_STROKE_HEIGHT;
}
