/*
 * Shows a textbook's books, lessons and lines as an expandable list so the user can pick a lesson
 * to dub, then opens the preview screen for it. initData walks velraRel, marks each word as dubbed
 * when its id is in dubbedMap, and gives each lesson a dubbing status. It then expands every book
 * header and the target lesson and scrolls to that lesson. Tapping a lesson's dubbing button
 * checks sign-in and microphone permission, saves the lesson as JSON in MMKV, and opens the
 * preview with the book ids and dubbedMap. initView must create adapter before initData or
 * initListener use it, and DubUploadEvent marks the uploaded lesson as partly dubbed.
 */
package top.melmenix.dictation.views.en

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSelectDubbingLessonBinding
import top.melmenix.dictation.models.DubUploadEvent
import top.melmenix.dictation.models.EnBookDictModel
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.widgets.CommonDialog
import navigation.ActivityUtils

class EnSelectDubbingLessonActivity : SimpleActivity() {

    /**
     * Set in createContentView; reading binding before that throws on the non-null assertion.
     */
    var _binding: ActSelectDubbingLessonBinding? = null
    val binding: ActSelectDubbingLessonBinding
        get() = _binding!!
    /**
     * Created in initView; the lateinit throws if initData or initListener runs first.
     */
    lateinit var adapter: EnDefaultSelectWordAdapter

    /**
     * Source tree of books, units, lessons, lines and words; when null, initData shows an empty
     * list and scrolls to position 1.
     */
    @ArgName
    private var velraRel: EnDictWordsBean? = null

    @ArgName
    private var typeId: Int = 0

    @ArgName
    private var pressId: Int = 0

    @ArgName
    private var bookId: Int = 0

    @ArgName
    private val title: String = ""

    /**
     * Keys are word ids as chosen in initData (sid when positive, else id); the map is forwarded
     * unchanged to the preview screen.
     */
    @ArgName
    private lateinit var dubbedMap: HashMap<Int, String>

    //默认选中的lessonId
    var targetLessonId: Int? = null


    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActSelectDubbingLessonBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_select_dubbing_lesson
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun initData() {
        //构建数据结构
        val data: MutableList<MultiItemEntity> = mutableListOf()

        // 书本标题所在的位置，用于展开
        val toExpandPositions = mutableListOf<Int>()
        // Stays -1 when no lesson matches targetLessonId, which makes initData fall back to
        // position 1.
        var targetPosition = -1
        velraRel?.let { itDict ->
            var count = 0
            // Counts lessons with lines across all books, not per book, so it can give a flat list
            // position together with data.size.
            var innerCount = 0
            itDict.dict_list.forEach { books ->
                val model = EnBookDictModel(books.title, books.title_cn)
                // Only tested for being above zero: a book is shown only if at least one of its
                // lessons has lines.
                var subCount = 0
                books.units!!.forEach { units ->
                    units.lessons?.let { itLessons ->
                        itLessons.forEachIndexed { lessonIndex, lessons ->
                            val lessonModel = EnLessonModel(
                                books.id, lessons.id, lessons.title, lessons.title_cn,
                                if (lessonIndex == 0) units.title else ""
                            )
                            // Word counts summed over all lines of this lesson, used to choose
                            // dubbingStatus.
                            var lessonSelect = 0
                            var lessonTotal = 0
                            lessons.lines?.let { itLines ->
                                itLines.forEach { lines ->
                                    lines.words.forEach { words ->
                                        val id = if (words.sid > 0) words.sid else words.id
                                        // Overwrites select on the shared word objects, so the
                                        // lines passed to EnLineModel carry the dubbed flags.
                                        words.select = dubbedMap.containsKey(id)
                                    }
                                    lessonTotal += lines.words.size
                                    lessonSelect += lines.words.count { it.select }
                                    // Lines without a title are labelled "单词".
                                    val title = if (lines.title.isNullOrEmpty()) "单词" else lines.title
                                    val lineModel = EnLineModel(
                                        lessonModel.id, lines.index, title,
                                        lines.words, "", "", lines.can_sentence,
                                    )
                                    logE("visionText ${lines.title}")
                                    lessonModel.addSubItem(lineModel)
                                }
                            }
                            // The checks run in order, so a lesson with no words at all (0 of 0)
                            // counts as fully dubbed (2).
                            lessonModel.dubbingStatus = when {
                                lessonTotal == lessonSelect -> {
                                    2  //全部选中
                                }
                                lessonSelect == 0 -> {
                                    0  //全部未选中
                                }
                                else -> {
                                    1 //部分选中
                                }
                            }
                            // Lessons without lines are left out entirely and do not advance
                            // innerCount or the target position.
                            if (lessonModel.subItems != null && lessonModel.subItems.size > 0) {
                                innerCount++
                                model.addSubItem(lessonModel)
                                // For example, the second lesson of the second book, where the
                                // first book shows 3 lessons, gives 1 + (3 + 2) = 6. That is the
                                // lesson's index once the book headers are expanded and the
                                // lessons are still collapsed.
                                if (lessonModel.id == targetLessonId) {
                                    //获取真实的位置
                                    targetPosition = data.size + innerCount
                                }
                                // Counts this lesson row plus its line rows.
                                subCount += lessonModel.subItems.size + 1
                            }
                        }
                    }
                }
                // The book header is added only when some lesson survived the filter; its position
                // is counted before its own lessons are added.
                if (subCount > 0) {
                    data.add(model)
                    subCount += 1
                }
                if (subCount > 0) {
                    // Each header position assumes the earlier books are already expanded: 0 for
                    // the first book, and 4 for the next book when the first has 3 lessons.
                    toExpandPositions.add(count)
                    count += model.subItems.size + 1
                }
            }
        }
        adapter.setNewData(data)
        // Position 1 is the first lesson of the first book once that book is expanded.
        expandAndScrollTo(if (targetPosition == -1) 1 else targetPosition, toExpandPositions)
    }

