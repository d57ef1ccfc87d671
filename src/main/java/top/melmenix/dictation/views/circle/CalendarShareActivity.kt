/*
 * Builds a shareable monthly dictation card for the current child. It fetches a whole year of
 * stats, fills a seven-column day grid, and lets the user save the rendered card to the album or
 * send it to WeChat. initView seeds selectCalendar from the year/month/day arguments and wires the
 * adapter. initData calls loadChildStat, which stores statBean and then runs updateYearStats and
 * refreshCalendar; refreshCalendar rebuilds the day items and calls updateDayStats for the
 * highlighted day. selectCalendar and statBean are the shared state read by every refresh, so
 * loadChildStat must not run before initView assigns selectCalendar.
 */
package top.melmenix.dictation.views.circle

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import imageloader.UrlUtils2
import java.io.ByteArrayOutputStream
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityUtils
import app.network.getApi
import com.hjq.permissions.XXPermissions
import qrcode.QrCodeUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCircleShareBinding
import top.melmenix.dictation.models.SnsChildStatBean
import top.melmenix.dictation.models.SnsChildStatParams
import top.melmenix.dictation.models.SnsStatDayItem
import top.melmenix.dictation.models.SnsStatMonthItem
import top.melmenix.dictation.views.adapter.CalendarHolder
import top.melmenix.dictation.widgets.CommonDialog

class CalendarShareActivity : SimpleActivity() {
    /**
     * Assigned in createContentView; the binding getter throws if it is read before that or after
     * this field is cleared.
     */
    private var _binding: ActCircleShareBinding? = null
    val binding: ActCircleShareBinding
        get() = _binding!!

