/*
 * Runs a handwriting dictation session over the words in writeModel. For each word the learner
 * hears its audio, picks a character and writes it on a square pad, and handwriting recognition
 * decides whether the writing matches that character. wordIndex selects the word and charIndex
 * selects the character within it; loadWord rebuilds practiceWords and the character strips, and
 * only moveWord, findHandWord and the seek bar change these two indexes. Recognition results come
 * either straight from the engine or through the event bus, and both paths end in onOcrResult,
 * which uploads the strokes, plays a sound and advances when the answer is right. Stroke-order
 * data is read from a per-character JSON cache or fetched over HTTP and returned to the main
 * thread as a CnSvgEvent. The first word loads only after the writing pad has been measured and
 * made square.
 */
package top.melmenix.dictation.views.cn_handwrite

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.media.SoundPool
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.aries.ui.view.radius.RadiusTextView
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.IOUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.views.roaming.dictionary.isJson
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnHandwriteDictationBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnHandPracticeWord
import top.melmenix.dictation.models.CnHandwriteModel
import top.melmenix.dictation.models.CnPracticeWord
import top.melmenix.dictation.models.CnSentenceModel
import top.melmenix.dictation.models.CnSvgEvent
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordSentence
import top.melmenix.dictation.models.HomeworkDictationRateModel
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.UpdateHandwritePathBean
import top.melmenix.dictation.models.UpdateHandwritePathParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnDictationPreviewActivity
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import app.media.DownloadCacheManager
import app.network.getApi
import app.ads.ADLoad
import dictation.ui.PaintSettingPopup
import app.storage.SpConstants
import imageloader.UrlUtils2
import kotlin.math.min

/**
 * Holds the whole session as plain fields. writeModel is read almost everywhere through safe
 * calls, so a missing model leaves totalWords at zero and most steps do nothing.
 */
class CnHandwriteDictationActivity : SimpleActivity() {

    /**
     * Side length in pixels of the square writing area, set once in the global layout listener.
     */
    private var gridSize = 0

    /**
     * Gate for onOcrResult. It becomes true once a result is handled, and it stays true until the
     * countdown finishes or the manual recognize button clears it.
     */
    private var isRecognized = false

    /**
     * Count of writeModel.words. It is the upper bound for wordIndex and also the seek bar
     * maximum.
     */
    private var totalWords = 0
    /**
     * Code point count of the current word, computed in loadWord so that a charIndex past the end
     * makes loadWord return early.
     */
    private var wordLength = 0
    /**
     * Index into writeModel.words of the word being dictated; it runs from 0 to totalWords - 1.
     */
    private var wordIndex = 0
    /**
     * Pending 0-based word index while the seek bar is being dragged; wordIndex takes this value
     * only when the drag stops.
     */
    private var seekProgress = 0

    /**当前写字的字索引*/
    private var charIndex = 0

    /**
     * The word entry loaded by loadWord; it supplies audio URLs, pinyin, images, the writable
     * positions m, the explanation and the notes.
     */
    private var curWordItem: CnWordItem2? = null
    /**
     * The selected entry in practiceWords. Its text is the recognition target, and its first code
     * point names the cache files for strokes and drawings.
     */
    private var curWord: CnPracticeWord? = null

    /**
     * All three adapters are given the same practiceWords list. wordsMediumAdapter serves type7
     * homework; wordsAdapter and wordsBigAdapter serve every other type, and loadWord decides
     * which of those two is visible.
     */
    private var wordsAdapter: BaseAdapter? = null
    private var wordsBigAdapter: BaseAdapter? = null
    private var wordsMediumAdapter: BaseAdapter? = null

    /**
     * Plays the short success and fail sounds after grading; the ids are loaded in initData and
     * the pool is released in onDestroy.
     */
    private lateinit var soundPool: SoundPool
    private var successSoundId: Int = 0
    private var failSoundId: Int = 0

    /**
     * The homework being dictated. hasVoice and type7 change which characters are writable, which
     * strip is used and what the preview receives.
     */
    @ArgName
    private var writeModel: CnHandwriteModel? = null

    /**
     * Lists the current word's explanation and its masked notes.
     */
    private lateinit var rvAdapter: BaseAdapter

    private lateinit var binding: ActCnHandwriteDictationBinding

