/*
 * Bundles user, child, type and version values as Int fields, extending AESParams.
 */
package top.melmenix.dictation.models

data class DictListParams(
        val uid: Int,
        val child_id: Int,
        val type_id: Int,
        val ver: Int,
        val is_huawei: Int
) : AESParams()
