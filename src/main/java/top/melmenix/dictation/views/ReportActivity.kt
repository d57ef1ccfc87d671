/*
 * Collects report text and up to five picked images, then submits them as feedback. The photo row
 * is a horizontal RecyclerView that starts with a single add tile, and picked images are inserted
 * at index 0 so the tile stays at the end. Tapping the tile opens the system photo picker, while
 * tapping a photo copies any uncached URIs to local files and opens the image browser. On submit,
 * any photos are compressed and uploaded through CosService, and their upload paths are stored in
 * photoPaths before submitReport sends the request. A successful submit posts a ReportEvent and
 * finishes the screen.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import imageloader.UrlUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.media.ImageUtils
import navigation.ActivityUtils
import app.network.api
import cos.upload.CosService
import cos.upload.UploadType
import cos.upload.FileUploadCallback
import java.io.InputStream
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.logE
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActReportBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.IdBean
import top.melmenix.dictation.models.FeedbackParams
import top.melmenix.dictation.models.ReportEvent
import top.melmenix.dictation.views.adapter.AddPhotoHolder
import top.melmenix.dictation.views.adapter.AddPhotoModel
import top.melmenix.dictation.views.adapter.PhotoHolder
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity

class ReportActivity : SimpleActivity() {

    /**
     * Set in createContentView; the binding getter throws until then, so initView must run after
     * inflation.
     */
    private var _binding: ActReportBinding? = null
    val binding: ActReportBinding
        get() = _binding!!
    private lateinit var photoAdapter: BaseAdapter

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActReportBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_report
    }

    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires. A cancelled pick delivers null, which onPhotoPicked ignores.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri -> onPhotoPicked(uri) }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig("举报")

    override fun initData() {
    }

    override fun initView() {
        binding.rvPhoto.itemAnimator = null
        binding.rvPhoto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvPhoto.addItemDecoration(PhotoItemDecoration())
        // Fills holderManager.mItemType2Holder so that PhotoModel and AddPhotoModel items resolve
        // to their holder classes.
        photoAdapter = BaseAdapter(this).apply {
            // Register each holder under the hash of the name of the data class it binds
            ReflectUtils.getTypeClass(PhotoHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), PhotoHolder::class.java)
            }
            ReflectUtils.getTypeClass(AddPhotoHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), AddPhotoHolder::class.java)
            }
        }
        binding.rvPhoto.adapter = photoAdapter
        // The list starts with only the add tile, so data.size == 1 means no photos; onSubmitClick
        // and pickPhoto rely on this.
        val list = arrayListOf<HolderData>()
        list.add(AddPhotoModel())
        photoAdapter.setNewData(list)
        photoAdapter.setOnItemChildClickListener { adapter, view, position -> onPhotoChildClick(adapter, view, position) }
        photoAdapter.setOnItemClickListener { adapter, view, position -> onPhotoItemClick(adapter, view, position) }
        binding.rtvReport.setOnClickListener { view ->
            onSubmitClick(view)
        }
    }

    /**
     * Removes the row straight from the backing list and notifies only that position.
     */
    private fun onPhotoChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (view.id == R.id.ivDelete) {
            photoAdapter.data.removeAt(position)
            photoAdapter.notifyItemRemoved(position)
        }
    }

    private fun onPhotoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The last position is the add tile. With two photos, data.size is 3, so position 2 opens
        // the picker and positions 0 or 1 open the browser.
        if (position == photoAdapter.data.size - 1) {
            pickPhoto()
        } else {
            // Copies the list on the main thread before switching to IO, so the background loop
            // does not read the adapter's live list.
            val items = photoAdapter.data.toList()
            lifecycleScope.launch(Dispatchers.IO) {
                val photos = arrayListOf<String>()
                items.forEach {
                    if (it is PhotoModel) {
                        val uri = it.uri
                        // An empty photo means this URI has not been copied yet. The copied path
                        // is then stored in the model, so later taps skip the copy.
                        if (uri != null && it.photo.isEmpty()) {
                            val file = ImageUtils.copyUriToLocalCache(baseContext, uri)
                            it.photo = file?.path.toString()
                        }
                        photos.add(it.photo)
                    }
                }
                val flag = ActivityFlag.CAN_BACK
                // Photos sit before the add tile in the same order, so the adapter position also
                // indexes the photos list.
                flag.bundle = bundleOf("photoList" to photos, "currentIndex" to position)
                go2Next(ImageBrowseActivity::class.java, flag)
            }
        }
    }

    /**
     * Filled in onAllUploaded. It stays null when the report has no photos, and FeedbackParams
     * then receives null.
     */
    private var photoPaths: ArrayList<String>? = null

    private fun onSubmitClick(view: View) {
        val text = binding.etReport.text.toString()
        if (text.isBlank()) {
            toast("请输入要举报的内容")
            return
        }
        // 图片上传
        if (photoAdapter.data.size == 1) {
            submitReport()
        } else {
            lifecycleScope.launch {
                showActionLoading()
                val pickPhotoInputStreams = arrayListOf<InputStream>()
                photoAdapter.data.forEach {
                    if (it is PhotoModel) {
                        val uri = it.uri
                        if (uri != null) {
                            // Each image is compressed on IO. Null results are dropped, so fewer
                            // streams than photos may be uploaded.
                            val isPhoto =
                                withContext(Dispatchers.IO) { ImageUtils.loadCompressedImage(baseContext, uri, 1920, 1920, 80) }
                            isPhoto?.let(pickPhotoInputStreams::add)
                        }
                    }
                }
                photoPaths = arrayListOf()
                CosService.instance
                    .uploadStreamList(UploadType.IMG, pickPhotoInputStreams, object :
                        FileUploadCallback {
                        // Converts each returned URL into an upload path before submitReport reads
                        // photoPaths.
                        override fun onAllUploaded(urls: List<String>) {
                            hideActionLoading()
                            urls.forEach {
                                photoPaths?.add(UrlUtils2.getUploadPath(it, UploadType.IMG))
                            }
                            submitReport()
                        }

                    })
            }
        }
    }

    /**
     * A pick counts as already present when any existing PhotoModel has the same file size; no
     * other property is compared.
     */
    private fun onPhotoPicked(uri: Uri?) {
        if (!isFinishing && !isDestroyed && uri != null) {
            val fileSize = ImageUtils.getFileSize(baseContext, uri)
            var isSame = false
            for (data in photoAdapter.data) {
                if (data is PhotoModel && data.fileSize == fileSize) {
                    isSame = true
                }
            }
            if (!isSame) {
                // Inserting at 0 keeps the add tile last and shows the newest photo first.
                photoAdapter.addData(0, PhotoModel("", uri, fileSize))
            } else {
                toast("文件已存在")
            }

            logE("PhotoPicker", "Selected URI: $uri fileSize $fileSize")
        }
    }

    private fun pickPhoto() {
        // With five photos data.size is 6, so curSize is 5 and the picker is not launched.
        val curSize = photoAdapter.data.size - 1 // exclude one add item
        if (curSize == 5)
            toast("最多五张")
        else
            pickMedia.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun submitReport() {
        // Reads the text again because this method is also reached from the upload callback, after
        // the earlier check.
        val currentText = binding.etReport.text.toString()
        if (currentText.isBlank()) {
            toast("请输入要举报的内容")
        } else {
            // The request runs with the loading indicator from withActionLoading. removeOnDestroy
            // ties the subscription to this activity's destruction.
            val observable = api.feedback2(FeedbackParams(photoPaths, currentText)).withActionLoading()
            val subscribe = observable.subscribe({
                onSubmitSuccess(it)
            }, {
                onSubmitError(it)
            })
            subscribe.removeOnDestroy(this)
        }
    }

    private fun onSubmitSuccess(it: BaseResponse<IdBean>) {
        // Posted before finishing so that subscribers can react to the new report.
        EventBusHelper.post(top.melmenix.dictation.models.ReportEvent())
        toast("举报成功，我们将在2个工作日内回复")
        ActivityUtils.finish(this)
    }

    private fun onSubmitError(e: Throwable) {
        e.printStackTrace()
        toast("举报失败，请稍后重试")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Handles results for request code 233 that carry a "result_photos" list of path strings.
        // Each path is inserted at index 0, so the last path in the list ends up first.
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            @Suppress("DEPRECATION")
            val photos = data.getSerializableExtra("result_photos") as ArrayList<String>?
            if (photos != null && photos.isNotEmpty()) {
                photos.forEach {
                    photoAdapter.addData(0, PhotoModel(it))
                }
            }
        }
    }
}
