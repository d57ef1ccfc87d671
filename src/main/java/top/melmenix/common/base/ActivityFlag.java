/*
 * Navigation flags that can carry a request code and a Bundle. Each enum constant is a single
 * shared instance, so setRequestCode or setBundle changes that constant for every later user until
 * it is overwritten.
 */
package top.melmenix.common.base;

import android.os.Bundle;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ActivityFlag {

    CAN_BACK,

    JUST_FINISH,

    CLEAR_TOP,

    FOR_RESULT,

    CLEAR_TOP_UN_CREATE,

    CAN_CLOSE,

    ;

    /**
     * Stays 0 until setRequestCode is called.
     */
    private int requestCode;
    @Nullable
    private Bundle bundle;

    @Nullable
    public final Bundle getBundle() {
        return bundle;
    }

    /**
     * Stores the same field as withBundle and returns the constant, so callers pass it on as the flag.
     */
    @NotNull
    public final ActivityFlag setBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    public final int getRequestCode() {
        return requestCode;
    }

    @NotNull
    public final ActivityFlag setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @NotNull
    public final ActivityFlag withBundle(@Nullable Bundle bundle) {
        this.bundle = bundle;
        return this;
    }

    @NotNull
    public static EnumEntries<ActivityFlag> getEntries() {
        return entries;
    }

    private static final EnumEntries<ActivityFlag> entries = EnumEntriesKt.enumEntries(values());
}
