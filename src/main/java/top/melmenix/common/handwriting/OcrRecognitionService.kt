/*
 * Recognizes one handwritten character, either on the device with an ML Kit digital ink model or
 * by posting the drawing to a server, and reports candidate words through callbacks. Construction
 * runs initRecognizer, which chooses a Chinese or English model from langId. It checks whether the
 * model is already downloaded, downloads it if not, and only then creates the recognizer, so local
 * recognition reports the recognizer as not ready until those asynchronous steps finish. Both
 * server paths need setConfig first. They read strokes or an image from a HandwritingEngine on a
 * two-thread executor, sign the query with the shared key, and turn the newline-separated reply
 * into a word list.
 */
package top.melmenix.common.handwriting

import android.graphics.PointF
import android.util.Log
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.mlkit.common.MlKitException
import com.google.mlkit.common.model.DownloadConditions
import com.google.mlkit.common.model.RemoteModelManager
import com.google.mlkit.vision.digitalink.common.RecognitionCandidate
import com.google.mlkit.vision.digitalink.common.RecognitionResult
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognition
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModel
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognitionModelIdentifier
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizer
import com.google.mlkit.vision.digitalink.recognition.DigitalInkRecognizerOptions
import com.google.mlkit.vision.digitalink.recognition.Ink
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.HttpUrl.Companion.toHttpUrl
import top.melmenix.common.util.StringToHex
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * A langId of 1 selects the zh-Hani-CN model and keeps only single Chinese characters in local and
 * stroke results. Every other value selects the en-US model. A value of 2 also adds type=2 to
 * stroke requests and keeps stroke lines unfiltered.
 */
class OcrRecognitionService(val langId: Int = 1) {

    companion object {
        /**
         * This lives in the companion object, so every instance shares it. Each initRecognizer
         * call overwrites it, and all instances then log the tag set last.
         */
        private var modelTag = "zh-Hani-CN"
        private const val TAG = "visionText"
    }

    /**
     * Each value has its own weight in calculateTotalScore: 0.4 for SERVER_OCR and 0.6 for
     * ML_KIT_DIGITAL_INK.
     */
    enum class RecognitionAlgorithm {
        SERVER_OCR,          // 服务端识别
        ML_KIT_DIGITAL_INK   // 本地ML Kit识别
    }

    /**
     * timeoutMs is applied to both the connect timeout and the read timeout of the client built
     * for each request.
     */
    data class OcrConfig(
        val ocrUrl: String,        // OCR识别URL
        val uid: Long,                   // 用户ID
        val childId: Long,
        val location: String,            // 位置信息
        val ocrKey: String,                  // 签名密钥
        val timeoutMs: Int = 10000,      // 超时时间
        val imageQuality: Int = 80       // 图片压缩质量 (0-100)
    )

    /**
     * Every parameter has a default, so a no-argument constructor exists. Gson therefore keeps
     * wordList as an empty list when the reply JSON omits it, and the parsing code can append to
     * it.
     */
    data class OcrResult(
        val code: Int = 200,
        val msg: String = "",
        val wordList: ArrayList<String> = arrayListOf(),
        val result: String? = null
    )

    /**
     * runLocalDigitalInk calls onRecognitionStart before it converts any strokes. Its error calls
     * pass no index, so they arrive with index 0.
     */
    interface OcrCallback {
        fun onRecognitionSuccess(index: Int, result: OcrResult)
        fun onRecognitionError(error: String, index: Int = 0)
        fun onRecognitionStart()
    }

    /**
     * The index argument echoes the caller's flag. A missing config or a thrown exception gives
     * code 500 with a null result; otherwise code is whatever the server or parsing step returned.
     */
    interface OcrResultCallback {
        fun onOcrResult(index: Int, word: String, code: Int, result: OcrResult?)
    }

