/*
 * Shows the outcome of a finished Chinese or English dictation homework, lets the user correct
 * which words were wrong, attach up to five photos and hand the work in. initView builds the word
 * list adapter and the photo strip, and initData then marks each word from errorIdList and
 * collects the rest into rightIdList. Which language path runs depends on whether homeworkBean or
 * enHomeworkBean is non-null. updateWordError keeps both id lists and their counters in step as
 * marks change. A save click runs checkAndUploadPhotos, which may upload photos first and then
 * calls submitHomework, whose success handlers set submitted and thereby change what the back
 * button does.
 */
package top.melmenix.dictation.views

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.media.ImageUtils
import app.network.getApi
import cos.upload.UploadType
import cos.upload.CosService
import cos.upload.FileUploadCallback
import imageloader.UrlUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictationResultBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnHandinParams
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.CnLessonModel
import top.melmenix.dictation.models.CnSubmitHomeworkBean
import top.melmenix.dictation.models.EnHandinParams
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnSubmitHomeworkBean
import top.melmenix.dictation.models.UpdateDictLogEvent
import top.melmenix.dictation.views.adapter.AddPhotoHolder
import top.melmenix.dictation.views.adapter.AddPhotoModel
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.adapter.PhotoHolder
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.HomeworkDictationResultBackCheckDialog
import top.melmenix.dictation.widgets.SubmitHomeworkDialog
import java.io.InputStream
import java.util.Date

/**
 * 听默结果页 (完成后)
 */
class HomeworkDictationResultActivity : SimpleActivity() {

    companion object {
        /**
         * Request code matched in onActivityResult; a RESULT_OK reply under it carries a
         * "result_photos" list of paths.
         */
        private const val REQ_IMAGE_BROWSER = 233
    }

    /**
     * The system picker allows at most five images per pick, but pickPhotos only blocks when
     * exactly five are already attached, so the total can still go above five and
     * checkAndUploadPhotos rejects that case.
     */
    private val pickMediaLauncher = registerForActivityResult(
        ActivityResultContracts.PickMultipleVisualMedia(5)
    ) { uris ->
        onImagesPicked(uris)
    }

    private lateinit var binding: ActDictationResultBinding

    @ArgName
    private var enHomeworkBean: EnHwDetailBean? = null

    @ArgName
    private var homeworkBean: CnHwDetailBean? = null

    @ArgName
    private var secs: Long? = null

    @ArgName
    private var isTest = false

    @ArgName
    private var viewHistory = false

    /**
     * Holds the error ids when the page opens, and updateWordError adds and removes ids in it
     * afterwards. It is lateinit, so it must be set before initView reads it.
     */
    @ArgName
    private lateinit var errorIdList: ArrayList<Int>// 错误单词id

    /**
     * At most one of the two word adapters is created in initView. pickPhotos tests enWordAdapter
     * to choose the English VIP check.
     */
    private var cnWordAdapter: CnSelectWordAndWordsAdapter? = null
    private var enWordAdapter: EnDefaultSelectWordAdapter? = null
    /**
     * A snapshot of errorIdList taken in initView. It is sent next to the edited errorIdList, so
     * the hand-in carries both the first and the corrected error sets.
     */
    private val selectedErrorIds = arrayListOf<Int>()// 初始的错误单词id
    /**
     * Filled in initData with every word id not in errorIdList, then kept in step by
     * updateWordError.
     */
    private val rightIdList = arrayListOf<Int>()

    // 上传的图片地址
    private var photoUrls: ArrayList<String>? = null

    /**
     * The photo list always ends with a single AddPhotoModel tile, because new photos are inserted
     * at index 0. Because of this, data.size - 1 is the photo count and the last position is the
     * add button.
     */
    private lateinit var photoAdapter: BaseAdapter

    /**
     * Set only by the submit success handlers. Once true, back navigates to TabPagesActivity
     * instead of showing the leave dialog.
     */
    private var submitted = false

    override fun getLayoutId() = R.layout.act_dictation_result

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ActDictationResultBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(Color.TRANSPARENT)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // History mode is read-only: the title and the save button are switched off and the photo
        // section is shown. Back simply finishes in this mode.
        if (viewHistory) {
            binding.homeworkTitleText.setGone(true)
            binding.takePhotoTitleText.setGone(false)
            binding.photoRecyclerView.setGone(false)
            binding.saveResultView.setVisible(false)
        }

