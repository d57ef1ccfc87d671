/*
 * Request parameters naming a child, class, role and type ID, extending AESParams.
 */
package top.melmenix.dictation.models

data class DeleteClassChildParams(
    val child_id: Int,
    val class_id: Int,
    val role_id: Int,
    val type_id: Int
) : AESParams()
