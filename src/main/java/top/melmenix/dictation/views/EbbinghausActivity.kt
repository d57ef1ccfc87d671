/*
 * Lists the current user's review plans and lets the user add one, delete one or open one day of a
 * plan. initData fetches the list from hausList and stores remainCount. It then hands the result
 * to setDataView, which builds a refreshable list of PlanHolder cards once and reuses it, or to
 * showEmptyView; both swap a single child in planContainer. Each PlanHolder builds its own row of
 * PlanDayHolder cells and sends day taps back to the activity, either to showDayPopup or to
 * requestPlanDetail. requestPlanDetail turns the hausDetail response into a homework bean and
 * opens ViewHomeworkActivity. Bus events either replace the list from their payload or start a new
 * fetch.
 */
package top.melmenix.dictation.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEbbinghausBinding
import top.melmenix.dictation.databinding.ItemEbbinghausPlanBinding
import top.melmenix.dictation.databinding.ItemEbbinghausPlanDayBinding
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.CommitCnEbbinghausEvent
import top.melmenix.dictation.models.CommitEnEbbinghausEvent
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.HausDayItem
import top.melmenix.dictation.models.HausDetailParams
import top.melmenix.dictation.models.HausItem
import top.melmenix.dictation.models.HausListBean
import top.melmenix.dictation.models.HausListParams
import top.melmenix.dictation.models.IdAndUidParams
import top.melmenix.dictation.models.UpdateEbbinghausEvent
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.cn.CnWrongbookActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity
import top.melmenix.dictation.widgets.CommonDialog
import app.network.getApi
import dictation.ui.EbbinghausStatusPopup

/**
 * The two nested holders call back into this activity through mBaseV casts, so showDayPopup,
 * confirmDelete and requestPlanDetail are entry points for the list cells as well as for the
 * activity itself.
 */
class EbbinghausActivity : SimpleActivity() {

    private lateinit var binding: ActEbbinghausBinding

    /**
     * Null until the first non-empty list arrives, then inflated once and reused on every later
     * refresh.
     */
    private var planView: View? = null
    /**
     * Inflated on the first empty result and kept, so switching between the plan and empty layouts
     * never inflates it again.
     */
    private var emptyView: View? = null
    /**
     * Outer adapter of plan cards, created together with planView; deletePlan edits its data list
     * in place.
     */
    private var adapter: BaseAdapter? = null
    /**
     * Footer of the plan list, rewritten on each setDataView call with the remain_count of the
     * bean passed in.
     */
    private var tipsView: TextView? = null
    /**
     * One popup shared by all day cells; later taps rebind it with new data instead of creating
     * another.
     */
    private var dayPopup: EbbinghausStatusPopup? = null
    /**
     * Number of plans the user may still add, taken from the last hausList response. It stays 0
     * until a response arrives, so a tap on the add button before then shows the full-plan tip.
     */
    private var remainCount = 0

    /**
     * Switches the screen between its English and Chinese variants: button and background images,
     * the type code 2 or 1 sent to the API, the wrongbook screen opened, the bundle key of the
     * homework bean and the card colors.
     */
    @ArgName
    var isEn = false

