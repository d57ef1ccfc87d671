/*
 * Shows a preview of a homework being created and releases it to the server. initData reads the
 * selected lessons from MMKV as JSON and keeps only the chosen words. It hands that data to the
 * homework list and fills the validity list with day options. initView must run before initData,
 * because initData uses the two lateinit adapters that initView assigns. The title, the chosen day
 * and the lesson list are read by submitHomework, which releases the homework and then opens
 * either the tab pages or dictation.
 */
package top.melmenix.dictation.views

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.aries.ui.view.radius.RadiusLinearLayout
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.postMain
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.HomeworkDetailParams
import top.melmenix.dictation.models.HomeworkLessonBean
import top.melmenix.dictation.models.HomeworkReleaseParams
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.models.ReleaseHomeworkEvent
import top.melmenix.dictation.views.adapter.DefaultHomeworkAdapter
import top.melmenix.dictation.views.adapter.HomeworkAdapterType
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.common.util.removeOnDestroy
import org.greenrobot.eventbus.EventBus
import com.google.gson.Gson

class PreviewHomeworkActivity : SimpleActivity() {

    @ArgName
    private var childId: Long? = null

    @ArgName
    private var classId: Long? = null

    @ArgName
    private var textbookId: Int? = null

    @ArgName
    private var homeworkTitle: String? = null

    /**
     * Holds the filtered lessons that initData, the disorder toggle and submitHomework all read;
     * it stays null when nothing is stored, and then an empty lesson list is released.
     */
    private var lessons: MutableList<LessonModel>? = null

    private lateinit var homeworkAdapter: DefaultHomeworkAdapter
    private lateinit var dayAdapter: DayAdapter

    private var disorder: Boolean = false
    /**
     * Defaults to 1 to match the DayModel that initData creates already selected.
     */
    private var selectedDay: Int = 1

    override fun getLayoutId(): Int = R.layout.act_preview_homework

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(getString(R.string.preview_homework), toolbarFlag = 1)

    override fun initData() {
        val kv = MMKV.defaultMMKV()
        // If the key is missing, the homework list stays empty, but the day options are still
        // filled below.
        val dataToJson = kv.getString("creating_homework_data", null)
        if (dataToJson != null) {
            lessons = Gson().fromJson(dataToJson, Array<LessonModel>::class.java).toMutableList()
            lessons?.forEach {
                it.isExpanded = false
                it.subItems?.apply {
                    // Drop contents without selections and keep only the selected words
                    for (index in size - 1 downTo 0) {
                        val n = get(index)
                        if (n.getSelects().size != 0) {
                            // Handles two shapes: nested word nodes that each carry their own
                            // words list, or a flat words list. Unselected entries are removed at
                            // each level.
                            if (!n.word.isNullOrEmpty()) {
                                n.word?.apply {
                                    removeAll { node -> !node.select }
                                    forEach { node ->
                                        node.words?.removeAll { !it.select }
                                    }
                                }
                            } else {
                                n.words?.apply {
                                    if (this.isNotEmpty()) {
                                        removeAll { !it.select }
                                    }
                                }
                            }
                        } else {
                            removeAt(index)
                        }
                    }
                }
            }
            // The adapter gets a copy of the list but the same lesson objects, so later changes to
            // nodes show after a notify call.
            homeworkAdapter.setNewData(lessons?.toMutableList<MultiItemEntity>())
            homeworkAdapter.expandAll()
        }
        // Offers three validity options (1, 3 and 7 days), with 1 selected at the start.
        val days = mutableListOf<DayModel>()
        days.add(DayModel(1, true))
        days.add(DayModel(3, false))
        days.add(DayModel(7, false))
        dayAdapter.setNewData(days)
    }

