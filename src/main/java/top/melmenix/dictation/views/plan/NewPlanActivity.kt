/*
 * Sets up a new study plan for one word book and sends it to the server. The book and the chosen
 * words arrive as launch arguments, and the user picks words per day, a plan type and a reminder
 * time. Each change to the daily count runs refreshPlanSummary, which does three things in order:
 * it recomputes dayCount, rebuilds the study and review schedule in resultList through
 * buildPlanDays, and regroups the planned words into per-day units through buildUnits. initView
 * sets the word counts before the first refresh, so the schedule and units already exist when
 * submitNewPlan posts them. On success the returned plan opens in PlanDetailActivity.
 */
package top.melmenix.dictation.views.plan

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.os.bundleOf

import app.network.getApi

import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelview.widget.WheelView

import java.util.Date

import kotlin.math.ceil

import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity

import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPlanNewBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnUnitItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.GetPlanDetailBean
import top.melmenix.dictation.models.NewPlanBean
import top.melmenix.dictation.models.NewPlanParams
import top.melmenix.dictation.models.PassagePlanItem
import top.melmenix.dictation.models.PlanHausDay
import top.melmenix.dictation.models.PlanResultItem
import top.melmenix.dictation.models.PlanResultList
import top.melmenix.dictation.models.UserPlanList
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener

class NewPlanActivity : SimpleActivity() {

    @ArgName
    private var velraRelItem: VelraRelItem? = null

    /**
     * The Chinese word selection, read only when isEn is false; it gives the counts and the
     * dictionary tree that buildUnits walks.
     */
    @ArgName
    private var cnVelraRel: CnDictWordsBean? = null

    /**
     * The English word selection, read only when isEn is true, for the same purposes as
     * cnVelraRel.
     */
    @ArgName
    private var enVelraRel: EnDictWordsBean? = null

    @ArgName
    private var isEn: Boolean = false

    /**
     * Plan type from 1 to 3, matching the three radio buttons; initView turns 0 into 1, and
     * onPlanTypeChanged updates it.
     */
    @ArgName
    private var planType: Int = 1

    /**
     * Word counts set in initView from list sizes; planWords drives dayCount and the summary
     * texts, and totalWords is sent with the plan.
     */
    var totalWords: Int = 0
    var planWords: Int = 0
    var okWords: Int = 0
    /**
     * dayCount is the number of study days and lastDayTs is the end time in seconds;
     * refreshPlanSummary rewrites both.
     */
    var dayCount: Int = 0
    var lastDayTs: Int = 0

    var _binding: ActPlanNewBinding? = null

    /**
     * Throws if read before createContentView has set _binding.
     */
    val binding: ActPlanNewBinding
        get() = _binding!!

    // 每轮复习距离学习日的天数
    var dayOptions: ArrayList<Int> = arrayListOf(1, 2, 4, 7, 15, 30, 60)

    /**
     * 每天多少词
     */
    var wordsPerDay: Int = 10

    /**
     * 每天的学习与复习安排
     */
    var resultList = PlanResultList(arrayListOf())

