/*
 * Runs a Chinese handwriting dictation screen: it builds a flat list of practice entries, shows
 * one at a time with its audio and an optional stroke-order animation, and lets the child write it
 * on a canvas for recognition. When only a homework detail arrives, initView first asks the server
 * for voice data and assembles a CnHandPractice from the lessons, lines and words; loadWords then
 * flattens that practice, or a practice passed in directly, into words. currentIndex and
 * currentWord are shared state that the arrow buttons and selectWord (used by the seek bar and by
 * automatic advance) update together with the item selection flag, the counter text and the seek
 * bar. Ink captured by HandwritingEngine is recognized, reaches onRecognizedWords either directly
 * or as an OcrResultEvent, and is judged there, uploaded and answered with a sound. Stroke-order
 * JSON comes from a local cache or an OkHttp request whose result returns as a CnSvgEvent on the
 * main thread, where it is cached and drawn.
 */
package top.melmenix.dictation.views.cn

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.SoundPool
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.coroutines.launch

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

import app.ads.ADLoad
import imageloader.UrlUtils2
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import app.network.getApi
import dictation.ui.PaintSettingPopup
import app.storage.SpConstants

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.handwriting.OcrManager
import top.melmenix.common.handwriting.OcrRecognitionService
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.IOUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.views.roaming.dictionary.isJson
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationCnWordBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnGetVoiceParams
import top.melmenix.dictation.models.CnHandItem
import top.melmenix.dictation.models.CnHandPractice
import top.melmenix.dictation.models.CnHandPracticeWord
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnSvgEvent
import top.melmenix.dictation.models.ExampleItem
import top.melmenix.dictation.models.OcrResultEvent
import top.melmenix.dictation.models.PaintSetting
import top.melmenix.dictation.models.UpdateHandwritePathParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnHandPracticeWordHolder

/**
 * The state below is only meaningful after initView has run, because the player, cache manager,
 * adapter and word list are all set up there.
 */
class CnDictationWordActivity : SimpleActivity() {
    /**
     * Created in initView and configured in initPlayer; paused and resumed with the activity and
     * released in onDestroy.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Set in createContentView; the binding getter throws if it is read before inflation.
     */
    private var _binding: ActDictationCnWordBinding? = null
    val binding: ActDictationCnWordBinding
        get() = _binding!!
    /**
     * Flat list filled by loadWords; a position in it is also the adapter position, and the seek
     * bar progress is that position plus one.
     */
    private val words = ArrayList<CnHandPracticeWord>()
    /**
     * After loadWords this is words[currentIndex]; before that it is null, and code that builds
     * file names from it then produces "null".
     */
    private var currentWord: CnHandPracticeWord? = null

    private var canvasWidth = 0

    /**
     * thick and color are 1-based indexes into thicknessList and colorList, as applyPaint
     * subtracts one; this default is replaced from SpConstants in initView.
     */
    private var paintSetting = PaintSetting(1, 1, true)
    /**
     * Both lists get five entries in initView, before applyPaint first indexes them.
     */
    private var colorList = arrayListOf<Int>()
    private var thicknessList = arrayListOf<Float>()
    private var paint: Paint? = null
    /**
     * Makes onRecognizedWords judge only the first non-empty result of a writing session;
     * onCountdownFinished sets it back to false.
     */
    private var isRecognized = false
    private var adapter: BaseAdapter? = null
    /**
     * 0-based; the counter shows currentIndex + 1, so index 2 of 10 words reads "3/10".
     */
    private var currentIndex = 0

    /**
     * Loaded in initData with one success and one fail sample whose ids are kept for playSound;
     * released in onDestroy.
     */
    private lateinit var soundPool: SoundPool
    private var successSoundId: Int = 0
    private var failSoundId: Int = 0
    /**
     * Resolves audio URLs to files under the app cache's "audio" folder before ExoAudioPlayer
     * plays them.
     */
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * When this is set and handPracticeItem is not, initView builds handPracticeItem from it after
     * a voice request.
     */
    @ArgName
    private var cnHwDetail: CnHwDetailBean? = null
    @ArgName
    private var handPracticeItem: CnHandPractice? = null

