/*
 * Drives the "my" tab: the child profile, VIP status, the message badge, a row of shortcuts to
 * other screens, and a month calendar of dictation counts. initView binds the calendar views and
 * calls refreshUserInfo. refreshUserInfo fills in the profile and ends in loadChildStats, which
 * fetches one year of stats into childStat, then redraws the year totals and, through
 * updateCalendarTitles, the day grid and side panel. Each time the page becomes visible,
 * loadVipInfo runs the chain applyMyInfo → updateVipInfo → scheduleTitleAdjust, which keeps
 * shrinking the expiry text until it fits on one line. Shared state lives in the global
 * DictationApplication object, and EventBus events trigger refreshes. A new avatar passes through
 * picker, clipper, upload and setAvatar in onActivityResult.
 */
package top.melmenix.dictation.views.homepage

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi as apiService
import cn.jpush.android.api.JPushInterface
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import device.DeviceInfo
import imageloader.UrlUtils2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.SysUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmTabPageMyBinding
import top.melmenix.dictation.models.AvatarParams
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.GetNotifySettingParams
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.models.MyBean
import top.melmenix.dictation.models.NotifySetting
import top.melmenix.dictation.models.RegisterDevice2Params
import top.melmenix.dictation.models.SnsChildStatBean
import top.melmenix.dictation.models.SnsChildStatParams
import top.melmenix.dictation.models.SnsStatDayItem
import top.melmenix.dictation.models.SnsStatMonthItem
import top.melmenix.dictation.models.UpdateVersionEvent
import top.melmenix.dictation.models.VipEvent
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.photopicker.PhotoClipActivity
import top.melmenix.dictation.views.circle.CircleActivity
import top.melmenix.dictation.views.AboutUsActivity
import top.melmenix.dictation.views.AccountSecurityActivity
import top.melmenix.dictation.views.AccountsActivity
import top.melmenix.dictation.views.CouponsActivity
import top.melmenix.dictation.views.HelpsActivity
import top.melmenix.dictation.views.MessageListActivity
import top.melmenix.dictation.views.OpenVipActivity
import top.melmenix.dictation.views.RanksActivity
import top.melmenix.dictation.views.ReportListActivity
import top.melmenix.dictation.views.ScanActivity
import top.melmenix.dictation.views.VoiceListActivity
import top.melmenix.dictation.views.adapter.CalendarHolder
import top.melmenix.dictation.views.circle.CalendarShareActivity
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity
import top.melmenix.dictation.widgets.ChangeRoleDialog
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenPushNotificationDialog
import top.melmenix.dictation.widgets.SelectChildOrClassDialog
import top.melmenix.dictation.widgets.SelectChildOrClassModel
import top.melmenix.dictation.widgets.SignDialog
import cos.upload.CosService
import cos.upload.FileUploadCallback
import cos.upload.UploadType
import java.io.File
import java.util.Calendar
import java.util.TimeZone

/**
 * Fills the SimpleFragment hooks (createContentView, initView, initListener, initData,
 * onUserVisibilityChanged, processMessageEvent) and subscribes to EventBus through useEventBus
 * returning true.
 */
class MyFragment : SimpleFragment() {

    /**
     * Assigned only in createContentView. Until then it is null.
     */
    private var _binding: FmTabPageMyBinding? = null
    /**
     * Every view access goes through this getter, so touching a view before createContentView
     * throws a NullPointerException.
     */
    val binding: FmTabPageMyBinding
        get() = _binding!!

    /**
     * Holds the current role. applyMyInfo seeds it from the server's role_id, and the change-role
     * dialog's callback overwrites it. It is passed back to ChangeRoleDialog as the preselected
     * entry.
     */
    private var roleId: Int = 0

    /**
     * The name that pairs with roleId. It is kept in step by the same two writers and shown on
     * ivChangeRole.
     */
    private var roleName = ""

    /**
     * Cached result of the system's app-notification switch, refreshed by
     * updateNotificationStatus. It drives the switch icon, is passed to the push dialog and
     * becomes is_on (1/0) in registerDevice.
     */
    private var pushOn = true

    /**
     * Set just before the user is sent to the system notification settings. onResume clears it and
     * re-reads the status once on return.
     */
    private var toOpenPush = false

    /**
     * Makes the UpdateVersionEvent post happen at most once per fragment instance, although
     * applyMyInfo runs on every visibility change.
     */
    var updatePrompted = false

    // ---------------- 日历主模块 ----------------
    private lateinit var tvSelectMonth: TextView
    /**
     * These lateinit views are assigned only in initCalendarView. Any calendar method that runs
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var rvMonDays: RecyclerView
    private lateinit var ivPreMonth: ImageView      // <
    private lateinit var ivNextMonth: ImageView     // >
    /**
     * Holds exactly one SnsStatDayItem per day of the selected month, in day order. The day-click
     * handler relies on index = day - 1.
     */
    private lateinit var calendarAdapter: BaseAdapter
    /**
     * Filled by updateYearStats from childStat.stat_year.
     */
    private lateinit var tvCnYearCount: TextView
    private lateinit var tvEnYearCount: TextView
    private lateinit var tvYearCount: TextView

    // ---------------- 右侧信息模块 ----------------
    private lateinit var tvCurMonthStatTitle: TextView
    /**
     * Shows either "today" or "M-D" for the selected day. Written by updateDayStats.
     */
    private lateinit var tvCurDayStatTitle: TextView
    /**
     * Written only in initCalendarView and when an arrow crosses a year boundary, since those are
     * the only places the year changes.
     */
    private lateinit var tvYear: TextView
    private lateinit var tvCnToday: TextView
    private lateinit var tvEnToday: TextView
    private lateinit var tvCnMonth: TextView
    private lateinit var tvEnMonth: TextView
    /**
     * Hidden or shown through setGone in initCalendarView. A click opens CalendarShareActivity for
     * the selected date.
     */
    private lateinit var ivShare: ImageView



    /** 服务端返回的日历统计 */
    private var childStat: SnsChildStatBean? = null

    /** 当前选中日期（默认今天） */
    private var selectedDate: Calendar = TimeUtils.getCalendar()

