/*
 * Shows a lesson's word lines as selectable groups and starts a dictation or copybook session from
 * the chosen words. initView sets up the adapter and calls updateData, which rebuilds the list
 * from lessonItem's lines and splits any line of more than 20 words into numbered sub-groups. The
 * adapter reports per-word taps back through selectCountListener into selectCount. The start
 * button checks selectCount against the non-VIP limits and opens BottomDictChoiceDialog, whose
 * flag leads to createCopybook or toHomework. toHomework creates the homework on the server,
 * fetches its detail and opens the screen that matches the chosen type.
 */
package top.melmenix.dictation.views.roaming.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.suke.widget.SwitchButton

import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.data.ArgName

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.ActivityFlag.CAN_BACK
import top.melmenix.common.base.ActivityFlag.CAN_CLOSE
import top.melmenix.common.base.ActivityFlag.CLEAR_TOP_UN_CREATE
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.ads.ADLoad
import app.network.getApi
import app.storage.SpConstants
import top.melmenix.dictation.databinding.ActStudyLessonBinding
import app.media.ListSplitUtils
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CnCustomWordsGroupModel
import top.melmenix.dictation.models.CnCustomWordsModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel
import top.melmenix.dictation.models.CnCustomWordsTypeModel2
import top.melmenix.dictation.models.CnGroupWords
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.CnHwParams
import top.melmenix.dictation.models.CnLessonItem2
import top.melmenix.dictation.models.CnReviewWordsBean
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.CnWordLineBean
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.views.adapter.CnCustomWordsAdapter
import listener.OnPositionChanged
import top.melmenix.dictation.views.cn.CnCopybookSettingActivity
import top.melmenix.dictation.views.cn.CnDictationActivity
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationPinziActivity
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.dialogs.FreeDictTimesDialog
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.views.roaming.dialog.BottomDictChoiceDialog
import top.melmenix.dictation.widgets.OpenVipDialog

class CnStudyCustomActivity : SimpleActivity(){

