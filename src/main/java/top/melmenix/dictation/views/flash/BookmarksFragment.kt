/*
 * Shows the user's marked flashcard items so they can pick some and start a study game. The items
 * are either words filtered out of the host activity's dictionary tree or listening exams fetched
 * from the API, and which one depends on whether the host's enVelraRel is null. loadMarkIds reads
 * the marked ids from the app-wide flash detail and rebuilds the matching list. It runs in
 * initView and again on every resume, so each return to the page selects all marked items again.
 * The adapters report selection counts through setSelectCount. The start button checks membership,
 * walks the adapter again for the current selection, and opens FlashActionListDialog, whose choice
 * launches the memorize or study/test activity with a bundle.
 */
package top.melmenix.dictation.views.flash

import listener.OnPositionChanged
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

import app.network.api


import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmFlashcardBookmarkBinding
import top.melmenix.dictation.models.EnBookDictModel
import top.melmenix.dictation.models.EnDictItem2
import top.melmenix.dictation.models.EnDictWordsBean
import top.melmenix.dictation.models.EnHearingDetailBean
import top.melmenix.dictation.models.EnHearingDetailParams
import top.melmenix.dictation.models.EnHearingExamBean
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.EnLessonItem2
import top.melmenix.dictation.models.EnLessonModel
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.EnUnitItem2
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWordLineBean
import top.melmenix.dictation.models.HearingFilterItemModel
import top.melmenix.dictation.models.HearingFilterTitleModel
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.adapter.HearingFilterAdapter
import top.melmenix.dictation.views.adapter.SelectCountListener
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.common.extension.dp

/**
 * 闪卡中提取收藏数据
 * The defaults serve only the system, which makes the page anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; the screen
 * then gives the page its data again through takeData.
 */
