/*
 * Holds one plan record as a data class that implements HolderData, so it can be passed wherever
 * the common adapter expects HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData
import java.util.ArrayList

/**
 * Only img_url, img_url2 and remind_ts are var, so they can change after construction. The
 * generated equals, hashCode and copy cover every constructor property, lists included. The unit,
 * review and haus lists may be null, but user_plan_list must be given. type_id, press_id and
 * book_id default to 0 yet still accept null.
 */
data class NewPlanBean(val prefix: String?,
                      val id: Int,
                       val is_en: Int,
                       val plan_type: Int,
                       val type_id: Int? = 0,
                       val press_id: Int? = 0,
                       val book_id: Int? = 0,
                       val title: String="",
                       val short_title: String="",
                       var img_url: String = "",
                       var img_url2: String="",
                       var remind_ts: Int = 0,
                       val plan_count: Int = 0,
                       val finish_count: Int = 0,
                       val day_count: Int = 0,
                       val total_days: Int = 0,
                       val day_index: Int = 0,
                       val cn_units: ArrayList<CnUnitItem2>?,
                       val en_units: ArrayList<EnUnitItem2>?,
                       val passage_units: ArrayList<PassagePlanItem>?,
                       val review_days: ArrayList<Int>?,
                       val haus_list: ArrayList<PlanHausDay>?,
                       val user_plan_list: ArrayList<UserPlanItem>) : HolderData
