/*
 * Response pairing a class_id with an img_url; neither can be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class UploadTimetableBean(
    val class_id: Int,
    val img_url: String,
) : IKeepProguard
