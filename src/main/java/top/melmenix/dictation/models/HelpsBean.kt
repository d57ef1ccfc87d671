/*
 * Holds menu_list, a non-null list of HelpBean entries, and implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HelpsBean(
    val menu_list: List<HelpBean>
) : IKeepProguard