    /**
     * The books are expanded in ascending order, because each stored position already counts the
     * rows added by expanding earlier books; the target lesson is expanded last so its position
     * holds.
     */
    private fun expandAndScrollTo(position: Int, expandPositions: List<Int>) {
        expandPositions.forEach {
            adapter.expand(it, false, false)
        }
        adapter.expand(position, false, false)
        binding.rv.scrollToPosition(position)
    }

    override fun initListener() {
        super.initListener()
        val activity = this
        // Only clicks on the dubbing button inside a lesson row are handled; other child clicks
        // are ignored.
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            if (view.id == R.id.rtvDubbing) {
                val user = DictationApplication.curUser
                if (user != null) {
                    // With a signed-in user who still needs to sign in or bind a role, the tap
                    // stops here; with no user it continues to the permission check.
                    if (user.isNeedSignOrBindRoleDialog(activity)) {
                        return@setOnItemChildClickListener
                    }
                }
                if (ContextCompat.checkSelfPermission(
                        activity,
                        Manifest.permission.RECORD_AUDIO
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    val result = quickAdapter.getItem(position)
                    if (result is EnLessonModel) {
                        val lesson = Gson().toJson(result)
                        val mmkv = MMKV.defaultMMKV()
                        // The lesson itself goes into MMKV under this key rather than into the
                        // bundle. Navigation happens only when commit reports a successful write.
                        val success = mmkv.putString("dubbing_en_lesson_data", lesson)
                            .commit()   //强制写入
                        if (success) {
                            activity.go2Next(EnPreviewDubbingLessonActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "title" to result.name,
                                    "typeId" to activity.typeId,
                                    "pressId" to activity.pressId,
                                    "bookId" to activity.bookId,
                                    "courseId" to result.id,
                                    "dubbedMap" to activity.dubbedMap
                                )
                            })
                        }
                    }
                } else {
                    // Explains the microphone request before the system prompt; confirming calls
                    // requestRecordPermission for the same row.
                    CommonDialog(
                        "申请权限",
                        "快乐听写需要访问你的麦克风，以便给生字词配音，请授予权限。",
                        "授予权限"
                    ) {
                        requestRecordPermission(activity, quickAdapter, position)
                    }.show(activity.supportFragmentManager, "CommonDialog")
                }
            }
        }
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
    }

    /**
     * Repeats the save-and-open path of the click listener once permission is granted, reading the
     * item at the position captured when the dialog opened.
     */
    private fun requestRecordPermission(
        activity: EnSelectDubbingLessonActivity,
        adapter: BaseQuickAdapter<*, *>,
        position: Int
    ) {
        activity.let { itActivity ->
            XXPermissions.with(itActivity)
                .permission(Manifest.permission.RECORD_AUDIO).request(object : OnPermissionCallback {
                    // After a permanent denial the app's permission settings page opens; a plain
                    // denial does nothing.
                    override fun onDenied(permissions: List<String>, never: Boolean) {
                        // 永久拒绝时跳转到权限设置页
                        if (never) {
                            XXPermissions.startPermissionActivity(itActivity, permissions)
                        }
                    }

                    override fun onGranted(permissions: List<String>, all: Boolean) {
                        val result = adapter.getItem(position)
                        if (result is EnLessonModel) {
                            val lesson = Gson().toJson(result)
                            val mmkv = MMKV.defaultMMKV()
                            val success = mmkv.putString("dubbing_en_lesson_data", lesson)
                                .commit()   //强制写入
                            if (success) {
                                itActivity.go2Next(EnPreviewDubbingLessonActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf(
                                        "title" to result.name,
                                        "typeId" to itActivity.typeId,
                                        "pressId" to itActivity.pressId,
                                        "bookId" to itActivity.bookId,
                                        "courseId" to result.id,
                                        "dubbedMap" to itActivity.dubbedMap
                                    )
                                })
                            }
                        }
                    }
                })
        }
    }

    /**
     * Sets up the list and the adapter that initData fills and initListener attaches to.
     */
    override fun initView() {
        binding.tvTextbookTitle.text = title
        binding.rv.layoutManager = LinearLayoutManager(this)
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        adapter = EnDefaultSelectWordAdapter(
            this,
            supportFragmentManager,
            EnDefaultSelectWordAdapter.HomeworkType.SELECT_DUBBING_LESSON,
            null
        )
        adapter.setEnableLoadMore(false)
        binding.rv.adapter = adapter
        // An 80dp blank footer leaves empty space below the last row.
        val view = View(this)
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            80.dp
        )
        view.layoutParams = params
        adapter.addFooterView(view)
    }


    /**
     * Runs on the main thread because it changes adapter items and notifies the RecyclerView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is DubUploadEvent) {
            // Finds the first lesson row whose id matches and sets its status to 1 (partly
            // dubbed), whatever its earlier status was.
            val position = adapter.data.indexOfFirst { item ->
                if (item is EnLessonModel && item.id == event.lessonId) {
                    item.dubbingStatus = 1
                    true
                } else {
                    false
                }
            }
            adapter.notifyItemChanged(position)
        }
    }
}
