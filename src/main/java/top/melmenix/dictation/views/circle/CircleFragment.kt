/*
 * Drives a screen that pairs a per-child dictation calendar header with a paged social feed that
 * can have list ads mixed in. initView builds the feed list and the calendar header, then
 * reloadAll loads user info, the year's child stats, the first feed page and, when enabled, a
 * first ad batch. Feed paging shares the flowDataId/flowDataTs cursor: when it is zero a result
 * replaces the list, otherwise it is appended, and loadNewFlows prepends flows fetched relative to
 * the first shown one. Calendar state lives in currentCalendar and the cached childStat: a month
 * change within a year re-renders from the cache, while crossing a year boundary fetches the stats
 * again. Ads are taken from adList in order by adIndex, and another batch of three is requested
 * once the index reaches the list size.
 */
package top.melmenix.dictation.views.circle

import io.reactivex.Observable
import top.melmenix.common.extension.isRefreshing
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import com.aries.ui.view.radius.RadiusTextView
import imageloader.UrlUtils2
import app.network.getApi
import com.scwang.smart.refresh.layout.api.RefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmCircleBinding
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CircleUnreadMsgCountEvent
import top.melmenix.dictation.models.EnterMsgWatchingFanPageEvent
import top.melmenix.dictation.models.SnsChildStatBean
import top.melmenix.dictation.models.SnsChildStatParams
import top.melmenix.dictation.models.SnsEmojiQueryParams
import top.melmenix.dictation.models.SnsFlowItem
import top.melmenix.dictation.models.SnsFlowListParams
import top.melmenix.dictation.models.SnsFlowsBean
import top.melmenix.dictation.models.SnsStatDayItem
import top.melmenix.dictation.models.SnsStatMonthItem
import top.melmenix.dictation.views.adapter.ADHolder
import top.melmenix.dictation.views.adapter.CalendarHolder
import top.melmenix.dictation.views.adapter.SnsFlowHolder
import java.util.Calendar

/**
 * 朋友圈 和 日历
 */
class CircleFragment : SimpleFragment() {
    /**
     * Inflated view binding; requireBinding dereferences it with !!, so any view access before
     * createContentView runs throws.
     */
    private var binding: FmCircleBinding? = null

    /**
     * Feed adapter, registered in initView for feed and ad holders; the calendar header is
     * attached to it as a header view in reloadAll.
     */
    var flowAdapter: BaseAdapter? = null

    /**
     * Fixed when the fragment is built; refreshCalendar and updateDayStats compare against it to
     * grey out the next-month arrow and to title the selected day as today.
     */
    val todayCalendar: Calendar = TimeUtils.getCalendar()
    /**
     * Selected year, month and day of the calendar; the month arrows move it and reset the day to
     * 1, and a tap on a day sets DAY_OF_MONTH.
     */
    val currentCalendar: Calendar = TimeUtils.getCalendar()

    /**
     * Stats for the current child for one year, fetched by loadChildStat; refreshCalendar reads
     * first_day and month_list from it, and onChildStatError sets it to null.
     */
    private var childStat: SnsChildStatBean? = null

    /**
     * Paging cursor holding the id and ts of the last feed row; when both are 0, the next
     * loadSnsFlows result replaces the list instead of being appended.
     */
    var flowDataId = 0
    var flowDataTs = 0

    /**
     * Adapter of the day grid inside the header; it is set in initHeaderView, so refreshCalendar
     * must not run before that.
     */
    private lateinit var calendarAdapter: BaseAdapter

    /**
     * Position in adList of the next ad to place; when it equals adList.size, every fetched ad has
     * been used and loadAds asks for more.
     */
    private var adIndex = 0
    var adList = arrayListOf<ADInListModel>()

