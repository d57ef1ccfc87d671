/*
 * Lets a teacher review a Chinese homework draft before publishing it. The lesson selections saved
 * as JSON in MMKV are loaded and pruned to the selected lines, words and sentences, then shown in
 * an expandable list beside validity, difficulty and toggle options. initView builds the UI and
 * creates the three lateinit adapters, which initData fills and initListener wires up. The release
 * and dictation buttons both go through submitHomework, which validates the title and class state,
 * builds CnHwParams and passes them to doSubmitHomework. That method creates the homework through
 * the API, may fetch its detail into homeworkDetail, and opens the screen that matches dict_type.
 * In class mode, updateClassUi, loadStudents and the student dialog share classBean, students and
 * classHomework.
 */
package top.melmenix.dictation.views.cn

import io.reactivex.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import app.network.api
import navigation.ActivityUtils
import top.melmenix.common.base.ActivityFlag.CAN_BACK
import top.melmenix.common.base.ActivityFlag.CLEAR_TOP_UN_CREATE
import top.melmenix.common.base.ActivityFlag.JUST_FINISH
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPreviewHomeworkBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.DayModel
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.HomeworkUpdateEvent
import top.melmenix.dictation.models.ReleaseHomeworkEvent
import top.melmenix.dictation.models.StudentBean
import top.melmenix.dictation.models.TeachStudentsParams
import top.melmenix.dictation.views.ScanJoinClassActivity
import top.melmenix.dictation.views.adapter.CNValidDayAdapter
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter.HomeworkType
import top.melmenix.dictation.views.adapter.DifficultyAdapter
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.StudentListDialog

/**
 * Description:预览作业
 */
class CnPreviewHomeworkActivity : SimpleActivity() {

    /**
     * dictType sets the toolbar title, which option rows appear, the dictation button's icon and
     * the routing after release. Any value above 20 is handled as a competition, which finishes
     * this screen after publishing instead of going to TabPagesActivity.
     */
    @ArgName
    private var dictType = 0

    /**
     * Prefilled into etTitle in initView; submitHomework reads the edited text, not this field.
     */
    @ArgName
    private var homeworkTitle: String? = null

    /**
     * When true, initView calls enterClassMode after all views and adapters exist.
     */
    @ArgName
    private var isClass: Boolean = false

    /**
     * A shallow toList copy of the decoded array, so it holds the same lesson objects as the
     * adapter data. The in-place disorder/reduction on these objects shows in the list after
     * notifyDataSetChanged.
     */
    private var lessons: List<CnLessonModel>? = null

    /**
     * Toggled by tvDisorder: true shuffles each line through disorder(), false restores it through
     * reduction().
     */
    var disordered = false

    /**
     * Whether the submission is a class homework. It is flipped by tvTitleClass and set to true by
     * enterClassMode and by a class change; updateClassUi must follow any change so the controls
     * match.
     */
    var classHomework = false

    /**
     * The class whose students are loaded, copied from DictationApplication.curClass. Null means
     * no class is chosen, which submitHomework rejects in class mode.
     */
    private var classBean: ClassListBean? = null

    /**
     * Stays null until doSubmitHomework receives a detail response with data. Once set,
     * submitHomework skips creation and navigates with this stored detail, so later presses send
     * no second create request.
     */
    private var homeworkDetail: CnHwDetailBean? = null

    /**
     * Set by the student dialog callbacks and by loadStudents. In class mode, true sends scope
     * value 2 in CnHwParams and false sends 1.
     */
    var selectAll = false

    /**
     * Cached dialog, cleared when the class changes so the next open builds one for the new class.
     */
    private var studentListDialog: StudentListDialog? = null

    /**
     * Assigned in createContentView and read through getBinding.
     */
    private var binding: ActPreviewHomeworkBinding? = null

    /**
     * Supplies type_id, press_id, book_id and is_vip to CnHwParams; each is sent as null when this
     * item is absent.
     */
    @ArgName
    private var velraRelItem: VelraRelItem? = null

    /**
     * A value above 0 makes the detail request send 1 as its last argument and sets
     * round_review_id to 1 on the fetched detail.
     */
    @ArgName
    private var lessonId = 0

    /**
     * Passed into CnHwParams. After creation, a value above 0 opens CnDictationActivity directly,
     * without the voice-source dialog.
     */
    @ArgName
    private var voiceUid: Int? = null

    /**
     * Passed through unchanged into CnHwParams.
     */
    @ArgName
    private var voiceCid: Int? = null

    /**
     * Created in initView. initData and initListener both use it, so they depend on initView
     * having run first.
     */
    private lateinit var difficultyAdapter: DifficultyAdapter

