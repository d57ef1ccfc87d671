package top.melmenix.dictation.models

/**
 * Describe: 注册设备到服务端(用来接收消息通知)
 */
data class RegisterDeviceParams(
    val app_version: String,
    val device_model: String,
    val system_version: String,
    val token: String,
    val token_type: Int = 3,
) : AESParams()
