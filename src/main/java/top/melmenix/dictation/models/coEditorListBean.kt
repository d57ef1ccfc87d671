/*
 * Response wrapping a CoEditorItem list in editor_list, which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coEditorListBean(
    val editor_list: List<CoEditorItem>?,
) : IKeepProguard
