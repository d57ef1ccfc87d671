/*
 * Holds only the parent folder id and inherits everything else from AESParams.
 */
package top.melmenix.dictation.models

data class FileListParams(
    // 父级id（0：为所有文件的父级id）
    val parent_id: Int
):AESParams()
