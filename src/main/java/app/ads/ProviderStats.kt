package app.ads

/**
 * 提供商统计
 */
data class ProviderStats(
    val name: String,                // 提供商名称
    val weight: Int,                 // 优先级权重
    val available: Boolean           // 是否可用
)
