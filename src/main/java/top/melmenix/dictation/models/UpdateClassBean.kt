/*
 * Wraps a single class id in a data class.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class UpdateClassBean(
    val class_id:Int
):IKeepProguard
