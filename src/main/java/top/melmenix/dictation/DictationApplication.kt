package top.melmenix.dictation

import app.network.initApi
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import com.tencent.mmkv.MMKV
import java.util.Locale
import top.melmenix.common.app.App
import top.melmenix.common.retrofit.AesUtil
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.apiservices.EncryptInterceptor
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.ChildListBean
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CouponQueryItem
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DictationPageBean
import top.melmenix.dictation.models.FilterGameWordLog2Bean
import top.melmenix.dictation.models.HandwriteGameWordLogBean
import top.melmenix.dictation.models.HearingDictLogBean
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.NotifySetting
import top.melmenix.dictation.models.PopCouponBean
import top.melmenix.dictation.models.PronunScoreListBean
import top.melmenix.dictation.models.PronunceGameWordLogBean
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.models.VideoHelpBean
import top.melmenix.dictation.models.WordDictLogBean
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
        marketRatedTs = mmkv.getInt("market_ts", 0)
        AesUtil.init()
        RetrofitManager.getInstance().init(this, mmkv.getString("base_url", null) ?: DEFAULT_BASE_URL, EncryptInterceptor())
        initApi()
        DatabaseManager.initDatabase()
        FileDownloader.setup(this)
    }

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

        var curUser: UserBean? = null
        var uid = 0
        var childId = 0
        var classId = 0
        var curChild: ChildListBean? = null
        var curClass: ClassListBean? = null
        var childList: MutableList<ChildListBean>? = null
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
