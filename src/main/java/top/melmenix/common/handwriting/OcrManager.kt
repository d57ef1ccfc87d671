package top.melmenix.common.handwriting

object OcrManager {
    private var cnService: OcrRecognitionService? = null
    private var enService: OcrRecognitionService? = null

    /**
     * 拼接字节
     * */
    fun ByteArray.concat(other: ByteArray): ByteArray {
        // The result holds this array followed by other; sizes 3 and 2 give 5 bytes, with other
        // starting at index 3.
        val result = ByteArray(this.size + other.size)
        System.arraycopy(this, 0, result, 0, this.size)
        System.arraycopy(other, 0, result, this.size, other.size)
        return result
    }

    /**
     * 获取识别服务
     *
     * @param lang
     * 文字识别语言类型
     *
     * 默认 中文
     **/
    fun getService(lang: Int = 1): OcrRecognitionService {
        // Lang 1 gets its own instance. Every other lang shares one instance, built with whichever
        // non-1 lang asks first.
        return if (lang == 1) {
            if (cnService == null) {
                cnService = OcrRecognitionService()
            }
            cnService!!
        } else {
            if (enService == null) {
                enService = OcrRecognitionService(lang)
            }
            enService!!
        }

    }

    /**
     * 初始化识别服务
     *
     * @param baseOcrUrl
     * 基础文字识别地址
     *
     *
     * @param strokeOcrUrl
     * 轮廓笔画识别地址
     *
     *
     * @param timeout1
     * 模板识别超时时间
     *
     * @param timeout2
     * 轮廓识别超时时间
     *
     * @param location
     * 文字识别区域 格式 x,y,width,height
     *
     * @param ocrKey
     * 基础文字识别密钥
     *
     * @param compressSize
     * 文字识别压缩尺寸，默认 1500
     *
     * @param compressQuality
     * 文字识别压缩比例，默认 80
     *
     * @param lang
     * 文字识别语言类型
     * 默认 中文
     **/
    fun initialize(
        baseOcrUrl: String,
        strokeOcrUrl: String,
        timeout1: Long,
        timeout2: Long,
        location: String,
        ocrKey: String,
        compressSize: Int = 1500,
        compressQuality: Int = 80,
        lang: Int = 1
    ) {
        // The service is created here if absent; calling again overwrites the config on the same
        // instance.
        val vService = getService(lang)
        vService.setConfig(
            baseOcrUrl,
            strokeOcrUrl,
            timeout1,
            timeout2,
            location,
            ocrKey,
            compressSize,
            compressQuality
        )
    }

    /**
     * After this, getService builds fresh instances without config, so initialize must run again.
     */
    fun release() {
        cnService?.release()
        cnService = null
        enService?.release()
        enService = null
    }

}
