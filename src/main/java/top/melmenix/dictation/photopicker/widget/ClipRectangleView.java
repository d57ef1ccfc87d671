/*
 * Draws a translucent black mask over the whole view except for a centred square, inset 10 px from
 * the left and right edges and outlined in 1 px white, and reports that square's position and size
 * for cropping. The width getters use the live view size, but the vertical start and height depend
 * on verticalMargin, which only onDraw sets.
 */
package top.melmenix.dictation.photopicker.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipRectangleView extends View {
    // 左右留白的宽度
    public final static int MARGIN = 10;
    // 边框颜色
    public final static int BORDER_COLOR = Color.parseColor("#FFFFFF");
    // 边框宽度
    public final static int STROKE_WIDTH = 1;
    // 用于绘制阴影部分
    public Paint paint;
    // 上下空出值
    public static int verticalMargin;
    public Context context;
    // 矩形宽度
    public int rectangleWidth;

    /**
     * In a 1080x1920 view the square is 1060 wide and verticalMargin is (1920 - 1060) / 2 = 430,
     * so this returns 1920 - 860 = 1060, matching the width.
     */
    public int getRectangleHeight() {
        return getHeight() - verticalMargin * 2;
    }

    public int getStartX() {
        return MARGIN;
    }

    public int getStartY() {
        // verticalMargin is static, so it holds the value from the latest onDraw of any instance,
        // and it is 0 before any draw.
        return verticalMargin;
    }

    public int getRectangleWidth() {
        return getWidth() - MARGIN * 2;
    }

    public ClipRectangleView(Context context) {
        this(context, null);
        this.context = context;
    }

    public ClipRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public ClipRectangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);

    }

    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制半透明遮罩
        int width = getWidth();
        int height = getHeight();
        rectangleWidth = width - MARGIN * 2;
        // The square's side equals the inner width, and the leftover height is split evenly above
        // and below it.
        verticalMargin = (height - rectangleWidth) / 2;
        paint.setColor(0xAA000000);
        paint.setStyle(Paint.Style.FILL);

        // 左侧的空白区域
        canvas.drawRect(0, 0, MARGIN, height, paint);
        // 上侧的空白区域
        canvas.drawRect(MARGIN, 0, width - MARGIN, verticalMargin, paint);

        // 下侧的空白区域
        canvas.drawRect(MARGIN, height - verticalMargin, width - MARGIN, height, paint);
        // 右侧的空白区域
        canvas.drawRect(width - MARGIN, 0, width, height, paint);

        // 绘制中间空白区域的白色边框
        paint.setColor(BORDER_COLOR);
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(MARGIN, verticalMargin, width - MARGIN, height - verticalMargin, paint);
    }
}
