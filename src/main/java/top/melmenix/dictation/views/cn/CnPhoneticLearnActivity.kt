/*
 * Shows learning material for one or more pinyin items: it requests details for each item, caches
 * the results by item id, and once every request has answered it builds a selectable contrast row
 * and shows the first item's details. Picking another item slides a cursor under the row, swaps in
 * that item's cached details and plays its audio. Details fill an image banner, main points,
 * words, example sentences and a tone grid, and words and sentences can be played, recorded and
 * replayed. One ExoAudioPlayer serves every list, and remote files pass through a download cache.
 * showDetails sets urlPrefix and dirCacheAudio, which later play and record paths read, and it
 * uses the adapters and player that initView creates.
 */
package top.melmenix.dictation.views.cn

import android.Manifest
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ADLoad
import app.media.DownloadCacheManager
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import imageloader.UrlUtils2
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.launch
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.safeGet
import top.melmenix.common.glide.ImageLoader
import top.melmenix.common.record.MediaRecorderUtil
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnPhoneticsLearnBinding
import top.melmenix.dictation.models.CnPhSentence
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.models.CnPhoneticDetailsBean
import top.melmenix.dictation.models.CnPyItem
import top.melmenix.dictation.models.EnPhoneticMainPoint
import top.melmenix.dictation.models.PhoneticDetailsParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.MainPointHolder
import app.network.api
import java.io.File
import java.util.ArrayList

class CnPhoneticLearnActivity : SimpleActivity() {

    /**
     * Index of the highlighted item in phItems and the contrast row. scrollToIndex changes it only
     * after animating from its old value, and showDetails and the phonetic text use it to pick
     * which audio to play.
     */
    private var selectedIndex: Int = 0

    private var bannerView: BannerViewPager<String>? = null

    /**
     * Items to learn. When this is null or empty the toolbar title is blank and initData sends no
     * requests.
     */
    @ArgName
    private var phItems: ArrayList<CnPyItem>? = null

    /**
     * Keyed by CnPyItem.id and filled only by successful responses with non-null data, so a lookup
     * can miss, and then that item's details are never shown.
     */
    private val detailsCache: SparseArray<CnPhoneticDetailsBean> = SparseArray()

    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Prefix of the details shown last. playAudio prepends it to remote paths and showDetails
     * joins it with image paths.
     */
    private var urlPrefix: String? = null

    override fun configToolbar(): ToolbarConfig {
        // Joins every item's ph with commas, so items "b" and "p" give the title "b,p".
        var chars = ""
        phItems?.forEachIndexed { index, it ->
            chars += it.ph
            // A comma follows every item except the last.
            if (index != (phItems?.size ?: 0) - 1) {
                chars += ","
            }
        }
        return IToolbar.simpleToolbarConfig(chars)
    }

    private lateinit var mainPointsAdapter: BaseAdapter
    private lateinit var wordsAdapter: BaseAdapter
    private lateinit var exampleSentenceAdapter: BaseAdapter
    private lateinit var tonesAdapter: BaseAdapter


    private lateinit var binding: ActCnPhoneticsLearnBinding

    /**
     * The binding must be inflated here before initView or initData touch any of its views.
     */
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ActCnPhoneticsLearnBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_phonetics_learn

