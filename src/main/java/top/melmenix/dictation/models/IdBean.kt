/*
 * Wraps a single Int id in an IKeepProguard data class.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class IdBean(val id: Int) : IKeepProguard
