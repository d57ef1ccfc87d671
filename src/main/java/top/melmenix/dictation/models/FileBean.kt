package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Flags are Ints, not Booleans, with 1 meaning yes; is_unread and unread_count are var so read
 * state can be updated in place.
 */
data class FileBean(
    val file_count: Int,
    val id: Int,
    // 是否是文件夹 1是文件夹 0不是
    val is_folder: Int,
    // 拥有者
    val owner_name: String?,
    // 展示的文件名字
    val title: String?,
    // 时间戳 展示的时候单位是都是s
    val ts_expire: Int,
    // 取oss图片真实地址
    val url: String?,
    //未读课件红点提示0:已读，1：未读
    var is_unread: Int?,
    //未读总数统计
    var unread_count: Int?,
    // 是否开通或拥有该vip文件夹 0:未拥有，1：拥有
    val is_vip: Int?,
    // 是否每日必背课件（课内） 0:否，1：是
    val is_star: Int?,
    // 文件扩展名（包含.）如：.jpg
    val ext: String?
): HolderData
