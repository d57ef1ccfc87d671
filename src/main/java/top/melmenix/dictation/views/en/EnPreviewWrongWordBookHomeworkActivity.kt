/*
 * Previews an English wrong-word homework stored in MMKV as JSON, lets the user set its options,
 * and then creates it on the server. initView builds the three list adapters and lays out the
 * buttons according to dictType and whether a class is available. initData fills those adapters,
 * builds the editable title and loads the class roster. initListener turns taps into private
 * option fields. submitHomework reads those fields into EnHwParams, and createHomework posts them.
 * Afterwards the screen either returns to the tab page or fetches the homework detail and opens a
 * practice screen chosen by its dict_type. initData and initListener use the lateinit adapters
 * that only initView assigns, so initView must run before them.
 */
package top.melmenix.dictation.views.en

import io.reactivex.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import imageloader.UrlUtils2
import java.util.ArrayList
import java.util.Date
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPreviewHomeworkBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.DayModel
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnHwBean
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.EnHwParams
import top.melmenix.dictation.models.EnLessonItem
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.HomeworkUpdateEvent
import top.melmenix.dictation.models.ReleaseEnHomeworkEvent
import top.melmenix.dictation.models.StudentBean
import top.melmenix.dictation.models.TeachStudentsBean
import top.melmenix.dictation.models.TeachStudentsParams
import top.melmenix.dictation.models.VoiceListBean
import top.melmenix.dictation.views.ScanJoinClassActivity
import top.melmenix.dictation.views.adapter.DifficultyAdapter
import top.melmenix.dictation.views.adapter.ENValidDayAdapter
import top.melmenix.dictation.views.adapter.EnCustomWrongWordContentPreviewHolder
import top.melmenix.dictation.views.cn_en.BottomChildOrClassDialog
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import top.melmenix.dictation.widgets.StudentListDialog

/**
 * 预览作业
 */
class EnPreviewWrongWordBookHomeworkActivity : SimpleActivity() {

    /**
     * Created and assigned in initView. It is nullable, so the setNewData call in initData does
     * nothing if it runs before the adapter exists.
     */
    var contentAdapter: BaseAdapter? = null
    /**
     * Assigned in initView only. initData and initListener read it, and reading it before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    lateinit var dayAdapter: ENValidDayAdapter
    lateinit var difficultyAdapter: DifficultyAdapter

    /**
     * Word groups parsed from MMKV in initData, and null when nothing is stored. The same list
     * objects feed the preview adapter, the disorder toggle, the word count in the title and the
     * lines sent in the request.
     */
    var wrongWordContents: List<EnWrongWordContentModel>? = null

    /**
     * Only type_id, press_id and book_id are read, in submitHomework. A null item or a type_id of
     * 0 makes the lesson style 11.
     */
    @ArgName
    private var velraRelItem: VelraRelItem? = null

    /**
     * Chooses the layout in initView and is sent as-is in EnHwParams. Values above 20 relabel the
     * release button through dictTypeTitle. 8 switches the difficulty input to the radio group,
     * and 0 skips the option-panel block.
     */
    @ArgName
    private var dictType: Int = 0

    /**
     * isSubject, isHearing and isReview pick the title in that priority order. Only the first two
     * also affect the toolbar.
     */
    @ArgName
    private var isHearing: Boolean = false

    @ArgName
    private var isSubject: Boolean = false

    @ArgName
    private var isReview: Boolean = false

    /**
     * Passed straight through to EnHwParams, with null allowed.
     */
    @ArgName
    private var isDub: Int? = null

    /**
     * The class the homework targets. When it arrives null and the user has a class, initView
     * takes DictationApplication.curClass. It is replaced when another class is picked in the
     * change-class dialog.
     */
    @ArgName
    private var classItem: ClassListBean? = null

    /**
     * Put between brackets in the subject title, and appended in the review title. In the default
     * title, a null value switches to the word-count form.
     */
    @ArgName
    private var subjectTitle: String? = null
    @ArgName
    private var hearingTitle: String? = null
    /**
     * Prefix of the default title, for example the default value followed by "【8单词】" when the
     * groups hold 8 words and subjectTitle is null.
     */
    @ArgName
    private var activityTitle: String = "错题本"

    /**
     * Sent unchanged in EnHwParams. Nothing else here reads it.
     */
    @ArgName
    private var voiceCid: Int? = null

    /**
     * Sent as ai_type in EnHwParams.
     */
    @ArgName
    private var aiType = 0

    /**
     * Set by createContentView, and every view access below goes through it with !!.
     */
    private var binding: ActPreviewHomeworkBinding? = null

    /**
     * Throws NullPointerException if called before createContentView has run.
     */
    fun getBinding(): ActPreviewHomeworkBinding = binding!!