    /**
     * Header with the calendar and stats, inflated once in initHeaderView and added to or removed
     * from flowAdapter by reloadAll, depending on whether a child is bound.
     */
    var headerView: View? = null

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = FmCircleBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_circle
    }

    override fun initData() {

    }

    /**
     * Both the count and the title of the watching row open the list with index 1, both parts of
     * the fans row open it with index 2, and the avatar opens the user's own homepage.
     */
    override fun initListener() {
        requireBinding().srl.setOnRefreshListener { onRefresh(it) }
        requireBinding().srl.setOnLoadMoreListener { onLoadMore(it) }

        requireBinding().tvWatching.delayClick { view ->
            openWatchingFans(view)
        }

        requireBinding().tvFollowTitle.delayClick { view ->
            openWatchingFans(view)
        }

        requireBinding().tvMyFans.delayClick { view ->
            openFansList(view)
        }

        requireBinding().tvFansTitle.delayClick { view ->
            openFansList(view)
        }

        requireBinding().ivChildAvatar.delayClick { view ->
            openUserHomepage(view)
        }

    }

    /**
     * Resets the paging cursor so the next loaded page replaces the list, and turns load-more off
     * while the refresh runs.
     */
    private fun onRefresh(refreshLayout: RefreshLayout) {
        flowDataId = 0
        flowDataTs = 0
        requireBinding().srl.setEnableLoadMore(false)
        initData()
    }

    /**
     * Refresh stays disabled while a page is appended; onFlowsLoaded or onFlowError turns it back
     * on.
     */
    private fun onLoadMore(refreshLayout: RefreshLayout) {
        requireBinding().srl.setEnableRefresh(false)
        loadSnsFlows()
    }

    /**
     * Order matters: the header is inflated before the adapter exists, and reloadAll runs last
     * because it attaches the header to flowAdapter and fills both adapters.
     */
    override fun initView() {

        requireBinding().rv.layoutManager = LinearLayoutManager(mContext)
        initHeaderView()
        flowAdapter = BaseAdapter(this).apply {
            // Each holder is keyed by the hash of the name of the HolderData type class it binds,
            // so rows of that class are drawn by that holder.
            ReflectUtils.getTypeClass(SnsFlowHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), SnsFlowHolder::class.java)
            }
            ReflectUtils.getTypeClass(ADHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), ADHolder::class.java)
            }
        }
        // Shown when the feed has no rows; its button leads to the watching list.
        val emptyView =
            layoutInflater.inflate(R.layout.view_circle_sns_flow_empty, requireBinding().rv, false)
        (emptyView.findViewById<RadiusTextView>(R.id.rtvToFollowPage)).setOnClickListener {
            openWatchingFanList(it)
        }
        flowAdapter?.setEmptyView(emptyView)
        requireBinding().rv.adapter = flowAdapter

        requireBinding().rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Gives every feed row a 10dp gap below it.
                outRect.bottom = getDp(10)
            }
        })
        // Load-more stays off until onFlowsLoaded receives a page of at least 15 rows.
        requireBinding().srl.setEnableLoadMore(false)
        reloadAll()
    }

    private fun openWatchingFans(view: View) {
        // Opens the watching/fans list with index 1 in the bundle.
        go2Next(
            MsgWatchingFanListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("index" to 1)
            })
    }

    private fun openFansList(view: View) {
        // Opens the same screen as openWatchingFans, with index 2.
        go2Next(
            MsgWatchingFanListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("index" to 2)
            })
    }

    private fun openUserHomepage(view: View) {
        // Passes the signed-in uid and child id as the "opp" user, so the homepage opened is the
        // user's own.
        go2Next(
            UserHomepageActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "oppUid" to DictationApplication.uid,
                    "oppChildId" to DictationApplication.childId,
                )
            }
        )
    }

    private fun openWatchingFanList(view: View) {
        go2Next(
            MsgWatchingFanListActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("index" to 1)
            }
        )
    }

    /**
     * Releases every ad view still held in adList.
     */
    override fun onDestroy() {
        super.onDestroy()
        adList.forEach {
            it.adView?.destroy()
        }
    }

    /**
     * Delivered on the main thread, so the views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is EnterMsgWatchingFanPageEvent -> {
                // On entering the watching/fans page, passes false to setGone on the new-fans
                // badge.
                requireBinding().rtvNewFans.setGone(false)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on each visibility change. When third-party ads are off (showThird 0) but ads are still
     * held, it destroys them, empties the pool and reloads the feed from the first page so the ad
     * rows drop out.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (adList.size > 0 && DictationApplication.showThird == 0) {
            adList.forEach {
                it.adView?.destroy()
            }
            adList.clear()
            flowDataId = 0
            flowDataTs = 0
            loadSnsFlows()
        }
    }

    /**
     * Places the next unused ad at index 0 of a fetched batch before the batch reaches the
     * adapter. It does nothing when ads are off, the batch is null or empty, or no ad is held, and
     * afterwards loadAds tops up the pool if needed.
     */
    private fun insertAd(dataList: ArrayList<HolderData>?) {
        if (DictationApplication.showThird != 0 && dataList != null && dataList.size != 0 && adList.size != 0) {
            // 插入广告
            val ad = adList.safeGet(adIndex)
            logE("visionText insertAD adCount ${adList.size} adIndex $adIndex size ${flowAdapter?.data?.size} ad $ad")
            if (ad != null) {
                // Example: a batch of 15 flows with adIndex 2 and 3 ads held puts the ad at index
                // 2 first, making the batch 16 rows; adIndex becomes 3, equal to the size, so
                // loadAds requests three more.
                dataList.add(0, ad)
                adIndex++
                logE("visionText insertAD dataList.size ${dataList.size} adIndex $adIndex")
            }
            loadAds()
        }
    }


    /**
     * Handles the first ad batch requested by reloadAll: it appends the batch and puts the ad at
     * adIndex straight into the shown list, under the first row when rows already exist and at the
     * top otherwise.
     */
    private fun onAdListLoaded(list: List<ADInListModel>) {
        adList.addAll(list)
        logE("visionText loadData adList.size ${adList.size} adIndex $adIndex size ${flowAdapter?.data?.size}")
        val adCount = flowAdapter?.data?.size ?: 0
        logE("visionText loadData adCount ${adCount} adIndex $adIndex size ${flowAdapter?.data?.size}")
        val ad = adList.safeGet(adIndex)
        if (ad != null) {
            // 已经加载广告
            if (adCount > 0) {
                // 有列表缓存
                flowAdapter?.addData(1, ad)
                adIndex++
                loadAds()
            } else {
                // 无列表缓存
                flowAdapter?.addData(0, ad)
                adIndex++
                loadAds()
            }
        }
    }

    /**
     * Requests a batch of 3 only when every held ad has been placed; the result is pooled by
     * onAdsPrefetched.
     */
    private fun loadAds() {
        // 广告已用完时，再请求一批
        if (adIndex == adList.size) {
            ADLoad.requestAd(requireContext(), DictationApplication.adXinxiliuId, 3) {
                onAdsPrefetched(it)
            }
        }
    }

    /**
     * Prefetched ads are only pooled, not shown; insertAd places them as later pages arrive.
     */
    private fun onAdsPrefetched(list: List<ADInListModel>) {
        adList.addAll(list)
    }

    /**
     * The header views are looked up here rather than through the binding because they belong to a
     * separately inflated layout that is attached to the feed adapter.
     */
    fun initHeaderView() {
        headerView = layoutInflater.inflate(
            R.layout.item_circle_main_page_header,
            requireBinding().rv,
            false
        )
        val view = headerView ?: return
        ivPreMonth = view.findViewById(R.id.ivPreMonth)
        ivNextMonth = view.findViewById(R.id.ivNextMonth)
        tvSelectMonth = view.findViewById(R.id.tvSelectMonth)
        rvMonDays = view.findViewById(R.id.rvMonDays)
        tvCnToday = view.findViewById(R.id.tvCnToday)
        tvEnToday = view.findViewById(R.id.tvEnToday)
        tvCurDayStatTitle = view.findViewById(R.id.tvCurDayStatTitle)
        tvCurMonthStatTitle = view.findViewById(R.id.tvCurMonthStatTitle)
        tvCnMonth = view.findViewById(R.id.tvCnMonth)
        tvEnMonth = view.findViewById(R.id.tvEnMonth)
        tvYear = view.findViewById(R.id.tvYear)
        tvCnYearCount = view.findViewById(R.id.tvCnYearCount)
        tvEnYearCount = view.findViewById(R.id.tvEnYearCount)
        tvYearCount = view.findViewById(R.id.tvYearCount)
        // Starting colours: the previous arrow is active and the next arrow greyed, matching a
        // calendar that opens on today's month; refreshCalendar recomputes both.
        ivPreMonth.setColorFilter(Color.parseColor("#666666"))
        ivNextMonth.setColorFilter(Color.parseColor("#E9E6E6"))

        ivShare = view.findViewById(R.id.ivShare)

        // Seven columns, one per weekday; refreshCalendar adds no leading blanks, so grid position
        // p always holds day p + 1.
        rvMonDays.layoutManager = GridLayoutManager(context, 7)
        rvMonDays.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.right = getDp(1)
                outRect.bottom = getDp(1)
            }
        })
        calendarAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(CalendarHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), CalendarHolder::class.java)
            }
        }
        rvMonDays.adapter = calendarAdapter
        // Ignores taps on the day that is already selected. It clears the old day at position
        // DAY_OF_MONTH - 1, selects the tapped one, moves currentCalendar to it and shows that
        // day's counts. Example: with day 5 selected, a tap at position 11 clears index 4 and
        // selects day 12.
        calendarAdapter.setOnItemClickListener { _, _, position ->
            val data = calendarAdapter.getItem(position) as? SnsStatDayItem
            if (data == null || data.select) {
                return@setOnItemClickListener
            }
            val current = currentCalendar.get(Calendar.DAY_OF_MONTH)
            val curHolderData = calendarAdapter.data.safeGet(current - 1) as? SnsStatDayItem
            curHolderData?.select = false
            calendarAdapter.notifyItemChanged(current - 1)

            data.select = true
            calendarAdapter.notifyItemChanged(position)
            currentCalendar.set(Calendar.DAY_OF_MONTH, data.d)
            updateDayStats(data)
        }
        tvSelectMonth.text = "${currentCalendar.get(Calendar.MONTH) + 1}月"
        tvYear.text = "${currentCalendar.get(Calendar.YEAR)}年"
        // Going back from January rolls to December of the previous year, whose data is not in
        // childStat, so the stats are fetched again; within a year the cached stats are just
        // re-rendered. The day resets to 1 either way.
        ivPreMonth.setOnClickListener {
            val year = currentCalendar.get(Calendar.YEAR)
            val month = currentCalendar.get(Calendar.MONTH)
            if (month - 1 < 0) {
                currentCalendar.set(Calendar.YEAR, year - 1)
                currentCalendar.set(Calendar.MONTH, 11)
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
                loadChildStat()
                tvYear.text = "${currentCalendar.get(Calendar.YEAR)}年"
            } else {
                currentCalendar.set(Calendar.YEAR, year)
                currentCalendar.set(Calendar.MONTH, month - 1)
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
                refreshCalendar()
            }
        }
        // Mirror of the previous-month arrow: December rolls to January of the next year and calls
        // loadChildStat, and other months re-render from the cache.
        ivNextMonth.setOnClickListener {
            val year = currentCalendar.get(Calendar.YEAR)
            val month = currentCalendar.get(Calendar.MONTH)
            if (month + 1 > 11) {
                currentCalendar.set(Calendar.YEAR, year + 1)
                currentCalendar.set(Calendar.MONTH, 0)
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
                loadChildStat()
                tvYear.text = "${currentCalendar.get(Calendar.YEAR)}年"
            } else {
                currentCalendar.set(Calendar.YEAR, year)
                currentCalendar.set(Calendar.MONTH, month + 1)
                currentCalendar.set(Calendar.DAY_OF_MONTH, 1)
                refreshCalendar()
            }
        }
        ivShare.setGone(true)
        // Passes the selected date; the month is Calendar's zero-based value, so January is 0.
        ivShare.delayClick {
            go2Next(CalendarShareActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "year" to currentCalendar.get(Calendar.YEAR),
                    "month" to currentCalendar.get(Calendar.MONTH),
                    "day" to currentCalendar.get(Calendar.DAY_OF_MONTH)
                )
            })
        }
    }

    /**
     * Recomputes the arrow states, the month totals and the day grid from currentCalendar and the
     * cached childStat; when childStat is null it draws a month with no counts.
     */
    private fun refreshCalendar() {
        // 刷新日历组件
        val currentYear = currentCalendar.get(Calendar.YEAR)
        val todayYear = todayCalendar.get(Calendar.YEAR)
        val currentMonth = currentCalendar.get(Calendar.MONTH)
        val todayMonth = todayCalendar.get(Calendar.MONTH)
        // Disables the next arrow while today's month is shown, which stops browsing past the
        // current month.
        if (currentYear == todayYear && currentMonth == todayMonth) {
            ivNextMonth.isEnabled = false
            ivNextMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            ivNextMonth.isEnabled = true
            ivNextMonth.setColorFilter(Color.parseColor("#666666"))
        }

        val calendar = currentCalendar
        val selectedYear = calendar.get(Calendar.YEAR)
        val selectedMonth = calendar.get(Calendar.MONTH) + 1
        // first_day is split on "-", and its first two parts are read as the year and month of the
        // earliest data; the previous arrow is disabled on that month. When childStat or first_day
        // is missing, both values default to the selected month, so the arrow is disabled as well.
        val one = childStat?.first_day?.split("-")
        val minYear = one?.safeGet(0)?.toIntOrNull() ?: selectedYear
        val minMonth = one?.safeGet(1)?.toIntOrNull() ?: selectedMonth
        if (minYear == selectedYear && minMonth == selectedMonth) {
            ivPreMonth.isEnabled = false
            ivPreMonth.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            ivPreMonth.isEnabled = true
            ivPreMonth.setColorFilter(Color.parseColor("#666666"))
        }

        // 取月的具体渲染数据
        val month = childStat?.month_list?.find {
            it.m == selectedMonth
        } ?: SnsStatMonthItem(selectedMonth, null)
        val monthCh = StringUtils.toChineseNum(selectedMonth) + "月"
        tvCurMonthStatTitle.text = monthCh
        tvSelectMonth.text = "$selectedMonth\n月"
        // Month totals add up each day's cn and en; two days with cn 2 and 4 give 语文：6.
        var mChSum = 0
        var mEnSum = 0
        month.day_list?.forEach {
            mChSum += it.cn
            mEnSum += it.en
        }
        tvCnMonth.text = "语文：$mChSum"
        tvEnMonth.text = "英语：$mEnSum"

        val selectedDay = calendar.get(Calendar.DAY_OF_MONTH)
        val calendarDays = arrayListOf<HolderData>()
        val monthLastDay = TimeUtils.getMonthLastDay(selectedYear, selectedMonth)
        // One entry per calendar day; days missing from day_list get a placeholder built from the
        // day number and zeros. The select flag is written onto the cached childStat items
        // themselves.
        for (day in 1..monthLastDay) {
            // 遍历找到对应day的数据
            val dayItem = month.day_list?.find {
                it.d == day
            } ?: SnsStatDayItem(0, 0, day, 0, 0, false)
            dayItem.select = day == selectedDay
            calendarDays.add(dayItem)
        }
        // After a month or year switch the day is 1, so day 1's counts are shown.
        val selectDayData = calendarDays.filterIsInstance<SnsStatDayItem>().find { it.select }
        // 当月的新数据
        calendarAdapter.setNewData(calendarDays)
        if (selectDayData != null) {
            updateDayStats(selectDayData)
        }
    }

    /**
     * The title is 今日听写 only when the selected date is today; otherwise it is month-day with a
     * one-based month, so zero-based month 2 and day 7 give 3-7听写.
     */
    private fun updateDayStats(item: SnsStatDayItem) {
        val isToday = currentCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
                currentCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH) &&
                currentCalendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH)
        tvCurDayStatTitle.text = if (isToday) "今日听写" else
            "${currentCalendar.get(Calendar.MONTH) + 1}-" +
                    "${currentCalendar.get(Calendar.DAY_OF_MONTH)}听写"
        tvCnToday.text = "语文：${item.cn}"
        tvEnToday.text = "英语：${item.en}"
    }

    // 刷新头部的用户/孩子信息和头像
    private fun updateUserInfo() {
        // Returns without changes when no user is signed in. setGone receives true for the fans
        // row when a child is bound, and role_name is appended to the info line only for a child
        // with is_sub 1.
        val user = DictationApplication.curUser ?: return
        requireBinding().tvMyFans.setGone(DictationApplication.curChild != null)
        requireBinding().tvFansTitle.setGone(DictationApplication.curChild != null)
        if (DictationApplication.curChild == null) {
            requireBinding().tvChildName.text = "暂无绑定的孩子"
        } else {
            requireBinding().tvChildName.text = DictationApplication.curChild?.name
            if (DictationApplication.curChild?.is_sub == 1) {
                requireBinding().tvUserInfo.text =
                    "语文:${DictationApplication.curChild?.words_count} 英语:${DictationApplication.curChild?.en_words_count}  ${DictationApplication.curChild?.role_name}"
            } else {
                requireBinding().tvUserInfo.text =
                    "语文:${DictationApplication.curChild?.words_count} 英语:${DictationApplication.curChild?.en_words_count}"
            }
        }
        // Avatar, background and name come from the user when no child is bound and from the
        // user's curChild otherwise; a missing child background falls back to 0.
        val imgUrl = if (DictationApplication.curChild == null) user.img_url else user.curChild?.img_url
        val bgId = if (DictationApplication.curChild == null) user.user_bg_id else user.curChild?.child_bg_id ?: 0
        val name = if (DictationApplication.curChild == null) user.nickname else user.curChild?.name
        UrlUtils2.loadAvatar(
            imgUrl,
            bgId,
            name,
            requireBinding().ivChildAvatar,
            requireBinding().tvAvatarName
        )
    }

    /**
     * Fetches one page after the flowDataId/flowDataTs cursor, converts it in buildFlowPage and
     * hands it to onFlowsLoaded; the subscription is disposed along with the fragment.
     */
    private fun loadSnsFlows() {
        logD("visionText getSnsFlowData snsFlowDataId $flowDataId snsFlowDataTs $flowDataTs")
        getApi().snsFlow(
            SnsFlowListParams(
                DictationApplication.uid, DictationApplication.childId, flowDataId, flowDataTs,
            )
        ).flatMap {
            buildFlowPage(it)
        }.subscribe({
            onFlowsLoaded(it)
        }, {
            onFlowError(it)
        }).removeOnDestroy(this)
    }

    /**
     * Turns a raw page into list rows: image URLs are completed with the response prefix, sourceId
     * is set to 2, and e_id is taken from the like_list entry of the signed-in uid and child id,
     * or 0. A null data or list gives an empty page.
     */
    private fun buildFlowPage(it: BaseResponse<SnsFlowsBean>): Observable<ArrayList<HolderData>> {
        val dataList = arrayListOf<HolderData>()
        val prefix = it.data?.prefix
        it.data?.list?.forEach { item ->
            item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            item.like_list?.forEach { item ->
                item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            }
            val nList = arrayListOf<String>()
            item.img_list?.forEach { img ->
                nList.add(UrlUtils2.fullUrl(img, prefix))
            }
            item.img_list = nList
            item.e_id = item.like_list?.find {
                it.uid == DictationApplication.uid && it.child_id == DictationApplication.childId
            }?.e_id ?: 0
        }
        it.data?.list?.let { list ->
            dataList.addAll(list)
        }
        val snsEidRequest = arrayListOf<Int>()
        dataList.forEach {
            // The cast expects every row taken from the response to be a SnsFlowItem.
            val item = it as SnsFlowItem
            item.sourceId = 2
            // 如果已经高于100赞，这里只能单独取一次EID值
            if ((item.like_list?.size ?: 0) >= 100) {
                snsEidRequest.add(item.id)
            }
        }
        if (snsEidRequest.size > 0) {
            // 过100的数据请求，请求点赞
            return getApi().snsEmojiQuery(
                SnsEmojiQueryParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    3,
                    snsEidRequest, null
                )
            ).map {
                val data = it.data
                val emojiSelfList = data?.emoji_self_list
                dataList.forEach {
                    val item = it as SnsFlowItem
                    // A flow absent from emoji_self_list, or a null list, keeps the e_id already
                    // read from like_list.
                    val eid = if (emojiSelfList != null) {
                        val findId = emojiSelfList.find { emoji -> emoji.flow_id == item.id }?.e_id
                        findId ?: item.e_id
                    } else {
                        item.e_id
                    }
                    item.e_id = eid
                }
                dataList
            }
        } else {
            // 直接赋值
            dataList.forEach {
                val item = it as SnsFlowItem
                item.e_id = item.like_list?.find {
                    it.uid == DictationApplication.uid && it.child_id == DictationApplication.childId
                }?.e_id ?: 0
            }
            return Observable.just(dataList)
        }
    }

    /**
     * Ends whichever of refresh or load-more is running and re-enables refresh, which onLoadMore
     * turned off; the list is left unchanged.
     */
    private fun onFlowError(it: Throwable) {
        it.printStackTrace()
        requireBinding().srl.finishRefresh()
        requireBinding().srl.finishLoadMore()
        requireBinding().srl.setEnableRefresh(true)
    }

    /**
     * Ads are inserted before counting, so the count includes an ad: 14 flows plus one ad give 15,
     * which leaves load-more enabled.
     */
    private fun onFlowsLoaded(list: ArrayList<HolderData>) {
        insertAd(list)
        val count = list.size
        requireBinding().srl.setEnableLoadMore(count >= 15)
        // A zero cursor marks a first page, whose rows replace the list; otherwise they are
        // appended and refresh is re-enabled.
        if (flowDataId == 0) {
            requireBinding().srl.finishRefresh()
            flowAdapter?.setNewData(list)
            if (count < 15) {
                flowAdapter?.loadMoreEnd()
            }
        } else {
            requireBinding().srl.finishLoadMore()
            requireBinding().srl.setEnableRefresh(true)
            flowAdapter?.addData(list)
            if (count < 15) {
                flowAdapter?.loadMoreEnd()
            } else {
                flowAdapter?.loadMoreComplete()
            }
        }
        // The cursor moves to the last row; if that row is an ad, both values become 0 and the
        // next load is handled as a first page.
        if ((flowAdapter?.data?.size ?: 0) > 0) {
            flowDataId = (flowAdapter?.data?.lastOrNull() as? SnsFlowItem)?.id ?: 0
            flowDataTs = (flowAdapter?.data?.lastOrNull() as? SnsFlowItem)?.ts ?: 0
        }
    }

    /**
     * Requests stats for the year in currentCalendar, with the user's uid and child id in both the
     * own and the shared slots, and child id 0 when no child is bound. withActionLoading ties a
     * loading indicator to the hosting activity.
     */
    private fun loadChildStat() {
        val user = DictationApplication.curUser ?: return
        val shareChildId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val year = currentCalendar.get(Calendar.YEAR)
        getApi().snsChildStat(
            SnsChildStatParams(
                user.uid,
                shareChildId,
                user.uid,
                shareChildId,
                year,
            )
        ).withActionLoading(mActivity as IActionLoading?).subscribe({
            onChildStatLoaded(shareChildId, it)
        }, {
            onChildStatError(it)
        }).removeOnDestroy(this)
    }

    /**
     * Stores the stats, shows the watching count and posts the unread message count. New fans are
     * following_count minus the count saved for this child last time, so 12 now and 9 saved give
     * +3; the new total is then saved, so each increase is reported once. Year totals and the
     * calendar are updated only when a child id is present.
     */
    private fun onChildStatLoaded(
        shareChildId: Int,
        response: BaseResponse<SnsChildStatBean>
    ) {
        val data = response.data ?: return
        childStat = data
        requireBinding().tvWatching.text = "${data.watching_count}"
        EventBusHelper.post(CircleUnreadMsgCountEvent(data.msg_count))
        if (shareChildId != 0) {
            val lastSaveFansCount = SpConstants.getFansCount(shareChildId)
            val newFansCount = data.following_count - lastSaveFansCount
            requireBinding().rtvNewFans.setGone(newFansCount > 0)
            requireBinding().rtvNewFans.text = "+$newFansCount"
            SpConstants.saveFansCount(shareChildId, data.following_count)
            requireBinding().tvMyFans.text = "${data.following_count}"
            updateYearStats()
            refreshCalendar()
        }
    }

    /**
     * Drops the cached stats and redraws the calendar with no counts and the previous arrow
     * disabled.
     */
    private fun onChildStatError(it: Throwable) {
        it.printStackTrace()
        childStat = null
        refreshCalendar()
    }

    /**
     * Requires stat_year in childStat; without it the year labels keep their old text.
     */
    private fun updateYearStats() {
        val statYear = childStat?.stat_year ?: return
        tvCnYearCount.text = "语文：${statYear.cn_days}天"
        tvEnYearCount.text = "英语：${statYear.en_days}天"
        tvYearCount.text = "总听写：${statYear.dict_days}天"
    }

    /**
     * Full reload for the current user, doing nothing when no user is signed in. The header is
     * added only when a child is bound and headerLayoutCount is 0, which prevents a second copy;
     * then user info, year stats and the first feed page load. With showThird 1 the ad pool is
     * emptied and refilled through onAdListLoaded.
     */
    fun reloadAll() {
        flowDataId = 0
        flowDataTs = 0
        val user = DictationApplication.curUser
        if (user != null) {
            if (user.curChild == null) {
                headerView?.let {
                    // 没有小孩 只能移除
                    flowAdapter?.removeHeaderView(it)
                }
            } else {
                // 要有小孩 只能添加
                if (flowAdapter?.headerLayoutCount == 0) {
                    headerView?.let {
                        flowAdapter?.addHeaderView(it)
                        requireBinding().rv.scrollToPosition(0)
                    }
                }
            }
            updateUserInfo()
            loadChildStat()
            loadSnsFlows()
            if (DictationApplication.showThird == 1) {
                adIndex = 0
                adList.forEach {
                    it.adView?.destroy()
                }
                adList.clear()
                ADLoad.requestAd(requireContext(), DictationApplication.adXinxiliuId, 3) {
                    onAdListLoaded(it)
                }
            }
        }
    }

    /**
     * Scrolls the feed back to its first position.
     */
    fun scrollToTop() {
        if (requireBinding().rv == null) return
        requireBinding().rv.scrollToPosition(0)
    }

    // 刷新
    fun loadNewFlows() {
        // Skipped while the layout is refreshing, and when no user is signed in.
        if (requireBinding().srl == null || requireBinding().srl.isRefreshing) {
            return
        }
        val user = DictationApplication.curUser ?: return
        val shareUid = user.uid
        val shareChildId = DictationApplication.curUser?.curChild?.child_id ?: 0
        // The newest shown flow is used as the cursor for fetching newer flows. If there is no
        // SnsFlowItem, 0 is used.
        val lastId = (flowAdapter?.data?.firstOrNull { it is SnsFlowItem } as? SnsFlowItem)?.id ?: 0
        val lastTs = (flowAdapter?.data?.firstOrNull { it is SnsFlowItem } as? SnsFlowItem)?.ts ?: 0
        logE("visionText getNewFlow id $lastId, ts, $lastTs")
        // Passes an extra 1 that loadSnsFlows leaves out, with the first shown flow as the cursor.
        // The conversion below matches buildFlowPage, except that the user is matched by curUser's
        // uid and child id.
        getApi().snsFlow(
            SnsFlowListParams(
                shareUid, shareChildId, lastId, lastTs, 1
            )
        ).flatMap {
            val dataList = arrayListOf<HolderData>()
            val prefix = it.data?.prefix
            it.data?.list?.forEach { item ->
                item.user_img_url = item.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                item.child_img_url = item.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                item.like_list?.forEach { userLike ->
                    userLike.user_img_url = userLike.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    userLike.child_img_url = userLike.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                }
                val nList = arrayListOf<String>()
                item.img_list?.forEach { img ->
                    nList.add(UrlUtils2.fullUrl(img, prefix))
                }
                item.img_list = nList
                item.e_id = item.like_list?.find {
                    it.uid == shareUid && it.child_id == shareChildId
                }?.e_id ?: 0
            }
            it.data?.list?.let { list ->
                dataList.addAll(list)
            }
            val snsEidRequest = arrayListOf<Int>()
            dataList.forEach {
                val item = it as SnsFlowItem
                item.sourceId = 2
                // 如果已经高于100赞，这里只能单独取一次EID值
                if ((item.like_list?.size ?: 0) >= 100) {
                    snsEidRequest.add(item.id)
                }
            }
            if (snsEidRequest.size > 0) {
                // 过100的数据请求，请求点赞
                return@flatMap getApi().snsEmojiQuery(
                    SnsEmojiQueryParams(
                        shareUid, shareChildId, 3, snsEidRequest, null
                    )
                ).map {
                    val snsEmojiQueryBean = it.data
                    val emojiSelfList = snsEmojiQueryBean?.emoji_self_list
                    dataList.forEach {
                        val item = it as SnsFlowItem
                        val eid = if (emojiSelfList != null) {
                            val findId =
                                emojiSelfList.find { emoji -> emoji.flow_id == item.id }?.e_id
                            findId ?: item.e_id
                        } else {
                            item.e_id
                        }
                        item.e_id = eid
                    }
                    dataList
                }
            } else {
                // 直接赋值
                dataList.forEach {
                    val item = it as SnsFlowItem
                    item.e_id =
                        item.like_list?.find { it.uid == shareUid && it.child_id == shareChildId }?.e_id ?: 0
                }
                return@flatMap Observable.just(dataList)
            }
        }.subscribe({
            onNewFlowsLoaded(it)
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * New rows, with a free ad in front, go above the existing ones. If nothing had been loaded
     * before, the cursor is set from the last row so that load-more continues from there.
     */
    private fun onNewFlowsLoaded(it: ArrayList<HolderData>) {
        insertAd(it)
        flowAdapter?.addData(0, it)
        if (flowDataId == 0) {
            flowDataId = (flowAdapter?.data?.lastOrNull() as? SnsFlowItem)?.id ?: 0
            flowDataTs = (flowAdapter?.data?.lastOrNull() as? SnsFlowItem)?.ts ?: 0
        }
    }

    /**
     * Header views found in initHeaderView; reading them before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ivPreMonth: ImageView
    private lateinit var ivNextMonth: ImageView
    private lateinit var tvSelectMonth: TextView
    private lateinit var rvMonDays: RecyclerView
    private lateinit var tvCnToday: TextView
    private lateinit var tvEnToday: TextView
    private lateinit var tvCurDayStatTitle: TextView
    private lateinit var tvCurMonthStatTitle: TextView
    private lateinit var tvCnMonth: TextView
    private lateinit var tvEnMonth: TextView
    private lateinit var tvYear: TextView
    private lateinit var tvCnYearCount: TextView
    private lateinit var tvEnYearCount: TextView
    private lateinit var tvYearCount: TextView
    private lateinit var ivShare: ImageView

    /**
     * Throws NullPointerException while binding is null, which is the case before
     * createContentView has run.
     */
    fun requireBinding(): FmCircleBinding {
        return binding!!
    }
}
