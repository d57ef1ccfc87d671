/*
 * Request parameters holding a type id and a nullable parent id, extending AESParams.
 */
package top.melmenix.dictation.models

data class HelpParams(
    val type_id: Int,
    val parent_id: Int?
) : AESParams()
