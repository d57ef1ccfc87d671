/*
 * Shows the dictionary entry for one Chinese character. initData requests the detail, and
 * onDetailResponse hands the bean to showDetail. showDetail fills the title, definitions, voice
 * button, glyph image, basic-facts list, homophone and same-radical tags and phrase list, and
 * passes setGone(false) to each section whose data is empty. Stroke-order data comes from a cache
 * file named by the character's code point. On a cache miss it comes from a download that returns
 * through SvgResponseCallback as a CnSvgEvent. The audio player is built in each onResume and
 * released in onPause, and tapping a related character opens a new instance of this activity for
 * it.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.media3.common.util.UnstableApi
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.ADLoad
import app.network.api
import imageloader.UrlUtils2
import com.bumptech.glide.request.target.Target
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import java.util.ArrayList
import com.scwang.smart.refresh.layout.api.RefreshLayout
import okhttp3.OkHttpClient
import okhttp3.Request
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
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.sp
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnCharacterDetailBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictionaryWordDetailBean
import top.melmenix.dictation.models.CnDictionaryWordDetailParams
import top.melmenix.dictation.models.CnSvgEvent
import top.melmenix.dictation.models.UpdateTraningScoreEvent
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.BigPictureDialog

/**
 * showDetail uses adapterBasic and adapterPhrase, so initView must have created them before the
 * detail response is handled.
 */
class CnCharacterDetailActivity : SimpleActivity() {

    private var _binding: ActCnCharacterDetailBinding? = null
    /**
     * Throws if read before createContentView has set _binding, so every view access in this class
     * assumes the layout is already inflated.
     */
    val binding get() = _binding!!
    lateinit var adapterBasic: BaseAdapter
    lateinit var adapterPhrase: BaseAdapter
    /**
     * Between onPause and the next onResume the field still refers to the released instance,
     * because neither release sets it back to null.
     */
    private var audioPlayer: ExoAudioPlayer? = null

    /**
     * Width of rclContent, measured once after its first layout and capped at screenWidth().
     */
    private var paintWidth = 0
    /**
     * Full URL of the pronunciation. It stays empty when the detail has no voice_url, and
     * playVoice then does nothing.
     */
    private var voiceUrl = ""

    /**
     * typeId, Id and w are sent with the detail request. typeId is also copied into every list
     * item, so a tapped character can open its own page with the same type.
     */
    @ArgName
    private val w: String = ""

    @ArgName
    private var typeId = 0

    @ArgName("id")
    private var Id = 0

    @ArgName
    private var Level = 0

