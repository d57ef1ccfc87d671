/*
 * Matches PinyinPdfTemplate2 field for field, except it carries PolyPhoneBlock lists in place of
 * PolyPhoneItem lists.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class PinyinPdfTemplate3(
    val title: String,
    var py_checks: List<PyCheckItem>?,
    var poly_blocks: List<PolyPhoneBlock>?,
    var shape_words: List<ShapeWordItem>?,
    var tone_words: List<ToneWordItem>?,
    var xhy: List<XieHouYuItem>?,
) : IKeepProguard
