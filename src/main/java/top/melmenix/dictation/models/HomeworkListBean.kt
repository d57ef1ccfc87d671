/*
 * Pairs a homework list with a dubrate list, neither of which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class HomeworkListBean(
    val homework_list: List<HomeworkBean>,
    val dubrate_list:List<HomePageDubrateBean>,
):IKeepProguard