    // OCR配置
    private var baseConfig: OcrConfig? = null  // 基础串识别配置
    /**
     * Identical to baseConfig except for the URL, because setConfig always assigns both together.
     */
    private var strokeConfig: OcrConfig? = null // 笔顺串识别配置
    private val versionName = "6.3.1"
    /**
     * The server callbacks run on these executor threads. The local result callbacks run wherever
     * the ML Kit task listeners are delivered.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(2)

    // OCR识别器
    private var recognizer: DigitalInkRecognizer? = null
    private var modelIdentifier: DigitalInkRecognitionModelIdentifier? = null
    private var inkModel: DigitalInkRecognitionModel? = null
    /**
     * Both flags are set from asynchronous task listeners, so they can still be false just after
     * construction.
     */
    var modelDownloaded = false
    var recognizerCreated = false

    /**
     * The model check starts during construction, so a recognizer may exist shortly after the
     * object is created without any further call.
     */
    init {
        initRecognizer()
    }

    /**
     * Returns silently when no model has been built. That happens when initRecognizer failed
     * before assigning inkModel.
     */
    private fun createRecognizer() {
        val model = inkModel ?: return
        recognizer = DigitalInkRecognition.getClient(DigitalInkRecognizerOptions.builder(model).build())
        recognizerCreated = true
        Log.d(TAG, "识别器 $modelTag 创建成功")
    }

    /**
     * The conditions carry no network or charging requirements. On failure the error is only
     * logged and recognizer stays null until initRecognizer runs again.
     */
    private fun downloadModel() {
        val remoteModelManager = RemoteModelManager.getInstance()
        val conditions = DownloadConditions.Builder()
            .build()
        val model = inkModel ?: return
        remoteModelManager.download(model, conditions)
            .addOnSuccessListener {
                modelDownloaded = true
                Log.d(TAG, "模型 $modelTag 下载成功")
                createRecognizer()
            }
            .addOnFailureListener { e ->
                Log.e(TAG, "模型 $modelTag 下载失败", e)
            }
    }

    /**
     * Only the first code point is examined. The callers check length and non-emptiness first,
     * because an empty string would make codePointAt throw.
     */
    private fun isChineseCharacter(char: String): Boolean {
        val codePoint = char.codePointAt(0)
        // 中文汉字的Unicode范围（包含常用汉字和扩展汉字）
        return (codePoint in 0x4E00..0x9FFF) || // CJK Unified Ideographs
                ((codePoint in 0x3400..0x4DBF) || // CJK Extension A
                        (codePoint in 0x20000..0x2A6DF) || // CJK Extension B
                        (codePoint in 0x2A700..0x2B73F) || // CJK Extension C
                        (codePoint in 0x2B740..0x2B81F) || // CJK Extension D
                        (codePoint in 0x2B820..0x2CEAF) || // CJK Extension E
                        (codePoint in 0x2CEB0..0x2EBEF) || // CJK Extension F
                        (codePoint in 0x30000..0x3134F) || // CJK Extension G
                        (codePoint in 0xF900..0xFAFF) || // CJK Compatibility Ideographs
                        (codePoint in 0x2F800..0x2FA1F)) // CJK Compatibility Ideographs Supplement
    }

    /**
     * Must run before recognizeFromImageWithResult or recognizeFromStrokeWithResult; otherwise
     * those methods report code 500 at once. Calling it again replaces both configs.
     */
    fun setConfig(
        baseOcrUrl: String,
        strokeOcrUrl: String,
        uid: Long,
        childId: Long,
        location: String,
        ocrKey: String,
        timeoutMs: Int = 10000,
        imageQuality: Int = 80
    ) {
        this.baseConfig = OcrConfig(
            ocrUrl = baseOcrUrl,
            uid = uid,
            childId = childId,
            location = location,
            ocrKey = ocrKey,
            timeoutMs = timeoutMs,
            imageQuality = imageQuality
        )
        this.strokeConfig = OcrConfig(
            ocrUrl = strokeOcrUrl,
            uid = uid,
            childId = childId,
            location = location,
            ocrKey = ocrKey,
            timeoutMs = timeoutMs,
            imageQuality = imageQuality
        )
    }

