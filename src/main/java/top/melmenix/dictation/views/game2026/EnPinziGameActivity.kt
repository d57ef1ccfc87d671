/*
 * Runs a timed quiz where the player spells English words by tapping shuffled, colored letter
 * tiles into order, and each tap re-checks the partial answer against the correct spelling.
 * Start-up calls loadDefaultVoices, and its success or error path shows the first word.
 * showCurrentWord builds both tile adapters and plays the word's audio, and checkAnswer judges the
 * word once no tiles remain. Between words a result overlay appears, and its continue button
 * records the word's outcome and advances currentIndex; after the last word finishQuiz submits the
 * collected results and shows totals. The outcome sets, the current word's undo count and the
 * elapsed-time counter are activity state, while star and known lists live in the application-wide
 * pinziGameLogBean and are saved locally before each server update.
 */
package top.melmenix.dictation.views.game2026

import app.ads.ADLoad
import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.os.Build
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.window.OnBackInvokedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import app.media.addIfHttp
import java.io.File
import java.util.Date
import java.util.Random
import kotlin.math.min
import navigation.ActivityUtils
import app.network.getApi as apiService
import app.storage.SpConstants
import top.melmenix.common.animation.HFVersusGamesCelebrateView
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logI
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnPinziGameBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnFlowWord
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FilterGameWrongItem
import top.melmenix.dictation.models.PinziGameResultParams
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import imageloader.UrlUtils2

class EnPinziGameActivity : SimpleActivity() {

    private var binding: ActEnPinziGameBinding? = null

    /**
     * Position in words of the word on screen; it starts at 0 and only the continue button
     * advances it, and a value above 0 is what makes back ask for confirmation and post the change
     * event.
     */
    private var currentIndex = 0
    /**
     * Set by showCurrentWord; its w_t (undo count) and r_t (correct flag) are changed in place and
     * later clamped into wrongItems.
     */
    private var currentWord: EnWordItem? = null

    private var enVoice: VoiceUserBean? = null
    private var cnVoice: VoiceUserBean? = null

    @ArgName
    private var prefix: String? = null

    private var errorColor = 0
    private var rightColor = 0
    /**
     * Elapsed play time in milliseconds, raised by 1000 on each timer tick instead of read from a
     * clock, so it grows only while ticks arrive; it is sent as an Int, and the timer's one-day
     * span of 86,400,000 ms fits well within Int range.
     */
    private var elapsedMs = 0L
    /**
     * Set by any star or know toggle, so leaving without progress still posts the change event.
     */
    private var starKnowChanged = false
    private lateinit var celebrationView: HFVersusGamesCelebrateView

    /**
     * Number of consecutive words judged correct; a wrong word resets it to 0, and it is shown
     * between words only when above 1.
     */
    private var streak = 0

    private var upSoundId = 0
    private var downSoundId = 0
    private var successSoundId = 0
    private var failSoundId = 0
    private var bangSoundId = 0

    private lateinit var soundPool: SoundPool

    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private var lesson_id = 0

    @ArgName
    private var gameWordList: GameFilterGameActivity.FilterGameWordList? = null

    @ArgName
    private var goalId = 0
    /**
     * Per-word result sent to the server, keyed by sid when sid > 1, else by id; it is filled when
     * the player continues past a word or, for the last word, inside checkAnswer, and a repeated
     * key overwrites the earlier entry.
     */
    private val wrongItems = HashMap<Int, FilterGameWrongItem>()

    /**
     * Audio URLs keyed by voice item id, which playWordAudio looks up with the current word's id;
     * picking a voice rebuilds the English map, and only the default load fills the Chinese map.
     */
    private var wordAudioUrls = HashMap<Int, String>()
    private var cnAudioUrls = HashMap<Int, String>()

    private lateinit var audioPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    @ArgName
    private val title = ""

    @ArgName
    private var isEn = false

    private var wordIds = ArrayList<Int>()
    private var words = ArrayList<EnWordItem>()

    private var countdownTimer: CountDownTimer2? = null
    /**
     * Word-level outcomes keyed by plain id, not sid; checkAnswer and finishQuiz keep a word in at
     * most one of correctIds and wrongIds, while undoIds collects every word that had any tile
     * taken back.
     */
    private val correctIds = HashSet<Int>()
    private val wrongIds = HashSet<Int>()
    private val undoIds = HashSet<Int>()

    private var colorPalette: ArrayList<Int> = ArrayList()
    /**
     * Maps a letter string to its palette index; it is never cleared, so entries carry over
     * between words and are overwritten when a later word contains the same letter.
     */
    private var letterColorIndex = HashMap<String, Int>()
    private var praiseTexts: ArrayList<String> = ArrayList()
    private var encouragementTexts: ArrayList<String> = ArrayList()
    private var motivationTexts: ArrayList<String> = ArrayList()

    /**
     * correctLetters is the spelling in order, choiceLetters holds the remaining shuffled tiles
     * and answerLetters the tiles placed so far; each tap moves one tile between the last two, so
     * their combined size always equals correctLetters.size.
     */
    var answerLetters: ArrayList<EnFlowWord> = ArrayList()
    var choiceLetters: ArrayList<String> = ArrayList()
    var correctLetters: ArrayList<String> = ArrayList()
    private var banner: Banner<String, EnDictationActivity.ImageAdapter>? = null
    private var originImageUrls: ArrayList<String> = ArrayList()

