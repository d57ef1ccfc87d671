/*
 * Shows a drawable through a display matrix built from baseMatrix, set once on the first global
 * layout to fit and centre the image, followed by suppMatrix, which collects the user's drags,
 * pinches and double-tap zooms. Touches reach TouchHandler through onTouch. Each change to
 * suppMatrix goes through refreshDisplayMatrix, where centerImage shifts the image back over the
 * central cropSize square before the combined matrix is applied. getCroppedBitmap and
 * getRoundCroppedBitmap render the view and cut out that same centred square, and the round
 * variant also masks it to a circle.
 */
package top.melmenix.dictation.photopicker.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 截取图片的View，使用OnTouchListener ，所以不用覆写onTouchEvent方法.如果覆写了dispatchTouchEvent或者onTouchEvent.将OnTouchListener
 * 中的onTouch()方法返回值改为false.
 */
public class ClipImageView extends ImageView implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener{
    /**
     * 最小缩放大小
     */
    public float minScale = MIN_SCALE;
    /**
     * 双击放大时到达的值
     */
    public float midScale = MID_SCALE;
    /**
     * 最大放大倍数
     */
    public float maxScale = MAX_SCALE;
    /**
     * 是否已完成初始布局
     */
    public boolean laidOut;

    /**
     * 初始缩放和居中的矩阵
     */
    public final Matrix baseMatrix = new Matrix();

    /**
     * 记录最终变化后矩形的边界
     */
    public final RectF displayRect = new RectF();

    /**
     * 用户缩放和移动的矩阵
     */
    public final Matrix suppMatrix = new Matrix();


    /**
     * Reused buffer for getScale, so no array is allocated per call.
     */
    public final float[] matrixValues = new float[9];
    public TouchHandler gestureListener;

    /**
     * Scales are relative to the base fit: 1.0 is the initial layout, because getScale reads
     * suppMatrix only.
     */
    public static final float MIN_SCALE = 1.0f;
    public static final float MID_SCALE = 2.0f;
    public static final float MAX_SCALE = 3.0f;

    /**
     * 裁剪正方形的边长
     */
    public int cropSize;
    /**
     * Gap kept on each side of the crop square; initializeBaseMatrix derives cropSize from it, so
     * it must be set before the first layout.
     */
    public int borderDistance;

    /**
     * Reused by getDisplayMatrix, so a matrix returned from there changes on the next call.
     */
    public final Matrix displayMatrix = new Matrix();


    /**
     * 双击时逐步缩放到目标值的动画
     */
    public class ZoomAnimator implements Runnable {
        public static final float ZOOM_IN_FACTOR = 1.07f;
        public static final float ZOOM_OUT_FACTOR = 0.93f;

        public final float targetZoom;
        public final float focalX, focalY;
        public final float zoomFactor;

        public ZoomAnimator(final float currentZoom,
                            final float targetZoom,
                            final float focalX,
                            final float focalY) {
            this.targetZoom = targetZoom;
            this.focalX = focalX;
            this.focalY = focalY;

            // Equal values pick the shrinking factor; run then overshoots by one step and its
            // final correction restores the target.
            if (currentZoom < targetZoom) {
                zoomFactor = ZOOM_IN_FACTOR;
            } else {
                zoomFactor = ZOOM_OUT_FACTOR;
            }
        }

        public void run() {
            // Each frame multiplies the scale by 1.07 or 0.93 around the focal point until it
            // passes the target. From 1.0 to 2.0 the scale is about 1.97 after 10 frames and about
            // 2.10 after 11, so the loop stops and applies 2.0 / 2.10, about 0.95.
            suppMatrix.postScale(zoomFactor, zoomFactor, focalX, focalY);
            ClipImageView.refreshDisplayMatrix(ClipImageView.this);

            final float scale = getScale();
            if ((zoomFactor > 1.0f && scale < targetZoom) || (zoomFactor < 1.0f && targetZoom < scale)) {
                //尚未到达目标值时继续下一帧
                ClipImageView.this.postOnAnimationCompat(ClipImageView.this, this);
            } else {
                // centerImage only translates, so the scale is the product of these factors and
                // this ratio lands exactly on targetZoom.
                final float deltaScale = targetZoom / scale;
                suppMatrix.postScale(deltaScale, deltaScale, focalX, focalY);
                ClipImageView.refreshDisplayMatrix(ClipImageView.this);
            }
        }
    }

