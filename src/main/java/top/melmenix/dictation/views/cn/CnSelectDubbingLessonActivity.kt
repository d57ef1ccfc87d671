/*
 * Builds a three-level list of units, lessons and word lines from the passed-in course data. Each
 * word is marked as dubbed when its id is in dubbedMap, and each lesson is rated as not, partly or
 * fully dubbed. After loading, every unit is expanded, and the lesson last opened (its id kept in
 * MMKV) is expanded and scrolled to. Tapping a lesson's dub button checks the record-audio
 * permission, explaining and requesting it when missing, then stores the lesson as JSON in MMKV
 * and opens the preview screen. Upload events from the event bus mark the matching lesson as
 * partly dubbed.
 */
package top.melmenix.dictation.views.cn

import android.Manifest
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import navigation.ActivityUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSelectDubbingLessonBinding
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnUnitModel
import top.melmenix.dictation.models.DubUploadEvent
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.widgets.CommonDialog

class CnSelectDubbingLessonActivity : SimpleActivity() {
    private lateinit var adapter: CnSelectWordAndWordsAdapter
    private var _binding: ActSelectDubbingLessonBinding? = null
    private val binding get() = _binding!!
    /**
     * Read in initData from MMKV with default 0, so when nothing was saved no lesson matches
     * unless one has id 0.
     */
    private var lastExpandId: Int? = null

    // 基础数据
    @ArgName
    private var typeId: Int = 0
    @ArgName
    private var pressId: Int = 0
    @ArgName
    private var bookId: Int = 0
    @ArgName
    private val title: String = ""

    // 课程数据
    @ArgName
    private var velraRel: CnDictWordsBean? = null

    // 已配音词句
    @ArgName
    private lateinit var dubbedMap: HashMap<Int, String>

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActSelectDubbingLessonBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_select_dubbing_lesson