    /**
     * Inflates the layout through view binding and keeps the binding for all later view access.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCnHandwriteDictationBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Both are created in initView. cacheManager maps audio URLs to files under cacheDir/audio
     * before playback.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * Sets up repetition and the playback listener. Only a failed item reaches the user, as a
     * bottom tip; the other callbacks only log.
     */
    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onFinished() {
                this.logE("visionText onPlaylistComplete")
            }

            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long
            ) {
                this.logE(
                    "visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs"
                )
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                this.logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onItemError(index: Int) {
                this.logE("visionText onLoadFailed $index")
                // A failed audio item is reported to the user instead of failing silently.
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }

        })
    }

    /**
     * Current pen choice as a thickness level and a color level. initView replaces it from
     * SpConstants, and the settings popup replaces it again later.
     */
    private var paintSetting = PaintSetting(1, 1, true)
    private val colors: ArrayList<Int> = ArrayList()
    private val thicknesses: ArrayList<Float> = ArrayList()


    //region ocr识别
    private val handwritingEngine = HandwritingEngine()

    /**
     * Wires the engine before any touch can arrive: OCR endpoints and ids from
     * DictationApplication, the result callbacks, the countdown, the sampling settings, the touch
     * listener and finally the link between the pad view and the engine. The callbacks write to
     * binding, so binding must exist before this runs.
     */
    private fun initOcr() {
        // 初始化配置
        OcrManager.initialize(
            DictationApplication.baseOcrUrl,
            DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(),
            DictationApplication.childId.toLong(),
            DictationApplication.location,
            DictationApplication.ocrKey
        )

        // 设置OCR结果回调
        handwritingEngine.onOcrResult = { word, code, result ->
            if (result != null) {
                // Network results travel over the event bus, so they reach onOcrResult through
                // processMessageEvent on the main thread. A null result is dropped here.
                EventBusHelper.post(OcrResultEvent(word, result.wordList, code, result.msg))
            }
        }

        // 设置倒计时回调
        handwritingEngine.setCountdownParams(600L, 50L)
        // The bar maximum matches the first countdown parameter, so the progress values from
        // onCountdownProgress land on the bar unchanged.
        binding.ocrProgress.max = 600
        handwritingEngine.onCountdownProgress = { progress, _ ->
            binding.ocrProgress.progress = progress
        }
        // When the countdown ends, the gate reopens and the current drawing is saved under the
        // character's code point. For example, 一 is code point 19968 and is saved as 19968.json,
        // the same name loadWord gives to CnPracticeWord.path, so the refreshed strip cell can
        // show the drawing. The fallback 一 is used only when there is no current word.
        handwritingEngine.onCountdownFinished = {
            isRecognized = false
            val word = curWord?.w ?: "一"
            val ordId = word.codePointAt(0)
            val fileName = "${ordId}.json"
            val json = handwritingEngine.toJson()
            CacheFile.saveLinesToCache(baseContext, json, DictationApplication.childId, fileName)

            Log.d("visionText", "onCountdownFinished isRecognized $isRecognized curWord $curWord")
            (if (writeModel?.type7 == true) wordsMediumAdapter else wordsAdapter)?.notifyItemChanged(charIndex)
        }

        // Ink results call onOcrResult directly with code 1, which onOcrResult accepts as success
        // alongside 200, and with an empty message.
        handwritingEngine.onInkRecognized = { index, word, wList, strokeSize ->
            Log.d("visionText", "onInkRecognized index $index w $word $wList, strokeSize:$strokeSize")
            onOcrResult(word, wList.orEmpty(), "", 1)
        }

        //region 采样
        // 调整采样参数
        handwritingEngine.apply { minDistancePx = 2.5f; minIntervalMs = 10L; collectHistorical = false }
        //endregion

        // 设置触摸监听（委托给引擎处理）
        binding.handwritingView.setOnTouchListener { v, event ->
            // 在触摸事件开始时，请求父视图不要拦截触摸事件
            // 这样手指滑动时父视图不会响应滚动
            v.parent?.requestDisallowInterceptTouchEvent(true)

            // The engine reports whether the event changed the drawing. Only then is a redraw
            // scheduled for the next animation frame, and the same boolean is returned as the
            // listener's consumed flag.
            val redraw = handwritingEngine.onTouch(event)
            if (redraw)
                binding.handwritingView.postInvalidateOnAnimation()

            // 在触摸事件结束时，恢复父视图的拦截权限
            if (event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL) {
                // Hands scroll interception back to the parent once the finger lifts or the
                // gesture is cancelled, so the page can scroll again.
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }

            redraw
        }

        // 关联画板引擎
        binding.handwritingView.setEngine(handwritingEngine)
    }
    //endregion

    /**
     * OCR结果回调
     * */
    private fun onOcrResult(w: String, list: List<String>, msg: String?, code: Int) {
        // Empty candidate lists are dropped before the gate is checked, so they never use up the
        // one result the gate lets through.
        if (list.isEmpty()) {
            logE("visionText onRecorgnizeWordList is Empty")
            return
        }

        // Only the first result after a reset is graded. Later results are ignored until
        // isRecognized is cleared again, whether they come from the event path or from the engine
        // callback.
        if (!isRecognized) {
            isRecognized = true
            binding.ocringLayout.setGone(false)

            logE("visionText ocrResult,  onOcrResult:${code} msg:${msg}")

            // Codes other than 200 and 1 are shown as an error, and the drawing is cleared.
            // isRecognized stays true, so nothing more is graded until the next reset.
            if (code != 200 && code != 1) {
                binding.tips2Text.text = "错误：${code} ${msg}"
                binding.strokeOrderView.setGone(false)
                clearHandwriting()
                return
            }

            binding.tips2Text.text = "请在此区域手写答案\n每次一个汉字"

            // 1 表示写错，识别结果中包含当前字则为 0
            var wrong = 1
            // The answer is correct if any trimmed candidate equals the target. Example: target 山
            // with list ["出", " 山"]: index 0 does not match, index 1 trims to 山, so wrong becomes
            // 0. The break only ends the scan early when the top candidate already matches.
            for (index in 0 until list.size) {
                if (w == list[index].trim()) {
                    wrong = 0
                    if (index == 0) break
                }
            }

            logD("visionText update_handwrite_path wrong $wrong $list curWord $curWord w $w")


            // The engine's stroke JSON is parsed into CnDrawCharacter and uploaded with the wrong
            // flag. The reply is only logged, and the subscription is tied to this activity
            // through removeOnDestroy.
            val json = handwritingEngine.toJson()
            val path = Gson().fromJson(json, CnDrawCharacter::class.java)

            getApi()
                .updateHandwritePath(
                    UpdateHandwritePathParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        w,
                        path,
                        wrong
                    )
                )
                .subscribe({
                    val bean = it.data as UpdateHandwritePathBean?
                    if (bean != null) {
                        logE("visionText update_handwrite_path back $bean")
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)

            // Records the character as right or wrong in DictationApplication, then redraws the
            // strip cell at charIndex.
            DictationApplication.markWord(w, wrong == 1)
            (if (writeModel?.type7 == true) wordsMediumAdapter else wordsAdapter)?.notifyItemChanged(charIndex)

            binding.ocrProgress.progress = 1
            binding.strokeOrderView.setGone(false)
            binding.sampleText.setGone(false)
            // A correct answer plays the success sound and calls moveWord(true), which clears the
            // pad and points OCR at the next character. A wrong answer plays the fail sound and
            // stays on the same character so the learner can write it again.
            if (wrong == 0) {
                playSound(successSoundId)
                moveWord(true)
                return
            }
            playSound(failSoundId)
            (if (writeModel?.type7 == true) wordsMediumAdapter else wordsAdapter)?.notifyItemChanged(charIndex)
            return
        }
    }

    /**
     * Empties the engine's strokes and redraws the pad. It also sets the hint text through
     * setGone, and the tips button reverses that after calling this.
     */
    private fun clearHandwriting() {
        handwritingEngine.clear()
        binding.handwritingView.postInvalidate()
        binding.tips2Text.setGone(true)
    }

    /**
     * Finds stroke-order data for curWord. It first looks in the JSON cache named by code point;
     * on a miss it looks up the character in writeModel.strokes.paths and fetches it. The ordId
     * query parameter matches the reply to its character, because curWord may have changed by the
     * time the reply arrives.
     */
    private fun loadStroke(show: Boolean = false) {
        val ordId = curWord?.w?.codePointAt(0)
        val fileName = "${ordId}.json"

        val curJson = CacheFile.loadJsonFromCache(baseContext, fileName)
        if (curJson.isEmpty()) {
            val wPath = writeModel?.strokes?.paths?.firstOrNull { it.w == curWord?.w }
            if (wPath != null) {
                // The stroke URL is the full path built with the strokes prefix, plus ?ordId=<code
                // point>. The callback later reads that parameter back.
                val url = wPath.url?.let { UrlUtils2.fullUrl(it, writeModel?.strokes?.prefix) } + "?ordId=${ordId}"
                OkHttpClient().newCall(Request.Builder().url(url).get().build())
                    .enqueue(object : Callback {
                        override fun onFailure(call: Call, e: IOException) {
                            // If the request fails, the plain character is shown in sampleText
                            // instead; runOnUiThread moves the view update off the OkHttp thread.
                            runOnUiThread {
                                curWord?.w?.let {
                                    binding.sampleText.text = it
                                    binding.sampleText.setGone(true)
                                }
                            }
                        }

                        override fun onResponse(call: Call, response: Response) {
                            response.use {
                                val code = response.code
                                if (code == 200) {
                                    // Only a 200 reply that isJson accepts is decoded as UTF-8 and
                                    // posted. Posting hands the data to the main thread through
                                    // processMessageEvent and saveSvg, and response.use closes the
                                    // body.
                                    val content = IOUtils.toByteArray(response.body!!.byteStream())
                                    if (response.body!!.isJson()) {
                                        val s = String(content, charset("UTF8"))
                                        if (s.isNotEmpty()) {
                                            val ordId = response.request.url.queryParameter("ordId")
                                            EventBusHelper.post(CnSvgEvent(ordId?.toInt() ?: 0, s))
                                        }
                                    }
                                } else {
                                    this.logE("visionText svg_data, response_code:$code")
                                }
                            }
                        }
                    })
            } else {
                // The homework has no stroke path for this character, so the plain character is
                // shown instead.
                logE("visionText stroke path is null ${curWord?.w}")
                curWord?.w?.let {
                    binding.sampleText.text = it
                    binding.sampleText.setGone(true)
                }
            }

        } else {
            // On a cache hit, show = true (the tips button) calls setStrokesBySvg, and a parse
            // failure deletes the cached file so the next call fetches it again. Otherwise
            // displayStrokesBySvg draws the cached data.
            binding.strokeOrderView.setGone(true)
            if (show) {
                try {
                    binding.strokeOrderView.setStrokesBySvg(curJson)
                } catch (e: Exception) {
                    e.printStackTrace()
                    CacheFile.clearJsonCache(baseContext, fileName)
                }
            } else {
                binding.strokeOrderView.displayStrokesBySvg(curJson)
            }
        }
    }

    /**
     * Keeps the settings icon and the engine pen in step with paintSetting. Example: thick 3 and
     * color 2 give the level3 drawable at level 2 and a pen of "#3F9DDA" at width 30. A thickness
     * outside 2 to 5 falls back to level1 and width 10.
     */
    private fun updatePen() {
        val drawable = ContextCompat.getDrawable(
            this,
            when (paintSetting.thick) {
                2 -> {
                    R.drawable.cn_word_selected_level2
                }

                3 -> {
                    R.drawable.cn_word_selected_level3
                }

                4 -> {
                    R.drawable.cn_word_selected_level4
                }

                5 -> {
                    R.drawable.cn_word_selected_level5
                }

                else -> {
                    R.drawable.cn_word_selected_level1
                }
            }
        )
        drawable?.level = paintSetting.color
        binding.settingIcon.setImageDrawable(drawable)

        // The drawable only changes the icon; this call changes the ink the engine records from
        // now on.
        handwritingEngine.setPen(penColorHex(), penThickness().toInt(), false)
    }

    override fun useEventBus(): Boolean = true

    /**
     * Main-thread subscriber. OcrResultEvent values with an empty word list are ignored, and the
     * rest go to onOcrResult; CnSvgEvent values go to saveSvg.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is OcrResultEvent) {
            logE("visionText event $event")

            if (event.w_list.isEmpty()) return
            onOcrResult(event.word, event.w_list, event.msg, event.code)
        } else if (event is CnSvgEvent) {
            saveSvg(event.ordId, event.svgData)
        }

    }

    /**
     * 显示并缓存当前字的笔顺数据
     * */
    fun saveSvg(ordId: Int, svgData: String) {
        // A reply for a word that is no longer current is only cached.
        if (ordId == curWord?.w?.codePointAt(0)) {
            binding.strokeOrderView.setStrokesBySvg(svgData)
            binding.strokeOrderView.setGone(true)
        }
        // Caches the data under <ordId>.json, the name loadStroke looks for, whether or not it was
        // displayed.
        CacheFile.saveJsonToCache(baseContext, svgData, "${ordId}.json")
    }

    //region 笔画颜色
    private fun penColorHex(): String {
        // Maps color levels 1 to 5 to pen colors; any other level gives "#FFFFFF".
        return when (paintSetting.color) {
            1 -> "#000000"
            2 -> "#3F9DDA"
            3 -> "#50F26F"
            4 -> "#FA9956"
            5 -> "#EB0521"
            else -> "#FFFFFF"
        }
    }

    /**笔触宽度设置*/
    private fun penThickness(): Float {
        // Maps thickness levels 2 to 5 to widths of 20 to 50; level 1 and any unknown level give
        // 10.
        return when (paintSetting.thick) {
            2 -> 20f
            3 -> 30f
            4 -> 40f
            5 -> 50f
            else -> 10f
        }
    }
    //endregion

    private fun loadSoundSource() {
        MMKV.defaultMMKV().getInt("sound_source_id", 0)
    }

    /**
     * Loads both sounds before use. Their ids are what playSound receives. The banner ad is shown
     * only when the Chinese section is enabled.
     */
    override fun initData() {
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)

        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.adContainer, DictationApplication.adHengfuId, screenWidth())
        }
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun getLayoutId(): Int = R.layout.act_cn_handwrite_dictation

    /**
     * tipCount starts at 3 and is recomputed as 3 minus the number of distinct code points in
     * tipOrdIds, so repeat hints for the same character cost nothing. Example: hints on 春, 春, 天
     * leave the set {春, 天}, so tipCount is 1.
     */
    private var tipCount = 3
    private val tipOrdIds = HashSet<Int>()

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Switches from countdown recognition to the manual button: it swaps the visible controls
        // and passes -1 to setCountdownParams.
        binding.ocrLayout.delayClick {
            binding.ocrHandButton.setGone(true)
            binding.ocrLayout.setGone(false)
            handwritingEngine.setCountdownParams(-1L)
        }
        // Manual recognition. It first saves the drawing for the strip thumbnail and refreshes the
        // OCR target. isRecognized is cleared before performRecognition so the result that follows
        // is not dropped by the gate.
        binding.ocrHandButton.delayClick {
            val word = curWord?.w ?: "一"
            val fileName = "${word.codePointAt(0)}.json"
            val json = handwritingEngine.toJson()
            CacheFile.saveLinesToCache(baseContext, json, DictationApplication.childId, fileName)
            updateOcrParams()
            isRecognized = false
            handwritingEngine.performRecognition()
        }
        binding.backLayout.setOnClickListener {
            // Leaving asks for confirmation only once the learner is past the first word; on the
            // first word it leaves directly.
            if (wordIndex > 0) {
                CommonDialog("提示", "是否退出当前听写", "结束听写") {
                    go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                }.show(supportFragmentManager, "CommonDialog")
                return@setOnClickListener
            }
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
        }
        binding.infoButton.delayClick {
            HandinfoBottomSheetDialog(this@CnHandwriteDictationActivity, baseContext, curWordItem, curWord?.w)
                .show(supportFragmentManager, "")
        }
        binding.undoIcon.delayClick {
            handwritingEngine.undoLastStroke()
            binding.handwritingView.postInvalidate()
        }
        // Deletes the cached drawing of the current character, clears the pad, and redraws that
        // character's cell in wordsAdapter.
        binding.clearIcon.delayClick {
            curWord?.path?.let {
                CacheFile.clearImageCache(baseContext, DictationApplication.childId, it)
            }
            clearHandwriting()
            wordsAdapter?.notifyItemChanged(charIndex)
        }
        binding.leftArrow.delayClick {
            moveWord(false)
        }
        binding.rightArrow.delayClick {
            moveWord(true)
        }
        // The popup's choice is saved through SpConstants and applied at once with updatePen.
        binding.settingIcon.delayClick {
            PaintSettingPopup(this@CnHandwriteDictationActivity, paintSetting.thick, paintSetting.color) {
                paintSetting = it
                SpConstants.savePaintSetting(it)
                updatePen()
            }.showAnchoredTo(binding.settingIcon)
        }
        binding.tipsIcon.delayClick {
            curWord?.w?.let { w ->
                val ordId = w.codePointAt(0)
                // When no hints are left, a loaded user who is not VIP is refused. With no current
                // user, or for a VIP, the hint goes ahead and tipCount can drop below zero.
                if (tipCount <= 0) {
                    val bean = DictationApplication.curUser
                    if (bean != null && !bean.isVip()) {
                        showBottomTipsView("普通用户最多提醒3次!", R.mipmap.ic_tips, 90.dp, 1000L)
                        return@delayClick
                    }
                }
                tipOrdIds.add(ordId)
                tipCount = 3 - tipOrdIds.size
                UnreadMsgUtils.show2(binding.countBadge, tipCount)
                clearHandwriting()
                // Clears the pad and shows the stroke order with setStrokesBySvg, the path that
                // deletes a bad cache file.
                loadStroke(true)
                binding.tips2Text.setGone(false)
            }
        }
        // Voice and type7 homework pass the whole word list to the preview. Otherwise each word is
        // split into one CnHandPracticeWord per UTF-16 character, holding its char code and its
        // text.
        binding.previewButton.delayClick {
            if (writeModel?.hasVoice == true) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnWordsList" to writeModel?.words)
                go2Next(CnDictationPreviewActivity::class.java, flag)
            } else if (writeModel?.type7 == true) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnWordsList" to writeModel?.words, "isType7" to true)
                go2Next(CnDictationPreviewActivity::class.java, flag)
            } else {
                val handWords = ArrayList<CnHandPracticeWord>()
                writeModel?.words?.forEach { item ->
                    item.w.forEach { c ->
                        handWords.add(CnHandPracticeWord(c.code, c.toString()))
                    }
                }
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("handWordList" to handWords)
                go2Next(CnDictationPreviewActivity::class.java, flag)
            }
        }
        binding.soundIcon.delayClick {
            // Type 2 makes playWord prefer url2 when it is present.
            playWord(2)
        }
    }

    /**
     * Builds the audio players, OCR, seek bar, banner, the three character strips, the pen and the
     * sentence list. The first loadWord waits for the global layout pass so the pad has a size.
     */
    override fun initView() {

        setEnableGesture(false)

        exoPlayer = ExoAudioPlayer(baseContext)
        val cacheDir = File(baseContext.cacheDir, "audio")
        cacheManager = DownloadCacheManager(cacheDir)
        setupPlayer()
        initOcr()

        UnreadMsgUtils.show2(binding.countBadge, tipCount)

        setEnableGesture(false)

        binding.homeworkTitle.text = writeModel?.title

        // A missing model or word list gives zero words.
        totalWords = writeModel?.words?.size ?: 0

        if (writeModel?.hasVoice == true) {
            binding.infoButton.setGone(true)
        } else if (writeModel?.type7 == true) {
            binding.infoButton.setGone(true)
        } else {
            binding.infoButton.setGone(false)
        }

        // Count text is 1-based; wordSeekBar progress is 0-based.
        binding.totalCountText.text = "1/$totalWords"

        binding.wordSeekBar.max = totalWords



        // Only drags by the user change seekProgress. The word itself changes only when the drag
        // ends.
        binding.wordSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (!fromUser) return
                seekProgress = progress
                // The bar's max equals totalWords, one past the last index. Example: with 10
                // words, dragging to 10 is clamped to 9 and shows "10/10".
                if (seekProgress >= totalWords) {
                    seekProgress = totalWords - 1
                }
                binding.totalCountText.text = "${seekProgress + 1}/$totalWords"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Starting from the current index means that releasing without moving reloads the
                // same word.
                seekProgress = wordIndex
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Commits the drag: starts the chosen word at its first character, clears the pad
                // and reloads.
                wordIndex = seekProgress
                charIndex = 0
                seekProgress = 0
                clearHandwriting()
                loadWord()
            }
        })

        // The banner starts with an empty adapter; loadWord fills it with setDatas. A tap opens
        // the original image at the same position, but only if originImages is long enough.
        imageBanner = binding.bannerView as Banner<String, EnDictationActivity.ImageAdapter>
        imageBanner?.let {
            it.addBannerLifecycleObserver(this)
            it.setIndicator(CircleIndicator(this))
            it.setPageTransformer(DepthPageTransformer())
            it.addPageTransformer(AlphaPageTransformer())
            it.setIndicatorSelectedColor(Color.RED)

            it.setAdapter(EnDictationActivity.ImageAdapter(ArrayList()))

            it.setOnBannerListener { _, position ->
                if (originImages.size > position) {
                    val url = originImages[position]
                    BigPictureDialog(url, null, null, null, null).show(supportFragmentManager, "")
                }
            }
        }

        binding.wordsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        wordsAdapter = BaseAdapter(this).apply {
            // Registers CnHandwritePyWordHolder under the hash of the type name that
            // ReflectUtils.getTypeClass returns. Nothing is registered if that call returns null.
            ReflectUtils.getTypeClass(CnHandwritePyWordHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), CnHandwritePyWordHolder::class.java)
            }
            // A tap is ignored on a cell with no pinyin ("_" or "") and on the cell already
            // selected. Otherwise selection moves to the tapped cell and the OCR target and pad
            // are reset.
            setOnItemClickListener { _, _, pos ->
                getItem(pos)?.let {
                    if (it is CnPracticeWord) {
                        if (it.py == "_" || it.py == "") return@let
                        if (charIndex == pos) return@let
                        curWord?.select = false
                        wordsAdapter?.notifyItemChanged(charIndex)
                        charIndex = pos
                        curWord = practiceWords[pos]
                        curWord?.select = true
                        wordsAdapter?.notifyItemChanged(charIndex)
                        binding.wordsList.smoothScrollToPosition(charIndex)
                        updateOcrParams()
                        clearHandwriting()
                    }
                }
            }
        }

        binding.wordsList.adapter = wordsAdapter


        binding.wordsBigList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        wordsBigAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(CnHandwritePyWordBigHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), CnHandwritePyWordBigHolder::class.java)
            }
        }

        binding.wordsBigList.adapter = wordsBigAdapter


        binding.wordsMediumList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        wordsMediumAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(CnHandwritePyWordMediumHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), CnHandwritePyWordMediumHolder::class.java)
            }
            // In type7 only writable cells (isHand) can be selected. Tapping the selected cell
            // again still clears the pad.
            setOnItemClickListener { _, _, pos ->
                getItem(pos)?.let {
                    if (it is CnPracticeWord) {
                        //只能在汉字上书写
                        if (!it.isHand) return@let
                        curWord?.select = false
                        wordsMediumAdapter?.notifyItemChanged(charIndex)
                        charIndex = pos
                        curWord = practiceWords[pos]
                        curWord?.select = true
                        wordsMediumAdapter?.notifyItemChanged(charIndex)
                        binding.wordsMediumList.smoothScrollToPosition(charIndex)
                        updateOcrParams()
                        clearHandwriting()
                    }
                }
            }
        }

        binding.wordsMediumList.adapter = wordsMediumAdapter

        // For type7 homework, the visibility of the other two strips and the medium strip is set
        // once here.
        writeModel?.let {
            if (it.type7) {
                binding.wordsList.setGone(false)
                binding.wordsBigList.setGone(false)
                binding.wordsMediumList.setGone(true)
            }
        }

        //region 初始化笔染颜色
        colors.add(Color.BLACK)
        colors.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        colors.add(ContextCompat.getColor(this, R.color.paint_color_green))
        colors.add(ContextCompat.getColor(this, R.color.cn_color))
        colors.add(ContextCompat.getColor(this, R.color.paint_color_red))

        thicknesses.add(10f)
        thicknesses.add(20f)
        thicknesses.add(30f)
        thicknesses.add(40f)
        thicknesses.add(50f)

        //endregion
        paintSetting = SpConstants.getPaintSetting()
        // Applies the restored pen to the icon and the engine before any stroke can be drawn.
        updatePen()

        binding.s1List.layoutManager = LinearLayoutManager(this)
        rvAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(CnSentenceHolder2::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), CnSentenceHolder2::class.java)
            }

            setOnItemClickListener { _, _, _ ->

            }
        }

        binding.s1List.adapter = rvAdapter



        // Sizes the writing area once the view has real dimensions. The background, pad and stroke
        // order views all get the same square.
        binding.handwritingView.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val width = binding.handwritingView.width
                    val height = binding.handwritingView.height

                    //取较小的一边
                    val lp = binding.backgroundView.layoutParams as ConstraintLayout.LayoutParams
                    // Takes the smaller side minus 2. Example: a pad 900 wide and 700 high gives
                    // gridSize 698.
                    gridSize = min(width, height) - 2
                    lp.width = gridSize
                    lp.height = gridSize
                    binding.backgroundView.layoutParams = lp
                    // The pad gets its own params object built from the background's, so both
                    // share the square size without sharing one instance.
                    binding.handwritingView.layoutParams = ConstraintLayout.LayoutParams(lp)

                    binding.handwritingView.setFixedWidth(gridSize)

                    binding.strokeOrderView.let {
                        val lp = it.layoutParams as ConstraintLayout.LayoutParams
                        lp.width = gridSize
                        lp.height = gridSize

                        it.layoutParams = lp
                    }

                    // The first word loads here, after sizing. The listener then removes itself so
                    // this runs only once.
                    loadWord()

                    binding.handwritingView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })


    }

    /**
     * Stops and releases the audio player and sound pool, and pauses ads, before the base class
     * destroys the activity.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Audio pauses and resumes with the activity's visibility.
     */
    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * One entry per character of the current word. loadWord rebuilds it in place, and the adapters
     * receive it through setNewData.
     */
    private var practiceWords: ArrayList<CnPracticeWord> = ArrayList()
    private var imageBanner: Banner<String, EnDictationActivity.ImageAdapter>? = null
    /**
     * Full-size image URLs matched by position to the banner thumbnails.
     */
    private var originImages: ArrayList<String> = ArrayList()

    /**
     * Moves selection one writable character forward or back. At either end of a word it moves to
     * the next or previous word, and nothing happens at the very first or very last character.
     * Afterwards the count text, seek bar and OCR target always follow wordIndex and curWord.
     */
    private fun moveWord(next: Boolean = true) {
        if (next) {
            if (charIndex < practiceWords.size - 1) {
                curWord?.select = false
                if (writeModel?.type7 == true) {
                    wordsMediumAdapter?.notifyItemChanged(charIndex)
                } else {
                    wordsAdapter?.notifyItemChanged(charIndex)
                }
                if (writeModel?.type7 != true) {

                    charIndex++

                    curWord = practiceWords[charIndex]
                    // Characters with no pinyin are skipped by recursion. Example: pinyin ["ni",
                    // "_", "hao"] at charIndex 0 goes to 1, finds "_", recurses and stops at 2. If
                    // the skipped character is the last one, the recursive call moves to the next
                    // word.
                    if (curWord?.py == "_") {//当前汉字无有效的拼音
                        moveWord(true)
                        return
                    }else if (curWord?.py == "") {
                        moveWord(true)
                        return
                    }
                } else {//跳过非汉字
                    // For type7, the scan runs upward from the next position for a writable
                    // character. findHandWord loads the next word if there is none.
                    findHandWord(charIndex + 1, !next)
                }
                curWord?.select = true
                if (writeModel?.type7 == true) {
                    wordsMediumAdapter?.notifyItemChanged(charIndex)
                    binding.wordsMediumList.smoothScrollToPosition(charIndex)
                } else {
                    wordsAdapter?.notifyItemChanged(charIndex)
                    binding.wordsList.smoothScrollToPosition(charIndex)
                }
                binding.wordsList.smoothScrollToPosition(charIndex)
                clearHandwriting()
            } else {
                // On the last character, the next word loads from its first character. On the last
                // word nothing changes.
                if (wordIndex < totalWords - 1) {
                    wordIndex++
                    charIndex = 0

                    clearHandwriting()
                    loadWord()
                }
            }

        } else {
            if (charIndex > 0) {
                curWord?.select = false
                if (writeModel?.type7 == true) {
                    wordsMediumAdapter?.notifyItemChanged(charIndex)
                } else {
                    wordsAdapter?.notifyItemChanged(charIndex)
                }
                if (writeModel?.type7 != true) {
                    charIndex--


                    curWord = practiceWords[charIndex]
                    if (curWord?.py == "_") {
                        moveWord(false)
                        return
                    }else if (curWord?.py == "") {
                        moveWord(false)
                        return
                    }
                } else {//跳过非汉字
                    // Passing true makes findHandWord scan downward from the previous position. If
                    // nothing writable is found, it loads the previous word.
                    findHandWord(charIndex - 1, !next)
                }

                curWord?.select = true
                if (writeModel?.type7 == true) {
                    wordsMediumAdapter?.notifyItemChanged(charIndex)
                    binding.wordsMediumList.smoothScrollToPosition(charIndex)
                } else {
                    wordsAdapter?.notifyItemChanged(charIndex)
                    binding.wordsList.smoothScrollToPosition(charIndex)
                }

                clearHandwriting()
            } else {
                // On the first character, the previous word loads starting at its first character,
                // not its last.
                if (wordIndex > 0) {
                    wordIndex--
                    charIndex = 0

                    clearHandwriting()
                    loadWord()
                }
            }
        }

        // The seek bar progress is set 0-based here, the same way drags read it.
        binding.totalCountText.text = "${wordIndex + 1}/$totalWords"
        binding.wordSeekBar.progress = wordIndex

        // Points recognition at whichever character is now selected.
        updateOcrParams()
    }

    private var extraCount = 0

    /**
     * Does nothing when there is no current character. Otherwise it passes the character, its code
     * point and wordIndex to the engine.
     */
    private fun updateOcrParams() {
        curWord?.w?.let { word ->
            val ordId = word.codePointAt(0)
            handwritingEngine.setOcrParams(word, ordId.toLong(), 3L, wordIndex)
        }
    }

    private var subtitle: String? = null
    private var caption: String? = null

    private var rateModel: HomeworkDictationRateModel? = null

    /**
     * Type 1 plays url1. Any other type prefers url2 when it is non-empty and falls back to url1.
     * Both URLs are resolved against writeModel.prefix.
     */
    private fun playWord(type: Int = 1) {
        if (curWord == null) {
            logE("visionText play curWord == null")
            return
        }

        var voiceUrl: String? = null
        voiceUrl = curWordItem?.url1?.let { UrlUtils2.fullUrl(it, writeModel?.prefix) }

        if (type != 1) {
            if (curWordItem?.url2 != null) {
                if (curWordItem?.url2!!.isNotEmpty()) {
                    voiceUrl = curWordItem?.url2?.let { UrlUtils2.fullUrl(it, writeModel?.prefix) }
                }
            }
        }

        // A word with no usable audio URL plays nothing.
        if (voiceUrl.isNullOrEmpty()) return
        lifecycleScope.launch {
            // The file is resolved inside lifecycleScope, so a pending resolve is cancelled when
            // the activity is destroyed.
            val file = cacheManager.resolveFile(voiceUrl!!)

            exoPlayer.playFile(file)
        }
    }

    /**
     * Rebuilds everything for writeModel.words[wordIndex] at charIndex: banner, layout,
     * practiceWords, strips, audio, notes and the OCR target. If wordIndex or charIndex is out of
     * range it returns before touching the views, so the previous word stays on screen.
     */
    private fun loadWord() {
        if (wordIndex > totalWords - 1) return

        curWordItem = writeModel?.words?.get(wordIndex)
        if (curWordItem == null) return
        wordLength = curWordItem!!.w.codePointCount(0, curWordItem!!.w.length)
        if (charIndex >= wordLength) return

        // With images, the banner is filled and the sentence area gets 16dp margins and the
        // rounded background. Half-handwriting homework then uses the big strip.
        if (curWordItem?.img_list != null && (curWordItem?.img_list?.size ?: 0) > 0) {
            binding.bannerView.setGone(true)

            val imageList = ArrayList<String>()
            curWordItem?.img_list?.forEach {
                imageList.add(UrlUtils2.fullUrl(it, writeModel?.prefix))
            }
            originImages.clear()
            curWordItem?.origin_list?.forEach {
                originImages.add(UrlUtils2.fullUrl(it, writeModel?.prefix))
            }

            logE("visionText imgList $imageList")
            imageBanner?.setDatas(imageList)

            val lp = binding.sentencesLayout.layoutParams as ConstraintLayout.LayoutParams
            lp.marginStart = 16.dp
            lp.marginEnd = 16.dp

            binding.sentencesLayout.layoutParams = lp

            binding.sentencesLayout.setBackgroundResource(R.drawable.shape_radius_linearlayout)

            // Comparing with false also excludes a null writeModel, so no strip is switched then.
            if (writeModel?.type7 == false) {//半手写 显示拼音字贴
                binding.wordsBigList.setGone(false)
                binding.wordsList.setGone(true)
            }

        } else {
            // Without images, half-handwriting homework uses the small strip when it has no voice.
            // With voice it uses the big strip and the rounded background.
            binding.bannerView.setGone(false)

            if (writeModel?.type7 == false) {//半手写 显示拼音字贴
                val lp = binding.sentencesLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.marginStart = 0.dp
                lp.marginEnd = 0.dp

                binding.sentencesLayout.layoutParams = lp

                binding.sentencesLayout.setBackgroundResource(R.mipmap.bg_dictation_homework_word)

                if (writeModel?.hasVoice == false) {
                    binding.wordsBigList.setGone(true)
                    binding.wordsList.setGone(false)
                } else {
                    binding.wordsBigList.setGone(false)
                    binding.wordsList.setGone(true)
                    binding.sentencesLayout.setBackgroundResource(R.drawable.shape_radius_linearlayout)
                }
            }

        }

        // Pinyin is split on spaces and matched to characters by position. A character beyond the
        // list gets "", which the strips and moveWord treat as having no pinyin.
        val pyList = curWordItem?.py?.split(" ") ?: ArrayList()
        practiceWords.clear()

        // m lists the 1-based positions that can be written in type7 homework. An empty or missing
        // m leaves no character writable there.
        val sList = if (curWordItem?.m != null && (curWordItem?.m!!.isNotEmpty())) {
            curWordItem?.m!!.split(",").map { it.toInt() }
        } else {
            ArrayList()
        }


        var index = 0
        curWordItem!!.w.forEach {

            val ordId = it.code
            val fileName = "${ordId}.json"

            val py = if (index < pyList.size) {
                pyList[index]
            } else {
                ""
            }

            // Example: w = "春天来了" with m = "1,2" in type7 makes only 春 and 天 writable (isHand).
            // Outside type7, every character is writable.
            practiceWords.add(
                CnPracticeWord(
                    it.toString(),
                    fileName,
                    py,
                    (index == charIndex) && (writeModel?.hasVoice == true),
                    isHand = writeModel?.type7 != true || sList.contains(index + 1)
                )
            )
            index++
        }

        // Guards against charIndex past the UTF-16 length of the word.
        if (charIndex < practiceWords.size) {
            curWord = practiceWords[charIndex]
        }

        // Scans upward from charIndex. Outside type7 every character is writable, so charIndex
        // itself is selected.
        findHandWord(charIndex)
        // Each word load plays url1 automatically.
        playWord()

        if (writeModel?.type7 == true) {
            wordsMediumAdapter?.setNewData(practiceWords)
        } else {
            wordsAdapter?.setNewData(practiceWords)
            wordsBigAdapter?.setNewData(practiceWords)
        }


        //加载搭配，注释
        val datas = ArrayList<HolderData>()
        // The explanation row is added only when the explanation is non-empty.
        if (!curWordItem?.explain.isNullOrEmpty()) {
            datas.add(CnWordSentence(0, curWordItem?.explain!!, 1).toHolderData())
        }
        if (!curWordItem?.notes.isNullOrEmpty()) {
            val w = curWord?.w
            val note = if (w != null) {
                // The answer is hidden in the notes. Example: notes "春天来了" with current character
                // 春 becomes "＊天来了".
                curWordItem?.notes?.replace(w, "＊") ?: ""
            } else {
                ""
            }

            datas.add(CnWordSentence(0, note, 0, examing = 2).toHolderData())
        }
        // The sentence area and the info button are set from whether there is any explanation or
        // note, which overrides the info button state set in initView.
        binding.sentencesLayout.setGone(!datas.isEmpty())
        binding.infoButton.setGone(!datas.isEmpty())

        rvAdapter.setNewData(datas)

        updateOcrParams()
    }

    /**
     * Selects the nearest writable character from index. With forward true the scan runs down
     * toward 0; otherwise it runs up to the end. If nothing is found, it moves to the previous or
     * next word and calls loadWord, which calls this again.
     */
    fun findHandWord(index: Int, forward: Boolean = false) {
        curWord?.select = false
        if (forward) {
            for (i in index downTo 0) {
                if (practiceWords[i].isHand) {
                    curWord = practiceWords[i]
                    curWord?.select = true
                    charIndex = i
                    return
                }
            }
        } else {
            for (i in index..<practiceWords.size) {
                if (practiceWords[i].isHand) {
                    curWord = practiceWords[i]
                    curWord?.select = true
                    charIndex = i
                    return
                }
            }
        }

        if (forward) {
            if (wordIndex > 0) {
                wordIndex--
                charIndex = 0

                clearHandwriting()
                loadWord()
            }
        } else {
            if (wordIndex < totalWords - 1) {
                wordIndex++
                charIndex = 0

                clearHandwriting()
                loadWord()
            }
        }
    }

    /**
     * Plays at full volume on both channels, with priority 1, no loop and normal speed.
     */
    private fun playSound(soundId: Int) {
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Renders an explanation or note row. The mark is set from is_explain, and examing 2 turns on
     * the divider line.
     */
    class CnSentenceHolder2(parent: ViewGroup) :
        BaseHolder<CnSentenceModel>(parent, R.layout.item_cn_sentence) {
        override fun convert(item: CnSentenceModel) {
            val rtvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            rtvMark.setGone(item.is_explain == 1)

            itemView.findViewById<TextView>(R.id.tvSentence).let {
                if (item.examing == 2) {
                    itemView.findViewById<View>(R.id.vLine).setGone(false)
                }

                // Masks the target with one asterisk per UTF-16 character of w0. Example: w0 "春天"
                // in "春天来了" becomes "**来了".
                var newSentence = ""
                for (i in item.w0.indices) {
                    newSentence += "*"
                }
                it.text = item.w?.replace(item.w0, newSentence)

                // Selected rows use the Chinese accent color; all other rows are black.
                if (item.select) {
                    it.setTextColor(ContextCompat.getColor(mContext, R.color.cn_color))
                } else {
                    it.setTextColor(Color.BLACK)
                }
            }
        }

    }

    /**
     * Cell for the small strip: pinyin above, and either the character or the learner's cached
     * drawing in a grid box.
     */
    class CnHandwritePyWordHolder(parent: ViewGroup) :
        BaseHolder<CnPracticeWord>(parent, R.layout.item_hand_py_img) {
        override fun convert(item: CnPracticeWord) {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
            itemView.layoutParams = layoutParams

            itemView.findViewById<TextView>(R.id.tvPy).let { tv ->
                itemView.findViewById<TextView>(R.id.tvWord).let { word ->
                    val rightWord = itemView.findViewById<TextView>(R.id.tvRightWord)
                    rightWord.setGone(false)

                    val ivWord = itemView.findViewById<ImageView>(R.id.ivWord)
                    val ivCur = itemView.findViewById<ImageView>(R.id.ivCur)
                    ivCur.setGone(item.select)

                    val clWord = itemView.findViewById<ConstraintLayout>(R.id.clWord)

                    // A character with no pinyin gets a narrow 10dp cell with no pinyin, and the
                    // rest of the method is skipped.
                    if (item.py == "_" || item.py == "") {
                        tv.text = ""

                        word.text = item.w
                        word.setGone(true)
                        ivWord.setGone(false)

                        clWord.layoutParams.let {
                            val lp = it as LinearLayoutCompat.LayoutParams
                            lp.width = 10.dp
                            clWord.layoutParams = lp
                        }
                        return
                    }

                    // Writable cells are reset to 35dp, because a recycled view may still hold the
                    // narrow width.
                    clWord.layoutParams.let {
                        val lp = it as LinearLayoutCompat.LayoutParams
                        lp.width = 35.dp
                        clWord.layoutParams = lp
                    }

                    word.setGone(false)
                    ivWord.setGone(true)

                    // The grid background comes from DictationApplication.rightWordSet and
                    // wrongWordSet: right is checked first, then wrong, then the plain grid.
                    if (item.w.isNotEmpty() && DictationApplication.rightWordSet
                            .contains(item.w)
                    ) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)

                    } else if (item.w.isNotEmpty() && DictationApplication.wrongWordSet
                            .contains(item.w)
                    ) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)

                    } else {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                    }

                    tv.text = item.py
                    val strokeData = CacheFile.loadLinesStrFromCache(
                        mContext,
                        DictationApplication.childId,
                        item.path
                    )
                    // The old bitmap is cleared first, so a recycled cell never shows another
                    // character's drawing.
                    ivWord.setImageBitmap(null)
                    // Stored drawing data of two characters or fewer, including an empty string,
                    // is treated as no drawing.
                    if (strokeData.length > 2) {
                        val path = Gson().fromJson(strokeData, CnDrawCharacter::class.java)
                        if (path != null) {
                            val dp = Resources.getSystem().displayMetrics.density
                            // The bitmap side is 35.dp multiplied by the system display density
                            // and rounded to the nearest pixel.
                            ivWord.setImageBitmap(path.generateBitmap((35.dp * dp + 0.5).toInt()))
                        }
                    }
                }
            }

        }
    }

    /**
     * Large cell for the big strip. It always shows the drawing image and has no narrow no-pinyin
     * layout. Unmarked characters use the selected-style grid.
     */
    class CnHandwritePyWordBigHolder(parent: ViewGroup) :
        BaseHolder<CnPracticeWord>(parent, R.layout.item_hand_py_img_big) {
        override fun convert(item: CnPracticeWord) {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
            itemView.layoutParams = layoutParams

            itemView.findViewById<TextView>(R.id.tvPyBig).let { tv ->
                itemView.findViewById<ImageView>(R.id.ivWordBig).let { ivWord ->


                    if (item.w.isNotEmpty() && DictationApplication.rightWordSet
                            .contains(item.w)
                    ) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)

                    } else if (item.w.isNotEmpty() && DictationApplication.wrongWordSet
                            .contains(item.w)
                    ) {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)

                    } else {
                        ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
                    }

                    tv.text = item.py
                    val strokeData = CacheFile.loadLinesStrFromCache(
                        mContext,
                        DictationApplication.childId,
                        item.path
                    )

                    // The old bitmap is cleared first, for the same recycling reason as in the
                    // small cell.
                    ivWord.setImageBitmap(null)
                    if (strokeData.length > 2) {
                        val path = Gson().fromJson(strokeData, CnDrawCharacter::class.java)
                        if (path != null) {
                            val dp = Resources.getSystem().displayMetrics.density
                            ivWord.setImageBitmap(path.generateBitmap((35.dp * dp + 0.5).toInt()))
                        }
                    }
                }
            }

        }
    }

    /**
     * Medium cell for type7 homework. Writable characters show the drawing in a grid; the rest
     * show their text.
     */
    class CnHandwritePyWordMediumHolder(parent: ViewGroup) :
        BaseHolder<CnPracticeWord>(parent, R.layout.item_hand_py_img_medium) {
        override fun convert(item: CnPracticeWord) {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
            itemView.layoutParams = layoutParams

            itemView.findViewById<TextView>(R.id.tvPyMedium).let { tv ->
                itemView.findViewById<ImageView>(R.id.ivWordMedium).let { ivWord ->
                    val word = itemView.findViewById<TextView>(R.id.tvWordMedium)
                    val ivCur = itemView.findViewById<ImageView>(R.id.ivCurMedium)
                    ivCur.setGone(item.select)

                    tv.text = item.py
                    // A right or wrong mark takes precedence over selection when choosing the
                    // background.
                    if (item.isHand) {
                        word.setGone(false)
                        ivWord.setGone(true)

                        if (DictationApplication.rightWordSet.contains(item.w)) {
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)

                        } else if (DictationApplication.wrongWordSet.contains(item.w)) {
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)

                        } else {
                            if (item.select) {
                                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_selected)
                            } else {
                                ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                            }
                        }

                        val strokeData = CacheFile.loadLinesStrFromCache(
                            mContext,
                            DictationApplication.childId,
                            item.path
                        )

                        ivWord.setImageBitmap(null)
                        if (strokeData.length > 2) {
                            val path = Gson().fromJson(strokeData, CnDrawCharacter::class.java)
                            if (path != null) {
                                val dp = Resources.getSystem().displayMetrics.density
                                ivWord.setImageBitmap(path.generateBitmap((35.dp * dp + 0.5).toInt()))
                            }
                        }

                    } else {
                        word.setGone(true)
                        ivWord.setGone(false)
                        word.text = item.w
                    }
                }
            }

        }
    }

}
