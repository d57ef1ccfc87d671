/*
 * Shows study details for one or more English phonetic symbols and reads them aloud one entry at a
 * time. initData requests details for every phonetic item and caches each answer by item id. Once
 * all requests have answered, setupContrastList builds the symbol switcher and showDetails fills
 * the page for the selected symbol. showDetails rebuilds voiceBindings and playOrder into one flat
 * sequence: the title, then a header followed by its rows for main points, words, phrases and
 * sentences. playItem walks that sequence by index, and the player's finish callback advances it;
 * initView must create exoPlayer and the list adapters before loadPreferences or showDetails run.
 */
package top.melmenix.dictation.views.en

import app.ads.ADLoad
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.SparseArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.media.DownloadCacheManager
import com.tencent.mmkv.MMKV
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import java.io.File
import kotlinx.coroutines.launch
import app.network.getApi
import timer.CountDownTimer2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.CenterAlignImageSpan
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnPhoneticsLearnBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnPhItem
import top.melmenix.dictation.models.EnPhoneticDetailsBean
import top.melmenix.dictation.models.EnPhoneticMainPoint
import top.melmenix.dictation.models.EnPhoneticPhrase
import top.melmenix.dictation.models.EnPhoneticSentence
import top.melmenix.dictation.models.EnPhoneticWord
import top.melmenix.dictation.models.PhoneticDetailsParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.adapter.MainPointHolder
import imageloader.UrlUtils2

/**
 * Keeps all playback state on the activity. currentIndex points into playOrder, voiceBindings maps
 * each entry's wid to its URL and views, and selectedIndexes remembers the last position reached
 * for each phonetic, so switching back to a symbol resumes there.
 */
class EnPhoneticsLearnActivity : SimpleActivity() {

    /**
     * Created in initView. Every playback, repeat setting and lifecycle call goes through it, so
     * none of them may run before initView.
     */
    private lateinit var exoPlayer: ExoAudioPlayer

    private var playbackController: CountDownTimer2? = null
    private lateinit var cacheManager: DownloadCacheManager

    /**
     * Last total length reported by the player's onTotalDuration callback.
     */
    private var durationMs: Long? = null

    /**
     * Set by showPausedState when playback runs past either end of playOrder and cleared by
     * playItem. While it is set, the play button restarts from position 0 instead of resuming.
     */
    private var paused = false
    /**
     * Position in playOrder of the current entry. showDetails resets it to 0, and playItem copies
     * it into selectedIndexes.
     */
    private var currentIndex = 0

    /**
     * Index into phItems of the symbol on screen. scrollContrastCursor reads it as the animation
     * start before overwriting it.
     */
    private var selectedPhIndex = 0

    /**
     * Phonetic items passed to the activity. initData makes one request and one selectedIndexes
     * slot per item, and setupContrastList makes one contrast column per item.
     */
    @ArgName private var phItems: ArrayList<EnPhItem>? = null

    /**
     * Expanded heights of the tricks and mistakes texts. They are captured after layout and used
     * as the open target when the titles are tapped.
     */
    private var tricksHeight: Int = 0
    private var mistakesHeight: Int = 0

    /**
     * Prefix from the current details response, added in front of image and audio paths.
     */
    private var urlPrefix: String? = null

    private lateinit var mainPointsAdapter: BaseAdapter
    private lateinit var wordsAdapter: BaseAdapter
    private lateinit var phrasesAdapter: BaseAdapter
    private lateinit var sentenceAdapter: BaseAdapter

    private var bannerPager: BannerViewPager<String>? = null

    /**
     * Set in createContentView; reading binding before that throws.
     */
    private var _binding: ActEnPhoneticsLearnBinding? = null
    val binding: ActEnPhoneticsLearnBinding
        get() = _binding!!

    /**
     * Details responses keyed by phonetic item id and filled as requests answer. An id whose
     * response failed or had no data stays missing, and showing it is skipped.
     */
    private val detailsCache = SparseArray<EnPhoneticDetailsBean>()

    /**
     * Holds one entry per phonetic item, each starting at 0, with the last playOrder position
     * played for that item.
     */
    private var selectedIndexes = arrayListOf<Int>()

    // Preferences
    var showChinese = true
    /**
     * Repeat count 1 to 3 and interval option 1 to 4. Both are loaded from MMKV and sent to the
     * player by applyRepeatConfig.
     */
    private var repeatCount = 1
    private var playInterval = 1

    /**
     * Describes one playable entry. wid is its key and url its audio; a null url means the entry
     * is skipped. view is a text view recolored while the entry plays, and parentView, index and
     * adapter locate list rows for highlighting and scrolling.
     */
    data class VoiceBindViewData(
        val wid: Int,
        val url: String?,
        val view: TextView?,
        val isCn: Boolean,
        val index: Int = -1, // -1 -> single local text
        val parentView: View? = null, // cardview for lists
        val adapter: BaseAdapter? = null, // item type adapter
    )

    // wid -> VoiceBindViewData
    private val voiceBindings = SparseArray<VoiceBindViewData>()

    // ordered list of wids per playback sequence
    private val playOrder = arrayListOf<Int>()

    /**
     * Whether the user wants playback running. Pausing from the play button clears it, and both
     * the one-second skip of silent entries and onResume check it.
     */
    private var playing = true

    /**
     * With exactly one phonetic, its symbol becomes the toolbar title; otherwise a fixed heading
     * is used.
     */
    override fun configToolbar(): ToolbarConfig =
        IToolbar.simpleToolbarConfig(if (phItems?.size == 1) phItems!![0].ph else "音标对比学习")

