/* Stand-in for MPAndroidChart's Easing (not served): the easing curves a chart animation runs along. */
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Only linear, quadratic and cubic curves; the library adds sine, elastic, bounce and more.
 */
public class Easing {
    public interface EasingFunction extends TimeInterpolator {
    }

    public static final EasingFunction Linear = t -> t;
    public static final EasingFunction EaseInQuad = t -> t * t;
    public static final EasingFunction EaseOutQuad = t -> -t * (t - 2f);
    public static final EasingFunction EaseInOutQuad = t -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
    public static final EasingFunction EaseInCubic = t -> t * t * t;
    public static final EasingFunction EaseOutCubic = t -> (t - 1f) * (t - 1f) * (t - 1f) + 1f;
    public static final EasingFunction EaseInOutCubic = t -> t < 0.5f ? 4f * t * t * t : (t - 1f) * (2f * t - 2f) * (2f * t - 2f) + 1f;
}
