package top.melmenix.common.animation;

import kotlin.random.Random;

import kotlin.ranges.ClosedFloatingPointRange;

public final class CelebrationView2Kt {
    /**
     * Scales nextFloat() across the range: with nextFloat() = 0.5 and a range of 2..10 this gives 6.
     */
    private static final float nextFloat(Random random, ClosedFloatingPointRange<Float> range) {
        return random.nextFloat() * (((Number) range.getEndInclusive()).floatValue() - ((Number) range.getStart()).floatValue()) + ((Number) range.getStart()).floatValue();
    }
}
