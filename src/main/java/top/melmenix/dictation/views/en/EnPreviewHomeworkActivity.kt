/*
 * Shows a preview of an English homework assembled on an earlier screen, lets the user adjust its
 * options, and then publishes it, optionally starting a dictation on the result. initData relies
 * on the adapters that initView creates, so initView has to run first. initData reads the cached
 * lesson list from MMKV, prunes unselected lines, words and sentences, and hands the list to the
 * word adapter. The listeners only flip plain fields such as disorderOn, difficulty, day and
 * classMode; submitHomework packs those fields into EnHwParams. When no detail exists yet,
 * requestCreateHomework posts the homework, fetches the detail if a dictation should start, and
 * routes to the screen for that kind, back to the tab page, or closes this screen.
 */
package top.melmenix.dictation.views.en

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.chad.library.adapter.base.entity.MultiItemEntity
import io.reactivex.Observable
import imageloader.UrlUtils2
import app.network.api
import navigation.ActivityUtils
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPreviewHomeworkBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.DayModel
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.EnHwParams
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.HomeworkUpdateEvent
import top.melmenix.dictation.models.ReleaseEnHomeworkEvent
import top.melmenix.dictation.models.StudentBean
import top.melmenix.dictation.models.TeachStudentsParams
import top.melmenix.dictation.views.ScanJoinClassActivity
import top.melmenix.dictation.views.adapter.DifficultyAdapter
import top.melmenix.dictation.views.adapter.ENValidDayAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.StudentListDialog
import top.melmenix.common.extension.dp

class EnPreviewHomeworkActivity : SimpleActivity() {

    /**
     * When true, initView ends by calling loadClassData, which adopts the global current class and
     * switches the screen into class mode.
     */
    @ArgName
    private var isClass: Boolean = false

    /**
     * Sent in EnHwParams. When above zero, the detail request asks for answers (withAnswer 1), and
     * the returned detail gets round_review_id 1.
     */
    @ArgName
    private var lessonId: Int = 0

    /**
     * Filled in initData after pruning. submitHomework turns it into EnLessonItem2 entries, and
     * the disorder toggle reorders its lines in place, so the same objects are shown and
     * submitted.
     */
    var lessons:List<EnLessonModel>? = null // 创建作业时选择的数据

    /**
     * Only seeds the title box. The submitted title is read back from etTitle, so edits made there
     * take precedence.
     */
    @ArgName
    private var homeworkTitle: String? = null

    /**
     * Selects the toolbar and button labels, which setting rows appear, and where the screen goes
     * after publishing. Values above 20 are the contest kinds in getDictTypeName and close this
     * screen instead of opening the tab page.
     */
    @ArgName
    private var dictType: Int = 0

    private var _binding: ActPreviewHomeworkBinding? = null
    /**
     * Throws if read before createContentView assigns _binding. _binding is not cleared anywhere
     * here.
     */
    private val binding: ActPreviewHomeworkBinding get() = _binding!!
    /**
     * Starts true to match the "on" settings icon that initListener sets.
     */
    private var settingVisible = true

    private lateinit var homeworkAdapter: EnDefaultSelectWordAdapter
    private lateinit var dayAdapter: ENValidDayAdapter
    private lateinit var difficultyAdapter: DifficultyAdapter
    /**
     * Defaults to 2 to match the item preselected in initData. It is changed either by the
     * difficulty list or, for dictType 8, by the radio group.
     */
    private var difficulty = 2 // （单选）任务难度，1、2、3
    /**
     * Validity in days, either 1 or 7 (the two options built in initData). The default of 1
     * matches the preselected first entry.
     */
    private var day = 1
    @ArgName
    private var velraRelItem: VelraRelItem? = null

    /**
     * Starts false, so the disorder toggle is the only one of the five without the selected icon
     * in initView.
     */
    var disorderOn = false
    /**
     * These four flags start true to match the selected icons set in initView, and they become 0/1
     * values in EnHwParams. answerVisible and previewHw send 1 when off; showResult and
     * showPhonetic send 1 when on.
     */
    private var answerVisible = true
    private var previewHw = true
    private var showResult = true
    private var showPhonetic = true
    /**
     * Drives updateClassHeader. While it is on, submitHomework requires a class, fetched students
     * and at least one selected student.
     */
    private var classMode = false
    /**
     * Copied from DictationApplication.curClass in loadClassData or after the class picker. Null
     * means no class has been chosen, and loadTeachStudents does nothing.
     */
    private var currentClass: ClassListBean? = null
    /**
     * One shared list. loadTeachStudents clears and refills it, the student dialog edits the
     * select flags of its items, and submitHomework collects the selected child ids from it.
     */
    val students = arrayListOf<StudentBean>()
    /**
     * Set once a homework has been created with a detail. After that, submitHomework posts nothing
     * new and only routes with this detail.
     */
    var hwDetail: EnHwDetailBean? = null
    /**
     * Feeds the class flag in EnHwParams: 2 when all students are picked, 1 otherwise.
     * loadTeachStudents sets it true after a successful fetch.
     */
    private var allStudentsSelected = false
    /**
     * Built on the first tap of the student row and reset to null when the class changes, so the
     * next tap builds a dialog for the new class.
     */
    private var studentDialog: StudentListDialog? = null
    /**
     * Passed unchanged into EnHwParams and may be null.
     */
    @ArgName
    var voiceCid: Int? = null

