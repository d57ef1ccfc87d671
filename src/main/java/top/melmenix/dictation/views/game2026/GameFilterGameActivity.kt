/*
 * Runs a timed word-screening quiz in which each word of a supplied list is shown with up to four
 * candidate meanings while its pronunciation plays, and the player picks one. initView turns the
 * argument list into FilterGameWord items and raw word ids, and loadVoices fetches the audio URLs
 * of a voice source and then starts the game. showNextWord, onAnswerSelected and advanceAfterDelay
 * then loop until every word has been shown, after which showFinishedView lists the wrong words
 * and submitFilterResult reports the right and wrong ids with the elapsed seconds. Star and known
 * marks are toggled at once in the shared DictationApplication.filterGameLogBean, saved through
 * SpConstants and sent to the server, and they are reverted if the request fails. The choice
 * holder reads the activity's answered flag and the adapter shows the activity's own options list,
 * so both are state shared between the activity and the adapter.
 */
package top.melmenix.dictation.views.game2026

import android.annotation.SuppressLint
import android.graphics.Color
import android.media.SoundPool
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.TextView
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import timer.CountDownListener
import timer.CountDownTimer2
import app.media.DownloadCacheManager
import app.media.DownloadRequest
import navigation.ActivityUtils
import app.network.api
import app.storage.SpConstants
import app.ads.ADLoad
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.animation.HFVersusGamesCelebrateView
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActGameFilterGameBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FilterGameResult2Params
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.models.StarKnowWidsParams
import top.melmenix.dictation.models.VoiceListItem
import top.melmenix.dictation.models.VoiceParams
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.en.EnDictationActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.SelectVoicesSourceDialog
import java.util.ArrayList
import java.util.HashMap

/**
 * One instance plays one pass through the word list; none of the progress fields below are written
 * to storage, so leaving mid-game keeps nothing but the partial result that gets submitted.
 */
class GameFilterGameActivity : SimpleActivity() {

    /**
     * Sound ids come from SoundPool.load in initData and stay 0 until then; playSound passes them
     * straight to SoundPool.play.
     */
    private lateinit var soundPool: SoundPool
    private var soundUp = 0
    private var soundDown = 0
    private var soundSuccess = 0
    private var soundFail = 0
    private var soundBangbang = 0

    private lateinit var audioPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private var voiceUser: VoiceUserBean? = null
    /**
     * Audio URLs keyed by voice entry id, rebuilt by loadVoices for each source; playWord looks
     * the word id up here, so a word with no entry plays nothing.
     */
    private var voiceUrls = HashMap<Int, String>()

    @ArgName
    private val title: String = ""

    @ArgName
    private var prefix: String? = null

    @ArgName
    private var goalId = 0

    @ArgName
    private var bookItem: VelraRelItem? = null

    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var lesson_id = 0

    /**
     * Source lists: enWords or cnWords, chosen by isEn, become the quiz items, while enAdds feeds
     * the distractors and the finish check.
     */
    @ArgName
    private var gameWordList: FilterGameWordList? = null

    private lateinit var adapter: BaseAdapter
    private var binding: ActGameFilterGameBinding? = null
    private var banner: Banner<String, EnDictationActivity.ImageAdapter>? = null

    /**
     * Quiz items in play order; allWordIds holds the same words' raw ids and is sent with the
     * voice request.
     */
    private val words = ArrayList<FilterGameWord>()
    private val allWordIds = ArrayList<Int>()
    /**
     * wrongWords keeps whole words for the result tag list, while rightWordIds and wrongWordIds
     * hold each word's key (its sid when above 1, otherwise its id) for submission and the finish
     * check.
     */
    private val wrongWords = ArrayList<FilterGameWord>()
    private val rightWordIds = ArrayList<Int>()
    private val wrongWordIds = ArrayList<Int>()
    /**
     * Choices for the current word; the adapter is handed this same list through setNewData, so
     * indexes here match adapter positions in onAnswerSelected.
     */
    private val options = ArrayList<FilterGameWord>()

    /**
     * Index into words of the word on screen; once it is above 0 the close button asks before
     * leaving.
     */
    private var currentIndex = 0
    /**
     * Set on the first pick for a word and cleared in showNextWord; the choice holder reads it to
     * choose between result styling and the neutral look.
     */
    private var answered = false
    private lateinit var currentWord: FilterGameWord

    /**
     * Grows by 1000 per timer tick rather than from a measured clock; submitFilterResult sends it
     * as whole seconds, so 75000 becomes 75.
     */
    private var elapsedMs = 0L
    private var countdownTimer: CountDownTimer2? = null
    /**
     * Set as soon as a submission starts, so a later close finishes without the confirmation
     * dialog.
     */
    private var submitted = false
    private var starKnowChanged = false
    /**
     * Set only when the server replies with is_finish 1; it travels in the
     * StarKnowErrorChangeEvent posted on exit.
     */
    private var finished = false
    private lateinit var celebrateView: HFVersusGamesCelebrateView

