/*
 * A text view the user can drag around inside its parent; it is slightly enlarged while pressed,
 * and on release it slides to the parent's left or right edge. A release close to where the press
 * began counts as a click. Positions come from the events' screen coordinates because the view
 * moves under the finger during the drag.
 */
package top.melmenix.common.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可拖拽的View，松手后自动贴边
 */
public class DragView extends AppCompatTextView {
  /**
   * Screen positions of the last applied move and of the press; the difference between them
   * decides the click and whether the event is consumed.
   */
  private int lastX, lastY;
  private int firstX, firstY;
  /**
   * Parent size cached on each press; while either value is zero, moves are not applied.
   */
  private int parentWidth, parentHeight;
  private boolean isDrag;

  public DragView(Context context) {
    this(context, null);
  }

  public DragView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Clickable, so that the base handling below takes the down event, and the moves that follow it
    // come here, also where no click listener is set.
    setClickable(true);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Raw screen coordinates stay steady while setX and setY move the view, unlike view-local
    // ones.
    int rawX = (int) event.getRawX();
    int rawY = (int) event.getRawY();
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN:
        setPressed(true);
        isDrag = false;
        //如果不让父控件拦截触摸事件，则父控件将会在超出一定范围时认为触摸失效
        getParent().requestDisallowInterceptTouchEvent(true);
        firstX = rawX;
        firstY = rawY;
        lastX = rawX;
        lastY = rawY;
        if (getParent() != null) {
          ViewGroup parent = (ViewGroup) getParent();
          parentHeight = parent.getHeight();
          parentWidth = parent.getWidth();
        }
        setScaleX(1.2f);
        setScaleY(1.2f);
        break;
      case MotionEvent.ACTION_MOVE:
        isDrag = parentHeight > 0 && parentWidth > 0;
        if (isDrag) {
          int dx = rawX - lastX;
          int dy = rawY - lastY;
          float distance = (int) Math.sqrt(dx * dx + dy * dy);
          isDrag = distance > 0;
          if (isDrag) {
            float x = getX() + dx;
            float y = getY() + dy;
            // Clamps so the view stays wholly inside the parent.
            if (x < 0) {
              x = 0;
            } else if (x > parentWidth - getWidth()) {
              x = parentWidth - getWidth();
            }
            if (y < 0) {
              y = 0;
            } else if (y > parentHeight - getHeight()) {
              y = parentHeight - getHeight();
            }
            setX(x);
            setY(y);
            // The last position advances only when a move was applied, so the deltas add up to the
            // finger's total travel.
            lastX = rawX;
            lastY = rawY;
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        // Keeps the pressed look only when the last move did not drag the view.
        setPressed(!isDrag);
        welt(rawX);
        setScaleX(1.0f);
        setScaleY(1.0f);
        // A total travel of up to 50px on each axis counts as a click.
        if (Math.abs(lastX - firstX) <= 50 && Math.abs(lastY - firstY) <= 50) {
          performClick();
          // The click is done here, so the base handler below takes this release as a cancel and only
          // clears the press.
          event.setAction(MotionEvent.ACTION_CANCEL);
          setScaleX(1.0f);
          setScaleY(1.0f);
        }
        break;
    }
    // Travel over 10px on either axis consumes the event here, and smaller travel goes to the base
    // handler. Example: 30px of travel clicks through performClick above and skips the base
    // handler.
    return Math.abs(lastX - firstX) > 10 || Math.abs(lastY - firstY) > 10 || super.onTouchEvent(event);
  }

  private boolean isLeftSide() {
    return getX() == 0;
  }

  private boolean isRightSide() {
    return getX() == parentWidth - getWidth();
  }

  private void welt(int rawX) {
    // Both are true only when the view is exactly as wide as its parent, which leaves nowhere to
    // slide.
    if (isLeftSide() && isRightSide()) {
      return;
    }
    // Picks the edge by comparing the finger's screen X with half the parent width. Both sides
    // animate for 500ms with deceleration; the right side moves by the remaining distance to
    // parentWidth - getWidth().
    if (rawX >= parentWidth / 2) {
      animate().setInterpolator(new DecelerateInterpolator()).setDuration(500).xBy(parentWidth - getWidth() - getX()).start(); //xBy 爲按原始位置的偏移量
    } else {
      ObjectAnimator oa = ObjectAnimator.ofFloat(this, "x", getX(), 0f);
      oa.setInterpolator(new DecelerateInterpolator());
      oa.setDuration(500);
      oa.start();
    }
  }
}