class BookmarksFragment(
    private var flashTypeId: Int? = null,
    private var hearingMenu: EnHearingMenusBean? = null,
    private var userFlashcard: UserFlashcard? = null,
) : SimpleFragment() {

    /**
     * Null until createContentView runs; every later use unwraps it with !!, so none of those
     * calls may come before the view exists.
     */
    private var binding: FmFlashcardBookmarkBinding? = null

    /**
     * Number of selected items shown on the badge. The rebuild methods count up from the zero that
     * loadMarkIds sets, and the adapter listeners overwrite it.
     */
    private var selectCount = 0

    private var defaultAdapter: EnDefaultSelectWordAdapter? = null

    private var filterAdapter: HearingFilterAdapter? = null

    private var detailBean: EnHearingDetailBean? = null

    private val examList = ArrayList<EnHearingExamBean>()

    /**
     * Size of the list last built (marked words or fetched exams), used to decide the start
     * button's visibility.
     */
    private var itemCount = 0

    /**
     * Dictionary tree taken from the host activity in initView; it also stays null when there is
     * no host activity.
     */
    private var velraRel: EnDictWordsBean? = null

    private var allEnWords = arrayListOf<EnWordItem>()

    /**
     * Ids of the selected words or exams, handed to FlashActionListDialog. It is public, and
     * loadMarkIds, the rebuilds and collectSelectedWords all clear or refill it.
     */
    val allWids = arrayListOf<Int>()

    private var vipType = 0

    // 标记为收藏的id
    private var markIdList = arrayListOf<Int>()

    // 检查当前是否有权限进入单词闪卡
    private fun checkVipAccess(): Boolean {
        // Maps the flashcard type to the membership it needs: 1701 or 1702 give 2 (isEnVip), 1801
        // gives 1 (isVip), and any other id, including null, gives 0, where either membership
        // passes.
        vipType = when (flashTypeId) {
            1701, 1702 -> {
                2
            }
            1801 -> {
                1
            }
            else -> {
                0
            }
        }
        // Without a current user every branch yields false. For example, flashTypeId 1801 with a
        // user who is only isEnVip returns false, and the dialog opens with vipType 1.
        return when (vipType) {
            2 -> DictationApplication.curUser?.isEnVip() ?: false
            1 -> DictationApplication.curUser?.isVip() ?: false
            else -> DictationApplication.curUser?.isEnVip() == true || DictationApplication.curUser?.isVip() == true
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View? {
        binding = FmFlashcardBookmarkBinding.inflate(layoutInflater, viewGroup, false)
        return binding?.root
    }

    /**
     * Throws if called before createContentView or after binding is cleared.
     */
    fun getBinding(): FmFlashcardBookmarkBinding = binding!!

    override fun getLayoutId() = R.layout.fm_flashcard_bookmark

    /**
     * A page that the pager kept, made anew without its data, takes it from its screen before it
     * builds its view.
     */
    fun takeData(flashTypeId: Int?, hearingMenu: EnHearingMenusBean?, userFlashcard: UserFlashcard?) {
        this.flashTypeId = flashTypeId
        this.hearingMenu = hearingMenu
        this.userFlashcard = userFlashcard
    }

    override fun initData() {
        logE("visionText BookmarksFragment initData")
    }

    override fun initListener() {
        binding!!.startButton.delayClick {
            if (checkVipAccess()) {
                // Nothing is started with an empty selection; only a tip is shown.
                if (selectCount <= 0) {
                    showBottomTipsView("请先选中闪卡！", R.mipmap.ic_tips)
                    return@delayClick
                }
                // allWids and allEnWords may still hold an earlier selection, so the adapter is
                // walked again before every start.
                collectSelectedWords()
                // The dialog gets the freshly collected ids and the count in its title; its
                // callback hands back the chosen game type.
                FlashActionListDialog(userFlashcard, allWids, "收藏的闪卡 (${selectCount})", selectCount, true) {
                    var gameType = it
                    logE("visionText gameType $gameType")
                    when {
                        // Type 14 reloads the marks, which resets the selection to every marked
                        // item; 14 matches no launch branch below, so only that reload happens.
                        gameType == 14 -> {
                            loadMarkIds()
                        }
                        // Other types above 10 collect the selection again and drop to the base
                        // type, so 12 becomes 2 and opens FlashStudyTestActivity; 11 becomes 1 and
                        // opens FlashMemorizeActivity.
                        gameType > 10 -> {
                            collectSelectedWords()
                            gameType -= 10
                        }
                    }
                    // Only 1, 2 and 3 launch anything; any other value closes the flow without
                    // navigation.
                    when (gameType) {
                        1 -> {
                            val flag = ActivityFlag.CAN_BACK
                            // The memorize screen reads the words under "allEnWords", while the
                            // study/test branches below use "enWordList"; the remaining keys are
                            // shared.
                            flag.bundle = bundleOf(
                                "allEnWords" to allEnWords,
                                "userFlashcard" to userFlashcard,
                                "flashTypeId" to flashTypeId,
                                "gameType" to gameType,

                                "enVelraRel" to velraRel,
                                "enDetailBean" to detailBean,
                                "enHearingMenuBean" to hearingMenu
                            )
                            go2Next(FlashMemorizeActivity::class.java, flag)
                        }
                        3 -> {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "enWordList" to allEnWords,
                                "userFlashcard" to userFlashcard,
                                "flashTypeId" to flashTypeId,
                                "gameType" to gameType,

                                "enVelraRel" to velraRel,
                                "enDetailBean" to detailBean,
                                "enHearingMenuBean" to hearingMenu
                            )
                            go2Next(FlashStudyTestActivity::class.java, flag)
                        }
                        2 -> {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "enWordList" to allEnWords,
                                "userFlashcard" to userFlashcard,
                                "flashTypeId" to flashTypeId,
                                "gameType" to gameType,

                                "enVelraRel" to velraRel,
                                "enDetailBean" to detailBean,
                                "enHearingMenuBean" to hearingMenu
                            )
                            go2Next(FlashStudyTestActivity::class.java, flag)
                        }
                    }
                }.show(parentFragmentManager, "FlashActionListDialog")
                if (detailBean == null) {
                    allEnWords.isNullOrEmpty()
                }
            } else {
                // Users without the needed membership get the purchase dialog, keyed by the
                // vipType that checkVipAccess just set.
                val fragment = OpenVipDialog(vipType)
                fragment.show(childFragmentManager, "")
            }
        }
    }

    override fun initView() {
        binding!!.dictList.layoutManager = LinearLayoutManager(mContext)
        // The host activity must be FlashDashboardActivity, or this cast throws. A null velraRel
        // selects the listening-exam list instead of the word list.
        velraRel = activity?.let { (it as FlashDashboardActivity).enVelraRel }
        // One empty view serves whichever adapter is chosen below, shown when its list has no
        // rows.
        val emptyView = TextView(context)
        emptyView.setPadding(8.dp, 16.dp, 8.dp, 16.dp)
        emptyView.setBackgroundColor(Color.WHITE)
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_en_custom_word_empty, 0, 0)

        if (velraRel != null) {
            // Word path: the adapter reports selection changes back through setSelectCount.
            defaultAdapter = EnDefaultSelectWordAdapter(this, parentFragmentManager, EnDefaultSelectWordAdapter.HomeworkType.ARRANGEMENT, null)
            defaultAdapter!!.setSelectCountListener(object : SelectCountListener {
                override fun selectCount(count: Int) {
                    setSelectCount(count)
                }
            })
            // On this path userFlashcard and its type_id, press_id and book_id must all be
            // non-null, or this line throws.
            defaultAdapter?.setInitIds(userFlashcard?.type_id!!, userFlashcard?.press_id!!, userFlashcard?.book_id!!)
            // 占位view
            val holderView = View(context)
            // A blank 80dp footer adds space after the last word row.
            holderView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80.dp)
            defaultAdapter?.addFooterView(holderView)
            binding!!.dictList.adapter = defaultAdapter
            defaultAdapter?.setEmptyView(emptyView)
        } else {
            binding!!.dictList.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            // Exam path: exams are shown under their block titles, and the footer below adds 250dp
            // of blank space.
            filterAdapter = HearingFilterAdapter(true, null)
            // 占位view
            val holderView = View(mContext)
            holderView.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250.dp)
            filterAdapter?.addFooterView(holderView)
            binding!!.dictList.adapter = filterAdapter
            filterAdapter?.setEmptyView(emptyView)
            filterAdapter?.setListener(object : OnPositionChanged {
                override fun onChanged(position: Int) {
                    // The value the adapter passes here is taken as the new selection count.
                    setSelectCount(position)
                }
            })
        }
        // With access granted, every compound drawable on the start button is cleared.
        if (checkVipAccess()) {
            binding!!.startButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Runs after velraRel and the adapters are set, because loadMarkIds uses velraRel to
        // choose which list to build.
        loadMarkIds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Also rebuilds on each resume, so marks changed on another screen are picked up.
        loadMarkIds()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {

    }

    override fun onUserVisibilityChanged(visible: Boolean) {

    }

    override fun useEventBus(): Boolean {
        return true
    }

    fun setSelectCount(count: Int) {
        selectCount = count
        // The badge view must be a MsgView, or this cast throws.
        UnreadMsgUtils.show2(binding!!.countBadge as MsgView, selectCount)
        binding!!.countBadge.setGone(selectCount > 0)
        DictationApplication.flashDetailBean?.ok_test_count
    }

    /**
     * 加载标记后的分解数据
     */
    private fun loadMarkIds() {
        // All three are reset before the rebuild, because buildDictTree and buildExamList only add
        // to them.
        selectCount = 0
        markIdList.clear()
        allWids.clear()
        DictationApplication.flashDetailBean?.let {
            if (!it.mark_logs.isNullOrEmpty()) {
                for (log in it.mark_logs) {
                    // Only logs with s equal to 10 count as marked; a missing flash detail or
                    // empty log list leaves markIdList empty.
                    if (log.s == 10) {
                        markIdList.add(log.id)
                    }
                }
            }
        }
        logE("visionText markIdList count ${markIdList.size}")
        if (velraRel != null) {
            buildDictTree()
        } else {
            // The exam path sends markIdList to the server instead of filtering locally.
            loadDetail()
        }
    }

    private fun loadDetail() {
        // flashTypeId must be non-null on this path or the call throws. The marked ids are sent
        // with the request, and the exam tree is rebuilt when data comes back. A failed
        // request rebuilds the list from the last detail that came back.
        api.hearingDetail(EnHearingDetailParams(DictationApplication.uid, DictationApplication.childId, hearingMenu?.id, hearingMenu?.id, flashTypeId!!, markIdList, 0))
            .withActionLoading(activity as? IActionLoading)
            .subscribe({
                // A response with no data leaves the current list as it is.
                it.data?.let { detailBean ->
                    this.detailBean = detailBean
                    buildExamList()
                }
            }, {
                it.printStackTrace()
                // On failure the list is rebuilt from the last detail that came back, if any.
                // loadMarkIds has already cleared the count and ids, so that rebuild sets them
                // again.
                if (detailBean != null) {
                    buildExamList()
                }
            }).removeOnDestroy(this)
    }

    private fun buildExamList() {
        // Every exam in the detail starts out selected, so selectCount ends equal to the number of
        // exams.
        examList.clear()
        val items = arrayListOf<AbstractExpandableItem<HearingFilterItemModel>>()
        detailBean?.exam_block?.forEach { block ->
            val titleModel = HearingFilterTitleModel(block.id, block.title ?: "", 1, true)
            block.exam_list?.forEachIndexed { itemIndex: Int, item: EnHearingExamBean ->
                examList.add(item)
                allWids.add(item.id)
                val itemModel = HearingFilterItemModel(item.id, item.title ?: "", 1, true)
                itemModel.select = true
                selectCount++
                if (itemIndex == 0) {
                    itemModel.isFirst = true
                }
                if (itemIndex == block.exam_list.size - 1) {
                    itemModel.isLast = true
                }
                titleModel.addSubItem(itemModel)
            }
            items.add(titleModel)
        }
        itemCount = examList.size
        // The start button's visibility depends on whether any exam arrived, not on the selection.
        binding!!.startButton.setGone(itemCount > 0)
        setSelectCount(selectCount)
        // The adapter's own count must match selectCount before the new data goes in, so later
        // toggles count from the right total.
        filterAdapter?.resetSelectedCount(selectCount)
        filterAdapter?.setNewData(items as List<MultiItemEntity>)
        filterAdapter?.expandAll()
        binding!!.countBadge.setGone(selectCount > 0)
    }

    fun buildDictTree() {
        // The first pass copies the dictionary tree and keeps only marked words. A line, lesson,
        // unit or dictionary that ends up with nothing is dropped, so no empty group appears.
        allEnWords.clear()
        val newData = ArrayList<AbstractExpandableItem<EnLessonModel>>()
        val dictList = ArrayList<EnDictItem2>()
        velraRel?.dict_list?.forEach { dictItem ->
            val units = arrayListOf<EnUnitItem2>()
            dictItem.units?.forEach { unitItem ->
                val lessons = arrayListOf<EnLessonItem2>()
                // Every unit must have non-null lessons and every lesson non-null lines, or the !!
                // throws.
                unitItem.lessons!!.forEach { lessonItem ->
                    val lines = arrayListOf<EnWordLineBean>()
                    lessonItem.lines!!.forEach { lineItem ->
                        val pureWords = arrayListOf<EnWordItem>()
                        lineItem.words?.forEach { wordItem ->
                            if (markIdList.contains(wordItem.id)) {
                                // Marks the word objects inside velraRel itself as selected, so
                                // the same objects in the host's tree change too.
                                wordItem.select = true
                                selectCount++
                                allEnWords.add(wordItem)
                                allWids.add(wordItem.id)
                                pureWords.add(wordItem)
                            }
                        }
                        if (pureWords.isNotEmpty()) {
                            lines.add(EnWordLineBean(lineItem.index, lineItem.title, pureWords, lineItem.can_sentence))
                        }
                    }
                    if (lines.isNotEmpty()) {
                        lessons.add(EnLessonItem2(lessonItem.id, lessonItem.title, lessonItem.title_cn, lessonItem.is_vip, lines))
                    }
                }
                if (lessons.isNotEmpty()) {
                    units.add(EnUnitItem2(unitItem.id, unitItem.title, unitItem.title_cn, lessons))
                }
            }
            if (units.isNotEmpty()) {
                dictList.add(
                    EnDictItem2(
                        dictItem.id,
                        dictItem.type,
                        dictItem.title ?: "",
                        dictItem.title_cn ?: "",
                        units,
                        0,
                        true
                    )
                )
            }
        }
        // The second pass turns the pruned tree into the adapter's three levels: dictionary,
        // lesson and line.
        dictList.forEach { dict ->
            val dictItem = EnBookDictModel(dict.title, dict.title_cn)
            var countSize = 0
            dict.units!!.forEach { unit ->
                unit.lessons?.forEachIndexed { index, lesson ->
                    val lessonItem =
                        EnLessonModel(dict.id, lesson.id, lesson.title, lesson.title_cn, if (index == 0) unit.title else "", 0, 1, 0, 0)
                    lesson.lines?.forEach { line ->
                        lessonItem.addSubItem(EnLineModel(lessonItem.id, line.index, line.title, line.words, "", "", line.can_sentence, null, false, false, null, 0, 1))
                    }
                    if (lessonItem.subItems != null && lessonItem.subItems.size > 0) {
                        dictItem.addSubItem(lessonItem)
                        // Adds the lesson row plus its lines: a lesson with 2 lines adds 3. A
                        // dictionary whose total stays 0 is left out.
                        countSize += lessonItem.subItems.size + 1
                    }
                }
            }
            if (countSize > 0) {
                newData.add(dictItem)
            }
        }
        defaultAdapter?.setNewData(newData as List<MultiItemEntity>)
        setSelectCount(selectCount)
        // The adapter's own count is set to match, like resetSelectedCount on the exam path.
        defaultAdapter?.updateSelectCount(selectCount)
        defaultAdapter?.expandAll()
        // itemCount counts the marked words found, not the rows, and sets the start button's
        // visibility.
        itemCount = allEnWords.size
        binding!!.startButton.setGone(itemCount > 0)
    }

    fun collectSelectedWords() {
        allWids.clear()
        // 收集所有已经标记的单词
        if (velraRel != null) {
            allEnWords.clear()
            // The adapter's data is a flat list of rows. Only EnLineModel rows in it are read, and
            // their selected words are collected.
            defaultAdapter?.data?.forEach { item ->
                if (item is EnLessonModel) {
                    logE("visionText EnLessonModel")
                } else if (item is EnLineModel) {
                    item.words.forEach {
                        if (it.select) {
                            allEnWords.add(it)
                            allWids.add(it.id)
                        }
                    }
                }
            }
        } else {
            // 移除未选中的题目
            filterAdapter?.data?.forEach {
                if (it is HearingFilterItemModel) {
                    if (it.select) {
                        allWids.add(it.id)
                    }
                }
            }
            detailBean?.exam_block?.forEach { block ->
                val removeList = arrayListOf<EnHearingExamBean>()
                block.exam_list?.forEach {
                    if (!allWids.contains(it.id)) {
                        removeList.add(it)
                    }
                }
                removeList.forEach {
                    // This trims detailBean itself, which is later bundled for the next screen.
                    // The trim stays until a successful loadDetail replaces detailBean.
                    block.exam_list?.remove(it)
                }
            }
        }
    }
}
