/*
 * Request fields for adding free dictation times, inheriting from AESParams.
 */
package top.melmenix.dictation.models

data class FreeDictTimesParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val add_times: Int,
    val ts: Int,
) : AESParams()
