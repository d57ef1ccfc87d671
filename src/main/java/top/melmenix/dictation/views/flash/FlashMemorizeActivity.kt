/*
 * Runs a memorize round over a flashcard deck: a card swiped right counts as known, swiped left as
 * still being learned, and the tally shows on a score board, a progress bar and a closing pie
 * chart. The deck holds either English words (flashTypeId 1701), gathered from the lesson or
 * word-book arguments, or exam cards fetched for a hearing menu. Every rebuild sorts the items
 * against DictationApplication.flashDetailBean.view_logs into known, still-learning and unseen.
 * Each answer updates that shared log list in place and is also posted through markCard, whose
 * reply rewrites the matching log entry. When a round runs out the deck is rebuilt from the logs,
 * the result panel appears once nothing is left, and word voices are resolved through a download
 * cache and played by ExoAudioPlayer.
 */
package top.melmenix.dictation.views.flash

import app.ads.ADLoad
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.media.SoundPool
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.chad.library.adapter.base.BaseQuickAdapter
import com.github.mikephil.charting.data.PieEntry
import com.tencent.mmkv.MMKV
import io.reactivex.Observable
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import imageloader.UrlUtils2
import java.io.File
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import app.network.api
import org.greenrobot.eventbus.ThreadMode
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import org.greenrobot.eventbus.Subscribe
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.FlipAnimator
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFlashcardsMemorizeBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnHearingBean
import top.melmenix.dictation.models.EnHearingDetailBean
import top.melmenix.dictation.models.EnHearingDetailParams
import top.melmenix.dictation.models.EnHearingExamBean
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnVoiceParams
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FlashGameType
import top.melmenix.dictation.models.FlashcardLog
import top.melmenix.dictation.models.FlashcardMarkBean
import top.melmenix.dictation.models.FlashcardMarkParams
import top.melmenix.dictation.models.FlashcardUpdateBean
import top.melmenix.dictation.models.FlashcardUpdateParams
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.models.VoiceUserBean
import top.melmenix.dictation.models.WordImgListParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog
import navigation.ActivityUtils

class FlashMemorizeActivity : SimpleActivity() {
    private var successSoundId = 0
    private var failSoundId = 0
    private var success3SoundId = 0
    private var fail3SoundId = 0
    /**
     * Duration passed to FlipAnimator.flip for every card turn.
     */
    private val flipDuration = 150
    private var vipLevel = 0
    /**
     * Denominator of the counter text and max of the progress bar. It counts every word of
     * allEnWords or every exam id, not only the cards in the current deck.
     */
    private var wordCount = 0
    /**
     * Index of the top card in the current deck. It is bumped on each swipe, lowered by rewind,
     * and reset to 0 when a round wraps.
     */
    var curPosition = 0
    /**
     * True while the answer side is up. It is written only through updateRevealViews and picks the
     * flip direction.
     */
    var showAnswer = false
    private var currentWord: EnWordItem? = null

    private var swipeDirection: Direction? = null
    /**
     * Lazy, so it is built on first use inside setupCardStack. Its listener drives the round
     * bookkeeping; the known or learning result itself is recorded by onFlashcardResult from the
     * skip and like buttons.
     */
    val layoutManager: CardStackLayoutManager by lazy {
        CardStackLayoutManager(this, object : CardStackListener {
            override fun onCardDragging(direction: Direction?, ratio: Float) {
                // Highlights the -1 or +1 counter while the card is dragged left or right; any
                // other direction restores the normal board.
                updateScoreBoard(if (direction == Direction.Right) 1 else if (direction == Direction.Left) -1 else 0)
            }

            override fun onCardSwiped(direction: Direction?) {
                swipeDirection = direction
                curPosition++
                if (retryMode) binding.tvTotalCount.text = "$rightCount/$wordCount" else binding.tvTotalCount.text = "${rightCount + wrongCount}/$wordCount"
                binding.pbRate.progress = rightCount
                // The primary bar is the known count and the secondary bar the answered count, so
                // the gap between them is the still-learning share.
                binding.pbRate.secondaryProgress = rightCount + wrongCount
                val cardCount = if (flashTypeId == 1701) wordCards.size else examCards.size
                // Example: a deck of 4 cards wraps after the fourth swipe. The rebuild recounts
                // from view_logs, so cards logged as -1 return in retry mode, or the result panel
                // appears, and the card stack is set up again.
                if (curPosition >= cardCount) {
                    // 一轮结束后按学习记录重新整理卡片
                    curPosition = 0
                    if (flashTypeId == 1701) initWordList() else refreshExamList()
                }
            }

            override fun onCardRewound() = Unit

            // A released drag puts the normal counters back.
            override fun onCardCanceled() {
                updateScoreBoard(0)
            }

            override fun onCardAppeared(view: View?, position: Int) {
                // Every new top card starts question side up. Word cards also start their voice at
                // once, in the language chosen by wordFirst.
                updateRevealViews(false)
                if (flashTypeId == 1701) {
                    currentWord = wordCards.getOrNull(position)
                    playAudio(currentWord?.id ?: 0, wordFirst)
                } else {
                    // Exam cards have no voice; only currentExam moves.
                    currentExam = examCards.getOrNull(position)
                }
            }

            override fun onCardDisappeared(view: View?, position: Int) = Unit
        })
    }
    /**
     * Swipe settings used by the skip and like buttons; the rewind setting drops the previous card
     * back in from the bottom.
     */
    private val leftSwipeOptions: SwipeAnimationSetting = SwipeAnimationSetting.Builder().setDirection(Direction.Left)
        .setDuration(300).build()
    private val rightSwipeOptions: SwipeAnimationSetting = SwipeAnimationSetting.Builder().setDirection(Direction.Right)
        .setDuration(300).build()
    private val bottomSwipeOptions: RewindAnimationSetting = RewindAnimationSetting.Builder().setDirection(Direction.Bottom)
        .setDuration(300).setInterpolator(DecelerateInterpolator()).build()
    private var _binding: ActFlashcardsMemorizeBinding? = null
    /**
     * Valid only after createContentView has inflated the layout; the getter throws while the
     * backing field is null.
     */
    val binding: ActFlashcardsMemorizeBinding
        get() = _binding!!
    var reviewing = false
    var wordFirst = false
    /**
     * True unless a hearing menu is present with filter_op -1. It is set in initView and in this
     * class is only logged.
     */
    var showBookmark = true
    /**
     * Decides whether the back button opens the result panel or leaves the screen.
     */
    private var resultShown = false
    private var retryMode = false  // 回顾模式（仅错误词）
    private lateinit var exoPlayer: ExoAudioPlayer
    private lateinit var cacheManager: DownloadCacheManager
    private var cnVoiceUser: VoiceUserBean? = null
    private var enVoiceUser: VoiceUserBean? = null
    private var currentExam: EnHearingExamBean? = null
    /**
     * Rebuilt from view_logs on each deck refresh and moved by onFlashcardResult on every answer.
     * remainCount only changes on a refresh.
     */
    private var rightCount = 0
    private var wrongCount = 0
    private var remainCount = 0
    private lateinit var cardsAdapter: BaseAdapter
    private lateinit var soundPool: SoundPool
    private var upSoundId = 0
    private var waterDownSoundId = 0

