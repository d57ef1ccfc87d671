/*
 * Request parameters pairing an id with uid and child_id, extending AESParams.
 */
package top.melmenix.dictation.models

data class HelpVideoReadParams (
    val id: Int,
    val uid: Int,
    val child_id: Int
):AESParams()