    public static float getMinScale(ClipImageView clipImageView) {
        return clipImageView.minScale;
    }

    public static float getMaxScale(ClipImageView clipImageView) {
        return clipImageView.maxScale;
    }

    public static float getMidScale(ClipImageView clipImageView) {
        return clipImageView.midScale;
    }

    public static void refreshDisplayMatrix(ClipImageView clipImageView) {
        clipImageView.applyDisplayMatrix();
    }

    public static Matrix getSuppMatrix(ClipImageView clipImageView) {
        return clipImageView.suppMatrix;
    }


    /**
     * 图片边缘进入裁剪框时，将图片移回使其覆盖裁剪框
     */
    public final void centerImage() {
        // The crop box spans (size - cropSize) / 2 to (size + cropSize) / 2 on each axis. With a
        // view height of 1000 and cropSize 600 it runs from 200 to 800, so an image top at 250
        // gives deltaY -50. When the image is smaller than the box on an axis, both checks fire
        // and the bottom or right one wins. The shift goes into suppMatrix, so the display matrix
        // must be rebuilt afterwards.
        float deltaX = 0;
        float deltaY = 0;
        // Measures with the full display matrix, including the current suppMatrix; with no
        // drawable nothing moves.
        final RectF rect = getDisplayRect(getDisplayMatrix());
        if (rect == null) {
            return;
        }

        final float viewHeight = getHeight();
        final float viewWidth = getWidth();

        //判断图片的上下边界是否在范围内，在的话留出间距
        if (rect.top > (viewHeight - cropSize) / 2) {
            deltaY = (viewHeight - cropSize) / 2 - rect.top;
        }
        if (rect.bottom < (viewHeight + cropSize) / 2) {
            deltaY = (viewHeight + cropSize) / 2 - rect.bottom;
        }

        if (rect.left > (viewWidth - cropSize) / 2) {
            deltaX = (viewWidth - cropSize) / 2 - rect.left;
        }
        if (rect.right < (viewWidth + cropSize) / 2) {
            deltaX = (viewWidth + cropSize) / 2 - rect.right;
        }

        //设置
        suppMatrix.postTranslate(deltaX, deltaY);
    }

    /**
     * Runs the runnable on the next animation frame; the annotation marks the API level that
     * View.postOnAnimation needs.
     */
    @TargetApi(16)
    public final void postOnAnimationCompat(final View view, final Runnable runnable) {
        view.postOnAnimation(runnable);
    }


    /**
     * 根据当前的缩放值，以及平移值，得到展示图片的矩形区
     *
     * @return 图片的矩形区，没有图片时为null
     */
    public final RectF getDisplayRect(Matrix matrix) {
        Drawable d = getDrawable();
        if (null != d) {
            // Fills the shared displayRect with the drawable's intrinsic bounds mapped through the
            // given matrix, so callers get the same object back each time.
            displayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            matrix.mapRect(displayRect);
            return displayRect;
        }
        return null;
    }

    /**
     * 返回当前ImageView中显示的图片矩阵
     *
     * @return matrix
     */
    public Matrix getDisplayMatrix() {
        //先拷贝baseMatrix,再在此基础上乘以suppMatrix
        displayMatrix.set(baseMatrix);
        // The base fit applies first and the user's changes after it, in view coordinates, so
        // drags and pinches act on what is on screen.
        displayMatrix.postConcat(suppMatrix);
        return displayMatrix;
    }


    /**
     * 应用矩阵，同时对控件内位置进行调整
     */
    public final void applyDisplayMatrix() {
        // The correction runs first, so the matrix that is applied already includes it.
        centerImage();
        setImageMatrix(getDisplayMatrix());
    }


