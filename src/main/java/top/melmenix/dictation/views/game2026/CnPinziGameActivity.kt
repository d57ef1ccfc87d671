/*
 * Runs a game in which the player rebuilds Chinese words from their component pieces, one word at
 * a time, and then reports the results. initData collects the words and their distinct characters.
 * loadWords then fetches the pieces for each character together with the word audio.
 * showCurrentWord turns the current word into expected piece sequences and a shuffled pool, and
 * taps move pieces between that pool and the selected row. refreshState grades each arrangement
 * and, once the pool is empty, either shows a result panel or calls finishGame, which submits
 * per-word counts and elapsed time through submitResult. currentIndex, currentWord, the piece
 * lists and the id sets are shared by all of these steps, and the global pinziGameLogBean is
 * changed both by submission and by star/know toggles.
 */
package top.melmenix.dictation.views.game2026

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ruffian.library.widget.RLinearLayout
import com.ruffian.library.widget.RTextView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import app.media.DownloadCacheManager
import app.media.DownloadRequest

import app.network.getApi

import app.storage.SpConstants

import timer.CountDownTimer2
import timer.CountDownListener

import navigation.ActivityUtils

import java.io.File
import java.util.Date
import java.util.Random

import imageloader.UrlUtils2

import kotlinx.coroutines.launch

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.animation.HFVersusGamesCelebrateView
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnPinziGameBinding
import top.melmenix.dictation.models.CnDisplayWord
import top.melmenix.dictation.models.CnFlowWord
import top.melmenix.dictation.models.CnGetRadicalsBean
import top.melmenix.dictation.models.CnGetRadicalsParams
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.FilterGameWrongItem
import top.melmenix.dictation.models.PinziGameResultParams
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.VoicesBean
import top.melmenix.dictation.models.WordRadical
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.CnDisplayWordHolder
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.widgets.BigPictureDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog

import app.ads.ADLoad

/**
 * 中文拼字游戏页面
 */
class CnPinziGameActivity : SimpleActivity() {

    /**
     * Horizontal list adapter that shows one CnDisplayWord per character. initView creates it and
     * refreshState refreshes it after every tap.
     */
    private var adapter: BaseAdapter? = null
    /**
     * Assigned in createContentView. The non-null getter below throws if it is read before that,
     * and both back paths read it.
     */
    private var _binding: ActCnPinziGameBinding? = null
    val binding: ActCnPinziGameBinding
        get() = _binding!!
    /**
     * Same banner instance as binding.banner, stored with its generic types so that setDatas can
     * take the URL list built in showCurrentWord.
     */
    private var banner: Banner<String, EnDictationActivity.ImageAdapter>? = null
    /**
     * A 24-hour countdown used only for its one-second ticks. startTimer adds 1000 to elapsedMs on
     * each tick, and onPause/onResume pause and resume it.
     */
    private var timer: CountDownTimer2? = null
    private lateinit var audioPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Kept so that onDestroy can unregister the same callback it registered.
     */
    private var backCallback: OnBackInvokedCallback? = null

    /**
     * initView shows this in tvTitle.
     */
    @ArgName
    private val title = ""

    /**
     * Sent as the lesson field of the result submission.
     */
    @ArgName
    private var lesson_id = 0

    /**
     * Supplies type_id, press_id and book_id to submitResult. Each is sent as null when this is
     * null.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null

    /**
     * cnWords is the ordered list of words played. cnAdds holds the words that checkIsFinish tests
     * for completion.
     */
    @ArgName
    private var gameWordList: GameFilterGameActivity.FilterGameWordList? = null

    /**
     * Passed as the final field of PinziGameResultParams.
     */
    @ArgName
    private var goalId = 0

    @ArgName
    private var isEn = false

    /**
     * Prefix for image and origin-image URLs in showCurrentWord. Voice URLs use the prefix from
     * voiceUser instead.
     */
    @ArgName
    private var prefix: String? = null

    /**
     * Word ids in play order, filled in initData. Both voice requests send them so the server
     * returns audio for these words.
     */
    private var wordIds: ArrayList<Int> = arrayListOf()
    /**
     * Piece lists per character from the server. This stays null until loadWords succeeds, and
     * showCurrentWord falls back to the whole character as a single piece for any character
     * without an entry.
     */
    private var radicals: List<WordRadical>? = null
    /**
     * Milliseconds played, counted from timer ticks. It is sent to the server as an Int.
     */
    private var elapsedMs: Long = 0L
    /**
     * Keyed by word id, so recording a word again overwrites its entry. Values hold r_t capped at
     * 1 and w_t capped at 3. For example, w_t = 5 is stored as 3.
     */
    private val wrongItems: HashMap<Int, FilterGameWrongItem> = HashMap()
    private var pending = false
    /**
     * Becomes true when a submission starts and is reset only by onSubmitFailed. While it is true,
     * the back button exits without the confirm dialog.
     */
    private var submitting = false
    /**
     * Each grading removes the id from the other set, so a word sits in at most one of correctIds
     * and wrongIds, until finishGame moves undone words into wrongIds.
     */
    private val correctIds = HashSet<Int>()
    private val wrongIds = HashSet<Int>()

    /**
     * The voice set currently used for word audio. The first list entry from loadWords is used, or
     * whatever updateVoice returns.
     */
    private var voiceUser: VoiceUserBean? = null
    /**
     * Word id to full audio URL. playWordVoice returns without playing when an id has no entry.
     */
    private val voiceUrls = HashMap<Int, String>()

    /**
     * Background palette for pieces. initData fills it with seven colours, and radicalColorIndex
     * stores indexes into it.
     */
    private var colors: ArrayList<Int> = arrayListOf()
    /**
     * Position in words. The Continue button increments it, and once it reaches words.size the
     * game finishes instead of showing another word.
     */
    private var currentIndex: Int = 0
    /**
     * Piece text to palette index. It is never cleared, so a piece keeps the same colour in every
     * later word of the session.
     */
    private var radicalColorIndex: HashMap<String, Int> = hashMapOf()
    /**
     * Pieces the player has tapped, in tap order. flowSelected is bound to this list, and
     * refreshState sets each piece's s to 1, -1 or 0.
     */
    var selectedRadicals: ArrayList<CnFlowWord> = arrayListOf()
    /**
     * Pieces not yet placed, bound to flowRadicals. A word is graded only when this list becomes
     * empty.
     */
    var radicalPool: ArrayList<String> = arrayListOf()
    /**
     * Words in which the player removed a selected piece at least once. finishGame counts all of
     * them as wrong, even if they were later solved.
     */
    private var undoneIds = HashSet<Int>()
    /**
     * Consecutive correct words. A wrong word resets it to 0, and the streak label is shown from 2
     * upwards.
     */
    private var streak = 0
    /**
     * Limits the "stroke order must be correct" tip to two showings per activity. It is never
     * reset between words.
     */
    private var wrongTipCount: Int = 0

