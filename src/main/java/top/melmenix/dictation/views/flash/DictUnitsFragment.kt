/*
 * Shows a flashcard page that lists either the host screen's dictation book or a hearing menu,
 * with progress bars counted from the shared logs in DictationApplication.flashDetailBean. The
 * flow runs from initView, which reads the book from FlashDashboardActivity and builds the
 * adapter, to loadAdapterData, which picks a source, refreshes its counts and hands the list over.
 * Each row's holder builds its own inner adapter for the next level. The holders reach this page's
 * fields by casting their mBaseV back to DictUnitsFragment. onResume recounts everything against
 * the shared logs, and FlashcardRestEvent removes entries from those logs.
 */
package top.melmenix.dictation.views.flash

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.asOrNull
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmFlashcardUnitsBinding
import top.melmenix.dictation.databinding.ItemFlashcardUnitLessonBinding
import top.melmenix.dictation.models.EnDictItem2
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnHearingBean
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.FlashcardRestEvent
import top.melmenix.dictation.models.UserFlashcard

/**
 * Lists either the units and lessons of the host's dictation book or the sub-lists of a hearing
 * menu. Tapping a leaf opens FlashActionListDialog, and the choice made there starts the memorize
 * or study/test screen.
 * The defaults serve only the system, which makes the page anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; the screen
 * then gives the page its data again through takeData.
 */
