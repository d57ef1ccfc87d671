package top.melmenix.dictation.models

import java.util.ArrayList

/**
 * 背诵模式 复习安排列表
 */
data class PlanResultList(
    val haus_list: ArrayList<PlanHausDay>? = null,
) : WordOrWordsModel