    /**
     * One engine is shared by the touch listener, handziView drawing, OCR callbacks and the JSON
     * saved to the ink cache and uploaded.
     */
    private val handwritingEngine = HandwritingEngine()

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // attachToRoot is false, so the root view is returned for the base class to place.
        _binding = ActDictationCnWordBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dictation_cn_word
    }

    override fun initData() {
        // Loads both feedback sounds up front so playSound can use their ids later; the banner is
        // shown only when isCnEnabled is set.
        soundPool = SoundPool.Builder().build()
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        if (DictationApplication.isCnEnabled)
            ADLoad.showBanner(this, binding.flAD, DictationApplication.adHengfuId, screenWidth());
    }

    override fun initImmersionBar() {
        // Status bar colour 0 with non-dark text.
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()

        binding.ivBack.setOnClickListener { v ->
            ActivityUtils.finish(this)
        }

        // Removes only the last stroke from the engine, then redraws the canvas.
        binding.ivUndo.delayClick { v ->
            handwritingEngine.undoLastStroke()
            binding.handziView.postInvalidate()
        }

        // Deletes the saved ink file for this word (for ordId 22823 the name is "22823.json", for
        // a null word "null.json"), clears the canvas, and refreshes the list item so it no longer
        // shows that writing.
        binding.ivClear.delayClick { v ->
            CacheFile.clearImageCache(
                baseContext,
                DictationApplication.childId,
                currentWord?.ordId.toString() + ".json"
            )
            clearStrokes()
            handwritingEngine.clear()
            binding.handziView.postInvalidate()
            this.adapter?.notifyItemChanged(currentIndex)
        }

        // Moves back one word only when not already on the first. The old item is deselected and
        // notified before currentIndex changes so the right adapter position is refreshed, then
        // the new one is selected.
        binding.rtvLeft.delayClick { v ->
            if (currentIndex > 0) {
                currentWord?.select = false
                this.adapter?.notifyItemChanged(currentIndex)
                currentIndex--
                binding.tvTotalCount.text = "${(currentIndex + 1)}/${words.size}"
                // Progress is 1-based, so moving from index 3 to 2 sets progress 3; the seek bar
                // listener ignores this because fromUser is false.
                binding.seekbarWord.progress = currentIndex + 1
                currentWord = words[currentIndex]
                currentWord?.select = true
                this.adapter?.notifyItemChanged(currentIndex)
                // Stroke entries show their stroke name; character entries, whose stroke_name is
                // empty, show the character.
                if (!currentWord?.stroke_name.isNullOrEmpty()) {
                    binding.tvStrokeName.text = currentWord?.stroke_name
                } else
                    binding.tvStrokeName.text = currentWord?.w

                // Also updates the recognizer's target word, so it must run whenever the current
                // word changes.
                playCurrentVoice()

                binding.rvWords.smoothScrollToPosition(currentIndex)

                // The stroke-order view is reset before the canvas is cleared and new stroke data
                // is requested; refreshStrokes calls setGone(true) once it has data to draw.
                binding.strokeOrderView.setGone(false)
                clearStrokes()
                refreshStrokes(true)
            }

        }

        // Mirror of the left button, bounded by the last index; on the last word nothing happens.
        binding.rtvRight.delayClick { v ->
            if (currentIndex < words.size - 1) {
                currentWord?.select = false
                this.adapter?.notifyItemChanged(currentIndex)
                currentIndex++
                binding.tvTotalCount.text = "${(currentIndex + 1)}/${words.size}"
                binding.seekbarWord.progress = currentIndex + 1
                currentWord = words[currentIndex]
                currentWord?.select = true
                this.adapter?.notifyItemChanged(currentIndex)
                if (!currentWord?.stroke_name.isNullOrEmpty()) {
                    binding.tvStrokeName.text = currentWord?.stroke_name
                } else
                    binding.tvStrokeName.text = currentWord?.w

                playCurrentVoice()
                binding.rvWords.smoothScrollToPosition(currentIndex)
                binding.strokeOrderView.setGone(false)
                clearStrokes()
                refreshStrokes(true)
            }
        }

        // The popup returns a new PaintSetting, which is persisted first and then applied to the
        // icons, Paint and engine pen.
        binding.ivSetting.delayClick { v ->
            PaintSettingPopup(
                this,
                paintSetting.thick,
                paintSetting.color,
            ) {
                paintSetting = it
                SpConstants.savePaintSetting(paintSetting)
                applyPaint()
            }
                .showAnchoredTo(binding.ivSetting)

        }

        // Flips stroke visibility and persists it; no strokes are fetched here, so turning it on
        // shows them after the next navigation or replay.
        binding.ivHide.delayClick { v ->
            paintSetting.seeStroke = !paintSetting.seeStroke
            binding.strokeOrderView.setGone(paintSetting.seeStroke)
            if (paintSetting.seeStroke) {
                binding.ivHide.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.ic_btn_word_eye
                    )
                )
            } else {
                binding.ivHide.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.mipmap.ic_btn_word_eye_close
                    )
                )
            }
            SpConstants.savePaintSetting(paintSetting)
        }

        // Replays the animated stroke order; refreshStrokes does nothing while seeStroke is false.
        binding.ivReplay.delayClick { v ->
            refreshStrokes(true)
        }

        // The whole words list goes to the preview screen under "handWordList" in the bundle set
        // on ActivityFlag.CAN_BACK.
        binding.rtvPreview.delayClick { v ->
            val flag = ActivityFlag.CAN_BACK.apply {
                setBundle(
                    bundleOf(
                        "handWordList" to words
                    )
                )
            }
            go2Next(
                CnDictationPreviewActivity::class.java,
                flag
            )
        }

        binding.ivSound.delayClick { v ->
            playCurrentVoice()
        }
    }

    override fun initView() {
        // The order matters: the player and cache manager must exist before initPlayer and any
        // voice playback, and initOcr must run before a word is shown because playCurrentVoice
        // sets OCR parameters.
        setEnableGesture(false)
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        initOcr()

        // Horizontal strip of words; each item gets 16dp bottom and 2dp right spacing from the
        // decoration.
        binding.rvWords.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvWords.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.bottom = 16.dp
                outRect.right = 2.dp
            }
        })

        adapter = BaseAdapter(this).apply {
            val manager = holderManager
            // 以 holder 的数据类型名作为 itemType 注册
            ReflectUtils.getTypeClass(CnHandPracticeWordHolder::class.java, HolderData::class.java)?.let {
                manager.mItemType2Holder.put(it.name.hashCode(), CnHandPracticeWordHolder::class.java)
            }
        }
        binding.rvWords.adapter = adapter

        // Order fixes the meaning of paintSetting.color 1 to 5; getColorHex keeps a matching hex
        // table for the engine.
        colorList.add(Color.BLACK)
        colorList.add(ContextCompat.getColor(this, R.color.paint_color_blue))
        colorList.add(ContextCompat.getColor(this, R.color.paint_color_green))
        colorList.add(ContextCompat.getColor(this, R.color.cn_color))
        colorList.add(ContextCompat.getColor(this, R.color.paint_color_red))

        // Same values as getStrokeWidth, indexed by paintSetting.thick - 1.
        thicknessList.add(10F)
        thicknessList.add(20F)
        thicknessList.add(30F)
        thicknessList.add(40F)
        thicknessList.add(50F)

        // Runs after both lists are filled, since applyPaint indexes them.
        paintSetting = SpConstants.getPaintSetting()
        applyPaint()

        // The canvas width is only known after layout; the listener reads it once, fixes the view
        // to it and removes itself so later layouts do not change it.
        binding.handziView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                canvasWidth = binding.handziView.width
                binding.handziView.setFixedWidth(canvasWidth)
                binding.handziView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        logE("visionText cnHwDetail ${cnHwDetail!=null && handPracticeItem == null}")
        // The homework-detail path applies only when no ready practice was passed; it needs a
        // network round trip before loadWords can run.
        if (cnHwDetail != null && handPracticeItem == null) {
            // Chosen voice source from MMKV, 0 when unset.
            val soundId = MMKV.defaultMMKV().getInt("sound_source_id", 0)
            val voiceIdList = arrayListOf<Int>()
            val chSet = hashSetOf<String>()
            val readySet = hashSetOf<String>()
            val wordSet = hashSetOf<String>()
            // Collects every word and sub-word id for the voice request. codePointCount treats a
            // supplementary character stored in two chars as one, so it counts as a single
            // character. Top-level words always go into wordSet; sub-words go into chSet or
            // wordSet by length.
            cnHwDetail?.lessons?.forEach { lesson ->
                lesson.lines?.forEach { line ->
                    line.words.forEach { word ->
                        voiceIdList.add(word.id)
                        if (word.w.codePointCount(0, word.w.length) == 1)
                            chSet.add(word.w)
                        wordSet.add(word.w)
                        word.words?.forEach {
                            voiceIdList.add(it.id)
                            if (it.w.codePointCount(0, it.w.length) == 1)
                                chSet.add(it.w)
                            else
                                wordSet.add(it.w)
                        }
                    }
                }
            }

            // Finds characters that appear only inside longer words. Example: words "大" and "大小"
            // give chSet {大} and wordSet {大, 大小}; scanning "大小" adds 小, so readySet is {小} and its
            // single-character voice is requested.
            wordSet.forEach { word ->
                word.forEach { ch ->
                    if (!chSet.contains(ch.toString())) {
                        chSet.add(ch.toString())
                        readySet.add(ch.toString())
                    }

                }
            }

            logE("visionText readySet ${readySet.toList().toString()}")

            // Sends uid, childId, the voice source, all ids and the extra characters; an error
            // only prints the stack trace.
            getApi().cnGetVoices(
                    CnGetVoiceParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        soundId,
                        voiceIdList,
                        readySet.toList(),
                    )
                ).withActionLoading()
                .subscribe({ response ->
                    if (response.code == "1") {
                        // cnSet keeps each character from producing more than one entry across the
                        // homework when it is reached through sub-words or multi-character words.
                        val cnSet = hashSetOf<String>()
                        // Title falls back to an empty string; hand_list starts empty and is
                        // filled below.
                        handPracticeItem = CnHandPractice(
                            cnHwDetail?.prefix,
                            cnHwDetail?.title ?: "",
                            arrayListOf()
                        )

                        cnHwDetail?.lessons?.forEach { lesson ->
                            lesson.lines?.forEach { line ->
                                line.words.forEach { word ->
                                    if (word.w.codePointCount(0, word.w.length) == 1) {
                                        cnSet.add(word.w)
                                        val svgPath = cnHwDetail?.strokes?.paths?.find { path ->
                                            path.w == word.w
                                        }

                                        val hItem = CnHandItem(
                                            word.id,
                                            0,
                                            "",
                                            "",
                                            svgPath?.url?.let { UrlUtils2.fullUrl(it, cnHwDetail?.strokes?.prefix) } ?: "",
                                            response.data?.voice_user?.voices?.find { ele -> ele.id == word.id }
                                                ?.let {
                                                    it.url?.let { UrlUtils2.fullUrl(it, response.data?.voice_user?.prefix) }
                                                        .toString()
                                                } ?: "",
                                            "",
                                            arrayListOf(),
                                            w = word.w,
                                        )

                                        // Each unseen character of this word's sub-words is
                                        // attached as an ExampleItem, with its voice found in two
                                        // steps: single_words by character, then voices by that
                                        // entry's id.
                                        word.words?.forEach { cnWordItem ->
                                            cnWordItem.w.forEach { cnCh ->
                                                val cnStr = cnCh.toString()
                                                if (!cnSet.contains(cnStr)) {
                                                    cnSet.add(cnStr)
                                                    val illust = cnHwDetail?.strokes?.paths?.find { path ->
                                                        path.w == cnStr
                                                    }
                                                    val singleWord = response.data?.single_words?.find { single ->
                                                        single?.w == cnStr
                                                    }
                                                    val voiceUrl = singleWord?.let { single ->
                                                        response.data?.voice_user?.voices?.find { ele ->
                                                            ele.id == single.id
                                                        }?.let {
                                                            it.url?.let { UrlUtils2.fullUrl(it, response.data?.voice_user?.prefix) }
                                                                .toString()
                                                        } ?: ""
                                                    } ?: ""

                                                    hItem.example_list.add(
                                                        ExampleItem(
                                                            cnWordItem.id,
                                                            cnStr,
                                                            illust?.url?.let { UrlUtils2.fullUrl(it, cnHwDetail?.strokes?.prefix) }
                                                                ?: "",
                                                            voiceUrl
                                                        )
                                                    )
                                                }
                                            }
                                        }
                                        handPracticeItem?.hand_list?.add(hItem)
                                    } else {
                                        // A multi-character word adds one CnHandItem per unseen
                                        // character; each item keeps the parent word's id while w
                                        // holds the single character. For "小鸟" after 小 was seen,
                                        // only 鸟 is added.
                                        word.w.forEach { cnCh ->
                                            val cnStr = cnCh.toString()
                                            if (!cnSet.contains(cnStr)) {
                                                cnSet.add(cnStr)
                                                val illust = cnHwDetail?.strokes?.paths?.find { path ->
                                                    path.w == cnStr
                                                }
                                                // Empty string when no stroke path is found for the
                                                // character.
                                                val svgUrl =
                                                    illust?.url?.let { UrlUtils2.fullUrl(it, cnHwDetail?.strokes?.prefix) } ?: ""
                                                val singleWord = response.data?.single_words?.find { single ->
                                                    single?.w == cnStr
                                                }
                                                val voiceUrl = singleWord?.let { single ->
                                                    response.data?.voice_user?.voices?.find { ele ->
                                                        ele.id == single.id
                                                    }?.let {
                                                        it.url?.let { UrlUtils2.fullUrl(it, response.data?.voice_user?.prefix) }
                                                            .toString()
                                                    } ?: ""
                                                } ?: ""

                                                handPracticeItem?.hand_list?.add(
                                                    CnHandItem(
                                                        word.id,
                                                        0,
                                                        "",
                                                        "",
                                                        svgUrl,
                                                        voiceUrl,
                                                        "",
                                                        arrayListOf(),
                                                        w = cnStr,
                                                    )
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // loadWords is called here because the word list can only be built after
                        // this response arrives.
                        logE("visionText handPracticeItem $handPracticeItem")
                        binding.tvHomeworkTitle.text = handPracticeItem?.title
                        loadWords()
                    } else
                        toast(response.msg)
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)
        } else {
            // A practice was passed in, so the words can be built at once.
            loadWords()
        }

        // On the request path handPracticeItem is still null here; the title is set again when the
        // response arrives.
        binding.tvHomeworkTitle.text = handPracticeItem?.title
    }

    private fun initPlayer() {
        // Listener callbacks only log, except onItemError, which tells the user the voice file
        // could not be found.
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find, 15.dp
                )
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        })
    }

    private fun initOcr() {
        // uid and childId are converted to Long for the OCR service.
        OcrManager.initialize(
            DictationApplication.baseOcrUrl,
            DictationApplication.inkOcrUrl,
            DictationApplication.uid.toLong(),
            DictationApplication.childId.toLong(),
            DictationApplication.location,
            DictationApplication.ocrKey
        )

        // Results are posted through EventBus so processMessageEvent, subscribed on
        // ThreadMode.MAIN, handles them on the main thread; a null result is dropped.
        handwritingEngine.onOcrResult = { w, index, ocrResult ->
            ocrResult?.let {
                EventBusHelper.post(OcrResultEvent(w, it.wordList, index, it.msg))
            }
        }
        handwritingEngine.setCountdownParams(600, 50)
        handwritingEngine.onCountdownProgress = { current, total -> }
        // When the countdown ends the session is treated as over: isRecognized is reset for the
        // next attempt, and the engine's ink JSON is saved under the same "<ordId>.json" name the
        // clear button deletes, before the list item is refreshed.
        handwritingEngine.onCountdownFinished = {
            isRecognized = false
            Log.d("visionText", "onCountdownFinished isRecognized $isRecognized")
            // 保存路径数据
            CacheFile.saveLinesToCache(
                baseContext,
                handwritingEngine.toJson(),
                DictationApplication.childId,
                "${currentWord?.ordId ?: "null"}.json"
            )
            this.adapter?.notifyItemChanged(currentIndex)
        }
        // A null candidate list is passed as empty, which onRecognizedWords ignores.
        handwritingEngine.onInkRecognized = { index, w, rChList, strokeSize ->
            Log.d(
                "visionText",
                "onInkRecognized index $index w $w $rChList, strokeSize:$strokeSize"
            )
            onRecognizedWords(w, rChList.orEmpty())
        }

        // Capture settings are set before any touch reaches the engine.
        handwritingEngine.apply {
            minDistancePx = 2.5f
            minIntervalMs = 10L
            collectHistorical = false
        }

        // While a finger is down the parent may not intercept, so scrolling containers cannot take
        // over a stroke; interception is allowed again on UP or CANCEL. The returned value tells
        // Android whether this view keeps receiving the gesture.
        binding.handziView.setOnTouchListener { v, event ->
            v.parent?.requestDisallowInterceptTouchEvent(true)

            val consumed = handwritingEngine.onTouch(event)
            if (consumed) {
                binding.handziView.postInvalidateOnAnimation()
            }

            if (event.actionMasked == MotionEvent.ACTION_UP ||
                event.actionMasked == MotionEvent.ACTION_CANCEL
            ) {
                v.parent?.requestDisallowInterceptTouchEvent(false)
            }
            consumed
        }

        // The view draws from the same engine that receives the touches.
        binding.handziView.setEngine(handwritingEngine)
    }

    /**
     * Clears only the handwritten ink; the stroke-order view is handled by refreshStrokes.
     */
    fun clearStrokes() {
        handwritingEngine.clear()
        binding.handziView.postInvalidate()
    }

    /**
     * Codes other than 200 and 1 end here; otherwise isIllegal becomes false when any trimmed,
     * non-empty line of the result equals w. Both outcomes only write logs.
     */
    fun handleOcrResult(w: String?, code: Int, result: OcrRecognitionService.OcrResult?) {
        logE("visionText handleOcrResult: $w $code $result")
        var isIllegal = true
        if (code != 200 && code != 1) {
            logE("visionText 识别失败: $code")
            return
        }
        logE("visionText 正在识别中......")
        result?.result?.split("\n")?.forEach {
            if (it.trim().isNotEmpty() && w == it.trim()) {
                isIllegal = false
            }
        }
        if (!isIllegal) {
            logE("visionText 识别正确！")
            return
        }
        logE("visionText 识别正确！")
    }

    /**
     * Judges a recognition result against the current word. An empty list returns early without
     * touching isRecognized, so a later result in the same session can still be judged.
     */
    fun onRecognizedWords(w: String?, wList: List<String>) {
        if (wList.isEmpty()) {
            logE("visionText onRecorgnizeWordList is Empty")
            return
        }

        // Wrong unless a trimmed, non-empty candidate equals currentWord.w; for "水" the list ["永",
        // " 水 "] counts as correct.
        val isIllegal = !wList.any {
            it.trim() != "" && currentWord?.w == it.trim()
        }

        if (!isRecognized) {
            isRecognized = true

            // The engine's ink JSON is parsed into CnDrawCharacter for upload; the flag sent is 1
            // for wrong and 0 for right, and the word sent is the recognizer's w.
            val json = handwritingEngine.toJson()
            val character = Gson().fromJson(json, CnDrawCharacter::class.java)
            getApi().updateHandwritePath(
                UpdateHandwritePathParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    w.orEmpty(),
                    character,
                    if (isIllegal) 1 else 0
                )
            )
                .subscribe({
                    it.data?.let { data ->
                        logE("visionText update_handwrite_path back $data")
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)

            // The item is refreshed and the word marked right or wrong before the sound plays.
            adapter?.notifyItemChanged(currentIndex)
            DictationApplication.markWord(w, isIllegal)
            if (isIllegal) {
                playSound(failSoundId)
            } else {
                //播放提示音
                playSound(successSoundId)
                // Only a correct answer advances, and not past the last word; selectWord clears
                // the canvas for the next one.
                if (currentIndex < words.size - 1) {
                    binding.strokeOrderView.setGone(false)
                    selectWord(currentIndex + 1)
                }
            }
        }
    }

    /**
     * Shared selection path for the seek bar and automatic advance. An index at or beyond
     * words.size is clamped to the last item, so 12 with 10 words selects index 9.
     */
    fun selectWord(index: Int) {
        currentWord?.select = false
        this.adapter?.notifyItemChanged(currentIndex)
        currentIndex = if (index >= words.size) words.size - 1 else index
        currentWord = words[currentIndex]
        currentWord?.select = true
        this.adapter?.notifyItemChanged(currentIndex)
        if (!currentWord?.stroke_name.isNullOrEmpty()) {
            binding.tvStrokeName.text = currentWord?.stroke_name
        } else
            binding.tvStrokeName.text = currentWord?.w
        playCurrentVoice()
        binding.tvTotalCount.text = "${(currentIndex + 1)}/${words.size}"
        binding.seekbarWord.progress = currentIndex + 1
        binding.rvWords.smoothScrollToPosition(index)
        clearStrokes()
        refreshStrokes(true)
    }

    /**
     * Stroke data arriving for a word that is no longer current is only cached. The cache name
     * matches the one refreshStrokes reads, so returning to that word loads it from disk.
     */
    fun onSvgReceived(orderId: Int, svgData: String) {
        if (orderId == currentWord?.ordId) {
            binding.strokeOrderView.displayStrokesBySvg(svgData)
            binding.strokeOrderView.setGone(true)
        }
        CacheFile.saveJsonToCache(baseContext, svgData, "${orderId}.json")
    }

    /**
     * Flattens hand_list into words. A stroke entry gets ordId id + 1000000 and an empty w. A
     * character entry gets the character's code point as ordId, so "大" gives 22823, and the same
     * character anywhere shares one ordId and therefore one cache file. Examples follow their
     * parent entry and start unselected; an item with neither stroke name nor character adds only
     * its examples.
     */
    fun loadWords() {
        handPracticeItem?.hand_list?.forEachIndexed { index, it ->
            val isSelect = if (index == 0) true else false
            if (it.stroke_name.isNotEmpty()) {
                words.add(
                    CnHandPracticeWord(
                        it.id + 1000000,
                        "",
                        it.json_path,
                        isSelect,
                        svg_path = UrlUtils2.fullUrl(it.svg_path, handPracticeItem?.prefix),
                        voice_url1 = it.voice_url1,
                        voice_url2 = it.voice_url2,
                        stroke_name = it.stroke_name
                    )
                )
            } else if (it.w.isNotEmpty()) {
                words.add(
                    CnHandPracticeWord(
                        it.w.codePointAt(0),
                        it.w,
                        it.json_path,
                        isSelect,
                        svg_path = "",
                        voice_url1 = it.voice_url1,
                        voice_url2 = it.voice_url2,
                        stroke_name = it.stroke_name
                    )
                )
            }

            it.example_list.forEach {
                words.add(
                    CnHandPracticeWord(
                        it.w.codePointAt(0),
                        it.w,
                        it.path,
                        svg_path = "",
                        voice_url1 = it.voice_url,
                        voice_url2 = "",
                    )
                )
            }
        }
        // The seek bar max equals the word count, so progress 1..size maps to index 0..size-1.
        adapter?.setNewData(this.words as List<HolderData>)
        binding.tvTotalCount.text = "1/${words.size}"

        binding.seekbarWord.max = words.size
        binding.seekbarWord.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Skips progress changes made in code, such as those in selectWord, so they do not
                // select a word again.
                if (!fromUser) return
                // The seek bar starts at 0, and progress 0 would give index -1, so it is clamped
                // to the first word.
                val index = (progress - 1).coerceAtLeast(0)
                binding.rvWords.smoothScrollToPosition(index)
                // The dragged progress is 1-based, so it is shifted down by one to get the index.
                selectWord(index)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        showCurrentWord()
    }

    /**
     * With an empty list the range 0..-1 is empty and nothing is shown. The selected flag is not
     * set here; loadWords already marked the first entry.
     */
    private fun showCurrentWord() {
        if (currentIndex in 0..words.size - 1) {
            currentWord = words[currentIndex]
            if (!currentWord?.stroke_name.isNullOrEmpty()) {
                binding.tvStrokeName.text = currentWord?.stroke_name
            } else
                binding.tvStrokeName.text = currentWord?.w

            playCurrentVoice()
            handwritingEngine.clear()
            binding.handziView.postInvalidate()
            binding.tvTotalCount.text = "${(currentIndex + 1)}/${words.size}"
            binding.seekbarWord.progress = currentIndex + 1
            refreshStrokes(true)
        }
    }

    private fun playCurrentVoice() {
        val currentWord = currentWord
        if (currentWord == null) {
            logE("visionText curSentence == null")
            return
        }

        // Points the recognizer at the current word, its ordId, the homework id and the position,
        // with "一" and 0 used when values are missing.
        handwritingEngine.setOcrParams(
            currentWord.w ?: "一",
            currentWord.ordId?.toLong() ?: 0L,
            cnHwDetail?.id ?: 0L,
            currentIndex
        )

        val curUrl = currentWord.voice_url1?.let { UrlUtils2.fullUrl(it, handPracticeItem?.prefix) }

        // An empty voice URL means there is nothing to play, so only the OCR parameters are
        // updated.
        if (curUrl != null && curUrl.isEmpty()) return

        // Resolving the file may need a download, so it runs in lifecycleScope, which is cancelled
        // when the activity is destroyed.
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(curUrl!!)
            exoPlayer.playFile(file)
        }
    }

    private fun playSound(sampleId: Int) {
        // Full volume on both channels, priority 1, no loop, normal rate.
        soundPool.play(sampleId, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Only works while seeStroke is on. A cached "<ordId>.json" is drawn directly, animated when
     * withAnim is true; otherwise the word's json_path is fetched, and a word with an empty
     * json_path gets no strokes.
     */
    fun refreshStrokes(withAnim: Boolean = false) {
        if (paintSetting.seeStroke) {
            val orderId = currentWord?.ordId
            val fileName = "$orderId.json"
            val cachedJson = CacheFile.loadJsonFromCache(baseContext, fileName)
            if (cachedJson.isEmpty()) {
                // 如果本地缓存没有，则从网络获取
                // 构建请求
                if (currentWord?.json_path?.isEmpty() == true) return
                // The ordId query parameter is how SvgFetchCallback later recovers which word the
                // response belongs to.
                val url = currentWord?.json_path?.let {
                    UrlUtils2.fullUrl(it, handPracticeItem?.prefix)
                } + "?ordId=$orderId"


                val request = Request.Builder()
                    .url(url)
                    .get()
                    .build()

                // 发起请求
                val call = OkHttpClient().newCall(request)
                // Runs asynchronously; the data comes back through a CnSvgEvent and onSvgReceived,
                // not through a return value.
                call.enqueue(SvgFetchCallback())
            } else {
                // 如果本地缓存存在，直接显示
                if (withAnim)
                    binding.strokeOrderView.setStrokesBySvg(cachedJson)
                else
                    binding.strokeOrderView.displayStrokesBySvg(cachedJson)

                binding.strokeOrderView.setGone(true)
            }
        }
    }

    private fun applyPaint() {
        // Picks the settings icon by thickness, using the first icon for values outside 1 to 5;
        // the colour index is passed as the drawable level.
        val level = when (paintSetting.thick) {
            1 -> R.drawable.cn_word_selected_level1
            2 -> R.drawable.cn_word_selected_level2
            3 -> R.drawable.cn_word_selected_level3
            4 -> R.drawable.cn_word_selected_level4
            5 -> R.drawable.cn_word_selected_level5
            else -> R.drawable.cn_word_selected_level1
        }
        val drawable = ContextCompat.getDrawable(
            this,
            level
        )
        drawable?.level = paintSetting.color
        binding.ivSetting.setImageDrawable(drawable)

        // Keeps the stroke view and eye icon in step with the saved setting, for example after
        // loading it in initView.
        binding.strokeOrderView.setGone(paintSetting.seeStroke)
        if (paintSetting.seeStroke) {
            binding.ivHide.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.ic_btn_word_eye
                )
            )
        } else {
            binding.ivHide.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.mipmap.ic_btn_word_eye_close
                )
            )
        }

        paint = Paint().apply {
            // thick and color are 1-based, so thick 3 gives 30f and color 2 the second colour in
            // colorList.
            this.strokeWidth = thicknessList[paintSetting.thick - 1]
            this.isAntiAlias = true
            this.color = colorList[paintSetting.color - 1]
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }

        // The engine gets its own hex colour and width, taken from the same indexes as the Paint.
        handwritingEngine.setPen(getColorHex(), getStrokeWidth().toInt(), false)
    }

    /**
     * Same 1 to 5 order as colorList, as hex strings for the engine; any other value gives white.
     */
    private fun getColorHex(): String {
        return when (paintSetting.color) {
            1 -> "#000000" // 黑色
            2 -> "#3F9DDA" // 蓝色
            3 -> "#50F26F" // 绿色
            4 -> "#FA9956" // 橙色
            5 -> "#EB0521" // 红色
            else -> "#FFFFFF" // 默认 白色
        }
    }

    /**
     * Mirrors thicknessList; any other value gives 10f.
     */
    private fun getStrokeWidth(): Float {
        return when (paintSetting.thick) {
            1 -> 10F
            2 -> 20f
            3 -> 30f
            4 -> 40f
            5 -> 50f
            else -> 10f
        }
    }

    override fun onDestroy() {
        // Releases the sound pool and player before the base class tears down.
        soundPool.release()
        exoPlayer.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Playback stops while the screen is paused and continues on resume.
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
     * Both events are delivered on the main thread, so their handlers may touch views; other event
     * types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is OcrResultEvent -> {
                logE("visionText event $event")
                onRecognizedWords(event.word, event.w_list)
            }
            is CnSvgEvent -> {

                onSvgReceived(event.ordId, event.svgData)
            }
        }
    }

    /**
     * A nested class, so it holds no reference to the activity. It runs on an OkHttp thread and
     * returns data only by posting a CnSvgEvent.
     */
    class SvgFetchCallback : Callback {
        override fun onFailure(call: Call, e: IOException) {
            logE("visionText ocrResult, onFailure ${e.message}")
        }

        override fun onResponse(call: Call, response: Response) {
            response.use {
                // Only status 200 is handled; the body is read fully before its content type is
                // checked.
                if (response.code == 200) {
                    val data = IOUtils.toByteArray(response.body!!.byteStream())
                    // Only an application/json body is used, with or without a charset parameter.
                    if (response.body!!.isJson()) {
                        // Empty bodies are not posted, so the stroke view keeps its previous
                        // state.
                        val svgData = String(data, Charset.forName("UTF8"))
                        if (svgData.isNotEmpty()) {
                            // A missing ordId parameter becomes 0, which onSvgReceived only
                            // matches to a word with ordId 0.
                            val orderId =
                                response.request.url.queryParameter("ordId")
                                    ?.toInt() ?: 0
                            EventBusHelper.post(CnSvgEvent(orderId, svgData))
                        }
                    }
                } else {
                    logE("visionText svg_data, response_code:${response.code}")
                }
            }
        }
    }

    /**
     * OCR results and stroke data arrive as bus events, so this screen depends on event-bus
     * delivery being turned on.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
