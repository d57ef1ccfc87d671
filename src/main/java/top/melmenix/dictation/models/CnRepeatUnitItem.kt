/*
 * Adapter row with u_id, nullable u_name and menus; getItemType uses HolderData's default
 * implementation.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnRepeatUnitItem(val u_id: Int, val u_name:String?, val menus: List<CnRepeatMenuItem>?): HolderData{
    override fun getItemType(): Int {
       return HolderData.DefaultImpls.getItemType(this)
    }
}
