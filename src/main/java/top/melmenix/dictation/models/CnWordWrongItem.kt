/*
 * Immutable HolderData item pairing string w with t, which defaults to zero.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnWordWrongItem(val w:String, val t:Int = 0) : HolderData