    override fun initView() {
        binding.tvTextbookTitle.text = title
        binding.rv.layoutManager = LinearLayoutManager(this)
        (binding.rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The SELECT_DUBBING_LESSON type is what lets this shared adapter show the dub button
        // whose child clicks reach onDubbingClick.
        adapter = CnSelectWordAndWordsAdapter(this, supportFragmentManager, CnSelectWordAndWordsAdapter.HomeworkType.SELECT_DUBBING_LESSON, null)
        adapter.setEnableLoadMore(false)
        binding.rv.adapter = adapter
    }

    override fun initData() {
        // 上次展开的配音课程id
        lastExpandId = MMKV.defaultMMKV().getInt("last_expand_dubbing_lesson_id", 0)
        val sourceData = ArrayList<MultiItemEntity>()
        // Flat position each kept unit header will have once all earlier units are expanded;
        // expandAndScroll expands them in this ascending order, so each stored position is still
        // right when its turn comes.
        val sourceCount = ArrayList<Int>()
        // 已加入列表的课程总数，用于计算上次配音课程在列表中的位置
        var count = 0
        var index = -1
        // Running flat position of the next unit: each kept unit moves it on by its lesson count
        // plus one for its own row.
        var unitNum = 0
        velraRel?.apply {
            dict_list.forEach {
                // 单元
                it.units!!.forEach { unit ->
                    // 以下数据装载
                    val unitModel = CnUnitModel(unit.id, unit.title)

                    var unitWordsCount = 0
                    // 单元下的所有课程
                    unit.lessons!!.forEach { lesson ->
                        val lessonModel = CnLessonModel(lesson.id, lesson.title, lesson.is_vip)

                        var wordsSum = 0
                        var dubbedSum = 0
                        // A lesson with null lines gets no sub items and is dropped further down.
                        lesson.lines?.forEach { line ->
                            // 对应词句类型
                            val mode = when {
                                // The first matching flag wins, so a line with both can_words and
                                // can_sentence set is labelled 组词.
                                line.can_words == 1 -> "组词"
                                line.can_sentence == 1 -> "造句"
                                line.index == 4 -> "增加"
                                else -> ""
                            }
                            // select is rewritten on every word from dubbedMap, so any earlier
                            // selection state on the bean is replaced.
                            line.words.forEach { item ->
                                item.select = dubbedMap.containsKey(item.id)  // 判断词语是否已经配音
                            }
                            wordsSum += line.words.size
                            dubbedSum += line.words.count { item ->
                                item.select
                            }
                            val lineModel = CnLineModel(lessonModel.id, line.index, line.title, line.display_py, line.can_words, line.can_sentence, line.words, mode)
                            lessonModel.addSubItem(lineModel)
                        }

                        // A lesson whose lines hold no words has 0 == 0 and is rated 2, fully
                        // dubbed.
                        lessonModel.dubbingStatus = when {
                            wordsSum == dubbedSum -> 2  // 全部配音完成
                            dubbedSum == 0 -> 0     // 没有配音
                            else -> 1   // 部分配音
                        }

                        // Lessons without lines are neither counted nor shown, so they take no
                        // list position.
                        if (!lessonModel.subItems.isNullOrEmpty()) {
                            count++
                            unitWordsCount += lessonModel.subItems.size + 1
                            unitModel.addSubItem(lessonModel)
                            if (lessonModel.id == lastExpandId) { // 上次配音课程
                                // sourceData.size is the number of units already added before this
                                // one, and count includes this lesson, which gives the lesson's
                                // row once every unit is expanded. Example: unit A with 2 lessons,
                                // then the second lesson of unit B: 1 + 4 = 5, since A is 0, its
                                // lessons 1 and 2, B is 3 and B's lessons 4 and 5.
                                index = sourceData.size + count
                            }
                        }
                    }

                    // A unit is listed only when at least one of its lessons was kept; otherwise
                    // it also gets no flat position in sourceCount.
                    if (unitWordsCount > 0) {
                        sourceData.add(unitModel)
                        unitWordsCount += 1
                    }

                    if (unitWordsCount > 0) {
                        sourceCount.add(unitNum)
                        unitNum += (unitModel.subItems.size + 1)
                    }
                }
            }
        }

        adapter.setNewData(sourceData)
        // When the saved lesson was not found, position 1 is used, which after the units are
        // expanded is the first lesson of the first unit.
        index = if (index == -1) 1 else index
        expandAndScroll(index, sourceCount)
    }

    override fun initListener() {
        super.initListener()
        adapter.setOnItemChildClickListener(::onDubbingClick)
        binding.ivBack.delayClick(::onBackClick)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is DubUploadEvent -> {
                // Searches the adapter's current rows for the uploaded lesson and sets it to 1,
                // partly dubbed, whatever its earlier status was.
                val position = adapter.data.indexOfFirst { item ->
                    item is CnLessonModel && item.id == event.lessonId
                }
                (adapter.data.getOrNull(position) as? CnLessonModel)?.dubbingStatus = 1
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Unit positions must be expanded first and in ascending order; only then does lessonPosition
     * point at the saved lesson, which is then expanded too and scrolled into view.
     */
    private fun expandAndScroll(lessonPosition: Int, position: ArrayList<Int>) {
        position.forEach {
            adapter.expand(it, false, false)
        }
        adapter.expand(lessonPosition, false, false)
        binding.rv.scrollToPosition(lessonPosition)
    }

    private fun onBackClick(v: View) {
        ActivityUtils.finish(this)
    }

    /**
     * 点击配音需要判断录音权限，无录音权限时需要弹出弹框，用户选择同意再弹系统权限
     */
    private fun onDubbingClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.rtvDubbing) {
            // With no current user the check gives null != true and the flow goes on; only an
            // explicit true from isNeedSignOrBindRoleDialog stops it here.
            if (DictationApplication.curUser?.isNeedSignOrBindRoleDialog(this) != true) {
                // 判断是否有录音权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) { // 有录音权限
                    val item = adapter.getItem(position) as? CnLessonModel
                    item?.let {
                        val firstEntity = Gson().toJson(it)
                        // commit() writes synchronously and reports success, and the screen opens
                        // only after the write succeeds; the lesson's lines reach the next screen
                        // only through this MMKV entry, because the bundle holds just the title
                        // and ids.
                        val commit = MMKV.defaultMMKV().putString("dubbing_lesson_data", firstEntity).commit()
                        if (commit) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf("title" to it.title,
                                    "typeId" to typeId, "pressId" to pressId, "bookId" to bookId, "courseId" to it.id, "dubbedMap" to dubbedMap)
                            go2Next(CnPreviewDubbingLessonActivity::class.java, flag)
                        }
                    }
                } else { // 无录音权限
                    // The system request is made only after the user accepts this explanation
                    // dialog.
                    CommonDialog("申请权限", "快乐听写需要访问你的麦克风，以便给生字词配音，请授予权限。",
                            "授予权限", callback = {
                        requestRecordPermission(this, adapter, position)
                    }).show(supportFragmentManager, "CommonDialog")
                }
            }
        }
    }

    /**
     * Repeats the granted-permission path of onDubbingClick once the request succeeds, using the
     * position captured at click time to look the lesson up again.
     */
    private fun requestRecordPermission(activity: CnSelectDubbingLessonActivity, adapter: BaseQuickAdapter<*, *>, position: Int) {
        XXPermissions.with(activity)
                .permission(Manifest.permission.RECORD_AUDIO)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                        // 有权限
                        val item = adapter.getItem(position) as? CnLessonModel
                        item?.let {
                            val firstEntity = Gson().toJson(it)
                            val commit = MMKV.defaultMMKV().putString("dubbing_lesson_data", firstEntity).commit()
                            if (commit) {
                                val flag = ActivityFlag.CAN_BACK
                                flag.bundle = bundleOf("title" to it.title,
                                        "typeId" to typeId, "pressId" to pressId, "bookId" to bookId,
                                        "courseId" to it.id, "dubbedMap" to dubbedMap)
                                go2Next(CnPreviewDubbingLessonActivity::class.java, flag)
                            }
                        }
                    }

                    override fun onDenied(permissions: MutableList<String>, never2: Boolean) {
                        // When the user has chosen never to be asked again, the permission
                        // settings page is opened instead; a plain denial does nothing.
                        if (never2) { // 权限被永久拒绝
                            XXPermissions.startPermissionActivity(activity, permissions)
                        }
                    }
                })
    }

    /**
     * Returning true is what makes processMessageEvent receive DubUploadEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
