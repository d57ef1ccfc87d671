/*
 * Lists a textbook's units and lessons as an expandable list from which a lesson is picked for
 * dubbing. initView creates the adapter that initListener, processMessageEvent and initData all
 * use, so it must exist before those run. initData registers the result launcher, then zips the
 * course request with the dub-textbook request; that request's map stores openingRemarks and
 * dubItem as side effects before the subscriber builds unit, lesson and content rows. Tapping a
 * lesson's dubbing button hands the lesson to the preview screen through MMKV, and a later upload
 * event flips that lesson's status in place.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent

import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.gson.Gson

import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy


import io.reactivex.Observable
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.StringUtils
import top.melmenix.common.base.postMain
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.getApi
import top.melmenix.dictation.models.ContentModel
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.DubItem
import top.melmenix.dictation.models.DubTextbookBean
import top.melmenix.dictation.models.DubUploadEvent
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.TextbookCourseBean
import top.melmenix.dictation.models.TextbookCourseParams
import top.melmenix.dictation.models.UnitModel
import top.melmenix.dictation.views.adapter.DefaultHomeworkAdapter
import top.melmenix.dictation.views.adapter.HomeworkAdapterType

/**
 * 选择制作配音的课程
 */
class SelectDubbingLessonActivity : SimpleActivity() {
    private val rtvOpenVoice: RadiusTextView get() = findViewById(R.id.rtvOpenVoice)
    private val rv: RecyclerView get() = findViewById(R.id.rv)
    private val tvOpeningRemarks: TextView get() = findViewById(R.id.tvOpeningRemarks)

    @ArgName
    private var textbook: DictationTextbookBean? = null

    /**
     * Unit id taken from the course response; the unit with this id is opened fully, content rows
     * included, after loading.
     */
    private var focusId: Long? = null

    private lateinit var adapter: DefaultHomeworkAdapter
    /**
     * Dub record for this textbook from the dub-textbook response; its course_id_list decides
     * which lessons start with dubbingStatus 1.
     */
    private var dubItem: DubItem? = null
    /**
     * Registered in initData and launched by the opening-remarks button.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    /**
     * Written by the dub-textbook request and by the launcher result. Only a non-null blank value
     * shows the commit texts; null or non-blank shows the modify texts.
     */
    private var openingRemarks: String? = null

    /**
     * Empty override, so no immersion bar setup happens here.
     */
    override fun initImmersionBar() {

    }

