/*
 * Shows the students of one class in a list whose behaviour depends on type: 0 displays, 1 edits,
 * 2 picks students to remind about a homework. For type 2 with a hwId, initData first reads the
 * stored reminders from the local database on an IO thread and only then starts lceDelegate;
 * loadHolderData fetches the students, copies teachUid onto each and, in type 2, sets a
 * remindStatus that StudentHolder draws after reading type back from the activity. Taps on row
 * children reach the listener set in onAdapterCreate, which removes students, opens the class
 * dialog, sends reminders or opens a profile. For types other than 0 and 2 a bar is laid over the
 * list with invite, exit and timetable actions. An EditClassInfoEvent reloads
 * DictationApplication.classList and then the list.
 */
package top.melmenix.dictation.views

import imageloader.UrlUtils2
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope

import com.aries.ui.view.radius.RadiusTextView



import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch


import app.network.getApi

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemStudentBinding
import top.melmenix.dictation.models.EditClassInfoEvent
import top.melmenix.dictation.models.HomeworkRemindModel
import top.melmenix.dictation.models.StudentBean
import top.melmenix.dictation.models.TeachClassInfoParams
import top.melmenix.dictation.models.TeachHwRemindParams
import top.melmenix.dictation.models.TeachRemoveStudentParams
import top.melmenix.dictation.models.TeachStudentsParams
import top.melmenix.dictation.models.UidChildIdParams
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.AddClassDialog
import top.melmenix.dictation.widgets.CommonDialog

/**
 * Most choices depend on type and on whether teachUid equals DictationApplication.uid; the
 * toolbar, the bottom bar, the click listener and StudentHolder each make that comparison on their
 * own.
 */
class ClassStudentListActivity : SimpleLceActivity() {
    /**
     * Sent with every students, class-info and remove request; shownClass matches on it only when
     * TclassId is not positive.
     */
    @ArgName
    private var classId = 0

    /**
     * Compared with DictationApplication.uid to pick the owner's actions, and copied onto every
     * loaded StudentBean as teach_uid so StudentHolder can make the same comparison.
     */
    @ArgName
    private var teachUid = 0

    /**
     * When greater than zero it takes precedence over classId in shownClass; it is also sent to
     * teachStudents.
     */
    @ArgName
    private var TclassId = 0

    /**
     * Used as the toolbar title and passed on to the invite screen.
     */
    @ArgName
    private var classInfo: String? = null

    /**
     * Public because StudentHolder reads it through mBaseV at bind time. A value outside 0..2 is
     * queried like 0 (queryType 3), gets the bottom bar, and matches no type branch in convert.
     */
    @ArgName
    var type: Int = 0 // 类型：0 展示，1编辑，2选择
    /**
     * Filled in initData only when type is 2 and hwId is set; loadHolderData gives a student
     * status 1 when an entry here has that child_id as cid. While it is null no student gets
     * status 1 from it.
     */
    var homeworkRemindList: List<HomeworkRemindModel>? = null

    // 选择时，这些孩子的条目标记为状态2（不显示提醒按钮）
    @ArgName
    private var cidList: List<Int>? = null

    /**
     * Without it initData skips the database read and an rtvRemind tap does nothing; it is also
     * sent to teachStudents.
     */
    @ArgName
    private var hwId: Long? = null

    /**
     * Picks the language in three places: queryType 2 or 1, the isEn column 1 or 0 in the reminder
     * table, and the last TeachHwRemindParams argument 2 or 1.
     */
    @ArgName
    private var isEn: Boolean = false

    // The entry of classList for the class shown on this screen, found by TclassId when it was
    // passed and by classId otherwise.
    private fun shownClass() =
        DictationApplication.classList?.firstOrNull {
            // Example: TclassId 0 and classId 12 match the entry whose class_id is 12; TclassId 5
            // matches t_class_id 5 whatever classId is. The result is null when classList is null
            // or nothing matches.
            if (TclassId > 0) it.t_class_id == TclassId else it.class_id == classId
        }

