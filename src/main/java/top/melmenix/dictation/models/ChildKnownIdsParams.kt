/*
 * Request parameters for a uid and child_id; ver defaults to 0 when left out.
 */
package top.melmenix.dictation.models

data class ChildKnownIdsParams(val uid: Int, val child_id: Int, val ver: Int = 0) : AESParams()
