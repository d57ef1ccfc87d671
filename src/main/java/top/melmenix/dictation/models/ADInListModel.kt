/*
 * Wraps a nullable IADView as HolderData so list adapters can hold it.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ADInListModel(
    val adView: IADView?
) : HolderData
