/*
 * Runs a quiz over a list of word questions. The activity holds the questions, a cursor and the
 * ids answered right and wrong, and it swaps one WordGameFragment per question into flContent.
 * Each fragment draws one of three question types from typeId. It grades the answer on the first
 * Next tap, reports it through recordAnswer, and calls nextQuestion on the second tap. When the
 * cursor passes the last question, the activity submits the results, merges them into the tallies
 * on DictationApplication and shows GameOverFragment; leaving early through the back button
 * submits a partial result instead.
 */
package top.melmenix.dictation.views.word_game

import app.media.DownloadRequest
import app.ads.ADLoad
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.media.SoundPool
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusFrameLayout
import imageloader.UrlUtils2
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import navigation.ActivityUtils
import app.network.getApi
import java.io.File
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.*
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActWordGameBinding
import top.melmenix.dictation.databinding.FmWordGameBinding
import top.melmenix.dictation.databinding.FmWordGameOverBinding
import top.melmenix.dictation.databinding.ItemWordGameOptionBinding
import top.melmenix.dictation.models.GameIndexItem
import top.melmenix.dictation.models.GameResultItem
import top.melmenix.dictation.models.SelectModel
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.models.WordGameCollectParams
import top.melmenix.dictation.models.WordGameQuestionBean
import top.melmenix.dictation.models.WordGameSubmitParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.PauseWordGameDialog

/**
 * Needs initView to run before initData. initView creates exoPlayer, and showCurrentQuestion,
 * which initData calls, stops it before doing anything else.
 */
class WordGameActivity : SimpleActivity() {

    @ArgName
    private var gameId: Int = 0

    @ArgName
    private var gameIndex: Int = 0

    @ArgName
    private var gameIndexItem: GameIndexItem? = null

    /**
     * Position of the shown question in questions. It equals questions.size only at the moment
     * showCurrentQuestion submits the finished game.
     */
    private var questionIndex = 0

    @ArgName
    private var typeId = 0

    @ArgName
    private var prefix = ""

    /**
     * These two lists get the question id passed to recordAnswer, not a position in questions.
     * Their sizes give the right and wrong counts that are sent to the server and shown on the
     * game-over screen.
     */
    private var rightIndexes = arrayListOf<Int>()
    private var wrongIndexes = arrayListOf<Int>()
    /**
     * Filled once in initData from gameIndexItem and only read after that. Its size is the end
     * marker for questionIndex.
     */
    private val questions = arrayListOf<WordGameQuestionBean>()

    private lateinit var cacheManager: DownloadCacheManager
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var soundPool: SoundPool
    /**
     * Sample ids returned by SoundPool.load. They stay 0 until loadSounds runs, and
     * playSoundEffect maps raw resource ids onto them.
     */
    private var resetSoundId = 0
    private var waterDownSoundId = 0
    private var success2SoundId = 0
    private var fail2SoundId = 0
    private var success3SoundId = 0
    private var fail3SoundId = 0

    /**
     * Loads each effect once into a new SoundPool, which onDestroy releases. It runs at the end of
     * initData, so any effect played before then uses the default sample id 0.
     */
    private fun loadSounds() {
        soundPool = SoundPool.Builder().build()
        resetSoundId = soundPool.load(baseContext, R.raw.reset, 1)
        waterDownSoundId =
            soundPool.load(baseContext, R.raw.water_down, 1)
        success2SoundId =
            soundPool.load(baseContext, R.raw.success2, 1)
        fail2SoundId =
            soundPool.load(baseContext, R.raw.fail2, 1)
        success3SoundId =
            soundPool.load(baseContext, R.raw.success3, 1)
        fail3SoundId =
            soundPool.load(baseContext, R.raw.fail3, 1)
    }

