package top.melmenix.common.extension;

import wg.l_2;

public interface ITab {
    /**
     * Title text for a tab; CharSequence lets styled text be returned.
     */
    @l_2
    CharSequence tabTitle();
}
