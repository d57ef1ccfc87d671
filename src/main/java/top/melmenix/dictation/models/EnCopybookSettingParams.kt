/*
 * Bundles copybook setting request fields as AESParams; nullable ids may be omitted, and title and
 * pdf_data can be reassigned after construction.
 */
package top.melmenix.dictation.models

data class EnCopybookSettingParams(
        val press_id: Int?,
        val en_book_id: Int?,
        val uid: Int,
        val child_id: Int?,
        val class_id: Int?,
        val tpl_id: Int,
        var title: String,
        val line_style: Int,
        val color_line: Int,
        val color_line3: Int,
        val color_word: Int,
        var pdf_data: EnPdfData?,
) : AESParams()
