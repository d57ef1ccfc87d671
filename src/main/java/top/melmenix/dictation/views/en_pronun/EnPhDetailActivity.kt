/*
 * Shows the detail screen for one English phonetic symbol, with its practice words, phrases and
 * sentences and their audio. initView creates the audio player, the banner and three list
 * adapters, and initData then requests the symbol's detail. On success the result is stored in
 * detailBean and bindData fills the views, sets the list sizes the row holder reads back, and
 * starts the symbol's own clip. Every audio tap goes through playUrl, which resolves the clip
 * through the download cache in a coroutine, replacing any earlier request. The start button
 * flattens everything into one list, closes this screen and opens EnPronunTrainActivity with that
 * list.
 */
package top.melmenix.dictation.views.en_pronun

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import app.network.getApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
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
import top.melmenix.dictation.databinding.ActDarkPhDetailBinding
import top.melmenix.dictation.databinding.PronunItemEnWordsLineBinding
import top.melmenix.dictation.models.EnPhDetailBean
import top.melmenix.dictation.models.EnPhDetailParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.cn.CnPhoneticLearnActivity
import top.melmenix.dictation.widgets.PronunDetailBottomDialog
import imageloader.UrlUtils2
import java.io.File

class EnPhDetailActivity : SimpleActivity() {
    private var binding: ActDarkPhDetailBinding? = null

    /**
     * Used in the detail request and forwarded to the training screen; phTitle is shown in both
     * title views.
     */
    @ArgName
    private var phId = 0

    @ArgName
    private var phTitle: String = ""

    /**
     * Stays null until the detail request succeeds, so a tap made before that passes a null prefix
     * to UrlUtils2.fullUrl, and the start button builds an empty list.
     */
    private var detailBean: EnPhDetailBean? = null
    private lateinit var wordsAdapter: BaseAdapter
    private lateinit var phrasesAdapter: BaseAdapter
    private lateinit var sentencesAdapter: BaseAdapter
    /**
     * Written by bindData and read by EnWordsHolder to tell which row is the last one in its list.
     */
    private var wordsSize = 0
    private var sentencesSize = 0
    private var phrasesSize = 0
    private var bannerPager: BannerViewPager<String>? = null
    /**
     * The coroutine currently resolving and playing a clip; playUrl cancels it before starting the
     * next one.
     */
    private var playJob: Job? = null

