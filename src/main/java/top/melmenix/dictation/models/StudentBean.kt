package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

/**
 * @param uid - 家长id
 * @param child_id - 儿童id
 * @param child_bg_id - 儿童 背景图样式
 * @param child_img_url - 儿童 头像url
 * @param child_name - 儿童 昵称
 */
data class StudentBean(
    var teach_uid: Int,
    val uid: Int,
    val child_id: Int,
    val child_bg_id: Int,
    val child_img_url: String,
    val child_name: String,
    val cn_count: Int,
    val en_count: Int,

    @Expose
    var select: Boolean = false,
    // true: en ；false: cn
    @Expose
    var isEn: Boolean = false,
    @Expose
    var remindStatus: Int = 0,
) : HolderData {

    /**
     * Computed on every read instead of stored, so it stays out of equals, hashCode and copy;
     * HolderData picks the value for this instance.
     */
    override fun getItemType(): Int {
            return HolderData.DefaultImpls.getItemType(this)
    }

}
