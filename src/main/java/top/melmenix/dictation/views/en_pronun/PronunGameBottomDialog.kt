/*
 * Runs a listen-and-pick pronunciation quiz in a bottom sheet. Each round takes a random word from
 * a pool and asks the caller, through callback, to play its audio. It then shows the word's ph
 * among up to five distinct strings from its puzzles in a two-column grid. A tap marks one choice;
 * the submit button grades it, sends the result to the server and becomes a continue button, and
 * canAnswer tracks which of these two phases it is in. The callback gets code 1 with a raw sound,
 * code 2 with the unit counts from the server and code 3 with an audio URL.
 */
package top.melmenix.dictation.views.en_pronun

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.PronunItemGameBinding
import top.melmenix.dictation.models.CnPinyinItem
import top.melmenix.dictation.models.PronunGameBack
import top.melmenix.dictation.models.PronunGameResultParams
import top.melmenix.dictation.models.TrainUnitResultItem
import top.melmenix.dictation.views.cn_pronun.TabPinyinPracticeActivity

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class PronunGameBottomDialog(
    private val baseV: BaseV? = null,
    private val mode: Int = 0,
    private val unitIndex: Int = 0,
    private val unitResult: TrainUnitResultItem? = null,
    private val words: List<CnPinyinItem>? = null,
    private val urlPrefix: String? = null,
    private val callback: (PronunGameBack) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Bound in onCreateView, so reading any of these before it runs throws
    // UninitializedPropertyAccessException.
    lateinit var rtvContent: TextView
    lateinit var tvWord: TextView
    lateinit var tvRightCount: TextView
    lateinit var tvErrorCount: TextView
    lateinit var tvRightCount0: TextView
    lateinit var tvErrorCount0: TextView
    lateinit var tvTrain: RadiusTextView
    lateinit var rtvExit: RadiusTextView
    lateinit var rvWords: RecyclerView
    lateinit var tvTips: TextView
    // ph_id of the correct answer in the last round answered wrongly; tvTrain passes it to
    // loadPhDetail, and it stays 0 until a wrong answer.
    private var lastWrongPhId: Int = 0
    // Counts wrong submissions over the sheet's whole life; nothing resets it, and the continue
    // branch compares it against 3 and 10.
    private var wrongCount: Int = 0
    lateinit var tvSubmit: TextView
    lateinit var llResult: LinearLayoutCompat
    // Assigned near the end of onCreateView; the click handlers reach it through this.adapter.
    private var adapter: BaseAdapter? = null

    private var streak: Int = 0
    private var roundCount: Int = 0
    private var totalCount: Int = 0
    private var bestStreak: Int = 0
    // The word being asked; its ph is the only correct choice of the round.
    private var currentItem: CnPinyinItem? = null
    // The same list is handed to the adapter, so changes to select or result only show after
    // notifyItemChanged for that position.
    private var items = ArrayList<PronunGameItem>()
    // Strings already in the grid this round, used to keep every choice distinct.
    private var phList = ArrayList<String>()
    // Adapter position of the chosen item, or -1 when nothing is chosen.
    private var selectedIndex: Int = -1
    // True while submit grades an answer; false after grading until continue starts the next
    // round.
    private var canAnswer: Boolean = true
    // Words not yet asked in the current pass; each pick is removed from it.
    private val candidates = ArrayList<CnPinyinItem>()
    // A third of the word count, rounded down; with fewer than 3 words it is 0, and the pool
    // refills only when it is empty.
    private var batchSize: Int = 0

    // Starts a round. It picks and removes a word, requests its audio, clears the selection,
    // builds and shuffles the choices, gives them to the adapter and hides llResult, so llResult
    // and adapter must already be set.
    private fun nextRound() {
        // The pool is refilled once it is empty or fewer than batchSize words remain. With 9 words
        // batchSize is 3, so the refill happens after 7 rounds, when 2 are left. words must not be
        // empty, because random() throws NoSuchElementException on an empty list.
        if(candidates.isEmpty() || candidates.size<batchSize){
            candidates.clear()
            words?.let { candidates.addAll(it) }
        }
        val randomItem = candidates.random()
        currentItem = randomItem
        candidates.remove(randomItem)
        // Runs after currentItem is set, so the callback gets the new word's URL.
        playAudio()
        // 重置状态
        selectedIndex = -1
        canAnswer = true
        items.clear()
        phList.clear()
        currentItem?.let {
            items.add(
                PronunGameItem(
                    mode,
                    it.id,
                    it.ph
                )
            )
            phList.add(it.ph)
        }
        // Up to 22 draws fill the grid to at most 6 choices. A draw that is null or repeats a
        // shown string is skipped, so few distinct puzzles give fewer cells. Example: puzzles
        // holding 3 distinct strings other than the answer give 4 choices.
        for (i in 0..21) {
            if (items.size >= 6) break
            val randomPuzzle = currentItem?.puzzles?.random()
            if (!phList.contains(randomPuzzle) && randomPuzzle != null) {
                items.add(
                    PronunGameItem(
                        mode,
                        0,
                        randomPuzzle
                    )
                )
                phList.add(randomPuzzle)
            }
        }
        // The correct item is added first, and shuffling keeps it from always sitting at position
        // 0.
        items.shuffle()
        adapter?.setNewData(items as List<HolderData>)
        llResult.setVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // and not later.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view =
            layoutInflater.inflate(R.layout.dialog_bottom_pronun_game, container, false)

        rvWords = view.findViewById(R.id.rvWords)
        // batchSize and candidates are filled here, before nextRound below reads them. Example: 10
        // words give batchSize 3.
        batchSize = (words?.size ?: 0) / 3
        words?.let { candidates.addAll(it) }
        tvWord = view.findViewById(R.id.tvWord)
        tvRightCount = view.findViewById(R.id.tvRightCount)
        tvErrorCount = view.findViewById(R.id.tvErrorCount)
        tvRightCount0 = view.findViewById(R.id.tvRightCount0)
        tvErrorCount0 = view.findViewById(R.id.tvErrorCount0)
        tvTrain = view.findViewById(R.id.tvTrain)
        rtvExit = view.findViewById(R.id.rtvExit)
        tvTips = view.findViewById(R.id.tvTips)
        rtvContent = view.findViewById(R.id.rtvContent)
        tvSubmit = view.findViewById(R.id.tvSubmit)
        llResult = view.findViewById(R.id.llResult)
        tvRightCount.text = "正确：${unitResult?.r}次"
        tvErrorCount.text = "错误：${unitResult?.w}次"
        rvWords.layoutManager = GridLayoutManager(baseV!!.activity, 2)
        rvWords.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Leaves 4 dp under every cell and nothing on the other sides.
                outRect.bottom = getDp(4)
            }
        })
        val adapter = BaseAdapter(baseV!!)
        // 按 holder 的数据类型注册 holder
        val holderManager = adapter.holderManager
        // The key is the hash of the class name that ReflectUtils.getTypeClass returns for the
        // holder's HolderData type; when it returns null, no holder is registered for
        // PronunGameItem.
        val typeClass = ReflectUtils.getTypeClass(PronunItemGameHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PronunItemGameHolder::class.java)
        }

        rvWords.adapter = adapter
        // Ignores a repeat tap on the chosen cell and any tap after grading. Otherwise it unmarks
        // the old choice and marks the new one, redrawing only those two positions, and then asks
        // for a sound.
        adapter.setOnItemClickListener { _, _, p ->
            (adapter.getItem(p) as? PronunGameItem)?.let {
                if (selectedIndex == p) return@setOnItemClickListener
                if (!canAnswer) return@setOnItemClickListener
                if (selectedIndex >= 0) {
                    // Relies on positions in items matching adapter positions, which holds because
                    // the adapter was given this list.
                    items[selectedIndex].select = false
                    this.adapter?.notifyItemChanged(selectedIndex)
                }
                it.select = true
                selectedIndex = p
                this.adapter?.notifyItemChanged(p)
                callback(PronunGameBack(1, R.raw.water_down))
            }
        }
        this.adapter = adapter

        nextRound()
        AnimationUtil.slideToUp(view)

        val tvSubTitle = view.findViewById<TextView>(R.id.tvSubTitle)
        tvSubTitle.delayClick {
            playAudio()
        }
        tvSubmit = view.findViewById(R.id.tvSubmit)
        if (mode == 1) {
            tvSubTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.ic_voice_circle, 0)
            tvSubmit.setBackgroundResource(R.drawable.btn_cn_gradient)
            tvTrain.delegate.setBackgroundColor(Color.parseColor("#C8EFF6"))
        }
        tvSubmit.delayClick {
            if (canAnswer) {
                // With nothing chosen it asks for a sound, calls setGone(true) on tvTips and
                // leaves the sheet in the grading phase.
                if (selectedIndex == -1) {
                    tvTips.setGone(true)
                    callback(PronunGameBack(1, R.raw.reset))
                    return@delayClick
                }
                // The correct item is the only one with ph_id above 0, so it always gets result 1
                // and is revealed. A chosen decoy gets -1 and turns the round wrong. Example: the
                // answer at position 4 and a pick at 2 give item 4 result 1, item 2 result -1, and
                // result -1.
                var result = 1
                var phId = 0
                var ph = ""
                items.forEachIndexed { p, it ->
                    if (it.ph_id > 0) {
                        phId = it.ph_id
                        ph = it.ph
                        it.result = 1
                        this.adapter?.notifyItemChanged(p)
                    }
                    if (it.select && it.ph_id == 0) {
                        it.result = -1
                        this.adapter?.notifyItemChanged(p)
                        result = -1
                    }
                }
                if (result == 1) {
                    tvTrain.setGone(false)
                    callback(PronunGameBack(1, R.raw.success2))
                } else {
                    tvTrain.setGone(true)
                    // Remembers which pronunciation was missed, so tvTrain can open practice for
                    // it.
                    lastWrongPhId = phId
                    wrongCount++
                    callback(PronunGameBack(1, R.raw.fail))
                }

                // The unit is sent as unitIndex + 1, so the first unit goes out as 1.
                getApi().gePronunGameResult(
                    PronunGameResultParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        mode,
                        unitIndex + 1,
                        phId,
                        ph,
                        result,
                    )
                ).withActionLoading(baseV!!.activity as IActionLoading?).subscribe({
                    // The counters are updated only on code "1". On failure they keep their old
                    // values and a short notice is shown.
                    if (it.code == "1") {
                        tvWord.text = it.data?.ph
                        tvRightCount.text = "正确：${it.data?.unit_r_times}次"
                        tvErrorCount.text = "错误：${it.data?.unit_w_times}次"
                        tvRightCount0.text = "正确：${it.data?.right_times}次"
                        tvErrorCount0.text = "错误：${it.data?.wrong_times}次"
                        callback(PronunGameBack(2, 0, it.data?.unit_r_times, it.data?.unit_w_times))
                    }
                }, {
                    it.printStackTrace()
                    context?.let { ctx -> Toast.makeText(ctx, "提交失败，请检查网络后重试", Toast.LENGTH_SHORT).show() }
                }).removeOnDestroy(this)

                // These run as soon as the request is issued, not when the reply comes, so the
                // sheet moves to the continue phase whatever the network does.
                canAnswer = false
                tvSubmit.text = "继续"
                llResult.setVisible(true)
                tvTips.setGone(false)
                rtvExit.setGone(true)
            } else {
                // 非会员错误次数过多时，先要求进行发音训练
                if (mode == 1) {
                    // The next round starts unless the current user's isVip() returns false and
                    // wrongCount is at least 3. When curUser is null, the comparison with false
                    // fails, so play goes on.
                    if (!(DictationApplication.curUser?.isVip() == false && wrongCount >= 3 || DictationApplication.curUser?.isVip() == false && wrongCount >= 10)) {
                        rtvContent.setGone(false)
                        callback(PronunGameBack(1, R.raw.continue1))
                        tvSubmit.text = "提交"
                        rtvExit.setGone(false)
                        nextRound()
                        return@delayClick
                    }
                } else {
                    // Same rule for other modes, but it checks isEnVip() in place of isVip().
                    if (!(DictationApplication.curUser?.isEnVip() == false && wrongCount >= 3 || DictationApplication.curUser?.isEnVip() == false && wrongCount >= 10)) {
                        rtvContent.setGone(false)
                        callback(PronunGameBack(1, R.raw.continue1))
                        tvSubmit.text = "提交"
                        rtvExit.setGone(false)
                        nextRound()
                        return@delayClick
                    }
                }

                // Blocked here, the sheet stays in the continue phase. Later taps land here again,
                // since wrongCount never goes down.
                rtvContent.setGone(true)
                rtvContent.text = "已经错误${wrongCount}次，请先进行发音训练！"
            }
        }
        rtvExit.delayClick {
            dismissAllowingStateLoss()
        }
        // Works only when the host activity is TabPinyinPracticeActivity; with no wrong answer yet
        // it passes 0.
        tvTrain.delayClick {
            logE("visionText ph_id $lastWrongPhId ${baseV!!.activity as? TabPinyinPracticeActivity}")
            (baseV!!.activity as? TabPinyinPracticeActivity)?.loadPhDetail(lastWrongPhId)
        }
        return view
    }

    // Builds the full URL from the word's url and urlPrefix and sends it with code 3; it does
    // nothing before the first round sets currentItem.
    private fun playAudio() {
        currentItem?.let {
            val item = PronunGameBack(3, 0, voice_url = UrlUtils2.fullUrl(it.url, urlPrefix))
            callback(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AnimationUtil.slideToUp(view, 300)
    }

    // One grid cell. nextRound gives ph_id 0 to every decoy and the word's own id to the answer;
    // result is 0 before grading, 1 for right and -1 for wrong; type_id carries the mode.
    data class PronunGameItem(
        val type_id: Int,
        val ph_id: Int,
        val ph: String,
        var select: Boolean = false,
        var result: Int = 0,
    ) : HolderData

    class PronunItemGameHolder(viewGroup: ViewGroup) :
        BaseHolder<PronunGameItem>(viewGroup, R.layout.pronun_item_game) {
        private var _binding: PronunItemGameBinding? = PronunItemGameBinding.bind(itemView)
        private val binding get() = _binding!!

        /**
         * A chosen cell's background depends on whether type_id is 1, and an unchosen cell uses a
         * third color. ivResult's setGone gets whether result is non-zero; result 1 shows the
         * right icon, and any other value the wrong icon.
         */
        override fun convert(data: PronunGameItem) {
            binding.tvTitle.text = data.ph
            if (data.select) {
                if (data.type_id == 1) {
                    binding.rrlParent.delegate.setBackgroundColor(Color.parseColor("#FFEEE2"))
                } else {
                    binding.rrlParent.delegate.setBackgroundColor(Color.parseColor("#C8EFF6"))
                }
            } else {
                binding.rrlParent.delegate.setBackgroundColor(Color.parseColor("#E5E5E5"))
            }
            val ivResult = binding.ivResult
            ivResult.setGone(data.result != 0)
            if (data.result == 1) {
                binding.ivResult.setImageResource(R.mipmap.ic_pronun_game_right)
            } else {
                binding.ivResult.setImageResource(R.mipmap.ic_pronun_game_wrong)
            }
        }
    }
}
