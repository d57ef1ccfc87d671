/*
 * Carries a prefix and a menu list; either may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnHearingListBean(
    val prefix: String?,//前缀
    val menus: List<EnHearingMenusBean>?,
): IKeepProguard
