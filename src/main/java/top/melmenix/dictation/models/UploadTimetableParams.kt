/*
 * Request with uid, child_id, teach_uid, class_id and img_url; no field has a default.
 */
package top.melmenix.dictation.models

data class UploadTimetableParams(
    val uid: Int,
    val child_id: Int,
    val teach_uid: Int,
    val class_id: Int,
    val img_url: String,
) : AESParams()