    override fun getLayoutId() = R.layout.act_preview_homework

    /**
     * Inflates without attaching to the container and hands the root back as the activity content.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActPreviewHomeworkBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initData() {

        // The stored value is a JSON array of EnWrongWordContentModel. When the key is absent,
        // wrongWordContents stays null and the word count below stays 0.
        val dictJson = MMKV.defaultMMKV().getString("en_creating_homework_data", null)

        if (dictJson != null) {
            val enWrongWorkList = Gson().fromJson(
                dictJson,
                Array<EnWrongWordContentModel>::class.java
            )
            wrongWordContents = enWrongWorkList.toList()
        }

        contentAdapter?.setNewData(wrongWordContents)

        // Validity options are 1 and 7 days. The 1-day entry starts selected, which matches the
        // field default day = 1.
        val dayList = ArrayList<DayModel>()
        dayList.add(DayModel(1, true))
        dayList.add(DayModel(day = 7, select = false))
        dayAdapter.setNewData(dayList)

        // Difficulty options 1 to 3 with 2 preselected, matching the field default difficulty = 2.
        // The tap handler in initListener keeps exactly one entry selected.
        val difficultyList = ArrayList<DayModel>()
        difficultyList.add(DayModel(1, false, true))
        difficultyList.add(DayModel(2, true, true))
        difficultyList.add(DayModel(3, false, true))
        difficultyAdapter.setNewData(difficultyList)

        val simpleDateFormat = TimeUtils.getDateFormateSprit()
        val currentTime = simpleDateFormat.format(Date())


        // Total words across all groups, for example groups of 5 and 3 words give 8. Only the
        // default title uses it, and only when subjectTitle is null.
        var wordSum = 0
        wrongWordContents?.forEach {
            wordSum += it.wordList.size
        }

        // The first true flag wins: subject, then hearing, then review, then the default. For
        // example, with all three flags false, subjectTitle null and 8 words, the title is
        // activityTitle followed by "【8单词】".
        val title = StringBuilder().apply {
            if (isSubject) {
                append("专题训练【").append(subjectTitle).append('】')
            } else if (isHearing) {
                append("听力【").append(hearingTitle).append('】')
            } else if (isReview) {
                append("【复习】").append(subjectTitle)
            } else {
                if (subjectTitle == null) {
                    append(activityTitle).append('【').append(wordSum).append("单词】")
                } else {
                    append(activityTitle).append('【').append(subjectTitle).append('】')
                }
            }
        }.toString()

        // The title goes into an editable field. submitHomework reads the field back, so the
        // user's edits are what is sent.
        binding!!.etTitle.setText(title)
        // The roster is requested only if the class section is visible at this point. Otherwise
        // students stays empty until a class is chosen through the change-class dialog.
        if (binding!!.clClass.isVisible) {
            loadClassStudents()
        }
    }

    /**
     * Toggled by tvDisorder. It decides whether each group is shuffled with disorder() or restored
     * with reduction().
     */
    private var disorder = false

    /**
     * Starts false. It flips on the class switch and is forced true after a different class is
     * picked. It drives updateClassModeUi, the class checks in submitHomework and the class flag
     * sent to the server.
     */
    var classHomework: Boolean = false

    /**
     * Null until createHomework receives the created homework's detail. Once it is set,
     * submitHomework no longer creates anything and only navigates, so repeated taps do not post
     * the homework again.
     */
    var homeworkDetail: EnHwDetailBean? = null

    /**
     * Set true after the roster loads, then overwritten by the student dialog callbacks. It
     * chooses between 2 and 1 for the class flag in EnHwParams.
     */
    private var allSelected: Boolean = false

    /**
     * Cleared when another class is picked, so the next tap on llStudents builds a dialog titled
     * with the new class.
     */
    private var studentListDialog: StudentListDialog? = null

