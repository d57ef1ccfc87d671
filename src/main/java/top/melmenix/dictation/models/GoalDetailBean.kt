package top.melmenix.dictation.models

import java.util.ArrayList
import java.util.HashMap

import top.melmenix.common.adapter.HolderData

/**
 * 计划详情
 */
data class GoalDetailBean(
    val prefix: String?,
    val day_words: ArrayList<CnWordItem2>?,
    val wrong_words: MutableList<CnWordItem2>?,//错词
    val finished_list: MutableList<GoalFinishedItem>?,
    val wid_map: HashMap<Int, MutableList<Int>>?,
    val day_index: Int,// 当前第几天
    val serial_days: Int = 0,
    val wrong_wids: MutableList<Int>?,
    val remark: String,
    val is_vip: Int = 0,
    val is_reward: Int = 0,
    val cn_months: Int = 0,
    val en_months: Int = 0,
) : HolderData
