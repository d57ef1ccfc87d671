package app.ads

/**
 * 广告响应数据
 */
data class AdResponse(
    // 广告提供商
    val provider: String,
    
    // 广告ID
    val adId: String,
    
    // 广告类型
    val adType: AdType,
    
    // 广告视图或数据
    val adView: Any? = null,
    
    // 广告内容 (如HTML或文本)
    val adContent: String? = null,
    
    // 广告URL (如视频URL)
    val adUrl: String? = null,
    
    // 广告标题
    val adTitle: String? = null,
    
    // 广告图片
    val adImage: String? = null,
    
    // 广告文本
    val adText: String? = null,
    
    // 广告点击链接
    val clickUrl: String? = null,
    
    // 广告展示链接 (用于跟踪展示)
    val impressionUrl: String? = null,
    
    // 广告价格
    val price: Double = 0.0,
    
    // 货币单位 (如USD, CNY)
    val currency: String = "CNY",
    
    // 广告过期时间
    val expireTime: Long = 0,
    
    // 广告错误信息
    val error: String? = null
)
