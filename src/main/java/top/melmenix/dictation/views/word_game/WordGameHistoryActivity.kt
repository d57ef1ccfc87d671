/*
 * Shows one word game's details and the child's record, and starts play runs from it. initData
 * fetches the details for wordGameBean, fills the texts and stores wrongCount, favoriteCount and
 * skipDone. The click listeners read those fields to build WordGameOrderParams and open
 * WordGameActivity. Each listener passes 0, 1 or 2 as the third argument and the skip flag as 1 or
 * 0. A SubmitWordGameEvent from the event bus calls initData again, so the counts on screen
 * refresh after a game is submitted.
 */
package top.melmenix.dictation.views.word_game

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import navigation.ActivityUtils
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActWordGameHistoryBinding
import top.melmenix.dictation.models.SubmitWordGameEvent
import top.melmenix.dictation.models.WordGameBean
import top.melmenix.dictation.models.WordGameDetailParams
import top.melmenix.dictation.models.WordGameOrderParams
import top.melmenix.dictation.views.PreviewPDFActivity

class WordGameHistoryActivity : SimpleActivity() {

    /**
     * When this is null, initData sends no request and the screen keeps its layout defaults.
     */
    @ArgName
    private var wordGameBean: WordGameBean? = null

    /**
     * Set in createContentView; the binding getter throws if it is read before that or after this
     * is cleared.
     */
    var _binding: ActWordGameHistoryBinding? = null

    val binding: ActWordGameHistoryBinding
        get() = _binding!!

    /**
     * Always holds the state the switch image shows, because every write comes from
     * toggleSwitchImage; it is sent as 1 when true and 0 when false.
     */
    var skipDone = false

    /**
     * Both counts come from the last successful detail response; the matching challenge button
     * does nothing while its count is zero or below.
     */
    var wrongCount: Int = 0

    var favoriteCount: Int = 0


