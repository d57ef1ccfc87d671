/*
 * Groups user, child, class and teach_uid ids in an AESParams subclass.
 */
package top.melmenix.dictation.models

data class TeachClassInfoParams(
    val uid: Int,
    val child_id: Int,
    val class_id: Int,

    val teach_uid: Int,

    ) : AESParams()