    /**
     * 计算裁剪边长并设置初始矩阵，使图片居中显示
     */
    public void initializeBaseMatrix() {
        //将ImageView中的scaleType置为matrix，此后ImageView就会根据Matrix对图片进行处理
        super.setScaleType(ScaleType.MATRIX);
        ImageView imageView = ClipImageView.this;
        // With no drawable nothing is set and laidOut stays false, so the next global layout tries
        // again.
        if (imageView.getDrawable() == null) {
            return;
        }
        final float viewWidth = getWidth();
        final float viewHeight = getHeight();
        final float drawableWidth = imageView.getDrawable().getIntrinsicWidth();
        final float drawableHeight = imageView.getDrawable().getIntrinsicHeight();
        // For example, a width of 1080 with borderDistance 20 gives cropSize 1040.
        cropSize = (int)(viewWidth - (borderDistance * 2));
        float widthScale = 1.0f, heightScale = 1.0f;

        // 当图片小于控件宽度时
        if (drawableWidth <= drawableHeight) {
            if (drawableWidth < cropSize) {
                // 重新设置matrix
                baseMatrix.reset();
                float widthScales = cropSize / drawableWidth;
                widthScale = heightScale = widthScales;
                baseMatrix.postScale(widthScales, widthScales);
            }
        } else {
            // 当图片小于控件高度时
            if (drawableHeight < cropSize) {
                // 重新设置matrix
                baseMatrix.reset();
                float heightScales = cropSize / drawableHeight;
                widthScale = heightScale = heightScales;
                baseMatrix.postScale(heightScales, heightScales);
            }
        }

        // 全部居中
        final float xSpace = viewWidth - (drawableWidth * widthScale);
        // Continuing the example in a 1080x1920 view, the scaled width is about 1387, so xSpace is
        // about -307 and ySpace is 1920 - 1040 = 880, a translation of about -153 and 440; a
        // negative space centres an image wider than the view.
        final float ySpace = viewHeight - (drawableHeight * heightScale);

        baseMatrix.postTranslate(xSpace / 2, ySpace / 2);
        //应用
        resetMatrix();

        // Nothing in this class clears the flag, so later global layouts leave the matrix alone.
        laidOut = true;
    }

    public final void resetMatrix() {
        if (suppMatrix == null) {
            return;

        }
        suppMatrix.reset();
        // Drops all user zoom and pan and shows the base fit alone.
        setImageMatrix(getDisplayMatrix());
    }

    /**
     * 得到当前缩放的系数
     *
     * @return 缩放系数
     */
    public final float getScale() {
        suppMatrix.getValues(matrixValues);
        // Only the X scale of suppMatrix is read, which is the zoom relative to the base fit
        // because every scale here is uniform.
        return matrixValues[Matrix.MSCALE_X];
    }


    /**
     * 获取到裁切后的圆形图片
     *
     * @return 圆形图片
     */
    public Bitmap getRoundCroppedBitmap() {

        // Renders the view as displayed, image matrix included; the square cut below uses the same
        // bounds that centerImage keeps the image over.
        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(canvas);
        //以下为切下图中圆形部分

        //为了得到正方形
        return getCircularBitmap(Bitmap.createBitmap(bmp, (getWidth() - cropSize) / 2,
                (getHeight() - cropSize) / 2, cropSize, cropSize));
    }

    /**
     * 获取到裁切后的图片
     *
     * @return 正方形图片
     */
    public Bitmap getCroppedBitmap() {

        Bitmap bmp = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        draw(canvas);

        //为了得到正方形
        return Bitmap.createBitmap(bmp, (getWidth() - cropSize) / 2,
                (getHeight() - cropSize) / 2, cropSize, cropSize);
    }