    /**
     * Set only in createContentView, so reading binding before that throws a NullPointerException.
     */
    private var _binding: ActStudyLessonBinding? = null
    val binding: ActStudyLessonBinding get() = _binding!!
    /**
     * When bookItem is null, updateData builds no list. Its title and ids also fill the titles and
     * request fields in toHomework and createCopybook.
     */
    @ArgName
    private var bookItem: VelraRelItem? = null
    @ArgName
    private var lessonItem: CnLessonItem2? = null
    private var reviewWordsBean: CnReviewWordsBean? = null
    /**
     * Toggled by tvAll, and applied to every word on the next updateDataScource, which replaces
     * any selection made word by word.
     */
    private var selectAll = false
    private lateinit var homeworkAdapter: CnCustomWordsAdapter
    /**
     * Reset and recounted in updateDataScource, and otherwise overwritten by the adapter's count
     * listener, so it tracks how many words the adapter has selected.
     */
    private var selectCount = 0
    /**
     * The title is set once in initView and reused in the titles sent by toHomework. The word list
     * is scratch space that is cleared and refilled for each lesson line.
     */
    private val groupWords = CnGroupWords()
    private var hasCache = false
    private val allList = arrayListOf<MultiItemEntity>()

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        _binding = ActStudyLessonBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_study_lesson
    }

    override fun initImmersionBar() {
        // statusBarColorInt(0) gives an ARGB value of zero, which is a fully transparent status
        // bar, and dark icons keep it readable over the light page.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            back2Pre()
        }
        binding.tvStart.delayClick {
            // Blocks the session start with a toast when no word is selected.
            if (selectCount == 0) {
                toast("请选择需要复习的字词")
                return@delayClick
            }

            // The limits apply only when curUser exists and isVip() returns false. A null curUser
            // makes the comparison false, so every limit is skipped.
            if (DictationApplication.curUser?.isVip() == false) {
                // Non-VIP users may select at most 30 words. The free-times dialog is shown only
                // when showFreeDictDialog is set and the coupon_id equals 8.
                if (selectCount > 30) {
                    showBottomTipsView(
                        "普通用户最多选择30个生字词!",
                        R.mipmap.ic_tips,
                        bottomMargin = getDp(90),
                        delay = 3000
                    )
                    if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean?.coupon_id == 8) {
                        FreeDictTimesDialog(baseContext, packageName) {
                            logE("visionText backInt2 $it")
                        }.show(supportFragmentManager, "")
                    }
                    return@delayClick
                }
                // With no remaining free dictations the dialog is shown and the session is not
                // started.
                if (DictationApplication.dictRemainTimes <= 0) {
                    FreeDictTimesDialog(baseContext, packageName) {
                        logE("visionText backInt2 $it")
                    }.show(supportFragmentManager, "")
                    return@delayClick
                } else if (DictationApplication.showFreeDictDialog && DictationApplication.dictRemainTimes < 10
                ) {
                    // The flag is cleared before the dialog is shown, so this low-count reminder
                    // appears only once while the flag stays false.
                    DictationApplication.showFreeDictDialog = false
                    FreeDictTimesDialog(baseContext, packageName) {
                        logE("visionText backInt2 $it")
                    }.show(supportFragmentManager, "")
                    return@delayClick
                }
            }
            // The callback destructures its argument and uses only the third component as flag,
            // which picks the study mode handled below.
            BottomDictChoiceDialog(
                this,
                supportFragmentManager,
                this,
                reviewWordsBean,
                null,
                false,
                -1,
                "选择学习方法",
                selectCount,
                callback = { (_, _, flag) ->
                    if (DictationApplication.curUser?.isVip() == false) {
                        // Flag 2 is refused for non-VIP users and opens OpenVipDialog instead.
                        if (flag == 2) {
                            OpenVipDialog(1).show(supportFragmentManager, "")
                            return@BottomDictChoiceDialog
                        }
                        // Every flag above 0 caps non-VIP users at 10 words, while flag 0 allows
                        // the full 30. For example, with 15 words selected flag 1 shows the tip
                        // and stops, but flag 0 goes on to toHomework(0).
                        if (flag > 0 && selectCount > 10) {
                            showBottomTipsView(
                                "VIP功能，普通用户最多选择10个!",
                                R.mipmap.ic_tips,
                                bottomMargin = getDp(90),
                                delay = 3000
                            )
                            if (DictationApplication.showFreeDictDialog && DictationApplication.popCouponBean?.coupon_id == 8) {
                                FreeDictTimesDialog(baseContext, packageName) {
                                    logE("visionText backInt2 $it")
                                }.show(supportFragmentManager, "")
                            }
                            return@BottomDictChoiceDialog
                        }
                    }
                    when (flag) {
                        1 -> {
                            toHomework(1)
                        }

                        2 -> {
                            toHomework(2)
                        }

                        3 -> {
                            toHomework(3)
                        }

                        4 -> {
                            toHomework(4)
                        }

                        // Flag 10 goes to the copybook screen, and no homework request is made.
                        10 -> {
                            createCopybook()
                        }

                        // toHomework(0) has no matching branch in its when, so it ends in the else
                        // case and opens CnDictationActivity.
                        0 -> {
                            toHomework(0)
                        }

                        else -> {

                        }
                    }
                }).show(supportFragmentManager, "")
        }
        // Flips select-all, swaps the checkbox icon and rebuilds the whole list, so every word
        // ends up with the same state.
        binding.tvAll.delayClick {
            selectAll = !selectAll
            if (selectAll) {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_all, 0, 0, 0)
            } else {
                binding.tvAll.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_status_empty, 0, 0, 0)
            }
            updateDataScource()
        }

        binding.tvShowRecord.delayClick {
            // toggle() changes the switch, which fires the listener below, so a tap on the label
            // behaves like a tap on the switch.
            binding.switchShow.toggle()
        }
        // Called before the listener is attached, so setting isChecked from the stored flag here
        // does not trigger a flip.
        switchRecordSetting(true)
        binding.switchShow.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                // The listener ignores isChecked and flips the global flag instead. The switch and
                // the flag stay in step only because each change passes through here once.
                switchRecordSetting()
            }
        })
    }

    /**
     * Builds one CopybookCourseParams for each CnCustomWordsModel that has a selected word, titled
     * with that group's title. Groups with nothing selected are left out.
     */
    private fun createCopybook() {
        val parms = arrayListOf<CopybookCourseParams>()

        for (item in homeworkAdapter.data) {
            if (item is CnCustomWordsModel) {
                if (item.wordList?.any { it.select } == true) {
                    val copy = CopybookCourseParams(item.title, arrayListOf())
                    item.wordList.forEach {
                        if (it.select) {
                            copy.words.add(Word(it.id, it.py, it.w))
                        }
                    }
                    parms.add(copy)

                }
            }
        }

        // Because bookItem?.title is nullable, the string plus turns a missing title into the text
        // "null" before the suffix.
        go2Next(
            CnCopybookSettingActivity::class.java,
            CAN_BACK.apply {
                setBundle(bundleOf(
                    "fromErrorBookPyItem" to PyItem(parms, bookItem?.title + "－今日智能复习"),
                    "textbookId" to bookItem?.book_id))
            })
    }

    /**
     * With init true the switch only mirrors DictationApplication.showRecordCn. Otherwise the flag
     * is inverted and persisted through SpConstants before the switch is updated.
     */
    private fun switchRecordSetting(init: Boolean = false) {
        if (!init) {
            DictationApplication.showRecordCn = !DictationApplication.showRecordCn
            SpConstants.saveShowRecord(true, DictationApplication.showRecordCn)
        }
        binding.switchShow.isChecked = DictationApplication.showRecordCn
    }

    /**
     * Collects the selected words of each group into a CnWordLineBean, with null w or py replaced
     * by "". All lines go into a single CnLessonItem2 request whose type is hwtype.
     */
    private fun toHomework(hwtype: Int) {
        val lines = arrayListOf<CnLessonItem2>()
        val wordsLine = arrayListOf<CnWordLineBean>()

        for (item in homeworkAdapter.data) {
            if (item is CnCustomWordsModel) {
                if (item.wordList?.any { it.select } == true) {
                    val copy = CnWordLineBean(0, item.title, 0, 0, 0, arrayListOf())
                    item.wordList.forEach {
                        if (it.select) {
                            copy.words.add(
                                CnWordItem2(
                                    id = it.id,
                                    w = it.w ?: "",
                                    py = it.py ?: "",
                                    img_list = it.img_list,
                                    explain =  it.explain,
                                    notes =  it.notes,
                                    en = it.en,
                                )
                            )
                        }
                    }
                    wordsLine.add(copy)

                }
            }
        }

        // Only one lesson item is sent, with id 0, titled from the book title and
        // groupWords.title. A null bookItem puts "null" into the title.
        lines.add(
            CnLessonItem2(
                id = 0,
                title = "${bookItem?.title}－${groupWords.title}",
                is_vip = 0,
                lines = wordsLine
            )
        )
        // Arguments are positional. hwtype selects the homework type, and a missing press_id or
        // book_id falls back to 0.
        val params = CnHwParams(
            DictationApplication.uid,
            DictationApplication.childId,
            0,
            0,
            null,
            0,
            null,
            null,
            null,
            0,
            1,
            hwtype,
            bookItem?.type_id,
            bookItem?.press_id ?: 0,
            bookItem?.book_id ?: 0,
            lessonItem?.id,
            0,
            "${bookItem?.title}－${groupWords.title}",
            1,
            lines,
            0,
            0,
            0,
            1
        )

        // onErrorReturn turns a failed cnHw call into a BaseResponse with null data, so a network
        // error reaches flatMap as an empty result rather than the error handler.
        getApi()
            .cnHw(params)
            .withActionLoading()
            .onErrorReturn {
                BaseResponse("0", null, "请求失败请重试")
            }.flatMap {
                // dictRemainTimes is updated only when the response carries an id, and a missing
                // dict_remain_times sets it to 0.
                if (it.data?.id != null) {
                    DictationApplication.dictRemainTimes = it.data?.dict_remain_times ?: 0
                }
                // The id of the homework just created is used to request its detail with
                // round_review_id 2.
                return@flatMap if (it.data == null) null else
                getApi()
                        .cnHwDetail(
                        CnHwDetailParams(
                            uid = DictationApplication.uid,
                            child_id = DictationApplication.childId,
                            id = it.data!!.id,
                            round_review_id = 2
                        )
                    )
            }
            .subscribe({
                // An empty detail sends the user back to TabPagesActivity and clears the screens
                // above it.
                val detail = it.data
                if (detail == null) {
                    go2Next(
                        TabPagesActivity::class.java,
                        CLEAR_TOP_UN_CREATE.withBundle(Bundle())
                    )
                } else {
                    // round_review_id is overwritten to 1 on the fetched detail before it is
                    // handed to the next screen.
                    detail.round_review_id = 1
                    // Types 1 to 5 each open their own screen with CAN_BACK. Any other value,
                    // including 0, opens CnDictationActivity with CAN_CLOSE.
                    when (hwtype) {
                        1 -> {
                            go2Next(
                                CnDictationPinziActivity::class.java,
                                CAN_BACK.apply { setBundle(bundleOf("cnHwDetail" to detail)) }
                            )
                        }

                        2 -> {
                            go2Next(
                                CnDictationPronunActivity::class.java,
                                CAN_BACK.apply { setBundle(bundleOf("cnHwDetail" to detail)) }
                            )
                        }

                        3 -> {
                            go2Next(
                                CnDictationBingoActivity::class.java,
                                CAN_BACK.apply { setBundle(bundleOf("cnHwDetail" to detail)) }
                            )
                        }

                        4 -> {
                            go2Next(
                                CnDictationPhoneActivity::class.java,
                                CAN_BACK.apply { setBundle(bundleOf("cnHwDetail" to detail)) }
                            )
                        }

                        5 -> {
                            go2Next(
                                CnDictationWordActivity::class.java,
                                CAN_BACK.apply { setBundle(bundleOf("cnHwDetail" to detail)) }
                            )
                        }

                        else -> {
                            go2Next(
                                CnDictationActivity::class.java,
                                CAN_CLOSE.apply { setBundle(bundleOf("cnHwDetail" to detail)) }
                            )
                        }
                    }
                }
            }, { e ->
                e.printStackTrace()
                // Errors that reach the subscriber only show a toast. removeOnDestroy ties the
                // subscription to this activity's lifetime.
                toast("请求失败请重试")
            }).removeOnDestroy(this)
    }

    override fun initView() {
        // The page title falls back from the lesson title to the book title, and then to a fixed
        // text.
        groupWords.title = lessonItem?.title ?: bookItem?.title ?: "课程学习"
        binding.tvTitle.text = groupWords.title
        binding.rvHomework.layoutManager = LinearLayoutManager(baseContext)
        homeworkAdapter = CnCustomWordsAdapter(this, supportFragmentManager, false, null)
        binding.rvHomework.adapter = homeworkAdapter
        // This keeps selectCount and the badge in step when single words are tapped, while
        // updateDataScource sets both directly after a rebuild.
        homeworkAdapter.selectCountListener = OnPositionChanged { count ->
            selectCount = count
            setSelectCount(count)
        }

        // An empty footer of height getDp(250) adds space after the last group.
        val playView = View(baseContext)
        playView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(250))
        homeworkAdapter.addFooterView(playView)
        updateData()
        // This runs after updateData, so it overrides the badge visibility that setSelectCount set
        // during the first build.
        binding.rtvCount.setGone(false)
        // The banner is loaded only when isCnEnabled is set, and it is sized to the screen width.
        if (DictationApplication.isCnEnabled) {
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    /**
     * Without a bookItem the adapter keeps no data.
     */
    private fun updateData() {
        if (bookItem == null) {
            return
        }
        updateDataScource()
    }

    /**
     * Rebuilds the adapter data from lessonItem and applies selectAll to every word, recounting
     * selectCount along the way. A null lessonItem yields an empty list.
     */
    private fun updateDataScource() {
        selectCount = 0
        val list = arrayListOf<MultiItemEntity>()
        logE("visionText reviewWordsBean.words ${reviewWordsBean?.words?.size}")
        lessonItem?.lines?.forEach { cnlist ->
            groupWords.words.clear()
            cnlist.words?.forEach {

                // Looks up each word's log entry by wid with a linear search, and copies its r and
                // w values into r_t and w_t. Words with no entry keep their values.
                val dictLogWord = DictationApplication.wordDictLog?.words?.firstOrNull { dict ->
                    dict.wid == it.id
                }
                if (dictLogWord != null) {
                    it.r_t = dictLogWord.r
                    it.w_t = dictLogWord.w
                }

                // When selectAll is set, each word adds one to selectCount, so the count equals
                // the number of words in all lines.
                if (selectAll) {
                    selectCount++
                }
                it.select = selectAll
                groupWords.words.add(it)
            }
            // More than 20 words: split the line into groups of 20
            if (groupWords.words.size > 20) {
                // index is the running offset of the first word in the current chunk and is used
                // for the range labels.
                var index = 0
                val assignList = ListSplitUtils.splitByEachSize(cnlist.words, 20)
                val parent = CnCustomWordsTypeModel(2, cnlist.title, 0, true)
                // For 45 words the chunks hold 20, 20 and 5 words. They get group ids 1, 2 and 3,
                // the labels 1-20, 21-40 and 41-45, and the child title is the line title followed
                // by the label.
                assignList.forEachIndexed { i, itemList ->
                    val num = CnCustomWordsGroupModel(i + 1, "${index + 1}-${itemList.size + index}", 1)
                    // The adapter holds new WordItem objects. Later taps change these copies, and
                    // toHomework and createCopybook read the selection from them.
                    val childList = itemList.mapTo(arrayListOf()) {
                        WordItem(it.id, it.w, it.py, select = it.select, r_t = it.r_t, w_t = it.w_t, en = it.en)
                    }
                    num.addSubItem(
                        CnCustomWordsModel(
                            childList,
                            true,
                            num.id,
                            2,
                            "${cnlist.title} ${index + 1}-${itemList.size + index}"
                        )
                    )
                    parent.addSubItem(num)
                    index += itemList.size
                }
                // Each split line adds one CnCustomWordsTypeModel parent whose children are the
                // numbered groups.
                list.add(parent)
            } else {
                // Lines of 20 words or fewer use CnCustomWordsTypeModel2 with a single
                // CnCustomWordsModel child that has a null group id.
                val parent = CnCustomWordsTypeModel2(2, cnlist.title, 0, true)
                val itemList = cnlist.words
                val child = CnCustomWordsModel(arrayListOf(), true, null, 2, cnlist.title)
                itemList.forEach {
                    child.wordList?.add(WordItem(it.id, it.w, it.py, select = it.select, r_t = it.r_t, w_t = it.w_t, en = it.en))
                }
                parent.addSubItem(child)
                list.add(parent)
            }
        }
        // The list is replaced, expanded so every word is visible, and the rebuilt count is pushed
        // to both the adapter and the badge.
        homeworkAdapter.setNewData(list)
        homeworkAdapter.expandAll()
        homeworkAdapter.updateSelectedCount(selectCount)
        setSelectCount(selectCount)
    }

    fun setSelectCount(count: Int) {
        // The badge text shows the count, and the visibility depends on whether the count is above
        // zero.
        UnreadMsgUtils.show2(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        // ADLoad.onPause runs after the base class has finished destroying the activity.
        ADLoad.onPause()
    }
}