    // 统计数据（来自接口）
    private var statBean: SnsChildStatBean? = null
    /**
     * Captured once when the activity is created, so the "today" title and the next-month limit
     * compare against this moment and not the current time.
     */
    private val today = TimeUtils.getCalendar()
    /**
     * Holds the shown year and month plus the highlighted day; DAY_OF_MONTH also equals the
     * selected grid position plus one, because the grid lists days 1..N in order with no leading
     * blanks.
     */
    lateinit var selectCalendar: Calendar
    /**
     * Assigned at the end of the adapter setup in initView; refreshCalendar pushes each rebuilt
     * month into it.
     */
    lateinit var calendarAdapter: BaseAdapter


    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)
            ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.en_color2))
            ?.fitsSystemWindows(true)
            ?.init()
    }

    override fun initView() {
        // The month argument goes straight into Calendar.MONTH, so it must be zero-based (2 means
        // March).
        selectCalendar = TimeUtils.getCalendar()
        selectCalendar.set(Calendar.YEAR, year)
        selectCalendar.set(Calendar.MONTH, month)
        selectCalendar.set(Calendar.DAY_OF_MONTH, day)

        binding.includedLayout.rclCalParent.layoutParams.let { it as? FrameLayout.LayoutParams }?.let {
            it.leftMargin = 8.dp
            it.rightMargin = 8.dp
        }
        // Seven columns, but the first cell is always day 1, since refreshCalendar adds only day
        // items and no weekday padding.
        binding.includedLayout.rvMonDays.layoutManager = GridLayoutManager(this, 7)
        binding.includedLayout.rvMonDays.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Leaves a 1dp gap on the right and bottom of every cell to draw grid lines.
                outRect.right = 1.dp
                outRect.bottom = 1.dp
            }
        })

        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // Registers CalendarHolder under the hash of the resolved type's name; when reflection
        // returns null, no holder is registered for day items.
        val typeClass = ReflectUtils.getTypeClass(
            CalendarHolder::class.java,
            HolderData::class.java
        )
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(
                typeClass.name.hashCode(),
                CalendarHolder::class.java,
            )
        }
        binding.includedLayout.rvMonDays.adapter = adapter
        // Only a click on an unselected day item does anything. Example: with day 5 selected,
        // tapping day 12 clears index 4, marks index 11 and sets selectCalendar to day 12.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item is SnsStatDayItem && !item.select) {
                // 取消原来的选择状态
                val oldDay = selectCalendar[Calendar.DAY_OF_MONTH]
                // safeGet avoids an out-of-range read when the old day is past the current list.
                adapter.data.safeGet(oldDay - 1).let { it as? SnsStatDayItem }?.apply { select = false }
                adapter.notifyItemChanged(oldDay - 1)

                // 设置新的选择状态
                item.select = true
                adapter.notifyItemChanged(position)

                // Must be updated before updateDayStats, which builds its title from
                // selectCalendar rather than from the item.
                selectCalendar[Calendar.DAY_OF_MONTH] = item.d

                updateDayStats(item)
            }
        }
        calendarAdapter = adapter

        // ✅ 月份随日历动态更新
        binding.includedLayout.tvSelectMonth.text = "${selectCalendar[Calendar.MONTH] + 1}月"
        binding.includedLayout.tvYear.text = "${selectCalendar[Calendar.YEAR]}年"

        // ✅ 用户信息
        DictationApplication.curUser?.let { user ->
            binding.tvUserId.text = "快乐听写ID:${user.username}"
            UrlUtils2.loadAvatar(
                user.curChild?.img_url,
                user.curChild?.child_bg_id ?: 0,
                user.curChild?.name ?: "",
                binding.ivAvatar,
                binding.tvAvatarName
            )
            binding.tvUsername.text = user.curChild?.name
            // Runs only when a user is logged in, like the rest of this block.
            createQrCode()

            // Shrinks the stat labels for the share layout; this only happens when curUser is
            // non-null.
            binding.includedLayout.tvYear.setTextSize(13f)
            binding.includedLayout.tvCnYearCount.setTextSize(11f)
            binding.includedLayout.tvEnYearCount.setTextSize(11f)
            binding.includedLayout.tvYearCount.setTextSize(11f)

            binding.includedLayout.tvCurDayStatTitle.setTextSize(13f)
            binding.includedLayout.tvCnToday.setTextSize(11f)
            binding.includedLayout.tvEnToday.setTextSize(11f)

            binding.includedLayout.tvCurMonthStatTitle.setTextSize(13f)
            binding.includedLayout.tvCnMonth.setTextSize(11f)
            binding.includedLayout.tvEnMonth.setTextSize(11f)

            // 检测未安装微信：
            val api: IWXAPI = WXAPIFactory.createWXAPI(
                this@CalendarShareActivity,
                "YOUR_WECHAT_APP_ID"
            )
            // Hides both WeChat share buttons when the client is not installed, leaving only the
            // album save.
            if (!api.isWXAppInstalled) {
                binding.tvShareCircle.setGone(false)
                binding.tvShareFriend.setGone(false)
            }
        }
    }

    override fun initListener() {
        // delayClick wraps the click handler so repeated taps are debounced.
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }

        // 上一月
        binding.includedLayout.ivPreMonth.setOnClickListener {
            // Stats are fetched per year. Crossing a year boundary therefore refetches through
            // loadChildStat, whose success path calls refreshCalendar, while a move within the
            // year only redraws. Example: January 2024 gives m = -1, so the year becomes 2023, the
            // month 11 (December), and 2023 is fetched.
            var y = selectCalendar[Calendar.YEAR]
            var m = selectCalendar[Calendar.MONTH] - 1
            if (m < 0) {
                y--
                m = 11
                selectCalendar[Calendar.YEAR] = y
                selectCalendar[Calendar.MONTH] = m
                // Resetting to day 1 keeps the highlight valid in every month, including shorter
                // ones.
                selectCalendar[Calendar.DAY_OF_MONTH] = 1
                loadChildStat()
                // Set here because loadChildStat never updates tvYear. If the fetch fails or
                // returns no data, the grid keeps the previous month.
                binding.includedLayout.tvYear.text = "${y}年"
            } else {
                selectCalendar[Calendar.YEAR] = y
                selectCalendar[Calendar.MONTH] = m
                selectCalendar[Calendar.DAY_OF_MONTH] = 1
                refreshCalendar()
            }
        }

        // 下一月
        binding.includedLayout.ivNextMonth.setOnClickListener {
            // Mirror of the previous-month logic; refreshCalendar disables this arrow while the
            // current real month is shown.
            var y = selectCalendar[Calendar.YEAR]
            var m = selectCalendar[Calendar.MONTH] + 1
            if (m > 11) {
                y++
                m = 0
                selectCalendar[Calendar.YEAR] = y
                selectCalendar[Calendar.MONTH] = m
                selectCalendar[Calendar.DAY_OF_MONTH] = 1
                loadChildStat()
                binding.includedLayout.tvYear.text = "${y}年"
            } else {
                selectCalendar[Calendar.YEAR] = y
                selectCalendar[Calendar.MONTH] = m
                selectCalendar[Calendar.DAY_OF_MONTH] = 1
                refreshCalendar()
            }
        }

        // 保存图片操作
        binding.tvDownload.delayClick {
            // Action codes: 0 saves to the album, 1 sends to a chat, 2 posts to the timeline.
            operation(0)
        }

        // 分享至朋友提示弹窗逻辑处理分发操作
        binding.tvShareFriend.delayClick {
            // The share only starts after the user confirms the jump to WeChat in the dialog.
            CommonDialog("跳转提醒", "将跳转到微信，发送给好友。", determineText = "跳转",
                callback = {
                    operation(1)
                }).show(supportFragmentManager, "CommonDialog")
        }
        // 分享至朋友圈提示弹窗并处理分发操作
        binding.tvShareCircle.delayClick {
            CommonDialog("跳转提醒", "将跳转到微信，分享朋友圈。", determineText = "跳转",
                callback = {
                    operation(2)
                }).show(supportFragmentManager, "CommonDialog")
        }
    }

    // 0：保存到相册，1：发送给微信好友，2：分享到朋友圈
    private fun operation(action: Int) {
        // Kept local so both the direct path and the permission callback can start the same
        // capture.
        fun createShareBitmap() {
            // 先打开 loading
            showActionLoading()

            // Launched in lifecycleScope, so the work is cancelled when the activity is destroyed.
            lifecycleScope.launch(Dispatchers.IO) {
                // 视图在主线程绘制，之后在后台处理保存分享图所需要的Bitmap，避免阻塞主线程
                val bitmap = withContext(Dispatchers.Main) {
                    // Views must be drawn on the main thread, so only the snapshot runs there.
                    // createBitmap throws if rclContent has not been laid out and its width or
                    // height is 0.
                    val captured =
                        Bitmap.createBitmap(binding.rclContent.width, binding.rclContent.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(captured)
                    binding.rclContent.draw(canvas)
                    captured
                }
                // The compressed copy is used only for WeChat; the album save below writes the
                // full-size snapshot.
                val bitmap2 = BitmapCompressorUtils.compressImage(
                    this@CalendarShareActivity,
                    bitmap,
                    32,
                    104.dp,
                    104.dp
                )
                // Overwritten on every action, so shareToWeChat always sends the most recent
                // capture.
                shareBitmap = bitmap2
                when (action) {
                    0 -> {
                        // A null uri is the only failure signal; either branch hides the loading
                        // that createShareBitmap opened.
                        val uri = bitmap.saveToAlbum(App.instance, "calendar.jpg", null, 100)
                        if (uri != null) {
                            withContext(Dispatchers.Main) {
                                // 关闭loading
                                hideActionLoading()
                                toast("保存成功，请到相册中查看")
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                hideActionLoading()
                                toast("保存失败")
                            }
                        }
                    }

                    1 -> {
                        // shareToWeChat runs on the main thread and hides the loading on every
                        // exit path.
                        withContext(Dispatchers.Main) { shareToWeChat(1) }
                    }

                    2 -> {
                        withContext(Dispatchers.Main) { shareToWeChat(2) }
                    }
                }

            }
        }

        // From Android Q the album save needs no storage permission. Below Q, even the share
        // actions wait for WRITE_EXTERNAL_STORAGE, and a denial only shows a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createShareBitmap()
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { permissions, all ->
                    if (all) {
                        createShareBitmap()
                    } else {
                        toast("请在设置中授予SD卡写入权限")
                    }
                }
        }
    }

    private var shareBitmap: Bitmap? = null

    override fun initData() {
        // 查询统计信息
        loadChildStat()
    }

    /**
     * Builds the share link with the uid and child_id and renders it as a QR code. It returns
     * without a QR when there is no child or no shareUrl.
     */
    private fun createQrCode() {
        // 生成二维码
        DictationApplication.curUser?.let { userBean ->
            val uid = userBean.uid
            val cid = DictationApplication.curUser?.curChild?.child_id ?: return
            val originUrl = DictationApplication.shareUrl
            originUrl?.let { url ->
                val concatString = if (url.contains("?")) "&" else "?"
                val shareUrl: String = "${url}${concatString}stat_uid=${uid}&stat_cid=${cid}&stat=1"
                lifecycleScope.launch(Dispatchers.IO) {
                    // QR encoding runs on IO; only setImageBitmap goes back to the main thread.
                    val bitmap = QrCodeUtils.createQrCode(shareUrl, 104.dp)
                    withContext(Dispatchers.Main) {
                        binding.ivQrCode.setImageBitmap(bitmap)
                    }
                }
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        // Inflated without attaching, so the caller decides where the root view is placed.
        _binding = ActCircleShareBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_circle_share

    // 拉取所选年份的统计数据
    fun loadChildStat() {
        // Not logged in means no request at all. A missing child falls back to id 0, and the
        // uid/child pair is sent twice in the params.
        val user = DictationApplication.curUser ?: return
        val api = getApi()
        val userId = user.uid
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val statYear = selectCalendar[Calendar.YEAR]

        // The request covers only selectCalendar's year, so the month arrows rely on it for every
        // month in that year.
        api.snsChildStat(
                SnsChildStatParams(userId, childId, userId, childId, statYear)
            ).withActionLoading().subscribe({ resp ->
            val data = resp.data
            if (data != null) {
                // Replaced before updateYearStats and refreshCalendar run, because both read it;
                // errors are only printed and keep the old data.
                statBean = data

                // 更新统计信息
                binding.tvCnCount.text = "${data.cn_count}"
                binding.tvHandCount.text = "${data.cn_hand_count}"
                binding.tvEnCount.text = "${data.en_count}"

                updateYearStats()
                refreshCalendar()
            }
        }, { it.printStackTrace() }).removeOnDestroy(this)
    }

    // 刷新日历
    fun refreshCalendar() {
        // 跳转高亮（本月不允许跳到下月）
        val thisYear = today[Calendar.YEAR]
        val thisMonth = today[Calendar.MONTH]
        // Disables next-month while the real current month is shown, so future months cannot be
        // opened.
        if (thisYear != selectCalendar[Calendar.YEAR] || thisMonth != selectCalendar[Calendar.MONTH]) {
            binding.includedLayout.ivNextMonth.isEnabled = true
            binding.includedLayout.ivNextMonth.setColorFilter(Color.parseColor("#666666"))
        } else {
            binding.includedLayout.ivNextMonth.isEnabled = false
            binding.includedLayout.ivNextMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        }

        val dataYear = selectCalendar[Calendar.YEAR]
        val dataMonth = selectCalendar[Calendar.MONTH] + 1
        // first_day is split on "-", e.g. "2023-09-14" gives 2023 and 9. Parts that are missing or
        // not numbers fall back to the shown year or month, which disables the previous-month
        // arrow.
        val movedYears = statBean?.first_day?.split("-")
        val movedYear: Int = movedYears?.safeGet(0)?.toIntOrNull() ?: dataYear
        val movedMonth: Int = movedYears?.safeGet(1)?.toIntOrNull() ?: dataMonth
        // Only exact equality disables the arrow; months before first_day stay enabled if reached
        // some other way.
        if (movedYear == dataYear && movedMonth == dataMonth) {
            binding.includedLayout.ivPreMonth.isEnabled = false
            binding.includedLayout.ivPreMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            // 首条数据所在月份之后才允许往前切换
            binding.includedLayout.ivPreMonth.isEnabled = true
            binding.includedLayout.ivPreMonth.setColorFilter(Color.parseColor("#666666"))
        }

        // Uses the entry whose m equals the 1-based month; a month with no entry gets an item with
        // a null day list, giving zeros.
        val thisMonthStat = statBean?.month_list?.firstOrNull { it.m == dataMonth }
            ?: SnsStatMonthItem(dataMonth, null)

        // 本月统计
        binding.includedLayout.tvCurMonthStatTitle.text = "${StringUtils.toChineseNum(dataMonth)}月"
        binding.includedLayout.tvSelectMonth.text = "$dataMonth\n月"

        // Sums cn and en over every day entry of the month, so the month labels are totals of the
        // day values.
        var cnDays = 0
        var enDays = 0
        thisMonthStat.day_list?.forEach {
            cnDays += it.cn
            enDays += it.en
        }
        binding.includedLayout.tvCnMonth.text = "语文：$cnDays"
        binding.includedLayout.tvEnMonth.text = "英语：$enDays"

        // 构建画日历的数据
        val calendarData = mutableListOf<HolderData>()
        val targetDay: Int = selectCalendar[Calendar.DAY_OF_MONTH]
        // Each day from 1 to the month's length gets one item. Days without server data get a
        // zeroed placeholder, so the position-to-day mapping in the click handler holds.
        val daysInMonth = TimeUtils.getMonthLastDay(dataYear, dataMonth)
        for (d in 1..daysInMonth) {
            val dayItem =
                thisMonthStat.day_list?.firstOrNull { it.d == d } ?: SnsStatDayItem(0, 0, d, 0, 0, false)
            // Mutates the objects held inside statBean, so the select flag persists on them across
            // refreshes.
            dayItem.select = d == targetDay
            calendarData.add(dayItem)
        }
        // Null when the selected day is past the month's length, in which case the day stats keep
        // their previous text.
        val selectedItem = calendarData.firstOrNull { it is SnsStatDayItem && it.select } as? SnsStatDayItem

        // 刷新日历
        calendarAdapter.setNewData(calendarData)

        // 日历动作触发（日历跳月、切换天数）进行状态更新
        if (selectedItem != null) updateDayStats(selectedItem)
    }

    // 日历日期点击选中
    fun updateDayStats(day: SnsStatDayItem) {
        // Shows "今日听写" only on an exact match with today; otherwise the title is month-day, e.g.
        // "3-5听写".
        val selectMonth = selectCalendar[Calendar.MONTH] + 1
        val isOnToday = selectCalendar[Calendar.YEAR] == today.get(Calendar.YEAR) &&
                selectCalendar[Calendar.MONTH] == today.get(Calendar.MONTH) &&
                selectCalendar[Calendar.DAY_OF_MONTH] == today.get(Calendar.DAY_OF_MONTH)
        if (isOnToday) {
            binding.includedLayout.tvCurDayStatTitle.text = "今日听写"
        } else {
            binding.includedLayout.tvCurDayStatTitle.text = "$selectMonth-${selectCalendar.get(Calendar.DAY_OF_MONTH)}听写"
        }
        // Values come from the passed item, while the title comes from selectCalendar, so callers
        // must update both together.
        binding.includedLayout.tvCnToday.text = "语文：${day.cn}"
        binding.includedLayout.tvEnToday.text = "英语：${day.en}"
    }

    // 年度统计
    fun updateYearStats() {
        // With no yearly stats the labels keep their previous text.
        val yearInfo = statBean?.stat_year
        if (yearInfo != null) {
            binding.includedLayout.tvCnYearCount.text = "语文：${yearInfo.cn_days}天"
            binding.includedLayout.tvEnYearCount.text = "英语：${yearInfo.en_days}天"
            binding.includedLayout.tvYearCount.text = "总听写：${yearInfo.dict_days}天"
        }
    }

    /**
     * Requires a prior capture and an installed client; each early return still hides the loading
     * shown by operation.
     */
    private fun shareToWeChat(scene: Int) {
        if (shareBitmap == null) {
            hideActionLoading()
            return
        }

        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        if (!wxapi.isWXAppInstalled) {
            hideActionLoading()
            return
        }

        // The image object wraps the compressed shareBitmap, not the full-size snapshot.
        val img = WXImageObject(shareBitmap)

        val msg = WXMediaMessage()
        msg.title = "快乐听写"
        msg.description = "快来看我的学习月报"
        msg.mediaObject = img

        val baos = ByteArrayOutputStream()
        shareBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("img")
        req.message = msg
        // Any value other than 1 posts to the timeline.
        req.scene =
            if (scene == 1) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline // WXSceneSession:微信会话 WXSceneTimeline:朋友圈

        // sendReq is followed at once by hiding the loading, without waiting for any reply.
        wxapi.sendReq(req)

        hideActionLoading()
    }

    private fun buildTransaction(type: String?): String {
        // Builds a transaction tag as the type followed by the current milliseconds, e.g. "img"
        // plus the millis; a null type gives the millis alone.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    // 注解 Arg 字段
    @ArgName
    private var year = 0

    /**
     * Written directly into Calendar.MONTH by initView, so 0 is January.
     */
    @ArgName
    private var month = 0

    /**
     * Sets the highlighted day when the activity opens.
     */
    @ArgName
    private var day = 0
}
