/*
 * Records touch strokes as sampled points, renders them to a canvas or bitmap, replays them, and
 * starts handwriting recognition once the pen pauses. Each touch sequence builds a stroke through
 * distance-and-time sampling. On lift, the stroke is committed to the document, and a main-looper
 * countdown (or an immediate call) starts both the local ink recognizer and the stroke-based
 * recognizer. The two recognizers report back through the public callbacks. All drawing paths
 * share one Paint and a per-stroke Path cache. Every change to a stroke's samples must remove that
 * stroke's cache entry, so its path is rebuilt on the next draw.
 */
package top.melmenix.common.handwriting

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.MotionEvent
import android.view.View
import top.melmenix.common.util.BitmapCompressorUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.math.max

class HandwritingEngine(
    val langId: Int = 1,
    var currentColorHex: String = "#000000",
    var currentStrokeWidthPx: Int = 12,
    var pressureWeight: Float = 0.7f
) {
    /** 文档 */
    val document = HandwritingDocument()

    /**
     * Uptime at ACTION_DOWN, used to compute how long the latest stroke took when it is committed.
     */
    private var touchDownMill = 0L
    /**
     * ordId, hwId and curWordIndex are set together through setOcrParams and passed to each
     * recognition call; curWordIndex is also what an ink-recognition error reports back.
     */
    var ordId = 0L
    var hwId = 0L
    var curWordIndex = 0

    /** 当前笔迹 */
    private var currentStroke: Stroke? = null

    /** 笔迹 path 缓存 */
    private val pathCache = HashMap<Stroke, Path>()

    /**
     * A duration above zero arms the countdown after each stroke, zero recognizes at once on lift,
     * and a negative value starts neither.
     */
    var countdownDurationMs: Long = 600
    var countdownGranularityMs: Long = 50
    private var isCountdownActive = false
    private var countdownHandler: Handler? = null
    private var countdownRunnable: Runnable? = null

    // 手写完成倒计时（600ms后自动完成）
    var onCountdownProgress: ((Int, Int) -> Unit)? = null // (已过毫秒, 总毫秒)
    /**
     * Called on the main looper right after performRecognition, once the countdown reaches
     * countdownDurationMs.
     */
    var onCountdownFinished: (() -> Unit)? = null

    // 识别结果事件
    var onInkRecognized: ((Int, String, List<String>?, Int) -> Unit)? = null
    /**
     * Receives the stroke recognizer's word, status code and result for both success and failure
     * statuses.
     */
    var onOcrResult: ((String, Int, OcrRecognitionService.OcrResult?) -> Unit)? = null

    /**
     * Target word handed to both recognizers and echoed back in their callbacks.
     */
    var ocrWord = ""
    /**
     * Controls whether undoLastStroke re-runs recognition on the strokes that remain.
     */
    var isUndoOcr = true

    /**
     * Resolved once from langId at construction, so changing the language needs a new engine.
     */
    private val ocrService = OcrManager.getService(langId)

    // 画笔
    private val paintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Round caps and joins let the straight segments from buildSimplePath look continuous at
        // each sample.
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
        color = hexToInt(currentColorHex)
        strokeWidth = currentStrokeWidthPx.toFloat()
    }

    /** 当前总笔迹数 */
    val strokeCount: Int get() = document.lines.size

    /**
     * 设置画笔
     * @param colorHex 笔迹颜色
     * @param w 笔迹宽度(px)
     * @param undoOcr 是否UNDO自动发起识别
     */
    fun setPen(colorHex: String, w: Int, undoOcr: Boolean? = true) {
        // Only new strokes pick up this colour and width, because StrokeMeta copies them at
        // ACTION_DOWN; committed strokes keep their own.
        currentColorHex = colorHex
        currentStrokeWidthPx = w
        paintStroke.color = hexToInt(colorHex)
        paintStroke.strokeWidth = w.toFloat()
        // A null undoOcr leaves isUndoOcr as it was, so callers can change only the pen.
        undoOcr?.let { isUndoOcr = it }
    }

    /**
     * Values are stored as given and read on the next recognition; a default hwId or curWordIndex
     * overwrites any earlier value with 0.
     */
    fun setOcrParams(word: String, ordId: Long, hwId: Long = 0L, curWordIndex: Int = 0) {
        Log.e(
            "visionText",
            "ocrWord: $word ordId: $ordId hwId $hwId curWordIndex $curWordIndex"
        )
        this.ocrWord = word
        this.ordId = ordId
        this.hwId = hwId
        this.curWordIndex = curWordIndex
    }

    fun setBrushStyle(newStyle: BrushStyle) {
        // Stored on the document and serialized with it; the draw methods take their own style
        // argument instead.
        document.style = newStyle
    }

    // 采样控制参数：后台等间距采样
    var minDistancePx: Float = 1.8f        // 可调更小更密；更大更稀
    /**
     * Time fallback in shouldKeep: a point closer than minDistancePx is still kept once this many
     * milliseconds have passed since the last kept point.
     */
    var minIntervalMs: Long = 8L           // 相邻点最小时间间隔（毫秒）
    /**
     * When true, the batched points MotionEvent carries between frames are sampled too, not just
     * the event's latest position.
     */
    var collectHistorical: Boolean = true  // 是否采样历史点（尽量不丢）

    // 记录最近一次保留点，用于“按距离优先、时间兜底”
    data class LastKeep(var x: Float, var y: Float, var t: Long)

    /**
     * Last kept point of the stroke in progress; it is reset at every down, up and cancel so the
     * first point of each stroke is always kept.
     */
    private var lastKeepPerStroke: LastKeep? = null


    private var sessionStartWall: Long = 0L

    /** 清空文档 */
    fun clear() {
        // Clears strokes and cached paths and stops any pending countdown; document width, height
        // and style are left unchanged.
        document.lines.clear()
        pathCache.clear()
        currentStroke = null
        sessionStartWall = 0L
        lastKeepPerStroke = null
        stopCountdown()
    }

    /** 设置文档坐标宽高（JSON 坐标的基准画布宽高） */
    fun setDocumentWidth(width: Int, height: Int) {
        document.width = width
        document.height = height
    }

    /** 触摸事件处理。返回 true 表示已处理 */
    fun onTouch(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Uptime is used here because MotionEvent times are on the same clock.
                touchDownMill = SystemClock.uptimeMillis()
                lastKeepPerStroke = null
                currentStroke = Stroke(
                    StrokeMeta(colorHex = currentColorHex, width = currentStrokeWidthPx)
                )
                // The down point is always kept because lastKeepPerStroke was just cleared.
                addFromEventLimited(currentStroke!!, ev)
                pathCache.remove(currentStroke)
                // A new stroke cancels the pending countdown, so recognition waits until the pen
                // has been idle for the full duration after the last lift.
                stopCountdown()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                currentStroke?.let { stroke ->
                    addFromEventLimited(stroke, ev)
                    pathCache.remove(stroke) // 强制增量重构当前笔 path
                }
                return true
            }

            // Cancel is treated like lift, so an interrupted stroke is still committed and
            // recognized.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentStroke?.let { stroke ->
                    addFromEventLimited(stroke, ev)
                    document.lines.add(stroke)
                    pathCache.remove(stroke)
                    val costTime = SystemClock.uptimeMillis() - touchDownMill
                    // document.mill holds only the duration of the most recent stroke, not a
                    // running total.
                    document.mill = costTime
                    if (countdownDurationMs > 0) startCountdown()
                    else if (countdownDurationMs == 0L) performRecognition()
                }
                currentStroke = null
                lastKeepPerStroke = null
                return true
            }
        }

        // Reached only for action types other than the four handled above, such as extra-pointer
        // events.
        Log.e("visionText", " toJson1 ${toJson()}")

        return false
    }

    /** 带限频采样的添加点 */
    private fun addFromEventLimited(stroke: Stroke, ev: MotionEvent) {
        // 1) 历史点采样
        if (collectHistorical) {
            // Historical entries are older than the event's current position, so adding them first
            // keeps the samples in time order.
            val hs = ev.historySize
            for (i in 0 until hs) {
                val x = ev.getHistoricalX(i)
                val y = ev.getHistoricalY(i)
                val t = ev.getHistoricalEventTime(i)
                // Non-positive pressure is treated as 1, then clamped to 0.1..1.25; a reading of
                // 2.0 is stored as 1.25.
                val p = (ev.getHistoricalPressure(i).takeIf { it > 0f } ?: 1f)
                    .coerceIn(0.1f, 1.25f)
                addPointIfNeeded(stroke, x, y, t, p)
            }
        }
        // 2) 当前采样点
        val p = (ev.pressure.takeIf { it > 0f } ?: 1f).coerceIn(0.1f, 1.25f)
        addPointIfNeeded(stroke, ev.x, ev.y, ev.eventTime, p)
    }

    private fun addPointIfNeeded(stroke: Stroke, x: Float, y: Float, t: Long, p: Float) {
        if (!shouldKeep(x, y, t)) return
        // Pressure is stored on the sample, but buildSimplePath draws only x and y.
        stroke.add(PenSample(x, y, p))
        val last = lastKeepPerStroke
        if (last == null) lastKeepPerStroke = LastKeep(x, y, t)
        else {
            last.x = x; last.y = y; last.t = t
        }
    }

    /**
     * With the default minDistancePx of 1.8 the squared threshold is 3.24. A move of (1, 1) has a
     * squared distance of 2, so that point is kept only if at least minIntervalMs (8 ms) have
     * passed since the last kept point.
     */
    private fun shouldKeep(x: Float, y: Float, t: Long): Boolean {
        val last = lastKeepPerStroke ?: return true
        val dx = x - last.x
        val dy = y - last.y
        if (dx * dx + dy * dy >= minDistancePx * minDistancePx) return true
        return (t - last.t) >= minIntervalMs
    }

    /**
     * Scales the width already mapped to output pixels; for example, a 12 px stroke at scale 0.5
     * becomes 6, and CalligraphyStrong draws it at 7.2.
     */
    private fun applyStyleToPaint(style: BrushStyle, baseWidthPx: Int) {
        val factor = when (style) {
            BrushStyle.CalligraphyStrong -> 1.20f
            BrushStyle.CalligraphySoft -> 1.10f
            BrushStyle.Default -> 1.0f
        }
        paintStroke.strokeWidth = baseWidthPx * factor
    }

    // ================= JSON =================
    fun toJson(): String = HandwritingJson.toJson(document)
    /**
     * Replaces the strokes and copies pressureWeight, style and width; height and mill from the
     * JSON are not applied.
     */
    fun loadFromJson(json: String) {
        clear()
        val doc = HandwritingJson.fromJson(json)
        document.lines.addAll(doc.lines)
        document.pressureWeight = doc.pressureWeight
        document.style = doc.style
        document.width = doc.width
    }

    // ================= Render helpers =================
    data class Transform(val scale: Float, val translateX: Float, val translateY: Float)

    /** 把原始坐标(traslate 后再 scale) 映射为 Path */
    private fun transformed(path: Path, t: Transform): Path {
        /**
         * Post-translate then post-scale maps each point to ((x + translateX) * scale, (y +
         * translateY) * scale), so translateX and translateY are in stroke coordinates, not output
         * pixels.
         */
        val m = Matrix()
        m.postTranslate(t.translateX, t.translateY)
        m.postScale(t.scale, t.scale)
        val dst = Path()
        path.transform(m, dst)
        return dst
    }

    /** 正方形画布渲染（居中 + 等比缩放）*/
    private fun computeSquareTransform(surfaceSize: Int): Transform {
        var minX = Float.POSITIVE_INFINITY
        var minY = Float.POSITIVE_INFINITY
        var maxX = Float.NEGATIVE_INFINITY
        var maxY = Float.NEGATIVE_INFINITY

        fun consider(x: Float, y: Float) {
            if (x < minX) minX = x
            if (x > maxX) maxX = x
            if (y < minY) minY = y
            if (y > maxY) maxY = y
        }

        document.lines.forEach { l -> l.samples.forEach { consider(it.x, it.y) } }
        currentStroke?.samples?.forEach { consider(it.x, it.y) }

        // With no samples, the bounds stay infinite, so a surface-sized box is used instead, which
        // gives scale 1 and no offset.
        if (minX.isInfinite() || minX.isNaN()) {
            minX = 0f; minY = 0f; maxX = surfaceSize.toFloat(); maxY = surfaceSize.toFloat()
        }

        // The 1 px floor keeps a single dot or a perfectly straight line from dividing by zero in
        // the scale.
        val w = (maxX - minX).coerceAtLeast(1f)
        val h = (maxY - minY).coerceAtLeast(1f)
        val scale = surfaceSize.toFloat() / maxOf(w, h)

        val contentW = w * scale
        val contentH = h * scale
        val dx = (surfaceSize - contentW) * 0.5f
        val dy = (surfaceSize - contentH) * 0.5f

        val tx = -minX + dx / scale
        val ty = -minY + dy / scale

        return Transform(scale, tx, ty)
    }

    /** 以 document.width 为基准按宽度定比例，不做平移；宽度无效时退回包围框变换 */
    private fun computeJsonWidthTransform(surfaceSize: Int): Transform {
        val baseW = document.width
        if (baseW <= 0) return computeSquareTransform(surfaceSize)
        val scale = surfaceSize.toFloat() / baseW
        return Transform(scale, 0f, 0f)
    }

    /**
     * @param useJsonWidth true 表示使用 JSON 宽度作为基准，false 表示使用最小包围框
     */
    fun draw(canvas: Canvas, surfaceSize: Int, style: BrushStyle, useJsonWidth: Boolean = false) {
        // Every call recomputes the transform from all samples, so with the bounding-box mode the
        // drawing rescales as the stroke in progress grows.
        val t = if (useJsonWidth) computeJsonWidthTransform(surfaceSize)
        else computeSquareTransform(surfaceSize)

        for (s in document.lines) {
            paintStroke.color = hexToInt(s.meta.colorHex)
            // Each stroke's width is scaled with the content and truncated to Int before the style
            // factor is applied.
            applyStyleToPaint(style, (s.meta.width * t.scale).toInt())
            // Paths are cached in stroke coordinates and transformed into a new Path on each draw,
            // so a cached path is valid at any scale.
            val path = pathCache.getOrPut(s) { buildSimplePath(s) }
            canvas.drawPath(transformed(path, t), paintStroke)
        }
        currentStroke?.let {
            paintStroke.color = hexToInt(it.meta.colorHex)
            applyStyleToPaint(style, (it.meta.width * t.scale).toInt())
            // The stroke in progress is rebuilt on every draw and never cached, because its
            // samples keep changing.
            val path = buildSimplePath(it)
            canvas.drawPath(transformed(path, t), paintStroke)
        }
    }

    /** 实时绘制（用原始坐标 Path，不做正方形变换） */
    fun drawRealtime(canvas: Canvas) {
        for (s in document.lines) {
            paintStroke.color = hexToInt(s.meta.colorHex)
            paintStroke.strokeWidth = s.meta.width.toFloat()
            val path = pathCache.getOrPut(s) { buildSimplePath(s) }
            canvas.drawPath(path, paintStroke)
        }
        currentStroke?.let {
            paintStroke.color = hexToInt(it.meta.colorHex)
            paintStroke.strokeWidth = it.meta.width.toFloat()
            canvas.drawPath(buildSimplePath(it), paintStroke)
        }
    }

    /** 简单线段 Path */
    private fun buildSimplePath(stroke: Stroke): Path {
        // A stroke with one sample yields only a moveTo, which draws nothing.
        val p = Path()
        if (stroke.samples.isEmpty()) return p
        p.moveTo(stroke.samples.first().x, stroke.samples.first().y)
        for (i in 1 until stroke.samples.size) {
            val pt = stroke.samples[i]
            p.lineTo(pt.x, pt.y)
        }
        return p
    }

    // ================= PNG 生成 =================
    fun generateCompressedPng(
        size: Int,
        style: BrushStyle = BrushStyle.Default,
        quality: Int = 80
    ): ByteArray {
        // Renders in JSON-width mode and always encodes lossless PNG at 100.
        val bmp = generatePngBitmap(size, style, true)
        val baos = ByteArrayOutputStream()
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos)
        bmp.recycle()
        return baos.toByteArray()
    }

    /**
     * 生成透明背景 PNG。
     * useJsonWidth=true -> 以 JSON width 为基准按宽度缩放；false -> 最小包围框等比适配。
     */
    fun generatePngBitmap(
        size: Int,
        style: BrushStyle = BrushStyle.Default,
        useJsonWidth: Boolean = false
    ): Bitmap {
        // The bitmap is size by size and owned by the caller, who is responsible for recycling it.
        val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        // CLEAR mode zeroes every pixel, so the strokes sit on a transparent background.
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        val t = if (useJsonWidth) computeJsonWidthTransform(size)
        else computeSquareTransform(size)
        for (s in document.lines) {
            paintStroke.color = hexToInt(s.meta.colorHex)
            applyStyleToPaint(style, (s.meta.width * t.scale).toInt())
            val path = pathCache.getOrPut(s) { buildSimplePath(s) }
            c.drawPath(transformed(path, t), paintStroke)
        }
        currentStroke?.let {
            paintStroke.color = hexToInt(it.meta.colorHex)
            applyStyleToPaint(style, (it.meta.width * t.scale).toInt())
            val path = buildSimplePath(it)
            c.drawPath(transformed(path, t), paintStroke)
        }
        return bmp
    }

    /** 回放（采样视图逐步绘制，保持原始坐标） */
    fun replayAbsolute(
        view: View,
        size: Int,
        style: BrushStyle,
        speed: Float = 1f,
        onFinished: (() -> Unit)? = null
    ) {
        // A JSON round trip gives copies that clear() cannot empty, since clear() wipes the live
        // document before the strokes are rebuilt.
        val copy = HandwritingJson.fromJson(HandwritingJson.toJson(document))
        if (copy.lines.isEmpty()) {
            onFinished?.invoke(); return
        }
        clear()
        document.width = copy.width
        document.pressureWeight = copy.pressureWeight
        document.mill = copy.mill

        // A non-positive speed skips animation and also avoids dividing by zero or a negative
        // number below.
        if (speed <= 0f) {
            // 不回放，直接收录全部采样点
            copy.lines.forEach { line ->
                val nl =
                    Stroke(StrokeMeta(colorHex = line.meta.colorHex, width = line.meta.width)).apply {
                        mill = line.mill
                        samples.addAll(line.samples)
                    }
                document.lines.add(nl)
                pathCache.remove(nl)
            }
            document.mill = copy.mill
            view.invalidate()
            onFinished?.invoke()
            return
        }

        var totalMs = 0L

        val startWall = SystemClock.uptimeMillis()
        for (line in copy.lines) {
            // Each stroke's recorded duration is floored at 100 ms, divided by speed and floored
            // again. For example, 400 ms at speed 2 replays in 200 ms, and 60 ms at speed 4 still
            // takes 100 ms.
            val scaledDur = (line.mill.coerceAtLeast(100L) / speed).toLong().coerceAtLeast(100L)
            // Strokes replay in parallel from startWall, so the replay lasts as long as the
            // longest scaledDur.
            totalMs = maxOf(totalMs, scaledDur)
            val dstStroke =
                Stroke(StrokeMeta(colorHex = line.meta.colorHex, width = line.meta.width)).apply {
                    mill = line.mill // 回放时记录采样后的毫秒数
                }
            // An empty target stroke is added now, so strokes keep their original order while the
            // runners fill them in.
            document.lines.add(dstStroke)
            pathCache.remove(dstStroke)

            // 同一时间片内逐步推进该笔画的点位
            val startPointDelayed = 100L
            // Every runner measures elapsed time from the shared startWall, so after the 100 ms
            // start delay a stroke may already show part of its points.
            view.postDelayed(
                ReplayRunner(
                    startWall,
                    scaledDur,
                    line,
                    dstStroke,
                    this,
                    view
                ), startPointDelayed
            )
        }
        // onFinished is timed from the longest scaled stroke plus one frame, not from the runners
        // actually finishing.
        view.postDelayed({
            onFinished?.invoke()
        }, totalMs + 16L)
    }

    fun saveImageToCache(context: Context, surfaceSize: Int, imgFileName: String): String {
        val childFile = File(context.cacheDir, "c_img")
        if (!childFile.exists()) childFile.mkdirs()
        val imgFile = File(childFile, imgFileName)
        // Uses the bounding-box fit, so the saved image is cropped to the ink and centred.
        val bitmap = generatePngBitmap(surfaceSize)
        Log.e("visionText", "imgFile $imgFile $bitmap")
        try { // 打开文件输出流（不追加，覆盖原有内容）

            FileOutputStream(imgFile).use { outputStream ->
                // 写入图片字节数据

                outputStream.write(BitmapCompressorUtils.bitmapToByteArray(bitmap))
            }
        } catch (e: IOException) {
            Log.e("visionText", "imgFile $e")

            e.printStackTrace()
            // On a write failure the partial file is deleted and an empty string is returned
            // instead of a path.
            imgFile.delete()
            bitmap.recycle()
            return ""
        }

        // The bitmap is recycled once it has been written.
        bitmap.recycle()

        return imgFile.path
    }

    // ================= 撤销 =================
    fun undoLastStroke(): Int {
        // Removes only the most recently committed stroke; a stroke still being drawn is not in
        // document.lines.
        if (document.lines.isNotEmpty()) {
            val removed = document.lines.removeAt(document.lines.size - 1)
            pathCache.remove(removed)
            stopCountdown()
            // Recognition re-runs only while strokes remain, so undoing the last one reports
            // nothing to the callbacks.
            if (document.lines.isNotEmpty() && isUndoOcr) {
                performRecognition()
            }
        }

        // Returns the number of strokes left, which is 0 when there was nothing to undo.
        return document.lines.size
    }


    fun setCountdownParams(
        durationMs: Long = 600,
        granularityMs: Long = 50
    ) {
        countdownDurationMs = durationMs
        // The 10 ms floor applies only here; assigning countdownGranularityMs directly bypasses
        // it.
        countdownGranularityMs = granularityMs.coerceAtLeast(10)
    }

    /**
     * With 600 ms and a 50 ms step, progress is reported 12 times (0 to 550 ms). The twelfth tick,
     * about 600 ms after lift, runs recognition and then onCountdownFinished.
     */
    private fun startCountdown() {
        stopCountdown()
        countdownHandler = Handler(Looper.getMainLooper())
        var elapsed = 0L

        countdownRunnable = object : Runnable {
            override fun run() {
                // Guards against a tick that was already queued before stopCountdown ran.
                if (!isCountdownActive) return
                onCountdownProgress?.invoke(elapsed.toInt(), countdownDurationMs.toInt())
                elapsed += countdownGranularityMs
                if (elapsed >= countdownDurationMs) {
                    performRecognition()
                    onCountdownFinished?.invoke()
                    isCountdownActive = false
                } else {
                    countdownHandler?.postDelayed(this, countdownGranularityMs)
                }
            }
        }
        isCountdownActive = true
        countdownHandler?.postDelayed(countdownRunnable!!, countdownGranularityMs)
    }

    fun stopCountdown() {
        // Removing the queued runnable is what stops a countdown that is already running; clearing
        // the flag alone would rely on the guard above.
        countdownRunnable?.let { countdownHandler?.removeCallbacks(it) }
        countdownHandler = null
        countdownRunnable = null
        isCountdownActive = false
    }

    /**
     * Both branches call the same method, so every call starts ink recognition (when available)
     * and then stroke-based recognition.
     */
    fun performRecognition() {
        if (langId == 1) {
            performInkRecognition()
        } else {
            performInkRecognition()
        }

        performBaseWebRecognition()
    }

    private fun performInkRecognition() {
        Log.e(
            "visionText",
            " modelDownloaded ${ocrService.modelDownloaded} recognizerCreated ${ocrService.recognizerCreated}"
        )
        // When the local recognizer has not been created, nothing is requested and onInkRecognized
        // is not called for this attempt.
        if (ocrService.recognizerCreated) {
            ocrService.recognizeWithLocalDigitalInk(
                this,
                document.lines.size,
                curWordIndex,
                ocrWord,
                object : OcrRecognitionService.OcrCallback {
                    override fun onRecognitionStart() {
                        Log.e("visionText", " performInkRecognition onStart")
                    }

                    override fun onRecognitionSuccess(
                        index: Int,
                        result: OcrRecognitionService.OcrResult
                    ) {
                        Log.e("visionText", " onRecognitionSuccess result $result")
                        // document.lines.size is read when the result arrives, so it counts any
                        // strokes added since the request.
                        onInkRecognized?.invoke(index, ocrWord, result.wordList, document.lines.size)
                    }

                    override fun onRecognitionError(error: String, code: Int) {
                        Log.e("visionText", " onRecognitionError $error $code")
                        // On error the stored curWordIndex and an empty list are reported, so
                        // listeners always receive a non-null list from this path.
                        onInkRecognized?.invoke(curWordIndex, ocrWord, emptyList(), document.lines.size)
                    }

                })
        }
    }

    private fun performBaseWebRecognition() {
        ocrService.recognizeFromStrokeWithResult(
            this, ocrWord, ordId, hwId, curWordIndex, object : OcrRecognitionService.OcrResultCallback {
                override fun onOcrResult(
                    curIndex: Int,
                    ocrWord: String,
                    type: Int,
                    result: OcrRecognitionService.OcrResult?
                ) {
                    Log.e(
                        "visionText",
                        "performBaseWebRecognition onOcrResult w $ocrWord, statusCode $type, resultJson $result"
                    )
                    // Status 200 or 1 with a non-null result counts as success; both branches
                    // forward the same arguments, and only the log differs.
                    if ((type == 200 || type == 1) && result != null) {
                        onOcrResult?.invoke(ocrWord, type, result)
                    } else {
                        Log.e("visionText", "OCR服务识别失败: $type")
                        onOcrResult?.invoke(ocrWord, type, result)
                    }
                }
            })
    }

    // ================= ReplayRunner =================
    private class ReplayRunner(
        private val startWall: Long,
        private val scaledDur: Long,
        private val src: Stroke,
        private val dst: Stroke,
        private val engine: HandwritingEngine,
        private val view: View
    ) : Runnable {
        /**
         * Index of the next source sample to copy; it only grows, so each sample is appended
         * exactly once.
         */
        private var pos = 0
        override fun run() {
            val t = (SystemClock.uptimeMillis() - startWall).coerceAtLeast(0)
            val targetRatio = (t.toFloat() / scaledDur.toFloat()).coerceIn(0f, 1f)
            // At least two points are shown from the first frame. For example, 30 samples at 100
            // of 200 ms give a ratio of 0.5, which shows 15 points.
            val targetCount = max(2, (src.samples.size * targetRatio).toInt())
            while (pos < targetCount && pos < src.samples.size) {
                dst.add(src.samples[pos++])
            }
            // The destination stroke's samples just changed, so its cached path is dropped and
            // rebuilt on the next draw.
            engine.pathCache.remove(dst)
            view.invalidate()
            // Re-posts roughly once per 16 ms frame until the ratio reaches 1.
            if (targetRatio < 1f) view.postDelayed(this, 16L)
            else { // 结束
                // Appends any samples the ratio truncation skipped, so the replayed stroke ends
                // with every source point.
                while (pos < src.samples.size) {
                    dst.add(src.samples[pos++])
                }
                engine.pathCache.remove(dst)
                view.invalidate()
            }
        }
    }
}
