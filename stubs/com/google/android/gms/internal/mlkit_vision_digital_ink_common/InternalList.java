/* Stand-in for ML Kit's internal list helper (not served). */
package com.google.android.gms.internal.mlkit_vision_digital_ink_common;

import java.util.Collections;
import java.util.List;

public final class InternalList {
    public static <T> List<T> empty() {
        return Collections.emptyList();
    }
}