    /**
     * Takes a raw resource id, not a sample id, and plays the matching preloaded sample at full
     * volume, once, at normal rate. A resource id outside these six cases plays nothing.
     */
    private fun playSoundEffect(sound: Int) {
        when (sound) {
            R.raw.reset -> soundPool.play(resetSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.water_down -> soundPool.play(waterDownSoundId, 1f, 1f, 1, 0, 1f)
            R.raw.success2 -> soundPool.play(success2SoundId, 1f, 1f, 1, 0, 1f)
            R.raw.fail2 -> soundPool.play(fail2SoundId, 1f, 1f, 1, 0, 1f)
            R.raw.success3 -> soundPool.play(success3SoundId, 1f, 1f, 1, 0, 1f)
            R.raw.fail3 -> soundPool.play(fail3SoundId, 1f, 1f, 1, 0, 1f)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActWordGameBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    private var _binding: ActWordGameBinding? = null

    /**
     * Throws if read before createContentView has inflated the layout.
     */
    val binding: ActWordGameBinding
        get() = _binding!!

    override fun getLayoutId(): Int {
        return R.layout.act_word_game
    }

    /**
     * With no gameIndexItem or no question list, nothing is shown, and questionIndex stays at 0
     * with an empty list.
     */
    override fun initData() {
        gameIndexItem?.let { indexItem ->
            indexItem.questions?.let {
                questions.addAll(it)
                showCurrentQuestion()
            }
        }
        // The banner is only requested when isCnEnabled is set. Its width is the screen width less
        // 100.
        if (DictationApplication.isCnEnabled) {
            val adContainer = binding.flAD
            ADLoad.showBanner(
                this,
                adContainer,
                DictationApplication.adHengfuId,
                screenWidth() - 100
            )
        }
        loadSounds()
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        // On the first question (questionIndex 0) nothing has been answered, so the activity just
        // closes. After that it asks through PauseWordGameDialog first.
        binding.ivBack.delayClick {
            if (questionIndex == 0) {
                ActivityUtils.finish(this)
            } else {
                // Only a true result from the dialog submits and closes the screen. Any other
                // result leaves the game running.
                PauseWordGameDialog {
                    if (it) {
                        // Partial submit with status 0. The last field counts questions not yet
                        // answered; for example, 10 questions with 3 right and 2 wrong send 10 - 3
                        // - 2 = 5. On failure the stack trace is printed and the activity stays
                        // open.
                        getApi().gameSubmit(
                                WordGameSubmitParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    gameId,
                                    gameIndex,
                                    0,
                                    rightIndexes,
                                    wrongIndexes,
                                    questions.size - rightIndexes.size - wrongIndexes.size
                                )
                            ).withActionLoading()
                            .subscribe({
                                // Passes false so the stored gameIndex is not advanced. The right
                                // and wrong ids are still merged into the shared tallies.
                                updateResult(false)
                                ActivityUtils.finish(this)
                            }, {
                                it.printStackTrace()
                            }).removeOnDestroy(this)
                    }
                }.show(supportFragmentManager, "")
            }
        }
        // Replays the current question's audio. Nothing happens if the question or its voice_url
        // is null.
        binding.ivSound.delayClick {
            questions.safeGet(questionIndex)?.voice_url?.let {
                playVoice(it)
            }
        }
    }

    /**
     * Blank URLs are skipped. Playback is stopped before the download so earlier audio does not
     * overlap the new clip.
     */
    private fun playVoice(url: String) {
        if (url.isEmpty()) return

        exoPlayer.stopPlayback()
        // The download runs in lifecycleScope, so it is tied to the activity's lifecycle. The full
        // URL is built from url and the prefix argument, and cacheManager keeps the file under
        // cacheDir/audio.
        lifecycleScope.launch {
            val file = cacheManager.download(DownloadRequest(UrlUtils2.fullUrl(url, prefix)))
            exoPlayer.playFile(file)
        }
    }

    override fun initView() {
        setEnableGesture(false)

        // Both players must exist before initData and before any fragment calls playVoice.
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))

        initPlayer()

        // If gameIndexItem or its title is null, a fixed fallback title is shown.
        binding.tvTitle.text = gameIndexItem?.title ?: "汉字闯关"
    }

    /**
     * Of the listener callbacks, only onItemError has a visible effect: it shows a tip saying the
     * voice file could not be found. The others only log.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (object : ExoAudioPlayer.PlaybackListener {
            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            override fun onItemError(errorCode: Int) {
                logE("visionText onLoadFailed $errorCode")
                showBottomTipsView(
                    getString(R.string.can_not_find_voice_file),
                    R.mipmap.ic_not_find,
                    getDp(15)
                )
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }

            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

        })
    }

    /**
     * Advances the cursor and shows the next fragment; when the cursor reaches questions.size,
     * showCurrentQuestion submits instead. The sound button is then reset through setGone(false).
     */
    fun nextQuestion() {
        questionIndex++
        showCurrentQuestion()
        binding.ivSound.setGone(false)
    }

    /**
     * Shows a 1-based counter. For example, questionIndex 2 with 10 questions shows "3/10".
     */
    fun updateProgress() {
        binding.tvCount.text = "${questionIndex + 1}/${questions.size}"
    }

