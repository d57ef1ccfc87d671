/*
 * Shows one book's lesson tree and starts a word game from it, either for the whole book or for a
 * single lesson. The book's dictionaries feed three levels of nested adapters: dictionary rows,
 * unit rows and lesson rows. Each pass over the tree sorts word ids against the know, ok and wrong
 * lists that DictationApplication.buildGameCommonIds(gameType) returns. recountProgress fills the
 * shared id sets and counters behind the wave button and the 50-word limit, while the per-lesson
 * counts drive each row's bar. Starting a game opens BottomFilterGameDialog; a reset first sends
 * the done ids through requestGameResult, whose handlers store the returned log before gotoGame
 * opens the game activity.
 */
package top.melmenix.dictation.views.game2026

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stats.SpellingStats
import com.aries.ui.view.radius.RadiusTextView
import app.network.getApi
import app.storage.SpConstants
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logD
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmFilterGameLessonListBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnDictItem2
import top.melmenix.dictation.models.CnDictWordsBean
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnUnitItem2
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnDictItem2
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.FilterGameResult2Bean
import top.melmenix.dictation.models.FilterGameResult2Params
import top.melmenix.dictation.models.GameFinishEvent
import top.melmenix.dictation.models.HandwriteGameResultBean
import top.melmenix.dictation.models.HandwriteGameResultParams
import top.melmenix.dictation.models.PinziGameResultBean
import top.melmenix.dictation.models.PinziGameResultParams
import top.melmenix.dictation.models.PronunceGameResultBean
import top.melmenix.dictation.models.PronunceGameResultParams
import top.melmenix.dictation.models.StarKnowErrorChangeEvent
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.widgets.OpenVipDialog

/**
 * Lists the dictionaries, units and lessons of one book for the word game chosen by gameType: 1
 * filter, 2 handwrite, 3 pronounce, 4 pinzi. It reads cnDictWords or enDictWords depending on
 * isEn.
 * The defaults serve only the system, which makes the page anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; the page then
 * shows nothing until the screen gives it its book again through takeBookOf.
 */
