/*
 * Keeps a titled group of words whose select and error flags live on the items and are exposed as
 * sets of list positions that follow the current order. disorder saves the original order once
 * before shuffling, and reduction copies it back; calling reduction before any disorder does
 * nothing.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnWrongWordContentModel(var title:String, val wordList: ArrayList<EnWordItem>,
                                   var backupsWordOrderList:ArrayList<EnWordItem>? = null,
                                   var isExpanded: Boolean = true,
                                   val select: Boolean = false,
                                   var tagHeight: Int = 0,
                                   var custom:Boolean = false):HolderData {

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)
    var errors: Set<Int>
        @JvmName("errorsOf") get() = getErrors()
        @JvmName("errorsTo") set(value) = setErrors(value)

    // 获取选择了的位置
    fun getSelects() : HashSet<Int>{
        // Example: flags on items 0 and 2 give {0, 2}; after a shuffle, the same words can sit at
        // other positions.
        val selects = hashSetOf<Int>()
        wordList.forEachIndexed { index, enWordItem ->
            if (enWordItem.select){
                selects.add(index)
            }
        }
        return selects
    }

    // 获取错误的位置
    fun getErrors() : HashSet<Int>{
        val errors = hashSetOf<Int>()
        wordList.forEachIndexed { index, enWordItem ->
            if (enWordItem.error){
                errors.add(index)
            }
        }
        return errors
    }

    // 设置错误
    fun setErrors(set: Set<Int>){
        // Every item is rewritten, so an empty set clears all flags, and positions past the list
        // end are ignored.
        wordList.forEachIndexed { index, enWordItem ->
            enWordItem.error = set.contains(index)
        }
    }

    // 设置选择
    fun setSelects(set: Set<Int>){
        wordList.forEachIndexed { index, enWordItem ->
            enWordItem.select = set.contains(index)
        }
    }

    // 打乱顺序
    fun disorder(){
        if (backupsWordOrderList == null){
            backupsWordOrderList = arrayListOf()
            backupsWordOrderList!!.addAll(wordList)
        }
        wordList.shuffle()
    }

    // 还原顺序
    fun reduction(){
        if (backupsWordOrderList != null){
            wordList.clear()
            wordList.addAll(backupsWordOrderList!!)
        }
    }

    // 是否有在本分组中是否有选中试题
    fun hasSelected():Boolean{
        wordList.forEach {
            if (it.select){
                return true
            }
        }
        return false
    }
}
