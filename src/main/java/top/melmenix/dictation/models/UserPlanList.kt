package top.melmenix.dictation.models

import holder.HolderDataDefaults

/**
 * The list defaults to null, not empty; readers must check null first.
 */
data class UserPlanList(val user_plan_list: ArrayList<UserPlanItem>? = null) : WordOrWordsModel {
    override val itemType: Int
        get() = HolderDataDefaults.getItemType(this)

}
