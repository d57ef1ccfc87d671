/*
 * Four shapes a particle may take; getEntries returns a cached list of the constants in
 * declaration order.
 */
package top.melmenix.common.animation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum ParticleShape {
    RECTANGLE,
    CIRCLE,
    TRIANGLE,
    PENTAGON;

    @NotNull
    public static EnumEntries<ParticleShape> getEntries() {
        return entries;
    }

    private static final EnumEntries<ParticleShape> entries = EnumEntriesKt.enumEntries(values());
}
