/*
 * Parameters carrying a single area_id, which may be null, extending AESParams.
 */
package top.melmenix.dictation.models

data class SchoolParams(
    val area_id: Int?
) : AESParams()