    /**
     * The whole body is wrapped in try/catch, so conversion or listener-registration errors reach
     * the callback instead of killing the executor thread.
     */
    private fun runLocalDigitalInk(callback: OcrCallback, engine: HandwritingEngine, ord: Int, word: Int) {
        try {
            callback.onRecognitionStart()

            // 转换手写引擎数据到ML Kit Ink
            val ink = convertEngineToInk(engine)
            // A null here means convertEngineToInk caught an exception while reading the engine's
            // strokes.
            if (ink == null) {
                callback.onRecognitionError("无法获取手写笔画数据")
                return
            }

            // 进行墨水识别
            recognizer?.recognize(ink)
                ?.addOnSuccessListener { result ->
                    onLocalInkResult(callback, ord, word, result)
                }
                ?.addOnFailureListener { e ->
                    Log.e(TAG, "visionText 手写墨水识别失败", e)
                    // When recognizer is null, the safe-call chain yields null and the elvis
                    // branch below reports that the recognizer is not ready.
                    callback.onRecognitionError("识别失败: ${e.message}")
                }
                ?: callback.onRecognitionError("识别器未就绪")
        } catch (e: Exception) {
            Log.e(TAG, "visionText 手写墨水识别异常", e)
            callback.onRecognitionError("识别异常: ${e.message}")
        }
    }

    /**
     * ord is passed through as the success index; see the swap in recognizeWithLocalDigitalInk.
     */
    private fun onLocalInkResult(
        callback: OcrCallback,
        ord: Int,
        word: Int,
        result: RecognitionResult
    ) {
        Log.e(TAG, "visionText langId $langId ink result2: $result")
        // 处理识别结果
        val candidates = result.candidates
        // An empty candidate list is reported as an error rather than as a success with an empty
        // list.
        if (candidates.isEmpty()) {
            callback.onRecognitionError("未识别到任何文字")
            return
        }
        val wordList = arrayListOf<String>()
        candidates.forEachIndexed { index, candidate ->
            Log.e(TAG, "visionText langId $langId recognize index $index ${candidate.text} ${candidate.score} rc $candidate")
        }
        // For langId 1, candidates are kept only if they are single Chinese characters and fewer
        // than six have been collected. Because one candidate can add two entries, the list can
        // reach seven. Example with word 9 and candidates 老, 考, a: 老 adds 耇 and then 老, 考 is added
        // alone since 耇 is already present, and "a" is dropped, giving [耇, 老, 考].
        candidates.forEachIndexed { index, candidate ->
            if (langId == 1) {
                if (candidate.text.length == 1 && isChineseCharacter(candidate.text) && wordList.size < 6) {
                    // 臜 is inserted just before 臢, so both forms appear in the list.
                    if (candidate.text == "臢") {
                        wordList.add("臜")
                    } else if (word == 9 && !wordList.contains("耇") && listOf("者","老","考","耆").contains(candidate.text)){
                        // The contains check ensures 耇 is added only once, however many of the
                        // four listed characters appear.
                        wordList.add("耇")
                    }
                    wordList.add(candidate.text)
                }
            } else {
                if (wordList.size < 6) {
                    wordList.add(candidate.text)
                }
            }
        }
        // Code 200 marks success here, matching the success code of server replies.
        callback.onRecognitionSuccess(
            ord,
            OcrResult(200, "手写墨水识别成功", wordList)
        )
    }

    /**
     * Returns immediately. Conversion and the recognize call happen on the executor, and the
     * callbacks fire later.
     */
    fun recognizeWithLocalDigitalInk(engine: HandwritingEngine, ord: Int, word: Int, ocrWord: String, callback: OcrCallback) {
        executor.execute {
            // The engine passes the stroke count as ord and the word index as word. Swapped here,
            // success reports the word index as errors do, and the 耇 mapping tests the stroke
            // count (耇 has 9 strokes).
            runLocalDigitalInk(callback, engine, word, ord)
        }
    }

