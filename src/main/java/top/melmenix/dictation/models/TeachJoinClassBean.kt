/*
 * Holds a role id with optional child and class entries, either possibly null.
 */
package top.melmenix.dictation.models

data class TeachJoinClassBean(
    val role_id: Int,
    val child_id: Int,
    val child_item: ChildListBean?,
    //班级信息
    val class_item: ClassListBean?,
    )