    override fun initView() {

        findViewById<EditText>(R.id.etTitle).apply {
            setText(homeworkTitle)
        }

        findViewById<RecyclerView>(R.id.rvHomework).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@PreviewHomeworkActivity)
            homeworkAdapter = DefaultHomeworkAdapter(HomeworkAdapterType.PREVIEW_HOMEWORK, null)
            adapter = homeworkAdapter
        }

        findViewById<RecyclerView>(R.id.rvValidity).apply {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@PreviewHomeworkActivity, LinearLayoutManager.HORIZONTAL, false)
            dayAdapter = DayAdapter(null)
            adapter = dayAdapter
            // Keeps a single selection. For example, tapping index 2 while index 0 is selected
            // clears 0 and sets 2, and only those two rows are redrawn.
            dayAdapter.setOnItemClickListener { adapter, view, position ->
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
                val day = dayAdapter.getItem(position)
                // Falls back to 1 if the tapped position has no item.
                selectedDay = day?.day ?: 1
            }
        }

        findViewById<RadiusLinearLayout>(R.id.rrlDisorder).apply {
            delayClick {
                // Each click flips the flag, and the loop below applies the new state to every sub
                // node of every lesson.
                disorder = !disorder
                this@PreviewHomeworkActivity.findViewById<ImageView>(R.id.ivDisorder).setImageResource(if (disorder) R.mipmap.ic_select else R.mipmap.ic_white_round)
                lessons?.forEach {
                    it.subItems?.forEach { node ->
                        if (disorder) {
                            node.disorder()
                        } else {
                            node.reduction()
                        }
                    }
                }
                // The whole list is refreshed because any row may have changed.
                homeworkAdapter.notifyDataSetChanged()
            }
        }

        findViewById<RadiusTextView>(R.id.rtvRelease).apply {
            delayClick {
                submitHomework(false)
            }
        }

        val currentUser = DictationApplication.curUser
        findViewById<RadiusTextView>(R.id.rtvDictation).apply {
            if (currentUser != null) {
                // The dictation button is hidden for teachers; its visibility is left unchanged
                // when there is no current user.
                setVisible(!currentUser.isTeacher)
            }
            delayClick {
                submitHomework(true)
            }
        }
    }

    fun initListeners() {

    }

    /**
     * Releases the homework. When toDictation is true, it also loads the full homework and opens
     * dictation; otherwise it returns to the tab pages.
     */
    private fun submitHomework(toDictation: Boolean) {
        val title = findViewById<EditText>(R.id.etTitle).text.toString()
        // A blank title stops the release with a toast, and no request is sent.
        if (title.isBlank()) {
            toast("请输入作业标题")
            return
        }

        val lesson = mutableListOf<HomeworkLessonBean>()
        lessons?.forEach {
            lesson.add(it.convertToLessonBean())
        }
        // Throws if textbookId was not supplied. The class and child ids are converted to Int, and
        // a null id stays null.
        val body = HomeworkReleaseParams(textbookId!!, title, classId?.toInt(), childId?.toInt(), selectedDay, lesson, 1, null)

        removeOnDestroy(this, apiClient.releaseHomework(body).postMain()
                .onErrorReturn {
                    BaseResponse(
                        "0",
                        null,
                        "请求失败请重试"
                    )
                }
                .flatMap {
                    // A response without an id is turned into an error, so neither the event below
                    // nor any navigation happens.
                    val id = it.data?.id ?: return@flatMap Observable.error<BaseResponse<HomeworkBean>>(IllegalStateException("请求失败请重试"))
                    // The event is posted before the detail request, so listeners hear of the
                    // release even if that request later fails.
                    EventBus.getDefault().post(ReleaseHomeworkEvent(id))
                    if (toDictation) {
                        apiClient.getHomeworkDetail(HomeworkDetailParams(id, childId?.toInt()))
                    } else {
                        // Emits a bare response without going back to the server; the subscriber
                        // routes any null data to the tab pages.
                        Observable.just(BaseResponse<HomeworkBean>())
                    }
                }
                .subscribe(
                    {
                        // Null data means the release was not for dictation (or the detail came
                        // back empty), so it returns to the tab pages with an empty bundle.
                        if (it.data == null) {
                            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                        } else {
                            // Otherwise the loaded homework is passed under the "homework" key,
                            // and the JUST_FINISH flag is used.
                            go2Next(
                                DictationActivity::class.java, ActivityFlag.JUST_FINISH
                                    .apply {
                                        setBundle(bundleOf(
                                            Pair("homework", it.data)))
                                    }
                            )
                        }
                    }, { e ->
                        e.printStackTrace()
                        // The detail request is not covered by onErrorReturn, so its errors end up
                        // here too.
                        toast("请求失败请重试")
                    }))
    }
}
