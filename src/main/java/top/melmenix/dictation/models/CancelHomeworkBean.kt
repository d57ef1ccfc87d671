/*
 * Response holding an Int result and a nullable msg.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CancelHomeworkBean(val result: Int, val msg: String?) : IKeepProguard
