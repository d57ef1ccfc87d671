/*
 * Holds a type id and a homework list that may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnHomeworkListBean(val type_id: Int, val homework_list: List<EnHomeworkBean>?) : IKeepProguard