    /**
     * Opts in to bus events, which arrive in processMessageEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is DubUploadEvent -> {
                // 录制上传成功事件通知，更新列表数据
                val index = adapter.data.indexOfFirst {
                    // indexOfFirst also sets dubbingStatus on the matching lesson as a side
                    // effect; it scans adapter.data, so only lessons present in that flat list at
                    // this moment are found.
                    if (it is LessonModel && it.id == event.lessonId) {
                        it.dubbingStatus = 1
                        return@indexOfFirst true
                    }
                    return@indexOfFirst false
                }
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.rtvDubbing) {
                // position is the flat adapter position, so it also counts unit headers and
                // content rows above the lesson.
                val item = adapter.getItem(position)
                if (item is LessonModel) {
                    val jsonSerializer = Gson()
                    val jsonString = jsonSerializer.toJson(item)
                    // The lesson is serialized to JSON under this key; commit writes
                    // synchronously, and the preview opens only if it returns true.
                    val result = MMKV.defaultMMKV().putString("dubbing_lesson_data", jsonString).commit()
                    if (result) {
                        // The title is the lesson number in Chinese numerals from position + 1,
                        // followed by the lesson name; e.g. position 2 gives toChineseNum(3).
                        go2Next(PreviewDubbingLessonActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            setBundle(
                                bundleOf("title" to "${getString(R.string.lesson_index, StringUtils.toChineseNum(position + 1))} ${item.l_name}",
                                    "textbookId" to textbook?.id,
                                    "courseId" to item.id
                                ))
                        })
                    }
                }
            }
        }

        // Passes the current remarks so the editing screen starts from them; the reply is handled
        // by the launcher callback registered in initData.
        rtvOpenVoice.delayClick {
            val intent = Intent(this, DubbingOpenRemarksActivity::class.java)
            intent.putExtra("openingRemarks", openingRemarks)
            launcher.launch(intent)
            anim2Next()
        }
    }

    override fun initData() {
        // Result launchers have to be registered before the activity is started, so this comes
        // first in initData and not inside the click handler.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only an OK result replaces openingRemarks and relabels both views; a cancel keeps
            // the old text.
            if (it.resultCode == Activity.RESULT_OK) {
                openingRemarks = it.data?.getStringExtra("openingRemarks")
                tvOpeningRemarks.setText(
                    getString(if (openingRemarks?.isBlank() == true) R.string.dubbing_opening_remarks else R.string.modify_opening_remarks)
                )
                rtvOpenVoice.setText(
                    getString(if (openingRemarks?.isBlank() == true) R.string.to_commit else R.string.to_modify)
                )
            }
        }
        // Without a logged-in user nothing is loaded and the list stays empty; the launcher is
        // already registered by then.
        val uid = DictationApplication.curUser?.uid ?: return
        // The combiner keeps only the course bean; the second request matters for the fields its
        // map sets, and an error there goes to the error callback, which only prints the trace.
        Observable.zip(
            getApi().textbookCourse(TextbookCourseParams(textbook!!.id)).map { it.data as TextbookCourseBean? }.onErrorReturn { null },
            getApi().getDubTextbook(IdParams(uid)).map {
                openingRemarks = (it.data as DubTextbookBean?)?.open_speech
                // Takes the first dub record whose textbook_id equals this textbook; with none,
                // dubItem stays null and every lesson gets status 0.
                dubItem = (it.data as DubTextbookBean?)?.dubs?.firstOrNull { each -> each.textbook_id == textbook!!.id }
            })
        { bean, _ ->
            bean
        }.postMain().subscribe({
            tvOpeningRemarks.setText(getString(if (openingRemarks?.isBlank() == true) R.string.dubbing_opening_remarks else R.string.modify_opening_remarks))
            rtvOpenVoice.setText(getString(if (openingRemarks?.isBlank() == true) R.string.to_commit else R.string.to_modify))
            val list = mutableListOf<MultiItemEntity>()
            var count = 0

            //需要展开的unit
            val unitIndexList = mutableListOf<Int>()
            // Stays 0 when no unit matches focusId, so the first unit is then opened fully.
            var allExpendUnitIndex = 0
            it?.let { bean ->
                focusId = bean.focus_id
                bean.units
                    .forEachIndexed { _, unitBean ->
                        var unitChildCount = 0
                        val unit = UnitModel(unitBean.unit_id, unitBean.u_name)
                        unitBean.lessons.forEachIndexed { _, lessonBean ->
                            val l_name = "${lessonBean.l_id}  ${lessonBean.l_name}"

                            // A lesson gets status 1 when its id appears in the dub record's
                            // course_id_list, else 0.
                            val course = dubItem?.course_id_list?.firstOrNull { selected -> selected == lessonBean.id }
                            val lesson = LessonModel(lessonBean.id, lessonBean.l_id,
                                lessonBean.l_name, l_name, dubbingStatus = if (course != null) 1 else 0)
                            // Each non-empty word list becomes one content row, typed 1 read, 2
                            // write, 3 words, 4 custom, with every entry preselected; null or
                            // empty lists add nothing.
                            lessonBean.read?.let { readWords ->
                                readWords.forEach { readWord ->
                                    readWord.select = true
                                }
                                if (readWords.isNotEmpty()) {
                                    lesson.addSubItem(
                                        ContentModel(1,
                                            lesson.id,
                                            getString(R.string.read_word),
                                            word = readWords,
                                            words = null,
                                            add = getString(R.string.forming_words)
                                        )
                                    )
                                }
                            }
                            lessonBean.write?.let { writeWords ->
                                writeWords.forEach { writeWord ->
                                    writeWord.select = true
                                }
                                if (writeWords.isNotEmpty()) {
                                    lesson.addSubItem(
                                        ContentModel(2,
                                            lesson.id,
                                            getString(R.string.write_word),
                                            word = writeWords,
                                            words = null,
                                            add = getString(R.string.forming_words)
                                        )
                                    )
                                }
                            }
                            lessonBean.words?.let { stWords ->
                                stWords.forEach { stWord ->
                                    stWord.select = true
                                }
                                if (stWords.isNotEmpty()) {
                                    lesson.addSubItem(
                                        ContentModel(3,
                                            lesson.id,
                                            getString(R.string.words),
                                            word = null,
                                            words = stWords,
                                            add = null
                                        )
                                    )
                                }
                            }
                            lessonBean.words2?.let { equivalentWords ->
                                equivalentWords.forEach { equivalents ->
                                    equivalents.select = true
                                }
                                if (equivalentWords.isNotEmpty()) {
                                    lesson.addSubItem(
                                        ContentModel(4,
                                            lesson.id,
                                            getString(R.string.custom),
                                            word = null,
                                            words = equivalentWords,
                                            add = getString(R.string.add)
                                        )
                                    )
                                }
                            }
                            val lessonSubItems = lesson.subItems
                            // A lesson without any content row is left out, and a unit left with
                            // no lessons is left out of the list as well.
                            if (lessonSubItems != null && lessonSubItems.isNotEmpty()) {
                                unit.addSubItem(lesson)
                                unitChildCount += 1 + lessonSubItems.size
                            }
                        }
                        if (unitChildCount > 0) {
                            list.add(unit)
                            unitChildCount++
                        }
                        // Checked before count advances, so count is still this unit's own header
                        // position.
                        if (unit.id == focusId) {
                            allExpendUnitIndex = count
                        }
                        if (unitChildCount > 0) {
                            unitIndexList.add(count)
                            // count is each header's position once the units before it are
                            // expanded one level. It skips the header and its lessons only, e.g.
                            // units with 3 and 2 lessons sit at 0 and 4.
                            count += unit.subItems.size + 1
                        }
                    }
            }
            // The list holds only unit headers; lessons and content rows enter the flat data
            // through restoreExpandState.
            adapter.setNewData(list)
            restoreExpandState(allExpendUnitIndex, unitIndexList)
        }) {
            it.printStackTrace()
        }.removeOnDestroy(this)

        getApi()
            .textbookCourse(TextbookCourseParams(textbook!!.id))
            .postMain()

    }

    override fun getLayoutId() = R.layout.act_select_dubbing_lesson

    override fun initView() {
        rv.layoutManager = LinearLayoutManager(this)
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = DefaultHomeworkAdapter(HomeworkAdapterType.SELECT_DUBBING_LESSON, null)
        adapter.setEnableLoadMore(false)
        rv.adapter = adapter
    }


    /**
     *
     * @param allExpendIndex 全部展开的一级item（unit）
     *
     */
    private fun restoreExpandState(allExpendIndex: Int, unitIndexList: List<Int>) {
        // Units are expanded in ascending order, one level and without animation, so each stored
        // index already accounts for the lessons inserted above it.
        unitIndexList.forEach {
            adapter.expand(it, false, false)
        }
        // Collapsing first and then calling expandAll reopens the focused unit together with every
        // lesson's content rows, which the one-level expand did not insert.
        adapter.collapse(allExpendIndex, false, false)
        adapter.expandAll(allExpendIndex, false, false)
    }


    override fun configToolbar(): ToolbarConfig {
        // Joins grade, course and semester names with no separator; with textbook null each part
        // renders as the text null.
        return IToolbar.simpleToolbarConfig("${textbook?.grade_name}${textbook?.course_name}${textbook?.semester_name}")
    }
}