    override fun initData() {
        // The request also carries the user and child ids from DictationApplication.
        // removeOnDestroy ties the subscription to this activity's destruction.
        api.cnDictionaryWordDetail(
                CnDictionaryWordDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    typeId,
                    Id,
                    w
                )
            ).withActionLoading().subscribe(::onDetailResponse, ::onDetailError)
            .removeOnDestroy(this)
    }

    override fun initListener() {
        binding.rclBack.delayClick(::onBackClick)
        binding.srl.setOnRefreshListener(::onRefreshLayout)
        binding.srl.setOnLoadMoreListener(::onLoadMoreLayout)
        binding.srl.setEnableRefresh(true)
        binding.srl.setEnableLoadMore(true)
    }

    override fun initView() {
        binding.rcvBasic.layoutManager = LinearLayoutManager(this)
        // Each list adapter registers its holder class under the hash of the type class that
        // ReflectUtils.getTypeClass resolves against HolderData. When that lookup returns null, no
        // holder is registered for the list.
        adapterBasic = BaseAdapter(this).also { adapter ->
            val typeClass = ReflectUtils.getTypeClass(CnDictionaryBasicHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                adapter.holderManager.mItemType2Holder.put(
                    typeClass.name.hashCode(),
                    CnDictionaryBasicHolder::class.java
                )
            }
            adapter.setOnItemClickListener { _, view, position -> onBasicItemClick(adapter, view, position) }
        }
        binding.rcvBasic.adapter = adapterBasic

        binding.rcvPhrases.layoutManager = LinearLayoutManager(this)
        adapterPhrase = BaseAdapter(this).also { adapter ->
            val typeClass = ReflectUtils.getTypeClass(CnDictionaryPhraseHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                adapter.holderManager.mItemType2Holder.put(
                    typeClass.name.hashCode(),
                    CnDictionaryPhraseHolder::class.java
                )
            }
            adapter.setOnItemClickListener { _, view, position -> onPhraseItemClick(adapter, view, position) }
        }
        binding.rcvPhrases.adapter = adapterPhrase

        // The listener removes itself on its first call, so later layout passes never change
        // paintWidth. Example: a content width of 1200 px on a 1080 px screen gives 1080.
        binding.rclContent.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                paintWidth = binding.rclContent.width
                if (paintWidth > screenWidth()) {
                    paintWidth = screenWidth()
                }
                logE("visionText paintWidth $paintWidth")
                binding.rclContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // The banner is only requested when isCnEnabled is set, and it is loaded into flAD at the
        // full screen width.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ADLoad.onPause()
        audioPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        // Releasing on each pause stops any playing audio. onResume then builds a fresh player, so
        // the voice can be replayed after the user comes back.
        audioPlayer?.release()
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume. If the detail response were handled before any
        // onResume, audioPlayer would still be null and the automatic first playback would be
        // skipped.
        setupAudioPlayer()
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = ActCnCharacterDetailBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_character_detail
    }

    /**
     * Builds a player on baseContext with the repeat config shown. Its listener stops the volume
     * animation when playback finishes or an item fails, and on failure also shows a bottom tip
     * with the missing-voice text and icon.
     */
    @UnstableApi
    private fun setupAudioPlayer() {
        audioPlayer = ExoAudioPlayer(baseContext).apply {
            setRepeatConfig(0, 0, true, false)
            listener = object : ExoAudioPlayer.PlaybackListener {
                override fun onProgressUpdate(curCurationMs: Long, durationMs: Long) {
                    logE("visionText exoPlayer onProgressUpdate curCurationMs:$curCurationMs durationMs:$durationMs")
                }

                override fun onItemError(index: Int) {
                    logE("visionText exoPlayer onLoadFailed")
                    binding.lottieVolume.cancelAnimation()
                    showBottomTipsView(
                        getString(R.string.can_not_find_voice_file),
                        R.mipmap.ic_not_find,
                        15.dp
                    )
                }

                override fun onFinished() {
                    logE("visionText exoPlayer onPlaylistComplete")
                    binding.lottieVolume.cancelAnimation()
                }


                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText exoPlayer totalDurationMs $totalDurationMs")
                }
            }
        }
    }

    /**
     * Each play calls reset, adds voiceUrl as item 0 and prepares again, so the player only ever
     * holds this one URL. An empty voiceUrl leaves both the player and the animation untouched.
     */
    private fun playVoice() {
        if (voiceUrl.isNotEmpty()) {
            binding.lottieVolume.speed = 1.9F
            binding.lottieVolume.playAnimation()
            audioPlayer?.reset()
            audioPlayer?.addItem(0, voiceUrl)
            audioPlayer?.prepare()
        }
    }

    /**
     * Events are delivered on the main thread. This lets showHanziSvg update views even though
     * SvgResponseCallback posts CnSvgEvent from OkHttp's callback thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateTraningScoreEvent -> {
                onTrainingScoreUpdated()
            }

            is CnSvgEvent -> {
                showHanziSvg(event.ordId, event.svgData)
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    private fun onTrainingScoreUpdated() {

    }

    /**
     * Fills every section from one bean. Preconditions: both adapters exist, and detail.w is
     * non-empty because loadHanziSvg reads its first code point.
     */
    @SuppressLint("SetTextI18n")
    fun showDetail(detail: CnDictionaryWordDetailBean) {
        //释义
        if (detail.meanings.isNotEmpty()) {
            binding.tvDefinitions.text = detail.meanings
        } else {
            binding.tvTitleDefinitions.setGone(false)
            binding.rllDefinitions.setGone(false)
        }
        //汉字书写
        loadHanziSvg(detail.w, detail.svg_url)
        //发音
        if (detail.voice_url?.isNotEmpty() == true) {
            // A relative voice_url is joined with detail.prefix by UrlUtils2.fullUrl. One that
            // already starts with http is used as-is.
            voiceUrl = detail.voice_url
            if (!voiceUrl.startsWith("http")) {
                voiceUrl = UrlUtils2.fullUrl(voiceUrl, detail.prefix)
            }
            logE("visionText voiceUrl $voiceUrl")
            // The pronunciation plays as soon as the detail arrives. After that the volume icon
            // replays it on tap through replayVoice.
            playVoice()
            binding.lottieVolume.speed = 1.9F
            binding.lottieVolume.playAnimation()
            binding.lottieVolume.delayClick(::replayVoice)
        } else {
            binding.lottieVolume.setGone(false)
        }
        //字形
        if (!detail.flash_url.isNullOrEmpty()) {
            // SIZE_ORIGINAL makes Glide load the glyph at its own pixel size, with one drawable
            // used as both placeholder and error image. Tapping the image opens BigPictureDialog
            // on the same URL.
            GlideApp.with(baseContext).load(detail.flash_url)
                .override(Target.SIZE_ORIGINAL)
                .error(R.drawable.dp24_image)
                .placeholder(R.drawable.dp24_image)
                .into(binding.ivIcon)
            binding.ivIcon.delayClick { v ->
                BigPictureDialog(detail.flash_url, null, null, null, null).show(
                    supportFragmentManager, ""
                )
            }
        } else {
            binding.ivIcon.setGone(false)
        }
        // The title reads as the character, a colon and a space, then the pinyin in 16sp and the
        // #829AB1 colour. Example: w "好" and py "hǎo" give "好: hǎo" with start 3, so both spans
        // cover offsets 3 to 6.
        val span = SpannableStringBuilder()
        span.append("${detail.w}: ")
        var start = span.length
        span.append(detail.py)
        span.setSpan(
            AbsoluteSizeSpan(16.sp),
            start,
            span.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#829AB1")),
            start,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTitle.text = span
        // Basic rows are added in a fixed order, and only for non-empty fields. Each value goes
        // into the en slot, which CnDictionaryBasicHolder shows in tvValue. Example: s_count 9
        // gives the value "9 画", while 0 or less adds no row.
        val basicList = ArrayList<CnDictionaryCommonItem>()
        if (detail.py.isNotEmpty()) {
            basicList.add(CnDictionaryCommonItem("拼音:", "", detail.py, typeId))
        }
        if (detail.radical.isNotEmpty()) {
            basicList.add(CnDictionaryCommonItem("部首:", "", detail.radical, typeId))
        }
        if (detail.s_count > 0) {
            basicList.add(CnDictionaryCommonItem("笔画数:", "", "${detail.s_count} 画", typeId))
        }
        if (detail.stru.isNotEmpty()) {
            basicList.add(CnDictionaryCommonItem("结构:", "", detail.stru, typeId))
        }
        if (detail.wubi.isNotEmpty()) {
            basicList.add(CnDictionaryCommonItem("五笔:", "", detail.wubi, typeId))
        }
        if (detail.traditional.isNotEmpty()) {
            basicList.add(CnDictionaryCommonItem("繁体:", "", detail.traditional, typeId))
        }
        if (detail.making.isNotEmpty()) {
            basicList.add(CnDictionaryCommonItem("造字法:", "", detail.making, typeId))
        }
        // The English explanation travels in explain with an empty en. The holder then picks
        // tvValue or tvExplain by the explanation's length.
        if (detail.explain.isNotEmpty()) {
            basicList.add(
                CnDictionaryCommonItem("英语解释:", "", "", typeId, explain = detail.explain)
            )
        }
        // Synonym and antonym rows carry their word lists instead of a value. A null or empty list
        // adds no row.
        if (detail.synonyms != null && detail.synonyms.size > 0) {
            basicList.add(
                CnDictionaryCommonItem(
                    "同意字:",
                    "",
                    "",
                    typeId,
                    explain = "",
                    synonyms = detail.synonyms
                )
            )
        }
        if (detail.antonyms != null && detail.antonyms.size > 0) {
            basicList.add(
                CnDictionaryCommonItem(
                    "反义字:",
                    "",
                    "",
                    typeId,
                    explain = "",
                    antonyms = detail.antonyms
                )
            )
        }
        // When no row was added, the whole basic list is passed setGone(false).
        if (!basicList.isNullOrEmpty()) {
            adapterBasic.setNewData(basicList.toMutableList<HolderData>())
        } else {
            binding.rcvBasic.setGone(false)
        }

        // Homophones become tag items that use only title. A null homophones list is treated like
        // an empty one.
        val pronunList = ArrayList<CnDictionaryCommonItem>()
        detail.homophones?.forEach {
            pronunList.add(CnDictionaryCommonItem(it, "", "", typeId))
        }
        if (!pronunList.isNullOrEmpty()) {
            binding.flowPronun.adapter =
                HomophoneTagAdapter(pronunList, this)
            // A tap opens another CnCharacterDetailActivity with the tapped character as w, id 0
            // and the item's type_id. The listener returns false when safeGet finds no item at
            // that position.
            binding.flowPronun.setOnTagClickListener { view, position, parent ->
                pronunList.safeGet(position)?.run {
                    go2Next(
                        CnCharacterDetailActivity::class.java,
                        ActivityFlag.CAN_CLOSE.also {
                            it.bundle = bundleOf(
                                "typeId" to type_id,
                                "id" to 0,
                                "w" to title
                            )
                        }
                    )
                    true
                } ?: false
            }
        } else {
            binding.tvTitlePronun.setGone(false)
            binding.rllPronun.setGone(false)
        }
        // Same-radical characters follow the homophone pattern, but are shown through
        // RadicalTagAdapter and flowRadical.
        val radicalList = ArrayList<CnDictionaryCommonItem>()
        detail.same_radicals?.forEach {
            radicalList.add(CnDictionaryCommonItem(it, "", "", typeId))
        }
        if (!radicalList.isNullOrEmpty()) {
            binding.flowRadical.adapter =
                RadicalTagAdapter(radicalList, this)
            binding.flowRadical.setOnTagClickListener { view, position, parent ->
                radicalList.safeGet(position)?.run {
                    go2Next(
                        CnCharacterDetailActivity::class.java,
                        ActivityFlag.CAN_CLOSE.also {
                            it.bundle = bundleOf(
                                "typeId" to type_id,
                                "id" to 0,
                                "w" to title
                            )
                        }
                    )
                    true
                } ?: false
            }
        } else {
            binding.tvTitleRadical.setGone(false)
            binding.rllRadical.setGone(false)
        }
        // Each phrase item holds the word as title, its pinyin as py and its meaning m as en,
        // which is what CnDictionaryPhraseHolder binds.
        val phraseList = ArrayList<CnDictionaryCommonItem>()
        detail.words?.forEach {
            phraseList.add(CnDictionaryCommonItem(it.w, it.py, it.m, typeId))
        }
        if (!phraseList.isNullOrEmpty()) {
            adapterPhrase.setNewData(phraseList.toMutableList<HolderData>())
        } else {
            binding.tvTitlePhrases.setGone(false)
            binding.rcvPhrases.setGone(false)
        }
        logE("visionText phraseList $phraseList")
    }

    /**
     * Handles downloaded stroke data. The data is loaded into teachingView, written to the cache
     * as "<ordId>.json" (the name loadHanziSvg looks for), then animated, so reopening the same
     * character skips the download.
     */
    fun showHanziSvg(ordId: Int, svgData: String) {
        binding.teachingView.loadHanziData(svgData)
        binding.teachingView.setGone(true)
        val jsonPath = CacheFile.saveJsonToCache(
            baseContext,
            svgData,
            "$ordId.json"
        )
        logE("visionText saveJsonToCache jsonFile: $jsonPath")
        binding.teachingView.startAnimation()
    }

    /**
     * Checks the cache before any network call. Example: w "好" has code point 22909, so the file
     * is "22909.json", and a miss downloads "<svgUrl>?ordId=22909".
     */
    fun loadHanziSvg(w: String, svgUrl: String?) {
        // w must be non-empty, because codePointAt(0) throws on an empty string.
        val ordId = w.codePointAt(0)
        val fileName = "$ordId.json"
        val svg_data =
            CacheFile.loadJsonFromCache(baseContext, fileName)
        logE("visionText teachHanzhi svg_data: $svg_data")
        // Only an empty cache result counts as a miss. With no svgUrl either, rclContent is passed
        // setGone(false) and nothing is requested.
        if (svg_data.isEmpty()) {
            if (svgUrl.isNullOrEmpty()) {
                binding.rclContent.setGone(false)
                return
            }
            // the code point travels as a query parameter so the callback can name the cache file
            val url = "$svgUrl?ordId=${ordId}"
            // A new OkHttpClient is built for each request, and the call runs asynchronously. Its
            // result never comes back here; it arrives as a CnSvgEvent in processMessageEvent.
            OkHttpClient().newCall(
                Request.Builder().url(
                    url
                ).get().build()
            ).enqueue(
                SvgResponseCallback()
            )
        } else {
            // On a cache hit the data is shown and animated directly, with no download.
            binding.teachingView.loadHanziData(svg_data)
            binding.teachingView.startAnimation()
            binding.teachingView.setGone(true)
        }
    }

    /**
     * Binds one basic row. A non-empty en wins. Otherwise an explain of up to 25 characters goes
     * into tvValue, and a longer one goes into tvExplain while tvValue is passed setGone(false).
     * Example: a 30-character explain appears in tvExplain.
     */
    class CnDictionaryBasicHolder(viewGroup: ViewGroup) :
        BaseHolder<CnDictionaryCommonItem>(viewGroup, R.layout.item_dictionary_basic) {
        val titleView = getView<TextView>(R.id.tvTitle)
        val tvValue = getView<TextView>(R.id.tvValue)
        override fun convert(data: CnDictionaryCommonItem) {
            titleView.text = data.title
            if (data.en.isNotEmpty()) {
                tvValue.text = data.en
            } else if (data.explain.isNotEmpty()) {
                if (data.explain.length <= 25) {
                    tvValue.text = data.explain
                } else {
                    tvValue.setGone(false)
                    getView<TextView>(R.id.tvExplain)!!.run {
                        setGone(true)
                        text = data.explain
                    }
                }
            }
            // Synonym rows use tagFlow0 for up to four words and tagFlow for more, so five
            // synonyms go to tagFlow. Each tag is a 40dp square.
            if (data.synonyms != null) {
                tvValue.setGone(false)
                val tagFlow: TagFlowLayout = if (data.synonyms.size <= 4) {
                    getView<TagFlowLayout>(R.id.tagFlow0)
                } else {
                    getView<TagFlowLayout>(R.id.tagFlow)
                }
                tagFlow.run {
                    adapter = object :
                        TagAdapter<String>(data.synonyms) {
                        @SuppressLint("SetTextI18n")
                        override fun getView(
                            parent: FlowLayout,
                            position: Int,
                            wordStr: String
                        ): View {
                            val tv = LayoutInflater.from(itemView.context)
                                .inflate(R.layout.item_dictionary_cn_word0, null, false)
                            val size = 40.dp
                            val lp = ViewGroup.MarginLayoutParams(size, size)
                            lp.setMargins(0.dp, 0.dp, 8.dp, 6.dp)
                            tv.layoutParams = lp
                            tv.findViewById<TextView>(R.id.tvCn).text = wordStr
                            return tv
                        }
                    }
                    // A tap opens this activity for the tapped word through mBaseV, using the
                    // row's type_id. It returns true even when mBaseV is null, and false only when
                    // safeGet finds no word.
                    setOnTagClickListener { view, position, parent ->
                        data.synonyms.safeGet(position)?.run {
                            mBaseV?.go2Next(
                                CnCharacterDetailActivity::class.java,
                                ActivityFlag.CAN_CLOSE.also {
                                    it.bundle = bundleOf(
                                        "typeId" to data.type_id,
                                        "id" to 0,
                                        "w" to this
                                    )
                                }
                            )
                            true
                        } ?: false
                    }
                }
            }
            // Antonyms use the same layout choice, tag views and navigation as the synonyms above.
            if (data.antonyms != null) {
                tvValue.setGone(false)
                val tagFlow: TagFlowLayout = if (data.antonyms.size <= 4) {
                    getView<TagFlowLayout>(R.id.tagFlow0)
                } else {
                    getView<TagFlowLayout>(R.id.tagFlow)
                }
                tagFlow.run {
                    adapter = object :
                        TagAdapter<String>(data.antonyms) {
                        @SuppressLint("SetTextI18n")
                        override fun getView(
                            parent: FlowLayout,
                            position: Int,
                            wordStr: String
                        ): View {
                            val tv = LayoutInflater.from(itemView.context)
                                .inflate(R.layout.item_dictionary_cn_word0, null, false)
                            val size = 40.dp
                            val lp = ViewGroup.MarginLayoutParams(size, size)
                            lp.setMargins(0.dp, 0.dp, 8.dp, 6.dp)
                            tv.layoutParams = lp
                            tv.findViewById<TextView>(R.id.tvCn).text = wordStr
                            return tv
                        }
                    }
                    setOnTagClickListener { view, position, parent ->
                        data.antonyms.safeGet(position)?.run {
                            mBaseV?.go2Next(
                                CnCharacterDetailActivity::class.java,
                                ActivityFlag.CAN_CLOSE.also {
                                    it.bundle = bundleOf(
                                        "typeId" to data.type_id,
                                        "id" to 0,
                                        "w" to this
                                    )
                                }
                            )
                            true
                        } ?: false
                    }
                }
            }
        }
    }

    /**
     * Binds a phrase row: the word, pinyin and meaning come from title, py and en.
     */
    class CnDictionaryPhraseHolder(viewGroup: ViewGroup) :
        BaseHolder<CnDictionaryCommonItem>(viewGroup, R.layout.item_dictionary_phrase) {
        val titleView = getView<TextView>(R.id.tvTitle)
        val pyView = getView<TextView>(R.id.tvPy)
        val enView = getView<TextView>(R.id.tvEn)
        override fun convert(data: CnDictionaryCommonItem) {
            titleView.text = data.title
            pyView.text = data.py
            enView.text = data.en
        }
    }

    /**
     * One type serves every row and tag on this page. Basic rows put their value in en, tag rows
     * fill only title, and phrase rows use all three strings. type_id rides along so a tap can
     * open the next page with the same type.
     */
    data class CnDictionaryCommonItem(
        val title: String,
        val py: String, val en: String, var type_id: Int,
        val explain: String = "", val synonyms: List<String>? = null,
        val antonyms: List<String>? = null,
    ) : HolderData

    /**
     * Only posts finishRefresh() after 10 ms, and nothing is reloaded. onLoadMoreLayout posts finishLoadMore() in the same
     * way after 1 ms.
     */
    private fun onRefreshLayout(refreshLayout: RefreshLayout) {
        refreshLayout.layout.postDelayed(
            { refreshLayout.finishRefresh() },
            10
        )
    }


    private fun onLoadMoreLayout(refreshLayout: RefreshLayout) {
        refreshLayout.layout.postDelayed(
            { refreshLayout.finishLoadMore() },
            1
        )
    }

    private fun onBackClick(view: View) {
        back2Pre(true)
    }

    private fun onBasicItemClick(adapter: BaseAdapter, view: View, position: Int) {
        when (val item = adapter.getItem(position)) {
            is CnDictionaryCommonItem -> {

            }
        }
    }

    private fun onPhraseItemClick(adapter: BaseAdapter, view: View, position: Int) {
        when (val item = adapter.getItem(position)) {
            is CnDictionaryCommonItem -> {

            }
        }
    }

    /**
     * Only a response with non-null data reaches showDetail. A response whose data is null leaves
     * every section as inflated.
     */
    private fun onDetailResponse(response: BaseResponse<CnDictionaryWordDetailBean>) {
        response.data?.run {
            showDetail(this)
        }
    }

    /**
     * The error is only printed. No message is shown, and the page stays unfilled.
     */
    private fun onDetailError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * Starts the animation, then plays. When voiceUrl is set, playVoice sets the speed to 1.9 and
     * starts the animation again.
     */
    private fun replayVoice(view: View) {
        binding.lottieVolume.playAnimation()
        playVoice()
    }
}
