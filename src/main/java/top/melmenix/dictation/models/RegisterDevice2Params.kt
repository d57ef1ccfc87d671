package top.melmenix.dictation.models

/**
 * Describe: 注册设备到服务端(用来接收消息通知)
 */
data class RegisterDevice2Params(
    val uid: Int,
    val child_id: Int,
    val app_version: String,
    val device_model: String,
    val system_version: String,
    val token: String,
    val platform: Int,
    val jpush_regid: String,
    val brand: String,
    val is_on: Int,
    val float_on: Int,//是否授权顶部悬浮窗
    val timezone: String,
    val timezone_offset: Int,
) : AESParams()
