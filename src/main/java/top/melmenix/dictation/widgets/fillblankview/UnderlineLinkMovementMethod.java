/*
 * Movement method that clicks the first UnderlineSpan under a tap, without calling the superclass
 * touch handling. A down event records the touch point. A later up event counts as a tap only if
 * it stays within touchSlop on both axes. The tap point is then mapped to a text offset, and the
 * span there is clicked. Every other event returns false.
 */
package top.melmenix.dictation.widgets.fillblankview;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.annotation.Nullable;

public final class UnderlineLinkMovementMethod extends LinkMovementMethod {
    /**
     * Tap tolerance in pixels; the check is strictly less-than, so moving exactly touchSlop
     * cancels the tap.
     */
    private final int touchSlop;
    private float touchX;
    private float touchY;

    public UnderlineLinkMovementMethod(int touchSlop) {
        this.touchSlop = touchSlop;
    }

    public final float getTouchX() {
        return this.touchX;
    }

    public final float getTouchY() {
        return this.touchY;
    }


    @Override
    public boolean onTouchEvent(@Nullable TextView widget, @Nullable Spannable buffer, @Nullable MotionEvent event) {
        if (widget == null) {
            return false;
        } else {
            Integer action2 = null;
            if (event != null) {
                action2 = event.getAction();
            }
            if (action2 != null && action2 == MotionEvent.ACTION_DOWN) {
                this.touchX = event.getX();
                this.touchY = event.getY();
                // Returns false so the down event is not consumed here.
                return false;
            } else if (action2 == null || action2 != MotionEvent.ACTION_UP) {
                return false;
            } else if (event == null || !(Math.abs(event.getX() - this.touchX) < (float) this.touchSlop) || !(Math.abs(event.getY() - this.touchY) < (float) this.touchSlop)) {
                return false;
            } else {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts view coordinates to content coordinates by removing padding and then
                // adding scroll, which Layout lookups expect.
                x = x - widget.getTotalPaddingLeft();
                y = y - widget.getTotalPaddingTop();
                x = x + widget.getScrollX();
                y = y + widget.getScrollY();
                int line = 0;
                int off = 0;
                Layout layout = widget.getLayout();
                // With no layout, line and offset stay 0, so the span lookup checks the start of
                // the text.
                if (layout != null) {
                    line = layout.getLineForVertical(y);
                }
                if (layout != null) {
                    off = layout.getOffsetForHorizontal(line, (float) x);
                }
                UnderlineSpan[] buffer3 = null;
                if (buffer != null) {
                    // The zero-width range off..off finds spans covering that position.
                    buffer3 = buffer.getSpans(off, off, UnderlineSpan.class);
                }
                UnderlineSpan[] link = buffer3;
                if (link != null) {
                    if (!(link.length == 0)) {
                        // Only the first matching span is clicked; returning true consumes the up
                        // event.
                        link[0].onClick(widget);
                        return true;
                    }
                }
                return false;
            }
        }
    }

    public final void setTouchX(float touchX) {
        this.touchX = touchX;
    }

    public final void setTouchY(float touchY) {
        this.touchY = touchY;
    }
}
