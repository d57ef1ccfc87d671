/* Stand-in for Play services' Objects helper (not served), over java.util.Objects. */
package com.google.android.gms.common.internal;

public final class Objects {
    public static boolean equal(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }

    public static int hashCode(Object... values) {
        return java.util.Objects.hash(values);
    }
}