    /**
     * Phrase pools. refreshState and the Continue handler each pick one entry at random with
     * nextInt(size).
     */
    private var praises: ArrayList<String> = arrayListOf()
    private var encouragements: ArrayList<String> = arrayListOf()
    private var tips: ArrayList<String> = arrayListOf()

    /**
     * Set by the first star/know toggle. It makes the direct-exit back path post
     * StarKnowErrorChangeEvent even when no word was finished.
     */
    private var tipsShown: Boolean = false
    /**
     * Set when the server reports the goal finished, just before the celebration view is added.
     */
    private var isFinished = false
    private var celebrationView: HFVersusGamesCelebrateView? = null

    /**
     * Rebuilt for each word with one entry per character. Each entry's radicals list is the piece
     * sequence that character expects.
     */
    private var displayWords: ArrayList<CnDisplayWord> = arrayListOf()

    /**
     * Full-size image URLs, indexed in step with the banner pages, for the banner click handler.
     */
    private var originImages: ArrayList<String> = arrayListOf()

    // SoundPool for UI feedback sounds
    private lateinit var soundPool: SoundPool
    /**
     * Ids returned by SoundPool.load in initData. Loading is asynchronous, so playSound can be
     * called before a sound is ready.
     */
    private var upSoundId: Int = 0
    private var downSoundId: Int = 0
    private var successSoundId: Int = 0
    private var failSoundId: Int = 0
    private var finishSoundId: Int = 0

    /**
     * Copies of the game words in play order. r_t and w_t are changed on these objects during
     * play.
     */
    private var words: ArrayList<CnWordItem2> = arrayListOf()
    /**
     * The word shown at currentIndex. Its id drives audio, star/know and grading, so handlers use
     * 0 while it is null.
     */
    private var currentWord: CnWordItem2? = null

    /**
     * Elements are Strings rather than Chars because several entries are surrogate pairs that do
     * not fit in a single Char.
     */
    private val radicalSet: HashSet<String> = hashSetOf(
        "\u4e00", "\u5c0f", "\u4e36", "\u4e28", "\u5382", "\u4e87", "\u2e95", "\u53e3",
        "\u6b64", "\u4e8c", "\u4ea0", "\u7236", "\u7acb", "\u6729", "\u4ebb", "\u5341", "\u4ebd", "\u4e5b",
        "\u4eba", "\u4e5f", "\u5f0b", "\u95e8", "\u725b", "\u4ecb", "\u58ec", "\ud840\udda2", "\u4ece",
        "\u4e91", "\u4e13", "\u65e6", "\u6c10", "\u4e3b", "\u672c", "\u53ef", "\u4e4d", "\u5c14", "\u540f",
        "\u5217", "\u66f4", "\u5446", "\u8a00", "\u76f4", "\u6545", "\u5140", "\u513f", "\u2e8c", "\u5144",
        "\ud86e\ude60", "\u5165", "\u738b", "\u516b", "\u53b6", "\u9fb7", "\u4e37", "\u5929", "\u5182",
        "\u5189", "\u5196", "\u4e0e", "\u8f66", "\u51ab", "\u592c", "\u96b9", "\u5200", "\u571f", "\u6208",
        "\u5202", "\u6b79", "\u8d1d", "\u79be", "\u53e6", "\u81f3", "\u4491", "\u5216", "\u529b", "\u5902",
        "\u52f9", "\u5df3", "\ud842\udd0e", "\u5315", "\u5338", "\u3405", "\u31d2", "\u5316", "\u826e",
        "\u5369", "\u53bb", "\u5721", "\u4e14", "\u5927", "\u5f61", "\u53c8", "\u8033", "\u722b", "\u4e29",
        "\u4e01", "\u4e02", "\u590a", "\u4ebc", "\u5915", "\u518b", "\u65a4", "\u2e86", "\ud842\udfb7",
        "\u53e9", "\u5411", "\u518f", "\u35ca", "\u72ac", "\u56d7", "\u624d", "\u7389", "\u51ac", "\u5458",
        "\u5211", "\u5176", "\u66fe", "\u58eb", "\u535c", "\u7530", "\u5973", "\u5b50", "\u53f0", "\u5b80",
        "\u5143", "\ud853\udd13", "\u5934", "\u8c55", "\u8c37", "\u5bf8", "\u4e2c", "\u5bfd", "\u4e3f",
        "\u4eac", "\u5c24", "\u5c38", "\u79b9", "\u5dfe", "\ud840\udc87", "\u5345", "\ud840\udc89", "\u3404",
        "\u5f00", "\u5e7f", "\u4ed8", "\u5ef4", "\u807f", "\u5efe", "\u5de5", "\u5f13", "\u957f", "\u867d",
        "\u5f50", "\u666f", "\u5f73", "\u3775", "\u5fc3", "\u5fc4", "\u751f", "\u9752", "\u76f8", "\u97f3",
        "\u54b8", "\u5360", "\u6236", "\u624c", "\u652f", "\u5df4", "\ud842\udf1d", "\u5bfa", "\u65e8",
        "\u5b89", "\u5c45", "\u59be", "\u662f", "\u6535", "\u5df1", "\u65b9", "\u6b63", "\u4ea4", "\u5b5d",
        "\u5a04", "\u6555", "\u2e80", "\u7c73", "\u6597", "\u4eb2", "\u77e2", "\u65e5", "\u6708", "\u52ff",
        "\u2e9c", "\u53d6", "\u6728", "\u51e0", "\u53ca", "\u52fe", "\u7532", "\u793a", "\u7f8a", "\u5404",
        "\u6b20", "\u6b62", "\u6bb3", "\u6bcd", "\u2e84", "\u6c35", "\u7531", "\ud840\udca2", "\u342c",
        "\u9f50", "\u6bcf", "\u8096", "\u7f59", "\u6637", "\ud871\udf2f", "\u706c", "\u6267", "\u80b0",
        "\u662d", "\u725c", "\u2ea9", "\u89c1", "\u91cc", "\u767d", "\u52fa", "\u76ee", "\u5c11", "\u9fb5",
        "\u5177", "\u2eb6", "\u4e06", "\u77f3", "\u89d2", "\u793b", "\u342b", "\u79b8", "\u4e2d", "\u53ea",
        "\u5448", "\u7a74", "\u4e5d", "\ud856\uded7", "\u5b98", "\u7cf8", "\u9fb6", "\u7e9f", "\u620b",
        "\u5409", "\u5408", "\u5145", "\u7f52", "\ud858\udf4c", "\u541b", "\u8002", "\u5173", "\u43cd",
        "\u821f", "\u2e88", "\u2ebe", "\u8279", "\u4e8d", "\ud85d\ude07", "\u8864", "\u76ae", "\u58ee",
        "\u8863", "\u8980", "\u4e5a", "\u592b", "\u8ba0", "\u4e49", "\u5348", "\u4ed1", "\u4ea5", "\u5151",
        "\u5468", "\u6b21", "\u9fb0", "\u8d70", "\u6209", "\ud85f\udfb7", "\u8fb6", "\u4e0d", "\u6587",
        "\u4e95", "\u820c", "\u5148", "\u752c", "\u675f", "\u544a", "\u9996", "\u2ecf", "\u5485", "\u8005",
        "\u9149", "\u590b", "\u66f0", "\u5168", "\u9485", "\u5931", "\u2ed6", "\u5b8c", "\u4f59", "\u2ed7",
        "\u800c", "\u2e9d", "\u9875", "\u4ee4", "\ud841\ude28", "\u4e42", "\u9a6c", "\u4f65",
    )

