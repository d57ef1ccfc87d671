/*
 * Shows a social profile page for the user and child given by oppUid and oppChildId. The page has
 * a header with counts and follow state, a month calendar of dictation stats when oppChildId is
 * non-zero, and a paged list of that profile's feed items with ads slotted in. loadChildStat fills
 * statBean, which the header, follow button and calendar all read, while loadFlows pages the feed
 * using the lastFlowId and lastFlowTs cursor. selectedCalendar is the shared date that the month
 * arrows, day taps and share icon read and change. Ads live in adList, with adIndex pointing at
 * the next unused one, so each new page takes the next ad.
 */
package top.melmenix.dictation.views.circle

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.makeramen.roundedimageview.RoundedImageView
import io.reactivex.Observable
import navigation.ActivityUtils
import imageloader.UrlUtils2
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ads.ADLoad
import app.network.ApiClient as Api
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSnsUserHomepageBinding
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.ChangeWatchingEvent
import top.melmenix.dictation.models.EnterMsgWatchingFanPageEvent
import top.melmenix.dictation.models.SnsChildStatBean
import top.melmenix.dictation.models.SnsChildStatParams
import top.melmenix.dictation.models.SnsEmojiQueryParams
import top.melmenix.dictation.models.SnsFlowItem
import top.melmenix.dictation.models.SnsFollowParams
import top.melmenix.dictation.models.SnsStatDayItem
import top.melmenix.dictation.models.SnsStatMonthItem
import top.melmenix.dictation.models.SnsUserListParams
import top.melmenix.dictation.views.adapter.ADHolder
import top.melmenix.dictation.views.adapter.CalendarHolder
import top.melmenix.dictation.views.adapter.UserHomepageSnsFlowHolder
import top.melmenix.dictation.widgets.CommonDialog

/**
 * Many header and calendar views are lateinit, assigned by initHeaderView1 and initCalendarHeader.
 * The calendar ones are assigned only when oppChildId is non-zero, so code that touches them first
 * checks calendarHeader.
 */
class UserHomepageActivity : SimpleActivity() {

    /**
     * Backing field set in createContentView; the binding getter throws if it is read before that.
     */
    private var _binding: ActSnsUserHomepageBinding? = null
    val binding: ActSnsUserHomepageBinding get() = _binding!!

    @ArgName
    private var oppUid = 0

    /**
     * Zero means the profile has no child: the calendar header is then not built, the no-child
     * group and its counts are used instead of the child layout, and the follow button gets the
     * flag for being shown.
     */
    @ArgName
    private var oppChildId = 0

    private lateinit var headerView: View
    private lateinit var avatarImage: RoundedImageView
    private lateinit var avatarNameText: TextView
    private lateinit var usernameText: TextView
    private lateinit var childInfoText: TextView
    private lateinit var followStatusButton: RadiusTextView
    private lateinit var unChildLikeCountText: TextView
    private lateinit var unChildWatchingCountText: TextView
    private lateinit var watchingCountText: TextView
    private lateinit var fansCountText: TextView
    private lateinit var likeCountText: TextView
    private lateinit var cnCountText: TextView
    private lateinit var enCountText: TextView
    private lateinit var snsLayout: ConstraintLayout
    private lateinit var newFansButton: RadiusTextView
    private lateinit var newLikeButton: RadiusTextView
    private lateinit var unChildNewLikeButton: RadiusTextView
    private lateinit var noChildGroup: Group

    /**
     * Non-null only when initCalendarHeader has run, so it also tells whether the calendar views
     * exist.
     */
    private var calendarHeader: View? = null
    private lateinit var preMonthIcon: ImageView
    private lateinit var nextMonthIcon: ImageView
    private lateinit var selectMonthText: TextView
    private lateinit var monthDaysRecycler: RecyclerView
    private lateinit var todayCnText: TextView
    private lateinit var todayEnText: TextView
    private lateinit var todayStatTitle: TextView
    private lateinit var monthStatTitle: TextView
    private lateinit var monthCnText: TextView
    private lateinit var monthEnText: TextView
    private lateinit var yearText: TextView
    private lateinit var yearCnCountText: TextView
    private lateinit var yearEnCountText: TextView
    private lateinit var yearCountText: TextView
    private lateinit var shareIcon: ImageView
    private lateinit var calendarAdapter: BaseAdapter

