/*
 * Same fields as GetAutoHwDetailParams plus a non-null day_index.
 */
package top.melmenix.dictation.models

data class GetAutoHwReviewParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int,
    val auto_hw_id: Int?,
    val day_index: Int,
) : AESParams() {
}
