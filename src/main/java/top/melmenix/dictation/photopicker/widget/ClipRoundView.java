/*
 * Draws the round crop overlay over an image: a translucent mask fills everything outside a circle
 * and a white ring marks its edge. getCircleWidth, getStartX and getStartY report the circle's
 * bounding square to callers.
 */
package top.melmenix.dictation.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

/**
 * The round twin of ClipRectangleView: darkens everything outside a circle that is MARGIN in from
 * the left and right and centred vertically, then outlines the circle.
 */
public class ClipRoundView extends View {
    public final static int MARGIN = ClipRectangleView.MARGIN;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path mask = new Path();

    public ClipRoundView(Context context) {
        super(context);
    }

    public int getCircleWidth() {
        // Example: with a MARGIN of 50, a 1000 by 1600 view gives a 900 wide circle whose square
        // starts at (50, 350).
        return getWidth() - MARGIN * 2;
    }

    public int getStartX() {
        return MARGIN;
    }

    public int getStartY() {
        return (getHeight() - getCircleWidth()) / 2;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = getCircleWidth() / 2f;
        // The path is reused across draws, so it must be reset, or each frame would add another
        // circle.
        mask.reset();
        // Inverse fill makes the path cover everything outside the circle, so one drawPath darkens
        // only the surroundings.
        mask.setFillType(Path.FillType.INVERSE_WINDING);
        mask.addCircle(getWidth() / 2f, getHeight() / 2f, radius, Path.Direction.CW);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xAA000000);
        canvas.drawPath(mask, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ClipRectangleView.STROKE_WIDTH);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
