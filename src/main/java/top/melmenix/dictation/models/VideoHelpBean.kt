package top.melmenix.dictation.models

/**
 * 帮助视频数据
 */
data class VideoHelpBean(var ver: Int, val list: ArrayList<VideoHelpItem> = arrayListOf())
