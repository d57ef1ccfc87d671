/*
 * Shows a lesson preview before dubbing and starts the dubbing screen. The lesson is read as JSON
 * from MMKV under "dubbing_lesson_data", its sub items are given to a DefaultHomeworkAdapter in
 * preview mode and all groups are expanded. homeworkAdapter is lateinit and created in initView,
 * so initData relies on initView having run first. When DubbingActivity returns RESULT_OK, this
 * screen closes too.
 */
package top.melmenix.dictation.views

import com.chad.library.adapter.base.entity.MultiItemEntity
import android.content.Intent
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.aries.ui.view.radius.RadiusTextView
import com.tencent.mmkv.MMKV
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.dictation.R
import top.melmenix.dictation.models.LessonModel
import top.melmenix.dictation.views.adapter.DefaultHomeworkAdapter
import top.melmenix.dictation.views.adapter.HomeworkAdapterType

class PreviewDubbingLessonActivity : SimpleActivity() {

    @ArgName
    private var title: String? = null

    @ArgName
    private var textbookId: Int? = null

    @ArgName
    private var courseId: Int? = null

    private var lesson: LessonModel? = null

    private lateinit var homeworkAdapter: DefaultHomeworkAdapter

    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun initData() {
        val mmkv = MMKV.defaultMMKV()

        // With no stored JSON the list stays empty; the key must match wherever the lesson was
        // written.
        val json = mmkv.getString("dubbing_lesson_data", null)
        if (json != null) {
            lesson = Gson().fromJson(json, LessonModel::class.java)
            lesson?.let {
                val data: MutableList<HolderData> = java.util.ArrayList()
                data.addAll(it.subItems)
                // The list is cast to MultiItemEntity unchecked, so every sub item has to
                // implement that interface for the adapter to use it.
                homeworkAdapter.setNewData(data as List<MultiItemEntity>)
                homeworkAdapter.expandAll()
            }
        }

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why it runs here during setup and not in the click handler.
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == RESULT_OK) {
                    back2Pre()
                }
            }
    }

    override fun initView() {
        findViewById<TextView>(R.id.tvTitle).text = title

        findViewById<RecyclerView>(R.id.rvContent).apply {
            (this.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            layoutManager = LinearLayoutManager(this@PreviewDubbingLessonActivity)
            homeworkAdapter = DefaultHomeworkAdapter(HomeworkAdapterType.PREVIEW_DUBBING_LESSON, null)
            adapter = homeworkAdapter
        }

        findViewById<RadiusTextView>(R.id.rtvStartDubbing).delayClick {
            val intent = Intent(this@PreviewDubbingLessonActivity, DubbingActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("textbookId", textbookId)
            intent.putExtra("courseId", courseId)
            // The launcher set up in initData receives the result; clicking before initData has
            // run would hit an uninitialized lateinit.
            launcher.launch(intent)
            anim2Next()
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.sound_recording))
    }

    fun initToolbar() {

    }

    override fun getLayoutId(): Int {
        return R.layout.act_preview_dubbing_lesson
    }
}