    /**
     * Maps dictType to the label used in the toolbar and, for competitions, on rtvRelease. Codes
     * with no branch, such as 6, 7, 9, 12 to 20, above 24 or negative, fall back to the label for
     * 0. Example: dictType 22 gives the toolbar title 《口语比赛》预览.
     */
    private fun getDictTypeName(): String {
        return when (dictType) {
            0 -> {
                "默写报听"
            }
            1 -> {
                "拼字游戏"
            }
            2 -> {
                "发音训练"
            }
            3 -> {
                "无限Bingo"
            }
            4 -> {
                "手写"
            }
            5 -> {
                "练字"
            }
            8 -> {
                "单词配对游戏"
            }
            10 -> {
                "生成字帖"
            }
            11 -> {
                "用心背单词"
            }
            21 -> {
                "拼字比赛"
            }
            22 -> {
                // 口语比赛
                "口语比赛"
            }
            23 -> {
                // Bingo比赛
                "Bingo比赛"
            }
            24 -> {
                // 写字比赛
                "写字比赛"
            }
            else -> {
                "默写报听"
            }
        }
    }

    /**
     * Throws a NullPointerException if called before createContentView has assigned binding.
     */
    fun getBinding(): ActPreviewHomeworkBinding {
        return binding!!
    }

    /**
     * The title wraps the dictType label in 《》 and appends 预览.
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("《${getDictTypeName()}》预览", 0, false, 1)
    }

    override fun createContentView(layoutInflater: LayoutInflater, root: ViewGroup?): View? {
        // Inflated without attaching to root; the caller receives binding.root to attach.
        binding = ActPreviewHomeworkBinding.inflate(layoutInflater, root, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_preview_homework
    }


    /**
     * Built in initView with the PREVIEW_HOMEWORK type and a blank 250dp footer.
     */
    lateinit var homeworkAdapter: CnSelectWordAndWordsAdapter

    /**
     * Holds the two validity options that initData creates.
     */
    lateinit var dayAdapter: CNValidDayAdapter