    override fun initData() {
        // A missing child falls back to id 0, but a missing user uid returns at once, so no
        // request is sent and no loading indicator appears.
        val curChildId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val uid = DictationApplication.curUser?.uid ?: return
        // Counts down once per response, failed or not. The contrast list and first details appear
        // only when every request has answered.
        var count = phItems?.size ?: 0
        fun onAnswered() {
            // Pre-decrement, so with 3 items the count runs 2, 1, 0 and only the last answer gets
            // through.
            if (--count == 0) {
                hideActionLoading()
                setupContrastList()
                // Only the first item's details are shown at this point, and only if its request
                // succeeded; selectedIndex is still 0, so its audio plays too.
                phItems?.safeGet(0)?.let { item1 ->
                    detailsCache[item1.id]?.let { item2 ->
                        showDetails(item2)
                    }
                }
            }
        }
        // Shown before any request goes out and hidden by the last answer in onAnswered.
        showActionLoading()
        phItems?.forEach {
            // One request per item. Results are stored by item id, so they may arrive in any
            // order.
            api.cnPhonetic(PhoneticDetailsParams(it.id, uid, curChildId))
                .subscribe({ response ->
                    response.data?.let { bean ->
                        detailsCache.put(it.id, bean)
                    }
                    // Called even when data is null, so an empty answer still counts toward the
                    // total.
                    onAnswered()
                }) { error ->
                    error.printStackTrace()
                    onAnswered()
                }.removeOnDestroy(this)
        }
        // The banner ad loads only when isCnEnabled is set.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, binding.adContainer, DictationApplication.adHengfuId, screenWidth())
        }
    }

    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 1000, true, false)
        // Every callback only logs, except onItemError, which also shows a bottom tip that the
        // voice file was not found.
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val content = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(content, R.mipmap.ic_not_find, getDp(15))
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }
        })
    }

    /**
     * With one item or none, the list and cursor are hidden. Otherwise the grid has one column per
     * item, so each cell matches the cursor width set in initView.
     */
    private fun setupContrastList() {
        val phs = phItems ?: return
        if (phs.size <= 1) {
            binding.contrastList.setGone(false)
            binding.cursorFrame.setGone(false)
        } else {
            binding.contrastList.layoutManager = GridLayoutManager(this, phs.size)
            // Marks the first item selected to match selectedIndex 0.
            phs[0].select = true
            val adapter = BaseAdapter(this)
            // Registers the holder under the hash of its data type's class name, as each adapter
            // in initView does. If the type cannot be resolved, no holder is registered.
            val typeClass = ReflectUtils.getTypeClass(ContrastHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ContrastHolder::class.java)
            }
            adapter.setNewData(phs)
            // Tapping the item that is already selected does nothing. Otherwise the old row is
            // deselected and the new one selected, both rows redraw, and the cursor moves.
            adapter.setOnItemClickListener { _, _, position ->
                if (selectedIndex != position) {
                    (adapter.data[selectedIndex] as? CnPyItem)?.select = false
                    adapter.notifyItemChanged(selectedIndex)
                    (adapter.data[position] as? CnPyItem)?.select = true
                    adapter.notifyItemChanged(position)
                    // This must run before showDetails, because showDetails plays the audio for
                    // selectedIndex, which is only updated here.
                    scrollToIndex(position)
                    phItems?.safeGet(position)?.id?.let {
                        detailsCache[it]?.let { details ->
                            showDetails(details)
                        }
                    }
                }
            }
            binding.contrastList.adapter = adapter
            // Starting from selectedIndex 0, this animates from 0 to 0 and leaves the cursor at
            // the first slot.
            scrollToIndex(0)
        }
    }

    override fun initListener() {
        super.initListener()
        // 清洗一下事件
        binding.recordContainer.setOnClickListener { }
        // Closing the recording overlay stops the recorder and hides the overlay again.
        binding.closeRecordText.delayClick {
            MediaRecorderUtil.getInstance(handler).stopRecord()
            binding.recordContainer.setGone(false)
        }
        // Tapping the large phonetic replays the audio of the selected item.
        binding.phoneticsText.delayClick {
            phItems?.safeGet(selectedIndex)?.url?.let {
                playAudio(false, it)
            }
        }
    }

    private fun playAudio(isLocal: Boolean, url: String) {
        // Stops whatever is playing, so only one clip plays at a time, even when the path turns
        // out to be empty.
        exoPlayer.stopPlayback()
        // Local recording paths pass as they are, while remote paths get the current urlPrefix.
        val fullUrl = if (isLocal) url else "$urlPrefix$url"
        logE("visionText isLocal $isLocal url $fullUrl")
        if (fullUrl.isEmpty()) return
        // The file is resolved in lifecycleScope, so a pending download is cancelled along with
        // the activity's lifecycle.
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(fullUrl)
            exoPlayer.playFile(file)
        }
    }

    private fun scrollToIndex(index: Int) {
        // Slot positions are multiples of the cursor width: with width 100, moving from index 1 to
        // 3 translates x from 100 to 300.
        val playX: Float = selectedIndex * binding.cursorFrame.width.toFloat()
        val moveX: Float = index * binding.cursorFrame.width.toFloat()
        val toProgressAnim = TranslateAnimation(Animation.ABSOLUTE, playX, Animation.ABSOLUTE, moveX, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f)
        toProgressAnim.duration = 200
        // Keeps the cursor at the end position once the animation finishes.
        toProgressAnim.fillAfter = true
        toProgressAnim.isFillEnabled = true
        binding.cursorFrame.startAnimation(toProgressAnim)
        // Updated last, because the start offset above is read from the old value.
        selectedIndex = index
    }

    private fun showDetails(details: CnPhoneticDetailsBean) {
        // New details always start scrolled to the top.
        binding.scrollView.scrollTo(0, 0)
        // Per-phonetic folder in external cache, named by details.ph. Recordings are written here,
        // and showWords and showExampleSentences look here for existing ones, so it must be set
        // before those calls.
        dirCacheAudio = File(getExternalCacheDir()?.path + File.separator + "audio_cn_phonetics" + File.separator + details.ph)
        if (!dirCacheAudio.exists()) {
            dirCacheAudio.mkdirs()
        }
        // Set before the images and audio below use it.
        urlPrefix = details.prefix
        binding.phoneticsText.text = details.ph.toString()
        binding.phoneticsDescText.text = "${details.ph}${details.title}"
        val imgList = arrayListOf<String>()
        details.img_list?.forEach { path ->
            imgList.add(UrlUtils2.fullUrl(path, urlPrefix))
        }
        // The banner was created empty in initView and gets its pages only here.
        bannerView?.refreshData(imgList)
        showMainPoints(details.main_points)
        showWords(details.words)
        showExampleSentences(details.sentences)
        showTones(details)
        // Every display of details ends by playing the selected item's audio.
        phItems?.safeGet(selectedIndex)?.url?.let {
            playAudio(false, it)
        }
    }

    /**
     * Set only by the permission callbacks. A record tap without it asks for permission and
     * returns, so recording starts on a later tap.
     */
    var recordPermissionGranted = false

    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        // Downloaded audio is cached in the app cache under "audio".
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()
        val phs = phItems
        if ((phs?.size ?: 0) > 1) {
            // Width left after 54dp is split evenly. For example, a 1080px screen at 3x density
            // has 162px taken off, and 918px across 3 items gives 306px each.
            val width: Int = screenWidth() - getDp(54)
            val cursorWidth: Int = width / (phs?.size ?: 2)
            val lp = binding.cursorFrame.layoutParams
            lp.width = cursorWidth
            binding.cursorFrame.layoutParams = lp
        } else {
            // A single item needs no contrast row, so the whole container is hidden.
            binding.contrastContainer.setGone(false)
        }
        bannerView = findViewById(R.id.banner)
        bannerView!!.also { view ->
            view.setCanLoop(false)
            // 8 is View.GONE, so the banner shows no indicator.
            view.setIndicatorVisibility(8)
            view.setLifecycleRegistry(lifecycle)
            view.setAutoPlay(false)
            view.setRevealWidth(getDp(40), getDp(40))
            view.setPageMargin(getDp(16))
            view.setPageStyle(0)
            view.setAdapter(BannerAdapter())
            // Starts with no pages; showDetails fills them with refreshData.
            view.create(arrayListOf())
        }
        binding.mainPointsList.layoutManager = LinearLayoutManager(this)
        binding.wordsList.layoutManager = LinearLayoutManager(this)
        binding.wordsList.addItemDecoration(BaseItemDecoration.create(false))
        binding.exampleSentenceList.layoutManager = LinearLayoutManager(this)
        binding.exampleSentenceList.addItemDecoration(BaseItemDecoration.create(false))
        binding.mainPointsList.layoutManager = LinearLayoutManager(this)
        mainPointsAdapter = BaseAdapter(this)
        val pointType = ReflectUtils.getTypeClass(MainPointHolder::class.java, HolderData::class.java)
        if (pointType != null) {
            mainPointsAdapter.holderManager.mItemType2Holder.put(pointType.name.hashCode(), MainPointHolder::class.java)
        }
        binding.mainPointsList.adapter = mainPointsAdapter
        wordsAdapter = BaseAdapter(this)
        val wordType = ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)
        if (wordType != null) {
            wordsAdapter.holderManager.mItemType2Holder.put(wordType.name.hashCode(), WordHolder::class.java)
        }
        binding.wordsList.adapter = wordsAdapter
        // Handles each word row's play, record and replay buttons, which WordHolder registers.
        wordsAdapter.setOnItemChildClickListener { _, view, position ->
            val item = wordsAdapter.getItem(position) as? CnPhWord ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.ivPlay -> { // 播放
                    item.url?.let {
                        playAudio(false, it)
                    }
                }
                R.id.ivRecord -> { // 录音
                    // The callback only sets the flag, so this tap ends after the request.
                    if (!recordPermissionGranted) {
                        XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(PermissionForWordCallback(this))
                        return@setOnItemChildClickListener
                    }
                    // Shows the recording overlay, which swallows taps until it is closed.
                    binding.recordContainer.setGone(true)
                    item.url?.let {
                        // The path is built once and kept on the item. It is the text from the
                        // last "/" up to the first "." plus ".aac". For example, "a/b/cat.mp3"
                        // gives "/cat", so the file is dirCacheAudio/cat.aac.
                        val localFile = item.localFile ?: run {
                            val wavFile = File(dirCacheAudio, "${it.subSequence(it.lastIndexOf("/"), it.indexOf("."))}.aac")
                            item.localFile = wavFile.absolutePath
                            // Redraws the row because localFile changed.
                            wordsAdapter.notifyItemChanged(position)
                            item.localFile
                        }
                        // Volume updates from the recorder reach the handler below.
                        MediaRecorderUtil.getInstance(handler).startRecord(localFile)
                    }
                }
                // Replays the user's own recording as a local path, so no prefix is added.
                R.id.ivRecordFile -> { // 播放录音
                    item.localFile?.let {
                        playAudio(true, it)
                    }
                }
            }
        }
        exampleSentenceAdapter = BaseAdapter(this)
        val sentenceType = ReflectUtils.getTypeClass(ExampleSentenceHolder::class.java, HolderData::class.java)
        if (sentenceType != null) {
            exampleSentenceAdapter.holderManager.mItemType2Holder.put(sentenceType.name.hashCode(), ExampleSentenceHolder::class.java)
        }
        binding.exampleSentenceList.adapter = exampleSentenceAdapter
        // Same flow as the word list, using the sentence row's own view ids.
        exampleSentenceAdapter.setOnItemChildClickListener { _, v, p ->
            val item = exampleSentenceAdapter.getItem(p) as? CnPhSentence
            if (item != null) {
                when (v.id) {
                    R.id.ivPlay2 -> {
                        item.url?.let {
                            playAudio(false, it)
                        }
                    }
                    R.id.ivRecord2 -> {
                        if (!recordPermissionGranted) {
                            XXPermissions.with(this).permission(Manifest.permission.RECORD_AUDIO).request(PermissionForSentenceCallback(this))
                            return@setOnItemChildClickListener
                        }
                        binding.recordContainer.setGone(true)
                        item.url?.let {
                            val localFile = item.localFile ?: run {
                                val wavFile = File(dirCacheAudio, "${it.subSequence(it.lastIndexOf("/"), it.indexOf("."))}.aac")
                                item.localFile = wavFile.absolutePath
                                exampleSentenceAdapter.notifyItemChanged(p)
                                item.localFile
                            }
                            MediaRecorderUtil.getInstance(handler).startRecord(localFile)
                        }
                    }
                    R.id.ivRecordFile2 -> {
                        item.localFile?.let {
                            playAudio(true, it)
                        }
                    }
                }
            }
        }
        // Four columns, one per tone.
        binding.tonesList.layoutManager = GridLayoutManager(this, 4)
        tonesAdapter = BaseAdapter(this)
        val toneType = ReflectUtils.getTypeClass(ToneHolder::class.java, HolderData::class.java)
        if (toneType != null) {
            tonesAdapter.holderManager.mItemType2Holder.put(toneType.name.hashCode(), ToneHolder::class.java)
        }
        binding.tonesList.adapter = tonesAdapter
        // Tapping a tone plays its own audio.
        tonesAdapter.setOnItemClickListener { _, _, position ->
            val item = tonesAdapter.getItem(position) as? ToneModel ?: return@setOnItemClickListener
            playAudio(false, item.url)
        }
    }

    private fun showTones(details: CnPhoneticDetailsBean) {
        // The grid is hidden unless both the tone spellings and their audio URLs are present.
        if (details.ph4.isNullOrEmpty() || details.url4.isNullOrEmpty()) {
            binding.tonesList.setGone(false)
        } else {
            binding.tonesList.setGone(true)
            val models: MutableList<ToneModel> = arrayListOf()
            details.ph4?.forEachIndexed { index, s ->
                val title = when (index) {
                    0 -> "阴平\n一声"
                    1 -> "阳平\n二声"
                    2 -> "上声\n三声"
                    3 -> "去声\n四声"
                    else -> ""
                }
                // The audio is taken from url4 at the same index as the spelling.
                models.add(ToneModel(title, s, url = details.url4?.get(index) ?: ""))
            }
            tonesAdapter.setNewData(models)
        }
    }

    /**
     * One cell of the tone grid: label, spelling and audio path.
     */
    class ToneModel(val title: String, val ph: String, val url: String) : HolderData

    class ToneHolder(parent: ViewGroup) : BaseHolder<ToneModel>(parent, R.layout.item_cn_phonetic_tone) {
        override fun convert(data: ToneModel) {
            itemView.findViewById<TextView>(R.id.tvToneTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvTonePh).text = data.ph
        }
    }

    /**
     * Before binding, marks each word whose recording already exists in dirCacheAudio, using the
     * same name rule as the record path, so its replay icon shows. Words without a url are
     * skipped. The card is hidden when the list is null or empty.
     */
    private fun showWords(words: List<CnPhWord>?) {
        words?.forEach {
            val url = it.url ?: return@forEach
            val fileName = url.subSequence(url.lastIndexOf("/"), url.indexOf("."))
            val file = File(dirCacheAudio, "$fileName.aac")
            if (file.exists()) {
                it.localFile = file.absolutePath
            }
        }
        wordsAdapter.setNewData(words)
        if (words.isNullOrEmpty()) {
            binding.wordsCard.setGone(false)
        } else {
            binding.wordsCard.setGone(true)
        }
    }

    /**
     * Same as showWords, for example sentences.
     */
    private fun showExampleSentences(sentences: List<CnPhSentence>?) {
        sentences?.forEach {
            val url = it.url ?: return@forEach
            val fileName = url.subSequence(url.lastIndexOf("/"), url.indexOf("."))
            val file = File(dirCacheAudio, "$fileName.aac")
            if (file.exists()) {
                it.localFile = file.absolutePath
            }
        }
        exampleSentenceAdapter.setNewData(sentences)
        if (sentences.isNullOrEmpty()) {
            binding.exampleSentenceCard.setGone(false)
        } else {
            binding.exampleSentenceCard.setGone(true)
        }
    }

    /**
     * Each string becomes one row.
     */
    private fun showMainPoints(points: List<String>?) {
        val list = mutableListOf<EnPhoneticMainPoint>()
        points?.forEach { p ->
            list.add(EnPhoneticMainPoint(p, 0, false))
        }
        mainPointsAdapter.setNewData(list)
    }

    override fun onDestroy() {
        // Stops recording and drops pending volume messages, so none arrive after destroy.
        MediaRecorderUtil.getInstance(handler).stopRecord()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
        // The player is stopped and then released, so it must not be used after this.
        exoPlayer.stopPlayback()
        exoPlayer.release()
        ADLoad.onPause()
    }

    // Receives the recording volume and shows it on the wave view
    private val handler: Handler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> {
                // Message 1 carries the current volume as an Int, and every other message is
                // ignored.
                binding.voiceWave?.setDecibel(msg.obj as Int)
            }
        }
        // Returning false leaves the message to the Handler's own handleMessage as well.
        false
    }

    /**
     * Set only in showDetails. The record, replay and list-binding paths read it.
     */
    private lateinit var dirCacheAudio: File

    override fun onPause() {
        super.onPause()
        // Playback pauses and resumes with the activity.
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * Shows the word above its pinyin and registers the three buttons handled by the activity's
     * child-click listener.
     */
    class WordHolder(parent: ViewGroup) : BaseHolder<CnPhWord>(parent, R.layout.item_cn_phonetic_word) {
        override fun convert(data: CnPhWord) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = "${data.w}\n${data.py}"
            addOnClickListener(R.id.ivPlay)
            addOnClickListener(R.id.ivRecordFile)
            addOnClickListener(R.id.ivRecord)
            // A row counts as recorded only when localFile is set, non-empty and present on disk.
            // A path assigned before recording starts therefore still shows the no-record icon.
            val isExits = data.localFile?.isNotEmpty() ?: false && data.localFile?.length ?: 0 > 0 && File(data.localFile).exists()
            val imgRes = if (isExits) R.mipmap.ic_cn_phonetic_play_record_file else R.mipmap.ic_cn_phonetic_no_record_file
            itemView.findViewById<AppCompatImageView>(R.id.ivRecordFile).setImageResource(imgRes)
        }

        override fun divideColor(): Int {
            return Color.parseColor("#999999")
        }

        override fun divideSize(): Int {
            return getDp(0.5)
        }
    }

    /**
     * Same as WordHolder, for a sentence row and its own button ids.
     */
    class ExampleSentenceHolder(parent: ViewGroup) : BaseHolder<CnPhSentence>(parent, R.layout.item_cn_phonetic_example_sentence) {

        override fun convert(data: CnPhSentence) {
            itemView.findViewById<TextView>(R.id.tvSentence).text = data.w
            addOnClickListener(R.id.ivPlay2)
            addOnClickListener(R.id.ivRecordFile2)
            addOnClickListener(R.id.ivRecord2)
            val isExits = data.localFile?.isNotEmpty() ?: false && data.localFile?.length ?: 0 > 0 && File(data.localFile).exists()
            val imgRes = if (isExits) R.mipmap.ic_cn_phonetic_play_record_file else R.mipmap.ic_cn_phonetic_no_record_file
            itemView.findViewById<AppCompatImageView>(R.id.ivRecordFile2).setImageResource(imgRes)
        }

        override fun divideColor(): Int {
            return Color.parseColor("#999999")
        }

        override fun divideSize(): Int {
            return getDp(0.5)
        }
    }

    class ContrastHolder(parent: ViewGroup) : BaseHolder<CnPyItem>(parent, R.layout.item_text) {
        val tvText: TextView = itemView.findViewById(R.id.tvItemText)

        override fun convert(data: CnPyItem) {
            tvText.text = data.ph
            // White text marks the selected item, and grey marks the others.
            tvText.setTextColor(if (data.select) Color.parseColor("#FFFFFF") else Color.parseColor("#999999"))
        }

        /**
         * Stretches the text to fill its grid cell, at 30sp and centred.
         */
        override fun onContextSet() {
            val layoutParams = tvText.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            tvText.layoutParams = layoutParams
            tvText.textSize = 30f
            tvText.gravity = Gravity.CENTER
        }
    }

    class BannerAdapter : BaseBannerAdapter<String>() {
        override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
            // Loads each page's image URL with the application context.
            ImageLoader.displayImage(App.instance, data, holder.itemView.findViewById<ImageView>(R.id.ivBanner), 0, 0)
        }

        override fun getLayoutId(viewType: Int): Int = R.layout.item_copybook_banner_template
    }


}
