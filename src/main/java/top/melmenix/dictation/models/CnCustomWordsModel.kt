/*
 * Word row at item type 2 whose selection lives in each WordItem's select flag, exposed as a set
 * of list positions.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnCustomWordsModel(
    val wordList: ArrayList<WordItem>?,
    val canSelect: Boolean,
    val groupId: Int?,
    val typeId: Int = 0,
    val title: String = ""
) : HolderData {
    override fun getItemType(): Int = 2

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        /**
         * The JvmName renames keep these accessors from clashing on the JVM with getSelects and
         * setSelects.
         */
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)

    /**
     * Builds a fresh set from the flags, e.g. words 0 and 2 selected give {0, 2}; a null list
     * gives an empty set.
     */
    fun getSelects(): HashSet<Int> {
        val set = hashSetOf<Int>()
        wordList?.forEachIndexed { index, item ->
            if (item.select) set.add(index)
        }
        return set
    }

    /**
     * Rewrites every flag, so positions missing from the set are cleared; positions past the
     * list's end are ignored.
     */
    fun setSelects(set: Set<Int>) {
        wordList?.forEachIndexed { index, item ->
            item.select = set.contains(index)
        }
    }

    fun hasSelected(): Boolean {
        return wordList?.any { it.select } ?: false
    }
}