    /**
     * flag is only echoed back to resultCallback. baseConfig is checked here before any work is
     * queued and checked again inside performImgOcrRecognition.
     */
    fun recognizeFromImageWithResult(engine: HandwritingEngine, ocrWord: String, index: Long, hid: Long = 0, flag: Int, resultCallback: OcrResultCallback) {
        if (baseConfig == null) {
            resultCallback.onOcrResult(flag, ocrWord, 500, null)
            return
        }
        executor.execute {
            try {
                // The PNG is produced on the executor thread from the engine's current drawing.
                val imageData = engine.generateCompressedPng(100)
                val result = performImgOcrRecognition(imageData, ocrWord, index, hid)
                resultCallback.onOcrResult(flag, ocrWord, result.code, result)
            } catch (e: Exception) {
                Log.e(TAG, "OCR识别失败", e)
                resultCallback.onOcrResult(flag, ocrWord, 500, null)
            }
        }
    }

    /**
     * The null test is made on strokeConfig even for langId 1, which then switches to baseConfig.
     * The `!!` holds because setConfig sets both configs together.
     */
    fun recognizeFromStrokeWithResult(engine: HandwritingEngine, ocrWord: String, index: Long, hid: Long = 0, flag: Int, resultCallback: OcrResultCallback) {
        var config = strokeConfig
        if (config == null) {
            resultCallback.onOcrResult(flag, ocrWord, 500, null)
            return
        }
        if (langId == 1) {
            // For Chinese, stroke data goes to the base URL, not the stroke URL.
            config = baseConfig!!
        }
        executor.execute {
            try {
                // If conversion fails, this returns empty bytes, and those are still posted and
                // signed.
                val strokeData = convertEngineToJSON(engine)
                val result = performStrokeOcrRecognition(config!!, strokeData, ocrWord, index, hid)
                resultCallback.onOcrResult(flag, ocrWord, result.code, result)
            } catch (e: Exception) {
                Log.e(TAG, "OCR识别失败", e)
                resultCallback.onOcrResult(flag, ocrWord, 500, null)
            }
        }
    }

    /**
     * Each engine line becomes one ML Kit stroke with its sample coordinates copied. Every point
     * gets timestamp 0, so the recognizer sees point order but no timing.
     */
    fun convertEngineToInk(engine: HandwritingEngine): Ink? {
        return try {
            val inkBuilder = Ink.builder()
            val strokes = engine.document.lines

            for (stroke in strokes) {
                val strokeBuilder = Ink.Stroke.builder()
                val samples = stroke.samples

                for (sample in samples) {
                    // The timestamp argument is 0L.
                    val point = Ink.Point.create(
                        sample.x,
                        sample.y,
                        0L // 时间戳设为0
                    )
                    strokeBuilder.addPoint(point)
                }

                inkBuilder.addStroke(strokeBuilder.build())
            }

            inkBuilder.build()
        } catch (e: Exception) {
            Log.e(TAG, "转换手写引擎数据到ML Kit Ink失败", e)
            null
        }
    }

    /**
     * Produces JSON shaped like {"strokes":[[{"x":1.0,"y":2.0},...],...]}, with one inner array
     * per engine line, because Gson serializes PointF's x and y fields.
     */
    fun convertEngineToJSON(engine: HandwritingEngine): ByteArray {
        return try {
            val jsonBuilder = Stroke(arrayListOf())
            val strokes = engine.document.lines
            for (stroke in strokes) {
                val points = arrayListOf<PointF>()
                val samples = stroke.samples
                for (sample in samples) {
                    points.add(PointF(sample.x, sample.y))
                }
                jsonBuilder.strokes.add(points)
            }
            // Kotlin's toByteArray encodes as UTF-8 by default.
            Gson().toJson(jsonBuilder).toByteArray()
        } catch (e: Exception) {
            Log.e(TAG, "转换手写引擎数据到 JSON 失败", e)
            "".toByteArray()
        }
    }

