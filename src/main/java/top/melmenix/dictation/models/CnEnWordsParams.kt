/*
 * Bundles four Int ids and a version number as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class CnEnWordsParams(
    val uid: Int,
    val child_id: Int,
    val cnen_id: Int,
    val parent_id: Int,
    val ver: Int
) : AESParams()
