/*
 * Pairs two nullable beans in one page model, and either may be absent.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DictationPageModel(
    val dictationPageBean: DictationPageBean?,
    val childClassListBean: ChildClassListBean?
) : IKeepProguard
