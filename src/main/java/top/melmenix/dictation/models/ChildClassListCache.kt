/*
 * Caches the child and class lists with the current child and class; grade_list defaults to null,
 * so callers may omit it.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ChildClassListCache(
        val child_list: List<ChildListBean>?,
        val class_list: List<ClassListBean>?,
        val cur_child: ChildListBean?,
        val cur_class: ClassListBean?,
        val grade_list: List<IdAndNameBean>? = null
) : IKeepProguard
