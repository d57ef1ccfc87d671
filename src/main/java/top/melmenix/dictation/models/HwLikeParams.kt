/*
 * Carries a type_id and usre_hw_id pair as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class HwLikeParams(
    val type_id: Int,
    val usre_hw_id: Int
) : AESParams()
