/*
 * Holds one review-plan list response: an optional prefix, four review-category lists and the
 * user's own plan list.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

/**
 * All five lists are non-null, while prefix may be null.
 */
data class PlanListBean(
    val prefix: String?,
    val list_default: ArrayList<VelraRelItem>,//默认复习
    val list_hand: ArrayList<VelraRelItem>,//手写复习
    val list_pronun: ArrayList<VelraRelItem>,//发音复习
    val list_passage: ArrayList<VelraRelItem>,//文章复习
    val user_plan_list: ArrayList<UserPlanItem>,//我的复习安排
) : HolderData
