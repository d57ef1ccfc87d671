/*
 * Shows the pinyin detail for one sound and plays its pinyin recordings in order. initData
 * requests the detail for phId, and bindDetail fills the title, the pinyin and word lists, the
 * image banner and the audio queue. bindDetail relies on the adapters, player and cache manager
 * that initView creates. playUrl resolves each URL to a cached file inside a coroutine and hands
 * it to ExoAudioPlayer. The player's onFinished callback walks urlQueue through currentIndex,
 * where -1 means no sequence is running. The start button packs every item into one list and opens
 * PronunTrainActivity.
 */
package top.melmenix.dictation.views.cn_pronun

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.DownloadCacheManager
import app.network.api
import com.zhpan.bannerview.BannerViewPager
import imageloader.UrlUtils2
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDarkPinyinDetailBinding
import top.melmenix.dictation.databinding.PronunItemPinyinLineBinding
import top.melmenix.dictation.databinding.PronunItemWordsLineBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnPhWord
import top.melmenix.dictation.models.CnPyDetailBean
import top.melmenix.dictation.models.CnPyDetailParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnPhoneticLearnActivity
import top.melmenix.dictation.widgets.PronunDetailBottomDialog

class PinyinDetailActivity : SimpleActivity() {

    private var detailBean: CnPyDetailBean? = null
    private lateinit var pinyinAdapter: BaseAdapter
    private lateinit var wordsAdapter: BaseAdapter
    private lateinit var sentencesAdapter: BaseAdapter
    /**
     * Row counts copied from the detail in bindDetail; the row holders read phCount and wordCount
     * to find the last row of each list.
     */
    private var phCount = 0
    private var wordCount = 0
    private var sentenceCount = 0

    private var bannerPager: BannerViewPager<String>? = null
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    private lateinit var binding: ActDarkPinyinDetailBinding

    /**
     * Sent as the detail request id in initData and passed on to the training screen under "phId".
     */
    @ArgName
    private var phId: Int = 0

    @ArgName
    private var phTitle: String = ""

