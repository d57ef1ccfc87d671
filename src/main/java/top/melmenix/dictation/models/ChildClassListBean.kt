/*
 * Pairs a child list with a class list; either list may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ChildClassListBean(
        val child_list: List<ChildListBean>?,
        val class_list: List<ClassListBean>?
) : IKeepProguard
