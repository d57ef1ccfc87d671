/*
 * Lets a screen decide whether back navigation is allowed; the static helper hands the decision to
 * BackCheckUtils.
 */
package top.melmenix.common.base;

import navigation.BackCheckUtils;

import org.jetbrains.annotations.NotNull;

public interface IBackCheck {
    // 是否允许返回
    boolean allowBack();

    public static final class DefaultImpls {
        @Deprecated
        public static boolean allowBack(@NotNull IBackCheck check) {
            return BackCheckUtils.allowBack(check);
        }
    }
}