    private fun setupPlayer() {
        exoPlayer.setRepeatConfig(1, 1000, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            // A failed item only shows a tip and does not advance the queue.
            override fun onItemError(error: Int) {
                logE("visionText onLoadFailed $error")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15)
                )
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                // Plays the queued pinyin sounds one after another
                if (currentIndex != -1) {
                    if (currentIndex < urlQueue.size) {
                        playUrl(urlQueue[currentIndex])
                        currentIndex++
                    } else {
                        currentIndex = -1
                        exoPlayer.stopPlayback()
                    }
                }
            }
        })
    }

    /**
     * Holds the pending resolve-and-play coroutine, so a newer request cancels one whose file is
     * still being resolved and an older sound cannot start after a newer one.
     */
    private var playJob: Job? = null

    private fun playUrl(url: String) {
        // An empty URL returns before anything is stopped, so the current sound keeps playing.
        if (url.isEmpty()) return
        logE("visionText play url $url")
        exoPlayer.stopPlayback()
        playJob?.cancel()
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        playJob = lifecycleScope.launch {
            cacheManager.resolveFile(url).also { exoPlayer.playFile(it) }
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater, parent: ViewGroup?
    ): View? {
        binding = ActDarkPinyinDetailBinding.inflate(layoutInflater, parent, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_dark_pinyin_detail
    }

    override fun initData() {
        // The request combines the app-wide uid and childId with this screen's phId.
        val disposable = api.cnPyDetail(
                CnPyDetailParams(
                    DictationApplication.uid, DictationApplication.childId, phId
                )
            ).withActionLoading().subscribe({
            // Only code "1" counts as success; any other code shows the server message as a toast.
            if (it.code == "1") {
                detailBean = it.data
                bindDetail()
            } else {
                Toast.makeText(baseContext, it.msg, Toast.LENGTH_SHORT).show()
            }
        }, {
            it.printStackTrace()
        })
        removeOnDestroy(this, disposable)
    }

    /**
     * -1 means no sequence is running; otherwise it is the index of the next urlQueue entry that
     * onFinished plays.
     */
    private var currentIndex = -1
    /**
     * Full URLs of the second and later pinyin sounds, filled once in bindDetail.
     */
    private val urlQueue = mutableListOf<String>()

    fun selectItem(position: Int) {
    }

    private fun bindDetail() {
        detailBean?.let {
            binding.tvPyTitle.text = it.title

            phCount = it.ph_list?.size ?: 0
            wordCount = it.words?.size ?: 0
            sentenceCount = it.sentences?.size ?: 0

            // Each item's score comes from the first log entry whose id equals its wid, or -1 when
            // there is no log or no match. The holders read -1 as "no score".
            it.ph_list?.forEach { cnPhWord ->
                cnPhWord.score = DictationApplication.pronunDictLog?.cn_words?.firstOrNull { log -> log.id == cnPhWord.wid }?.s ?: -1
            }
            // The score lookup must run before setNewData so that the rows bind with their scores.
            pinyinAdapter.setNewData(it.ph_list)

            it.words?.forEach { cnPhWord ->
                cnPhWord.score = DictationApplication.pronunDictLog?.cn_words?.firstOrNull { log -> log.id == cnPhWord.wid }?.s ?: -1
            }
            wordsAdapter.setNewData(it.words)

            // The first sound plays at once, the rest are queued
            it.ph_list?.forEachIndexed { index, cnPhWord ->
                val url = cnPhWord.url?.let { value -> UrlUtils2.fullUrl(value, detailBean?.prefix) }
                if (index == 0) {
                    url?.let { play2 ->
                        playUrl(play2)
                    }
                } else {
                    // The index is set to 0 only when a second item exists, so a single pinyin
                    // plays once and starts no sequence.
                    currentIndex = 0
                    url?.let { play2 ->
                        urlQueue.add(play2)
                    }
                }
            }

            val imgList = arrayListOf<String>()
            it.img_list?.forEach { value ->
                imgList.add(UrlUtils2.fullUrl(value, it.prefix))
            }
            // bannerPager is null only before initView has run.
            bannerPager?.refreshData(imgList)

            // Opens the bottom dialog with the sound's ph text, or an empty string when ph is
            // null, together with its main points.
            binding.ivPyDetail.delayClick { _ ->
                PronunDetailBottomDialog(this, it.ph ?: "", it.main_points) {
                }.show(supportFragmentManager, "PronunDetailBottomDialog")
            }
        }
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        binding.tvStart.delayClick {
            // Order is pinyin, then words, then sentences, tagged type_id 1, 2 and 3. Only the
            // pinyin items receive the detail's image list. The item objects from detailBean are
            // modified in place.
            val list = arrayListOf<CnPhWord>()
            detailBean?.ph_list?.forEach {
                it.img_list = detailBean?.img_list
                it.type_id = 1
                list.add(it)
            }
            detailBean?.words?.forEach {
                it.type_id = 2
                list.add(it)
            }
            detailBean?.sentences?.forEach {
                it.type_id = 3
                list.add(it)
            }
            // Clearing the index first means a finish callback fired by the stop cannot start the
            // next queued sound.
            currentIndex = -1
            exoPlayer.stopPlayback()
            finish()
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("prefix" to detailBean?.prefix, "cnPhWordList" to list, "phId" to phId)
            go2Next(PronunTrainActivity::class.java, flag)
        }
    }

    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        // Resolved audio files are kept under the app cache in an "audio" folder.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupPlayer()

        binding.tvTitle.text = "拼音发音训练 -- $phTitle"

        val mBanner = findViewById<BannerViewPager<String>>(R.id.banner)
        bannerPager = mBanner
        mBanner.setCanLoop(false).setIndicatorSlideMode(4).setLifecycleRegistry(lifecycle).setAutoPlay(true).setRevealWidth(getDp(40), getDp(40))
            .setPageMargin(getDp(16)).setPageStyle(0)
            .setAdapter(CnPhoneticLearnActivity.BannerAdapter())
        // The banner starts empty and receives its images through refreshData in bindDetail.
        mBanner.create(arrayListOf())

        // Register the holder under the hash of its data type's class name
        val pinyinLineAdapter = BaseAdapter(this)
        val pinyinHolderManager = pinyinLineAdapter.holderManager
        // When getTypeClass returns null the holder is not registered for this adapter.
        ReflectUtils.getTypeClass(PinyinLineHolder::class.java, HolderData::class.java)?.let {
            pinyinHolderManager.mItemType2Holder.put(it.name.hashCode(), PinyinLineHolder::class.java)
        }
        // Tapping a row's voice icon plays just that item. Setting the index to -1 keeps its
        // finish from resuming the queued pinyin sounds.
        pinyinLineAdapter.setOnItemChildClickListener { _, view, position ->
            val item = pinyinLineAdapter.getItem(position)
            item?.let { data ->
                if (data is CnPhWord) {
                    if (view.id == R.id.ivVoice) {
                        currentIndex = -1
                        val url = data.url?.let { value -> UrlUtils2.fullUrl(value, detailBean?.prefix) }
                        url?.let { play2 ->
                            playUrl(play2)
                        }
                    }
                }
            }
        }
        pinyinAdapter = pinyinLineAdapter
        binding.rvPinyin.layoutManager = LinearLayoutManager(this)
        binding.rvPinyin.adapter = pinyinAdapter

        val wordsLineAdapter = BaseAdapter(this)
        val wordsHolderManager = wordsLineAdapter.holderManager
        ReflectUtils.getTypeClass(PinyinWordsHolder::class.java, HolderData::class.java)?.let {
            wordsHolderManager.mItemType2Holder.put(it.name.hashCode(), PinyinWordsHolder::class.java)
        }
        // Same single-item play as the pinyin list, applied to the word rows.
        wordsLineAdapter.setOnItemChildClickListener { _, view, position ->
            val item = wordsLineAdapter.getItem(position)
            item?.let { data ->
                if (data is CnPhWord) {
                    if (view.id == R.id.ivVoice) {
                        currentIndex = -1
                        val url = data.url?.let { value -> UrlUtils2.fullUrl(value, detailBean?.prefix) }
                        url?.let { play2 ->
                            playUrl(play2)
                        }
                    }
                }
            }
        }
        wordsAdapter = wordsLineAdapter
        binding.rvWords.layoutManager = LinearLayoutManager(this)
        binding.rvWords.adapter = wordsAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped before it is released, and a release here frees it for good.
        exoPlayer.stopPlayback()
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing here and resuming in onResume keep sound from playing while the screen is in the
        // background.
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    override fun useEventBus(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
    }

    /**
     * Binds one pinyin row showing the syllable, its score and a divider line.
     */
    class PinyinLineHolder(viewGroup: ViewGroup) :
        BaseHolder<CnPhWord>(viewGroup, R.layout.pronun_item_pinyin_line) {
        private val binding = PronunItemPinyinLineBinding.bind(itemView)

        override fun convert(data: CnPhWord) {
            binding.tvPinyin.text = data.w
            // A score of 72 shows as "72%".
            binding.tvScore.text = "${data.score}%"
            // Rows are recycled, so the score view is made visible again before the branches below
            // may hide it.
            binding.tvScore.visibility = View.VISIBLE
            // -1 means no recorded score and takes the setGone(false) branch. Other scores are
            // coloured by band: below 60 bad, 60 to 84 normal, 85 and above good. For example, 72
            // is normal.
            if (data.score == -1) {
                binding.tvScore.setGone(false)
            } else if (data.score < 60) {
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_result_bad))
            } else if (data.score < 85) {
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_result_normal))
            } else {
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_result_good))
            }
            val trainActivity = mBaseV as? PinyinDetailActivity
            if (trainActivity != null) {
                // The divider is reset to visible for every recycled row and then handled on the
                // last row. With four items that is layoutPosition 3, since phCount - 1 = 3.
                binding.vLine.visibility = View.VISIBLE
                if (layoutPosition == trainActivity.phCount - 1) {
                    binding.vLine.setGone(false)
                }
            }
            // Registers the voice icon so the adapter's child-click listener in initView receives
            // its taps.
            addOnClickListener(R.id.ivVoice)
        }
    }

    /**
     * Binds one word row; it works like PinyinLineHolder but also shows the word's pinyin and
     * compares against wordCount.
     */
    class PinyinWordsHolder(viewGroup: ViewGroup) :
        BaseHolder<CnPhWord>(viewGroup, R.layout.pronun_item_words_line) {
        private val binding = PronunItemWordsLineBinding.bind(itemView)

        override fun convert(data: CnPhWord) {
            binding.tvWord.text = data.w
            binding.tvPinyin.text = data.py
            binding.tvScore.text = "${data.score}%"
            binding.tvScore.visibility = View.VISIBLE
            if (data.score == -1) {
                binding.tvScore.setGone(false)
            } else if (data.score < 60) {
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_result_bad))
            } else if (data.score < 85) {
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_result_normal))
            } else {
                binding.tvScore.setTextColor(ContextCompat.getColor(mContext, R.color.color_result_good))
            }
            val trainActivity = mBaseV as? PinyinDetailActivity
            if (trainActivity != null) {
                binding.vLine.visibility = View.VISIBLE
                if (layoutPosition == trainActivity.wordCount - 1) {
                    binding.vLine.setGone(false)
                }
            }
            addOnClickListener(R.id.ivVoice)
        }
    }
}
