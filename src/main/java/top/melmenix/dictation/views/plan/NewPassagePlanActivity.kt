/*
 * Builds a study plan for a list of lessons and submits it to the server. initView flattens the
 * lessons from repeatMenu into lessonItems and lessonIds, then refreshPlan turns them into a
 * day-by-day schedule: buildHausDays fills resultList and works out totalDays and endTs, and
 * buildPassageItems fills passageItems. The summary text views are updated between those two
 * steps. The create button sends lessonIds, both lists and remindMinutes in one request, then
 * opens EnPassageDetailActivity with the returned plan. The plan-list button hands the same
 * resultList to PlanCalendarActivity.
 */
package top.melmenix.dictation.views.plan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import com.bumptech.glide.request.target.Target
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import java.util.Date
import app.network.api
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.safeGet
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPlanPassageNewBinding
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnUnitItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnRepeatLessonItem
import top.melmenix.dictation.models.EnRepeatMenuBean
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.GetPlanDetailBean
import top.melmenix.dictation.models.NewPlanParams
import top.melmenix.dictation.models.PassagePlanItem
import top.melmenix.dictation.models.PlanHausDay
import top.melmenix.dictation.models.PlanResultItem
import top.melmenix.dictation.models.PlanResultList
import top.melmenix.dictation.views.homepage.TabPagesActivity

class NewPassagePlanActivity : SimpleActivity() {

    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var velraRelItem: VelraRelItem? = null

    @ArgName
    private var cnVelraRel: CnDictWordsBean? = null

    @ArgName
    private var enVelraRel: EnDictWordsBean? = null

    @ArgName
    private var repeatMenu: EnRepeatMenuBean? = null

    /**
     * Both counters are set to lessonIds.size in initView; lessonCount is sent in the request, and
     * totalLessons feeds dayCount in refreshPlan.
     */
    var lessonCount = 0
    var totalLessons = 0
    /**
     * Number of learning days, one lesson per day, so it equals totalLessons after refreshPlan.
     */
    var dayCount = 0
    /**
     * Held in seconds, which is why refreshPlan multiplies it by 1000L before building a Date.
     */
    var endTs = 0
    /**
     * Counts the day entries in haus_list, not the calendar span, because days with nothing
     * scheduled get no entry.
     */
    var totalDays = 0

    private var binding: ActPlanPassageNewBinding? = null

    /**
     * Throws a NullPointerException if it runs before createContentView has assigned binding.
     */
    fun getBinding() = binding!!

    /**
     * While this is 4, the request sends lessonIds as the planned ids and null for the ok and
     * ignore lists, and the word beans are not read.
     */
    var sourceType = 4
    var lessonItems = ArrayList<EnRepeatLessonItem>()
    var cnUnits = ArrayList<CnUnitItem2>()
    var enUnits = ArrayList<EnUnitItem2>()
    var passageItems = ArrayList<PassagePlanItem>()
    var lessonIds = ArrayList<Int>()
    /**
     * Offsets in days from a lesson's learning day. Positions 0 to 6 fill order1 to order7 in
     * buildHausDays, and any eighth or later entry is skipped.
     */
    var reviewIntervals = arrayListOf(1, 2, 4, 7, 15, 30, 60)
    var planMode = 1
    /**
     * Rebuilt from scratch on each buildHausDays call, then sent with the create request and
     * passed to PlanCalendarActivity.
     */
    var resultList = PlanResultList(ArrayList<PlanHausDay>())

