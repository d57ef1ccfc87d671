/*
 * Keeps one lesson's dictation words. The select and error flags live on each EnWordItem and are
 * exposed as sets of positions in words. disorder shuffles words in place after saving the
 * starting order once, and reduction restores that order.
 */
package top.melmenix.dictation.models

import java.util.Collections

import top.melmenix.common.adapter.HolderData

/**
 * 默写的内容
 */
data class EnContentModel(
        val lessonId: Int,
        val words: ArrayList<EnWordItem>? = null,
        var backupsWordsOrderList: ArrayList<EnWordItem>? = null,
) : HolderData {
    override fun getItemType(): Int = 2

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)
    var errors: Set<Int>
        @JvmName("errorsOf") get() = getErrors()
        @JvmName("errorsTo") set(value) = setErrors(value)

    /**
     * 返回被选中的数据在[words]中的索引位置
     */
    fun getSelects() = hashSetOf<Int>().also { set ->
        words?.forEachIndexed { index, item ->
            if (item.select) {
                set.add(index)
            }
        }
    }

    /**
     * Every index missing from the set is cleared, out-of-range indexes are ignored, and an empty
     * set deselects all.
     */
    fun setSelects(set: Set<Int>) {
        words?.forEachIndexed { index, item ->
            item.select = set.contains(index)
        }
    }

    fun hasSelected(): Boolean = words?.firstOrNull { it.select } != null

    fun getErrors() = hashSetOf<Int>().also { set ->
        words?.forEachIndexed { index, item ->
            if (item.error) {
                set.add(index)
            }
        }
    }

    fun setErrors(set: Set<Int>) {
        words?.forEachIndexed { index, item ->
            item.error = set.contains(index)
        }
    }

    fun disorder() {
        words?.let { words ->
            if (backupsWordsOrderList == null) {
                backupsWordsOrderList = arrayListOf<EnWordItem>().also {
                    it.addAll(words)
                }
            }
            Collections.shuffle(words)
        }
    }

    fun reduction() {
        words?.let {
            // Does nothing until disorder has run, and flags survive the restore because the same
            // item objects come back.
            backupsWordsOrderList?.let { backupsWordsOrderList ->
                words.clear()
                words.addAll(backupsWordsOrderList)
            }
        }
    }
}
