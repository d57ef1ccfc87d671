package top.melmenix.common.animation;

import tc.f;

import vc.g_2;

public final class CelebrationView2Kt {
    /**
     * Scales k() across the range: with k() = 0.5 and a range of 2..10 this gives 6.
     */
    private static final float nextFloat(f random, g_2<Float> range) {
        return random.k() * (((Number) range.getEndInclusive()).floatValue() - ((Number) range.getStart()).floatValue()) + ((Number) range.getStart()).floatValue();
    }
}