    /**
     * The title wraps the name for dictType; for example, dictType 4 gives 《手写》预览 and an unknown
     * kind gives 《默写报听》预览.
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(
            "《${getDictTypeName()}》预览",
            toolbarFlag = 1
        )
    }

    /**
     * Stores the binding in _binding so the binding getter works from here on. The returned root
     * becomes the screen content.
     */
    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActPreviewHomeworkBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    /**
     * Same layout that ActPreviewHomeworkBinding inflates.
     */
    override fun getLayoutId(): Int = R.layout.act_preview_homework

    override fun initData() {
        val mmkv = MMKV.defaultMMKV()
        // The lesson list comes from this cache key. If the key is absent, the homework list stays
        // empty and only the day and difficulty options are set up.
        val wordCreateCacheJson = mmkv.getString("en_creating_homework_data", null)
        if (null != wordCreateCacheJson) {
            // Kept as lessons before pruning, so the removals below change the same objects that
            // submitHomework later sends.
            val newWordList = Gson().fromJson(wordCreateCacheJson, Array<EnLessonModel>::class.java).toList()
            lessons = newWordList
            newWordList.forEach {
                // Collapsed first; expandAll at the end reopens every group once the list is in
                // the adapter.
                it.isExpanded = false
                // Assumes each lesson has subItems; a null list throws here.
                val lines = it.subItems!!
                // Walks backwards so removeAt does not shift entries not yet visited. For example,
                // with lines [a, b, c] and b empty, index 2 is checked first, then b at index 1 is
                // removed, and a at index 0 is still checked next.
                for (lineIndex in lines.size - 1 downTo 0) {
                    val line = lines[lineIndex]
                    // A line with no selects is dropped entirely. In other lines, unselected words
                    // are removed, and inside kept words unselected sentences are removed. Both
                    // removals go through iterators so the lists can shrink while being walked.
                    if (line.selects.size == 0) {
                        lines.removeAt(lineIndex)
                    } else if (!line.words.isNullOrEmpty()) {
                        // line is not empty
                        val wordIterator = line.words?.iterator()
                        while (wordIterator != null && wordIterator.hasNext()) {
                            val word = wordIterator.next()
                            if (word.select) {
                                // 词是否被选择了，先过滤例句
                                val sentenceIterator = word.sentences?.iterator()
                                while (sentenceIterator != null && sentenceIterator.hasNext()) {
                                    if (!sentenceIterator.next().select) {
                                        sentenceIterator.remove()
                                    }
                                }
                            } else {
                                wordIterator.remove()
                            }
                        }
                    }
                }
            }
            // Copied into a MultiItemEntity list because the adapter takes mixed item types; the
            // lessons are the group rows.
            val listDatas = arrayListOf<MultiItemEntity>()
            listDatas.addAll(newWordList)
            homeworkAdapter.setNewData(listDatas)
            homeworkAdapter.expandAll()
        }

        // Two validity options, 1 and 7 days, with 1 selected to match the default of day.
        val dayList = ArrayList<DayModel>()
        dayList.add(DayModel(1, true))
        dayList.add(DayModel(7, false))
        dayAdapter.setNewData(dayList)

        // clClass visibility was set by initView from dictType. loadTeachStudents returns at once
        // unless currentClass is set, which at this point only loadClassData does when isClass is
        // true.
        if (binding.clClass.visibility == View.VISIBLE) {
            loadTeachStudents()
        }

        // Three levels, 1 to 3, with 2 preselected to match the default of difficulty.
        val difficultyList = ArrayList<DayModel>()
        difficultyList.add(DayModel(1, false, true))
        difficultyList.add(DayModel(2, true, true))
        difficultyList.add(DayModel(3, false, true))
        difficultyAdapter.setNewData(difficultyList)
    }

