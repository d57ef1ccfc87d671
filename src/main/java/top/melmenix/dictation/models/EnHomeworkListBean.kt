package top.melmenix.dictation.models

import top.melmenix.common.data.c_2

/**
 * homework_list can be null as well as empty, and callers must handle both.
 */
data class EnHomeworkListBean(val type_id: Int, val homework_list: List<EnHomeworkBean>?) : c_2
