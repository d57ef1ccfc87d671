/* Stand-in for the UsedByNative marker of Google's libraries (not served). */
package com.google.android.apps.common.proguard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UsedByNative {
    String value();
}