    /** 今天（用于不可选未来） */
    private val today: Calendar = TimeUtils.getCalendar()


    // 刷新日期显示
    @SuppressLint("SetTextI18n")
    private fun updateCalendarTitles() {
        // The next-month arrow is disabled only in today's month. Navigation starts at today and
        // moves one month per tap, so this is enough to keep future months out of reach.
        val isCurrentMonth =
            today.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR) &&
                    today.get(Calendar.MONTH) == selectedDate.get(Calendar.MONTH)

        // 右箭头禁用未来月
        if (isCurrentMonth) {
            ivNextMonth.isEnabled = false
            ivNextMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            ivNextMonth.isEnabled = true
            ivNextMonth.setColorFilter(Color.parseColor("#666666"))
        }

        val selYear = selectedDate.get(Calendar.YEAR)
        // Calendar.MONTH is 0-based, but the month_list entries and the labels are 1-based. For
        // example, MONTH 2 gives selMonth 3.
        val selMonth = selectedDate.get(Calendar.MONTH) + 1

        // 左箭头禁用早于首次听写的月份
        val firstDay = childStat?.first_day ?: ""
        // first_day is split on "-". Part 0 is read as the year and part 1 as the month. A missing
        // or non-numeric part falls back to the selected year or month. With no first_day at all,
        // the check below matches, so the previous-month arrow is disabled.
        val firstArr = if (firstDay.isEmpty()) emptyList<String>() else firstDay.split("-")
        val firstYear  = firstArr.safeGet(0)?.toIntOrNull() ?: selYear
        val firstMonth = firstArr.safeGet(1)?.toIntOrNull() ?: selMonth

        // Only an exact year-and-month match with the first dictation month disables the left
        // arrow.
        if (selYear == firstYear && selMonth == firstMonth) {
            ivPreMonth.isEnabled = false
            ivPreMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            ivPreMonth.isEnabled = true
            ivPreMonth.setColorFilter(Color.parseColor("#666666"))
        }

        // The lookup matches on month number alone because childStat holds a single year fetched
        // by loadChildStats. A missing month becomes an item with a null day list, so every count
        // shows 0.
        val monthStat = childStat?.month_list?.firstOrNull { it.m == selMonth } ?: SnsStatMonthItem(selMonth, null)
        tvCurMonthStatTitle.text = StringUtils.toChineseNum(selMonth) + "月"
        tvSelectMonth.text = "$selMonth\n月"

        // Month totals are the sums of the per-day cn and en counts. For example, days with cn 3
        // and 5 give "语文：8".
        var monCn = 0
        var monEn = 0
        monthStat.day_list?.forEach { d ->
            monCn += d.cn
            monEn += d.en
        }
        tvCnMonth.text = "语文：$monCn"
        tvEnMonth.text = "英语：$monEn"

        // This is the selected day, not necessarily today. The arrow handlers reset it to 1, so
        // after a month change the 1st is highlighted.
        val todayDay = selectedDate.get(Calendar.DAY_OF_MONTH)
        val activeCell = mutableListOf<HolderData>()
        // The grid has exactly maxDay cells with no blank lead-in for the weekday, so cell index d
        // - 1 is always day d.
        val maxDay = TimeUtils.getMonthLastDay(selYear, selMonth)
        (1..maxDay).forEach { d ->
            val dayStat = monthStat.day_list?.firstOrNull { it.d == d } ?: SnsStatDayItem(0, 0, d, 0, 0, false)
            dayStat.select = (d == todayDay)
            activeCell += dayStat
        }
        // The one cell whose day equals the selected day feeds the side panel once the adapter has
        // the new list.
        val firstSelected = activeCell.filterIsInstance<SnsStatDayItem>().firstOrNull { it.select }
        calendarAdapter.setNewData(activeCell)