    /**
     * Both are created in initView, and onPause, onResume and onDestroy assume that has already
     * happened.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager

    override fun getLayoutId() = R.layout.act_dark_ph_detail
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActDarkPhDetailBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    override fun initView() {
        exoPlayer = ExoAudioPlayer(baseContext)
        // Clips are cached under an "audio" folder inside the app's cache directory.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        initPlayer()

        getBinding().tvTitle.text = "English音标发音训练 -- $phTitle"
        getBinding().tvPinyin.text = phTitle

        // The !! throws if the inflated layout has no R.id.banner; the banner starts with an empty
        // list that bindData replaces through refreshData.
        bannerPager = findViewById<BannerViewPager<String>?>(R.id.banner)
        bannerPager!!.let {
            it.setCanLoop(false)
            it.setIndicatorSlideMode(4)
            it.setLifecycleRegistry(lifecycle)
            it.setAutoPlay(true)
            it.setRevealWidth(getDp(40), getDp(40))
            it.setPageMargin(getDp(16))
            it.setPageStyle(0)
            it.setAdapter(CnPhoneticLearnActivity.BannerAdapter())
            it.create(mutableListOf())
        }


        wordsAdapter = BaseAdapter(this).apply {
            // Registers EnWordsHolder under the hash of the class name that getTypeClass returns
            // for it; if that call gives null, no holder is registered for the rows.
            ReflectUtils.getTypeClass(
                EnWordsHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), EnWordsHolder::class.java)
            }
            // A tap on a row plays that item's clip; a non-EnWordItem or a missing voiceUrl gives
            // an empty path, which playUrl ignores.
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                val path: String = when (item) {
                    is EnWordItem -> {
                        item.voiceUrl?.let {
                            UrlUtils2.fullUrl(it, detailBean?.prefix)
                        } ?: ""
                    }

                    else -> """"""
                }
                playUrl(path)

            }
            // Only taps on ivVoice, which EnWordsHolder registers with addOnClickListener, produce
            // a path; any other child view leaves the path empty.
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                val path: String = when (item) {
                    is EnWordItem -> {
                        if (view.id == R.id.ivVoice) {
                            item.voiceUrl?.let {
                                UrlUtils2.fullUrl(it, detailBean?.prefix)
                            } ?: ""
                        } else {
                            ""
                        }
                    }

                    else -> """"""
                }
                playUrl(path)

            }
        }

        getBinding().rvWords.layoutManager = LinearLayoutManager(this)
        getBinding().rvWords.adapter = wordsAdapter


        // Set up the same way as the words list. Each adapter instance is kept separately because
        // EnWordsHolder compares bindingAdapter against it to choose the right size.
        phrasesAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                EnWordsHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), EnWordsHolder::class.java)
            }
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                val path: String = when (item) {
                    is EnWordItem -> {
                        item.voiceUrl?.let {
                            UrlUtils2.fullUrl(it, detailBean?.prefix)
                        } ?: ""
                    }

                    else -> """"""
                }
                playUrl(path)

            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                val path: String = when (item) {
                    is EnWordItem -> {
                        if (view.id == R.id.ivVoice) {
                            item.voiceUrl?.let {
                                UrlUtils2.fullUrl(it, detailBean?.prefix)
                            } ?: ""
                        } else {
                            ""
                        }
                    }

                    else -> """"""
                }
                playUrl(path)

            }
        }

        getBinding().rvPhrases.layoutManager = LinearLayoutManager(this)
        getBinding().rvPhrases.adapter = phrasesAdapter


        // Third copy of the same setup, for sentences.
        sentencesAdapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                EnWordsHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(it.name.hashCode(), EnWordsHolder::class.java)
            }
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                val path: String = when (item) {
                    is EnWordItem -> {
                        item.voiceUrl?.let {
                            UrlUtils2.fullUrl(it, detailBean?.prefix)
                        } ?: ""
                    }

                    else -> """"""
                }
                playUrl(path)

            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = getItem(position)
                val path: String = when (item) {
                    is EnWordItem -> {
                        if (view.id == R.id.ivVoice) {
                            item.voiceUrl?.let {
                                UrlUtils2.fullUrl(it, detailBean?.prefix)
                            } ?: ""
                        } else {
                            ""
                        }
                    }

                    else -> """"""
                }
                playUrl(path)

            }
        }

        getBinding().rvSentence.layoutManager = LinearLayoutManager(this)
        getBinding().rvSentence.adapter = sentencesAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops and releases the player; playJob runs in lifecycleScope, which is cancelled when
        // the activity is destroyed.
        exoPlayer.stopPlayback()
        exoPlayer.release()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    override fun initListener() {
        super.initListener()
        getBinding().ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        // Builds the training list in a fixed order: the symbol first, with its images and
        // dict_type 1, then words, phrases and sentences. Sentences are the only group that passes
        // 1 as the sixth argument.
        getBinding().tvStart.delayClick {
            val arrayList = arrayListOf<EnWordItem>()
            // The phonetic symbol itself comes first in the training list
            detailBean?.let {
                arrayList.add(
                    EnWordItem(
                        it.ph_wid,
                        0,
                        "",
                        it.ph,
                        "",
                        0,
                        img_list = it.img_list,
                        voiceUrl = it.voice_url,
                        dict_type = 1
                    )
                )
            }
            detailBean?.words?.forEach {
                arrayList.add(
                    EnWordItem(
                        it.wid,
                        0,
                        it.ph,
                        it.w?.replace("[", "")?.replace("]", ""),
                        it.cn,
                        0,
                        voiceUrl = it.url ?: ""
                    )
                )
            }
            detailBean?.phrases?.forEach {
                arrayList.add(
                    EnWordItem(
                        it.wid,
                        0,
                        it.ph,
                        it.w?.replace("[", "")?.replace("]", ""),
                        it.cn,
                        0,
                        voiceUrl = it.url ?: ""
                    )
                )
            }
            detailBean?.sentences?.forEach {
                arrayList.add(
                    EnWordItem(
                        it.wid,
                        0,
                        it.ph,
                        it.w?.replace("[", "")?.replace("]", ""),
                        it.cn,
                        1,
                        voiceUrl = it.url ?: ""
                    )
                )
            }

            // This screen finishes before the training screen opens, so going back from training
            // does not return here.
            finish()
            // The training screen gets the URL prefix, the flattened list, the symbol id and a
            // typeId of 2.
            val mBundle = bundleOf(
                "prefix" to detailBean?.prefix,
                "wordList" to arrayList,
                "phId" to phId,
                "typeId" to 2
            )
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = mBundle
            go2Next(EnPronunTrainActivity::class.java, flag)
        }
    }

    /**
     * Does nothing until detailBean is set, so initData must call it only after storing the
     * response.
     */
    private fun bindData() {
        detailBean?.let { data ->
            if (!data.letters.isNullOrEmpty()) {
                getBinding().tvLetters.text = "常见字母及组合：" + data.letters
            } else {
                // With no letters, the label gets setGone(false), the same call used below when
                // there is no score.
                getBinding().tvLetters.setGone(false)
            }
            getBinding().tvPyTitle.text = data.title
            // The symbol's score comes from the entry in pronunDictLog.en_words whose id matches
            // ph_wid; if there is no log, no entry or no s value, the result is -1.
            val word = DictationApplication.pronunDictLog
                ?.en_words?.firstOrNull { it.id == data.ph_wid }

            val sound = word?.s ?: -1

            if (sound != -1) {
                getBinding().tvScore.text = "$sound%"
                // Buckets: 59 shows red, 60 to 84 yellow, and 85 or above green.
                val colorRes = when {
                    sound < 60 -> R.color.color_google_red
                    sound >= 85 -> R.color.color_google_green
                    else -> R.color.color_google_yellow
                }
                val color = App.instance.let {
                    ContextCompat.getColor(it, colorRes)
                }
                getBinding().tvScore.setTextColor(color)
            } else {
                getBinding().tvScore.setGone(false)
            }

            getBinding().ivVoice.apply {
                delayClick {
                    playUrl(
                        UrlUtils2.fullUrl(data.voice_url, data.prefix)
                    )
                }
            }

            // The symbol's clip plays automatically once the detail arrives; ivVoice replays it.
            playUrl(
                UrlUtils2.fullUrl(data.voice_url, data.prefix)
            )

            // The sizes are set before setNewData so that rows bound after the new data see the
            // current counts.
            wordsSize = data.words?.size ?: 0
            phrasesSize = data.phrases?.size ?: 0
            sentencesSize = data.sentences?.size ?: 0
            val words1 = arrayListOf<EnWordItem>()
            val phrases1 = arrayListOf<EnWordItem>()
            val sentences1 = arrayListOf<EnWordItem>()
            data.words?.forEach {

                // Linear search of the log for each item; an item with no logged score gets -1,
                // which hides its score in the row.
                val soundScore = DictationApplication.pronunDictLog
                    ?.en_words?.firstOrNull { word -> word.id == it.wid }

                val s = soundScore?.s ?: -1
                words1.add(
                    EnWordItem(
                        it.wid,
                        0,
                        it.ph,
                        it.w,
                        it.cn,
                        0,
                        score = s,
                        voiceUrl = it.url ?: ""
                    )
                )
            }
            data.phrases?.forEach {
                val soundScore = DictationApplication.pronunDictLog
                    ?.en_words?.firstOrNull { word -> word.id == it.wid }
                val s = soundScore?.s ?: -1
                phrases1.add(
                    EnWordItem(
                        it.wid,
                        0,
                        it.ph,
                        it.w,
                        it.cn,
                        0,
                        score = s,
                        voiceUrl = it.url ?: ""
                    )
                )
            }
            data.sentences?.forEach {
                val soundScore = DictationApplication.pronunDictLog
                    ?.en_words?.firstOrNull { word -> word.id == it.wid }
                val s = soundScore?.s ?: -1
                sentences1.add(
                    EnWordItem(
                        it.wid,
                        0,
                        it.ph,
                        it.w,
                        it.cn,
                        0,
                        score = s,
                        voiceUrl = it.url ?: ""
                    )
                )
            }
            // The casts are unchecked at runtime because of generic erasure; the lists keep the
            // order in which the detail returned them.
            wordsAdapter.setNewData(words1 as List<HolderData>?)
            phrasesAdapter.setNewData(phrases1 as List<HolderData>?)
            sentencesAdapter.setNewData(sentences1 as List<HolderData>?)

            // Each image path is joined with the response prefix before the banner is refreshed.
            val list = mutableListOf<String>()
            data.img_list?.forEach {
                list.add(UrlUtils2.fullUrl(it, data.prefix))
            }
            bannerPager?.refreshData(list)
            getBinding().ivPyDetail.delayClick {
                val ph = data.ph ?: ""
                // Opens a bottom dialog with the symbol, its main points, tricks and mistakes; the
                // trailing callback does nothing.
                PronunDetailBottomDialog(
                    this,
                    ph,
                    data.main_points,
                    true,
                    data.tricks,
                    data.mistakes,
                ) {
                }.show(supportFragmentManager, "PronunDetailBottomDialog")
            }

        }
    }

