/*
 * Request parameters carrying only uid and child_id, without language or homework id.
 */
package top.melmenix.dictation.models

data class GetChildAutoHwsParams(val uid: Int, val child_id: Int) : AESParams() {
}