    override fun initListener() {
        difficultyAdapter.setOnItemClickListener { _, _, position ->
            var i = 0
            // At most one item stays selected: any other selected item is cleared and the tapped
            // item is selected. forEach gives no index, so i tracks the position for
            // notifyItemChanged.
            difficultyAdapter.data.forEach {
                val dayBean = it as DayModel
                if (dayBean.select && position != i) {
                    dayBean.select = false
                    difficultyAdapter.notifyItemChanged(i)
                } else if (position == i) {
                    dayBean.select = true
                    difficultyAdapter.notifyItemChanged(i)
                }
                i++
            }
            // The chosen level is read from the tapped item's day field, with 1 if the position
            // has no item.
            difficulty = difficultyAdapter.getItem(position)?.day ?: 1
        }

        // Changing the validity period is gated by the VIP check, and the tap is ignored only when
        // the check returns false. With no current user the comparison is null == false, which is
        // false, so the selection goes ahead.
        dayAdapter.setOnItemClickListener { _, _, position ->
            if (DictationApplication.curUser?.canUseVipFunction(supportFragmentManager, true) == false) {
                return@setOnItemClickListener
            }
            // Same single-selection pass as the difficulty list: the old selection is cleared, the
            // tapped item is selected, and only those two rows are notified.
            var i = 0
            dayAdapter.data.forEach {
                val dayBean = it as DayModel
                if (dayBean.select && position != i) {
                    dayBean.select = false
                    dayAdapter.notifyItemChanged(i)
                } else if (position == i) {
                    dayBean.select = true
                    dayAdapter.notifyItemChanged(i)
                }
                i++
            }
            // Stored as the validity period that submitHomework sends, for example 7 after tapping
            // the second entry.
            day = dayAdapter.getItem(position)?.day ?: 1
        }
        binding!!.tvTitleClass.delayClick {
            classHomework = !classHomework
            updateClassModeUi()
        }
        // The "on" icon matches the initial settingHidden = true, so the icon and the state start
        // in step.
        binding!!.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
        binding!!.ivSetting.delayClick {
            // Both branches pass the new flag to setGone for llSetting. Only the icon differs
            // between them.
            settingHidden = !settingHidden
            if (settingHidden) {
                binding!!.llSetting.setGone(settingHidden)
                binding!!.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_on)
            } else {
                binding!!.llSetting.setGone(settingHidden)
                binding!!.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            }
        }

        // Reshuffles or restores every group in place. A full notifyDataSetChanged is used because
        // every row's word order can change.
        binding!!.tvDisorder.delayClick {
            disorder = !disorder
            binding!!.tvDisorder.setCompoundDrawablesWithIntrinsicBounds(
                if (disorder) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )
            wrongWordContents?.forEach {
                if (disorder) {
                    it.disorder()
                } else {
                    it.reduction()
                }
            }
            contentAdapter?.notifyDataSetChanged()
        }
        // This toggle and the three below only flip a field and its tick icon. submitHomework
        // turns them into request flags.
        binding!!.tvSeeAnswer.delayClick {
            answerShown = !answerShown
            binding!!.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(
                if (answerShown) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )
        }
        binding!!.tvPreviewHw.delayClick {
            previewShown = !previewShown
            binding!!.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(
                if (previewShown) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )
        }

        binding!!.tvShowResult.delayClick {
            resultShown = !resultShown
            binding!!.tvShowResult.setCompoundDrawablesWithIntrinsicBounds(
                if (resultShown) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )
        }

        binding!!.tvShowPh.delayClick {
            phoneticShown = !phoneticShown
            binding!!.tvShowPh.setCompoundDrawablesWithIntrinsicBounds(
                if (phoneticShown) R.mipmap.ic_select_small_en else R.drawable.filter_unselect, 0, 0, 0
            )
        }

        // Release creates the homework and then goes back to the tab page.
        binding!!.rtvRelease.delayClick {
            submitHomework(false)
        }
        // Dictation creates the homework, then fetches its detail and opens the matching practice
        // screen.
        binding!!.rtvDictation.delayClick {
            submitHomework(true)
        }
        binding!!.rtvChangeClass.delayClick {
            // The current class id is captured before the dialog opens. The callback compares it
            // with DictationApplication.curClass, so picking the same class again changes nothing.
            val originClassId = classItem?.t_class_id ?: 0
            val classSelectDialog = BottomChildOrClassDialog(
                this,
                baseContext,
                true,
                2
            ) {
                val cur = DictationApplication.curClass
                // A changed class, or no current class, resets the cached student dialog, reloads
                // the roster and switches into class mode.
                if (cur == null || cur.t_class_id != originClassId) {
                    classItem = DictationApplication.curClass
                    studentListDialog = null
                    loadClassStudents()
                    classHomework = true
                    updateClassModeUi()
                }
            }
            classSelectDialog.show(supportFragmentManager, "BottomChildOrClassDialog")
        }