    /**
     * Decodes the saved draft and trims it to what was selected, then seeds the validity and
     * difficulty option lists. If the MMKV key is absent, the homework list stays empty but both
     * option lists are still filled.
     */
    override fun initData() {
        val mmkv = MMKV.defaultMMKV()
        mmkv.getString("creating_homework_data", null)?.let {
            // Gson decodes the whole array at once; malformed JSON throws here.
            val lessonList = Gson().fromJson(it, Array<CnLessonModel>::class.java)
            lessons = lessonList.toList()
            lessons?.forEach {
                // Cleared on every lesson so that expandAll at the end alone decides the expansion
                // state.
                it.isExpanded = false
                // Each stored lesson must have subItems, since null throws here. Walking from the
                // last index down means removeAt(i) only shifts elements already visited: with 3
                // lines, removing index 2 leaves indexes 1 and 0 where they were.
                it.subItems!!.apply {
                    for (i in (size - 1) downTo 0) {
                        // The cast requires every sub item to be a CnLineModel; anything else
                        // throws ClassCastException.
                        val cnLineModel = get(i) as CnLineModel
                        // A line with no selections is dropped whole. A kept line loses its
                        // unselected words, and each kept word loses its unselected sentences.
                        if (cnLineModel.getSelects().size == 0) {
                            removeAt(i)
                        } else {
                            // 先检查词组是否达标
                            cnLineModel.words?.apply {
                                if (isNotEmpty()) {
                                    cnLineModel.words?.apply {
                                        // Removal goes through Iterator.remove so deleting during
                                        // traversal does not throw
                                        // ConcurrentModificationException; the words list must
                                        // therefore be mutable.
                                        val iterator = iterator()
                                        while (iterator.hasNext()) {
                                            val next = iterator.next()
                                            if (next.select) {
                                                // 在检查句子是否达标
                                                val iterator = next.sentences?.iterator()
                                                // A word whose sentences list is null is skipped by
                                                // the null check in the loop condition.
                                                while (iterator != null && iterator.hasNext()) {
                                                    val next = iterator.next()
                                                    if (!next.select) {
                                                        iterator.remove()
                                                    }
                                                }
                                            } else {
                                                iterator.remove()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // result holds the same lesson objects as lessons, so the pruning above already
            // applies to it. setNewData replaces whatever the adapter held before.
            val result = ArrayList<CnLessonModel>()
            result.addAll(lessonList.toList())
            homeworkAdapter.setNewData(result)
            homeworkAdapter.expandAll()
        }
        // 作业时效
        val validList = ArrayList<DayModel>()
        // The preselected validity option (1) matches selectedDay's initial value of 1; these two
        // must stay in step.
        validList.add(DayModel(1, true))
        validList.add(DayModel(7, false))
        dayAdapter.setNewData(validList)
        // 难度
        val difficultyList = ArrayList<DayModel>()
        difficultyList.add(DayModel(1, false))
        // Difficulty 2 is preselected to match difficultyDay's initial value of 2.
        difficultyList.add(DayModel(2, true))
        difficultyList.add(DayModel(3, false))
        difficultyAdapter.setNewData(difficultyList)
    }

    var settingVisible = true

    /**
     * Wires every control. It touches the adapters and binding, so it also depends on initView
     * having run.
     */
    override fun initListener() {
        // Single-choice selection: the tapped row is marked, any other marked row is cleared, and
        // only those rows are notified. Example: rows [1, 2*, 3], tap index 0: index 0 is selected
        // and notified, index 1 is cleared and notified, index 2 is untouched, and difficultyDay
        // becomes 1.
        difficultyAdapter.setOnItemClickListener { _, _, position ->
            difficultyAdapter.data.forEachIndexed { index, any ->
                val dayModel = any as DayModel
                if (dayModel.select && position != index) {
                    dayModel.select = false
                    difficultyAdapter.notifyItemChanged(index)
                } else if (position == index) {
                    dayModel.select = true
                    difficultyAdapter.notifyItemChanged(index)
                }
            }
            // Falls back to 1 if getItem returns null.
            difficultyDay = difficultyAdapter.getItem(position)?.day ?: 1
        }
        // Same single-choice logic as the difficulty list, but behind a VIP check.
        dayAdapter.setOnItemClickListener { _, _, position ->
            DictationApplication.curUser?.apply {
                // 先判断是否是vip
                if (!canUseVipFunction(supportFragmentManager)) {
                    // With no current user the check is skipped and the selection goes ahead. A
                    // failed check leaves both the selection and selectedDay unchanged.
                    return@setOnItemClickListener
                }
            }
            dayAdapter.data.forEachIndexed { index, any ->
                val dayModel = any as DayModel
                if (dayModel.select && position != index) {
                    dayModel.select = false
                    dayAdapter.notifyItemChanged(index)
                } else if (position == index) {
                    dayModel.select = true
                    dayAdapter.notifyItemChanged(index)
                }
            }
            selectedDay = dayAdapter.getItem(position)?.day ?: 1
        }
        // Switches between personal and class homework without picking a class. If no class is
        // chosen, a class-mode submit shows a tip instead of sending.
        getBinding().tvTitleClass.delayClick {
            classHomework = !classHomework
            updateClassUi()
        }
        // llSetting is shown while settingVisible is true, and the icon is swapped to match.
        getBinding().ivSetting.delayClick {
            settingVisible = !settingVisible
            getBinding().llSetting.setGone(settingVisible)
            if (settingVisible) {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_dictation_setting_on)
            } else {
                getBinding().ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            }
        }
        // 乱序
        getBinding().tvDisorder.delayClick {
            // Reorders or restores every line in lessons in place. The whole list is then redrawn,
            // because every row can change.
            this.disordered = !disordered
            val drawableStart = if (disordered) {
                R.mipmap.ic_select_small_cn
            } else {
                R.drawable.filter_unselect
            }
            getBinding().tvDisorder.setCompoundDrawablesWithIntrinsicBounds(
                drawableStart,
                0,
                0,
                0
            )
            lessons?.forEach {
                // Sub items are used here without a cast, unlike the CnLineModel cast in initData.
                it.subItems?.forEach {
                    if (disordered) it.disorder()
                    else it.reduction()
                }
            }
            homeworkAdapter.notifyDataSetChanged()
        }
        // 看答案
        getBinding().tvSeeAnswer.delayClick {
            // Only flips the flag and its checkbox icon. The value is read when CnHwParams is
            // built, as 0 when on and 1 when off.
            this.showAnswer = !showAnswer
            val drawableStart = if (showAnswer) {
                R.mipmap.ic_select_small_cn
            } else {
                R.drawable.filter_unselect
            }
            getBinding().tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(
                drawableStart,
                0,
                0,
                0
            )
        }
        // 作业预览
        getBinding().tvPreviewHw.delayClick {
            // Read at submit as the preview value: 0 when on, 1 when off.
            this.previewEnabled = !previewEnabled
            val drawableStart = if (previewEnabled) {
                R.mipmap.ic_select_small_cn
            } else {
                R.drawable.filter_unselect
            }
            getBinding().tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(
                drawableStart,
                0,
                0,
                0
            )
        }
        // 听写结果
        getBinding().tvShowResult.delayClick {
            // Unlike the answer and preview toggles, this one is sent as 1 when on and 0 when off.
            this.showResult = !showResult
            val drawableStart = if (showResult) {
                R.mipmap.ic_select_small_cn
            } else {
                R.drawable.filter_unselect
            }
            getBinding().tvShowResult.setCompoundDrawablesWithIntrinsicBounds(
                drawableStart,
                0,
                0,
                0
            )
        }

        // 发布作业
        getBinding().rtvRelease.delayClick {
            // Publishes without starting dictation: after creation no detail is fetched, and the
            // screen leaves.
            submitHomework(false)
        }
        // 开始听写
        getBinding().rtvDictation.delayClick {
            // Creates the homework, fetches its detail and opens the matching dictation screen.
            submitHomework(true)
        }

        // 切换班级
        getBinding().rtvChangeClass.delayClick {
            // Captured before the dialog opens so the callback can tell whether the chosen class
            // really changed; an unset class compares as 0.
            val classId = classBean?.t_class_id ?: 0
            // The callback reads the new choice from DictationApplication.curClass. If the id is
            // unchanged, nothing reloads and current student selections are kept.
            BottomChildOrClassDialog(this, baseContext, false, 2) {
                // 更新当前班级
                if (DictationApplication.curClass?.t_class_id != classId) {
                    classBean = DictationApplication.curClass
                    // Dropped so the next open of the student list builds a dialog for the new
                    // class.
                    studentListDialog = null
                    loadStudents()
                    classHomework = true
                    updateClassUi()
                }
            }.show(supportFragmentManager, "BottomChildOrClassDialog")
        }

        getBinding().llStudents.delayClick {
            // Does nothing while no class is chosen.
            classBean?.apply {
                // Example: school "A" and class "3" give the label "A-(3)班".
                val classLabel = "${school_name}-(${class_name})班"
                // The dialog is built once per class and reused, so its label and callbacks come
                // from the first open for that class.
                if (studentListDialog == null) {
                    studentListDialog = StudentListDialog(
                        this@CnPreviewHomeworkActivity,
                        this@CnPreviewHomeworkActivity, classLabel,
                        students, false, {
                            // The first callback records selectAll and redraws the selected/total
                            // count; 3 selected of 5 shows "3／5人".
                            selectAll = it
                            val count = students.count { student -> student.select }
                            getBinding().tvStuCount.text = "${count}／${students.size}人"
                        }, {
                            // 跳转到扫码加班
                            val flag = CAN_BACK
                            // Hands the class identifiers and label to ScanJoinClassActivity
                            // through the flag's bundle.
                            flag.bundle = bundleOf(
                                "teachUid" to teach_uid,
                                "classId" to class_id,
                                "classInfo" to classLabel
                            )
                            go2Next(ScanJoinClassActivity::class.java, flag)
                        },
                        {
                            // The third callback does the same bookkeeping, then calls
                            // submitHomework(false). That call goes through the same checks and
                            // confirmation as the release button.
                            selectAll = it
                            val count = students.count { student -> student.select }
                            getBinding().tvStuCount.text = "${count}／${students.size}人"
                            // 修改已选学生
                            submitHomework(false)
                        }
                    )
                }
                studentListDialog?.show(supportFragmentManager, "StudentListDialog")
            }

        }
    }

    // 挑战难度
    private var difficultyDay: Int = 2

    // 有效时间
    private var selectedDay: Int = 1

    // 答案是否显示
    private var showAnswer = true

    // 作业是否要预览
    private var previewEnabled = true

    // 是否要展示听写结果
    private var showResult = true

    /**
     * Redraws the class controls from classHomework: the title icon, the students row, the
     * change-class button and rtvRelease's text, background, padding and end margin. In class mode
     * rtvDictation is hidden, so rtvRelease stands alone with 26dp padding and a 16dp end margin;
     * in personal mode both buttons show. The layoutParams cast requires rtvRelease to sit in a
     * RelativeLayout.
     */
    private fun updateClassUi() {
        // 确定是否是班级作业
        getBinding().tvTitleClass.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (classHomework) R.mipmap.ic_status_all else R.mipmap.ic_status_empty, 0, 0, 0
        )
        getBinding().llStudents.setGone(classHomework)
        getBinding().rtvChangeClass.setGone(classHomework)
        if (classHomework) {
            getBinding().rtvDictation.setGone(false)
            getBinding().rtvRelease.text = "班级作业"
            getBinding().rtvRelease.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            getBinding().rtvRelease.setPadding(26.dp, 0, 26.dp, 0)
            val layoutParams = getBinding().rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 16.dp
            // Assigning layoutParams back makes the view apply the edited margin.
            getBinding().rtvRelease.layoutParams = layoutParams
        } else {
            getBinding().rtvDictation.setGone(true)

            getBinding().rtvRelease.text = "发布作业"
            getBinding().rtvRelease.setBackgroundResource(R.drawable.ppw_menu_cn_selected_half)
            getBinding().rtvRelease.setPadding(16.dp, 0, 8.dp, 0)
            val layoutParams = getBinding().rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 0.dp
            getBinding().rtvRelease.layoutParams = layoutParams
        }
    }


    /**
     * With no homeworkDetail yet, it validates, builds CnHwParams and creates the homework, after
     * a confirmation dialog in class mode. Once a detail exists, it only navigates. needDictation
     * chooses between opening a dictation screen and leaving. It returns early with no current
     * user, when the sign/bind dialog is needed, or when the title is blank.
     */
    private fun submitHomework(needDictation: Boolean) {
        val curUser = DictationApplication.curUser ?: return
        if (curUser.isNeedSignOrBindRoleDialog(this)) {
            return
        }
        val title = getBinding().etTitle.text.toString()
        // A title made only of whitespace counts as blank.
        if (title.isBlank()) {
            toast("请输入作业标题")
            return
        }
        val createRepose = homeworkDetail

        if (createRepose == null) {
            if (classHomework) {
                if (classBean == null) {
                    showBottomTipsView("班级作业，请先选择班级！", 0, 128.dp)
                    return
                }
                // A class must be chosen and must have at least one loaded student before anything
                // is built.
                if (students.isEmpty()) {
                    showBottomTipsView("必须要有学生，才能发布班级作业！", 0, 128.dp)
                    return
                }
            }

            // Converts the lessons as pruned in initData; this is an empty list when none were
            // loaded.
            val entityList = ArrayList(lessons.orEmpty().map {
                it.convertToLessonBean()
            })
            // 选择的学生列表
            val childList = ArrayList<Int>()
            // childList collects the child_id of every selected student, and only in class mode.
            if (classHomework) {
                students.forEach {
                    if (it.select) {
                        childList.add(it.child_id)
                    }
                }
            }
            // Students may all have been deselected in the dialog even though some loaded; that
            // case stops here.
            if (classHomework && classBean != null && childList.isEmpty()) {
                showBottomTipsView("请先选择学生", 0, 128.dp)
                return
            }
            // Encodings: show-answer and preview are 0 when on and 1 when off, while result
            // display is the reverse (1 when on). The scope value is 2 for a class with selectAll,
            // 1 for a class with a partial selection, and 0 for personal; the class values apply
            // only while clClass is visible. Example: class mode, all students selected, answers
            // hidden gives answer 1 and scope 2.
            val params = CnHwParams(
                curUser.uid,
                DictationApplication.childId, 0,
                classBean?.teach_uid, classBean?.t_name, classBean?.class_id, childList,
                voiceUid, voiceCid,
                1,
                difficultyDay,
                dictType,
                velraRelItem?.type_id,
                velraRelItem?.press_id,
                velraRelItem?.book_id,
                lessonId,
                0,
                title, selectedDay, entityList,
                // 看答案 0-是; 1-否
                if (showAnswer) 0 else 1,
                if (previewEnabled) 0 else 1,
                if (getBinding().clClass.visibility == View.VISIBLE && classHomework) {
                    if (selectAll) {
                        2
                    } else {
                        1
                    }

                } else {
                    // 个人作业
                    0
                },
                // 是否展示听写结果,默认展示
                if (showResult) 1 else 0,
                velraRelItem?.is_vip,
            )
            // Class homework first shows a confirmation with the class's child_count and the
            // number selected. The request is sent only after the user confirms.
            if (classHomework) {
                val commonDialog = CommonDialog(
                    "班级作业",
                    "当前班级《${classBean?.school_name} (${classBean?.class_name})班》" +
                            "有学生 ${classBean?.child_count} 名，选中 ${childList.size} 名，" +
                            "请在确认无误后发布班级作业！\n\n" +
                            "发布个人作业请点“班级作业”开关。",
                    "确认无误"
                ) {
                    doSubmitHomework(
                        params,
                        needDictation
                    )
                }
                commonDialog.show(supportFragmentManager, "CommonDialog")
            } else {
                doSubmitHomework(
                    params,
                    needDictation
                )
            }
        } else {
            // Reached after an earlier submit created and fetched the homework. It routes by the
            // stored dict_type using CLEAR_TOP_UN_CREATE. The default branch opens
            // CnDictationActivity directly when the no-reminder flag is set, and otherwise after
            // the voice-source dialog.
            if (needDictation) {
                // 开始默写 直接去默写页面
                when {
                    createRepose.dict_type == 1 -> {
                        val flag = CLEAR_TOP_UN_CREATE
                        flag.bundle = bundleOf(
                            "cnHwDetail" to homeworkDetail
                        )
                        go2Next(CnDictationPinziActivity::class.java, flag)
                    }
                    createRepose.dict_type == 2 -> {
                        val flag = CLEAR_TOP_UN_CREATE
                        flag.bundle = bundleOf(
                            "cnHwDetail" to homeworkDetail
                        )
                        go2Next(CnDictationPronunActivity::class.java, flag)
                    }
                    createRepose.dict_type == 3 -> {
                        val flag = CLEAR_TOP_UN_CREATE
                        flag.bundle = bundleOf(
                            "cnHwDetail" to homeworkDetail
                        )
                        go2Next(CnDictationBingoActivity::class.java, flag)
                    }
                    createRepose.dict_type == 4 -> {
                        val flag = CLEAR_TOP_UN_CREATE
                        flag.bundle = bundleOf(
                            "cnHwDetail" to homeworkDetail
                        )
                        go2Next(CnDictationPhoneActivity::class.java, flag)
                    }
                    createRepose.dict_type == 5 -> {
                        val flag = CLEAR_TOP_UN_CREATE
                        flag.bundle = bundleOf(
                            "cnHwDetail" to homeworkDetail
                        )
                        go2Next(CnDictationWordActivity::class.java, flag)
                    }
                    else -> {
                        // Read under the same key that is passed to SelectVoicesSourceDialog; it
                        // defaults to false.
                        val noReminders =
                            MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false)
                        if (noReminders) {
                            val from = CLEAR_TOP_UN_CREATE
                            from.bundle = bundleOf(
                                "cnHwDetail" to homeworkDetail
                            )
                            go2Next(CnDictationActivity::class.java, from)

                        } else {
                            val selectVoicesSourceDialog = SelectVoicesSourceDialog(
                                "开始听写",
                                "select_cn_voice_no_reminders", 1,
                                null
                            ) {
                                val from = CLEAR_TOP_UN_CREATE
                                from.bundle = bundleOf(
                                    "cnHwDetail" to homeworkDetail
                                )
                                go2Next(CnDictationActivity::class.java, from)
                            }
                            selectVoicesSourceDialog.show(
                                supportFragmentManager,
                                "SelectVoicesSourceDialog"
                            )
                        }
                    }
                }
            } else {
                // Competitions close this screen; other types go to TabPagesActivity with an empty
                // bundle.
                if (dictType > 20) {
                    ActivityUtils.finish(this)
                } else {
                    // 发布作业则跳转首页
                    go2Next(
                        TabPagesActivity::class.java,
                        CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                }


            }
        }


    }

    /**
     * Creates the homework and, when needDictation is true, chains the detail request; the final
     * response decides the next screen. Runs under withActionLoading.
     */
    private fun doSubmitHomework(
        params: CnHwParams,
        needDictation: Boolean
    ) {
        // This is written inside flatMap and read in subscribe, so ReleaseHomeworkEvent carries the new id. It
        // stays 0 when creation returned no data.
        var homeworkId = 0L
        // onErrorReturn turns a failed create request into a response with null data and the message
        // "请求失败请重试".
        val disposable = api.cnHw(params).withActionLoading()
            .onErrorReturn {
                // 出错时返回失败响应
                BaseResponse("0", null, "请求失败请重试")
            }
            .flatMap {
                // A create response without data skips the bookkeeping below.
                if (it.data != null) {
                    homeworkId = it.data?.id ?: 0L
                    // 更新听写剩余次数
                    DictationApplication.dictRemainTimes = it.data?.dict_remain_times
                        ?: 0
                    // HomeworkUpdateEvent(false) is posted once creation returns data, whether or
                    // not dictation follows.
                    EventBusHelper.post(HomeworkUpdateEvent(false))
                    // The detail request's last argument is 1 when lessonId is above 0, else 0.
                    return@flatMap if (needDictation) {
                        api.cnHwDetail(
                            CnHwDetailParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                homeworkId,
                                0,
                                if (lessonId > 0) 1 else 0
                            )
                        )
                    } else {
                        // An empty response. In subscribe, a response without data takes the
                        // leave-this-screen path.
                        Observable.just(BaseResponse())
                    }
                }
                return@flatMap null
            }
            .subscribe({
                // Reached for a plain release or when the detail has no data. Competitions finish
                // this screen; other types go home and post ReleaseHomeworkEvent with the id
                // recorded in flatMap.
                if (it.data == null) {
                    if (dictType > 20) {
                        ActivityUtils.finish(this)
                    } else {
                        // 发布作业则跳转首页
                        go2Next(
                            TabPagesActivity::class.java,
                            CLEAR_TOP_UN_CREATE.withBundle(Bundle()),
                        )
                        EventBusHelper.post(ReleaseHomeworkEvent(homeworkId))
                    }
                    return@subscribe
                }
                val detail = it.data
                // Stored so that a later press in submitHomework reuses it instead of creating the
                // homework again.
                homeworkDetail = detail
                if (lessonId > 0) {
                    // Set on the stored detail before it is bundled for the next screen.
                    homeworkDetail?.round_review_id = 1
                }
                // The first entry into a dictation screen uses CAN_BACK, unlike the
                // CLEAR_TOP_UN_CREATE that submitHomework uses on re-entry.
                if (homeworkDetail?.dict_type == 1) {
                    val flag = CAN_BACK
                    flag.bundle = bundleOf(
                        "cnHwDetail" to homeworkDetail
                    )
                    go2Next(CnDictationPinziActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 2) {
                    val flag = CAN_BACK
                    flag.bundle = bundleOf(
                        "cnHwDetail" to homeworkDetail
                    )
                    go2Next(CnDictationPronunActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 3) {
                    val flag = CAN_BACK
                    flag.bundle = bundleOf(
                        "cnHwDetail" to homeworkDetail
                    )
                    go2Next(CnDictationBingoActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 4) {
                    val flag = CAN_BACK
                    flag.bundle = bundleOf(
                        "cnHwDetail" to homeworkDetail
                    )
                    go2Next(CnDictationPhoneActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 5) {
                    val flag = CAN_BACK
                    flag.bundle = bundleOf(
                        "cnHwDetail" to homeworkDetail
                    )
                    go2Next(CnDictationWordActivity::class.java, flag)
                } else {
                    // 先判断用户有没有给默认语音
                    val noReminders =
                        MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false)
                    // A voice passed in (voiceUid above 0) or the no-reminder flag skips the
                    // voice-source dialog; a null voiceUid counts as 0.
                    if ((voiceUid ?: 0) > 0 || noReminders) {
                        val from = JUST_FINISH
                        from.bundle = bundleOf(
                            "cnHwDetail" to detail
                        )
                        go2Next(CnDictationActivity::class.java, from)
                    } else {
                        val selectVoicesSourceDialog = SelectVoicesSourceDialog(
                            "开始听写",
                            "select_cn_voice_no_reminders", 1,
                            null
                        ) {
                            val from = JUST_FINISH
                            from.bundle = bundleOf(
                                "cnHwDetail" to detail
                            )
                            go2Next(CnDictationActivity::class.java, from)
                        }
                        selectVoicesSourceDialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
                    }
                }

            }, {
                // Errors arriving here come from later in the chain than onErrorReturn, such as a
                // failed detail request.
                it.printStackTrace()
                toast("请求失败请重试")
            })
        removeOnDestroy(this, disposable)
    }

    ///////////////////班级作业//////////////////////

    private val students = ArrayList<StudentBean>()

    // 加载当前班级的全部同学
    private fun loadStudents() {
        // Without a class there is nothing to load, and the avatar row is left as it is.
        if (classBean == null) {
            return
        }
        // Cleared before the request, so a failed load leaves an empty list rather than the
        // previous class's students.
        students.clear()
        classBean?.apply {
            val disposable =
                api.teachStudents(
                    TeachStudentsParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        teach_uid, t_class_id, class_id,
                        0
                    )
                ).subscribe({
                        // Every loaded student starts selected with isEn false, and selectAll
                        // becomes true. This matches the n／n count that refreshStudentAvatars
                        // writes.
                        it.data?.apply {
                            list?.let {
                                students.addAll(it)
                                students.forEach {
                                    it.select = true
                                    it.isEn = false
                                }
                                selectAll = true
                            }
                        }
                        // Avatars are redrawn on both success and failure; after a failed load all
                        // frames are hidden and the count reads "0／0人".
                        refreshStudentAvatars()
                    }, {
                        it.printStackTrace()
                        refreshStudentAvatars()
                    })
            removeOnDestroy(this@CnPreviewHomeworkActivity, disposable)
        }
    }

    /**
     * Shows up to three avatar frames: passing true to setGone is used for the frames that receive
     * an avatar, false for the rest. Example: 2 students fill frames 1 and 2 and hide frame 3; 5
     * students show only the first three avatars.
     */
    private fun refreshStudentAvatars() {
        when (students.size) {
            0 -> {
                getBinding().flStu1.setGone(false)
                getBinding().flStu2.setGone(false)
                getBinding().flStu3.setGone(false)
            }
            1 -> {
                getBinding().flStu1.setGone(true)
                getBinding().flStu2.setGone(false)
                getBinding().flStu3.setGone(false)
                students.safeGet(0)?.apply {
                    UrlUtils2.loadAvatar(
                        child_img_url, child_bg_id, child_name, getBinding().ivAvatar1,
                        getBinding().tvAvatarName1
                    )
                }
            }
            2 -> {
                getBinding().flStu1.setGone(true)
                getBinding().flStu2.setGone(true)
                getBinding().flStu3.setGone(false)
                students.safeGet(0)?.apply {
                    UrlUtils2.loadAvatar(
                        child_img_url, child_bg_id, child_name, getBinding().ivAvatar1,
                        getBinding().tvAvatarName1
                    )
                }
                students.safeGet(1)?.apply {
                    UrlUtils2.loadAvatar(
                        child_img_url, child_bg_id, child_name, getBinding().ivAvatar2,
                        getBinding().tvAvatarName2
                    )
                }
            }
            else -> {
                getBinding().flStu1.setGone(true)
                getBinding().flStu2.setGone(true)
                getBinding().flStu3.setGone(true)
                students.safeGet(0)?.apply {
                    UrlUtils2.loadAvatar(
                        child_img_url, child_bg_id, child_name, getBinding().ivAvatar1,
                        getBinding().tvAvatarName1
                    )
                }
                students.safeGet(1)?.apply {
                    UrlUtils2.loadAvatar(
                        child_img_url, child_bg_id, child_name, getBinding().ivAvatar2,
                        getBinding().tvAvatarName2
                    )
                }
                students.safeGet(2)?.apply {
                    UrlUtils2.loadAvatar(
                        child_img_url, child_bg_id, child_name, getBinding().ivAvatar3,
                        getBinding().tvAvatarName3
                    )
                }
            }

        }
        // Writes total over total, relying on loadStudents having selected everyone; it does not
        // count select flags.
        getBinding().tvStuCount.text = "${students.size}／${students.size}人"
    }


    /**
     * Builds the views and creates the three adapters that initData and initListener use. It then
     * applies the dictType-specific layout and, when isClass is set, switches to class mode.
     */
    override fun initView() {
        // For competitions, rtvRelease is relabelled with the type label; for example, 23 gives
        // "Bingo比赛".
        if (dictType > 20) {
            // 竞赛
            getBinding().rtvRelease.also {
                it.text = getDictTypeName()
                it.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
                getBinding().rtvDictation.setGone(false)
                it.setPadding(26.dp, 0, 26.dp, 0)
                val layoutParams = getBinding().rtvRelease.layoutParams as RelativeLayout.LayoutParams
                layoutParams.alignWithParent = true
                layoutParams.marginEnd = 16.dp
                layoutParams.marginStart = 16.dp
                getBinding().rtvRelease.layoutParams = layoutParams
            }

        } else {
            // 普通作业
            getBinding().clClass.setGone(true)
        }
        getBinding().etTitle.setText(homeworkTitle)
        (getBinding().rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Change animations on this list are turned off just before, so notifyItemChanged and the
        // disorder toggle redraw rows in place. The cast requires the RecyclerView's default
        // animator.
        getBinding().rvHomework.layoutManager = LinearLayoutManager(this)
        homeworkAdapter =
            CnSelectWordAndWordsAdapter(this, supportFragmentManager, HomeworkType.PREVIEW_HOMEWORK, null)
        // A plain View, despite its name, used as a blank footer 250dp tall after the last lesson.
        val recyclerView = View(this)
        recyclerView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            250.dp
        )
        homeworkAdapter.addFooterView(recyclerView)
        getBinding().rvHomework.adapter = homeworkAdapter


        (getBinding().rvValidity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        getBinding().rvValidity.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Created with no data; initData supplies the items.
        dayAdapter = CNValidDayAdapter(null)
        getBinding().rvValidity.adapter = dayAdapter

        (getBinding().rvDifficulty.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        getBinding().rvDifficulty.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        difficultyAdapter = DifficultyAdapter(null)
        getBinding().rvDifficulty.adapter = difficultyAdapter

        // 显示班级作业和学生列表
        if (classBean != null) {
            // With a class already chosen, the class controls are drawn at once; otherwise the
            // dictation button gets its type icon below.
            updateClassUi()
        } else {
            // 设置背景
            if (dictType <= 20) {
                // dictType 0 to 5 and 10 each have an icon; other codes up to 20 leave the button
                // without one.
                if (dictType == 0) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.dictation_bg_type0,
                        0
                    )
                } else if (dictType == 1) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.dictation_bg_type1,
                        0
                    )
                } else if (dictType == 2) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ppw_pronun_selected,
                        0
                    )
                } else if (dictType == 3) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.dictation_bg_type3,
                        0
                    )
                } else if (dictType == 4) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.dictation_bg_type4,
                        0
                    )
                } else if (dictType == 5) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ppw_phone_selected,
                        0
                    )
                } else if (dictType == 10) {
                    getBinding().rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ppw_copybook_selected,
                        0
                    )
                }
            }
        }
        // tvShowPh is hidden for every type.
        getBinding().tvShowPh.setGone(false)
        // For dictType above 0, the difficulty row is shown and the two dictation rows hidden.
        // Type 4 then shows clDictation2 again, and type 5 hides clDictation1 and the difficulty
        // row. dictType 0 keeps the layout's defaults for these rows.
        if (dictType > 0) {
            getBinding().clDifficulty.setGone(true)
            getBinding().clDictation2.setGone(false)
            getBinding().clDictation3.setGone(false)
            if (dictType == 4) {
                getBinding().clDictation2.setGone(true)
            } else if (dictType == 5) {
                getBinding().clDictation1.setGone(false)
                // 练字不显示挑战难度
                getBinding().clDifficulty.setGone(false)
            }
        }
        // 切换到班级模式
        if (isClass) {
            enterClassMode()
        }

    }

    /**
     * Switches to the app's current class: it reads the class, starts loading its students and
     * redraws in class mode. The avatars fill in when the request returns.
     */
    fun enterClassMode() {
        classBean = DictationApplication.curClass
        loadStudents()
        classHomework = true
        updateClassUi()
    }
}
