/*
 * Lets a screen report an optional name, and DefaultImpls exposes the Kotlin default,
 * PageKt.pageName, to Java callers.
 */
package top.melmenix.common.base.page;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import pageinfo.PageKt;

public interface IPage {

    @Nullable
    String pageName();

    final class DefaultImpls {
        @Deprecated
        @Nullable
        public static String pageName(@NotNull IPage page) {
            return PageKt.pageName(page);
        }
    }

}
