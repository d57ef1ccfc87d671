/*
 * Request carrying a uid, a child_id and a syllable_list, which may be null.
 */
package top.melmenix.dictation.models

data class UploadEnSyllablesParams(
    val uid: Int,
    val child_id: Int,
    val syllable_list: List<SyllablItem>?,
) : AESParams()
