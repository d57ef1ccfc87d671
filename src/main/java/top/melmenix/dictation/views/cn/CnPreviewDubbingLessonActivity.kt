/*
 * Shows a Chinese lesson's lines for preview and opens the dubbing screen from a button. The
 * lesson is read as JSON from the default MMKV store, parsed with Gson and given to a list adapter
 * whose items are then expanded. The ArgName fields show the title and are passed on unchanged to
 * CnDubbingActivity. initView must run before initData, because initData fills the adapter that
 * initView creates.
 */
package top.melmenix.dictation.views.cn

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPreviewDubbingLessonBinding
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter

class CnPreviewDubbingLessonActivity : SimpleActivity() {

    private var binding: ActPreviewDubbingLessonBinding? = null

    @ArgName
    private var title: String? = null

    @ArgName
    private var bookId = 0

    /**
     * The incoming argument is named "courseId", but the same value is sent on under the key
     * "lessonId" when dubbing starts.
     */
    @ArgName("courseId")
    private var lessonId = 0

    @ArgName
    private var typeId = 0

    @ArgName
    private var pressId = 0

    private var lessonModel: CnLessonModel? = null

    private lateinit var selectWordAdapter: CnSelectWordAndWordsAdapter

    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    override fun configToolbar(): ToolbarConfig =
        IToolbar.simpleToolbarConfig(getString(R.string.sound_recording))

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        // Passing false leaves the root unattached, so the base class can place the returned view
        // itself.
        binding = ActPreviewDubbingLessonBinding.inflate(
            layoutInflater,
            viewGroup,
            false
        )
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_preview_dubbing_lesson
    }

    override fun initData() {
        val mmkv = MMKV.defaultMMKV()
        // A null result means no lesson is stored, so the list stays empty.
        val jsonString = mmkv.getString("dubbing_lesson_data", null)
        if (jsonString != null) {
            val gson = Gson()
            lessonModel = gson.fromJson(jsonString, CnLessonModel::class.java)
            lessonModel?.let {
                // The model's subItems are copied into a new ArrayList, so the adapter holds its
                // own list and not the model's.
                val wordList = arrayListOf<CnLineModel>().apply {
                    addAll(it.subItems)
                }
                selectWordAdapter.setNewData(wordList)
                selectWordAdapter.expandAll()
            }
        }
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == RESULT_OK) {
                    ActivityUtils.finish(this)
                }
            }
    }

    override fun initView() {
        // The non-null assertions depend on createContentView having set binding first.
        binding!!.tvTitle.text = title
        (binding!!.rvContent.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding!!.rvContent.layoutManager = LinearLayoutManager(this)
        selectWordAdapter = CnSelectWordAndWordsAdapter(
            this,
            supportFragmentManager,
            CnSelectWordAndWordsAdapter.HomeworkType.PREVIEW_DUBBING_LESSON,
            null
        )
        binding!!.rvContent.adapter = selectWordAdapter
        binding!!.rtvStartDubbing.delayClick {
            go2Next(
                CnDubbingActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "title" to title,
                        "bookId" to bookId,
                        "lessonId" to lessonId,
                        "typeId" to typeId,
                        "pressId" to pressId,
                    )
                }
            )
        }
    }
}