    override fun getLayoutId() = R.layout.act_cn_pinzi_game

    /**
     * Inflates the view binding. On API 33 and above it also registers a predictive-back callback
     * that clicks ivBack, so gesture back runs the same confirm-and-submit logic as the on-screen
     * button.
     */
    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
    ): View? {
        _binding = ActCnPinziGameBinding.inflate(layoutInflater, viewGroup, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val callback = OnBackInvokedCallback {
                logE("visionText CnPinziGameActivity onBackPressed22")
                binding.ivBack.performClick()
            }
            backCallback = callback
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback
            )
        }
        // Returns null only if inflation did not assign _binding.
        return _binding?.root
    }

    /**
     * Sets a transparent status bar (colour int 0) with light icons, and lets content draw beneath
     * the system bars.
     */
    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)
            ?.statusBarColorInt(0)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    /**
     * Runs before any word is shown. It fills the palette and phrase pools, loads the UI sounds,
     * and copies the game words while collecting every distinct character across them. For
     * example, words "大人" and "人口" give the list [大, 人, 口]. That list goes to loadWords, and the
     * timer starts immediately, so network wait time counts as play time.
     */
    override fun initData() {
        colors.add(Color.parseColor("#C8F7FF"))
        colors.add(Color.parseColor("#FFC7BC"))
        colors.add(Color.WHITE)
        colors.add(Color.parseColor("#B8BFFF"))
        colors.add(Color.parseColor("#E5B8FF"))
        colors.add(Color.parseColor("#FFD9BE"))
        colors.add(Color.parseColor("#E8FFB8"))

        encouragements.add("按顺序拼汉字")
        encouragements.add("这次一定要做对")
        encouragements.add("看我的十三连击！")
        encouragements.add("好好学习，天天向上")
        encouragements.add("今天目标是50个生字词")
        encouragements.add("每天牢记15个生字词")
        encouragements.add("今天天气不错")
        encouragements.add("今天心情不错")
        encouragements.add("人是人他妈生的 妖是妖他妈生的")

        tips.add("继续加油！")
        tips.add("你是不是没吃干饭")
        tips.add("不要气馁，再接再厉")
        tips.add("失败是成功之母")
        tips.add("此生字词已加入错题本")

        praises.add("你真棒！")
        praises.add("你是世界第一等！")
        praises.add("能不能出个难点的？")
        praises.add("Sooooo Easy~")
        praises.add("张飞吃豆芽--小菜一碟")
        praises.add("你真牛！")
        praises.add("哇，真是生字词小能手")
        praises.add("我对阁下的景仰有如滔滔江水......")
        praises.add("你肯定能当外交官！！！")
        praises.add("你这么优秀，要不要来我公司上班？")

        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        downSoundId = soundPool.load(baseContext, R.raw.down, 1)
        successSoundId = soundPool.load(baseContext, R.raw.success, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail, 1)
        finishSoundId = soundPool.load(baseContext, R.raw.bangbang, 1)

        // A local list that shadows the radicals field. It is only the request payload, and the
        // field is filled from the response.
        val radicals = ArrayList<String>()
        words.clear()
        gameWordList?.cnWords?.let { items ->
            for (item in items) {
                wordIds.add(item.id)
                words.add(item)
                item.w?.let { w ->
                    for (i in w.indices) {
                        val w0 = w[i]
                        // The contains check keeps each character once across all words, so the
                        // request carries no duplicates.
                        if (!radicals.contains(w0.toString())) {
                            radicals.add(w0.toString())
                        }
                    }
                }
            }
        }
        loadWords(radicals)
        // The progress bar maximum equals the word count, and the counter starts at "1/N" before
        // any word is shown.
        binding.pbWord.max = words.size
        binding.tvTotalCount.text = "1/" + words.size
        // The banner ad is requested only when the install-permission flag is set.
        if (DictationApplication.haveInstallPermission) ADLoad.showBanner(
            this, binding.flAD, DictationApplication.adHengfuId, screenWidth()
        )
        startTimer()
    }

    /**
     * Wires the header buttons, the result-panel Continue button, voice selection and the
     * click-swallowing overlay.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        binding.ivStar.delayClick {
            // Both buttons send 0 as the word id when no word is shown yet.
            toggleStarKnow(1, currentWord?.id ?: 0)
        }
        binding.tvKnow.delayClick {
            toggleStarKnow(0, currentWord?.id ?: 0)
        }

        // When at least one word has been passed with Continue and no submission is running, exit
        // asks for confirmation and then submits, finishing the activity only from the submit
        // success callback. Otherwise the activity finishes at once, posting the change event only
        // if progress or a star/know toggle happened.
        binding.ivBack.setOnClickListener {
            if (currentIndex > 0 && !submitting) {
                CommonDialog(title = "提示", content = "是否退出拼单词闯关", determineText = "退出") {
                    submitResult {
                        ActivityUtils.finish(this)
                        EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
                    }
                }.show(supportFragmentManager, "CommonDialog")
            } else {
                ActivityUtils.finish(this)
                if (currentIndex > 0 || tipsShown) {
                    EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
                }
            }
        }
        binding.ivSound.delayClick {
            playWordVoice(currentWord?.id ?: 0)
        }

        // Hides the result panel, records the finished word's capped counts, and moves to the next
        // word. On the last index it calls finishGame instead.
        binding.rtvContinue.delayClick {
            binding.overlay.setGone(false)
            binding.llResult.setGone(false)
            // Example: r_t = 1 and w_t = 5 are stored as (1, 3). The caps keep values in the 0–1
            // and 0–3 ranges as long as the counts are not negative.
            currentWord?.let { word ->
                wrongItems[word.id] = FilterGameWrongItem(
                    word.id,
                    minOf(word.r_t, 1),
                    minOf(word.w_t, 3),
                )
            }
            currentIndex++
            if (currentIndex >= words.size) {
                finishGame()
            } else {
                showCurrentWord()
                val random = Random()
                binding.tvTips.text = encouragements[random.nextInt(encouragements.size)]
                binding.llPlaceholder.setGone(true)
                binding.llPlaceholder0.setGone(false)
                binding.llResult.setGone(false)
                // Example: after three correct words in a row the label reads "连对3题". A single
                // correct word hides the label.
                if (streak > 1) {
                    binding.tvContinuous.text = "连对" + streak + "题"
                    binding.tvContinuous.setGone(true)
                } else {
                    binding.tvContinuous.setGone(false)
                }
            }
        }

        // Opens the voice-source picker. A non-null choice reloads audio through updateVoice.
        binding.tvVoice.delayClick {
            SelectVoicesSourceDialog("开始听写", "", 11, null) {
                logE("visionText voiceItem $it")
                it?.let { it1 -> updateVoice(it1) }
            }.show(supportFragmentManager, "SelectVoicesSourceDialog")
        }

        // Empty listener whose only job is to consume taps, so views under the overlay cannot be
        // touched while it is shown.
        binding.overlay.setOnClickListener {
            //空点击
        }
    }

    /**
     * The player and the download cache, kept in an "audio" folder under cacheDir, must exist
     * before initPlayer attaches listeners. The banner starts with an empty adapter and gets data
     * for each word in showCurrentWord.
     */
    override fun initView() {
        setEnableGesture(false)
        audioPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()
        binding.tvTitle.text = title

        banner = binding.banner as Banner<String, EnDictationActivity.ImageAdapter>
        banner!!.addBannerLifecycleObserver(this)
        banner!!.setIndicator(CircleIndicator(this))
        banner!!.setPageTransformer(DepthPageTransformer())
        banner!!.addPageTransformer(AlphaPageTransformer())
        banner!!.setIndicatorSelectedColor(Color.RED)
        val urls = ArrayList<String>()
        banner!!.setAdapter(EnDictationActivity.ImageAdapter(urls))
        // Bounds-checks the position because origin_list can have fewer entries than img_list.
        banner!!.setOnBannerListener { _, position ->
            if (originImages.size > position) {
                BigPictureDialog(originImages[position], null, null, null, null).show(supportFragmentManager, "")
            }
        }

        binding.rvWords.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvWords.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        val baseAdapter = BaseAdapter(this)
        val manager = baseAdapter.holderManager
        // Registers CnDisplayWordHolder in the adapter's holder manager under the hash of the
        // resolved type's class name. Registration is skipped when no type is resolved.
        val type = ReflectUtils.getTypeClass(CnDisplayWordHolder::class.java, HolderData::class.java)
        if (type != null) manager.mItemType2Holder.put(type.name.hashCode(), CnDisplayWordHolder::class.java)
        adapter = baseAdapter

        binding.rvWords.adapter = adapter
    }

    /**
     * Starts the only path to the first word: the word is shown only from the success handler
     * below. The audio source comes from the stored "sound_source_id", which defaults to 0.
     */
    fun loadWords(radicals: ArrayList<String>) {
        val sources = arrayListOf(
            MMKV.defaultMMKV().getInt("sound_source_id", 0)
        )
        // Radicals and voices are fetched together, and zipWith emits only when both succeed. This
        // means showCurrentWord never builds pieces before radicals arrive. If either request
        // fails, a tip is shown and no word is shown.
        val d = getApi()
            .cnGetRadicals(
                CnGetRadicalsParams(
                    DictationApplication.uid,
                    DictationApplication.childId, DictationApplication.childId, radicals
                )
            )
            .map { it.data }
            .zipWith(
                getApi().voice(
                    VoiceParams(
                        DictationApplication.uid,
                        DictationApplication.childId, 0, 0, 1, 0L, 170, sources, wordIds
                    )
                ).map { it.data },
                { t1, t2 -> CnRadicalsVoices(t1, t2) })
            .subscribe(
                { result ->
                    this.radicals = result.radicalBean.radicals
                    // firstOrNull leaves voiceUser null for an empty list. In that case the title
                    // is cleared and no URLs are collected.
                    this.voiceUser = result.voiceBean.voice_list?.firstOrNull()
                    binding.tvVoice.text = this.voiceUser?.title
                    val tasks = ArrayList<DownloadRequest>()
                    voiceUser?.voices?.forEach {
                        // Builds the full URL with the voice set's prefix. Blank URLs are skipped,
                        // and for a repeated id the first URL wins.
                        val url = it.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) }.orEmpty()
                        if (!voiceUrls.containsKey(it.id) && url.isNotBlank()) {
                            voiceUrls[it.id] = url
                            tasks.add(DownloadRequest(url = url))
                        }
                    }
                    logD("visionText CnPinziGameActivity tasks ${tasks.size}")
                    // Downloads start in the background, and the done callback is empty.
                    // showCurrentWord runs right after without waiting for them.
                    cacheManager.downloadVoices(lifecycleScope, tasks) { }
                    showCurrentWord()
                },
                {
                    it.printStackTrace()
                    showBottomTipsView("加载失败，请稍后重试")
                })
        d.removeOnDestroy(this)
    }

    /**
     * Stops the timer and releases both audio engines, then unregisters the back callback before
     * calling super.
     */
    override fun onDestroy() {
        timer?.stop()
        timer = null
        audioPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback?.let {
                onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it)
            }
        }
        super.onDestroy()
    }

    /**
     * Routes the system back key through ivBack so it gets the same exit handling.
     */
    override fun onBackPressed() {
        logE("visionText onBackPressed")
        binding.ivBack.performClick()
    }

    /**
     * Pausing the timer stops elapsedMs from growing while the screen is in the background.
     * onResume continues it.
     */
    override fun onPause() {
        super.onPause()
        timer?.pause()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        timer?.resume()
        audioPlayer.resume()
    }

    /**
     * Shows the undo-count badge. showCurrentWord calls this with 0 for each new word.
     */
    fun showCount(count: Int) {
        UnreadMsgUtils.show2(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    /**
     * Reloads audio for a newly picked voice. A user voice (is_user == 1) is sent as voice_user
     * with an empty sources list. A built-in voice goes into sources with voice_user set to 0.
     * Unlike loadWords, it clears voiceUrls first so the new voice replaces every URL, then
     * replays the current word.
     */
    private fun updateVoice(voice: VoiceListItem) {
        logE("visionText updateVoice voiceUserBean $voiceUser")
        val sounds = arrayListOf<Int>()
        val voice_user = if (voice.is_user == 1) voice.uid else {
            sounds.add(voice.uid)
            0
        }
        val d = getApi().voice(
                VoiceParams(
                    DictationApplication.uid,
                    DictationApplication.childId, 0, voice_user, 1, 0L, 170, sounds, wordIds
                )
            ).withActionLoading()
            .subscribe({ resultBean ->
                voiceUser = resultBean.data?.voice_list?.get(0)
                binding.tvVoice.text = voiceUser?.title
                val tasks = ArrayList<DownloadRequest>()
                this.voiceUrls.clear()
                voiceUser?.voices?.forEach {
                    val url = it.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) }.orEmpty()
                    if (!voiceUrls.containsKey(it.id) && url.isNotBlank()) {
                        voiceUrls[it.id] = url
                        tasks.add(DownloadRequest(url = url))
                    }
                }
                logD("visionText CnDictationBingoActivity tasks ${tasks.size}")
                cacheManager.downloadVoices(lifecycleScope, tasks) { }
                playWordVoice(currentWord?.id ?: 0)

            }, { it.printStackTrace() })
        d.removeOnDestroy(this)
    }

    /**
     * Returns 1 only when every word in cnAdds appears in the saved ok_wids or know_ids, or was
     * solved in this session. It returns 0 when any word is missing or the list is empty. Example:
     * cnAdds ids [3, 5], ok_wids [3], correctIds {5} gives 1.
     */
    fun checkIsFinish(): Int {
        val count = gameWordList?.cnAdds?.size ?: 0
        if (count == 0) {
            return 0
        }
        var isFinish = 1
        for (i in 0 until count) {
            val id = gameWordList?.cnAdds!![i].id
            if ((DictationApplication.pinziGameLogBean?.ok_wids?.contains(id) == true ||
                        DictationApplication.pinziGameLogBean?.know_ids?.contains(id) == true || correctIds.contains(
                    id
                ))
            ) {
                //已完成
            } else {
                isFinish = 0
                break
            }
        }
        logE("visionText checkIsFinish is_finish $isFinish")
        return isFinish
    }

    /**
     * Posts the session result: per-word capped counts from wrongItems, elapsed milliseconds, and
     * the finish flag from checkIsFinish. When data comes back, it overwrites the cached log lists
     * with the server's (empty lists when absent), saves them, and overlays a celebration if the
     * server reports the goal finished.
     */
    fun submitResult(callback: (() -> Unit)? = null) {
        submitting = true
        val is_finish = checkIsFinish()
        val d = (getApi()
                .pinziGameResult(
                    PinziGameResultParams(
                        DictationApplication.uid,
                        DictationApplication.childId, 0, bookItem?.type_id, bookItem?.press_id,
                        bookItem?.book_id, lesson_id, null, wrongItems,
                        elapsedMs.toInt(), 0, is_finish, goalId
                    )
                )).withActionLoading()
            .subscribe({ result ->
                val data = result.data
                // The log update and the callback run only when the server returns data. On error
                // or null data, the caller's callback never fires; a tip is shown and exit can be
                // tried again.
                if (data != null) {
                    logE("visionText data $data")
                    DictationApplication.pinziGameLogBean?.ver = data.ver
                    DictationApplication.pinziGameLogBean?.words_map = data.words_map ?: hashMapOf()
                    DictationApplication.pinziGameLogBean?.ok_wids = data.ok_wids ?: listOf()
                    DictationApplication.pinziGameLogBean?.wrong_wids = data.wrong_wids ?: listOf()
                    DictationApplication.pinziGameLogBean?.reviewed_wids = data.reviewed_wids ?: listOf()
                    SpConstants.savePinziGameLog(DictationApplication.childId, 1, DictationApplication.pinziGameLogBean)
                    if (data.is_finish == 1) {
                        isFinished = true
                        playSound(finishSoundId)
                        celebrationView = HFVersusGamesCelebrateView(this).apply {
                            layoutParams = FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        }
                        // addContentView stacks the celebration view above the existing layout
                        // instead of replacing it.
                        window.addContentView(celebrationView, celebrationView!!.layoutParams)
                    }
                    callback?.invoke()
                } else {
                    onSubmitFailed()
                }
            }, {
                it.printStackTrace()
                onSubmitFailed()
            })
        d.removeOnDestroy(this)
    }

    /**
     * Clears submitting so the next back press shows the confirm dialog again and exit can be
     * retried.
     */
    private fun onSubmitFailed() {
        submitting = false
        showBottomTipsView("提交失败，请重试")
    }

    /**
     * Only onTick does anything. The countdown's remaining time is ignored, and elapsed time grows
     * by exactly 1000 per tick, so a session is measured in whole seconds.
     */
    private fun startTimer() {
        timer = CountDownTimer2(24 * 60 * 60 * 1000L, 1000)
        timer?.setListener(object : CountDownListener {
            override fun onTick(millis: Long) {
                // Stops counting once the activity is finishing, so ticks after exit do not add
                // time.
                if (isFinishing) {
                    return
                }
                elapsedMs += 1000
                updateElapsedTime()
            }

            override fun onCancel() {

            }

            override fun onFinish() {

            }
        })
        timer?.start()
    }

    /**
     * Shows elapsedMs as minutes and seconds, using the formatter from TimeUtils.
     */
    private fun updateElapsedTime() {
        val df = TimeUtils.getDataFormatMinsSecs()
        val date = Date(elapsedMs)
        val timeText = df.format(date)
        binding.tvSecs.text = timeText
    }

    /**
     * Full volume on both channels, priority 1, no loop, normal rate.
     */
    private fun playSound(soundId: Int) {
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    /**
     * Plays the current word's audio from the cache. Ids without a URL, such as 0 or words not
     * loaded yet, return silently.
     */
    private fun playWordVoice(voiceId: Int) {
        val wordVoiceUrl = voiceUrls[voiceId] ?: return

        if (wordVoiceUrl.isBlank()) {
            showBottomTipsView(
                getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp
            )
            // Captures the index so the delayed redraw runs only if the player is still on the
            // same word 3 seconds later.
            val currentIndex = currentIndex
            App.post(3000L) {
                if (currentIndex == this.currentIndex) {
                    showCurrentWord()
                }
            }
        }
        // Resolving the cached file runs in a coroutine, so the caller does not wait for playback
        // to start.
        lifecycleScope.launch {
            val audioFile = cacheManager.resolveFile(wordVoiceUrl)
            audioPlayer.playFile(audioFile)
        }
    }

    /**
     * Sets the repeat configuration and a listener. Only item errors change the UI, by showing the
     * missing-file tip; the other callbacks just log.
     */
    private fun initPlayer() {
        audioPlayer.setRepeatConfig(2, 1000L, true, false)
        audioPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(
                currentPositionMs: Long,
                durationMs: Long
            ) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp
                )
            }
        })
    }

    /**
     * Shows the word at currentIndex. It updates the progress, banner and box layout, plays audio,
     * builds the expected piece sequences for each character, then shuffles every piece into the
     * pool and binds both tag adapters. An index outside the word list returns silently after
     * clearing the badge.
     */
    private fun showCurrentWord() {
        showCount(0)
        if (currentIndex < 0 || currentIndex > words.size - 1) return
        binding.pbWord.progress = currentIndex
        binding.tvTotalCount.text = (currentIndex + 1).toString() + '/' + words.size
        currentWord = words[currentIndex]
        if (currentWord?.img_list != null && (currentWord?.img_list?.size ?: 0) > 0) {
            binding.banner.setGone(true)
            val urls = ArrayList<String>()
            currentWord?.img_list?.forEach {
                urls.add(UrlUtils2.fullUrl(it, prefix))
            }
            originImages.clear()
            currentWord?.origin_list?.forEach {
                originImages.add(UrlUtils2.fullUrl(it, prefix))
            }
            banner?.setDatas(urls)
            (binding.llBox.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = 16.dp
                this.marginEnd = 16.dp
            }.also { binding.llBox.layoutParams = it }
            binding.llBox.setBackgroundResource(R.drawable.shape_radius_linearlayout)
        } else {
            (binding.llBox.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.marginStart = 0.dp
                this.marginEnd = 0.dp
            }.also { binding.llBox.layoutParams = it }
            binding.llBox.setBackgroundResource(R.mipmap.bg_dictation_pinzi_box)
            binding.banner.setGone(false)
        }
        playWordVoice(currentWord?.id ?: 0)

        displayWords = arrayListOf()
        selectedRadicals = arrayListOf()
        radicalPool = arrayListOf()

        // 部件颜色从随机位置开始依次分配
        var colorIndex = Random().nextInt(colors.size)
        val set = HashSet<String>()
        // Pinyin is split on spaces and matched to characters by position. A missing entry becomes
        // an empty string.
        val pys = if (currentWord != null && currentWord?.py != null) currentWord?.py?.split(
            " "
        ) else null
        if (currentWord != null && currentWord?.w != null) {
            var i = 0
            for (w: Char in currentWord!!.w!!) {
                // If the server has pieces for this character, they become its expected sequence.
                // Otherwise the character itself is the single piece. Example: a character with rs
                // [女, 子] expects exactly those two pieces, in that order.
                val radical = radicals?.firstOrNull { it.w == w.toString() }
                val rs = ArrayList<String>()
                if (radical != null) {
                    radical.rs.forEach {
                        set.add(it)
                        radicalPool.add(it)
                        rs.add(it)
                        if (radicalColorIndex[it] == null) {
                            radicalColorIndex[it] = colorIndex
                            colorIndex++
                            if (colorIndex >= colors.size) {
                                colorIndex = 0
                            }
                        }
                    }

                } else {
                    set.add(w.toString())
                    radicalPool.add(w.toString())
                    rs.add(w.toString())
                    if (radicalColorIndex[w.toString()] == null) {
                        radicalColorIndex[w.toString()] = colorIndex
                        colorIndex++
                        if (colorIndex >= colors.size) {
                            colorIndex = 0
                        }
                    }
                }
                displayWords.add(
                    CnDisplayWord(
                        0,
                        w.toString(),
                        pys?.getOrNull(i) ?: "",
                        0,
                        rs
                    )
                )
                i++
            }
        }
        adapter?.setNewData(displayWords)
        // Shuffled after the expected sequences are built. Repeated pieces stay as separate pool
        // entries.
        radicalPool.shuffle()
        // Each tag is either an image, for URLs starting with "http", loaded into ivWord, or plain
        // text. Tapping a tag moves the pool entry at its bound position to the end of
        // selectedRadicals, then refreshState regrades and rebinds both rows.
        binding.flowRadicals.adapter = object : TagAdapter<String>(radicalPool) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                radical: String
            ): View {
                val view: View =
                    LayoutInflater.from(activity).inflate(R.layout.dictation_pinzi_cn, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0.dp, 0.dp, 4.dp, 4.dp)
                view.layoutParams = layoutParams
                val rtvWord: RTextView = view.findViewById(R.id.rtvWord)
                if (radical.startsWith("http")) {
                    val ivWord: ImageView = view.findViewById(R.id.ivWord)
                    val rllWord: RLinearLayout = view.findViewById(R.id.rllWord)
                    GlideApp.with(baseContext)
                        .asDrawable()
                        .load(radical)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                ivWord.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    rtvWord.setGone(false)
                    rllWord.setGone(true)
                    rllWord.helper.setBackgroundColorNormal(
                        colors[radicalColorIndex[radical] ?: 0]
                    )
                    rllWord.delayClick {
                        // Reads the pool by the position captured at bind time. This works because
                        // refreshState calls notifyDataChanged after every move, so views are
                        // rebuilt with fresh positions.
                        val picked = radicalPool[position]
                        selectedRadicals.add(CnFlowWord(picked))
                        radicalPool.removeAt(position)
                        playSound(upSoundId)
                        refreshState()
                    }
                } else {
                    rtvWord.text = radical
                    rtvWord.helper.setBackgroundColorNormal(colors[radicalColorIndex[radical] ?: 0])
                    rtvWord.delayClick {
                        val picked = radicalPool[position]
                        selectedRadicals.add(CnFlowWord(picked))
                        radicalPool.removeAt(position)
                        playSound(upSoundId)
                        refreshState()
                    }
                }
                return view
            }
        }
        // Selected pieces are painted red when graded wrong (s == -1). Tapping one counts an undo
        // and marks the word undone for finishGame. The piece goes back to the end of the pool
        // without reshuffling, and any result panel is hidden.
        binding.flowSelected.adapter = object : TagAdapter<CnFlowWord>(selectedRadicals) {
            override fun getView(
                parent: FlowLayout,
                position: Int,
                flowRadical: CnFlowWord
            ): View {
                val view: View =
                    LayoutInflater.from(
                        activity
                    ).inflate(R.layout.dictation_pinzi_cn_selected, null, false)
                val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(0.dp, 0.dp, 2.dp, 2.dp)
                view.layoutParams = layoutParams
                val rtvWord: RTextView = view.findViewById(R.id.rtvWord)
                if (flowRadical.radical.startsWith("http")) {
                    val ivWord: ImageView = view.findViewById(R.id.ivWord)
                    val rllWord: RLinearLayout = view.findViewById(R.id.rllWord)
                    GlideApp.with(baseContext)
                        .asDrawable()
                        .load(flowRadical.radical)
                        .into(object : CustomTarget<Drawable>() {
                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                ivWord.setImageDrawable(resource)
                            }

                            override fun onLoadCleared(placeholder: Drawable?) {
                            }
                        })
                    rtvWord.setGone(false)
                    rllWord.setGone(true)
                    if (flowRadical.s == -1) {
                        rllWord.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
                    }
                    rllWord.delayClick {
                        // Example: a second undo on a word raises w_t from 1 to 2 and sets the
                        // badge to 2.
                        currentWord?.w_t = (currentWord?.w_t ?: 0) + 1
                        showCount(currentWord?.w_t!!)
                        if ((currentWord?.id ?: 0) > 0) {
                            undoneIds.add(currentWord?.id ?: 0)
                        }
                        selectedRadicals.removeAt(position)
                        radicalPool.add(flowRadical.radical)

                        playSound(downSoundId)
                        refreshState()
                        binding.llResult.setGone(false)
                        binding.llPlaceholder0.setGone(false)
                    }
                } else {
                    rtvWord.text = flowRadical.radical
                    if (flowRadical.s == -1) {
                        rtvWord.setTextColor(Color.WHITE)
                        rtvWord.helper.setBackgroundColorNormal(ContextCompat.getColor(baseContext, R.color.app_red))
                    }
                    rtvWord.delayClick {
                        currentWord?.w_t = (currentWord?.w_t ?: 0) + 1
                        showCount(currentWord?.w_t!!)
                        if ((currentWord?.id ?: 0) > 0) {
                            undoneIds.add(currentWord?.id ?: 0)
                        }
                        selectedRadicals.removeAt(position)
                        radicalPool.add(flowRadical.radical)

                        playSound(downSoundId)
                        refreshState()
                        binding.llResult.setGone(false)
                        binding.llPlaceholder0.setGone(false)
                    }
                }
                return view
            }
        }
    }

    /**
     * Walks displayWords, taking chunks of selectedRadicals the size of each character's piece
     * count. A full chunk is graded and its pieces get the same s. The first incomplete chunk sets
     * that character and its pieces to 0 and stops. When the pool is empty the whole word is
     * judged, streak and sounds are updated, and either the result panel is shown or the game
     * ends.
     */
    private fun refreshState() {
        binding.llPlaceholder.setGone(selectedRadicals.isEmpty())
        var start = 0
        val isSingleWord = displayWords.size == 1
        for (word in displayWords) {
            // Example: piece counts [2, 3] with 4 selected pieces. The first character is graded
            // on pieces 0–1. For the second, 4 < 5, so it and pieces 2–3 get 0.
            if (selectedRadicals.size >= (start + word.radicals.size)) {
                val list = arrayListOf<String>()
                selectedRadicals.subList(start, start + word.radicals.size).onEach {
                    list.add(it.radical)
                }
                word.s = 1
                // Only a one-character word with several pieces must match the expected order
                // exactly. Every other case checks membership only, so [子, 女] for expected [女, 子]
                // passes there.
                if (isSingleWord && word.radicals.size > 1) {
                    repeat(word.radicals.size) { index ->
                        if (word.radicals[index] ?: "" != list[index] ?: ".") {
                            word.s = -1
                        }
                    }
                    // The order tip appears at most twice per activity, and only when the
                    // single-character order check fails.
                    if (word.s == -1 && wrongTipCount < 2) {
                        wrongTipCount++
                        showBottomTipsView(
                            "汉字书写顺序必须正确", bottomMargin = 130.dp
                        )
                    }
                } else {
                    word.radicals.onEach { radical ->
                        if (!list.contains(radical)) word.s = -1
                    }
                }
                selectedRadicals.subList(start, start + word.radicals.size).onEach { wordRadical ->
                    wordRadical.s = word.s
                }
                start += word.radicals.size
            } else {
                word.s = 0
                selectedRadicals.subList(start, selectedRadicals.size).onEach {
                    it.s = word.s
                }
                break
            }

        }
        binding.flowSelected.adapter.notifyDataChanged()
        binding.flowRadicals.adapter.notifyDataChanged()
        adapter?.notifyDataSetChanged()
        // When the pool is empty, every piece is placed. The chunk sizes add up to the pool size,
        // so every character has been graded.
        if (radicalPool.isEmpty()) {
            var right = true
            displayWords.forEach {
                if (it.s != 1) {
                    right = false
                    return@forEach
                }
            }
            val id = currentWord?.id ?: 0
            // A word id of 0 changes no counters and shows no result text. The panel below still
            // appears for it.
            if (right && id > 0) {
                wrongIds.remove(id)
                correctIds.add(id)
                currentWord?.r_t = 1
                streak++
                playSound(successSoundId)
                binding.tvResult.text = "正确"
                binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_right_color))
                binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.dictation_result_right, 0, 0, 0
                )
            } else if (id > 0) {
                correctIds.remove(id)
                wrongIds.add(id)
                streak = 0
                playSound(failSoundId)
                binding.tvResult.text = "错误"
                binding.tvResult.setTextColor(ContextCompat.getColor(baseContext, R.color.word_error_color))
                binding.tvResult.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.dictation_result_wrong, 0, 0, 0
                )
            }

            // Every word except the last shows the result panel and waits for Continue. The last
            // word records its counts here directly and finishes with no panel.
            if (currentIndex < words.size - 1) {
                val random = Random()
                if (right) {
                    binding.tvResultTips.text = praises[random.nextInt(praises.size)]
                } else {
                    binding.tvResultTips.text = tips[random.nextInt(tips.size)]
                }
                binding.tvUndoTimes.text = "撤销次数：" + currentWord?.w_t
                binding.llPlaceholder0.setGone(true)
                binding.llResult.setVisible(true)
                binding.overlay.setGone(true)
            } else {
                currentWord?.let {
                    wrongItems[it.id] = FilterGameWrongItem(
                        it.id,
                        minOf(it.r_t, 1),
                        minOf(it.w_t, 3),
                    )
                }
                // Fills the progress bar, because Continue never advances past the last word.
                binding.pbWord.progress = currentIndex + 1
                finishGame()
            }
        }
    }

    /**
     * Submits first, using the wrongItems already recorded. Moving undone words into wrongIds
     * changes only the counts shown in the summary, not the payload. The summary's close button
     * finishes the activity and posts the change event whenever there were words.
     */
    private fun finishGame() {
        submitResult()
        // 撤销过的词记为错误
        undoneIds.forEach {
            correctIds.remove(it)
            wrongIds.add(it)
        }
        binding.tvRight.text = "正确：" + correctIds.size
        binding.tvWrong.text = "错误：" + wrongIds.size
        binding.tvUndoCount.text = "撤销过：" + undoneIds.size
        binding.llResultBottom.setGone(true)
        binding.overlay.setGone(true)
        binding.rtvContinueResult.delayClick {
            ActivityUtils.finish(this)
            if (currentIndex > 0 || words.isNotEmpty()) {
                EventBusHelper.post(StarKnowErrorChangeEvent(true, true))
            }
        }
    }

    /**
     * Shows whether the current word is in the cached star and known lists. The log bean is not
     * changed here.
     */
    fun refreshStarKnowState() {
        val isStar = DictationApplication.pinziGameLogBean?.star_ids?.firstOrNull {
            it == currentWord?.id
        } != null
        val isKnow = DictationApplication.pinziGameLogBean?.know_ids?.firstOrNull {
            it == currentWord?.id
        } != null
        logE("visionText isKnow $isKnow isKnow $isKnow star_ids ${DictationApplication.pinziGameLogBean?.star_ids}")
        binding.ivStar.setImageResource(
            if (isStar) R.mipmap.ic_star_select_cn
            else R.mipmap.ic_star_unselect_cn
        )
        binding.tvKnow.setBackgroundResource(
            if (isKnow) R.drawable.ppw_menu_cn_selected8 else R.drawable.bg_flashcard_choice_cn
        )
        binding.tvKnow.setTextColor(if (isKnow) Color.WHITE else Color.parseColor("#999999"))
    }

    /**
     * Toggles the word in the star list (isStar == 1) or the known list, saves the log locally
     * before the server call, plays an add or remove sound, and shows a tip. Only the success
     * handler hides the tip, one second after the response. Both lists are created only when the
     * log bean itself exists.
     */
    private fun toggleStarKnow(isStar: Int, wordId: Int) {
        binding.rtvTips.setGone(false)
        tipsShown = true
        var is_del = 0
        if (DictationApplication.pinziGameLogBean?.star_ids == null) {
            DictationApplication.pinziGameLogBean?.star_ids = ArrayList()
        }
        if (DictationApplication.pinziGameLogBean?.know_ids == null) {
            DictationApplication.pinziGameLogBean?.know_ids = ArrayList()
        }
        if (isStar == 1) {
            val id = DictationApplication.pinziGameLogBean?.star_ids?.firstOrNull {
                it == wordId
            }
            if (id != null) {
                is_del = 1
                DictationApplication.pinziGameLogBean?.star_ids?.remove(wordId)
            } else {
                DictationApplication.pinziGameLogBean?.star_ids?.add(wordId)
            }
        } else {
            val id = DictationApplication.pinziGameLogBean?.know_ids?.firstOrNull {
                it == wordId
            }
            if (id != null) {
                is_del = 1
                DictationApplication.pinziGameLogBean?.know_ids?.remove(wordId)
            } else {
                DictationApplication.pinziGameLogBean?.know_ids?.add(wordId)
            }
        }
        SpConstants.savePinziGameLog(DictationApplication.childId, 1, DictationApplication.pinziGameLogBean)
        // is_del is 1 when the id was already in the list, so it is removed and the request is
        // sent as a deletion.
        if (is_del == 1) {
            playSound(downSoundId)
        } else {
            playSound(upSoundId)
        }
        refreshStarKnowState()
        if (isStar == 1) {
            binding.rtvTips.text = if (is_del == 1) "移出收藏夹" else "已加入收藏夹"
        } else {
            binding.rtvTips.text = if (is_del == 1) "移出熟词表" else "已熟知，加入熟词表"
        }
        binding.rtvTips.setGone(true)
        val d = getApi()
            .starKnowWids(
                StarKnowWidsParams(
                    DictationApplication.uid,
                    DictationApplication.childId, type_id = 1, game_type = 4, is_star = isStar,
                    wids = listOf(wordId), del = is_del
                )
            )
            .subscribe({
                logE("makeStarKnow is_star:$isStar word_id:$wordId del $is_del response $it")
                App.post(1000L) {
                    binding.rtvTips.setGone(false)
                }
            }, { it.printStackTrace() })
        d.removeOnDestroy(this)
    }

    /**
     * Holds the radicals and voice responses so zipWith can deliver both to loadWords in a single
     * emission.
     */
    data class CnRadicalsVoices(
        val radicalBean: CnGetRadicalsBean,
        val voiceBean: VoicesBean
    )
}