class DictUnitsFragment(
    private var fragmentManager: FragmentManager? = null,
    private var userFlashcard: UserFlashcard? = null,
    private var enHearingMenuBean: EnHearingMenusBean? = null,
    private var flashTypeId: Int? = null,
) : SimpleFragment() {
    /**
     * Assigned only in initView; onResume calls notifyDataSetChanged on it, so onResume running
     * before initView would throw UninitializedPropertyAccessException.
     */
    private lateinit var dictAdapter: BaseAdapter
    /**
     * Read from the host activity in initView; when it is non-null, the book branch wins over
     * enHearingMenuBean in loadAdapterData.
     */
    private var enVelraRel: EnDictWordsBean? = null

    /**
     * Set in createContentView; the binding getter throws NullPointerException if it is read
     * before that call.
     */
    private var _binding: FmFlashcardUnitsBinding? = null
    val binding: FmFlashcardUnitsBinding get() = _binding!!

    /**
     * Does nothing here; the counts are refreshed in onResume instead.
     */
    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        // attachToRoot is false because the root is returned for the caller to attach; attaching
        // it here as well would add the view twice.
        _binding = FmFlashcardUnitsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_flashcard_units

    /**
     * A page that the pager kept, made anew without its data, takes it from its screen before it
     * builds its view.
     */
    fun takeData(fragmentManager: FragmentManager, userFlashcard: UserFlashcard?, enHearingMenuBean: EnHearingMenusBean?, flashTypeId: Int?) {
        // Must run before initView, because loadAdapterData and every click handler read these
        // four fields when they run.
        this.fragmentManager = fragmentManager
        this.userFlashcard = userFlashcard
        this.enHearingMenuBean = enHearingMenuBean
        this.flashTypeId = flashTypeId
    }

    override fun initData() {
    }

    /**
     * Checks the book first, then the hearing menu; with neither, the adapter keeps no data and
     * the list shows nothing.
     */
    private fun loadAdapterData() {
        val dictWordsBean = enVelraRel
        if (dictWordsBean != null) {
            // Counts are recomputed before setNewData so the first bind already shows current
            // progress.
            computeDictCounts()
            dictAdapter.setNewData(dictWordsBean.dict_list)
        } else if (enHearingMenuBean != null) {
            logE("visionText initData enHearingMenuBean.sub_list ${enHearingMenuBean?.sub_list}")
            computeHearingMenuCounts()
            dictAdapter.setNewData(enHearingMenuBean?.sub_list)
        } else {
            userFlashcard?.hearing_id
        }
    }

    override fun initView() {
        // The decoration leaves outRect untouched, so it adds no spacing between rows.
        binding.dictList.layoutManager = LinearLayoutManager(mContext)
        binding.dictList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
            }
        })
        // The cast throws ClassCastException if the host is another activity; a detached page
        // (null activity) just gets null.
        enVelraRel = (activity as FlashDashboardActivity?)?.enVelraRel
        // The page itself is passed in; the holders later cast their mBaseV to DictUnitsFragment
        // and do nothing on a tap when that cast yields null.
        dictAdapter = BaseAdapter(this).apply {
            // holders are keyed by the hash of their data class name
            val dictTypeClass = ReflectUtils.getTypeClass(EnDictItemHolder::class.java, HolderData::class.java)
            if (dictTypeClass != null) {
                holderManager.mItemType2Holder.put(dictTypeClass.name.hashCode(), EnDictItemHolder::class.java)
            }
            val hearingTypeClass = ReflectUtils.getTypeClass(EnHearingMenuHolder::class.java, HolderData::class.java)
            if (hearingTypeClass != null) {
                holderManager.mItemType2Holder.put(hearingTypeClass.name.hashCode(), EnHearingMenuHolder::class.java)
            }
            // Only leaf hearing rows (is_foot not 0) react here; book rows ignore taps, and their
            // lessons are handled by EnUnitItem2Holder's inner adapter.
            setOnItemClickListener { adapter, view, position ->
                this@apply.logE("visionText initView position $position ${adapter.getItem(position)}")
                val dictItem = adapter.getItem(position)
                if (dictItem != null && dictItem is EnHearingBean && dictItem.is_foot != 0) {
                    // A fresh list, so a null item_ids gives the dialog an empty list rather than
                    // null.
                    val wids = arrayListOf<Int>()
                    dictItem.item_ids?.let {
                        wids.addAll(it)
                    }
                    // A null title is replaced by an empty string, since the dialog takes a
                    // non-null title.
                    FlashActionListDialog(
                        userFlashcard, wids,
                        dictItem.title ?: "", dictItem.word_count,false
                    ) { gameType ->
                        this@apply.logE(
                            "visionText initView FlashActionListDialog back gameType $gameType"
                        )
                        // Codes above 10 are folded down by 10, so 11, 12 and 13 act like 1, 2 and
                        // 3; 10 stays 10, and like any code other than 1 to 3 it starts nothing.
                        val gameType_ = if (gameType > 10) gameType - 10 else gameType
                        when (gameType_) {
                            1 -> {
                                // Both branches build the same bundle and differ only in the
                                // screen they open; the keys must match what those screens read.
                                val flag = ActivityFlag.CAN_BACK
                                flag.setBundle(
                                    bundleOf(
                                        "enHearingBean" to dictItem,
                                        "enHearingMenuBean" to enHearingMenuBean,
                                        "flashTypeId" to flashTypeId,
                                        "gameType" to gameType_,
                                        "enVelraRel" to enVelraRel,
                                        "userFlashcard" to userFlashcard,
                                    )
                                )
                                this@apply.baseV.go2Next(FlashMemorizeActivity::class.java, flag)
                            }

                            2, 3 -> {
                                val flag = ActivityFlag.CAN_BACK
                                flag.setBundle(
                                    bundleOf(
                                        "enHearingBean" to dictItem,
                                        "enHearingMenuBean" to enHearingMenuBean,
                                        "flashTypeId" to flashTypeId,
                                        "gameType" to gameType_,
                                        "enVelraRel" to enVelraRel,
                                        "userFlashcard" to userFlashcard,
                                    )
                                )
                                this@apply.baseV.go2Next(FlashStudyTestActivity::class.java, flag)
                            }
                        }
                    }.show(fragmentManager!!, "FlashActionListDialog")
                }

            }
        }
        binding.dictList.adapter = dictAdapter
        // Runs after the adapter is attached so setNewData lands on the adapter the list already
        // shows.
        loadAdapterData()
    }

    override fun initListener() {
    }

    /**
     * Returning true opts this page into the event bus that feeds processMessageEvent.
     */
    override fun useEventBus(): Boolean = true

    /**
     * MAIN delivery keeps log edits on the same thread that computes counts and binds rows, so the
     * lists are not changed mid-count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is FlashcardRestEvent -> {
                // Other event types are ignored; the edited logs are shown only after the next
                // onResume recounts them.
                resetFlashcardLogs(event.gameType, event.bookId, event.wids)
            }
        }
    }

    /**
     * gameType picks the log: 1 is view_logs, 2 is study_logs, 3 is test_logs, 4 is mark_logs; any
     * other value, including null, changes nothing. A single -1 clears the whole log. Otherwise
     * the first entry matching each id is removed, so [5, 9] drops one log with id 5 and one with
     * id 9, and a second entry with id 5 would stay. A null or empty wids removes nothing.
     */
    private fun resetFlashcardLogs(gameType: Int?, bookId: Int?, wids: MutableList<Int>?) {
        logE("visionText gameType $gameType bookId $bookId")
        when (gameType) {
            1 -> {
                // The clear-all sentinel applies only when -1 is the only element; [-1, 5] instead
                // removes entries with ids -1 and 5 one by one.
                if (!wids.isNullOrEmpty() && wids.size == 1 && wids.safeGet(0) == -1) {
                    DictationApplication.flashDetailBean?.view_logs?.clear()
                    return
                }
                wids?.forEach {
                    DictationApplication.flashDetailBean?.view_logs?.find { log -> log.id == it }?.let { log ->
                        DictationApplication.flashDetailBean?.view_logs?.remove(log)
                    }
                }
            }

            2 -> {
                if (!wids.isNullOrEmpty() && wids.size == 1 && wids.safeGet(0) == -1) {
                    DictationApplication.flashDetailBean?.study_logs?.clear()
                    return
                }
                wids?.forEach {
                    DictationApplication.flashDetailBean?.study_logs?.find { log -> log.id == it }?.let { log ->
                        DictationApplication.flashDetailBean?.study_logs?.remove(log)
                    }
                }
            }

            3 -> {
                if (!wids.isNullOrEmpty() && wids.size == 1 && wids.safeGet(0) == -1) {
                    DictationApplication.flashDetailBean?.test_logs?.clear()
                    return
                }
                wids?.forEach {
                    DictationApplication.flashDetailBean?.test_logs?.find { log -> log.id == it }?.let { log ->
                        DictationApplication.flashDetailBean?.test_logs?.remove(log)
                    }
                }
            }

            4 -> {
                if (!wids.isNullOrEmpty() && wids.size == 1 && wids.safeGet(0) == -1) {
                    DictationApplication.flashDetailBean?.mark_logs?.clear()
                    return
                }
                wids?.forEach {
                    DictationApplication.flashDetailBean?.mark_logs?.find { log -> log.id == it }?.let { log ->
                        DictationApplication.flashDetailBean?.mark_logs?.remove(log)
                    }
                }
            }
        }
    }

    /**
     * Binds one book row and fills its inner list with that book's units, each drawn by
     * EnUnitItem2Holder.
     */
    class EnDictItemHolder(parent: ViewGroup) :
        BaseHolder<EnDictItem2>(parent, R.layout.item_flashcard_unit_lesson) {
        override fun convert(data: EnDictItem2) {
            val dictTitle = itemView.findViewById<TextView>(R.id.tvDictTitle)
            val unitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val linesRecycler = itemView.findViewById<RecyclerView>(R.id.rvLines)
            // The first setGone on dictTitle is overridden by the one after the text is set, so
            // its final state follows whether the title is non-empty.
            dictTitle.setGone(true)
            unitTitle.setGone(false)
            dictTitle.text = data.title
            dictTitle.setGone(data.title.isNotEmpty())
            // A new layout manager and adapter are made on every bind, so a recycled row drops the
            // inner list of its previous item.
            linesRecycler.layoutManager = LinearLayoutManager(mContext)
            linesRecycler.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(EnUnitItem2Holder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnUnitItem2Holder::class.java)
                }
                // The cast is unchecked and succeeds for any list because of erasure; the elements
                // must be HolderData for the inner adapter to bind them.
                this.setNewData(data.units as List<HolderData>?)
            }
        }
    }

    /**
     * Binds one unit row; its inner list shows lessons, and tapping a lesson opens the action
     * dialog for all of that lesson's words.
     */
    class EnUnitItem2Holder(parent: ViewGroup) :
        BaseHolder<EnUnitItem2>(parent, R.layout.item_flashcard_unit_lesson) {
        override fun convert(data: EnUnitItem2) {
            val dictTitle = itemView.findViewById<TextView>(R.id.tvDictTitle)
            val unitTitle = itemView.findViewById<TextView>(R.id.tvUnitTitle)
            val linesRecycler = itemView.findViewById<RecyclerView>(R.id.rvLines)
            // Mirrors EnDictItemHolder with the two titles swapped, so here unitTitle's final
            // state follows whether the unit title is non-empty.
            dictTitle.setGone(false)
            unitTitle.setGone(true)
            unitTitle.text = data.title
            unitTitle.setGone(data.title.isNotEmpty())
            linesRecycler.layoutManager = LinearLayoutManager(mContext)
            linesRecycler.adapter = createBaseAdapter {
                val typeClass = ReflectUtils.getTypeClass(EnLessonItem2Holder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnLessonItem2Holder::class.java)
                }
                setOnItemClickListener { adapter, view, position ->
                    this@createBaseAdapter.logE("visionText EnUnitItem2Holder position $position ${adapter.getItem(position)}")
                    val lessonItem = adapter.getItem(position)
                    if (lessonItem != null && lessonItem is EnLessonItem2) {
                        // Ids are gathered line by line in order; a word that appears on two lines
                        // is added twice, and null lines or words add nothing.
                        val wids = arrayListOf<Int>()
                        lessonItem.lines?.forEach {
                            it.words?.forEach { item ->
                                wids.add(item.id)
                            }
                        }

                        // Without a fragment manager from the page, the tap is ignored and no
                        // dialog opens.
                        val fragmentManager = mBaseV?.asOrNull<DictUnitsFragment>()?.fragmentManager
                        if (fragmentManager!=null) {
                            FlashActionListDialog(
                                mBaseV?.asOrNull<DictUnitsFragment>()?.userFlashcard, wids,
                                lessonItem.title, lessonItem.word_count,false
                            ) { gameType ->
                                this@createBaseAdapter.logE(
                                    "visionText FlashActionListDialog back gameType $gameType"
                                )
                                // Same folding as on the top-level rows: 12 becomes 2 and opens
                                // the study/test screen.
                                val gameType_ = if (gameType > 10) gameType - 10 else gameType
                                when (gameType_) {
                                    1 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        // Lesson launches send the lesson under enLessonItem2 and
                                        // carry no hearing menu, unlike the hearing launches.
                                        flag.setBundle(
                                            bundleOf(
                                                "enLessonItem2" to lessonItem,
                                                "userFlashcard" to mBaseV?.asOrNull<DictUnitsFragment>()?.userFlashcard,
                                                "flashTypeId" to mBaseV?.asOrNull<DictUnitsFragment>()?.flashTypeId,
                                                "gameType" to gameType_,
                                                "enVelraRel" to mBaseV?.asOrNull<DictUnitsFragment>()?.enVelraRel,
                                            )
                                        )
                                        this@createBaseAdapter.baseV.go2Next(FlashMemorizeActivity::class.java, flag)
                                    }

                                    2, 3 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.setBundle(
                                            bundleOf(
                                                "enLessonItem2" to lessonItem,
                                                "userFlashcard" to mBaseV?.asOrNull<DictUnitsFragment>()?.userFlashcard,
                                                "flashTypeId" to mBaseV?.asOrNull<DictUnitsFragment>()?.flashTypeId,
                                                "gameType" to gameType_,
                                                "enVelraRel" to mBaseV?.asOrNull<DictUnitsFragment>()?.enVelraRel,
                                            )
                                        )
                                        this@createBaseAdapter.baseV.go2Next(FlashStudyTestActivity::class.java, flag)
                                    }
                                }
                            }.show(fragmentManager, "FlashActionListDialog")
                        }

                    }
                }
                // Lessons bind through EnLessonItem2Holder with the counts that computeDictCounts
                // wrote on them.
                this.setNewData(data.lessons as List<HolderData>?)
            }
        }
    }

    /**
     * Draws one lesson card from counts that computeDictCounts filled in.
     */
    class EnLessonItem2Holder(parent: ViewGroup) :
        BaseHolder<EnLessonItem2>(parent, R.layout.item_flashcards2) {
        override fun convert(data: EnLessonItem2) {
            val title = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
            val progressBar = itemView.findViewById<ProgressBar>(R.id.pbRate)
            // Max is set first because ProgressBar clamps progress to the current max; with 20
            // words, 6 known and 4 unknown, the bar shows 6 of 20 with the secondary bar reaching
            // 10.
            progressBar.setMax(data.word_count)
            progressBar.setProgress(data.ok_count)
            progressBar.secondaryProgress = data.ok_count + data.notok_count
            title.text = data.title
            // word_count is the number of words over all lines of the lesson, as summed in
            // computeDictCounts.
            tvCount.text = "${data.word_count} cards"
        }
    }

    /**
     * Binds a top-level hearing entry either as a group with an inner list of children or, when it
     * has no children, as a single card in the included layout.
     */
    class EnHearingMenuHolder(parent: ViewGroup) :
        BaseHolder<EnHearingBean>(parent, R.layout.item_flashcard_unit_lesson) {
        /**
         * Bound once per holder from itemView, so every later convert reuses the same view
         * references.
         */
        private var binding: ItemFlashcardUnitLessonBinding? = ItemFlashcardUnitLessonBinding.bind(itemView)

        override fun convert(data: EnHearingBean) {
            getBinding().tvUnitTitle.setGone(false)
            getBinding().tvDictTitle.text = data.title
            // A null sub_list counts as zero children, so the entry is drawn as a card.
            val size = data.sub_list?.size ?: 0
            // The title and inner list get the children test while the card gets the opposite, so
            // a group shows the list and a childless entry shows the card.
            getBinding().tvDictTitle.setGone(size > 0)
            getBinding().rvLines.setGone(size > 0)
            getBinding().includedLayout.cvRoot.setGone(size == 0)
            if (size == 0) {
                getBinding().includedLayout.tvTitle.text = data.title
                getBinding().includedLayout.tvCount.text = "${data.word_count} cards"
                // Max before progress again, so progress is not clamped to a stale max left by a
                // recycled row.
                getBinding().includedLayout.pbRate.max = data.word_count
                getBinding().includedLayout.pbRate.progress = data.ok_count
                getBinding().includedLayout.pbRate.secondaryProgress = data.ok_count + data.notok_count
            } else {
                getBinding().rvLines.layoutManager = LinearLayoutManager(mContext)
                // Children bind through EnHearingMenu2Holder; unlike the top-level rows, a tap
                // here needs no is_foot check to open the dialog.
                getBinding().rvLines.adapter = createBaseAdapter {
                    val typeClass = ReflectUtils.getTypeClass(EnHearingMenu2Holder::class.java, HolderData::class.java)
                    if (typeClass != null) {
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), EnHearingMenu2Holder::class.java)
                    }
                    setOnItemClickListener { adapter, view, position ->
                        val dictItem = adapter.getItem(position)
                        if (dictItem != null && dictItem is EnHearingBean) {
                            val wids = arrayListOf<Int>()
                            dictItem.item_ids?.let {
                                wids.addAll(it)
                            }
                            // Each value is read from the page at the moment of the tap, so data
                            // given later through takeData is used.
                            val dictUnitsFragment = mBaseV?.asOrNull<DictUnitsFragment>()
                            val fragmentManager = dictUnitsFragment?.fragmentManager
                            if (fragmentManager != null) {
                                val userFlashcard = mBaseV?.asOrNull<DictUnitsFragment>()?.userFlashcard
                                FlashActionListDialog(
                                    userFlashcard, wids,
                                    dictItem.title ?: "", dictItem.word_count,false
                                ) { gameType ->
                                    val gameType_ = if (gameType > 10) gameType - 10 else gameType
                                    this@createBaseAdapter.logE(
                                        "visionText FlashActionListDialog enHearing back " +
                                                " gameType $gameType"
                                    )
                                    when (gameType_) {
                                        1 -> {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.setBundle(bundleOf(
                                                "enHearingBean" to dictItem,
                                                "enHearingMenuBean" to mBaseV?.asOrNull<DictUnitsFragment>()?.enHearingMenuBean,
                                                "userFlashcard" to mBaseV?.asOrNull<DictUnitsFragment>()?.userFlashcard,
                                                "flashTypeId" to mBaseV?.asOrNull<DictUnitsFragment>()?.flashTypeId,
                                                "gameType" to gameType_,
                                                "enVelraRel" to mBaseV?.asOrNull<DictUnitsFragment>()?.enVelraRel
                                            ))
                                            this@createBaseAdapter.baseV.go2Next(FlashMemorizeActivity::class.java, flag)
                                        }

                                        2, 3 -> {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.setBundle(bundleOf(
                                                "enHearingBean" to dictItem,
                                                "enHearingMenuBean" to mBaseV?.asOrNull<DictUnitsFragment>()?.enHearingMenuBean,
                                                "userFlashcard" to mBaseV?.asOrNull<DictUnitsFragment>()?.userFlashcard,
                                                "flashTypeId" to mBaseV?.asOrNull<DictUnitsFragment>()?.flashTypeId,
                                                "gameType" to gameType_,
                                                "enVelraRel" to mBaseV?.asOrNull<DictUnitsFragment>()?.enVelraRel
                                            ))
                                            this@createBaseAdapter.baseV.go2Next(FlashStudyTestActivity::class.java, flag)
                                        }
                                    }
                                }.show(fragmentManager, "FlashActionListDialog")
                            }
                        }
                    }
                    this.setNewData(data.sub_list)
                }
            }
        }

        /**
         * Never null in practice, since binding is set when the holder is made.
         */
        fun getBinding(): ItemFlashcardUnitLessonBinding = binding!!
    }

    /**
     * Draws one child entry of a hearing group as a card with its title, word total and progress.
     */
    class EnHearingMenu2Holder(parent: ViewGroup) :
        BaseHolder<EnHearingBean>(parent, R.layout.item_flashcards2) {
        override fun convert(data: EnHearingBean) {
            val title = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
            val progressBar = itemView.findViewById<ProgressBar>(R.id.pbRate)
            title.text = data.title
            tvCount.text = "${data.word_count} cards"
            // word_count here is the size of item_ids, as set in computeHearingMenuCounts.
            progressBar.max = data.word_count
            progressBar.progress = data.ok_count
            progressBar.secondaryProgress = data.ok_count + data.notok_count
        }
    }

    /**
     * Resets and recounts each lesson in place; without the reset, each onResume would add onto
     * the previous totals. Per word, the first view log with that id counts as known when s is 1
     * and unknown when s is -1, and any other s or no log counts as neither. Study and test counts
     * need an entry with s equal to 1. Example: lines of 3 and 2 words give word_count 5; view
     * logs with s 1, 1 and -1 on three of them give ok 2 and notok 1.
     */
    private fun computeDictCounts() {
        enVelraRel?.dict_list?.forEach { dictItem2 ->
            dictItem2.units?.forEach { unitItem2 ->
                unitItem2.lessons?.forEach { lessonItem2 ->
                    lessonItem2.word_count = 0
                    lessonItem2.ok_count = 0
                    lessonItem2.notok_count = 0
                    lessonItem2.studied_count = 0
                    lessonItem2.tested_count = 0
                    lessonItem2.lines?.forEach { lineItem2 ->
                        lessonItem2.word_count += lineItem2.words.size
                        lineItem2.words?.forEach { wordItem ->
                            DictationApplication.flashDetailBean?.view_logs?.find { it.id == wordItem.id }
                                ?.let { log ->
                                    if (log.s == 1) {
                                        lessonItem2.ok_count++
                                    } else if (log.s == -1) {
                                        lessonItem2.notok_count++
                                    }
                                }
                            // any is used, so several study entries for the same word still add 1
                            // to that lesson.
                            if (DictationApplication.flashDetailBean?.study_logs?.any { it.id == wordItem.id && it.s == 1 } == true) {
                                lessonItem2.studied_count++
                            }
                            if (DictationApplication.flashDetailBean?.test_logs?.any { it.id == wordItem.id && it.s == 1 } == true) {
                                lessonItem2.tested_count++
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Entries with a non-empty sub_list have only their children recounted and keep their own
     * counts; entries whose sub_list is null or empty are recounted themselves. Either way,
     * word_count is the number of item_ids, not a sum over words.
     */
    private fun computeHearingMenuCounts() {
        enHearingMenuBean?.sub_list?.forEach { hearingBean ->

                hearingBean?.sub_list?.ifEmpty { null }?.forEach { hearingBean ->
                    hearingBean.word_count = hearingBean.item_ids?.size ?: 0
                    // Same rules as computeDictCounts: first view log per id decides known or
                    // unknown, and study and test need s equal to 1.
                    hearingBean.ok_count = 0
                    hearingBean.notok_count = 0
                    hearingBean.studied_count = 0
                    hearingBean.tested_count = 0
                    hearingBean.item_ids?.forEach { wid ->
                        DictationApplication.flashDetailBean?.view_logs?.find { it.id == wid }?.let { log ->
                            if (log.s == 1) {
                                hearingBean.ok_count++
                            } else if (log.s == -1) {
                                hearingBean.notok_count++
                            }
                        }
                        if (DictationApplication.flashDetailBean?.study_logs?.any { it.id == wid && it.s == 1 } == true) {
                            hearingBean.studied_count++
                        }
                        if (DictationApplication.flashDetailBean?.test_logs?.any { it.id == wid && it.s == 1 } == true) {
                            hearingBean.tested_count++
                        }
                    }
                } ?: run {
                    // Reached when sub_list is null or empty, since ifEmpty turns an empty list
                    // into null and the forEach above returns non-null otherwise.
                    hearingBean.word_count = hearingBean.item_ids?.size ?: 0
                    hearingBean.ok_count = 0
                    hearingBean.notok_count = 0
                    hearingBean.studied_count = 0
                    hearingBean.tested_count = 0
                    hearingBean.item_ids?.forEach { wid ->
                        DictationApplication.flashDetailBean?.view_logs?.find { it.id == wid }?.let { log ->
                            if (log.s == 1) {
                                hearingBean.ok_count++
                            } else if (log.s == -1) {
                                hearingBean.notok_count++
                            }
                        }
                        if (DictationApplication.flashDetailBean?.study_logs?.any { it.id == wid && it.s == 1 } == true) {
                            hearingBean.studied_count++
                        }
                        if (DictationApplication.flashDetailBean?.test_logs?.any { it.id == wid && it.s == 1 } == true) {
                            hearingBean.tested_count++
                        }
                    }
                }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Recounts both sources whenever the page returns, so log edits made meanwhile, such as by
     * resetFlashcardLogs, appear. A source that is null is skipped, and notifyDataSetChanged
     * rebinds every row, which rebuilds the inner lists too.
     */
    override fun onResume() {
        super.onResume()
        computeDictCounts()
        computeHearingMenuCounts()
        dictAdapter.notifyDataSetChanged()
    }
}
