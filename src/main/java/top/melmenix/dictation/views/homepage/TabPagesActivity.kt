/*
 * Hosts the home screen: a ViewPager2 of five pages switched only through the bottom tab labels,
 * plus a drawer that lists the user's children. Startup either runs a verification handshake first
 * or goes straight to the index request, which fills shared state on DictationApplication
 * (children, classes, display flags, current child) and then starts a timer that spreads the
 * remaining cache refreshes over several ticks. Most loaders read a versioned copy from
 * SpConstants, send its ver to the server, and then either replace the copy or keep it when the
 * reply has not_modify set to 1. EventBus messages handled in processMessageEvent trigger reloads,
 * drawer moves, download progress and sharing.
 */
package top.melmenix.dictation.views.homepage

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import imageloader.UrlUtils2
import cn.jiguang.api.utils.JCollectionAuth
import cn.jpush.android.api.JPushInterface
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.stkouyu.SkEgnManager
import com.stkouyu.setting.EngineSetting
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import device.DeviceInfo
import app.network.ApiClient
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import store.ResumeTracker
import app.storage.SpConstants
import timer.CountDownListener
import timer.CountDownTimer2
import java.io.File
import java.util.Random
import java.util.TimeZone
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.logW
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.retrofit.AesUtil
import top.melmenix.common.util.CacheFile
import app.media.ImageUtils
import top.melmenix.common.util.SysUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActHomepageBinding
import top.melmenix.dictation.models.AddChildEvent
import top.melmenix.dictation.models.ApiException
import top.melmenix.dictation.models.ChangeChildEvent
import top.melmenix.dictation.models.CheckVersionBean
import top.melmenix.dictation.models.CheckVersionParams
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.ChildHandwriteDataParams
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.ChildListBean
import top.melmenix.dictation.models.ChildWordsCountBean
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.DictListUpdateEvent
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.models.GetHandwritePathParams
import top.melmenix.dictation.models.GetNotifySettingParams
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.JoinClassEvent
import top.melmenix.dictation.models.NotifySetting
import top.melmenix.dictation.models.OpenDrawerEvent
import top.melmenix.dictation.models.PronunArticleItem
import top.melmenix.dictation.models.PronunScoreListParams
import top.melmenix.dictation.models.RegisterDevice2Params
import top.melmenix.dictation.models.SharMediaEvent
import top.melmenix.dictation.models.UidAndCidParams
import top.melmenix.dictation.models.UidChildIdParams
import top.melmenix.dictation.models.UpdateHandwritePathsEvent
import top.melmenix.dictation.models.UpdateHearingDictLogEvent
import top.melmenix.dictation.models.UpdateMessage
import top.melmenix.dictation.models.UpdateMessageEvent
import top.melmenix.dictation.models.UpdatePronunDictLogEvent
import top.melmenix.dictation.models.UpdateVersionEvent
import top.melmenix.dictation.models.UserLogParams
import top.melmenix.dictation.models.VipEvent
import top.melmenix.dictation.models.WordDictLogParams
import top.melmenix.dictation.models.hearingDictLogParams
import top.melmenix.dictation.services.UpdateAppService
import top.melmenix.dictation.utils.push.QuizReminderManager
import top.melmenix.dictation.views.AddOrEditClassActivity
import top.melmenix.dictation.views.SelectRoleActivity
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.views.dialogs.MarketRateDialog
import top.melmenix.dictation.views.flash.FlashFragment
import top.melmenix.dictation.widgets.ApkDownloadingDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.NewUserShowCouponsDialog
import top.melmenix.dictation.widgets.NewVersionDialog
import top.melmenix.dictation.widgets.OpenPushNotificationDialog

/**
 * Most methods read and write DictationApplication fields rather than their own state, so call
 * order matters: childId and curChild must be settled before the per-child loaders run, and both
 * getPageData and the child click settle them first.
 */
class TabPagesActivity : SimpleActivity() {
    /**
     * Starting page index; any nonzero value is applied without animation at the end of initTabs,
     * so it must stay within 0..4, the pages added there.
     */
    @ArgName
    private var index: Int = 0
    /**
     * Set in createContentView; binding uses !! on it, so any view access before that call throws.
     */
    private var _binding: ActHomepageBinding? = null
    val binding: ActHomepageBinding get() = _binding!!

    /**
     * Pager pages in the same order as the tab labels, indexes 0 to 4.
     */
    private val fragments = arrayListOf<Fragment>()

    /**
     * Parallel to tabIcons: entry i is the label for page i and tabIcons[i] its untinted icon
     * resource, so both lists must be filled in fragment order.
     */
    private val tabTextViews = arrayListOf<TextView>()
    private val tabIcons = arrayListOf<Int>()
    /**
     * Backing list for the children flow layout, rebuilt by updateChildList; it may end with a
     * placeholder whose uid is -1, standing for the add-child button.
     */
    private val childItems = arrayListOf<ChildListBean>()

    /**
     * Index of the highlighted tab; onPageSelectedStyle compares against it and restores the old
     * label's icon before moving it.
     */
    var curPosition = 0
    /**
     * Kept so UpdateMessageEvent can forward progress to, or dismiss, the dialog created in
     * showUpdateDownload.
     */
    var apkDownloadingDialog: ApkDownloadingDialog? = null
    var childWordsCountBean: ChildWordsCountBean? = null
    /** The textbook the copybook pages start from; they keep the one chosen in their dialog. */
    private var curTextbook: DictationTextbookBean? = null

    fun getCurTextbook(): DictationTextbookBean? = curTextbook

    /**
     * Set by startDelayedRequests, so a later successful getPageData does not start the delayed
     * request timer a second time.
     */
    private var initialized = false

    /**
     * Failed getPageData attempts since the last success; success resets it to 0.
     */
    private var retryCount = 0
    /**
     * Taken from the binding in createContentView so openDrawer can move the drawer when an event
     * arrives.
     */
    private var drawerLayout: DrawerLayout? = null
    private var drawerContainer: RelativeLayout? = null

    /**
     * Opts into the event bus so processMessageEvent receives the events handled at the bottom of
     * this class.
     */
    override fun useEventBus(): Boolean = true

    override fun getLayoutId(): Int = R.layout.act_homepage

    /**
     * Inflates with attach set to false and returns the root for the caller to place; the drawer
     * references are cached here because events may call openDrawer later.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActHomepageBinding.inflate(layoutInflater, group, false)
        drawerLayout = binding.drawerLayout
        drawerContainer = binding.rlDrawer
        return _binding?.root
    }

    /**
     * Fills the two parallel tab lists, then highlights curPosition, which is 0 at this point, so
     * the first tab shows the tinted icon. Also performs a one-time cleanup of a downloaded audio
     * file guarded by an MMKV flag.
     */
    override fun initData() {
        DictationApplication.initCrashReport()
        tabTextViews.add(binding.tvHome)
        tabTextViews.add(binding.tvAdvance)
        tabTextViews.add(binding.tvTarget)
        tabTextViews.add(binding.tvFlash)
        tabTextViews.add(binding.tvMy)

        tabIcons.add(R.mipmap.home_tab)
        tabIcons.add(R.mipmap.home_tab_advance)
        tabIcons.add(R.mipmap.home_tab_target)
        tabIcons.add(R.mipmap.home_tab_flash)
        tabIcons.add(R.mipmap.home_tab_my)

        highlightCurrentTab()

        if (!MMKV.defaultMMKV().getBoolean("delete_error_alphabet_voice", false)) {
            // The flag is written before the delete is attempted, so the cleanup is tried at most
            // once for this MMKV store, whether the file exists or not.
            MMKV.defaultMMKV().putBoolean("delete_error_alphabet_voice", true)
            //把原来下载的错误音频删除
            val file = File(getExternalFilesDir(Environment.DIRECTORY_MUSIC), "en_alphabet_voice_11")
            if (file.exists()) {
                ImageUtils.deleteFile(file)
            }
        }
    }

