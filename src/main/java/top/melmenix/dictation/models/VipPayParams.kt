package top.melmenix.dictation.models

// 支付
data class VipPayParams(
    val uid: Int,
    val child_id: Int,
    val id: Int?,
    val coupon_id: Int?,
    val activity_id: Int?,
    val type_id: Int
) : AESParams()
