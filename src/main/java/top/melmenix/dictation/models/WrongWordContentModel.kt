/*
 * Holds one titled group of WordItem entries and exposes each word's error and select flags as
 * sets of list indices for the adapters. disorder shuffles wordList in place after saving a copy
 * of its order. reduction copies that saved order back, so it does nothing until disorder has run
 * once.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData
import java.util.Collections

data class WrongWordContentModel(
        val index: Int,
        var title: String,
        val wordList: ArrayList<WordItem>,
        var backupsWordOrderList: ArrayList<WordItem>? = null,
        var isExpanded: Boolean = true, //数据控制,记录展开还是折叠
        val select: Boolean = false,  //用来储存选中按钮,听写或误词本反显要用到
        var tagHeight: Int = 0,
        var custom: Boolean = false,
        var status: Int = 0
) : HolderData {
    /**
     * 里面的生词打乱顺序
     */
    fun disorder() {
        // The copy is taken only on the first shuffle, so after several shuffles reduction still
        // returns the order from before any shuffling.
        if (backupsWordOrderList == null) {
            backupsWordOrderList = ArrayList()
            backupsWordOrderList!!.addAll(wordList)
        }
        //打乱
        Collections.shuffle(wordList)
    }

    /**
     * 还原顺序
     */
    fun reduction() {
        if (backupsWordOrderList != null) {
            wordList.clear()
            wordList.addAll(backupsWordOrderList!!)
        }
    }

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        /**
         * JvmName gives these accessors their own JVM names, because the default getter and setter
         * names would clash with the getSelects, setSelects, getErrors and setErrors functions.
         */
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)
    var errors: Set<Int>
        @JvmName("errorsOf") get() = getErrors()
        @JvmName("errorsTo") set(value) = setErrors(value)

    //获取错词下标列表
    fun getErrors(): HashSet<Int> {
        val set = HashSet<Int>()
        wordList.forEachIndexed { index, wordItem ->
            if (wordItem.error) {
                set.add(index)
            }
        }
        return set
    }

    /**
     * Every word's flag is overwritten and not just the listed ones. For three words and set {0,
     * 2}, words 0 and 2 get error true and word 1 gets false. Indices past the list end are
     * ignored.
     */
    fun setErrors(set: Set<Int>) {
        wordList.forEachIndexed { index, wordItem ->
            wordItem.error = set.contains(index)
        }
    }

    //获取选择下标列表
    fun getSelects(): HashSet<Int> {
        val set = HashSet<Int>()
        wordList.forEachIndexed { index, wordItem ->
            if (wordItem.select) {
                set.add(index)
            }
        }
        return set
    }

    fun setSelects(set: Set<Int>) {
        wordList.forEachIndexed { index, wordItem ->
            wordItem.select = set.contains(index)
        }
    }

    /**
     * 是否已经选择了
     */
    fun hasSelected(): Boolean {
        // This returns at the first selected word, which is cheaper than building the full set
        // with getSelects.
        for (wordItem in wordList) {
            if (wordItem.select) return true
        }
        return false
    }
}
