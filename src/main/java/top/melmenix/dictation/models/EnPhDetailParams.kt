/*
 * Carries uid, child_id and ph_id as request fields, inheriting from AESParams.
 */
package top.melmenix.dictation.models

data class EnPhDetailParams(
    val uid: Int,
    val child_id: Int,
    val ph_id: Int,
) : AESParams()
