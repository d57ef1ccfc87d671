/*
 * Holds one word group of a lesson plus its dictation caching flags, and maps the per-word select
 * and error flags to and from sets of list positions. disorder shuffles the words after keeping a
 * one-time copy of their first order, which reduction puts back.
 */
package top.melmenix.dictation.models

import java.util.HashSet
import top.melmenix.common.adapter.HolderData

data class CnLineModel(
    var lessonId: Int,//第几课
    val index: Int,//课里面的组序号（英文课里面代表拼音分组）
    val title: String,//课里面的组标题（分组情况）
    val display_py: Int,//拼音显示 1显示 0隐藏
    val can_words: Int,//单词 1单词听写 0不能默写
    val can_sentence: Int,//1句子听写 0句子不能默写
    var words: ArrayList<CnWordItem2> = arrayListOf(),//组里面的词
    val btnTitle: String? = null,//答题的扩展状态文字
    var backupsWordsOrderList :ArrayList<CnWordItem2>?=null,//听写过后的原有数据记录（每次重排后更新）
    var gotWaiting:Boolean=false,//是否缓存听写等待状态
    var gotDiys:Boolean=false,//是否缓存 DIY
    var gotSentences:Boolean=false,//是否缓存 听句子听写
    var diyWords: ArrayList<CnWordItem>?=null,// DIY数据
    var waitingSize:Int=0, //听写等待题目数
    var customCombination:Int = 0, // 是否是排课中心的自定义课程
) :HolderData{
    override fun getItemType(): Int = 2

    fun disorder(){
        // The copy is taken only once, so repeated shuffles still restore the order seen before
        // the first one.
        if (backupsWordsOrderList==null && words!=null){
            backupsWordsOrderList=ArrayList()
            backupsWordsOrderList?.addAll(words!!)
        }
        words?.shuffle()
    }
    fun reduction(){
        words?.clear()
        // Call only after disorder; until then the backup list is null.
        words?.addAll(backupsWordsOrderList!!)
    }

    /** The positions as properties, the form the adapters read and set. */
    var selects: Set<Int>
        /**
         * JvmName renames these accessors, since their default JVM names would clash with the
         * explicit getSelects, setSelects, getErrors, setErrors and getAllWids functions.
         */
        @JvmName("selectsOf") get() = getSelects()
        @JvmName("selectsTo") set(value) = setSelects(value)
    var errors: Set<Int>
        @JvmName("errorsOf") get() = getErrors()
        @JvmName("errorsTo") set(value) = setErrors(value)
    val allWids
        @JvmName("allWidsOf") get() = getAllWids()

    fun getAllWids():ArrayList<Int> {
        val ids = arrayListOf<Int>()
        words?.forEach {
            ids.add(it.id)
        }
        return ids
    }

    /**
     * Positions index the current words order, so after disorder the same set ticks different
     * words; words whose index is absent are cleared.
     */
    fun setSelects(selects:Set<Int>){
        words?.forEachIndexed { index, item ->
            item.select=selects.contains(index)
        }
    }

    fun getSelects():HashSet<Int>{
        val selects= HashSet<Int>()
            // For example, words with select flags true, false, true give {0, 2}.
            words?.forEachIndexed{ index, item ->
                if (item.select)
                    selects.add(index)
             }
        return selects
    }

    fun hasSelected():Boolean{
        var selected=false
        words?.forEach{
            if (it.select) {
                selected=true
                return@forEach
            }
        }
        return selected
    }
    fun setErrors(errors:Set<Int>){
        words?.forEachIndexed { index, item ->
            item.error=errors.contains(index)
        }
    }

    fun getErrors():HashSet<Int>{
        val errors= HashSet<Int>()
        words?.forEachIndexed{ index, item ->
            if (item.error)
                errors.add(index)
        }
        return errors
    }

}
