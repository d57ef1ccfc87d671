/*
 * Lets the user mark dictated Chinese words as right or wrong, attach up to five photos, and
 * submit the result. Every word starts in rightWordIds; tapping a tag flips its bean.select flag,
 * moves its id to the other list and refreshes both counters. Photos sit in a horizontal list
 * whose last item is the add tile, and new photos are inserted at index 0 so that tile stays last.
 * Saving compresses and uploads any picked photos, collects their URLs in uploadedUrls, and then
 * submitResult posts the ids, URLs and secs before clearing back to the match menu list.
 */
package top.melmenix.dictation.views.cn.dictation_match

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.chad.library.adapter.base.BaseQuickAdapter
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import app.media.ImageUtils
import app.network.getApi
import cos.upload.CosService
import cos.upload.FileUploadCallback
import cos.upload.UploadType
import imageloader.UrlUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.InputStream
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnDictationMatchResultBinding
import top.melmenix.dictation.models.CnDictMatchResultParams
import top.melmenix.dictation.models.CnDictationMatchWordBean
import top.melmenix.dictation.views.adapter.AddPhotoHolder
import top.melmenix.dictation.views.adapter.AddPhotoModel
import top.melmenix.dictation.views.adapter.PhotoHolder
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.TianZiGeView

class CnDictationMatchResultActivity : SimpleActivity() {

    override fun getLayoutId() = R.layout.act_cn_dictation_match_result

    /**
     * A null title falls back to an empty toolbar title in configToolbar.
     */
    @ArgName
    private var title: String? = null

    /**
     * matchId, dictId and secs are sent as 0 by submitResult when they are null.
     */
    @ArgName
    private var matchId: Int? = null

    @ArgName
    private var dictId: Int? = null

    @ArgName
    private var secs: Int? = null

    @ArgName
    private var wordList: ArrayList<CnDictationMatchWordBean>? = null

    /**
     * Each word id is meant to sit in exactly one of these two lists; onWordTagClick moves ids
     * between them, and their sizes feed the counters.
     */
    private val errorWordIds = arrayListOf<Int>()
    private val rightWordIds = arrayListOf<Int>()

    /**
     * Its data list ends with the AddPhotoModel tile, so data.size - 1 is the number of photos,
     * for example 4 for three photos plus the tile.
     */
    private lateinit var photoAdapter: BaseAdapter
    /**
     * Stays null until an upload starts, so a save with no photos sends whatever value is already
     * here.
     */
    private var uploadedUrls: ArrayList<String>? = null

    private var _binding: ActCnDictationMatchResultBinding? = null

    /**
     * Registered as a field initializer so that registration happens before the activity starts,
     * as the result API requires; maxItems caps one pick at five but not the running total.
     */
    private val pickPhotosLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
        registerForActivityResult(
            ActivityResultContracts.PickMultipleVisualMedia(maxItems = 5)
        ) { uris ->
            onPhotosPicked(uris)
        }

