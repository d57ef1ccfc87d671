/*
 * Bundles uid, child_id and is_en into a subclass of AESParams.
 */
package top.melmenix.dictation.models

data class GoalListParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int
) : AESParams()
