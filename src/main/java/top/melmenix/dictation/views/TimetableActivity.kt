/*
 * Shows the class's timetable picture and replaces it. initView displays classBean.schedule_url. A
 * tap on the camera button opens the content picker. A picked image is streamed to CosService, and
 * the first returned url is sent to the classSchedule API. The saved url is written back into
 * classBean and displayed. A loading indicator covers the upload and, through withActionLoading,
 * the save.
 */
package top.melmenix.dictation.views

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.network.getApi
import com.bumptech.glide.Glide
import cos.upload.CosService
import cos.upload.FileUploadCallback
import cos.upload.UploadType
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActTimetableBinding
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.UploadTimetableParams

/**
 * 课程表: shows the class's timetable picture; the camera button picks a new picture, uploads it
 * and saves it as the class's timetable (class_schedule), then shows it.
 */
class TimetableActivity : SimpleActivity() {

    @ArgName
    private var classBean: ClassListBean? = null

    /**
     * Set in createContentView and read with !! afterwards, so it must not be used before the
     * content view is created.
     */
    private var binding: ActTimetableBinding? = null

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as the
     * result API requires. A cancelled pick yields null, and nothing happens.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { upload(it) }
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActTimetableBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_timetable

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("课程表")

    override fun initView() {
        showTimetable(classBean?.schedule_url)
    }

    override fun initData() {}

    override fun initListener() {
        super.initListener()
        binding!!.rflCamera.delayClick {
            pickImage.launch("image/*")
        }
    }

    /**
     * An empty or null url shows the empty text instead of the picture.
     */
    private fun showTimetable(url: String?) {
        val b = binding!!
        // The two views get opposite flags, so only one of them is in the shown state at a time.
        b.tvEmpty.setGone(url.isNullOrEmpty())
        b.ivTimetable.setGone(!url.isNullOrEmpty())
        if (!url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(b.ivTimetable)
        }
    }

    private fun upload(uri: Uri) {
        // With no class bean there is nowhere to save, so the pick is dropped.
        val bean = classBean ?: return
        // It returns before the loading indicator is shown, so a stream that cannot be opened
        // leaves no spinner behind.
        val stream = contentResolver.openInputStream(uri) ?: return
        showActionLoading()
        CosService.instance.uploadStreamList(UploadType.IMG, listOf(stream), object : FileUploadCallback {
            override fun onAllUploaded(urls: List<String>) {
                // The stream is closed in both callbacks. UI work is posted with runOnUiThread
                // because the callbacks are not assumed to arrive on the main thread.
                stream.close()
                hideActionLoading()
                // An empty url list ends here with the loading hidden and no message shown.
                val url = urls.firstOrNull() ?: return
                runOnUiThread { save(bean, url) }
            }

            override fun onFileFailed(filePath: String) {
                stream.close()
                hideActionLoading()
                runOnUiThread { toast("上传失败，请重试") }
            }
        })
    }

    private fun save(bean: ClassListBean, url: String) {
        getApi().classSchedule(
            UploadTimetableParams(DictationApplication.uid, DictationApplication.childId, bean.teach_uid, bean.class_id, url)
        ).withActionLoading(this)
            .subscribe({ response ->
                val saved = response.data?.img_url ?: url
                // Prefers the url the server returns and falls back to the uploaded one. Writing
                // it into the bean keeps that shared object in step with what is shown.
                bean.schedule_url = saved
                showTimetable(saved)
            }, {
                it.printStackTrace()
                runOnUiThread { toast("保存失败，请重试") }
            })
            .removeOnDestroy(this)
    }
}
