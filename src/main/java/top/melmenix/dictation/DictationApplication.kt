package top.melmenix.dictation

import app.network.initApi
import androidx.media3.exoplayer.ExoPlayer
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import app.storage.SpConstants
import com.tencent.mmkv.MMKV
import java.util.Locale
import top.melmenix.common.app.App
import top.melmenix.common.retrofit.AesUtil
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.common.util.AppUtil
import top.melmenix.dictation.apiservices.EncryptInterceptor
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.ChildListBean
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CouponQueryItem
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DictationPageBean
import top.melmenix.dictation.models.EnHomeworkBean
import top.melmenix.dictation.models.FlashcardDetailBean
import top.melmenix.dictation.models.GameCommonIds
import top.melmenix.dictation.models.FilterGameWordLog2Bean
import top.melmenix.dictation.models.HandwriteGameWordLogBean
import top.melmenix.dictation.models.HearingDictLogBean
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.NotifySetting
import top.melmenix.dictation.models.PopCouponBean
import top.melmenix.dictation.models.PronunScoreListBean
import top.melmenix.dictation.models.PronunceGameWordLogBean
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.models.VideoHelpBean
import top.melmenix.dictation.models.WordDictLogBean
import top.melmenix.dictation.models.WordGameResult
import top.melmenix.dictation.room.DatabaseManager

/**
 * The application: App's start-up (MMKV), then the signed-in user saved under "user", the stored
 * AES key, Retrofit on MMKV "base_url" with the EncryptInterceptor, the api, Room and the file
 * downloader. The state the screens share lives in the companion.
 */
class DictationApplication : App() {

    override fun onCreate() {
        super.onCreate()
        val mmkv = MMKV.defaultMMKV()
        curUser = mmkv.getString("user", null)?.let { Gson().fromJson(it, UserBean::class.java) }
        uid = curUser?.uid ?: 0
        childId = curUser?.curChild?.child_id ?: 0
        cnTextbook = curUser?.curChild?.curCnBook ?: curUser?.curCnBook
        enTextbook = curUser?.curChild?.curEnBook ?: curUser?.curEnBook
        marketRatedTs = mmkv.getInt("market_ts", 0)
        AesUtil.init()
        RetrofitManager.getInstance().init(this, mmkv.getString("base_url", null) ?: DEFAULT_BASE_URL, EncryptInterceptor())
        initApi()
        DatabaseManager.initDatabase()
        FileDownloader.setup(this)
    }

    /** What the audio playback service last reported, for the screens that show it. */
    var statusText = ""
    var player: ExoPlayer? = null
    var isPlaying = false
    var progress = 0