        firstSelected?.let { updateDayStats(it) }
    }

    /** 选中某天的统计回填右侧 */
    private fun updateDayStats(item: SnsStatDayItem) {
        // Compares year, month and day separately because selectedDate and today are distinct
        // Calendar objects.
        val isToday = (selectedDate.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && selectedDate.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                && selectedDate.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH))

        // A non-today title uses 1-based month and day. For example, month index 2, day 7 gives
        // "3-7听写".
        tvCurDayStatTitle.text =
            if (isToday) "今日听写"
            else "${selectedDate.get(Calendar.MONTH) + 1}-${selectedDate.get(Calendar.DAY_OF_MONTH)}听写"

        tvCnToday.text = "语文：${item.cn}"
        tvEnToday.text = "英语：${item.en}"
    }

    /** 拉取统计并刷新 */
    private fun loadChildStats() {
        // uid and childId come from the app-wide DictationApplication object, so the stats are
        // always for the currently selected child.
        val appState = DictationApplication
        val uid = appState.uid
        val childId = appState.childId
        val year = selectedDate.get(Calendar.YEAR)
        // The stats are requested per year. Only refreshUserInfo and an arrow tap that crosses a
        // year boundary call this. Moves within a year reuse childStat.
        val params = SnsChildStatParams(uid, childId, uid, childId, year)
        // The host activity must implement IActionLoading or be null, because the cast here is not
        // a safe cast.
        val disposable = apiService().snsChildStat(params)
            .withActionLoading(mActivity as IActionLoading?)
            .subscribe({
                // A response without data leaves the previous childStat and the current screen
                // unchanged.
                val data = it.data ?: return@subscribe
                childStat = data
                // childStat must be assigned before these two calls. updateCalendarTitles reads
                // first_day and month_list from it.
                updateYearStats()
                updateCalendarTitles()
            }, {
                // Failures are only logged, and the grid keeps showing the previous data.
                it.printStackTrace()
            })
        disposable.removeOnDestroy(this)
    }

    /** 刷新年度信息统计显示 */
    @SuppressLint("SetTextI18n")
    private fun updateYearStats() {
        // When stat_year is missing, the three year labels keep their previous text.
        val yearList = childStat?.stat_year ?: return
        tvCnYearCount.text = "语文：${yearList.cn_days}天"
        tvEnYearCount.text = "英语：${yearList.en_days}天"
        tvYearCount.text = "总听写：${yearList.dict_days}天"
    }

    /**
     * Called from initListener, onResume (after a return from settings) and
     * onUserVisibilityChanged, so the switch icon follows changes made outside the app.
     */
    fun updateNotificationStatus() {
        val context = context ?: return
        // Reads the system-level switch for all of this app's notifications, not any server-side
        // setting.
        pushOn = NotificationManagerCompat.from(context).areNotificationsEnabled()
        logD("visionText updateNotificationStatus isPushOn $pushOn")
        binding.sivPushNotification.ivArrow.setImageResource(if (pushOn) R.mipmap.bg_switch_on else R.mipmap.bg_switch_off)
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        // The view is inflated with attachToRoot false and its root is returned for the base class
        // to place.
        _binding = FmTabPageMyBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_tab_page_my

    /**
     * Only hides the network-error overlay. processMessageEvent also calls it after page data
     * loads successfully.
     */
    override fun initData() {
        updateNetError(false)
    }

    /**
     * Each tap target is wired to its private handler. The View argument is passed along but
     * unused by the handlers.
     */
    override fun initListener() {
        super.initListener()
        binding.flNetError.rtvCS.delayClick { onCustomerServiceClick(it) }
        binding.flNetError.rtvRefresh.delayClick { onRefreshClick(it) }

        binding.llBadgeCn.delayClick { onCnWrongbookClick(it) }
        binding.llBadgeCnHand.delayClick { onHandWriteWrongbookClick(it) }
        binding.llBadgeEn.delayClick { onEnWrongbookClick(it) }
        binding.sivGoodHw.delayClick { onCircleClick(it) }
        binding.sivMsg.delayClick { onMessageClick(it) }
        binding.sivCoupon.delayClick { onCouponClick(it) }
        binding.sivCallUs.delayClick { onHelpClick(it) }
        binding.sivAccount.delayClick { onAccountSecurityClick(it) }
        binding.sivHeart.delayClick { onRateClick(it) }
        binding.sivRank.delayClick { onRankClick(it) }
        binding.ivAddAvatar.delayClick { onAddAvatarClick(it) }
        binding.ivAvatar.delayClick { onAvatarClick(it) }
        binding.sivAboutDictation.delayClick { onAboutClick(it) }
        binding.rtvOpenVip.delayClick { onOpenVipClick(it) }
        binding.sivAddSubAccount.delayClick { onAccountsClick(it) }
        binding.ivChangeRole.delayClick { onChangeRoleClick(it) }

        binding.sivVoice.delayClick { onVoiceClick(it) }
        binding.ivScan.delayClick { onScanClick(it) }
        binding.tvUserName.delayClick { onUserNameClick(it) }
        binding.tvID.delayClick { onUserIdClick(it) }
        binding.sivShare.delayClick { onShareAppClick(it) }
        binding.sivReport.delayClick { onReportClick(it) }
        // Reading the status here makes the switch icon correct before the first tap.
        updateNotificationStatus()
        binding.sivPushNotification.delayClick { onPushSettingClick(it) }
    }

    override fun initView() {
        // Shows the cached user's role until applyMyInfo replaces it with the server's role_name.
        binding.ivChangeRole.text = DictationApplication.curUser?.role?.name
        // Rounds the outer corners so that the coupon row (top) through the voice row (bottom)
        // look like one card. The help and about rows are rounded on all sides.
        binding.sivCoupon.rclParent.delegate.setTopLeftRadius(8.dp)
        binding.sivCoupon.rclParent.delegate.setTopRightRadius(8.dp)
        binding.sivVoice.rclParent.delegate.setBottomLeftRadius(8.dp)
        binding.sivVoice.rclParent.delegate.setBottomRightRadius(8.dp)
        binding.sivCallUs.rclParent.delegate.setRadius(8)
        binding.sivAboutDictation.rclParent.delegate.setRadius(8)
        binding.sivShare.setArrowIcon(mActivity?.let { ContextCompat.getDrawable(it, R.mipmap.ic_share_out) })
        // Must run before refreshUserInfo. refreshUserInfo starts loadChildStats, whose callback
        // writes into the lateinit calendar views assigned here.
        initCalendarView()
        refreshUserInfo()
    }

    /**
     * Opens a WeChat customer-service chat only when the installed WeChat reports an API level at
     * or above the threshold checked below. Otherwise the tap does nothing.
     */
    private fun onCustomerServiceClick(it: View) {
        val mFavorAccount = "YOUR_CORP_ID"
        val api: IWXAPI = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
        // 微信版本支持打开客服会话时才跳转
        if (api.wxAppSupportAPI >= 671090490) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = mFavorAccount // 企业微信Id
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            api.sendReq(req)
        }
    }

    /**
     * Asks TabPagesActivity to refetch page data. The outcome comes back as a GetPageDataEvent in
     * processMessageEvent, which hides or shows the error overlay.
     */
    private fun onRefreshClick(it: View) {
        (mActivity as? TabPagesActivity)?.getPageData()
    }

    private fun shareToWeChat() {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        // Without WeChat installed, a toast is shown and nothing is sent.
        if (!api.isWXAppInstalled) {
            toast("您还没有安装微信")
            return
        }
        val webpage = WXWebpageObject()
        // The link and description come from app-wide fields. The title is fixed.
        webpage.webpageUrl = DictationApplication.shareUrl
        val msg = WXMediaMessage(webpage)
        msg.title = "快乐听写"
        msg.description = DictationApplication.shareContent
        val req = SendMessageToWX.Req()
        req.transaction = "WechatShare"
        req.message = msg
        // WXSceneSession sends the web page card to a single chat rather than the moments feed.
        req.scene = SendMessageToWX.Req.WXSceneSession
        api.sendReq(req)
    }

    private fun onHandWriteWrongbookClick(it: View) {
        // The hand-writing wrongbook reuses CnWrongbookActivity and is told apart only by the
        // wrongbookType and dictType extras. Every navigation in this class assigns a new bundle
        // to the flag right before go2Next.
        val activityFlag = ActivityFlag.CAN_BACK.apply { bundle = bundleOf("wrongbookType" to WrongbookType.HAND_WRITE, "dictType" to 4, "is_right" to 1) }
        go2Next(CnWrongbookActivity::class.java, activityFlag)
    }

    private fun onCnWrongbookClick(it: View) {
        val activityFlag = ActivityFlag.CAN_BACK.apply { bundle = bundleOf("is_right" to 1) }
        go2Next(CnWrongbookActivity::class.java, activityFlag)
    }

    private fun onEnWrongbookClick(it: View) {
        val activityFlag = ActivityFlag.CAN_BACK.apply { bundle = bundleOf("is_right" to 1) }
        go2Next(EnWrongbookActivity::class.java, activityFlag)
    }


    // 检查是否换行并下调字号
    private fun adjustTitleSize() {
        // Stops the shrink loop while the fragment is not visible. lineCount is 0 before layout,
        // which also ends a round without shrinking.
        if (!isVisible) return
        val cnLines = binding.tvVipLastTime?.lineCount ?: 1
        val enLines = binding.tvEnVipLastTime?.lineCount ?: 1

        // If either label wraps, both shrink by 1px and the check runs again 100 ms later. For
        // example, 14px text that wraps becomes 13px, then 12px, until both fit on one line.
        if (cnLines > 1 || enLines > 1) {
            // 各自减小 1px
            binding.tvVipLastTime.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.tvVipLastTime.textSize - 1f
            )
            binding.tvEnVipLastTime.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                binding.tvEnVipLastTime.textSize - 1f
            )
            // 下一轮继续检测，直到不再换行
            scheduleTitleAdjust()
        }
    }

    private fun onCircleClick(it: View) {
        go2Next(CircleActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onMessageClick(it: View) {
        go2Next(MessageListActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onCouponClick(it: View) {
        // isNeedSignOrBindRoleDialog returning true blocks the navigation. With no activity
        // attached, the check is skipped and navigation still happens, unlike
        // onAccountSecurityClick, which returns.
        val context = activity
        if (context != null && DictationApplication.curUser?.isNeedSignOrBindRoleDialog(context) == true) {
            return
        }
        go2Next(CouponsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onHelpClick(it: View) {
        go2Next(HelpsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("typeId" to 0) })
    }

    private fun onAccountSecurityClick(it: View) {
        val context = activity ?: return
        if (DictationApplication.curUser?.isNeedSignOrBindRoleDialog(context) == true) {
            return
        }
        go2Next(AccountSecurityActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onRateClick(it: View) {
        // The confirm button runs openMarket. This dialog is shown on parentFragmentManager, while
        // the other dialogs here use childFragmentManager.
        CommonDialog(
            title = "跳转提醒",
            content = "将跳转到应用市场对《快乐听写》进行评价。",
            determineText = "跳转", callback = { openMarket() }
        ).show(parentFragmentManager, "CommonDialog")
    }

    private fun openMarket() {
        try {
            val goMarket = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity?.packageName}"))
            goMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goMarket)
        } catch (e: Exception) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    private fun onRankClick(it: View) {
        val context = activity
        if (context != null && DictationApplication.curUser?.isNeedSignOrBindRoleDialog(context) == true) {
            return
        }
        go2Next(RanksActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onAddAvatarClick(it: View) {
        showChildSwitchDialog()
    }

    private fun onAvatarClick(it: View) {
        showChildSwitchDialog()
    }

    private fun onAboutClick(it: View) {
        go2Next(AboutUsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onOpenVipClick(it: View) {
        go2Next(OpenVipActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onAccountsClick(it: View) {
        val context = activity
        if (context != null && DictationApplication.curUser?.isNeedSignOrBindRoleDialog(context) == true) {
            return
        }
        go2Next(AccountsActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onChangeRoleClick(it: View) {
        // Guests (is_guest 1) get the sign-in dialog instead of a role list.
        if (DictationApplication.curUser?.is_guest?.toInt() == 1) {
            SignDialog().show(childFragmentManager, "SignDialog")
            return
        }
        // Fetches the role list, then opens the chooser with the current roleId and roleName
        // preselected. A pick updates the local fields, the in-memory user's role_id and the
        // label.
        apiService().roleList(IdParams(DictationApplication.uid))
            .withActionLoading(mActivity as? IActionLoading)
            .subscribe({
                ChangeRoleDialog(roleId, roleName, it.data?.role_list) { result ->
                    roleId = result.id.toInt()
                    roleName = result.name
                    DictationApplication.curUser?.role_id = roleId
                    binding.ivChangeRole.text = roleName
                }.show(childFragmentManager, "AddClassDialog")
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    private fun onVoiceClick(it: View) {
        go2Next(VoiceListActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onScanClick(it: View) {
        val permission = Manifest.permission.CAMERA
        // With camera permission already granted, the scanner opens directly. Otherwise an
        // explanation dialog appears first, and its confirm button opens the same scanner screen
        // with the same tips.
        if (ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            go2Next(ScanActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("tips" to "扫一扫查看答案") })
        } else {
            CommonDialog(
                title = "申请权限",
                content = "快乐听写需要访问你的摄像头以扫描二维码，请授予权限。",
                determineText = "授予权限",
                callback = {
                    go2Next(ScanActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("tips" to "扫一扫查看答案") })
                }
            ).show(childFragmentManager, "CommonDialog")
        }
    }

    /**
     * Tapping the name or the ID both copy the account username, the same value tvID shows after
     * "ID:".
     */
    private fun onUserNameClick(it: View) {
        copyUserId()
    }

    private fun onUserIdClick(it: View) {
        copyUserId()
    }

    private fun onShareAppClick(it: View) {
        CommonDialog(
            title = "跳转提醒",
            content = "将跳转到微信，分享给好友。",
            determineText = "跳转",
            callback = {
                shareToWeChat()
            }
        ).show(childFragmentManager, "CommonDialog")
    }

    private fun onReportClick(it: View) {
        go2Next(ReportListActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
    }

    private fun onPushSettingClick(it: View) {
        // Fetches the push settings for the current user and child, stores them app-wide in
        // DictationApplication.notifySetting, then opens the push dialog with them.
        val dictationApplication = DictationApplication
        val uid = dictationApplication.uid
        val childId = dictationApplication.childId
        apiService().getNotifySetting(GetNotifySettingParams(uid, childId))
            .withActionLoading(activity as IActionLoading?)
            .subscribe({
                // A response without data ends the flow and no dialog appears.
                val body = it.data ?: return@subscribe
                DictationApplication.notifySetting = body.setting
                showPushDialog(body.setting)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Does nothing without a logged-in user. Otherwise it copies the username as plain text
     * labeled "user_id" and shows a bottom tip.
     */
    private fun copyUserId() {
        val application = DictationApplication.curUser
        if (application != null) {
            val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            val clip = ClipData.newPlainText("user_id", application.username)
            clipboard?.setPrimaryClip(clip)
            showBottomTipsView("ID已经复制到剪切板")
        }
    }

    /**
     * Copies the server's "my" payload into the cached user, persisting it with save(), and into
     * app-wide fields. The badge and VIP section are redrawn even when data is null, so they then
     * reflect the older cached values.
     */
    private fun applyMyInfo(it: BaseResponse<MyBean>) {
        val body = it.data
        if (body != null) {
            val app = DictationApplication
            val appBean = app.curUser
            // Shows the size of the default coupon list, or 0 when the coupon block or list is
            // missing.
            binding.sivCoupon.setContent(getString(R.string.coupon_count, body.coupon?.default?.size ?: 0))
            appBean?.vipTs = body.vip_expire_at
            appBean?.enVipTs = body.en_vip_ts
            appBean?.vip_sub = body.vip_sub
            appBean?.en_vip_sub = body.en_vip_sub
            appBean?.couponList = body.coupon?.default?.toMutableList()
            appBean?.save()
            binding.ivChangeRole.text = body.role_name
            roleId = body.role_id
            roleName = body.role_name
            app.dictRemainTimes = body.dict_remain_times
            app.unReadMsgCount = body.unread_count
            // Once the server version exceeds the fixed value here, the update event is posted.
            // updatePrompted stops repeats on later visibility changes.
            if (body.version > 170 && !updatePrompted) {
                EventBusHelper.post(UpdateVersionEvent())
                updatePrompted = true
            }
            // Stores the server's open-page-ad flag in MMKV under "show_open_page_ad" for readers
            // outside this screen.
            MMKV.defaultMMKV().putInt("show_open_page_ad", body.show_open)
            app.showCn = body.show_cn
            app.showEn = body.show_en
            app.showThird = body.show_third
            app.freeWordCount = body.free_word_count
        }
        updateMessageBadge()
        updateVipInfo()
    }

    /**
     * The flag goes straight to setGone. processMessageEvent passes true on a page-data error, and
     * initData passes false.
     */
    private fun updateNetError(visible: Boolean) {
        binding.vNetError.setGone(visible)
    }

    private fun printMyInfoError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * A true answer from the dialog sets toOpenPush and opens the system notification settings for
     * this app. A false answer writes "push_dialog_need_show" = false to MMKV.
     */
    fun showPushDialog(notifySetting: NotifySetting) {
        OpenPushNotificationDialog(notifySetting, pushOn) { back ->
            logD("visionText OpenPushNotificationDialog back $back")
            if (back) {
                toOpenPush = true
                // 跳转到系统通知设置界面
                val intent = Intent()
                try {
                    // Both branches use the same settings action. Android 8.0 and later read the
                    // package from the android.provider.extra.APP_PACKAGE extra, while older
                    // versions use the app_package and app_uid extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        //android 8.0引导
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("android.provider.extra.APP_PACKAGE", App.instance.packageName)
                        intent.putExtra("app_uid", activity?.applicationInfo?.uid)
                    } else {
                        //低版本
                        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                        intent.putExtra("app_package", App.instance.packageName)
                        intent.putExtra("app_uid", activity?.applicationInfo?.uid)
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                    //机型异常通用跳转方式
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.data = Uri.fromParts("package", App.instance.packageName, null)
                    startActivity(intent)
                }
            } else {
                val mmkv = MMKV.defaultMMKV()
                mmkv.putBoolean("push_dialog_need_show", false)
            }
        }.show(childFragmentManager, "OpenPushNotificationDialog")
    }

    /**
     * Registers the device for push only when JPush already has a registration ID. It sends the
     * stored token, the platform (-1 when none is stored), the brand, the model, the notification
     * switch, the float flag and the time zone.
     */
    fun registerDevice() {
        val registrationID = JPushInterface.getRegistrationID(requireContext())
        val brand = DeviceInfo.getBrand()
        val spToken = MMKV.defaultMMKV().getString("jpush_token", "")
        val platform = MMKV.defaultMMKV().getInt("jpush_platform", -1)
        val timeZoneId = TimeZone.getDefault().id
        // rawOffset is in milliseconds and excludes daylight saving. Integer division truncates to
        // whole hours. For example, 28,800,000 ms gives 8, while 19,800,000 ms (5.5 h) gives 5.
        val timezoneOffsetHours = TimeZone.getDefault().rawOffset / (1000 * 60 * 60)
        logD("visionText timeZoneId $timeZoneId $timezoneOffsetHours 极光设备ID：${registrationID} brand $brand isPushOn $pushOn platform $platform")
        if (registrationID.isNotEmpty()) {
            val params = RegisterDevice2Params(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                app_version = "6.3.4",
                device_model = SysUtils.getModel(),
                system_version = SysUtils.getSDKVersionName(),
                token = spToken ?: "",
                platform = platform,
                jpush_regid = registrationID,
                brand = brand.toString(),
                is_on = if (pushOn) 1 else 0,
                float_on = if (DictationApplication.floatEnable) 1 else 0,
                timezone = timeZoneId,
                timezone_offset = timezoneOffsetHours
            )
            // Both the success and the error result are ignored, and the subscription is passed to
            // removeOnDestroy with null instead of this fragment.
            apiService().registerDevice2(params)
                .subscribe({
                }, {
                }).removeOnDestroy(null)
        }
    }

    /**
     * Binds the calendar views from the included layout, sets up the grid, adapter and click
     * handling, and wires the month arrows and the share icon. It does not load data itself.
     */
    @SuppressLint("SetTextI18n")
    fun initCalendarView() {
        tvSelectMonth = binding.includedLayout.tvSelectMonth
        rvMonDays = binding.includedLayout.rvMonDays
        ivPreMonth = binding.includedLayout.ivPreMonth
        ivNextMonth = binding.includedLayout.ivNextMonth
        tvCnToday = binding.includedLayout.tvCnToday
        tvEnToday = binding.includedLayout.tvEnToday
        tvCurDayStatTitle = binding.includedLayout.tvCurDayStatTitle
        tvCurMonthStatTitle = binding.includedLayout.tvCurMonthStatTitle
        tvCnMonth = binding.includedLayout.tvCnMonth
        tvEnMonth = binding.includedLayout.tvEnMonth
        tvYear = binding.includedLayout.tvYear
        tvCnYearCount = binding.includedLayout.tvCnYearCount
        tvEnYearCount = binding.includedLayout.tvEnYearCount
        tvYearCount = binding.includedLayout.tvYearCount
        // The starting tints match a start in today's month: previous enabled, next disabled.
        // updateCalendarTitles sets the real state later.
        ivPreMonth.setColorFilter(Color.parseColor("#666666"))
        ivNextMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        ivShare = binding.includedLayout.ivShare

        // 日历每行 7 天
        rvMonDays.layoutManager = GridLayoutManager(context, 7)
        rvMonDays.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Cells are 24dp apart (12 + 12), but the first and last columns get no outer gap.
                // For example, position 7 (day 8) has left 0 and position 13 (day 14) has right 0.
                val position = parent.getChildAdapterPosition(view)
                outRect.top = 1.dp
                outRect.bottom = 1.dp
                outRect.left = 12.dp
                outRect.right = 12.dp
                if (position % 7 == 0) {
                    outRect.left = 0
                }
                if (position % 7 == 6) {
                    outRect.right = 0
                }
            }
        })

        // Registers CalendarHolder under the hash of the HolderData subtype name that ReflectUtils
        // resolves for it. If that lookup returns null, no holder is registered.
        calendarAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(CalendarHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CalendarHolder::class.java)
            }
        }
        rvMonDays.adapter = calendarAdapter

        // A tap on the already-selected cell is ignored. Otherwise the old cell at selected day -
        // 1 is cleared, the new one is marked, and selectedDate and the side panel move to it. For
        // example, with day 5 selected, tapping position 11 clears index 4 and selects day 12.
        calendarAdapter.setOnItemClickListener { _, _, position ->
            val clicked = calendarAdapter.getItem(position) as? SnsStatDayItem ?: return@setOnItemClickListener
            // 取消上一次选中的日期，选中当前点击的日期
            if (!clicked.select) {
                val currentDate = selectedDate.get(Calendar.DAY_OF_MONTH)
                calendarAdapter.data.safeGet(currentDate - 1)?.apply { (this as? SnsStatDayItem)?.select = false }
                calendarAdapter.notifyItemChanged(currentDate - 1)
                clicked.select = true
                calendarAdapter.notifyItemChanged(position)
                selectedDate.set(Calendar.DAY_OF_MONTH, clicked.d)
                updateDayStats(clicked)
            }
        }

        // 初始显示
        tvSelectMonth.text = "${selectedDate.get(Calendar.MONTH) + 1}月"
        tvYear.text = "${selectedDate.get(Calendar.YEAR)}年"

        // From January, the year decrements and selectedDate moves to December 1. Because stats
        // are per year, loadChildStats refetches, and the grid keeps showing the old month until
        // the response redraws it. Any other month just redraws from the cached childStat.
        ivPreMonth.setOnClickListener {
            var y = selectedDate.get(Calendar.YEAR)
            val m = selectedDate.get(Calendar.MONTH) - 1
            if (m < 0) {
                y -= 1
                selectedDate.set(Calendar.YEAR, y)
                selectedDate.set(Calendar.MONTH, 11)
                // All three fields are set before the next get, so day 1 replaces a day such as 31
                // before Calendar normalizes the date.
                selectedDate.set(Calendar.DAY_OF_MONTH, 1)
                loadChildStats()
                tvYear.text = "${y}年"
            } else {
                selectedDate.set(Calendar.YEAR, y)
                selectedDate.set(Calendar.MONTH, m)
                selectedDate.set(Calendar.DAY_OF_MONTH, 1)
                updateCalendarTitles()
            }
        }
        // Mirrors the previous-month arrow. From December it moves to January 1 of the next year
        // and refetches. Otherwise it redraws from the cached stats.
        ivNextMonth.setOnClickListener {
            var y = selectedDate.get(Calendar.YEAR)
            val m = selectedDate.get(Calendar.MONTH) + 1
            if (m > 11) {
                y += 1
                selectedDate.set(Calendar.YEAR, y)
                selectedDate.set(Calendar.MONTH, 0)
                selectedDate.set(Calendar.DAY_OF_MONTH, 1)
                loadChildStats()
                tvYear.text = "${y}年"
            } else {
                selectedDate.set(Calendar.YEAR, y)
                selectedDate.set(Calendar.MONTH, m)
                selectedDate.set(Calendar.DAY_OF_MONTH, 1)
                updateCalendarTitles()
            }
        }

        // setGone(true) is the same call updateNetError makes for "visible".
        ivShare.setGone(true)
        ivShare.delayClick {
            go2Next(CalendarShareActivity::class.java, ActivityFlag.CAN_BACK.apply {
                // The month is passed 0-based, as Calendar stores it.
                bundle = bundleOf("year" to selectedDate[Calendar.YEAR], "month" to selectedDate[Calendar.MONTH], "day" to selectedDate[Calendar.DAY_OF_MONTH])
            })
        }
    }

    override fun onResume() {
        logD("visionText onResume toOpenPush $toOpenPush")
        super.onResume()
        // Consumes toOpenPush once after returning from the settings screen. It re-reads the
        // notification switch, then re-registers the device so the server gets the new is_on.
        if (toOpenPush) {
            toOpenPush = false
            updateNotificationStatus()
            registerDevice()
        }
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        // Each time the tab becomes visible, it refreshes the notification switch, reloads VIP and
        // profile data (which refetches calendar stats), and restyles the status bar.
        if (isVisibleToUser) {
            updateNotificationStatus()
            loadVipInfo()
            refreshUserInfo()
            immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.en_color2))?.fitsSystemWindows(true)?.init()
        }
    }

    fun loadVipInfo() {
        val dictationApplication = DictationApplication
        val uid = dictationApplication.uid
        val childId = dictationApplication.childId
        // Requests the "my" payload for the current user and child. A success goes to applyMyInfo
        // and an error is only logged.
        apiService().my(ChildIdParams(uid, childId))
            .withActionLoading(mActivity as? IActionLoading)
            .subscribe({
                applyMyInfo(it)
            }, {
                printMyInfoError(it)
            }).removeOnDestroy(this)
    }

    override fun useEventBus(): Boolean = true

    /**
     * Handled on the main thread because every branch touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // needGetVipInfo chooses between refetching from the server and redrawing from the VIP
        // timestamps already cached on curUser.
        if (event is VipEvent) {
            if (event.needGetVipInfo) {
                loadVipInfo()
            } else {
                updateVipInfo()
            }
        } else if (event is GetPageDataEvent) {
            // On error, the overlay is shown and the event message goes into the activity's
            // tvMessage view. On success, the overlay is hidden and the profile and stats reload.
            if (event.isError) {
                updateNetError(true)
                mActivity?.findViewById<TextView>(R.id.tvMessage)?.text = event.message
            } else {
                initData()
                refreshUserInfo()
            }
        }
    }

    /**
     * Each call posts one delayed check. adjustTitleSize posts again while either label still
     * wraps.
     */
    fun scheduleTitleAdjust() {
        App.post(100L) { adjustTitleSize() }
    }

    @SuppressLint("SetTextI18n")
    private fun refreshUserInfo() {
        DictationApplication.curUser?.username?.let {
            binding.tvID.text = "ID:$it"
        }
        val curChild = DictationApplication.curChild
        if (curChild != null) {
            UrlUtils2.loadAvatar(curChild.img_url, curChild.child_bg_id, curChild.name, binding.ivAvatar, binding.tvFirstName)
            binding.tvUserName.text = curChild.name
            binding.tvCnWordCount.text = curChild.words_count.toString()
            binding.tvEnWordCount.text = curChild.en_words_count.toString()
            binding.tvCnHandCount.text = curChild.cn_hand_count.toString()
            // is_sub 1 marks a family account. Any other value clears the label.
            if (DictationApplication.curChild?.is_sub == 1) {
                binding.tvFamilyAccount.text = "亲情账号"
            } else {
                binding.tvFamilyAccount.text = ""
            }
        }
        loadChildStats()
    }

    /**
     * Builds one entry per child in pageData.child_list and marks the current childId as selected.
     * The !! on name and role_name means a child with either field null throws. Nothing happens
     * without a logged-in user.
     */
    fun showChildSwitchDialog() {
        if (DictationApplication.curUser != null) {
            val list = ArrayList<SelectChildOrClassModel>()
            DictationApplication.pageData?.child_list?.forEach { child ->
                val selected = child.child_id == DictationApplication.childId
                val idAndName = IdAndNameBean(child.name!!, child.child_id.toLong(), selected, null)
                list.add(
                    SelectChildOrClassModel(
                        idAndName, child.role_name!!, child.words_count, child.en_words_count, child.is_sub != 1,
                        child.img_url, child.class_id, child.school_name, child.child_bg_id, false
                    )
                )
            }
            SelectChildOrClassDialog(getString(R.string._switch), false, false, list) { model -> switchChild(model) }
                .show(childFragmentManager, "SelectChildOrClassDialog")
        }
    }

    /**
     * Finds the picked child in childList by ID and makes it current on the saved user and in
     * DictationApplication. It then asks the activity to refetch page data and reloads the
     * profile. If no child matches, the !! on child_id throws.
     */
    private fun switchChild(selectBean: SelectChildOrClassModel) {
        DictationApplication.curChild
        val user = DictationApplication.curUser
        if (user != null) {
            user.curChild = DictationApplication.childList?.firstOrNull { it.child_id == selectBean.idAndNameBean.id.toInt() }
            user.save()
            DictationApplication.curChild = user.curChild
            DictationApplication.childId = user.curChild?.child_id!!
            (mActivity as? TabPagesActivity)?.getPageData()
        }
        refreshUserInfo()
    }

    /**
     * vipTs and enVipTs are Unix seconds, and 0 (or null) means never opened. A future time shows
     * the vip_expire text, while a past one shows vip_expire2 and turns red. Each subject is
     * handled on its own.
     */
    fun updateVipInfo() {
        val dictationApplication = DictationApplication
        val dictationApplicationBean = dictationApplication.curUser ?: return
        val cnEndTime = dictationApplicationBean.vipTs ?: 0L
        val enEndTime = dictationApplicationBean.enVipTs ?: 0L

        // The free-use counter text is always updated, but only the no-VIP branch shows it.
        binding.tvTimes.text = "剩余免费次数：${dictationApplication.dictRemainTimes}"

        // With neither subject ever opened, the button reads "activate", the free-times line is
        // shown, the English row is hidden and the generic VIP title appears.
        if (cnEndTime == 0L && enEndTime == 0L) {
            // 没开通
            binding.rtvOpenVip.setText(R.string.activate_now)
            binding.tvTimes.setGone(true)
            binding.llEnVipTime.setGone(false)
            binding.tvVipTitle.text = getString(R.string.my_page_vip)
        } else {
            binding.rtvOpenVip.setText(R.string.renew_vip)
            val noUserful = getString(R.string.not_enable)

            // 当前时间（秒）
            val currentTime = System.currentTimeMillis() / 1000

            binding.tvVipLastTime.text = if (cnEndTime != 0L) {
                if (cnEndTime > currentTime) {
                    getString(R.string.vip_expire, TimeUtils.formatChineseDate(TimeUtils.getTime(cnEndTime * 1000)))
                } else {
                    getString(R.string.vip_expire2, TimeUtils.formatChineseDate(TimeUtils.getTime(cnEndTime * 1000)))
                }
            } else {
                noUserful
            }
            binding.tvEnVipLastTime.text = if (enEndTime != 0L) {
                if (enEndTime > currentTime) {
                    getString(R.string.vip_expire, TimeUtils.formatChineseDate(TimeUtils.getTime(enEndTime * 1000)))
                } else {
                    getString(R.string.vip_expire2, TimeUtils.formatChineseDate(TimeUtils.getTime(enEndTime * 1000)))
                }
            } else {
                noUserful
            }

            // With any VIP history, this swaps to the two-row layout: the free-times line is
            // hidden and the English row is shown.
            binding.tvTimes.setGone(false)
            binding.llEnVipTime.setGone(true)
            // 有语文开通+自动续费 才显示自动续费
            val shouldShowAutoRenewCn = cnEndTime != 0L && dictationApplicationBean.vip_sub == 1
            binding.tvVipTitle.text = getString(if (shouldShowAutoRenewCn) R.string.my_page_vip_cn_sub else R.string.my_page_vip_cn)
            val shouldShowAutoRenewEn = enEndTime != 0L && dictationApplicationBean.en_vip_sub == 1
            binding.tvEnVipTitle.text = getString(if (shouldShowAutoRenewEn) R.string.my_page_vip_en_sub else R.string.my_page_vip_en)

            // VIP过期变红色
            if (cnEndTime != 0L && cnEndTime < currentTime) {
                binding.tvVipLastTime.setTextColor(Color.parseColor("#FC7C6C"))
                binding.tvVipTitle.setTextColor(Color.parseColor("#FC7C6C"))
            } else {
                binding.tvVipLastTime.setTextColor(Color.parseColor("#F5D1A9"))
                binding.tvVipTitle.setTextColor(Color.parseColor("#F5D1A9"))
            }
            if (enEndTime != 0L && enEndTime < currentTime) {
                binding.tvEnVipLastTime.setTextColor(Color.parseColor("#FC7C6C"))
                binding.tvEnVipTitle.setTextColor(Color.parseColor("#FC7C6C"))
            } else {
                binding.tvEnVipLastTime.setTextColor(Color.parseColor("#F5D1A9"))
                binding.tvEnVipTitle.setTextColor(Color.parseColor("#F5D1A9"))
            }
        }
        // Always runs last, so a longer expiry string starts the shrink loop.
        scheduleTitleAdjust()
    }

    /**
     * The badge is capped at 99. For example, 150 shows "99", and 0 or less shows an empty string.
     */
    fun updateMessageBadge() {
        var unreadCount = DictationApplication.unReadMsgCount
        if (unreadCount > 99) {
            unreadCount = 99
        }
        binding.sivMsg.setContent(if (unreadCount > 0) unreadCount.toString() else "")
    }

    /**
     * Hides the loading view, stores the server's img_url on the saved user, and shows the local
     * clipped file. Caching is skipped because the clip is always written to the same file name,
     * so a cached copy would show the old picture.
     */
    private fun onAvatarUploadSuccess(url: String, it: BaseResponse<AvatarParams>) {
        (activity as TabPagesActivity).hideActionLoading() // 头像更新
        val body = it.data ?: return
        val dictationApplicationBean = DictationApplication.curUser
        dictationApplicationBean?.img_url = body.img_url
        dictationApplicationBean?.save()
        // Without a context the image is not reloaded, but the saved img_url is already updated.
        mContext?.let { context ->
            Glide.with(context).load(url).dontAnimate().dontTransform().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.mipmap.ic_logo1).error(R.mipmap.ic_logo1).into(binding.ivAvatar)
            // Hides the name-initial text now that a real avatar image is shown.
            binding.tvFirstName.setGone(false)
        }
    }

    private fun onAvatarUploadError(it: Throwable) {
        (activity as TabPagesActivity).hideActionLoading()
        toast("图片上传失败")
    }

    /**
     * The avatar flow has two results. Code 233 carries picked photo paths, and the first one goes
     * to PhotoClipActivity. REQUEST_CODE_CLIP returns the clipped path, which is uploaded and then
     * registered as the avatar.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 233 && data != null) {
                val modelFilePath = mContext?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // The clip output is always the same file in the app's external pictures
                // directory, so each new avatar overwrites the last one.
                val toPath = File(modelFilePath, "avatar.jp").absolutePath
                // The picker returns an ArrayList<String> under "result_photos". An empty or
                // missing list ends the flow with no clip step.
                val resultPhotos = data.getSerializableExtra("result_photos") as ArrayList<String>?
                if (resultPhotos.isNullOrEmpty()) return
                val result = resultPhotos[0]

                go2Next(
                    PhotoClipActivity::class.java,
                    ActivityFlag.FOR_RESULT.setRequestCode(PhotoClipActivity.REQUEST_CODE_CLIP)
                        .apply {
                            bundle = bundleOf(
                                "original_image_path" to result,
                                "image_path" to toPath,
                                "scale" to 0.75f,
                                "horizontal_padding" to 38
                            )
                        }
                )
            } else if (requestCode == PhotoClipActivity.REQUEST_CODE_CLIP && data != null) {
                val result = data.getStringExtra("result_clip") ?: return
                (activity as TabPagesActivity).showActionLoading()
                val list = arrayListOf(result)
                // Uploads the single clipped image through CosService with the fixed size
                // arguments shown. Only onAllUploaded is overridden here.
                CosService.instance.uploadFilePathList(UploadType.IMG, list, true, 128, 128, object : FileUploadCallback {
                    override fun onAllUploaded(urls: List<String>) {
                        // An empty URL list, or a null upload path, hides the loading view and
                        // shows the upload-failed toast.
                        val s = if (urls.isEmpty()) null else UrlUtils2.getUploadPath(urls[0], UploadType.IMG)
                        if (s == null) {
                            (activity as TabPagesActivity).hideActionLoading() // 上传图片回调
                            toast("图片上传失败")
                            return
                        }
                        // The server gets the upload path, while the success handler displays the
                        // local clipped file.
                        apiService().setAvatar(AvatarParams(s))
                            .subscribe({
                                onAvatarUploadSuccess(result, it)
                            }, {
                                onAvatarUploadError(it)
                            }).removeOnDestroy(this@MyFragment)
                    }
                })
            }
        }
    }
}
