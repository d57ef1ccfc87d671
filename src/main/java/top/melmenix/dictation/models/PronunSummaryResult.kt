/*
 * Groups per-word pronunciation results into four always-present lists and two optional lists,
 * alongside score, totalScore and count fields, and implements HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * The four lists are vals but mutable ArrayLists, so callers add to them in place. phWords1 and
 * phWords2 stay null until assigned.
 */
data class PronunSummaryResult(val greenWords: ArrayList<PronunWordResult> = arrayListOf(),
                               val yellowWords: ArrayList<PronunWordResult> = arrayListOf(),
                               val redWords: ArrayList<PronunWordResult> = arrayListOf(),
                               val noneWords: ArrayList<PronunWordResult> = arrayListOf(),
                               var phWords1: ArrayList<PronunWordResult>? = null,
                               var phWords2: ArrayList<PronunWordResult>? = null,
                               var score: Int = 0,
                               var totalScore: Int = 0,
                               var count: Int = 0) : HolderData