    override fun initData() {
        // Sends uid, childId and phId; the request is tied to this activity by removeOnDestroy.
        getApi().en_ph_detail(
                EnPhDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    phId
                )
            ).withActionLoading()
            .subscribe({
                // Only a code of "1" counts as success; any other code shows the server message as
                // a toast, and network errors are only printed.
                if (it.code == "1") {
                    detailBean = it.data
                    bindData()
                } else {
                    Toast.makeText(this.baseContext, it.msg, Toast.LENGTH_SHORT).show()
                }

            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    class EnWordsHolder(parent: ViewGroup) :
        BaseHolder<EnWordItem>(parent, R.layout.pronun_item_en_words_line) {
        /**
         * Bound once from the row view; mBinding throws if binding is ever null.
         */
        private var binding: PronunItemEnWordsLineBinding? =
            PronunItemEnWordsLineBinding.bind(itemView)

        private val mBinding get() = binding!!

        /**
         * Binds one word, phrase or sentence row: highlighted text, phonetic, colored score and a
         * divider that depends on the size of its list.
         */
        override fun convert(data: EnWordItem) {
            val enWord = data.w ?: ""
            // Uses only the first "[" and first "]". For "c[a]t", start is 1 and end is 3, the
            // text becomes "cat" and the span 1..2 covers "a". For "[]", 0 < 0 fails, so the raw
            // text is shown.
            val startOfBracket = enWord.indexOf("[")
            val endOfBracket = enWord.indexOf("]")
            // Highlight the bracketed letters once the brackets are stripped
            if (startOfBracket >= 0 && startOfBracket < endOfBracket - 1) {
                val new = enWord.replace("[", "").replace("]", "")
                val spanRecommend = SpannableString(new)
                spanRecommend.setSpan(
                    ForegroundColorSpan(Color.parseColor("#68BBC9")),
                    startOfBracket,
                    endOfBracket - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spanRecommend.setSpan(
                    UnderlineSpan(),
                    startOfBracket,
                    endOfBracket - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                mBinding.tvEn.text = spanRecommend
            } else {
                mBinding.tvEn.text = data.w
            }

            // Elvis binds tighter than ">", so this tests (indexOf ?: 0) > 0. For "good morning"
            // the index is 4, so the phonetic is hidden. A single word or a null text gives -1 or
            // 0, so the phonetic is shown.
            val isVisibilityMark = data.w?.indexOf(" ") ?: 0 > 0
            if (isVisibilityMark) {
                mBinding.tvPh.setGone(false)
            } else {
                mBinding.tvPh.setGone(true)
                mBinding.tvPh.text = data.ph
            }
            // The score is shown by default and hidden only for the -1 value used when there is no
            // score.
            mBinding.tvScore.text = "${data.score}%"
            mBinding.tvScore.setGone(true)

            if (data.score == -1) {
                mBinding.tvScore.setGone(false)
            } else {

                // Same thresholds as the symbol score: below 60 is bad, 60 to 84 is normal, and 85
                // or above is good.
                if (data.score < 60) {
                    mBinding.tvScore.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_result_bad
                        )
                    )
                } else if (data.score < 85) {
                    mBinding.tvScore.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_result_normal
                        )
                    )
                } else {
                    mBinding.tvScore.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_result_good
                        )
                    )
                }
            }