    /**
     * Two start paths: when AesUtil asks for verification, checkVerification builds the tabs and
     * loads page data itself after a passing check; otherwise tabs are built here and page data is
     * either fetched or, when already held on DictationApplication, the delayed requests start at
     * once. The notification setting request runs only on the second path.
     */
    override fun initView() {
        setEnableGesture(false)
        if (AesUtil.needVerification()) {
            logE("visionText pageData needVerification")
            checkVerification()
        } else {
            logE("visionText pageData == null ${DictationApplication.pageData == null}")
            // With no index data held yet, getPageData fetches it and starts the delayed requests
            // itself after success.
            if (DictationApplication.pageData == null) {
                getPageData()//拉页面数据
            } else {
                if (DictationApplication.curChild != null) {
                }
                startDelayedRequests()
            }

            initTabs()

            // Stores the server notify setting, offers the permission dialog through
            // showNotifyDialog when notifications are off, then sets up and schedules the daily
            // quiz reminder; a reply without data skips all of these steps.
            ApiClient.getApi().getNotifySetting(GetNotifySettingParams(DictationApplication.uid, DictationApplication.childId))
                .withActionLoading(this).subscribe({ response ->
                    val data = response.data ?: return@subscribe
                    DictationApplication.notifySetting = data.setting
                    DictationApplication.notifySetting?.let { setting ->
                        showNotifyDialog(setting)
                    }

                    QuizReminderManager.instance.initialize(this)
                    QuizReminderManager.instance.scheduleDaily()
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
        }

        // Opens the child editor for the current child including its class id; clicks do nothing
        // while curChild is null.
        binding.rivAvatar.delayClick {
            val curChild = DictationApplication.curChild ?: return@delayClick
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "isClass" to false,
                "classId" to curChild.class_id,
                "teachUid" to 0,
                "childId" to curChild.child_id,
                "childName" to curChild.name,
                "imgUrl" to curChild.img_url,
            )
            go2Next(AddOrEditClassActivity::class.java, flag)
        }
        // Same editor for the current child, without the class fields.
        binding.clHwTop.delayClick {
            val curChild = DictationApplication.curChild ?: return@delayClick
            //跳到孩子列表
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "isClass" to false,
                "childId" to curChild.child_id,
                "childName" to curChild.name,
                "imgUrl" to curChild.img_url
            )
            go2Next(AddOrEditClassActivity::class.java, flag)
        }

        // A tag click either starts the add-child flow for the placeholder item (uid -1) or
        // switches the current child. Returning true marks the click as handled; false is returned
        // only when the position has no item.
        binding.flowChildren.setOnTagClickListener { _, position, _ ->
            val childItem = childItems.safeGet(position) ?: return@setOnTagClickListener false
            logE("visionText setOnTagClickListener $childItem")
            if (childItem.uid == -1) {
                // Counts only entries with is_sub 0, the same count updateChildList uses to decide
                // whether the placeholder is shown.
                var childrenCount = 0
                DictationApplication.childList?.forEach {
                    if (it.is_sub == 0) {
                        childrenCount += 1
                    }
                }
                logE("visionText childrenCount $childrenCount")

                // A non-VIP user who already has one child sees the toast, and canUseVipFunction
                // then decides; only an explicit false stops the flow. Example: one child, no VIP,
                // canUseVipFunction false gives the toast and a return; true goes on to the cap
                // check below.
                if (childrenCount >= 1 && DictationApplication.curUser?.isVip() == false && DictationApplication.curUser?.isEnVip() == false) {
                    ToastUtils.show(baseContext, "普通用户只能绑定一个孩子")
                    if (DictationApplication.curUser?.canUseVipFunction(
                            supportFragmentManager,
                            DictationApplication.globalVp2Index == 1
                        ) == false
                    ) {
                        return@setOnTagClickListener true
                    }
                }
                // Hard cap of five own children for every user; at five, updateChildList does not
                // add the placeholder, so this is a second guard.
                if (childrenCount >= 5) {
                    ToastUtils.show(baseContext, "VIP用户最多只能绑定五个孩子")
                    return@setOnTagClickListener true
                }

                // The -1 ids and empty strings describe no existing child to the editor.
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "isClass" to false,
                    "position" to -1,
                    "classId" to 0,
                    "teachUid" to 0,
                    "childName" to "",
                    "childId" to -1,
                    "imgUrl" to "",
                )
                go2Next(AddOrEditClassActivity::class.java, flag)
            } else {
                // Clicking the child that is already current does nothing. Otherwise the choice is
                // saved on curUser first, then the globals switch, the header avatar and list are
                // redrawn, and ChangeChildEvent is posted; this activity receives that event too
                // and reloads pronunciation scores and handwrite data for the new child.
                if (childItem.child_id != DictationApplication.childId) {
                    DictationApplication.curUser?.curChild = childItem
                    DictationApplication.curUser?.save()

                    DictationApplication.curChild = childItem
                    // childId must change before updateChildList, because the list uses it to mark
                    // the selected child.
                    DictationApplication.childId = DictationApplication.curChild?.child_id ?: 0
                    DictationApplication.curChild?.let {
                        UrlUtils2.loadAvatar(it.img_url, it.child_bg_id, it.name, binding.rivAvatar, binding.tvFirstName)
                    }
                    updateChildList()
                    EventBusHelper.post(ChangeChildEvent(childItem.child_id))
                }
            }
            true
        }

        // SDK setup runs on both start paths, after the click listeners are attached.
        initJPush()
        initEngine()

