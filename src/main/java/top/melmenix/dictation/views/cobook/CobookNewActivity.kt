/*
 * Creates a new shared question bank or edits an existing one, and manages a small photo grid on
 * the same screen. When coBookDetail is present, initView fills the title, remark and
 * public/private choice from it; otherwise the screen starts empty. The save button checks the
 * title, sends the fields through api.coBook, then closes the screen and posts an event on
 * success. The photo adapter always keeps an add tile as its last item, and picked photos are
 * inserted ahead of it. initView must run initTakePhoto before anything touches photoAdapter,
 * because both onActivityResult and the click listeners use that lateinit field.
 */
package top.melmenix.dictation.views.cobook

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.network.api
import cos.upload.CosService
import cos.upload.UploadType
import cos.upload.FileUploadCallback
import imageloader.UrlUtils2
import navigation.ActivityUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookNewBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.CoUpdateBookListEvent
import top.melmenix.dictation.models.coBookBean
import top.melmenix.dictation.models.coBookDetailBean
import top.melmenix.dictation.models.coBookParams
import top.melmenix.dictation.views.adapter.AddPhotoHolder
import top.melmenix.dictation.views.adapter.AddPhotoModel
import top.melmenix.dictation.views.adapter.PhotoHolder
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.photopicker.PhotoPicker

/**
 * 共建题库的新建与修改
 */
class CobookNewActivity : SimpleActivity() {

    /**
     * When this is null the screen creates a bank. Otherwise it edits this bank: its id is sent on
     * save, and its fields prefill the form.
     */
    @ArgName()
    private var coBookDetail: coBookDetailBean? = null
    private var _binding: CobookNewBinding? = null
    /**
     * Throws if read before createContentView has assigned _binding.
     */
    val binding: CobookNewBinding
        get() = _binding!!
    var publicFlag = 1//1:公开；0：不公开
    lateinit var photoAdapter: BaseAdapter
    /**
     * Replaced with a fresh list on each upload and filled only when onAllUploaded fires, so it
     * stays empty until that callback arrives.
     */
    var uploadedUrls:ArrayList<String>? = null
//    最多五张图
    private fun uploadPhotos() {
        // The adapter's last item is always the add tile, so size - 1 is the photo count. For
        // example, [photo, photo, add] gives 2, and a count of 0 returns before any upload starts.
        val photos = arrayListOf<String>()
        photoAdapter.data.also {
            if (it.size - 1 == 0) return
            if (it.size - 1 > 5) {
                toast("最多上传五张图片，请删除多余图片")
            }
            for (model in it) {
                if (model is PhotoModel) {
                    photos.add(model.photo)
                }
            }
            if (photos.size == 0) return
            // Reset before the upload starts so the list holds only the results of this call. The
            // loading indicator shown next is hidden in onAllUploaded.
            uploadedUrls = arrayListOf()
            this@CobookNewActivity.showActionLoading()

            CosService.instance.uploadFilePathList(UploadType.IMG, photos, true, fileCallback = object : FileUploadCallback {
                override fun onAllUploaded(urls: List<String>) {
                    this@CobookNewActivity.hideActionLoading()
                    urls.forEach {
                        // Each returned url is converted with UrlUtils2.getUploadPath for the
                        // image type and appended in the order the callback delivers them.
                        uploadedUrls?.add(UrlUtils2.getUploadPath(it,UploadType.IMG))
                    }
                }

            })


        }
    }

    @ArgName()
    private var isEn: Boolean = false

