/*
 * Request fields for a user, a child and a wid list, built on AESParams. type_id defaults to 1.
 */
package top.melmenix.dictation.models

data class DubTipsParams(
    val uid: Int,
    val child_id: Int,
    val wid_list: List<Int>,
    val type_id: Int = 1
) : AESParams()
