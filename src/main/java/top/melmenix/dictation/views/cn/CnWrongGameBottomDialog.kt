/*
 * Runs a pinyin multiple-choice game in a bottom sheet. Each round draws a word from a shrinking
 * pool, asks the host to play its audio, and shows its pinyin mixed with distractors in a
 * two-column grid. The user picks one cell and submits. The grid then marks the right and wrong
 * cells, the result is posted to the server, and the same button moves on to the next round. All
 * output goes through `callback`: type 1 carries a sound resource, type 2 carries server tallies,
 * and type 3 carries an audio URL.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.network.getApi
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.PronunItemGameBinding
import top.melmenix.dictation.models.CnPinyinItem
import top.melmenix.dictation.models.PronunGameBack
import top.melmenix.dictation.models.PronunGameResultParams

/**
 * The host receives every sound, audio URL and server tally through `callback`; `words` is the
 * full list that rounds are drawn from.
 */
class CnWrongGameBottomDialog(
    val baseV: BaseV,
    val words: List<CnPinyinItem>? = null,
    val audioBaseUrl: String?,
    val callback: (PronunGameBack) -> Unit,
) : BottomSheetDialogFragment() {
    private var adapter: BaseAdapter? = null

    private lateinit var wordsRecycler: RecyclerView
    private lateinit var tipsView: TextView
    private lateinit var contentView: TextView
    private lateinit var exitButton: RadiusTextView
    private lateinit var submitView: TextView

    /**
     * The word being asked in the current round, set by loadRound.
     */
    private var currentItem: CnPinyinItem? = null
    /**
     * Backing list of the grid, handed to the adapter as its data; submit treats an entry with
     * ph_id above zero as the correct answer and ph_id 0 as a distractor.
     */
    private val gameItems = ArrayList<PronunGameItem>()
    private val usedPhonetics = arrayListOf<String>()
    /**
     * Adapter position of the chosen cell, or -1 when nothing is chosen in this round.
     */
    private var selectedIndex = -1
    /**
     * True while waiting for a submit, false after it until the user continues, so one button
     * serves as both submit and next.
     */
    private var answering = true

    /**
     * Words not yet asked in the current cycle; each round removes its pick.
     */
    private val wordPool = ArrayList<CnPinyinItem>()

    /**
     * Both are updated on each wrong submission.
     */
    private var lastWrongPhId = 0
    private var failCount = 0

    /**
     * A third of the word count, set in onCreateView; with 10 words it is 3.
     */
    private var roundThreshold = 0
    private fun loadRound() {
        // Refills before drawing once too few words remain. With 10 words and a threshold of 3,
        // pool sizes 10 down to 3 are drawn from. After eight rounds 2 remain, so the pool is
        // refilled to 10. With fewer than 3 words the threshold is 0 and refill happens only when
        // the pool is empty.
        if (wordPool.size < roundThreshold || wordPool.isEmpty()) {
            wordPool.clear()
            words?.let { wordPool.addAll(it) }
        }
        currentItem = wordPool.random()
        wordPool.remove(currentItem)
        playAudio()
        selectedIndex = -1
        answering = true
        gameItems.clear()
        usedPhonetics.clear()
        currentItem?.let {
            // The correct option keeps the word's id as its ph_id, which is what submit uses to
            // find it.
            gameItems.add(PronunGameItem(1, it.id, it.ph))
            usedPhonetics.add(it.ph)
        }
        var i = 0
        // Draws random distractors until six options exist or 22 attempts are spent. A duplicate
        // or null draw still uses up an attempt, so a short puzzles list yields fewer cells.
        while (gameItems.size < 6 && i++ < 22) {
            val optional = currentItem?.puzzles?.random()
            if (!usedPhonetics.contains(optional)) {
                if (optional != null) {
                    gameItems.add(PronunGameItem(1, 0, optional))
                    usedPhonetics.add(optional)
                }
            }
        }
        // Shuffled so the correct option is not always in the first cell.
        gameItems.shuffle()
        adapter?.setNewData(gameItems)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because the style must be in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView = layoutInflater.inflate(
            R.layout.dialog_bottom_cn_wrongword_game,
            container, false
        )

        wordsRecycler = dialogView.findViewById(R.id.rvWords)
        val wordCount = words?.size ?: 0
        roundThreshold = wordCount / 3
        // Initial pool fill; later fills happen in loadRound.
        words?.let { wordPool.addAll(it) }
        exitButton = dialogView.findViewById(R.id.rtvExit)
        tipsView = dialogView.findViewById(R.id.tvTips)
        contentView = dialogView.findViewById(R.id.rtvContent)
        submitView = dialogView.findViewById(R.id.tvSubmit)

        wordsRecycler.layoutManager = GridLayoutManager(baseV.activity, 2)
        wordsRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State,
            ) {
                // Adds 4dp below every cell, giving the gap between grid rows.
                outRect.bottom = 4.dp
            }
        })
        adapter = BaseAdapter(baseV).apply {
            // Register the holder under the hash of its data class name
            val typeClass = ReflectUtils.getTypeClass(PronunItemGameHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PronunItemGameHolder::class.java)
            }
            wordsRecycler.adapter = this
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) as? PronunGameItem ?: return@setOnItemClickListener
                // Ignores a tap on the already chosen cell and any tap after submit. Otherwise it
                // clears the old choice, redraws both positions and plays the click sound.
                if (selectedIndex != position && answering) {
                    if (selectedIndex >= 0) {
                        gameItems[selectedIndex].select = false
                        adapter?.notifyItemChanged(selectedIndex)
                    }
                    item.select = true
                    selectedIndex = position
                    adapter?.notifyItemChanged(selectedIndex)
                    callback.invoke(PronunGameBack(1, R.raw.water_down))
                }
            }
        }
        loadRound()
        AnimationUtil.slideToUp(dialogView)
        dialogView.findViewById<TextView>(R.id.tvSubTitle).delayClick {
            playAudio()
        }
        submitView = dialogView.findViewById<TextView>(R.id.tvSubmit).apply {
            delayClick {
                if (answering) {
                    // Submitting with nothing chosen only plays the reset sound and changes the
                    // tips view, leaving the round open.
                    if (selectedIndex == -1) {
                        tipsView.setGone(true)
                        callback.invoke(PronunGameBack(1, R.raw.reset))
                        return@delayClick
                    }
                    var i = 0
                    var ph_id = 0
                    var ph = ""
                    var result = 1
                    // Marks the correct entry with 1 and a chosen distractor with -1. `i` follows
                    // the adapter position because gameItems is the adapter's list. If the correct
                    // cell was chosen, result stays 1. The correct entry's ph_id and ph are the
                    // values reported below, whatever was picked.
                    gameItems.forEach {
                        if (it.ph_id > 0) {
                            ph_id = it.ph_id
                            ph = it.ph
                            it.result = 1
                            adapter?.notifyItemChanged(i)
                        }
                        if (it.select && it.ph_id == 0) {
                            result = -1
                            it.result = -1
                            adapter?.notifyItemChanged(i)
                        }
                        ++i
                    }
                    if (result == 1) {
                        callback.invoke(PronunGameBack(1, R.raw.success2))
                    } else {
                        lastWrongPhId = ph_id
                        ++failCount
                        callback.invoke(PronunGameBack(1, R.raw.fail))
                    }

                    // Posts the correct phonetic and the outcome. Only a response code of "1"
                    // forwards the right and wrong tallies as a type 2 callback, and errors are
                    // only printed. The subscription is tied to this fragment's destroy.
                    getApi().gePronunGameResult(
                        PronunGameResultParams(DictationApplication.uid,
                            DictationApplication.childId, 1, 1, ph_id, ph, result
                        )
                    )
                        .withActionLoading(baseV.activity as? IActionLoading)
                        .subscribe({ resp ->
                            if (resp.code == "1") {
                                callback.invoke(
                                    PronunGameBack(
                                        2,
                                        0,
                                        resp.data?.unit_r_times,
                                        resp.data?.unit_w_times,
                                    )
                                )
                            }
                        }, { it.printStackTrace() })
                        .removeOnDestroy(this@CnWrongGameBottomDialog)
                    // The switch to review state happens at once, without waiting for the server
                    // reply.
                    answering = false
                    submitView.text = "继续"
                    tipsView.setGone(false)
                    exitButton.setGone(true)
                } else {
                    // Continue branch: restores the submit label and exit button, plays the
                    // continue sound and starts a new round.
                    contentView.setGone(false)
                    callback.invoke(PronunGameBack(1, R.raw.continue1))
                    submitView.text = "提交"
                    exitButton.setGone(false)
                    loadRound()
                }
            }
        }
        exitButton.delayClick {
            // Dismisses without throwing if the fragment state has already been saved.
            dismissAllowingStateLoss()
        }
        return dialogView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the slide-up animation again with a 300 argument once the view is attached.
        AnimationUtil.slideToUp(view, 300)
    }

    /**
     * Does nothing without a current word; otherwise it joins the word's url with audioBaseUrl and
     * sends it as a type 3 callback.
     */
    private fun playAudio() {
        currentItem?.let {
            callback.invoke(PronunGameBack(3, 0, voice_url = UrlUtils2.fullUrl(it.url, audioBaseUrl)))
        }
    }

    /**
     * One grid cell. type_id picks the selected colour; result is 0 before submit, 1 for the
     * correct cell and -1 for a wrongly chosen one.
     */
    data class PronunGameItem(
        val type_id: Int,
        val ph_id: Int,
        val ph: String,
        var select: Boolean = false,
        var result: Int = 0,
    ) : HolderData {
        override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
    }

    class PronunItemGameHolder(viewGroup: ViewGroup) :
        BaseHolder<PronunGameItem>(viewGroup, R.layout.pronun_item_game) {
        private val binding: PronunItemGameBinding = PronunItemGameBinding.bind(itemView)
        override fun convert(data: PronunGameItem) {
            binding.tvTitle.text = data.ph
            // A selected type 1 cell gets one tint, selected cells of other types get another, and
            // unselected cells share a third.
            if (data.select) {
                if (data.type_id == 1) {
                    binding.rrlParent.delegate.setBackgroundColor(Color.parseColor("#FFEEE2"))
                } else {
                    binding.rrlParent.delegate.setBackgroundColor(Color.parseColor("#C8EFF6"))
                }
            } else {
                binding.rrlParent.delegate.setBackgroundColor(Color.parseColor("#E5E5E5"))
            }
            // The result icon's visibility follows whether a result is set. It shows the right
            // icon for 1 and the wrong icon for any other value.
            binding.ivResult.setGone(data.result != 0)
            if (data.result == 1) {
                binding.ivResult.setImageResource(R.mipmap.ic_pronun_game_right)
            } else {
                binding.ivResult.setImageResource(R.mipmap.ic_pronun_game_wrong)
            }
        }
    }

}