    override fun getLayoutId(): Int = R.layout.act_ebbinghaus

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(
            "艾宾浩斯七步记忆法",
        )
    }

    override fun useEventBus(): Boolean = true

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = ActEbbinghausBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun initView() {
        binding.tvAddPlan.setBackgroundResource(if (isEn) R.mipmap.ic_en_create_copybook else R.mipmap.ic_cn_create_copybook)
        // New plans are made in the wrongbook screen, which is opened with
        // WrongbookType.EBBINGHAUS. When remainCount is 0 or less, the tip is shown instead, with
        // arguments 0 and getDp(120).
        binding.tvAddPlan.delayClick {
            if (remainCount > 0) {
                if (isEn) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("wrongbookType" to WrongbookType.EBBINGHAUS)
                    go2Next(EnWrongbookActivity::class.java, flag)
                } else {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("wrongbookType" to WrongbookType.EBBINGHAUS)
                    go2Next(CnWrongbookActivity::class.java, flag)
                }
            } else {
                showBottomTipsView("您的艾宾浩斯复习计划已满，请删除不必要的计划后重试。", 0, getDp(120))
            }
        }
    }

    override fun initData() {
        // Nothing is fetched without a current user. The child id falls back to 0 when no child is
        // set, and the type code is 2 for English and 1 otherwise.
        DictationApplication.curUser?.let { user ->
            getApi().hausList(
                    HausListParams(
                        if (isEn) 2 else 1,
                        user.uid,
                        DictationApplication.curUser?.curChild?.child_id ?: 0
                    )
                ).withActionLoading().subscribe({ resp ->
                planView?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh()
                // remainCount is stored before branching because showEmptyView reads it for its
                // tip text.
                remainCount = resp.data?.remain_count ?: 0
                // A null data object, a null list and an empty list all count as size 0 and lead
                // to the empty view; only a non-empty list reaches setDataView.
                if ((resp.data?.list?.size ?: 0) == 0) {
                    showEmptyView()
                } else {
                    resp.data?.let { setDataView(it) }
                }
            }, {
                // On failure the pull-to-refresh ends with false, and the current view and
                // remainCount stay as they were.
                planView?.findViewById<SmartRefreshLayout>(R.id.srl)?.finishRefresh(false)
            }).removeOnDestroy(this)
        }
    }

    /**
     * Delivered on the main thread because both branches change views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateEbbinghausEvent -> {
                // The list is rebuilt straight from the event payload, with no network call, and
                // the footer uses the payload's remain_count while remainCount is left unchanged.
                // An empty payload list still goes through the plan view, not showEmptyView.
                setDataView(event.list)
            }

            is CommitEnEbbinghausEvent, is CommitCnEbbinghausEvent -> {
                // After a plan is committed in either language, the whole list is fetched again,
                // which also refreshes remainCount.
                initData()
            }
        }
    }

    fun setDataView(bean: HausListBean) {
        // This block runs only on the first call. It wires refresh, layout manager, a 16 dp bottom
        // gap under each card, the adapter with PlanHolder registered and the footer; later calls
        // only push new data and text.
        if (planView == null) {
            planView =
                layoutInflater.inflate(R.layout.view_ebbinghaus_plan, binding.planContainer, false)
                    ?: return
            val srl = planView?.findViewById<SmartRefreshLayout>(R.id.srl) ?: return
            val rv = planView?.findViewById<RecyclerView>(R.id.rvPlan) ?: return
            // Pull-to-refresh reruns initData, whose callbacks end this srl's refresh through a
            // findViewById lookup on planView.
            srl.setOnRefreshListener {
                initData()
            }
            srl.setEnableLoadMore(false)
            rv.layoutManager = LinearLayoutManager(this)
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.bottom = getDp(16)
                }
            })
            adapter = BaseAdapter(this@EbbinghausActivity).apply {
                // Register the holder under the hash of its data class name
                ReflectUtils.getTypeClass(PlanHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), PlanHolder::class.java)
                }
                // The footer sits after the last plan card and shows how many plans can still be
                // added.
                val footer = TextView(this@EbbinghausActivity)
                tipsView = footer
                footer.setTextColor(ContextCompat.getColor(this@EbbinghausActivity, R.color.hint_text))
                footer.textSize = 14f
                addFooterView(footer)
            }
            rv.adapter = adapter
        }
        adapter?.setNewData(bean.list)
        tipsView?.text = "温馨提示：您还可以制定${bean.remain_count}个艾宾浩斯复习计划。"
        binding.tvTips1.setGone(false)
        // planView is swapped in only when it is not already the first child, so repeated
        // refreshes don't remove and re-add it; removeAllViews also detaches emptyView.
        if (binding.planContainer.getChildAt(0) != planView) {
            binding.planContainer.removeAllViews()
            binding.planContainer.addView(planView)
        }
    }

    /**
     * Counterpart of setDataView for a user with no plans: the view is built once, the background
     * is chosen by isEn, and it is attached only when it is not already the first child.
     */
    fun showEmptyView() {
        if (emptyView == null) {
            emptyView = layoutInflater.inflate(
                R.layout.view_ebbinghaus_without_plan,
                binding.planContainer,
                false
            )
            emptyView?.findViewById<ImageView>(R.id.ivBg)
                ?.setImageResource(if (isEn) R.mipmap.bg_ebbinghaus_en else R.mipmap.bg_ebbinghaus_cn)
        }
        binding.tvTips1.setGone(true)
        // The tip text comes from remainCount, so it reflects the last hausList response, not any
        // bus event.
        binding.tvTips1.text = "温馨提示：您还可以制定${remainCount}个艾宾浩斯复习计划。"
        if (binding.planContainer.getChildAt(0) != emptyView) {
            binding.planContainer.removeAllViews()
            binding.planContainer.addView(emptyView)
        }
    }

    /**
     * Reuses dayPopup across taps by rebinding it with the new data and alignment.
     */
    fun showDayPopup(view: View, data: HausDayItem, alignRight: Boolean) {
        if (dayPopup == null) {
            dayPopup = EbbinghausStatusPopup(this, data, alignRight)
        } else {
            dayPopup?.bindData(data, alignRight)
        }
        var offsetX = 0
        if (alignRight) {
            // For alignRight the popup shifts left by half the anchor width plus getDp(32). For
            // example, a 100 px wide cell with getDp(32) returning 64 gives offsetX = -(50 + 64) =
            // -114.
            offsetX = -(view.width / 2 + getDp(32))
        }
        dayPopup?.showAsDropDown(view, offsetX, 0)
    }

    /**
     * The plan is deleted only from the dialog's callback; closing the dialog any other way leaves
     * the plan alone.
     */
    fun confirmDelete(data: HausItem) {
        CommonDialog("提示", "是否删除艾宾浩斯记忆复习计划", "确认删除", callback = {
            deletePlan(data)
        }).show(supportFragmentManager, "CommonDialog")
    }

    /**
     * Deletes on the server first and, on success, removes the card locally by id without fetching
     * the list again.
     */
    private fun deletePlan(item: HausItem) {
        DictationApplication.curUser?.uid?.let { uid ->
            getApi().haus_delete(IdAndUidParams(item.id, uid)).withActionLoading()
                .subscribe({ resp ->
                    run loop@{
                        adapter?.data?.forEachIndexed { index, data ->
                            if ((data as HausItem).id == item.id) {
                                adapter?.data?.removeAt(index)
                                adapter?.notifyItemRemoved(index)
                                return@loop
                            }
                        }
                    }
                    // Removing the last card switches to the empty layout. A null adapter gives a
                    // null size, so this branch is skipped.
                    if (adapter?.data?.size == 0) {
                        showEmptyView()
                    }
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
        }
    }

    /**
     * Fetches one day of a plan and repackages it as a homework detail bean so
     * ViewHomeworkActivity can show it. id is the plan id and dayId the tapped cell's day_id, both
     * passed from PlanHolder.
     */
    fun requestPlanDetail(id: Int, dayId: Int) {
        DictationApplication.curUser?.uid?.let { uid ->
            getApi().hausDetail(
                    HausDetailParams(
                        uid,
                        DictationApplication.curUser?.curChild?.child_id ?: 0,
                        id,
                        if (isEn) 2 else 1,
                        dayId
                    )
                ).withActionLoading().subscribe({ resp ->
                resp.data?.let {
                    // English path: the whole en_wrongs payload becomes a single word line inside
                    // a single lesson titled with the plan title. When en_wrongs is null the
                    // lesson has no lines.
                    if (isEn) {
                        val letters = arrayListOf<EnLessonItem2>()
                        val words = arrayListOf<EnWordLineBean>()
                        it.en_wrongs?.let { wrongs ->
                            words.add(EnWordLineBean(0, "", wrongs))
                        }
                        letters.add(
                            EnLessonItem2(
                                0,
                                it.title,
                                "",
                                0,
                                words,
                            )
                        )
                        // Only title, prefix, count, secs, letters, type_id, is_hide, id, dayId
                        // and preview_hide come from the response; every other positional argument
                        // is a fixed literal. The order must match EnHwDetailBean's constructor.
                        val bean = EnHwDetailBean(
                            uid,
                            0,
                            it.title,
                            it.prefix,
                            0,
                            it.count,
                            it.secs,
                            letters,
                            it.type_id,
                            0,
                            it.is_hide,
                            "",
                            0,
                            0,
                            0,
                            0,
                            it.id.toInt(),
                            dayId,
                            it.preview_hide,
                            0,
                            null,
                            0,
                            0,
                            0,
                            0,
                            0
                        )
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("enHwDetail" to bean)
                        go2Next(ViewHomeworkActivity::class.java, flag)
                    } else {
                        // Chinese path: up to three lines in the fixed order 字, 词语, 成语. Each line
                        // is added only when its source list is non-empty, and each item copies
                        // id, w, py and img_list.
                        val letters = arrayListOf<CnLessonItem2>()
                        val words = arrayListOf<CnWordLineBean>()
                        it.cn_wrongs?.let { wrongs ->
                            if (!wrongs.letters.isNullOrEmpty()) {
                                val wordList = arrayListOf<CnWordItem2>()
                                wrongs.letters.forEach {
                                    wordList.add(
                                        CnWordItem2(
                                            id = it.id,
                                            w = it.w,
                                            py = it.py,
                                            img_list = it.img_list
                                        )
                                    )
                                }
                                if (wordList.size > 0) {
                                    words.add(CnWordLineBean(1, "字", 1, 1, 0, wordList))
                                }
                            }
                            if (!wrongs.words.isNullOrEmpty()) {
                                val wordList = arrayListOf<CnWordItem2>()
                                wrongs.words.forEach {
                                    wordList.add(
                                        CnWordItem2(
                                            id = it.id,
                                            w = it.w,
                                            py = it.py,
                                            img_list = it.img_list
                                        )
                                    )
                                }
                                if (wordList.size > 0) {
                                    words.add(CnWordLineBean(2, "词语", 0, 0, 0, wordList))
                                }
                            }
                            if (!wrongs.idioms.isNullOrEmpty()) {
                                val wordList = arrayListOf<CnWordItem2>()
                                wrongs.idioms.forEach {
                                    wordList.add(
                                        CnWordItem2(
                                            id = it.id,
                                            w = it.w,
                                            py = it.py,
                                            img_list = it.img_list
                                        )
                                    )
                                }
                                if (wordList.size > 0) {
                                    words.add(CnWordLineBean(3, "成语", 0, 0, 1, wordList))
                                }
                            }
                        }
                        letters.add(
                            CnLessonItem2(
                                0,
                                it.title,
                                0,
                                words,
                            )
                        )
                        // Same shape as the English bean: response fields fill title, prefix,
                        // count, secs, letters, is_hide, id, dayId and preview_hide, and the rest
                        // are literals, nulls or an empty list in constructor order.
                        val bean = CnHwDetailBean(
                            uid,
                            0,
                            it.title,
                            it.prefix,
                            null,
                            it.count,
                            it.secs,
                            letters,
                            ArrayList(),
                            null,
                            null,
                            0,
                            0,
                            it.is_hide,
                            "",
                            0,
                            0,
                            0,
                            0,
                            it.id.toInt(),
                            dayId,
                            it.preview_hide,
                            0,
                            null,
                            0,
                            0,
                            0,
                            0
                        )
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("cnHwDetail" to bean)
                        // Both paths open ViewHomeworkActivity and differ only in the bean type
                        // and the bundle key, enHwDetail or cnHwDetail.
                        go2Next(ViewHomeworkActivity::class.java, flag)
                    }
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    /**
     * One card per plan: title, word count, delete button and a nested row of day cells built from
     * day_list.
     */
    class PlanHolder(viewGroup: ViewGroup) : BaseHolder<HausItem>(viewGroup, R.layout.item_ebbinghaus_plan) {

        private val binding = ItemEbbinghausPlanBinding.bind(itemView)

        override fun convert(data: HausItem) {
            // When mBaseV is not an EbbinghausActivity, isEn falls back to false and the delete
            // and day-tap handlers do nothing.
            val isEn = (mBaseV as? EbbinghausActivity)?.isEn ?: false
            binding.rclParent.delegate.setStrokeColor(
                ContextCompat.getColor(App.instance, if (isEn) R.color.en_color2 else R.color.cn_color)
            )
            binding.tvPlanTitle.text = data.title
            binding.tvPlanWordCount.text =
                "共${data.word_count}" + if (isEn) "单词" else "字词"
            val color = Color.parseColor(if (isEn) "#68BBC9" else "#FBB98C")
            binding.rclParent.delegate.setStrokeColor(color)
            binding.ivDelete.setOnClickListener {
                (mBaseV as? EbbinghausActivity)?.confirmDelete(data)
            }
            // The span count equals the number of days, so the days fill one row with one column
            // each; a plan with 7 days gives 7 columns.
            binding.rvDay.layoutManager = GridLayoutManager(mBaseV as? Context, data.day_list?.size ?: 0)
            // A new inner adapter is made on every bind, so a recycled card always shows its own
            // day_list.
            binding.rvDay.adapter = createBaseAdapter {
                // Register the holder under the hash of its data class name
                ReflectUtils.getTypeClass(PlanDayHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), PlanDayHolder::class.java)
                }
                setNewData(data.day_list)
                setOnItemClickListener { _, view, pos ->
                    (getItem(pos) as? HausDayItem)?.let {
                        // Only statuses 2 and 1 react to taps. Status 2 opens the popup,
                        // right-aligned when the tapped cell is the last one, and status 1
                        // requests that day's detail with the plan id and the cell's day_id. Other
                        // statuses do nothing.
                        if (it.status == 2) {
                            (mBaseV as? EbbinghausActivity)?.showDayPopup(view, it, pos == this.data.size - 1)
                        } else if (it.status == 1) {
                            (mBaseV as? EbbinghausActivity)?.requestPlanDetail(data.id, it.day_id)
                        }
                    }
                }
            }
        }

    }

    /**
     * One day cell: connector lines in the language color, the day label, and a status-specific
     * pattern of icon, dot and date or action text.
     */
    class PlanDayHolder(viewGroup: ViewGroup) : BaseHolder<HausDayItem>(viewGroup, R.layout.item_ebbinghaus_plan_day) {

        private val binding = ItemEbbinghausPlanDayBinding.bind(itemView)

        override fun convert(data: HausDayItem) {
            val isEn = (mBaseV as? EbbinghausActivity)?.isEn ?: false
            val color = Color.parseColor(if (isEn) "#68BBC9" else "#FBB98C")
            bindStepLineStyle(color, binding.vLine1, binding.vLine2, binding.vLine3)
            // setGone gets false only for the last position. With 7 cells, positions 0 to 5 pass
            // true and position 6 passes false.
            val position = absoluteAdapterPosition
            binding.vLine3.setGone(position != mAdapterCount - 1)
            bindDayTitle(data)
            // A status outside 1, -1, 0 and 2 matches no branch, so a recycled cell keeps whatever
            // visibility and text its previous bind left.
            when (data.status) {
                1 -> bindCompletedDay(isEn)
                -1 -> bindFailedDay()
                0 -> bindUpcomingDay(data)
                2 -> bindSuccessDay()
            }
        }

        private fun bindStepLineStyle(color: Int, vararg lines: View) {
            lines.forEach { it.setBackgroundColor(color) }
        }

        private fun bindDayTitle(data: HausDayItem) {
            binding.tvDay.text = "${data.day_id}天"
        }

        /**
         * For status 1, ivCompleteStatus gets setGone(false) while the dot and text get
         * setGone(true); the text, bold face and language color are still applied to the text
         * view.
         */
        private fun bindCompletedDay(isEn: Boolean) {
            binding.ivCompleteStatus.setGone(false)
            binding.rtvDot.setGone(true)
            binding.tvDateOrToComplete.setGone(true)
            binding.tvDateOrToComplete.text = "去完成"
            binding.tvDateOrToComplete.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvDateOrToComplete.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (isEn) R.color.en_color2 else R.color.cn_color
                )
            )
        }

        /**
         * Statuses -1 and 2 share the same visibility pattern and differ only in the icon image
         * set.
         */
        private fun bindFailedDay() {
            binding.ivCompleteStatus.setGone(true)
            binding.tvDateOrToComplete.setGone(false)
            binding.rtvDot.setGone(false)
            binding.ivCompleteStatus.setImageResource(R.mipmap.ic_ebbinghaus_plan_failed)
        }

        /**
         * For status 0, the text is the day's day_date, in bold black.
         */
        private fun bindUpcomingDay(data: HausDayItem) {
            binding.ivCompleteStatus.setGone(false)
            binding.rtvDot.setGone(false)
            binding.tvDateOrToComplete.setGone(true)
            binding.tvDateOrToComplete.text = data.day_date
            binding.tvDateOrToComplete.setTypeface(Typeface.DEFAULT_BOLD)
            binding.tvDateOrToComplete.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    R.color.black
                )
            )
        }

        private fun bindSuccessDay() {
            binding.ivCompleteStatus.setGone(true)
            binding.tvDateOrToComplete.setGone(false)
            binding.rtvDot.setGone(false)
            binding.ivCompleteStatus.setImageResource(R.mipmap.ic_ebbinghaus_plan_success)
        }

    }
}
