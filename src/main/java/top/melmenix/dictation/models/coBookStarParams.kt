/*
 * Request carrying an integer star for a co book whose id may be null.
 */
package top.melmenix.dictation.models

data class coBookStarParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val co_book_id: Int?,
    val star: Int,
) : AESParams()
