/*
 * Shows one day of a dictation study plan and launches the dictation screen for the plan's current
 * day. The screen also has a day picker in a balloon popup, a tag row of list ids, and a folder of
 * the user's other plans. State flows from planDetailBean: initView derives planDayIndex, isEn and
 * curDayIndex from it, then renders the day with buildDayList, gotoDay, refreshDaySelection and
 * refreshTagFlow. Every later day change (arrows, picker, plan switch) reruns gotoDay,
 * refreshDaySelection and refreshTagFlow in that order. gotoDay picks a list id, and showList
 * loads the matching unit into a fresh words adapter, recording wordCount and enUnit or cnUnit,
 * which the start button packs into a homework bean. Picking another plan in the folder makes
 * refreshPlanHeader fetch its detail and rebuild the same state, or restore the old selection if
 * the request fails.
 */
package top.melmenix.dictation.views.plan

import androidx.core.os.bundleOf
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonAnimation
import navigation.ActivityUtils
import app.ads.ADLoad
import app.network.api
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPlanDetailBinding
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnUnitItem2
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.GetHandwritePathParams
import top.melmenix.dictation.models.GetPlanDetailBean
import top.melmenix.dictation.models.GetPlanDetailParams
import top.melmenix.dictation.models.PlanDayModel
import top.melmenix.dictation.models.PlanHausDay
import top.melmenix.dictation.models.PlanResultItem
import top.melmenix.dictation.models.PlanResultList
import top.melmenix.dictation.models.UserPlanItem
import top.melmenix.dictation.models.UserPlanList
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity

class PlanDetailActivity : SimpleActivity() {
    /**
     * True for an English plan (is_en == 1). It picks the en or cn adapters, colours, start
     * targets and banner flag, and PlanTagAdapter reads it for tag colours.
     */
    var isEn = false
    /**
     * Total words of the unit on screen, summed per line by showEnUnit or showCnUnit. showList
     * zeroes it first so counts do not pile up across lists.
     */
    private var wordCount = 0
    private lateinit var enWordsAdapter: EnDefaultSelectWordAdapter
    private lateinit var cnWordsAdapter: CnSelectWordAndWordsAdapter
    /**
     * Units last shown by showEnUnit or showCnUnit; their lessons go into the homework bean when
     * start is pressed.
     */
    private var enUnit: EnUnitItem2? = null
    private var cnUnit: CnUnitItem2? = null
    /**
     * The plan's current day, from planDetailBean.day_index. Later days are locked, earlier ones
     * are done, and the next arrow stops here.
     */
    private var planDayIndex = 0
    private var totalDays = 0

    @ArgName
    private var curDayIndex = 0

    @ArgName
    private var planDetailBean: GetPlanDetailBean? = null

    @ArgName
    private var userPlanBean: UserPlanList? = null

    /**
     * Rows for the balloon day picker, one per haus_list entry, rebuilt by buildDayList.
     */
    private var dayModels: ArrayList<PlanDayModel> = arrayListOf()
    /**
     * Day whose day_index and title go into the homework bean. buildDayList sets it to the plan's
     * current day, and refreshDaySelection sets it when a row becomes newly selected.
     */
    private var selectedDay: PlanDayModel? = null
    /**
     * Every entry of userPlanBean.user_plan_list, shown in the folder dropdown.
     */
    private var folderPlans: ArrayList<UserPlanItem> = arrayListOf()
    private lateinit var folderAdapter: PlanFolderAdapter
    /**
     * Plan highlighted in the folder. Its title, remaining days and plan_type drive the header,
     * the start icon and which dictation screen opens.
     */
    private var selectedPlanItem: UserPlanItem? = null
    /**
     * List id whose unit is on screen; it is sent with the homework bean.
     */
    private var currentListId: Int = 1

    private var balloon: Balloon? = null
    private var balloonCard: CardView? = null
    private var balloonRecycler: RecyclerView? = null
    private lateinit var dayAdapter: PlanDayAdapter

