/*
 * Bundles a class id and teach_uid into an AESParams subclass.
 */
package top.melmenix.dictation.models

data class ClassInfoParams(
    val class_id: Int,
    val teach_uid: Int
) : AESParams()