            var isLastItem = false
            // Rows bound under any other host keep isLastItem false, so their divider stays shown.
            if (mBaseV is EnPhDetailActivity) {
                // Compares against the size of the list this row belongs to. bindData sets the
                // sizes before setNewData so that rows bound afterwards see the current count.
                val act = mBaseV as EnPhDetailActivity
                // Adapters are compared by equality; anything that is neither the phrases nor the
                // sentences adapter falls back to the words count.
                val size = when (bindingAdapter) {
                    act.phrasesAdapter -> act.phrasesSize
                    act.sentencesAdapter -> act.sentencesSize
                    else -> act.wordsSize
                }
                // For a list of 3, only position 2 counts as last and hides its divider; an empty
                // list gives -1, which matches no row.
                isLastItem = layoutPosition == size - 1
            }
            mBinding.vLine.setGone(!isLastItem)


            // Registering ivVoice is what lets the adapters' child-click listeners fire for the
            // speaker icon.
            addOnClickListener(R.id.ivVoice)
        }
    }

    /**
     * Receives bus events on the main thread and only passes them to the base class; useEventBus
     * returning true enables this.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        super.processMessageEvent(event)
    }

    override fun useEventBus() = true

    fun getBinding(): ActDarkPhDetailBinding {
        // Throws if called before createContentView has inflated the layout or after binding is
        // cleared.
        return binding!!
    }

    private fun playUrl(path: String) {
        // Empty paths come from items without audio or from taps on other views, and are ignored
        // here.
        if (path.isEmpty()) return
        logE("visionText play url $path")
        // Stopping playback and cancelling the previous job first means that with rapid taps an
        // older file resolve cannot start playing after a newer request.
        exoPlayer.stopPlayback()
        playJob?.cancel()
        playJob = lifecycleScope.launch {
            // The file is resolved through the cache inside the coroutine, so playback starts only
            // after resolveFile returns.
            val audioFile = cacheManager.resolveFile(path)
            exoPlayer.playFile(audioFile)
        }
    }
    private fun initPlayer() {
        exoPlayer.apply {
            setRepeatConfig(1, 1_000L, true, false)
            listener = (object : ExoAudioPlayer.PlaybackListener {
                override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                    logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                }

                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText totalDurationMs $totalDurationMs")
                }

                // A clip that fails to load shows a bottom tip saying the voice file was not
                // found; the other callbacks only log.
                override fun onItemError(index: Int) {
                    logE("visionText onLoadFailed $index")
                    showBottomTipsView(
                        getString(R.string.can_not_find_voice_file),
                        R.mipmap.ic_not_find, getDp(15)
                    )
                }

                override fun onFinished() {
                    logD("visionText onPlaylistComplete")
                }
            })
        }
    }
}
