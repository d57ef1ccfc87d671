/*
 * Request parameters uid, child_id and ver, built on AESParams.
 */
package top.melmenix.dictation.models

data class CnDictionaryMenuParams(
    val uid: Int,
    val child_id: Int,
    val ver: Int
) : AESParams()
