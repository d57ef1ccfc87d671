package top.melmenix.dictation.views.goal

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.media.SoundPool
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom

import top.melmenix.dictation.R

import app.network.api

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.storage.SpConstants

import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.databinding.ActGoalDetailBinding
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.FilterGameWordLog2Params
import top.melmenix.dictation.models.GoalDetailBean
import top.melmenix.dictation.models.GoalDetailParams
import top.melmenix.dictation.models.GoalItem
import top.melmenix.dictation.models.GoalReviewWordsBean
import top.melmenix.dictation.models.GoalReviewWordsParams
import top.melmenix.dictation.models.GoalWidsItem
import top.melmenix.dictation.models.ReceiveGoalTaskParams
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.views.game2026.CnHandwriteGameActivity
import top.melmenix.dictation.views.game2026.GameFilterGameActivity
import top.melmenix.dictation.widgets.OpenVipDialog

import navigation.ActivityUtils

/**
 * Acts as its own calendar select and intercept listener, registered in bindCalendarListeners, so
 * taps on planned days reach onCalendarSelect and taps on other days reach
 * onCalendarInterceptClick.
 */
@SuppressLint("ClickableViewAccessibility")
class GoalDetaildActivity : SimpleActivity(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnCalendarInterceptListener {
    /**
     * Built once in initTipBalloon and shown again for each selected day; the six view fields
     * below are cached from its content so onCalendarSelect can refill them.
     */
    var tipBalloon: Balloon? = null
    /**
     * Current goal day, copied from detailBean.day_index in refreshData and 0 until then. Days
     * keyed below it are past days, a key equal to it is today, and a value above
     * goalItem.day_count means every day is done.
     */
    var dayIndex = 0

    /**
     * Comes in as an argument and is replaced by loadGoalDetail; reads go through ?., so a null
     * bean leaves counts at 0 and the maps empty.
     */
    @ArgName
    private var detailBean: GoalDetailBean? = null
    /**
     * Total number of ids across reviewWids, rebuilt by refreshData; onReviewClick stops at 0.
     */
    var reviewCount = 0

    @ArgName
    private lateinit var goalItem: GoalItem

    var reviewWordsBean: GoalReviewWordsBean? = null

    @ArgName
    private var isEn = false

    var selectedDayItem: GoalDayItem? = null
    /**
     * Set from goalItem.word_count in initView, then to the size of allWordIds in refreshData. It
     * divides the progress arc, and at 0 the float division gives NaN or infinity instead of
     * throwing.
     */
    var wordTotal = 0
    /**
     * Size of rightWordIds, set in buildCalendarSchemes.
     */
    var finishedWordCount = 0
    var selectedYear = 0
    var enDictWords: EnDictWordsBean? = null

    @ArgName
    private var rewardCount = 0
    /**
     * Set by initSoundPool at the end of initView and released in onDestroy, so initView must have
     * run before the activity is destroyed.
     */
    lateinit var soundPool: SoundPool
    private var soundId = 0
    private lateinit var binding: ActGoalDetailBinding
    var secsView: TextView? = null
    var timeView: TextView? = null
    var tipLayout: LinearLayoutCompat? = null
    var resultView: TextView? = null
    var rightView: TextView? = null
    var wrongView: TextView? = null

    @ArgName
    private var prefix: String = ""

    @ArgName
    private val gameType = 2

    /**
     * Today's words that are neither right for today nor in the bean's wrong_wids, filled at the
     * end of refreshData and sent as the game's word list.
     */
    val todoWords = arrayListOf<CnWordItem2>()
    /**
     * Today's words from detailBean.day_words; startReviewGame appends review words to it, and
     * refreshData clears it.
     */
    val allDayWords = arrayListOf<CnWordItem2>()
    /**
     * One GoalWidsItem per day that has words to review, sent as is to goalReviewWords.
     */
    var reviewWids = arrayListOf<GoalWidsItem>()
    /**
     * One entry per wid_map key with its calendar date; onCalendarIntercept and onCalendarSelect
     * look entries up by year, month and day.
     */
    private val dayItems = arrayListOf<GoalDayItem>()
    /**
     * Keyed by goal day index; each list holds the day's ids that are known or ok in the game ids,
     * plus the finished day's right_wids. wrongWidsMap holds wrong ids the same way.
     */
    val rightWidsMap = hashMapOf<Int, ArrayList<Int>>()
    val wrongWidsMap = hashMapOf<Int, ArrayList<Int>>()
    /**
     * Distinct ids counted as mastered. Nothing in this class clears it, so ids from earlier
     * refreshes stay and the set only grows.
     */
    val rightWordIds = hashSetOf<Int>()

    /**
     * Every id seen in wid_map; like rightWordIds, it is never cleared here.
     */
    private val allWordIds = hashSetOf<Int>()

    private fun initSoundPool() {
        soundPool = SoundPool.Builder().build()
        soundId = soundPool.load(baseContext, R.raw.bangbang, 1)
    }

    /**
     * Calendar data for one goal day: month is 1-based, ts 0 means no finish time, and index is
     * the wid_map key. right and wrong start from the map sizes and are adjusted in
     * buildCalendarSchemes.
     */
    data class GoalDayItem(
        var year: Int,
        var month: Int,
        var day: Int,
        val word_count: Int = 0,
        var ts: Int = 0,
        var right: Int = 0,
        var wrong: Int = 0,
        var secs: Int = 0,
        var submit_times: Int = 0,
        var index: Int = 0,
    )

    /**
     * Gives each wid_map entry a date, walking entries in the map's order with a cursor that
     * starts today. A day finished with ts above 0 takes the date of ts; any other day takes the
     * cursor date and moves the cursor on one day. Example, today the 10th: day 1 finished on the
     * 8th keeps the 8th, day 2 finished today takes the 10th and moves the cursor to the 11th, and
     * open days 3 and 4 take the 11th and 12th.
     */
    private fun buildCalendarSchemes() {
        /**
         * Cleared so each rerun from refreshData adds exactly one item per day.
         */
        dayItems.clear()
        val schemeDates = HashMap<String, Calendar>()
        val currentCal = java.util.Calendar.getInstance()
        currentCal.get(java.util.Calendar.DAY_OF_MONTH)
        detailBean?.wid_map?.forEach { (k, v) ->
            var item = GoalDayItem(
                currentCal[java.util.Calendar.YEAR],
                currentCal[java.util.Calendar.MONTH] + 1,
                currentCal[java.util.Calendar.DAY_OF_MONTH],
                word_count = v.size,
                index = k
            )
            // Counts start from the maps that refreshData fills, so this method must run after
            // them.
            item.right = rightWidsMap[k]?.size ?: 0
            item.wrong = wrongWidsMap[k]?.size ?: 0
            val foundItem = detailBean?.finished_list?.firstOrNull { it.index == k }
            if (foundItem != null) {
                if (foundItem.ts > 0) {
                    val cal = TimeUtils.convertTimestamp(foundItem.ts.toLong(), false)
                    item.year = cal[java.util.Calendar.YEAR]
                    item.month = cal[java.util.Calendar.MONTH] + 1
                    item.day = cal[java.util.Calendar.DAY_OF_MONTH]
                    // The full date is compared. A day finished today moves the cursor, so
                    // the next open day does not share today's cell.
                    if (item.year == currentCal[java.util.Calendar.YEAR] && item.month == currentCal[java.util.Calendar.MONTH] + 1 && item.day == currentCal[java.util.Calendar.DAY_OF_MONTH]) {
                        currentCal.add(java.util.Calendar.DAY_OF_YEAR, 1)
                    }
                } else {
                    // A finished record without ts is dated like an open day.
                    currentCal.add(java.util.Calendar.DAY_OF_YEAR, 1)

                }
                item.ts = foundItem.ts
                item.secs = foundItem.secs
                item.submit_times = foundItem.submit_times
                // Copy of the day's right ids taken before any change. Finished right_wids already
                // in the map are not counted twice; new ones raise the count and join
                // rightWordIds.
                val rightWids = rightWidsMap[k]?.toHashSet() ?: hashSetOf()
                foundItem.right_wids?.forEach { r ->
                    if (!rightWids.contains(r)) {
                        item.right++
                        rightWordIds.add(r)
                    }
                }
                val wrongSize = foundItem.wrong_wids?.size ?: 0
                // A wrong id missing from the day's wrong map raises the wrong count, and a wrong
                // id found in the right copy lowers the right count. Example: right map [10, 11]
                // and wrong_wids [11] give right 2 - 1 = 1.
                if (wrongSize > 0) {
                    val wrongWids = wrongWidsMap[k]?.toHashSet() ?: hashSetOf()
                    foundItem.wrong_wids?.forEach { w ->
                        if (!wrongWids.contains(w)) {
                            item.wrong++
                        }
                        if (rightWids.contains(w)) {
                            item.right--
                        }
                    }
                }
                logD("visionText foundItem item $item")
            } else {
                // Days with no finished record take the cursor date.
                currentCal.add(java.util.Calendar.DAY_OF_YEAR, 1)

            }
            addSchemeDate(
                schemeDates,
                item.year,
                item.month,
                item.day,
                0x44A94F,
                item.right,
                item.wrong,
                item.word_count
            )
            dayItems.add(item)
        }
        logD("visionText ClickableDayList ${dayItems.size}")
        /**
         * The set size counts an id once even when it is right on several days. Example: 30 of 120
         * ids give an arc of 25.
         */
        finishedWordCount = rightWordIds.size
        binding.tvRemainingCount.text = (wordTotal - finishedWordCount).toString()
        binding.arcProgress.progress = (finishedWordCount * 100f) / wordTotal
        binding.tvSummary.text = "已掌握：$finishedWordCount/${wordTotal}"
        binding.calendarView.setSchemeDate(schemeDates) // 设置日历标记数据
    }

    /**
     * Adds three type-0 schemes holding, in this order, the right count, the wrong count and the
     * day's word count as strings.
     */
    private fun addSchemeDate(
        schemeDates: HashMap<String, Calendar>,
        year: Int,
        month: Int,
        day: Int,
        color: Int,
        right: Int, wrong: Int, wordCount: Int
    ) {
        val calendar = Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        calendar.schemeColor = color // 如果单独标记颜色、则会使用这个颜色
        calendar.addScheme(0, right.toString())
        calendar.addScheme(0, wrong.toString())
        calendar.addScheme(0, wordCount.toString())
        // The map is keyed by the Calendar's string form, which the view matches against its day
        // cells. Two items on one date share a key, and the later one replaces the earlier.
        schemeDates[calendar.toString()] = calendar
    }

    /**
     * Fetches the goal by uid, child id and goal id. The callback runs only when the response has
     * data; an error is only printed, so detailBean and the screen keep their old state.
     */
    private fun loadGoalDetail(callback: (() -> Unit)? = null) {
        api.goalDetail(
            GoalDetailParams(
                DictationApplication.uid,
                DictationApplication.childId,
                goalItem.id
            )
        ).withActionLoading()
            .subscribe({
                if (it.data != null) {
                    detailBean = it.data
                    callback?.invoke()
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)

    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        binding = ActGoalDetailBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.act_goal_detail

    /**
     * Returning true blocks the day, so only dates held in dayItems can be selected; a blocked tap
     * goes to onCalendarInterceptClick.
     */
    override fun onCalendarIntercept(calendar: Calendar): Boolean {
        val foundItem = dayItems.firstOrNull {
            it.year == calendar.year && it.month == calendar.month && it.day == calendar.day
        }
        return foundItem == null
    }

    override fun onCalendarInterceptClick(calendar: Calendar, isClick: Boolean) {
        logD("visionText onCalendarInterceptClick isClick $isClick $calendar")
        // Every blocked day shows the same tip, whatever isClick is.
        showBottomTipsView(
            "当日没有学习计划。", bottomMargin = 120.dp
        )
    }

    override fun initData() {
        // refreshData runs after the word log request returns data, or on an error with the cached
        // log. On an empty payload, the screen is not filled from here.
        saveGameLogAndSubmit {
            refreshData()
        }
    }

    override fun useEventBus() = true

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivLeft.delayClick {
            onLeftClick(it)
        }
        binding.tvStart.delayClick {
            onStartClick(it)
        }
        binding.tvRewardStart.delayClick {
            onRewardStartClick(it)
        }
        binding.rtvApply.delayClick {
            onApplyClick(it)
        }
        binding.rtvCopyTitle.delayClick {
            copyTitle(it)
        }
        binding.btnStartLearn.delayClick {
            onStartLearnClick(it)
        }
        binding.tvReview.delayClick {
            onReviewClick(it)
        }
    }

    /**
     * Panels follow rewardCount and detailBean.is_reward. With no reward count, or is_reward at 1
     * or more, the reward panel gets setGone(true). Then is_reward 0 with day_index 0 gives the
     * start area setGone(false), and is_reward 1 does the same for llButtons. Otherwise the reward
     * panel gets setGone(false). A null is_reward counts as 0 in the first test.
     */
    override fun initView() {
        if (rewardCount == 0 || detailBean?.is_reward ?: 0 >= 1) {
            binding.rclReward.setGone(true)
            if (detailBean?.is_reward == 0 && detailBean?.day_index == 0) {
                binding.cv1.setGone(false)
                binding.cv2.setGone(false)
                binding.ll1.setGone(false)
                binding.rlBottons.setGone(false)
                binding.tvTips.setGone(true)
                binding.vLine.setGone(true)
            } else if (detailBean?.is_reward == 1) {
                binding.llButtons.setGone(false)
                binding.rtvCopyTitle.setGone(true)
            }
        } else {
            binding.rclReward.setGone(false)
        }
        val item = goalItem
        // Twelve months are shown as one year; any other count is shown in months.
        if (item.reward_months == 12) {
            binding.tvRewardTitle.text = "--1年语文会员+额外奖励"
        } else {
            binding.tvRewardTitle.text = "--${item.reward_months}月语文会员+额外奖励"
        }
        binding.tvContinuousDays.text = "连续视频打卡${item.day_count}天"
        binding.tvRemark.text = detailBean?.remark
        setEnableGesture(false)
        // Only the leading count-and-mode part gets color and bold. Example: day_count 21 gives
        // spans over the first 5 characters.
        val title = "${goalItem.day_count}天手写${goalItem.title}"
        val spannableTitle = SpannableString(title)
        // 第一段文字的颜色
        val firstSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    App.instance,
                    if (goalItem.is_en == 1) R.color.en_color2 else R.color.cn_color
                )
            )
        // The color depends on goalItem.is_en; both spans take their end from the same prefix
        // string, so they always cover the same range.
        spannableTitle.setSpan(
            firstSpan,
            0,
            "${goalItem.day_count}天手写".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // 第一段文字加粗
        val firstStyle = StyleSpan(Typeface.BOLD)
        spannableTitle.setSpan(
            firstStyle,
            0,
            "${goalItem.day_count}天手写".length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = spannableTitle
        // Replaces the day count set from goalItem above with the bean's serial_days.
        binding.tvContinuousDays.text = detailBean?.serial_days.toString()
        binding.tvTodayTask.text = "今日任务：${detailBean?.day_words?.size ?: 0}个汉字"
        // Remaining days include the current one: day_count 21 and day_index 5 give 21 - 5 + 1 =
        // 17.
        binding.tvRemainDays.text = "剩余：${(item.day_count - item.day_index + 1)}天"
        UnreadMsgUtils.show(binding.rtvCount, detailBean?.day_words?.size ?: 0)
        // Provisional total from the goal; refreshData replaces it with the count of distinct ids
        // in wid_map.
        wordTotal = item.word_count
        binding.tvRemainingCount.text = (wordTotal - finishedWordCount).toString()
        binding.arcProgress.progress = (finishedWordCount * 100f) / wordTotal
        binding.tvSummary.text = "已掌握：$finishedWordCount/${wordTotal}"
        bindCalendarListeners()
        initTipBalloon()
        if ((!DictationApplication.isCnEnabled || isEn) && !DictationApplication.isEnEnabled) {
        }
        initSoundPool()

    }

    /**
     * One balloon serves every day tap. It dismisses itself after 3000 ms or on an outside touch,
     * and setLifecycleOwner ties it to this activity's lifecycle.
     */
    fun initTipBalloon() {
        val baseContext = getBaseContext()
        val balloon: Balloon =
            Balloon.Builder(baseContext)
                .setAutoDismissDuration(3000L)
                .setLayout(R.layout.item_goal_result_tips)
                .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                .setArrowSize(10)
                .setArrowOrientation(ArrowOrientation.TOP)
                .setArrowPosition(0.5f)
                .setDismissWhenTouchOutside(true)
                .setCornerRadius(8f)
                .setBackgroundColorResource(R.color.color_blue_window)
                .setBalloonAnimation(BalloonAnimation.ELASTIC)
                .setLifecycleOwner(this)
                .build()
        tipBalloon = balloon
        tipLayout = balloon.getContentView().findViewById<LinearLayoutCompat>(R.id.llParent)
        resultView = balloon.getContentView().findViewById<TextView>(R.id.tvResult)
        rightView = balloon.getContentView().findViewById<TextView>(R.id.tvRight)
        wrongView = balloon.getContentView().findViewById<TextView>(R.id.tvWrong)
        secsView = balloon.getContentView().findViewById<TextView>(R.id.tvSecs)
        timeView = balloon.getContentView().findViewById<TextView>(R.id.tvTime)
    }

    /**
     * The calendar button first scrolls to the current month, then toggles the layout between
     * expanded and shrunk. The header starts on today's date, and tvLunar reads today until a day
     * is selected.
     */
    private fun bindCalendarListeners() {
        binding.ibCalendar.setOnClickListener {
            binding.calendarView.scrollToCurrent()
            if (binding.calendarLayout.isExpand) {
                binding.calendarLayout.shrink()
            } else {
                binding.calendarLayout.expand()
            }
        }
        binding.calendarView.setOnCalendarSelectListener(this)
        binding.calendarView.setOnCalendarInterceptListener(this)

        binding.tvYear.text = binding.calendarView.curYear.toString()
        selectedYear = binding.calendarView.curYear
        binding.tvMonthDay.text =
            binding.calendarView.curMonth.toString() + "月" + binding.calendarView.curDay.toString() + "日"
        binding.tvLunar.text = "今日"
        binding.tvCurrentDay.text = binding.calendarView.curDay.toString()
    }

    fun onLeftClick(view: View) {
        ActivityUtils.finish(this)
    }

    fun onStartClick(view: View) {
        // Blocks only VIP goals for a user whose isVip is false. A null current user passes,
        // because the elvis default is true.
        if (goalItem.is_vip == 1 && !(DictationApplication.curUser?.isVip() ?: true)) {
            OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
            return
        }
        binding.rclReward.setGone(false)
        binding.cv1.setGone(true)
        binding.cv2.setGone(true)
        binding.ll1.setGone(true)
        binding.rlBottons.setGone(true)
    }

    fun onRewardStartClick(view: View) {
        if (goalItem.is_vip == 1 && !(DictationApplication.curUser?.isVip() ?: true)) {
            OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
            return
        }
        // Success is a code equal to the string 1: the callback then gives the reward panel
        // setGone(true) and shows buttons, tips and line. Any other code is only logged.
        api.receiveGoalTask(
            ReceiveGoalTaskParams(
                DictationApplication.uid,
                DictationApplication.childId,
                if (isEn) 1 else 0,
                goalItem.id
            )
        ).withActionLoading(this)
            .subscribe({ response ->
                if (response.code == "1") {
                    logE("visionText err response  ${response.data}")
                    binding.rclReward.setGone(true)
                    binding.llButtons.setGone(false)
                    binding.tvTips.setGone(false)
                    binding.vLine.setGone(false)
                } else {
                    logE("visionText err response.msg ${response.msg}")
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
        // These toggles sit outside the callback, so they run whatever the request returns.
        // Whichever of them and the callback runs last sets the reward panel.
        binding.rclReward.setGone(false)
        binding.cv1.setGone(true)
        binding.cv2.setGone(true)
        binding.ll1.setGone(true)
        binding.rlBottons.setGone(true)
    }

    fun onApplyClick(view: View) {
    }

    fun copyTitle(view: View) {
        // Example: day_count 21, title A and dayIndex 3 give #快乐听写 21天掌握A第3天. If the service is
        // not a ClipboardManager, nothing is copied, yet the tip is still shown.
        val str = "#快乐听写 ${goalItem.day_count}天掌握${goalItem.title}第${dayIndex}天"
        (getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.setPrimaryClip(
            ClipData.newPlainText("task_title", str)
        )
        showBottomTipsView("标题：$str\n已经复制到剪切板")
    }

    fun onStartLearnClick(view: View) {
        if (goalItem.is_vip == 1 && !(DictationApplication.curUser?.isVip() ?: true)) {
            OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
            return
        }
        if (dayIndex > goalItem.day_count) {
            toast("挑战已完成。")
            return
        }
        if (todoWords.size == 0) {
            toast("今天的学习任务已完成。")
            return
        }
        logE("visionText detailBean ${detailBean?.day_words?.size} cnWords.size ${todoWords.size}")
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(
            bundleOf(
                "bookItem" to VelraRelItem(
                    isEn,
                    goalItem.type_id,
                    goalItem.press_id,
                    goalItem.book_id,
                    goalItem.img_url ?: "",
                    goalItem.thumb_url ?: ""
                ),
                "gameWordList" to GameFilterGameActivity.FilterGameWordList(
                    cnWords = todoWords, cnAdds = allDayWords
                ),
                "prefix" to prefix,
                "title" to "${goalItem.day_count}天手写${goalItem.title}第${dayIndex}天",
                "goalId" to goalItem.id,
                "goalDayIndex" to dayIndex,
            )
        )
        go2Next(CnHandwriteGameActivity::class.java, flag)

    }

    /**
     * reviewCount and reviewWids come from the last refreshData; the request sends the ids, and
     * startReviewGame runs only when the response has data.
     */
    fun onReviewClick(view: View) {
        if (reviewCount == 0) {
            toast("没有需要复习的内容")
            return
        }
        api.goalReviewWords(
            GoalReviewWordsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                goalItem.id,
                reviewWids
            )
        ).withActionLoading()
            .subscribe({ response ->
                if (response.data != null) {
                    reviewWordsBean = response.data
                    startReviewGame()
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)

    }

    /**
     * Flattens every unit's words into one list and appends it to allDayWords, which then holds
     * today's words and the review words; a second review without a refresh appends again.
     * goalDayIndex -1 and the response's prefix set this run apart from a daily run, whose index
     * is dayIndex.
     */
    fun startReviewGame() {

        val cnWords = ArrayList<CnWordItem2>()
        reviewWordsBean?.unit_words?.forEach { unit ->
            unit.words?.let { cnWords.addAll(it) }
        }
        allDayWords.addAll(cnWords)
        val flag = ActivityFlag.CAN_BACK
        flag.setBundle(
            bundleOf(
                "bookItem" to VelraRelItem(
                    isEn,
                    goalItem.type_id,
                    goalItem.press_id,
                    goalItem.book_id,
                    goalItem.img_url ?: "",
                    goalItem.thumb_url ?: ""
                ),
                "gameWordList" to GameFilterGameActivity.FilterGameWordList(
                    cnWords = cnWords, cnAdds = allDayWords
                ),
                "prefix" to reviewWordsBean?.prefix,
                "title" to "${goalItem.title} 复习",
                "goalId" to goalItem.id,
                "goalDayIndex" to -1,
            )
        )
        go2Next(CnHandwriteGameActivity::class.java, flag)

    }

    fun refreshData() {
        rightWidsMap.clear()
        wrongWidsMap.clear()
        allDayWords.clear()
        todoWords.clear()
        // 获取游戏公共ids
        val gameCommonIds = DictationApplication.buildGameCommonIds(gameType)
        val knowIds: ArrayList<Int>? = gameCommonIds.know_ids
        val okIds: List<Int>? = gameCommonIds.ok_wids
        val noKnowIds: List<Int>? = gameCommonIds.wrong_wids
        dayIndex = detailBean?.day_index ?: 0
        val item = goalItem
        // Past the last day the button reads done. Reward text appears only for is_reward 2, and
        // English months show only when above 0.
        if ((dayIndex) > item.day_count) {
            binding.btnStartLearn.text = "已完成"
            binding.rtvCount.setGone(false)
            binding.rtvCopyTitle.setGone(false)
            if (detailBean?.is_reward == 2) {
                binding.cvRewards.setGone(true)
                if ((detailBean?.en_months ?: 0) > 0) {
                    binding.tvRewards.text =
                        "已获得奖励：${detailBean?.cn_months}月语文会员  ${detailBean?.en_months}月英语会员"
                } else {
                    binding.tvRewards.text = "已获得奖励：${detailBean?.cn_months}月语文会员"
                }
            }
        } else {
            binding.btnStartLearn.text = "第${dayIndex}天学习"
        }
        reviewCount = 0
        reviewWids.clear()
        detailBean?.wid_map?.forEach { (k, v) ->
            rightWidsMap[k] = arrayListOf()
            wrongWidsMap[k] = arrayListOf()
            // Starts with every id of a past day and loses each one that turns out right or wrong.
            val unknownIds = arrayListOf<Int>()
            v.forEach { wid ->
                allWordIds.add(wid)
                if (k < dayIndex) {
                    unknownIds.add(wid)
                }
                // An id that is known or ok and also wrong in the game ids lands in both maps.
                if (knowIds?.contains(wid) == true || okIds?.contains(wid) == true) {
                    rightWidsMap[k]?.add(wid)
                    rightWordIds.add(wid)
                    if (k < dayIndex) {
                        unknownIds.remove(wid)
                    }
                }
                if (noKnowIds?.contains(wid) == true) {
                    wrongWidsMap[k]?.add(wid)
                    if (k < dayIndex) {
                        unknownIds.remove(wid)
                    }
                }
            }
            // The finished record adds its right and wrong ids without duplicates, so
            // buildCalendarSchemes later finds them already counted.
            val foundItem = detailBean?.finished_list?.firstOrNull { it.index == k }
            if (foundItem != null) {
                foundItem.right_wids?.forEach { wid2 ->
                    if (rightWidsMap[k]?.contains(wid2) == false) {
                        rightWidsMap[k]?.add(wid2)
                        logD("visionText wid2 $wid2 right_wids_map ${rightWidsMap[k]}")
                        if (k < dayIndex) {
                            unknownIds.remove(wid2)
                        }
                    }
                }
                foundItem.wrong_wids?.forEach { wid2 ->
                    if (wrongWidsMap[k]?.contains(wid2) == false) {
                        wrongWidsMap[k]?.add(wid2)
                        if (k < dayIndex) {
                            unknownIds.remove(wid2)
                        }
                    }
                }
            }
            logE("visionText index $k goalIndex $dayIndex wrong_wids_map2 ${wrongWidsMap[k]?.size} right_wids_map ${rightWidsMap[k]?.size}")
            // A day up to today enters review only when it has a wrong id. A past day with
            // unclassed ids sends those plus its wrong ids; today, or a past day without them,
            // sends just the wrong ids. Example, dayIndex 3: day 2 with ids [12, 13], 12 wrong,
            // sends [13, 12] and adds 2, while a day with unclassed ids but no wrong id sends
            // nothing.
            if (k <= dayIndex && (wrongWidsMap[k]?.size ?: 0) > 0) {
                if (k < dayIndex && unknownIds.size > 0) {
                    wrongWidsMap[k]?.let { unknownIds.addAll(it) }
                    reviewCount += unknownIds.size
                    reviewWids.add(GoalWidsItem(k, unknownIds.toList()))
                } else {
                    reviewCount += wrongWidsMap[k]?.size ?: 0
                    reviewWids.add(GoalWidsItem(k, wrongWidsMap[k]?.toList()))
                }
            }
        }
        UnreadMsgUtils.show(binding.rtvCount0, reviewCount)
        logE("visionText reviewCount $reviewCount reviewGoalWids $reviewWids")
        // Must be set before buildCalendarSchemes, which divides by it. allWordIds keeps ids from
        // earlier refreshes, so the total never shrinks.
        wordTotal = allWordIds.size
        // Needs the maps built above; it also sets finishedWordCount, which the lines below
        // display.
        buildCalendarSchemes()

        detailBean?.day_words?.let {
            allDayWords.addAll(it)
            // A word stays to do unless it is right for today's index or appears in the bean's
            // top-level wrong_wids. With no map entry for today, no word counts as right.
            it.forEach { item ->
                if (!(rightWidsMap[dayIndex]?.contains(item.id) ?: false) &&
                    detailBean?.wrong_wids?.contains(item.id) != true
                ) {
                    todoWords.add(item)
                }
            }
        }
        binding.tvContinuousDays.text = detailBean?.serial_days.toString()
        // An empty list greys the start button and marks the task done; otherwise the task shows
        // left over total, for example 4/10.
        if (todoWords.isEmpty()) {
            binding.tvTodayTask.text = "今日任务：已完成"
            binding.btnStartLearn.setBackgroundResource(R.drawable.ppw_menu_gray_selected)
        } else {
            binding.tvTodayTask.text =
                "今日任务：${todoWords.size}/${allDayWords.size}"
        }
        // Same remaining-days count as initView, here from the bean's day_index.
        binding.tvRemainDays.text =
            "剩余：${(goalItem.day_count - (detailBean?.day_index ?: 0) + 1)}天"
        UnreadMsgUtils.show(binding.rtvCount, todoWords.size)
        binding.tvRemainingCount.text = (wordTotal - finishedWordCount).toString()
        binding.arcProgress.progress = (finishedWordCount * 100f) / wordTotal
        binding.tvSummary.text = "已掌握：$finishedWordCount/${wordTotal}"
        logE("visionText cnWords2 ${allDayWords.size} cnWords.size ${todoWords.size}")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the pool loaded in initSoundPool.
        soundPool.release()
    }

    override fun onResume() {
        super.onResume()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        logE("visionText FilterGameLessonListFragment $event")
        if (event is StarKnowErrorChangeEvent) {
            loadGoalDetail {
                refreshData()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCalendarSelect(calendar: Calendar, isClick: Boolean) {
        if (!calendar.isAvailable) {
            logD("visionText onDateSelected", "  -- 无效日期" + calendar.year)
        }
        val foundItem = dayItems.firstOrNull {
            it.year == calendar.year && it.month == calendar.month && it.day == calendar.day
        }
        logD("visionText onCalendarSelect isClick $isClick foundItem $foundItem")

        binding.tvLunar.visibility = View.VISIBLE
        binding.tvYear.visibility = View.VISIBLE
        binding.tvMonthDay.text =
            calendar.month.toString() + "月" + calendar.day.toString() + "日"
        binding.tvYear.text = calendar.year.toString()
        binding.tvLunar.text = calendar.lunar
        selectedYear = calendar.year
        resultView?.text = "${calendar.month}月${calendar.day}日 第${foundItem?.index}天"
        rightView?.text = "已掌握+熟知：${foundItem?.right}个"
        wrongView?.text = "错误：${foundItem?.wrong}个"
        secsView?.let { it.setGone((foundItem?.submit_times ?: 0) > 0) }
        // secs is multiplied as a Long, so large values do not overflow Int before formatting.
        secsView?.text = "${foundItem?.submit_times}次，${
            TimeUtils.formatChineseDateMinsSecs((foundItem?.secs ?: 0) * 1000L)
        }"
        val ts = foundItem?.ts?.toLong() ?: 0
        // A day with a finish time gets white text on the blue window color and its finish time.
        if (ts > 0) {
            resultView?.setTextColor(Color.WHITE)
            timeView?.setTextColor(Color.WHITE)
            secsView?.setTextColor(Color.WHITE)
            tipLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_blue_window))
            timeView?.text = "完成时间：${TimeUtils.convertTimestampToDate(ts)}"
        } else {
            resultView?.setTextColor(Color.BLACK)
            timeView?.setTextColor(Color.BLACK)
            secsView?.setTextColor(Color.BLACK)
            logD("visionText foundItem $foundItem")
            val currentCal = java.util.Calendar.getInstance()
            // An unfinished day counts as today only when its index equals dayIndex and its day of
            // month equals today's; month and year are not compared. It then turns yellow and
            // reads unfinished after a submit, or today's study before one. Every other day reads
            // not yet due on gray.
            if (foundItem?.index == dayIndex && foundItem?.day == currentCal[java.util.Calendar.DAY_OF_MONTH]) {
                tipLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.color_light_yellow))
                timeView?.text = if ((foundItem?.submit_times ?: 0) > 0) "未完成" else "今日学习"
            } else {
                tipLayout?.setBackgroundColor(ContextCompat.getColor(this, R.color.light_gray))
                timeView?.text = "日期未到"
            }
        }
        tipBalloon?.let {
            binding.tvMonthDay.showAlignBottom(it)
        }
    }

    override fun onCalendarOutOfRange(calendar: Calendar?) {
        logD("visionText onCalendarOutOfRange", "  -- calendar $calendar")
    }

    /**
     * Each branch loads the cached log for gameType and the child's language, then asks the server
     * with that log's ver. Branches 1, 3 and 4 handle the reply as branch 2 does. A gameType
     * outside 1 to 4 sends no request and never calls back, so initData would not refresh.
     */
    fun saveGameLogAndSubmit(callback: (() -> Unit)? = null) {
        var wrong_wids_login = 0
        // gameType：1 过滤游戏，2 手写，3 发音，4 拼字
        when (gameType) {
            1 -> {
                DictationApplication.filterGameLogBean = SpConstants.getFilterGameLog(
                    DictationApplication.childId,
                    if (isEn) 1 else 0
                )
                logD(
                    "visionText DictationApplication.filterGameLogBean ${DictationApplication.filterGameLogBean?.wrong_wids?.size} ${DictationApplication.filterGameLogBean?.words_map?.size}"
                )
                // Only branch 1 gates the version: an empty words_map sends 0, while a null
                // words_map with a bean present still sends the bean's ver.
                if (DictationApplication.filterGameLogBean?.words_map?.isEmpty() != true) {
                    wrong_wids_login = DictationApplication.filterGameLogBean?.ver ?: 0

                }
                api.filterGameWordLog2(
                    FilterGameWordLog2Params(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        if (isEn) 1 else 0,
                        wrong_wids_login
                    )
                ).withActionLoading().subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        if (data.not_modify != 1) {
                            DictationApplication.filterGameLogBean = data
                            SpConstants.saveFilterGameLog(
                                DictationApplication.childId,
                                if (isEn) 1 else 0,
                                DictationApplication.filterGameLogBean
                            )
                        }
                        callback?.invoke()
                    }
                }, {
                    it.printStackTrace()
                    callback?.invoke()
                }).removeOnDestroy(this)
            }

            2 -> {
                DictationApplication.writeGameLogBean = SpConstants.getWriteGameLog(
                    DictationApplication.childId,
                    if (isEn) 1 else 0
                )
                logD(
                    "visionText DictationApplication.writeGameLogBean ${DictationApplication.writeGameLogBean?.know_ids} star_ids ${DictationApplication.writeGameLogBean?.star_ids}"
                )
                api.handwriteGameWordLog(
                    FilterGameWordLog2Params(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        if (isEn) 1 else 0,
                        DictationApplication.writeGameLogBean?.ver ?: 0
                    )
                ).withActionLoading().subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        // not_modify 1 means the cached log is current, so it is kept. Otherwise
                        // the response replaces the log in memory and in storage. The callback
                        // runs in both cases and on an error with the cached log, but not on a null payload.
                        if (data.not_modify != 1) {
                            DictationApplication.writeGameLogBean = data
                            SpConstants.saveWriteGameLog(
                                DictationApplication.childId,
                                if (isEn) 1 else 0,
                                DictationApplication.writeGameLogBean
                            )
                        }
                        callback?.invoke()
                    }
                }, {
                    it.printStackTrace()
                    callback?.invoke()
                }).removeOnDestroy(this)
            }

            3 -> {
                DictationApplication.pronunceGameLogBean = SpConstants.getPronunceGameLog(
                    DictationApplication.childId,
                    if (isEn) 1 else 0
                )
                api.pronunceGameWordLog(
                    FilterGameWordLog2Params(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        if (isEn) 1 else 0,
                        DictationApplication.pronunceGameLogBean?.ver ?: 0
                    )
                ).withActionLoading().subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        if (data.not_modify != 1) {
                            DictationApplication.pronunceGameLogBean = data
                            SpConstants.savePronunceGameLog(
                                DictationApplication.childId,
                                if (isEn) 1 else 0,
                                DictationApplication.pronunceGameLogBean
                            )
                        }
                        callback?.invoke()
                    }
                }, {
                    it.printStackTrace()
                    callback?.invoke()
                }).removeOnDestroy(this)
            }

            4 -> {
                DictationApplication.pinziGameLogBean = SpConstants.getPinziGameLog(
                    DictationApplication.childId,
                    if (isEn) 1 else 0
                )
                api.pinziGameWordLog(
                    FilterGameWordLog2Params(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        if (isEn) 1 else 0,
                        DictationApplication.pinziGameLogBean?.ver ?: 0
                    )
                ).withActionLoading().subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        if (data.not_modify != 1) {
                            DictationApplication.pinziGameLogBean = data
                            SpConstants.savePinziGameLog(
                                DictationApplication.childId,
                                if (isEn) 1 else 0,
                                DictationApplication.pinziGameLogBean
                            )
                        }
                        callback?.invoke()
                    }
                }, {
                    it.printStackTrace()
                    callback?.invoke()
                }).removeOnDestroy(this)
            }

        }
    }

}
