package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 分享
 * @property title String?
 * @property url String
 * @property img_url String?
 * @property intro String?
 * @property type_id Int
 */
class SharMediaEvent(
    val url: String,
    val type_id: Int = 0,
    val title: String? = null,
    val intro: String? = null,
    val img_url: String? = null,
) : BusEvent
