package top.melmenix.dictation.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 遮挡 Drawable
 */
public class CoverDrawable extends Drawable {
    private final Drawable drawable;
    private final Paint paint;
    /**
     * Cover shapes use fixed canvas coordinates and do not move with getBounds().
     */
    private final Path coverPath = new Path();
    private final Path extraCoverPath = new Path();

    public CoverDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Opaque color keeps this paint's alpha at 255, so the layer it composites through
        // saveLayer is not faded.
        paint.setColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * 圆遮挡
     *
     * @param cx 圆心 x
     * @param cy 圆心 y
     * @param r  半径
     */
    public CoverDrawable(@NonNull Drawable drawable, int cx, int cy, int r) {
        this(drawable);
        coverPath.addCircle(cx, cy, r, Path.Direction.CW);
    }

    /**
     * 圆角遮挡
     *
     * @param left   遮挡左边距
     * @param top    遮挡上边距
     * @param right  遮挡右边距
     * @param bottom 遮挡下边距
     * @param rx     x 轴圆角弧度
     * @param ry     y 轴圆角弧度
     */
    public CoverDrawable(@NonNull Drawable drawable, int left, int top, int right, int bottom, int rx, int ry) {
        this(drawable);
        coverPath.addRoundRect(left, top, right, bottom, rx, ry, Path.Direction.CW);
    }

    /***
     * 圆角遮挡
     *
     * @param left1   第一个遮挡左边距
     * @param top1    第一个遮挡上边距
     * @param right1  第一个遮挡右边距
     * @param bottom1 第一个遮挡下边距
     * @param rx1     第一个x 轴圆角弧度
     * @param ry1     第一个y 轴圆角弧度
     * @param left2   第二个遮挡左边距
     * @param top2    第二个遮挡上边距
     * @param right2  第二个遮挡右边距
     * @param bottom2 第二个遮挡下边距
     * @param rx2     第二个x 轴圆角弧度
     * @param ry2     第二个y 轴圆角弧度
     */
    public CoverDrawable(@NonNull Drawable drawable, int left1, int top1, int right1, int bottom1, int rx1, int ry1, int left2, int top2, int right2, int bottom2, int rx2, int ry2) {
        this(drawable);
        coverPath.addRoundRect(left1, top1, right1, bottom1, rx1, ry1, Path.Direction.CW);
        // Drawn only when non-empty, after the first shape, with the same clearing paint.
        extraCoverPath.addRoundRect(left2, top2, right2, bottom2, rx2, ry2, Path.Direction.CW);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Re-sync every draw so the wrapped drawable follows this drawable's current bounds.
        drawable.setBounds(getBounds());
        // No cover shape: draw directly and skip the costly offscreen layer.
        if (coverPath.isEmpty()) {
            drawable.draw(canvas);
            return;
        }
        // Offscreen layer confines CLEAR to the wrapped drawable's pixels; without it the holes
        // would also erase whatever is already on the canvas.
        int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
        drawable.draw(canvas);
        // CLEAR ignores the paint color and makes every covered pixel fully transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(coverPath, paint);
        if (!extraCoverPath.isEmpty()) {
            canvas.drawPath(extraCoverPath, paint);
        }
        // Reset before the next draw, whose saveLayer reuses this paint; a leftover CLEAR would
        // wipe the whole layer.
        paint.setXfermode(null);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
