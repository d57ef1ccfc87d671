/*
 * Groups a mutable list of FileBean entries with an optional, nullable prefix string.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FileListBean(
    val prefix: String?,
    val list: MutableList<FileBean>
):IKeepProguard
