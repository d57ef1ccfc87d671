/*
 * Lets the user pick characters and words from a textbook's units and lessons, then either passes
 * them on as a homework draft or sends them off to build a copybook. Which of the two happens
 * depends on whether copybookSettingParams is set. loadData fetches the course tree,
 * onTextbookCourseLoaded turns it into unit, lesson and content rows (merging in words from an
 * earlier assignment), and expandUnits opens those rows in the adapter. The four filter toggles
 * flip shared flags, and refreshFilter rebuilds the list from selectedItems. The complete button
 * runs confirmSelection, which checks word limits and then routes to submitHomework or
 * buildCopybookTitle, in some cases after SelectPysDialog.
 */
package top.melmenix.dictation.views

import top.melmenix.common.base.postMain
import android.animation.ValueAnimator
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ContentModel
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.CopybookSettingParams
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.ReleaseHomeworkEvent
import top.melmenix.dictation.models.TextbookCourseBean
import top.melmenix.dictation.models.TextbookCourseParams
import top.melmenix.dictation.models.UnitModel
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.views.adapter.DefaultHomeworkAdapter
import top.melmenix.dictation.views.adapter.HomeworkAdapterType
import listener.OnPositionChanged
import top.melmenix.dictation.widgets.InputCopybookTitleDialog
import top.melmenix.dictation.widgets.SelectPysDialog
import top.melmenix.common.extension.dp
import top.melmenix.common.util.DateUtils

class SelectWordAndWordsActivity : SimpleActivity() {
    /**
     * Each of these view properties calls findViewById on every access instead of caching the
     * view, so they must only be read after the layout from getLayoutId is set.
     */
    private val flCustom: FrameLayout get() = findViewById(R.id.flCustom)
    private val flRead: FrameLayout get() = findViewById(R.id.flRead)
    private val flWords: FrameLayout get() = findViewById(R.id.flWords)
    private val flWrite: FrameLayout get() = findViewById(R.id.flWrite)
    private val llFilter: LinearLayout get() = findViewById(R.id.llFilter)
    private val rtvComplete: RadiusTextView get() = findViewById(R.id.rtvComplete)
    private val rtvCount: RadiusTextView get() = findViewById(R.id.rtvCount)
    private val rv: RecyclerView get() = findViewById(R.id.rv)
    private val tvCustom: TextView get() = findViewById(R.id.tvCustom)
    private val tvRead: TextView get() = findViewById(R.id.tvRead)
    private val tvWords: TextView get() = findViewById(R.id.tvWords)
    private val tvWrite: TextView get() = findViewById(R.id.tvWrite)

    /**
     * Created in initView; loadData's callback and refreshFilter both call setNewData on it, so
     * initView has to run before the response arrives.
     */
    private lateinit var adapter: DefaultHomeworkAdapter

    @ArgName
    private var copybookBuildBean: CopybookBuildBean? = null

    @ArgName
    private var copybookSettingParams: CopybookSettingParams? = null

    @ArgName
    private var classId: Long? = null

    @ArgName
    private var childId: Long? = null

    private var focusId: Long? = null

    @ArgName
    private lateinit var textbook: DictationTextbookBean

    /**
     * The four content-type filters all start enabled. Each click flips one flag, and
     * refreshFilter checks all four flags against the type codes 1 to 4 of the content rows.
     */
    private var readSelected = true
    private var writeSelected = true
    private var wordsSelected = true
    private var customSelected = true


    /**
     * Holds the top-level unit rows built once from the server response. refreshFilter always
     * starts from a fresh copy of this list, not from the adapter's current data.
     */
    private val selectedItems = ArrayList<MultiItemEntity>()


    override fun getLayoutId(): Int {
        return R.layout.act_create_homework
    }

    override fun initData() {
        loadData()
    }

