/*
 * Contract that supplies a non-null title for a tab.
 */
package top.melmenix.common.extension;

import org.jetbrains.annotations.NotNull;

public interface ITab {
    @NotNull
    CharSequence tabTitle();
}
