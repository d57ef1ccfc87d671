/*
 * Builds and sends a custom Chinese wrong-word homework from a word list saved as JSON in MMKV
 * under "creating_homework_data". The user can set validity days, difficulty and several toggles,
 * then publish it as a personal homework or a class homework. initView must run before
 * initListener and initData, because it creates the lateinit adapters and the word adapter that
 * those methods use. startHomework checks the title and the class state, packs the selected words
 * into CnHwParams and passes them to submitHomework. A detail response is stored in homeworkDetail
 * and routed to a practice screen by dict_type; a response with null data sends the user back to
 * TabPagesActivity. Throughout, setGone(true) shows a view and setGone(false) hides it.
 */
package top.melmenix.dictation.views.cn

import imageloader.UrlUtils2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import io.reactivex.Observable

import java.util.Date

import app.network.api


import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPreviewHomeworkBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CnHwBean
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.DayModel
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.HomeworkUpdateEvent
import top.melmenix.dictation.models.ReleaseHomeworkEvent
import top.melmenix.dictation.models.StudentBean
import top.melmenix.dictation.models.TeachStudentsParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.ScanJoinClassActivity
import top.melmenix.dictation.views.adapter.CNValidDayAdapter
import top.melmenix.dictation.views.adapter.CustomWrongWordContentPreviewHolder
import top.melmenix.dictation.views.adapter.DifficultyAdapter
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.StudentListDialog

/**
 * Keeps the form state (difficulty, selectedDay, the four toggles) and the class-mode state in
 * fields; startHomework reads them all at submit time and passes them into CnHwParams, so any new
 * setting must be wired in there as well.
 */
class CnPreviewCustomHomeworkActivity() : SimpleActivity() {
    /**
     * Sent as dict_type in CnHwParams. Values above 20 give the release button the dictTypeName
     * label and hide the dictation button. Values above 0 change which setting sections are shown,
     * and 0 to 5 and 10 choose the dictation button icon.
     */
    @ArgName
    private var dictType = 0

    // 0 默写报听 1 拼字游戏 2 发音训练 3 无限Bingo 4 手写 5 练字
    @ArgName
    private var velraRelItem: VelraRelItem? = null
    /**
     * Assigned in initView; the click listener in initListener and initData both touch it, so both
     * must run after initView.
     */
    lateinit var dayAdapter: CNValidDayAdapter
    lateinit var difficultyAdapter: DifficultyAdapter

    @ArgName
    private var subjectTitle: String? = null

    @ArgName
    private var isSubject = false

    @ArgName
    private var isReview: Boolean = false

    @ArgName
    private var activityTitle = "错题本"

    @ArgName
    private var classItem: ClassListBean? = null
    /**
     * Starts at 2 to match the DayModel(2, true) that initData preselects in the difficulty list.
     */
    private var difficulty = 2
    /**
     * Starts at 1 to match the DayModel(1, true) that initData preselects in the validity list.
     */
    private var selectedDay = 1
    private var disorder = false
    /**
     * showAnswer and previewHw are sent inverted (1 when the toggle is off); showResult is sent as
     * is (1 when on).
     */
    private var showAnswer = true
    private var previewHw = true
    private var showResult = true
    /**
     * Filled from the MMKV JSON in initData; the disorder toggle reorders these models in place,
     * and the adapter shows the same list.
     */
    var wrongWords: MutableList<WrongWordContentModel>? = null
    var wordAdapter: BaseAdapter? = null

    @ArgName
    private var voiceCid: Int? = null

    @ArgName
    private var isDub: Int? = null

    @ArgName
    private var aiType = 0

    /**
     * True only when the current user has a curTClassId greater than 0; it decides whether
     * initView takes the application's current class.
     */
    private var hasClassInfo = false

    private var _binding: ActPreviewHomeworkBinding? = null
    /**
     * Throws if read before createContentView has run, because _binding is null until then.
     */
    val binding: ActPreviewHomeworkBinding get() = _binding!!

