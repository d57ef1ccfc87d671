/*
 * Word list row of item type 2 that keeps its selection as each word's select flag and exchanges
 * it as index sets.
 */
package top.melmenix.dictation.models

import java.util.HashSet

import top.melmenix.common.adapter.HolderData

data class EnCustomWordsModel(
        val title: String,
        val wordList: ArrayList<EnWordItem>?,
        val canSelect: Boolean,
        val groupId: Int?,
        val typeId: Int
) : HolderData {

    override fun getItemType(): Int {
        return 2
    }

    fun hasSelected(): Boolean {
        wordList?.forEach {
            if (it.select) return true
        }
        return false
    }

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        /**
         * JvmName avoids clashing with the JVM signatures of getSelects and setSelects.
         */
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)

    /**
     * Overwrites every flag: with {0,2} over three words, only the first and third end selected.
     */
    fun setSelects(set: Set<Int>) {
        wordList?.forEachIndexed { index, enWordItem ->
            enWordItem.select = set.contains(index)
        }
    }

    /**
     * Returns a new set on each call; a null wordList gives an empty one.
     */
    fun getSelects(): HashSet<Int> {
        val result = HashSet<Int>()
        wordList?.forEachIndexed { index, enWordItem ->
            if (enWordItem.select) {
                result.add(index)
            }
        }
        return result
    }
}
