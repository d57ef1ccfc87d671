/*
 * Menu list response carrying version, prefix and help link; its strings and menus may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnEnListBean(
    val not_modify: Int,
    val ver:Int,
    val prefix:String?,
    val menus: List<CnEnMenuItem>?,
    val help_title: String?,
    val help_url: String?,
) : IKeepProguard
