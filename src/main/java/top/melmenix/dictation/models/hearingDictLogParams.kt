/*
 * Request carrying user, child and the client version number, ver.
 */
package top.melmenix.dictation.models

data class hearingDictLogParams(
    val uid: Int,
    val child_id: Int,
    /**				客户端版本*/
    val ver: Int
) : AESParams()