    @ArgName
    val gameType = FlashGameType.FLADH_GAME_VIEW.toInt()

    //听力相关
    @ArgName
    private var enHearingBean: EnHearingBean? = null
    @ArgName
    private var enHearingMenuBean: EnHearingMenusBean? = null
    @ArgName
    private var enDetailBean: EnHearingDetailBean? = null
    /**
     * Maps a word id to its full voice URL. Filled by loadVoiceUrls and read by playAudio.
     */
    private var enUrlMap = HashMap<Int, String>()
    private var cnUrlMap = HashMap<Int, String>()

    private var soundUrlMap = HashMap<Int, String>()
    /**
     * Exam cards of the current deck: the unseen ones, or in retry mode the still-learning ones.
     */
    private val examCards = arrayListOf<EnHearingExamBean>()
    /**
     * Holds the right-choice words of the last exam block processed, because the list is cleared
     * at the start of each block.
     */
    val preRightWords = arrayListOf<String>()
    /**
     * Every exam id of the detail, used as the progress denominator and as the id list for a
     * reset.
     */
    private var examIds: ArrayList<Int> = arrayListOf()

    //英语单词相关
    @ArgName
    private var flashTypeId = 0
    /**
     * Words of the current deck, rebuilt by refreshWordCounts; this list is what the card adapter
     * is given.
     */
    private var wordCards = arrayListOf<EnWordItem>()

    // 全部单词列表（完整数据源）
    @ArgName
    private var allEnWords = arrayListOf<EnWordItem>()

    //选择的词库信息
    @ArgName
    private var enVelraRel: EnDictWordsBean? = null

    @ArgName
    private var enLessonItem2: EnLessonItem2? = null

    @ArgName
    private var userFlashcard: UserFlashcard? = null