        initNotificationChannel()
    }

    /**
     * Builds the five pages in tab order; the second and third reuse CnEnHomepageFragment with
     * tabIndex 1 and 2, while the first gets no arguments.
     */
    private fun initTabs() {
        val pageCn = CnEnHomepageFragment()
        fragments.add(pageCn)
        val pageEn = CnEnHomepageFragment().apply {
            arguments = Bundle().apply {
                putInt("tabIndex", 1)
            }
        }
        fragments.add(pageEn)
        val pageThird = CnEnHomepageFragment().apply {
            arguments = Bundle().apply {
                putInt("tabIndex", 2)
            }
        }
        fragments.add(pageThird)
        val pageFlash = FlashFragment()
        fragments.add(pageFlash)
        val pageMy = MyFragment()
        fragments.add(pageMy)

        // Page selection drives the tab styling; swiping is disabled below, so pages change only
        // through label clicks or setCurrentItem.
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                onPageSelectedStyle(position)
            }
        })
        binding.vp2.isUserInputEnabled = false
        binding.vp2.adapter = PagerAdapter(this, fragments)

        // Calling setCurrentItem after the adapter is attached fires onPageSelected, which moves
        // the highlight to the starting tab.
        if (index != 0) {
            binding.vp2.setCurrentItem(index, false)
        }

        // Each label jumps to its page without animation; the index must match the order of
        // fragments and tabTextViews.
        binding.tvHome.setOnClickListener {
            binding.vp2.setCurrentItem(0, false)
        }
        binding.tvAdvance.setOnClickListener {
            binding.vp2.setCurrentItem(1, false)
        }
        binding.tvTarget.setOnClickListener {
            binding.vp2.setCurrentItem(2, false)
        }
        binding.tvFlash.setOnClickListener {
            binding.vp2.setCurrentItem(3, false)
        }
        binding.tvMy.setOnClickListener {
            binding.vp2.setCurrentItem(4, false)
        }

        // The pager's own view state is neither saved nor restored.
        binding.vp2.isSaveEnabled = false
    }

    /**
     * Reselecting the current tab is ignored. Otherwise the old label gets its plain icon back as
     * a fresh drawable and the new label is tinted. Example: curPosition 0, position 3 gives label
     * 0 home_tab again, curPosition 3, and a tinted home_tab_flash on label 3.
     */
    private fun onPageSelectedStyle(position: Int) {
        if (curPosition == position) return
        //还原上一个标签的图标
        tabTextViews[curPosition].setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[curPosition], 0, 0)
        curPosition = position
        highlightCurrentTab()
    }

    /**
     * Marks the activity initialized, shows the current child, then spreads network work over the
     * ticks of a 10000 ms timer with a 1000 ms step so the loads are not all sent together.
     */
    fun startDelayedRequests() {
        initialized = true
        updateChildList()
        //延迟请求数据
        val countDownTimer2 = CountDownTimer2(10000, 1000)
        countDownTimer2.setListener(object : CountDownListener {
            override fun onTick(stepTime: Long) {
                // elapsedSeconds starts at -1, so the first tick makes it 0 and matches no branch;
                // the four batches fire on the next four ticks. It is never reset, so each batch
                // runs at most once per activity instance.
                elapsedSeconds++
                when (elapsedSeconds) {
                    1 -> {
                        // The dictionary lists are requested only when not already held; each
                        // loader checks again itself.
                        if (DictationApplication.cnDictListBean == null) {
                            loadCnDictList()
                            logE("visionText TabPagesActivity cn == null")
                        }
                        if (DictationApplication.enDictListBean == null) {
                            loadEnDictList()
                            logE("visionText TabPagesActivity en == null")
                        }
                        //随机选一个服务器
                        val count = DictationApplication.webServerList?.size ?: 0
                        if (count > 0) {
                            val random = Random().nextInt(count)
                            val newServerUrl = DictationApplication.webServerList?.safeGet(random)
                            if (newServerUrl != null && newServerUrl.startsWith("http")) {
                                logE("visionText newServerUrl $newServerUrl")
                                DictationApplication.updateBaseUrl(newServerUrl)
                                ApiClient.reset()
                            }
                        }
                        // The version check and the word log request are sent on the same tick,
                        // after the server switch.
                        checkVersion()
                        loadWordDictLog()
                    }

                    2 -> {
                        loadPronunScoreList()
                        loadNewUserCoupon()
                    }

                    3 -> {
                        loadHearingDictLog()
                        loadHandwriteData(true)
                    }

                    4 -> {
                        uploadUserLog()
                        registerPushIfNeeded()
                    }
                }
            }

            override fun onCancel() {

            }

            override fun onFinish() {
                // Stops the timer explicitly once its run has ended.
                countDownTimer2.stop()
            }
        })
        countDownTimer2.start()
    }

    /**
     * Tick counter for the delayed request timer; -1 means no tick has happened yet.
     */
    private var elapsedSeconds: Int = -1

    /**
     * Shows the new user coupon dialog at most once. Guests are skipped, and the MMKV flag is set
     * only when the server returns coupons, so a user who gets none is asked again on a later
     * start.
     */
    fun loadNewUserCoupon() {
        val shown = MMKV.defaultMMKV().getBoolean("show_new_user_coupon", false)
        val curUser = DictationApplication.curUser
        if (!shown) {
            //尝试拉取优惠券信息
            if (curUser?.is_guest == 1) {
                return
            }
            // The returned default coupons are stored on curUser and saved before the dialog
            // decision.
            ApiClient.getApi().couponList(EmptyParams())
                .subscribe({ response ->
                    val data = response.data ?: return@subscribe
                    curUser?.couponList = data.default?.toMutableList()
                    curUser?.save()

                    if (curUser?.couponList?.isNotEmpty() == true) {
                        MMKV.defaultMMKV().putBoolean("show_new_user_coupon", true)
                        //弹窗
                        NewUserShowCouponsDialog().show(
                            supportFragmentManager,
                            "coupon"
                        )
                    }
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
        }
    }

    /**
     * Sends an app and device report for the current user with locale language and country, empty
     * strings when locale is null; the result is ignored. Non-guests with no role id and no role
     * object are then offered a dialog that opens SelectRoleActivity.
     */
    fun uploadUserLog() {
        logE("visionText BuildConfig.VERSION_CODE 170 6.3.4")
        val curUser = DictationApplication.curUser
        curUser?.let {
            ApiClient.getApi().userLog(
                UserLogParams(
                    it.uid,
                    "6.3.4",
                    SysUtils.getSDKVersionName(),
                    SysUtils.getDevice(),
                    2,
                    DictationApplication.locale?.language ?: "",
                    DictationApplication.locale?.country ?: ""
                )
            ).subscribe({
            }, {
            }).removeOnDestroy(this)
            // Guests never see the role prompt, but the report above is still sent for them.
            if (it.is_guest == 1) {
                return@let
            }
            val roleId = it.role_id ?: 0L
            if (roleId == 0L && it.role == null) {
                //未绑定角色
                CommonDialog(
                    App.instance.getString(R.string.reminder1),
                    App.instance.getString(R.string.unbind_role),
                    App.instance.getString(R.string.to_bind)
                ) {
                    // 前往选择角色界面
                    go2Next(
                        SelectRoleActivity::class.java,
                        ActivityFlag.CAN_BACK.withBundle(Bundle())
                    )
                }.show(supportFragmentManager, "CommonDialog")
            }
        }
    }

    /**
     * Android 8.0 and later only: creates the app channel when missing, then reads its current
     * state through checkNotificationChannel.
     */
    fun initNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        //创建渠道
        createNotificationChannel(
            nm,
            DictationApplication.notificationChannelId,
            "作业和复习消息",
            "请打开悬浮通知和锁屏通知权限，方便接收通知"
        )

        checkNotificationChannel()
    }

    /**
     * Reads back the channel state, which the user can change in settings. Only floatEnable is
     * kept, true when importance is high or above, and registerPush later sends it as 1 or 0; the
     * other values are only logged. A missing channel leaves floatEnable unchanged.
     */
    fun checkNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val channel0 = nm.getNotificationChannel(DictationApplication.notificationChannelId)
            logE("visionText nm.getNotificationChannel(channelId) ${DictationApplication.notificationChannelId} $channel0")
            channel0?.let {
                val isOn = NotificationManagerCompat.from(baseContext).areNotificationsEnabled()
                val channelEnable = channel0.importance != NotificationManager.IMPORTANCE_NONE
                DictationApplication.floatEnable = channel0.importance >= NotificationManager.IMPORTANCE_HIGH
                val lockEnable =
                    channel0.lockscreenVisibility > Notification.VISIBILITY_PRIVATE
                logD("visionText isOn $isOn channel0.importance ${channel0.importance} channelEnable $channelEnable floatEnable ${DictationApplication.floatEnable} lockEnable $lockEnable channel0.lockscreenVisibility ${channel0.lockscreenVisibility}")
            }
        }
    }

    /**
     * Turns off debug output, starts the push SDK with this activity and grants its collection
     * consent; registerPush later reads the registration id from the same SDK.
     */
    fun initJPush() {
        JPushInterface.setDebugMode(false)
        // 初始化 SDK，基本功能使用
        JPushInterface.init(this)
        JCollectionAuth.setAuth(baseContext, true)
    }

    /**
     * Attaches EngineInitLogger when the setting object exists, then starts the cloud engine with
     * the key, secret and user id held by DictationApplication; the setting passed may be null.
     */
    fun initEngine() {
        val setting = EngineSetting.getInstance(baseContext)
        logE("visionText initEngine setting $setting")
        setting?.setOnInitEngineListener(EngineInitLogger())

        SkEgnManager.getInstance(baseContext)
            .initCloudEngine(
                DictationApplication.stAppKey,
                DictationApplication.stSecretKey,
                DictationApplication.stUserId,
                setting
            )
    }

    /**
     * Loads the stored hearing dictation log for the current user and child to learn its ver, then
     * sends that ver to the server, 0 when nothing is stored. Without a current user nothing is
     * sent.
     */
    fun loadHearingDictLog() {
        val curUser = DictationApplication.curUser ?: return
        DictationApplication.hearingDictLog =
            SpConstants.getHearingDictLog(curUser.uid, DictationApplication.childId)
        val ver = DictationApplication.hearingDictLog?.ver ?: 0
        ApiClient.getApi().hearingDictLog(
            hearingDictLogParams(
                curUser.uid,
                DictationApplication.childId,
                ver
            )
        ).subscribe({ backData ->
            val data = backData.data ?: return@subscribe
            // A changed log replaces both the stored copy and the global. With not_modify 1 the
            // stored body stays, but filter_list and score_filter are replaced from the reply; if
            // no copy was stored, the safe calls skip these updates.
            if (data.not_modify != 1) {
                SpConstants.saveHearingDictLog(curUser.uid, DictationApplication.childId, data)
                DictationApplication.hearingDictLog = data
            } else {
                DictationApplication.hearingDictLog?.filter_list?.clear()
                DictationApplication.hearingDictLog?.score_filter?.clear()
                data.filter_list?.forEach {
                    DictationApplication.hearingDictLog?.filter_list?.add(it)
                }
                data.score_filter?.forEach {
                    DictationApplication.hearingDictLog?.score_filter?.add(it)
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Same store-then-versioned-request pattern as loadHearingDictLog, for the word dictation log.
     */
    fun loadWordDictLog() {
        val curUser = DictationApplication.curUser ?: return
        DictationApplication.wordDictLog =
            SpConstants.getWordDictLog(curUser.uid, DictationApplication.childId)
        val ver = DictationApplication.wordDictLog?.ver ?: 0
        ApiClient.getApi().wordDictLog(
            WordDictLogParams(
                curUser.uid,
                DictationApplication.childId,
                ver
            )
        ).subscribe({ backData ->
            val data = backData.data ?: return@subscribe
            if (data.not_modify != 1) {
                SpConstants.saveWordDictLog(curUser.uid, DictationApplication.childId, data)
                DictationApplication.wordDictLog = data
            } else {
                // On not_modify only the three filter lists are swapped for the reply's; other
                // stored fields keep their values.
                DictationApplication.wordDictLog?.filter_main?.clear()
                DictationApplication.wordDictLog?.filter_wrong?.clear()
                DictationApplication.wordDictLog?.filter_mark?.clear()
                data.filter_main?.forEach {
                    DictationApplication.wordDictLog?.filter_main?.add(it)
                }
                data.filter_wrong?.forEach {
                    DictationApplication.wordDictLog?.filter_wrong?.add(it)
                }
                data.filter_mark?.forEach {
                    DictationApplication.wordDictLog?.filter_mark?.add(it)
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * childId overrides the current child, as when ChangeChildEvent arrives. The stored data is
     * loaded first so its ver can be sent; after the reply the word sets are rebuilt from
     * whichever copy is current, and with save true any words without cached stroke paths are
     * queued for download.
     */
    fun loadHandwriteData(save: Boolean = true, childId: Int? = null) {
        DictationApplication.handwriteData =
            SpConstants.getChildHandwriteData(childId ?: DictationApplication.childId)

        val ver = DictationApplication.handwriteData?.ver ?: 0

        ApiClient.getApi().childHandwriteData(
            ChildHandwriteDataParams(
                DictationApplication.uid,
                childId ?: DictationApplication.childId,
                ver
            )
        ).subscribe({ backData ->
            val data = backData.data ?: return@subscribe
            // When not_modify is 1 the stored copy loaded above stays in place and is still used
            // for the word sets.
            if (data.not_modify != 1) {
                SpConstants.saveChildHandwriteData(childId ?: DictationApplication.childId, data)
                DictationApplication.handwriteData = data
            }

            DictationApplication.handwriteData?.let {
                DictationApplication.loadHandwriteWordSets(it)
            }

            if (save) {
                DictationApplication.handwriteData?.let {
                    loadMissingHandwritePaths(it)
                }
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Collects words from w_list and w_list2 whose stroke cache is missing, then fetches them 100
     * at a time, one batch per timer tick. The cache file is named after the word's first code
     * point and kept under DictationApplication.childId, even when loadHandwriteData was given
     * another child.
     */
    fun loadMissingHandwritePaths(childHandwriteData: ChildHandwriteDataBean) {
        val wordList = arrayListOf<String>()
        childHandwriteData.w_list?.forEach { item ->
            if (item.w.isNotEmpty()) {
                // Example: a word starting with A gives code point 65 and the file 65.json; only
                // the first character names the file.
                val c = item.w.codePointAt(0)
                val lines = CacheFile.loadLinesStrFromCache(
                    baseContext,
                    DictationApplication.childId,
                    "$c.json"
                )
                // A cached string of two characters or fewer, such as an empty string or [],
                // counts as missing.
                if (lines.length <= 2) {
                    wordList.add(item.w)
                }
            }
        }
        childHandwriteData.w_list2?.forEach { item ->
            if (item.w.isNotEmpty()) {
                val c = item.w.codePointAt(0)
                val lines = CacheFile.loadLinesStrFromCache(
                    baseContext,
                    DictationApplication.childId,
                    "$c.json"
                )
                if (lines.length <= 2) {
                    wordList.add(item.w)
                }
            }
        }
        // No missing words means no timer is started.
        if (wordList.size == 0) return

        val count = 100
        // Batch count rounded up. Example: 250 missing words give 250 / 100 = 2.5, so times is 3.
        val times = Math.ceil(1f * wordList.size / count * 1.0).toInt()
        var index = 0

        logE("visionText no path times $times")
        //每秒请求一批缺失的笔画路径
        val countDownTimer2 = CountDownTimer2((times + 1) * 1000L, 1000L)
        countDownTimer2.setListener(object : CountDownListener {
            override fun onTick(stepTime: Long) {
                val list = wordList.slice(index until minOf(wordList.size, index + count))
                updatePathCache(list)
                index += count

                if (index >= wordList.size) {
                    countDownTimer2.stop()
                }
            }

            override fun onCancel() {

            }

            override fun onFinish() {

            }
        })
        countDownTimer2.start()
    }

    /**
     * Fetches index data for the current uid and child, copies it into DictationApplication and
     * curUser, chooses the current child and class, starts the delayed requests once, and posts
     * GetPageDataEvent with the outcome. Observers get a failure event for every failed attempt,
     * including retried ones.
     */
    fun getPageData() {
        ApiClient.getApi().index2(UidAndCidParams(DictationApplication.uid, DictationApplication.childId)).withActionLoading()
            .subscribe({ backData ->
                if (backData.data == null) {
                    EventBusHelper.post(GetPageDataEvent(true, null, "back data is null"))
                    return@subscribe
                }
                val data = backData.data ?: return@subscribe
                DictationApplication.pageData = backData.data
                DictationApplication.coPub = data.co_pub
                DictationApplication.location = data.loc
                DictationApplication.dictRemainTimes = data.dict_remain_times
                DictationApplication.popCouponBean = data.pop_coupon_item
                DictationApplication.shareUrl = data.share_url
                DictationApplication.shareContent = data.share_content
                DictationApplication.webServerList = data.web_server_list
                MMKV.defaultMMKV().putInt("show_open_page_ad", data.show_open)
                DictationApplication.showCn = data.show_cn
                DictationApplication.showEn = data.show_en
                DictationApplication.showThird = data.show_third
                DictationApplication.showPopCoupon = data.show_pop_coupon
                DictationApplication.freeWordCount = data.free_word_count
                DictationApplication.childList = data.child_list
                DictationApplication.classList = data.class_list
                DictationApplication.gradeList = data.grade_list

                val curUser = DictationApplication.curUser
                // The saved current child is kept if it is still in the list; otherwise the first
                // child is used, and with an empty list curChild ends up null and childId 0.
                var curChild = DictationApplication.childList?.firstOrNull {
                    it.child_id == curUser?.curChild?.child_id
                }
                var curClass = DictationApplication.classList?.firstOrNull {
                    it.t_class_id == curUser?.curTClassId
                }
                if (curChild == null && DictationApplication.childList != null && (DictationApplication.childList?.size ?: 0) > 0) {
                    curChild = DictationApplication.childList?.get(0)
                }
                // When the saved class is gone, curTClassId is reset to 0 and the first class is
                // taken only if this user is its teacher; otherwise curClass stays null.
                if (curClass == null && DictationApplication.classList != null && (DictationApplication.classList?.size ?: 0) > 0) {
                    curUser?.curTClassId = 0
                    val firstClass = DictationApplication.classList?.get(0)
                    if (firstClass != null && firstClass.teach_uid == DictationApplication.uid) {
                        curClass = firstClass
                    }
                }
                DictationApplication.curClass = curClass
                // Requires curUser: the !! throws when it is null.
                DictationApplication.uid = curUser?.uid!!
                DictationApplication.curChild = curChild

                // The server's latest textbook replaces the local default for a subject only while
                // that default still equals the fixed triple compared here, so a default the user
                // already changed is left alone. Subject 1 uses the plain fields and subject 2 the
                // en_ fields.
                curChild?.latest_book?.let { latestBook ->
                    //本地还是默认教材时，换成最近使用的教材
                    if (latestBook.type_id > 0) {
                        val item = SpConstants.getDefaultVelraRel(1)
                        if ("${item?.type_id}_${item?.press_id}_${item?.book_id}" == "1_0_9") {
                            SpConstants.saveDefaultVelraRel(
                                1,
                                VelraRelItem(
                                    false,
                                    latestBook.type_id,
                                    latestBook.press_id,
                                    latestBook.book_id,
                                    latestBook.img_url ?: "",
                                    title = latestBook.title ?: ""
                                )
                            )
                        }
                    }
                    if (latestBook.en_type_id > 0) {
                        val item = SpConstants.getDefaultVelraRel(2)
                        if ("${item?.type_id}_${item?.press_id}_${item?.book_id}" == "1_10_5") {
                            SpConstants.saveDefaultVelraRel(
                                2,
                                VelraRelItem(
                                    true,
                                    latestBook.en_type_id,
                                    latestBook.en_press_id,
                                    latestBook.en_book_id,
                                    latestBook.en_img_url ?: "",
                                    title = latestBook.en_title ?: ""
                                )
                            )
                        }
                    }
                }
                logE("visionText tabPages findChild latest_book ${curChild?.latest_book}")
                DictationApplication.childId = curChild?.child_id ?: 0
                if (curUser != null) {
                    // Profile, role and VIP fields from the reply overwrite curUser, and the
                    // chosen child and class are stored on it before saving, so the next start
                    // picks them again.
                    curUser.role = IdAndNameBean(data.role_name ?: "", data.role_id.toLong())
                    curUser.role_id = data.role_id
                    curUser.phone = data.phonenumber
                    curUser.email = data.email
                    curUser.img_url = data.img_url
                    curUser.bindWx = data.bind_wx
                    curUser.username = data.username
                    curUser.nickname = data.nickname
                    curUser.user_bg_id = data.user_bg_id
                    curUser.role_id = data.role_id
                    curUser.curChild = curChild
                    curUser.curTClassId = curClass?.t_class_id
                    curUser.vipTs = data.vip_ts
                    curUser.enVipTs = data.en_vip_ts
                    curUser.is_guest = data.is_guest
                    curUser.vipTs = data.vip_ts
                    curUser.enVipTs = data.en_vip_ts
                    curUser.vip_sub = data.vip_sub
                    curUser.en_vip_sub = data.en_vip_sub
                    curUser.save()
                }
                DictationApplication.unReadMsgCount = data.unread_count
                // The first server entry is also saved in MMKV as base_url.
                data.web_server_list?.safeGet(0)?.let {
                    MMKV.defaultMMKV().putString("base_url", it)
                }
                // Only the first successful load starts the delayed requests; later calls, such as
                // after JoinClassEvent, just refresh the data.
                if (!initialized) {
                    startDelayedRequests()
                }
                EventBusHelper.post(GetPageDataEvent(false, data))
                retryCount = 0
            }, { throwable ->
                //失败时最多重试三次
                if (++retryCount < 3) {
                    getPageData()
                }
                EventBusHelper.post(
                    GetPageDataEvent(
                        true,
                        null,
                        "${TimeUtils.getCurrentTimeInString()}: $retryCount: ${throwable.message}"
                    )
                )
                throwable.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Sends the build code to the server; no data or action 0 shows nothing, and action 2 makes
     * the dialog forced. When the user accepts, the reply is kept in checkVersionBean and the
     * download starts, after a trip to the unknown-sources setting on Android 8.0 and later when
     * the app may not install packages yet.
     */
    fun checkVersion() {
        logE("visionText BuildConfig.VERSION_CODE 170 6.3.4")
        ApiClient.getApi().checkVersion(CheckVersionParams(DictationApplication.uid, DictationApplication.childId, 170))
            .subscribe({ backData ->
                val data = backData.data
                if (data != null && data.action != 0) {
                    val force = data.action == 2

                    NewVersionDialog(force, data.text, packageName) {
                        if (it) {
                            checkVersionBean = data
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                DictationApplication.haveInstallPermission =
                                    packageManager.canRequestPackageInstalls()
                                if (!DictationApplication.haveInstallPermission) {
                                    //跳转开关界面
                                    val packageURI =
                                        Uri.parse("package:top.melmenix.dictation")
                                    val intent = Intent(
                                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                        packageURI
                                    )
                                    // The result comes back to installLauncher, which checks the
                                    // permission again.
                                    installLauncher.launch(intent)
                                } else {
                                    showUpdateDownload()
                                }
                            } else {
                                showUpdateDownload()
                            }
                        }
                    }.show(supportFragmentManager, "NewVersionDialog")
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, as the
     * activity result API requires. After the settings screen it starts the download when the
     * permission is now granted and a version reply is waiting, and shows a toast when it is still
     * denied.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private val installLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (packageManager.canRequestPackageInstalls()) {
                if (checkVersionBean != null) {
                    showUpdateDownload()
                } else {
                    initData()
                }
            } else {
                toast("请在设置中授权应用安装权限")
            }
        }

    /**
     * Version reply kept across the permission trip; showUpdateDownload reads its action, url and
     * ver_name.
     */
    private var checkVersionBean: CheckVersionBean? = null

    /**
     * Shows the progress dialog, forced when action is 2, and starts UpdateAppService with the
     * download url and version name; progress and hide messages come back as UpdateMessageEvent.
     */
    private fun showUpdateDownload() {
        App.post {
            apkDownloadingDialog =
                ApkDownloadingDialog(checkVersionBean?.action == 2, DownloadDialogHandler(this))
            apkDownloadingDialog?.show(supportFragmentManager, "")
            val intentService = Intent(this, UpdateAppService::class.java)
            intentService.putExtra("updateUrl", checkVersionBean?.url)
            intentService.putExtra("versionNum", checkVersionBean?.ver_name)
            startService(intentService)
        }
    }

    /**
     * Shows the current child in the header and rebuilds childItems and the flow adapter from
     * DictationApplication.childList. It touches views, so it must run on the main thread.
     */
    fun updateChildList() {
        val curChild = DictationApplication.curChild
        binding.tvChildName.text = curChild?.name
        binding.tvSchoolName.text = curChild?.school_name
        UrlUtils2.loadAvatar(
            curChild?.img_url,
            curChild?.child_bg_id ?: 0,
            curChild?.name,
            binding.rivAvatar,
            binding.tvFirstName
        )

        childItems.clear()
        DictationApplication.childList?.forEach {
            childItems.add(it)
        }
        logE("visionText updateChildList ${childItems.size}")
        // Placeholder rule: with fewer than five entries whose is_sub is 0, the add-child item
        // (uid -1) is appended. Example: two own children plus one sub entry give a count of 2, so
        // the list holds the three real items and the placeholder.
        val childrenCount = (DictationApplication.childList ?: arrayListOf()).count {
            it.is_sub == 0
        }
        if (childrenCount < 5) {
            //添加“新增孩子”按钮
            childItems.add(
                ChildListBean(-1, -1, "", 0, 0, "", 0, "", 0, 0, 0, 0, 0, null, null, 0, "", country_id = 0, province_id = 0, city_id = 0, area_id = 0)
            )
        }

        // A new adapter is set on each call so the flow layout redraws with the current selection.
        binding.flowChildren.adapter = object : TagAdapter<ChildListBean>(childItems) {
            override fun getView(parent: FlowLayout, position: Int, data: ChildListBean): View {

                val inflater = LayoutInflater.from(baseContext)
                val layout =
                    inflater.inflate(R.layout.item_child_avatar, null, false)

                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(0, 8.dp, 8.dp, 0)
                layout.layoutParams = params

                val rivAvatar = layout.findViewById<RoundedImageView>(R.id.rivAvatar)
                val tvFirstName = layout.findViewById<TextView>(R.id.tvFirstName)
                val rtvCheck = layout.findViewById<RadiusConstraintLayout>(R.id.rtvCheck)
                // uid -1 renders the add-child item, coloured by globalVp2Index: 1 uses en_color2,
                // any other value cn_color. Real children get their avatar, and whether each is
                // the current child is passed to setGone on its check mark.
                if (data.uid == -1) {
                    rivAvatar.setGone(false)
                    tvFirstName.setGone(false)
                    rtvCheck.setGone(false)
                    val rtvNew = layout.findViewById<RadiusConstraintLayout>(R.id.rtvNew)

                    if (DictationApplication.globalVp2Index == 1) {
                        rtvNew.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.en_color2))
                    } else {
                        rtvNew.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.cn_color))
                    }
                } else {
                    UrlUtils2.loadAvatar(data.img_url, data.child_bg_id, data.name, rivAvatar, tvFirstName)

                    rtvCheck.setGone(DictationApplication.childId == data.child_id)
                }

                return layout
            }
        }
    }

    /**
     * mutate() gives this label its own drawable instance, so the SRC_IN tint with en_color2 does
     * not spread to other users of the same resource. Needs tabTextViews and tabIcons filled, so
     * it cannot run before initData.
     */
    fun highlightCurrentTab() {
        val textView = tabTextViews[curPosition]
        //设置选中状态
        val orangeDrawable = ContextCompat.getDrawable(App.instance, tabIcons[curPosition])?.mutate()
        orangeDrawable?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(baseContext, R.color.en_color2),
            PorterDuff.Mode.SRC_IN
        )
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            orangeDrawable,
            null,
            null
        )
    }

    /**
     * Refreshes only the display flags and the free word count; called on every VipEvent.
     */
    fun loadShowQuery() {
        ApiClient.getApi().showQuery(UidAndCidParams(DictationApplication.uid, DictationApplication.childId))
            .subscribe({
                val data = it.data ?: return@subscribe
                MMKV.defaultMMKV().putInt("show_open_page_ad", data.show_open)
                DictationApplication.showCn = data.show_cn
                DictationApplication.showEn = data.show_en
                DictationApplication.showThird = data.show_third
                DictationApplication.showPopCoupon = data.show_pop_coupon
                DictationApplication.freeWordCount = data.free_word_count
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }


    /**
     * Requests stroke paths for one batch of words and stores each word's path as JSON in the same
     * per-code-point cache file that loadMissingHandwritePaths checks. Only code "1" counts as
     * success; other codes are logged.
     */
    fun updatePathCache(searchTitles: List<String>) {
        logE("visionText updatePathCache ${searchTitles.size}")
        ApiClient.getApi().getHandwritePath(
            GetHandwritePathParams(
                DictationApplication.uid,
                DictationApplication.childId,
                DictationApplication.childId,
                searchTitles
            )
        ).subscribe({
            if (it.code == "1") {
                val data = it.data ?: return@subscribe
                data.word_path_list?.forEach { item ->
                    val c = item.word.codePointAt(0)
                    val str = Gson().toJson(item.word_path)
                    CacheFile.saveLinesToCache(
                        baseContext,
                        str,
                        DictationApplication.childId,
                        "$c.json"
                    )
                }
            } else {
                logE("visionText err response.msg ${it.msg}")
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * When no registration id is available yet, one more attempt is scheduled 5000 ms later; that
     * second attempt is not repeated.
     */
    fun registerPushIfNeeded() {
        if (registerPush().isEmpty()) {
            App.post(5000L) {
                registerPush()
            }
        }
    }

    /**
     * Collects the push registration id, device brand, push permission state, stored token and
     * platform, and the time zone, clears the badge, and uploads them when the id is not empty.
     * The id is returned so the caller can tell whether it was available.
     */
    fun registerPush(): String {
        val id = JPushInterface.getRegistrationID(baseContext)
        val brand = DeviceInfo.getBrand()
        val isOn = JPushInterface.isNotificationEnabled(baseContext)
        val token = MMKV.defaultMMKV().getString("jpush_token", "")
        val platform = MMKV.defaultMMKV().getInt("jpush_platform", -1)
        val timeZoneId = TimeZone.getDefault().id
        // Whole hours from the raw offset, truncated: UTC+8 gives 28800000 / 3600000 = 8, and
        // UTC+5:30 gives 19800000 / 3600000 = 5.
        val timeZoneHours = TimeZone.getDefault().rawOffset / (1000 * 60 * 60)
        logD("visionText timeZoneId $timeZoneId $timeZoneHours 极光设备ID：$id brand $brand isOn $isOn platform $platform token $token")
        JPushInterface.setBadgeNumber(baseContext, 0)

        // An empty id skips the upload, and registerPushIfNeeded uses that empty return to
        // schedule its retry.
        if (id.isNotEmpty()) {
            //上传id
            ApiClient.getApi().registerDevice2(
                RegisterDevice2Params(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    "6.3.4",
                    SysUtils.getModel(),
                    SysUtils.getSDKVersionName(),
                    token ?: "",
                    platform,
                    id,
                    brand.toString(),
                    isOn,
                    if (DictationApplication.floatEnable) 1 else 0,
                    timeZoneId,
                    timeZoneHours
                )
            ).subscribe({
            }, {
            }).removeOnDestroy(null)
        }

        return id
    }

    /**
     * Set when the user leaves for notification settings, so onResume knows to upload the new push
     * state.
     */
    private var pendingOpenPush = false

    /**
     * Asks only when notifications are off. Accepting opens the app notification settings, with
     * the channel id on Android 8.0 and later, and falls back to the app details screen if that
     * intent throws; declining stores push_dialog_need_show as false.
     */
    fun showNotifyDialog(notifySetting: NotifySetting) {
        //判断开启推送通知
        val notify = NotificationManagerCompat.from(this).areNotificationsEnabled()
        if (!notify) {
            OpenPushNotificationDialog(notifySetting, false) {
                if (it) {
                    pendingOpenPush = true
                    val intent = Intent()
                    try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
                            intent.putExtra(
                                "android.provider.extra.CHANNEL_ID",
                                DictationApplication.notificationChannelId
                            )
                        } else {
                            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                            intent.putExtra("app_package", packageName)
                            intent.putExtra("app_uid", applicationInfo.uid)
                        }
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }
                } else {
                    MMKV.defaultMMKV().putBoolean("push_dialog_need_show", false)
                }
            }.show(supportFragmentManager, "OpenPushNotificationDialog")
        }
    }

    /**
     * Same versioned cache pattern for pronunciation scores, with an optional child override; on
     * not_modify only filter_score is replaced. The summary is recomputed after every reply that
     * has data.
     */
    fun loadPronunScoreList(childId: Int? = null) {
        val curUser = DictationApplication.curUser ?: return
        DictationApplication.pronunDictLog =
            SpConstants.getPronunScoreLog(curUser.uid, childId ?: DictationApplication.childId)

        val ver = DictationApplication.pronunDictLog?.ver ?: 0
        ApiClient.getApi().pronunScoreList(
            PronunScoreListParams(
                curUser.uid,
                childId ?: DictationApplication.childId,
                ver
            )
        ).subscribe({ backData ->
            val data = backData.data ?: return@subscribe
            if (data.not_modify != 1) {
                SpConstants.savePronunScoreLog(
                    curUser.uid,
                    childId ?: DictationApplication.childId,
                    data
                )
                DictationApplication.pronunDictLog = data
            } else {
                DictationApplication.pronunDictLog?.filter_score?.clear()
                data.filter_score?.forEach {
                    DictationApplication.pronunDictLog?.filter_score?.add(it)
                }
            }

            calculatePronunSummary()
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Builds score_summary from the score maps: for each of cn, cn2, en and en2 it counts entries,
     * sums them, tracks max and min, and turns the sum into an integer average. Works on the
     * stored summary object when there is one, else on a fresh PronunArticleItem.
     */
    fun calculatePronunSummary() {
        //计算所有学习任务平均分
        val o = DictationApplication.pronunDictLog?.score_summary
            ?: PronunArticleItem()

        DictationApplication.pronunDictLog?.cn_article_scores?.forEach {
            o.cn_count++
            o.cn_score += it.value
            if (it.value > o.cn_max) {
                o.cn_max = it.value
            }
            // A min of 0 is read as not yet set, so the next value replaces it. Example: scores 80
            // and 90 give count 2, sum 170, average 85, max 90, min 80.
            if (it.value < o.cn_min || o.cn_min == 0) {
                o.cn_min = it.value
            }
        }
        if (o.cn_count > 0) {
            o.cn_score = o.cn_score / o.cn_count
        }
        // Each score in the second map is copied into the first map when that key is missing there
        // or holds a lower value; the first map's totals above were computed before this copy.
        DictationApplication.pronunDictLog?.cn_article_scores2?.forEach {
            //如果有新分数，更新
            if (DictationApplication.pronunDictLog?.cn_article_scores?.get(it.key) == null || DictationApplication.pronunDictLog?.cn_article_scores?.get(
                    it.key
                )!! < it.value
            ) {
                DictationApplication.pronunDictLog?.cn_article_scores?.set(it.key, it.value)
            }

            o.cn_count2++
            o.cn_score2 += it.value
            if (it.value > o.cn_max2) {
                o.cn_max2 = it.value
            }
            if (it.value < o.cn_min2 || o.cn_min2 == 0) {
                o.cn_min2 = it.value
            }
        }
        if (o.cn_count2 > 0) {
            o.cn_score2 = o.cn_score2 / o.cn_count2
        }
        DictationApplication.pronunDictLog?.en_article_scores?.forEach {
            o.en_count++
            o.en_score += it.value
            if (it.value > o.en_max) {
                o.en_max = it.value
            }
            if (it.value < o.en_min || o.en_min == 0) {
                o.en_min = it.value
            }
        }
        if (o.en_count > 0) {
            o.en_score = o.en_score / o.en_count
        }
        DictationApplication.pronunDictLog?.en_article_scores2?.forEach {
            //如果有新分数，更新
            if (DictationApplication.pronunDictLog?.en_article_scores?.get(it.key) == null || DictationApplication.pronunDictLog?.en_article_scores?.get(
                    it.key
                )!! < it.value
            ) {
                DictationApplication.pronunDictLog?.en_article_scores?.set(it.key, it.value)
            }

            o.en_count2++
            o.en_score2 += it.value
            if (it.value > o.en_max2) {
                o.en_max2 = it.value
            }
            if (it.value < o.en_min2 || o.en_min2 == 0) {
                o.en_min2 = it.value
            }
        }
        if (o.en_count2 > 0) {
            o.en_score2 = o.en_score2 / o.en_count2
        }

        DictationApplication.pronunDictLog?.score_summary = o
    }

    /**
     * Loads the Chinese dictionary list (type 1) once: the stored copy is read, and its ver is
     * sent only when the copy has items, else 0. A changed reply replaces and saves it; not_modify
     * keeps the copy and refreshes only prefix.
     */
    fun loadCnDictList() {
        if (DictationApplication.cnDictListBean != null) return
        DictationApplication.cnDictListBean =
            SpConstants.getDictList(1)
        val ver = if (DictationApplication.cnDictListBean?.list?.isNotEmpty() == true) {
            DictationApplication.cnDictListBean?.ver ?: 0
        } else 0
        ApiClient.getApi().dictList(
            DictListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                1,
                ver,
                if (DeviceInfo.isSpecialRom()) 1 else 0
            )
        ).withActionLoading().subscribe({ backData ->
            val data = backData.data ?: return@subscribe
            if (data.not_modify != 1) {
                SpConstants.saveDictList(1, data)
                DictationApplication.cnDictListBean = data
            } else {
                logW("使用本地缓存数据")
                DictationApplication.cnDictListBean?.prefix = data.prefix
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Same as loadCnDictList, for type 2.
     */
    fun loadEnDictList() {
        if (DictationApplication.enDictListBean != null) return
        DictationApplication.enDictListBean = SpConstants.getDictList(2)
        val ver = if (DictationApplication.enDictListBean?.list?.isNotEmpty() == true) {
            DictationApplication.enDictListBean?.ver ?: 0
        } else 0
        ApiClient.getApi().dictList(
            DictListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                2,
                ver,
                if (DeviceInfo.isSpecialRom()) 1 else 0
            )
        ).withActionLoading().subscribe({ backData ->
            val data = backData.data ?: return@subscribe
            if (data.not_modify != 1) {
                SpConstants.saveDictList(2, data)
                DictationApplication.enDictListBean = data
            } else {
                logW("使用本地缓存数据")
                DictationApplication.enDictListBean?.prefix = data.prefix
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }


    /**
     * Creates a high importance channel with sound, vibration, lights and badge, but returns early
     * when the channel already exists, so these settings apply only on first creation and never
     * override changes the user made later.
     */
    fun createNotificationChannel(
        mNotificationManager: NotificationManager,
        channelId: String,
        channelName: String,
        channelDescription: String
    ) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || mNotificationManager.getNotificationChannel(channelId) != null) {
            return
        }
        val mChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH //这里设置推送消息时的重要程度
        )
        mChannel.description = channelDescription

        mChannel.enableVibration(true) //设置震动

        //----------------------定义声音
        mChannel.setSound(
            Settings.System.DEFAULT_NOTIFICATION_URI,
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )

        //----------------------定义振动频率
        mChannel.vibrationPattern = longArrayOf(100, 300)
        mChannel.canBypassDnd() //可否绕过，免打扰模式
        mChannel.enableLights(true) //闪光
        mChannel.setShowBadge(true)

        //************************创建渠道**********************************
        mNotificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Handles at most one pending action per resume, in this order: after the notification
     * settings trip it uploads the push state again; when DictationApplication.toPay is set it
     * reloads VIP data and posts VipEvent; otherwise the rating dialog shows once, when its
     * timestamp, compared in seconds, has passed.
     */
    override fun onResume() {
        super.onResume()

        ResumeTracker.update(null)

        if (pendingOpenPush) {
            pendingOpenPush = false
            registerPush()
            return
        }

        if (DictationApplication.toPay) {
            DictationApplication.toPay = false
            loadVipInfo(true)
            return
        }

        if (DictationApplication.showMarketRateDialog && (System.currentTimeMillis() / 1000).toInt() > DictationApplication.marketRatedTs) {
            DictationApplication.showMarketRateDialog = false
            logE("visionText DictationApplication.marketRatedTs ${DictationApplication.marketRatedTs}")
            MarketRateDialog(packageName) {
                logE("visionText MarketRateDialog backInt2 $it")
            }.show(supportFragmentManager, "MarketRateDialog")
        }
    }

    /**
     * Copies VIP expiry, subscription and coupon data from the my endpoint into curUser and saves
     * it, then refreshes the display flags; VipEvent is posted only when needEvent is true.
     */
    fun loadVipInfo(needEvent: Boolean = false) {
        //方便购买完成之后立即更新vip信息
        ApiClient.getApi().my(ChildIdParams(DictationApplication.uid, DictationApplication.childId))
            .subscribe({
                val data = it.data ?: return@subscribe
                val curUser = DictationApplication.curUser
                curUser?.vipTs = data.vip_expire_at
                curUser?.enVipTs = data.en_vip_ts
                curUser?.vip_sub = data.vip_sub
                curUser?.en_vip_sub = data.en_vip_sub
                curUser?.couponList = data.coupon?.default?.toMutableList()

                curUser?.save()

                if (needEvent) {
                    EventBusHelper.post(VipEvent())
                }

                MMKV.defaultMMKV().putInt("show_open_page_ad", data.show_open)
                DictationApplication.showCn = data.show_cn
                DictationApplication.showEn = data.show_en
                DictationApplication.showThird = data.show_third
                DictationApplication.freeWordCount = data.free_word_count
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Guests only: an MMKV value of 1, which is also the default, means the inviting uid has not
     * been fetched, so it is requested and stored; a reply without uid stores 1 again.
     */
    fun loadInvitedUid() {
        val curUser = DictationApplication.curUser ?: return
        if (curUser.is_guest == 1) {
            DictationApplication.invitedId = MMKV.defaultMMKV().getInt("invited_uid", 1)
            if (DictationApplication.invitedId == 1) {
                val ga = HashMap<String, Any>()
                ga["system_version"] = SysUtils.getSDKVersionName()
                ga["app_version"] = "6.3.4"
                ga["device_model"] = SysUtils.getModel()
                ga["encryptionType"] = 1
                ApiClient.getApi().getInviteUid(ga)
                    .subscribe({
                        DictationApplication.invitedId = it.data?.uid ?: 1
                        MMKV.defaultMMKV().putInt("invited_uid", DictationApplication.invitedId)
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
        }
    }

    /**
     * Sends a key exchange value with device details to dh and checks the reply with
     * calculateFingerprint; only a passing check builds the tabs and loads page data. ApiException
     * failures retry after 1000 ms, and other errors end the attempt. Requires curUser for its
     * uid.
     */
    fun checkVerification() {
        val ga = AesUtil.calculateGa()
        val params = HashMap<String, Any>()
        params["ga"] = ga["ga"] as Any
        params["uid"] = DictationApplication.uid
        params["system_version"] = SysUtils.getSDKVersionName()
        params["app_version"] = "6.3.4"
        params["device_model"] = SysUtils.getModel()
        params["encryptionType"] = 1
        ApiClient.getApi().dh(params).withActionLoading()
            .subscribe({ response ->
                val data = response.data ?: return@subscribe
                if (AesUtil.calculateFingerprint(ga, data.gb, data.fp, DictationApplication.curUser!!.uid, true)) {
                    initTabs()
                    getPageData()
                }
            }, {
                if (it is ApiException) {
                    App.post(1000L) {
                        checkVerification()
                    }
                }
            }).removeOnDestroy(this)
    }

    /**
     * Reloads classes and children, applies the same current class and child rules as getPageData,
     * and calls callback with 121 after any successful reply, even one without lists. Unlike
     * getPageData, the class reset is saved at once.
     */
    fun UpdateClassList(callback: (Int) -> Unit) {
        ApiClient.getApi().childClassList2(UidChildIdParams(DictationApplication.uid, DictationApplication.childId))
            .withActionLoading(this)
            .subscribe({ response ->
                response?.data?.class_list?.let { classList ->
                    DictationApplication.classList = classList.toMutableList()
                    var curClass = DictationApplication.classList?.firstOrNull {
                        it.t_class_id == DictationApplication.curUser?.curTClassId
                    }
                    if (curClass == null && DictationApplication.classList != null && (DictationApplication.classList?.size ?: 0) > 0) {
                        DictationApplication.curUser?.curTClassId = 0
                        DictationApplication.curUser?.save()
                        val firstClass = DictationApplication.classList?.get(0)
                        if (firstClass != null && firstClass.teach_uid == DictationApplication.uid) {
                            curClass = firstClass
                        }
                    }
                    DictationApplication.curClass = curClass
                }
                response?.data?.child_list?.let { childList ->
                    DictationApplication.childList = childList.toMutableList()
                    var curChild = DictationApplication.childList?.firstOrNull {
                        it.child_id == DictationApplication.childId
                    }
                    // Here the child is matched by the global childId, while refreshChildList
                    // matches curUser.curChild.
                    if (curChild == null && (DictationApplication.childList?.size ?: 0) > 0) {
                        curChild = DictationApplication.childList?.safeGet(0)
                    }
                    DictationApplication.curChild = curChild
                    logE("visionText tabPages UpdateClassList findChild $curChild")
                    DictationApplication.childId = curChild?.child_id ?: 0
                }
                logE("visionText UpdateClassList ${DictationApplication.classList}")
                callback(121)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /** The unread message count that the my page shows, after a message has been read. */
    fun updateUnreadCount(count: Int) {
        DictationApplication.unReadMsgCount = count
    }

    /**
     * Used after AddChildEvent: replaces the child list, picks and saves the first child only when
     * the saved child is missing, then redraws. childId is not changed here.
     */
    fun refreshChildList() {
        ApiClient.getApi().childClassList2(UidChildIdParams(DictationApplication.uid, DictationApplication.childId)).withActionLoading().subscribe({ response ->
            DictationApplication.childList = response.data?.child_list?.toMutableList()
            val curChild = DictationApplication.childList?.firstOrNull {
                it.child_id == DictationApplication.curUser?.curChild?.child_id
            }
            if (curChild == null && DictationApplication.childList != null && (DictationApplication.childList?.size ?: 0) > 0) {
                val firstChild = DictationApplication.childList?.get(0)
                DictationApplication.curChild = firstChild
                DictationApplication.curUser?.curChild = firstChild
                DictationApplication.curUser?.save()
            }
            updateChildList()
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * isClose true closes the drawer and false opens it; nothing happens until createContentView
     * has set drawerContainer.
     */
    fun openDrawer(isClose: Boolean) {
        drawerContainer?.let {
            if (isClose) {
                //关闭
                drawerLayout?.closeDrawer(it)
            } else {
                //打开
                drawerLayout?.openDrawer(it)
            }
        }
    }

    /**
     * Lets content draw behind a transparent status bar and asks for dark status bar icons.
     */
    fun setImmersiveStatusBar() {
        val window = window

        // 沉浸式状态栏
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // 设置状态栏字体颜色
        window.statusBarColor = Color.TRANSPARENT
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun UpdateClassFromCache() {

    }

    /**
     * Runs on the main thread, so handlers may touch views. ChangeChildEvent, which this
     * activity's own child click also posts, reloads per-child data for the given id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)

        if (event is ChangeChildEvent) {
            logE("visionText ChangeChildEvent ${event.childId}")
            loadPronunScoreList(event.childId)
            loadHandwriteData(true, event.childId)
        } else if (event is OpenDrawerEvent) {
            //打开或关闭左侧抽屉
            openDrawer(event.isClose)
        } else if (event is AddChildEvent) {
            refreshChildList()
        } else if (event is UpdateHearingDictLogEvent) {
            loadHearingDictLog()
        } else if (event is UpdatePronunDictLogEvent) {
            loadPronunScoreList()
        } else if (event is UpdateHandwritePathsEvent) {
            loadHandwriteData()
        } else if (event is DictListUpdateEvent) {
            if (event.isEn) {
                loadEnDictList()
            } else {
                loadCnDictList()
            }
        } else if (event is JoinClassEvent) {//加入班级
            // Joining a class reruns the full index load; the initialized flag keeps it from
            // starting the delayed requests again.
            getPageData()
        } else if (event is UpdateMessageEvent) {
            // Download messages from the update flow: HIDE dismisses the dialog while allowing
            // state loss, PROGRESS forwards the value, and other types are ignored.
            when (event.type) {
                UpdateMessage.HIDE -> {
                    apkDownloadingDialog?.dismissAllowingStateLoss()
                }
                UpdateMessage.PROGRESS -> {
                    apkDownloadingDialog?.updateProgress(event.progress)
                }
            }
        } else if (event is VipEvent) {
            // Every VipEvent refreshes the display flags; needGetVipInfo adds a full VIP reload.
            loadShowQuery()

            if (event.needGetVipInfo) {
                //更新vip信息
                loadVipInfo()
            }
        } else if (event is UpdateVersionEvent) {
            checkVersion()
        } else if (event is SharMediaEvent) {
            // Shares the event's url as plain text through a chooser.
            val textIntent = Intent(Intent.ACTION_SEND)
            textIntent.type = "text/plain"
            textIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    textIntent.putExtra(
                        Intent.EXTRA_TEXT, event.url
                    )
                } catch (e: Exception) {
                    textIntent.putExtra(
                        Intent.EXTRA_TEXT, event.url
                    )
                }
            } else {
                textIntent.putExtra(
                    Intent.EXTRA_TEXT, event.url
                )
            }
            startActivity(Intent.createChooser(textIntent, "分享作业链接"))
        }
    }
}