    override fun getLayoutId(): Int = R.layout.cobook_new

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = CobookNewBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(if (coBookDetail == null) "新建" else "修改共建题库信息")
    }

    override fun initView() {
        // In English mode the save button and both radio buttons use the English drawables.
        if (isEn) {
            binding.rtvSave.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.rbPub.setButtonDrawable(R.drawable.en_dictation_radio)
            binding.rbPrivate.setButtonDrawable(R.drawable.en_dictation_radio)
        }
        // Public can be picked in the UI only when DictationApplication.coPub is 1.
        if (DictationApplication.coPub != 1) {
            binding.rbPub.isEnabled = false
        }
        coBookDetail?.also {
            binding.retTitle.setText(it.title)
            binding.retContent.setText(it.remark)
            // Only is_public == 1 means public; any other value selects private. publicFlag is set
            // here so that it matches the radio buttons before any click.
            if (it.is_public == 1) {
                //公开
                binding.rbPub.isChecked = true
                binding.rbPrivate.isChecked = false
                publicFlag = 1
            } else {
                publicFlag = 0
                binding.rbPub.isChecked = false
                binding.rbPrivate.isChecked = true
            }
        }
        // This must run during initView because photoAdapter is lateinit and is used by
        // onActivityResult and the listeners.
        initTakePhoto()
    }

    override fun initData() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 233 must match the request code passed to start in openPhotoPicker.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            //选择图片
            data?.also { d ->
                val newData = d.getSerializableExtra("result_photos") as ArrayList<String>?
                newData?.also { list ->
                    if (list.isNotEmpty()) {
                        list.forEach {
                            // Each path is inserted at index 0, so one pick lands in reverse order
                            // ahead of existing photos, with the add tile still last. For example,
                            // [A, add] plus a pick of [x, y] becomes [y, x, A, add].
                            photoAdapter.addData(0, PhotoModel(it))
                        }
                    }
                }
            }
        }
    }

    override fun initListener() {
        super.initListener()
//        单选事件
        binding.rbPub.delayClick {
            // publicFlag follows button clicks, not the checked state, so the initial value comes
            // from the default or from initView.
            publicFlag = 1
        }
        binding.rbPrivate.delayClick {
            publicFlag = 0
        }

        binding.rtvSave.delayClick {
            val title = binding.retTitle.text.trim().toString()
            // The title is trimmed first and must be 5 to 20 characters inclusive. A 4-character
            // title shows the tip and sends nothing.
            if (title.length < 5 || title.length > 20) {
                this.showBottomTipsView("题库标题的长度为5-20")
                return@delayClick
            }
            // The language value is 2 for English and 1 otherwise. The mode value is 1 when
            // creating and 2 when editing, and the id is null when creating.
            api.coBook(
                coBookParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 2 else 1,
                    if (coBookDetail == null) 1 else 2,
                    coBookDetail?.id,
                    title,
                    binding.retContent.text.trim().toString(), publicFlag
                )
            )
                .withActionLoading()
                .subscribe({
                    // Success needs the outer code "1" and an inner coBookBean code of 1. If the
                    // outer code differs, nothing is shown.
                    if (it.code == "1") {
                        if ((it.data as coBookBean?)?.code == 1) {
                            // Creating a bank posts a list-refresh event, and editing posts a
                            // unit-update event.
                            ActivityUtils.finish(this)
                            if (coBookDetail == null) {
                                EventBusHelper.post(CoUpdateBookListEvent())
                            } else {
                                EventBusHelper.post(CoUnitUpdateEvent())
                            }

                        } else {
                            showBottomTipsView((it.data as coBookBean?)?.msg.toString())
                        }
                    }
                }, {
                    it.printStackTrace()
                    // Any request error shows the same generic failure tip.
                    showBottomTipsView("保存失败，请稍后重试")
                }).removeOnDestroy(this)
        }
    }

    /**
     * 初始化图片适配器
     */
    fun initTakePhoto() {
        // Five columns, one row for the five-photo cap.
        binding.rvPhoto.layoutManager = GridLayoutManager(this, 5)
        binding.rvPhoto.addItemDecoration(object : androidx.recyclerview.widget.RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: androidx.recyclerview.widget.RecyclerView,
                state: androidx.recyclerview.widget.RecyclerView.State
            ) {
                outRect.bottom = 10.dp
                outRect.right = 8.dp
            }
        })
        (binding.rvPhoto.itemAnimator as SimpleItemAnimator).apply {
            // Turning off change animations stops updated items from cross-fading.
            supportsChangeAnimations = false
        }
        binding.rvPhoto.addItemDecoration(PhotoItemDecoration())
        photoAdapter = BaseAdapter(this).apply {
            // 以数据类型的类名哈希值作为条目类型注册 Holder
            ReflectUtils.getTypeClass(PhotoHolder::class.java, HolderData::class.java)?.let {
                // The item type key is the hashCode of the HolderData class that ReflectUtils
                // finds for the holder. If none is found, that holder stays unregistered.
                holderManager.mItemType2Holder.put(it.name.hashCode(), PhotoHolder::class.java)
            }
            ReflectUtils.getTypeClass(AddPhotoHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), AddPhotoHolder::class.java)
            }
        }
        binding.rvPhoto.adapter = photoAdapter
        val list = arrayListOf<HolderData>()
        // The adapter starts with only the add tile, which is what makes data.size - 1 the photo
        // count elsewhere.
        list.add(AddPhotoModel())
        photoAdapter.setNewData(list)

        photoAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivDelete) {
                // The item is removed from the data before notifying, so the adapter's count
                // already matches when RecyclerView updates.
                photoAdapter.data.removeAt(position)
                photoAdapter.notifyItemRemoved(position)
            }
        }
        photoAdapter.setOnItemClickListener { _, _, position ->
            //            打开图片
            if (position == photoAdapter.data.size - 1) {
                openPhotoPicker()
            } else {

                val photos = photoAdapter.data
                val photoList = mutableListOf<String>()
                photos.forEach {
                    if (it is PhotoModel) photoList.add(it.photo)
                }
                val flag = ActivityFlag.CAN_BACK
                // Photos precede the add tile, so the clicked position is also that photo's index
                // in photoList.
                flag.bundle = bundleOf(
                    "photoList" to photoList,
                    "currentIndex" to position
                )
                go2Next(ImageBrowseActivity::class.java, flag)
            }
        }
    }

    /**
     * 打开相册选择图片
     */
    private fun openPhotoPicker() {
        // Does nothing when there is no current user.
        if (DictationApplication.curUser == null) return

        // This count excludes the add tile; with 3 photos the picker may add up to 5 - 3 = 2
        // more.
        val size = photoAdapter.data.size - 1
        // size excludes the add tile. With 5 photos already, the picker is refused.
        if (size >= 5) {
            toast("最多五张")
            return
        }
        // Results come back in onActivityResult with request code 233.
        PhotoPicker.builder()
            .setPhotoCount(5 - size)
            .setGridColumnCount(3)
            .setShowCamera(true)
            .setPreviewEnabled(false)
            .start(this, 233)
    }

}
