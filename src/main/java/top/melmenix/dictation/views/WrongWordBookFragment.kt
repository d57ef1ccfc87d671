/*
 * Shows one tab of the wrong-word book as a single in-memory page of HolderData rows, with refresh
 * and paging turned off. Rows of type WrongWordContentModel hold words whose select flags feed
 * three actions: picking custom words in CustomWrongWordActivity and then re-marking them from the
 * server, opening copybook settings with the chosen words, and releasing a homework whose detail
 * screen then opens. updateCount keeps the selection total in selectedCount and passes it to
 * WrongWordBookActivity. The launcher set in onCreate must exist before openCustomWordPicker runs.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import top.melmenix.common.util.removeOnDestroy
import io.reactivex.Observable
import io.reactivex.ObservableSource
import org.greenrobot.eventbus.EventBus
import java.util.Date
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildWordBean2
import top.melmenix.dictation.models.ChildWordsParams
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.HomeworkDetailParams
import top.melmenix.dictation.models.HomeworkReleaseParams
import top.melmenix.dictation.models.ReleaseHomeworkBean
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.ReleaseHomeworkEvent
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.adapter.CustomHomeworkContentHolder
import top.melmenix.dictation.views.adapter.CustomHomeworkSourceHolder

/**
 * 错题本文本列表
 * The defaults serve only the system, which makes the page anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; the screen
 * then gives the page its words again through takeWordsOf.
 */
