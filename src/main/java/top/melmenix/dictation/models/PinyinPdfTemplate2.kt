/*
 * Holds a fixed title plus reassignable, nullable lists of PyCheckItem, PolyPhoneItem,
 * ShapeWordItem, ToneWordItem and XieHouYuItem.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class PinyinPdfTemplate2(
    val title: String,
    var py_checks: List<PyCheckItem>?,
    var poly_words: List<PolyPhoneItem>?,
    var shape_words: List<ShapeWordItem>?,
    var tone_words: List<ToneWordItem>?,
    var xhy: List<XieHouYuItem>?,
) : IKeepProguard
