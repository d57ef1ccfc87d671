/*
 * Request parameters for a child's auto-homework detail, with a nullable auto_hw_id.
 */
package top.melmenix.dictation.models

data class GetAutoHwDetailParams(val uid: Int, val child_id: Int, val is_en: Int, val auto_hw_id: Int?) : AESParams() {
}
