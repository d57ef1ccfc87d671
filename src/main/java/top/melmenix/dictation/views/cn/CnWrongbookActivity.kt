/*
 * Loads the chosen kind of wrong-word book into CnWrongbookAdapter as lesson groups, or one
 * co-book unit as a single group, and acts on the words selected in them. initData picks the
 * source: DIY is forwarded with the JUST_FINISH flag, the co-book kinds call loadCoWords, and the
 * rest call cnWrongbookWords. Selection state lives on the word items inside adapter.data;
 * groups() reads it back for select-all, the plan, the homework and the editor. The two toggles
 * only feed createPlan's request. An incoming CoWordsUpdateEvent reloads the unit, and a
 * successful unit status change posts CoUnitUpdateEvent and closes the page.
 */
package top.melmenix.dictation.views.cn

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.Date
import listener.OnPositionChanged
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnWrongbookBinding
import top.melmenix.dictation.models.ChildWordBean2
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.CoBookUnitItem
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.CoWordsUpdateEvent
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnWrongbookParams
import top.melmenix.dictation.models.HausOrderParams
import top.melmenix.dictation.models.UpdateEbbinghausEvent
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.models.coBookUnitParams
import top.melmenix.dictation.models.coCnWordsParams
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.adapter.CnWrongbookAdapter
import top.melmenix.dictation.widgets.CommonDialog2

/**
 * 语文错题本 of one kind (wrong words, not sure, handwriting, Ebbinghaus, co-book): the child's
 * words grouped by lesson, to select and hand on as a homework to preview. The own-folders kind
 * (DIY) is the folder page CnWrongbookActivity2, opened at the own-words root (folder 0). EBBINGHAUS makes a review plan of the selected
 * words instead; CO_BOOK and CO_BOOK_EDIT show one co-book unit's words, to edit, submit or audit.
 */
class CnWrongbookActivity : SimpleActivity() {

    @ArgName
    private var wrongbookType: WrongbookType = WrongbookType.WRONG_BOOK

    @ArgName
    private var dictType: Int = -1

    @ArgName
    private var is_right: Int = 0

    @ArgName
    private var coBookItem: CoBookItem? = null

    @ArgName
    private var coUnitItem: CoBookUnitItem? = null

    /**
     * Copied from the arguments in initView, so requests and dialogs use 0 and "" when those items
     * are absent.
     */
    private var coBookId = 0
    private var coUnitId = 0
    private var unitTitle = ""
    /**
     * Both toggles start true, which createPlan sends as 0; turned off they send 1.
     */
    private var seeAnswerVisible = true
    private var previewVisible = true
    private val isCoBook get() = wrongbookType == WrongbookType.CO_BOOK || wrongbookType == WrongbookType.CO_BOOK_EDIT

    private var binding: ActCnWrongbookBinding? = null
    private val adapter = CnWrongbookAdapter(false, null)
    /**
     * Set only by selectAll, so the all button flips between the two states it last applied.
     */
    private var allSelected = false

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActCnWrongbookBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_wrongbook

    /**
     * Also sent as activityTitle to the homework preview.
     */
    private fun pageTitle() = when (wrongbookType) {
        WrongbookType.NOTSURE -> "不熟悉"
        WrongbookType.HAND_WRITE -> "手写错题本"
        WrongbookType.EBBINGHAUS -> "艾宾浩斯复习"
        WrongbookType.CO_BOOK, WrongbookType.CO_BOOK_EDIT -> "共建题库"
        else -> "错题本"
    }