class WrongWordBookFragment(
    var isRemoved: Boolean = false,//是否是已删除的错题
    private var list: ArrayList<HolderData> = arrayListOf()
) : SimpleLceFragment() {

    /**
     * Running total kept by updateCount, not recounted from the select flags; releaseHomework
     * stops at once while it is zero or below.
     */
    var selectedCount = 0

    /**
     * Filled by openCustomWordPicker with the ids of selected words, then drained by
     * loadChildSelection as each id is matched in the server's custom lists.
     */
    private val selectedIds = ArrayList<Int>()

    /**
     * Assigned in onCreate, because AndroidX requires result callers to be registered before the
     * fragment is started.
     */
    private lateinit var launcher: ActivityResultLauncher<Intent>

    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    /**
     * pageNo and pageSize are ignored; the same list object is returned each time, so refreshData
     * after takeWordsOf shows the swapped-in words.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        return Observable.just(list)
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
    }

    override fun createEmptyView(context: Context): View? {
        val v = layoutInflater.inflate(R.layout.view_wrong_word_book_empty, null, false)
        // The message depends on isRemoved, which is why takeWordsOf builds this view again after
        // copying that flag.
        v.findViewById<TextView>(R.id.tv).text =
            getString(if (isRemoved) R.string.no_wrong_words1 else R.string.no_wrong_words0)
        return v
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // 以 Holder 的 HolderData 泛型类名哈希为键注册 Holder
        val holderManager = adapter.holderManager
        // If the HolderData type can't be resolved, no type key is added and this holder is not
        // registered.
        val sourceType = ReflectUtils.getTypeClass(CustomHomeworkSourceHolder::class.java, HolderData::class.java)
        if (sourceType != null) {
            holderManager.mItemType2Holder.put(sourceType.name.hashCode(), CustomHomeworkSourceHolder::class.java)
        }
        // This is the same manager as above, so both holders share one map under different name
        // hashes.
        val contentManager = adapter.holderManager
        val contentType = ReflectUtils.getTypeClass(CustomHomeworkContentHolder::class.java, HolderData::class.java)
        if (contentType != null) {
            contentManager.mItemType2Holder.put(contentType.name.hashCode(), CustomHomeworkContentHolder::class.java)
        }
        // Only taps on tvCustom act; position is the adapter index of the tapped row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.tvCustom -> {
                    openCustomWordPicker(position)
                }
            }
            return@setOnItemChildClickListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // Any other result, such as a cancel, leaves the list and selectedIds as they
                // were.
                if (it.resultCode == Activity.RESULT_OK) {
                    loadChildSelection()
                }
            }
    }

    override fun onErrorViewClicked() {
    }

    private fun openCustomWordPicker(position: Int) {
        val data = lceDelegate.adapter.data
        val customWordList = ArrayList<HolderData>()
        selectedIds.clear()
        // Content rows are split: only those after the tap go to the picker, but selected ids come
        // from every content row; tapping index 2 with content at 1, 3 and 5 sends rows 3 and 5
        // and gathers ids from all three.
        data.forEachIndexed { index, any ->
            if (any is WrongWordContentModel) {
                if (index > position) {
                    customWordList.add(any)
                }
                any.wordList.forEach {
                    if (it.select) selectedIds.add(it.id)
                }
            }
        }
        val intent = Intent(mContext, CustomWrongWordActivity::class.java)
        // The list travels as a Serializable extra, so each row in it must also be serializable
        // for the intent to be sent.
        intent.putExtra("customList", customWordList)
        launcher.launch(intent)
        (mActivity as? WrongWordBookActivity)?.showActionLoading()
    }

    private fun loadChildSelection() {
        // Without a current child nothing is requested and the picker's result is dropped.
        val childId = DictationApplication.curChild?.child_id ?: return
        apiClient.childWords(ChildWordsParams(DictationApplication.uid, childId))
            .withActionLoading(mActivity as IActionLoading?)
            .subscribe({ resp ->
                val wordId = resp.data?.words2
                // Letters, then words, then idioms are checked, and each match removes one copy of
                // the id, so with selectedIds [7] a 7 in letters is marked and a 7 in words is
                // not.
                wordId?.custom?.let { custom ->
                    custom.letters?.forEach { letter ->
                        if (selectedIds.contains(letter.id)) {
                            letter.select = true
                            selectedIds.remove(letter.id)
                        }
                    }
                    custom.words?.forEach { word ->
                        if (selectedIds.contains(word.id)) {
                            word.select = true
                            selectedIds.remove(word.id)
                        }
                    }
                    custom.idioms?.forEach { idiom ->
                        if (selectedIds.contains(idiom.id)) {
                            idiom.select = true
                            selectedIds.remove(idiom.id)
                        }
                    }
                }
                (mActivity as? WrongWordBookActivity)?.buildWordLists(
                    false,
                    wordId
                ) { data, map ->
                    lceDelegate.adapter.setNewData(data)
                    // Load-more is switched off again after the new data, matching enableLoadMore
                    // here.
                    lceDelegate.adapter.setEnableLoadMore(false)
                }
            }, {
                it.printStackTrace()
                // A failed request leaves the list unchanged and only shows a toast.
                toast("请求失败请重试")
            }).removeOnDestroy(this)
    }

    /**
     * A page that the pager kept, made anew without its words, takes those of the new page whose
     * place it takes, and shows them.
     */
    fun takeWordsOf(page: WrongWordBookFragment) {
        // The other page's list object is shared, not copied, so later changes to either show in
        // both.
        isRemoved = page.isRemoved
        list = page.list
        // Rebuilt because the empty-state text follows isRemoved, which may just have changed.
        lceDelegate.adapter.setEmptyView(createEmptyView(requireContext()))
        refreshData()
    }

    /**
     * No floor is applied: a count of 1 with updateCount(false, 2) becomes -1.
     */
    fun updateCount(add: Boolean, num: Int = 1) {
        selectedCount = if (add) {
            selectedCount + num
        } else {
            selectedCount - num
        }
        // The total is forwarded only while the fragment is attached to a WrongWordBookActivity.
        if (mActivity != null) {
            (mActivity as? WrongWordBookActivity)?.setSelectedCount(selectedCount)
        }
    }

    /**
     * 带字帖
     */
    fun openCopybookSetting(title: String, textbookId: Int) {
        val selectWords = ArrayList<Word>()
        // Selected words are gathered in adapter order from every content row, each copied into a
        // new Word with only its id, py and w.
        lceDelegate.adapter.data.forEach {
            if (it is WrongWordContentModel) {
                it.wordList.forEach { word ->
                    if (word.select) selectWords.add(Word(word.id, word.py, word.w))
                }
            }
        }
        // All the words go into one course entry, which becomes the single item of the PyItem
        // passed on.
        val param = CopybookCourseParams(null, selectWords)
        go2Next(
            CopybookSettingActivity::class.java,
            ActivityFlag.CAN_BACK.apply {
                setBundle(
                    bundleOf(
                        Pair("fromErrorBookPyItem", PyItem(arrayListOf(param), title)),
                        Pair("textbookId", textbookId)
                    )
                )
            }
        )
    }

    /**
     * 转换为作业发布
     */
    fun releaseHomework() {
        // Without selections nothing is built or sent.
        if (selectedCount <= 0) return
        val letterList = ArrayList<WordItem>()//单字
        val wordList = ArrayList<WordItem>()//二字、三字
        val idiomList = ArrayList<WordItem>()//其余字数
        lceDelegate.adapter.data.forEach {
            if (it is WrongWordContentModel) {
                it.wordList.forEach { word ->
                    if (word.select) {
                        // Grouping is by character count: a one-character word goes to letterList,
                        // two or three characters to wordList, four or more to idiomList.
                        when (word.w.length) {
                            1 -> letterList.add(word)
                            2, 3 -> wordList.add(word)
                            else -> idiomList.add(word)
                        }
                    }
                }
            }
        }
        // Both this check and the title's number use the size of list, not the number of selected
        // words.
        if (list.size > 0) {
            // Without a current child the release stops silently.
            val childId = DictationApplication.curChild?.child_id ?: return
            val title = getString(
                R.string.wrong_word_home_work_title,
                TimeUtils.getDateFormat().format(Date()),
                list.size
            )
            val params = HomeworkReleaseParams(
                0,
                title,
                0,
                childId,
                1,
                null,
                2,
                ChildWordBean2(letterList, wordList, idiomList)
            )
            apiClient.releaseHomework(params)
                .withActionLoading(mActivity as IActionLoading?)
                .onErrorReturn {
                    errorResponse(it)
                }.flatMap {
                    requestHomeworkDetail(childId, it)
                }.subscribe({ resp ->
                    openHomeworkDetail(resp)
                }, {
                    it.printStackTrace()
                    toast("请求失败请重试")
                }).removeOnDestroy(this)
        }
    }

    private fun requestHomeworkDetail(
        childId: Int,
        resp: BaseResponse<ReleaseHomeworkBean>
    ): ObservableSource<BaseResponse<HomeworkBean>>? {
        val homeworkId = resp.data?.id
        if (homeworkId == null) {
            // A release with no id never reaches the detail request.
            return Observable.error<BaseResponse<HomeworkBean>>(IllegalStateException())
        } else {
            // The event is posted before the detail request, so listeners hear of the homework
            // even if fetching its detail fails.
            EventBus.getDefault().post(ReleaseHomeworkEvent(homeworkId))
            return apiClient.getHomeworkDetail(HomeworkDetailParams(homeworkId, childId))
        }
    }

    private fun openHomeworkDetail(resp: BaseResponse<HomeworkBean>) {
        // A detail response with no data opens nothing.
        val homework = resp.data ?: return
        go2Next(
            DictationActivity::class.java,
            ActivityFlag.JUST_FINISH.apply { setBundle(bundleOf(Pair("homework", homework))) }
        )
    }

    /**
     * The throwable is ignored; every failure maps to this same response whose data is null.
     */
    private fun errorResponse(it: Throwable): BaseResponse<ReleaseHomeworkBean> {
        return BaseResponse("0", null, "请求失败请重试")
    }

}
