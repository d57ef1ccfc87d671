/*
 * Holds one lesson line's word list for a list adapter, with helpers to shuffle and restore word
 * order and to read or write each word's error and selection flags as sets of list positions.
 * disorder snapshots the order once before shuffling, and reduction restores from that snapshot,
 * so disorder must run first. All index sets refer to the current order, so indices taken before a
 * shuffle point to different words afterwards.
 */
package top.melmenix.dictation.models

import java.util.Collections
import top.melmenix.common.adapter.HolderData

data class EnLineModel(
    var lessonId: Int,
    val index: Int,
    var title: String,
    var words: ArrayList<EnWordItem> = arrayListOf(),
    val title_cn: String = "",
    val btnTitle: String? = "Word List",
    val can_sentence: Int = 0, // 1可以，其余不能
    var backupsWordsOrderList: ArrayList<EnWordItem>? = null,//备份的单词顺序
    var gotDiys: Boolean = false,//是否拿到自定义单词
    var gotSentences: Boolean = false,//是否拿到句子

    var diyWords: ArrayList<EnWordItem>? = null,//自定义练习
    var waitingSize: Int = 0,
    var status: Int = 0,
) : HolderData {
    fun disorder() {//打乱单词顺序
        // Snapshot only on the first shuffle, so repeated shuffles still restore the original
        // order rather than an earlier shuffled one.
        if (words != null && backupsWordsOrderList == null) {
            backupsWordsOrderList = arrayListOf()
            backupsWordsOrderList!!.addAll(words!!)
        }
        words?.let { Collections.shuffle(it) }
    }

    fun reduction() {//还原单词顺序
        // Refills the same list object from the snapshot, keeping the snapshot for later shuffles.
        words!!.clear()
        words!!.addAll(backupsWordsOrderList!!)
    }

    override fun getItemType(): Int {
        return 2
    }

    /**
     * If the words at positions 0 and 3 have error set, this returns {0, 3}.
     */
    var errors: Set<Int>//记录排序后的错误的索引
        get() {
            val indexList = HashSet<Int>()
            words?.forEachIndexed { index, wordItem ->
                if (wordItem.error) {
                    indexList.add(index)
                }
            }
            return indexList
        }
        @JvmName("errorsTo") set(value) = setErrors(value)

    fun setErrors(set: Set<Int>) {
        // Every word is overwritten: positions in the set become true, all others false, and
        // indices past the list end are ignored.
        words?.forEachIndexed { index, wordItem ->
            wordItem.error = set.contains(index)
        }
    }

    val allWids: ArrayList<Int>
        get() {
            val wids = arrayListOf<Int>()
            words?.forEach {
                wids.add(it.id)
            }
            return wids
        }

    var selects: Set<Int>//记录排序后的选中的索引
        get() {
            val indexList = HashSet<Int>()
            words?.forEachIndexed { index, wordItem ->
                if (wordItem.select) {
                    indexList.add(index)
                }
            }
            return indexList
        }
        @JvmName("selectsTo") set(value) = setSelects(value)

    fun setSelects(set: Set<Int>) {
        words?.forEachIndexed { index, wordItem ->
            wordItem.select = set.contains(index)
        }
    }

    /**
     * Returns at the first selected word, and returns false for an empty list.
     */
    fun hasSelected(): Boolean {
        words?.forEach {
            if (it.select) {
                return true
            }
        }
        return false
    }

}
