package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

/**
 * # GetPlanDetailBean
 * @param prefix 正音默写prefix为 CN,无注音为 CNZ
 */
data class GetPlanDetailBean (
    val prefix: String?,  //单元prefix：正音默写prefix为 CN,无注音为 CNZ
    val id: Int,//计划id
    val is_en: Int,//0 中文 1 英文
    val plan_type: Int,  //计划类型 1 同步,2 专项,3 听力计划,4 课外书六要点 ,5中文系统理解力 ,6 阅读理解计划 ,7 积累计划,8 ,9背诵专项,
    val type_id  : Int? = 0,
    val press_id : Int? = 0,  //出版社
    val book_id : Int? = 0, //书id

    val title  : String ="",  //标题名
    val short_title  : String = "",  //短标题
    var img_url  : String = "",  //头像
    var img_url2 : String = "", //计划背景图片
    var remind_ts: Int = 0,
    val plan_count: Int = 0,  //该计划总单元量
    val finish_count  : Int = 0,  //已完成数量

    val day_count  : Int = 0,  //天数
    val total_days: Int = 0,  //总天数
    val day_index : Int = 0,

    val cn_units : ArrayList<CnUnitItem2>?,
    val en_units : ArrayList<EnUnitItem2>?,
    val passage_units : ArrayList<PassagePlanItem>?,

    val review_days  : ArrayList<Int>?, //复习日
    val haus_list  : ArrayList<PlanHausDay>?
    ): HolderData {
    /**
     * Item type comes only from HolderData's getItemType(), never from plan_type or is_en, so every plan shares one
     * item type whichever unit list is filled. The lists, review_days and haus_list have no
     * defaults and may be null.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
