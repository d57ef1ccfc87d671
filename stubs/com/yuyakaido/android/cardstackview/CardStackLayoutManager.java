/* Stand-in for CardStackView's CardStackLayoutManager (com.yuyakaido, not served): stacks an adapter's items as cards, moves the top card with a drag and swipes or rewinds it with an animation. */
package com.yuyakaido.android.cardstackview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    private final Context context;
    private final CardStackListener listener;
    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private SwipeAnimationSetting swipeAnimationSetting = new SwipeAnimationSetting.Builder().build();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();
    private int topPosition;
    private float dx, dy;
    private boolean animating;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) { this.stackFrom = stackFrom; requestLayout(); }
    /**
     * A count below 1 is raised to 1 in this stub, while the library throws
     * IllegalArgumentException instead.
     */
    public void setVisibleCount(int count) { visibleCount = Math.max(1, count); requestLayout(); }
    public void setTranslationInterval(float dp) { translationInterval = dp; requestLayout(); }
    public void setScaleInterval(float scale) { scaleInterval = scale; requestLayout(); }
    /**
     * Any threshold is accepted here, while the library rejects values outside 0 to 1 with
     * IllegalArgumentException.
     */
    public void setSwipeThreshold(float threshold) { swipeThreshold = threshold; }
    public void setMaxDegree(float degree) { maxDegree = degree; }
    public void setDirections(List<Direction> directions) { this.directions = directions; }
    public void setCanScrollHorizontal(boolean can) { canScrollHorizontal = can; }
    public void setCanScrollVertical(boolean can) { canScrollVertical = can; }
    public void setSwipeableMethod(SwipeableMethod method) { swipeableMethod = method; }
    public void setOverlayInterpolator(Interpolator interpolator) { overlayInterpolator = interpolator; }
    public void setSwipeAnimationSetting(SwipeAnimationSetting setting) { swipeAnimationSetting = setting; }
    public void setRewindAnimationSetting(RewindAnimationSetting setting) { rewindAnimationSetting = setting; }
    public int getTopPosition() { return topPosition; }
    public CardStackListener getCardStackListener() { return listener; }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (topPosition > state.getItemCount()) topPosition = state.getItemCount();
        int last = Math.min(topPosition + visibleCount, state.getItemCount()) - 1;
        float density = context.getResources().getDisplayMetrics().density;
        for (int position = last; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float progress = Math.min(1f, ratio() / Math.max(swipeThreshold, 0.01f));
            // This stub uses the overlay interpolator only to ease how the lower cards grow as the
            // top one moves, while the library uses it to fade the top card's directional overlay
            // views, which this stub never shows.
            float level = depth == 0 ? 0 : depth - overlayInterpolator.getInterpolation(progress);
            float scale = (float) Math.pow(scaleInterval, level);
            float shift = level * translationInterval * density;
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(depth == 0 ? dx : stackFrom == StackFrom.Left ? -shift : stackFrom == StackFrom.Right ? shift : 0);
            child.setTranslationY(depth == 0 ? dy : stackFrom == StackFrom.Top ? -shift : stackFrom == StackFrom.Bottom ? shift : 0);
            child.setRotation(depth == 0 && getWidth() > 0 ? dx / getWidth() * maxDegree : 0);
        }
        View top = findViewByPosition(topPosition);
        if (state.didStructureChange() && top != null) listener.onCardAppeared(top, topPosition);
    }

    private float ratio() {
        if (getWidth() == 0 || getHeight() == 0) return 0f;
        return Math.min(1f, Math.max(Math.abs(dx) / getWidth(), Math.abs(dy) / getHeight()));
    }

    private Direction direction() {
        if (Math.abs(dx) >= Math.abs(dy)) return dx < 0 ? Direction.Left : Direction.Right;
        return dy < 0 ? Direction.Top : Direction.Bottom;
    }

    boolean canDrag() {
        return !animating && swipeableMethod.canSwipeManually() && topPosition < getItemCount();
    }

    /** Moves the top card with the finger. */
    void drag(float moveX, float moveY) {
        if (canScrollHorizontal) dx += moveX;
        if (canScrollVertical) dy += moveY;
        requestLayout();
        listener.onCardDragging(direction(), ratio());
    }

    /** Swipes the dragged card away past the threshold, else puts it back. */
    void release() {
        if (dx == 0 && dy == 0) return;
        Direction direction = direction();
        if (ratio() >= swipeThreshold && directions.contains(direction)) {
            swipe(direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        } else {
            animate(dx, dy, 0, 0, 150, new LinearInterpolator(), listener::onCardCanceled);
        }
    }

    void swipe() {
        if (!animating && swipeableMethod.canSwipeAutomatically() && topPosition < getItemCount()) {
            swipe(swipeAnimationSetting.direction, swipeAnimationSetting.duration, swipeAnimationSetting.interpolator);
        }
    }

    private void swipe(Direction direction, int duration, Interpolator interpolator) {
        View top = findViewByPosition(topPosition);
        int position = topPosition;
        float[] out = outside(direction);
        animate(dx, dy, out[0], out[1], duration, interpolator, () -> {
            topPosition++;
            dx = dy = 0;
            requestLayout();
            listener.onCardSwiped(direction);
            if (top != null) listener.onCardDisappeared(top, position);
            appeared();
        });
    }

    void rewind() {
        if (animating || topPosition == 0) return;
        topPosition--;
        float[] out = outside(rewindAnimationSetting.direction);
        dx = out[0];
        dy = out[1];
        requestLayout();
        animate(dx, dy, 0, 0, rewindAnimationSetting.duration, rewindAnimationSetting.interpolator, () -> {
            listener.onCardRewound();
            appeared();
        });
    }

    private void appeared() {
        View view = findViewByPosition(topPosition);
        if (view != null) {
            listener.onCardAppeared(view, topPosition);
        } else if (topPosition < getItemCount()) {
            postOnAnimation(this::appeared);
        }
    }

    private float[] outside(Direction direction) {
        float w = getWidth() * 1.5f, h = getHeight() * 1.5f;
        switch (direction) {
            case Left: return new float[]{-w, 0};
            case Right: return new float[]{w, 0};
            case Top: return new float[]{0, -h};
            default: return new float[]{0, h};
        }
    }

    private void animate(float fromX, float fromY, float toX, float toY, int duration, Interpolator interpolator, Runnable end) {
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float f = (float) a.getAnimatedValue();
            dx = fromX + (toX - fromX) * f;
            dy = fromY + (toY - fromY) * f;
            requestLayout();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                dx = toX;
                dy = toY;
                end.run();
            }
        });
        animator.start();
    }
}
