/*
 * Query fields for listing homework; callers must give uid, child_id and dict_type, while
 * is_class, teach_uid, class_id and id default to 0 and bigger to 1.
 */
package top.melmenix.dictation.models

data class HwListParams(
    val uid: Int,
    val child_id: Int,
    val is_class: Int = 0,
    val dict_type: Int,
    val teach_uid: Int? = 0,
    val class_id: Int? = 0,
    val id: Int? = 0,
    val bigger: Int? = 1,
    val pageSize: Int? = 10 //每页大小默认10
) : AESParams()
