/*
 * Request parameters for a user, child and version, built on AESParams.
 */
package top.melmenix.dictation.models

data class CnEnListParams(
    val uid: Int,
    val child_id: Int,
    val ver: Int
) : AESParams() {

}
