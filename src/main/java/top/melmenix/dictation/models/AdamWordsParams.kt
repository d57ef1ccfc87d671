/*
 * Request parameters with three ids and ver; encryptionType stays 0 from AESParams.
 */
package top.melmenix.dictation.models

data class AdamWordsParams(
    val uid: Int,
    val child_id: Int,
    val parent_id: Int,
    val ver: Int,
) :
    AESParams()