    override fun initView() {

        rv.layoutManager = LinearLayoutManager(this)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = DefaultHomeworkAdapter(HomeworkAdapterType.ARRANGEMENT, null)
        adapter.setTextBookId(textbook.id)
        adapter.setListener(object : OnPositionChanged {
            // The badge shows the adapter's selection count and is hidden at zero.
            override fun onChanged(count: Int) {
                rtvCount.setVisible(count > 0)
                rtvCount.text = "$count"
            }
        })
        rv.adapter = adapter


        //完成
        rtvComplete.text =
                if (copybookSettingParams == null) getString(R.string.set_homework) else getString(R.string.create_calligraphy)
        rtvComplete.delayClick {
            confirmSelection()
        }

        //朗读
        flRead.delayClick {
            readSelected = !readSelected
            refreshFilter(tvRead, readSelected)
        }
        //书写
        flWrite.delayClick {
            writeSelected = !writeSelected
            refreshFilter(tvWrite, writeSelected)
        }
        //词组
        flWords.delayClick {
            wordsSelected = !wordsSelected
            refreshFilter(tvWords, wordsSelected)
        }
        //自定义
        flCustom.delayClick {
            customSelected = !customSelected
            refreshFilter(tvCustom, customSelected)
        }

    }


    /**
     * Always reports the toolbar as enabled.
     */
    fun isToolbarEnabled() = true

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {

            // The title joins grade, course and semester names with no separator.
            it.title.text = "${textbook.grade_name}${textbook.course_name}${textbook.semester_name}"
            it.title.textSize = 20f
            it.title.setTextColor(Color.parseColor("#000000"))

            it.ivLeft.setOnClickListener { back2Pre() }

            it.tvRight.setBackgroundResource(R.mipmap.ic_open_filter)
            it.tvRight.delayClick { v ->
                val height = llFilter.height
                // The icon and the animation target both depend on the height at the moment of the
                // click. At 0 the panel animates open to 44dp; at any other height, including one
                // caught mid-animation, it animates closed to 0.
                v.setBackgroundResource(if (height == 0) R.mipmap.ic_open_filter else R.mipmap.ic_close_filter)
                val va = ValueAnimator.ofInt(height, if (height == 0) 44.dp else 0)
                va.addUpdateListener { animation ->
                    val params = llFilter.layoutParams as RelativeLayout.LayoutParams
                    // Each animation frame writes the current height back into the layout params;
                    // reassigning layoutParams is what triggers the relayout.
                    if (animation != null) params.height = animation.animatedValue as Int
                    llFilter.layoutParams = params
                }
                va.duration = 300
                va.start()
            }
        }
    }

    private fun loadData() {
        // Results are delivered through postMain and the subscription is tied to the activity's
        // destroy. Errors are only printed by logError, which leaves the list empty.
        apiClient.textbookCourse(TextbookCourseParams(textbook.id))
            .postMain()
            .subscribe(::onTextbookCourseLoaded, ::logError)
            .removeOnDestroy(this)
    }

    /**
     * Builds a three-level tree: a unit holds lessons, and a lesson holds content rows with type 1
     * read, 2 write, 3 words and 4 custom. It also works out the flat adapter position of each
     * unit once every unit has been expanded one level. A unit is kept only when at least one of
     * its lessons has content, and a lesson only when it has at least one content row.
     */
    private fun onTextbookCourseLoaded(response: BaseResponse<TextbookCourseBean>) {

        val expandPositions = ArrayList<Int>()
        // Stays 0 when no unit matches focusId, so the first row is the one fully expanded.
        var allExpendIndex = 0
        val unitBean = response.data
        (unitBean)?.let { textbookBean ->
            focusId = textbookBean.focus_id
            // Flat position of the next kept unit, counting the unit row plus its lesson rows but
            // not the content rows.
            var index = 0
            textbookBean.units.forEach { unit ->
                val unitModel = UnitModel(unit.unit_id, unit.u_name)

                //模块计数器
                var unitIndex = 0

                unit.lessons.forEach { lesson ->
                    val lessonModel = LessonModel(
                        lesson.id,
                        lesson.l_id,
                        lesson.l_name,
                        "${lesson.l_id}  ${lesson.l_name}"
                    )

                    //前一次布置过的作业
                    val pre = textbookBean.lessons?.firstOrNull {
                        it.id == lessonModel.id
                    }

                    //朗读、书写、词组
                    lesson.read?.let { read ->
                        pre?.read?.also { preRead ->
                            read.forEach { r ->
                                val preW = preRead.indexOfLast { it.id == r.id }
                                if (preW >= 0) {
                                    val words = preRead[preW].words
                                    if (words != null) {
                                        if (r.words == null) {
                                            // Creates the list on demand so previous words can be
                                            // appended even when the server sent none for this
                                            // item.
                                            r.words = ArrayList()
                                        }
                                        r.words?.addAll(words)
                                    }
                                    preRead.remove(preRead[preW])
                                }
                            }
                        }
                        lessonModel.addSubItem(
                            ContentModel(
                                1,
                                lessonModel.id,
                                getString(R.string.read_word),
                                word = read,
                                words = null,
                                add = getString(R.string.forming_words)
                            )
                        )
                    }
                    lesson.write?.let { write ->
                        pre?.write?.also { preWrite ->
                            write.forEach { w ->
                                val preW = preWrite.indexOfLast { it.id == w.id }
                                // Same merge as for read items: each matched previous write entry
                                // gives its words to the current item and is then removed from the
                                // previous list.
                                if (preW >= 0) {
                                    val words = preWrite[preW].words
                                    if (words != null) {
                                        if (w.words == null) {
                                            w.words = ArrayList()
                                        }
                                        w.words?.addAll(words)
                                    }
                                    preWrite.remove(preWrite[preW])
                                }
                            }
                        }
                        lessonModel.addSubItem(
                            ContentModel(
                                2,
                                lessonModel.id,
                                getString(R.string.write_word),
                                word = write,
                                words = null,
                                add = getString(R.string.forming_words)
                            )
                        )
                    }
                    lesson.words?.let { words ->
                        if (words.size > 0)
                            lessonModel.addSubItem(
                                ContentModel(
                                    3,
                                    lessonModel.id,
                                    getString(R.string.words),
                                    word = null,
                                    words = words,
                                    add = null
                                )
                            )
                    }

                    //自定义
                    if (lessonModel.subItems != null && lesson.words2 == null)
                        lesson.words2 = ArrayList()
                    lesson.words2?.also { words ->
                        pre?.words2?.also {
                            // Custom words from the previous assignment are appended to this
                            // lesson's custom list before the row is created.
                            words.addAll(it)
                        }
                        lessonModel.addSubItem(
                            ContentModel(
                                4,
                                lessonModel.id,
                                getString(R.string.custom),
                                word = null,
                                words = words,
                                add = getString(R.string.add)
                            )
                        )
                    }

                    if (lessonModel.subItems != null && lessonModel.subItems.size > 0) {
                        unitModel.addSubItem(lessonModel)
                        // Counts the lesson row plus its content rows. Only whether the total is
                        // above zero is used afterwards.
                        unitIndex += lessonModel.subItems.size + 1
                    }
                }

                if (unitIndex > 0) {
                    // Only units with at least one kept lesson become top-level rows.
                    selectedItems.add(unitModel)
                    unitIndex += 1
                }
                //寻找记录的具体内容模块
                if (unitModel.id == focusId) {
                    allExpendIndex = index
                }

                //记录大模块的下标
                if (unitIndex > 0) {
                    expandPositions.add(index)
                    // Example: the first kept unit has 3 lessons and the next has 2, giving
                    // positions 0 and 4 (unit plus 3 lesson rows), and the index after that is 7.
                    index += unitModel.subItems.size + 1
                }
            }
        }
        adapter.setNewData(selectedItems)
        expandUnits(allExpendIndex, expandPositions)
    }


    /**
     * Expands each recorded unit in ascending order. Each expansion inserts lesson rows, and the
     * recorded positions already include those rows, so this order is required. The focused unit
     * is then collapsed and re-expanded with expandAll so its content rows show as well. Both
     * flags are passed as false.
     */
    private fun expandUnits(allExpendIndex: Int, expandPositions: ArrayList<Int>) {
        expandPositions.forEach { position ->
            adapter.expand(position, false, false)
        }
        adapter.collapse(allExpendIndex, false, false)
        adapter.expandAll(allExpendIndex, false, false)
    }


    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }


    /**
     * Works on a shallow copy of selectedItems, so the row objects are shared. Removing entries
     * from a lesson's subItems changes the same lesson objects that selectedItems holds. For
     * content rows of a disabled type it clears each selected word, lowers adapter.selectedCount
     * by one per cleared word, and drops the row from the copy. The badge is then refreshed from
     * the adapter count, and the clicked filter's icon is updated.
     */
    private fun refreshFilter(view: TextView, selected: Boolean) {
        val items = ArrayList(selectedItems)
        val iterator = items.iterator()
        while (iterator.hasNext()) {
            when (val next = iterator.next()) {
                is LessonModel -> {
                    val subs = next.subItems.iterator()
                    while (subs.hasNext()) {
                        val subItem = subs.next()
                        when (subItem.type) {
                            1 -> {
                                if (!readSelected) subs.remove()
                            }
                            2 -> {
                                if (!writeSelected) subs.remove()
                            }
                            3 -> {
                                if (!wordsSelected) subs.remove()
                            }
                            4 -> {
                                if (!customSelected) subs.remove()
                            }
                        }
                    }
                }
                is ContentModel -> {
                    when (next.type) {
                        1 -> {
                            if (!readSelected) {
                                next.word?.forEach {
                                    if (it.select) adapter.selectedCount = adapter.selectedCount - 1
                                    it.select = false
                                }
                                // Removing through the iterator avoids a
                                // ConcurrentModificationException while walking the copy.
                                iterator.remove()
                            }
                        }
                        2 -> {
                            if (!writeSelected) {
                                next.word?.forEach {
                                    if (it.select) adapter.selectedCount = adapter.selectedCount - 1
                                    it.select = false
                                }
                                iterator.remove()
                            }
                        }
                        3 -> {
                            if (!wordsSelected) {
                                next.words?.forEach {
                                    if (it.select) adapter.selectedCount = adapter.selectedCount - 1
                                    it.select = false
                                }
                                iterator.remove()
                            }
                        }
                        4 -> {
                            if (!customSelected) {
                                next.words?.forEach {
                                    if (it.select) adapter.selectedCount = adapter.selectedCount - 1
                                    it.select = false
                                }
                                iterator.remove()
                            }
                        }
                    }
                }
            }
        }
        // The adapter receives the filtered copy, so selectedItems itself keeps the same entries
        // for the next refresh.
        adapter.setNewData(items)
        val selectedCount = adapter.selectedCount
        rtvCount.setVisible(selectedCount > 0)
        rtvCount.text = "$selectedCount"
        view.setCompoundDrawablesWithIntrinsicBounds(
            if (selected) R.drawable.filter_select else R.drawable.filter_unselect, 0, 0, 0
        )
    }


    //检查字词选择的正确性
    private fun confirmSelection() {
        // Collects lesson rows whose status is 1 from the adapter's current data. Selected words
        // are counted, and SelectPysDialog enabled, only in copybook mode; in homework mode
        // selectedCount stays 0 and hasImage stays 0.
        val creatingList = ArrayList<MultiItemEntity>()
        var selectedCount = 0
        var hasImage = 0
        adapter.data.forEach {
            if (it is LessonModel && it.status == 1) {//1代表选中
                creatingList.add(it)
                if (copybookSettingParams != null) {
                    it.subItems.forEach { sub ->
                        (sub.word)?.forEach { selectWord ->
                            if (selectWord.select) {
                                selectedCount += 1
                                // A selected word with a non-empty pys list sets the flag that
                                // shows SelectPysDialog before continuing.
                                if (!selectWord.pys.isNullOrEmpty()) hasImage = 1
                            }
                        }
                        (sub.words)?.forEach { word ->
                            if (word.select) {
                                selectedCount += 1
                                if (!word.pys.isNullOrEmpty()) hasImage = 1
                            }
                        }
                    }
                }
            }
        }
        // Without a current user nothing happens and no message is shown.
        val userBean = DictationApplication.curUser ?: return
        if (copybookSettingParams != null) {
            if (userBean.isVip()) {
                // copybookBuildBean is force-unwrapped, so it must be set whenever
                // copybookSettingParams is. A max of 0 means no limit. Example: with max_word_vip
                // 30 and 31 words selected, a toast naming the copybook title is shown and the
                // method returns.
                val max = copybookBuildBean!!.max_word_vip
                if (max != 0) {
                    if (selectedCount > max) {
                        val title = copybookSettingParams!!.title
                        toast("“$title”最多选择${max}个字词")
                        return
                    }
                }

            } else {
                // Non-VIP users are checked against max_word with the same rule that 0 means
                // unlimited.
                val max = copybookBuildBean!!.max_word
                if (max != 0) {
                    if (selectedCount > max) {
                        val title = copybookSettingParams!!.title
                        toast("“$title”最多选择${max}个字词")
                        return
                    }
                }
            }
        } else {
            if (!userBean.isVip()) {
                // In homework mode a non-VIP user is limited to 50 words.
                if (selectedCount > 50) {
                    toast("课文的听写字词最多50个，请开通会员。")
                    return
                }
            }
        }
        if (hasImage != 0) {
            // The dialog is given only the lesson rows, and its callback continues along the same
            // route as the branch below.
            val selectPysDialog = SelectPysDialog(creatingList.filterIsInstance<LessonModel>()) {
                if (copybookSettingParams == null) {
                    submitHomework(creatingList)
                } else {
                    buildCopybookTitle(creatingList)
                }
            }
            selectPysDialog.show(supportFragmentManager, "SelectPysDialog")
        } else {
            if (copybookSettingParams == null) {
                submitHomework(creatingList)
            } else {
                buildCopybookTitle(creatingList)
            }
        }
    }

    /**
     * The default title is the nickname, then the teacher label or the role name, then the
     * lessons. One lesson gives 【name】, two give 【a,b】, and three or more give (date, count,
     * lesson label). Example: with 4 lessons the suffix is the formatted date followed by 4 and
     * the lesson string inside parentheses. The user can edit the title in
     * InputCopybookTitleDialog before the request is sent.
     */
    private fun buildCopybookTitle(lessonList: List<MultiItemEntity>) {
        val userBean = DictationApplication.curUser ?: return
        val stringBuilder = StringBuilder()
        if (userBean.isTeacher) {
            stringBuilder.append(userBean.nickname)
            stringBuilder.append(getString(R.string.teacher))
        } else {
            stringBuilder.append(userBean.nickname)
            stringBuilder.append(userBean.role?.name)
        }
        // With no lesson selected a toast is shown and no dialog opens.
        if (lessonList.isNotEmpty())
            stringBuilder.also {
                when (lessonList.size) {
                    1 -> {
                        it.append("【")
                        // The cast to LessonModel relies on confirmSelection putting only lesson
                        // rows in the list.
                        it.append((lessonList[0] as LessonModel).l_name)
                        it.append("】")
                    }
                    2 -> {
                        it.append("【")
                        it.append((lessonList[0] as LessonModel).l_name)
                        it.append(",")
                        it.append((lessonList[1] as LessonModel).l_name)
                        it.append("】")
                    }
                    else -> {
                        it.append("(")
                        it.append(DateUtils.formatDate(DateUtils.toDate(System.currentTimeMillis())))
                        it.append(lessonList.size)
                        it.append(getString(R.string.lesson))
                        it.append(")")
                    }
                }
            }
        else {
            toast("请选择字帖内容")
            return
        }
        val title = stringBuilder.toString()

        InputCopybookTitleDialog(title) { text ->
            copybookSettingParams?.title = text
            val pyItem = PyItem(ArrayList(), text)
            for (lesson in lessonList) {
                val subs = (lesson as LessonModel).subItems
                // The course is named after the lesson's display title, which combines l_id and
                // l_name.
                val course = CopybookCourseParams(lesson.title, ArrayList())
                for (sub in subs) {
                    // Content rows with no selections are skipped. Only selected entries from the
                    // word and words lists become Word objects.
                    if (sub.getSelects().size == 0) continue
                    (sub.word)?.forEach {
                        if (it.select)
                            course.words.add(Word(it.id, it.py, it.w))
                    }
                    (sub.words)?.forEach {
                        if (it.select)
                            course.words.add(Word(it.id, it.py, it.w))
                    }
                }
                //一课中只要有一个字词有效就把这一课放上
                if (course.words.size > 0) pyItem.courses.add(course)
            }
            copybookSettingParams?.py_item = pyItem
            showActionLoading()

            // Force-unwrapped because this path is reached only in copybook mode.
            apiClient.buildWords(copybookSettingParams!!)
                .postMain()
                .subscribe({ response ->
                    hideActionLoading()
                    // On success the remaining download and build counts are stored in the
                    // application. The preview screen then opens with the file id, title and url,
                    // and this screen is passed JUST_FINISH. A response without data only hides
                    // the loading indicator.
                    response.data?.let {
                        DictationApplication.downloadRemainTimes = it.download_remain_times
                        DictationApplication.buildRemainTimes = it.build_remain_times
                        go2Next(
                            PreviewCopybookActivity::class.java,
                            ActivityFlag.JUST_FINISH.apply {
                                withBundle(
                                    bundleOf(
                                        "fileId" to it.id,
                                        "title" to it.title,
                                        "url" to it.url
                                    )
                                )
                            }
                        )
                    }
                }, { throwable ->
                    hideActionLoading()
                    // On failure the loading indicator is hidden and the user is asked to retry.
                    toast("字帖生成失败，请重试")
                    throwable.printStackTrace()
                })
                .removeOnDestroy(this)
        }.show(supportFragmentManager, "")
    }

    /**
     * Builds the homework title like buildCopybookTitle but inserts the grade name after the role.
     * The selected lessons are not passed in the bundle: they are serialized with Gson and written
     * to MMKV under creating_homework_data for the preview screen to read.
     */
    private fun submitHomework(lessonList: List<MultiItemEntity>) {
        val userBean = DictationApplication.curUser ?: return
        val stringBuilder = StringBuilder()
        if (userBean.isTeacher) {
            stringBuilder.append(userBean.nickname)
            stringBuilder.append(getString(R.string.teacher))
        } else {
            stringBuilder.append(userBean.nickname)
            stringBuilder.append(userBean.role?.name)
        }
        stringBuilder.append(textbook.grade_name)

        if (lessonList.isNotEmpty()) {
            when (lessonList.size) {
                1 -> {
                    stringBuilder.append("【")
                    stringBuilder.append((lessonList[0] as LessonModel).l_name)
                    stringBuilder.append("】")
                }
                2 -> {
                    stringBuilder.append("【")
                    stringBuilder.append((lessonList[0] as LessonModel).l_name)
                    stringBuilder.append(",")
                    stringBuilder.append((lessonList[1] as LessonModel).l_name)
                    stringBuilder.append("】")
                }
                else -> {
                    stringBuilder.append("(")
                    stringBuilder.append(DateUtils.formatDate(DateUtils.toDate(System.currentTimeMillis())))
                    stringBuilder.append(lessonList.size)
                    stringBuilder.append(getString(R.string.lesson))
                    stringBuilder.append(")")
                }
            }
        } else {
            // An empty selection shows a toast and stops before anything is written.
            toast("请选择作业内容")
            return
        }
        val json = Gson().toJson(lessonList)
        // commit writes synchronously and returns whether it succeeded. Navigation happens only
        // when the write succeeded, so the preview never opens without stored data.
        val commit = MMKV.defaultMMKV().putString("creating_homework_data", json).commit()
        if (commit)
            go2Next(
                PreviewHomeworkActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    withBundle(
                        bundleOf(
                            "homeworkTitle" to stringBuilder.toString(),
                            "textbookId" to textbook.id,
                            "classId" to classId,
                            "childId" to childId
                        )
                    )
                }
            )
    }


    public override fun onMessageEvent(event: BusEvent) {
        // A ReleaseHomeworkEvent closes this screen, unless it is already finishing.
        if (event is ReleaseHomeworkEvent && !isFinishing) {
            finish()
        }
    }
}
