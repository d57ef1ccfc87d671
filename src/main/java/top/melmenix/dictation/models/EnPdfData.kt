/*
 * Carries a title and unit list alongside AESParams' inherited members.
 */
package top.melmenix.dictation.models

data class EnPdfData(
    var title: String,
    val unit_list: ArrayList<EnUnit>,
) : AESParams() {
}