    override fun initListener() {
        // Clears every other selected entry and selects the tapped one.
        difficultyAdapter.setOnItemClickListener { _, _, position ->
            difficultyAdapter.data.forEachIndexed { index, dayModel ->
                if (dayModel.select && position != index) {
                    dayModel.select = false
                    difficultyAdapter.notifyItemChanged(index)
                } else {
                    if (position == index) {
                        dayModel.select = true
                        difficultyAdapter.notifyItemChanged(index)
                    }
                }
            }
            // Reads the level from the tapped item, falling back to 1 if getItem returns null.
            difficulty = difficultyAdapter.getItem(position)?.day ?: 1
        }

        dayAdapter.setOnItemClickListener { _, _, position ->
            val user = DictationApplication.curUser
            // Changing the validity is gated: a signed-in user who fails canUseVipFunction keeps
            // the old selection. With no user at all, the change goes through.
            if (user!=null && !user.canUseVipFunction(supportFragmentManager, true)) {
                return@setOnItemClickListener
            }
            // Same single-select pass as the difficulty list.
            dayAdapter.data.forEachIndexed { index, dayModel ->
                if (dayModel.select && position != index) {
                    dayModel.select = false
                    dayAdapter.notifyItemChanged(index)
                } else {
                    if (position == index) {
                        dayModel.select = true
                        dayAdapter.notifyItemChanged(index)
                    }
                }
            }
            // The fallback of 1 matches the first option.
            day = dayAdapter.getItem(position)?.day ?: 1
        }

        binding.tvTitleClass.delayClick {
            // Only flips the flag and redraws the header. Students are not reloaded, so switching
            // class mode back on reuses the current list and its selections.
            classMode = !classMode
            updateClassHeader()
        }

        binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
        binding.ivSetting.delayClick {
            // settingVisible is passed straight to setGone, and the icon switches between the on
            // and off images to match.
            settingVisible = !settingVisible
            binding.llSetting.setGone(settingVisible)
            if (settingVisible) {
                binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
            } else {
                binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            }
        }

        binding.tvDisorder.delayClick {
            // Calls disorder or reduction on every line of lessons in place, then redraws the
            // whole list. The flag itself is not part of EnHwParams; only the lines, as they stand
            // after this, are sent.
            disorderOn = !disorderOn
            val res = if (disorderOn) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvDisorder.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
            lessons?.forEach { unit2 ->
                unit2.subItems?.forEach { line2 ->
                    if (disorderOn) {
                        line2.disorder()
                    } else {
                        line2.reduction()
                    }

                }
            }
            homeworkAdapter.notifyDataSetChanged()
        }

        binding.tvSeeAnswer.delayClick {
            // This and the next three toggles only flip a flag and its icon. The flags are read
            // once, when submitHomework builds EnHwParams.
            answerVisible = !answerVisible
            val res = if (answerVisible) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
        }

        binding.tvPreviewHw.delayClick {
            previewHw = !previewHw
            val res = if (previewHw) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
        }

        binding.tvShowResult.delayClick {
            showResult = !showResult
            val res = if (showResult) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvShowResult.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
        }

        binding.tvShowPh.delayClick {
            showPhonetic = !showPhonetic
            val res = if (showPhonetic) R.mipmap.ic_select_small_en else R.drawable.filter_unselect
            binding.tvShowPh.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0)
        }

        binding.rtvRelease.delayClick { // 布置作业
            // false publishes only; rtvDictation below passes true to publish and then open the
            // dictation screen for the result.
            submitHomework(false)
        }

        binding.rtvDictation.delayClick {
            submitHomework(true)
        }

        binding.rtvChangeClass.delayClick {
            // Remembers the class id before the picker opens, so the callback reloads only when a
            // different class was picked; it falls back to 0 when no class is set.
            val currentClassId = currentClass?.t_class_id ?: 0
            val dialog =
                BottomChildOrClassDialog(this@EnPreviewHomeworkActivity, baseContext, true, 2) {
                    // On return, compares the global current class with the saved id. On a change
                    // it adopts the new class, drops the old student dialog, refetches students
                    // and turns class mode on.
                    if (DictationApplication.curClass?.t_class_id != currentClassId) {
                        currentClass = DictationApplication.curClass
                        studentDialog = null
                        loadTeachStudents()
                        classMode = true
                        updateClassHeader()
                    }
                }
            dialog.show(supportFragmentManager, "BottomChildOrClassDialog")
        }