    /**
     * Fetches the students of classItem and stores them in the shared students list. It does
     * nothing when no class is chosen.
     */
    private fun loadClassStudents() {
        if (classItem == null) return
        // The list is emptied before the request, so it stays empty until the response arrives,
        // and stays empty if the request fails.
        students.clear()
        val disposable = api.teachStudents(
            TeachStudentsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                classItem?.teach_uid ?: 0,
                classItem?.t_class_id!!,
                classItem?.class_id!!,
                0
            )
        ).subscribe({ response ->
            val data = response.data
            if (data != null) {
                val list = data.list
                if (list != null) {
                    students.addAll(list)
                    for (bean in students) {
                        // Every loaded student starts selected, so a class homework targets the
                        // whole class unless the user deselects some.
                        bean.select = true
                        bean.isEn = false
                    }
                    // Only set when a list came back; it decides between the 2 and 1 class flag in
                    // startHomework.
                    selectAllStudents = true
                }
            }
            refreshStudentAvatars()
        }, { e ->
            e.printStackTrace()
            // The avatars and the count are refreshed on both success and failure, so the UI
            // matches whatever the list now holds.
            refreshStudentAvatars()
        })
        disposable.removeOnDestroy(this)
    }

    private var homeworkDetail: CnHwDetailBean? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(
            if (isSubject) subjectTitle ?: "" else getString(R.string.preview_homework),
            toolbarFlag = 1
        )
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = ActPreviewHomeworkBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    var students = ArrayList<StudentBean>()

    // 是否展示设置项
    var settingVisible = true
    var classMode = false
    /**
     * showTip is true from the dictation button and false from the release button and from the
     * student dialog's publish action. When a homework was already created, this only opens it
     * again; otherwise it validates, builds the request and submits.
     */
    fun startHomework(showTip: Boolean) {
        val cur = DictationApplication.curUser
        // Stops silently when there is no user, or when isNeedSignOrBindRoleDialog returns true
        // for this screen.
        if (cur == null || cur.isNeedSignOrBindRoleDialog(this@CnPreviewCustomHomeworkActivity)) {
            return
        }
        val title = binding.etTitle.text.toString()
        if (title.isBlank()) {
            toast("请输入作业标题")
            return
        }
        // homeworkDetail is only set by a successful submitHomework, so a second tap reopens the
        // same homework instead of creating another one.
        if (homeworkDetail != null) {
            // Types 1 to 5 each open their own practice activity with CAN_BACK; every other type
            // falls through to the plain dictation screen.
            if (homeworkDetail?.dict_type == 1) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                go2Next(CnDictationPinziActivity::class.java, flag)
            } else if (homeworkDetail?.dict_type == 2) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                go2Next(CnDictationPronunActivity::class.java, flag)
            } else if (homeworkDetail?.dict_type == 3) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                go2Next(CnDictationBingoActivity::class.java, flag)
            } else if (homeworkDetail?.dict_type == 4) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                go2Next(CnDictationPhoneActivity::class.java, flag)
            } else if (homeworkDetail?.dict_type == 5) {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                go2Next(CnDictationWordActivity::class.java, flag)
            } else {
                // The voice-source dialog only appears when its no-reminder flag is unset and
                // showTip is true; otherwise CnDictationActivity opens directly with JUST_FINISH.
                if (!MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false) && showTip) {
                    val selectVoicesSourceDialog = SelectVoicesSourceDialog(
                        "开始听写",
                        "select_cn_voice_no_reminders",
                        1,
                        null
                    ) {
                        // A null choice from the dialog does nothing; a non-null one goes through
                        // confirmCnVoice.
                        it?.let { confirmCnVoice(it) }

                    }
                    selectVoicesSourceDialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
                } else {
                    val flag = ActivityFlag.JUST_FINISH
                    flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                    go2Next(CnDictationActivity::class.java, flag)

                }
            }
            return
        }
        // A class homework needs a chosen class and at least one loaded student before any ids are
        // gathered.
        if (classMode) {
            if (classItem == null) {
                showBottomTipsView("班级作业，请先选择班级！",
                    bottomMargin = 128.dp)
                return
            }
            if (students.isEmpty()) {
                showBottomTipsView("必须要有学生，才能发布班级作业！",
                    bottomMargin = 128.dp)
                return
            }
        }
        val selectedStuIds = ArrayList<Int>()
        if (classMode) {
            for (student in students) {
                if (student.select) {
                    selectedStuIds.add(student.child_id)
                }
            }
        }

        // Catches the case where students exist but the user deselected them all in
        // StudentListDialog.
        if (classMode && classItem != null && selectedStuIds.isEmpty()) {
            showBottomTipsView("请先选择学生", bottomMargin = 128.dp)
            return
        }

        val params2 = ArrayList<CnLessonItem2>()
        val wordData2 = ArrayList<CnWordLineBean>()
        // 行号只对错词内容项递增
        var lineNo = 1
        wordAdapter?.data?.forEach {
            if (it is WrongWordContentModel) {
                val w = CnWordLineBean(lineNo, it.title, 0, 0, 0, ArrayList())
                it.wordList.forEach { iw ->
                    if (iw.select) {
                        val data = CnWordItem2(id = iw.id,
                            w = iw.w,
                            py = iw.py,
                            m = iw.m)
                        w.words.add(data)
                    }

                }
                wordData2.add(w)
                lineNo++

            }
        }
        // All lines go into one lesson item with id 0, named after the homework title.
        params2.add(CnLessonItem2(0, title, 0, wordData2))
        // The arguments are positional, so their order must match the CnHwParams constructor; the
        // class fields are null for a personal homework.
        val params = CnHwParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            classItem?.teach_uid,
            classItem?.t_name,
            classItem?.class_id,
            selectedStuIds,
            null,
            voiceCid,
            isDub,
            difficulty,
            dictType,
            velraRelItem?.type_id,
            velraRelItem?.press_id ?: 0,
            velraRelItem?.book_id ?: 0,
            0,
            0,
            title,
            selectedDay,
            params2,
            if (!showAnswer) 1 else 0,
            if (!previewHw) 1 else 0,
            if (binding.clClass.visibility == View.VISIBLE && classMode) {
                // Example: class area visible, class mode on and every student selected gives 2;
                // some students deselected gives 1; personal mode or a hidden class area gives 0.
                if (selectAllStudents) 2 else 1
            } else 0,
            if (showResult) 1 else 0,
            ai_type = aiType,
        )
        // A class homework first shows a confirmation with the class's child_count and the number
        // of selected students; it is submitted only after the user confirms.
        if (classMode) {
            val commonDialog = CommonDialog("班级作业",
                "当前班级《${classItem?.school_name} (${classItem?.class_name})班》有学生 ${classItem?.child_count} 名，选中 ${selectedStuIds.size} 名，请在确认无误后发布班级作业！\n\n发布个人作业请点“班级作业”开关。",
                "确认无误") {
                submitHomework(params, showTip)
            }
            commonDialog.show(supportFragmentManager, "CommonDialog")

        } else {
            submitHomework(params, showTip)
        }


    }

    /**
     * Opens the plain dictation screen for the stored homeworkDetail and finishes this one.
     */
    private fun confirmCnVoice(item: VoiceListItem) {
        val flag = ActivityFlag.JUST_FINISH
        flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
        go2Next(CnDictationActivity::class.java, flag)
    }

    /**
     * Set by loadClassStudents and by the StudentListDialog callbacks; only read when building the
     * class flag.
     */
    var selectAllStudents = false

    // 学生列表弹窗
    private var studentListDialog: StudentListDialog? = null
    override fun initListener() {
        // Single selection: the loop unmarks whichever row was selected and marks the tapped row,
        // and only those rows are redrawn.
        difficultyAdapter.setOnItemClickListener { adapter, _, position ->
            difficultyAdapter.data.forEachIndexed { index, dayModel ->
                dayModel as DayModel
                if (dayModel.select) {
                    dayModel.select = false
                    difficultyAdapter.notifyItemChanged(index)
                } else if (position == index) {
                    dayModel.select = true
                    difficultyAdapter.notifyItemChanged(index)
                }
            }
            val dayModel = adapter.getItem(position) as? DayModel
            // Falls back to 1 if the tapped item is not a DayModel.
            difficulty = dayModel?.day ?: 1

        }
        dayAdapter.setOnItemClickListener { adapter, _, position ->
            val cur = DictationApplication.curUser
            // Only an explicit false blocks the change; when there is no user the check gives null
            // and the selection goes ahead.
            if (cur?.canUseVipFunction(supportFragmentManager) == false) {
                return@setOnItemClickListener
            }
            dayAdapter.data.forEachIndexed { index, dayModel ->
                dayModel as DayModel
                if (dayModel.select) {
                    dayModel.select = false
                    dayAdapter.notifyItemChanged(index)
                } else if (position == index) {
                    dayModel.select = true
                    dayAdapter.notifyItemChanged(index)
                }
            }
            val dayModel = adapter.getItem(position) as? DayModel
            selectedDay = dayModel?.day ?: 1

        }

        binding.tvTitleClass.delayClick {
            // updateReleaseButtons redraws the class icon, the student row and both buttons for
            // the new mode.
            classMode = !classMode
            updateReleaseButtons()

        }
        binding.ivSetting.delayClick {
            settingVisible = !settingVisible
            // settingVisible true shows the settings block, and the icon follows it.
            binding.llSetting.setGone(settingVisible)
            if (settingVisible) {
                binding.ivSetting.setImageResource(R.mipmap.ic_dictation_setting_on)
            } else {
                binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            }
        }
        binding.tvDisorder.delayClick {
            disorder = !disorder
            binding.tvDisorder.setCompoundDrawablesWithIntrinsicBounds(
                if (disorder) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect,
                0,
                0,
                0)
            // disorder and reduction rearrange each model in place; a full refresh follows because
            // any row may have changed.
            wrongWords?.forEach {
                if (disorder) {
                    it.disorder()
                } else {
                    it.reduction()
                }
            }
            wordAdapter?.notifyDataSetChanged()

        }
        binding.tvSeeAnswer.delayClick {
            showAnswer = !showAnswer
            binding.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(
                if (showAnswer) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect,
                0,
                0,
                0)
        }
        binding.tvPreviewHw.delayClick {
            previewHw = !previewHw
            binding.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(
                if (previewHw) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect,
                0,
                0,
                0)
        }
        binding.tvShowResult.delayClick {
            showResult = !showResult
            binding.tvShowResult.setCompoundDrawablesWithIntrinsicBounds(
                if (showResult) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect,
                0,
                0,
                0)

        }
        binding.rtvRelease.delayClick {
            startHomework(false)
        }
        binding.rtvDictation.delayClick {
            startHomework(true)
        }
        binding.rtvChangeClass.delayClick {
            // 0 stands for no current class, so any class picked in the dialog counts as a change.
            val curClassId = classItem?.t_class_id ?: 0
            BottomChildOrClassDialog(this,
                baseContext,
                false,
                2) { selectBean ->
                val curClass = DictationApplication.curClass
                // Nothing changes if the picked class is the one already shown. On a change, the
                // old StudentListDialog is dropped so the next open builds one with the new class
                // label, the students reload, and class mode is forced on.
                if (curClass == null || curClass.t_class_id != curClassId) {
                    classItem = DictationApplication.curClass
                    studentListDialog = null
                    loadClassStudents()
                    classMode = true
                    updateReleaseButtons()
                }
            }.show(
                supportFragmentManager,
                "BottomChildOrClassDialog"
            )

        }

        binding.llStudents.delayClick {
            // The student dialog needs a class for its label and for the add-students screen.
            val cls = classItem ?: return@delayClick
            val classInfo = "${cls.school_name}-(${cls.class_name})班"

            val stuList = students
            // The dialog is created once per class and keeps this list. loadClassStudents clears and refills
            // the same list in place, so the dialog sees reloaded students.
            if (studentListDialog == null) {
                studentListDialog = StudentListDialog(this@CnPreviewCustomHomeworkActivity,
                    this@CnPreviewCustomHomeworkActivity,
                    classInfo,
                    stuList,
                    false,
                    { allSelected ->
                        selectAllStudents = allSelected
                        // 更新主界面的学生数量显示
                        var selectCount = 0
                        stuList.forEach {
                            if (it.select) selectCount++
                        }
                        // Shows the number selected over the total, e.g. "3／5人" after two of five
                        // are deselected.
                        binding.tvStuCount.text = "$selectCount／${stuList.size}人"
                    },
                    {
                        // 跳转到添加学生页面
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "teachUid" to cls.teach_uid,
                            "classId" to cls.class_id,
                            "classInfo" to classInfo)
                        go2Next(ScanJoinClassActivity::class.java, flag)
                    },
                    { isAllSelected ->
                        // 更新选中状态
                        selectAllStudents = isAllSelected

                        // 获取选中的学生数量
                        val selectedCount = stuList.count { it.select }

                        // 更新显示
                        binding.tvStuCount.text = "$selectedCount／${stuList.size}人"

                        // 直接发布班级作业
                        startHomework(false)
                    })
            }

            // Shows the cached dialog, or the one just built.
            studentListDialog?.show(supportFragmentManager, "StudentListDialog")

        }


    }

    /**
     * Loads the saved word models, fills the option lists and builds the default homework title.
     */
    override fun initData() {
        val data = MMKV.defaultMMKV().getString("creating_homework_data", null)
        // With no saved JSON, wrongWords stays null and the word list shows no rows.
        if (data != null) {
            wrongWords =
                Gson().fromJson(data, Array<WrongWordContentModel>::class.java).toMutableList()
        }
        wordAdapter?.setNewData(wrongWords)
        val dayModels = ArrayList<DayModel>()
        // Validity offers 1 or 7, with 1 preselected; difficulty offers 1, 2 and 3, with 2
        // preselected. These match the field defaults.
        dayModels.add(DayModel(1, true))
        dayModels.add(DayModel(7, false))
        dayAdapter.setNewData(dayModels)
        val difficulties = ArrayList<DayModel>()
        difficulties.add(DayModel(1, false))
        difficulties.add(DayModel(2, true))
        difficulties.add(DayModel(3, false))
        difficultyAdapter.setNewData(difficulties)
        TimeUtils.getDateFormateSprit().format(Date())
        // Counts every word of every model, selected or not. Example: models with 3 and 4 words
        // and no subjectTitle give "错题本【7字词】" when activityTitle keeps its default.
        var num = 0
        wrongWords?.forEach {
            num += it.wordList.size
        }
        // Checked in order: subject, then review, then a title with the word count when
        // subjectTitle is null, then a title with the subject title.
        val title = when {
            isSubject -> "专题训练【${subjectTitle}】"
            isReview -> "【复习】${subjectTitle}"
            subjectTitle == null -> "${activityTitle}【${num}字词】"
            else -> "${activityTitle}【${subjectTitle}】"

        }


        binding.etTitle.setText(title)
        // Students only load when initView left the class area visible.
        if (binding.clClass.visibility == View.VISIBLE) {
            loadClassStudents()
        }

    }


    override fun getLayoutId(): Int = R.layout.act_preview_homework
    /**
     * Creates the three lists and their adapters, resolves the class, and sets up the sections and
     * buttons for dictType.
     */
    override fun initView() {
        val data = DictationApplication.curUser
        if (data != null) {
            val curTClassId = data.curTClassId
            if (curTClassId != null) {
                hasClassInfo = curTClassId > 0
            }
        }
        // Types above 20 turn the release button into a full-width button labelled with
        // dictTypeName and hide the dictation button; lower types show the class area.
        if (dictType > 20) {
            binding.rtvRelease.text = dictTypeName
            binding.rtvDictation.setGone(false)
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            binding.rtvRelease.setPadding(26.dp, 0, 26.dp, 0)
            val layoutParams = binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 16.dp
            layoutParams.marginStart = 16.dp
            binding.rtvRelease.layoutParams = layoutParams
        } else {
            binding.clClass.setGone(true)
        }
        (binding.rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvHomework.layoutManager = LinearLayoutManager(this@CnPreviewCustomHomeworkActivity)
        val adapter = BaseAdapter(this@CnPreviewCustomHomeworkActivity)
        val holderManager = adapter.holderManager
        // The holder is registered in the adapter's type map, keyed by the hash of the class name
        // that ReflectUtils resolves for it. If nothing is resolved, no holder is registered.
        val typeClass = ReflectUtils.getTypeClass(
            CustomWrongWordContentPreviewHolder::class.java,
            HolderData::class.java
        )
        typeClass?.let {
            holderManager.mItemType2Holder[it.name.hashCode()] =
                CustomWrongWordContentPreviewHolder::class.java
        }

        binding.rvHomework.adapter = adapter
        wordAdapter = adapter
        val itemAnimator = binding.rvValidity.itemAnimator
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvValidity.layoutManager =
            LinearLayoutManager(this@CnPreviewCustomHomeworkActivity, RecyclerView.HORIZONTAL, false)
        dayAdapter = CNValidDayAdapter(null)
        binding.rvValidity.adapter = dayAdapter
        //班级作业具体班级获取
        if (hasClassInfo && classItem == null) {
            classItem = DictationApplication.curClass
        }
        // With a class available, the class area is shown and the dictation button is hidden.
        if (hasClassInfo && classItem != null) {
            binding.rtvDictation.setGone(false)
            binding.clClass.setGone(true)
            val layoutParams = binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.rightMargin = 16.dp
            binding.rtvRelease.layoutParams = layoutParams
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
        }
        val difficultyAnimator = binding.rvDifficulty.itemAnimator
        (difficultyAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.rvDifficulty.layoutManager =
            LinearLayoutManager(this@CnPreviewCustomHomeworkActivity, RecyclerView.HORIZONTAL, false)
        difficultyAdapter = DifficultyAdapter(null)
        binding.rvDifficulty.adapter = difficultyAdapter
        binding.tvShowPh.setGone(false)
        // For types above 0 the difficulty section is shown and sections 2 and 3 are hidden. Type
        // 4 shows section 2 again; type 5 hides section 1 and the difficulty section.
        if (dictType > 0) {
            binding.clDifficulty.setGone(true)
            binding.clDictation2.setGone(false)
            binding.clDictation3.setGone(false)
            when (dictType) {
                4 -> { // 手写
                    binding.clDictation2.setGone(true)
                }
                5 -> { // 练字
                    binding.clDictation1.setGone(false)
                    binding.clDifficulty.setGone(false)
                }
            }
        }
        // With a class, updateReleaseButtons sets the buttons for personal mode, because classMode
        // starts false. Without one, types 0 to 20 get an icon on the dictation button, and types
        // with no branch keep the layout's icon.
        if (classItem != null) {
            updateReleaseButtons()
        } else if (dictType <= 20) {
            when (dictType) {
                0 -> {
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.dictation_bg_type0,
                        0)
                }

                1 -> {
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.dictation_bg_type1,
                        0)
                }

                2 -> {
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.ppw_pronun_selected,
                        0)
                }

                3 -> {
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.dictation_bg_type3,
                        0)
                }

                4 -> {
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.dictation_bg_type4,
                        0)
                }

                5 -> {
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.ppw_phone_selected,
                        0)
                }

                10 ->
                    binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        R.mipmap.ppw_copybook_selected,
                        0)
            }
        }
    }

    /**
     * Fills up to three avatar slots from the first three students and hides the slots that have
     * no student.
     */
    fun refreshStudentAvatars() {
        when (this.students.size) {
            0 -> {
                binding.flStu1.setGone(false)
                binding.flStu2.setGone(false)
                binding.flStu3.setGone(false)
            }
            1 -> {
                binding.flStu1.setGone(true)
                binding.flStu2.setGone(false)
                binding.flStu3.setGone(false)

                this.students.safeGet(0)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar1,
                        binding.tvAvatarName1)
                }
            }
            2 -> {
                binding.flStu1.setGone(true)
                binding.flStu2.setGone(true)
                binding.flStu3.setGone(false)

                this.students.safeGet(0)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar1,
                        binding.tvAvatarName1)
                }

                this.students.safeGet(1)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar2,
                        binding.tvAvatarName2)
                }
            }
            else -> {
                binding.flStu1.setGone(true)
                binding.flStu2.setGone(true)
                binding.flStu3.setGone(true)

                this.students.safeGet(0)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar1,
                        binding.tvAvatarName1)
                }

                this.students.safeGet(1)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar2,
                        binding.tvAvatarName2)
                }

                this.students.safeGet(2)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar3,
                        binding.tvAvatarName3)
                }
            }
        }


        // 不论多少学生,都更新计数
        binding.tvStuCount.text = "${this.students.size}／${this.students.size}人"
    }
    /**
     * Posts the homework, then either fetches its detail to start practice (isPlaySound) or treats
     * the result as a plain publish.
     */
    fun submitHomework(
        params: CnHwParams,
        isPlaySound: Boolean
    ) {
        // Written inside flatMap and read by the subscriber for the release event; 0 if the
        // request never succeeded.
        var homeworkId = 0L
        val request = api.cnHw(params).withActionLoading()
            .onErrorReturn { e: Throwable ->
                createErrorResponse(e)
            }
            .flatMap<BaseResponse<CnHwDetailBean>> {
                val data = it.data
                if (data != null) {
                    homeworkId = data.id
                    // The remaining dictation count from the response is stored application-wide,
                    // with 0 when absent.
                    DictationApplication.dictRemainTimes = it.data?.dict_remain_times
                        ?: 0
                    EventBusHelper.post(HomeworkUpdateEvent(false))
                    if (isPlaySound) {
                        val params = it.data?.run {
                            CnHwDetailParams(DictationApplication.uid,
                                DictationApplication.childId,
                                homeworkId)
                        }
                        if (params != null) api.cnHwDetail(params) else null
                    } else {
                        // A response with null data tells the subscriber to treat this as a
                        // publish.
                        Observable.just(BaseResponse<CnHwDetailBean>())
                    }
                } else {
                    Observable.error<BaseResponse<CnHwDetailBean>>(IllegalStateException("请求失败请重试"))
                }
            }
        val c = request
            .subscribe({
                // Null data also arrives if the detail request returns no data, and that case is
                // treated as a publish too.
                if (it.data == null) { // 发布作业
                    go2Next(TabPagesActivity::class.java,
                        ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                    EventBusHelper.post(ReleaseHomeworkEvent(homeworkId))
                    return@subscribe
                }
                val ce = it.data as CnHwDetailBean
                // Stored so a later startHomework reopens this homework without submitting again.
                homeworkDetail = ce
                if (homeworkDetail?.dict_type == 1) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                    go2Next(CnDictationPinziActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 2) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                    go2Next(CnDictationPronunActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 3) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                    go2Next(CnDictationBingoActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 4) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                    go2Next(CnDictationPhoneActivity::class.java, flag)
                } else if (homeworkDetail?.dict_type == 5) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("cnHwDetail" to homeworkDetail)
                    go2Next(CnDictationWordActivity::class.java, flag)
                } else {
                    val noReminders = MMKV.defaultMMKV().getBoolean("select_cn_voice_no_reminders", false)
                    val sId = MMKV.defaultMMKV().getInt("sound_source_id", -1)
                    // The dialog is skipped only when the no-reminder flag is set and a sound
                    // source id is stored, with -1 meaning none stored.
                    if (noReminders && sId != -1) {
                        val flag = ActivityFlag.JUST_FINISH
                        flag.bundle = bundleOf("cnHwDetail" to ce)
                        go2Next(CnDictationActivity::class.java, flag)

                    } else {
                        val selectVoicesSourceDialog = SelectVoicesSourceDialog(
                            "开始听写",
                            "select_cn_voice_no_reminders",
                            1,
                            null
                        ) {
                            // 跳转作业执行页
                            val flag = ActivityFlag.JUST_FINISH
                            flag.bundle = bundleOf("cnHwDetail" to ce)
                            go2Next(CnDictationActivity::class.java, flag)
                        }
                        selectVoicesSourceDialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
                    }
                }
            }, {
                it.printStackTrace()
                toast("请求失败请重试")
            })

        // The subscription is handed to removeOnDestroy with this activity.
        c.removeOnDestroy(this)
    }

    val dictTypeName: String
        get() {
            // Unknown types fall back to the label for type 0.
            return when (dictType) {
                10 -> "生成字帖"
                0 -> "默写报听"
                1 -> "拼字游戏"
                2 -> "发音训练"
                24 -> "写字比赛"
                22 -> "口语比赛"
                21 -> "拼字比赛"
                3 -> "无限Bingo"
                4 -> "手写"
                5 -> "练字"
                11 -> "用心背单词"
                8 -> "单词配对游戏"
                else -> "默写报听"

            }

        }

    // 辅助方法:创建错误响应
    private fun createErrorResponse(e: Throwable): BaseResponse<CnHwBean> {
        // Returns code "0" with null data, so flatMap turns it into an IllegalStateException.
        return BaseResponse<CnHwBean>("0", null, "请求失败请重试")
    }

    /**
     * Syncs the class icon, the student row, the change-class button and both buttons' style to
     * classMode. Class mode hides the dictation button and widens the release button; personal
     * mode shows the dictation button and uses the half-width background.
     */
    fun updateReleaseButtons() {
        if (classMode) {
            binding.tvTitleClass.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_status_all,
                0,
                0,
                0)
        } else {
            binding.tvTitleClass.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_status_empty,
                0,
                0,
                0)
        }
        binding.llStudents.setGone(classMode)
        binding.rtvChangeClass.setGone(classMode)
        if (classMode) {
            binding.rtvDictation.setGone(false)
            binding.rtvRelease.text = "班级作业"
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_cn_selected)
            binding.rtvRelease.setPadding(26.dp, 0, 26.dp, 0)
            val layoutParams = binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 16.dp
            binding.rtvRelease.layoutParams = layoutParams
        } else {
            binding.rtvDictation.setGone(true)
            binding.rtvRelease.text = "发布作业"
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_cn_selected_half)
            binding.rtvRelease.setPadding(16.dp, 0, 8.dp, 0)
            val layoutParams = binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 0.dp
            binding.rtvRelease.layoutParams = layoutParams
        }
    }


}