class FilterGameLessonListFragment(
    private var context: Context = App.instance,
    private var fragmentManager: FragmentManager? = null,
    private var isEn: Boolean = false,
    private var bookItem: VelraRelItem? = null,
    private var cnDictWords: CnDictWordsBean? = null,
    private var enDictWords: EnDictWordsBean? = null,
    private var gameType: Int = 1,
) : SimpleFragment() {

    /**
     * Word totals from the last recountProgress: distinct ids in the book, ids in know or ok, and
     * ids in wrong but in neither of the other two. The start and lesson paths add masteredWords
     * and wrongWords for the 50-word limit, and onStatsClicked passes all three to
     * SpellingStatsWindow.
     */
    private var totalWords = 0
    private var masteredWords = 0
    private var wrongWords = 0
    /**
     * Lateinit, set by setupCnAdapter or setupEnAdapter inside initView. The footer,
     * refreshLessonData and the count updates all use it, so calling any of them before initView
     * has run with a fragmentManager throws.
     */
    private lateinit var adapter: BaseAdapter
    /**
     * Lateinit like adapter. It is created in initView just before the first recountProgress,
     * which sets its wave level and is the only place that updates it.
     */
    private lateinit var waveBtn: WaveProgressButton
    /**
     * Set in createContentView. getBinding asserts that it is non-null, so any view access before
     * the view exists throws.
     */
    private var binding: FmFilterGameLessonListBinding? = null

    /**
     * Book-wide id sets shared by recountProgress and onStartClicked. Both methods clear and
     * refill them, so the dialog callback of onStartClicked reads whatever the later of the two
     * left. Each id enters widSet once and at most one of knowSet, okSet and wrongSet, checked in
     * that order.
     */
    private val widSet = HashSet<Int>()
    private val okSet = HashSet<Int>()
    private val wrongSet = HashSet<Int>()
    private val knowSet = HashSet<Int>()

    override fun getLayoutId(): Int = R.layout.fm_filter_game_lesson_list

    override fun initData() {}

    /**
     * The start action goes through delayClick. onStatsClicked reaches the same action by calling
     * performClick on this view.
     */
    override fun initListener() {
        super.initListener()
        getBinding().viewText.delayClick {
            onStartClicked()
        }
    }

    override fun initView() {
        // With no fragmentManager, as on a page the system made, nothing is built; takeBookOf runs
        // this method again once the values arrive. The adapter must be set up first, because the
        // footer and refreshLessonData below use it.
        if (fragmentManager == null) return
        if (isEn) {
            setupEnAdapter()
        } else {
            // Only Chinese pages swap the start button's background here; English pages keep the
            // layout's own.
            getBinding().viewText.setBackgroundResource(R.drawable.btn_cn_gradient)
            setupCnAdapter()
        }

        // Converts 80 dp to pixels with this fragment's density: at density 3.0 the wave button is
        // 240 px square.
        val size = (80 * resources.displayMetrics.density).toInt()
        val params = ConstraintLayout.LayoutParams(size, size)
        params.bottomToBottom = R.id.clParent
        params.endToEnd = R.id.clParent
        // dp2px uses the system density. At 2.0, 80 dp gives 80*2+0.5 = 160.5, truncated to a 160
        // px bottom margin, and 16 dp gives a 32 px end margin.
        params.bottomMargin = dp2px(80) ?: 100
        params.marginEnd = dp2px(16) ?: 32
        waveBtn = WaveProgressButton(requireContext()).apply {
            setButtonBackgroundColor(Color.parseColor(if (isEn) "#68BBC9" else "#FA9956"))
            layoutParams = params
            // Tapping the wave button opens the stats window instead of starting a game; the
            // window can then lead to the start path.
            setOnClickListener { onStatsClicked() }
        }
        getBinding().parentLayout.addView(waveBtn)
        // Runs only after waveBtn exists, because recountProgress sets its level.
        recountProgress()

        // Footer under the lesson tree, 150 dp tall, with 8 dp padding at the sides and 16 dp at
        // the top and bottom.
        val view = TextView(mContext).apply {
            setPadding(8.dp, 16.dp, 8.dp, 16.dp)
            text = "所有课程完成后，将加入已完成列表。"
            textSize = 14f
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150.dp)
        }
        adapter.addFooterView(view)

        // Rewrites the lesson counts and hands the dictionaries to the adapter. It does nothing
        // when the matching dictionary bean is null.
        refreshLessonData()
    }

    /**
     * A page that the pager kept, made anew without its book, takes that of the new page whose
     * place it takes, and shows it.
     */
    fun takeBookOf(page: FilterGameLessonListFragment) {
        context = page.context
        fragmentManager = page.fragmentManager
        isEn = page.isEn
        bookItem = page.bookItem
        cnDictWords = page.cnDictWords
        enDictWords = page.enDictWords
        gameType = page.gameType
        // initView rebuilds the adapter and the wave button from the copied values. If page had no
        // fragmentManager either, initView returns early and this page stays empty.
        initView()
    }

    private fun onStatsClicked() {
        // Passes the counters from the last recountProgress. The window's callback clicks the
        // start button, so it leads into onStartClicked with all of its membership checks.
        SpellingStatsWindow(requireContext()).show(
            SpellingStats(totalWords, masteredWords, wrongWords)
        ) {
            getBinding().viewText.performClick()
        }
    }

    private fun onStartClicked() {
        // 发音闯关需要会员
        if (gameType == 3) {
            // isVip gates Chinese and isEnVip gates English, and OpenVipDialog gets 1 or 2 to
            // match. When curUser is null, curUser?.isVip() is null rather than false, so neither
            // check blocks and the flow goes on.
            if ((!isEn && DictationApplication.curUser?.isVip() == false) ||
                (isEn && DictationApplication.curUser?.isEnVip() == false)
            ) {
                OpenVipDialog(if (isEn) 2 else 1).show(fragmentManager!!, "")
                return
            }
        }
        // 已掌握和错误的词达到50个后，非会员不能继续
        if (masteredWords + wrongWords >= 50) {
            // Example: 30 mastered plus 20 wrong makes 50, so a user whose vip check for this
            // language is false stops here. A total of 49 still passes.
            if ((!isEn && DictationApplication.curUser?.isVip() == false) ||
                (isEn && DictationApplication.curUser?.isEnVip() == false)
            ) {
                OpenVipDialog(if (isEn) 2 else 1).show(fragmentManager!!, "")
                return
            }
        }
        // Refills the shared sets from scratch, so the counts given to the dialog match the lists
        // that were just fetched.
        widSet.clear()
        okSet.clear()
        wrongSet.clear()
        knowSet.clear()
        // Two lists per language. enWords and cnWords hold only words found in none of know, ok or
        // wrong. enWords2 and cnWords2 hold every word not in know, which includes the ok and
        // wrong ones. Words in know reach neither list.
        val enWords = ArrayList<EnWordItem>()
        val enWords2 = ArrayList<EnWordItem>()
        val cnWords = ArrayList<CnWordItem2>()
        val cnWords2 = ArrayList<CnWordItem2>()
        // Fetched once per click. The dialog callback below works on the sets and lists built from
        // this one fetch.
        val ids = DictationApplication.buildGameCommonIds(gameType)
        val know_ids = ids.know_ids
        val ok_wids = ids.ok_wids
        val wrong_wids = ids.wrong_wids
        if (isEn) {
            enDictWords?.dict_list?.forEach { dict ->
                dict.units?.forEach { unit ->
                    unit.lessons?.forEach { lesson ->
                        if ((lesson.lines?.size ?: 0) > 0) {
                            lesson.lines?.forEach { line ->
                                line.words.forEach {
                                    // sid大于1时用sid标识单词
                                    val wid = if (it.sid > 1) it.sid else it.id
                                    // The key is sid when sid is above 1, otherwise id: sid 1 with
                                    // id 57 gives 57, and sid 903 gives 903 whatever id is. widSet
                                    // dedupes across the whole book, so a key met again in another
                                    // lesson is skipped there.
                                    if (!widSet.contains(wid)) {
                                        widSet.add(wid)
                                        if (know_ids?.contains(wid) == true) {
                                            knowSet.add(wid)
                                        } else {
                                            if (ok_wids?.contains(wid) == true) {
                                                okSet.add(wid)
                                            } else if (wrong_wids?.contains(wid) == true) {
                                                wrongSet.add(wid)
                                            } else {
                                                enWords.add(it)
                                            }
                                            enWords2.add(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            cnDictWords?.dict_list?.forEach { dict ->
                dict.units?.forEach { unit ->
                    unit.lessons?.forEach { lesson ->
                        if ((lesson.lines?.size ?: 0) > 0) {
                            lesson.lines?.forEach { line ->
                                line.words.forEach { word2 ->
                                    val id = word2.id
                                    // Chinese uses the raw id at both levels, and the outer words
                                    // and their nested words share one widSet. A nested word whose
                                    // id was already seen anywhere in the book is therefore
                                    // dropped.
                                    if (!widSet.contains(id)) {
                                        widSet.add(id)
                                        if (know_ids?.contains(id) == true) {
                                            knowSet.add(id)
                                        } else {
                                            if (ok_wids?.contains(id) == true) {
                                                okSet.add(id)
                                            } else if (wrong_wids?.contains(id) == true) {
                                                wrongSet.add(id)
                                            } else {
                                                cnWords.add(word2)
                                            }
                                            cnWords2.add(word2)
                                        }
                                    }
                                    // Nested words become new CnWordItem2 objects that carry only
                                    // id, w and py.
                                    word2.words?.forEach { word3 ->
                                        val id1 = word3.id
                                        if (!widSet.contains(id1)) {
                                            widSet.add(id1)
                                            if (know_ids?.contains(id1) == true) {
                                                knowSet.add(id1)
                                            } else {
                                                if (ok_wids?.contains(id1) == true) {
                                                    okSet.add(id1)
                                                } else if (wrong_wids?.contains(id1) == true) {
                                                    wrongSet.add(id1)
                                                } else {
                                                    cnWords.add(CnWordItem2(id = word3.id, w = word3.w, py = word3.py))
                                                }
                                                cnWords2.add(CnWordItem2(id = word3.id, w = word3.w, py = word3.py))
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Label appended to the book title to form the game title. Any other gameType gets the
        // generic label.
        val gameName = when (gameType) {
            1 -> "筛词游戏"
            2 -> "手写闯关"
            3 -> "发音闯关"
            4 -> "拼词闯关"
            else -> "闯关"
        }
        logE("visionText widSet.size ${widSet.size} okSet.size ${okSet.size} wrongSet.size ${wrongSet.size} ${(okSet + wrongSet).size} ${knowSet.size}")
        // mode 0 is the whole-book dialog. doneCount is the union of ok, wrong and know: with 120
        // ids, of which 40 are known, 30 ok and 10 wrong, it shows 80 of 120.
        BottomFilterGameDialog(
            fragmentManager = fragmentManager!!,
            unitName = bookItem?.title,
            totalCount = widSet.size,
            doneCount = (okSet + wrongSet + knowSet).size,
            mode = 0,
            isEnglish = isEn,
        ) { setting ->
            val title = "${bookItem?.title} $gameName"
            // Reset with records: the ok and wrong ids are sent with type 2 and lesson_id 0, and
            // on success play starts with every word not in know. With nothing to clear, play
            // starts directly with the untouched words.
            if (setting.isReset) {
                if ((okSet + wrongSet).size > 0) {
                    requestGameResult(setting.perCount, 0, title, (okSet + wrongSet).toList(), cnWords2, enWords2, 2)
                } else {
                    gotoGame(setting.perCount, enWords, cnWords, 0, title)
                }
            } else if (setting.includeWrong) {
                // Removes the ok words from the not-known list, leaving untouched and wrong words.
                // From 5 untouched, 3 ok and 2 wrong, 10 entries drop to 7. English compares by
                // the same sid-or-id key used above.
                for (wid in okSet) {
                    if (isEn) {
                        val find = enWords2.find {
                            val wid2 = if (it.sid > 1) it.sid else it.id
                            wid2 == wid
                        }
                        if (find != null) {
                            enWords2.remove(find)
                        }
                    } else {
                        val find = cnWords2.find { it.id == wid }
                        if (find != null) {
                            cnWords2.remove(find)
                        }
                    }
                }
                gotoGame(setting.perCount, enWords2, cnWords2, 0, title)
            } else {
                // Default choice: only words found in none of the three lists.
                gotoGame(setting.perCount, enWords, cnWords, 0, title)
            }
        }.show(fragmentManager!!, "BottomFilterGameDialog")
    }

    /**
     * Lesson row; both languages use the same layout. The bar's progress is ok_count and its
     * secondary progress is ok plus notok. With word_count 10, ok 4 and notok 3, the two bars
     * reach 4 and 7 of 10.
     */
    class CnLessonItem2Holder(parent: ViewGroup) :
        BaseHolder<CnLessonItem2>(parent, R.layout.item_game_filter_lesson) {

        override fun convert(data: CnLessonItem2) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
            val pbRate = itemView.findViewById<ProgressBar>(R.id.pbRate)
            pbRate.max = data.word_count
            pbRate.progress = data.ok_count
            pbRate.secondaryProgress = data.ok_count + data.notok_count
            tvTitle.text = data.title
            tvCount.text = data.word_count.toString()
            val rclShare = itemView.findViewById<RadiusConstraintLayout>(R.id.rclShare)
            // The share frame's stroke is set to the Chinese border colour on every bind; the
            // English holder leaves it as the layout sets it.
            rclShare.delegate.setStrokeColor(ContextCompat.getColor(mContext, R.color.cn_color_border))
            // A lesson counts as complete when ok_count reaches word_count, so a lesson with zero
            // words counts too. If share_url starts with http, clicks on rclShare call shareLesson
            // with typeId 1 through mBaseV cast to this fragment, or do nothing if the cast fails.
            // The method then returns before rtvGo is touched.
            if (data.ok_count >= data.word_count) {
                val share_url = data.share_url
                if (share_url != null && share_url.startsWith("http")) {
                    rclShare.delayClick {
                        (mBaseV as? FilterGameLessonListFragment)?.shareLesson(data.share_url, data.title, 1)
                    }
                    rclShare.setGone(true)
                    return
                }
                // Complete lesson without an http share link: rclShare and rtvGo each get a
                // setGone call instead.
                rclShare.setGone(false)
                val rtvGo = itemView.findViewById<RadiusTextView>(R.id.rtvGo)
                rtvGo.setGone(true)
            }
        }
    }

    /**
     * Same as CnLessonItem2Holder except that rclShare keeps the stroke colour from its layout.
     */
    class EnLessonItem2Holder(parent: ViewGroup) :
        BaseHolder<EnLessonItem2>(parent, R.layout.item_game_filter_lesson) {

        override fun convert(data: EnLessonItem2) {
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
            val pbRate = itemView.findViewById<ProgressBar>(R.id.pbRate)
            pbRate.max = data.word_count
            pbRate.progress = data.ok_count
            pbRate.secondaryProgress = data.ok_count + data.notok_count
            tvTitle.text = data.title
            tvCount.text = data.word_count.toString()
            val rclShare = itemView.findViewById<RadiusConstraintLayout>(R.id.rclShare)
            if (data.ok_count >= data.word_count) {
                val share_url = data.share_url
                if (share_url != null && share_url.startsWith("http")) {
                    rclShare.delayClick {
                        (mBaseV as? FilterGameLessonListFragment)?.shareLesson(data.share_url, data.title, 1)
                    }
                    rclShare.setGone(true)
                    return
                }
                rclShare.setGone(false)
                val rtvGo = itemView.findViewById<RadiusTextView>(R.id.rtvGo)
                rtvGo.setGone(true)
            }
        }
    }

    /**
     * Unit row. Every bind builds a new inner adapter for the unit's lessons. It shares its layout
     * with the dictionary row, which is why both title views are set here.
     */
    class CnUnitItem2Holder(parent: ViewGroup) :
        BaseHolder<CnUnitItem2>(parent, R.layout.item_game_filter_unit_lesson) {

        override fun convert(data: CnUnitItem2) {
            val tvDictTitle = itemView.findViewById<TextView>(R.id.tvDictTitle)
            val tvUnitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val rvLines = itemView.findViewById<RecyclerView>(R.id.rvLines)
            // tvUnitTitle first gets setGone(true), then a second setGone based on whether the
            // title is non-empty; the second call decides.
            tvDictTitle.setGone(false)
            tvUnitTitle.setGone(true)
            tvUnitTitle.text = data.title
            tvUnitTitle.setGone(data.title.length > 0)
            rvLines.layoutManager = LinearLayoutManager(mContext)
            rvLines.adapter = createBaseAdapter {
                // Registers CnLessonItem2Holder in the inner adapter's holderManager under the
                // hash code of the class name that ReflectUtils.getTypeClass returns. When that
                // returns null, nothing is registered.
                val typeClass = ReflectUtils.getTypeClass(CnLessonItem2Holder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnLessonItem2Holder::class.java)
                }
                // A row click looks up the item at that position. If it is a CnLessonItem2 and
                // mBaseV is this fragment type, the click goes to onCnLessonClicked; otherwise it
                // is ignored.
                setOnItemClickListener { baseQuickAdapter, _, position ->
                    this.logE("visionText CnUnitItem2Holder position $position ${baseQuickAdapter.getItem(position)}")
                    (baseQuickAdapter.getItem(position) as? CnLessonItem2)?.let {
                        (this@CnUnitItem2Holder.mBaseV as? FilterGameLessonListFragment)?.onCnLessonClicked(it)
                    }
                }
                // The cast only changes the static type; the lesson beans themselves go to the
                // inner adapter.
                setNewData(data.lessons as List<HolderData>?)
            }
        }
    }

    /**
     * English mirror of CnUnitItem2Holder. It registers EnLessonItem2Holder and sends lesson
     * clicks to onEnLessonClicked.
     */
    class EnUnitItem2Holder(parent: ViewGroup) :
        BaseHolder<EnUnitItem2>(parent, R.layout.item_game_filter_unit_lesson) {

        override fun convert(data: EnUnitItem2) {
            val tvDictTitle = itemView.findViewById<TextView>(R.id.tvDictTitle)
            val tvUnitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val rvLines = itemView.findViewById<RecyclerView>(R.id.rvLines)
            tvDictTitle.setGone(false)
            tvUnitTitle.setGone(true)
            tvUnitTitle.text = data.title
            tvUnitTitle.setGone(data.title.length > 0)
            rvLines.layoutManager = LinearLayoutManager(mContext)
            rvLines.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(EnLessonItem2Holder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnLessonItem2Holder::class.java)
                }
                setOnItemClickListener { baseQuickAdapter, _, position ->
                    this.logE("visionText EnUnitItem2Holder position $position ${baseQuickAdapter.getItem(position)}")
                    (baseQuickAdapter.getItem(position) as? EnLessonItem2)?.let {
                        (this@EnUnitItem2Holder.mBaseV as? FilterGameLessonListFragment)?.onEnLessonClicked(it)
                    }
                }
                setNewData(data.lessons as List<HolderData>?)
            }
        }
    }

    /**
     * Top-level row, one per dictionary. Its inner adapter holds CnUnitItem2Holder rows, which in
     * turn hold lesson rows, giving the three-level tree.
     */
    class CnDictItemHolder(parent: ViewGroup) :
        BaseHolder<CnDictItem2>(parent, R.layout.item_game_filter_unit_lesson) {

        override fun convert(data: CnDictItem2) {
            val tvDictTitle = itemView.findViewById<TextView>(R.id.tvDictTitle)
            val tvUnitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val rvLines = itemView.findViewById<RecyclerView>(R.id.rvLines)
            tvDictTitle.setGone(true)
            tvUnitTitle.setGone(false)
            tvDictTitle.text = data.title
            // The second setGone call on tvDictTitle, based on whether the title is non-empty,
            // decides its final state.
            tvDictTitle.setGone(data.title.length > 0)
            rvLines.layoutManager = LinearLayoutManager(mContext)
            rvLines.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(CnUnitItem2Holder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnUnitItem2Holder::class.java)
                }
                setNewData(data.units as List<HolderData>?)
            }
        }
    }

    /**
     * English mirror of CnDictItemHolder, with EnUnitItem2Holder as the inner row.
     */
    class EnDictItemHolder(parent: ViewGroup) :
        BaseHolder<EnDictItem2>(parent, R.layout.item_game_filter_unit_lesson) {

        override fun convert(data: EnDictItem2) {
            val tvDictTitle = itemView.findViewById<TextView>(R.id.tvDictTitle)
            val tvUnitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val rvLines = itemView.findViewById<RecyclerView>(R.id.rvLines)
            tvDictTitle.setGone(true)
            tvUnitTitle.setGone(false)
            tvDictTitle.text = data.title
            tvDictTitle.setGone(data.title.length > 0)
            rvLines.layoutManager = LinearLayoutManager(mContext)
            rvLines.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(EnUnitItem2Holder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnUnitItem2Holder::class.java)
                }
                setNewData(data.units as List<HolderData>?)
            }
        }
    }

    /**
     * Uses the system display density and adds 0.5 before truncating: 16 dp at density 2.75 gives
     * 44.5, so 44 px.
     */
    fun dp2px(dp: Int): Int? {
        val density = Resources.getSystem().displayMetrics.density
        return (dp * density + 0.5).toInt()
    }

    /**
     * Lesson-level version of onStartClicked for Chinese. It sorts only this lesson's words, into
     * sets local to the call, so a word that also appears in another lesson is still counted here.
     */
    private fun onCnLessonClicked(item: CnLessonItem2) {
        // 发音闯关需要会员才能选择关卡
        if (gameType == 3) {
            // Only isVip gates the pronounce game here. A null curUser passes for the same reason
            // as on the start path.
            if (DictationApplication.curUser?.isVip() == false) {
                OpenVipDialog(1).show(fragmentManager!!, "OpenVipDialog")
                return
            }
        }
        // 已掌握和错误的词达到50个后，非会员不能继续
        if (masteredWords + wrongWords >= 50 && DictationApplication.curUser?.isVip() == false) {
            OpenVipDialog(if (isEn) 2 else 1).show(fragmentManager!!, "")
            return
        }
        logD("visionText cnGotoLesson $item")
        // Local sets leave the book-wide fields and the wave counters untouched when a lesson is
        // clicked.
        val knownSet = HashSet<Int>()
        val okSet0 = HashSet<Int>()
        val wrongSet0 = HashSet<Int>()
        val widSet0 = HashSet<Int>()
        val cnWords = ArrayList<CnWordItem2>()
        val cnWords2 = ArrayList<CnWordItem2>()
        val gameCommonIds = DictationApplication.buildGameCommonIds(gameType)
        val knowIds = gameCommonIds.know_ids
        val okWid = gameCommonIds.ok_wids
        val wrongIds = gameCommonIds.wrong_wids
        // orEmpty turns null lines or words into empty loops. Within the lesson, duplicates are
        // counted once, including a nested word that matches an outer one.
        for (line in item.lines.orEmpty()) {
            for (word2 in line.words.orEmpty()) {
                if (!widSet0.contains(word2.id)) {
                    widSet0.add(word2.id)
                    if (knowIds?.contains(word2.id) == true) {
                        knownSet.add(word2.id)
                    } else {
                        if (okWid?.contains(word2.id) == true) {
                            okSet0.add(word2.id)
                        } else if (wrongIds?.contains(word2.id) == true) {
                            wrongSet0.add(word2.id)
                        } else {
                            // 被掌握的不要
                            cnWords.add(word2)
                        }
                        cnWords2.add(word2)
                    }
                }
                for (word3 in word2.words.orEmpty()) {
                    if (!widSet0.contains(word3.id)) {
                        widSet0.add(word3.id)
                        if (knowIds?.contains(word3.id) == true) {
                            knownSet.add(word3.id)
                        } else {
                            if (okWid?.contains(word3.id) == true) {
                                okSet0.add(word3.id)
                            } else if (wrongIds?.contains(word3.id) == true) {
                                wrongSet0.add(word3.id)
                            } else {
                                // 被掌握的不要
                                cnWords.add(
                                    CnWordItem2(
                                        id = word3.id, w = word3.w, py = word3.py
                                    )
                                )
                            }
                            cnWords2.add(
                                CnWordItem2(
                                    id = word3.id, w = word3.w, py = word3.py
                                )
                            )
                        }
                    }
                }
            }
        }
        logD("visionText widSet0.size ${widSet0.size} cnWords ${cnWords.size} cnWords2 ${cnWords2.size} wrongSet0 ${wrongSet0.size}")
        // mode 1 is the single-lesson dialog, and unitName carries the lesson title instead of the
        // book title.
        BottomFilterGameDialog(
            fragmentManager = fragmentManager!!,
            unitName = item.title,
            totalCount = widSet0.size,
            doneCount = (okSet0 + wrongSet0 + knownSet).size,
            mode = 1,
            isEnglish = isEn,
        ) { setting ->
            if (setting.isReset) {
                // This lesson's ok and wrong records are sent with the default type 1 and the
                // lesson id. On success the game starts with cnWords2.
                if ((okSet0 + wrongSet0).size > 0) {
                    requestGameResult(
                        setting.perCount, item.id, item.title, (okSet0 + wrongSet0).toList(), cnWords2
                    )
                } else {
                    // No records to clear: play starts at once with the untouched words and this
                    // lesson's id.
                    gotoGame(setting.perCount, cnWords = cnWords, lesson_id = item.id, title = item.title)
                }
            } else if (setting.includeWrong) {
                // Same pruning as the book path: the ok words leave cnWords2, and untouched and
                // wrong words remain.
                for (wid in okSet0) {
                    val find = cnWords2.find { it.id == wid }
                    if (find != null) {
                        cnWords2.remove(find)
                    }
                }
                gotoGame(setting.perCount, cnWords = cnWords2, lesson_id = item.id, title = item.title)
            } else {
                gotoGame(setting.perCount, cnWords = cnWords, lesson_id = item.id, title = item.title)
            }
        }.show(fragmentManager!!, "BottomFilterGameDialog")
    }

    /**
     * English version of onCnLessonClicked. Words are keyed by sid when it is above 1; the vip
     * gates use isEnVip and OpenVipDialog(2).
     */
    private fun onEnLessonClicked(item: EnLessonItem2) {
        if (gameType == 3) {
            if (DictationApplication.curUser?.isEnVip() == false) {
                OpenVipDialog(2).show(fragmentManager!!, "")
                return
            }
        }
        // 已掌握和错误的词达到50个后，非会员不能继续
        if (masteredWords + wrongWords >= 50 && DictationApplication.curUser?.isEnVip() == false) {
            OpenVipDialog(2).show(fragmentManager!!, "")
            return
        }
        logD("visionText enGotoLesson $item")
        val knownSet = HashSet<Int>()
        val okSet0 = HashSet<Int>()
        val wrongSet0 = HashSet<Int>()
        val widSet0 = HashSet<Int>()
        val enWords = ArrayList<EnWordItem>()
        val enWords2 = ArrayList<EnWordItem>()
        val gameCommonIds = DictationApplication.buildGameCommonIds(gameType)
        val knowIds = gameCommonIds.know_ids
        val okWid = gameCommonIds.ok_wids
        val wrongIds = gameCommonIds.wrong_wids
        // English words have no nested level, so only the line words are sorted.
        for (line in item.lines.orEmpty()) {
            for (word2 in line.words.orEmpty()) {
                // sid大于1时用sid标识单词
                val wid = if (word2.sid > 1) word2.sid else word2.id
                if (!widSet0.contains(wid)) {
                    widSet0.add(wid)
                    if (knowIds?.contains(wid) == true) {
                        knownSet.add(wid)
                    } else {
                        if (okWid?.contains(wid) == true) {
                            okSet0.add(wid)
                        } else if (wrongIds?.contains(wid) == true) {
                            wrongSet0.add(wid)
                        } else {
                            // 被掌握的不要
                            enWords.add(word2)
                        }
                        enWords2.add(word2)
                    }
                }
            }
        }
        logD("visionText widSet0.size ${widSet0.size} enWords ${enWords.size} enWords2 ${enWords2.size} wrongSet0 ${wrongSet0.size}")
        BottomFilterGameDialog(
            fragmentManager = fragmentManager!!,
            unitName = item.title,
            totalCount = widSet0.size,
            doneCount = (okSet0 + wrongSet0 + knownSet).size,
            mode = 1,
            isEnglish = isEn,
        ) { setting ->
            if (setting.isReset) {
                // Sends null for the Chinese list and the full not-known English list; type stays
                // at its default of 1.
                if ((okSet0 + wrongSet0).size > 0) {
                    requestGameResult(
                        setting.perCount, item.id, item.title, (okSet0 + wrongSet0).toList(), null, enWords = enWords2
                    )
                } else {
                    gotoGame(setting.perCount, enWords = enWords, lesson_id = item.id, title = item.title)
                }
            } else if (setting.includeWrong) {
                for (wid in okSet0) {
                    val find = enWords2.find {
                        val wid2 = if (it.sid > 1) it.sid else it.id
                        wid2 == wid
                    }
                    if (find != null) {
                        enWords2.remove(find)
                    }
                }
                gotoGame(setting.perCount, enWords = enWords2, lesson_id = item.id, title = item.title)
            } else {
                gotoGame(setting.perCount, enWords = enWords, lesson_id = item.id, title = item.title)
            }
        }.show(fragmentManager!!, "BottomFilterGameDialog")
    }

    /**
     * Starts the chosen game. Every word of the book, nested Chinese words included with img_list,
     * goes into the full lists of the FilterGameWordList. The passed list, cut to at most count
     * items, becomes the set of words to play. Chinese pages pass enWords as null and English
     * pages pass cnWords as null.
     */
    private fun gotoGame(
        count: Int,
        enWords: ArrayList<EnWordItem>? = null,
        cnWords: ArrayList<CnWordItem2>? = null,
        lesson_id: Int = 0,
        title: String = ""
    ) {
        logE("visionText gotoGame cnWords ${cnWords?.size} enWords ${enWords?.size}")
        val enWordItems = ArrayList<EnWordItem>()
        val cnWordItem2s = ArrayList<CnWordItem2>()
        val ids = ArrayList<Int>()
        if (isEn) {
            enDictWords?.dict_list?.forEach { dictItem ->
                dictItem.units?.forEach { unit ->
                    unit.lessons?.forEach { lession ->
                        if ((lession.lines?.size ?: 0) > 0) {
                            lession.lines?.forEach { line ->
                                line.words.forEach {
                                    val wid = if (it.sid > 1) it.sid else it.id
                                    if (!ids.contains(wid)) {
                                        enWordItems.add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            cnDictWords?.dict_list?.forEach { dictItem ->
                dictItem.units?.forEach { unit ->
                    unit.lessons?.forEach { lession ->
                        if ((lession.lines?.size ?: 0) > 0) {
                            lession.lines?.forEach { line ->
                                line.words.forEach {
                                    if (!ids.contains(it.id)) {
                                        cnWordItem2s.add(it)
                                    }
                                    it.words?.forEach { it1 ->
                                        if (!ids.contains(it1.id)) {
                                            cnWordItem2s.add(
                                                CnWordItem2(
                                                    id = it1.id, w = it1.w, py = it1.py, img_list = it1.img_list
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The dictionary bean's prefix goes into the bundle under "prefix"; it is null when that
        // bean is null.
        val dictName = if (isEn) enDictWords?.prefix else cnDictWords?.prefix
        // The second and fourth arguments carry the full English and Chinese lists. The enWords
        // and cnWords fields are filled below with the playing slice.
        val gameWordList = GameFilterGameActivity.FilterGameWordList(null, enWordItems, null, cnWordItem2s)
        logE("visionText gotoGame $dictName")
        val prefixStr = when (gameType) {
            1 -> "筛选闯关的"
            2 -> "手写闯关的"
            3 -> "发音闯关的"
            4 -> "拼词闯关的"
            else -> "闯关的"
        }
        val wordStr = if (isEn) "单词" else "生字词"
        // An empty playing list shows a toast built from the game and word-kind labels and starts
        // nothing. A null list passes this check and leaves the slice null.
        if (isEn) {
            if (enWords?.isEmpty() == true) {
                toast("没有需要${prefixStr}${wordStr}")
                return
            }
            // subList with minOf keeps the first count words in tree order: count 20 with 7 words
            // gives 7, and count 5 gives the first 5. toList copies the view into its own list.
            gameWordList.enWords = enWords?.subList(0, minOf(count, enWords.size))?.toList()
        } else {
            if (cnWords?.isEmpty() == true) {
                toast("没有需要${prefixStr}${wordStr}")
                return
            }
            gameWordList.cnWords = cnWords?.subList(0, minOf(count, cnWords.size))?.toList()
        }
        // Type 1 opens GameFilterGameActivity for both languages and is the only one that sends
        // isEn; types 2 to 4 pick an English or a Chinese activity. Any other gameType opens
        // nothing. Every bundle carries bookItem, the word list, prefix, title and lesson_id,
        // which is 0 for the whole book.
        when (gameType) {
            1 -> {
                go2Next(
                    GameFilterGameActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        this.bundle = bundleOf(
                            "isEn" to isEn,
                            "bookItem" to bookItem,
                            "gameWordList" to gameWordList,
                            "prefix" to dictName,
                            "title" to title,
                            "lesson_id" to lesson_id
                        )
                    })
            }

            2 -> {
                go2Next(if (isEn) {
                    EnHandwriteGameActivity::class.java
                } else {
                    CnHandwriteGameActivity::class.java
                }, ActivityFlag.CAN_BACK.apply {
                    this.bundle = bundleOf(
                        "bookItem" to bookItem,
                        "gameWordList" to gameWordList,
                        "prefix" to dictName,
                        "title" to title,
                        "lesson_id" to lesson_id
                    )
                })
            }

            3 -> {
                go2Next(
                    if (isEn) EnPronunceGameActivity::class.java else CnPronounceGameActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        this.bundle = bundleOf(
                            "bookItem" to bookItem,
                            "gameWordList" to gameWordList,
                            "prefix" to dictName,
                            "title" to title,
                            "lesson_id" to lesson_id
                        )
                    }
                )
            }

            4 -> {
                go2Next(
                    if (isEn) EnPinziGameActivity::class.java else CnPinziGameActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        this.bundle = bundleOf(
                            "bookItem" to bookItem,
                            "gameWordList" to gameWordList,
                            "prefix" to dictName,
                            "title" to title,
                            "lesson_id" to lesson_id
                        )
                    }
                )
            }
        }
    }

    /**
     * Sends the ids to clear for the current game type before play. wrongWids holds the ok plus
     * wrong ids from the caller. The language flag is 1 for English and 0 for Chinese, and type is
     * 2 from the book path and 1 from the lesson paths. Each disposable is handed to
     * removeOnDestroy with this fragment. An unknown gameType sends nothing, so no game starts.
     */
    private fun requestGameResult(count: Int, lesson_id: Int, title: String, wrongWids: List<Int>, cnWords: ArrayList<CnWordItem2>?, enWords: ArrayList<EnWordItem>? = null, type: Int = 1) {
        when (gameType) {
            1 -> {
                val bean = FilterGameResult2Params(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 1 else 0,
                    bookItem?.type_id,
                    bookItem?.press_id,
                    bookItem?.book_id,
                    lesson_id,
                    null,
                    null,
                    wrongWids,
                    0,
                    type
                )
                // On success the matching handler stores the returned log and calls gotoGame. On
                // error the stack trace is printed and no game starts.
                val disposable = getApi().filterGameResult2(bean).subscribe({
                    onFilterResult(this, count, enWords, cnWords, lesson_id, title, it)
                }, {
                    handleFilterError(it)
                })
                disposable.removeOnDestroy(this)
            }

            2 -> {
                // Handwrite params put the id list right after lesson_id, followed by one null, 0
                // and type.
                val bean = HandwriteGameResultParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 1 else 0,
                    bookItem?.type_id,
                    bookItem?.press_id,
                    bookItem?.book_id,
                    lesson_id,
                    wrongWids,
                    null,
                    0,
                    type
                )
                val disposable = getApi().getHandwriteGameResult(bean).subscribe({
                    onHandwriteResult(this, count, enWords, cnWords, lesson_id, title, it)
                }, {
                    handleHandwriteError(it)
                })
                disposable.removeOnDestroy(this)
            }

            3 -> {
                // Pronounce params put the id list right after lesson_id, followed by three nulls,
                // 0 and type.
                val bean = PronunceGameResultParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 1 else 0,
                    bookItem?.type_id,
                    bookItem?.press_id,
                    bookItem?.book_id,
                    lesson_id,
                    wrongWids,
                    null,
                    null,
                    null,
                    0,
                    type
                )
                val disposable = getApi().getPronounceGameResult(bean).subscribe({
                    onPronunceResult(this, count, enWords, cnWords, lesson_id, title, it)
                }, {
                    handlePronunceError(it)
                })
                disposable.removeOnDestroy(this)
            }

            4 -> {
                // Pinzi params follow the same layout as the handwrite ones.
                val bean = PinziGameResultParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 1 else 0,
                    bookItem?.type_id,
                    bookItem?.press_id,
                    bookItem?.book_id,
                    lesson_id,
                    wrongWids,
                    null,
                    0,
                    type
                )
                val disposable = getApi().pinziGameResult(bean).subscribe({
                    onPinziResult(this, count, enWords, cnWords, lesson_id, title, it)
                }, {
                    handlePinziError(it)
                })
                disposable.removeOnDestroy(this)
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        logE("visionText FilterGameLessonListFragment $event")
        if (event is StarKnowErrorChangeEvent) {
            if (event.isStar) {
                refreshLessonData()
                recountProgress(event.isFinish)
            }
        }
    }

    /**
     * Opens WebViewActivity on the lesson's share url with its title and typeId.
     */
    private fun shareLesson(url: String?, title: String, typeId: Int) {
        logE("visionText shareLesson $url")
        go2Next(WebViewActivity::class.java, ActivityFlag.CAN_BACK.apply {
            this.bundle = bundleOf(
                "url" to url,
                "title" to title,
                "typeId" to typeId,
            )
        })
    }

    /**
     * Outer adapter for the Chinese tree. It registers CnDictItemHolder as the top-level row
     * holder and stores the adapter in the lateinit field.
     */
    private fun setupCnAdapter() {
        getBinding().list.layoutManager = LinearLayoutManager(context)
        val baseAdapter = BaseAdapter(this)
        val typeClass = ReflectUtils.getTypeClass(CnDictItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            baseAdapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CnDictItemHolder::class.java)
        }
        getBinding().list.adapter = baseAdapter
        adapter = baseAdapter
    }

    private fun setupEnAdapter() {
        logE("visionText screenWidth() ${screenWidth()} screenHeight() ${screenHeight()}")
        getBinding().list.layoutManager = LinearLayoutManager(context)
        val baseAdapter = BaseAdapter(this)
        val typeClass = ReflectUtils.getTypeClass(EnDictItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            baseAdapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnDictItemHolder::class.java)
        }
        getBinding().list.adapter = baseAdapter
        adapter = baseAdapter
    }

    /**
     * Does nothing when the bean for the current language is null, so the list stays empty.
     */
    private fun refreshLessonData() {
        if (isEn) {
            if (enDictWords != null) {
                updateEnLessonCounts()
            }
        } else if (cnDictWords != null) {
            updateCnLessonCounts()
        }
    }

    /**
     * Rewrites word_count, ok_count and notok_count in place on each lesson bean, then resets the
     * adapter data. word_count counts every entry, outer and nested, duplicates included. An id in
     * ok or know adds to ok_count, and an id in wrong adds to notok_count separately. With 4
     * entries, 2 ok and 1 wrong, the row shows 2 and 3 of 4.
     */
    private fun updateCnLessonCounts() {
        val ids = DictationApplication.buildGameCommonIds(gameType)
        val know_ids = ids.know_ids
        val ok_wids = ids.ok_wids
        val wrong_wids = ids.wrong_wids
        cnDictWords?.dict_list?.forEach { dict ->
            dict.units?.forEach { unit ->
                unit.lessons?.forEach { lesson ->
                    lesson.ok_count = 0
                    lesson.notok_count = 0
                    lesson.word_count = 0
                    if ((lesson.lines?.size ?: 0) > 0) {
                        lesson.lines?.forEach { line ->
                            lesson.word_count = lesson.word_count + line.words.size
                            line.words.forEach { word2 ->
                                lesson.word_count = lesson.word_count + (word2.words?.size ?: 0)
                                if (ok_wids?.contains(word2.id) == true || know_ids?.contains(word2.id) == true) {
                                    lesson.ok_count = lesson.ok_count + 1
                                }
                                if (wrong_wids?.contains(word2.id) == true) {
                                    lesson.notok_count = lesson.notok_count + 1
                                }
                                word2.words?.forEach { word3 ->
                                    if (ok_wids?.contains(word3.id) == true || know_ids?.contains(word3.id) == true) {
                                        lesson.ok_count = lesson.ok_count + 1
                                    }
                                    if (wrong_wids?.contains(word3.id) == true) {
                                        lesson.notok_count = lesson.notok_count + 1
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter.setNewData(cnDictWords?.dict_list)
    }

    /**
     * English version. word_count adds every line entry, but ok and notok count each distinct
     * sid-or-id key only once per lesson. Two entries that share sid 903, both ok, give word_count
     * 2 and ok_count 1.
     */
    private fun updateEnLessonCounts() {
        val ids = DictationApplication.buildGameCommonIds(gameType)
        val know_ids = ids.know_ids
        val ok_wids = ids.ok_wids
        val wrong_wids = ids.wrong_wids
        enDictWords?.dict_list?.forEach { dict ->
            dict.units?.forEach { unit ->
                unit.lessons?.forEach { lesson ->
                    lesson.ok_count = 0
                    lesson.notok_count = 0
                    lesson.word_count = 0
                    val wids = ArrayList<Int>()
                    if ((lesson.lines?.size ?: 0) > 0) {
                        lesson.lines?.forEach { line ->
                            lesson.word_count = lesson.word_count + line.words.size
                            line.words.forEach { word ->
                                val wid = if (word.sid > 1) word.sid else word.id
                                if (!wids.contains(wid)) {
                                    wids.add(wid)
                                    if (ok_wids?.contains(wid) == true || know_ids?.contains(wid) == true) {
                                        lesson.ok_count = lesson.ok_count + 1
                                    }
                                    if (wrong_wids?.contains(wid) == true) {
                                        lesson.notok_count = lesson.notok_count + 1
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        adapter.setNewData(enDictWords?.dict_list)
    }

    /**
     * Refills the shared sets from the whole book and derives the three counters. Ids are checked
     * in the order know, ok, wrong, so each lands in at most one set. Progress is a whole percent:
     * 37 mastered of 120 gives 3700/120 = 30. With no words it is 0.
     */
    fun recountProgress(isFinished: Boolean = false) {
        widSet.clear()
        okSet.clear()
        wrongSet.clear()
        knowSet.clear()
        val ids = DictationApplication.buildGameCommonIds(gameType)
        val know_ids = ids.know_ids
        val ok_wids = ids.ok_wids
        val wrong_wids = ids.wrong_wids
        if (isEn) {
            enDictWords?.dict_list?.forEach { dict ->
                dict.units?.forEach { unit ->
                    unit.lessons?.forEach { lession ->
                        if ((lession.lines?.size ?: 0) > 0) {
                            lession.lines?.forEach { line ->
                                line.words.forEach {
                                    val wid = if (it.sid > 1) it.sid else it.id
                                    if (!widSet.contains(wid)) {
                                        widSet.add(wid)
                                        if (know_ids?.contains(wid) == true) {
                                            knowSet.add(wid)
                                        } else if (ok_wids?.contains(wid) == true) {
                                            okSet.add(wid)
                                        } else if (wrong_wids?.contains(wid) == true) {
                                            wrongSet.add(wid)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            cnDictWords?.dict_list?.forEach { dict ->
                dict.units?.forEach { unit ->
                    unit.lessons?.forEach { lession ->
                        if ((lession.lines?.size ?: 0) > 0) {
                            lession.lines?.forEach { line ->
                                line.words.forEach {
                                    // Chinese ids at both levels share widSet, the same as on the
                                    // start path.
                                    if (!widSet.contains(it.id)) {
                                        widSet.add(it.id)
                                        if (know_ids?.contains(it.id) == true) {
                                            knowSet.add(it.id)
                                        } else if (ok_wids?.contains(it.id) == true) {
                                            okSet.add(it.id)
                                        } else if (wrong_wids?.contains(it.id) == true) {
                                            wrongSet.add(it.id)
                                        }
                                    }
                                    it.words?.forEach {
                                        if (!widSet.contains(it.id)) {
                                            widSet.add(it.id)
                                            if (know_ids?.contains(it.id) == true) {
                                                knowSet.add(it.id)
                                            } else if (ok_wids?.contains(it.id) == true) {
                                                okSet.add(it.id)
                                            } else if (wrong_wids?.contains(it.id) == true) {
                                                wrongSet.add(it.id)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // masteredWords joins knowSet and okSet, which cannot overlap here, so it equals their
        // combined size.
        totalWords = widSet.size
        masteredWords = (knowSet + okSet).size
        wrongWords = wrongSet.size
        logE("visionText totalWords $totalWords masteredWords $masteredWords wrongWords $wrongWords")
        val progress = if (totalWords > 0) ((masteredWords * 100) / totalWords) else 0
        // The callback passed to setProgress posts GameFinishEvent with isEn, 1 and isFinished.
        // When it runs is up to WaveProgressButton.
        waveBtn.setProgress(progress, true) {
            EventBusHelper.post(GameFinishEvent(isEn, 1, isFinished))
        }
    }

    private fun getBinding(): FmFilterGameLessonListBinding = binding!!

    private fun handleFilterError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Takes over the returned filter-game log. ver and the id lists are written into
     * DictationApplication.filterGameLogBean, with null lists replaced by empty ones, and the bean
     * is saved for childId with 1. StarKnowErrorChangeEvent then lets subscribers recount, this
     * page included, and gotoGame starts play. When data is null nothing happens and no game
     * starts.
     */
    private fun onFilterResult(
        v: FilterGameLessonListFragment,
        count: Int,
        enWords: ArrayList<EnWordItem>?,
        cnWords: ArrayList<CnWordItem2>?,
        lesson_id: Int,
        title: String,
        it: BaseResponse<FilterGameResult2Bean>
    ) {
        val data = it.data
        if (data != null) {
            logE("visionText filterGameResult2 data $data")
            // If filterGameLogBean is null, the ?. assignments are skipped, and the save below
            // still runs with null.
            DictationApplication.filterGameLogBean?.ver = data.ver
            DictationApplication.filterGameLogBean?.words_map = data.words_map ?: HashMap()
            DictationApplication.filterGameLogBean?.ok_wids = data.ok_wids ?: emptyList()
            DictationApplication.filterGameLogBean?.wrong_wids = data.wrong_wids ?: emptyList()
            DictationApplication.filterGameLogBean?.reviewed_wids = data.reviewed_wids ?: emptyList()
            SpConstants.saveFilterGameLog(DictationApplication.childId, 1, DictationApplication.filterGameLogBean)
            EventBusHelper.post(StarKnowErrorChangeEvent(isEn = v.isEn, isStar = true))
            v.gotoGame(count, enWords, cnWords, lesson_id, title)
        }
    }

    private fun handleHandwriteError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Same steps for writeGameLogBean, saved with saveWriteGameLog.
     */
    private fun onHandwriteResult(
        v: FilterGameLessonListFragment,
        count: Int,
        enWords: ArrayList<EnWordItem>?,
        cnWords: ArrayList<CnWordItem2>?,
        lesson_id: Int,
        title: String,
        it: BaseResponse<HandwriteGameResultBean>
    ) {
        val data = it.data
        if (data != null) {
            logE("visionText handwriteGameResult data $data")
            DictationApplication.writeGameLogBean?.ver = data.ver
            DictationApplication.writeGameLogBean?.words_map = data.words_map ?: HashMap()
            DictationApplication.writeGameLogBean?.ok_wids = data.ok_wids ?: emptyList()
            DictationApplication.writeGameLogBean?.wrong_wids = data.wrong_wids ?: emptyList()
            DictationApplication.writeGameLogBean?.reviewed_wids = data.reviewed_wids ?: emptyList()
            SpConstants.saveWriteGameLog(DictationApplication.childId, 1, DictationApplication.writeGameLogBean)
            EventBusHelper.post(StarKnowErrorChangeEvent(isEn = v.isEn, isStar = true))
            v.gotoGame(count, enWords, cnWords, lesson_id, title)
        }
    }

    private fun handlePronunceError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Same steps for pronunceGameLogBean, saved with savePronunceGameLog.
     */
    private fun onPronunceResult(
        v: FilterGameLessonListFragment,
        count: Int,
        enWords: ArrayList<EnWordItem>?,
        cnWords: ArrayList<CnWordItem2>?,
        lesson_id: Int,
        title: String,
        it: BaseResponse<PronunceGameResultBean>
    ) {
        val data = it.data
        if (data != null) {
            logE("visionText pronunceGameResult data $data")
            DictationApplication.pronunceGameLogBean?.ver = data.ver
            DictationApplication.pronunceGameLogBean?.words_map = data.words_map ?: HashMap()
            DictationApplication.pronunceGameLogBean?.ok_wids = data.ok_wids ?: emptyList()
            DictationApplication.pronunceGameLogBean?.wrong_wids = data.wrong_wids ?: emptyList()
            DictationApplication.pronunceGameLogBean?.reviewed_wids = data.reviewed_wids ?: emptyList()
            SpConstants.savePronunceGameLog(DictationApplication.childId, 1, DictationApplication.pronunceGameLogBean)
            EventBusHelper.post(StarKnowErrorChangeEvent(isEn = v.isEn, isStar = true))
            v.gotoGame(count, enWords, cnWords, lesson_id, title)
        }
    }

    private fun handlePinziError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Same steps for pinziGameLogBean, saved with savePinziGameLog.
     */
    private fun onPinziResult(
        v: FilterGameLessonListFragment,
        count: Int,
        enWords: ArrayList<EnWordItem>?,
        cnWords: ArrayList<CnWordItem2>?,
        lesson_id: Int,
        title: String,
        it: BaseResponse<PinziGameResultBean>
    ) {
        val data = it.data
        if (data != null) {
            logE("visionText pinziGameResult data $data")
            DictationApplication.pinziGameLogBean?.ver = data.ver
            DictationApplication.pinziGameLogBean?.words_map = data.words_map ?: HashMap()
            DictationApplication.pinziGameLogBean?.ok_wids = data.ok_wids ?: emptyList()
            DictationApplication.pinziGameLogBean?.wrong_wids = data.wrong_wids ?: emptyList()
            DictationApplication.pinziGameLogBean?.reviewed_wids = data.reviewed_wids ?: emptyList()
            SpConstants.savePinziGameLog(DictationApplication.childId, 1, DictationApplication.pinziGameLogBean)
            EventBusHelper.post(StarKnowErrorChangeEvent(isEn = v.isEn, isStar = true))
            v.gotoGame(count, enWords, cnWords, lesson_id, title)
        }
    }

    /**
     * Returns true; processMessageEvent depends on bus delivery to hear about result changes.
     */
    override fun useEventBus(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates the binding without attaching it to container and keeps it for getBinding.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FmFilterGameLessonListBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

    }
}