    /**
     * Public and callable again, for example after a failed download. Only MlKitException is
     * caught here, and errors inside the task listeners are only logged.
     */
    fun initRecognizer() {
        Log.e(TAG, "initRecognizer langId $langId")
        try {
            // This shared tag is set before the identifier lookup, so later log lines name this
            // model.
            modelTag = if (langId == 1) "zh-Hani-CN" else "en-US"
            modelIdentifier = DigitalInkRecognitionModelIdentifier.fromLanguageTag(modelTag)
                ?: throw MlKitException("不支持的语言模型: $modelTag", 14)

            inkModel = DigitalInkRecognitionModel.builder(modelIdentifier!!).build()
            val remoteModelManager = RemoteModelManager.getInstance()

            // The check is asynchronous. A success either downloads the model, whose success then
            // creates the recognizer, or creates the recognizer directly.
            remoteModelManager.isModelDownloaded(inkModel!!)
                .addOnSuccessListener { isDownloaded ->
                    modelDownloaded = isDownloaded
                    Log.e(TAG, "initRecognizer modelDownloaded $modelTag")
                    if (!isDownloaded) {
                        downloadModel()
                    } else {
                        createRecognizer()
                    }
                }
                .addOnFailureListener { e ->
                    Log.e(TAG, "模型 $modelTag 检查失败", e)
                }
        } catch (e: MlKitException) {
            Log.e(TAG, "初始化识别器 $modelTag 失败", e)
        }
    }