    override fun initView() {
        val b = binding!!
        coBookId = coBookItem?.id ?: 0
        coUnitItem?.let {
            coUnitId = it.id
            unitTitle = it.title
        }
        // A co-book page shows the unit title instead of the kind.
        b.tvTitle.text = if (isCoBook) unitTitle else pageTitle()
        b.rvWords.layoutManager = LinearLayoutManager(this)
        b.rvWords.adapter = adapter
        b.tvStart.text = if (wrongbookType == WrongbookType.EBBINGHAUS) "生成复习计划" else "布置作业"
        b.llEbbinghaus.setGone(wrongbookType == WrongbookType.EBBINGHAUS)
        // Both toggles start with the selected icon, matching their true defaults.
        b.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_cn, 0, 0, 0)
        b.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_select_small_cn, 0, 0, 0)
        // The adapter reports the selected-word count as words are tapped, and the badge follows
        // it.
        adapter.setCountListener(OnPositionChanged { count ->
            b.rtvCount.setGone(count > 0)
            b.rtvCount.text = "$count"
        })
        b.rtvCount.setGone(false)
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.ivBack.delayClick { finish() }
        b.tvAll.delayClick { selectAll(!allSelected) }
        b.tvStart.delayClick { if (wrongbookType == WrongbookType.EBBINGHAUS) createPlan() else createHomework() }
        b.tvSeeAnswer.delayClick {
            seeAnswerVisible = !seeAnswerVisible
            b.tvSeeAnswer.setCompoundDrawablesWithIntrinsicBounds(if (seeAnswerVisible) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect, 0, 0, 0)
        }
        b.tvPreviewHw.delayClick {
            previewVisible = !previewVisible
            b.tvPreviewHw.setCompoundDrawablesWithIntrinsicBounds(if (previewVisible) R.mipmap.ic_select_small_cn else R.drawable.filter_unselect, 0, 0, 0)
        }
        b.tvEdit.delayClick { editCoWords() }
    }

    override fun initData() {
        // DIY never loads here; it goes to the folder page at folder 0.
        if (wrongbookType == WrongbookType.DIY) {
            go2Next(CnWrongbookActivity2::class.java, ActivityFlag.JUST_FINISH.apply { bundle = bundleOf("folderItem" to EnFolderItem(0, "自定义词语", 0)) })
            return
        }
        if (isCoBook) {
            loadCoWords()
            return
        }
        // The kind goes as wrongbookType.toInt() together with is_right; each returned lesson
        // becomes a group numbered by its position.
        getApi().cnWrongbookWords(
            EnWrongbookParams(DictationApplication.uid, DictationApplication.childId, wrongbookType.toInt(), 0, is_right)
        ).withActionLoading(this)
            .subscribe({ response ->
                val groups = response.data?.words.orEmpty().mapIndexed { i, item ->
                    WrongWordContentModel(i, item.title, ArrayList(item.words.orEmpty()))
                }
                showGroups(groups)
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    private fun showGroups(groups: List<WrongWordContentModel>) {
        // Tip visibility follows whether there are any groups.
        binding!!.tvTips.setGone(groups.isEmpty())
        binding!!.tvTips.text = "暂无错词"
        // The groups become the adapter's item list; groups() later reads back only the
        // WrongWordContentModel entries.
        @Suppress("UNCHECKED_CAST")
        adapter.setNewData(groups as List<MultiItemEntity>)
    }

    /**
     * The unit's words as one group. Status 0 and -2 allow editing (when the unit is editable) and
     * applying for completion once it has words; status 1 gives the book's owner the audit bar and
     * everyone else a grey "审核中".
     */
    private fun loadCoWords() {
        getApi().coCnWords(coCnWordsParams(DictationApplication.uid, DictationApplication.childId, coBookId, coUnitId))
            .withActionLoading(this)
            .subscribe({ response ->
                val words = response.data?.words.orEmpty()
                // An empty unit shows no group, so the empty tip applies.
                showGroups(if (words.isEmpty()) emptyList() else listOf(WrongWordContentModel(0, "词语表", ArrayList(words))))
                val b = binding!!
                // A missing unit counts as status 0.
                when (coUnitItem?.status ?: 0) {
                    0, -2 -> {
                        // Edit visibility follows the unit's editAble flag; the submit button's
                        // visibility follows whether there are words.
                        b.tvEdit.setGone(coUnitItem?.editAble == true)
                        b.tvSubmitUnit.setGone(words.isNotEmpty())
                        if (words.isNotEmpty()) {
                            // With words, tvTips2's visibility follows whether the status is -2.
                            b.tvTips2.setGone(coUnitItem?.status == -2)
                            b.tvSubmitUnit.delayClick {
                                CommonDialog2("单元申请完成", "单元名称：$unitTitle", "温馨提示：申请后该单元将无法编辑", "申请", "取消") {
                                    // Only a positive answer from the dialog applies for
                                    // completion.
                                    if (it) submitUnit(4)
                                }.show(supportFragmentManager, "CommonDialog2")
                            }
                        }
                    }
                    // The audit bar depends on the book's uid matching the current user.
                    1 -> if (coBookItem?.uid == DictationApplication.uid) {
                        b.clBottom.setGone(true)
                        b.tvAudit.delayClick {
                            CommonDialog2("单元审核", "单元名称：$unitTitle", "温馨提示：通过后该单元将无法编辑", "通过", "打回") {
                                // A true answer sends 5; any false answer from the dialog callback
                                // sends 6.
                                submitUnit(if (it) 5 else 6)
                            }.show(supportFragmentManager, "CommonDialog2")
                        }
                    } else {
                        // Someone other than the owner sees the submit button relabelled 审核中, and
                        // no click is set on it here.
                        b.tvSubmitUnit.setGone(true)
                        b.tvSubmitUnit.text = "审核中"
                    }
                }
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }

    /** Sends the unit's new status: 4 applies for completion, 5 passes the audit, 6 sends it back. */
    private fun submitUnit(status: Int) {
        getApi().coBookUnit(coBookUnitParams(DictationApplication.uid, DictationApplication.childId, 1, coBookId, coUnitId, status))
            .subscribe({
                // Two levels: the outer code "1" means the request was accepted, and data.code 1
                // means the status changed. Any other outer code shows nothing.
                if (it.code == "1") {
                    if (it.data?.code == 1) {
                        // Other pages listening for unit updates can refresh before this page
                        // closes.
                        EventBusHelper.post(CoUnitUpdateEvent())
                        ActivityUtils.finish(this)
                    } else {
                        showBottomTipsView(it.data?.msg ?: "未知错误")
                    }
                }
            }, {
                it.printStackTrace()
                // Network errors show the exception's message, or 未知错误 without one.
                showBottomTipsView(it.message ?: "未知错误")
            })
            .removeOnDestroy(this)
    }

    private fun editCoWords() {
        // The editor receives the unit ids and title, a folder item carrying the unit's total word
        // count, and the current groups.
        go2Next(CustomWrongWordActivity::class.java, ActivityFlag.CAN_BACK.apply {
            bundle = bundleOf(
                "coBookId" to coBookId,
                "coUnitId" to coUnitId,
                "coUnitTitle" to unitTitle,
                "subFolder" to EnFolderItem(coUnitId, unitTitle, groups().sumOf { it.wordList.size }),
                "customList" to ArrayList(groups())
            )
        })
    }

    private fun groups(): List<WrongWordContentModel> = adapter.data.filterIsInstance<WrongWordContentModel>()

    /**
     * Sets every group's status to 1 or 0 and every word's select flag. Selecting groups of 3 and
     * 5 words counts 8, and deselecting counts 0.
     */
    private fun selectAll(select: Boolean) {
        allSelected = select
        adapter.setAllSelected(select)
        var count = 0
        groups().forEach { group ->
            group.status = if (select) 1 else 0
            group.wordList.forEach { it.select = select; if (select) count++ }
        }
        adapter.setSelectedCount(count)
        adapter.notifyDataSetChanged()
        binding!!.tvAll.text = if (select) "取消全选" else "全选"
        binding!!.rtvCount.setGone(count > 0)
        binding!!.rtvCount.text = "$count"
    }

    /**
     * The selected words become an Ebbinghaus review plan, sorted by length as the server keeps
     * them: one character, two or three, and longer; then EbbinghausActivity shows the plans.
     */
    private fun createPlan() {
        // Only words whose select flag is set, across all groups.
        val words = groups().flatMap { group -> group.wordList.filter { it.select } }
        if (words.isEmpty()) {
            toast("请先选择词语")
            return
        }
        // Buckets by length: "好" goes to the first list, "朋友" to the second, and "一心一意" to the
        // third, which also takes any empty word.
        val cnWrongs = ChildWordBean2(
            ArrayList(words.filter { it.w.length == 1 }),
            ArrayList(words.filter { it.w.length == 2 || it.w.length == 3 }),
            ArrayList(words.filter { it.w.length !in 1..3 })
        )
        // The plan's name is today's date in the Chinese date format followed by 复习计划.
        val title = TimeUtils.getDateFormatChinese().format(Date()) + "复习计划"
        getApi().hausOrder(
            HausOrderParams(1, DictationApplication.uid, DictationApplication.childId, title, null, cnWrongs,
                if (seeAnswerVisible) 0 else 1, if (previewVisible) 0 else 1)
        ).withActionLoading(this)
            .subscribe({ response ->
                response.data?.let {
                    // Only a response with data counts as created; no data shows nothing.
                    toast("创建成功")
                    EventBusHelper.post(UpdateEbbinghausEvent(it))
                    // The plans page is opened with the CLEAR_TOP_UN_CREATE flag and told the
                    // plans are Chinese.
                    go2Next(EbbinghausActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.apply { bundle = bundleOf("isEn" to false) })
                }
            }, {
                it.printStackTrace()
                toast("创建失败")
            })
            .removeOnDestroy(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Only CoWordsUpdateEvent is acted on; other events are ignored.
        if (event is CoWordsUpdateEvent) loadCoWords()
    }

    /**
     * Returning true lets the base class subscribe this page, so processMessageEvent receives
     * events.
     */
    override fun useEventBus(): Boolean = true

    /** The selected words of each lesson go to the custom homework preview through MMKV. */
    private fun createHomework() {
        // Keeps only groups with a selected word, each cut down to its selected words and
        // renumbered 0, keeping tagHeight and custom.
        val selected = groups().filter { group -> group.wordList.any { it.select } }.map { group ->
            WrongWordContentModel(0, group.title, ArrayList(group.wordList.filter { it.select }), null, true, true, group.tagHeight, group.custom)
        }
        if (selected.isEmpty()) {
            toast("请先选择词语")
            return
        }
        // If the MMKV write fails, the preview is not opened.
        if (MMKV.defaultMMKV().putString("creating_homework_data", Gson().toJson(selected)).commit()) {
            go2Next(CnPreviewCustomHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("activityTitle" to pageTitle(), "dictType" to dictType)
            })
        }
    }
}
