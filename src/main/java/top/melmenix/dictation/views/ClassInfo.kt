/*
 * Mutable row data holding a parent flag, grade index, grade name and class name.
 */
package top.melmenix.dictation.views

import top.melmenix.common.adapter.HolderData

data class ClassInfo(
    var isParent: Boolean, var gradeIndex: Int,
    var grade: String = "", var className: String = ""
) : HolderData
