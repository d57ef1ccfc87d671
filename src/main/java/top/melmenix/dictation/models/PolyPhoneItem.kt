/*
 * Word entry holding PolyPhoneItem0 groups and tips, passing its id to Copybook2SelectWordItem.
 */
package top.melmenix.dictation.models

data class PolyPhoneItem(
    val id: Int,
    var word: String?,
    var list: List<PolyPhoneItem0>?,
    val tips: String?
) : Copybook2SelectWordItem(id)
