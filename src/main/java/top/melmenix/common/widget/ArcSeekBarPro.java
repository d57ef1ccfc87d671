/*
 * Draws a circular arc track with a filled progress part and an optional bitmap thumb, and turns
 * touches into a whole-number progress from 0 to max. onMeasure sets the circle centre and radius.
 * onDraw paints the track, the progress arc and the thumb, and records where the thumb centre is.
 * onTouchEvent uses that recorded centre to decide whether a press grabs the thumb. Drags and taps
 * both map the touch to an angle measured from startAngle, then to a progress value, and pass it
 * through setProgress, which clamps it and notifies the listener. Angles follow Canvas.drawArc: 0°
 * points right and positive angles turn clockwise on screen.
 */
package top.melmenix.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * <p>圆弧式拖动条</p>
 *
 * <p>未设置 {@link #setEnabledDrag(boolean)} 或 {@link #setEnabledSingle(boolean)} 禁止滑动或单击，最后返回父类{@link #isEnabledSingle} || {@link #isEnabledDrag} || {@link super#onTouchEvent(MotionEvent)}
 * 默认{@link #isEnabledDrag}为true, {@link #isEnabledSingle}为true，默认可滑动和点击</p>
 */
public class ArcSeekBarPro extends View {

    /**
     * Fallback size for both axes when the measure spec is AT_MOST or UNSPECIFIED; see
     * measureHandler.
     */
    private int defaultArcDiameter;

    private float strokeWidth;
    /**
     * Set in onMeasure: the radius of the arc's centre line and the circle centre inside the
     * padding; drawing, hit testing and the angle maths all read these.
     */
    private float radius;
    private float circleCenterX;
    private float circleCenterY;
    private Paint.Cap strokeCap = Paint.Cap.ROUND;
    /**
     * Arc start in canvas degrees; sweepAngle may be negative for an arc that runs
     * counterclockwise, which getProgressForAngle and isInArc handle in their own branches.
     */
    private int startAngle = 0;
    private int sweepAngle = 30;
    private int normalColor = 0x80D0D4D9;
    private int progressColor = 0x99FFFFFF;

    /**
     * setMax keeps max above zero; setProgress and setMax keep progress in [0, max], and
     * progressPercent is progress as a whole percent, truncated.
     */
    private int max = 10;
    private int progress = 0;
    private int progressPercent;

    private Paint paint;

    private Bitmap thumbBitmap;
    private Matrix matrix;
    private float thumbStrokeWidth;
    private float thumbRadius;
    private int thumbColor = 0xFFD5BDAD;
    /**
     * Thumb centre as last drawn by drawThumb; checkCanDrag hit-tests against it, so it stays at
     * 0,0 until the first draw.
     */
    private float thumbCenterX;
    private float thumbCenterY;

    private boolean isShowThumb = true;
    /**
     * True only while a press that began on the thumb is in progress; set on ACTION_DOWN and
     * cleared on ACTION_UP or ACTION_CANCEL.
     */
    private boolean isCanDrag = false;
    private boolean isEnabledDrag = true;
    private boolean isEnabledSingle = true;
    /**
     * Extra touch slack in pixels, used both around the thumb and around the ring's stroke.
     */
    private float allowableOffsets;

    private float thumbRadiusEnlarges;

    private GestureDetector detector;

    /**
     * Callbacks from touch handling and setProgress; onStartTrackingTouch and onStopTrackingTouch
     * fire for every press while dragging is enabled, and isCanDrag tells whether the thumb was
     * grabbed.
     */
    public interface OnChangeListener {
        void onProgressChanged(int progress, int max, boolean isUser);

        void onStartTrackingTouch(boolean isCanDrag);

        void onStopTrackingTouch(boolean isCanDrag);

        void onSingleTapUp();
    }

    private OnChangeListener onChangeListener;

    public ArcSeekBarPro(Context context) {
        this(context, null);
    }

    public ArcSeekBarPro(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcSeekBarPro(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        matrix = new Matrix();

        DisplayMetrics displayMetrics = getDisplayMetrics();

        // Copies thumbRadius as it stands when init runs; it does not follow later changes.
        thumbStrokeWidth = thumbRadius;
        // Touch slack is 10dp and the enlarge value is 2dp, both converted to pixels for this
        // screen's density.
        allowableOffsets = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, displayMetrics);
        thumbRadiusEnlarges = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, displayMetrics);

        progressPercent = (int)(progress * 100f / max);
        paint = new Paint();
        // A tap on the ring jumps the progress straight to the tapped point, without the jump
        // filter used for drags, and then reports onSingleTapUp; taps off the ring fall through to
        // the default handling.
        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isInArc(e.getX(), e.getY())) {
                    updateDragThumb(e.getX(), e.getY(), true);
                    if (onChangeListener != null) {
                        onChangeListener.onSingleTapUp();
                    }
                    return true;
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The track is drawn before the thumb so the thumb bitmap lies on top.
        drawArc(canvas);

        drawThumb(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width;
        int height;
        float finalStrokeWidth;
        width = measureHandler(widthMeasureSpec, defaultArcDiameter);
        height = measureHandler(heightMeasureSpec, defaultArcDiameter);
        // The wider of the track and thumb strokes is reserved so the stroke fits inside the view.
        finalStrokeWidth = Math.max(strokeWidth, thumbStrokeWidth);
        circleCenterX = (getPaddingLeft() + width - getPaddingRight()) / 2f;
        circleCenterY = (getPaddingTop() + height - getPaddingBottom()) / 2f;
        // The radius uses the width only, minus the larger padding pair, the stroke and the thumb
        // radius. Example: width 200, padding 10 on every side, stroke 10 and thumb radius 0 give
        // (200 - 20 - 10) / 2 = 85.
        radius = (width - Math.max((getPaddingLeft() + getPaddingRight()), (getPaddingTop() + getPaddingBottom())) - finalStrokeWidth) / 2f - thumbRadius;
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Drag tracking: a press grabs the thumb only if it lands on it, and only then do moves
        // change the progress.
        if (isEnabledDrag) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    checkCanDrag(event.getX(), event.getY());
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (isCanDrag) {
                        updateDragThumb(event.getX(), event.getY(), false);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false); //当View中手指松开或者事件被上层拦截时解锁
                    // The stop callback fires for every release or cancel, grabbed or not, and
                    // runs before isCanDrag is cleared so the listener still sees the value.
                    if (onChangeListener != null) {
                        onChangeListener.onStopTrackingTouch(isCanDrag);
                    }
                    isCanDrag = false;
                    invalidate();
                    break;
            }
        }
        // The tap detector sees the same events after drag handling, so a tap on the ring gets the
        // start and stop callbacks as well as onSingleTapUp.
        if (isEnabledSingle) {
            detector.onTouchEvent(event);
        }
        // Returning true while either mode is on keeps the rest of the gesture coming to this view
        // after ACTION_DOWN.
        return isEnabledSingle || isEnabledDrag || super.onTouchEvent(event);
    }

    /**
     * isUser only chooses whether the drag filter runs; the result always reaches setProgress as a
     * user change.
     */
    private void updateDragThumb(float x, float y, boolean isUser) {
        int progress = getProgressForAngle(getTouchDegrees(x, y));
        if (!isUser) {
            int percent = (int)(progress * 100f / max);
            // A drag that crosses the start point reads as a wrap to the far side, so it is pinned
            // instead. Example: at 5%, a touch just before the start reads near 360°, far above
            // 90%, and progress becomes 0. With a full-circle sweep, a drag from 95% across the
            // start reads about 5% and becomes max. Any other jump of more than 30 points, such as
            // 20% to 60%, is ignored.
            if (progressPercent < 10 && percent > 90) {
                progress = 0;
            } else if (progressPercent > 90 && percent < 10) {
                progress = max;
            } else if (Math.abs((int)(progress * 100f / max) - progressPercent) > 30) {
                return;
            }
        }
        setProgress(progress, true);
    }

    private void checkCanDrag(float x, float y) {
        // Grabs the thumb when the press is within thumbRadius plus allowableOffsets of its last
        // drawn centre. A grab stops parents such as scroll containers from intercepting the moves
        // that follow.
        isCanDrag = getDistance(thumbCenterX, thumbCenterY, x, y) <= (thumbRadius + allowableOffsets);
        if (isCanDrag) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (onChangeListener != null) {
            onChangeListener.onStartTrackingTouch(isCanDrag);
        }
        invalidate();
    }

    /**
     * 转成进度
     * （逆时针转一圈，倒着走）
     */
    private int getProgressForAngle(float angle) {
        // Scales the angle past startAngle linearly onto 0..max. Example: max 10, sweep 30 and
        // angle 15 give 5; angles beyond the sweep give values above max, which setProgress
        // clamps. For a negative sweep the angle is taken as angle - 360, so with sweep -90 an
        // angle of 315 gives 10 / -90 * -45 = 5.
        int touchProgress;
        if (sweepAngle < 0) {
            touchProgress = Math.round(max * 1f / sweepAngle * (angle - 360));
        } else {
            touchProgress = Math.round(max * 1f / sweepAngle * angle);
        }
        return touchProgress;
    }

    /**
     * 判断触摸点是否在环形区域内
     */
    private boolean isInArc(float x, float y) {
        float distance = getDistance(circleCenterX, circleCenterY, x, y);
        //判断半径和选中部位
        //加上allowableOffsets，保证手指位于边缘完整可点击性
        if (Math.abs(distance - radius) <= strokeWidth / 2f + allowableOffsets) {
            //判断角度
            if (sweepAngle < 360) {
                // Turns the relative angle back into an absolute canvas angle so it can be
                // compared with startAngle and the end angle.
                float degrees = (getTouchDegrees(x, y) + startAngle) % 360;
                //是否为负数扫过角（逆时针转）
                if (sweepAngle < 0) {
                    // Counterclockwise arcs run from start + sweep up to start, and 360 is added
                    // to keep the end positive. Example: start 0 and sweep -90 give 270, which
                    // accepts angles at or below 0 and at or above 270.
                    int finalAngle = startAngle + sweepAngle + 360;
                    if (finalAngle <= 360) {
                        //这两个都有可能是闭区间
                        return degrees <= startAngle || degrees >= finalAngle % 360;
                    } else {
                        return degrees <= startAngle && degrees >= finalAngle;
                    }
                } else {
                    // For clockwise arcs whose end passes 360, the range wraps, so both sides of
                    // 0° count. Example: start 300 and sweep 90 give an end of 390, which accepts
                    // 300..360 and 0..30.
                    int finalAngle = startAngle + sweepAngle;
                    if (finalAngle <= 360) {
                        return degrees >= startAngle && degrees <= finalAngle;
                    } else {
                        return (degrees >= startAngle) || (degrees <= finalAngle % 360);
                    }
                }
            }
            // A sweep of 360 or more covers the whole ring, so only the distance matters.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获取两点间距离
     */
    private float getDistance(float x1, float y1, float x2, float y2) {
        return (float)Math.sqrt(Math.pow((x1 - x2), 2) + Math.pow((y1 - y2), 2));
    }

    /**
     * 获取触摸点相对起始点的角度值
     * 平时是-180°-180°，这里为变成0-360°
     */
    private float getTouchDegrees(float x, float y) {
        float tempDegree = 0;
        // In screen coordinates, where y grows downward, atan2 gives -180..180 with positive
        // angles clockwise, which matches Canvas.drawArc.
        float degrees = (float)(Math.atan2((y - circleCenterY), (x - circleCenterX)) * 180 / Math.PI);

        degrees -= startAngle;

        // Adds whole turns until the value is not negative; values already at or above 360 are
        // left as they are. Example: startAngle 270 and a touch straight to the right give 0 - 270
        // = -270, raised to 90.
        while (degrees < tempDegree) {
            degrees += 360;
        }

        return degrees;
    }

    /**
     * 绘制环形
     */
    private void drawArc(Canvas canvas) {
        // The shared Paint is reset because drawThumb also changes it.
        paint.reset();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setShader(null);
        paint.setStrokeCap(strokeCap);

        float withSide = 2 * radius;
        float arcLeft = circleCenterX - radius;
        float arcTop = circleCenterY - radius;
        // Square bounds centred on the circle, with side 2 * radius, so the stroke is centred on
        // the radius.
        RectF arcRect = new RectF(arcLeft, arcTop, arcLeft + withSide, arcTop + withSide);

        // A normalColor of 0 is fully transparent, so the track is skipped.
        if (normalColor != 0) {
            paint.setColor(normalColor);
            canvas.drawArc(arcRect, startAngle, sweepAngle, false, paint);
        }

        paint.setColor(progressColor);
        // The progress arc sweeps in the same direction as the track, scaled by progress / max.
        // Example: sweep 30 and progress 5 of 10 draw 15°.
        float ratio = getRatio();
        if (ratio != 0) {
            canvas.drawArc(arcRect, startAngle, sweepAngle * ratio, false, paint);
        }
    }

    /**
     * 绘制thumb
     */
    private void drawThumb(Canvas canvas) {
        if (isShowThumb) {
            paint.reset();

            // This is the same angle as the end of the progress arc, so the thumb sits at its tip.
            float thumbAngle = startAngle + sweepAngle * getRatio();

            // The centre is stored even when there is no bitmap, because touch hit testing uses
            // it; while isShowThumb is false it keeps its last value.
            thumbCenterX = (float)(circleCenterX + radius * Math.cos(Math.toRadians(thumbAngle)));
            thumbCenterY = (float)(circleCenterY + radius * Math.sin(Math.toRadians(thumbAngle)));

            if (thumbBitmap != null) {
                // Places the bitmap's top-left corner thumbRadius up and left of the centre, which
                // centres a bitmap 2 * thumbRadius wide.
                matrix.setTranslate(thumbCenterX - thumbRadius, thumbCenterY - thumbRadius);
                matrix.preScale(1.0f, 1.0f, 0, 0);

                paint.setAlpha(255);
                canvas.drawBitmap(thumbBitmap, matrix, paint);
            }
        }
    }

    /**
     * There is no division by zero here: max is 10 by default and setMax accepts only positive
     * values.
     */
    private float getRatio() {
        return progress * 1f / max;
    }

    /**
     * 测量压缩情况处理
     */
    private int measureHandler(int measureSpec, int defaultSize) {
        int dist;

        int mode = MeasureSpec.getMode(measureSpec);     //测量模式
        int size = MeasureSpec.getSize(measureSpec);     //测量尺寸

        // EXACTLY takes the parent's size, AT_MOST takes the smaller of the default and the limit,
        // and UNSPECIFIED takes the default.
        switch (mode) {
            case MeasureSpec.EXACTLY:
                dist = size;
                break;
            case MeasureSpec.AT_MOST:
                dist = Math.min(defaultSize, size);
                break;
            default:
                dist = defaultSize;
                break;
        }
        return dist;
    }

    /**
     * Maps 0, 1 and 2 to ROUND, BUTT and SQUARE; any other value gives ROUND.
     */
    private Paint.Cap getStrokeCap(int cap) {
        switch (cap) {
            case 0:
                return Paint.Cap.ROUND;
            case 1:
                return Paint.Cap.BUTT;
            case 2:
                return Paint.Cap.SQUARE;
            default:
                return Paint.Cap.ROUND;
        }
    }

    private DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    public float getAllowableOffsets() {
        return allowableOffsets;
    }

    public float getCircleCenterX() {
        return circleCenterX;
    }

    public float getCircleCenterY() {
        return circleCenterY;
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    public int getProgressPercent() {
        return progressPercent;
    }

    public float getRadius() {
        return radius;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public float getThumbCenterX() {
        return thumbCenterX;
    }

    public float getThumbCenterY() {
        return thumbCenterY;
    }

    public float getThumbRadius() {
        return thumbRadius;
    }

    public float getThumbRadiusEnlarges() {
        return thumbRadiusEnlarges;
    }

    public boolean isEnabledDrag() {
        return isEnabledDrag;
    }

    public boolean isEnabledSingle() {
        return isEnabledSingle;
    }

    public boolean isShowThumb() {
        return isShowThumb;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    /**
     * A change made from code; the listener is told isUser is false.
     */
    public void setProgress(int progress) {
        setProgress(progress, false);
    }

    /**
     * Clamps to [0, max], redraws and always notifies, even when the value is unchanged. Example:
     * with max 10, a value of 3 gives progressPercent 30, and 12 is clamped to 10.
     */
    private void setProgress(int progress, boolean isUser) {
        if (progress < 0) {
            progress = 0;
        } else if (progress > max) {
            progress = max;
        }
        this.progress = progress;
        progressPercent = (int)(progress * 100f / max);
        invalidate();
        if (onChangeListener != null) {
            onChangeListener.onProgressChanged(this.progress, max, isUser);
        }
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    /**
     * Takes a color resource id and resolves it through the view's resources.
     */
    public void setProgressColorResource(int progressColor) {
        setProgressColor(getResources().getColor(progressColor));
    }

    public void setShowThumb(boolean showThumb) {
        isShowThumb = showThumb;
        invalidate();
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Values of zero or below are ignored; a lowered max pulls progress down to it without
     * notifying the listener.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            if (progress > max) {
                progress = max;
            }
            progressPercent = (int)(progress * 100f / max);
            invalidate();
        }
    }

    public void setEnabledDrag(boolean enabledDrag) {
        isEnabledDrag = enabledDrag;
    }

    public void setEnabledSingle(boolean enabledSingle) {
        isEnabledSingle = enabledSingle;
    }

    public void setAllowableOffsets(float allowableOffsets) {
        this.allowableOffsets = allowableOffsets;
    }

    public void setThumbRadiusEnlarges(float thumbRadiusEnlarges) {
        this.thumbRadiusEnlarges = thumbRadiusEnlarges;
    }
}
