/*
 * Mutable holder for a game's word-id lists, each null until assigned.
 */
package top.melmenix.dictation.models

class GameCommonIds(
    var ok_wids: List<Int>? = null,
    var wrong_wids: List<Int>? = null,
    var reviewed_wids: List<Int>? = null,
    var know_ids: ArrayList<Int>? = null,
    var star_ids: ArrayList<Int>? = null
)
