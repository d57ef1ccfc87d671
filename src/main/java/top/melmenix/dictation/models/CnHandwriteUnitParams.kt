/*
 * Bundles uid, child_id and ver into one AESParams subclass value.
 */
package top.melmenix.dictation.models

data class CnHandwriteUnitParams(
    val uid: Int,
    val child_id: Int,
    val ver: Int
) : AESParams()