    /**
     * Throws if called before createContentView has inflated the binding.
     */
    fun getBinding(): ActCnDictationMatchResultBinding = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActCnDictationMatchResultBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(title ?: "")
    }

    /**
     * Every word starts as right, which matches the initial "错误0个" text set in initView.
     */
    override fun initData() {
        wordList?.forEach { bean ->
            rightWordIds.add(bean.id)
        }
    }

    override fun initListener() {
        getBinding().rtvSaveResult.delayClick {
            uploadPhotos()
        }
    }

    override fun initView() {
        getBinding().rtvErrorCount.text = "错误0个"
        getBinding().rtvRightCount.text = "正确${wordList?.size}个"
        // In this tag layout a selected tag means the word was written wrongly: onSelected paints
        // it red and unSelected paints it green, and each keeps bean.select in step with the
        // colour.
        getBinding().tfl.adapter = object : TagAdapter<CnDictationMatchWordBean>(wordList) {
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                val bean = wordList.safeGet(position) ?: return
                val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                val borderColor = Color.parseColor("#7BCC8C")
                val textColor = Color.parseColor("#7BCC8C")
                val backgroundColor = Color.parseColor("#E8FFED")
                tzgView?.setBackgroundColor(backgroundColor)
                tzgView?.withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                bean.select = false
            }

            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                val bean = wordList.safeGet(position) ?: return
                val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                val borderColor = Color.parseColor("#F26C6C")
                val textColor = ContextCompat.getColor(App.instance, R.color.word_error_color)
                val backgroundColor = Color.parseColor("#FFE8E8")
                tzgView?.setBackgroundColor(backgroundColor)
                tzgView?.withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                bean.select = true
            }

            // New tag views take their background from bean.select and use one resource colour for
            // both border and text, so state chosen earlier survives a redraw.
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                bean: CnDictationMatchWordBean
            ): View {
                val inflate =
                    LayoutInflater.from(this@CnDictationMatchResultActivity)
                        .inflate(
                            R.layout.item_homework_unit_lesson_content_words,
                            null, false
                        )
                val lp = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                // Each tag gets 8dp of top margin and 16dp of right margin and no other spacing.
                lp.setMargins(0, getDp(8), getDp(16), 0)
                inflate.layoutParams = lp
                val tzgView = inflate.findViewById<TianZiGeView>(R.id.tzgWords)
                bean.w?.also { tzgView.withText(it).refreshAll() }
                val borderColor =
                    Color.parseColor(
                        if (bean.select) "#FFE8E8"
                        else "#E8FFED"
                    )
                val textColor =
                    ContextCompat.getColor(
                        App.instance,
                        if (bean.select) R.color.word_error_color
                        else R.color.word_right_color
                    )
                tzgView.setBackgroundColor(borderColor)
                tzgView.withBorderColor(textColor).withTextColor(textColor).refreshAll()
                return inflate
            }
        }
        // The click handler does the list bookkeeping, while the selection colours come from the
        // adapter callbacks above.
        getBinding().tfl.setOnTagClickListener(this::onWordTagClick)

        (getBinding().rvPhoto.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        getBinding().rvPhoto.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getBinding().rvPhoto.addItemDecoration(PhotoItemDecoration())
        photoAdapter = BaseAdapter(this)
        // register each holder under the hash of its data class name
        photoAdapter.holderManager.run {
            // If ReflectUtils cannot resolve the holder's data type, the let block is skipped and
            // that holder is not registered.
            ReflectUtils.getTypeClass(PhotoHolder::class.java, HolderData::class.java)?.let { typeClass ->
                mItemType2Holder.put(typeClass.name.hashCode(), PhotoHolder::class.java)
            }
        }
        photoAdapter.holderManager.run {
            ReflectUtils.getTypeClass(AddPhotoHolder::class.java, HolderData::class.java)?.let { typeClass ->
                mItemType2Holder.put(typeClass.name.hashCode(), AddPhotoHolder::class.java)
            }
        }
        getBinding().rvPhoto.adapter = photoAdapter
        // The list starts with only the add tile, so the photo count begins at 0.
        photoAdapter.setNewData(ArrayList<HolderData>().apply {
            add(AddPhotoModel())
        })
        photoAdapter.setOnItemChildClickListener(this::onDeletePhoto)
        photoAdapter.setOnItemClickListener(this::onPhotoItemClick)
    }

    /**
     * Returns with no message when nobody is logged in, and also when the VIP check fails.
     */
    private fun launchPhotoPicker() {
        DictationApplication.curUser?.apply {
            if (!canUseVipFunction(supportFragmentManager, false)) return
        } ?: return
        val total = photoAdapter.data.size - 1
        // Only exactly five photos blocks the picker. With four photos a pick can still add up to
        // five more, and uploadPhotos then refuses to go on until some are deleted.
        if (total == 5) {
            toast("最多五张")
            return
        }
        pickPhotosLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun uploadPhotos() {
        val total = photoAdapter.data.size - 1
        // With no photos the result is submitted at once and no upload is made.
        if (total == 0) {
            submitResult()
            return
        }
        if (total > 5) {
            toast("最多上传五张图片，请删除多余图片")
            return
        }
        // Compression and collecting the streams run on the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            showActionLoading()
            val selectedPhotoList = arrayListOf<InputStream>()
            // Only PhotoModel entries that have a uri are compressed, to at most 1280x1920 at
            // quality 80. A null result is dropped, so fewer streams than photos may be uploaded.
            photoAdapter.data.forEach { data ->
                if (data is PhotoModel) {
                    if (data.uri != null) {
                        ImageUtils.loadCompressedImage(
                            baseContext,
                            data.uri, 1280, 1920, 80
                        )?.also { selectedPhotoList.add(it) }
                    }
                }
            }
            // Reset before each upload so URLs from an earlier attempt are not sent again.
            uploadedUrls = arrayListOf()
            // 发起文件上传
            CosService.instance.uploadStreamList(
                UploadType.IMG, selectedPhotoList,
                object : FileUploadCallback {
                    // Each returned URL is turned into its stored path by UrlUtils2 before
                    // submitResult reads the list.
                    override fun onAllUploaded(urlList: List<String>) {
                        hideActionLoading()
                        urlList.forEach { url ->
                            val coverUrl = UrlUtils2.getUploadPath(url, UploadType.IMG)
                            uploadedUrls?.add(coverUrl)
                        }
                        submitResult()
                    }
                })
        }
    }

    /**
     * Does nothing when no user is logged in; a missing current child is sent as child id 0.
     */
    private fun submitResult() {
        DictationApplication.curUser?.let { user ->
            val params = CnDictMatchResultParams(
                user.uid, DictationApplication.curUser?.curChild?.child_id ?: 0,
                matchId ?: 0, dictId ?: 0,
                0, 0, null,
                errorWordIds,
                rightWordIds,
                uploadedUrls,
                secs ?: 0
            )
            // withActionLoading wraps the request, and removeOnDestroy ties the subscription to
            // this activity so it is dropped when the activity is destroyed.
            val disposable =
                getApi().cnDictHandin(params)
                    .withActionLoading()
                    .subscribe({ resp ->
                        toast(resp.data?.tips)
                        // After success, the flag clears back to the menu list. Failures are
                        // printed and shown as a toast.
                        go2Next(
                            CnDictationMatchMenuListActivity::class.java,
                            ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                        )
                    }, { e ->
                        e.printStackTrace()
                        // On failure the screen stays open with the marks and photos unchanged, so
                        // the user can press save again.
                        toast("提交失败，请重试")
                    })
            disposable.removeOnDestroy(this)
        }
    }

    /**
     * Ignores results that arrive after the activity is finishing or destroyed, and an empty list
     * when the user cancels.
     */
    private fun onPhotosPicked(uris: List<@JvmSuppressWildcards Uri>) {
        if (isFinishing || isDestroyed) return
        if (uris.isEmpty()) return
        uris.forEach { uri ->
            val fileSize = ImageUtils.getFileSize(baseContext, uri)
            var add = true
            // Duplicates are detected by file size alone, so two different images of equal size
            // keep only the first one. Because the check runs against the list as it grows, this
            // also drops repeats within the same pick.
            photoAdapter.data.forEach { p ->
                if (p is PhotoModel && p.fileSize == fileSize) {
                    add = false
                }
            }
            if (add) {
                // Inserting at index 0 puts the newest photo first and keeps the add tile at the
                // end.
                photoAdapter.addData(0, PhotoModel("", uri, fileSize))
            }
        }
    }

    /**
     * Handles a separate picker that returns string paths under "result_photos" with request code
     * 233; each path becomes a PhotoModel inserted at the front.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 233 && data != null) {
            val photos = data.getSerializableExtra("result_photos") as ArrayList<String>?
            if (photos.isNullOrEmpty()) return
            photos.forEach { p ->
                photoAdapter.addData(0, PhotoModel(p))
            }
        }
    }

    /**
     * Toggling keeps the two lists complementary. For example, with 10 words one tap shows 9 right
     * and 1 error, and a second tap on the same word restores 10 and 0. remove takes the id value,
     * not an index. Returning true reports the click as handled.
     */
    private fun onWordTagClick(view: View, pos: Int, parent: FlowLayout?): Boolean {
        val bean = wordList?.get(pos) ?: return false
        bean.select = !bean.select
        if (bean.select) {
            rightWordIds.add(bean.id)
            errorWordIds.remove(bean.id)
        } else {
            rightWordIds.remove(bean.id)
            errorWordIds.add(bean.id)
        }
        getBinding().rtvRightCount.text = getString(R.string.right_count, rightWordIds.size)
        getBinding().rtvErrorCount.text = getString(R.string.error_count, errorWordIds.size)
        return true
    }

    /**
     * Only a tap on the delete icon removes the photo at pos, and the adapter is told about just
     * that one removal.
     */
    private fun onDeletePhoto(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        if (view.id == R.id.ivDelete) {
            photoAdapter.data.removeAt(pos)
            photoAdapter.notifyItemRemoved(pos)
        }
    }

    /**
     * The last position is always the add tile, so clicking it opens the picker instead of the
     * image browser.
     */
    private fun onPhotoItemClick(adapter: BaseQuickAdapter<*, *>, view: View, pos: Int) {
        if (pos == photoAdapter.data.size - 1) {
            launchPhotoPicker()
        } else {
            // Photos that were picked but not yet browsed are copied to the local cache once, and
            // the path is stored in bean.photo so later clicks reuse it.
            lifecycleScope.launch(Dispatchers.IO) {
                val urlList = arrayListOf<String>()
                photoAdapter.data.forEach { bean ->
                    if (bean is PhotoModel) {
                        // picked photos are copied to a local file before browsing
                        if (bean.uri != null && bean.photo.isEmpty()) {
                            val file = ImageUtils.copyUriToLocalCache(
                                baseContext,
                                bean.uri
                            )
                            bean.photo = file?.path.toString()
                        }
                        urlList.add(bean.photo)
                    }
                }
                val flag = ActivityFlag.CAN_BACK
                // pos lines up with urlList because every photo comes before the add tile, so
                // currentIndex opens the clicked photo.
                flag.setBundle(bundleOf("photoList" to urlList, "currentIndex" to pos))
                go2Next(
                    ImageBrowseActivity::class.java, flag
                )
            }
        }
    }
}
