/*
 * Wraps a plan list that is null unless one is passed in.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UserPlanList(val user_plan_list: ArrayList<UserPlanItem>? = null) : WordOrWordsModel {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

}
