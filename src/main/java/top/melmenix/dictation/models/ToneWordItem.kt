package top.melmenix.dictation.models

/**
 * @Description: 声调选择
 */
data class ToneWordItem(
    var id: Int,
    var py: String?,
    var pinyin: String?,
    var tone_words: List<ToneWordItem0>?
) : Copybook2SelectWordItem(id)
