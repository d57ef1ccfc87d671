package top.melmenix.dictation.models

/**
 * 帮助视频item
 */
data class VideoHelpItem(
    val id: Int,
    val title: String,
    val title_tips: String,
    var url: String,
    val url2: String,
    var isHide: Int = 0,
    var ts: Int,
    val headpage: Int
)
