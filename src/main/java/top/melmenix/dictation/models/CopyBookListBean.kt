/*
 * Wraps the list of CopyBookBean entries; the list itself is declared non-null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CopyBookListBean(
    val list: List<CopyBookBean>
) : IKeepProguard