    /**
     * Asks for toolbar config 1 and fills in its title and back button through setupTitleBar.
     */
    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        setupTitleBar(it)
    }

    private fun setupTitleBar(toolbar: TitleBar) {
        toolbar.title.text = "学习目标"
        toolbar.ivLeft.delayClick { openTabPages(it) }
    }

    private fun openTabPages(view: View) {
        // The back arrow opens TabPagesActivity with the CLEAR_TOP_UN_CREATE flag and an empty
        // bundle, rather than just finishing this screen.
        go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        // Inflated without attaching to parent; the root is handed back for the base class to
        // place.
        _binding = ActPlanNewBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_plan_new

    override fun initData() {
    }

    /**
     * Every tap goes through delayClick, while the plan type group reports each check change
     * directly.
     */
    override fun initListener() {
        super.initListener()
        binding.hausTipsText.delayClick { onTipsClick(it) }
        binding.planTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            onPlanTypeChanged(group, checkedId)
        }
        binding.bookLayout.delayClick { openWordSelect(it) }
        binding.remindTimeText.delayClick { onRemindTimeClicked(it) }
        binding.newPlanText.delayClick { submitNewPlan(it) }
        binding.planListText.delayClick { openPlanCalendar(it) }
    }

    /**
     * Per-day units built by buildUnits, one list per language; each refresh clears and refills
     * only the list for the current isEn, and submitNewPlan sends both lists.
     */
    var cnUnits = arrayListOf<CnUnitItem2>()
    var enUnits = arrayListOf<EnUnitItem2>()

    var hausDayCount: Int = 0 //智能规划的总天数

    override fun initView() {
        // A missing plan type argument arrives as 0, so 1 is used instead and one button starts
        // out checked.
        if (planType == 0) {
            planType = 1
        }
        // Wheel labels in order; a label's position, not its text, decides wordsPerDay.
        val wordCountStrings = arrayListOf(
            "10个", "20个", "30个", "40个", "50个", "60个",
            "70个", "80个", "90个", "100个"
        )
        binding.wheel.run {
            setData(wordCountStrings.toList())
            setOnWheelChangedListener(object : OnWheelChangedListener {
                override fun onWheelLoopFinished(p0: WheelView?) {
                }

                override fun onWheelScrollStateChanged(p0: WheelView?, p1: Int) {
                }

                override fun onWheelScrolled(p0: WheelView?, p1: Int) {
                }

                // Position 0 gives 10 words and position 9 gives 100, so wordsPerDay stays a
                // multiple of 10 in that range; every change rebuilds the whole schedule.
                override fun onWheelSelected(p0: WheelView?, position: Int) {
                    logE("visionText onWheelSelected position:" + position)
                    wordsPerDay = (position + 1) * 10
                    refreshPlanSummary()
                }
            })
        }

        velraRelItem?.let {
            binding.titleText.text = it.title
            // Int.MIN_VALUE is Glide's original-size marker, so the cover is decoded at full size;
            // the logo is shown while loading and on error.
            GlideApp.with(baseContext).load(it.img_url2).override(Int.MIN_VALUE)
                .error(R.mipmap.ic_logo1)
                .placeholder(R.mipmap.ic_logo1)
                .into(binding.icon)
        }

        if(planType > 0) {
            binding.planType1Button.setChecked(planType == 1)
            binding.planType2Button.setChecked(planType == 2)
            binding.planType3Button.setChecked(planType == 3)
        }
        // For system books, each button is passed to setGone with whether it matches the current
        // planType.
        if (velraRelItem?.is_sys == 1) {
            binding.planType1Button.setGone(planType == 1)
            binding.planType2Button.setGone(planType == 2)
            binding.planType3Button.setGone(planType == 3)
        }

        logE("visionText enVelraRel?.planSids?.size ${enVelraRel?.planSids?.size} ignoreSids ${enVelraRel?.okSids?.size}")
        // English counts come from sids, planSids and okSids, and Chinese counts from wids,
        // planWids and okWids; with no selection for the current language all counts stay 0.
        if (isEn && enVelraRel != null) {
            totalWords = enVelraRel?.sids?.size ?: 0
            planWords = enVelraRel?.planSids?.size ?: 0
            okWords = enVelraRel?.okSids?.size ?: 0
            binding.wordCountText.text = "${planWords}/$totalWords"
            binding.planCountText.text = "${planWords}个"
        } else if (!isEn && cnVelraRel != null) {
            totalWords = cnVelraRel?.wids?.size ?: 0
            planWords = cnVelraRel?.planWids?.size ?: 0
            okWords = cnVelraRel?.okWids?.size ?: 0
            binding.wordCountText.text = "${planWords}/$totalWords"
            binding.planCountText.text = "${planWords}个"
        }

        // Runs even when the counts are zero, so the summary texts are filled on first show.
        refreshPlanSummary()
    }

    /**
     * Builds the study-and-review calendar in resultList.haus_list from dayCount and dayOptions,
     * then sets hausDayCount and lastDayTs from it.
     */
    fun buildPlanDays() {
        // Cleared first so that repeated refreshes start from an empty calendar.
        resultList.haus_list?.clear()
        // Study day i gets an entry with its own item for list i, dated by TimeUtils at i - 1 days
        // ahead.
        for (i in 1 until 1 + dayCount) {
            resultList.haus_list?.let {
                it.add(
                    PlanHausDay(
                        i,
                        TimeUtils.getCurrentAddDaysTs(i - 1),
                        PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(i - 1))
                    )
                )
            }
        }
        for ((index, item) in dayOptions.withIndex()) {
            for (i in 1 until 1 + dayCount) {
                // Review n of list i falls on day i + dayOptions[n]; that day's entry is reused if
                // it exists, otherwise it is created with no study item and appended.
                val index1 = i + item
                var haus = resultList.haus_list?.find { it.day_id == index1 }
                if (haus == null) {
                    haus = PlanHausDay(
                        index1,
                        TimeUtils.getCurrentAddDaysTs(index1 - 1)
                    )
                    resultList.haus_list?.add(haus)
                }
                // The offset's position picks the slot: offset 1 fills order1 and offset 60 fills
                // order7. For one offset each list lands on a different day, so no slot is written
                // twice.
                when (index) {
                    0 -> haus.order1 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                    1 -> haus.order2 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                    2 -> haus.order3 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                    3 -> haus.order4 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                    4 -> haus.order5 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                    5 -> haus.order6 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                    6 -> haus.order7 = PlanResultItem(i, TimeUtils.getCurrentAddDaysTs(index1 - 1))
                }
            }
        }
        // With dayCount 3 the entries are days 1 to 7, 8 to 10, 16 to 18, 31 to 33 and 61 to 63,
        // so hausDayCount is 19.
        hausDayCount = resultList.haus_list?.size ?: 0
        // 结束时间取最后一天中最后一轮的时间
        resultList.haus_list?.lastOrNull()?.let {
            lastDayTs = it.order7?.ts0 ?: 0
            if (lastDayTs == 0) {
                lastDayTs = it.order6?.ts0 ?: 0
            }
            if (lastDayTs == 0) {
                lastDayTs = it.order5?.ts0 ?: 0
            }
            if (lastDayTs == 0) {
                lastDayTs = it.order4?.ts0 ?: 0
            }
            if (lastDayTs == 0) {
                lastDayTs = it.order3?.ts0 ?: 0
            }
            if (lastDayTs == 0) {
                lastDayTs = it.order2?.ts0 ?: 0
            }
            if (lastDayTs == 0) {
                lastDayTs = it.order1?.ts0 ?: 0
            }
            if (lastDayTs == 0) {
                lastDayTs = it.order0?.ts0 ?: 0
            }
        }
    }

    private fun onRemindTimeClicked(view: View) {
        showTimePicker()
    }

    private fun refreshPlanSummary() {
        // Uses double division and then rounds up: 25 planned words at 10 a day gives 2.5, so
        // dayCount is 3; 0 planned words gives 0 days.
        dayCount = ceil(planWords * 1.0 / wordsPerDay * 1.0).toInt()
        buildPlanDays()
        // lastDayTs is in seconds, so it is multiplied by 1000 for Date's milliseconds.
        binding.endDayText.text = TimeUtils.getDateFormatDateTime().format(Date(lastDayTs * 1000L))
        binding.totalDaysText.text = "$hausDayCount 天"
        binding.planListText.text = "总 $dayCount list, ${planWords}词汇"
        //根据学习规划生成单元数据
        buildUnits()
    }

    /**
     * Maps the checked radio id to planType and leaves any other id unchanged. The schedule is not
     * rebuilt here; the value only goes to word selection and submit.
     */
    private fun onPlanTypeChanged(group: RadioGroup, checkedId: Int) {
        when (checkedId) {
            R.id.rbPlanType1 -> {
                planType = 1
            }

            R.id.rbPlanType2 -> {
                planType = 2
            }

            R.id.rbPlanType3 -> {
                planType = 3
            }
            else -> {}
        }
    }

    /**
     * Opens the word picker for the current language with the book, dictType 13 and the current
     * planType; both branches pass the same bundle.
     */
    private fun openWordSelect(view: View) {
        if (isEn) {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "velraRelItem" to velraRelItem,
                "dictType" to 13,
                "planType" to planType
            )
            go2Next(EnSelectWordsActivity::class.java, flag)
        } else {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "velraRelItem" to velraRelItem,
                "dictType" to 13,
                "planType" to planType
            )
            go2Next(CnSelectWordAndWordsActivity::class.java, flag)
        }


    }

    // 提醒时间，单位为分钟
    private var remindTs = 18 * 60 + 30
    /**
     * remindTs counts minutes from midnight. The picker gives a 12-hour value plus a morning flag,
     * so 7:05 in the afternoon becomes (7 + 12) * 60 + 5 = 1145.
     */
    private fun onRemindTimeSelected(hourOfDay: Int, minute: Int, second: Int, isAnteMeridiem: Boolean) {
        remindTs =
            (if (isAnteMeridiem) hourOfDay else hourOfDay + 12) * 60 + minute

        logE("visionText remindTs $remindTs isAnteMeridiem $isAnteMeridiem")
        // The label is built from the raw picker numbers with a morning or afternoon prefix;
        // minutes are not zero-padded.
        var sRemindTime = "${hourOfDay}:${minute}"
        sRemindTime = if (isAnteMeridiem) "上午 $sRemindTime" else "下午 $sRemindTime"
        binding.remindTimeText.text = sRemindTime
    }

    /**
     * The calendar receives the title and the whole resultList, so it shows the schedule from the
     * most recent refresh.
     */
    private fun openPlanCalendar(view: View) {
        val flag = ActivityFlag.CAN_BACK
        flag.bundle = bundleOf(
            "title" to velraRelItem?.title,
            "resultList" to resultList
        )
        go2Next(PlanCalendarActivity::class.java, flag)
    }

    private fun showTimePicker() {
        val timePicker = TimePicker(this)
        timePicker.setBodyWidth(140)
        // The allowed range runs from 0:00:00 up to 24:59:59.
        timePicker.wheelLayout.setRange(TimeEntity.target(0, 0, 0), TimeEntity.target(24, 59, 59))
        timePicker.wheelLayout.setTimeMode(2)
        timePicker.wheelLayout.setTimeLabel(":", " ", "")
        // The default splits remindTs back into hour and minute, so the initial 1110 opens at
        // 18:30.
        timePicker.wheelLayout.setDefaultValue(TimeEntity.target(remindTs / 60, remindTs % 60, 0))
        // Hours and seconds move by 1 and minutes move in steps of 10.
        timePicker.wheelLayout.setTimeStep(1, 10, 1)
        // The picked time goes to onRemindTimeSelected, which updates remindTs and the label.
        timePicker.setOnTimeMeridiemPickedListener { hour: Int, minute: Int, second: Int, isAnteMeridiem: Boolean ->
            onRemindTimeSelected(hour, minute, second, isAnteMeridiem)
        }
        timePicker.show();
    }

    private fun onTipsClick(view: View) {
    }

    /**
     * 按每天的词汇数生成学习单元
     */
    private fun buildUnits() {
        // Holds the planned ids not yet placed. Each id is removed the first time it is met, so a
        // word that appears in several lines is placed only once.
        val planWids = hashSetOf<Int>()
        var dayIndex = 1
        //先计算哪些Wids需要计划
        if (isEn) {
            enVelraRel?.planWids?.forEach { planWids.add(it) }
            enUnits.clear()
            // Day 1 exists before any word is seen, so an empty selection still yields one empty
            // unit.
            var unit = EnUnitItem2(1, "Day ${1}", "", arrayListOf())
            enUnits.add(unit)
            var lesson: EnLessonItem2? = null
            var line: EnWordLineBean? = null
            var currentWordCount = 0
            // Walks dict_list, units, lessons, lines and words in their given order, and that
            // order decides which day each word falls on.
            enVelraRel?.dict_list?.forEach { subDict ->
                subDict.units?.forEach {
                    it.lessons?.forEach { lessonItem ->
                        lessonItem.lines?.forEach {
                            if (it != null) {
                                it.words?.forEach { wordItem ->
                                    if (planWids.contains(wordItem.id)) {
                                        planWids.remove(wordItem.id)
                                        // A new lesson opens when none is open or its id differs,
                                        // but only if the title also differs, and a fresh line
                                        // always opens with it. Consecutive lessons with the same
                                        // title therefore merge into one.
                                        if ((lesson == null || lesson!!.id != lessonItem.id) && lesson?.title != lessonItem.title) {
                                            lesson =
                                                EnLessonItem2(lessonItem.id, lessonItem.title, lessonItem.title_cn, lessonItem.is_vip, arrayListOf())
                                            unit.lessons?.add(lesson!!)
                                            line = EnWordLineBean(it.index, it.title, arrayListOf())
                                            lesson!!.lines?.add(line!!)
                                        }
                                        // A new line opens by the same rule, using index and
                                        // title.
                                        if ((line == null || line!!.index != it.index) && line?.title != it.title) {
                                            line = EnWordLineBean(it.index, it.title, arrayListOf())
                                            lesson?.lines?.add(line!!)
                                        }
                                        line?.words?.add(wordItem)
                                        currentWordCount++
                                        if (currentWordCount >= wordsPerDay) {
                                            currentWordCount = 0
                                            //开启新单元
                                            dayIndex++
                                            unit = EnUnitItem2(dayIndex, "Day $dayIndex", "", arrayListOf())
                                            enUnits.add(unit)
                                            // Reset so that the next word reopens its lesson and
                                            // line inside the new unit.
                                            lesson = null
                                            line = null
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Same grouping as the English branch; Chinese lines are created with three extra
            // fields set to 0.
            cnVelraRel?.planWids?.forEach { planWids.add(it) }
            cnUnits.clear()
            var unit = CnUnitItem2(1, "Day ${1}", arrayListOf())
            cnUnits.add(unit)
            var lesson: CnLessonItem2? = null
            var line: CnWordLineBean? = null
            var currentWordCount = 0
            cnVelraRel?.dict_list?.forEach { subDict ->
                subDict.units?.forEach {
                    it.lessons?.forEach { lessonItem ->
                        lessonItem.lines?.forEach {
                            if (it != null) {
                                it.words?.forEach { wordItem ->
                                    if (planWids.contains(wordItem.id)) {
                                        planWids.remove(wordItem.id)
                                        if ((lesson == null || lesson!!.id != lessonItem.id) && lesson?.title != lessonItem.title) {
                                            lesson = CnLessonItem2(lessonItem.id, lessonItem.title, lessonItem.is_vip, arrayListOf())
                                            unit.lessons?.add(lesson!!)
                                            line = CnWordLineBean(it.index, it.title, 0, 0, 0, arrayListOf())
                                            lesson!!.lines?.add(line!!)
                                        }
                                        if ((line == null || line!!.index != it.index) && line?.title != it.title) {
                                            line = CnWordLineBean(it.index, it.title, 0, 0, 0, arrayListOf())
                                            lesson?.lines?.add(line!!)
                                        }
                                        line?.words?.add(wordItem)
                                        currentWordCount++
                                        if (currentWordCount >= wordsPerDay) {
                                            currentWordCount = 0
                                            //开启新单元
                                            dayIndex++
                                            unit = CnUnitItem2(dayIndex, "Day $dayIndex", arrayListOf())
                                            cnUnits.add(unit)
                                            lesson = null
                                            line = null
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Collects the id lists for the current language and posts a single NewPlanParams built from
     * the state of the last refresh.
     */
    private fun submitNewPlan(view: View) {
        val uid = DictationApplication.uid
        val childId = DictationApplication.childId
        val planWids = if (isEn) enVelraRel?.planWids else cnVelraRel?.planWids
        val okWids = if (isEn) enVelraRel?.okWids else cnVelraRel?.okWids
        val ignoreWids = if (isEn) enVelraRel?.ignoreWids else cnVelraRel?.ignoreWids
        val passageIds = arrayListOf<PassagePlanItem>()
        // is_en is sent as 1 or 0, the passage list is always empty, and the schedule is
        // resultList.haus_list together with the dayOptions offsets that built it.
        getApi().newPlan(
            NewPlanParams(
                uid,
                childId,
                if (isEn) 1 else 0,
                planType,
                velraRelItem?.type_id,
                velraRelItem?.press_id,
                velraRelItem?.book_id,
                totalWords,
                wordsPerDay,
                hausDayCount,
                remindTs,
                cnUnits,
                enUnits,
                passageIds,
                planWids,
                okWids,
                ignoreWids,
                dayOptions,
                resultList.haus_list
            )
        )
            .withActionLoading()
            .subscribe({
                // On a reply, onNewPlanResponse opens the detail page when the reply carries data.
                onNewPlanResponse(it)
            }) {
                // Errors only print a stack trace; the user sees no message, and removeOnDestroy
                // ties the subscription to this activity.
                onNewPlanError(it)
            }
            .removeOnDestroy(this)
    }

    /**
     * Does nothing when data is null. Otherwise it copies the returned plan field by field into
     * GetPlanDetailBean, with null in the slot between en_units and review_days, and opens
     * PlanDetailActivity with it and the user plan list.
     */
    private fun onNewPlanResponse(response: BaseResponse<NewPlanBean>) {
        response.data?.let {
            logE("visionText newPlan $it")
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "planDetailBean" to GetPlanDetailBean(
                    it.prefix,
                    it.id,
                    it.is_en,
                    it.plan_type,
                    it.type_id,
                    it.press_id,
                    it.book_id,
                    it.title,
                    it.short_title,
                    it.img_url,
                    it.img_url2,
                    it.remind_ts,
                    it.plan_count,
                    it.finish_count,
                    it.day_count,
                    it.total_days,
                    it.day_index,
                    it.cn_units,
                    it.en_units,
                    null,
                    it.review_days,
                    it.haus_list
                ),
                "userPlanBean" to UserPlanList(it.user_plan_list)
            )
            go2Next(PlanDetailActivity::class.java, flag)
        }
    }

    private fun onNewPlanError(it: Throwable) {
        it.printStackTrace()
    }


    /**
     * A dialog fragment whose dialog is an OptionPicker over six fixed strings; picking one shows
     * its text in a short toast.
     */
    class TimePickerFragment : BaseDialogFragment() {

        override fun getLayoutId() = R.layout.dialog_plan_time_select

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val picker = OptionPicker(requireActivity())
            picker.setData("土人", "里民子", "羡民", "穿青人", "不在56个民族之内", "未定民族")
            picker.setOnOptionPickedListener { position, item ->
                Toast.makeText(requireContext(), item.toString(), Toast.LENGTH_SHORT).show()
            }
            // The picker itself is returned as the fragment's dialog.
            return picker
        }
    }
}
