/*
 * Immutable title-and-count pair that can be passed wherever HolderData is expected.
 */
package top.melmenix.dictation.views

import top.melmenix.common.adapter.HolderData

data class SelectCouponTitleModel(
    val title: String,
    val count: Int
) : HolderData
