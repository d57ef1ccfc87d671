/*
 * Holds one graded English recording as list adapter data: audio URL, duration text, integer
 * scores and an optional grammar error list.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class EnGrammarCorrected(
    var audioUrl: String = "",
    var overall: Int = -1,
    var pronunciation: Int = 0,
    var duration: String = "",
    var speed: Int = 0,
    var integrity: Int = 0,
    var fluency: Int = 0,
    var coherence: Int = 0, var grammarErrs: ArrayList<GrammarError>? = null,
) : HolderData {
    /**
     * Uses the item type that HolderData supplies by default.
     */
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