    /**
     * 获取所在班级列表
     */
    fun reloadClassList() {
        // On success replaces DictationApplication.classList and picks curClass by the current
        // user's curTClassId; a failure is only printed and refreshData is not called.
        getApi().childClassList2(
            UidChildIdParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId
            )
        )
            .withActionLoading(this)
            .subscribe({
                // A null data or class_list leaves classList and curClass as they were.
                it?.data?.class_list?.let { allList ->
                    DictationApplication.classList = allList.toMutableList()
                    val curClass = DictationApplication.classList?.firstOrNull { classBean ->
                        DictationApplication.curUser?.curTClassId == classBean.t_class_id
                    }
                    // Can become null when no entry's t_class_id equals the user's curTClassId.
                    DictationApplication.curClass = curClass
                }
                // refreshData runs on every successful reply, even when class_list is absent.
                refreshData()
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }


    /**
     * The edit icon is set up only when teachUid equals DictationApplication.uid; for anyone else
     * ivRight keeps what getToolbarConfig(1) gives it.
     */
    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.tvLeft.text = classInfo
            // 设置字体颜色
            it.tvLeft.setTextColor(Color.BLACK)

            // 设置字体大小，单位为sp
            it.tvLeft.textSize = 18f
            if (DictationApplication.uid == teachUid) {
                it.ivRight.setImageResource(R.mipmap.ic_edit)
                it.ivRight.setGone(type == 1)
                it.ivRight.delayClick {
                    // Looked up at tap time, so a classList reloaded after an edit supplies the
                    // current t_name.
                    val classBean = shownClass()
                    val flag = ActivityFlag.CAN_BACK
                    // The edit screen gets the class's t_name under childName, fixed values 0 and
                    // empty string for childId and imgUrl, and isClass true.
                    flag.bundle = bundleOf(
                        "isClass" to true,
                        "classId" to classId,
                        "teachUid" to teachUid,
                        "childName" to classBean?.t_name,
                        "childId" to 0,
                        "imgUrl" to "",
                    )
                    this.go2Next(AddOrEditClassActivity::class.java, flag)
                }
            }

        }
    }


    /**
     * No paging: loadHolderData ignores page and pageSize.
     */
    override fun enableLoadMore(): Boolean = false

    override fun initData() {
        // The database read finishes before lceDelegate.initData is called, so homeworkRemindList
        // is already set when loadHolderData marks the rows.
        if (type == 2 && hwId != null) {
            lifecycleScope.launch(Dispatchers.IO) {
                homeworkRemindList =
                    DatabaseManager.instance.homeworkRemindDao()
                        .findByHwIdAndIsEn(hwId!!, if (isEn) 1 else 0)
                // Switches to the main dispatcher before calling lceDelegate.initData.
                lifecycleScope.launch(Dispatchers.Main) {
                    lceDelegate.initData()
                }
            }
        } else {
            lceDelegate.initData()
        }
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        // 查询类型：展示 3，编辑 0，选择时按语种 1/2
        val queryType = when (type) {
            0 -> 3
            1 -> 0
            2 -> if (isEn) 2 else 1
            else -> 3
        }
        // Arguments in order: uid, childId, teachUid, TclassId, classId, queryType, hwId.
        return getApi().teachStudents(
            TeachStudentsParams(
                DictationApplication.uid,
                DictationApplication.childId,
                teachUid,
                TclassId,
                classId,
                queryType,
                hwId
            )
        )
            .map {
                // A null data or list gives an empty list, not an error.
                val source = mutableListOf<HolderData>()
                // StudentHolder only has the bean, so teach_uid is set here for its comparison
                // with DictationApplication.uid.
                it.data?.list?.let { list ->
                    list.forEach { v ->
                        v.teach_uid = teachUid
                    }
                    // In selection mode a child in cidList gets 2, one with a stored reminder gets
                    // 1, and the rest keep the status from the reply. Example: cidList [7] and a
                    // reminder for cid 9 give child 7 status 2, child 9 status 1, child 11
                    // unchanged.
                    if (type == 2) {
                        list.forEach { v ->
                            if ((cidList?.contains(v.child_id) == true)) {
                                v.remindStatus = 2
                            } else {
                                val remind = homeworkRemindList?.firstOrNull { k ->
                                    k.cid == v.child_id
                                }
                                if (remind != null) {
                                    v.remindStatus = 1
                                }
                            }
                        }
                    }
                    source.addAll(list)
                }
                source
            }

    }


    /**
     * Registers StudentHolder under the hash code of the class name ReflectUtils returns, then
     * handles taps on the four child views that StudentHolder.convert registers.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        // 注册学生条目的 holder
        val holderManager = adapter.holderManager
        val typeClass = ReflectUtils.getTypeClass(StudentHolder::class.java, HolderData::class.java)
        // If no class is found, StudentHolder is not registered.
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), StudentHolder::class.java)
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val studentBean =
                adapter.getItem(position) as? StudentBean
            // Rows whose item is not a StudentBean are ignored.
            if (studentBean != null)
                when (view.id) {
                    // The owner either leaves the class (own row) or removes a student; any other
                    // viewer is taken to the class dialog instead.
                    R.id.ivDel -> {
                        if (teachUid == DictationApplication.uid) {
                            // teachUid equal to the row's uid means the owner's own row, so the
                            // dialog offers leaving the class.
                            if (teachUid == studentBean.uid) {
                                CommonDialog(
                                    title = "提示",
                                    content = "是否退出当前班级",
                                    "退出班级", callback = {
                                        DictationApplication.curUser?.let { user ->
                                            getApi().teachRemoveStudent(
                                                TeachRemoveStudentParams(
                                                    user.uid,
                                                    DictationApplication.childId,
                                                    teachUid,
                                                    studentBean.uid,
                                                    studentBean.child_id, classId,
                                                )
                                            )
                                                .withActionLoading(this@ClassStudentListActivity)
                                                .subscribe({
                                                    toast(it.data?.tips)
                                                    // Uses the position captured at tap time and removes
                                                    // the row locally without reloading the list.
                                                    adapter.remove(position)
                                                }, {
                                                    it.printStackTrace()
                                                }).removeOnDestroy(this@ClassStudentListActivity)
                                        }

                                    }
                                ).show(supportFragmentManager, "CommonDialog")
                            } else {
                                // Same request as the leave branch, with the row's uid and
                                // child_id; only the dialog text differs.
                                CommonDialog(
                                    title = "提示",
                                    content = "是否将学生移除当前班级",
                                    "确认移除",
                                    callback = {
                                        DictationApplication.curUser?.let { user ->
                                            val api = getApi()
                                            api.teachRemoveStudent(
                                                TeachRemoveStudentParams(
                                                    user.uid,
                                                    DictationApplication.childId,
                                                    teachUid,
                                                    studentBean.uid,
                                                    studentBean.child_id, classId,
                                                )
                                            )
                                                .withActionLoading(this@ClassStudentListActivity)
                                                .subscribe({
                                                    toast(it.data?.tips)
                                                    adapter.remove(position)
                                                }, {
                                                    it.printStackTrace()
                                                }).removeOnDestroy(this@ClassStudentListActivity)
                                        }
                                    }
                                ).show(supportFragmentManager, "CommonDialog")
                            }
                        } else {
                            // Fetches class_info first; AddClassDialog opens only when it is
                            // non-blank, and its callback reloads the list.
                            getApi().teachClassInfo(
                                TeachClassInfoParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    classId,
                                    teachUid,
                                )
                            ).withActionLoading()
                                .subscribe({
                                    val classInfo = it.data.let { tcb ->
                                        tcb?.class_info
                                    }
                                    if (!classInfo.isNullOrBlank()) {
                                        AddClassDialog(
                                            true,
                                            teachUid,
                                            studentBean.child_id,
                                            classId,
                                            studentBean.child_name,
                                            classInfo
                                        ) {
                                            refreshData()
                                        }.show(supportFragmentManager, "AddClassDialog")
                                    } else {
                                        toast("班级不存在")
                                    }
                                }, {
                                    it.printStackTrace()
                                }).removeOnDestroy(this)
                        }

                    }
                    // Same flow as the non-owner ivDel branch, open to every viewer.
                    R.id.ivEdit -> {
                        getApi().teachClassInfo(
                            TeachClassInfoParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                classId,
                                teachUid,
                            )
                        ).withActionLoading()
                            .subscribe({
                                val classInfo = it.data.let { tcb -> tcb?.class_info }
                                if (!classInfo.isNullOrBlank()) {
                                    AddClassDialog(
                                        true,
                                        teachUid,
                                        studentBean.child_id,
                                        classId,
                                        studentBean.child_name,
                                        classInfo
                                    ) {
                                        refreshData()
                                    }.show(supportFragmentManager, "AddClassDialog")
                                } else {
                                    toast("班级不存在")
                                }
                            }, {
                                it.printStackTrace()
                            }).removeOnDestroy(this)
                    }
                    R.id.rtvRemind -> {
                        // Only status 0 can be reminded; status 1, status 2 or a null hwId make
                        // the tap do nothing.
                        if (studentBean.remindStatus == 0 && hwId != null) {
                            // The second parameter is fixed at 0 and the last is 2 for English, 1
                            // otherwise; nothing is sent when curUser is null.
                            DictationApplication.curUser?.let { user ->
                            getApi().teachHwRemind(
                                TeachHwRemindParams(user.uid, 0, hwId!!, studentBean.uid, studentBean.child_id, if (isEn) 2 else 1)
                            ).withActionLoading()
                                .subscribe({
                                    it.data?.let{tipBean->
                                        tipBean.tips?.let{ msg->
                                            toast(msg)
                                        }
                                    }
                                    // Stores the reminder so the next selection-mode load marks
                                    // this child as 1; the write is not awaited.
                                    lifecycleScope.launch(Dispatchers.IO){
                                        DatabaseManager.instance.homeworkRemindDao().insertArray(
                                            arrayOf(HomeworkRemindModel(isEn=if(isEn) 1 else 0, hwId =hwId!!, cid=studentBean.child_id))
                                        )
                                    }
                                    // The row is updated in place at once, without waiting for the
                                    // database write.
                                    studentBean.remindStatus = 1
                                    adapter.notifyItemChanged(position)
                                }, {
                                    it.printStackTrace()
                                }).removeOnDestroy(this@ClassStudentListActivity)
                            }
                        }
                    }

                    R.id.ivAvatar -> {
                        // A uid of 0 or below counts as a deleted account, matching the avatar and
                        // name StudentHolder shows for it.
                        if (studentBean.uid > 0) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "oppUid" to studentBean.uid,
                                "oppChildId" to studentBean.child_id
                            )
                            this.go2Next(UserHomepageActivity::class.java, flag)
                        } else ToastUtils.show(this, "用户已注销")
                    }
                }
        }

    }

    /**
     * Returns no bar for types 0 and 2. The owner's bar wires rtvInviteStu to the invite screen;
     * for other viewers tvExit opens the leave dialog.
     */
    override fun onCreateFixedFloating(): View? {
        if (type == 0 || type == 2) return null
        val bottomView =
            layoutInflater.inflate(R.layout.fm_students_bottom, null, false)
        val rtvInviteStu = bottomView.findViewById<RadiusTextView>(R.id.rtvInviteStu)
        val tvExit = bottomView.findViewById<TextView>(R.id.tvExit)
        val tvTips = bottomView.findViewById<TextView>(R.id.tvTips)
        val ivTimetable= bottomView.findViewById<ImageView>(R.id.iv_timetable)
        if (teachUid == DictationApplication.uid) {
            tvExit.setGone(false)
            rtvInviteStu.delayClick {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "teachUid" to teachUid,
                    "classId" to classId,
                    "classInfo" to classInfo
                )
                this.go2Next(ScanJoinClassActivity::class.java, flag)
            }
        } else {
            rtvInviteStu.setGone(false)
            tvTips.setGone(false)
            tvExit.delayClick {
                CommonDialog(
                    title = "提示",
                    content = "是否退出当前班级？",
                    "确认退出", callback = {
                        if (DictationApplication.curUser != null) {
                            // The current uid and childId are sent both as requester and as the
                            // student to remove; on success only the tip is shown and the screen
                            // stays open.
                            getApi().teachRemoveStudent(
                                TeachRemoveStudentParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId, teachUid, DictationApplication.uid,
                                    DictationApplication.childId, classId
                                )
                            )
                                .withActionLoading(this@ClassStudentListActivity)
                                .subscribe({
                                    toast(it.data?.tips)
                                }, {
                                    it.printStackTrace()
                                }).removeOnDestroy(this@ClassStudentListActivity)
                        }
                    }
                ).show(supportFragmentManager, "CommonDialog")
            }
        }
        // Owner: opens TimetableActivity when the class's is_verify is 1, otherwise a tip. Others:
        // shows schedule_url in the image browser, or a tip when it is null or empty.
        ivTimetable.delayClick {
            val shown = shownClass()
            if(teachUid == DictationApplication.uid){
                if(shown?.is_verify == 1) {
                    val flag = ActivityFlag.CAN_BACK
                    // The timetable uses the classList entry of this screen's class. classList is
                    // refreshed by reloadClassList when an EditClassInfoEvent arrives.
                    flag.bundle = bundleOf("classBean" to shown)
                    this.go2Next(TimetableActivity::class.java, flag)
                } else{
                    this.showBottomTipsView("只有认证过的班级才能上传课程表")
                }
            }else{
                if(shown?.schedule_url.isNullOrEmpty()){
                    this.showBottomTipsView("班及创建者尚未上传课程表")
                }else{
                    shown?.schedule_url?.let{ url->
                        val imageList = mutableListOf(url)
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("photoList" to imageList,"currentIndex" to 0)
                        go2Next(ImageBrowseActivity::class.java, flag)
                    }
                }
            }
        }
        // The list's end scrolls clear of the bar (the timetable mark on top) laid over it.
        bottomView.doOnLayout {
            lceDelegate.getRecyclerView().clipToPadding = false
            // Example: a bar 200 px tall whose timetable image starts at top 40 gives 160 px
            // bottom padding, so the last row can scroll above everything below the image.
            lceDelegate.getRecyclerView().setPadding(0, 0, 0, it.height - ivTimetable.top)
        }
        return bottomView
    }

    /**
     * Turns on bus events for this screen; processMessageEvent handles them.
     */
    override fun useEventBus(): Boolean = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // The base handling runs first for every event, including EditClassInfoEvent.
        super.processMessageEvent(event)
        if (event is EditClassInfoEvent) {
            // Reloads the class list, which feeds the edit screen and the timetable, so it
            // reflects the edited class.
            reloadClassList()
        }
    }

    /**
     * Binds one StudentBean row; the type branch reads type from the hosting activity and falls
     * back to 0 when mBaseV is not a ClassStudentListActivity.
     */
    class StudentHolder(viewGroup: ViewGroup) :
        BaseHolder<StudentBean>(viewGroup, R.layout.item_student) {
        /**
         * Bound from itemView at construction and not set to null anywhere in this class.
         */
        var _binding: ItemStudentBinding? = ItemStudentBinding.bind(itemView)
        val binding: ItemStudentBinding
            get() = _binding!!

        override fun convert(data: StudentBean) {
            when ((mBaseV as? ClassStudentListActivity)?.type ?: 0) {
                1 -> {
                    // Owner in edit mode: the owner's own row gets a gray-tinted exit image on
                    // deleteIcon and every other row the delete image; editIcon's setGone flag is
                    // true only on the viewer's own row.
                    if (data.teach_uid == DictationApplication.uid) {
                        binding.deleteIcon.setGone(true)
                        binding.editIcon.setGone(data.uid == DictationApplication.uid)
                        if (data.uid == DictationApplication.uid) {
                            // mutate gives this drawable its own state, so the gray filter does
                            // not tint other uses of ic_exit.
                            var drawable =
                                ResourcesCompat.getDrawable(
                                    mContext.resources,
                                    R.mipmap.ic_exit,
                                    null
                                )?.mutate()
                            val grayColor =
                                ContextCompat.getColor(mContext, R.color.gray_cobook)
                            // SRC_IN keeps the icon's shape and fills it with grayColor.
                            val filter = PorterDuffColorFilter(grayColor, PorterDuff.Mode.SRC_IN)
                            drawable?.colorFilter = filter
                            binding.deleteIcon.setImageDrawable(drawable)
                        } else binding.deleteIcon.setImageResource(R.mipmap.ic_delete)
                    } else {
                        // Non-owner in edit mode: only the viewer's own row changes deleteIcon, to
                        // the edit image; an ivDel tap there opens the class dialog.
                        binding.deleteIcon.setGone(data.uid == DictationApplication.uid)
                        if (data.uid == DictationApplication.uid) {
                            val drawable = ResourcesCompat.getDrawable(
                                mContext.resources,
                                R.mipmap.ic_edit,
                                null
                            )?.mutate()
                            binding.deleteIcon.setImageDrawable(drawable)
                        }
                    }
                }

                0 -> {
                    binding.deleteIcon.setGone(false)
                }

                2 -> {
                    when(data.remindStatus){
                        0 ->{
                            binding.remindText.setGone(true)
                            binding.iconView.setGone(false)
                            // The color follows the bean's isEn, not the activity's isEn.
                            binding.remindText.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, if(data.isEn)   R.color.en_color2 else R.color.cn_color))
                            binding.remindText.text = "提醒TA"
                        }
                        1 ->{
                            binding.remindText.setGone(true)
                            binding.iconView.setGone(false)
                            binding.remindText.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                            binding.remindText.text = "已提醒"
                        }
                        2 ->{
                            binding.remindText.setGone(false)
                            binding.iconView.setGone(true)
                            binding.iconView.setImageResource(R.mipmap.ic_choice_right)
                        }
                    }
                }
            }
            // Name, counts and avatar are set for every type after the branch above.
            val childImgUrl = data.child_img_url
            val childName = data.child_name
            val childBgId = data.child_bg_id
            binding.fullNameText.text = data.child_name
            binding.cnCountText.text = "语文：" + data.cn_count
            binding.enCountText.text = "英语：" + data.en_count
            // A uid of 0 or below replaces the avatar and overrides the name set above with the
            // deleted-account text.
            if (data.uid <= 0) {
                binding.avatar.setImageResource(R.mipmap.ic_delete_account)
                binding.firstNameText.setGone(false)
                binding.fullNameText.text = "用户已注销"
            } else {
                UrlUtils2.loadAvatar(
                    childImgUrl, childBgId, childName,
                    binding.avatar,
                    binding.firstNameText
                )
            }

            // These four ids are the only views whose taps reach the listener set in
            // onAdapterCreate.
            addOnClickListener(R.id.ivDel)
            addOnClickListener(R.id.ivEdit)
            addOnClickListener(R.id.rtvRemind)
            addOnClickListener(R.id.ivAvatar)
        }
    }

}
