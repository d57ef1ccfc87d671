/*
 * Holds a reply made of an integer code and non-null message text.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coBookBean(val code: Int, val msg: String) : IKeepProguard
