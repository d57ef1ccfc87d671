/*
 * Pairs a fixed name with a mutable id, a selection flag defaulting to false, and an optional
 * spareId.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class IdAndNameBean(val name: String, var id: Long, var select: Boolean = false, var spareId: Long? = null) : HolderData