    override fun createContentView(
        layoutInflater: LayoutInflater,
        view: ViewGroup?
    ): View? {
        // Inflated without attaching to the parent; the root is returned for the base class to
        // use.
        _binding = ActWordGameHistoryBinding.inflate(layoutInflater, view, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_word_game_history
    }

    override fun initData() {
        wordGameBean?.let {
            // The request combines the app-wide uid and childId with the id of the passed-in game.
            api.wordGameDetail(
                WordGameDetailParams(
                    DictationApplication.uid,
                    DictationApplication.childId, it.id

                )
            ).withActionLoading()
                .subscribe({ response ->
                    response.data?.let { data ->
                        binding.tvTitle.text = data.title
                        binding.tvDesc.text = data.intro
                        binding.tvRecord.text =
                            getString(
                                R.string.word_game_record,
                                data.challenge_count, data.right_count
                            )
                        binding.tvError.text =
                            getString(R.string.word_game_question_count, data.wrong_count)
                        binding.tvCollect.text =
                            getString(R.string.word_game_collect, data.favorite_count)
                        wrongCount = data.wrong_count
                        favoriteCount = data.favorite_count
                        // toggleSwitchImage inverts its argument. For example, new_first 1 gives
                        // checked false, so the switch shows on and skipDone becomes true, while
                        // new_first 0 shows off and gives false.
                        skipDone = toggleSwitchImage(binding.ivSkipDone, data.new_first == 0)
                        // Each button label switches to the continue text once that challenge has
                        // been played at least once, with times above 0.
                        binding.rtvErrorChallenge.text =
                            getString(if (data.wrong_times > 0) R.string.go_on_challenge else R.string.start_challenge)
                        binding.rtvCollectChallenge.text =
                            getString(if (data.favorite_times > 0) R.string.go_on_challenge else R.string.start_challenge)
                        binding.tvCount.text =
                            getString(R.string.word_game_question_count, data.count)
                    }

                }, {
                    // On failure the error is only printed, and all texts and counts keep their
                    // previous values.
                    it.printStackTrace()
                }).removeOnDestroy(this)
        }
    }

    override fun initImmersionBar() {
        // Status bar colour 0 is fully transparent, and dark font false keeps light status icons
        // over the header.
        immersionBar?.statusBarDarkFont(false)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        binding.tvStart.delayClick {
            // The plain start passes 0 and, unlike the other two challenges, has no VIP check.
            val bundle = bundleOf(
                "wordGameOrderParams" to
                        WordGameOrderParams(
                            DictationApplication.uid,
                            wordGameBean?.id!!,
                            0,
                            if (skipDone) 1 else 0
                        )
            )
            go2Next(WordGameActivity::class.java, ActivityFlag.CAN_BACK.also { flag -> flag.bundle = bundle })
        }
        binding.rtvErrorChallenge.delayClick {
            // With no wrong questions there is nothing to replay, so the tap is ignored.
            if (wrongCount <= 0)
                return@delayClick
            val user = DictationApplication.curUser
            // The VIP gate applies only when a user is loaded; with no current user the run opens
            // without the check.
            if (user != null && !user.canUseVipFunction(supportFragmentManager))
                return@delayClick
            val bundle = bundleOf(
                "wordGameOrderParams" to
                        WordGameOrderParams(
                            DictationApplication.uid,
                            wordGameBean?.id!!,
                            1,
                            if (skipDone) 1 else 0
                        )
            )
            go2Next(WordGameActivity::class.java, ActivityFlag.CAN_BACK.also { flag -> flag.bundle = bundle })
        }
        binding.rtvCollectChallenge.delayClick {
            // Same gating as the wrong-question challenge, but keyed on the favorite count and
            // passing 2.
            if (favoriteCount <= 0)
                return@delayClick
            val user = DictationApplication.curUser
            if (user != null && !user.canUseVipFunction(supportFragmentManager))
                return@delayClick
            val bundle = bundleOf(
                "wordGameOrderParams" to
                        WordGameOrderParams(
                            DictationApplication.uid,
                            wordGameBean?.id!!,
                            2,
                            if (skipDone) 1 else 0
                        )
            )
            go2Next(WordGameActivity::class.java, ActivityFlag.CAN_BACK.also { flag -> flag.bundle = bundle })
        }
        binding.ivSkipDone.delayClick {
            val user = DictationApplication.curUser
            // Changing the skip option needs VIP when a user is loaded; without it the switch and
            // skipDone stay unchanged.
            if (user != null && !user.canUseVipFunction(supportFragmentManager))
                return@delayClick
            skipDone = toggleSwitchImage(binding.ivSkipDone, skipDone)
        }

        binding.rtvPreviewQuestions.delayClick {
            // Opens the PDF preview with this game's file id, url and title, and isLimit set to
            // false.
            wordGameBean?.run {
                val bundle = bundleOf(
                    "fileId" to file_id,
                    "url" to url,
                    "isLimit" to false,
                    "title" to title
                )
                go2Next(
                    PreviewPDFActivity::class.java,
                    ActivityFlag.CAN_BACK.also { flag -> flag.bundle = bundle }
                )
            }
        }
    }

    override fun initView() {
        // 添加颜色过滤器
        val color = Color.parseColor("#8D510F")
        // 创建颜色过滤器
        val filter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)

        // 获取并着色图标
        val previewDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_preview_word_game_questions)
        previewDrawable?.colorFilter = filter
        // Setting the drawable after tinting puts the tinted icon on the left of the text.
        binding.rtvPreviewQuestions.setCompoundDrawablesWithIntrinsicBounds(previewDrawable, null, null, null)

        // 获取并着色图标
        val errorDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_arrow_right_white)
        errorDrawable?.colorFilter = filter
        binding.rtvErrorChallenge.setCompoundDrawablesWithIntrinsicBounds(errorDrawable, null, null, null)

        // 获取并着色图标
        val collectDrawable = ContextCompat.getDrawable(this, R.mipmap.ic_word_game_go_on)
        collectDrawable?.colorFilter = filter
        binding.rtvCollectChallenge.setCompoundDrawablesWithIntrinsicBounds(collectDrawable, null, null, null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is SubmitWordGameEvent -> {
                // Reloads the details so the record, counts and button labels reflect the
                // submitted game.
                initData()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    // Shows the switch in the state opposite to [checked] and returns that new state
    fun toggleSwitchImage(view: ImageView, checked: Boolean): Boolean {
        val toggled = !checked
        // The on image is shown exactly when the returned state is true.
        view.setImageResource(if (!checked) R.mipmap.bg_switch_on_green else R.mipmap.bg_switch_off)
        return toggled
    }
}