        // When both beans are set, the English bean supplies the title here, while the adapter
        // choice below and initData prefer the Chinese bean.
        enHomeworkBean?.let {
            binding.homeworkTitleText.text = it.title

            binding.saveResultView.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.en_color2))

            // A show_result of 0 hides the tips and shows the word list.
            if (it.show_result == 0) {
                binding.tipsText.setGone(true)
                binding.tipsImageView.setGone(true)
                binding.homeworkRecyclerView.setGone(false)
            }
        } ?: run {
            binding.homeworkTitleText.text = homeworkBean?.title
            if (homeworkBean?.show_result == 0) {
                binding.tipsText.setGone(true)
                binding.tipsImageView.setGone(true)
                binding.homeworkRecyclerView.setGone(false)
            }
        }

        // Copies the incoming error ids before any edit so that selectedErrorIds keeps the
        // original set. The error counter starts at that size, for example 3 ids give an error
        // count of 3.
        selectedErrorIds.addAll(errorIdList)
        binding.errorCountView.text = getString(R.string.error_count, errorIdList.size)

        (binding.homeworkRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.homeworkRecyclerView.layoutManager = LinearLayoutManager(this)

        // The Chinese bean is checked first. If neither bean is set, no word adapter is attached.
        when {
            homeworkBean != null -> {
                cnWordAdapter = CnSelectWordAndWordsAdapter(this, supportFragmentManager, CnSelectWordAndWordsAdapter.HomeworkType.RESULT, null)
                binding.homeworkRecyclerView.adapter = cnWordAdapter
            }
            enHomeworkBean != null -> {
                enWordAdapter = EnDefaultSelectWordAdapter(
                    this,
                    supportFragmentManager,
                    EnDefaultSelectWordAdapter.HomeworkType.RESULT,
                    null
                )
                binding.homeworkRecyclerView.adapter = enWordAdapter
            }
        }

        (binding.photoRecyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding.photoRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.photoRecyclerView.addItemDecoration(PhotoItemDecoration())

        // Registers both photo holders in the adapter's type map, keyed by the hashCode of the
        // name of the class that ReflectUtils.getTypeClass resolves for each holder. BaseAdapter
        // can then choose a holder per model type.
        photoAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(PhotoHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), PhotoHolder::class.java)
            }

            ReflectUtils.getTypeClass(AddPhotoHolder::class.java, HolderData::class.java)?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), AddPhotoHolder::class.java)
            }
        }
        binding.photoRecyclerView.adapter = photoAdapter

        val photoData = arrayListOf<HolderData>()
        // The add tile is the only item at first, so position 0 is the add button until a photo
        // arrives.
        photoData.add(AddPhotoModel())
        photoAdapter.setNewData(photoData)

        photoAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDelete) {
                // Removes by adapter position. The add tile stays last, so the photo count drops
                // by one.
                photoAdapter.data.removeAt(position)
                photoAdapter.notifyItemRemoved(position)
            }
        }

        photoAdapter.setOnItemClickListener { _, _, position ->
            if (position == photoAdapter.data.size - 1) {
                pickPhotos()
            } else {
                // Runs on the IO dispatcher because URIs may be copied to the local cache. A
                // copied path is stored on the model, so later taps reuse it instead of copying
                // again.
                lifecycleScope.launch(Dispatchers.IO) {
                    val photos = arrayListOf<String>()
                    photoAdapter.data.forEach { holderData ->
                        if (holderData is PhotoModel) {
                            val uri = holderData.uri
                            if (uri != null && holderData.photo.isEmpty()) {
                                val file = ImageUtils.copyUriToLocalCache(baseContext, uri)
                                if (file != null) holderData.photo = file.path
                            }
                            // Only models that end up with a path are passed to the browser. If a
                            // copy fails, that photo is left out, and the list can then be shorter
                            // than the adapter positions suggest.
                            if (holderData.photo.isNotEmpty()) photos.add(holderData.photo)
                        }
                    }
                    val activityFlag = ActivityFlag.CAN_BACK
                    activityFlag.setBundle(bundleOf("photoList" to photos, "currentIndex" to position))
                    go2Next(
                        ImageBrowseActivity::class.java,
                        activityFlag
                    )
                }
            }
        }
        // Fills the time label from secs once the views are ready.
        updateTimeText()
    }

    override fun initListener() {
        super.initListener()
        binding.saveResultView.delayClick { onSaveResultClick() }
        binding.backLayout.delayClick { onBackClick() }
    }

    /**
     * Builds the word list for the active language and marks each word as an error when its id is
     * in errorIdList. The first branch only runs forEach on a null or empty words list, so in
     * practice it adds nothing.
     */
    override fun initData() {
        homeworkBean?.let {
            val adapterData = it.createHwDetailAdapterData()
            adapterData.forEach { entity ->
                val model = entity as CnLessonModel
                model.subItems?.forEach { line ->
                    if (line.words.isNullOrEmpty()) {
                        line.words?.forEach { word ->
                            if (errorIdList.contains(word.id)) {
                                word.peekAnswer = true
                                word.error = true
                            } else {
                                rightIdList.add(word.id)
                            }
                        }
                    } else {
                        line.words?.forEach { word ->
                            if (errorIdList.contains(word.id)) {
                                word.peekAnswer = true
                                word.error = true
                            } else {
                                rightIdList.add(word.id)
                            }

                            // Chinese words may hold nested words. Each nested id is classified on
                            // its own, so one outer word can add several ids to rightIdList.
                            word.words?.forEach inner@{ inner ->
                                if (errorIdList.contains(inner.id)) {
                                    inner.peekAnswer = true
                                    inner.error = true
                                } else {
                                    rightIdList.add(inner.id)
                                }
                            }
                        }
                    }
                }
            }
            // The right count is the number of ids collected, nested ones included. For example, 4
            // outer words with 2 nested words each and none in errorIdList give 12.
            binding.rightCountView.text = getString(R.string.right_count, rightIdList.size)
            cnWordAdapter?.setNewData(adapterData)
            // Expands every lesson group so all words are visible at once.
            cnWordAdapter?.expandAll()

        } ?: run {
            // English lines are flat: each word id is classified once, with no nested words.
            enHomeworkBean?.let {
                val adapterData = it.createHwDetailAdapterData()
                adapterData.forEach inner@{ entity ->
                    val model = entity as EnLessonModel
                    model.subItems?.forEach { line ->

                        line.words?.forEach { word ->
                            if (errorIdList.contains(word.id)) {
                                word.error = true
                                word.peekAnswer = true
                            } else {
                                rightIdList.add(word.id)
                            }
                        }
                    }
                }
                binding.rightCountView.text = getString(R.string.right_count, rightIdList.size)
                enWordAdapter?.setNewData(adapterData)
                enWordAdapter?.expandAll()
            }
        }
    }

    private fun onSaveResultClick() {
        checkAndUploadPhotos()
    }

    /**
     * The same three-way choice as onKeyDown: history mode finishes, a submitted page returns to
     * the tabs, and otherwise the leave dialog is shown.
     */
    private fun onBackClick() {
        if (viewHistory) {
            ActivityUtils.finish(this)
            return
        }

        if (submitted) {
            // CLEAR_TOP_UN_CREATE goes back to TabPagesActivity with an empty bundle rather than
            // just finishing this page.
            go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
            return
        }
        showBackCheckDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQ_IMAGE_BROWSER -> {
                if (data != null) {
                    // Each returned path is inserted at index 0, so it lands before the add tile
                    // and in reverse order. These models carry only a path, no URI.
                    val text = data.getSerializableExtra("result_photos") as ArrayList<String>?
                    if (!text.isNullOrEmpty()) {
                        text.forEach {
                            photoAdapter.addData(0, PhotoModel(it))
                        }
                    }
                }
            }
        }
    }

    private fun pickPhotos() {
        // Nothing happens when there is no current user. Each language then passes its own flag to
        // the VIP check, and a failed check stops the picker from opening.
        val user = DictationApplication.curUser ?: return
        if (homeworkBean != null) {
            if (!user.canUseVipFunction(supportFragmentManager, false)) return
        }
        if (enWordAdapter != null) {
            if (!user.canUseVipFunction(supportFragmentManager, true)) return
        }
        // data.size - 1 is the photo count, because of the trailing add tile. Opening the picker
        // is refused only at exactly five.
        if (photoAdapter.data.size - 1 == 5) {
            toast("最多五张")
            return
        }

        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    private fun onImagesPicked(uris: List<Uri>) {
        // The picker result can arrive after the activity has started finishing, so it is dropped
        // in that case.
        if (isFinishing || isDestroyed) return
        if (uris.isEmpty()) return

        for (uri in uris) {
            val fileSize = ImageUtils.getFileSize(baseContext, uri)
            // A picked image is skipped when an attached photo has the same byte size. For
            // example, picking a 204800-byte image twice adds it only once.
            val existsPhoto = photoAdapter.data.any { it is PhotoModel && it.fileSize == fileSize }
            if (!existsPhoto) {
                // The path is left empty for now. The browser tap handler fills it in lazily from
                // the URI.
                photoAdapter.addData(0, PhotoModel("", uri, fileSize))
            }
        }
    }

    // 更新单词对错状态及数量
    fun updateWordError(isError: Boolean, id: Int) {
        // List.remove with an Int element removes by value, the first occurrence. add does not
        // check for an existing entry, so the counters are exactly the list sizes after each call.
        when {
            isError -> {
                errorIdList.add(id)
                rightIdList.remove(id)
            }
            else -> {
                errorIdList.remove(id)
                rightIdList.add(id)
            }
        }
        binding.rightCountView.text = getString(R.string.right_count, rightIdList.size)
        binding.errorCountView.text = getString(R.string.error_count, errorIdList.size)
    }

    // 更新时间
    private fun updateTimeText() {
        val formatMinsSecs = TimeUtils.getDataFormatMinsSecs()
        // secs is treated as milliseconds, the same unit submitHomework divides by 1000. A null
        // value is shown as zero.
        val date = Date(this.secs ?: 0)
        binding.secsText.text = formatMinsSecs.format(date)
    }

    // 弹出退出dialog
    private fun showBackCheckDialog() {
        HomeworkDictationResultBackCheckDialog {

            // Only a result of 0 finishes the page. Any other choice leaves the user on the result
            // screen.
            when (it) {
                0 -> {
                    ActivityUtils.finish(this)
                }
            }
        }.show(supportFragmentManager, "HomeworkDictationResultBackCheckDialog")
    }

    // 是否有照片等待上传
    private fun checkAndUploadPhotos() {
        // Excludes the add tile. For example, 3 photos followed by a 4-image pick gives 7, which
        // is refused here.
        val photos = photoAdapter.data.size - 1
        if (photos > 5) {
            toast("最多上传五张图片，请删除多余图片")
            return
        }

        if (photos == 0) {
            // Without photos, a challenge homework or a teach_flag of 2 blocks the submission with
            // a tip. In each lookup the Chinese bean's value is tried before the English one, and
            // a missing value counts as 0.
            val isChallenge = homeworkBean?.is_challenge ?: enHomeworkBean?.is_challenge ?: 0
            if (isChallenge == 1) {
                showBottomTipsView(message = "挑战作用必须上传听写照片", bottomMargin = getDp(100))
                return
            }
            val teachFlag = homeworkBean?.teach_flag ?: enHomeworkBean?.teach_flag ?: 0
            if (teachFlag == 2) {
                showBottomTipsView(message = "老师要求必须拍摄照片", bottomMargin = getDp(100))
                return
            }
            // Submits with no photos, so photoUrls keeps whatever value it already has.
            submitHomework()
            return
        }

        // 图片先上传
        lifecycleScope.launch(Dispatchers.IO) {
            showActionLoading()
            val photos = arrayListOf<InputStream>()
            photoAdapter.data.forEach { holderData ->
                if (holderData is PhotoModel) {
                    val uri = holderData.uri
                    // Only models with a URI are compressed and uploaded. Path-only entries, such
                    // as those returned by the image browser, are skipped, and a null from
                    // compression drops that photo too.
                    uri ?: return@forEach
                    ImageUtils.loadCompressedImage(baseContext, uri, 1280, 1920, 80)
                        ?.let { photos.add(it) }
                }
            }
            photoUrls = arrayListOf()
            // Submission happens only inside onAllUploaded. Each uploaded key is turned into an
            // upload path by UrlUtils2 before it is added to photoUrls.
            CosService.instance.uploadStreamList(UploadType.IMG, photos, object : FileUploadCallback {
                override fun onAllUploaded(urls: List<String>) {
                    hideActionLoading()
                    urls.forEach {
                        photoUrls?.add(UrlUtils2.getUploadPath(it, UploadType.IMG))
                    }
                    submitHomework()
                }
            })
        }
    }

    // 上传作业
    private fun submitHomework() {
        // Turns milliseconds into whole seconds by integer division, for example 95500 becomes 95.
        // A null secs is sent as null.
        val secs = this.secs?.div(1000)?.toInt()
        val userId = DictationApplication.uid

        // A non-null English bean selects the English hand-in. The id still prefers homeworkBean's
        // id if that bean is also set, and falls back to 0.
        if (enHomeworkBean != null) {
            val model = enHomeworkBean
            val id = homeworkBean?.id ?: enHomeworkBean?.id ?: 0
            val params = EnHandinParams(
                userId,
                id,
                model?.total_round,
                model?.round_review_id,
                photoUrls,
                secs,
                rightIdList,
                errorIdList,
                DictationApplication.childId,
                model?.dict_type,
                model?.title,
                model?.lessons,
                model?.plan_id,
                model?.haus_id,
                model?.day_id,
                selectedErrorIds
            )
            // is_test is only set when isTest is true. Otherwise the params keep their own
            // default.
            if (isTest) params.is_test = 1
            getApi().en_handin2(params)
                .withActionLoading()
                .subscribe({
                    onEnSubmitSuccess(it)
                }, {
                    onEnSubmitError(it)
                }).removeOnDestroy(this)
            return
        }

        val model = homeworkBean
        val id = homeworkBean?.id ?: 0
        val params = CnHandinParams(
            userId,
            id,
            model?.total_round,
            model?.round_review_id,
            photoUrls,
            secs,
            rightIdList,
            errorIdList,
            DictationApplication.childId,
            model?.dict_type,
            model?.title,
            model?.lessons,
            model?.plan_id,
            model?.haus_id,
            model?.day_id,
            selectedErrorIds,
            auto_hw_id = model?.auto_hw_id
        )
        if (isTest) params.is_test = 1
        getApi().cn_handin(params)
            .withActionLoading()
            .subscribe({
                onCnSubmitSuccess(it)
            }, {
                onCnSubmitError(it)
            }).removeOnDestroy(this)
    }

    /**
     * 英语提交成功回调
     */
    @SuppressLint("SetTextI18n")
    private fun onEnSubmitSuccess(it: BaseResponse<EnSubmitHomeworkBean>) {
        // The flag is set before the dialog is shown, so any back press afterwards leads to
        // TabPagesActivity. The English path posts UpdateDictLogEvent(true).
        submitted = true
        EventBusHelper.post(UpdateDictLogEvent(true))
        // The words from the response go into the English slot of the dialog, and the Chinese slot
        // is null. The dialog's callback does nothing.
        val bean = it.data as EnSubmitHomeworkBean?
        val dialog = SubmitHomeworkDialog(
            true,
            enHomeworkBean?.title,
            0,
            null,
            bean?.words,
        ) {

        }
        dialog.show(supportFragmentManager, "SubmitHomeworkDialog")
    }

    private fun onEnSubmitError(it: Throwable) {
        it.printStackTrace()
        // On failure, submitted stays false and the uploaded photoUrls are kept, so the user can
        // press save again.
        toast("提交失败，请重试")
    }

    /**
     * 国语提交成功回调
     */
    private fun onCnSubmitSuccess(it: BaseResponse<CnSubmitHomeworkBean>) {
        submitted = true
        // The Chinese path posts UpdateDictLogEvent with its default argument, and its words go
        // into the dialog's Chinese slot.
        EventBusHelper.post(UpdateDictLogEvent())
        val bean = it.data as CnSubmitHomeworkBean?
        val dialog = SubmitHomeworkDialog(
            false,
            homeworkBean?.title,
            0,
            bean?.words,
            null
        ) {

        }
        dialog.show(supportFragmentManager, "SubmitHomeworkDialog")
    }

    private fun onCnSubmitError(it: Throwable) {
        it.printStackTrace()
        toast("提交失败，请重试")
    }

    /**
     * Every back key press is consumed here, so the system never finishes the page on its own. The
     * branches match onBackClick.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewHistory) {
                ActivityUtils.finish(this)
                return true
            }
            if (submitted) {
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.withBundle(Bundle()))
                return true
            }
            showBackCheckDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
