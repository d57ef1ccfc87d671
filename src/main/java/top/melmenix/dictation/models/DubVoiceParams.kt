/*
 * Groups uid, child_id, type_id and ver as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class DubVoiceParams(
    val uid: Int,
    val child_id: Int,
    val type_id:Int,
    val ver: Int
) : AESParams()
