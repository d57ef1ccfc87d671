/*
 * Carries Int flags choosing which query and membership entries appear, plus free_word_count.
 */
package top.melmenix.dictation.models

data class ShowQueryBean(
    val show_open: Int, //  是否显示开通会员入口
    val show_cn: Int,  // 是否显示中->个
    val show_en: Int,   // 是否显示英->个
    val show_third: Int, // 	是否显示第三方查询入口
    val show_pop_coupon: Int,
    val free_word_count: Int, //免费查询次数
)
