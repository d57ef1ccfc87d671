/*
 * Holds one unit's list, either single characters in word or phrases in words, and word wins
 * whenever it is non-null. disorder shuffles that list in place after saving its first order once,
 * and reduction copies the saved order back. The error and select flags live on the entries, and
 * the index-set accessors map between those flags and positions in the current order, so after a
 * shuffle a given index points at a different entry.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 *  单元
 */
data class ContentModel(
    val type: Int,
    val lessonId: Int,
    val title: String,
    var word: ArrayList<HomeworkWordBean>?,
    var words: ArrayList<HomeworkWordsBean>?,
    val add: String?,
    var backupsWordOrderList: ArrayList<HomeworkWordBean>? = null,//乱序用
    var backupsWordsOrderList: ArrayList<HomeworkWordsBean>? = null,//乱序用
    var getWaitingWords: Boolean = false,//是否请求了可选词接口
    var alternativeWords: ArrayList<HomeworkWordsBean>? = null,//可选词列表
    var getWaitingWordsSize: Int = 0,//获取了几个等待词
    var customCombination: Int = 0//是否自定义
) : HolderData {

    /**
     * Every unit row reports the same fixed view type 2 to the adapter through HolderData.
     */
    override fun getItemType() = 2
    /**
     * 有可能是字也有可能是词组
     */
    fun disorder() {
        val words = word
        if (words != null) {
            // The backup is taken only on the first call, so later shuffles still restore the
            // order from before the first shuffle.
            if (backupsWordOrderList == null) {
                backupsWordOrderList = arrayListOf()
                backupsWordOrderList?.addAll(words)
            }
        } else {
            val wordss = this.words
            if (wordss != null) {
                if (backupsWordsOrderList == null) {
                    backupsWordsOrderList = arrayListOf()
                    backupsWordsOrderList?.addAll(wordss)
                }
            }
        }

        // The local reference is shuffled, so the list that was backed up is the same list that
        // gets reordered.
        if (words != null) {
            words.shuffle()
        } else {
            this.words?.shuffle()
        }
    }

    /**
     * 重置
     */
    fun reduction() {
        val words = word
        val backupWords = backupsWordOrderList
        // If word exists but was never shuffled, its backup is null and control falls to the words
        // branch, which restores only when that list and its backup both exist.
        if (words != null && backupWords != null) {
            // The existing list is cleared and refilled rather than replaced, so anything holding
            // the same list reference sees the restored order.
            words.clear()
            words.addAll(backupWords)
        } else {
            val wordss = this.words
            val backupsWords = backupsWordsOrderList
            if (wordss != null && backupsWords != null) {
                wordss.clear()
                wordss.addAll(backupsWords)
            }
        }
    }

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        /**
         * Distinct JVM names keep these accessors from clashing with the explicit getSelects and
         * setSelects functions, which have the same JVM signatures.
         */
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)
    var errors: Set<Int>
        @JvmName("errorsOf") get() = getErrors()
        @JvmName("errorsTo") set(value) = setErrors(value)

    fun getErrors(): HashSet<Int> {
        // Entries flagged at positions 0 and 3 give {0, 3}, and an empty or null list gives an
        // empty set.
        val res = hashSetOf<Int>()
        if (word != null) {
            word?.let {
                it.forEachIndexed { index, homeworkWordBean ->
                    if (homeworkWordBean.error) {
                        res.add(index)
                    }
                }
            }
        } else {
            words?.let {
                it.forEachIndexed { index, homeworkWordsBean ->
                    if (homeworkWordsBean.error) {
                        res.add(index)
                    }
                }
            }
        }
        return res
    }

    fun setErrors(set: Set<Int>) {
        // Every entry's flag is rewritten: indexes in the set become true and all others false,
        // and indexes past the list end are ignored.
        if (word != null) {
            word?.let {
                it.forEachIndexed { index, homeworkWordBean ->
                    homeworkWordBean.error = set.contains(index)
                }
            }
        } else {
            words?.let {
                it.forEachIndexed { index, homeworkWordsBean ->
                    homeworkWordsBean.error = set.contains(index)
                }
            }
        }
    }

    fun getSelects(): HashSet<Int> {
        val stars = hashSetOf<Int>()
        if (word != null) {
            word?.let {
                it.forEachIndexed { index, homeworkWordBean ->
                    if (homeworkWordBean.select) {
                        stars.add(index)
                    }
                }
            }
        } else {
            words?.let {
                it.forEachIndexed { index, homeworkWordsBean ->
                    if (homeworkWordsBean.select) {
                        stars.add(index)
                    }
                }
            }
        }
        return stars
    }

    fun hasSelected(): Boolean {
        // Returns at the first selected entry instead of building the whole index set.
        if (word != null) {
            word?.let {
                 for ( star in it) {
                    if (star.select) {
                       return true
                    }
                }
            }
        } else {
            words?.let {
                for ( star in it) {
                    if (star.select) {
                       return true
                    }
                }
            }
        }
        return false
    }

    fun setSelects(set: Set<Int>) {
        // Same rewrite as setErrors, applied to select: an empty set clears every selection.
        if (word != null) {
            word?.let {
                it.forEachIndexed { index, homeworkWordBean ->
                    homeworkWordBean.select = set.contains(index)
                }
            }
        } else {
            words?.let {
                it.forEachIndexed { index, homeworkWordsBean ->
                    homeworkWordsBean.select = set.contains(index)
                }
            }
        }
    }
}
