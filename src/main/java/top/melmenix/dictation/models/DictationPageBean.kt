package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * <pre>
 * desc   : 主页数据
 * </pre>
 */
data class DictationPageBean(
    val uid: Int,
    val username: String?,
    val nickname: String?,
    val is_guest: Int,
    val role_id: Int,
    val role_name: String?,
    val img_url: String?,
    val phonenumber: String?,
    val email: String?,
    val bind_wx: Int,
    val child_list: MutableList<ChildListBean>?,
    val class_list: MutableList<ClassListBean>?,
    val vip_ts: Long,
    val en_vip_ts: Long,
    val unread_count: Int,
    val vip_sub: Int,
    val en_vip_sub: Int,
    val build_remain_times: Int,
    val download_remain_times: Int,
    val download_total_times: Int = 0,
    val dict_remain_times: Int,
    val pop_coupon_item: PopCouponBean?,
    val en_book_id: Int,
    val cn_id: Int,
    var en_haus_today: Int,
    var cn_haus_today: Int,
    val web_server_list: MutableList<String>?,
    val share_url: String?,
    val share_content: String?,
    val user_bg_id: Int,
    val show_open: Int,
    val show_cn: Int,
    val show_en: Int,
    val show_third: Int,
    val show_pop_coupon: Int,
    val free_word_count: Int,
    val cn_phone: Int,
    val co_pub: Int,
    val loc: String,
    var grade_list: MutableList<IdAndNameBean>?,
    var cn_book_list: MutableList<TextbookDetailData>?,
    var en_book_list: MutableList<TextbookDetailData>?,
) : IKeepProguard {
}