        binding.llStudents.delayClick { // 班级人数
            // Does nothing until a class is set.
            currentClass?.let { curClass ->
                val className = curClass.school_name + "-(" + curClass.class_name + ")班"
                // The dialog gets this same list object, so loadTeachStudents clearing and
                // refilling it changes what the dialog shows. The dialog is built once per class
                // and then reused.
                val students = students
                if (studentDialog == null) {
                    studentDialog = StudentListDialog(
                        this,
                        this@EnPreviewHomeworkActivity,
                        className,
                        students,
                        true,
                        { isAll ->
                            allStudentsSelected = isAll
                            // Counts the students whose select flag the dialog set and shows it as
                            // selected/total; for example, 12 picked of 30 gives 12／30人.
                            var selectCount = 0
                            if (students.isNotEmpty()) {
                                students.forEach {
                                    if (it.select) {
                                        selectCount += 1
                                    }
                                }
                            }
                            binding.tvStuCount.text = "$selectCount／${students.size}人"
                        },
                        {
                            // Second callback: opens the join-class screen with this class's
                            // teacher, class id and display name.
                            val argStr =
                                bundleOf(
                                    "teachUid" to curClass.teach_uid,
                                    "classId" to curClass.class_id,
                                    "classInfo" to className
                                )
                            val af = ActivityFlag.CAN_BACK.apply { bundle = argStr }
                            go2Next(ScanJoinClassActivity::class.java, af)
                        },
                        { isAll ->
                            allStudentsSelected = isAll
                            var selectCount = 0
                            if (students.isNotEmpty()) {
                                students.forEach {
                                    if (it.select) {
                                        selectCount += 1
                                    }
                                }
                            }
                            binding.tvStuCount.text = "$selectCount／${students.size}人"
                            submitHomework(false)
                        }
                    )
                }
                studentDialog?.show(supportFragmentManager, "StudentListDialog")
            }
        }
    }

    override fun initView() {
        binding.rtvChangeClass.getDelegate().setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                R.color.en_color2
            )
        )
        // Contest kinds (above 20) label the release button with the contest name, call
        // setGone(false) on rtvDictation, and give rtvRelease the full background with 16dp side
        // margins.
        if (dictType > 20) {
            binding.rtvRelease.text = getDictTypeName()
            binding.rtvDictation.setGone(false)
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.rtvRelease.setPadding(26.dp, 0, 26.dp, 0)
            val createLayoutParams =
                binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            createLayoutParams.alignWithParent = true
            createLayoutParams.marginEnd = 16.dp
            createLayoutParams.marginStart = 16.dp
            binding.rtvRelease.layoutParams = createLayoutParams
        } else {
            // Non-contest kinds only call setGone(true) on the class block; initData later checks
            // its visibility before loading students.
            binding.clClass.setGone(true)
        }

        // All five toggles share the selected colour. Only four get the selected icon, because
        // disorderOn starts false.
        val selectedColor = ContextCompat.getColor(this, R.color.en_color2)
        binding.tvDisorder.setTextColor(selectedColor)
        binding.tvSeeAnswer.setTextColor(selectedColor)
        binding.tvPreviewHw.setTextColor(selectedColor)
        binding.tvShowResult.setTextColor(selectedColor)
        binding.tvShowPh.setTextColor(selectedColor)
        binding.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.ic_select_small_en,
            0,
            0,
            0
        )
        binding.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.ic_select_small_en,
            0,
            0,
            0
        )
        binding.tvShowResult.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.ic_select_small_en,
            0,
            0,
            0
        )
        binding.tvShowPh.setCompoundDrawablesWithIntrinsicBounds(
            R.mipmap.ic_select_small_en,
            0,
            0,
            0
        )
        // Seeds the title box; submitHomework reads the value back from etTitle.
        binding.etTitle.setText(homeworkTitle)

        (binding.rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.rvHomework.layoutManager = LinearLayoutManager(this)
        homeworkAdapter =
            EnDefaultSelectWordAdapter(
                this,
                supportFragmentManager,
                EnDefaultSelectWordAdapter.HomeworkType.PREVIEW_HOMEWORK,
                null
            )
        // A blank 250dp footer leaves space below the last homework row.
        val empty = View(this)
        empty.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT
            , 250.dp
        )
        homeworkAdapter.addFooterView(empty)
        binding.rvHomework.adapter = homeworkAdapter
        (binding.rvValidity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.rvValidity.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Adapters start with null data; initData supplies the items.
        dayAdapter = ENValidDayAdapter(null)
        binding.rvValidity.adapter = dayAdapter

        (binding.rvDifficulty.itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        binding.rvDifficulty.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        difficultyAdapter = DifficultyAdapter(null)
        binding.rvDifficulty.adapter = difficultyAdapter

        // On a fresh screen currentClass is still null here, so the else branch runs. With
        // isClass, the header is drawn later by loadClassData.
        if (null != currentClass) {
            updateClassHeader()
        } else {
            if (dictType <= 20) {
                binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected_half)
                // Each listed kind puts its own icon on rtvDictation. Other kinds up to 20, such
                // as 2 or 5, keep whatever the layout sets.
                when (dictType) {
                    0 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type0, 0)
                    1 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type1, 0)
                    3 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type3, 0)
                    4 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type4, 0)
                    8 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_filter_type8_select, 0)
                    10 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ppw_copybook_selected_en, 0)
                    11 -> binding.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ppw_hearing_selected, 0)
                }
            }
        }

        // For every kind above 0, both dictation setting blocks get setGone(false) first. Then
        // kind 4 calls setGone(true) on clDictation2, kind 8 calls it on the type row and the
        // difficulty radio group, and every other kind calls it on the difficulty block. Kind 0
        // skips all of this.
        if (dictType > 0) {
            binding.clDictation2.setGone(false)
            binding.clDictation3.setGone(false)
            when (dictType) {
                4 -> { //手写
                    binding.clDictation2.setGone(true)
                }
                8 -> { //单词配对游戏, 需要设定难度
                    binding.clType.setGone(true)
                    binding.rgDifficulty.setGone(true)
                    // For kind 8, difficulty comes from this radio group. Any other checked id
                    // leaves it unchanged.
                    binding.rgDifficulty.setOnCheckedChangeListener { _, checkedId ->
                        when (checkedId) {
                            R.id.rbDifficulty1 -> {
                                difficulty = 1
                            }
                            R.id.rbDifficulty2 -> {
                                difficulty = 2
                            }
                            R.id.rbDifficulty3 -> {
                                difficulty = 3
                            }
                        }
                    }
                }
                else -> {
                    binding.clDifficulty.setGone(true)
                }
            }
        }

        // Runs last so that updateClassHeader's button styling overrides the styling applied
        // above.
        if (isClass) {
            loadClassData()
        }

    }

    /**
     * Unlisted kinds, including 6, 7 and 9, fall back to the label for 0.
     */
    private fun getDictTypeName(): String =
        when (dictType) {
            0 -> "默写报听"
            1 -> "拼字游戏"
            2 -> "发音训练"
            3 -> "无限Bingo"
            4 -> "手写"
            5 -> "练字"
            8 -> "单词配对游戏"
            10 -> "生成字帖"
            11 -> "用心背单词"
            21 -> "拼字比赛"
            22 -> "口语比赛"
            24 -> "写字比赛"
            else -> "默写报听"
        }

    private fun loadTeachStudents() {
        // With no class there is no request, and the student list keeps its current contents.
        if (null == currentClass) return
        // Cleared before the request and again on success. While loading, the list is empty, and
        // so is the dialog that shares it.
        students.clear()
        currentClass?.let { curClass ->
            val params = TeachStudentsParams(
                DictationApplication.uid
                , DictationApplication.childId
                , curClass.teach_uid
                , curClass.t_class_id
                , curClass.class_id
                , 0
            )
            api.teachStudents(params)
                .subscribe({
                    students.clear()
                    it.data?.let { data ->
                        data.list?.let { list ->
                            students.addAll(list)
                            // Every fetched student starts selected and allStudentsSelected is
                            // set, so publishing without opening the dialog targets the whole
                            // class.
                            students.forEach { curStudent ->
                                curStudent.select = true
                                curStudent.isEn = false
                            }
                            allStudentsSelected = true
                        }
                    }
                    // Avatars and the count are redrawn on success and on failure alike; after a
                    // failure the list is empty and the row reads 0／0人.
                    refreshStudentAvatars()
                }, {
                    it.printStackTrace()
                    refreshStudentAvatars()
                })
                .removeOnDestroy(this)
        }
    }

    private fun refreshStudentAvatars() {
        // Fills one avatar slot per student for the first three, with setGone(true) on the used
        // slots. Any students past three get no slot; for example, 5 students fill slots 1 to 3.
        when {
            students.isEmpty() -> {
                binding.flStu1.setGone(false)
                binding.flStu2.setGone(false)
                binding.flStu3.setGone(false)
            }
            students.size == 1 -> {
                binding.flStu1.setGone(true)
                binding.flStu2.setGone(false)
                binding.flStu3.setGone(false)
                val first = students.safeGet(0)
                first?.let {
                    UrlUtils2.loadAvatar(
                        it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar1,
                        binding.tvAvatarName1
                    )
                }
            }
            students.size == 2 -> {
                binding.flStu1.setGone(true)
                binding.flStu2.setGone(true)
                binding.flStu3.setGone(false)

                val first = students.safeGet(0)
                first?.let {
                    UrlUtils2.loadAvatar(
                        it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar1,
                        binding.tvAvatarName1
                    )
                }
                val second = students.safeGet(1)
                second?.let {
                    UrlUtils2.loadAvatar(
                        it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar2,
                        binding.tvAvatarName2
                    )
                }
            }
            else -> { // > 2
                binding.flStu1.setGone(true)
                binding.flStu2.setGone(true)
                binding.flStu3.setGone(true)

                val first = students.safeGet(0)
                first?.let {
                    UrlUtils2.loadAvatar(
                        it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar1,
                        binding.tvAvatarName1
                    )
                }
                val second = students.safeGet(1)
                second?.let {
                    UrlUtils2.loadAvatar(
                        it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar2,
                        binding.tvAvatarName2
                    )
                }
                val third = students.safeGet(2)
                third?.let {
                    UrlUtils2.loadAvatar(
                        it.child_img_url,
                        it.child_bg_id,
                        it.child_name,
                        binding.ivAvatar3,
                        binding.tvAvatarName3
                    )
                }
            }
        }

        // Shows every student as selected, matching the select flag set in loadTeachStudents; for
        // example, 5 students give 5／5人. The dialog callbacks later overwrite this with the real
        // count.
        binding.tvStuCount.text = "${students.size}／${students.size}人"
    }

    private fun loadClassData() {
        // The header switches to class mode at once, while the students arrive later from the
        // asynchronous fetch.
        currentClass = DictationApplication.curClass
        loadTeachStudents()
        classMode = true
        updateClassHeader()
    }

    private fun updateClassHeader() {
        // classMode is passed to setGone for the student row and the change-class button, and it
        // picks the filled or empty status icon.
        val res = if (classMode) R.mipmap.ic_status_all_en else R.mipmap.ic_status_empty
        binding.tvTitleClass.setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
        binding.llStudents.setGone(classMode)
        binding.rtvChangeClass.setGone(classMode)
        // Class mode makes rtvRelease a full-background 班级作业 button with setGone(false) on
        // rtvDictation. Personal mode gives 发布作业 with the half background and no end margin, with
        // setGone(true) on rtvDictation.
        if (classMode) {
            binding.rtvDictation.setGone(false)

            binding.rtvRelease.text = "班级作业"
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.rtvRelease.setPadding(26.dp, 0, 26.dp, 0)
            val layoutParams = binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 16.dp
            binding.rtvRelease.layoutParams = layoutParams
        } else {
            binding.rtvDictation.setGone(true)

            binding.rtvRelease.text = "发布作业"
            binding.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected_half)
            binding.rtvRelease.setPadding(16.dp, 0, 8.dp, 0)
            val layoutParams = binding.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            layoutParams.alignWithParent = true
            layoutParams.marginEnd = 0.dp
            binding.rtvRelease.layoutParams = layoutParams
        }
    }

    private fun submitHomework(boolean: Boolean) {
        // Without velraRelItem nothing happens. Each return@let leaves this block, which is the
        // whole body of the method.
        velraRelItem?.let { velraRel ->
            val user = DictationApplication.curUser
            // Needs a current user who passes isNeedSignOrBindRoleDialog; with no user it stops
            // silently.
            if (user == null || user.isNeedSignOrBindRoleDialog(this)) {
                return@let
            }
            val title = binding.etTitle.text.toString()
            // A blank title, including spaces only, stops here with a toast.
            if (title.isBlank()) {
                toast("请输入作业标题")
                return@let
            }

            //分类
                hwDetail?.let {
                    // Kinds 1, 2, 3, 4 and 8 each have their own screen, and each plain return
                    // ends submitHomework.
                    if (boolean) {
                        if (it.dict_type == 1) {
                            val arg = bundleOf("enHwDetail" to hwDetail)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(EnDictationPinziActivity::class.java, af)
                            return
                        } else if (it.dict_type == 2) {
                            val arg = bundleOf("enHwDetail" to hwDetail)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(EnDictationPronunActivity::class.java, af)
                            return
                        } else if (it.dict_type == 3) {
                            val arg = bundleOf("enHwDetail" to hwDetail)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(EnDictationBingoActivity::class.java, af)
                            return
                        } else if (it.dict_type == 4) {
                            val arg = bundleOf("enHwDetail" to hwDetail)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(EnDictationPhoneActivity::class.java, af)
                            return
                        } else if (it.dict_type == 8) {
                            val arg = bundleOf("enHwDetail" to hwDetail)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(EnDictationPairGameActivity::class.java, af)
                            return
                        }


                        // Other kinds go straight to EnDictationActivity only when no-reminder is
                        // set and both voice sources are stored (not -1). Otherwise the voice list
                        // is fetched and a picker opens, and its callback starts the dictation.
                        val enSelectSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
                        val enFollowSelectSourceId = MMKV.defaultMMKV().getInt("en_follow_sound_source_id", -1)
                        val selectEnSelectNoReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)

                        if (selectEnSelectNoReminders && enSelectSourceId != -1 && enFollowSelectSourceId != -1) {
                            val arg = bundleOf("enHwDetail" to hwDetail)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(EnDictationActivity::class.java, af)
                        } else {

                            api.voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId))
                                .withActionLoading()
                                .subscribe({
                                    // With null data no picker is shown, and a failed fetch is
                                    // only logged.
                                    it.data?.let { data ->
                                        val title = "开始听写"
                                        val noRemindersKey = "select_voices_no_reminders"
                                        val dialog = SelectVoicesSourceDialog(
                                            title,
                                            noRemindersKey,
                                            2,
                                            data
                                        ) {
                                            val arg = bundleOf("enHwDetail" to hwDetail)
                                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                                            go2Next(EnDictationActivity::class.java, af)
                                        }
                                        dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
                                    }
                                }, {
                                    it.printStackTrace()
                                })
                                .removeOnDestroy(this@EnPreviewHomeworkActivity)

                        }
                    } else {
                        // Publish only, with an existing detail: contests close this screen, and
                        // other kinds open the tab page at index 1.
                        if (dictType > 20) {
                            ActivityUtils.finish(this)
                        } else {
                            val arg = bundleOf("index" to 1)
                            val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                            go2Next(TabPagesActivity::class.java, af)
                        }
                    }

                } ?: run {

                    // In class mode, a class and at least one fetched student are required before
                    // anything is built.
                    if (classMode) { // 布置作业
                        if (null == currentClass) {
                            showBottomTipsView("班级作业，请先选择班级！", bottomMargin = 128.dp)
                            return@let
                        }
                        if (students.isEmpty()) {
                            showBottomTipsView("必须要有学生，才能发布班级作业！", bottomMargin = 128.dp)
                            return@let
                        }
                    }

                    // 整理提交数据
                    val enWordLines = arrayListOf<EnLessonItem2>() // 课程作业
                    // Each lesson becomes one EnLessonItem2 holding its lines reduced to index,
                    // title and words, with a null name or cn sent as an empty string. For
                    // example, a lesson with three kept lines yields one item with three
                    // EnWordLineBean.
                    lessons?.forEach {
                        val newLessons = arrayListOf<EnWordLineBean>()
                        it.subItems.forEach { line ->
                            newLessons.add(EnWordLineBean(line.index, line.title, line.words))
                        }
                        enWordLines.add(EnLessonItem2(it.id, it.name ?: "", it.cn ?: "", 0, newLessons))
                    }

                    // Child ids are collected only in class mode, so a personal homework sends an
                    // empty list.
                    val hwChildIds = arrayListOf<Int>()
                    if (classMode) {
                        students.forEach {
                            if (it.select) {
                                hwChildIds.add(it.child_id)
                            }
                        }
                    }

                    // Having deselected every student in the dialog stops a class publish here.
                    if (classMode && null != currentClass && hwChildIds.isEmpty()) {
                        showBottomTipsView("请先选择学生", bottomMargin = 128.dp)
                        return@let
                    }

                    // The class flag is 0 unless the class block is visible and class mode is on;
                    // then it is 2 if all students are picked, else 1. For example, 28 of 30
                    // picked sends 1.
                    val enHwParams = EnHwParams(
                        DictationApplication.uid, DictationApplication.childId,
                        0, currentClass?.teach_uid, currentClass?.t_name, currentClass?.class_id,
                        hwChildIds,
                        voiceCid, 1, difficulty, dictType,
                        velraRel.type_id, velraRel.press_id, velraRel.book_id, lessonId, 0,
                        title, day, enWordLines.toList(),
                        if (!answerVisible) 1 else 0, //否是显示答案
                        if (!previewHw) 1 else 0,
                        if (binding.clClass.visibility == View.VISIBLE && classMode) if (allStudentsSelected) 2 else 1 else 0,
                        if (showResult) 1 else 0,
                        if (showPhonetic) 1 else 0,
                        velraRel.is_vip
                    )

                    // A class homework asks for confirmation in a dialog that shows the school,
                    // class, total and selected counts. A personal homework is posted at once.
                    if (classMode) {
                        val secondTitle =
                            StringBuilder().append("当前班级《${currentClass?.school_name} (")
                                .append("${currentClass?.class_name})班》")
                                .append("有学生 ")
                                .append("${currentClass?.child_count} 名，")
                                .append("选中 ")
                                .append("${hwChildIds.size} 名，")
                                .append("请在确认无误后发布班级作业！")
                                .append("\n\n发布个人作业请点“班级作业”开关。")
                                .toString()


                        val dialog = CommonDialog(
                            "班级作业",
                            secondTitle,
                            "确认无误"
                        ) {
                            // The request is sent only from the dialog's callback.
                            requestCreateHomework(enHwParams, boolean)
                        }
                        dialog.show(supportFragmentManager, "CommonDialog")
                    } else {
                        requestCreateHomework(enHwParams, boolean)
                    }
                }

        }
    }

    private fun requestCreateHomework(enHwParams: EnHwParams, boolean: Boolean) {
        // Set inside flatMap and read in subscribe, so the release event carries the new id. It
        // stays 0 if the response had no data.
        var homeworkId = 0L
        api.en_hw(enHwParams)
            .withActionLoading()
            .onErrorReturn {
                BaseResponse("0", null, "请求失败请重试")
            }
            .flatMap {
                // With no data the mapper yields null, which RxJava 2 treats as an error, so a
                // failed create ends in the error callback's toast.
                it.data?.let { it1 ->
                    homeworkId = it1.id
                    // Updates the global remaining-times count (0 when absent) and tells listeners
                    // that the homework list changed.
                    DictationApplication.dictRemainTimes = it.data?.dict_remain_times ?: 0
                    EventBusHelper.post(HomeworkUpdateEvent(true))
                    // A dictation needs the full detail. Publish-only emits an empty response
                    // whose null data leads to the leave branch below.
                    if (boolean) {
                        // withAnswer is 1 for a lesson-based homework; for example, lessonId 12
                        // gives 1, and 0 gives 0.
                        val withAnswer = if (lessonId > 0) 1 else 0
                        api.enHwDetail2(EnHwDetailParams(DictationApplication.uid, DictationApplication.childId, homeworkId, 0, withAnswer))
                    } else {
                        Observable.just(BaseResponse<EnHwDetailBean>())
                    }
                }
            }
            .subscribe({
                // Null data means publish only: contests close this screen, and other kinds open
                // the tab page at index 1 and post the new id.
                if (it.data == null) {
                    if (dictType > 20) {
                        ActivityUtils.finish(this)
                    } else {
                        val arg = bundleOf("index" to 1)
                        val af = ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = arg }
                        go2Next(TabPagesActivity::class.java, af)

                        EventBusHelper.post(ReleaseEnHomeworkEvent(homeworkId))
                    }
                } else {
                    it.data?.let { hwDetail ->
                        this.hwDetail = hwDetail
                        if (lessonId>0){
                            // round_review_id is set to 1 for lesson-based homework before the
                            // detail is passed on.
                            this.hwDetail!!.round_review_id = 1
                        }

                        //分类
                        if (this.hwDetail?.dict_type == 1) {
                            val arg = bundleOf("enHwDetail" to this.hwDetail)
                            val af = ActivityFlag.CAN_BACK.apply { bundle = arg }
                            go2Next(EnDictationPinziActivity::class.java, af)
                        }
                        else if (this.hwDetail?.dict_type == 2) {
                            val arg = bundleOf("enHwDetail" to this.hwDetail)
                            val af = ActivityFlag.CAN_BACK.apply { bundle = arg }
                            go2Next(EnDictationPronunActivity::class.java, af)
                        }
                        else if (this.hwDetail?.dict_type == 3) {
                            val arg = bundleOf("enHwDetail" to this.hwDetail)
                            val af = ActivityFlag.CAN_BACK.apply { bundle = arg }
                            go2Next(EnDictationBingoActivity::class.java, af)
                        }
                        else if (this.hwDetail?.dict_type == 4) {
                            val arg = bundleOf("enHwDetail" to this.hwDetail)
                            val af = ActivityFlag.CAN_BACK.apply { bundle = arg }
                            go2Next(EnDictationPhoneActivity::class.java, af)
                        }
                        else if (this.hwDetail?.dict_type == 8) {
                            val arg = bundleOf("enHwDetail" to this.hwDetail)
                            val af = ActivityFlag.CAN_BACK.apply { bundle = arg }
                            go2Next(EnDictationPairGameActivity::class.java, af)
                        }
                        else {
                            val selectEnSelectNoReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
                            val enSelectSourceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
                            val enFollowSelectSourceId = MMKV.defaultMMKV().getInt("en_follow_sound_source_id", -1)
                            if (selectEnSelectNoReminders && enSelectSourceId != -1 && enFollowSelectSourceId != -1) {
                                val arg = bundleOf("enHwDetail" to hwDetail)
                                val af = ActivityFlag.JUST_FINISH.apply { bundle = arg }
                                go2Next(EnDictationActivity::class.java, af)
                            } else {
                                // Without a current user no picker is shown and the screen stays
                                // as it is.
                                if (DictationApplication.curUser != null) {
                                    api.voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId))
                                        .withActionLoading()
                                        .subscribe({
                                            it.data?.let { data ->
                                                val title = "开始听写"
                                                val noRemindersKey = "select_voices_no_reminders"
                                                val dialog = SelectVoicesSourceDialog(
                                                    title,
                                                    noRemindersKey,
                                                    2,
                                                    data
                                                ) {
                                                    val arg = bundleOf("enHwDetail" to hwDetail)
                                                    val af = ActivityFlag.JUST_FINISH.apply { bundle = arg }
                                                    go2Next(EnDictationActivity::class.java, af)
                                                }
                                                dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
                                            }
                                        }, {
                                            it.printStackTrace()
                                        })
                                        .removeOnDestroy(this@EnPreviewHomeworkActivity)
                                }
                            }
                        }

                    }
                }
            }, {
                // Errors from the create or detail request, including the null-data case above,
                // end here with a retry toast.
                it.printStackTrace()
                toast("请求失败请重试")
            })
            .removeOnDestroy(this)
    }


}