    override fun createContentView(
        layoutInflater: LayoutInflater, container: ViewGroup?
    ): View? {
        _binding = ActEnPhoneticsLearnBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_en_phonetics_learn

    override fun initData() {
        // fetch details for every phonetic item
        val curUser = DictationApplication.curUser
        val childId = curUser?.curChild?.child_id ?: 0
        // Without a signed-in user nothing is requested, the loading view is not shown and no ad
        // is loaded. A missing child falls back to id 0.
        val uid = DictationApplication.curUser?.uid ?: return
        // Counts down once per response, including ones with null data and failed requests. The contrast
        // list and the first phonetic's details appear only after every request has answered.
        var remaining = phItems?.size ?: 0
        showActionLoading()
        phItems?.forEach { item ->
            logE("visionText item ${item.url}")
            // Adds the resume slot for this item, so selectedIndexes lines up with phItems by
            // index.
            selectedIndexes.add(0)
            val params = PhoneticDetailsParams(item.id, uid, childId)
            val answered = {
                remaining -= 1
                if (remaining == 0) {
                    hideActionLoading()
                    setupContrastList()
                    // Answers can arrive in any order, but the page opens on the first item. If
                    // that item's request failed or returned no data, nothing is shown until
                    // another symbol is picked.
                    phItems?.safeGet(0)?.let { first ->
                        detailsCache.get(first.id)?.let { showDetails(it) }
                    }
                }
            }
            val onNext: BaseResponse<EnPhoneticDetailsBean?>.() -> Unit = {
                data?.let { detailsCache.put(item.id, it) }
                answered()
            }
            val onError: Throwable.() -> Unit = {
                printStackTrace()
                answered()
            }
            getApi().en_phonetic(params).subscribe(onNext, onError).removeOnDestroy(this)
        }
        // The banner ad depends only on the English flag and is loaded alongside the detail
        // requests.
        if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(
                this, binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }


    override fun initListener() {
        binding.tvTricksTitle.delayClick {
            val fromHeight: Int
            val toHeight: Int
            // A current height of zero means the block is collapsed, so the tap expands it to
            // tricksHeight; any other height collapses it to 0. Example: with tricksHeight 240 and
            // height 0, the block animates from 0 to 240 and the down arrow is shown.
            if (binding.tvTricks.height == 0) {
                fromHeight = 0
                toHeight = tricksHeight
            } else {
                fromHeight = tricksHeight
                toHeight = 0
            }
            binding.tvTricksTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (fromHeight == 0) R.mipmap.ic_arrow_down_blue else R.mipmap.ic_arrow_right_grey,
                0,
                0,
                0
            )
            animateHeight(fromHeight, toHeight, binding.tvTricks)
        }
        // Same toggle for the mistakes block, driven by mistakesHeight.
        binding.tvMistakesTitle.delayClick {
            val fromHeight: Int
            val toHeight: Int
            if (binding.tvMistakes.height == 0) {
                fromHeight = 0
                toHeight = mistakesHeight
            } else {
                fromHeight = mistakesHeight
                toHeight = 0
            }
            binding.tvMistakesTitle.setCompoundDrawablesWithIntrinsicBounds(
                if (fromHeight == 0) R.mipmap.ic_arrow_down_blue else R.mipmap.ic_arrow_right_grey,
                0,
                0,
                0
            )
            animateHeight(fromHeight, toHeight, binding.tvMistakes)
        }
        // Repeat radios
        binding.rbPlayTimes1.setOnClickListener { repeatCount = 1; MMKV.defaultMMKV().putInt(PREF_REPEAT_COUNT,repeatCount); updateRepeatRadios() }
        // Each radio stores its value in MMKV, so the choice survives restarts. updateRepeatRadios
        // then redraws the icons and sends the new config to the player.
        binding.rbPlayTimes2.setOnClickListener { repeatCount = 2; MMKV.defaultMMKV().putInt(PREF_REPEAT_COUNT,repeatCount); updateRepeatRadios() }
        binding.rbPlayTimes3.setOnClickListener { repeatCount = 3; MMKV.defaultMMKV().putInt(PREF_REPEAT_COUNT,repeatCount); updateRepeatRadios() }
        // Interval radios
        binding.rbInterval1.setOnClickListener { playInterval = 1; MMKV.defaultMMKV().putInt(PREF_PLAY_INTERVAL,playInterval);updateIntervalRadios() }
        binding.rbInterval2.setOnClickListener { playInterval = 2; MMKV.defaultMMKV().putInt(PREF_PLAY_INTERVAL,playInterval);updateIntervalRadios() }
        binding.rbInterval3.setOnClickListener { playInterval = 3; MMKV.defaultMMKV().putInt(PREF_PLAY_INTERVAL,playInterval);updateIntervalRadios() }
        binding.rbInterval4.setOnClickListener { playInterval = 4; MMKV.defaultMMKV().putInt(PREF_PLAY_INTERVAL,playInterval);updateIntervalRadios() }
        // Toggle settings panel
        binding.ivSetting.setOnClickListener {
            // Opening the panel pauses audio; closing it may resume, as handled in
            // toggleSettingsPanel.
            toggleSettingsPanel()
        }
        // Flipping the flag and redrawing the word, phrase and sentence lists makes their holders
        // read showChinese again. Main points are not redrawn here.
        binding.rtvTranslation.setOnClickListener {
            showChinese = !showChinese
            MMKV.defaultMMKV().putBoolean(PREF_SHOW_CN, showChinese)
            binding.rtvTranslation.delegate.setBackgroundColor(Color.parseColor(if (showChinese) "#70C9DA" else "#999999"))
            wordsAdapter.notifyDataSetChanged()
            phrasesAdapter.notifyDataSetChanged()
            sentenceAdapter.notifyDataSetChanged()
        }
        // Previous and next first close an open settings panel, which may resume audio, then move
        // one entry.
        binding.rflPre.setOnClickListener {
            if (binding.rclSetting.visibility == View.VISIBLE) toggleSettingsPanel()
            playPreviousItem()
        }
        binding.rflNext.setOnClickListener {
            if (binding.rclSetting.visibility == View.VISIBLE) toggleSettingsPanel()
            playNextItem()
        }
        // Handles three cases. An open settings panel is closed. After the sequence has ended
        // (paused), playback restarts from position 0. Otherwise playing flips between resume and
        // pause.
        binding.tvPlay.setOnClickListener {
            if (binding.rclSetting.visibility == View.VISIBLE) {
                toggleSettingsPanel()
            } else if (paused) {
                playing = true
                binding.tvPlay.setText(R.string.pause)
                binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(
                    R.mipmap.ic_en_play,
                    0,
                    0,
                    0
                )
                playItem(0)
                // playItem does not scroll for index 0, so the restart scrolls to that entry's
                // text view here.
                voiceBindings[playOrder[0]]?.view?.let {
                    binding.nsv.smoothScrollTo(
                        0,
                        it.top
                    )
                }
            } else {
                playing = !playing
                val hasPlaying = playbackController
                if (playing) {
                    // playItem starts no audio for position 0, so a fresh start with nothing
                    // played yet goes to position 1; otherwise the current entry is resumed.
                    if (currentIndex == 0 && hasPlaying?.isStart() != true) {
                        playItem(1)
                    } else {
                        resumeAudio()
                    }
                    binding.tvPlay.setText(R.string.pause)
                    binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_en_play,
                        0,
                        0,
                        0
                    )
                } else {
                    exoPlayer.pause()
                    playbackController?.pause()
                    binding.tvPlay.setText(R.string.go_on)
                    binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_en_pause,
                        0,
                        0,
                        0
                    )
                }
            }
        }
        // Tapping the title or the main points card jumps to position 0 or 1. Position 1 is the
        // main points header when the title entry holds position 0.
        binding.tvEnPhtTitle.delayClick {
            playItem(0)
        }
        binding.cvlEnPhMainPoints.delayClick {
            playItem(1)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // The player must exist before loadPreferences runs at the end of this method, because
        // updating the radios calls setRepeatConfig on it.
        exoPlayer = ExoAudioPlayer(baseContext)
        // Audio files are looked up through a DownloadCacheManager rooted at the audio folder in
        // the app cache directory.
        cacheManager=DownloadCacheManager(File(baseContext.cacheDir,"audio"))
        initPlayer()
        // hide the contrast bar when only one phonetic is shown
        if ((phItems?.size ?: 0) > 1) {
            // The cursor is one column of the contrast grid wide: screen width minus 54dp, split
            // evenly between the items. Example: a 1080 px screen where 54dp is 162 px, with 3
            // items, gives 306 px.
            val wid = (screenWidth() - getDp(54)) / (phItems?.size ?: 2)
            binding.rflCursor.layoutParams = binding.rflCursor.layoutParams.apply { width = wid }
        } else binding.flContrast.setGone(false)

        // The banner starts empty; showDetails fills it with each response's full image URLs.
        bannerPager = findViewById(R.id.banner)
        bannerPager!!.apply {
            setCanLoop(false)
            setIndicatorVisibility(8)
            setLifecycleRegistry(lifecycle)
            setAutoPlay(false)
            setRevealWidth(getDp(40), getDp(40))
            setPageMargin(getDp(16))
            setPageStyle(0)
            setAdapter(BannerAdapter())
            create(ArrayList())
        }

        // RecyclerViews
        binding.rvEnPhMainPoints.layoutManager = LinearLayoutManager(this)
        mainPointsAdapter = BaseAdapter(this)
        // Each holder is registered under the hash code of the class name that
        // ReflectUtils.getTypeClass returns for the holder's HolderData type. If that returns
        // null, no holder is registered for the list.
        ReflectUtils.getTypeClass(MainPointHolder::class.java, HolderData::class.java)?.let {
            mainPointsAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), MainPointHolder::class.java)
        }
        binding.rvEnPhMainPoints.adapter = mainPointsAdapter

        // Touches on the main points list are passed to the card, so tapping a row reaches the
        // card's click handler.
        binding.rvEnPhMainPoints.setOnTouchListener { _, e ->
            binding.cvlEnPhMainPoints.onTouchEvent(e)
        }

        binding.rvWords.layoutManager = LinearLayoutManager(this)
        wordsAdapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)?.let {
            wordsAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), WordHolder::class.java)
        }
        binding.rvWords.adapter = wordsAdapter
        // A tapped row jumps to the first playOrder position that holds the item's wid.
        wordsAdapter.setOnItemClickListener { _, _, position ->
            val item = wordsAdapter.getItem(position)
            val wid = (item as? EnPhoneticWord)?.wid
            if (wid != null) {
                val idx = playOrder.indexOf(wid)
                playItem(idx)
            }
        }

        binding.rvPhrases.layoutManager = LinearLayoutManager(this)
        phrasesAdapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(PhrasesHolder::class.java, HolderData::class.java)?.let {
            phrasesAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), PhrasesHolder::class.java)
        }
        binding.rvPhrases.adapter = phrasesAdapter
        phrasesAdapter.setOnItemClickListener { _, _, position ->
            val item = phrasesAdapter.getItem(position)
            val wid = (item as? EnPhoneticPhrase)?.wid
            if (wid != null) {
                val idx = playOrder.indexOf(wid)
                playItem(idx)
            }
        }

        binding.rvSentences.layoutManager = LinearLayoutManager(this)
        sentenceAdapter = BaseAdapter(this)
        ReflectUtils.getTypeClass(SentenceHolder::class.java, HolderData::class.java)?.let {
            sentenceAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), SentenceHolder::class.java)
        }
        binding.rvSentences.adapter = sentenceAdapter
        sentenceAdapter.setOnItemClickListener { _, _, position ->
            val item = sentenceAdapter.getItem(position)
            val wid = (item as? EnPhoneticSentence)?.wid
            if (wid != null) {
                val idx = playOrder.indexOf(wid)
                playItem(idx)
            }
        }

        // Load preferences
        loadPreferences()
    }

    /**
     * The defaults are translation shown, one repeat and interval option 1. Updating the radios
     * also sends the loaded values to the player, so exoPlayer must already exist.
     */
    fun loadPreferences() {
        showChinese = MMKV.defaultMMKV().getBoolean(PREF_SHOW_CN, true)
        repeatCount = MMKV.defaultMMKV().getInt(PREF_REPEAT_COUNT, 1)
        playInterval = MMKV.defaultMMKV().getInt(PREF_PLAY_INTERVAL, 1)
        if (showChinese) {
            binding.rtvTranslation.delegate.setBackgroundColor(Color.parseColor("#70C9DA"))
        } else {
            binding.rtvTranslation.delegate.setBackgroundColor(Color.parseColor("#999999"))
        }
        updateRepeatRadios()
        updateIntervalRadios()
    }

    private fun setupContrastList() {
        phItems?.let {
            if (it.size > 1) {
                // One grid column per phonetic puts all symbols in a single row, matching the
                // cursor width set in initView.
                binding.rvContrast.layoutManager = GridLayoutManager(this, it.size)
                // The first item starts selected, matching selectedPhIndex 0.
                it[0].select = true
                val adapter = BaseAdapter(this)
                ReflectUtils.getTypeClass(ContrastHolder::class.java, HolderData::class.java)?.let { typeClass ->
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ContrastHolder::class.java)
                }
                adapter.setNewData(it as List<HolderData>?)
                adapter.setOnItemClickListener { _, _, position ->
                    if (selectedPhIndex == position) {
                        return@setOnItemClickListener
                    }
                    (adapter.data[selectedPhIndex] as? EnPhItem)?.select = false
                    adapter.notifyItemChanged(selectedPhIndex)
                    (adapter.data[position] as? EnPhItem)?.select = true
                    adapter.notifyItemChanged(position)
                    // The cursor move must come first, because it sets selectedPhIndex, which
                    // showDetails reads for the title binding and the resume position.
                    scrollContrastCursor(position)
                    phItems?.safeGet(position)?.id?.let { id ->
                        detailsCache.get(id)?.let { showDetails(it) }
                    }
                }
                binding.rvContrast.adapter = adapter
                // selectedPhIndex is still 0 here, so the cursor is placed on the first column
                // without moving.
                scrollContrastCursor(0)
            } else {
                binding.rvContrast.setGone(false)
                binding.rflCursor.setGone(false)
            }
        }
    }

    /**
     * Slides the cursor from the old column to the new one over 200 ms. fillAfter keeps it at the
     * end position because the view itself does not move. Example: with width 306, going from
     * column 0 to column 2 translates from 0 to 612 px.
     */
    private fun scrollContrastCursor(position: Int) {
        val from = binding.rflCursor.width.toFloat() * selectedPhIndex
        val to = position.toFloat() * binding.rflCursor.width
        val animation = TranslateAnimation(
            Animation.ABSOLUTE, from, Animation.ABSOLUTE, to, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f)
        animation.duration = 200
        animation.fillAfter = true
        animation.isFillEnabled = true
        binding.rflCursor.startAnimation(animation)
        selectedPhIndex = position
    }

    fun showDetails(bean: EnPhoneticDetailsBean) {
        binding.nsv.smoothScrollTo(0, 0)
        // The mapping is rebuilt from scratch for each symbol, so wids from the previous symbol
        // cannot be played.
        playOrder.clear()
        voiceBindings.clear()
        currentIndex = 0

        urlPrefix = bean.prefix
        val images = arrayListOf<String>()
        // Each image path is made absolute with this response's prefix before the banner is
        // refreshed.
        bean.img_list?.forEach { images.add(UrlUtils2.fullUrl(it, urlPrefix)) }
        bannerPager?.refreshData(images)

        binding.tvLetters.text = "常见字母及组合：${bean.letters}"
        binding.tvEnPhtTitle.text = "${bean.title}/${bean.ph}/"
        // text + voice
        if (urlPrefix != null && bean.voice_url != null) {
            // The title entry exists only when both prefix and voice are present. It is keyed by
            // the phonetic item id rather than a wid, and it has no parent card, so playItem
            // recolors the title text for it.
            phItems?.safeGet(selectedPhIndex)?.id?.let {
                voiceBindings.put(it, VoiceBindViewData(it, UrlUtils2.fullUrl(bean.voice_url, urlPrefix), binding.tvEnPhtTitle, false))
                playOrder.add(it)
            }
        }
        // The sections are bound after this in the order main points, words, phrases, sentences,
        // which fixes their order in playOrder.
        showTricksAndMistakes(bean.tricks, bean.mistakes)
        // main points
        bindMainPointVoices(bean)

        // words
        bindWordVoices(bean)
        // phrases
        bindPhraseVoices(bean)
        // sentences
        bindSentenceVoices(bean)

        // set max depending on built mapping
        binding.tvTotalCount.text = "1/${playOrder.size}"
        // Counts every entry in playOrder, including silent headers and items, so it matches the
        // play positions.
        binding.pbWord.max = playOrder.size

        // Resumes at the position last reached for this phonetic, or 0 on first view. Example: a
        // title, 2 points, 3 words, no phrases and 1 sentence give 1+3+4+1+2 = 11 entries, so the
        // counter reads 1/11.
        playItem(selectedIndexes[selectedPhIndex])
    }
    fun showTricksAndMistakes(tricks: List<String>?, mistakes: List<String>?) {
        val tricksParams = binding.tvTricks.layoutParams
        // Heights go back to wrap content so that a block collapsed for the previous symbol is
        // measured at full size again.
        tricksParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.tvTricks.layoutParams = tricksParams
        val mistakesParams = binding.tvMistakes.layoutParams
        mistakesParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.tvMistakes.layoutParams = mistakesParams
        binding.tvTricksTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_down_blue,0,0,0)
        // This one-shot listener records the height on the next layout pass, which already
        // includes the text set below.
        binding.tvTricks.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tricksHeight = binding.tvTricks.height
                binding.tvTricks.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // A null or empty list gets setGone(false) on both title and text. A non-empty one gets
        // setGone(true) and bullet text.
        if (tricks?.isNotEmpty() == true) {
            binding.tvTricksTitle.setGone(true)
            binding.tvTricks.setGone(true)
            binding.tvTricks.text = buildBulletText(tricks)
        } else {
            binding.tvTricksTitle.setGone(false)
            binding.tvTricks.setGone(false)
        }
        binding.tvMistakesTitle.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_arrow_down_blue,0,0,0)
        binding.tvMistakes.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mistakesHeight = binding.tvMistakes.height
                binding.tvMistakes.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        if (mistakes?.isNotEmpty() == true) {
            binding.tvMistakesTitle.setGone(true)
            binding.tvMistakes.setGone(true)
            binding.tvMistakes.text = buildBulletText(mistakes)
        } else {
            binding.tvMistakesTitle.setGone(false)
            binding.tvMistakes.setGone(false)
        }
    }
    /**
     * Joins the lines as '·  ' plus text, with a newline between lines and none after the last.
     * Every '·' character, including any inside the lines, is then replaced with a centered dot
     * drawable. Example: ["a","b"] gives '·  a\n·  b' with image spans at positions 0 and 5.
     */
    private fun buildBulletText(tricks: List<String>): SpannableString {
        val builder = StringBuilder()
        tricks.forEachIndexed { index, s ->
            builder.append("·  ")
            builder.append(s)
            if (index != tricks.size - 1) builder.append("\n")
        }
        val spannable = SpannableString(builder)
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_black_dot)
        // Bounding the drawable to its minimum width and height sets the drawn size of the dot.
        drawable?.setBounds(0,0,drawable.minimumWidth,drawable.minimumHeight)
        var index = 0
        // index is 1-based during the scan, so each span covers the single character at index - 1.
        builder.forEach { c ->
            index += 1
            if (c.toString() == "·") {
                spannable.setSpan(CenterAlignImageSpan(drawable), index - 1, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return spannable
    }
    /**
     * Marks the radio whose value matches repeatCount, for values 1 to 3, then sends the config to
     * the player again.
     */
    private fun updateRepeatRadios() {
        binding.rbPlayTimes1.setCompoundDrawablesWithIntrinsicBounds(if (repeatCount == 1) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        binding.rbPlayTimes2.setCompoundDrawablesWithIntrinsicBounds(if (repeatCount == 2) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        binding.rbPlayTimes3.setCompoundDrawablesWithIntrinsicBounds(if (repeatCount == 3) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        applyRepeatConfig()
    }

    private fun updateIntervalRadios() {
        binding.rbInterval1.setCompoundDrawablesWithIntrinsicBounds(if (playInterval == 1) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        binding.rbInterval2.setCompoundDrawablesWithIntrinsicBounds(if (playInterval == 2) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        binding.rbInterval3.setCompoundDrawablesWithIntrinsicBounds(if (playInterval == 3) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        binding.rbInterval4.setCompoundDrawablesWithIntrinsicBounds(if (playInterval == 4) R.mipmap.ic_blue_radio else R.mipmap.ic_green_radio_uncheck, 0, 0, 0)
        applyRepeatConfig()
    }

    /**
     * The interval is in milliseconds: option 2 gives 2000 and option 4 gives 5000.
     */
    private fun applyRepeatConfig() {
        // The fourth option reads 5 seconds.
        exoPlayer.setRepeatConfig(repeatCount, (if (playInterval == 4) 5 else playInterval) * 1000L, true, true)
    }

    /**
     * Opening the panel pauses audio and shows the continue state but leaves playing set. Closing
     * it resumes only when playing is still set and the sequence has not ended.
     */
    private fun toggleSettingsPanel() {
        if (binding.rclSetting.visibility == View.VISIBLE) {
            binding.rclSetting.setGone(false)
            binding.ivSetting.setImageResource(R.mipmap.ic_en_dictation_setting_off2)
            if (!paused) {
                if (playing) {
                    resumeAudio()
                    binding.tvPlay.setText(R.string.pause)
                    binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.ic_en_play,
                        0,
                        0,
                        0
                    )
                }
            }
        } else {
            exoPlayer.pause()
            playbackController?.pause()
            binding.tvPlay.setText(R.string.go_on)
            binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_en_pause,
                0,
                0,
                0
            )
            binding.rclSetting.setGone(true)
            binding.ivSetting.setImageResource(R.mipmap.ic_setting_blue)
        }
    }

    /**
     * Makes playOrder[index] the current entry. If the entry has audio, it moves the highlight
     * from the old entry, updates the counter, stores the position for this phonetic and, unless
     * index is 0, starts audio and scrolls to the entry. If it has no audio, it waits one second
     * and moves on.
     */
    private fun playItem(index: Int) {
        if (isFinishing) return
        repeatCounter = 1
        paused = false

        // The old entry is looked up before currentIndex changes. Replaying the same index skips
        // the deselect, so the highlight stays.
        val oldItem = if (currentIndex != index) playOrder.safeGet(currentIndex)?.let { voiceBindings[it] } else null
        val item = voiceBindings[playOrder[index]]
        binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_play, 0, 0, 0)
        if (item != null && item.url != null && voiceBindings[item.wid] != null) {
            binding.pbCurWord.progress = 0
            // The counter is 1-based: index 4 of 11 entries shows 5/11.
            updateProgress(index + 1)
            // deselect old
            oldItem?.let { old ->
                if (old.parentView != null && old.parentView != item.parentView) {
                    // switching sections needs no extra handling
                    old.parentView
                }
                // List rows are un-highlighted by clearing their data's playing flag and redrawing
                // the row. The entry's own text view, if any, is set back to the default color.
                if (old.adapter != null && old.index >= 0) {
                    val oldItem = old.adapter?.getItem(old.index)
                    (oldItem as? EnPhoneticMainPoint)?.playing = false
                    (oldItem as? EnPhoneticWord)?.playing = false
                    (oldItem as? EnPhoneticPhrase)?.playing = false
                    (oldItem as? EnPhoneticSentence)?.playing = false
                    old.adapter?.notifyItemChanged(old.index)
                }
                old.view?.setTextColor(Color.parseColor("#000000"))
            }
            // select new
            if (item.parentView is CardView) {
                if (item.adapter != null && item.index >= 0) {
                    val newItem = item.adapter?.getItem(item.index)
                    (newItem as? EnPhoneticMainPoint)?.playing = true
                    (newItem as? EnPhoneticWord)?.playing = true
                    (newItem as? EnPhoneticPhrase)?.playing = true
                    (newItem as? EnPhoneticSentence)?.playing = true
                    item.adapter?.notifyItemChanged(item.index)
                }
            } else {
                item.view?.setTextColor(Color.parseColor("#D04D4E"))
            }

            currentIndex = index
            selectedIndexes[selectedPhIndex] = currentIndex
            // Position 0 is highlighted and counted but neither played nor scrolled to here; the
            // play button handles that start separately.
            if (currentIndex != 0) {
                playCurrentAudio()
                if (item.parentView != null) {
                    // index -1 marks a section header, which is scrolled to the top of its card. A
                    // row is scrolled to its card's top plus the row view's top, and only when
                    // getViewByPosition returns a view.
                    if (item.index == -1) {
                        binding.nsv.smoothScrollTo(0, item.parentView!!.top)
                    } else {
                        val itemView = when (item.parentView!!.id) {
                            R.id.cvWords -> item.adapter?.getViewByPosition(binding.rvWords, item.index, R.id.tvItemText)
                            R.id.cvPhrases -> item.adapter?.getViewByPosition(binding.rvPhrases, item.index, R.id.tvItemText)
                            R.id.cvSentences -> item.adapter?.getViewByPosition(binding.rvSentences, item.index, R.id.tvItemText)
                            R.id.cvlEnPhMainPoints -> item.adapter?.getViewByPosition(binding.rvEnPhMainPoints, item.index, R.id.tvMainPoint)
                            else -> null
                        }
                        itemView?.let {
                            binding.nsv.smoothScrollTo(0, item.parentView!!.top + itemView.top)
                        }
                    }
                } else if (item.view != null) {
                    binding.nsv.smoothScrollTo(0, item.view.top)
                }
            }
        } else {
            // Entries without audio still take a position. After one second currentIndex moves
            // onto the entry and playback goes on, unless the user paused or the settings panel is
            // open; in that case resumeAudio does the skip later.
            App.post(1000) {
                currentIndex = index
                if (!playing || binding.rclSetting.visibility == View.VISIBLE) return@post
                playNextItem()
            }
        }
    }

    /**
     * At the last entry there is nothing to advance to, so the paused state is shown and the next
     * play tap restarts from 0.
     */
    private fun playNextItem() {
        if (currentIndex + 1 >= playOrder.size) {
            showPausedState()
            return
        }
        playItem(currentIndex + 1)
    }

    /**
     * At position 0, the paused state is shown instead of moving back.
     */
    private fun playPreviousItem() {
        if (currentIndex - 1 < 0) {
            showPausedState()
            return
        }
        playItem(currentIndex - 1)
    }

    private fun playCurrentAudio() {
        val item = playOrder.safeGet(currentIndex)?.let { voiceBindings[it] }
        val url = item?.url
        // An empty URL returns early. playItem calls this only for entries whose url is non-null.
        if (url?.isEmpty() == true) {
            return
        }
        logE("visionText play url $url")

        // The current sound is stopped right away. The file is then resolved inside a coroutine on
        // lifecycleScope, which is cancelled when the activity is destroyed, and played once it is
        // resolved.
        exoPlayer.stopPlayback()
        lifecycleScope.launch {
            val finalFile = cacheManager.resolveFile(url!!)
            exoPlayer.playFile(finalFile)
        }
        binding.tvPlay.setGone(true)
    }

    private fun resumeAudio() {
        // An entry without audio that was waiting to be skipped moves on to the next one.
        if (playOrder.safeGet(currentIndex)?.let { voiceBindings[it] }?.url == null) {
            playNextItem()
        } else {
            exoPlayer.resume()
            playbackController?.resume()
        }
    }

    /**
     * Marks the end of the sequence; the next play tap restarts from position 0.
     */
    private fun showPausedState() {
        binding.tvPlay.setText(R.string.go_on)
        binding.tvPlay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_pause, 0, 0, 0)
        paused = true
    }

    private var repeatCounter = 1
    
    /**
     * Starts with one play and a 1000 ms interval until loadPreferences sends the stored values.
     * The listener drives the per-entry progress bar from the player's duration and position,
     * advances when an entry finishes, and shows a tip when a file cannot be loaded.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, true)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
                durationMs = totalDurationMs
                // Progress is in milliseconds: a 2500 ms clip sets max to 2500, and progress then
                // follows the playback position.
                binding.pbCurWord.max = totalDurationMs.toInt()
            }
            
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
                binding.pbCurWord.progress = currentPositionMs.toInt()
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
                // Finishing an entry is what moves automatic playback forward through playOrder.
                playNextItem()
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
            }
        })
    }

    /**
     * Sets the overall bar and the 'position/total' text. The total is pbWord.max, which
     * showDetails sets from the size of playOrder.
     */
    private fun updateProgress(progress: Int) {
        if (isFinishing) {
            return
        }
        binding.pbWord.progress = progress
        binding.tvTotalCount.text = "$progress/${binding.pbWord.max}"
        binding.tvTotalCount.text = "$progress/${binding.pbWord.max}"
    }

    override fun onDestroy() {
        // The player is stopped and released before the base class tears down.
        exoPlayer.stopPlayback()
        exoPlayer.release()
        playbackController?.stop()
        ADLoad.onPause()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
        playbackController?.pause()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen restarts audio only if the user had not paused it.
        if (playing) {
            exoPlayer.resume()
            playbackController?.resume()
        }
    }

    // mapping setup and bindings
    fun bindMainPointVoices(bean: EnPhoneticDetailsBean) {
        // The header wid goes into playOrder even without a usable voice, so it becomes a silent
        // entry that playItem skips after a second. Main points take both the header voice and the
        // row voices from voices2.
        bean.voices2?.find { it.id == bean.point_wid }?.url?.let { url ->
            if (!url.isBlank())
                voiceBindings.put(bean.point_wid, VoiceBindViewData(bean.point_wid, urlPrefix + url, binding.tvEnPhtTitle, true, parentView = binding.cvlEnPhMainPoints))
        }
        playOrder.add(bean.point_wid)

        bean.main_points?.forEachIndexed { index, item ->
            val url = bean.voices2?.find { it.id == item.wid }?.url
            if (url != null && !url.isBlank()) {
                // Rows keep their list index and adapter so playItem can flag them and scroll to
                // them. A blank URL leaves the row without a binding, but its wid stays in
                // playOrder.
                voiceBindings.put(item.wid, VoiceBindViewData(item.wid, urlPrefix + url, null, true, index, binding.cvlEnPhMainPoints, mainPointsAdapter))
            }
            playOrder.add(item.wid)
        }
        mainPointsAdapter.setNewData(bean.main_points)
    }

    /**
     * Words take the header voice from voices2 and the row voices from voices. Each row wid is
     * added after the header, in list order.
     */
    fun bindWordVoices(bean: EnPhoneticDetailsBean) {
        bean.voices2?.find { it.id == bean.word_wid }?.url?.let { vUrl ->
            if (!vUrl.isBlank())
                voiceBindings.put(bean.word_wid, VoiceBindViewData(bean.word_wid, urlPrefix + vUrl, binding.tvEnPhtTitle, true, parentView = binding.cvWords))
        }
        playOrder.add(bean.word_wid)
        bean.words?.forEachIndexed { index, item ->
            val url = bean.voices?.find { it.id == item.wid }?.url
            if (url != null && !url.isBlank()) {
                voiceBindings.put(item.wid, VoiceBindViewData(item.wid, urlPrefix + url, null, false, index, binding.cvWords, wordsAdapter))
            }
        }
        wordsAdapter.setNewData(bean.words)
        bean.words?.forEach { playOrder.add(it.wid) }
    }

    /**
     * Sentences follow the word pattern. Their entries come after the phrase entries because
     * showDetails binds phrases first.
     */
    fun bindSentenceVoices(bean: EnPhoneticDetailsBean) {
        bean.voices2?.find { it.id == bean.sentence_wid }?.url?.let { u ->
            if (!u.isBlank()) voiceBindings.put(bean.sentence_wid, VoiceBindViewData(bean.sentence_wid, urlPrefix + u, binding.tvEnPhtTitle, true, parentView = binding.cvSentences))
        }
        playOrder.add(bean.sentence_wid)
        bean.sentences?.forEachIndexed { index, item ->
            val url = bean.voices?.find { it.id == item.wid }?.url
            if (url != null && !url.isBlank()) {
                voiceBindings.put(item.wid, VoiceBindViewData(item.wid, urlPrefix + url, null, false, index, binding.cvSentences, sentenceAdapter))
            }
        }
        sentenceAdapter.setNewData(bean.sentences)
        bean.sentences?.forEach { playOrder.add(it.wid) }
    }

    /**
     * Phrase entries land between words and sentences in playOrder, with the header voice from
     * voices2 and row voices from voices.
     */
    fun bindPhraseVoices(bean: EnPhoneticDetailsBean) {
        bean.voices2?.find { it.id == bean.phrase_wid }?.url?.let { u ->
            if (!u.isBlank()) voiceBindings.put(bean.phrase_wid, VoiceBindViewData(bean.phrase_wid, urlPrefix + u, binding.tvEnPhtTitle, true, parentView = binding.cvPhrases))
        }
        playOrder.add(bean.phrase_wid)
        bean.phrases?.forEachIndexed { index, item ->
            val url = bean.voices?.find { it.id == item.wid }?.url
            if (url != null && !url.isBlank()) {
                voiceBindings.put(item.wid, VoiceBindViewData(item.wid, urlPrefix + url, null, false, index, binding.cvPhrases, phrasesAdapter))
            }
        }
        phrasesAdapter.setNewData(bean.phrases)
        bean.phrases?.forEach { playOrder.add(it.wid) }
    }

    // Holders
    class ContrastHolder(parent: ViewGroup) : BaseHolder<EnPhItem>(parent, R.layout.item_text) {
        val tv: TextView = itemView.findViewById(R.id.tvItemText)
        /**
         * Stretches the text to fill its grid cell and centers the large symbol.
         */
        override fun onContextSet() {
            tv.layoutParams = tv.layoutParams.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            tv.textSize = 30f
            tv.gravity = Gravity.CENTER
        }

        override fun convert(data: EnPhItem) {
            tv.text = data.ph
            // The select flag, set by the contrast list's click handler, switches the text between
            // two colors.
            tv.setTextColor(Color.parseColor(if (data.select) "#FFFFFF" else "#999999"))
        }
    }

    /**
     * Shows the word and its phonetic, plus the translation when the hosting activity has
     * showChinese on, and highlights the first bracketed part.
     */
    class WordHolder(parent: ViewGroup) : BaseHolder<EnPhoneticWord>(parent, R.layout.item_text) {
        val tv: TextView = itemView.findViewById(R.id.tvItemText)
        override fun onContextSet() {
            tv.textSize = 14f
            tv.setPadding(0, getDp(5), 0, getDp(5))
        }
        override fun convert(data: EnPhoneticWord) {
            var outputText: String = "${data.w} ${data.ph}"
            val baseActivity = mBaseV
            if (baseActivity != null) {
                val activity = baseActivity as? EnPhoneticsLearnActivity
                if (activity != null && activity.showChinese)
                    outputText += " ${data.cn}"
            }
            // Brackets are removed, so the end is the ']' position minus one. Example: 'b[oo]k'
            // gives s 1 and e 3, highlighting 'oo' in 'book'. Only the first pair is used, and
            // '[]' is left plain.
            val s = outputText.indexOf("[")
            val e = outputText.indexOf("]")-1
            if (s >= 0 && e > s) {
                val ph = outputText.replace("[", "").replace("]", "")
                val span = SpannableString(ph)
                span.setSpan(ForegroundColorSpan(Color.parseColor("#2474DD")), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(UnderlineSpan(), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                tv.text = span
            } else {
                tv.text = outputText
            }
            // The playing flag set by playItem chooses the text color.
            tv.setTextColor(Color.parseColor(if (data.playing) "#CF3C3C" else "#000000"))
        }
    }

    /**
     * Highlights every bracketed part of a phrase. When enabled, the translation is added directly
     * after the phrase text.
     */
    class PhrasesHolder(parent: ViewGroup) : BaseHolder<EnPhoneticPhrase>(parent, R.layout.item_text) {
        val tv: TextView = itemView.findViewById(R.id.tvItemText)
        override fun onContextSet() {
            tv.textSize = 14f
            tv.setPadding(0, getDp(5), 0, getDp(5))
        }
        override fun convert(data: EnPhoneticPhrase) {
            var outputText: String? = data.w
            val baseActivity = mBaseV
            if (baseActivity != null) {
                val activity = baseActivity as? EnPhoneticsLearnActivity
                if (activity != null && activity.showChinese)
                    outputText += data.cn
            }
            if (outputText == null) return
            val indexes = arrayListOf<Int>()
            val endIndexes = arrayListOf<Int>()
            var index = 0
            var length = 0
            // For each bracket, index counts the characters so far and length counts the brackets
            // so far, so index - length is where the next character lands once brackets are
            // removed. Example: 'a [cat] b' gives start 2 and end 5, highlighting 'cat' in 'a cat
            // b'.
            outputText.forEach {
                index += 1
                if (it.toString() == "[") {
                    length += 1
                    indexes.add(index - length)
                } else if (it.toString() == "]") {
                    length += 1
                    endIndexes.add(index - length)
                }
            }
            val ph = outputText.replace("[", "").replace("]", "")
            val span = SpannableString(ph)
            // Starts and ends are paired by order; a '[' with no ']' left to pair with is not highlighted.
            indexes.forEachIndexed { index, s ->
                val e = endIndexes.safeGet(index) ?: return@forEachIndexed
                span.setSpan(ForegroundColorSpan(Color.parseColor("#2474DD")), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                span.setSpan(UnderlineSpan(), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            tv.text = span
            tv.setTextColor(Color.parseColor(if (data.playing) "#CF3C3C" else "#000000"))
        }
    }

    /**
     * Uses the same bracket parsing as phrases, with the translation on its own line.
     */
    class SentenceHolder(parent: ViewGroup) : BaseHolder<EnPhoneticSentence>(parent, R.layout.item_text) {
        val tv: TextView = itemView.findViewById(R.id.tvItemText)
        override fun onContextSet() {
            tv.textSize = 14f
            tv.setPadding(0, getDp(5), 0, getDp(10))
        }
        override fun convert(data: EnPhoneticSentence) {
            var outputText: String? = data.w
            val baseActivity = mBaseV
            if (baseActivity != null) {
                val activity = baseActivity as? EnPhoneticsLearnActivity
                if (activity != null && activity.showChinese)
                    outputText += "\n" + data.cn
            }
            if (outputText == null) return
            val indexes = arrayListOf<Int>()
            val endIndexes = arrayListOf<Int>()
            var index = 0
            var length = 0
            outputText.forEach {
                index += 1
                if (it.toString() == "[") {
                    length += 1
                    indexes.add(index - length)
                } else if (it.toString() == "]") {
                    length += 1
                    endIndexes.add(index - length)
                }
            }
            val ph = outputText.replace("[", "").replace("]", "")
            val span = SpannableString(ph)
            // Spans are set only when the start and end counts match and each start lies before
            // its end, so '[]' or unbalanced brackets get no highlight.
            if (indexes.size == endIndexes.size) {
                indexes.forEachIndexed { index, s ->
                    if (s < (endIndexes.safeGet(index) ?: 0)) {
                        span.setSpan(ForegroundColorSpan(Color.parseColor("#2474DD")), s, endIndexes[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        span.setSpan(UnderlineSpan(), s, endIndexes[index], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            tv.text = span
            tv.setTextColor(Color.parseColor(if (data.playing) "#CF3C3C" else "#000000"))
        }
    }

    /**
     * Writes each animated value into the view's layout height over 200 ms, so the view must
     * already have layout params.
     */
    fun animateHeight(fromHeight: Int, toHeight: Int, view: View) {
        val valueAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
        valueAnimator.addUpdateListener {
            view.layoutParams = view.layoutParams.apply {
                height = it.animatedValue as Int
            }
        }
        valueAnimator.duration = 200
        valueAnimator.start()
    }

    /**
     * Binds each banner page to an image URL, loaded into ivBanner with the application instance.
     */
    class BannerAdapter : BaseBannerAdapter<String>() {
        override fun bindData(
            holder: BaseViewHolder<String>,
            data: String,
            position: Int,
            pageSize: Int
        ) {
            val ivBanner: AppCompatImageView = holder.itemView.findViewById(R.id.ivBanner)
            ImageLoader.displayImage(App.instance, data, ivBanner, 0, 0)
        }

        override fun getLayoutId(viewType: Int): Int {
            return R.layout.item_copybook_banner_template
        }

    }

    /**
     * MMKV keys for the three stored preferences.
     */
    companion object {
        private const val PREF_SHOW_CN = "EN_PHONETICS_SHOW_CN"
        private const val PREF_REPEAT_COUNT = "en_phonetics_repeat_count"
        private const val PREF_PLAY_INTERVAL = "en_phonetics_play_interval"
    }

}
