/*
 * Runs a timed contest in which the player rebuilds each word of a fight by tapping its shuffled
 * character components, while an opponent's recorded steps replay beside it. initData flattens the
 * lessons into fightWords and requests voice URLs, and that response calls showNextWord, which
 * builds displayWords, radicalPool, answerWords and their tag adapters for currentWord. Every tap
 * or undo runs checkAnswer, which grades each character and settles the word once radicalPool is
 * empty. The continue button applies a time adjustment and advances currentIndex, finishGame
 * settles the last word and posts every word's steps, and startRightCountDown with
 * playNextRightStep chain one-shot timers to replay the opponent.
 */
package top.melmenix.dictation.views.fight

import app.ads.ADLoad
import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiClient
import app.media.DownloadCacheManager
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityUtils
import com.hjq.permissions.XXPermissions
import timer.CountDownListener
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightPinziBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDisplayWord
import top.melmenix.dictation.models.CnFightWord
import top.melmenix.dictation.models.FightDetailBean
import top.melmenix.dictation.models.FightFlowWord
import top.melmenix.dictation.models.FightHandinParams
import top.melmenix.dictation.models.FightHistoryItemBean
import top.melmenix.dictation.models.FightStepItem
import top.melmenix.dictation.models.FightStepsBean
import top.melmenix.dictation.models.FightStepsParams
import top.melmenix.dictation.models.FightSubStepItem
import top.melmenix.dictation.models.UpdateFightHistoryEvent
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnDisplayWordHolder
import imageloader.UrlUtils2
import java.io.File
import java.util.Collections
import java.util.Date
import java.util.Random
import kotlin.math.abs

class CnFightPinziActivity : SimpleActivity() {

    /**
     * Wall-clock start of the current word, set by showNextWord and the continue button; the
     * difference to now becomes the word's mill and drives the time adjustment.
     */
    var questionStartMs: Long = 0L
    /**
     * Start of the current tap interval, reset after every checkAnswer so each recorded
     * FightSubStepItem holds the milliseconds since the previous tap or undo.
     */
    var stepStartMs: Long = 0L
    /**
     * Rebuilt from zero by refreshTotalScore on every call, so it always equals the sum of score
     * plus score0 over words 0..currentIndex.
     */
    var totalScore: Int = 0
    var rightScore: Int = 0
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Always fightWords[currentIndex] once showNextWord has run; null until the voice request
     * returns, so taps on the sound button before then play nothing.
     */
    private var currentWord: CnFightWord? = null
    var readyRightWord: CnFightWord? = null
    /**
     * The sub-steps of the opponent word now being replayed; playNextRightStep walks them with
     * rightSubStepIndex.
     */
    var subSteps: List<FightSubStepItem>? = null
    private var rightSubStepIndex: Int = 0
    private var _binding: ActFightPinziBinding? = null
    var voiceUser: VoiceUserBean? = null
    var displayAdapter: BaseAdapter? = null
    var rightAdapter: BaseAdapter? = null

    @ArgName
    var fightDetail: FightDetailBean? = null

    @ArgName
    private var fightRight: FightHistoryItemBean? = null
    /**
     * Index into fightWords of the word the player is on; the continue button increments it and
     * showNextWord ignores values outside 0..size-1.
     */
    var currentIndex = 0
    /**
     * Counts consecutive correctly settled words; reset to 0 by any wrong word in checkAnswer.
     */
    var correctStreak = 0
    /**
     * Number of opponent steps, set only when fightRight.secs is present; while it is 0,
     * startRightCountDown does nothing and the opponent clock is never ticked.
     */
    var rightStepCount = 0

    @ArgName
    private var isMy: Int = 0
    /**
     * Opponent word that startRightCountDown replays next; it also indexes fightWords, so opponent
     * steps are matched to words by position.
     */
    private var readyRightIndex = 0
    /**
     * Not reset per word, so the order tip in checkAnswer appears at most twice for the whole
     * activity.
     */
    private var tipCount = 0

    private var countDownTimer: CountDownTimer2? = null
    private var rightTimer: CountDownTimer2? = null

    private lateinit var soundPool: SoundPool
    private var soundUp = 0
    private var soundDown = 0
    private var soundSuccess = 0
    private var soundFail = 0
    private var soundFail2 = 0

    /**
     * Epoch seconds taken in initView and sent as the start time in the hand-in request.
     */
    private var startSeconds: Int = 0
    /**
     * Grows by 1000 on each timer tick instead of reading the clock, so time while paused in
     * onPause is not counted.
     */
    private var usedMillis: Long = 0

    /**
     * Opponent duration in seconds from fightRight.secs; finishGame uses its own local of the same
     * name for the player's seconds.
     */
    var fightSecs: Int = 0

    @ArgName
    private var dictType: Int = -1
    /**
     * Maps word id to a full voice URL; an entry is an empty string when the server gave no URL,
     * and play skips both missing and empty entries.
     */
    private var voiceUrlMap: HashMap<Int, String> = hashMapOf()


    var fightWords: ArrayList<CnFightWord> = arrayListOf()
    private var rightIndex = -1
    /**
     * correctIds and errorIds hold word ids settled right or wrong, and an id moves between them
     * if a later result differs; revokedIds holds ids with any undo and finishGame moves those
     * into errorIds.
     */
    private val correctIds = hashSetOf<Int>()
    private val errorIds = hashSetOf<Int>()
    private val revokedIds = hashSetOf<Int>()
    /**
     * Background colours for component tags; radicalColorMap stores indices into this list.
     */
    private var colorList = arrayListOf<Int>()
    /**
     * Keeps each component's colour index for the whole activity, so a component seen in an
     * earlier word keeps the same colour later.
     */
    private var radicalColorMap = hashMapOf<String, Int>()

    /**
     * Components the player has tapped, in tap order; each entry's s is set by checkAnswer to the
     * state of the character it falls in.
     */
    var answerWords = arrayListOf<FightFlowWord>()

    /**
     * Components still available to tap; showNextWord fills and shuffles it, taps remove from it
     * and undos append to it, and checkAnswer settles the word when it becomes empty.
     */
    var radicalPool = arrayListOf<String>()
    var praiseTexts = arrayListOf<String>()
    var wrongTexts = arrayListOf<String>()
    var tipTexts = arrayListOf<String>()
    /**
     * One entry per character of currentWord, holding its expected components in order and its
     * grading state s.
     */
    var displayWords = arrayListOf<CnDisplayWord>()