    /**
     * Sets up repetition and a listener that only logs, except that an item error shows the
     * missing-voice tip at the bottom.
     */
    private fun setupAudioPlayer() {
        exoPlayer.setRepeatConfig(2, 1000L, true, false)
        exoPlayer.listener = object : ExoAudioPlayer.PlaybackListener {
            override fun onTotalDuration(totalDurationMs: Long) {
                logE("visionText totalDurationMs $totalDurationMs")
            }

            override fun onFinished() {
                logD("visionText onPlaylistComplete")
            }

            override fun onItemError(exception: Int) {
                logE("visionText onLoadFailed $exception")
                showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, 15.dp)
            }

            override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                logE("visionText onProgressUpdate currentPositionMs:$currentPositionMs durationMs:$durationMs")
            }
        }
    }

    /**
     * Before the result panel is up, the first press opens it instead of leaving. Once the panel
     * is up, a press finishes the activity.
     */
    private fun onBackClick(view: View) {
        if (!resultShown) {
            showResult()
        } else ActivityUtils.finish(this)
    }

    /**
     * Skip means still learning: the top card flies left and -1 is recorded for the current card.
     */
    private fun onSkipClick(view: View) {
        layoutManager.setSwipeAnimationSetting(leftSwipeOptions)
        binding.cardStackView.swipe()
        onFlashcardResult(-1)
    }

    private fun onRewindClick(view: View) {
        logE("visionText rewindButton curPosition $curPosition")
        // Rewind is refused on the first card. Otherwise the previous card returns question side
        // up, and its view_logs entry keeps the status already written.
        if (curPosition > 0) {
            layoutManager.setRewindAnimationSetting(bottomSwipeOptions)
            binding.cardStackView.rewind()
            curPosition--
            updateRevealViews(false)
        } else {
            toast("当前已经是第一个")
        }
    }

    /**
     * Like means known: the top card flies right and +1 is recorded for the current card.
     */
    private fun onLikeClick(view: View) {
        layoutManager.setSwipeAnimationSetting(rightSwipeOptions)
        binding.cardStackView.swipe()
        onFlashcardResult(1)
    }

    private fun onRevealClick(view: View) {
        // Flips towards the answer when the question is up, and back when the answer is up.
        FlipAnimator.flip(binding.cardStackView, flipDuration, if (showAnswer) -1 else 1)
        // reading is set true so that notifyItemChanged redraws this card answer side up.
        if (flashTypeId == 1701) wordCards[curPosition].reading = true else examCards[curPosition].reading = true
        if (flashTypeId == 1701) {
            playAudio(this@FlashMemorizeActivity.currentWord?.id ?: 0, this@FlashMemorizeActivity.wordFirst)
        }
        updateRevealViews(true)
        cardsAdapter.notifyItemChanged(curPosition)
    }

    /**
     * Only word decks have voices. Each voice with a URL is mapped by its id, with UrlUtils2
     * joining the voice user's prefix; voices without a URL are skipped, and repeat calls add to
     * or overwrite the maps.
     */
    private fun loadVoiceUrls() {
        if (flashTypeId == 1701) {
            cnVoiceUser?.let { vu ->
                vu.voices?.forEach { vbean ->
                    vbean.url?.let { url ->
                        cnUrlMap[vbean.id] = UrlUtils2.fullUrl(url, vu.prefix)
                    }
                }
            }
            enVoiceUser?.let { vu ->
                vu.voices?.forEach { vbean ->
                    vbean.url?.let { url ->
                        enUrlMap[vbean.id] = UrlUtils2.fullUrl(url, vu.prefix)
                    }
                }
            }
        }
    }

    /**
     * Same VIP rule as the action sheet, keyed by flashTypeId. 1701 and 1702 need isEnVip, 1801
     * needs isVip, and anything else accepts either. vipLevel is written as a side effect for
     * OpenVipDialog, and a null user fails.
     */
    private fun checkVip(): Boolean {
        return when (flashTypeId) {
            1701, 1702 -> {
                vipLevel = 2; DictationApplication.curUser?.isEnVip() == true
            }

            1801 -> {
                vipLevel = 1; DictationApplication.curUser?.isVip() == true
            }

            else -> {
                vipLevel = 0; DictationApplication.curUser?.isEnVip() == true || DictationApplication.curUser?.isVip() == true
            }
        }
    }

    private fun animateFlip(frontView: View, backView: View) {
        val oa1 = ObjectAnimator.ofFloat(frontView, "rotationY", 0f, 90f)
        val oa2 = ObjectAnimator.ofFloat(backView, "rotationY", -90f, 0f)

        oa2.interpolator = OvershootInterpolator(2f) // 回弹效果
        // 第一段动画结束时切换视图并启动第二段动画
        oa1.addListener(HideThenShowListener(frontView, oa2, backView))
        oa1.setDuration(300).start()
    }

    internal class HideThenShowListener(
        private val frontView: View,
        private val oa2: ObjectAnimator,
        private val backView: View,
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            frontView.visibility = View.GONE
            backView.visibility = View.VISIBLE
            oa2.start()
        }
    }

    private fun onCardItemClick(baseAdapter: BaseAdapter, adapter: BaseQuickAdapter<*, *>, position: Int) {
        baseAdapter.logE("visionText setOnItemClickListener position $position ${adapter.getItem(position)}")
        val item = adapter.getItem(position)
        if (item != null) {
            (item as? EnWordItem)?.let {
                baseAdapter.logE("visionText item $it")
            }
        }
    }

    private fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        logE("visionText cardsAdapter.setOnItemClickListener $position")
    }

    private fun onCardChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position must fall inside every list that is not empty. The exam list stays empty in
        // word mode and the word list in exam mode, so in practice only the active list bounds the
        // position.
        if ((wordCards.isEmpty() || position in 0..wordCards.size - 1) && (examCards.isEmpty() || position in 0..examCards.size - 1)) {
            if (flashTypeId == 1701) {
                val enWord = wordCards[position]
                when (view.id) {
                    // isCn equals reading when wordFirst is true and its inverse otherwise. For
                    // example, with wordFirst false, a card still on its front (reading false)
                    // plays the Chinese voice.
                    R.id.ivFlashSound -> playAudio(currentWord?.id ?: 0, if (wordFirst) enWord.reading else !enWord.reading)
                    // Target 10 is the bookmark toggle; markCard turns it into an unmark when the
                    // card's mark log already has status 10.
                    R.id.ivStar -> markCard(FlashGameType.BOOKMARK.toInt(), 10, enWord, null, position)
                    R.id.llContent -> {
                        // Tapping the card body toggles its side, flips the view, updates the
                        // bottom views and replays the voice for the new side.
                        enWord.reading = !enWord.reading
                        FlipAnimator.flip(binding.cardStackView, flipDuration, if (showAnswer) -1 else 1)
                        updateRevealViews(enWord.reading)
                        playAudio(currentWord?.id ?: 0, if (wordFirst) enWord.reading else !enWord.reading)
                        cardsAdapter.notifyItemChanged(position)
                    }

                    else -> {
                        logE("visionText setOnItemChildClickListener enWord ${view.id}")
                    }
                }
            } else {
                val examBean = examCards[position]
                when (view.id) {
                    // Exam cards have no voice, so the sound icon does nothing.
                    R.id.ivFlashSound -> Unit
                    R.id.ivStar -> markCard(FlashGameType.BOOKMARK.toInt(), 10, null, examBean, position)
                    R.id.llContent -> {
                        examBean.reading = !examBean.reading
                        FlipAnimator.flip(binding.cardStackView, flipDuration, if (showAnswer) -1 else 1)
                        updateRevealViews(examBean.reading)
                        cardsAdapter.notifyItemChanged(position)
                    }

                    // Same toggle as llContent, for the other content container of exam cards.
                    R.id.flContent -> {
                        examBean.reading = !examBean.reading
                        FlipAnimator.flip(binding.cardStackView, flipDuration, if (showAnswer) -1 else 1)
                        updateRevealViews(examBean.reading)
                        cardsAdapter.notifyItemChanged(position)
                    }

                    else -> {
                        logE("visionText setOnItemChildClickListener examList ${view.id}")
                    }
                }
            }
        }
    }

    private fun handleDetailResponse(resp: BaseResponse<EnHearingDetailBean>) {
        val detail = resp.data
        // A reply without data leaves the screen as it was. When not_modify is 1, the cached
        // detail stays and only is_test and prefix come from the reply. Any other value stores the
        // new detail in SpConstants and uses it.
        if (detail != null) {
            if (detail.not_modify != 1) {
                SpConstants.saveEnHearingDetail(enHearingMenuBean!!.id, enHearingBean!!.id, detail)
                enDetailBean = detail
            } else {
                enDetailBean?.is_test = detail.is_test
                enDetailBean?.prefix = detail.prefix
            }
            enDetailBean?.exam_block?.forEach { examBlock ->
                preRightWords.clear()
                examBlock.exam_list?.forEach { exam ->
                    exam.title_img = exam.title_img?.let { UrlUtils2.fullUrl(it, enDetailBean?.prefix) }
                    exam.exam_choice?.forEach { choice ->
                        choice.url = choice.url?.let { UrlUtils2.fullUrl(it, enDetailBean?.prefix) }
                    }
                    // Lead-in text comes from the block when the block has one, otherwise from the
                    // whole detail; with neither, the exam keeps its own pre_text.
                    if (!examBlock.pre_text.isNullOrEmpty()) {
                        exam.pre_text = examBlock.pre_text
                        exam.pre_cn = examBlock.pre_cn
                        // right_index is 1-based: right_index 2 picks choice index 1. A value of 0
                        // or less adds nothing, and safeGet skips an index out of range.
                        if (exam.right_index > 0) {
                            exam.exam_choice?.safeGet(exam.right_index - 1)?.let { preRightWords.add(it.w ?: "") }
                        }
                    } else if (!enDetailBean?.pre_text.isNullOrEmpty()) {
                        exam.pre_text = enDetailBean?.pre_text
                        exam.pre_cn = enDetailBean?.pre_cn
                        if (exam.right_index > 0) {
                            exam.exam_choice?.safeGet(exam.right_index - 1)?.let { preRightWords.add(it.w ?: "") }
                        }
                    }
                }
                logE("visionText preRightWords $preRightWords")
            }
            refreshExamList()
        }
    }

    /**
     * Swaps the card stack for the result panel and fills the counts and the pie chart. It is
     * reached from a deck refresh when nothing is left, or from the back button in mid-round.
     */
    fun showResult() {
        binding.ivBack.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        resultShown = true
        binding.llResult.setGone(true)
        binding.pieChart1.description?.setEnabled(false)
        binding.tvRightNum.text = rightCount.toString()
        binding.tvNotokCount.text = wrongCount.toString()
        binding.tvRemainCount.text = remainCount.toString()
        // The continue row is hidden only when every card is known; reset is offered once anything
        // is known.
        if (wrongCount + remainCount == 0) {
            binding.llViewContinue.setGone(false)
        } else binding.llViewContinue.setGone(true)
        binding.tvReset.setGone(rightCount > 0)
        // With no unseen cards left, the continue button is recolored and retitled to go over the
        // still-learning cards again.
        if (remainCount == 0) {
            binding.llViewContinue.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.cn_color))
            binding.tvContinue.text = "重新识别“仍在学”的闪卡"
        }
        // Integer percentage of known cards over all counted ones: 3 known, 1 learning and 1
        // unseen give 300/5 = 60, shown as 60%. An empty total shows 0 instead of dividing by
        // zero.
        binding.pieChart1.setCenterText("${if (rightCount + wrongCount + remainCount == 0) 0 else rightCount * 100 / (rightCount + wrongCount + remainCount)}%\n识别率")
        binding.pieChart1.setCenterTextSize(10f)
        binding.pieChart1.legend?.setEnabled(false)
        binding.pieChart1.setRotationEnabled(true)
        binding.pieChart1.setHighlightPerTapEnabled(true)
        binding.pieChart1.animateY(1000, com.github.mikephil.charting.animation.Easing.EaseInCubic)
        binding.pieChart1.setUsePercentValues(true)
        binding.pieChart1.description?.setEnabled(false)
        binding.pieChart1.setHoleRadius(50f)
        binding.pieChart1.setTransparentCircleRadius(85f)
        binding.pieChart1.setTransparentCircleAlpha(1)
        // buildPieData leaves out zero counts, so slice 0 is the first non-empty group, which
        // highlightValue then marks.
        binding.pieChart1.setData(buildPieData(rightCount, wrongCount, remainCount))
        binding.pieChart1.highlightValue(com.github.mikephil.charting.highlight.Highlight(0f, 0f, 0))
        binding.clTopNumber.setGone(false)
        binding.cardStackView.setGone(false)
        binding.clBottom.setGone(false)
        // Handlers are rebound each time the panel is shown.
        binding.llViewContinue.delayClick { onContinueClick(it) }
        binding.llStudy.delayClick { onStudyClick(it) }
        binding.tvReset.delayClick { onResetClick(it) }
        binding.rtvExit.delayClick { onExitClick(it) }
    }

    private fun onExitClick(view: View) {
        ActivityUtils.finish(this)
    }

    /**
     * Returns to the card stack without rebuilding, so the deck continues from curPosition.
     */
    private fun onContinueClick(view: View) {
        binding.ivBack.setImageResource(R.mipmap.ic_close_white)
        resultShown = false
        binding.clTopNumber.setGone(true)
        binding.cardStackView.setGone(true)
        binding.clBottom.setGone(true)
        binding.llResult.setGone(false)
    }

    private fun onStudyClick(view: View) {
        // finish() only schedules the close, so go2Next still starts the study screen from here.
        // Word decks pass the lesson or word-book data; exam decks pass the hearing data.
        finish()
        if (flashTypeId == 1701) go2Next(FlashStudyTestActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("enLessonItem2" to enLessonItem2, "userFlashcard" to userFlashcard, "flashTypeId" to flashTypeId, "gameType" to FlashGameType.FLADH_GAME_STUDY.toInt(), "enVelraRel" to enVelraRel) })
        else go2Next(FlashStudyTestActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("enHearingBean" to enHearingBean, "enHearingMenuBean" to enHearingMenuBean, "flashTypeId" to flashTypeId, "gameType" to FlashGameType.FLADH_GAME_STUDY.toInt(), "enVelraRel" to enVelraRel, "userFlashcard" to userFlashcard) })
    }

    /**
     * Resetting requires VIP; otherwise the upgrade dialog opens with the vipLevel set by
     * checkVip. The reset covers the whole deck, meaning every word of allEnWords or every exam
     * id, not only the current cards.
     */
    private fun onResetClick(view: View) {
        if (!checkVip()) {
            OpenVipDialog(vipLevel).show(supportFragmentManager, "")
            return
        }
        val questionIds = arrayListOf<Int>()
        if (flashTypeId == 1701) {
            allEnWords.forEach {
                questionIds.add(it.id)
            }
        } else {
            questionIds.addAll(examIds)
        }
        CommonDialog("提示", "是否要重置“识记”进度？", "重新启动闪卡", "取消") {
            submitReset(questionIds)
        }.show(supportFragmentManager, "CommonDialog")
    }

    private fun submitReset(questionIds: ArrayList<Int>) {
        // Failures are only printed, and the screen stays on the result panel.
        api.flashcard_update(FlashcardUpdateParams(DictationApplication.uid, DictationApplication.childId, userFlashcard?.hearing_id ?: 0, userFlashcard?.type_id ?: 0, userFlashcard?.press_id ?: 0, userFlashcard?.book_id ?: 0, 0, 1, 1, questionIds)).withActionLoading().subscribe({ resp ->
            handleUpdateResponse(resp)
        }, { err ->
            logUpdateError(err)
        }).removeOnDestroy(this)
    }

    private fun handleUpdateResponse(resp: BaseResponse<FlashcardUpdateBean>) {
        // On code "1" the shared view_logs list is replaced by the server's, the deck is rebuilt
        // from it, and the card view returns. Other codes leave everything unchanged.
        if (resp.code == "1") {
            DictationApplication.flashDetailBean?.view_logs?.clear()
            val data = resp.data
            data?.view_logs?.forEach {
                DictationApplication.flashDetailBean?.view_logs?.add(it)
            }
            if (flashTypeId == 1701) initWordList() else refreshExamList()
            binding.ivBack.setImageResource(R.mipmap.ic_close_white)
            resultShown = false
            binding.clTopNumber.setGone(true)
            binding.cardStackView.setGone(true)
            binding.clBottom.setGone(true)
            binding.llResult.setGone(false)
        }
    }

    private fun logUpdateError(err: Throwable) {
        err.printStackTrace()
    }

    private fun logDetailError(err: Throwable) {
        err.printStackTrace()
    }

    /**
     * Only positive counts get a slice, and colors are added in the same order so each slice keeps
     * its own color. For example, 3 known, 0 learning and 2 unseen give two slices and two colors.
     */
    fun buildPieData(rightCount: Int, wrongCount: Int, remainCount: Int): PieData {
        val entries = ArrayList<PieEntry>()
        val colors = ArrayList<Int>()
        if (rightCount > 0) {
            entries.add(PieEntry(rightCount.toFloat(), "了解"))
            colors.add(ContextCompat.getColor(baseContext, R.color.word_right_color))
        }
        if (wrongCount > 0) {
            entries.add(PieEntry(wrongCount.toFloat(), "在学"))
            colors.add(ContextCompat.getColor(baseContext, R.color.word_error_color))
        }
        if (remainCount > 0) {
            entries.add(PieEntry(remainCount.toFloat(), "剩余"))
            colors.add(ContextCompat.getColor(baseContext, R.color.light_gray))
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.setColors(colors)
        dataSet.setSliceSpace(2f)
        // -1 is the ARGB int for opaque white.
        dataSet.setValueTextColor(-1)
        dataSet.setValueTextSize(12f)
        dataSet.setDrawValues(true)
        // setDrawValues(false) on PieData applies to its data set, so slice values are not drawn
        // even though the set enabled them.
        return PieData(dataSet).apply { setDrawValues(false); setHighlightEnabled(true) }
    }

    /**
     * Configures the stack layout, registers the two card holders and binds the current deck. It
     * runs again after every deck rebuild, each time with a new adapter.
     */
    fun setupCardStack() {
        layoutManager.setStackFrom(StackFrom.Bottom)
        layoutManager.setVisibleCount(3)
        layoutManager.setTranslationInterval(8.0f)
        layoutManager.setScaleInterval(0.95f)
        layoutManager.setSwipeThreshold(0.3f)
        layoutManager.setMaxDegree(20.0f)
        // Free directions are allowed, but vertical scrolling is disabled, so drags resolve to
        // left or right.
        layoutManager.setDirections(Direction.FREEDOM)
        layoutManager.setCanScrollHorizontal(true)
        layoutManager.setCanScrollVertical(false)
        layoutManager.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        layoutManager.setOverlayInterpolator(LinearInterpolator())
        binding.cardStackView.layoutManager = layoutManager

        binding.cardStackView.itemAnimator.let {
            if (it is DefaultItemAnimator) {
                it.supportsChangeAnimations = true
            }
        }
        cardsAdapter = BaseAdapter(this).also {
            // Each holder class is registered under the name hash of the HolderData type that
            // ReflectUtils.getTypeClass resolves for it; a null lookup skips that registration.
            val holderManager = it.holderManager
            (ReflectUtils.getTypeClass(EnFlashCardHolder::class.java, HolderData::class.java))?.let { clazz2 ->
                holderManager.mItemType2Holder.put(clazz2.name.hashCode(), EnFlashCardHolder::class.java)
            }
            val examHolderManager = it.holderManager
            (ReflectUtils.getTypeClass(EnExamFlashCardHolder::class.java, HolderData::class.java))?.let { clazz2 ->
                examHolderManager.mItemType2Holder.put(clazz2.name.hashCode(), EnExamFlashCardHolder::class.java)
            }
            it.setOnItemClickListener { adapter, _, position -> onCardItemClick(it, adapter, position) }
        }
        // A footer view is added after the cards.
        cardsAdapter.addFooterView(layoutInflater.inflate(R.layout.view_remain_times, null, false))
        cardsAdapter.setOnItemClickListener { adapter, view, position -> onCardClick(adapter, view, position) }
        cardsAdapter.setOnItemChildClickListener { adapter, view, position -> onCardChildClick(adapter, view, position) }
        binding.cardStackView.setAdapter(cardsAdapter)
        // The adapter receives the deck list of the active mode.
        if (flashTypeId == 1701) cardsAdapter.setNewData(wordCards) else cardsAdapter.setNewData(examCards)
    }

    /**
     * With a single hearing, the cached detail is loaded first. Its ver is sent when the cache has
     * exam blocks, else 0, and handleDetailResponse keeps the cache when the reply has not_modify
     * 1. Without a hearing, every item id under the menu is collected and the reply always
     * replaces the detail.
     */
    fun loadDetailFromMenu() {
        val allIds = arrayListOf<Int>()
        if (enHearingBean != null) {
            enDetailBean = SpConstants.getEnHearingDetail(enHearingBean!!.id, enHearingBean!!.id)
            logE("visionText showBookmark $showBookmark idList $allIds enDetailBean1 $enDetailBean")
            val limitReviewCount = if (enDetailBean?.exam_block != null && enDetailBean?.exam_block?.size!! > 0) {
                enDetailBean?.ver ?: 0
            } else {
                0
            }
            api.hearingDetail(
                    EnHearingDetailParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        enHearingBean?.id, enHearingMenuBean?.id,
                        flashTypeId,
                        allIds,
                        limitReviewCount,
                    )
                ).withActionLoading().subscribe({ resp ->
                handleDetailResponse(resp)
            }, { err ->
                logDetailError(err)
            }).removeOnDestroy(this)
        } else {
            // A sub entry with no children adds its own item_ids; otherwise each child's item_ids
            // are added. Null item_ids are skipped through return@forEach.
            enHearingMenuBean?.sub_list?.forEach {
                if (it?.sub_list.isNullOrEmpty()) {
                    allIds.addAll(it?.item_ids ?: return@forEach)
                } else {
                    it?.sub_list?.forEach {
                        allIds.addAll(it?.item_ids ?: return@forEach)
                    }
                }
            }
            api.hearingDetail(
                    EnHearingDetailParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        enHearingMenuBean?.id, enHearingMenuBean?.id,
                        flashTypeId,
                        allIds,
                        0,
                    )
                ).withActionLoading().subscribe({ resp ->
                handleExamResponse(resp)
            }, { err ->
                logDetailError(err)
            }).removeOnDestroy(this)
        }
    }

    /**
     * Same URL and lead-in handling as handleDetailResponse, but the reply always replaces the
     * detail and nothing is cached.
     */
    private fun handleExamResponse(resp: BaseResponse<EnHearingDetailBean>) {
        val detail = resp.data
        if (detail != null) {
            enDetailBean = detail
            detail.exam_block?.forEach { examBlock ->
                preRightWords.clear()
                examBlock.exam_list?.forEach { exam ->
                    exam.title_img = exam.title_img?.let { UrlUtils2.fullUrl(it, enDetailBean?.prefix) }
                    exam.exam_choice?.forEach { choice ->
                        choice.url = choice.url?.let { UrlUtils2.fullUrl(it, enDetailBean?.prefix) }
                    }
                    if (!examBlock.pre_text.isNullOrEmpty()) {
                        exam.pre_text = examBlock.pre_text
                        exam.pre_cn = examBlock.pre_cn
                        if (exam.right_index > 0) {
                            exam.exam_choice?.safeGet(exam.right_index - 1)?.let { preRightWords.add(it.w ?: "") }
                        }
                    } else if (!enDetailBean?.pre_text.isNullOrEmpty()) {
                        exam.pre_text = enDetailBean?.pre_text
                        exam.pre_cn = enDetailBean?.pre_cn
                        if (exam.right_index > 0) {
                            exam.exam_choice?.safeGet(exam.right_index - 1)?.let { preRightWords.add(it.w ?: "") }
                        }
                    }
                }
                logE("visionText preRightWords $preRightWords")
            }
            refreshExamList()
        }
    }

    /** 按学习记录整理题目卡片并刷新计数 */
    fun refreshExamList() {
        // Without a detail nothing happens. Each exam is sorted by its view_logs entry: no entry
        // makes it unseen and it joins the deck, s 1 counts it known, and any other s counts it as
        // still learning.
        if (enDetailBean != null) {
            rightCount = 0
            wrongCount = 0
            remainCount = 0
            examIds.clear()
            examCards.clear()
            val wrongList = arrayListOf<EnHearingExamBean>()
            enDetailBean?.exam_block?.forEach { examBlock ->
                examBlock.exam_list?.forEach { exam ->
                    examIds.add(exam.id)
                    val item = DictationApplication.flashDetailBean?.view_logs?.firstOrNull { it.id == exam.id }
                    if (item == null) {
                        examCards.add(exam)
                        remainCount++
                    } else if (item.s == 1) {
                        rightCount++
                    } else {
                        wrongList.add(exam)
                        wrongCount++
                    }
                }
            }
            // Example: 6 exams with 2 known, 4 learning and none unseen switch to retry mode with
            // those 4 as the deck. With all 6 known, the result shows and the method returns
            // before the counters and card stack are touched.
            if (remainCount == 0) {
                if (wrongCount == 0) {
                    showResult()
                    return
                }
                retryMode = true
                examCards.addAll(wrongList)
            }
            wordCount = examIds.size
            logE("visionText rightCount $rightCount wrongCount $wrongCount remainCount $remainCount wordCount $wordCount")
            if (wrongCount != 0 || remainCount != 0) {
                binding.tvRightNum.text = rightCount.toString()
                binding.tvLeftNum.text = wrongCount.toString()
                if (retryMode) binding.tvTotalCount.text = "$rightCount/$wordCount" else binding.tvTotalCount.text = "${rightCount + wrongCount}/$wordCount"
                binding.pbRate.max = wordCount
                binding.pbRate.progress = rightCount
                binding.pbRate.secondaryProgress = rightCount + wrongCount
                setupCardStack()
            }
        }
    }

    /** 从 Activity 数据源初始化闪卡列表 */
    fun initWordList() {
        // 只在 allEnWords 还没有数据时才从课文或词库收集
        if (allEnWords.isEmpty()) {
            // The lesson's lines are used when a lesson is present; the word book is walked only
            // when there is no lesson.
            if (enLessonItem2 != null) {
                enLessonItem2?.lines?.forEach { bean ->
                    allEnWords.addAll(bean.words)
                }
            } else {
                enVelraRel?.dict_list?.forEach { books ->
                    books.units?.forEach { units ->
                        units.lessons?.forEach { lesson ->
                            lesson.lines?.forEach { line ->
                                allEnWords.addAll(line.words)
                            }
                        }
                    }
                }
            }
        }
        wordCount = allEnWords.size
        logE("visionText initEnWordList wordCount $wordCount")
        refreshWordCounts()

        // refreshWordCounts has already shown the result when nothing is left.
        if (wrongCount == 0 && remainCount == 0) {
            return
        }
        val pressIds = arrayListOf<Int>()
        val idList = arrayListOf<Int>()
        wordCards.forEach {
            idList.add(it.id)
            // The image lookup uses sid when it is above 1, else the word's own id; voices are
            // requested by id.
            pressIds.add(if (it.sid > 1) it.sid else it.id)
        }
        val soundSourceIds = arrayListOf<Int>()
        // Sound sources come from MMKV, with 1 and 3 as the defaults when unset.
        soundSourceIds.add(MMKV.defaultMMKV().getInt("en_sound_source_id", 1))
        soundSourceIds.add(MMKV.defaultMMKV().getInt("en_cn_sound_source_id", 3))
        val wordImgs = api.wordImgList(
            WordImgListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                1701,
                userFlashcard?.type_id,
                userFlashcard?.press_id,
                userFlashcard?.book_id,
                pressIds,
                gameType,
            )
        ).map {
            it.data
        }
        val voiceResp = api.enVoice(EnVoiceParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            0,
            0,
            0L,
            1,
            soundSourceIds,
            idList
        )).map {
            it.data
        }
        // Both requests run together. The deck is shown only after both answer, or after either
        // fails, in which case it is shown without images or voices.
        Observable.zip(wordImgs, voiceResp) { wa, vb -> FlashStudyTestActivity.EnStudyDatas(wa, vb) }
            .subscribe({ datas ->
                datas.wordImgData.img_list?.forEach { img ->
                    val item = wordCards.firstOrNull { it.id == img.id || it.sid == img.id }
                    if (item != null) {
                        item.img_list = ArrayList()
                        img.urls?.forEach {
                            item.img_list?.add(UrlUtils2.fullUrl(it, datas.wordImgData.prefix))
                        }
                    }
                }
                datas.voiceData?.voice_list?.forEach {
                    // The voice list is split into the two voice users by its cn flag before the
                    // URL maps are built.
                    if (it.cn == 1) enVoiceUser = it else cnVoiceUser = it
                }
                loadVoiceUrls()
                setupCardStack()
            }, { err ->
                err.printStackTrace()
                logE("visionText printStackTrace ${err.stackTraceToString()}")
                setupCardStack()
            }).removeOnDestroy(this)
    }

    /** 按学习记录统计计数；没有剩余词时，无错误词则显示结果，否则进入回顾模式 */
    fun refreshWordCounts() {
        // Example: five words where one log has s 1 and one has s -1 give right 1, wrong 1, remain
        // 3, and a deck of the three unlogged words. A log whose s is neither 1 nor -1 is counted
        // nowhere, and its word stays out of the deck.
        rightCount = 0
        wrongCount = 0
        remainCount = 0
        wordCards.clear()
        val wrongList = arrayListOf<EnWordItem>()
        allEnWords.forEach { word ->
            val item = DictationApplication.flashDetailBean?.view_logs?.firstOrNull { it.id == word.id }
            if (item == null) {
                remainCount++
                wordCards.add(word)
            } else if (item.s == 1) {
                rightCount++
            } else if (item.s == -1) {
                wrongCount++
                wrongList.add(word)
            }
        }
        logE("visionText updateEnAllWords rightCount $rightCount wrongCount $wrongCount remainCount $remainCount")

        if (remainCount == 0) {
            if (wrongCount == 0) {
                showResult()
            } else {
                // 有错误词 → 回顾模式
                retryMode = true
                wordCards.addAll(wrongList)
            }
        }
    }

    /** 切换答案显示状态对应的视图 */
    fun updateRevealViews(show: Boolean) {
        // When the answer shows, the reveal button is hidden and the bottom bar appears; when it
        // is hidden, the reverse.
        showAnswer = show
        if (show) {
            binding.tvReveal.setGone(false)
            binding.llBottom.setGone(true)
        } else {
            binding.tvReveal.setGone(true)
            binding.llBottom.setGone(false)
        }
    }

    /**
     * First restores both counters to their normal colors and current counts. Then -1 or 1 fills
     * the matching counter with its strong color, white text and a -1 or +1 label; 0 or any other
     * value keeps the normal board.
     */
    fun updateScoreBoard(cardNum: Int = 0) {
        binding.tvLeftNum.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.word_err_bg))
        binding.tvLeftNum.setTextColor(ContextCompat.getColor(this, R.color.word_error_color))
        binding.tvLeftNum.text = wrongCount.toString()
        binding.tvRightNum.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.word_right_bg))
        binding.tvRightNum.setTextColor(ContextCompat.getColor(this, R.color.word_right_color))
        binding.tvRightNum.text = rightCount.toString()
        when (cardNum) {
            -1 -> {
                binding.tvLeftNum.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.word_error_color))
                binding.tvLeftNum.setTextColor(-1)
                binding.tvLeftNum.text = "-1"
            }

            1 -> {
                binding.tvRightNum.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.word_right_color))
                binding.tvRightNum.setTextColor(-1)
                binding.tvRightNum.text = "+1"
            }
        }
    }

    /**
     * Builds the mark request for a word, or for an exam card when bean is given. The exam case
     * switches to the hearing menu and hearing ids with type 0. With neither a word nor an exam
     * id, the call is dropped.
     */
    fun markCard(status: Int, targetId: Int, enWordItem: EnWordItem?, bean: EnHearingExamBean?, cardNum: Int) {
        var neTxtIds = enWordItem?.id ?: 0
        // 当前单词
        var params: FlashcardMarkParams = FlashcardMarkParams(DictationApplication.uid, DictationApplication.childId, flashTypeId, userFlashcard?.type_id, userFlashcard?.press_id, userFlashcard?.book_id, neTxtIds, status, targetId)
        if (bean != null) {
            neTxtIds = bean.id
            params = FlashcardMarkParams(DictationApplication.uid, DictationApplication.childId, flashTypeId, 0, enHearingMenuBean?.id, enHearingBean?.id, neTxtIds, status, targetId)
        }
        if (neTxtIds == 0) {
            return
        }
        // 已收藏的卡片再次收藏时改为取消
        if (targetId == 10) {
            // Example: starring a card whose mark_logs entry has s 10 sends status 11 instead.
            val answerLog = DictationApplication.flashDetailBean?.mark_logs?.firstOrNull { it.id == neTxtIds }
            if (answerLog != null && answerLog.s == 10) params.status = 11
        }
        api.flashcard_mark(params).withActionLoading()
            .subscribe(
                { resp -> handleMarkResponse(neTxtIds, cardNum, resp) }
            ) { err -> logMarkError(err) }.removeOnDestroy(this)
    }

    /**
     * flash_type picks the log list to update: 1 view, 2 study, 3 test, anything else mark. The
     * matching entry takes the returned right times, wrong times and status, or a new entry is
     * appended. Only a flash_type 4 reply for the requested card refreshes that adapter position.
     */
    private fun handleMarkResponse(neTxtIds: Int, cardNum: Int, resp: BaseResponse<FlashcardMarkBean>) {
        val data = resp.data
        if (data != null) {
            val listLogs = when {
                data.flash_type == 1 -> {
                    DictationApplication.flashDetailBean?.view_logs
                }

                data.flash_type == 2 -> {
                    DictationApplication.flashDetailBean?.study_logs
                }

                data.flash_type == 3 -> {
                    DictationApplication.flashDetailBean?.test_logs
                }

                else -> {
                    DictationApplication.flashDetailBean?.mark_logs
                }
            }
            val log = listLogs?.firstOrNull { it.id == data.word_id }
            if (log != null) {
                log.r = data.right_times
                log.w = data.wrong_times
                log.s = data.status
            } else listLogs?.add(FlashcardLog(data.word_id, data.right_times, data.wrong_times, data.status))
            if (data.flash_type == 4 && data.word_id == neTxtIds) {
                cardsAdapter.notifyItemChanged(cardNum)
            }
        }
    }

    private fun logMarkError(err: Throwable) {
        err.printStackTrace()
    }

    /**
     * An id without a URL returns silently and leaves any current playback running. Otherwise
     * playback stops at once, and the file is resolved through the cache manager in a coroutine
     * that lifecycleScope cancels with the activity.
     */
    fun playAudio(id: Int, isCn: Boolean = false) {
        val url = if (isCn) cnUrlMap[id] ?: "" else enUrlMap[id] ?: ""
        if (url.isEmpty()) return
        exoPlayer.stopPlayback()
        lifecycleScope.launch {
            val file = cacheManager.resolveFile(url)
            exoPlayer.playFile(file)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
    }

    override fun onDestroy() {
        super.onDestroy()
        exoPlayer.release()
        soundPool.release()
    }

    override fun onPause() {
        super.onPause()
        exoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        exoPlayer.resume()
    }

    /**
     * Records a known (1) or learning (-1) answer for the current card. The previous status in
     * view_logs, or 0 for a new entry, decides how the counters move. Going from 1 to -1 gives
     * right minus 1 and wrong plus 1, from -1 to -1 changes nothing, and from 0 to 1 gives right
     * plus 1.
     */
    fun onFlashcardResult(cardNum: Int) {
        // 1801 decks have no card id, so nothing is logged and answer stays 0, but the counters
        // still move.
        val wordId = if (flashTypeId == 1701) currentWord?.id ?: 0
        else if (flashTypeId == 1801) 0 else currentExam?.id ?: 0
        val answer: Int
        if (wordId > 0) {
            val item: FlashcardLog? = DictationApplication.flashDetailBean?.view_logs?.firstOrNull { it.id == wordId }
            if (item != null) {
                answer = item.s
                // An existing entry accumulates right and wrong times and takes the new status.
                item.r += if (cardNum == 1) 1 else 0
                item.w += if (cardNum == -1) 1 else 0
                item.s = cardNum
            } else {
                DictationApplication.flashDetailBean?.view_logs?.add(FlashcardLog(wordId, if (cardNum == 1) 1 else 0, if (cardNum == -1) 1 else 0, cardNum))
                answer = 0
            }
        } else answer = 0
        when (cardNum) {
            -1 -> {
                if (answer == 1) rightCount--
                if (answer != -1) wrongCount++
            }

            1 -> {
                if (answer != 1) rightCount++
                if (answer == -1) wrongCount--
            }
        }
        updateRevealViews(false)
        updateScoreBoard(0)
        // The answer is also posted, with gameType as the status and the ±1 result as the target
        // id.
        markCard(gameType, cardNum, currentWord, currentExam, -1)
        logE("visionText onFlashcardResult isShowAnswer $showAnswer")
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActFlashcardsMemorizeBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_flashcards_memorize
    }

    override fun initData() {
        soundPool = SoundPool.Builder().build()
        upSoundId = soundPool.load(baseContext, R.raw.up, 1)
        waterDownSoundId = soundPool.load(baseContext, R.raw.water_down, 1)
        successSoundId = soundPool.load(baseContext, R.raw.success2, 1)
        failSoundId = soundPool.load(baseContext, R.raw.fail2, 1)
        success3SoundId = soundPool.load(baseContext, R.raw.success3, 1)
        fail3SoundId = soundPool.load(baseContext, R.raw.fail3, 1)
    }

    override fun useEventBus(): Boolean = true

    override fun initImmersionBar() {
        // Transparent status bar with dark icons, drawn behind the content.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick { onBackClick(it) }
        binding.skipButton.delayClick { onSkipClick(it) }
        binding.rewindButton.delayClick { onRewindClick(it) }
        binding.likeButton.delayClick { onLikeClick(it) }
        binding.tvReveal.delayClick { onRevealClick(it) }
    }

    override fun initView() {
        setEnableGesture(false)
        // The player and the audio cache under cacheDir/audio must exist before any deck is built,
        // because showing a word card starts playback.
        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))
        setupAudioPlayer()
        showBookmark = enHearingMenuBean == null || enHearingMenuBean?.filter_op != -1
        logE("visionText initData showBookmark $showBookmark")
        // 1801 decks build no cards here.
        if (flashTypeId == 1701) {
            initWordList()
        } else if (flashTypeId != 1801) {
            // 听力/考试卡片
            if (enDetailBean == null) loadDetailFromMenu() else refreshExamList()
        }
        // These lines use the counts that exist now. While the exam detail is still loading they
        // show zeros until refreshExamList fills them.
        binding.tvRightNum.text = rightCount.toString()
        binding.tvLeftNum.text = wrongCount.toString()
        binding.tvTitle.text = modeTitle
        if (retryMode) binding.tvTotalCount.text = "$rightCount/${wordCount}" else binding.tvTotalCount.text = "${rightCount + wrongCount}/${wordCount}"
        binding.pbRate.max = wordCount
        binding.pbRate.progress = rightCount
        binding.pbRate.secondaryProgress = rightCount + wrongCount
        // For decks other than 1701 and 1702 the banner needs both switches enabled; for those
        // two, only isEnEnabled.
        if (flashTypeId != 1701 && flashTypeId != 1702) {
            if (DictationApplication.isCnEnabled && DictationApplication.isEnEnabled) {
                ADLoad.showBanner(this@FlashMemorizeActivity, binding.flAD, DictationApplication.adHengfuId, screenWidth())
            }
        } else if (DictationApplication.isEnEnabled) {
            ADLoad.showBanner(this@FlashMemorizeActivity, binding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }

    val modeTitle: String
        get() = "【识记模式】"

    private class MemorizeHideThenShowListener(
        private val hideView: View,
        private val showAnimator: ObjectAnimator,
        private val showView: View
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            hideView.visibility = View.GONE
            showAnimator.setDuration(300).start()
            showView.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    private class CardSwipeListener(
        private val activity: FlashMemorizeActivity
    ) : CardStackListener {
        override fun onCardAppeared(view: View?, position: Int) {
            logE("visionText onCardAppeared position $position wordCount ${activity.wordCount}")
            if (activity.flashTypeId == 1701) {
                // Past the last word: rewind and finish the round
                if (position >= activity.wordCards.size) {
                    activity.curPosition = 0
                    activity.initWordList()
                    activity.showResult()
                    return
                }
                activity.currentWord = activity.wordCards[position]
                activity.playAudio(activity.currentWord?.id ?: 0, activity.wordFirst)
            } else {
                if (position >= activity.examCards.size) {
                    activity.curPosition = 0
                    activity.refreshExamList()
                    activity.showResult()
                    return
                }
                activity.currentExam = activity.examCards[position]
            }
            activity.curPosition = position
        }

        override fun onCardSwiped(direction: Direction?) {
            logE("visionText onCardSwiped direction $direction")
            if (direction == Direction.Left) {
                activity.onFlashcardResult(-1)
            } else if (direction == Direction.Right) {
                activity.onFlashcardResult(1)
            }
            if (activity.retryMode) {
                activity.binding.tvTotalCount.text = "${activity.rightCount}/${activity.wordCount}"
            } else {
                activity.binding.tvTotalCount.text =
                    "${activity.rightCount + activity.wrongCount}/${activity.wordCount}"
            }
            activity.binding.pbRate.progress = activity.rightCount
            activity.binding.pbRate.secondaryProgress = activity.rightCount + activity.wrongCount
        }

        override fun onCardCanceled() {
            logE("visionText onCardCanceled")
            activity.updateScoreBoard(0)
        }

        override fun onCardDragging(direction: Direction?, ratio: Float) {
            activity.swipeDirection = direction
            if (direction == Direction.Left) {
                activity.updateScoreBoard(-1)
                return
            }
            if (direction == Direction.Right) {
                activity.updateScoreBoard(1)
            }
        }

        override fun onCardDisappeared(view: View?, position: Int) {
            activity.updateRevealViews(false)
            logE("visionText onCardDisappeared position $position")
        }

        override fun onCardRewound() {
            logE("visionText onCardRewound")
        }
    }
}