    /**
     * Runs synchronously on the calling executor thread and builds a new client for each call.
     * IOExceptions from execute propagate to recognizeFromStrokeWithResult, which reports them as
     * code 500.
     */
    private fun performStrokeOcrRecognition(config: OcrConfig, data: ByteArray, word: String, index: Long, hid: Long): OcrResult {
        val client = OkHttpClient.Builder()
            .connectTimeout(config.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(config.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .build()

        // The body is exactly the bytes from convertEngineToJSON, and s2 is computed over those
        // same bytes.
        val requestBody = data.toRequestBody("application/json".toMediaType())

        val urlBuilder = config.ocrUrl.toHttpUrl().newBuilder()
        urlBuilder.addQueryParameter("uid", config.uid.toString())
        urlBuilder.addQueryParameter("cid", config.childId.toString())
        urlBuilder.addQueryParameter("ord", index.toString())
        urlBuilder.addQueryParameter("w", word)
        urlBuilder.addQueryParameter("loc", config.location)
        urlBuilder.addQueryParameter("ver", versionName)
        // Only langId 2 sends type; every other language sends no type parameter at all.
        if (langId == 2) {
            urlBuilder.addQueryParameter("type", "2")
        }
        // ts is in whole seconds and appears both in the query and in the signed string.
        val ts = (System.currentTimeMillis() / 1000).toString()
        urlBuilder.addQueryParameter("ts", ts)
        urlBuilder.addQueryParameter("hid", hid.toString())
        // Only uid, cid, ord, ts and hid are signed; w, loc, ver and type are not. Example: uid 5,
        // cid 7, index 3, ts 100, hid 0 give "uid=5&cid=7&ord=3&ts=100&hid=0" with the key text
        // appended directly after it.
        val sign = "uid=${config.uid}&cid=${config.childId}&ord=${index}&ts=${ts}&hid=${hid}${config.ocrKey}"
        val sign1 = StringToHex.calcFingerPrint(sign.toByteArray())
        urlBuilder.addQueryParameter("s", sign1)
        val keyData = config.ocrKey.toByteArray()
        // s2 is the fingerprint of OcrManager's concat of the body bytes and the key bytes.
        val combinedData = with(OcrManager) { data.concat(keyData) }
        val signData = StringToHex.calcFingerPrint(combinedData)
        urlBuilder.addQueryParameter("s2", signData)
        val urlBuilderString = urlBuilder.build()
        Log.d(TAG, "StrokeOcr URL: ${urlBuilderString}")
        val request = Request.Builder()
            .url(urlBuilderString)
            .post(requestBody)
            .build()
        val response = client.newCall(request).execute()
        // bytes() consumes the body on the success path, while the failure path closes the
        // response explicitly.
        if (response.isSuccessful) {
            val bodyData = response.body?.bytes()
            try {
                val resultStr = String(bodyData ?: ByteArray(0))
                Log.d(TAG, "resultStr: $resultStr")
                val result = Gson().fromJson(resultStr, OcrResult::class.java)
                // Example for langId 1 with a result of " 人\n入\nab\n": the trimmed lines 人 and 入
                // are added, "ab" is dropped because it has two characters, and blank lines are
                // skipped.
                result.result?.split("\n")?.forEach {
                    if (it.trim().isNotEmpty()) {
                        if (langId == 2) {
                            if (result.wordList.size < 6) {
                                result.wordList.add(it.trim())
                            }
                        } else {
                            if (it.trim().length == 1 && isChineseCharacter(it.trim()) && result.wordList.size < 6 ) {
                                result.wordList.add(it.trim())
                            }
                        }
                    }
                }
                return result
            } catch (e: Exception) {
                Log.d(TAG, "performStrokeOcrRecognition: ${e.message}")
                // A reply that is not valid JSON becomes code 400 with the HTTP status message.
                return OcrResult(code = 400, msg = response.message)
            }
        } else {
            response.close()
            return OcrResult(code = response.code, msg = response.message)
        }
    }

    /**
     * Uses baseConfig and the same signing scheme as the stroke path, but sends a PNG to a fixed
     * endpoint. Gson errors are not caught here; the caller reports them as 500.
     */
    private fun performImgOcrRecognition(imageData: ByteArray, word: String, index: Long, hid: Long): OcrResult {
        val baseConfig = baseConfig
        checkNotNull(baseConfig) { "OCR配置未设置" }
        // 创建HTTP客户端
        val client = OkHttpClient.Builder()
            .connectTimeout(baseConfig.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .readTimeout(baseConfig.timeoutMs.toLong(), TimeUnit.MILLISECONDS)
            .build()

        // 准备请求体
        val requestBody = imageData.toRequestBody("image/png".toMediaType())

        // 构建请求URL
        val urlBuilder = "https://ocr2.service.example/ocr".toHttpUrl().newBuilder()
        // The query parameters mirror performStrokeOcrRecognition, but there is never a type
        // parameter.
        urlBuilder.addQueryParameter("uid", baseConfig.uid.toString())
        urlBuilder.addQueryParameter("cid", baseConfig.childId.toString())
        urlBuilder.addQueryParameter("ord", index.toString())
        urlBuilder.addQueryParameter("w", word)
        urlBuilder.addQueryParameter("loc", baseConfig.location)
        urlBuilder.addQueryParameter("ver", versionName)
        val ts = (System.currentTimeMillis() / 1000).toString()
        urlBuilder.addQueryParameter("ts", ts)
        urlBuilder.addQueryParameter("hid", hid.toString())
        val sign = "uid=${baseConfig.uid}&cid=${baseConfig.childId}&ord=${index}&ts=${ts}&hid=${hid}${baseConfig.ocrKey}"
        val sign1 = StringToHex.calcFingerPrint(sign.toByteArray())
        urlBuilder.addQueryParameter("s", sign1)
        val keyData = baseConfig.ocrKey.toByteArray()
        val combinedData = with(OcrManager) { imageData.concat(keyData) }
        val signData = StringToHex.calcFingerPrint(combinedData)
        urlBuilder.addQueryParameter("s2", signData)
        val urlBuilderString = urlBuilder.build()
        Log.d(TAG, "OCR识别URL: ${urlBuilderString}")
        // 创建请求
        val request = Request.Builder()
            .url(urlBuilderString)
            .post(requestBody)
            .build()

        // 执行请求
        val response = client.newCall(request).execute()

        if (response.isSuccessful) {
            val bodyData = response.body?.bytes()
            val resultStr = String(bodyData ?: ByteArray(0))
            val jsonObject = Gson().fromJson(resultStr, OcrResult::class.java)
            // Unlike the stroke path, every non-blank trimmed line is added, with no count limit
            // and no Chinese-character filter.
            jsonObject.result?.split("\n")?.forEach {
                if (it.trim().isNotEmpty()) {
                    jsonObject.wordList.add(it.trim())
                }
            }
            return jsonObject
        } else {
            response.close()
            return OcrResult(code = response.code, msg = response.message)
        }
    }

    /**
     * Compares characters position by position and divides by the expected length. Example: "abc"
     * against "abd" gives 2 of 3 matching, so 66 after truncation.
     */
    private fun calculateCharacterScore(recognized: String, expected: String): Int {
        if (recognized.isEmpty() || expected.isEmpty()) return 0

        val recognizedChars = recognized.trim().toCharArray()
        val expectedChars = expected.trim().toCharArray()

        var correctCount = 0
        for (i in 0 until minOf(recognizedChars.size, expectedChars.size)) {
            if (recognizedChars[i] == expectedChars[i]) correctCount++
        }

        val accuracy = if (expectedChars.isNotEmpty()) {
            correctCount.toFloat() / expectedChars.size
        } else 0f

        // Whitespace-only input passes the emptiness check but trims to nothing, so it ends here
        // with 0.
        return (accuracy * 100).toInt()
    }

    /**
     * Each weighted score is truncated separately before summing. Example: server 90 and ML Kit 80
     * give 36 + 48 = 84.
     */
    private fun calculateTotalScore(details: List<RecognitionDetail>, expected: String): Int {
        if (details.isEmpty()) return 0

        var totalScore = 0

        details.forEach { detail ->
            val weight = when (detail.algorithm) {
                RecognitionAlgorithm.SERVER_OCR -> 0.4f
                RecognitionAlgorithm.ML_KIT_DIGITAL_INK -> 0.6f
            }
            // Truncation toward zero means 0.4 × 99 contributes 39, not 39.6.
            totalScore += (detail.score * weight).toInt()
        }

        return totalScore
    }

    /**
     * Ranks each detail by score × 0.7 plus confidence × 100 × 0.3. Example: score 80 with
     * confidence 0.9 gives 56 + 27 = 83. maxByOrNull returns the first of any tied entries.
     */
    private fun findBestMatch(details: List<RecognitionDetail>, expected: String): RecognitionDetail? {
        if (details.isEmpty()) return null

        // 优先选择综合评分最高的
        return details.maxByOrNull { detail ->
            (detail.score * 0.7f + detail.confidence * 100 * 0.3f)
        }
    }

    private fun processResult(result: RecognitionResult): List<RecognitionCandidate>? {
        val candidates = result.candidates
        if (candidates.isEmpty()) return null

        // With no score, candidates get rank-based estimates. For three candidates, indexes 0, 1
        // and 2 get 0.95, 0.80 and 0.65.
        val size = candidates.size
        return candidates.mapIndexed { index, candidate ->
            // 没有分数时按排名估算
            val score = candidate.score ?: (0.95f - index.toFloat() / size * 0.45f)
            RecognitionCandidate(candidate.text, score)
        }
    }

    /**
     * After shutdown, tasks already queued still run, but new recognize calls are rejected by the
     * executor with RejectedExecutionException.
     */
    fun release() {
        executor.shutdown()
        recognizer?.close()
    }

    /**
     * Root object of the JSON that convertEngineToJSON posts, with one point list per engine line.
     */
    data class Stroke(
        @SerializedName("strokes")
        val strokes: ArrayList<ArrayList<PointF>>
    )

    /**
     * findBestMatch multiplies confidence by 100 and uses score as it is, so the two are combined
     * on the same hundred-point scale.
     */
    data class RecognitionDetail(
        val text: String,
        val confidence: Float,
        val score: Int,
        val algorithm: RecognitionAlgorithm,
        val processingTime: Long
    )
}
