package app.ads

/**
 * 广告提供商配置
 */
data class ProviderConfig(
    val name: String,                // 提供商名称
    val weight: Int,                 // 优先级权重
    val enabled: Boolean,            // 是否启用
    val config: Map<String, Any>     // 提供商特定配置
)
