/*
 * Mutable result holder implementing HolderData, in which every field has a default, so an
 * instance can be built with no arguments.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

/**
 * phList and wordList default to null rather than empty lists, so readers must null-check them,
 * while strings default to empty and numbers to zero.
 */
data class PronunCheckResult(
    var overall: Int = 0,
    var pronunciation: Int = 0,
    var rhythm: Int = 0,
    var tone: Int = 0,
    var speed: Int = 0,
    var duration: Float = 0f,
    var integrity: Int = 0,
    var fluency: Int = 0,
    var score: Int = 0,
    var hasTone: Boolean = false,
    var audioUrl: String = "",
    var kernel_version: String = "",
    var resource_version: String = "",
    var phList: ArrayList<PhResult>? = null,
    var wordList: ArrayList<WordResult>? = null,
    var word: String = "",
    var pinyin: String = ""
) : HolderData
