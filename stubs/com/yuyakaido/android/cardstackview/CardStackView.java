/* Stand-in for CardStackView (com.yuyakaido, not served): a RecyclerView whose CardStackLayoutManager's top card follows the finger, and that swipes or rewinds it on request. */
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {
    private final int touchSlop;
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private CardStackLayoutManager manager() {
        // Any other layout manager is tolerated here, and swipe and rewind then do nothing, while
        // the library's setLayoutManager throws IllegalArgumentException unless it is given a
        // CardStackLayoutManager.
        return getLayoutManager() instanceof CardStackLayoutManager ? (CardStackLayoutManager) getLayoutManager() : null;
    }

    public void swipe() {
        if (manager() != null) manager().swipe();
    }

    public void rewind() {
        if (manager() != null) manager().rewind();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = lastX = e.getX();
            downY = lastY = e.getY();
            dragging = false;
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && manager() != null && manager().canDrag()
                && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        CardStackLayoutManager manager = manager();
        if (manager == null) return super.onTouchEvent(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (manager.canDrag()) {
                    dragging = true;
                    manager.drag(e.getX() - lastX, e.getY() - lastY);
                }
                lastX = e.getX();
                lastY = e.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) manager.release();
                dragging = false;
                return true;
            default:
                return true;
        }
    }
}
