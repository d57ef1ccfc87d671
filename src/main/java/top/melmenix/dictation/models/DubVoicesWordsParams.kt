/*
 * Same fields as DubVoiceParams, but ver defaults to 0 when omitted.
 */
package top.melmenix.dictation.models

data class DubVoicesWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val ver: Int = 0
) : AESParams()
