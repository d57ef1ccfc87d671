/*
 * Holds a user id, a child id and a version number, extending AESParams.
 */
package top.melmenix.dictation.models

data class PronunScoreListParams(
        val uid: Int,
        val child_id: Int,
        val ver: Int
) : AESParams()