    /**
     * 为图片设置圆形显示
     *
     * @param bitmap 原图
     * @return 圆形图片
     */
    public Bitmap getCircularBitmap(Bitmap bitmap) {
        //得到图像的宽度
        int width = bitmap.getWidth();// 截取后的位图宽度
        int height = bitmap.getHeight();// 位图高度
        float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
        float new_location;
        float roundPixels;
        // Takes a square from the source: for input at least as tall as it is wide, it is the top
        // width-by-width square; for wider input it is centred horizontally, e.g. 400x300 gives
        // columns 50 to 350, a 300 square and radius 150.
        if (width <= height) {
            // 设置宽度为直径
            roundPixels = width / 2;
            // 正方背景
            new_location = width;
            // 左右各空余相同宽度
            left = 0;
            right = width;

        } else {
            // 设置高度为直径
            roundPixels = height / 2;
            new_location = height;
            // 上下各空余相同宽度
            left = (width - height) / 2;
            right = width - left;
            width = height;
        }
        top = 0;
        bottom = new_location;
        dst_left = 0;
        dst_top = 0;
        dst_right = new_location;
        dst_bottom = new_location;

        // The output is square because width was reduced to the short side above.
        Bitmap circleBitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);// 与要裁切的大小一致
        Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);// 与空白的背景大小一致 （以空白背景的左上角为起点）
        RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);// 设置画笔无锯齿

        canvas.drawARGB(0, 0, 0, 0); // 填充整个Canvas

        // Only the mask's alpha matters: with SRC_IN the bitmap drawn next keeps its own colours
        // and survives only where the opaque rounded rectangle was painted.
        paint.setColor(0xff424242);

        // 以边长一半为圆角半径画圆角矩形，即画圆
        canvas.drawRoundRect(rectF, roundPixels, roundPixels, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 把原生的图片放到这个画布上，使之带有画布的效果
        canvas.drawBitmap(bitmap, src, dst, paint);
        return circleBitmap;
    }

    @Override
    public void onGlobalLayout() {
        // Runs on each global layout until initialization has succeeded once.
        if (!laidOut) {
            //变换图片的位置
            initializeBaseMatrix();
        }
    }

    /**
     * Turns raw touches into edits of suppMatrix: GestureDetector handles double taps,
     * ScaleGestureDetector handles pinches, and handleTouchEvent itself drags by the centroid of
     * all pointers.
     */
    public class TouchHandler extends GestureDetector.SimpleOnGestureListener
            implements ScaleGestureDetector.OnScaleGestureListener {
        /**
         * 两个手指距离变化监听
         */
        public final ScaleGestureDetector scaleDetector;

        /**
         * 触摸事件监听，获取用户触摸事件
         */
        public final GestureDetector gestureDetector;

        /**
         * 用于计算拖动过程中速度（可忽略）
         */
        public VelocityTracker velocityTracker;

        public boolean isDragging;

        public float lastX;
        public float lastY;

        public final float touchSlop;
        /**
         * Compared with the current pointer count to detect fingers being added or lifted.
         */
        public float lastPointerCount;

        public TouchHandler(Context context) {
            scaleDetector = new ScaleGestureDetector(context, this);

            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);

            final ViewConfiguration configuration = ViewConfiguration.get(context);

            touchSlop = configuration.getScaledTouchSlop();

        }

        /**
         * 处理拖动、缩放和双击等触摸事件
         *
         * @param event 触摸事件
         * @return 总是返回true
         */
        public boolean handleTouchEvent(MotionEvent event) {
            //处理用户触摸事件
            if (gestureDetector.onTouchEvent(event)) {
                // A consumed event, such as the second tap of a double tap, is not passed on to
                // scaling or dragging.
                return true;
            }
            //处理两个手指的变化缩放
            scaleDetector.onTouchEvent(event);

            float x = 0, y = 0;
            final int pointerCount = event.getPointerCount();
            for (int i = 0; i < pointerCount; i++) {
                x += event.getX(i);
                y += event.getY(i);
            }
            // The drag follows the average of all pointer positions, e.g. fingers at (100,100) and
            // (300,300) give (200,200).
            x = x / pointerCount;
            y = y / pointerCount;
            // A change in finger count makes the centroid jump, so the last position is reset and
            // the drag must pass touchSlop again instead of leaping the image.
            if (pointerCount != lastPointerCount) {
                isDragging = false;
                if (velocityTracker != null) {
                    velocityTracker.clear();
                }
                //将上次触摸坐标更新
                lastX = x;
                lastY = y;
            }
            lastPointerCount = pointerCount;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (velocityTracker == null) {
                        velocityTracker = VelocityTracker.obtain();
                    } else {
                        velocityTracker.clear();
                    }
                    //计算滑动速度需要用到
                    velocityTracker.addMovement(event);
                    lastX = x;
                    lastY = y;
                    isDragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    //移动图片
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (!isDragging) {
                        // Movement becomes a drag only once the distance from the last position
                        // reaches the system touch slop; until then lastX and lastY stay fixed, so
                        // small moves add up.
                        isDragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                    }
                    if (isDragging) {
                        Drawable d = getDrawable();
                        if (d != null) {
                            // 横向纵向移动距离
                            suppMatrix.postTranslate(dx, dy);
                            //处理控件中图片的缩放和移动进行变化
                            ClipImageView.refreshDisplayMatrix(ClipImageView.this);
                        }
                        //将上次触摸坐标更新
                        lastX = x;
                        lastY = y;
                        if (velocityTracker != null) {
                            velocityTracker.addMovement(event);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Zeroing the count makes the first event of the next gesture re-seed the last
                    // position.
                    lastPointerCount = 0;
                    if (velocityTracker != null) {
                        velocityTracker.recycle();
                        velocityTracker = null;
                    }
                    break;
                default:
                    break;
            }
            return true;
        }

        /**
         * 处理缩放 两个手指头
         * 返回值为是否消耗了event
         */
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float scale = getScale();
            // Scaling pivots on the view centre rather than the fingers' focus, which keeps the
            // zoom centred on the crop square.
            float scaleFactor = detector.getScaleFactor();
            Drawable drawable = getDrawable();
            if (drawable == null) {
                return true;
            }
            //在太大和太小的时候不再进行scale,防止图片太大
            //当大于最大值switch缩小，小于最小值是switch放大
            if ((scale < maxScale && scaleFactor > 1.0f)
                    || ((scale > minScale) && scaleFactor < 1.0f)) {
                //对最大或最小的缩放倍数控制
                if (scaleFactor * scale < minScale) {
                    // Clamp so the result stays within minScale to maxScale, e.g. scale 2.8 with
                    // factor 1.2 would reach 3.36, so the factor becomes 3 / 2.8, about 1.071.
                    scaleFactor = minScale / scale;
                }
                if (scaleFactor * scale > maxScale) {
                    scaleFactor = maxScale / scale;
                }
                //变化值
                suppMatrix.postScale(scaleFactor, scaleFactor,
                        getWidth() / 2, getHeight() / 2);
                //处理控件中图片的缩放和移动进行变化
                ClipImageView.refreshDisplayMatrix(ClipImageView.this);
            }
            return true;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Returning true lets the detector keep delivering onScale for this gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }

        /**
         * 双击事件
         *
         */
        @Override
        public boolean onDoubleTap(MotionEvent event) {
            try {
                float scale = getScale();
                // The zoom cycles mid, max, then min: below 2 goes to mid, from 2 up to below 3
                // goes to max, and anything else returns to 1, always about the view centre rather
                // than the tap point.
                float x = getWidth() / 2;
                float y = getHeight() / 2;

                if (scale < ClipImageView.getMidScale(ClipImageView.this)) {
                    // The first frame is posted normally; ZoomAnimator schedules the rest with
                    // postOnAnimation.
                    ClipImageView.this.post(new ZoomAnimator(scale,
                            ClipImageView.getMidScale(ClipImageView.this), x, y));
                } else if ((scale >= ClipImageView.getMidScale(ClipImageView.this)) && (scale < ClipImageView.getMaxScale(ClipImageView.this))) {
                    ClipImageView.this.post(new ZoomAnimator(scale,
                            ClipImageView.getMaxScale(ClipImageView.this), x, y));
                } else {
                    ClipImageView.this.post(new ZoomAnimator(scale,
                            ClipImageView.getMinScale(ClipImageView.this), x, y));
                }
            } catch (Exception e) {
            }
            return true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered on attach and removed on detach, so the layout callback runs only while the
        // view is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    /**
     * 图片的onTouch监听
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always true, so this view keeps receiving the rest of each gesture.
        return gestureListener.handleTouchEvent(event);
    }

    public void setBorderDistance(int borderDistance) {
        // Takes effect at the next initializeBaseMatrix, which computes cropSize from it.
        this.borderDistance = borderDistance;
    }

    /**
     * @param context current context.
     */
    public ClipImageView(Context context) {
        this(context, null);
    }

    /**
     * @param context current context.
     * @param attrs   attributes.
     */
    public ClipImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClipImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The matrix scale type lets setImageMatrix take effect; the view then listens to its own
        // touches.
        super.setScaleType(ScaleType.MATRIX);
        setOnTouchListener(this);
        gestureListener = new TouchHandler(context);
    }
}