    /**
     * Set when a submit starts and cleared only by onSubmitError; while it is true, back skips the
     * confirm dialog.
     */
    private var submitting = false
    private var finished2 = false

    override fun getLayoutId() = R.layout.act_en_pinzi_game

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActEnPinziGameBinding.inflate(inflater, container, false)

        // On Android 13 and later, back gestures reach this callback instead of onBackPressed, so
        // both routes perform the back icon's click and share its exit rules.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT
            ) {
                logE("visionText EnPinziGameActivity onBackPressed22")
                binding!!.ivBack.performClick()
            }
        }
        return binding?.root
    }

    override fun onBackPressed() {
        logE("visionText onBackPressed")
        binding!!.ivBack.performClick()
    }

    /**
     * Stops the timer and frees both audio players; both are lateinit and created in initView and
     * initData, which must have run before this.
     */
    override fun onDestroy() {
        countdownTimer?.stop()
        countdownTimer = null

        audioPlayer.release()

        soundPool.release()
        ADLoad.onPause()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.unregisterOnBackInvokedCallback {
            }
        }
        super.onDestroy()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()

        binding!!.ivStar.delayClick {
            // Star and know lists are keyed by sid when it is above 1, else by id; with no current
            // word the toggle is sent for id 0.
            val wordId = currentWord?.run { if (sid > 1) sid else id }
            toggleStarOrKnow(1, wordId ?: 0)
        }

        binding!!.tvKnow.delayClick {
            val wordId = currentWord?.run { if (sid > 1) sid else id }
            toggleStarOrKnow(0, wordId ?: 0)
        }

        binding!!.ivBack.setOnClickListener {
            // Confirmation is asked only after the player has continued past at least one word.
            // For example, with the first word solved but continue not yet tapped, currentIndex is
            // still 0, so back exits at once and posts the event only if a star or know toggle
            // happened.
            if (currentIndex > 0 && !submitting) {
                CommonDialog(
                    "提示",
                    "是否退出拼单词闯关",
                    "退出",
                ) {
                    // Exiting waits for a successful submit response; finishing and the event both
                    // happen inside its callback.
                    submitResult {
                        ActivityUtils.finish(this)
                        EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
                    }
                }.show(supportFragmentManager, "CommonDialog")
                return@setOnClickListener
            }
            ActivityUtils.finish(this)
            if (currentIndex > 0 || starKnowChanged) {
                EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
            }
        }

        binding!!.ivSound.delayClick {
            // playWordAudio expects a word id here, not a list index.
            playWordAudio(currentWord?.id ?: 0, false)
        }

        binding!!.rtvContinue.delayClick {
            binding!!.overlay.setGone(false)
            currentWord?.run {
                val wordId = if (sid > 1) sid else id
                // Records the clamped outcome of the word being left: r_t is capped at 1 and w_t
                // at 3, so a word undone five times is sent with 3.
                wrongItems[wordId] =
                    FilterGameWrongItem(
                        wordId,
                        min(r_t, 1),
                        min(w_t, 3)
                    )
            }

            currentIndex += 1
            // Moving past the final index ends the quiz instead of showing another word.
            if (currentIndex >= words.size) {
                //弹出结果页
                finishQuiz()
            } else {
                showCurrentWord()

                // A random motivational line is picked for the next word, and the previous word's
                // result rows are reset.
                val random = Random()
                binding!!.tvRandom.text =
                    motivationTexts[random.nextInt(motivationTexts.size)]
                binding!!.llPlaceholder.setGone(true)
                binding!!.llPlaceholder0.setGone(false)
                binding!!.llResult.setGone(false)
                // After three correct words in a row, streak is 3 and the label reads 连对3题; a
                // streak of 0 or 1 takes the other branch.
                if (streak > 1) {
                    binding!!.tvContinuous.text = "连对" + streak + "题"
                    binding!!.tvContinuous.setGone(true)
                } else {
                    binding!!.tvContinuous.setGone(false)
                }
            }
        }

        binding!!.tvVoice.delayClick {
            // The chosen voice replaces only the English audio; loadVoiceForItem keeps the Chinese
            // URLs.
            SelectVoicesSourceDialog("开始听写", "", 12, null) { voiceItem ->
                logE("visionText voiceItem $voiceItem")
                voiceItem?.let {
                    loadVoiceForItem(it)
                }
            }.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }

        // The empty listener still makes the overlay clickable, so it consumes taps instead of
        // letting them reach the tiles underneath while a result is shown.
        binding!!.overlay.setOnClickListener {

        }
    }

    override fun initView() {
        setEnableGesture(false)
        // Audio files are cached in an audio folder under the app cache directory, and
        // playWordAudio checks there before downloading.
        audioPlayer = ExoAudioPlayer(baseContext)
        cacheManager =
            DownloadCacheManager(
                File(baseContext.cacheDir, "audio"),
            )
        setupAudioPlayer()

        binding!!.tvTitle.text = title

        banner = binding!!.banner as Banner<String, EnDictationActivity.ImageAdapter>
        banner?.run {
            addBannerLifecycleObserver(this@EnPinziGameActivity)
            setIndicator(CircleIndicator(this@EnPinziGameActivity))
            setPageTransformer(DepthPageTransformer())
            addPageTransformer(AlphaPageTransformer())
            setIndicatorSelectedColor(Color.RED)
            setAdapter(EnDictationActivity.ImageAdapter(ArrayList()))
            // Tapping a banner page opens the full-size image at the same position from
            // originImageUrls, which showCurrentWord fills from origin_list; the size check skips
            // pages that have no matching original.
            setOnBannerListener { data, position ->
                if (originImageUrls.size > position) {
                    BigPictureDialog(originImageUrls[position], null, null, null, null).show(
                        supportFragmentManager,
                        ""
                    )
                }
            }
        }
    }

    override fun initImmersionBar() {
        getImmersionBar()
            ?.statusBarDarkFont(false)
            ?.statusBarColorInt(0)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    /**
     * The palette and text lists must be filled before showCurrentWord or the overlay pick random
     * entries from them, and they are, because the first word appears only after the voice request
     * returns.
     */
    override fun initData() {
        errorColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
        rightColor = ContextCompat.getColor(baseContext, R.color.word_right_color)

        colorPalette.add(Color.parseColor("#C8F7FF"))
        colorPalette.add(Color.parseColor("#DFF4FA"))
        colorPalette.add(Color.WHITE)
        colorPalette.add(Color.parseColor("#D9DDFF"))
        colorPalette.add(Color.parseColor("#92DAFF"))
        colorPalette.add(Color.parseColor("#BEFFED"))
        colorPalette.add(Color.parseColor("#DDFFE2"))

        motivationTexts.add("我要全部找出来")
        motivationTexts.add("这次一定要做对")
        motivationTexts.add("看我的十三连击！")
        motivationTexts.add("好好学习，天天向上")
        motivationTexts.add("今天目标是50个单词")
        motivationTexts.add("每天牢记15个单词")
        motivationTexts.add("今天天气不错")
        motivationTexts.add("今天心情不错")
        motivationTexts.add("人是人他妈生的 妖是妖他妈生的")


        encouragementTexts.add("继续加油！")
        encouragementTexts.add("你是不是没吃干饭")
        encouragementTexts.add("不要气馁，再接再厉")
        encouragementTexts.add("失败是成功之母")
        encouragementTexts.add("此单词已加入错题本")

        praiseTexts.add("你真棒！")
        praiseTexts.add("你是世界第一等！")
        praiseTexts.add("能不能出个难点的？")
        praiseTexts.add("Sooooo Easy~")
        praiseTexts.add("张飞吃豆芽--小菜一碟")
        praiseTexts.add("你真牛！")
        praiseTexts.add("哇，真是单词小能手")
        praiseTexts.add("我对阁下的景仰有如滔滔江水......")
        praiseTexts.add("你肯定能当外交官！！！")
        praiseTexts.add("你这么优秀，要不要来我公司上班？")

        // ===== SoundPool 初始化 =====
        soundPool = SoundPool.Builder().build()

        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        downSoundId = soundPool.load(baseContext, R.raw.down, 1)
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        bangSoundId = soundPool.load(baseContext, R.raw.bangbang, 1)

        // words and wordIds keep the order of enWords; a missing list leaves both empty, so the
        // progress maximum is 0 and showCurrentWord returns without showing any word.
        gameWordList?.enWords?.let { list ->
            for (item in list) {
                wordIds.add(item.id)
                words.add(item)
            }
        }
        binding!!.pbWord.max = words.size
        binding!!.tvTotalCount.text = "1/${words.size}"

        // The first word is shown from this request's success path, or from onVoicesLoadError
        // if the request fails.
        loadDefaultVoices()

        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this,
                binding!!.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }

        // The timer starts here, before the voice request returns, so the wait for the first word
        // is counted.
        startCountdown()
    }

    private fun setupAudioPlayer() {
        audioPlayer.setRepeatConfig(2, 1000L, true, false)

        audioPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            // A failed playlist item shows the missing-voice-file tip; nothing here retries it.
            override fun onItemError(code: Int) {
                logE("visionText onLoadFailed $code")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp,
                )
            }
        })
    }

    /**
     * 播放音频
     */
    private fun playWordAudio(index: Int, post: Boolean) {
        // The parameter holds a word id, which keys both URL maps; without an English URL nothing
        // plays, even when a Chinese one exists.
        val word = index
        val url = wordAudioUrls[word]
        if (url == null) {
            return
        }
        val cnUrl = cnAudioUrls[word] ?: ""

        // The player is cleared first so items from a previous word never play with this one;
        // English goes in as item 0 and Chinese as item 1.
        audioPlayer.reset()
        val uncachedTasks = ArrayList<DownloadRequest>()

        val enCached = cacheManager.findCachedFile(url)
        val cnCached = cacheManager.findCachedFile(cnUrl)


        //播放英文
        if (enCached == null) {
            uncachedTasks.addIfHttp(url)
        } else {
            audioPlayer.addItem(0, enCached.absolutePath)
        }

        //播放中文
        if (cnCached == null) {
            uncachedTasks.addIfHttp(cnUrl)
        } else {
            audioPlayer.addItem(1, cnCached.absolutePath)
        }

        // Playback starts only when no download is pending; for example, with English cached but
        // Chinese not, the download path runs and nothing plays yet.
        if (uncachedTasks.isEmpty()) {
            logI("visionText 所有文件都在本地 ${post}")
            audioPlayer.prepare()
            audioPlayer.play()
            return
        }

        // With post true this call is already the retry after a download, so remaining gaps are
        // only logged and nothing plays, which keeps retries from looping.
        if (post) {
            //如果未找到音频    接下来刷新   如果找得到   就能播放了
            logE("visionText 未找到音频的文件 tasks ${uncachedTasks}")
        } else {
            // This reset drops any cached item added above; the retry queues the whole pair again
            // once the downloads complete.
            audioPlayer.reset()
            //下载

            cacheManager.downloadVoices(lifecycleScope, uncachedTasks) {

                // Retried once when the batch completes, with post = true, if the word is still current.
                if (index == currentWord?.id) playWordAudio(index, true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The timer and the player are paused and resumed along with the activity.
        countdownTimer?.resume()
        audioPlayer.resume()
    }

    override fun onPause() {
        super.onPause()
        countdownTimer?.pause()
        audioPlayer.pause()
    }

    // 更新计时显示
    private fun updateElapsedTime() {
        // elapsedMs is wrapped in a Date and formatted with the minutes-and-seconds format from
        // TimeUtils.
        val format = TimeUtils.getDataFormatMinsSecs()
        val secTime = format.format(Date(elapsedMs))
        binding!!.tvSecs.text = secTime
    }

    // 开始计时
    private fun startCountdown() {
        // The one-day span only bounds how long ticks keep coming; the remaining time the timer
        // reports is ignored, and elapsedMs counts upward instead.
        countdownTimer = CountDownTimer2(86400000L, 1000L)
        countdownTimer!!.setListener(object : CountDownListener {
            override fun onTick(millisUntilFinished: Long) {
                elapsedMs += 1000
                updateElapsedTime()
            }

            override fun onFinish() {
            }

            override fun onCancel() {
            }
        })
        countdownTimer?.start()
    }

    private fun showCurrentWord() {
        // The undo badge is reset to 0 for the new word.
        showResultBadge(0)
        val index = currentIndex
        // An out-of-range index returns before currentWord changes, so the previous word stays
        // current.
        if (index < 0 || index > words.size - 1) return

        binding!!.pbWord.progress = currentIndex

        binding!!.tvTotalCount.text = "${currentIndex + 1}/${words.size}"

        currentWord = words[currentIndex]
        updateStarKnowState()
        // A word with images gets the banner and a rounded box inset by 16dp on each side; a word
        // without images gets a box spanning edge to edge with the other background.
        if (currentWord?.img_list != null && (currentWord?.img_list?.size ?: 0) > 0) {
            binding!!.banner.setGone(true)
            val imageUrls = ArrayList<String>()
            currentWord?.img_list?.forEach {
                imageUrls.add(UrlUtils2.fullUrl(it, prefix))
            }
            originImageUrls.clear()
            currentWord?.origin_list?.forEach {
                originImageUrls.add(UrlUtils2.fullUrl(it, prefix))
            }
            banner?.run {
                setDatas(imageUrls)
            }

            var layoutParams =
                binding!!.clPinZiBox.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 16.dp
            layoutParams.marginEnd = 16.dp
            binding!!.clPinZiBox.layoutParams = layoutParams
            binding!!.clPinZiBox.setBackgroundResource(R.drawable.shape_radius_linearlayout)
        } else {
            var layoutParams =
                binding!!.clPinZiBox.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart = 0
            layoutParams.marginEnd = 0
            binding!!.clPinZiBox.layoutParams = layoutParams
            binding!!.clPinZiBox.setBackgroundResource(R.mipmap.bg_dictation_pinzi_box_en)
            binding!!.banner.setGone(false)
        }
        // Audio starts before the tiles are built; if the URL maps are not loaded yet,
        // playWordAudio returns without playing anything.
        playWordAudio(currentWord?.id ?: 0, false)
        //正确字母
        correctLetters = ArrayList()
        //已选字母
        answerLetters = ArrayList()
        //选择题
        choiceLetters = ArrayList()
        //颜色下标
        var currentColorIndex = Random().nextInt(colorPalette.size)

        //答案
        currentWord?.w?.trim()?.toList()?.forEach { char ->
            choiceLetters.add(char.toString())
            // Every character of the trimmed word becomes a tile, so inner spaces or punctuation
            // in a phrase become tiles too.
            correctLetters.add(char.toString())

            //key是字母  value是颜色下标
            letterColorIndex[char.toString()] = currentColorIndex
            // Colors cycle through the palette from a random start. With 7 colors and start 5, the
            // letters of "apple" get 5, 6, 0, 1, 2, but both p tiles show color 0, the last one
            // assigned to "p".
            currentColorIndex++
            if (currentColorIndex >= colorPalette.size) {
                currentColorIndex = 0
            }
        }

        //答案
        binding!!.tvWordHints.text = ""
        //音标
        binding!!.tvPhoneticSymbol.text = currentWord?.ph
        //中文释义
        binding!!.tvCn.text = currentWord?.cn


        // Only the choice list is shuffled; correctLetters keeps the spelling order that
        // checkAnswer compares against.
        choiceLetters.shuffle()

        binding!!.flexboxChoice.adapter = object : TagAdapter<String>(choiceLetters) {
            override fun getView(
                parent: FlowLayout,
                index: Int,
                letter: String
            ): View {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.dictation_pinzi_cn, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0.dp, 0.dp, 4.dp, 4.dp)
                view.layoutParams = layoutParams
                val rtvWord: RTextView = view.findViewById(R.id.rtvWord)

                //外框
                rtvWord.helper.setBorderColorNormal(Color.parseColor("#7EA5AC"))
                rtvWord.text = letter
                //背景
                rtvWord.helper.setBackgroundColorNormal(colorPalette[letterColorIndex[letter] ?: 0])

                // The tapped letter is read by its index into choiceLetters and moved to
                // answerLetters, and checkAnswer then re-marks the answer and notifies both
                // adapters.
                rtvWord.delayClick {
                    val letter = choiceLetters[index]
                    answerLetters.add(EnFlowWord(letter))
                    choiceLetters.removeAt(index)
                    playSound(upSoundId)
                    checkAnswer()
                }
                return view
            }


        }

        binding!!.flexboxSelected.adapter = object : TagAdapter<EnFlowWord>(answerLetters) {
            override fun getView(
                parent: FlowLayout,
                index: Int,
                flowRadical: EnFlowWord
            ): View {
                val view = LayoutInflater.from(activity)
                    .inflate(R.layout.dictation_pinzi_cn_selected, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0.dp, 0.dp, 2.dp, 2.dp)
                view.layoutParams = layoutParams
                val rtvWord: RTextView = view.findViewById(R.id.rtvWord)

                //外框
                rtvWord.helper.setBorderColorNormal(Color.parseColor("#7EA5AC"))
                //文字
                rtvWord.setTextColor(Color.parseColor("#5AB5C5"))

                rtvWord.text = flowRadical.letter
                //背景
                if (flowRadical.s == -1) {
                    // s is -1 once checkAnswer has found this position wrong, which gives a red
                    // tile; tiles marked 1 get the light background.
                    rtvWord.setTextColor(Color.WHITE)
                    rtvWord.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
                } else {
                    rtvWord.helper.setBackgroundColorNormal(Color.parseColor("#C8EFF6"))

                }

                // Tapping a placed tile is an undo: it raises w_t, shows that count on the badge,
                // marks the word in undoIds and returns the letter to the end of choiceLetters.
                // finishQuiz later counts any undone word as wrong.
                rtvWord.delayClick {
                    currentWord!!.w_t += 1
                    showResultBadge(currentWord!!.w_t)

                    if ((currentWord?.id ?: 0) > 0) {
                        undoIds.add(currentWord!!.id)
                    }
                    answerLetters.removeAt(index)
                    choiceLetters.add(flowRadical.letter)

                    playSound(downSoundId)

                    checkAnswer()

                    // After an undo the answer is incomplete again, so the result rows from a
                    // finished attempt are reset.
                    binding!!.llResult.setGone(false)
                    binding!!.llPlaceholder0.setGone(false)

                }
                return view
            }
        }
    }

    private fun playSound(soundId: Int) {
        // Uses SoundPool.play with full volume on both channels, priority 1, loop 0 for a single
        // play, and normal rate.
        soundPool.play(
            soundId,
            1f,
            1f,
            1,
            0,
            1f
        )
    }

    // 验证答案并高亮显示错误
    private fun checkAnswer() {
        // The placeholder is toggled by whether any tile has been placed.
        binding!!.llPlaceholder.setGone(answerLetters.isEmpty())
        val resultSpan = SpannableStringBuilder("")


        // Compares position by position. For "cat" answered t, a, the first tile is marked -1 and
        // colored red in the hint, and the second matches and gets 1; every pass re-marks all
        // placed tiles, so an undo that shifts positions replaces earlier marks.
        answerLetters.forEachIndexed { index, flowRadical ->
            val start = resultSpan.length
            resultSpan.append(flowRadical.letter)
            // answerLetters never grows past correctLetters, since both start from the same
            // characters, so this index stays in range.
            if (correctLetters[index] == flowRadical.letter) {
                flowRadical.s = 1

            } else {
                // 用户答案不匹配
                flowRadical.s = -1
                resultSpan.setSpan(
                    ForegroundColorSpan(errorColor),
                    start,
                    resultSpan.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding!!.tvWordHints.text = resultSpan


        binding!!.flexboxSelected.adapter.notifyDataChanged()

        binding!!.flexboxChoice.adapter.notifyDataChanged()


        // Judging happens only once every tile is placed; partial answers only update marks and
        // colors.
        if (choiceLetters.isEmpty()) {
            // Letters are compared by text, so repeated letters such as the two p's in "apple" are
            // interchangeable.
            val checkAllCorrect = answerLetters.all { it.s == 1 }
            val wordId = currentWord?.id ?: 0

            // Words with an id of 0 or less are counted neither correct nor wrong and leave streak
            // unchanged.
            if (checkAllCorrect && wordId > 0) {

                wrongIds.remove(wordId)
                currentWord?.r_t = 1
                correctIds.add(wordId)


                streak++
                playSound(successSoundId)
                binding!!.tvResult.text = "正确"
                binding!!.tvResult.setTextColor(rightColor)
                binding!!.tvResult.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.dictation_result_right,
                    0,
                    0,
                    0
                )

            } else if (wordId > 0) {
                // 用户答案不匹配  添加到错题本
                correctIds.remove(wordId)
                wrongIds.add(wordId)

                streak = 0

                playSound(failSoundId)
                binding!!.tvResult.text = "错误"
                binding!!.tvResult.setTextColor(errorColor)
                binding!!.tvResult.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.dictation_result_wrong,
                    0,
                    0,
                    0
                )
            }


            // Words before the last show the overlay with a random praise or encouragement line
            // and the undo count, then wait for continue; the last word skips the overlay and
            // finishes at once.
            if (currentIndex < words.size - 1) {
                val random = Random()
                if (checkAllCorrect) {
                    binding!!.tvTip.text = praiseTexts[random.nextInt(praiseTexts.size)]
                } else {
                    binding!!.tvTip.text = encouragementTexts[random.nextInt(encouragementTexts.size)]
                }
                binding!!.tvUndoTimes.text = "撤销次数：${currentWord?.w_t}"
                binding!!.llPlaceholder0.setGone(true)
                binding!!.llResult.setGone(true)
                binding!!.overlay.setGone(true)
                return
            }

            // The last word is recorded here because continue is never reached for it.
            currentWord?.run {
                val itemId = if (sid > 1) sid else id
                wrongItems[itemId] =
                    FilterGameWrongItem(itemId, min(r_t, 1), min(w_t, 3))
            }

            // Fills the progress bar to words.size.
            binding!!.pbWord.progress = currentIndex + 1

            finishQuiz()
            return
        }
    }

    private fun updateStarKnowState() {
        // A missing pinziGameLogBean makes both flags false.
        val wordId = currentWord?.run { if (sid > 1) sid else id }

        val isStar = DictationApplication.pinziGameLogBean?.star_ids?.firstOrNull { it == wordId } != null
        val isKnow = DictationApplication.pinziGameLogBean?.know_ids?.firstOrNull { it == wordId } != null
        logE("visionText isKnow $isKnow isKnow $isKnow star_ids ${DictationApplication.pinziGameLogBean?.star_ids}")
        binding!!.ivStar.setImageResource(if (isStar) R.mipmap.ic_star_select_en else R.mipmap.ic_star_unselect_en)
        binding!!.tvKnow.setBackgroundResource(
            if (isKnow) {
                R.drawable.ppw_menu_en_selected8
            } else {
                R.drawable.bg_flashcard_choice_en
            }
        )
        binding!!.tvKnow.setTextColor(
            if (isKnow) {
                Color.WHITE
            } else {
                Color.parseColor("#999999")
            }
        )
    }

    private fun showResultBadge(count: Int) {
        UnreadMsgUtils.show2(binding!!.rtvCount, count)
        binding!!.rtvCount.setGone(count > 0)
    }

    private fun submitResult(done: (() -> Unit)?) {
        // Reset only on error, so once a submit has started, back exits without the confirm dialog.
        submitting = true
        // checkIsFinish runs now, before finishQuiz moves undone words out of correctIds, so an
        // undone word still counts as correct for is_finished.
        var is_finished = checkIsFinish()

        // wrongItems carries every recorded word, whether right or wrong, keyed by sid or id; the
        // time is elapsedMs converted to Int.
        val params =
            PinziGameResultParams(
                DictationApplication.uid,
                DictationApplication.childId,
                1,
                bookItem?.type_id,
                bookItem?.press_id,
                bookItem?.book_id,
                lesson_id,
                null,
                wrongItems,
                elapsedMs.toInt(),
                0,
                is_finished,
                goalId,
            )

        // On success, server fields are copied into the shared log bean, with missing ones
        // replaced by empty collections, and the bean is saved before any celebration.
        val disposable =
            apiService().pinziGameResult(params)
                .withActionLoading()
                .subscribe({ result ->
                    result.data?.let {
                        logE("visionText data $it")
                        DictationApplication.pinziGameLogBean?.ver = it.ver
                        DictationApplication.pinziGameLogBean?.words_map = it.words_map ?: HashMap()
                        DictationApplication.pinziGameLogBean?.ok_wids = it.ok_wids ?: emptyList()
                        DictationApplication.pinziGameLogBean?.wrong_wids = it.wrong_wids ?: emptyList()
                        DictationApplication.pinziGameLogBean?.reviewed_wids =
                            it.reviewed_wids ?: emptyList()

                        SpConstants.savePinziGameLog(
                            DictationApplication.childId,
                            1,
                            DictationApplication.pinziGameLogBean
                        )


                        // When the server reports is_finish 1, a sound plays and the celebration
                        // view is added over the window's content.
                        if (it.is_finish == 1) {
                            finished2 = true
                            playSound(bangSoundId)
                            celebrationView =
                                HFVersusGamesCelebrateView(this)
                            celebrationView.layoutParams =
                                FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                            window.addContentView(
                                celebrationView,
                                celebrationView.layoutParams
                            )
                        }

                        // Runs only when the response carries data. onSubmitError shows a tip and
                        // allows another attempt, so the exit dialog then leaves the page open.
                        done?.invoke()


                    }

                }, this::onSubmitError)

        disposable.removeOnDestroy(this)
    }

    private fun onSubmitError(t: Throwable) {
        t.printStackTrace()
        submitting = false
        showBottomTipsView("提交失败，请重试", R.mipmap.ic_not_find, 15.dp)
    }

    private fun finishQuiz() {
        // The submit is started without waiting for it; the totals below come from the local sets.
        submitResult(null)
        // Any word with an undo is reported as wrong even if its final answer was right; for
        // example, 10 correct words with 2 of them undone show correct 8, wrong 2 and undone 2.
        undoIds.forEach {
            correctIds.remove(it)
            wrongIds.add(it)
        }
        // 统计数据
        binding!!.tvRight.text = "正确：${correctIds.size}"
        binding!!.tvWrong.text = "错误：${wrongIds.size}"
        binding!!.tvTotalUndo.text = "撤销过：${undoIds.size}"

        binding!!.llResultBottom.setGone(true)
        binding!!.overlay.setGone(true)
        // 关闭
        binding!!.rtvContinueResult.delayClick {
            ActivityUtils.finish(this)
            if (currentIndex > 0) {
                EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
            }
        }
    }

    private fun checkIsFinish(): Int {
        // Completion checks enAdds, not the played words. It returns 1 only if every item's
        // sid-or-id key is in ok_wids or know_ids, or its id is in correctIds; an empty or missing list gives 0.
        val wordCount = gameWordList?.enAdds?.size ?: 0
        if (wordCount == 0) return 0
        var is_finish = 1
        for (i in 0 until wordCount) {
            val item = gameWordList?.enAdds!![i]
            val itemId = if (item.sid > 1) item.sid else item.id
            if (DictationApplication.pinziGameLogBean?.ok_wids?.contains(itemId) == true
                || DictationApplication.pinziGameLogBean?.know_ids?.contains(itemId) == true
                || correctIds.contains(item.id)
            ) {

            } else {
                is_finish = 0
                break
            }
        }
        logE("visionText checkIsFinish is_finish $is_finish")
        return is_finish
    }

    private fun loadVoiceForItem(voiceItem: VoiceListItem) {
        val voiceIdList = ArrayList<Int>()
        // The stored Chinese source id, default 3, is always requested alongside the chosen voice.
        voiceIdList.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        var voice_id = 0
        // A user-recorded voice goes in the voice_id field, while a built-in voice is added to the
        // id list instead.
        if (voiceItem.is_user == 1) {
            voice_id = voiceItem.uid
        } else {
            voiceIdList.add(voiceItem.uid)
        }
        val params =
            EnVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                0,
                voice_id,
                1,
                0L,
                170,
                voiceIdList,
                wordIds,
            )

        val disposable =
            apiService().enVoice(params)
                .withActionLoading()
                .subscribe({ result ->

                    if (result.data != null) {
                        // Only entries with cn == 0 replace enVoice; if none come back, the
                        // previous enVoice and its URLs are used below.
                        result.data?.voice_list?.forEach {
                            if (it.cn == 0) {
                                enVoice = it
                            }
                        }

                        binding!!.tvVoice.text = enVoice?.title

                        val uncachedTasks = ArrayList<DownloadRequest>()
                        // Clearing first lets the new voice's URLs take over; within one response,
                        // the first URL for each id is kept.
                        wordAudioUrls.clear()

                        enVoice?.voices?.forEach { audio ->
                            val audioUrl = audio.url
                            val url =
                                if (audioUrl != null) UrlUtils2.fullUrl(
                                    audioUrl,
                                    enVoice?.prefix
                                ) ?: "" else ""
                            if (!wordAudioUrls.containsKey(audio.id) && url.isNotBlank()) {
                                wordAudioUrls[audio.id] = url
                                uncachedTasks.add(DownloadRequest(url))
                            }
                        }

                        logD("visionText EnDictationPairGameActivity tasks ${uncachedTasks.size}")
                        // Downloads run in the background; the replay below goes through
                        // playWordAudio, which downloads what it needs and retries once.
                        cacheManager.downloadVoices(lifecycleScope, uncachedTasks) {
                        }

                        playWordAudio(currentWord?.id ?: 0, false)
                    }

                }, this::onVoicesLoadError)

        disposable.removeOnDestroy(this)
    }

    private fun loadDefaultVoices() {
        val voiceIdList = ArrayList<Int>()
        // Two sources are requested, the stored English id (default 1) and the stored Chinese id
        // (default 3), and the response is split by its cn flag.
        voiceIdList.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
        voiceIdList.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        logE("voicdIdList $voiceIdList")
        val params =
            EnVoiceParams(
                DictationApplication.uid,
                DictationApplication.childId,
                0,
                0,
                1,
                0L,
                170,
                voiceIdList,
                wordIds,
            )

        val disposable =
            apiService().enVoice(params)
                .withActionLoading()
                .subscribe({ result ->

                    result.data?.voice_list?.forEach {
                        // Entries with cn 1 are Chinese and all others English; if several come
                        // back, the last of each kind wins.
                        if (it.cn == 1) {
                            cnVoice = it
                        } else {
                            enVoice = it
                        }
                    }

                    binding!!.tvVoice.text = enVoice?.title

                    val uncachedTasks = ArrayList<DownloadRequest>()
                    enVoice?.voices?.forEach { audio ->
                        val audioUrl = audio.url
                        val url =
                            if (audioUrl != null) UrlUtils2.fullUrl(
                                audioUrl,
                                enVoice?.prefix
                            ) ?: "" else ""
                        // Ids already present keep their URL, so a repeated id in the response
                        // keeps its first URL.
                        if (!wordAudioUrls.containsKey(audio.id) && url.isNotBlank()) {
                            wordAudioUrls[audio.id] = url
                            uncachedTasks.addIfHttp(url)
                        }
                    }

                    cnVoice?.voices?.forEach { audio ->
                        val audioUrl = audio.url
                        val url =
                            if (audioUrl != null) UrlUtils2.fullUrl(
                                audioUrl,
                                cnVoice?.prefix
                            ) ?: "" else ""
                        if (!cnAudioUrls.containsKey(audio.id) && url.isNotBlank()) {
                            cnAudioUrls[audio.id] = url
                            uncachedTasks.addIfHttp(url)
                        }
                    }

                    logD("visionText EnPinziGameActivity tasks ${uncachedTasks.size}")
                    // Prefetches every word's audio in the background; showCurrentWord does not
                    // wait for it.
                    cacheManager.downloadVoices(lifecycleScope, uncachedTasks) {

                    }

                    // The first word is shown only after the URL maps are filled, so its audio can
                    // be found on the first attempt.
                    showCurrentWord()

                }, this::onVoicesLoadError)

        disposable.removeOnDestroy(this)
    }

    private fun onVoicesLoadError(t: Throwable) {
        t.printStackTrace()
        // The guard keeps a later failure, such as from a voice switch, from resetting the screen;
        // after a failed first load the quiz runs without audio.
        if (currentWord == null) showCurrentWord()
    }

    private fun onStarKnowError(t: Throwable) {
        t.printStackTrace()
    }

    private fun toggleStarOrKnow(is_star: Int, word_id: Int) {
        // The tip view is toggled with setGone before and after its text changes, and again one
        // second after the server replies.
        binding!!.rtvTips.setGone(false)
        starKnowChanged = true

        // del is 1 when the id was already in the list and gets removed, and 0 when it is added;
        // starring word 42 twice sends del 0, then del 1.
        var del = 0
        // Missing lists are created so the toggle can add to them; with no log bean at all, every
        // step below is skipped and neither flag shows.
        if (DictationApplication.pinziGameLogBean?.star_ids == null) {
            DictationApplication.pinziGameLogBean?.star_ids = ArrayList()
        }

        if (DictationApplication.pinziGameLogBean?.know_ids == null) {
            DictationApplication.pinziGameLogBean?.know_ids = ArrayList()
        }

        if (is_star == 1) {
            del = 0
            val word =
                DictationApplication.pinziGameLogBean?.star_ids?.firstOrNull { it == word_id }

            if (word != null) {
                del = 1
                DictationApplication.pinziGameLogBean?.star_ids?.remove(word_id)
            } else {
                DictationApplication.pinziGameLogBean?.star_ids?.add(word_id)
            }
        } else {
            del = 0
            val word =
                DictationApplication.pinziGameLogBean?.know_ids?.firstOrNull { it == word_id }
            if (word != null) {
                del = 1
                DictationApplication.pinziGameLogBean?.know_ids?.remove(word_id)
            } else {
                DictationApplication.pinziGameLogBean?.know_ids?.add(word_id)
            }
        }

        // The change is saved locally before the request, so it stays even if the server call
        // fails.
        SpConstants.savePinziGameLog(
            DictationApplication.childId,
            1,
            DictationApplication.pinziGameLogBean
        )

        if (del == 1) {
            playSound(downSoundId)
        } else {
            playSound(upSoundId)
        }

        updateStarKnowState()
        if (is_star == 1) {
            binding!!.rtvTips.text = if (del == 1) "移出收藏夹" else "已加入收藏夹"
        } else {
            binding!!.rtvTips.text = if (del == 1) "移出熟词表" else "已熟知，加入熟词表"
        }

        binding!!.rtvTips.setGone(true)
        // The request carries only this word and the same del flag; errors are only logged.
        val params =
            StarKnowWidsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                2,
                4,
                is_star,
                listOf(word_id),
                del,
            )

        val disposable =
            apiService().starKnowWids(params)
                .subscribe({ result ->

                    logE("makeStarKnow is_star:$is_star word_id:$word_id del $del response $result")
                    App.post(1000L) {
                        binding!!.rtvTips.setGone(false)
                    }
                }, this::onStarKnowError)

        disposable.removeOnDestroy(this)
    }

}