    companion object {
        /** Used until the page data names the servers (SplashActivity stores the first as base_url). */
        const val DEFAULT_BASE_URL = "https://api.service.example/"

        /** Placeholder ids of the ad SDK: the app and the splash slot. */
        val appId = "gdt_app_id"
        const val adKaipingId = "splash_ad_slot"
        const val adHengfuId = "banner_ad_slot"
        const val adXinxiliuId = "native_ad_slot"

        /** Placeholder keys of the speech-scoring engine. */
        const val stAppKey = "st_app_key"
        const val stSecretKey = "st_secret_key"
        const val stUserId = "st_user_id"

        /** Placeholder address and signing key of the handwriting OCR service. */
        const val ocrKey = "ocr_key"
        val baseOcrUrl get() = "${MMKV.defaultMMKV().getString("base_url", null) ?: DEFAULT_BASE_URL}ocr/"
        val inkOcrUrl get() = "${baseOcrUrl}ink/"

        var curUser: UserBean? = null
        var uid = 0
        var childId = 0
        var classId = 0
        var curChild: ChildListBean? = null
        var curClass: ClassListBean? = null
        var childList: List<ChildListBean>? = null
        var classList: MutableList<ClassListBean>? = null
        var gradeList: MutableList<IdAndNameBean>? = null

        var pageData: DictationPageBean? = null
        var coPub = 0
        var location = ""
        var dictRemainTimes = 0
        var popCouponBean: PopCouponBean? = null
        var shareUrl: String? = null
        var shareContent: String? = null
        var webServerList: MutableList<String>? = null
        var showCn = 0
        var showEn = 0
        var showThird = 0
        var showPopCoupon = 0
        var unReadMsgCount = 0
        var invitedId = 1

        var cnDictListBean: DictListBean? = null
        var enDictListBean: DictListBean? = null
        var wordDictLog: WordDictLogBean? = null
        var hearingDictLog: HearingDictLogBean? = null
        var pronunDictLog: PronunScoreListBean? = null
        var handwriteData: ChildHandwriteDataBean? = null

        /** Characters last written right or wrong, kept in MMKV "handwrite_set_right/wrong". */
        val rightWordSet: HashSet<String> by lazy { SpConstants.getHandwriteSet(false) }
        val wrongWordSet: HashSet<String> by lazy { SpConstants.getHandwriteSet(true) }
        /** Every character with a handwriting result. */
        val wordSet get() = rightWordSet + wrongWordSet

        /** The shown textbook and the flashcard logs the flash screens share. */
        var textbookDetail: TextbookDetailData? = null
        /** The Chinese and English textbooks of the current child (or of the user without one). */
        var cnTextbook: TextbookDetailData? = null
        var enTextbook: TextbookDetailData? = null
        /** Syllable words already scored, kept in MMKV "en_syllable_set". */
        val uploadedSyllableIds: HashSet<Int> by lazy { SpConstants.getSyllableSet() }
        var flashDetailBean: FlashcardDetailBean? = null
        val globalEnHwList = ArrayList<EnHomeworkBean>()
        var cnSearchWords = ArrayList<String>()

        /** The word game opened last: its result and the ids of its right, wrong and favourite words. */
        var wordGameResult: WordGameResult? = null
        val wordGameRightIds = ArrayList<Int>()
        val wordGameWrongIds = ArrayList<Int>()
        val wordGameFavoriteIds = ArrayList<Int>()

        var globalVp2Index = 0
        var freeWordCount = 0
        var toPay = false
        var floatEnable = false
        var haveInstallPermission = false
        var notifySetting: NotifySetting? = null
        var locale: Locale? = Locale.getDefault()

        /** When the rating dialog may show again (seconds), kept in MMKV "market_ts"; it shows once a run. */
        var marketRatedTs = 0
        var showMarketRateDialog = true
        /** The free-times reminder (FreeDictTimesDialog) shows once a run. */
        var showFreeDictDialog = true
        var notificationChannelId = "dictation_notice"
        var showRecordCn = false
        var showRecordEn = false
        var downloadRemainTimes = 0
        var buildRemainTimes = 0
        var couponSwitch = 0
        var couponQueryItem: CouponQueryItem? = null
        var videoBean: VideoHelpBean? = null
        var writeGameLogBean: HandwriteGameWordLogBean? = null
        var filterGameLogBean: FilterGameWordLog2Bean? = null
        var pinziGameLogBean: FilterGameWordLog2Bean? = null
        var pronunceGameLogBean: PronunceGameWordLogBean? = null
        val isCnEnabled get() = showCn == 1
        val isEnEnabled get() = showEn == 1

        /** The app came back to the foreground (an activity is started). */
        val isForegroundBack get() = AppUtil.isAppForeground()

        /** Third-party ads show only when the page data's show_third is 1. */
        fun isShowAd(): Boolean = showThird == 1

        /** VIP users are scored by the online (promax) core. */
        val isVip get() = curUser?.isVip() == true

        /** How many copybook downloads the account has in all (page data). */

        fun getTotalTimes(): Int = pageData?.download_total_times ?: 0

        /** A textbook just chosen is also the one shown (textbookDetail). */
        fun setCnBook(book: TextbookDetailData?) {
            cnTextbook = book
            textbookDetail = book
        }

        fun setEnBook(book: TextbookDetailData?) {
            enTextbook = book
            textbookDetail = book
        }

        /** The shared word ids of a word game: 1 filter, 2 handwrite, 3 pronounce, 4 pinzi. */
        fun buildGameCommonIds(gameType: Int): GameCommonIds {
            val log = when (gameType) {
                1 -> filterGameLogBean?.let { GameCommonIds(it.ok_wids, it.wrong_wids, it.reviewed_wids, it.know_ids, it.star_ids) }
                2 -> writeGameLogBean?.let { GameCommonIds(it.ok_wids, it.wrong_wids, it.reviewed_wids, it.know_ids, it.star_ids) }
                3 -> pronunceGameLogBean?.let { GameCommonIds(it.ok_wids, it.wrong_wids, it.reviewed_wids, it.know_ids, it.star_ids) }
                else -> pinziGameLogBean?.let { GameCommonIds(it.ok_wids, it.wrong_wids, it.reviewed_wids, it.know_ids, it.star_ids) }
            }
            return log ?: GameCommonIds()
        }

        /** Fills the right and wrong sets from the handwriting lists (w_list2 holds the wrong words). */
        fun loadHandwriteWordSets(data: ChildHandwriteDataBean) {
            wrongWordSet.clear()
            data.w_list2?.forEach { wrongWordSet.add(it.w) }
            rightWordSet.clear()
            data.w_list?.forEach { if (!wrongWordSet.contains(it.w)) rightWordSet.add(it.w) }
            SpConstants.saveHandwriteSet(false, rightWordSet)
            SpConstants.saveHandwriteSet(true, wrongWordSet)
        }

        fun saveHandwrite(data: ChildHandwriteDataBean) {
            handwriteData = data
            loadHandwriteWordSets(data)
        }

        /** A character just written moves to the wrong or the right set. */
        fun markWord(w: String?, wrong: Boolean) {
            w ?: return
            if (wrong) {
                rightWordSet.remove(w)
                wrongWordSet.add(w)
            } else {
                wrongWordSet.remove(w)
                rightWordSet.add(w)
            }
            SpConstants.saveHandwriteSet(false, rightWordSet)
            SpConstants.saveHandwriteSet(true, wrongWordSet)
        }

        /** No crash-report service is part of this build. */
        fun initCrashReport() {}

        /** The latest search first, each word once, kept under list 1. */
        fun addCnSearchWord(word: String) {
            cnSearchWords.remove(word)
            cnSearchWords.add(0, word)
            SpConstants.saveSearchWords(1, cnSearchWords)
        }

        fun saveUserBean(user: UserBean) = user.save()

        /** Points Retrofit at another of the page data's servers; ApiClient.reset() then rebuilds the api on it. */
        fun updateBaseUrl(url: String) {
            RetrofitManager.getInstance().setNewBaseUrl(url)
        }
    }
}
