/*
 * Holds version-check request parameters: a user id, a child id and the current version.
 */
package top.melmenix.dictation.models

data class CheckVersionParams(
        val uid: Int,
        val child_id: Int,
        val version: Int
) : AESParams()
