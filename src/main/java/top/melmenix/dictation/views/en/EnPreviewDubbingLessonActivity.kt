/*
 * Shows a preview of a cached English lesson before dubbing starts, then hands off to the dubbing
 * screen. initView binds the title, sets up the list and wires the start button. initData reads
 * the lesson JSON from MMKV, parses it and fills the adapter. initData uses the adapter created in
 * initView, so initView must run first.
 */
package top.melmenix.dictation.views.en

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import navigation.ActivityUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import com.chad.library.adapter.base.entity.MultiItemEntity
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPreviewDubbingLessonBinding
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter

class EnPreviewDubbingLessonActivity : SimpleActivity() {

    /**
     * These five values are forwarded unchanged, under keys matching their names, to
     * EnDubbingActivity when the start button is tapped.
     */
    @ArgName
    private var title: String? = null

    @ArgName
    private var bookId = 0

    @ArgName
    private var lessonId = 0

    @ArgName
    private var typeId = 0

    @ArgName
    private var pressId = 0

    private lateinit var homeworkAdapter: EnDefaultSelectWordAdapter

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    private var binding: ActPreviewDubbingLessonBinding? = null

    private var lessonModel: EnLessonModel? = null

    private fun getBinding(): ActPreviewDubbingLessonBinding {
        // Throws if called before createContentView has assigned binding.
        return binding!!
    }

    override fun getLayoutId(): Int {
        return R.layout.act_preview_dubbing_lesson
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = ActPreviewDubbingLessonBinding.inflate(layoutInflater, parent, false)
        return binding?.root
    }

    override fun initView() {
        getBinding().tvTitle.text = title
        (getBinding().rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        getBinding().rvContent.layoutManager = LinearLayoutManager(this)
        homeworkAdapter = EnDefaultSelectWordAdapter(this, supportFragmentManager, EnDefaultSelectWordAdapter.HomeworkType.PREVIEW_DUBBING_LESSON, null)
        getBinding().rvContent.adapter = homeworkAdapter
        getBinding().rtvStartDubbing.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.setBundle(
                bundleOf(
                    "title" to title,
                    "bookId" to bookId,
                    "lessonId" to lessonId,
                    "typeId" to typeId,
                    "pressId" to pressId
                )
            )
            go2Next(EnDubbingActivity::class.java, flag)
        }
    }

    override fun initData() {
        val mmkv = MMKV.defaultMMKV()
        // Null when no lesson has been cached; the list then stays empty and only the title and
        // button show.
        val json = mmkv.getString("dubbing_en_lesson_data", null)
        if (json != null) {
            val gson = Gson()
            lessonModel = gson.fromJson(json, EnLessonModel::class.java)
            lessonModel?.let {
                // Copies the lesson's subItems into a new list typed as MultiItemEntity before
                // passing it to the adapter.
                val list: ArrayList<MultiItemEntity> = ArrayList()
                list.addAll(it.subItems)
                homeworkAdapter.setNewData(list)
                // Expands every group so its child rows show without a tap.
                homeworkAdapter.expandAll()
            }
        }
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Closes this preview when the launched screen reports RESULT_OK, so going back
                // skips it.
                ActivityUtils.finish(this)
            }
        }
    }

    override fun configToolbar(): ToolbarConfig {
        // The toolbar title comes from the sound_recording string resource.
        return IToolbar.simpleToolbarConfig(getString(R.string.sound_recording))
    }
}
