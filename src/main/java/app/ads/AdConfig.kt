package app.ads

/**
 * 广告配置
 */
data class AdConfig(
    /**
     * 广告商配置列表
     */
    val providers: List<ProviderConfig>,
    
    /**
     * 默认广告类型
     */
    val defaultAdType: AdType = AdType.BANNER,
    
    /**
     * 默认广告尺寸
     */
    val defaultAdSize: AdSize = AdSize.BANNER,
    
    /**
     * 广告加载超时时间
     */
    val timeout: Long = 5000L,
    
    /**
     * 重试次数
     */
    val retryCount: Int = 2
)
