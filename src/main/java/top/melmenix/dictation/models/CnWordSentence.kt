/*
 * Immutable-text sentence record whose select and examing fields can change.
 */
package top.melmenix.dictation.models

data class CnWordSentence(val id:Int, val w: String, val is_explain:Int, var select:Boolean = false, var examing:Int = 0) :
    WordOrWordsModel {
    /**
     * Copies id, w, is_explain, select and examing into a CnSentenceModel, with an empty string as
     * the second argument.
     */
    fun toHolderData(): CnSentenceModel {
        return CnSentenceModel(id, "", w, is_explain, select, examing)
    }
}