    /**
     * Opponent counterparts of displayWords and answerWords, rebuilt per opponent word and
     * sub-step.
     */
    var rightDisplayWords = arrayListOf<CnDisplayWord>()
    var rightRadicals = arrayListOf<FightFlowWord>()

    @ArgName
    private var rightSteps: FightStepsBean? = null

    /**
     * Valid only after createContentView has set _binding; any access before that throws.
     */
    val binding: ActFightPinziBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActFightPinziBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_fight_pinzi
    }

    /**
     * Fills the colour and message lists, loads five short sounds into a SoundPool, flattens the
     * fight's words, then starts voice loading, the banner ad, the elapsed timer and the opponent
     * steps.
     */
    override fun initData() {
        logE("visionText initData fightRight $fightRight")
        colorList.add(Color.parseColor("#C8F7FF"))
        colorList.add(Color.parseColor("#FFC7BC"))
        colorList.add(Color.WHITE)
        colorList.add(Color.parseColor("#B8BFFF"))
        colorList.add(Color.parseColor("#E5B8FF"))
        colorList.add(Color.parseColor("#FFD9BE"))
        colorList.add(Color.parseColor("#E8FFB8"))
        tipTexts.add("按顺序拼汉字")
        tipTexts.add("这次一定要做对")
        tipTexts.add("看我的十三连击！")
        tipTexts.add("好好学习，天天向上")
        tipTexts.add("今天目标是50个生字词")
        tipTexts.add("每天牢记15个生字词")
        tipTexts.add("今天天气不错")
        tipTexts.add("今天心情不错")
        tipTexts.add("人是人他妈生的 妖是妖他妈生的")
        wrongTexts.add("继续加油！")
        wrongTexts.add("你是不是没吃干饭")
        wrongTexts.add("不要气馁，再接再厉")
        wrongTexts.add("失败是成功之母")
        wrongTexts.add("此生字词已加入错题本")
        praiseTexts.add("你真棒！")
        praiseTexts.add("你是世界第一等！")
        praiseTexts.add("能不能出个难点的？")
        praiseTexts.add("Sooooo Easy~")
        praiseTexts.add("张飞吃豆芽--小菜一碟")
        praiseTexts.add("你真牛！")
        praiseTexts.add("哇，真是生字词小能手")
        praiseTexts.add("我对阁下的景仰有如滔滔江水......")
        praiseTexts.add("你肯定能当外交官！！！")
        praiseTexts.add("你这么优秀，要不要来我公司上班？")

        // 使用 SoundPool 预加载短音效
        soundPool = SoundPool.Builder().build()
        soundUp = soundPool.load(baseContext, R.raw.up, 1)
        soundDown = soundPool.load(baseContext, R.raw.down, 1)
        soundSuccess = soundPool.load(baseContext, R.raw.success, 1)
        soundFail = soundPool.load(baseContext, R.raw.fail, 1)
        soundFail2 = soundPool.load(baseContext, R.raw.fail2, 1)
        // Numbers every word and its nested words in one running sequence: a word A with nested B
        // and C followed by word D gives A=0, B=1, C=2, D=3.
        var index = 0
        fightDetail!!.lessons!!.forEach {
            it.lines?.forEach {
                it.words?.forEachIndexed { _, word ->
                    val word1 = CnFightWord(index, word.id, word.w, word.py)
                    fightWords.add(word1)
                    index++
                    word.words?.forEachIndexed { _, w ->
                        fightWords.add(CnFightWord(index, w.id, w.w, w.py))
                        index++
                    }
                }
            }
        }
        binding.pbMy.max = fightWords.size
        binding.tvMyProgress.text = "1/${fightWords.size}"
        // The first question is shown from the voice response handlers, so no word appears
        // until getVoices returns.
        loadVoices()
        if (DictationApplication.isShowAd()) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
        // The timer starts here, before the voice response shows the first word, so that wait is
        // counted in usedMillis.
        startCountDown()

        loadFightSteps()
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.ivLeft.setOnClickListener { ActivityUtils.finish(this) }
        // Replays the current word's voice; with no current word the id falls back to 0.
        binding.ivSound.delayClick {
            play(currentWord?.id ?: 0)
        }
        // Settles the time part of the word's deduction, then advances to the next word or ends
        // the game; finishGame repeats the same arithmetic for the last word.
        binding.rtvContinue.delayClick {
            // 计算分数
            val curMill = (System.currentTimeMillis() - questionStartMs).toInt()
            questionStartMs = System.currentTimeMillis()
            currentWord?.mill = curMill
            // Starts from the undo deduction that checkAnswer stored as a negative score0.
            var score = abs(currentWord?.score0 ?: 0)
            // Counts code points, so a character outside the Basic Multilingual Plane counts once.
            val displayLength =
                if (currentWord?.w != null) currentWord?.w!!.codePointCount(
                    0,
                    currentWord?.w?.length ?: 0
                ) else 0
            // Each character is allowed ten seconds and every whole second beyond that adds one
            // point, at most five: a two-character word taking 23 s adds 3, and taking 27 s adds
            // 5.
            if (curMill / 1000 > displayLength * 10) {
                if (curMill / 1000 - displayLength * 10 > 5) {
                    score += 5
                } else {
                    score += curMill / 1000 - displayLength * 10
                }
            }
            // Runs only when the opponent has a step at this index with a positive mill and the
            // opponent's whole seconds exceed the player's; the difference is added, capped at 5:
            // opponent 12000 ms and player 9500 ms gives 12 - 9 = 3.
            if ((rightSteps?.steps?.size
                    ?: 0) > currentIndex && rightSteps?.steps?.get(currentIndex)?.mill != null && rightSteps?.steps?.get(
                    currentIndex
                )?.mill ?: 0 > 0 && (((rightSteps?.steps?.get(currentIndex)?.mill
                    ?: 0) / 1000) - (curMill / 1000)) > 0
            ) {
                if ((((rightSteps?.steps?.get(currentIndex)?.mill
                        ?: 0) / 1000) - (curMill / 1000)) > 5
                ) {
                    score += 5
                } else if ((((rightSteps?.steps?.get(currentIndex)?.mill
                        ?: 0) / 1000) - (curMill / 1000)) < -5
                ) {
                    score += 5
                } else {
                    score += (((rightSteps?.steps?.get(currentIndex)?.mill
                        ?: 0) / 1000) - (curMill / 1000))
                }
            }
            // Caps the deduction at what the word earned, so score + score0 never drops below 0:
            // score 7 with a deduction of 9 stores score0 = -7.
            if (score > currentWord!!.score) {
                currentWord?.score0 = -currentWord!!.score
            } else {
                currentWord?.score0 = -score
            }
            binding.llResult.setGone(false)
            binding.rtvContinue.setGone(false)
            // Reaching fightWords.size here means the last word was just settled, so the game ends
            // instead of showing another word.
            currentIndex++
            if (currentIndex >= fightWords.size) {
                finishGame()
            } else {
                showNextWord()
                binding.llPlaceholder0.setGone(false)
                binding.llResult.setGone(false)
            }
        }

        binding.tvSave.delayClick {
            // Draws clContent at its current laid-out size into a bitmap off the main thread and
            // saves it as a JPEG at quality 80, named after the fight id. The loading indicator is
            // hidden once the save returns.
            fun createShareBitmap() {
                showActionLoading()
                lifecycleScope.launch(Dispatchers.Default) {
                    val bitmap = Bitmap.createBitmap(
                        binding.clContent.width,
                        binding.clContent.height,
                        Bitmap.Config.ARGB_8888
                    )
                    val canvas = Canvas(bitmap)
                    binding.clContent.draw(canvas)
                    val uri = bitmap.saveToAlbum(
                        App.instance, "cn_pinzi${fightDetail?.id}.jpg", null, 80
                    )
                    withContext(Dispatchers.Main) {
                        hideActionLoading()
                        if (uri == null) {
                            toast("保存失败")
                        }
                    }
                }
            }

            // From Android 10 saving to the shared album needs no storage permission, so
            // WRITE_EXTERNAL_STORAGE is requested only on older versions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                createShareBitmap()
            } else {
                XXPermissions.with(this)
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request { permissions, allGranted ->
                        if (allGranted) {
                            createShareBitmap()
                        } else {
                            toast("请在设置中授予SD卡写入权限")
                        }
                    }
            }
        }

        // Captures clContent with drawToBitmap and hands it to ShareToWeiXinPlatform; both
        // listener callbacks are empty, so the loading indicator is hidden as soon as the call
        // returns, whatever the result.
        binding.tvShare.delayClick {
            showActionLoading()
            lifecycleScope.launch(Dispatchers.Default) {
                ShareToWeiXinPlatform.shareToWeiXinPlaformWithBitmap(
                    binding.clContent.drawToBitmap(),
                    null,
                    "data:image/png;base64,",
                    "示例应用",
                    object : ShareToWeiXinPlatform.ShareToWeiXinListener {
                        override fun fail() {
                        }

                        override fun success() {
                        }
                    })
                withContext(Dispatchers.Main) {
                    hideActionLoading()
                }
            }
        }
    }

    /**
     * Configures the voice player and attaches a listener that only logs, except that an item
     * error shows the missing-voice tip.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onItemError(e: Int) {
                logE("visionText onLoadFailed $e")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    15.dp
                )
            }

        })
    }

    /**
     * Creates the voice player with an on-disk cache under cacheDir/audio, then sets up both
     * horizontal character lists and the player's avatar.
     */
    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()

        logE("visionText CnFightPinziActivity fightRight $fightRight")
        startSeconds = (System.currentTimeMillis() / 1000).toInt()
        setEnableGesture(false)
        binding.tvHomeworkTitle.text = fightDetail?.title
        binding.rtvContinue.setGone(false)

        binding.rvWordsMy.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWordsMy.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // Registers CnDisplayWordHolder in the adapter's holder table under the hash of the class
        // name that ReflectUtils.getTypeClass returns; the opponent adapter below gets the same
        // registration.
        ReflectUtils.getTypeClass(CnDisplayWordHolder::class.java, HolderData::class.java)?.let {
            holderManager.mItemType2Holder.put(it.name.hashCode(), CnDisplayWordHolder::class.java)
        }
        displayAdapter = adapter
        binding.rvWordsMy.adapter = displayAdapter


        binding.rvWordsOpp.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWordsOpp.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        val adapter1 = BaseAdapter(this)
        val holderManager1 = adapter1.holderManager
        ReflectUtils.getTypeClass(CnDisplayWordHolder::class.java, HolderData::class.java)?.let {
            holderManager1.mItemType2Holder.put(it.name.hashCode(), CnDisplayWordHolder::class.java)
        }
        rightAdapter = adapter1
        binding.rvWordsOpp.adapter = rightAdapter

        // With an avatar URL the image is loaded; otherwise a coloured background plus initials is
        // shown instead.
        if (DictationApplication.curChild != null) {
            val avatarUrl = DictationApplication.curChild?.img_url
            if (avatarUrl?.isNotEmpty() == true) {
                binding.tvAvatarName.setGone(false)
                binding.rivAvatar.loadUrl(
                    avatarUrl,
                    46.dp,
                    R.mipmap.default_head_image,
                    R.mipmap.default_head_image,
                    true
                )
            } else {
                // Clamps the background id to 1..7 so the looked-up drawable name is one of
                // sns_avatar_color1 to sns_avatar_color7: 0 becomes 1 and 9 becomes 7.
                var bgId = DictationApplication.curChild?.child_bg_id ?: 0
                if (bgId < 1) {
                    bgId = 1
                } else if (bgId > 7) {
                    bgId = 7
                }
                val resourceId = App.instance.resources.getIdentifier(
                    "sns_avatar_color$bgId",
                    "drawable",
                    App.instance.packageName
                )
                // 设置 ImageView 的图片
                binding.rivAvatar.setImageDrawable(ContextCompat.getDrawable(App.instance, resourceId))
                // Initials are the first character when it is Chinese, otherwise up to the first
                // two characters: "Tom" gives "To" and "A" gives "A".
                var name = DictationApplication.curChild?.name ?: " "
                val prefix = if (name.isNotEmpty()) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(prefix)) {
                    binding.tvAvatarName.text = prefix
                } else {
                    binding.tvAvatarName.text =
                        if (name.isNotEmpty()) name.substring(0, if (name.length >= 2) 2 else 1) else ""
                }
                binding.tvAvatarName.setGone(true)
            }
        }

    }

    /**
     * Does nothing without fightRight; otherwise requests the opponent's recorded steps, binds the
     * opponent tag flow to rightRadicals and shows the opponent's avatar.
     */
    fun loadFightSteps() {
        if (fightRight != null) {
            fun printError(e: Throwable) {
                e.printStackTrace()
            }

            // Stores the steps and shows the opponent's recorded time, formatted as minutes and
            // seconds from secs * 1000 ms. If secs is null, rightStepCount stays 0 and the
            // startRightCountDown call below returns at once.
            fun onStepsLoaded(response: BaseResponse<FightStepsBean>) {
                val data = response.data
                if (data != null) {
                    rightSteps = data
                    val secs = this.fightRight?.secs
                    if (secs != null) {
                        val longValue = secs.toLong()
                        fightSecs = longValue.toInt()
                        binding.tvOppTime.text = TimeUtils.getDataFormatMinsSecs().format(Date(longValue * 1000L))
                        rightStepCount = rightSteps?.steps?.size ?: 0
                        binding.pbOpp.max = rightStepCount
                        binding.tvOppProgress.text = "1/$rightStepCount"
                    }
                    startRightCountDown()
                }
            }

            val p = FightStepsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                this.fightRight?.id?.toInt() ?: 0,
                isMy
            )
            val call = ApiClient.getApi().getFightSteps(p)
            call.withActionLoading()
                .subscribe({ onStepsLoaded(it) }) { printError(it) }
                .removeOnDestroy(this)

            // Bound to the rightRadicals list itself, so playNextRightStep refills that same list
            // and calls notifyDataChanged rather than setting a new adapter.
            binding.tagFlowOpp.adapter = object : TagAdapter<FightFlowWord>(rightRadicals) {
                override fun getView(parent: FlowLayout, position: Int, flowRadical: FightFlowWord): View {
                    val v = LayoutInflater.from(getActivity()).inflate(R.layout.dictation_pinzi_cn_selected, null, false)
                    v.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                        ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    ).apply {
                        this.setMargins(0.dp, 0.dp, 2.dp, 2.dp)
                    }

                    val pinzi = v.findViewById<RTextView>(R.id.rtvWord)
                    // A component starting with "http" is an image URL: it is loaded with Glide
                    // into ivWord and shown in the image container instead of as text.
                    if (flowRadical.w.startsWith("http")) {
                        val pinziImg = v.findViewById<ImageView>(R.id.ivWord)
                        val rll = v.findViewById<RLinearLayout>(R.id.rllWord)
                        GlideApp.with(baseContext).asDrawable().load(flowRadical.w)
                            .into(object : CustomTarget<Drawable>() {
                                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                    pinziImg.setImageDrawable(resource)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {
                                }
                            })
                        pinzi.setGone(false)
                        rll.setGone(true)
                        // s == -1 comes from the recorded opponent step and marks a wrong
                        // component in red.
                        if (flowRadical.s == -1) {
                            rll.helper
                                .setBackgroundColorNormal(
                                    ContextCompat.getColor(baseContext, R.color.app_red)
                                )
                        }
                    } else {
                        pinzi.text = flowRadical.w
                        if (flowRadical.s == -1) {
                            pinzi.setTextColor(Color.WHITE)
                            pinzi.helper
                                .setBackgroundColorNormal(
                                    ContextCompat.getColor(baseContext, R.color.app_red)
                                )
                        }
                    }

                    return v
                }
            }

            // Same avatar rules as the player's in initView, applied to the opponent's image,
            // background id and name.
            val childImgUrl = fightRight?.child_img_url
            if (childImgUrl?.isNotEmpty() == true) {
                binding.tvAvatarName0.setGone(false)
                binding.rivAvatar0.loadUrl(
                    childImgUrl,
                    46.dp,
                    R.mipmap.default_head_image,
                    R.mipmap.default_head_image,
                    true
                )
            } else {
                var bgId = this.fightRight?.child_bg_id ?: 0
                if (bgId < 1) {
                    bgId = 1
                } else if (bgId > 7) {
                    bgId = 7
                }
                val resourceId = App.instance.resources.getIdentifier(
                    "sns_avatar_color$bgId",
                    "drawable",
                    App.instance.packageName
                )
                // 设置 ImageView 的图片
                binding.rivAvatar0.setImageDrawable(ContextCompat.getDrawable(App.instance, resourceId))
                var name = this.fightRight?.child_name ?: ""
                val prefix = if (name.isNotEmpty()) name.substring(0, 1) else ""
                if (StringUtils.isContainChinese(prefix)) {
                    binding.tvAvatarName0.text = prefix
                } else {
                    binding.tvAvatarName0.text =
                        if (name.isNotEmpty()) name.substring(0, if (name.length >= 2) 2 else 1) else ""
                }
                binding.tvAvatarName0.setGone(true)
            }
        }
    }

    /**
     * Prepares the display for opponent word readyRightIndex and starts replaying its sub-steps;
     * it stops once every recorded step has been replayed or when no steps were loaded.
     */
    fun startRightCountDown() {
        if (rightSteps != null && rightStepCount != 0 && readyRightIndex < rightStepCount) {
            val item = rightSteps?.steps?.get(readyRightIndex)
            rightDisplayWords = arrayListOf<CnDisplayWord>()
            logE("visionText cn startRightCountDown ${fightWords.size} readyRightIndex $readyRightIndex rightStepSize $rightStepCount")
            // Uses the player's word list, which assumes the opponent's steps follow the same word
            // order.
            readyRightWord = fightWords[readyRightIndex]
            // Pinyin is split on spaces and the i-th syllable is paired with the i-th Char of the
            // word.
            var pyList =
                readyRightWord?.py?.split(" ")
            // A character listed in fightDetail.radicals is split into its components; any other
            // character counts as one component, itself.
            readyRightWord?.w?.forEachIndexed { i, c ->
                // 解析偏旁
                val radicalWord = fightDetail!!.radicals?.find {
                    it.w == c.toString()
                }
                val allRadicals = arrayListOf<String>()
                if (radicalWord != null) {
                    allRadicals.addAll(
                        radicalWord.rs
                    )
                } else {
                    allRadicals.add(c.toString())
                }
                rightDisplayWords.add(
                    CnDisplayWord(
                        0,
                        c.toString(),
                        pyList?.get(i) ?: "",
                        fightDetail?.difficult_type ?: 0,
                        allRadicals
                    )
                )
            }
            rightAdapter?.setNewData(rightDisplayWords)
            subSteps =
                item?.subs
            rightSubStepIndex = 0
            playNextRightStep()
        }
    }


    /**
     * Puts the current sub-step's components into rightRadicals and waits that sub-step's recorded
     * mill before showing them, so the opponent's components appear at the recorded pace.
     */
    fun playNextRightStep() {
        // 停顿思考计时器
        var size = subSteps?.size ?: 0
        if (rightSubStepIndex < size) {
            rightRadicals.clear()
            subSteps?.get(rightSubStepIndex)?.steps2?.forEach {
                rightRadicals.add(it)
            }
            var mill = subSteps?.get(rightSubStepIndex)?.mill ?: 0
            // A sub-step with mill 0 starts no timer, so the replay does not move past it.
            if (mill != 0) {
                // Total and interval are both mill, so the timer acts as one delay of mill
                // milliseconds.
                rightTimer = CountDownTimer2(mill.toLong(), mill.toLong()).apply {
                    setListener(object : CountDownListener {
                        override fun onTick(millisUntilFinished: Long) {
                        }

                        override fun onCancel() {
                        }

                        override fun onFinish() {
                            logE("visionText cn onFinish")
                            // Advances first so the next call fills the next sub-step, then shows
                            // and grades what rightRadicals now holds.
                            rightSubStepIndex++
                            binding.tagFlowOpp.adapter.notifyDataChanged()
                            refreshRightRadicals()
                            // size was read when this call started; after the last sub-step the
                            // word is counted as done and the next opponent word begins.
                            if (rightSubStepIndex >= size) {
                                rightIndex = readyRightIndex
                                readyRightIndex++
                                refreshRightScore()
                                startRightCountDown()
                            } else {
                                playNextRightStep()
                            }
                        }

                    })
                }
                rightTimer?.start()
            }
        }
    }

    /**
     * Counts elapsed time for the player; nothing happens when the timer finishes after its full
     * run.
     */
    private fun startCountDown() {
        // 最长计时 24 小时，每秒回调一次
        countDownTimer = CountDownTimer2(86400000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    usedMillis += 1000
                    refreshTimer()
                }

                override fun onCancel() {
                }

                override fun onFinish() {
                }

            })
        }
        countDownTimer?.start()
    }

    /**
     * Shows usedMillis as minutes and seconds on the player's clock, and on the opponent's until
     * the opponent has completed its last word.
     */
    private fun refreshTimer() {
        val df = TimeUtils.getDataFormatMinsSecs()
        val min = df.format(Date(usedMillis))
        binding.tvMyTime.text = min
        // rightIndex starts at -1: with three opponent steps the opponent clock follows until
        // rightIndex reaches 2. Without opponent steps, -1 < -1 is false and the opponent clock is
        // left alone.
        if (rightIndex < rightStepCount - 1) {
            binding.tvOppTime.text = min
        }
    }

    /**
     * Pausing the elapsed timer here keeps time spent in the background out of usedMillis; the
     * opponent replay timer is not paused.
     */
    override fun onPause() {
        super.onPause()
        countDownTimer?.pause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        countDownTimer?.resume()
        exoPlayer.resume()
    }

    /**
     * Stops and drops both timers, then stops and releases the player and the sound pool before
     * the base class tears down.
     */
    override fun onDestroy() {
        countDownTimer?.stop()
        countDownTimer = null
        rightTimer?.stop()
        rightTimer = null

        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        super.onDestroy()
    }

    /**
     * Grades the answer so far: each character takes a slice of answerWords as long as its
     * component count, in order, and ends marked right (1), wrong (-1) or unfinished (0). Once
     * radicalPool is empty, the word is scored and the result shown.
     */
    private fun checkAnswer() {
        val difficultBlock = fightDetail?.difficult_type ?: 0
        logE("difficultyType $difficultBlock")

        // 已核对过的偏旁数量
        var beforeRadicalCount = 0

        // Order of components is enforced for single-character words and for difficulty 2 or 3;
        // otherwise only membership is checked.
        var isSingleWord = displayWords.size == 1
        var isPuTongOrNandu = difficultBlock == 2 || difficultBlock == 3
        for (cnDisplayWord in displayWords) {
            // Example: for characters with components [A, B] and [C] and taps [B, A], the first
            // slice is [B, A], wrong under the ordered check and right under membership, and the
            // second character, needing three taps, is marked 0.
            if (answerWords.size >= beforeRadicalCount + cnDisplayWord.radicals.size) {
                var userInput = arrayListOf<String>()
                userInput.addAll(answerWords.subList(
                    beforeRadicalCount,
                    beforeRadicalCount + cnDisplayWord.radicals.size
                ).map { it.w })
                cnDisplayWord.s = 1;

                if ((isSingleWord || isPuTongOrNandu) && cnDisplayWord.radicals.size > 1) { // 单字或普通、困难模式下偏旁顺序也必须正确
                    cnDisplayWord.radicals.forEachIndexed { i, value ->
                        if ((value ?: "") != (userInput[i] ?: ".")) {
                            cnDisplayWord.s = -1
                            // This only skips to the next index; once s is -1 it is never set back
                            // to 1 inside the loop.
                            return@forEachIndexed
                        }
                    }
                    if (cnDisplayWord.s == -1) {
                        if (tipCount < 2) {
                            tipCount++
                            // 最多提示两次
                            if (isSingleWord) {
                                showBottomTipsView("单字时，汉字书写顺序必须正确", bottomMargin = 130.dp)
                            } else {
                                showBottomTipsView("普通、困难模式时，汉字书写顺序必须正确", bottomMargin = 130.dp)
                            }
                        }
                    }
                } else {
                    // Each expected component must appear somewhere in the slice; the order of the
                    // taps does not matter here.
                    cnDisplayWord.radicals.forEach {
                        if (!userInput.contains(it)) {
                            cnDisplayWord.s = -1
                        }
                    }
                }

                // Copies the character's state onto its tapped components, so the tag flow can
                // colour a wrong character's components red.
                answerWords.subList(
                    beforeRadicalCount,
                    beforeRadicalCount + cnDisplayWord.radicals.size
                ).forEach {
                    it.s = cnDisplayWord.s
                }
                // beforeRadicalCount is where the next character's slice starts in answerWords.
                beforeRadicalCount = beforeRadicalCount + cnDisplayWord.radicals.size
            } else {
                // 用户输入的值不够
                cnDisplayWord.s = 0
                answerWords.subList(
                    beforeRadicalCount,
                    answerWords.size
                ).forEach {
                    it.s = cnDisplayWord.s
                }
                break
            }
        }

        // Milliseconds since the previous tap or undo, recorded together with the answer at this
        // moment.
        var mill = (System.currentTimeMillis() - stepStartMs).toInt()
        stepStartMs = System.currentTimeMillis()
        // A new list is made, but it holds the same FightFlowWord objects, so later changes to
        // their s also show in recorded steps.
        val subSteps = mutableListOf<FightFlowWord>()
        answerWords.forEach {
            subSteps.add(it)
        }

        currentWord?.steps?.add(
            FightSubStepItem(mill, subSteps)
        )

        // Rebuilding the flows after every change keeps each tag's position in line with the lists
        // it removes from.
        binding.tagFlowMy.adapter.notifyDataChanged()
        binding.tagFlow.adapter.notifyDataChanged()
        displayAdapter?.notifyDataSetChanged()
        // 偏旁全部用完后结算本题
        if (radicalPool.isEmpty()) {
            // Sums the scores of characters marked right and adds 5 if every character is right:
            // two right characters worth 5 and 6 give 16.
            var currentScore = 0
            var isAllCorrect = true
            for (word in displayWords) {
                if (word.s == 1) {
                    currentScore += word.score
                } else {
                    isAllCorrect = false
                }
            }
            if (isAllCorrect) {
                currentScore += 5
            }
            currentWord?.score = currentScore
            // Each undo costs one point, capped at the word's score: 16 points and 2 undos store
            // score0 = -2.
            val revokeScore = currentWord?.revokeTimes ?: 0
            if (revokeScore > currentScore) {
                currentWord?.score0 = -currentScore
            } else {
                currentWord?.score0 = -revokeScore
            }
            refreshTotalScore()
            val wordId = currentWord?.id ?: 0
            // Only words with a positive id update the id sets, the streak, the sound and the
            // result label.
            if (isAllCorrect && wordId > 0) {
                currentWord?.s = 1
                errorIds.remove(wordId)
                correctIds.add(wordId)
                correctStreak++
                playSound(soundSuccess)
                binding.tvResult.text = "正确"
                binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_right, 0, 0, 0)
            } else if (wordId > 0) {
                currentWord?.s = -1
                correctIds.remove(wordId)
                errorIds.add(wordId)
                correctStreak = 0
                playSound(soundFail)
                binding.tvResult.text = "错误"
                binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_error_color))
                binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_result_wrong, 0, 0, 0)
            }
            // Before the last word a random praise or encouragement and the continue button are
            // shown; the last word ends the game directly without a continue step.
            if (currentIndex < fightWords.size - 1) {
                val r = Random()
                if (isAllCorrect) {
                    binding.tvMsgbox0.text = praiseTexts[r.nextInt(praiseTexts.size)]
                } else {
                    binding.tvMsgbox0.text = wrongTexts[r.nextInt(wrongTexts.size)]
                }
                binding.llPlaceholder0.setGone(true)
                binding.llResult.setVisible(true)
                binding.rtvContinue.setGone(true)
            } else {
                binding.pbMy.progress = currentIndex + 1
                finishGame()
            }
        }
    }

    /**
     * Requests voices for every word in the fight with the sound source stored under
     * "sound_source_id", then starts the game from either the success or the error handler.
     */
    private fun loadVoices() {
        fun onVoiceLoaded(response: BaseResponse<VoicesBean>) {
            val data = response.data
            // Only the first voice list is used; its prefix turns each relative URL into a full
            // one.
            voiceUser = data?.voice_list?.firstOrNull()
            voiceUser?.voices?.forEach {
                val url = it.url
                voiceUrlMap[it.id] = if (url != null) UrlUtils2.fullUrl(url, voiceUser?.prefix) ?: "" else ""
            }
            showNextWord()
        }

        // On failure the game still starts, with no voice URLs, so play silently skips every word.
        fun printError(e: Throwable) {
            e.printStackTrace()
            showNextWord()
        }

        // Default 0 when no sound source has been saved in MMKV.
        val soundSourceIds = arrayListOf<Int>()
        soundSourceIds.add(MMKV.defaultMMKV().getInt("sound_source_id", 0))
        val p = VoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            null,
            0,
            0,
            0L,
            170,
            soundSourceIds,
            arrayListOf<Int>().apply {
                fightDetail?.lessons?.forEach {
                    it.lines?.forEach {
                        it.words.forEach {
                            add(it.id)
                            it.words?.forEachIndexed { _, word ->
                                add(word.id)
                                it.words?.forEachIndexed { _, word2 ->
                                    add(word2.id)
                                }
                            }
                        }
                    }
                }
            })
        val call = ApiClient.getApi().voice(p)
        call.withActionLoading()
            .subscribe({ onVoiceLoaded(it) }) { printError(it) }
            .removeOnDestroy(this)
    }

    /**
     * Sets up the word at currentIndex: plays its voice, builds its characters and component pool,
     * and rebinds both tag flows to the new lists.
     */
    private fun showNextWord() {
        if (currentIndex < 0 || currentIndex > fightWords.size - 1) return

        questionStartMs = System.currentTimeMillis()
        stepStartMs = System.currentTimeMillis()
        binding.pbMy.progress = currentIndex
        binding.tvMyProgress.text = "${currentIndex + 1}/${fightWords.size}"
        currentWord = fightWords[currentIndex]
        play(currentWord?.id ?: 0)

        // New list instances rather than cleared ones; the adapters below are created again around
        // these new lists.
        displayWords = arrayListOf()
        answerWords = arrayListOf()
        radicalPool = arrayListOf()
        // New components get consecutive colours starting at a random index and wrapping: with
        // seven colours and a start of 5, three new components get 5, 6 and 0.
        var colorIndex = Random().nextInt(colorList.size)
        var pyList =
            currentWord?.py?.split(" ")
        currentWord?.apply {
            w?.forEachIndexed { i, c ->
                // 解析偏旁
                val radicalWord = fightDetail!!.radicals?.find {
                    it.w == c.toString()
                }
                val allRadicals = arrayListOf<String>()
                if (radicalWord != null) {
                    radicalWord.rs.forEach {
                        radicalPool.add(it)
                        allRadicals.add(it)
                        if (radicalColorMap[it] == null) {
                            radicalColorMap[it] = colorIndex
                            colorIndex++
                            if (colorIndex >= colorList.size) {
                                colorIndex = 0
                            }
                        }
                    }
                } else {
                    radicalPool.add(c.toString())
                    allRadicals.add(c.toString())
                    if (radicalColorMap[c.toString()] == null) {
                        radicalColorMap[c.toString()] = colorIndex
                        colorIndex++
                        if (colorIndex >= colorList.size) {
                            colorIndex = 0
                        }
                    }

                }

                // A character's score is taken from fightDetail.scores by matching text, and is 5
                // when not listed.
                val cnWordScore =
                    fightDetail?.scores?.find { it.w == c.toString() }
                displayWords.add(
                    CnDisplayWord(
                        0,
                        c.toString(),
                        pyList?.get(i) ?: "",
                        fightDetail?.difficult_type ?: 0,
                        allRadicals,
                        cnWordScore?.s ?: 5
                    )
                )
            }
        }

        displayAdapter?.setNewData(displayWords)

        // Only the pool is shuffled; each displayWord keeps its components in the expected order
        // for grading.
        Collections.shuffle(radicalPool)

        binding.tagFlow.adapter = object : TagAdapter<String>(radicalPool) {
            override fun getView(parent: FlowLayout, position: Int, radical: String): View {
                val v = LayoutInflater.from(getActivity()).inflate(R.layout.dictation_pinzi_cn, null, false)
                v.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                ).apply {
                    this.setMargins(0.dp, 0.dp, 4.dp, 4.dp)
                }

                val pinzi = v.findViewById<RTextView>(R.id.rtvWord)
                // Image components and text components both move into answerWords on tap, take
                // their colour from radicalColorMap, and fall back to colour 0 if unmapped.
                if (radical.startsWith("http")) {
                    val pinziImg = v.findViewById<ImageView>(R.id.ivWord)
                    val rll = v.findViewById<RLinearLayout>(R.id.rllWord)
                    GlideApp.with(baseContext).asDrawable().load(radical)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                pinziImg.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    pinzi.setGone(false)
                    rll.setGone(true)
                    rll.helper
                        .setBackgroundColorNormal(
                            colorList[radicalColorMap[radical] ?: 0]
                        )
                    rll.delayClick {
                        answerWords.add(FightFlowWord(radical))
                        // position is the tag's index in radicalPool when the flow was last built;
                        // checkAnswer rebuilds the flow after every removal so later positions
                        // match again.
                        radicalPool.removeAt(position)
                        playSound(soundUp)
                        checkAnswer()
                    }
                } else {
                    pinzi.text = radical
                    pinzi.helper
                        .setBackgroundColorNormal(
                            colorList[radicalColorMap[radical] ?: 0]
                        )
                    pinzi.delayClick {
                        answerWords.add(FightFlowWord(radical))
                        radicalPool.removeAt(position)
                        playSound(soundUp)
                        checkAnswer()
                    }
                }

                return v
            }
        }

        // Tapping a placed component undoes it, subject to the difficulty limits: type 1 allows 3
        // undos per word, type 2 allows 1, type 3 none, and other types have no limit.
        binding.tagFlowMy.adapter = object : TagAdapter<FightFlowWord>(answerWords) {
            override fun getView(parent: FlowLayout, position: Int, flowRadical: FightFlowWord): View {
                val v = LayoutInflater.from(getActivity()).inflate(R.layout.dictation_pinzi_cn_selected, null, false)
                v.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                ).apply {
                    this.setMargins(0.dp, 0.dp, 2.dp, 2.dp)
                }

                val pinzi = v.findViewById<RTextView>(R.id.rtvWord)
                if (flowRadical.w.startsWith("http")) {
                    val pinziImg = v.findViewById<ImageView>(R.id.ivWord)
                    val rll = v.findViewById<RLinearLayout>(R.id.rllWord)
                    GlideApp.with(baseContext).asDrawable().load(flowRadical.w)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                pinziImg.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    pinzi.setGone(false)
                    rll.setGone(true)
                    // 错误时红色
                    if (flowRadical.s == -1) {
                        rll.helper
                            .setBackgroundColorNormal(
                                ContextCompat.getColor(baseContext, R.color.app_red)
                            )
                    }
                    // 撤销：按难度限制撤销次数
                    rll.delayClick {
                        val difficultType = fightDetail?.difficult_type ?: 0
                        if (difficultType == 1) {
                            // revokeTimes is expected to be non-null on every word.
                            if (currentWord?.revokeTimes!! >= 3) {
                                showBottomTipsView("容易模式最多撤销3次")
                                return@delayClick
                            }
                        } else if ((fightDetail?.difficult_type ?: 0) == 2) {
                            if (currentWord?.revokeTimes!! >= 1) {
                                showBottomTipsView("普通模式最多撤销1次")
                                return@delayClick
                            }
                        } else if ((fightDetail?.difficult_type ?: 0) == 3) {
                            showBottomTipsView("困难模式不能撤销")
                            return@delayClick
                        }
                        // Any undo records the word id in revokedIds, so finishGame counts the
                        // word as an error even if it is later answered right.
                        currentWord?.revokeTimes = currentWord?.revokeTimes!! + 1
                        val wordId = currentWord?.id ?: 0
                        if (wordId > 0) {
                            revokedIds.add(wordId)
                        }
                        answerWords.removeAt(position)
                        // The component goes back to the end of the pool, not to a shuffled place.
                        radicalPool.add(flowRadical.w)
                        playSound(soundDown)
                        checkAnswer()
                        // Hides the result panel and continue button, since the pool is no longer
                        // empty and the word is open again.
                        binding.llResult.setGone(false)
                        binding.rtvContinue.setGone(false)
                        binding.llPlaceholder0.setGone(false)
                    }
                } else {
                    pinzi.text = flowRadical.w
                    if (flowRadical.s == -1) {
                        pinzi.setTextColor(Color.WHITE)
                        pinzi.helper
                            .setBackgroundColorNormal(
                                ContextCompat.getColor(baseContext, R.color.app_red)
                            )
                    }
                    pinzi.delayClick {
                        val difficultType = fightDetail?.difficult_type ?: 0
                        if (difficultType == 1) {
                            if (currentWord?.revokeTimes!! >= 3) {
                                showBottomTipsView("容易模式最多撤销3次")
                                return@delayClick
                            }
                        } else if ((fightDetail?.difficult_type ?: 0) == 2) {
                            if (currentWord?.revokeTimes!! >= 1) {
                                showBottomTipsView("普通模式最多撤销1次")
                                return@delayClick
                            }
                        } else if ((fightDetail?.difficult_type ?: 0) == 3) {
                            showBottomTipsView("困难模式不能撤销")
                            return@delayClick
                        }
                        currentWord?.revokeTimes = currentWord?.revokeTimes!! + 1
                        val wordId = currentWord?.id ?: 0
                        if (wordId > 0) {
                            revokedIds.add(wordId)
                        }
                        answerWords.removeAt(position)
                        radicalPool.add(flowRadical.w)
                        playSound(soundDown)
                        checkAnswer()
                        binding.llResult.setGone(false)
                        binding.rtvContinue.setGone(false)
                        binding.llPlaceholder0.setGone(false)
                    }
                }

                return v
            }
        }

    }

    /**
     * Skips words with no URL or an empty one; the current playback is stopped before the file is
     * resolved through the cache and played in a lifecycle-bound coroutine.
     */
    private fun play(word: Int) {
        val url = voiceUrlMap[word] ?: return
        if (url.isEmpty()) return
        exoPlayer.stopPlayback()
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    /**
     * Plays a preloaded sound at full volume on both channels, priority 1, no loop and normal
     * rate.
     */
    private fun playSound(type: Int) {
        soundPool.play(type, 1f, 1f, 1, 0, 1f);
    }

    /**
     * Recomputes the total from scratch over words 0..currentIndex: scores 16 and 10 with score0
     * values -2 and 0 give 24.
     */
    fun refreshTotalScore() {
        totalScore = 0
        for (i in 0..currentIndex) {
            totalScore += fightWords[i].score + fightWords[i].score0
        }
        binding.tvMyScore.text = totalScore.toString()
        binding.pbMy.progress = currentIndex
    }

    /**
     * Returns unless the last word has been reached; then turns undone words into errors, stops
     * the clock, settles the last word's time adjustment, shows win or loss and submits the
     * result.
     */
    private fun finishGame() {
        if (currentIndex < fightWords.size - 1) return
        revokedIds.forEach {
            correctIds.remove(it)
            errorIds.add(it)
        }
        countDownTimer?.stop()

        val curMill = (System.currentTimeMillis() - questionStartMs).toInt()
        questionStartMs = System.currentTimeMillis()
        currentWord?.mill = curMill
        var score = abs(currentWord?.score0 ?: 0)
        val displayLength =
            if (currentWord?.w != null) currentWord?.w!!.codePointCount(0, currentWord?.w?.length ?: 0) else 0
        // Same time arithmetic as the continue button: ten seconds per character, then up to 5
        // points for the excess and up to 5 for the opponent comparison, capped at the word's
        // score.
        if (curMill / 1000 > displayLength * 10) {
            if (curMill / 1000 - displayLength * 10 > 5) {
                score += 5
            } else {
                score += curMill / 1000 - displayLength * 10
            }
        }
        if ((rightSteps?.steps?.size
                ?: 0) > currentIndex && rightSteps?.steps?.get(currentIndex)?.mill != null && rightSteps?.steps?.get(
                currentIndex
            )?.mill ?: 0 > 0 && (((rightSteps?.steps?.get(currentIndex)?.mill ?: 0) / 1000) - (curMill / 1000)) > 0
        ) {
            if ((((rightSteps?.steps?.get(currentIndex)?.mill ?: 0) / 1000) - (curMill / 1000)) > 5) {
                score += 5
            } else if ((((rightSteps?.steps?.get(currentIndex)?.mill ?: 0) / 1000) - (curMill / 1000)) < -5) {
                score += 5
            } else {
                score += (((rightSteps?.steps?.get(currentIndex)?.mill ?: 0) / 1000) - (curMill / 1000))
            }
        }
        if (score > currentWord!!.score) {
            currentWord?.score0 = -currentWord!!.score
        } else {
            currentWord?.score0 = -score
        }
        refreshTotalScore()
        binding.pbMy.progress = currentIndex + 1

        // Seconds counted by the timer ticks, not wall-clock time, so paused periods are excluded.
        val fightSecs = (usedMillis / 1000).toInt()
        binding.tvMyScore.text = totalScore.toString()
        binding.ivResult.setGone(true)
        // The player wins on a tie; without an opponent the target is 0.
        if (totalScore >= (fightRight?.score ?: 0)) {
            binding.ivResult.setImageResource(R.mipmap.ic_cn_fight_victor)
            playSound(soundSuccess)
        } else {
            binding.ivResult.setImageResource(R.mipmap.ic_cn_fight_lose)
            playSound(soundFail2)
        }
        // One FightStepItem per word, in fightWords order, with its time, score, deduction, state
        // and recorded sub-steps.
        val stepItems = mutableListOf<FightStepItem>()
        fightWords.forEach {
            FightStepItem(
                it.id,
                it.mill,
                it.score,
                it.score0,
                "",
                it.s,
                subs = it.steps
            ).apply {
                stepItems.add(this)
            }
        }
        val p = FightHandinParams(
            DictationApplication.uid,
            DictationApplication.childId,
            fightDetail?.id ?: 0,
            startSeconds,
            isMy,
            dictType,
            0,
            totalScore,
            fightSecs,
            errorIds.size,
            fightWords.size,
            steps = stepItems
        )
        // 交卷通知后端
        val call = ApiClient.getApi().fightHandin(p)
        call.withActionLoading()
            .subscribe({
                // On success other screens are told to refresh their fight history through the
                // event bus; on failure only a toast is shown.
                EventBusHelper.post(
                    UpdateFightHistoryEvent()
                )
            }) {
                it.printStackTrace()
                toast("交卷失败")
            }
            .removeOnDestroy(this)
        binding.ClBottom.setGone(true)

    }

    /**
     * Grades the opponent's current components per character with the same slicing as checkAnswer
     * but only the membership check, and stops at the first character without enough components.
     */
    fun refreshRightRadicals() {
        var curIndex0 = 0
        for (cnDisplayWord in rightDisplayWords) {
            if (rightRadicals.size >= curIndex0 + cnDisplayWord.radicals.size) {
                var userInput = arrayListOf<String>()
                userInput.addAll(rightRadicals.subList(
                    curIndex0,
                    curIndex0 + cnDisplayWord.radicals.size
                ).map { it.w })
                cnDisplayWord.s = 1;
                cnDisplayWord.radicals.forEach {
                    if (!userInput.contains(it)) {
                        cnDisplayWord.s = -1
                    }
                }
                curIndex0 = curIndex0 + cnDisplayWord.radicals.size
            } else {
                // 对手输入的值不够
                cnDisplayWord.s = 0
                break
            }

        }
        rightAdapter?.notifyDataSetChanged()
    }

    /**
     * Adds the recorded scores of opponent steps 0..rightIndex and shows the count of completed
     * opponent words: rightIndex 2 of 5 steps shows "3/5".
     */
    fun refreshRightScore() {
        rightScore = 0
        for (i in 0..rightIndex) {
            rightScore += rightSteps?.steps?.get(i)?.score ?: 0
        }
        binding.tvOppScore.text = rightScore.toString()
        binding.pbOpp.progress = rightIndex + 1
        binding.tvOppProgress.text = "${rightIndex + 1}/$rightStepCount"
    }
}
