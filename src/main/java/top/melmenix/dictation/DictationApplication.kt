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
        val childHandwriteData get() = handwriteData

        /** Characters last written right or wrong, kept in MMKV "handwrite_set_right/wrong". */
        val rightWordSet: HashSet<String> by lazy { SpConstants.getHandwriteSet(false) }
        val wrongWordSet: HashSet<String> by lazy { SpConstants.getHandwriteSet(true) }
        @get:JvmName("rightWordsOf")
        val rightWords get() = rightWordSet
        @get:JvmName("wrongWordsOf")
        val wrongWords get() = wrongWordSet
        /** Every character with a handwriting result. */
        val wordSet get() = rightWordSet + wrongWordSet

        /** The shown textbook and the flashcard logs the flash screens share. */
        var textbookDetail: TextbookDetailData? = null
        /** The Chinese and English textbooks of the current child (or of the user without one). */
        var cnTextbook: TextbookDetailData? = null
        var enTextbook: TextbookDetailData? = null
        /** Syllable words already scored, kept in MMKV "en_syllable_set". */
        val uploadedSyllableIds: HashSet<Int> by lazy { SpConstants.getSyllableSet() }
        val enSyllableSet get() = uploadedSyllableIds
        val syllableWordIds get() = uploadedSyllableIds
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
        val isCnAdEnabled get() = isCnEnabled
        val isEnAdEnabled get() = isEnEnabled
        /** The shared state under the names some screens read it by. */
        val config get() = this
        val appState get() = this
        val appContext get() = App.instance
        val uc get() = curUser
        val classItem get() = curClass
        val pronunScoreList get() = pronunDictLog
        val isHaveInstallPermission get() = haveInstallPermission
        /** The app came back to the foreground (an activity is started). */
        val isForegroundBack get() = AppUtil.isAppForeground()

        /** The free dictation times left (dict_remain_times). */
        @get:JvmName("remainTimesOf")
        var remainTimes: Int
            get() = dictRemainTimes
            set(value) {
                dictRemainTimes = value
            }

        /** The ad switches and slots under the names the screens read them by: all follow show_third. */
        val adStatus get() = showThird
        val adShowType get() = showThird
        val canShowAd get() = isShowAd()
        val SCHOOL_CN_ENABLED get() = isCnAdEnabled
        val adId get() = adHengfuId
        val bannerId get() = adHengfuId
        @get:JvmName("bannerAdIdOf")
        val bannerAdId get() = adHengfuId
        @get:JvmName("bannerPosIdOf")
        val bannerPosId get() = adHengfuId
        @get:JvmName("adConfigOf")
        val adConfig get() = adXinxiliuId
        val instance get() = this
        val user get() = curUser
        val userBean get() = curUser
        val userId get() = uid

        var loginUid: Int
            get() = uid
            set(value) {
                uid = value
            }
        var loc: String
            get() = location
            set(value) {
                location = value
            }
        var popCouponItem: PopCouponBean?
            get() = popCouponBean
            set(value) {
                popCouponBean = value
            }
        var unreadCount: Int
            get() = unReadMsgCount
            set(value) {
                unReadMsgCount = value
            }

        fun currentUser(): UserBean? = curUser

        /** Third-party ads show only when the page data's show_third is 1. */
        fun isShowAd(): Boolean = showThird == 1

        @get:JvmName("showAd")
        val isShowAd get() = isShowAd()

        fun adSwitch(): Int = showThird

        fun needShowCnAD(): Boolean = isCnAdEnabled

        @JvmName("adIdValue")
        fun getAdId(): String = adHengfuId

        fun getAdHengfuId(): String = adHengfuId

        fun bannerAdId(): String = adHengfuId

        fun bannerPosId(): String = adHengfuId

        fun adConfig(): String = adXinxiliuId

        fun getEnableCn(): Boolean = isCnEnabled

        /** VIP users are scored by the online (promax) core. */
        val isVip get() = curUser?.isVip() == true

        @get:JvmName("pronunOnlineOf")
        val isPronunOnline get() = isVip

        fun isPronunOnline(): Boolean = isVip

        fun isProMax(): Boolean = isVip

        fun isAgreePush(): Boolean = floatEnable

        fun getUserInfo(): UserBean? = curUser

        @JvmName("hearingDictLogValue")
        fun getHearingDictLog(): HearingDictLogBean? = hearingDictLog

        @JvmName("pronunScoreListValue")
        fun getPronunScoreList(): PronunScoreListBean? = pronunDictLog

        fun getCoBookInviteUrl(): String? = shareUrl

        /** The ids that requests send for the user and the child. */
        fun getUserToken(): Int = uid

        fun getTk(): Int = childId

        /** Stroke lines are cached per child (CacheFile's page). */
        val linesCacheDir get() = childId

        fun getCacheSpeedDir(): Int = childId

        fun getCacheCnUser(): Int = childId

        fun audioCache(): Int = childId

        fun cnExercisesRightSet(): HashSet<String> = rightWordSet

        fun cnExercisesWrongSet(): HashSet<String> = wrongWordSet

        fun getFreeTimes(): Int = dictRemainTimes

        fun getHomeworkCount(): Int = dictRemainTimes

        @JvmName("dictRemainTimesTo")
        fun setDictRemainTimes(times: Int) {
            dictRemainTimes = times
        }

        fun updateDictRemainTimes(times: Int) = setDictRemainTimes(times)

        fun getShowFileTimes(): Int = downloadRemainTimes

        fun setShowFileTimes(times: Int) = setDownloadRemainTimes(times)

        /** The copybook downloads left, and how many the account has in all (page data). */
        fun getRemainTimes(): Int = downloadRemainTimes

        fun getTotalTimes(): Int = pageData?.download_total_times ?: 0

        fun totalTimes(): Int = getTotalTimes()

        @JvmName("curClassTo")
        fun setCurClass(item: ClassListBean?) {
            curClass = item
        }

        @JvmName("cnTextbookValue")
        fun getCnTextbook(): TextbookDetailData? = cnTextbook

        fun getCurTextbook(): TextbookDetailData? = cnTextbook

        fun enBook(): TextbookDetailData? = enTextbook

        /** A textbook just chosen is also the one shown (textbookDetail). */
        fun setCnBook(book: TextbookDetailData?) {
            cnTextbook = book
            textbookDetail = book
        }

        fun setEnBook(book: TextbookDetailData?) {
            enTextbook = book
            textbookDetail = book
        }

        fun updateCurCnBook(book: TextbookDetailData?) = setCnBook(book)

        fun setCurEnTextbook(book: TextbookDetailData?) = setEnBook(book)

        fun isRemindFreeTimes(): Boolean = showFreeDictDialog

        fun setRemindFreeTimes(remind: Boolean) {
            showFreeDictDialog = remind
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

        fun saveChildHandwriteData(data: ChildHandwriteDataBean) = saveHandwrite(data)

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

        fun rightWords(): HashSet<String> = rightWordSet

        fun wrongWords(): HashSet<String> = wrongWordSet

        /** No crash-report service is part of this build. */
        fun initCrashReport() {}

        /** The latest search first, each word once, kept under list 1. */
        fun addCnSearchWord(word: String) {
            cnSearchWords.remove(word)
            cnSearchWords.add(0, word)
            SpConstants.saveSearchWords(1, cnSearchWords)
        }

        @JvmName("curUserOf")
        fun getCurUser(): UserBean? = curUser

        @JvmName("gradeListOf")
        fun getGradeList(): MutableList<IdAndNameBean>? = gradeList

        fun currentUid(): Int = uid

        @JvmName("uidOf")
        fun getUid(): Int = uid

        @JvmName("childIdOf")
        fun getChildId(): Int = childId

        fun getCurUid(): Int = uid

        fun getCurChildId(): Int = childId

        @JvmName("curChildOf")
        fun getCurChild(): ChildListBean? = curChild

        fun getDefaultChild(): ChildListBean? = curChild

        fun getClassListBean(): ClassListBean? = curClass

        @JvmName("pronunDictLogOf")
        fun getPronunDictLog(): PronunScoreListBean? = pronunDictLog

        fun getCurrentUser(): UserBean? = curUser

        @JvmName("userBeanOf")
        fun getUserBean(): UserBean? = curUser

        @JvmName("userOf")
        fun getUser(): UserBean? = curUser

        fun user(): UserBean? = curUser

        fun userBean(): UserBean? = curUser

        fun userId(): Int = uid

        @JvmName("userIdOf")
        fun getUserId(): Int = uid

        @JvmName("downloadRemainTimesTo")
        fun setDownloadRemainTimes(times: Int) {
            downloadRemainTimes = times
        }

        @JvmName("buildRemainTimesTo")
        fun setBuildRemainTimes(times: Int) {
            buildRemainTimes = times
        }

        fun update(times: Int) = setDownloadRemainTimes(times)

        fun build(times: Int) = setBuildRemainTimes(times)

        fun inviterUid(): Int = invitedId

        fun saveUserBean(user: UserBean) = user.save()

        @JvmName("appIdOf")
        fun getAppId(): String = appId

        fun gdtAppId(): String = appId

        /** Points Retrofit at another of the page data's servers; ApiClient.reset() then rebuilds the api on it. */
        fun updateBaseUrl(url: String) {
            RetrofitManager.getInstance().setNewBaseUrl(url)
        }
    }
}