        // Does nothing until a class is known.
        binding!!.llStudents.delayClick {
            classItem?.let {
                val className = "${it.school_name}-(${it.class_name})班"
                val studentList = students
                // The dialog is built once per class and holds the students list object, which
                // loadClassStudents refills in place.
                if (studentListDialog == null) {
                    studentListDialog = StudentListDialog(
                        this,
                        this,
                        className,
                        studentList,
                        true,
                        { n ->
                            allSelected = n
                            // Recounts the selected students after the dialog changes them, for
                            // example 28 of 30 shows "28／30人". An empty list gives 0 selected.
                            val total = studentList.size
                            val selected = if (studentList.isNotEmpty()) studentList.count { it.select } else 0
                            binding!!.tvStuCount.text = "${selected}／${total}人"
                        },
                        {
                            // Opens the join-class screen with this class's teacher uid, class id
                            // and display name.
                            val bundle = bundleOf(
                                "teachUid" to it.teach_uid,
                                "classId" to it.class_id,
                                "classInfo" to className,
                            )
                            go2Next(ScanJoinClassActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
                        },
                        { n ->
                            allSelected = n
                            // Updates the count the same way as the first callback, then releases
                            // the homework without opening a practice screen.
                            val total = studentList.size
                            val selected = if (studentList.isNotEmpty()) studentList.count { s -> s.select } else 0
                            binding!!.tvStuCount.text = "${selected}／${total}人"
                            submitHomework(false)
                        }
                    )
                }
                studentListDialog?.show(supportFragmentManager, "StudentListDialog")
            }
        }
    }

    /**
     * Defaults for the option fields. difficulty 2 and day 1 match the preselected list entries
     * from initData. The four display flags start true, matching the tick icons set in initView.
     */
    private var settingHidden: Boolean = true
    private var difficulty: Int = 2
    private var day = 1
    private var answerShown = true
    private var previewShown = true
    private var resultShown = true
    private var phoneticShown = true

    /**
     * A single list instance that is only cleared and refilled, never replaced. The student dialog
     * and the avatar row therefore always read the current roster.
     */
    private val students = ArrayList<StudentBean>()

    override fun configToolbar(): ToolbarConfig {
        // Subject and hearing modes use their own titles, with null shown as an empty string.
        // Every other mode uses the generic preview title.
        val title = when {
            isSubject -> {
                subjectTitle ?: ""
            }

            isHearing -> {
                hearingTitle ?: ""
            }

            else -> {
                getString(R.string.preview_homework)
            }
        }
        return IToolbar.simpleToolbarConfig(title, 0, false, 1)
    }

