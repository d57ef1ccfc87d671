/*
 * Request fields for one word's path; word_path may be null, and wrong defaults to 0.
 */
package top.melmenix.dictation.models

data class UpdateHandwritePathParams(
    val uid: Int,
    val child_id: Int,
    val word: String,
    val word_path: CnDrawCharacter?,
    val wrong: Int = 0,
) : AESParams()