    // 提醒时间，以当天的分钟数表示
    var remindMinutes = 1110

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) { toolbar ->
        toolbar.title.text = "学习目标"
        // The back icon goes to TabPagesActivity with an empty bundle under CLEAR_TOP_UN_CREATE
        // rather than just finishing.
        toolbar.ivLeft.delayClick {
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_plan_passage_new
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = ActPlanPassageNewBinding.inflate(layoutInflater, parent, false)
        return binding?.root
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        getBinding().tvHausTips.delayClick {

        }
        getBinding().rclBook.delayClick {

        }
        getBinding().tvRemindTs.delayClick {
            showTimePicker()
        }
        // The request uses the lists as they stand after the last refreshPlan, so the schedule
        // sent is the one shown on screen.
        getBinding().tvNewPlan.delayClick {
            // isEn picks both the 1/0 language flag and whether the word lists come from
            // enVelraRel or cnVelraRel when sourceType is not 4.
            val newPlan = api.newPlan(
                    NewPlanParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        if (isEn) 1 else 0,
                        sourceType,
                        velraRelItem?.type_id,
                        velraRelItem?.press_id,
                        velraRelItem?.book_id,
                        lessonCount,
                        planMode,
                        totalDays,
                        remindMinutes,
                        cnUnits,
                        enUnits,
                        passageItems,
                        if (sourceType == 4) lessonIds else if (isEn) enVelraRel?.planWids else cnVelraRel?.planWids,
                        if (sourceType == 4) null else if (isEn) enVelraRel?.okWids else cnVelraRel?.okWids,
                        if (sourceType == 4) null else if (isEn) enVelraRel?.ignoreWids else cnVelraRel?.ignoreWids,
                        reviewIntervals,
                        resultList.haus_list
                    )
                ).withActionLoading().subscribe({ response ->
                val bean = response.data
                // When the response has no data, nothing happens: no navigation and no toast.
                if (bean != null) {
                    logE("visionText newPlan $bean")
                    val flag = ActivityFlag.CAN_BACK
                    // The bundle is set on the flag just before go2Next, so it carries this plan's
                    // fields copied one by one from the response into a GetPlanDetailBean.
                    flag.bundle = bundleOf(
                        "planDetailBean" to GetPlanDetailBean(
                            bean.prefix,
                            bean.id,
                            bean.is_en,
                            bean.plan_type,
                            bean.type_id,
                            bean.press_id,
                            bean.book_id,
                            bean.title,
                            bean.short_title,
                            bean.img_url,
                            bean.img_url2,
                            bean.remind_ts,
                            bean.plan_count,
                            bean.finish_count,
                            bean.day_count,
                            bean.total_days,
                            bean.day_index,
                            bean.cn_units,
                            bean.en_units,
                            bean.passage_units,
                            bean.review_days,
                            bean.haus_list
                        )
                    )
                    go2Next(EnPassageDetailActivity::class.java, flag)
                }
            }) {
                // Any error in the call shows the same short failure toast, whatever the cause.
                it.printStackTrace()
                Toast.makeText(this@NewPassagePlanActivity, "创建计划失败", Toast.LENGTH_SHORT).show()
            }
            // The subscription is handed to removeOnDestroy together with this activity.
            newPlan.removeOnDestroy(this@NewPassagePlanActivity)
        }
        getBinding().tvPlanList.delayClick {
            val flag = ActivityFlag.CAN_BACK
            // Passes the current resultList as is; it is not rebuilt before opening the calendar.
            flag.bundle = bundleOf(
                "title" to velraRelItem?.title,
                "resultList" to resultList
            )
            go2Next(PlanCalendarActivity::class.java, flag)
        }
    }

    override fun initView() {
        // Forced to 4 before the lists are built, which selects the lessonIds branch of the create
        // request.
        sourceType = 4
        /**
         * 第一步 把所有 lessonItems 合并到一个 ArrayList 里面,然后做一个ids数组,用于统计count
         */
        repeatMenu?.repeat_list?.forEach { repeatList ->
            repeatList.lessons?.forEach { lesson ->
                lessonItems.add(lesson)
                // lessonIds keeps the same order as lessonItems, so position n - 1 in either list
                // is the lesson for day n.
                lessonIds.add(lesson.l_id)
            }
        }
        lessonCount = lessonIds.size
        totalLessons = lessonIds.size
        // With no velraRelItem, the title and icon keep their layout defaults.
        velraRelItem?.let {
            getBinding().tvTitle.text = it.title
            GlideApp.with(baseContext).load(it.img_url2).override(Target.SIZE_ORIGINAL)
                .error(R.mipmap.ic_logo1).placeholder(R.mipmap.ic_logo1)
                .into(getBinding().ivIcon)
        }
        // Runs after the lists are filled so that dayCount and the schedule reflect every lesson.
        refreshPlan()
    }

    /**
     * 刷新 passage plan 及其汇总信息
     */
    fun refreshPlan() {
        // Must run before buildHausDays, which loops up to dayCount; buildHausDays in turn must
        // finish before the text views read totalDays and endTs.
        dayCount = totalLessons
        buildHausDays()
        getBinding().tvPlanCount.text = "$dayCount 篇"
        getBinding().tvTotalDays.text = "$totalDays 天"
        getBinding().tvEndDay.text = TimeUtils.getDateFormatDateTime().format(Date(endTs * 1000L))
        getBinding().tvPlanList.text = "总 $dayCount list, ${totalDays}天"
        buildPassageItems()
    }

    /**
     * 构建每天的学习与复习列表
     */
    fun buildHausDays() {
        // Cleared first so that a second call does not add a second copy of every day.
        resultList.haus_list?.clear()
        // Day n gets lesson n, and its timestamp is today plus n - 1 days, so day 1 is today.
        for (index in 1 until dayCount + 1) {
            resultList.haus_list?.add(
                PlanHausDay(
                    index,
                    TimeUtils.getCurrentAddDaysTs(index - 1),
                    PlanResultItem(
                        index,
                        TimeUtils.getCurrentAddDaysTs(index - 1),
                        0,
                        0,
                        0,
                        0,
                        false,
                        getLessonAt(index).first
                    )
                )
            )
        }
        // Each interval schedules a review of day n's lesson on day n + interval. For example,
        // with 3 lessons and the default intervals, interval 1 puts reviews on days 2, 3 and 4,
        // and interval 60 puts them on days 61 to 63.
        for (index in reviewIntervals.indices) {
            val orderCount = reviewIntervals[index]
            for (index0 in 1 until dayCount + 1) {
                val dayIndex = index0 + orderCount
                // Reuses an existing day when one matches; otherwise a new day is appended at the
                // end of the list, so the list is not sorted by day.
                var find = resultList.haus_list?.find { it.day_id == dayIndex }
                if (find == null) {
                    find = PlanHausDay(dayIndex, TimeUtils.getCurrentAddDaysTs(dayIndex - 1))
                    resultList.haus_list?.add(find)
                }
                // The interval's position, not its value, picks the slot: the first interval fills
                // order1 and the seventh fills order7.
                when (index) {
                    0 -> {
                        find.order1 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0,
                            0,
                            false,
                            getLessonAt(index0).first
                        )
                    }

                    1 -> {
                        find.order2 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0,
                            0,
                            false,
                            getLessonAt(index0).first
                        )
                    }

                    2 -> {
                        find.order3 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0,
                            0,
                            false,
                            getLessonAt(index0).first
                        )
                    }

                    3 -> {
                        find.order4 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0,
                            0,
                            false,
                            getLessonAt(index0).first
                        )
                    }

                    4 -> {
                        find.order5 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0, 0, false,
                            getLessonAt(index0).first
                        )
                    }

                    5 -> {
                        find.order6 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0,
                            0,
                            false,
                            getLessonAt(index0).first
                        )
                    }

                    6 -> {
                        find.order7 = PlanResultItem(
                            index0,
                            TimeUtils.getCurrentAddDaysTs(dayIndex - 1),
                            0,
                            0,
                            0,
                            0,
                            false,
                            getLessonAt(index0).first
                        )
                    }

                    else -> {
                    }
                }
            }
        }
        // For 3 lessons with the default intervals, the days are 1 to 10, 16 to 18, 31 to 33 and
        // 61 to 63, so totalDays is 19.
        totalDays = resultList.haus_list?.size ?: 0
        // 结束时间取最后一天中最高的非零复习轮次
        resultList.haus_list?.lastOrNull()?.let { lastDay ->
            endTs = lastDay.order7?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order6?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order5?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order4?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order3?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order2?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order1?.ts0 ?: 0
            if (endTs == 0) endTs = lastDay.order0?.ts0 ?: 0
        }
    }

    fun buildPassageItems() {
        // Cleared for the same reason as haus_list: refreshPlan may run more than once.
        passageItems.clear()
        for (index in 1 until dayCount + 1) {
            // A day with no lesson bean is titled "Day n", gets lesson id 0 and has an empty menu
            // id list.
            val bean = getLessonAt(index).second
            passageItems.add(
                PassagePlanItem(
                    index,
                    bean?.l_name ?: "Day $index",
                    getLessonAt(index).first,
                    arrayListOf<Int>().apply {
                        bean?.menus?.forEach {
                            add(it.menu_id)
                        }
                    }
                )
            )
        }
    }

    /**
     * Takes a 1-based day number and returns the lesson id with its item, or 0 and null when the
     * day goes past the last lesson. For example, with 5 lessons, getLessonAt(6) is (0, null).
     */
    fun getLessonAt(index: Int): Pair<Int, EnRepeatLessonItem?> {
        val size = lessonItems.size
        // Checked before the lookup so that days past the lesson list come back as (0, null).
        if (index > size) {
            return Pair(0, null)
        }
        val bean = lessonItems.safeGet(index - 1)
        return Pair(bean?.l_id ?: 0, bean)
    }

    /**
     * 选择提醒时间
     */
    fun showTimePicker() {
        val picker = TimePicker(this)
        picker.setBodyWidth(140)
        // The upper bound is given as 24:59:59 while the lower bound is 00:00:00.
        picker.wheelLayout.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(24, 59, 59))
        picker.wheelLayout.setTimeMode(2)
        picker.wheelLayout.setTimeLabel(":", " ", "")
        // Splits the stored minutes back into hour and minute. For example, 1110 gives hour 18 and
        // minute 30.
        picker.wheelLayout.setDefaultValue(TimeEntity.target(remindMinutes / 60, remindMinutes % 60, 0))
        // The minute wheel moves in steps of 10, while hours and seconds move in steps of 1.
        picker.wheelLayout.setTimeStep(1, 10, 1)
        picker.setOnTimeMeridiemPickedListener { hour: Int, minute: Int, second: Int, isAnteMeridiem: Boolean ->
            remindMinutes = (hour % 12) * 60 + minute + if (isAnteMeridiem) 0 else 720
            logE("visionText remindTs $remindMinutes isAnteMeridiem $isAnteMeridiem")
            // Shows the hour and minute exactly as the picker reports them, without zero padding,
            // after the morning or afternoon label.
            getBinding().tvRemindTs.text = "${if (isAnteMeridiem) "上午 " else "下午 "}$hour:$minute"
        }
        picker.show()
    }

    /**
     * Builds its dialog as an OptionPicker over the host activity with a fixed list of six
     * options. Picking one shows that option's text in a short toast.
     */
    class TimePickerFragment : BaseDialogFragment() {
        override fun getLayoutId() = R.layout.dialog_plan_time_select

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            return OptionPicker(requireActivity()).apply {
                setData("土人", "里民子", "羡民", "穿青人", "不在56个民族之内", "未定民族")
                setOnOptionPickedListener { position, item ->
                    Toast.makeText(requireContext(), item.toString(), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