    override fun initView() {
        binding!!.rtvChangeClass.delegate.setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                R.color.en_color2
            )
        )
        // dictType above 20 (21, 22 and 24 in dictTypeTitle) relabels the release button with the
        // mode name and widens it with 26dp padding and 16dp side margins.
        if (dictType > 20) {
            binding!!.rtvRelease.text = dictTypeTitle()
            binding!!.rtvDictation.setGone(false)
            binding!!.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding!!.rtvRelease.setPadding(getDp(26), 0, getDp(26), 0)
            val params =
                binding!!.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            params.alignWithParent = true
            params.marginEnd = getDp(16)
            params.marginStart = getDp(16)
            binding!!.rtvRelease.layoutParams = params
        } else {
            binding!!.clClass.setGone(true)
        }
        // A user counts as having a class only if curTClassId, read as a number, is above 0. A
        // missing user or id gives 0, so false.
        hasClass = (DictationApplication.curUser?.curTClassId?.toInt() ?: 0) > 0
        val color = ContextCompat.getColor(this, R.color.en_color2)
        binding!!.tvDisorder.setTextColor(color)
        binding!!.tvSeeAnswer.setTextColor(color)
        binding!!.tvPreviewHw.setTextColor(color)
        binding!!.tvShowResult.setTextColor(color)
        binding!!.tvShowPh.setTextColor(color)
        // Four of the five options start ticked, matching their true defaults. Disorder starts off
        // and keeps the icon it has in the layout.
        binding!!.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_en, 0, 0, 0)
        binding!!.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_en, 0, 0, 0)
        binding!!.tvShowResult.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_en, 0, 0, 0)
        binding!!.tvShowPh.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_en, 0, 0, 0)

        (binding!!.rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding!!.rvHomework.layoutManager = LinearLayoutManager(this)
        // The preview holder is registered under the hashCode of the type name that ReflectUtils
        // returns. If that lookup returns null, no holder is registered for the word-group rows.
        val adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        val type =
            ReflectUtils.getTypeClass(EnCustomWrongWordContentPreviewHolder::class.java, HolderData::class.java)
        if (type != null) {
            holderManager.mItemType2Holder.put(type.name.hashCode(), EnCustomWrongWordContentPreviewHolder::class.java)
        }
        binding!!.rvHomework.adapter = adapter
        // Adds 150dp of empty space below the last word group.
        val footerView = View(baseContext)
        footerView.layoutParams = LinearLayout.LayoutParams(-1, getDp(150))
        adapter.addFooterView(footerView)
        contentAdapter = adapter

        (binding!!.rvValidity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding!!.rvValidity.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Both selection adapters start with no data. initData fills them.
        dayAdapter = ENValidDayAdapter(null)

        binding!!.rvValidity.adapter = dayAdapter
        binding!!.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected_half)
        // Without a passed-in class, a user who has a class falls back to the application's
        // current class.
        if (hasClass && classItem == null) {
            classItem = DictationApplication.curClass
        }
        // With a class, the release button gets the full background and a 16dp right margin.
        // updateClassModeUi below then sets the final label and spacing.
        if (hasClass && classItem != null) {
            binding!!.rtvDictation.setGone(false)
            binding!!.clClass.setGone(true)
            val params = binding!!.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            params.alignWithParent = true
            params.rightMargin = getDp(16)
            binding!!.rtvRelease.layoutParams = params
            binding!!.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        }


        (binding!!.rvDifficulty.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding!!.rvDifficulty.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        difficultyAdapter = DifficultyAdapter(null)
        binding!!.rvDifficulty.adapter = difficultyAdapter
        // With a class, the class-mode UI is applied, and classHomework is still false here, so
        // the personal layout shows. Otherwise, for dictType 20 or below, the dictation button
        // gets a type icon. Type 5 reuses the type 4 icon, and unlisted values such as 8 get none.
        if (classItem != null) {
            updateClassModeUi()
        } else if (dictType <= 20) {
            binding!!.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected_half)
            when (dictType) {
                0 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.dictation_bg_type0,
                        0
                    )
                }

                1 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type1, 0)
                }

                2 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ppw_pronun_selected, 0)
                }

                3 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type3, 0)
                }

                4 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type4, 0)
                }

                5 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dictation_bg_type4, 0)
                }

                10 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        R.mipmap.ppw_copybook_selected_en,
                        0
                    )
                }

                11 -> {
                    binding!!.rtvDictation.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ppw_hearing_selected, 0)
                }
            }
        }
        // Only non-zero modes touch the option panels. Type 4 and type 8 each have their own
        // branch, and every other mode goes to the final else.
        if (dictType > 0) {
            binding!!.clDictation2.setGone(false)
            binding!!.clDictation3.setGone(false)
            if (dictType == 4) {
                binding!!.clDictation2.setGone(true)
            } else if (dictType == 8) {
                binding!!.clType.setGone(true)
                // In type 8, difficulty comes from this radio group instead of the adapter list.
                // rbDifficulty1 to rbDifficulty3 write 1 to 3 into the same field.
                binding!!.rgType.setOnCheckedChangeListener { _, checkedId ->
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
            } else {
                binding!!.clDifficulty.setGone(true)
            }
        }
    }

    /**
     * Fills up to three avatar slots from the start of the roster. Sizes 0, 1 and 2 use only that
     * many slots, and 3 or more use all three. The count text shows the full size twice, for
     * example "25／25人", because loading marks every student selected. The dialog callbacks later
     * replace it with the selected count.
     */
    private fun refreshStudentAvatars() {
        val list = students
        when (list.size) {
            0 -> {
                binding!!.flStu1.setGone(false)
                binding!!.flStu2.setGone(false)
                binding!!.flStu3.setGone(false)
            }

            1 -> {
                binding!!.flStu1.setGone(true)
                binding!!.flStu2.setGone(false)
                binding!!.flStu3.setGone(false)
                list.getOrNull(0)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url, it.child_bg_id, it.child_name, binding!!.ivAvatar1, binding!!.tvAvatarName1)
                }
            }

            2 -> {
                binding!!.flStu1.setGone(true)
                binding!!.flStu2.setGone(true)
                binding!!.flStu3.setGone(false)
                list.getOrNull(0)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url, it.child_bg_id, it.child_name, binding!!.ivAvatar1, binding!!.tvAvatarName1)
                }
                list.getOrNull(1)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url, it.child_bg_id, it.child_name, binding!!.ivAvatar2, binding!!.tvAvatarName2)
                }
            }

            else -> {
                binding!!.flStu1.setGone(true)
                binding!!.flStu2.setGone(true)
                binding!!.flStu3.setGone(true)
                list.getOrNull(0)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url, it.child_bg_id, it.child_name, binding!!.ivAvatar1, binding!!.tvAvatarName1)
                }
                list.getOrNull(1)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url, it.child_bg_id, it.child_name, binding!!.ivAvatar2, binding!!.tvAvatarName2)
                }
                list.getOrNull(2)?.let {
                    UrlUtils2.loadAvatar(it.child_img_url, it.child_bg_id, it.child_name, binding!!.ivAvatar3, binding!!.tvAvatarName3)
                }
            }
        }
        binding!!.tvStuCount.text = "${list.size}／${list.size}人"
    }

    private var hasClass = false

    /**
     * Syncs the class switch icon, the students row and the change-class button with
     * classHomework. Class mode labels the release button "班级作业" with 26dp padding and a 16dp end
     * margin. Personal mode uses "发布作业", the half background, 16dp/8dp padding and no end margin.
     */
    private fun updateClassModeUi() {
        binding!!.tvTitleClass.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (classHomework) R.mipmap.ic_status_all_en else R.mipmap.ic_status_empty, 0, 0, 0
        )
        binding!!.llStudents.setGone(classHomework)
        binding!!.rtvChangeClass.setGone(classHomework)

        if (classHomework) {
            binding!!.rtvDictation.setGone(false)
            binding!!.rtvRelease.text = "班级作业"
            binding!!.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding!!.rtvRelease.setPadding(getDp(26), 0, getDp(26), 0)
            val params = binding!!.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            params.alignWithParent = true
            params.marginEnd = getDp(16)
            binding!!.rtvRelease.layoutParams = params
        } else {
            binding!!.rtvDictation.setGone(true)
            binding!!.rtvRelease.text = "发布作业"
            binding!!.rtvRelease.setBackgroundResource(R.drawable.ppw_menu_en_selected_half)
            binding!!.rtvRelease.setPadding(getDp(16), 0, getDp(8), 0)
            val params = binding!!.rtvRelease.layoutParams as RelativeLayout.LayoutParams
            params.alignWithParent = true
            params.marginEnd = getDp(0)
            binding!!.rtvRelease.layoutParams = params
        }
    }

    /**
     * Only initView calls this, and only when dictType is above 20. Any code not listed falls back
     * to the dictation label.
     */
    private fun dictTypeTitle(): String {
        return when (dictType) {
            0 -> "默写报听"
            1 -> "拼字游戏"
            2 -> "发音训练"
            3 -> "无限Bingo"
            4 -> "手写"
            5 -> "练字"
            8 -> "单词配对游戏"
            24 -> "写字比赛"
            10 -> "生成字帖"
            11 -> "用心背单词"
            21 -> "拼字比赛"
            22 -> "口语比赛"
            else -> "默写报听"
        }
    }

    private fun loadClassStudents() {
        // Returns early with no class, leaving the current roster untouched.
        if (classItem == null) return
        // Clearing first also empties the list held by an open student dialog until the response
        // arrives.
        students.clear()
        classItem?.let { classBean ->
            val observable = getApi().teachStudents(
                TeachStudentsParams(DictationApplication.uid, DictationApplication.childId, classBean.teach_uid, classBean.t_class_id, classBean.class_id, 0)
            )
            observable.subscribe({
                // Every loaded student starts selected with isEn false, and allSelected becomes
                // true to match.
                val response = it.data as TeachStudentsBean?
                response?.list?.let { list ->
                    students.addAll(list)
                    for (s in students) {
                        s.select = true
                        s.isEn = false
                    }
                    allSelected = true
                }
                // The avatars refresh on success and on error alike. After an error the cleared
                // roster shows the zero-student layout and "0／0人".
                refreshStudentAvatars()
            }, {
                it.printStackTrace()
                refreshStudentAvatars()
            }).removeOnDestroy(this)
        }
    }

    /**
     * 创建作业
     */
    private fun submitHomework(isDictation: Boolean) {
        // Continues only when the sign-in or role check returns exactly false. With no current
        // user the call yields null, which also stops here.
        if (DictationApplication.curUser?.isNeedSignOrBindRoleDialog(this) != false) return
        val title = binding!!.etTitle.text.toString()
        if (title.isBlank()) {
            toast("请输入作业标题")
            return
        }
        // With no detail yet the homework is created. With an existing detail the code only
        // navigates, using the homework that was already made.
        val enHwDetail = homeworkDetail
        if (enHwDetail == null) {
            // Class checks run in order: a class must be chosen, its roster must not be empty, and
            // at least one student must be selected. Each failure shows a tip 128dp above the
            // bottom and stops.
            if (classHomework && classItem == null) {
                showBottomTipsView("班级作业，请先选择班级！", 0, getDp(128))
                return
            }
            if (classHomework && students.isEmpty()) {
                showBottomTipsView("必须要有学生，才能发布班级作业！", 0, getDp(128))
                return
            }
            val selectIds = ArrayList<Int>()
            if (classHomework) {
                for (s in students) {
                    if (s.select) {
                        selectIds.add(s.child_id)
                    }
                }
            }
            if (classHomework && classItem != null && selectIds.isEmpty()) {
                showBottomTipsView("请先选择学生", 0, getDp(128))
                return
            }
            val className = classItem?.t_name
            // Built but never sent; the request only carries the EnLessonItem2 below
            val wordItems: ArrayList<Any> = arrayListOf()
            if (!isSubject && isHearing) {
                wrongWordContents?.forEach {
                    wordItems.add(EnLessonItem(0, null, null, 0, it.wordList))
                }
            } else {
                wrongWordContents?.forEach {
                    wordItems.addAll(it.wordList)
                }
            }
            // The request carries one lesson named after the homework title, holding one line per
            // word group with that group's title and words. For example, 3 groups give one lesson
            // with 3 lines.
            val enLessonItemList: ArrayList<EnLessonItem2> = arrayListOf()
            val lineList: ArrayList<EnWordLineBean> = arrayListOf()
            wrongWordContents?.forEach {
                lineList.add(EnWordLineBean(0, it.title, it.wordList))
            }
            enLessonItemList.add(
                EnLessonItem2(0, title, "", 0, lineList)
            )
            // A missing velraRelItem or a type_id of 0 gives lesson style 11. Any other type_id,
            // for example 5, is sent as-is.
            val typeId = velraRelItem?.type_id ?: 0
            val lessonStyle = if (typeId == 0) 11 else typeId

            // The display flags have opposite senses. Answer and preview send 1 when hidden and 0
            // when shown, while result and phonetic send 1 when shown.
            val params = EnHwParams(
                DictationApplication.uid,
                DictationApplication.childId,
                0,
                classItem?.teach_uid,
                className,
                classItem?.class_id,
                selectIds,
                voiceCid,
                isDub,
                difficulty,
                dictType,
                lessonStyle,
                velraRelItem?.press_id ?: 0,
                velraRelItem?.book_id ?: 0,
                0,
                0,
                title,
                day,
                enLessonItemList,
                if (!answerShown) 1 else 0,
                if (!previewShown) 1 else 0,
                if (binding!!.clClass.visibility == View.VISIBLE && classHomework) {
                    // The class flag is 0 for personal homework and 1 for class homework. It is 2
                    // while all students are selected, as they are after loading.
                    if (allSelected) 2 else 1
                } else 0,
                if (resultShown) 1 else 0,
                if (phoneticShown) 1 else 0,
                ai_type = aiType
            )
            // Class homework needs a confirmation dialog that shows the class's student count and
            // the number selected. Personal homework is created at once.
            if (classHomework) {
                CommonDialog(
                    "班级作业",
                    "当前班级《${classItem?.school_name} (${classItem?.class_name})班》有学生 ${classItem?.child_count} 名，选中 ${selectIds.size} 名，请在确认无误后发布班级作业！\n\n发布个人作业请点“班级作业”开关。",
                    "确认无误"
                ) { createHomework(params, isDictation) }.show(supportFragmentManager, "CommonDialog")
            } else {
                createHomework(params, isDictation)
            }
        } else {
            if (!isDictation) {
                // Release after creation goes back to the tab page on index 1, with the
                // CLEAR_TOP_UN_CREATE flag.
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(bundleOf("index" to 1)))
            } else {
                // dict_type picks the practice screen: 1 pinzi, 2 pronunciation, 3 bingo, 4 phone
                // and 8 pair game. Any other value goes to EnDictationActivity after the
                // voice-source check.
                val type = enHwDetail.dict_type
                if (type == 1) {
                    go2Next(
                        EnDictationPinziActivity::class.java,
                        ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                    )
                } else if (homeworkDetail?.dict_type == 2) {
                    go2Next(
                        EnDictationPronunActivity::class.java,
                        ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                    )

                } else if (homeworkDetail?.dict_type == 3) {
                    go2Next(
                        EnDictationBingoActivity::class.java,
                        ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                    )

                } else if (homeworkDetail?.dict_type == 4) {
                    go2Next(
                        EnDictationPhoneActivity::class.java,
                        ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                    )
                } else if (homeworkDetail?.dict_type == 8) {
                    go2Next(
                        EnDictationPairGameActivity::class.java,
                        ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                    )
                } else {
                    // The voice dialog is skipped only when no-reminders is set and both the
                    // English and follow voice ids are stored, meaning neither reads back as -1.
                    // Otherwise the voice list is fetched and the dialog opens the dictation
                    // screen. The voice item it hands back is not passed on.
                    val intSelectEnVoiceId = MMKV.defaultMMKV().getInt("en_sound_source_id", -1)
                    val intSelectEnFollowVoiceId = MMKV.defaultMMKV().getInt("en_follow_sound_source_id", -1)
                    val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
                    if (noReminders && intSelectEnVoiceId != -1 && intSelectEnFollowVoiceId != -1) {
                        go2Next(EnDictationActivity::class.java, ActivityFlag.JUST_FINISH.withBundle(bundleOf("enHwDetail" to homeworkDetail)))
                    } else if (DictationApplication.curUser != null) {
                        getApi().voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId)).withActionLoading().subscribe(
                            {
                                val bean = it.data as VoiceListBean?
                                if (bean != null) {
                                    SelectVoicesSourceDialog("开始听写", "select_voices_no_reminders", 2, bean) { item ->
                                        go2Next(
                                            EnDictationActivity::class.java,
                                            ActivityFlag.JUST_FINISH.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                                        )
                                    }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                                }
                            },
                            { it.printStackTrace() })
                            .removeOnDestroy(this)
                    }
                }
            }
        }
    }

    /**
     * Posts the homework and updates shared state, then either emits an empty response for release
     * or chains the detail request for dictation. The subscriber routes on whether the final
     * response carries data.
     */
    private fun createHomework(params: EnHwParams, isDictation: Boolean) {
        // Written inside flatMap before the subscriber runs, so the release branch can post the
        // new homework's id.
        var homeworkId = 0L
        getApi().en_hw(params).withActionLoading()
            .onErrorReturn {
                // Network errors become a response with null data. flatMap then returns null,
                // which RxJava rejects with a NullPointerException, so the error callback shows
                // the toast.
                BaseResponse("0", null, "请求失败请重试")
            }
            .flatMap {
                val data = it.data as? EnHwBean
                if (data != null) {
                    homeworkId = data.id
                    // Runs for both buttons once the server returns an EnHwBean. The remaining
                    // dictation count is updated and other screens are told the homework list
                    // changed.
                    DictationApplication.dictRemainTimes = data.dict_remain_times
                    EventBusHelper.post(HomeworkUpdateEvent(true))
                    if (!isDictation) {
                        // Release skips the detail request. The success handler goes back to the
                        // tab page when the data it receives is null.
                        return@flatMap Observable.just(BaseResponse<EnHwDetailBean>())
                    } else {
                        if (it.data == null) return@flatMap null
                        val enHwDetailParams = EnHwDetailParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            homeworkId
                        )
                        // Dictation fetches the full detail of the new homework by its id.
                        return@flatMap getApi().enHwDetail2(enHwDetailParams)
                    }
                }
                return@flatMap null
            }
            .subscribe(
                {
                    if (it.data == null) {
                        // The release path clears back to the tab page and posts
                        // ReleaseEnHomeworkEvent with the new id.
                        go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                        EventBusHelper.post(ReleaseEnHomeworkEvent(homeworkId))
                    } else {
                        val bean = it.data as? EnHwDetailBean
                        bean?.let {
                            // Storing the detail makes any later tap on this screen navigate
                            // instead of creating the homework again.
                            homeworkDetail = bean
                            if (bean.dict_type == 1) {
                                go2Next(
                                    EnDictationPinziActivity::class.java,
                                    ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                                )
                            } else if (homeworkDetail?.dict_type == 2) {
                                go2Next(
                                    EnDictationPronunActivity::class.java,
                                    ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                                )

                            } else if (homeworkDetail?.dict_type == 3) {
                                go2Next(
                                    EnDictationBingoActivity::class.java,
                                    ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                                )

                            } else if (homeworkDetail?.dict_type == 4) {
                                go2Next(
                                    EnDictationPhoneActivity::class.java,
                                    ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                                )
                            } else if (homeworkDetail?.dict_type == 8) {
                                go2Next(
                                    EnDictationPairGameActivity::class.java,
                                    ActivityFlag.CAN_BACK.withBundle(bundleOf("enHwDetail" to homeworkDetail))
                                )
                            } else {
                                // Unlike submitHomework, this path checks only the no-reminders
                                // flag, not the stored voice ids, before opening dictation
                                // directly.
                                val noReminders = MMKV.defaultMMKV().getBoolean("select_en_voice_no_reminders", false)
                                if (noReminders) {
                                    go2Next(EnDictationActivity::class.java, ActivityFlag.CLEAR_TOP.withBundle(bundleOf("enHwDetail" to bean)))
                                } else if (DictationApplication.curUser != null) {
                                    getApi().voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId)).withActionLoading().subscribe(
                                        {
                                            val voiceList = it.data as VoiceListBean?
                                            if (voiceList != null) {
                                                SelectVoicesSourceDialog("开始听写", "select_voices_no_reminders", 2, voiceList) { item ->
                                                    go2Next(EnDictationActivity::class.java, ActivityFlag.JUST_FINISH.withBundle(bundleOf("enHwDetail" to bean)))
                                                }.show(supportFragmentManager, "SelectVoicesSourceDialog")
                                            }
                                        },
                                        { it.printStackTrace() })
                                        .removeOnDestroy(this@EnPreviewWrongWordBookHomeworkActivity)
                                }
                            }
                        }
                    }
                },
                {
                    // Reached on errors from the request chain, including the null flatMap result
                    // after a failed post.
                    it.printStackTrace()
                    toast("请求失败请重试")
                }
            )
            .removeOnDestroy(this)
    }

}
