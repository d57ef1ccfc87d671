/*
 * Shows a review-plan table for one dictation plan and lets the user change the plan's daily
 * reminder time. initView reads the plan detail for title, current day, reminder minutes and
 * language. It colours the reminder button, builds the table in setupCalendar and, when the
 * matching language switch is on, requests a banner. setupCalendar turns each haus_list entry into
 * a row: a day-title column, then eight PlanResultItem columns bound to fields order0 to order7,
 * with nested draw formats, a bubble tip and a background rule keyed on curDayIndex. Clicking a
 * day title opens PlanDetailActivity for that day. The reminder picker set up in initListener
 * saves the new minute count through edit_plan_detail and restores the old value if the request
 * fails.
 */
package top.melmenix.dictation.views.plan

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.ads.ADLoad
import app.network.getApi
import com.github.gzuliyujiang.wheelpicker.TimePicker
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPlanCalendarBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EditPlanBean
import top.melmenix.dictation.models.EditPlanParams
import top.melmenix.dictation.models.GetPlanDetailBean
import top.melmenix.dictation.models.PlanHausDay
import top.melmenix.dictation.models.PlanResultItem
import top.melmenix.dictation.models.PlanResultList
import top.melmenix.dictation.models.UserPlanList
import navigation.ActivityUtils
import com.bin.david.form.data.column.Column
import com.bin.david.form.data.table.TableData
import java.util.Date

/**
 * 计划日历
 * */
class PlanCalendarActivity : SimpleActivity() {

    /**
     * Supplies the title, day_index, remind_ts, is_en and id read in initView and initListener,
     * and is forwarded unchanged to PlanDetailActivity; when it is null the title stays unset, the
     * reminder starts at 0 and a day click opens nothing.
     */
    @ArgName
    private var planDetailBean: GetPlanDetailBean? = null

    /**
     * Holds haus_list, the rows of the table; a null bean or a null haus_list leaves the table
     * with no rows.
     */
    @ArgName
    private var resultList: PlanResultList? = null

    /**
     * Not read here except to be forwarded in the bundle when a day title is clicked.
     */
    @ArgName
    private var userPlanBean: UserPlanList? = null

    @ArgName
    private var title = ""

    /**
     * Day the plan is on, starting at 1; initView replaces it with planDetailBean.day_index when
     * that bean is present, and the background format compares every Int cell and every parsed day
     * title against it.
     */
    @ArgName
    private var curDayIndex = 1

    private var _binding: ActPlanCalendarBinding? = null

    /**
     * Non-null only after createContentView has assigned _binding; reading it earlier throws a
     * NullPointerException.
     */
    val binding: ActPlanCalendarBinding
        get() = _binding!!

    /**
     * Reminder time as minutes since midnight, shown as hours:minutes, so 1110 displays 18:30;
     * initView overwrites this start value with remind_ts, or with 0 when there is no plan detail.
     */
    var remindTs = 1110
    /**
     * True when the plan's is_en equals 1; it picks the button colours, which ad switch is
     * checked, and the language flag sent when saving.
     */
    var isEnglish = false