    /**
     * Latest profile stats from snsChildStat. It is null until the first successful response, and
     * every reader falls back to 0 or skips when it is null.
     */
    private var statBean: SnsChildStatBean? = null
    /**
     * todayCalendar is only compared against, while selectedCalendar is the date the calendar
     * shows and is moved by the month arrows and day taps.
     */
    private val todayCalendar = TimeUtils.getCalendar()
    private val selectedCalendar = TimeUtils.getCalendar()

    /**
     * Index of the next ad in adList to hand out; when it reaches adList.size, loadAdsIfNeeded
     * asks for more.
     */
    private var adIndex = 0
    private val adList = ArrayList<ADInListModel>()
    /**
     * Paging cursor taken from the last flow of the previous page. Both are 0 for the first page,
     * which loadFlows also uses to tell a refresh from a load-more.
     */
    private var lastFlowId = 0
    private var lastFlowTs = 0
    /**
     * Null until initView has run, so the ad callback and loadFlows reach it through safe calls.
     */
    private var flowAdapter: BaseAdapter? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActSnsUserHomepageBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_sns_user_homepage
    }

    /**
     * Runs on start and on pull-to-refresh. It reloads the stats and the first feed page, and when
     * showThird is 1 it destroys the old ad views, clears the pool and asks for three new ads.
     */
    override fun initData() {
        loadChildStat()
        loadFlows()

        if (DictationApplication.showThird == 1) {
            adIndex = 0
            adList.forEach { it.adView?.destroy() }
            adList.clear()
            ADLoad.requestAd(this, DictationApplication.adXinxiliuId, 3) { ads ->
                adList.addAll(ads)
                // The ad request may answer after the first feed page is already shown, so the
                // first ad goes straight into the adapter at index 0 and adIndex moves past it.
                adList.safeGet(adIndex)?.let {
                    flowAdapter?.addData(0, it)
                    adIndex++
                }
            }
        }
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.fitsSystemWindows(false)?.init()
    }

    /**
     * Builds the feed list. The profile header is always added and the calendar header only for a
     * profile with a child; then holder classes are registered and row spacing is set.
     */
    override fun initView() {
        binding.rvSns.layoutManager = LinearLayoutManager(this)
        val flowAdapter = BaseAdapter(this)
        binding.rvSns.adapter = flowAdapter

        initHeaderView1()
        flowAdapter.addHeaderView(headerView)

        if (oppChildId != 0) {
            initCalendarHeader()
            flowAdapter.addHeaderView(calendarHeader)
        }

        // Each holder class is registered under the hashCode of the name of the class that
        // ReflectUtils resolves for it against HolderData. This entry is how the adapter maps an
        // item to its holder, so without it feed items or ads would have no holder to bind them.
        ReflectUtils.getTypeClass(UserHomepageSnsFlowHolder::class.java, HolderData::class.java)?.let {
            flowAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), UserHomepageSnsFlowHolder::class.java)
        }
        ReflectUtils.getTypeClass(ADHolder::class.java, HolderData::class.java)?.let {
            flowAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), ADHolder::class.java)
        }

        this.flowAdapter = flowAdapter
        binding.rvSns.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.bottom = 16.dp
                // Adapter position 0 is the profile header, so it gets only the bottom gap, while
                // every later row is also inset 16dp on both sides.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.run {
                        left = 16.dp
                        right = 16.dp
                    }
                }
            }
        })

        // Load-more stays off until loadFlows sees a full page of 15 flows.
        binding.srl.setEnableLoadMore(false)
    }

    /**
     * Assigns the calendar views and wires the month arrows, day taps and share icon. The grid
     * itself is filled later by refreshCalendar, once the stats arrive.
     */
    fun initCalendarHeader() {
        calendarHeader = layoutInflater.inflate(R.layout.item_circle_main_page_header, binding.rvSns, false)
        calendarHeader?.run {
            preMonthIcon = findViewById(R.id.ivPreMonth)
            nextMonthIcon = findViewById(R.id.ivNextMonth)
            selectMonthText = findViewById(R.id.tvSelectMonth)
            monthDaysRecycler = findViewById(R.id.rvMonDays)
            todayCnText = findViewById(R.id.tvCnToday)
            todayEnText = findViewById(R.id.tvEnToday)
            todayStatTitle = findViewById(R.id.tvCurDayStatTitle)
            monthStatTitle = findViewById(R.id.tvCurMonthStatTitle)
            monthCnText = findViewById(R.id.tvCnMonth)
            monthEnText = findViewById(R.id.tvEnMonth)
            yearText = findViewById(R.id.tvYear)
            yearCnCountText = findViewById(R.id.tvCnYearCount)
            yearEnCountText = findViewById(R.id.tvEnYearCount)
            yearCountText = findViewById(R.id.tvYearCount)

            // These two tints are the enabled and disabled looks that refreshCalendar also
            // applies; next starts with the disabled tint because selectedCalendar begins at the
            // current month.
            preMonthIcon.setColorFilter(Color.parseColor("#666666"))
            nextMonthIcon.setColorFilter(Color.parseColor("#E9E6E6"))

            shareIcon = findViewById(R.id.ivShare)
        }

        // Seven columns, one per weekday, with 1dp gaps to the right and below each cell.
        monthDaysRecycler.layoutManager = GridLayoutManager(this, 7)
        monthDaysRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.run {
                    right = 1.dp
                    bottom = 1.dp
                }
            }
        })
        val calendarAdapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(CalendarHolder::class.java, HolderData::class.java)?.let {
            calendarAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CalendarHolder::class.java)
        }
        monthDaysRecycler.adapter = calendarAdapter
        // Tapping the day that is already selected does nothing. Otherwise the old selection is
        // cleared and redrawn, the new day is marked, and its stats are shown.
        calendarAdapter.setOnItemClickListener { _, _, position ->
            val item = calendarAdapter.getItem(position) as? SnsStatDayItem ?: return@setOnItemClickListener
            if (item.select) return@setOnItemClickListener
            // Grid position p holds day p+1, because refreshCalendar adds days 1 to endDay in
            // order with no header. For example, a selected day 5 sits at position 4.
            val lastPosition = selectedCalendar.get(Calendar.DAY_OF_MONTH) - 1
            (calendarAdapter.data.safeGet(lastPosition) as? SnsStatDayItem)?.select = false
            calendarAdapter.notifyItemChanged(lastPosition)
            item.select = true
            calendarAdapter.notifyItemChanged(position)
            // Keeping selectedCalendar in step with the tap matters, because the share icon and
            // the next refreshCalendar read the day from it.
            selectedCalendar.set(Calendar.DAY_OF_MONTH, item.d)
            showDayStat(item)
        }
        this.calendarAdapter = calendarAdapter

        selectMonthText.text = "${selectedCalendar.get(Calendar.MONTH) + 1}月"
        yearText.text = "${selectedCalendar.get(Calendar.YEAR)}年"

        // Going back from January (MONTH 0) of year Y gives targetMonth -1, so the date becomes
        // December 1 of Y-1. Stats are requested per year, so that case reloads them and
        // loadChildStat then redraws the calendar. A move inside the same year only redraws.
        // Setting the day to 1 makes the first day the selected one after any move.
        preMonthIcon.setOnClickListener {
            val targetYear = selectedCalendar.get(Calendar.YEAR)
            val targetMonth = selectedCalendar.get(Calendar.MONTH) - 1
            if (targetMonth < 0) {
                selectedCalendar.set(Calendar.YEAR, targetYear - 1)
                selectedCalendar.set(Calendar.MONTH, 11)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
                loadChildStat()
                yearText.text = "${targetYear - 1}年"
            } else {
                selectedCalendar.set(Calendar.YEAR, targetYear)
                selectedCalendar.set(Calendar.MONTH, targetMonth)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
                refreshCalendar()
            }
        }

        // Mirror of the back arrow: from December (MONTH 11) of Y, targetMonth 12 rolls over to
        // January 1 of Y+1 and reloads that year's stats. refreshCalendar disables this arrow
        // while the current month is shown.
        nextMonthIcon.setOnClickListener {
            val targetYear = selectedCalendar.get(Calendar.YEAR)
            val targetMonth = selectedCalendar.get(Calendar.MONTH) + 1
            if (targetMonth > 11) {
                selectedCalendar.set(Calendar.YEAR, targetYear + 1)
                selectedCalendar.set(Calendar.MONTH, 0)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
                loadChildStat()
                yearText.text = "${targetYear + 1}年"
            } else {
                selectedCalendar.set(Calendar.YEAR, targetYear)
                selectedCalendar.set(Calendar.MONTH, targetMonth)
                selectedCalendar.set(Calendar.DAY_OF_MONTH, 1)
                refreshCalendar()
            }
        }

        // The share icon is only wired when a user is logged in; setGone gets true when the
        // profile's uid is the current user's.
        val curUser = DictationApplication.curUser
        if (curUser != null) {
            shareIcon.setGone(oppUid == curUser.uid)
            shareIcon.delayClick {
                val flag = ActivityFlag.CAN_BACK
                // The month passed is the 0-based Calendar.MONTH value, while year and day are
                // passed as they are.
                flag.bundle = bundleOf(
                    "year" to selectedCalendar.get(Calendar.YEAR),
                    "month" to selectedCalendar.get(Calendar.MONTH),
                    "day" to selectedCalendar.get(Calendar.DAY_OF_MONTH)
                )
                go2Next(CalendarShareActivity::class.java, flag)
            }
        }
    }

    /**
     * Redraws the calendar for selectedCalendar from statBean. It updates the arrow states, the
     * month totals and the day grid, then shows the stats of the selected day.
     */
    private fun refreshCalendar() {
        // The forward arrow is disabled in the month that contains today, so selection never moves
        // past it.
        if (todayCalendar.get(Calendar.YEAR) == selectedCalendar.get(Calendar.YEAR) &&
            todayCalendar.get(Calendar.MONTH) == selectedCalendar.get(Calendar.MONTH)
        ) {
            nextMonthIcon.isEnabled = false
            nextMonthIcon.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            nextMonthIcon.isEnabled = true
            nextMonthIcon.setColorFilter(Color.parseColor("#666666"))
        }

        val curYear = selectedCalendar.get(Calendar.YEAR)
        val curMonth = selectedCalendar.get(Calendar.MONTH) + 1
        // first_day is split on "-", with the year in part 0 and the 1-based month in part 1. If
        // it is missing or does not parse, the shown month is used instead, which disables the
        // back arrow.
        val firstMonth = statBean?.first_day?.split("-")
        val firstYear = firstMonth?.safeGet(0)?.toIntOrNull() ?: curYear
        val firstMonth2 = firstMonth?.safeGet(1)?.toIntOrNull() ?: curMonth
        if (firstYear == curYear && firstMonth2 == curMonth) {
            preMonthIcon.isEnabled = false
            preMonthIcon.setColorFilter(Color.parseColor("#E9E6E6"))
        } else {
            preMonthIcon.isEnabled = true
            preMonthIcon.setColorFilter(Color.parseColor("#666666"))
        }

        // A month with no entry in month_list gets an empty item, so its totals are 0 and every
        // day cell has zero counts.
        val curSelectedMonth =
            statBean?.month_list?.firstOrNull { it.m == curMonth } ?: SnsStatMonthItem(curMonth, null)
        monthStatTitle.text = "${StringUtils.toChineseNum(curMonth)}月"
        selectMonthText.text = "${curMonth}\n月"
        // The month totals add up cn and en over all day_list entries. For example, two days with
        // cn 3 and 2 give a cn total of 5.
        var monthCn = 0
        var monthEn = 0
        curSelectedMonth.day_list?.let {
            for (item in it) {
                monthCn += item.cn
                monthEn += item.en
            }
        }
        monthCnText.text = "语文：$monthCn"
        monthEnText.text = "英语：$monthEn"

        // If the selected day is larger than this month's last day, no cell matches it and no day
        // stats are shown.
        val curDay = selectedCalendar.get(Calendar.DAY_OF_MONTH)
        val dayDataList = ArrayList<HolderData>()
        val endDay = TimeUtils.getMonthLastDay(curYear, curMonth)
        // There is one cell per day from 1 to the month's last day, and days without a record get
        // an item with zero counts. Day objects from statBean are reused, and their select flag is
        // changed in place.
        for (i in 1..endDay) {
            val day = curSelectedMonth.day_list?.firstOrNull { it.d == i } ?: SnsStatDayItem(0, 0, i, 0, 0, false)
            day.select = i == curDay
            dayDataList.add(day)
        }
        // At most one cell has select set, so this is the selected day or null.
        val firstSelectedDay =
            dayDataList.firstOrNull { (it as? SnsStatDayItem)?.select == true } as? SnsStatDayItem
        calendarAdapter.setNewData(dayDataList)
        firstSelectedDay?.let { showDayStat(it) }
    }

    /**
     * The title is the fixed today label when selectedCalendar is today. Otherwise it is
     * month-day, with the month made 1-based, followed by the label.
     */
    private fun showDayStat(it: SnsStatDayItem) {
        todayStatTitle.text = if (selectedCalendar.get(Calendar.YEAR) == todayCalendar.get(Calendar.YEAR) &&
            selectedCalendar.get(Calendar.MONTH) == todayCalendar.get(Calendar.MONTH) &&
            selectedCalendar.get(Calendar.DAY_OF_MONTH) == todayCalendar.get(Calendar.DAY_OF_MONTH)
        ) {
            "今日听写"
        } else {
            "${selectedCalendar.get(Calendar.MONTH) + 1}-${selectedCalendar.get(Calendar.DAY_OF_MONTH)}听写"
        }
        todayCnText.text = "语文：${it.cn}"
        todayEnText.text = "英语：${it.en}"
    }

    /**
     * Year totals are counts of days taken from stat_year; nothing changes if stat_year is absent.
     */
    private fun showYearStat() {
        val yearStat = statBean?.stat_year ?: return
        yearCnCountText.text = "语文：${yearStat.cn_days}天"
        yearEnCountText.text = "英语：${yearStat.en_days}天"
        yearCountText.text = "总听写：${yearStat.dict_days}天"
    }

    /**
     * Assigns the profile header views. loadChildStat, initListener and the update methods read
     * them, so this has to run before any of those.
     */
    fun initHeaderView1() {
        headerView = layoutInflater.inflate(R.layout.view_sns_user_homepage_header, binding.rvSns, false)
        headerView.run {
            avatarImage = findViewById(R.id.ivAvatar)
            avatarNameText = findViewById(R.id.tvAvatarName)
            usernameText = findViewById(R.id.tvUsername)
            childInfoText = findViewById(R.id.tvChildInfo)
            followStatusButton = findViewById(R.id.rtvFollowStatus)
            unChildLikeCountText = findViewById(R.id.tvUnChildLikeCount)
            unChildWatchingCountText = findViewById(R.id.tvUnChildWatchingCount)
            watchingCountText = findViewById(R.id.tvWatchingCount)
            fansCountText = findViewById(R.id.tvFansCount)
            likeCountText = findViewById(R.id.tvLikeCount)
            cnCountText = findViewById(R.id.tvCnCount)
            enCountText = findViewById(R.id.tvEnCount)
            snsLayout = findViewById(R.id.clSns)
            newFansButton = findViewById(R.id.rtvNewFans)
            newLikeButton = findViewById(R.id.rtvNewLike)
            unChildNewLikeButton = findViewById(R.id.rtvUnChildNewLikeCount)
            noChildGroup = findViewById(R.id.groupNoChild)

            watchingCountText.delayClick {  }
            // For both the child and no-child layouts, the watching title and number open
            // openWatchingFanList, while the fans title and number open openWatchingList.
            findViewById<TextView>(R.id.tvWatchingCountTitle).delayClick {
                openWatchingFanList()
            }
            watchingCountText.delayClick {
                openWatchingFanList()
            }

            findViewById<TextView>(R.id.tvUnChildWatchingTitle).delayClick {
                openWatchingFanList()
            }
            unChildWatchingCountText.delayClick {
                openWatchingFanList()
            }

            findViewById<TextView>(R.id.tvFansCountTitle).delayClick {
                openWatchingList()
            }
            fansCountText.delayClick {
                openWatchingList()
            }
        }
    }

    /**
     * Refresh and load-more each disable the other while they run, and loadFlows turns both back
     * as needed when it finishes or fails.
     */
    override fun initListener() {
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        // Clearing the cursor makes loadFlows treat the result as a new first page and replace the
        // list.
        binding.srl.setOnRefreshListener {
            binding.srl.setEnableLoadMore(false)
            lastFlowId = 0
            lastFlowTs = 0
            initData()
        }
        binding.srl.setOnLoadMoreListener {
            binding.srl.setEnableRefresh(false)
            loadFlows()
        }

        // Only the path where is_watching is 1 asks for confirmation; the other path is sent at
        // once.
        followStatusButton.setOnClickListener {
            if ((statBean?.is_watching ?: 0) == 1) {
                CommonDialog("提示", "确认不再关注？", "确认", "取消") {
                    toggleFollow()
                }.show(supportFragmentManager, "CommonDialog")
            } else {
                toggleFollow()
            }
        }
    }

    /**
     * The flag sent is 1 when statBean says the profile is being watched, else 0. Only on success
     * is the local flag flipped, the button redrawn and ChangeWatchingEvent posted; on error the
     * shown state stays as it was. Nothing is sent without a logged-in user.
     */
    fun toggleFollow() {
        val isWatching = statBean?.is_watching ?: 0
        val curUser = DictationApplication.curUser
        if (curUser != null) {
            Api.getApi().snsWatch(
                    SnsFollowParams(
                        curUser.uid,
                        DictationApplication.curUser?.curChild?.child_id ?: 0,
                        if (isWatching == 1) 1 else 0,
                        oppUid,
                        oppChildId
                    )
                ).withActionLoading().subscribe({
                EventBusHelper.post(ChangeWatchingEvent())
                statBean?.is_watching = if (isWatching != 1) 1 else 0
                updateFollowButton()
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * Loads one feed page after the cursor and makes image URLs full using the response prefix. It
     * works out the current user's own emoji on each flow, then replaces or extends the list.
     * Without a logged-in user, nothing happens.
     */
    fun loadFlows() {
        val curUser = DictationApplication.curUser ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        Api.getApi().snsUserFlow(
            SnsUserListParams(
                curUser.uid,
                childId,
                oppUid, oppChildId,
                lastFlowId, lastFlowTs
            )
        ).flatMap {
            val prefix = it.data?.prefix
            it.data?.list?.forEach { data ->
                data.user_img_url = data.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                data.child_img_url = data.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                data.like_list?.forEach { like ->
                    like.user_img_url = like.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    like.child_img_url = like.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                }
                // A null img_list becomes an empty list, so holders always get a list.
                data.img_list = data.img_list?.let { list -> list.map { url -> UrlUtils2.fullUrl(url, prefix) } } ?: ArrayList()
            }
            val flows = ArrayList<HolderData>()
            it.data?.list?.let { list -> flows.addAll(list) }
            val needFetchEmojiList = ArrayList<Int>()
            val needFetchNoChildEmojiList = ArrayList<Int>()
            flows.forEach { holder ->
                val data = holder as SnsFlowItem
                data.sourceId = 3
                // Flows with at least 100 entries in like_list are queued for snsEmojiQuery, split
                // by whether the flow has a child_id above 0. A flow with 99 entries uses
                // like_list alone.
                if ((data.like_list?.size ?: 0) >= 100) {
                    if (data.child_id > 0) {
                        needFetchEmojiList.add(data.id)
                    } else {
                        needFetchNoChildEmojiList.add(data.id)
                    }
                }
                // e_id is the emoji of the current user and child as found in like_list, or 0 when
                // they have no entry there.
                data.e_id = data.like_list?.firstOrNull {
                    it.uid == curUser.uid && it.child_id == childId
                }?.e_id ?: 0
            }
            // The emoji request is sent when either id list is non-empty. The no-child
            // ids are carried in the same request.
            if (needFetchEmojiList.size > 0 || needFetchNoChildEmojiList.size > 0) {
                Api.getApi().snsEmojiQuery(
                    SnsEmojiQueryParams(
                        oppUid, oppChildId, 2,
                        needFetchEmojiList, needFetchNoChildEmojiList
                    )
                ).map { emojiList ->
                    emojiList.data?.emoji_self_list?.let { selfList ->
                        flows.forEach { holder ->
                            val item = holder as SnsFlowItem
                            // Only flows found in emoji_self_list change; the rest keep the e_id
                            // taken from like_list.
                            item.e_id = selfList.firstOrNull { it.flow_id == item.id }?.e_id ?: item.e_id
                        }
                    }
                    flows
                }
            } else {
                Observable.just(flows)
            }
        }.subscribe({ list ->
            // page size is judged on the flows alone, before an ad is inserted
            val size = list.size
            insertAd(list)

            // When the cursor was 0 or the list is empty, this is a first page and replaces the
            // data; otherwise it is appended. Fewer than 15 flows ends load-more, so 12 flows plus
            // an ad is still a last page.
            if (lastFlowId == 0 || flowAdapter?.data?.size == 0) {
                binding.srl.finishRefresh()
                flowAdapter?.setNewData(list)
                if (size < 15) flowAdapter?.loadMoreEnd()
            } else {
                binding.srl.finishLoadMore()
                binding.srl.setEnableRefresh(true)
                flowAdapter?.addData(list)
                if (size < 15) flowAdapter?.loadMoreEnd() else flowAdapter?.loadMoreComplete()
            }
            // The ad is inserted at index 0, so the last item is a flow and supplies the cursor.
            // An empty page leaves the cursor unchanged.
            if (list.isNotEmpty()) {
                lastFlowId = (list.last() as? SnsFlowItem)?.id ?: 0
                lastFlowTs = (list.last() as? SnsFlowItem)?.ts ?: 0
            }
            binding.srl.setEnableLoadMore(size >= 15)
        }, {
            // On error both the refresh and load-more indicators are stopped, and refresh is
            // turned back on, so the list is not left stuck.
            it.printStackTrace()
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
            binding.srl.setEnableRefresh(true)
        }).removeOnDestroy(this)
    }

    /**
     * Puts the next unused ad at the top of a non-empty page, then tops up the pool. An empty page
     * or an empty pool gets no ad.
     */
    private fun insertAd(list: ArrayList<HolderData>) {
        if (list.isNotEmpty() && adList.size != 0) {
            adList.safeGet(adIndex)?.let {
                list.add(0, it)
                adIndex++
            }
            loadAdsIfNeeded()
        }
    }

    /**
     * Requests three more ads only when every loaded ad has been used, for example with an adList
     * of 3 and adIndex at 3. New ads are appended, so adIndex stays valid.
     */
    fun loadAdsIfNeeded() {
        if (adIndex == adList.size) {
            ADLoad.requestAd(this, DictationApplication.adXinxiliuId, 3) { ads ->
                adList.addAll(ads)
            }
        }
    }

    /**
     * The visibility lines run before the user check, so the right layout shows even with no
     * login. The year of selectedCalendar chooses which year's stats come back, which is why
     * crossing a year reloads this.
     */
    private fun loadChildStat() {
        snsLayout.setGone(oppChildId != 0)
        noChildGroup.setGone(oppChildId == 0)
        val curUser = DictationApplication.curUser ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val year = selectedCalendar.get(Calendar.YEAR)
        Api.getApi().snsChildStat(
                SnsChildStatParams(curUser.uid, childId, oppUid, oppChildId, year)
            ).withActionLoading().subscribe({
            // A response with no data keeps the old statBean and views.
            val data = it.data ?: return@subscribe
            statBean = data
            fansCountText.text = data.following_count.toString()
            unChildWatchingCountText.text = data.watching_count.toString()
            unChildLikeCountText.text = data.like_count.toString()
            watchingCountText.text = data.watching_count.toString()
            likeCountText.text = data.like_count.toString()
            cnCountText.text = data.cn_count.toString()
            enCountText.text = data.en_count.toString()

            // On one's own profile with the same child, the new badges show the growth since the
            // last visit. For example, 10 saved fans and 13 now give +3, and 13 is then saved so
            // the next visit counts from there.
            if (curUser.uid == oppUid && childId == oppChildId) {
                val savedFans = SpConstants.getFansCount(childId)
                val savedLike = SpConstants.getLikeCount(childId)
                val newFans = data.following_count - savedFans
                val newLike = data.like_count - savedLike
                SpConstants.saveFansCount(childId, data.following_count)
                SpConstants.saveLikeCount(childId, data.like_count)
                if (childId != 0) {
                    newFansButton.setGone(newFans > 0)
                    newLikeButton.setGone(newLike > 0)
                    newFansButton.text = "+$newFans"
                    newLikeButton.text = "+$newLike"
                } else {
                    unChildNewLikeButton.setGone(newLike > 0)
                    unChildNewLikeButton.text = "+$newLike"
                }
            } else {
                newFansButton.setGone(false)
                newLikeButton.setGone(false)
                unChildNewLikeButton.setGone(false)
            }

            updateHeaderInfo()
            // The calendar views exist only when calendarHeader was built.
            if (calendarHeader != null) {
                showYearStat()
                refreshCalendar()
            }
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * Picks the child's image and background for a child profile, else the user's. A deleted
     * account gets a fixed image instead of the loaded avatar.
     */
    fun updateHeaderInfo() {
        val curUser = DictationApplication.curUser ?: return
        val userImage =
            if (oppChildId != 0) statBean?.child_img_url?.let { UrlUtils2.fullUrl(it, statBean?.prefix) } else statBean?.user_img_url?.let { UrlUtils2.fullUrl(it, statBean?.prefix) }
        // child_name is used unless it is null or blank, in which case role_name is used. A null
        // result becomes "" below.
        var nickname = if (statBean?.child_name.isNullOrBlank()) statBean?.role_name else statBean?.child_name
        nickname = nickname ?: ""
        // Uses the child's background for a child profile and the user's otherwise, with 0 when
        // statBean or the value is missing.
        val bgId = if (oppChildId != 0) statBean?.child_bg_id ?: 0 else statBean?.user_bg_id ?: 0
        if (statBean?.is_del == 1) {
            avatarImage.setImageResource(R.mipmap.ic_delete_account)
            avatarImage.setGone(true)
        } else {
            UrlUtils2.loadAvatar(userImage, bgId, nickname, avatarImage, avatarNameText)
        }
        usernameText.text = nickname
        if (oppChildId == 0) {
            childInfoText.text = "账号未绑定孩子"
        } else {
            childInfoText.text = statBean?.child_title
        }
        // setGone gets true only for a profile with a child whose uid is not the current user's.
        followStatusButton.setGone(!(oppChildId == 0 || curUser.uid == oppUid))
        updateFollowButton()
    }

    /**
     * Shows the followed or follow look from is_watching, which toggleFollow flips after a
     * successful request.
     */
    fun updateFollowButton() {
        val isWatching = statBean?.is_watching ?: 0
        if (isWatching == 1) {
            followStatusButton.textSize = 10f
            followStatusButton.text = "已关注"
            followStatusButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sns_right, 0, 0, 0)
        } else {
            followStatusButton.textSize = 12f
            followStatusButton.text = "关注"
            followStatusButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sns_add, 0, 0, 0)
        }
    }

    /**
     * Changes only the local like count and its text, by one; nothing is sent, and nothing happens
     * before statBean is loaded.
     */
    fun updateLikeCount(isAdd: Boolean) {
        statBean?.let { bean ->
            if (isAdd) {
                bean.like_count = bean.like_count + 1
            } else {
                bean.like_count = bean.like_count - 1
            }
            likeCountText.text = bean.like_count.toString()
        }
    }

    /**
     * On one's own profile with the same child, it opens the message list at index 1. Otherwise it
     * opens the other list at index 0, passing the profile ids and the shown name.
     */
    fun openWatchingFanList() {
        val curUser = DictationApplication.curUser ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        if (curUser.uid == oppUid && childId == oppChildId) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "index" to 1
            )
            go2Next(MsgWatchingFanListActivity::class.java, flag)
        } else {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "index" to 0,
                "oppUid" to oppUid,
                "oppChildId" to oppChildId,
                "name" to usernameText.text
            )
            go2Next(WatchingAndFanListActivity::class.java, flag)
        }
    }

    /**
     * Same split as openWatchingFanList, but with index 2 on one's own profile and index 1
     * otherwise.
     */
    fun openWatchingList() {
        val curUser = DictationApplication.curUser ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        if (curUser.uid == oppUid && childId == oppChildId) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "index" to 2
            )
            go2Next(MsgWatchingFanListActivity::class.java, flag)
        } else {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "index" to 1,
                "oppUid" to oppUid,
                "oppChildId" to oppChildId,
                "name" to usernameText.text
            )
            go2Next(WatchingAndFanListActivity::class.java, flag)
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Entering the message list of watchers and fans clears the new-fans badge on this page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is EnterMsgWatchingFanPageEvent -> {
                newFansButton.setGone(false)
            }
        }
    }

    /**
     * Ad views are destroyed here because adList holds them; initData does the same before it
     * replaces them.
     */
    override fun onDestroy() {
        super.onDestroy()
        adList.forEach { it.adView?.destroy() }
    }
}