    private var errorTextColor = 0
    private var rightTextColor = 0
    private var errorBgColor = 0
    private var rightBgColor = 0
    /**
     * Kept so onDestroy can unregister the same callback instance that was registered.
     */
    private var backCallback: OnBackInvokedCallback? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        // On API 33 and later, back goes through this registered callback, which clicks ivLeft so
        // that back follows the same path as the close button; older versions use the
        // onBackPressed override instead.
        binding = ActGameFilterGameBinding.inflate(layoutInflater, container, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onBackInvokedDispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_DEFAULT,
                OnBackInvokedCallback { onBackCallback() }.also { backCallback = it }
            )
        }
        return binding?.root
    }

    override fun getLayoutId() = R.layout.act_game_filter_game

    override fun initData() {
        // When screenWidth() is 720 or less the choices are laid out in two grid columns,
        // otherwise in a single vertical list.
        if (screenWidth() <= 720) {
            requireBinding().recyclerView.layoutManager = GridLayoutManager(this, 2)
        } else {
            requireBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        }
        adapter = BaseAdapter(this)
        // Register the choice holder under the item type of its data class
        val holderManager = adapter.holderManager
        // The holder manager maps an item-type key to a holder class; the key used here is the
        // hash code of the name of the HolderData type that ReflectUtils resolves for the holder,
        // and if no type resolves the holder is not registered.
        val typeClass = ReflectUtils.getTypeClass(FilterGameItemHolderHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FilterGameItemHolderHolder::class.java)
        }
        // The tapped option is flagged select before onAnswerSelected runs, so that the holder can
        // style it as the wrong pick; the activity is reached through the adapter's baseV, and
        // only FilterGameWord items react.
        adapter.setOnItemClickListener { _, view, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            if (item is FilterGameWord) {
                adapter.logE("visionText setOnItemClickListener $item")
                item.select = true
                (adapter.baseV as? GameFilterGameActivity)?.onAnswerSelected(position, item.isRight)
            }
        }
        requireBinding().recyclerView.adapter = adapter
        requireBinding().recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})

        errorTextColor = ContextCompat.getColor(baseContext, R.color.word_error_color)
        rightTextColor = ContextCompat.getColor(baseContext, R.color.word_right_color)
        errorBgColor = ContextCompat.getColor(baseContext, R.color.word_err_bg)
        rightBgColor = ContextCompat.getColor(baseContext, R.color.word_right_bg)

        // SoundPool loads asynchronously, and a sound played before its load completes may not be
        // heard.
        soundPool = SoundPool.Builder().build()
        soundUp = soundPool.load(baseContext, R.raw.up, 1)
        soundDown = soundPool.load(baseContext, R.raw.down, 1)
        soundSuccess = soundPool.load(baseContext, R.raw.success, 1)
        soundFail = soundPool.load(baseContext, R.raw.fail2, 1)
        soundBangbang = soundPool.load(baseContext, R.raw.bangbang, 1)

        // setupAudioPlayer uses audioPlayer, which is assigned in initView, so initView has to run
        // before initData.
        setupAudioPlayer()
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(this, requireBinding().flAD, DictationApplication.adHengfuId, screenWidth())
        }
        // The one-second ticker starts here regardless of whether startGame has run yet.
        startCountdown()
    }

    override fun initImmersionBar() {
        getImmersionBar()?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        requireBinding().ivLeft.setOnClickListener { onCloseClick(it) }
        requireBinding().rtvContinue.delayClick { onContinueClick(it) }
        requireBinding().ivSound.delayClick { onSoundClick(it) }
        requireBinding().ivStar.delayClick { onStarClick(it) }
        requireBinding().tvKnow.delayClick { onKnowClick(it) }
        requireBinding().tvVoice.delayClick { onVoiceSourceClick(it) }
    }

    override fun onBackPressed() {
        // Below API 33, back presses are routed to the close button, which may show the exit
        // dialog instead of leaving at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            logE("visionText onBackPressed")
            requireBinding().ivLeft.performClick()
        } else {
            super.onBackPressed()
        }
    }

    private fun onBackCallback() {
        logE("visionText GameFilterGameActivity onBackPressed22")
        requireBinding().ivLeft.performClick()
    }

    override fun initView() {
        setEnableGesture(false)
        // Chinese mode swaps backgrounds, the progress drawable and tint colours; English mode
        // keeps the layout's own styling.
        if (!isEn) {
            requireBinding().clParent.setBackgroundResource(R.mipmap.bg_dictation_homework)
            requireBinding().tvVoice.setBackgroundResource(R.drawable.ppw_menu_cn_selected8)
            requireBinding().rtvContinue.setBackgroundResource(R.drawable.ppw_menu_cn_selected8)
            requireBinding().pbWord.progressDrawable = ContextCompat.getDrawable(
                this,
                R.drawable.shape_progress_dictation_homework
            )
            requireBinding().ivSound.setColorFilter(ContextCompat.getColor(this, R.color.cn_color))
            requireBinding().tvTotalCount.setTextColor(ContextCompat.getColor(this,R.color.cn_color))
        }
        requireBinding().tvTitle.text = title
        // Unchecked cast; the banner starts with an empty image list, and showNextWord sets each
        // word's images.
        banner = requireBinding().bannerLayout as Banner<String, EnDictationActivity.ImageAdapter>
        banner?.let {
            it.addBannerLifecycleObserver(this)
            it.setIndicator(CircleIndicator(this))
            it.setPageTransformer(DepthPageTransformer())
            it.addPageTransformer(AlphaPageTransformer())
            it.setIndicatorSelectedColor(Color.RED)
            val imageList = ArrayList<String>()
            it.setAdapter(EnDictationActivity.ImageAdapter(imageList))
        }
        audioPlayer = ExoAudioPlayer(baseContext)
        // Voice files are cached in an audio folder under the app cache dir, and playWord resolves
        // files through this manager.
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        // In Chinese mode a word with an English gloss shows en as its meaning and py as its hint;
        // without a gloss the pinyin becomes the choice text and the hint is empty.
        if (isEn) {
            gameWordList?.enWords?.forEach {
                allWordIds.add(it.id)
                words.add(FilterGameWord(it.id, it.sid, it.w, it.cn,it.ph,it.img_list))
            }
        } else {
            gameWordList?.cnWords?.forEach {
                allWordIds.add(it.id)
                if (!it.en.isNullOrEmpty()) {
                    words.add(FilterGameWord(it.id, 0, it.w, it.en,it.py,it.img_list))
                } else {
                    words.add(FilterGameWord(it.id, 0, it.w, it.py, "",it.img_list))
                }
            }
        }
        // The game starts only from the voice callback; if the voice request fails, loadVoices
        // never calls it and no word is shown.
        loadVoices {
            startGame()
        }
    }

    private fun setupAudioPlayer() {
        // Of the listener callbacks, only onItemError has a visible effect: a bottom tip saying
        // the voice file could not be found.
        audioPlayer.setRepeatConfig(2, 1000L, true, false)
        audioPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:${currentPositionMs} durationMs:${durationMs}")
            }

            override fun onItemError(index: Int) {
                logE("visionText onLoadFailed $index")
                val failMsg = getString(R.string.can_not_find_voice_file)
                showBottomTipsView(failMsg, R.mipmap.ic_not_find, getDp(15))
            }

            override fun onFinished() {
                logE("visionText onPlaylistComplete")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }
        })
    }

    private fun onCloseClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // After the first word and before any submission, leaving asks for confirmation, and
        // confirming submits the partial result first; otherwise the screen closes at once and
        // posts the change event with the current finished flag.
        if (currentIndex > 0 && !submitted) {
            val dialog = CommonDialog("提示", "是否退出当前筛词进度，退出后进度不会保存！", "退出筛词") { confirmExit() }
            dialog.show(supportFragmentManager, "CommonDialog")
        } else {
            ActivityUtils.finish(this)
            EventBusHelper.post(StarKnowErrorChangeEvent(isEn, true, finished))
        }
    }

    private fun confirmExit() {
        // submitFilterResult runs its callback on success, on null data and on error, so
        // confirming always leaves the screen.
        submitFilterResult { exitAndPostEvent() }
    }

    private fun exitAndPostEvent() {
        ActivityUtils.finish(this)
        EventBusHelper.post(StarKnowErrorChangeEvent(isEn, true, finished))
    }

    private fun onContinueClick(@Suppress("UNUSED_PARAMETER") view: View) {
        exitAndPostEvent()
    }

    private fun onSoundClick(@Suppress("UNUSED_PARAMETER")  view: View) {
        if (!::currentWord.isInitialized) return
        playWord(currentWord.id)
    }

    private fun onStarClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!::currentWord.isInitialized) return
        // Marks are keyed by sid when it is above 1, otherwise by id: sid 57 uses 57, while sid 0
        // or 1 falls back to the word id. The first argument is 1 for star and 0 for known.
        val sid = if (currentWord.sid > 1) currentWord.sid else currentWord.id
        markStarOrKnow(1, sid)
    }

    private fun onKnowClick(@Suppress("UNUSED_PARAMETER") view: View) {
        if (!::currentWord.isInitialized) return
        val sid = if (currentWord.sid > 1) currentWord.sid else currentWord.id
        markStarOrKnow(0, sid)
    }

    private fun onVoiceSourceClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val dialog = SelectVoicesSourceDialog(
            "开始听写", "", if (isEn) 12 else 11, null,
        ) { voiceItem -> onVoiceSourceSelected(voiceItem) }
        dialog.show(supportFragmentManager, "SelectVoicesSourceDialog")
    }

    private fun onVoiceSourceSelected(voiceItem: VoiceListItem?) {
        logE("visionText voiceItem $voiceItem")
        // A null choice is ignored; a chosen source reloads every voice URL and then replays the
        // current word.
        voiceItem?.let { item ->
            loadVoices(item) { replayCurrentWord() }
        }
    }

    private fun replayCurrentWord() {
        playWord(currentWord.id)
    }

    private fun startGame() {
        // With no words the game never begins: a toast is shown and currentWord stays
        // uninitialized, which the button handlers check for.
        if (words.isEmpty()) {
            toast("请先选择需要筛选的词语")
            return
        }
        // showNextWord assigns currentWord again from currentIndex, which is still 0 here.
        currentWord = words.safeGet(0)!!
        showNextWord()
    }

    /**
     * Toggles wordId in star_ids (isStar 1) or know_ids (isStar 0) of the shared log bean: an id
     * already present is removed with isDel 1, an absent one is added with isDel 0. The change is
     * saved and drawn before the server answers. The request passes 2 for English and 1 for
     * Chinese, while the local save passes 1 and 0.
     */
    private fun markStarOrKnow(isStar: Int, wordId: Int) {
        requireBinding().rtvTips.setGone(false)
        starKnowChanged = true
        var isDel = 0
        val logBean = DictationApplication.filterGameLogBean
        // Missing lists are created first so the toggle can add to them; if the bean itself is
        // null, every step below is skipped and nothing is recorded.
        if (logBean?.star_ids == null) {
            logBean?.star_ids = ArrayList()
        }
        if (logBean?.know_ids == null) {
            logBean?.know_ids = ArrayList()
        }
        if (isStar == 1) {
            if (logBean?.star_ids?.find { it == wordId } != null) {
                logBean?.star_ids?.remove(wordId)
                isDel = 1
            } else {
                logBean?.star_ids?.add(wordId)
            }
        } else {
            if (logBean?.know_ids?.find { it == wordId } != null) {
                logBean?.know_ids?.remove(wordId)
                isDel = 1
            } else {
                logBean?.know_ids?.add(wordId)
            }
        }
        SpConstants.saveFilterGameLog(
            DictationApplication.childId,
            if (isEn) 1 else 0,
            DictationApplication.filterGameLogBean
        )
        // A removal plays the down sound and an addition the up sound.
        if (isDel == 1) playSound(soundDown) else playSound(soundUp)
        refreshStarKnowState()
        if (isStar == 1) {
            requireBinding().rtvTips.text = if (isDel == 1) "移出收藏夹" else "已加入收藏夹"
        } else {
            requireBinding().rtvTips.text = if (isDel == 1) "移出熟词表" else "已熟知，加入熟词表"
        }
        // The tip text is set before this call, and setGone(false) is called on the tip one second
        // after the server replies or fails.
        requireBinding().rtvTips.setGone(true)
        val request =
            StarKnowWidsParams(DictationApplication.uid, DictationApplication.childId, if (isEn) 2 else 1, 1, isStar, listOf(wordId), isDel)
        removeOnDestroy(this,
            api.starKnowWids(request)
                .subscribe(
                    { onStarKnowResponse(isStar, wordId, isDel, it) },
                    { e ->
                        handleStarKnowError(e)
                        // On failure the local change is undone one second later by
                        // revertStarKnow.
                        App.post(1000) { revertStarKnow(isStar, wordId, isDel) }
                    }
                )
        )
    }

    /**
     * Only logs the reply and calls setGone(false) on the tip after one second; the response
     * content does not change any marks.
     */
    private fun onStarKnowResponse(isStar: Int, wordId: Int, isDel: Int, response: BaseResponse<*>) {
        logE("makeStarKnow is_star:$isStar word_id:$wordId del $isDel response $response")
        App.post(1000) {
            requireBinding().rtvTips.setGone(false)
        }
    }

    private fun handleStarKnowError(e: Throwable) {
        e.printStackTrace()
        App.post(1000) {
            requireBinding().rtvTips.setGone(false)
        }
    }

    /**
     * Inverts the toggle made by markStarOrKnow: a removal (isDel 1) adds the id back and an
     * addition removes it; the lists are then saved again and the icons redrawn.
     */
    private fun revertStarKnow(isStar: Int, wordId: Int, isDel: Int) {
        val logBean = DictationApplication.filterGameLogBean
        val ids = if (isStar == 1) logBean?.star_ids else logBean?.know_ids
        if (isDel == 1) ids?.add(wordId) else ids?.remove(wordId)
        SpConstants.saveFilterGameLog(
            DictationApplication.childId,
            if (isEn) 1 else 0,
            DictationApplication.filterGameLogBean
        )
        refreshStarKnowState()
    }

    /**
     * Looks up the current word's key (sid or id) in both lists and picks the star icon and
     * known-button look per language; requires currentWord to be set.
     */
    private fun refreshStarKnowState() {
        val sid = if (currentWord.sid > 1) currentWord.sid else currentWord.id
        val isStar = DictationApplication.filterGameLogBean?.star_ids?.find { it == sid } != null
        val isKnow = DictationApplication.filterGameLogBean?.know_ids?.find { it == sid } != null
        if (isEn) {
            requireBinding().ivStar.setImageResource(if (isStar) R.mipmap.ic_star_select_en else R.mipmap.ic_star_unselect_en)
            requireBinding().tvKnow.setBackgroundResource(if (isKnow) R.drawable.ppw_menu_en_selected8 else R.drawable.bg_flashcard_choice_en)
            requireBinding().tvKnow.setTextColor(if (isKnow) Color.WHITE else Color.parseColor("#999999"))
        } else {
            requireBinding().ivStar.setImageResource(if (isStar) R.mipmap.ic_star_select_cn else R.mipmap.ic_star_unselect_cn)
            requireBinding().tvKnow.setBackgroundResource(if (isKnow) R.drawable.ppw_menu_cn_selected8 else R.drawable.bg_flashcard_choice_cn)
            requireBinding().tvKnow.setTextColor(if (isKnow) Color.WHITE else Color.parseColor("#999999"))
        }
    }

    private fun startCountdown() {
        // A 24-hour countdown used only as a one-second ticker; elapsedMs grows by 1000 per tick,
        // and the countdown's remaining time is ignored.
        countdownTimer = CountDownTimer2(24 * 60 * 60 * 1000L, 1000L).apply {
            setListener(object : CountDownListener {
                override fun onTick(millisUntilFinished: Long) {
                    elapsedMs += 1000
                    refreshTimerText()
                }

                override fun onCancel() {}

                override fun onFinish() {}
            })
        }
        countdownTimer?.start()
    }

    private fun refreshTimerText() {
        // elapsedMs is wrapped in a Date and printed with TimeUtils' minutes-seconds format.
        val timeStr = TimeUtils.getDataFormatMinsSecs().format(Date(elapsedMs))
        requireBinding().tvSecs.text = timeStr
    }

    private fun showNextWord() {
        // Past the last word the results are shown instead; otherwise answered is reset, the
        // word's text, images and marks are loaded, options are built and the word is played.
        if (currentIndex >= words.size) {
            showFinishedView()
            return
        }
        answered = false
        currentWord = words[currentIndex]
        refreshStarKnowState()

        // pbWord's max is words.size (set in loadVoices), so index 2 of 10 words shows progress 3
        // and the text "3/10".
        requireBinding().pbWord.progress = currentIndex + 1
        requireBinding().tvTotalCount.text = "${currentIndex + 1}/${words.size}"
        requireBinding().tvEn.text = currentWord.w
        requireBinding().tvPhoneticSymbol.text = currentWord.ph_py
        // The banner is toggled on only when the word has at least one image, each image path
        // expanded with prefix.
        if(currentWord.img_list != null){
            if(currentWord.img_list!!.size > 0){
                requireBinding().bannerLayout.setGone(true)
                val imageList = ArrayList<String>()
                currentWord.img_list!!.forEach {
                    imageList.add(UrlUtils2.fullUrl(it,prefix))
                }
                banner?.setDatas(imageList)
            }else{
                requireBinding().bannerLayout.setGone(false)
            }
        }else{
            requireBinding().bannerLayout.setGone(false)
        }
        options.clear()
        // The correct option goes in first with isRight true, and distractors keep the default
        // false; the shuffle below moves it to a random place.
        options.add(FilterGameWord(currentWord.id, currentWord.sid, currentWord.w, currentWord.cn_en, isRight = true))
        // With fewer than 8 quiz words and at least 8 enAdds, distractors come from enAdds,
        // otherwise from the quiz words. At most 20 random draws are made, stopping at 4 options
        // and skipping ids already present, so a small pool gives fewer options: 2 quiz words and
        // under 8 enAdds give at most 2.
        if (words.size < 8 && (gameWordList?.enAdds?.size ?: 0) >= 8) {
            repeat(20) {
                if (options.size >= 4) return@repeat
                val addWord = gameWordList?.enAdds!!.random()
                val sid = if (addWord.sid > 1) addWord.sid else addWord.id
                if (options.find { it.id == addWord.id } == null) {
                    options.add(FilterGameWord(addWord.id, sid, addWord.w, addWord.cn))
                }
            }
        } else {
            repeat(20) {
                if (options.size >= 4 || words.size <= 0) return@repeat
                val word = words.random()
                if (options.find { it.id == word.id } == null) {
                    options.add(FilterGameWord(word.id, word.sid, word.w, word.cn_en))
                }
            }
        }
        options.shuffle()
        // The adapter gets options itself, which keeps the indexes used in onAnswerSelected equal
        // to adapter positions.
        adapter.setNewData(options)

        slideRecyclerIn()
        playWord(currentWord.id)
    }

    private fun slideRecyclerIn() {
        // Slides the choice list in from one full own width to the right over 300 ms, while
        // playWord starts at the same time.
        val from = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f
        ).apply {
            duration = 300
        }
        requireBinding().recyclerView.startAnimation(from)
        from.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                requireBinding().recyclerView.setGone(true)
            }
        })
    }

    /**
     * Only the first pick per word counts. answered is set before notifyItemChanged because the
     * holder reads it to choose result styles; on a wrong pick the correct option is refreshed
     * too, so both are marked. Ids are recorded under the sid-or-id key, and the next word follows
     * 700 ms later.
     */
    fun onAnswerSelected(position: Int, isRight: Boolean) {
        if (answered) return
        answered = true
        playSound(if (isRight) soundSuccess else soundFail)
        adapter.notifyItemChanged(position)
        if (!isRight) {
            wrongWords.add(currentWord)
            val sid = if (currentWord.sid > 1) currentWord.sid else currentWord.id
            wrongWordIds.add(sid)
            options.forEachIndexed { index, word ->
                if (word.isRight) {
                    adapter.notifyItemChanged(index)
                }
            }
        } else {
            val sid = if (currentWord.sid > 1) currentWord.sid else currentWord.id
            rightWordIds.add(sid)
        }
        App.post(700 ) { advanceAfterDelay() }
    }

    private fun advanceAfterDelay() {
        currentIndex++
        showNextWord()
    }

    private fun showFinishedView() {
        // Ends the round: playback and the timer stop, the wrong words fill tagFlow with word and
        // meaning, the counts of recorded right and wrong keys are shown, and the result is
        // submitted without a callback.
        audioPlayer.stopPlayback()
        requireBinding().tagFlow.adapter = object : TagAdapter<FilterGameWord>(wrongWords) {
            override fun getView(parent: FlowLayout, position: Int, data: FilterGameWord): View {
                val itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_game_filter_error, null,false)
                val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                // Each tag gets a right margin of 8 dp and a bottom margin of 10 dp through
                // MarginLayoutParams.
                params.setMargins(getDp(0), getDp(0), getDp(8), getDp(10))
                itemView.layoutParams = params
                val tvW = itemView.findViewById<TextView>(R.id.tvW)
                val tvCn = itemView.findViewById<TextView>(R.id.tvCn)
                tvW.text = data.w
                tvCn.text = data.cn_en
                return itemView
            }
        }
        // The wrong-word section is only toggled when at least one word was answered wrong.
        if (wrongWords.size > 0) {
            requireBinding().llResult.setGone(true)
        }
        requireBinding().llResultBottom.setGone(true)
        requireBinding().tvVoice.setGone(false)
        requireBinding().recyclerView.setGone(false)
        requireBinding().llWord.setGone(false)
        requireBinding().rclStar.setGone(false)
        requireBinding().tvKnow.setGone(false)
        requireBinding().ivSound.setGone(false)
        countdownTimer?.stop()
        requireBinding().tvRight.text = "正确：${rightWordIds.size}"
        requireBinding().tvWrong.text = "错误：${wrongWordIds.size}"

        submitFilterResult()
    }

    private fun submitFilterResult(callback: (() -> Unit)? = null) {
        // Set before the request goes out, so a close during or after the submission skips the
        // confirmation dialog.
        submitted = true
        val isFinish = checkIsFinish()
        // Sends the right and wrong keys, elapsedMs as whole seconds, the local finish flag and
        // goalId, along with the book's type, press and book ids and lesson_id.
        val params = FilterGameResult2Params(
            DictationApplication.uid, DictationApplication.childId, if (isEn) 1 else 0,
            bookItem?.type_id, bookItem?.press_id, bookItem?.book_id, lesson_id,
            rightWordIds, wrongWordIds, null, (elapsedMs / 1000).toInt(), 0, isFinish, goalId
        )
        removeOnDestroy(this,
            api.filterGameResult2(params)
                .withActionLoading()
                .subscribe({ response ->
                    val result = response.data ?: run {
                        callback?.invoke()
                        return@subscribe
                    }
                    logE("visionText data $result")
                    // Server values replace the shared log bean's fields, with empty defaults for
                    // a null map or list, and the bean is saved for this child and language.
                    DictationApplication.filterGameLogBean?.ver = result.ver
                    DictationApplication.filterGameLogBean?.words_map = result.words_map ?: HashMap()
                    DictationApplication.filterGameLogBean?.ok_wids = result.ok_wids ?: emptyList()
                    DictationApplication.filterGameLogBean?.wrong_wids = result.wrong_wids ?: emptyList()
                    DictationApplication.filterGameLogBean?.reviewed_wids = result.reviewed_wids ?: emptyList()
                    SpConstants.saveFilterGameLog(DictationApplication.childId,
                        if (isEn) 1 else 0, DictationApplication.filterGameLogBean)
                    // The server's is_finish, not the local checkIsFinish value, sets finished and
                    // adds a celebration view over the content.
                    if (result.is_finish == 1) {
                        finished = true
                        playSound(soundBangbang)
                        celebrateView = HFVersusGamesCelebrateView(this)
                        celebrateView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        window.addContentView(celebrateView, celebrateView.layoutParams)
                    }
                    callback?.invoke()
                }, {
                    handleError(it)
                    callback?.invoke()
                })
        )
    }

    // 1 when every added English word is already mastered, known or answered right
    private fun checkIsFinish():Int{
        var isFinish = 0
        // Chinese mode and an empty or missing enAdds always give 0. Example: enAdds keys 5, 6 and
        // 7, with 5 in ok_wids, 6 in know_ids and 7 answered right, give 1; if 7 was answered
        // wrong the loop breaks there and gives 0.
        if (isEn) {
            val size = gameWordList?.enAdds?.size ?: 0
            if (size != 0) {
                isFinish = 1
                for (i in 0 until size) {
                    val word = gameWordList?.enAdds!![i]
                    val wordId = if (word.sid > 1) word.sid else word.id
                    if (DictationApplication.filterGameLogBean?.ok_wids?.contains(wordId) == true
                        || DictationApplication.filterGameLogBean?.know_ids?.contains(wordId) == true
                        || rightWordIds.contains(wordId)) {
                        continue
                    }else{
                        isFinish = 0
                        break
                    }
                }
                logE("visionText checkIsFinish is_finish $isFinish")
            }
        }
        return isFinish
    }

    private fun playWord(index:Int){
        // The parameter is a word id used as the voiceUrls key; a missing or empty URL returns
        // silently. Otherwise a lifecycle-scoped coroutine resolves the file through cacheManager
        // and plays it.
        val url = voiceUrls[index]
        if (url.isNullOrEmpty()) return
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(url)
            audioPlayer.playFile(file)
        }
    }

    fun loadVoices(item: VoiceListItem? = null, block: () -> Unit) {
        // With an item, a user recording (is_user 1) sends item.uid as typeId and no uids, while
        // any other item puts item.uid in uids. Without an item, the saved source id for the
        // language is read from MMKV, defaulting to 1.
        val uids = ArrayList<Int>()
        var typeId = 0
        if (item != null) {
            if (item.is_user == 1) {
                typeId = item.uid
            } else {
                uids.add(item.uid)
            }
        } else {
            if (isEn) {
                uids.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
            } else {
                uids.add(MMKV.defaultMMKV().getInt("sound_source_id", 1))
            }
        }
        // Progress max and counter are set before any request, so they are correct even when no
        // request is made.
        requireBinding().pbWord.max = words.size
        requireBinding().tvTotalCount.text = "${currentIndex + 1}/${words.size}"
        // With no word ids, block runs at once and no request is sent.
        if (allWordIds.isEmpty()) {
            block.invoke()
            return
        }
        if (isEn) {
            val request = EnVoiceParams(
                DictationApplication.uid, DictationApplication.childId, 0, typeId, 0,
                0, 170, uids, allWordIds, 0
            )
            removeOnDestroy(this,
                api.enVoice(request)
                .withActionLoading()
                .subscribe({ response ->
                    voiceUser = response.data?.voice_list?.safeGet(0)
                    requireBinding().tvVoice.text = voiceUser?.title
                    // URLs are rebuilt from scratch for each source: the first URL per voice id is
                    // kept, blank ones are skipped, and each kept URL is queued for download.
                    voiceUrls.clear()
                    val tasks = ArrayList<DownloadRequest>()
                    voiceUser?.voices?.forEach { voiceBean ->
                        val url = voiceBean.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) } ?: ""
                        if (!voiceUrls.containsKey(voiceBean.id) && url.isNotBlank()) {
                            voiceUrls[voiceBean.id] = url
                            tasks.add(DownloadRequest(url))
                        }
                    }
                    logD("visionText en getVoices tasks ${tasks.size}")
                    // Downloads run in the lifecycle scope, and block runs without waiting for
                    // them to finish.
                    if (tasks.isNotEmpty()) {
                        cacheManager.downloadVoices(lifecycleScope, tasks) { this.onVoiceCached(it) }
                    }
                    block.invoke()
                },::handleError)
            )
        } else {
            // The Chinese branch mirrors the English one, using VoiceParams, api.voice and
            // onCnVoiceCached.
            val request = VoiceParams(
                DictationApplication.uid, DictationApplication.childId, 0, typeId, 0,
                0, 170, uids, allWordIds, 0
            )
            removeOnDestroy(this, api.voice( request)
                .withActionLoading()
                .subscribe({ response ->
                    voiceUser = response.data?.voice_list?.safeGet(0)
                    requireBinding().tvVoice.text = voiceUser?.title
                    voiceUrls.clear()
                    val tasks = ArrayList<DownloadRequest>()
                    voiceUser?.voices?.forEach { voiceBean ->
                        val url = voiceBean.url?.let { UrlUtils2.fullUrl(it, voiceUser?.prefix) } ?: ""
                        if (!voiceUrls.containsKey(voiceBean.id) && url.isNotBlank()) {
                            voiceUrls[voiceBean.id] = url
                            tasks.add(DownloadRequest(url))
                        }
                    }
                    logD("visionText cn getVoices tasks ${tasks.size}")
                    if (tasks.isNotEmpty()) {
                        cacheManager.downloadVoices(lifecycleScope, tasks) { this.onCnVoiceCached(it) }
                    }
                    block.invoke()
                },::handleError))
        }
    }

    private fun onVoiceCached(@Suppress("UNUSED_PARAMETER") loaded: Int) {

    }

    private fun onCnVoiceCached(@Suppress("UNUSED_PARAMETER") loaded: Int) {

    }

    private fun playSound(soundId: Int) {
        // Plays at full volume on both channels, priority 1, with no loop and normal rate.
        soundPool.play(soundId, 1f, 1f, 1, 0, 1f)
    }

    private fun handleError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    /**
     * The timer and playback pause with the activity, and onResume resumes both.
     */
    override fun onPause() {
        super.onPause()
        countdownTimer?.pause()
        audioPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        countdownTimer?.resume()
        audioPlayer.resume()
    }

    override fun onDestroy() {
        // Stops and drops the timer, releases the player and the sound pool, and on API 33 and
        // later unregisters the back callback before the base cleanup.
        countdownTimer?.stop()
        countdownTimer = null
        audioPlayer.release()
        soundPool.release()
        ADLoad.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            backCallback?.let { onBackInvokedDispatcher.unregisterOnBackInvokedCallback(it) }
        }
        super.onDestroy()
    }


    /**
     * Throws if called before createContentView has assigned binding.
     */
    fun requireBinding(): ActGameFilterGameBinding = binding!!

    /**
     * One quiz word or one answer choice. sid serves as the key when above 1; cn_en is the meaning
     * shown on a choice and ph_py the phonetic or pinyin hint; select marks the tapped choice and
     * isRight the correct one.
     */
    data class FilterGameWord(
        val id: Int = 0,
        val sid: Int = 0,
        val w: String? = "",
        val cn_en: String? = "",
        val ph_py:String? = "",
        val img_list:List<String>? = null,
        var select: Boolean = false,
        val isRight: Boolean = false
    ) : HolderData

    /**
     * Quiz word lists per language, plus added words; enAdds supplies distractors and drives the
     * finish check.
     */
    data class FilterGameWordList(
        var enWords: List<EnWordItem>? = null,
        val enAdds: List<EnWordItem>? = null,
        var cnWords: List<CnWordItem2>? = null,
        val cnAdds: List<CnWordItem2>? = null,
    ) : HolderData

    /**
     * Binds one choice. Holders are reused, so the unanswered branch resets the background, text
     * colour and result icon left over from an earlier word.
     */
    class FilterGameItemHolderHolder(viewGroup: ViewGroup) : BaseHolder<FilterGameWord>(viewGroup,R.layout.item_filter_game_choice){
        override fun convert(data: FilterGameWord) {
            val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
            val tvChoice = itemView.findViewById<TextView>(R.id.tvChoice)
            val ivResult = itemView.findViewById<AppCompatImageView>(R.id.ivResult)
            tvChoice.text = data.cn_en
            data.isRight
            // After an answer, the correct choice gets the right style and the tapped wrong choice
            // the error style; any other choice keeps its earlier binding.
            if ((mBaseV as? GameFilterGameActivity)?.answered == true) {
                if (data.isRight) {
                    ivResult.setImageResource(R.mipmap.ic_choice_right)
                    ivResult.setGone(true)
                    llParent.setBackgroundResource(R.drawable.bg_flashcard_choice_right)
                    tvChoice.setTextColor(Color.parseColor("#7BCC8C"))
                } else if (data.select) {
                    ivResult.setImageResource(R.mipmap.ic_choice_error)
                    ivResult.setGone(true)
                    llParent.setBackgroundResource(R.drawable.bg_flashcard_choice_error)
                    tvChoice.setTextColor(Color.parseColor("#F26C6C"))
                }
            }else{
                ivResult.setGone(false)
                llParent.setBackgroundResource(R.drawable.bg_flashcard_choice_white)
                tvChoice.setTextColor(Color.BLACK)
            }
        }

    }
}