    private var binding: ActPlanDetailBinding? = null
    /**
     * Non-null accessor for the binding. It throws if used before createContentView has set
     * binding.
     */
    val self: ActPlanDetailBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActPlanDetailBinding.inflate(layoutInflater, container, false)
        return self.root
    }


    override fun getLayoutId(): Int {
        return R.layout.act_plan_detail
    }

    override fun initData() {
    }

    override fun initListener() {
        super.initListener()
        self.closeIcon.delayClick {
            ActivityUtils.finish(this)
        }
        // Goes back one day, never below day 1. Each day change reruns gotoDay,
        // refreshDaySelection and refreshTagFlow so content, picker and tags agree.
        self.prevIcon.delayClick {
            if (curDayIndex > 1) {
                curDayIndex--
                gotoDay(curDayIndex)
                refreshDaySelection()
                refreshTagFlow(curDayIndex)
            }
        }
        // Goes forward one day, capped at planDayIndex, so the arrows never reach a locked day;
        // only the balloon picker can.
        self.nextIcon.delayClick {
            if (curDayIndex < planDayIndex) {
                curDayIndex++
                gotoDay(curDayIndex)
                refreshDaySelection()
                refreshTagFlow(curDayIndex)
            }
        }
        // Acts only on the plan's current day. gotoDay sets the text to 开始 only when curDayIndex
        // equals planDayIndex, and this check compares that exact text.
        self.startButton.delayClick {
            if (self.startButton.text != "开始") {
                return@delayClick
            }
            // The homework name joins the plan title and the day title with two dashes; for
            // example, plan Book A on Day 3 gives Book A--Day 3.
            val hwName = "${selectedPlanItem?.title}--${selectedDay?.title}"

            if (isEn) {
                // The positional values that vary are the uid, the name, the plan prefix,
                // wordCount, enUnit's lessons, the plan id, currentListId and the selected day
                // index (1 if no day is selected); the other slots are constants.
                val enHwDetail = EnHwDetailBean(
                    DictationApplication.uid,
                    0L,
                    hwName,
                    planDetailBean?.prefix,
                    0L,
                    wordCount,
                    0,
                    enUnit?.lessons,
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    planDetailBean?.id ?: 0,
                    currentListId,
                    selectedDay?.day_index ?: 1,
                    1,
                    0,
                    null,
                    0,
                    0,
                    0,
                    1,
                    1,
                    0,
                    1,
                )
                // plan_type picks the English screen: 1 opens plain dictation with dict_type 0,
                // and 3 opens the pronunciation screen with dict_type 2. Types 2 and 4 do nothing.
                // Each launch passes the bean under key enHwDetail with JUST_FINISH.
                when {
                    selectedPlanItem?.plan_type == 1 -> {
                        enHwDetail.dict_type=0
                        go2Next(EnDictationActivity::class.java, ActivityFlag.JUST_FINISH.withBundle(bundleOf("enHwDetail" to enHwDetail)))
                    }

                    selectedPlanItem?.plan_type == 2 -> {
                    }

                    selectedPlanItem?.plan_type == 3 -> {
                        enHwDetail.dict_type=2
                        go2Next(
                            EnDictationPronunActivity::class.java,
                            ActivityFlag.JUST_FINISH.withBundle(bundleOf("enHwDetail" to enHwDetail)),
                        )
                    }

                    selectedPlanItem?.plan_type == 4 -> {
                    }
                }
            } else {
                // Same value layout as the English bean, with three extra null slots after the
                // lessons.
                val cnHwDetail = CnHwDetailBean(
                    DictationApplication.uid,
                    0L,
                    hwName,
                    planDetailBean?.prefix,
                    0L,
                    wordCount,
                    0,
                    cnUnit?.lessons,
                    null,
                    null,
                    null,
                    0,
                    0,
                    0,
                    "",
                    0,
                    0,
                    0,
                    planDetailBean?.id ?: 0,
                    currentListId,
                    selectedDay?.day_index ?: 1,
                    1,
                    0,
                    null,
                    0,
                    0,
                    0,
                    1,
                    1,
                    0,
                    1,
                )
                // Chinese plans: 1 opens CnDictationActivity with dict_type 0, and 3 opens the
                // pronunciation screen with dict_type 2. Type 2 opens the handwriting screen after
                // a stroke request, and type 4 does nothing.
                when {
                    selectedPlanItem?.plan_type == 1 -> {
                        cnHwDetail.dict_type=0
                        go2Next(CnDictationActivity::class.java, ActivityFlag.JUST_FINISH.withBundle(bundleOf("cnHwDetail" to cnHwDetail)))
                    }

                    selectedPlanItem?.plan_type == 2 -> {
                        // Splits every word of every lesson line into single characters, so a
                        // two-character word adds two entries to the stroke request.
                        val words: ArrayList<String> = arrayListOf()
                        cnUnit?.lessons?.forEach { lesson ->
                            val model = CnLessonModel(lesson.id, lesson.title, lesson.is_vip, 1)
                            lesson.lines?.forEach { line ->
                                line.words?.forEach { def ->
                                    def?.w?.forEachIndexed { index, char ->
                                        words.add(char.toString())
                                    }
                                }
                            }
                        }
                        // The screen opens only after strokes arrive: a response with data sets
                        // strokes and dict_type 4, then launches CnDictationPhoneActivity. Null
                        // data or an error leaves the user on this screen. removeOnDestroy ties
                        // the subscription to this activity.
                        api.cnGetStrokes(
                            GetHandwritePathParams(
                                uid = DictationApplication.uid,
                                child_id = DictationApplication.childId,
                                opp_cid = DictationApplication.childId,
                                word_list = words,
                            ),
                        )
                            .withActionLoading()
                            .subscribe({ resp ->
                                resp.data?.let {
                                    cnHwDetail.strokes = it.strokes
                                    cnHwDetail.dict_type=4
                                    go2Next(CnDictationPhoneActivity::class.java, ActivityFlag.JUST_FINISH.withBundle(bundleOf("cnHwDetail" to cnHwDetail)))
                                }
                            }, { error ->
                                error.printStackTrace()
                            })
                            .removeOnDestroy(this)
                    }

                    selectedPlanItem?.plan_type == 3 -> {
                        cnHwDetail.dict_type=2
                        go2Next(
                            CnDictationPronunActivity::class.java,
                            ActivityFlag.JUST_FINISH.withBundle(bundleOf("cnHwDetail" to cnHwDetail)),
                        )
                    }

                    selectedPlanItem?.plan_type == 4 -> {
                    }
                }
            }
        }

        // The title toggles the day picker balloon below itself; nothing happens if the balloon
        // was never built.
        self.titleText.delayClick {
            if (balloon != null && balloon!!.isShowing) {
                balloon?.dismiss()
            } else {
                if (balloon != null) {
                    balloon?.showAlignBottom(self.titleText)
                }
            }
        }
        self.folderLayout.delayClick {
            toggleFolder()

        }
        // 点击列表时收起 folder
        self.wordsList.setOnTouchListener { _, _ ->
            if (self.folderList.visibility == View.VISIBLE) {
                self.folderList.setGone(false)
            }
            // Returning false leaves the touch unconsumed, so the list still scrolls while the
            // open folder is hidden.
            false
        }
        // Opens the calendar with the plan title, haus_list wrapped in PlanResultList, and both
        // beans.
        self.calendarIcon.delayClick {
            val planDetail = planDetailBean

            logE("visionText planDetailBean?.haus_list ${planDetailBean?.haus_list}")

            go2Next(
                PlanCalendarActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "title" to planDetail?.title,
                        "resultList" to PlanResultList(planDetailBean?.haus_list),
                        "planDetailBean" to planDetailBean,
                        "userPlanBean" to userPlanBean
                    )
                )
            )
        }


    }

    override fun initView() {
        self.wordsList.layoutManager = LinearLayoutManager(this)
        // The plan's current day and, when no day arrived as an argument, the shown day both come
        // from day_index, defaulting to 1.
        planDayIndex = planDetailBean?.day_index ?: 1
        isEn = planDetailBean?.is_en == 1

        self.folderCard.setBackgroundResource(if (isEn) R.color.hearing_en_bg_light else R.color.cn_color_light)

        if (curDayIndex == 0) {
            curDayIndex = planDetailBean?.day_index ?: 1
        }
        totalDays = planDetailBean?.total_days ?: 1

        // Day 选择列表
        dayAdapter = PlanDayAdapter(null)
        // Picking a different day reloads it; the balloon is dismissed even when the same day is
        // tapped again.
        dayAdapter.setOnItemClickListener { _, _, position ->
            val item = dayAdapter.getItem(position);
            if (item != null) {
                if (curDayIndex != item.day_index) {
                    curDayIndex = item.day_index
                    gotoDay(curDayIndex)
                    refreshDaySelection()
                    refreshTagFlow(curDayIndex)
                }
                balloon?.dismiss()
            }
        }
        // Order matters here. dayAdapter must exist before initBalloon attaches it, and
        // initBalloon must run before buildDayList, whose cast of balloonCard's layout params
        // throws when balloonCard is null.
        initBalloon()
        balloonRecycler?.adapter = dayAdapter
        buildDayList()
        gotoDay(curDayIndex)
        refreshDaySelection()
        refreshTagFlow(curDayIndex)

        // Folder
        self.folderList.layoutManager = LinearLayoutManager(this)

        folderAdapter = PlanFolderAdapter(null)
        self.folderList.adapter = folderAdapter
        // A user plan is marked selected only when its plan_type, type_id, press_id and book_id
        // equal the detail bean's and those three ids are non-null. Every plan is added to the
        // folder either way, and if several match, the last one becomes selectedPlanItem.
        userPlanBean?.user_plan_list?.let {
            it.forEach {
                if (planDetailBean?.plan_type == it.plan_type && planDetailBean?.type_id != null
                    && it.type_id == planDetailBean?.type_id
                    && planDetailBean?.press_id != null
                    && it.press_id == planDetailBean?.press_id
                    && it.book_id == planDetailBean?.book_id
                    && planDetailBean?.book_id != null
                ) {
                    it.select = true
                    selectedPlanItem = it
                }
                folderPlans.add(it)
            }
        }

        folderAdapter.setNewData(folderPlans)
        // Shows the header for the matched plan. If the matched plan's id differs from
        // planDetailBean's id, this also fetches that plan's detail.
        refreshPlanHeader()
        folderAdapter.setOnItemClickListener { _, _, i ->
            val item = folderAdapter.getItem(i)
            if (item != null) {
                // Clears the old highlight and sets the tapped one, notifying only rows whose flag
                // actually changed.
                folderAdapter.data.forEachIndexed { index, it ->
                    if (it.select && i != index) {
                        it.select = false
                        folderAdapter.notifyItemChanged(index)
                    }
                    if (i == index && !it.select) {
                        it.select = true
                        folderAdapter.notifyItemChanged(index)
                    }

                }
                // refreshPlanHeader fetches the new plan's detail unless it is already loaded; the
                // folder then closes and its shadow is removed.
                selectedPlanItem = item
                refreshPlanHeader()
                self.folderList.setGone(false)
                self.folderCard.elevation = 0F
            }
        }
        // A banner is shown only when ads are enabled for the plan's language.
        if (isEn) {
            if (DictationApplication.isEnEnabled) {
                ADLoad.showBanner(this, self.adLayout, DictationApplication.adHengfuId, screenWidth())
            }
        }

        if (!isEn) {
            if (DictationApplication.isCnEnabled) {
                ADLoad.showBanner(this, self.adLayout, DictationApplication.adHengfuId, screenWidth())
            }
        }
    }

    /**
     * Returns the ts0 of the first non-zero slot from order0 to order7, or 0 if none is non-zero.
     * After ts becomes non-zero, takeIf yields it and the elvis branch is skipped, so later slots
     * are ignored. For example, a missing order0 and order1.ts0 = 500 gives 500.
     */
    private fun firstOrderTs(day: PlanHausDay): Int {
        var ts = 0
        ts.takeIf { it != 0 } ?: (day.order0?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order1?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order2?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order3?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order4?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order5?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order6?.ts0 ?: 0).also { ts = it }
        ts.takeIf { it != 0 } ?: (day.order7?.ts0 ?: 0).also { ts = it }
        return ts
    }

    /** Shows the unit of [listId] and its word count on the badge. */
    private fun showList(listId: Int) {
        // If no unit has this id, the badge shows 0 and the words list keeps its previous adapter.
        currentListId = listId
        // 按 day index 和 list_id 加载单元
        wordCount = 0
        planDetailBean?.let { bean ->
            if (bean.is_en == 1) {
                bean.en_units?.find { unit -> unit.id == currentListId }?.let { showEnUnit(it) }
            } else {
                bean.cn_units?.find { unit -> unit.id == currentListId }?.let { showCnUnit(it) }
            }
        }
        UnreadMsgUtils.show2(self.countBadge, wordCount)
    }

    /**
     * Finds the haus_list entry for dayIndex and takes its first non-zero list_id from order0 to
     * order7, the same way firstOrderTs picks a time. If several entries share the day, the last
     * one wins.
     */
    private fun gotoDay(dayIndex: Int) {
        var listId = 0
        planDetailBean?.haus_list?.forEach { it ->
            if (it.day_id == dayIndex) {
                listId = it.order0?.list_id ?: 0
                listId.takeIf { it != 0 } ?: (it.order1?.list_id ?: 0).also { listId = it }
                listId.takeIf { it != 0 } ?: (it.order2?.list_id ?: 0).also { listId = it }
                listId.takeIf { it != 0 } ?: (it.order3?.list_id ?: 0).also { listId = it }
                listId.takeIf { it != 0 } ?: (it.order4?.list_id ?: 0).also { listId = it }
                listId.takeIf { it != 0 } ?: (it.order5?.list_id ?: 0).also { listId = it }
                listId.takeIf { it != 0 } ?: (it.order6?.list_id ?: 0).also { listId = it }
                listId.takeIf { it != 0 } ?: (it.order7?.list_id ?: 0).also { listId = it }
            }
        }
        // With no list for this day, nothing on screen changes, including the title, arrows and
        // start button.
        if (listId == 0) {
            logE("visionText gotoDay dayIndex $dayIndex listId $listId")
            return;
        }
        showList(listId)
        // Every caller passes curDayIndex, so the title follows the shown day.
        if (dayIndex == curDayIndex) {
            self.titleText.text = "Day $dayIndex"
        }
        val color = Color.BLACK
        // The drawable is mutated before tinting so the black filter does not change other users
        // of the same drawable.
        val prevIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_arrow_back_black_24dp, null)?.mutate()?.apply {
            setColorFilter(PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN))
        }

        // On day 1 or below, the back arrow uses the plain resource; otherwise it uses the tinted
        // copy.
        if (dayIndex <= 1) {
            self.prevIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        } else {
            self.prevIcon.setImageDrawable(prevIcon)
        }

        // Both arrows use the back-arrow image, and the next arrow is rotated 180 degrees in every
        // branch so it points forward.
        if (dayIndex >= planDayIndex) {
            self.nextIcon.setImageResource(R.drawable.ic_arrow_back_black_24dp)
            self.nextIcon.rotation = 180F
        } else {
            self.nextIcon.setImageDrawable(prevIcon)
            self.nextIcon.rotation = 180F
        }
        // The start button compares curDayIndex with planDayIndex. If they are equal, it gets the
        // language colour and 开始; earlier days get grey and 已完成, and later days get grey and 待解锁.
        // For example, with the plan on day 5, viewing day 3 shows 已完成.
        if (curDayIndex == planDayIndex) {
            self.startButton.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, if (isEn) R.color.en_color2 else R.color.cn_color))
            self.startButton.text = "开始"
        } else {
            self.startButton.delegate.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.hint_text))
            if (curDayIndex < planDayIndex) {
                self.startButton.text = "已完成"
            } else if (curDayIndex > planDayIndex) {
                self.startButton.text = "待解锁"
            }
        }

    }

    /**
     * Builds one PlanDayModel per haus_list entry, in list order. Each row carries planDayIndex as
     * its current day so PlanDayAdapter can colour and lock it, and the row for planDayIndex
     * starts selected.
     */
    private fun buildDayList() {
        val data = planDetailBean ?: return
        dayModels.clear()
        val list = data.haus_list
        list?.forEach { day ->
            val model = PlanDayModel(
                data.is_en == 1,
                day.day_id,
                "Day ${day.day_id}",
                planDayIndex,
                firstOrderTs(day),
            )
            if (day.day_id == planDayIndex) {
                model.select = true
                selectedDay = model
            }
            dayModels.add(model)
        }
        // Sets the balloon height: more than 10 days caps it at half the screen so the list
        // scrolls; otherwise it is 41dp per row, so 4 days give 164dp.
        if (dayModels.size > 10) {
            val params = balloonCard?.layoutParams as FrameLayout.LayoutParams
            params.height = (screenHeight() / 2)
            balloonCard?.layoutParams = params
        } else {
            val params = balloonCard?.layoutParams as FrameLayout.LayoutParams
            params.height = (getDp(41) * dayModels.size)
            balloonCard?.layoutParams = params
        }
        dayAdapter.setNewData(dayModels)
        // After the next layout pass, the card takes the recycler's measured height (100dp if the
        // recycler is null). The listener then removes itself, so it runs once per build.
        balloonRecycler?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val rvHeight = balloonRecycler?.height ?: getDp(100)
                val params = balloonCard?.layoutParams as FrameLayout.LayoutParams
                params.height = rvHeight
                balloonCard?.layoutParams = params
                balloonRecycler?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
            }
        })

    }

    /**
     * Builds the day picker popup from item_recycler and keeps its recycler and card.
     * setLifecycleOwner ties the balloon to this activity's lifecycle.
     */
    private fun initBalloon() {
        val builder = Balloon.Builder(baseContext)
            .setLayout(R.layout.item_recycler)
            .setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            .setArrowSize(10)
            .setArrowPosition(0.5f)
            .setCornerRadius(8f)
            .setBalloonAnimation(BalloonAnimation.FADE)
            .setLifecycleOwner(this)
            .setPadding(-12)
        balloon = builder.build()
        balloonRecycler = balloon?.getContentView()?.findViewById(R.id.rv)
        balloonRecycler?.layoutManager = LinearLayoutManager(this)
        balloonRecycler?.adapter = dayAdapter
        balloonCard = balloon?.getContentView()?.findViewById(R.id.clBalloon)

    }

    /**
     * Creates a fresh adapter each time and wraps each lesson's lines as child rows. Each line's
     * word count is added to wordCount, so callers must zero it first.
     */
    fun showCnUnit(unit: CnUnitItem2) {
        cnUnit = unit
        val mode = CnSelectWordAndWordsAdapter.HomeworkType.PREVIEW_HOMEWORK
        cnWordsAdapter = CnSelectWordAndWordsAdapter(this, supportFragmentManager, mode, null)
        // A blank 250dp footer adds that much scroll room below the last lesson.
        val footerView = View(this)
        val padBottom = getDp(250)
        footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padBottom)
        cnWordsAdapter.addFooterView(footerView)
        self.wordsList.adapter = cnWordsAdapter
        val list = arrayListOf<CnLessonModel>()
        unit.lessons?.forEach { lessonItem ->
            val model = CnLessonModel(lessonItem.id, lessonItem.title, lessonItem.is_vip, 1)
            lessonItem.lines?.forEach { lineBean ->
                model.addSubItem(
                    CnLineModel(
                        lessonItem.id,
                        lineBean.index,
                        lineBean.title,
                        lineBean.display_py,
                        lineBean.can_words,
                        lineBean.can_sentence,
                        lineBean.words,
                        "",
                    ),
                )
                wordCount += lineBean.words.size
            }
            list.add(model)
        }
        cnWordsAdapter.setNewData(list)
        // Expands every lesson so all lines show without tapping.
        cnWordsAdapter.expandAll()
    }

    /**
     * English counterpart of showCnUnit, with each lesson model built from the unit id and lesson
     * id.
     */
    fun showEnUnit(unit: EnUnitItem2) {
        enUnit = unit
        val mode = EnDefaultSelectWordAdapter.HomeworkType.PREVIEW_HOMEWORK
        enWordsAdapter = EnDefaultSelectWordAdapter(this, supportFragmentManager, mode, null)
        val footerView = View(this)
        val padBottom = getDp(250)
        footerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, padBottom)
        enWordsAdapter.addFooterView(footerView)
        self.wordsList.adapter = enWordsAdapter
        val list = arrayListOf<EnLessonModel>()
        unit.lessons?.forEach { lessonItem ->
            val model = EnLessonModel(unit.id, lessonItem.id, lessonItem.title, lessonItem.title_cn, "")
            lessonItem.lines?.forEach { lineBean ->
                model.addSubItem(EnLineModel(model.id, lineBean.index, lineBean.title, lineBean.words, "", "", lineBean.can_sentence))
                wordCount += lineBean.words.size
            }
            list.add(model)
        }
        enWordsAdapter.setNewData(list)
        enWordsAdapter.expandAll()
    }

    /**
     * Adds one tag per non-null order slot of the day, in slot order, and marks the first tag
     * selected. The tag row is hidden when the day or all of its slots are missing.
     */
    private fun refreshTagFlow(dayIndex: Int) {
        val tagList = arrayListOf<PlanResultItem>()
        val day = planDetailBean?.haus_list?.find { it.day_id == dayIndex }
        if (day == null) {
            self.tagFlow.setGone(false)
            return
        }
        day.order0?.let { tagList.add(it) }
        day.order1?.let { tagList.add(it) }
        day.order2?.let { tagList.add(it) }
        day.order3?.let { tagList.add(it) }
        day.order4?.let { tagList.add(it) }
        day.order5?.let { tagList.add(it) }
        day.order6?.let { tagList.add(it) }
        day.order7?.let { tagList.add(it) }
        if (tagList.isEmpty()) {
            self.tagFlow.setGone(false)
            return
        } else {
            val firstTag = tagList.safeGet(0)
            firstTag?.select = true
        }
        self.tagFlow.setGone(true)
        val adapter = PlanTagAdapter(tagList, this)
        self.tagFlow.adapter = adapter
        // Tapping the tag that is already selected does nothing. Another tag moves the selection,
        // redraws the tags and loads that list's unit; returning false leaves the event
        // unconsumed.
        self.tagFlow.setOnTagClickListener { view, position, parent ->
            val tagItem = tagList[position]
            val selectedItem = tagList.find { it.select }
            if (selectedItem != null && selectedItem.list_id == tagItem.list_id) {
                return@setOnTagClickListener false
            }
            selectedItem?.select = false
            tagItem.select = true
            self.tagFlow.adapter.notifyDataChanged()
            showList(tagItem.list_id)
            false
        }

    }

    /**
     * Pairs picker rows with haus_list entries by index, which lines up because buildDayList
     * creates one row per entry in order. A row is selected when its entry's day_id equals
     * curDayIndex, a missing entry counts as day 0, and only rows whose flag flips are redrawn.
     */
    private fun refreshDaySelection() {
        dayAdapter.data.forEachIndexed { index, d ->
            val day = planDetailBean?.haus_list?.safeGet(index)
            if ((day?.day_id ?: 0) == curDayIndex) {
                if (!d.select) {
                    d.select = true
                    dayAdapter.notifyItemChanged(index)
                    // selectedDay changes only when a row becomes newly selected.
                    selectedDay = d
                }
            } else {
                if (d.select) {
                    d.select = false
                    dayAdapter.notifyItemChanged(index)
                }
            }
        }


    }

    /**
     * setGone gets true when the list is hidden and false when it is shown, which flips it. The
     * arrow rotation and the 4dp card shadow then follow the new visibility.
     */
    private fun toggleFolder() {
        self.folderList.setGone(self.folderList.visibility != View.VISIBLE)
        self.arrowIcon.rotation = if (self.folderList.visibility == View.VISIBLE) -90F else 0F
        self.folderCard.elevation = if (self.folderList.visibility == View.VISIBLE) getDp(4).toFloat() else 0F

    }

    /**
     * Fills the header from selectedPlanItem and loads that plan's detail only when it differs
     * from planDetailBean. Does nothing when no plan is selected.
     */
    fun refreshPlanHeader() {
        selectedPlanItem?.let { planItem ->
            self.folderText.text = planItem.title
            val remainDays = planItem.remain_days
            self.folderText2.text = "剩余($remainDays)天"
            // plan_type picks the start button's leading icon; types 3 and 4 share one.
            if (planItem.plan_type == 1) {
                self.startButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ppw_default_select, 0, 0, 0)
            } else if (planItem.plan_type == 2) {
                self.startButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ppw_phone_selected, 0, 0, 0)
            } else if (planItem.plan_type == 3) {
                self.startButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ppw_pronun_selected, 0, 0, 0)
            } else if (planItem.plan_type == 4) {
                self.startButton.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.ppw_pronun_selected, 0, 0, 0)
            }
            if (planDetailBean != null && planItem.id == planDetailBean?.id) {
                return
            }
            // On success, the new plan replaces planDetailBean and the shown day jumps to its
            // current day. The picker, content and tags are then rebuilt in the same order as in
            // initView.
            api.getPlanDetail(
                GetPlanDetailParams(
                    uid = DictationApplication.uid,
                    child_id = DictationApplication.childId,
                    is_en = planItem.is_en,
                    plan_id = planItem.id,
                ),
            )
                .withActionLoading()
                .subscribe({ resp ->
                    resp.data?.let {
                        planDetailBean = it
                        planDayIndex = planDetailBean?.day_index ?: 1
                        isEn = planDetailBean?.is_en == 1
                        curDayIndex = planDetailBean?.day_index ?: 1
                        totalDays = planDetailBean?.total_days ?: 1
                        buildDayList()
                        gotoDay(curDayIndex)
                        refreshDaySelection()
                        refreshTagFlow(curDayIndex)
                    }
                }, { error ->
                    error.printStackTrace()
                    // The shown plan did not change, so the folder and header go back to it.
                    folderAdapter.data.forEachIndexed { index, p ->
                        if (p.select != (p.id == planDetailBean?.id)) {
                            p.select = !p.select
                            folderAdapter.notifyItemChanged(index)
                        }
                    }
                    // Reselecting the old plan makes the nested refreshPlanHeader return before
                    // any request, because its id equals planDetailBean's.
                    folderAdapter.data.find { p -> p.id == planDetailBean?.id }?.let { p ->
                        selectedPlanItem = p
                        refreshPlanHeader()
                    }
                })
                .removeOnDestroy(this)

        }
    }

    /**
     * Folder row for one user plan: type icon, title, remaining days and finished over planned
     * count. The progress bar uses the same numbers, so 3 of 10 shows 3/10 and a 30% bar.
     */
    class PlanFolderAdapter(dataList: List<UserPlanItem>?) : BaseQuickAdapter<UserPlanItem, BaseViewHolder>(R.layout.item_plan_folder, dataList) {
        override fun convert(helper: BaseViewHolder, item: UserPlanItem) {
            val tvTitle = helper.getView<TextView>(R.id.tvTitle)
            val tvRemainDays = helper.getView<TextView>(R.id.tvRemainDays)
            val tvCount = helper.getView<TextView>(R.id.tvCount)
            val pbRate = helper.getView<ProgressBar>(R.id.pbRate)
            val clParent = helper.getView<ConstraintLayout>(R.id.clParent)
            val ivType = helper.getView<AppCompatImageView>(R.id.ivType)
            // The type icon appears only for plan_type above 1: type 2 gets one image, and 3 and
            // up get the other.
            ivType.setGone(item.plan_type > 1)
            ivType.setImageResource(
                if (item.plan_type == 2)
                    R.mipmap.dictation_type4
                else
                    R.mipmap.dictation_type2,
            )
            tvTitle.text = item.title

            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (item.select) R.color.black else R.color.dark_gray,
                ),
            )
            // Selected rows get the language's light background; other rows are white.
            clParent.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    if (!item.select) R.color.white else if (item.is_en == 1) R.color.en_color_bg2 else R.color.cn_color_light,
                ),
            )
            tvRemainDays.text = "剩余${item.remain_days}天"
            tvCount.text = "${item.finish_count}/${item.plan_count}"
            pbRate.progressDrawable = ContextCompat.getDrawable(App.instance, if (item.is_en == 1) R.drawable.plan_en_progress else R.drawable.plan_cn_progress)
            pbRate.max = item.plan_count
            pbRate.progress = item.finish_count

        }
    }

    /**
     * Picker row: days after cur_day show a lock and grey text, the current day shows white text,
     * and earlier days show black text. The title appends the date from ts0, which is in seconds
     * and multiplied by 1000 for milliseconds.
     */
    class PlanDayAdapter(dataList: List<PlanDayModel>?) : BaseQuickAdapter<PlanDayModel, BaseViewHolder>(R.layout.item_plan_day, dataList) {
        override fun convert(helper: BaseViewHolder, item: PlanDayModel) {
            val tvTitle = helper.getView<TextView>(R.id.tvTitle)
            val clParent = helper.getView<ConstraintLayout>(R.id.clParent)
            val ivLock = helper.getView<AppCompatImageView>(R.id.ivLock)
            ivLock.setGone(item.day_index > item.cur_day)
            tvTitle.text = "Day ${item.day_index}：" + TimeUtils.getDateFormatDate().format(item.ts0 * 1000L)
            tvTitle.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (item.day_index == item.cur_day)
                        R.color.white
                    else
                        if (item.day_index > item.cur_day)
                            R.color.dark_gray else R.color.black,
                ),
            )
            clParent.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    if (!item.select)
                        R.color.white
                    else
                        if (item.isEn)
                            R.color.en_color_bg2
                        else
                            R.color.cn_color_light,
                ),
            )
            // The current day's strong background overrides the selection colour set just above.
            if (item.day_index == item.cur_day) {
                clParent.setBackgroundColor(
                    ContextCompat.getColor(
                        App.instance,
                        if (item.isEn) R.color.en_color2 else R.color.cn_color,
                    ),
                )
            }

        }
    }


}
