/*
 * Holder data with a fixed length and a mutable hash that starts null unless given.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SendsmsBean(val length: Int, var hash: String? = null) : HolderData