    /**
     * Either ends the game or shows the question at questionIndex. Audio is stopped first in both
     * cases, so sound from the last question never carries over.
     */
    fun showCurrentQuestion() {
        exoPlayer.stopPlayback()
        // Final submit with status 1 and 0 unanswered. It is reached through nextQuestion after
        // the last question has been graded.
        if (questionIndex == questions.size) {
            getApi().gameSubmit(
                    WordGameSubmitParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        gameId,
                        gameIndex,
                        1,
                        rightIndexes,
                        wrongIndexes,
                        0
                    )
                ).withActionLoading()
                .subscribe({
                    updateResult(true)
                    val gameOver = GameOverFragment()
                    val args = Bundle()
                    // totalCount counts answered questions (right + wrong), not questions.size.
                    // star falls back to 1 when the response carries no data.
                    args.putInt("totalCount", rightIndexes.size + wrongIndexes.size)
                    args.putInt("rightCount", rightIndexes.size)
                    args.putInt("star", it.data?.star ?: 1)
                    gameOver.arguments = args
                    // commitNow attaches the fragment synchronously, so its views exist before the
                    // back and sound buttons are changed below.
                    supportFragmentManager.beginTransaction().replace(R.id.flContent, gameOver)
                        .commitNow()
                    // Hiding ivBack also stops the back key from doing anything, because onKeyDown
                    // only forwards to ivBack while it is visible.
                    binding.ivBack.setVisible(false)
                    binding.ivSound.setGone(false)
                }, {
                    // Steps the cursor back to the last question. Its fragment is still shown with
                    // submitted set, so the next Next tap calls nextQuestion again, which brings
                    // the cursor back to questions.size and retries the submit.
                    questionIndex--
                    it.printStackTrace()
                }).removeOnDestroy(this)
            return
        }
        // Out-of-range indexes return without changing the fragment.
        val question = questions.safeGet(questionIndex) ?: return
        val word = WordGameFragment()
        val args = Bundle()
        // The fragment reads these three keys in its initView: "question", "typeId" and "gameId".
        args.putSerializable("question", question)
        args.putInt("typeId", typeId)
        args.putInt("gameId", gameId)
        word.arguments = args
        supportFragmentManager.beginTransaction().replace(R.id.flContent, word)
            .commitNow()
        updateProgress()
    }

    /**
     * Merges this game's answers into the tallies on DictationApplication. Right ids are handled
     * before wrong ids, so an id found in both lists ends up in the wrong set with wrong = 1.
     */
    fun updateResult(success: Boolean) {
        if (success) {
            // Only a finished game advances the stored gameIndex, to the one after this game.
            DictationApplication.wordGameResult?.gameIndex = gameIndex + 1
        }
        // A right answer moves the id out of the wrong set. An existing result item gets r + 1 and
        // wrong cleared; otherwise a new item with r = 1 is appended. If wordGameResult is null,
        // no item is added, but the id is still added to the right set.
        rightIndexes.forEach {
            DictationApplication.wordGameWrongIds.remove(it)
            DictationApplication.wordGameResult?.resultList?.firstOrNull { resultItem ->
                resultItem.id == it
            }?.let { item ->
                if (!DictationApplication.wordGameRightIds.contains(it)) {
                    DictationApplication.wordGameRightIds.add(it)
                }
                item.r = item.r + 1
                item.wrong = 0
            } ?: run {
                DictationApplication.wordGameResult?.resultList?.add(
                    GameResultItem(
                        it,
                        1,
                        0,
                        f = 0,
                        wrong = 0
                    )
                )
                DictationApplication.wordGameRightIds.add(it)
            }
        }
        // Mirrors the right-answer branch: the id leaves the right set, an existing item gets w +
        // 1 and wrong = 1, and otherwise a new item with w = 1 and wrong = 1 is appended.
        wrongIndexes.forEach {
            DictationApplication.wordGameRightIds.remove(it)
            DictationApplication.wordGameResult?.resultList?.firstOrNull { resultItem ->
                resultItem.id == it
            }?.let { item ->
                if (!DictationApplication.wordGameWrongIds.contains(it)) {
                    DictationApplication.wordGameWrongIds.add(it)
                }
                item.w = item.w + 1
                item.wrong = 1
            } ?: run {
                DictationApplication.wordGameResult?.resultList?.add(
                    GameResultItem(
                        it,
                        0,
                        1,
                        f = 0,
                        wrong = 1
                    )
                )
                DictationApplication.wordGameWrongIds.add(it)
            }
        }
        logE("visionText updateResult right:${DictationApplication.wordGameRightIds.size} wrong:${DictationApplication.wordGameWrongIds.size}")
    }

    /**
     * Called by WordGameFragment once per question, after checkAnswers. id is the question id.
     */
    fun recordAnswer(id: Int, wrong: Boolean) {
        if (wrong) {
            wrongIndexes.add(id)
        } else {
            rightIndexes.add(id)
        }
        // If the question has audio, that audio is the feedback and no success or failure effect
        // plays. Otherwise one of the two short effects marks the result.
        if (questions.safeGet(questionIndex)?.voice_url?.isNotBlank() == true) {
            binding.ivSound.setGone(
                questions.safeGet(questionIndex)?.voice_url?.isNotBlank() == true
            )
            playVoice(questions.safeGet(questionIndex)?.voice_url.toString())
        } else {
            if (wrong) {
                playSoundEffect(R.raw.fail2)
            } else {
                playSoundEffect(R.raw.success2)
            }
        }
    }

    override fun onDestroy() {
        // Releases both players and the SoundPool. Nothing may call playVoice or playSoundEffect
        // after this.
        super.onDestroy()
        exoPlayer.stopPlayback()
        exoPlayer.release()
        soundPool.release()
        ADLoad.onPause()
    }

    /**
     * Always consumes the back key. It acts like the on-screen back button while that button is
     * visible, and does nothing on the game-over screen.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.ivBack.visibility == View.VISIBLE) {
                binding.ivBack.performClick()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes question audio together with the activity.
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 10 dp at density
     * 2.0 gives 20.5, which becomes 20.
     */
    fun dpToPx(dp: Int): Int? {
        return (dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }

    /**
     * Shows one question. Its state is created fresh for each question, because
     * showCurrentQuestion replaces the fragment each time. Type 1 shows the question's characters
     * with marks and a single-choice list. Type 2 fills one underlined gap with the chosen option.
     * Type 3 fills numbered {n} placeholders in the order options are tapped.
     */
    class WordGameFragment : SimpleFragment() {

        private var _binding: FmWordGameBinding? = null
        val binding: FmWordGameBinding
            get() = _binding!!
        lateinit var question: WordGameQuestionBean
        var type = 0
        private var gameId: Int? = null
        /**
         * TextView added to flQuestion for types 2 and 3. It stays null for type 1, so text
         * updates on it are skipped there.
         */
        private var answerView: TextView? = null
        /**
         * Becomes true during checkAnswers on any wrong pick and is never reset; it is passed to
         * recordAnswer as the result.
         */
        private var wrongFlag = false
        /**
         * Type 3 picks in tap order. Position n fills the nth underline range and is compared with
         * answerList[n].
         */
        private val selectedOptions = arrayListOf<OptionModel>()
        /**
         * Start (inclusive) and end (exclusive) offset of each blank in answerView's text. They
         * are recorded on the first buildQuestionText with no picks and reused so that picks are
         * written into the same slots.
         */
        private val underlineRanges = arrayListOf<IntArray>()
        /**
         * Set by checkAnswers, or early by setupAnswerView. Once true, option taps are ignored,
         * Next moves on, and OptionHolder shows right and wrong flags.
         */
        var submitted = false
        /**
         * Expected type 3 answers in order, filled by buildOptions.
         */
        private var answerList = arrayListOf<String>()

        override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
            _binding = FmWordGameBinding.inflate(layoutInflater, group, false)
            return _binding?.root
        }

        override fun getLayoutId(): Int {
            return R.layout.fm_word_game
        }

        /**
         * Lights the first difficulty stars out of three. A difficulty of 0 is shown as 1. For
         * example, difficulty 2 gives on, on, off, while 5 lights all three. It relies on initView
         * having set the rvDifficulty adapter.
         */
        override fun initData() {
            val list = arrayListOf<HolderData>()
            var difficulty = question.difficulty
            if (difficulty == 0) {
                difficulty = 1
            }
            for (i in 0 until 3) {
                list.add(SelectModel(difficulty > 0))
                difficulty--
            }
            (binding.rvDifficulty.adapter as? BaseAdapter)?.setNewData(list)
        }

        override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

        }

        override fun initListener() {
            super.initListener()
            // The first tap grades the answer and the second moves on. Grading needs a complete
            // answer: one selected option for types 1 and 2, or as many picks as expected answers
            // for type 3. Any other type is graded with no check.
            binding.tvNext.delayClick {
                if (submitted) {
                    mActivity?.let { (it as WordGameActivity).nextQuestion() }
                    return@delayClick
                }
                when (type) {
                    1, 2 -> {
                        if ((binding.rvOptions.adapter as? BaseAdapter)?.data?.find {
                                (it as OptionModel).select
                            } == null) {
                            return@delayClick
                        }
                    }

                    3 -> {
                        if (selectedOptions.size != answerList.size) {
                            return@delayClick
                        }
                    }

                    else -> {}
                }
                // The order matters: checkAnswers sets submitted and wrongFlag before recordAnswer
                // reads wrongFlag.
                binding.tvNext.text = getString(R.string.word_game_next_question)
                checkAnswers()
                mActivity?.let { (it as WordGameActivity).recordAnswer(question.id, wrongFlag) }
                binding.tvReselect.setGone(false)
            }
            binding.ivCollect.delayClick {
                // The flag is flipped locally first. The result item's f, or a new item, and
                // wordGameFavoriteIds are updated before the server answers.
                question.is_favorite = if (question.is_favorite == 1) 0 else 1
                DictationApplication.wordGameResult?.resultList?.firstOrNull {
                    it.id == question.id
                }?.let {
                    it.f = question.is_favorite
                } ?: run {
                    DictationApplication.wordGameResult?.resultList?.add(
                        GameResultItem(
                            question.id,
                            0,
                            0,
                            f = question.is_favorite,
                            wrong = 0
                        )
                    )
                    DictationApplication.wordGameFavoriteIds.add(question.id)
                }
                if (question.is_favorite == 1) {
                    DictationApplication.wordGameFavoriteIds.add(question.id)
                } else {
                    DictationApplication.wordGameFavoriteIds.remove(question.id)
                }
                // The icon only changes after the server replies, and it takes the server's
                // favorite value, which may undo the local flip. A failed request leaves the local
                // value flipped and the icon unchanged.
                getApi().gameFavorite(
                    WordGameCollectParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        gameId ?: 0,
                        question.id,
                        question.is_favorite
                    )
                ).subscribe({
                    it.data?.let { data ->
                        question.is_favorite = data.favorite
                        binding.ivCollect.setImageResource(if (question.is_favorite == 1) R.mipmap.ic_collect_on else R.mipmap.ic_collect_off)
                    }
                }, {
                    it.printStackTrace()
                })
                    .removeOnDestroy(this)
            }
            binding.tvReselect.delayClick {
                // Does nothing until a type 3 option has been picked.
                if (selectedOptions.size == 0) return@delayClick
                selectedOptions.clear()
                underlineRanges.clear()
                // Clearing the text makes buildQuestionText start again from question.question.
                // With underlineRanges emptied, it then rebuilds the blank offsets as if nothing
                // had been picked.
                answerView?.text = null
                (binding.rvOptions.adapter as? BaseAdapter)?.data?.forEach {
                    (it as OptionModel).select = false
                    binding.rvOptions.adapter?.notifyDataSetChanged()
                }
                binding.tvReselect.setBackgroundResource(R.mipmap.bg_reselect_off)
                answerView?.text = buildQuestionText()
                mActivity?.let { (it as WordGameActivity).playSoundEffect(R.raw.reset) }
            }
        }

        /**
         * Needs an attached activity and the arguments set by showCurrentQuestion. setupAnswerView
         * runs last, after the options exist, because buildQuestionText reads the options adapter.
         */
        override fun initView() {
            (mActivity ?: return).let { activity ->
                gameId = arguments?.getInt("gameId")
                question = arguments?.getSerializable("question") as WordGameQuestionBean
                type = arguments?.getInt("typeId") ?: 0
                binding.rvDifficulty.layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // Registers StarHolder with the adapter under the hash of the class name for its
                // data type, so that SelectModel rows are drawn by StarHolder. The same pattern is
                // used for options and words below.
                val starAdapter = BaseAdapter(this)
                val starHolderManager = starAdapter.holderManager
                val starTypeClass = ReflectUtils.getTypeClass(StarHolder::class.java, HolderData::class.java)
                if (starTypeClass != null) {
                    starHolderManager.mItemType2Holder.put(starTypeClass.name.hashCode(), StarHolder::class.java)
                }
                binding.rvDifficulty.adapter = starAdapter
                binding.tvTotal.text = getString(R.string.word_game_total, question.challenge_count)
                binding.tvSuccessCount.text =
                    getString(R.string.word_game_success, question.right_count)
                // Success rate for the progress bar, clamped to 1. With challenge_count 0 the
                // result is infinity, which is clamped to full width, or NaN, which gives width 0.
                var rate = question.right_count * 1.0 / question.challenge_count
                if (rate > 1.0) {
                    rate = 1.0
                }
                // Posted with a delay so that rtvBg has been measured. For example, a 300 px
                // background and a rate of 0.4 give a 120 px bar.
                App.post(100L) {
                    val width = binding.rtvBg.width * rate
                    val layoutParams: ViewGroup.LayoutParams = binding.ivProgress.layoutParams
                    layoutParams.width = width.toInt()
                    binding.ivProgress.layoutParams = layoutParams
                }
                binding.ivCollect.setImageResource(if (question.is_favorite == 1) R.mipmap.ic_collect_on else R.mipmap.ic_collect_off)
                // 构建选项列表
                val options = buildOptions()
                val optionAdapter = BaseAdapter(this)
                val optionHolderManager = optionAdapter.holderManager
                val optionTypeClass = ReflectUtils.getTypeClass(OptionHolder::class.java, HolderData::class.java)
                if (optionTypeClass != null) {
                    optionHolderManager.mItemType2Holder.put(optionTypeClass.name.hashCode(), OptionHolder::class.java)
                }
                optionAdapter.setNewData(options)
                // Taps are ignored after grading and on an option that is already selected, so a
                // type 3 option can be picked only once until reselect.
                optionAdapter.setOnItemClickListener { _, _, position ->
                    if (submitted) return@setOnItemClickListener
                    val option = optionAdapter.getItem(position) as? OptionModel ?: return@setOnItemClickListener
                    if (option.select) return@setOnItemClickListener
                    mActivity?.let {
                        (it as WordGameActivity).playSoundEffect(R.raw.water_down)
                    }
                    when (type) {
                        1, 2 -> {
                            (binding.rvOptions.adapter as? BaseAdapter)?.data?.forEachIndexed { index, data ->
                                (data as OptionModel).select = index == position
                                optionAdapter.notifyDataSetChanged()
                            }
                            if (type == 2) {
                                answerView?.text = buildAnswerText(option.text)
                            }
                        }

                        3 -> {
                            // Type 3 appends the pick, redraws the sentence so the pick fills the
                            // next blank, and marks the option as used.
                            binding.tvReselect.setBackgroundResource(R.mipmap.bg_cn_word_game_btn)
                            selectedOptions.add(option)
                            answerView?.text = buildQuestionText()
                            option.select = true
                            optionAdapter.notifyItemChanged(position)
                        }
                    }
                }
                binding.rvOptions.adapter = optionAdapter
                // More than four options switch to a two-column grid.
                binding.rvOptions.layoutManager = if (options.size > 4) {
                    GridLayoutManager(activity, 2)
                } else {
                    LinearLayoutManager(activity)
                }
                binding.rvOptions.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // 双列布局时为左右两列留出间距
                        if (options.size > 4) {
                            val position = parent.getChildAdapterPosition(view)
                            if (position % 2 == 0) {
                                outRect.right = getDp(5)
                            } else {
                                outRect.left = getDp(5)
                            }
                        }
                        outRect.bottom = getDp(10)
                    }
                })
                setupAnswerView()
                // Passes type == 3 to setGone on tvReselect, since reselecting applies only to the
                // ordered-fill type.
                binding.tvReselect.setGone(type == 3)
                if (!question.tips.isNullOrBlank()) {
                    binding.tvTips.text =
                        getString(R.string.word_game_question_tips, question.tips)
                }
            }
        }

        /**
         * Grades the current answer and redraws it. Options marked isRight in buildOptions are the
         * right ones for types 1 and 2; type 3 options get isRight here.
         */
        private fun checkAnswers() {
            submitted = true
            when (type) {
                1, 2 -> {
                    var selectOptiontext = ""
                    // For types 1 and 2, exactly one option is selected because of the guard in
                    // the Next handler. Its text is shown in the gap and wrongFlag is set if it is
                    // not the right one.
                    val data = (binding.rvOptions.adapter as? BaseAdapter)?.data
                    if (data != null) {
                        for (item in data) {
                            val option = item as OptionModel
                            if (option.select) {
                                selectOptiontext = option.text
                                if (!option.isRight) {
                                    wrongFlag = true
                                    break
                                }
                            }
                        }
                    }
                    binding.rvOptions.adapter?.notifyDataSetChanged()
                    answerView?.text = buildAnswerText(selectOptiontext)
                }

                3 -> {
                    // Compares each expected answer with the pick at the same position; wrongFlag
                    // latches on the first mismatch. For example, expected "a","b" with picks
                    // "b","a" marks both wrong.
                    answerList.forEachIndexed { index, s ->
                        val selectOpt = selectedOptions.safeGet(index)
                        val right = s == selectOpt?.text
                        if (!wrongFlag) {
                            wrongFlag = !right
                        }
                        val data = (binding.rvOptions.adapter as? BaseAdapter)?.data
                        if (data != null) {
                            for (opt in data) {
                                val option = opt as OptionModel
                                // isSubmit makes each option match only once. With two options of
                                // the same text, the first unmarked one takes the result for the
                                // first position and the second takes the next.
                                if (!option.isSubmit && option.text == selectOpt?.text) {
                                    option.isRight = right
                                    option.isSubmit = true
                                    break
                                }
                            }
                        }
                    }
                    binding.rvOptions.adapter?.notifyDataSetChanged()
                    answerView?.text = buildQuestionText()
                }
            }
        }

        /**
         * Builds the question area for the current type. For type 3 it fixes the blank layout
         * through the first buildQuestionText call.
         */
        fun setupAnswerView() {
            (mActivity ?: return).let { activity ->
                when (type) {
                    1 -> {
                        // 创建圆角容器
                        val wordContainer = RadiusFrameLayout(activity)

                        val text = question.question
                        val chars = text?.toCharArray()
                        val wordModelList = arrayListOf<StringModel>()
                        val markIndexs = question.mark_indexs
                        // A type 1 question with no marked positions is skipped. With submitted
                        // already true, performClick takes the branch that calls nextQuestion, and
                        // no answer is recorded.
                        if (markIndexs == null || markIndexs.isEmpty()) {
                            // 没有markIndexs时直接提交
                            submitted = true
                            binding.tvNext.performClick()
                            return
                        }
                        val markIndexList =
                            question.mark_indexs?.split(",")?.map { it.toInt() }
                        // mark_indexs are 1-based. For example, question "abc" with mark_indexs
                        // "2" marks only 'b'.
                        chars?.forEachIndexed { index, c ->
                            val index2 = index + 1
                            wordModelList.add(
                                StringModel(
                                    c.toString(),
                                    markIndexList?.contains(index2) == true
                                )
                            )
                        }

                        wordContainer.delegate.setBackgroundColor(ContextCompat.getColor(activity, R.color.white))
                        wordContainer.delegate.setRadius(4)
                        wordContainer.setPadding(getDp(15), 0, getDp(15), 0)

                        // 创建RecyclerView并设置LinearLayoutManager
                        val recyclerView = RecyclerView(activity)
                        val layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
                        recyclerView.layoutManager = layoutManager

                        // 注册WordHolder
                        val adapter = BaseAdapter(this)
                        val holderManager = adapter.holderManager
                        val typeClass = ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)
                        if (typeClass != null) {
                            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordHolder::class.java)
                        }
                        adapter.setNewData(wordModelList)

                        recyclerView.adapter = adapter
                        wordContainer.addView(recyclerView)

                        val params = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        params.gravity = Gravity.CENTER
                        binding.flQuestion.addView(wordContainer, params)
                    }

                    2 -> {
                        answerView = TextView(activity)
                        answerView!!.textSize = 18f
                        answerView!!.text = buildAnswerText(null)
                        binding.flQuestion.addView(answerView)
                    }

                    3 -> {
                        answerView = TextView(activity)
                        answerView!!.textSize = 18f
                        answerView!!.text = buildQuestionText()
                        binding.flQuestion.addView(answerView)
                    }
                }
            }
        }

        /**
         * Builds the type 3 sentence. The first call, with no picks, replaces placeholders {1} to
         * {n} (n = option count) with blanks and records their offsets. Later calls write each
         * pick into its recorded slot in the current text. The spans show the blanks in black
         * before grading, or the right or wrong colour of each pick after grading.
         */
        fun buildQuestionText(): SpannableString? {
            var questionText = answerView?.text.toString()
            if (questionText.isEmpty()) {
                questionText = question.question ?: return null
            }
            val activity = mActivity ?: return null
            val maxLength = binding.rvOptions.adapter?.itemCount ?: return null
            var underLineStr = ""
            var optMaxLength = 0
            (binding.rvOptions.adapter as? BaseAdapter)?.data?.forEach {
                val option = it as OptionModel
                if (underLineStr.isBlank()) {
                    underLineStr = if (StringUtils.isContainChinese(option.text)) {
                        getString(R.string.full_empty)
                    } else {
                        getString(R.string.empty)
                    }
                }
                if (option.text.length > optMaxLength) {
                    optMaxLength = option.text.length
                }
            }
            optMaxLength += 2
            if (selectedOptions.size == 0) {
                // The unit is repeated optMaxLength/2 times on each side, plus one more when the
                // length is odd. With a one-character unit, each blank is exactly optMaxLength
                // characters long; for example, a longest option of 3 gives 5.
                val numsidePadding = optMaxLength / 2

                // 替换所有占位符为下划线
                for (i in 1..maxLength) {
                    val placeholder = "{$i}"
                    // Offsets are taken after the earlier placeholders have been replaced, so they
                    // match the final text when the placeholders appear in ascending order from
                    // left to right.
                    val startIndex = questionText.indexOf(placeholder)
                    var underline = ""
                    repeat(numsidePadding) {
                        underline = underLineStr + underline
                    }
                    repeat(numsidePadding) {
                        underline += underLineStr
                    }
                    if (underline.length < optMaxLength) {
                        underline += underLineStr
                    }
                    questionText = questionText.replace(placeholder, underline)
                    // 记录每个占位符的起始和结束位置
                    val endIndex = startIndex + underline.length
                    underlineRanges.add(intArrayOf(startIndex, endIndex))
                }
            } else {
                selectedOptions.forEachIndexed { index, opt ->
                    val indexRange = underlineRanges.safeGet(index)
                    if (indexRange != null) {
                        var placeholder = opt.text
                        // A pick is padded with the same unit on both sides up to optMaxLength, so
                        // the text keeps its length and later slots keep their offsets. For
                        // example, optMaxLength 4 and "c" give padding 1: one unit, c, one unit,
                        // then one more unit.
                        val numsidePadding = (optMaxLength - opt.text.length) / 2
                        if (numsidePadding >= 1) {
                            repeat(numsidePadding) {
                                placeholder = underLineStr + placeholder
                            }
                            repeat(numsidePadding) {
                                if (placeholder.length < optMaxLength) {
                                    placeholder += underLineStr
                                }
                            }
                            if (placeholder.length < optMaxLength) {
                                placeholder += underLineStr
                            }
                        }
                        // Rewrites the slot by offset instead of searching, because earlier picks
                        // may contain the same text.
                        val prefix = questionText.substring(0, indexRange[0])
                        val suffix = questionText.substring(indexRange[1])
                        questionText = prefix + placeholder + suffix
                    }
                }
            }
            val spannableString = SpannableString(questionText)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        activity,
                        R.color.black
                    )
                ), 0, questionText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // After grading, only the filled slots get underlined and coloured, using the isRight
            // values set in checkAnswers.
            if (submitted) {
                selectedOptions.forEachIndexed { index, opt ->
                    val indexRange = underlineRanges[index]
                    spannableString.setSpan(
                        UnderlineSpan(),
                        indexRange[0],
                        indexRange[1],
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    val color = if (opt.isRight) {
                        "#16AD0E"
                    } else {
                        "#EB1A1A"
                    }
                    spannableString.setSpan(
                        ForegroundColorSpan(Color.parseColor(color)),
                        indexRange[0],
                        indexRange[1],
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } else {
                for (indexRange in underlineRanges) {
                    spannableString.setSpan(
                        UnderlineSpan(),
                        indexRange[0],
                        indexRange[1],
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    // 使用ForegroundColorSpan设置填充色为黑色
                    val blackColorSpan = ForegroundColorSpan(Color.parseColor("#000000"))
                    spannableString.setSpan(
                        blackColorSpan,
                        indexRange[0],
                        indexRange[1],
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            }
            return spannableString
        }

        /**
         * Builds the type 2 sentence with the marked span replaced by a padded gap, which holds
         * text when it is given. The span runs from the first to the last 1-based mark index. For
         * example, "abcdef" with marks "2,3" replaces "bc", i.e. offsets 1 to 3.
         */
        fun buildAnswerText(text: String?): SpannableString? {
            val questionText = question.question ?: return null
            val activity = mActivity ?: return null
            val markIndexList =
                question.mark_indexs?.split(",")?.map { it.toInt() }
            // One mark gives a one-character span. With no marks, both ends default to 0.
            val startIndex = markIndexList.safeGet(0) ?: 0
            val endIndex = if ((markIndexList?.size ?: 0) > 1) {
                markIndexList.safeGet((markIndexList?.size ?: 0) - 1) ?: 0
            } else {
                startIndex
            }
            val originalText = questionText.substring(startIndex - 1, endIndex)
            var optMaxLength = 0
            question.puzzle?.forEach { opt ->
                if (opt.length > optMaxLength) {
                    optMaxLength = opt.length
                }
            }
            // The gap is as wide as the longest distractor or the original span, whichever is
            // larger, plus 2 padding units.
            optMaxLength = optMaxLength.coerceAtLeast(originalText.length)

            optMaxLength += 2  // optMaxLength 2位两侧填充
            var result = (text ?: "")
            // Pads the text on both sides with the full_empty unit. When the width minus the text
            // length is below 2, padding is 0 and the text is used as is. For example, width 4 and
            // no text give four units.
            val padding = (optMaxLength - result.length) / 2
            if (padding >= 1) {
                repeat(padding) {
                    result = getString(R.string.full_empty) + result
                }
                repeat(padding) {
                    if (result.length < optMaxLength) {
                        result += getString(R.string.full_empty)
                    }
                }
                if (result.length < optMaxLength) {
                    result += getString(R.string.full_empty)
                }
            }

            // The fill offsets follow the padded result, so the underline covers the whole gap,
            // including padding.
            val underlineText =
                questionText.substring(0, startIndex - 1) + result + questionText.substring(endIndex)
            val fillStartIndex = startIndex - 1
            val fillEndIndex = fillStartIndex + result.length

            val spannableString = SpannableString(underlineText)
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        activity,
                        R.color.black
                    )
                ), 0, underlineText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            spannableString.setSpan(
                UnderlineSpan(),
                fillStartIndex,
                fillEndIndex,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            // After grading, the gap takes the right or wrong colour of the selected option; if no
            // option is selected, it takes the wrong colour.
            if (submitted) {
                val selectedOption =
                    (binding.rvOptions.adapter as? BaseAdapter)?.data?.find { (it as OptionModel).select } as? OptionModel

                val color = if (selectedOption?.isRight == true) {
                    "#16AD0E"
                } else {
                    "#EB1A1A"
                }
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor(color)),
                    fillStartIndex,
                    fillEndIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            } else {
                val blackColorSpan = ForegroundColorSpan(Color.parseColor("#000000"))
                spannableString.setSpan(
                    blackColorSpan,
                    fillStartIndex,
                    fillEndIndex,
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE
                )
            }
            return spannableString
        }

        /**
         * Builds the options for the current type and shuffles them. Only types 1 and 2 have an
         * option marked right; other types produce no options.
         */
        fun buildOptions(): List<HolderData> {
            val list = arrayListOf<HolderData>()
            when (type) {
                1 -> {
                    // The right option is the first answer entry, or an empty string if the list
                    // is empty. The puzzle entries are the distractors.
                    question.answer?.let {
                        list.add(OptionModel(it.safeGet(0) ?: "", false, true))
                    }
                    question.puzzle?.let {
                        it.forEach { opt ->
                            list.add(OptionModel(opt, false, false))
                        }
                    }
                }

                2 -> {
                    val markIndexs = question.mark_indexs
                    val markIndexList = markIndexs?.split(",")?.map { it.toInt() }
                    // split("") puts an empty string before the first character, so list index i
                    // is the i-th character and the 1-based mark indexes can be used directly. For
                    // example, "abc" with marks "1,3" gives "ac".
                    val chars = question.question?.split("")
                    var answer = StringBuilder()
                    markIndexList?.forEach {
                        answer.append(chars?.safeGet(it))
                    }
                    list.add(OptionModel(answer.toString(), false, true))
                    question.puzzle?.let {
                        it.forEach { opt ->
                            list.add(OptionModel(opt, false, false))
                        }
                    }
                }

                3 -> {
                    // Each expected answer is both an option and an entry in answerList, so a
                    // complete answer uses every option exactly once.
                    question.answer?.let {
                        it.forEach { opt ->
                            answerList.add(opt)
                            list.add(OptionModel(opt, false, false))
                        }
                    }
                }
            }
            // Shuffled here, so the position of the right option changes every time the fragment
            // is built.
            list.shuffle()
            return list
        }
    }

    /**
     * End screen of the game. All three buttons close the activity.
     */
    class GameOverFragment : SimpleFragment() {

        override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
            _binding = FmWordGameOverBinding.inflate(layoutInflater, group, false)
            return _binding?.root
        }

        private var _binding: FmWordGameOverBinding? = null

        val binding: FmWordGameOverBinding
            get() = _binding!!

        override fun getLayoutId(): Int {
            return R.layout.fm_word_game_over
        }

        override fun initData() {

        }

        override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

        }

        override fun initView() {
            val totalCount = arguments?.getInt("totalCount")
            val rightCount = arguments?.getInt("rightCount")
            // The only caller in this activity, showCurrentQuestion, passes totalCount, rightCount
            // and star but no unfinished flag, so that screen takes the success branch.
            val star = arguments?.getInt("star", 1)
            val unfinished = arguments?.getInt("unfinished", 0)
            var unAnswerCount: Int? = null
            if (unfinished != 1) {
                // The success text shows the answered and right counts. The failure branch also
                // shows the unanswered count and plays fail3 instead of success3.
                binding.tvResult.text =
                    getString(R.string.word_game_result, totalCount ?: 0, rightCount ?: 0)
                binding.tvGameOverTitle.text = "闯关成功"
                mActivity?.let { (it as WordGameActivity).playSoundEffect(R.raw.success3) }
            } else {
                binding.tvGameOverTitle.setBackgroundResource(R.mipmap.bg_word_game_over_failed_title)
                binding.ivBg.setImageResource(R.mipmap.bg_word_game_over_failed)
                unAnswerCount = arguments?.getInt("unAnswerCount")
                binding.tvGoOn.text = "再来一次"
                binding.tvResult.text =
                    getString(R.string.word_game_result2, totalCount ?: 0, rightCount ?: 0, unAnswerCount ?: 0)
                binding.tvGameOverTitle.text = "闯关失败"
                mActivity?.let { (it as WordGameActivity).playSoundEffect(R.raw.fail3) }
            }

            binding.tvBackHome.delayClick {
                ActivityUtils.finish(requireActivity())
            }
            binding.tvGoOn.delayClick {
                ActivityUtils.finish(requireActivity())
            }
            binding.ivGameOverClose.delayClick {
                ActivityUtils.finish(requireActivity())
            }
        }

    }

    /**
     * select means the user picked the option. isRight is fixed by buildOptions for types 1 and 2
     * and set by checkAnswers for type 3. isSubmit only guards the type 3 matching in
     * checkAnswers.
     */
    data class OptionModel(
        val text: String,
        var select: Boolean,
        var isRight: Boolean,
        var isSubmit: Boolean = false
    ) : HolderData

    class OptionHolder(viewGroup: ViewGroup) :
        BaseHolder<OptionModel>(viewGroup, R.layout.item_word_game_option) {

        private val binding = ItemWordGameOptionBinding.bind(itemView)

        /**
         * The text is set before the fragment checks, so an option still shows its text if mBaseV
         * is not a WordGameFragment, but then it gets no colours or flag.
         */
        override fun convert(data: OptionModel) {
            binding.tvWord.text = data.text
            val type = (mBaseV as? WordGameFragment)?.type ?: return
            val submitted = (mBaseV as? WordGameFragment)?.submitted ?: return
            binding.parent.delegate.setBackgroundColor(if (data.select) Color.parseColor("#C8985C") else Color.parseColor("#FFFFFF"))
            binding.tvWord.setTextColor(if (data.select) Color.parseColor("#FFFFFF") else Color.parseColor("#000000"))
            if (submitted) {
                // For types 1 and 2, the picked option shows its own right or wrong flag, and the
                // right option is flagged even when it was not picked, which reveals the answer.
                val resId =
                    if (type == 1 || type == 2) {
                        if (data.select) {
                            if (data.isRight) {
                                R.mipmap.ic_word_game_right
                            } else {
                                R.mipmap.ic_word_game_wrong
                            }
                        } else {
                            if (data.isRight) {
                                R.mipmap.ic_word_game_right
                            } else {
                                // 忽略select为false且isRight为false的情况
                                return
                            }
                        }
                    } else {
                        // For type 3, every option is picked before grading, so each one shows the
                        // result of its own position.
                        if (data.isRight) {
                            R.mipmap.ic_word_game_right
                        } else {
                            R.mipmap.ic_word_game_wrong
                        }
                    }
                binding.ivFlag.setImageResource(resId)
            } else {
                // Before grading, no option shows a flag.
                binding.ivFlag.setImageResource(0)
            }
        }
    }

    class StarHolder(viewGroup: ViewGroup) : BaseHolder<SelectModel>(viewGroup, R.layout.item_single_image_view) {
        /**
         * A lit or unlit star for each of the three SelectModel rows built in initData.
         */
        override fun convert(data: SelectModel) {
            if (data.select) {
                itemView.findViewById<AppCompatImageView>(R.id.iv)
                    .setImageResource(R.mipmap.ic_star_on)
            } else {
                itemView.findViewById<AppCompatImageView>(R.id.iv)
                    .setImageResource(R.mipmap.ic_star_off)
            }
        }

    }

    class WordHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_word_game_word) {
        /**
         * Shows one character of a type 1 question, with a mark on the positions listed in
         * mark_indexs.
         */
        override fun convert(data: StringModel) {
            val tvWord = itemView.findViewById<TextView>(R.id.tvWord)
            tvWord.text = data.text
            val rtvMarkIndex = itemView.findViewById<View>(R.id.rtvMarkIndex)
            rtvMarkIndex.setVisible(data.select)
        }
    }

}
