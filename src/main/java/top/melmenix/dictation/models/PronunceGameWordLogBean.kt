/*
 * Holds a log of word ids in separate lists, plus a map from each id to its PronunceGameWrongItem.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only not_modify is read-only; every other field can be reassigned after construction.
 */
data class PronunceGameWordLogBean(val not_modify:Int,
                              var ver:Int,
                              var ok_wids:List<Int>,
                              var wrong_wids:List<Int>,
                              var reviewed_wids:List<Int>,
                              var know_ids:ArrayList<Int>,
                              var star_ids:ArrayList<Int>,
                              var words_map:HashMap<Int,PronunceGameWrongItem>

):HolderData
