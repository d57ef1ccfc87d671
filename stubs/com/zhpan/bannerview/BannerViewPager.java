/* Stand-in for zhpan's BannerViewPager (com.zhpan.bannerview, not served): a ViewPager2 banner that loops, plays itself with the lifecycle, shows side pages and drives an IndicatorView. */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.indicator.IndicatorView;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends RelativeLayout {
    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable autoPlay = this::playNext;
    private final List<ViewPager2.OnPageChangeCallback> callbacks = new ArrayList<>();
    private BaseBannerAdapter<T> adapter;
    /**
     * Without setIndicatorView this stub shows no indicator, while the library adds a default
     * IndicatorView of its own.
     */
    private IndicatorView indicatorView;
    private OnPageClickListener pageClickListener;
    private boolean canLoop = true;
    private boolean autoPlayEnabled = true;
    private boolean playing;
    private int interval = 3000;
    private int pageMargin;
    private int pageStyle;
    private int revealLeft = -1000, revealRight = -1000;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageScrolled(realPosition(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorView != null) indicatorView.onPageSelected(realPosition(position));
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (ViewPager2.OnPageChangeCallback c : callbacks) c.onPageScrollStateChanged(state);
            }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        return this;
    }

    public BaseBannerAdapter<T> getAdapter() {
        return adapter;
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        autoPlayEnabled = autoPlay;
        if (!autoPlay) stopLoop();
        return this;
    }

    public BannerViewPager<T> setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** Clips the banner to a rounded rectangle of the given corner radius (px). */
    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    /** How much of the previous and next pages shows beside the current one. */
    public BannerViewPager<T> setRevealWidth(int left, int right) {
        revealLeft = left;
        revealRight = right;
        return this;
    }

    /** 0 shows plain pages; any other style shrinks the side pages. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setIndicatorView(IndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        if (indicatorView != null) indicatorView.setVisibility(visibility);
        return this;
    }

    /** The slide animation is not drawn: every mode shows the same sliders. */
    public BannerViewPager<T> setIndicatorSlideMode(int mode) {
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderColor(int normalColor, int checkedColor) {
        if (indicatorView != null) indicatorView.setSliderColor(normalColor, checkedColor);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        if (indicatorView != null) indicatorView.setSliderWidth(radius * 2f).setSliderHeight(radius * 2f);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderGap(int gap) {
        if (indicatorView != null) indicatorView.setSliderGap(gap);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderWidth(int width) {
        if (indicatorView != null) indicatorView.setSliderWidth(width);
        return this;
    }

    /** 0 centres the indicator, 1 puts it at the start and 2 at the end, when it sits in this banner. */
    public BannerViewPager<T> setIndicatorGravity(int gravity) {
        if (indicatorView != null && indicatorView.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) indicatorView.getLayoutParams();
            lp.addRule(gravity == 1 ? ALIGN_PARENT_START : gravity == 2 ? ALIGN_PARENT_END : CENTER_HORIZONTAL);
            indicatorView.setLayoutParams(lp);
        }
        return this;
    }

    public BannerViewPager<T> setIndicatorMargin(int left, int top, int right, int bottom) {
        if (indicatorView != null && indicatorView.getLayoutParams() instanceof MarginLayoutParams) {
            ((MarginLayoutParams) indicatorView.getLayoutParams()).setMargins(left, top, right, bottom);
            indicatorView.requestLayout();
        }
        return this;
    }

    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) {
        pageClickListener = listener;
        if (adapter != null) adapter.pageClickListener = listener;
        return this;
    }

    /** Plays while the owner is resumed and stops when it pauses. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    public BannerViewPager<T> registerLifecycleObserver(Lifecycle lifecycle) {
        return setLifecycleRegistry(lifecycle);
    }

    /** The callback is told page positions within the data, also while the banner loops. */
    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public void create(List<T> data) {
        if (adapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        adapter.isCanLoop = canLoop;
        adapter.pageClickListener = pageClickListener;
        setupPages();
        viewPager.setAdapter(adapter);
        refreshData(data);
    }

    public void create() {
        create(null);
    }

    public void refreshData(List<T> data) {
        stopLoop();
        adapter.setData(data);
        if (indicatorView != null) indicatorView.setPageSize(adapter.getListSize());
        int size = adapter.getListSize();
        viewPager.setCurrentItem(canLoop && size > 1 ? size * (BaseBannerAdapter.LOOP_PAGES / 2) : 0, false);
        startLoop();
    }

    public List<T> getData() {
        return adapter.getData();
    }

    private int realPosition(int position) {
        return adapter == null ? position : adapter.getRealPosition(position);
    }

    public int getCurrentItem() {
        return realPosition(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = viewPager.getCurrentItem();
        viewPager.setCurrentItem(current + item - adapter.getRealPosition(current), smoothScroll);
    }

    /**
     * Only create, refreshData and the lifecycle observer start play here, so touching the banner
     * does not pause it, unlike the library, which stops the loop on a touch down and resumes it
     * when the finger lifts.
     */
    public void startLoop() {
        if (!playing && autoPlayEnabled && adapter != null && adapter.getListSize() > 1) {
            playing = true;
            handler.postDelayed(autoPlay, interval);
        }
    }

    public void stopLoop() {
        playing = false;
        handler.removeCallbacks(autoPlay);
    }

    private void playNext() {
        int count = adapter.getItemCount();
        if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count);
        handler.postDelayed(autoPlay, interval);
    }

    private void setupPages() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        if (pageStyle != 0) {
            transformer.addTransformer((page, position) -> {
                float scale = 1f - 0.15f * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        }
        viewPager.setPageTransformer(transformer);
        if (revealLeft != -1000 || revealRight != -1000) {
            RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
            pages.setPadding(Math.max(0, revealLeft) + pageMargin, 0, Math.max(0, revealRight) + pageMargin, 0);
            pages.setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
        }
    }

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }
}
