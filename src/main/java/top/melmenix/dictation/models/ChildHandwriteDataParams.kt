/*
 * Request parameters carrying uid, child_id and ver, built on AESParams.
 */
package top.melmenix.dictation.models

data class ChildHandwriteDataParams(val uid: Int, val child_id: Int, val ver: Int) : AESParams()
