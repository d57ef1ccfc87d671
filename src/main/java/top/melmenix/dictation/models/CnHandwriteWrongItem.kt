/*
 * Wraps an optional HandWrongItem list, which is null unless one is passed in.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnHandwriteWrongItem(
    val handWrongList: ArrayList<HandWrongItem>? = null
) : IKeepProguard