    override fun getLayoutId(): Int {
        return R.layout.act_plan_calendar
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        // The binding is kept in _binding before its root is returned, so every later binding read
        // goes through this instance.
        _binding = ActPlanCalendarBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun initData() {
    }

    override fun initView() {
        planDetailBean?.let {
            // The bean's day_index takes precedence over any curDayIndex set before initView runs.
            curDayIndex = it.day_index
            binding.tvTitle.text = it.title
        }
        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        remindTs = planDetailBean?.remind_ts ?: 0
        isEnglish = planDetailBean?.is_en == 1

        // Text and stroke use the same colour: en_color2 for English plans and cn_color for all
        // others.
        binding.rtvRemindTs.setTextColor(
            ContextCompat.getColor(
                baseContext, if (isEnglish) {
                    R.color.en_color2
                } else {
                    R.color.cn_color
                }
            )
        )
        binding.rtvRemindTs.delegate.setStrokeColor(
            ContextCompat.getColor(
                baseContext, if (isEnglish) {
                    R.color.en_color2
                } else {
                    R.color.cn_color
                }
            )
        )
        // Minutes are not zero-padded, so 485 shows as 8:5.
        binding.rtvRemindTs.text = "${remindTs / 60}:${remindTs % 60}"
        setupCalendar()
        // The two conditions exclude each other through isEnglish, so flAD gets at most one
        // showBanner call.
        if (isEnglish && DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this, binding.flAD,
                DictationApplication.adHengfuId, screenWidth()
            )
        }
        if (!isEnglish && DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this, binding.flAD,
                DictationApplication.adHengfuId, screenWidth()
            )
        }

    }

    override fun initListener() {
        super.initListener()
        // Each tap builds a fresh picker seeded from the current remindTs, so it opens on the last
        // saved or rolled-back value.
        binding.rtvRemindTs.delayClick {
            val picker = TimePicker(this)
            picker.setBodyWidth(140)
            val wheelLayout = picker.wheelLayout
            // The allowed range runs from 0:00:00 up to the 24:59:59 bound as passed.
            wheelLayout.setRange(com.github.gzuliyujiang.wheelpicker.entity.TimeEntity.target(0, 0, 0), com.github.gzuliyujiang.wheelpicker.entity.TimeEntity.target(24, 59, 59))
            wheelLayout.setTimeMode(2)
            wheelLayout.setTimeLabel(":", " ", "")
            // With remindTs 1110 the wheels start at hour 18, minute 30, second 0.
            wheelLayout.setDefaultValue(
                com.github.gzuliyujiang.wheelpicker.entity.TimeEntity.target(
                    remindTs / 60, remindTs % 60,
                    0
                )
            )
            wheelLayout.setTimeStep(1, 10, 1)
            // Traced: 6 PM with isAm false gives 6 % 12 + 12 = 18, 12 PM gives 0 + 12 = 12, and 12
            // AM gives 0; the picked second is ignored.
            picker.setOnTimeMeridiemPickedListener { hour, minute, second, isAm ->
                // 下午的小时换算为24小时制
                val hour2 = if (!isAm) hour % 12 + 12 else hour % 12
                // The previous value is kept so the error branch can roll back both the field and
                // the label.
                val oldRemindTs = remindTs
                // For example, 18:30 becomes 18 * 60 + 30 = 1110.
                remindTs = hour2 * 60 + minute
                // The label changes before the request completes, so the new time is visible while
                // loading.
                binding.rtvRemindTs.text = "${remindTs / 60}:${remindTs % 60}"
                // The language flag is 1 for English and 0 otherwise, the plan id falls back to 0
                // when no detail bean exists, and the fifth argument is passed as 0.
                val paramsBody = EditPlanParams(
                    DictationApplication.uid, DictationApplication.childId,
                    if (isEnglish) 1 else 0, planDetailBean?.id ?: 0, 0, remindTs
                )
                // 保存remindTs
                getApi().edit_plan_detail(paramsBody).withActionLoading()
                    .subscribe({
                        handleSaveResponse2(it)
                    }, {
                        // On failure the field and the label return to the value held before the
                        // pick.
                        remindTs = oldRemindTs
                        binding.rtvRemindTs.text = "${remindTs / 60}:${remindTs % 60}"
                        printError(it)
                    }).removeOnDestroy(this)
            }
            picker.show()
        }
    }

    private fun handleSaveResponse2(it: BaseResponse<EditPlanBean>) {
        val data = it.data
    }

    /**
     * Failures are only printed; after the rollback no message reaches the user.
     */
    private fun printError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Builds nine columns over the same PlanHausDay rows; each column's second argument names the
     * row field it reads, so the first column shows title and the others show order0 through
     * order7 as PlanResultItem cells.
     */
    private fun setupCalendar() {
        //实体表格配置
        binding.smartTable.config.setFixedYSequence(true)
        binding.smartTable.config.setFixedXSequence(true)
        // Column titles get a background_color fill.
        binding.smartTable.config.setColumnTitleBackground(com.bin.david.form.data.format.bg.BaseBackgroundFormat(ContextCompat.getColor(this, R.color.background_color)))
        //自定义列样式
        val titleColumn =
            Column<String>(
                "日期", "title",
                TitleColumnStyle()
            )
        // The title column is fixed so the day labels stay in place when the review columns scroll
        // sideways.
        titleColumn.setFixed(true)
        // Ids run from 1 to 9 in left-to-right column order.
        titleColumn.setId(1)
        val newWordColumn =
            Column<PlanResultItem>(
                "新学", "order0",
                NewWordColumnStyle()
            )
        // Auto count is turned on for each of the eight review columns but not for the title
        // column.
        newWordColumn.setAutoCount(true)
        newWordColumn.setId(2)
        val day1Column =
            Column<PlanResultItem>(
                "1天后", "order1",
                Day1ColumnStyle()
            )
        day1Column.setAutoCount(true)
        day1Column.setId(3)
        val day2Column =
            Column<PlanResultItem>(
                "2天后", "order2",
                Day2ColumnStyle()
            )
        day2Column.setAutoCount(true)
        day2Column.setId(4)
        val day4Column =
            Column<PlanResultItem>(
                "4天后", "order3",
                Day4ColumnStyle()
            )
        day4Column.setAutoCount(true)
        day4Column.setId(5)
        val day7Column =
            Column<PlanResultItem>(
                "7天后", "order4",
                Day7ColumnStyle()
            )
        day7Column.setAutoCount(true)
        day7Column.setId(6)
        val day15Column =
            Column<PlanResultItem>(
                "15天后", "order5",
                Day15ColumnStyle()
            )
        day15Column.setAutoCount(true)
        day15Column.setId(7)
        val day30Column =
            Column<PlanResultItem>(
                "30天后", "order6",
                Day30ColumnStyle()
            )
        day30Column.setAutoCount(true)
        day30Column.setId(8)
        val day60Column =
            Column<PlanResultItem>(
                "60天后", "order7",
                Day60ColumnStyle()
            )
        day60Column.setAutoCount(true)
        day60Column.setId(9)
        //全局字体样式
        val font = com.bin.david.form.data.style.FontStyle(this, 16, Color.BLACK)
        binding.smartTable.config.setColumnTitleStyle(font)
        // The padding values are used for every cell, both title and content.
        binding.smartTable.config.setHorizontalPadding(8)
        binding.smartTable.config.setVerticalPadding(16)
        //内容字体样式
        val font4 = com.bin.david.form.data.style.FontStyle(this, 14, ContextCompat.getColor(this, R.color.hint_text))
        // Count and content text share one 14-size hint_text style.
        binding.smartTable.config.setCountStyle(font4)
        binding.smartTable.config.setContentStyle(font4)
        // 目录
        val planHausDays = mutableListOf<PlanHausDay>()
        resultList?.haus_list?.forEach {
            // Rows are changed in place: each entry first gets "Day N", and one with ts0 above 0
            // is relabelled "DayN" plus the formatted date, with ts0 read as seconds; day_id 3
            // gives "Day 3" or "Day3 " followed by the date.
            it.title = "Day ${it.day_id}"
            if (it.ts0 > 0) {
                it.title =
                    "Day${it.day_id} ${TimeUtils.getDateFormatDate().format(Date(it.ts0 * 1000L))}"
            }
            planHausDays.add(it)
        }

        //表格数据
        val tableData = TableData(
            "复习计划表", planHausDays, titleColumn, newWordColumn, day1Column, day2Column,
            day4Column, day7Column, day15Column,
            day30Column, day60Column
        )
        val textPaint = com.bin.david.form.data.style.FontStyle()
        textPaint.setTextColor(Color.WHITE)
        val provider: com.bin.david.form.data.format.tip.MultiLineBubbleTip<Column<out Any>> = object :
            com.bin.david.form.data.format.tip.MultiLineBubbleTip<Column<out Any>>(
                this,
                R.mipmap.round_rect, R.mipmap.triangle, textPaint
            ) {

            // Builds the tip lines for one cell. A PlanResultItem always gets "listN" and its
            // planned date; when ts is above 0 it also gets the completion time and the right and
            // wrong counts from r and w, plus the average score when s is above 0. Any other data,
            // a day title included, yields a single empty line.
            override fun format(column: Column<out Any>?, row: Int): Array<String> {
                column?.getDatas()?.let { datas: List<*> ->
                    val data = datas.safeGet(row)
                    (data as? PlanResultItem)?.let {
                        val list = mutableListOf<String>("list${it.list_id}")
                        list.add("计划时间：${TimeUtils.getDateFormatDate().format(Date(it.ts0 * 1000L))}")
                        // ts大于0表示已完成
                        if (it.ts > 0) {
                            list.add("完成时间：${TimeUtils.getDateFormatDateTime().format(Date(it.ts * 1000L))}")
                            list.add("正确：${it.r}")
                            list.add("错误：${it.w}")
                            if (it.s > 0) {
                                list.add("平均分：${it.s}%")
                            }
                        }
                        return list.toTypedArray()
                    }
                }
                return arrayOf("")
            }

            // Tips are allowed for any non-null cell except Int values, so day titles and review
            // items qualify while cells with no data do not.
            override fun isShowTip(column: Column<out Any>?, row: Int): Boolean {
                val data = column?.getDatas()?.let { datas ->
                    datas.safeGet(row)
                }
                return data != null && data !is Int
            }
        }
        // The bubble images are tinted this colour and drawn at 0.8 alpha.
        provider.setColorFilter(Color.parseColor("#FA8072"))
        provider.setAlpha(0.8f)
        binding.smartTable.provider.setTip(provider)
        // 点击天数跳转到计划详情
        tableData.setOnItemClickListener(object : TableData.OnItemClickListener<Any> {
            override fun onClick(
                column: Column<Any>?,
                value: String?,
                t: Any?,
                columnPosition: Int,
                rowPosition: Int
            ) {
                // Only a day title cell reacts to a click; every other cell returns here and keeps
                // its tip. The day of the clicked row is passed to PlanDetailActivity as
                // curDayIndex. Nothing opens when planDetailBean is null.
                val day_id = (t as? String)?.let { planHausDays.safeGet(rowPosition)?.day_id } ?: return
                logE("visionText day_id $day_id $planDetailBean")
                if (planDetailBean != null) {
                    go2Next(
                        PlanDetailActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle = bundleOf(
                                "planDetailBean" to planDetailBean,
                                "userPlanBean" to userPlanBean,
                                "curDayIndex" to day_id,
                            )
                        }
                    )
                }
            }
        })
        // 背景着色实现
        val backgroundFormat: com.bin.david.form.data.format.bg.ICellBackgroundFormat<com.bin.david.form.data.CellInfo<*>> =
            object : com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo<*>>() {

                override fun getTextColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                    // Returns 0 for every cell, whatever its data.
                    return 0
                }

                // The colour depends on the cell's data type and curDayIndex: earlier days and
                // completed items get en_color2, the current day gets color_google_green, and
                // every other case returns 0.
                override fun getBackGroundColor(cell: com.bin.david.form.data.CellInfo<*>?): Int {
                    val value = cell?.data
                    if (value is Int) {
                        // With curDayIndex 5, an Int 3 gets en_color2, 5 gets green, and 7 falls
                        // through to 0.
                        if (value < curDayIndex) {
                            return ContextCompat.getColor(
                                baseContext,
                                R.color.en_color2
                            )
                        } else if (value == curDayIndex) {
                            return ContextCompat.getColor(
                                baseContext,
                                R.color.color_google_green
                            )
                        }
                    } else if (value is PlanResultItem) {
                        // ts大于0表示已完成
                        if (value.ts > 0) {
                            return ContextCompat.getColor(
                                baseContext,
                                R.color.en_color2
                            )
                        }
                    } else if (value is String) {
                        // Empty titles stop here, before substring(3) could throw on a string
                        // shorter than three characters.
                        if (value.isEmpty()) {
                            return 0
                        }
                        // 标题为 "Day 1" 或 "Day1 日期"，取出天数
                        val d = value.substring(3).trim().substringBefore(" ").toInt()
                        if (d < curDayIndex) {
                            return ContextCompat.getColor(
                                baseContext,
                                R.color.en_color2
                            )
                        } else if (d == curDayIndex) {
                            return ContextCompat.getColor(
                                baseContext,
                                R.color.color_google_green
                            )
                        }
                    } else if (value != null) {
                        // Any other non-null type is logged and then gets 0 like an uncoloured
                        // cell.
                        logE("visionText backgroundFormat not found type $value")
                    }
                    return 0
                }
            }
        binding.smartTable.config.setContentCellBackgroundFormat(
            backgroundFormat
        )
        //选择规则配置
        binding.smartTable.config.setTableGridFormat(CellSelectRule())
        //给表格添加数据，并显示
        binding.smartTable.setTableData(tableData)
        binding.smartTable.config.setMinTableWidth(screenWidth())
        binding.smartTable.config.setShowXSequence(false)
        binding.smartTable.config.setShowYSequence(false)
        val paint = com.bin.david.form.data.style.FontStyle(this, 16, Color.BLACK)
        binding.smartTable.config.setTableTitleStyle(paint)
    }

    /**
     * Draws every horizontal grid line, but vertical lines only in row 0.
     */
    class CellSelectRule : com.bin.david.form.data.format.grid.BaseAbstractGridFormat() {
        override fun isShowHorizontalLine(row: Int, col: Int, c: com.bin.david.form.data.CellInfo<*>?): Boolean {
            return true
        }

        override fun isShowVerticalLine(row: Int, col: Int, c: com.bin.david.form.data.CellInfo<*>?): Boolean {
            return row == 0
        }
    }

    /**
     * 目录项
     * */
    class TitleColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<String>() {

        /**
         * Both overrides hand straight to TextDrawFormat, so title cells draw their String as
         * plain text.
         */
        override fun draw(
            canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<String>?,
            config: com.bin.david.form.core.TableConfig
        ) {
            super.draw(canvas, rect, c, config)
        }

        override fun drawText(canvas: Canvas, s: String, rect: Rect, p: Paint) {
            super.drawText(canvas, s, rect, p)
        }
    }

    /**
     * 新学
     * */
    class NewWordColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        /**
         * Width comes from the first row's list_id alone, or 1 when the column is empty or that
         * row has no item, by measuring "listN" in the content style; later rows with longer ids
         * get the same width.
         */
        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        /**
         * A cell with no item shows an empty string; otherwise its value is set to "listN" before
         * the base class draws it, so the text shown comes only from list_id.
         */
        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same measure and draw logic as NewWordColumnStyle, used for the order1 column.
     */
    class Day1ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same logic as NewWordColumnStyle, used for the order2 column.
     */
    class Day2ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same logic as NewWordColumnStyle, used for the order3 column.
     */
    class Day4ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same logic as NewWordColumnStyle, used for the order4 column.
     */
    class Day7ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same logic as NewWordColumnStyle, used for the order5 column.
     */
    class Day15ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same logic as NewWordColumnStyle, used for the order6 column.
     */
    class Day30ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }

    /**
     * Same logic as NewWordColumnStyle, used for the order7 column.
     */
    class Day60ColumnStyle : com.bin.david.form.data.format.draw.TextDrawFormat<PlanResultItem>() {

        override fun measureWidth(column: Column<PlanResultItem>, value: Int, config: com.bin.david.form.core.TableConfig): Int {
            val paint = config.getPaint()
            config.getContentStyle().fillPaint(paint)
            val list_id = column.getDatas().safeGet(0)?.list_id ?: 1
            return com.bin.david.form.utils.DrawUtils.getMultiTextWidth(paint, arrayOf("list${list_id}"))
        }

        override fun draw(canvas: Canvas, rect: Rect, c: com.bin.david.form.data.CellInfo<PlanResultItem>?, config: com.bin.david.form.core.TableConfig) {
            val data = c?.data
            if (data == null) {
                c?.value = ""
            } else {
                c?.value = "list${data.list_id}"
            }
            super.draw(canvas, rect, c, config)
        }
    }


    class PlanCalendarItemHolder(viewGroup: ViewGroup) :
        BaseHolder<VelraRelItem>(viewGroup, R.layout.item_plan_list) {
        override fun convert(data: VelraRelItem) {
        }
    }

}
