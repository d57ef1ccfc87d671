package top.melmenix.dictation.models

/**
 * haus 对象
 */
data class PlanHausDay(
    val day_id: Int,
    val ts0: Int,
    val order0: PlanResultItem? = null,
    var order1: PlanResultItem? = null,
    var order2: PlanResultItem? = null,
    var order3: PlanResultItem? = null,
    var order4: PlanResultItem? = null,
    var order5: PlanResultItem? = null,
    var order6: PlanResultItem? = null,
    var order7: PlanResultItem? = null,
    var title: String = ""
) :
    WordOrWordsModel
