/*
 * Groups the parameters for a new plan into a data class that extends AESParams.
 */
package top.melmenix.dictation.models

/**
 * type_id, press_id and book_id default to 0 but also accept null; cn_units and en_units are
 * required and non-null, while the other lists may be null.
 */
data class NewPlanParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int,
    val plan_type: Int,
    val type_id: Int? = 0,
    val press_id: Int? = 0,
    val book_id: Int? = 0,
    val total_count: Int = 0,
    val day_count: Int = 0,
    val total_days: Int = 0,
    val remind_ts: Int = 0,
    val cn_units: ArrayList<CnUnitItem2>,
    val en_units: ArrayList<EnUnitItem2>,
    val passage_units: ArrayList<PassagePlanItem>?,
    val plan_wids: ArrayList<Int>?,
    val right_wids: ArrayList<Int>?,
    val ignore_wids: ArrayList<Int>?,
    val review_days: ArrayList<Int>?,
    val haus_list: ArrayList<PlanHausDay>?,
) : AESParams()
