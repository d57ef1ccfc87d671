package top.melmenix.dictation.photopicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The page image of the photo viewer: two fingers zoom it between 1x and MAX_SCALE about their
 * focus; a tap still reaches the click listener.
 */
public class TouchImageView extends AppCompatImageView {
    public static final float MAX_SCALE = 3f;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The gesture factor is relative to the previous event, so it is applied to the
                // stored scale and clamped: at 2.5 a factor of 1.5 gives 3.75, held to 3.
                float next = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Scaling about the fingers' focus keeps the point under them in place.
                setPivotX(detector.getFocusX());
                setPivotY(detector.getFocusY());
                setScaleX(next);
                setScaleY(next);
                scale = next;
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event reaches the detector first, so it can track both fingers.
        scaleDetector.onTouchEvent(event);
        // Consumes events during a pinch or while two or more fingers are down, so a pinch does
        // not count as a click; single taps go to super.
        if (scaleDetector.isInProgress() || event.getPointerCount() > 1) return true;
        return super.onTouchEvent(event);
    }
}
