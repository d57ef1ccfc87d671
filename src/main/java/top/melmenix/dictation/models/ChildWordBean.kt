/*
 * Pairs two nullable ChildWordBean1 values; implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ChildWordBean(
    val words2: ChildWordBean1?,
    val words3: ChildWordBean1?
) : IKeepProguard
