/*
 * Shows a full-screen page where the words of one lesson can be picked as tags, up to 50 at a
 * time, and new Chinese words of 2 to 4 characters can be typed in. initView merges
 * lineModel.words, all preselected, with lineModel.diyWords into wordItems and records the
 * starting selection as a dash-joined id string. Taps, the add button and saving all read or
 * change the select flag on wordItems entries. Closing compares the current id string with the
 * starting one. A request or a prompt happens only when they differ, and a successful save
 * rewrites lineModel.words, posts an event, runs onChanged and closes.
 */
package top.melmenix.dictation.widgets

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import app.network.getApi
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.getStatusBarHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogHomeworkAddNewWords2Binding
import top.melmenix.dictation.models.CnLineModel
import top.melmenix.dictation.models.CnUpdateDiyWordsParams
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.UpdateTextbookWordsEvent

/**
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without
 * lineModel the dialog closes at once.
 */
class HomeworkAddNewWordsDialog2(
    private val fragmentManager: FragmentManager? = null,
    val textbookId: Int = 0,
    val unitId: Int = 0,
    val gradeId: Int = 0,
    val semesterId: Int = 0,
    val lineModel: CnLineModel? = null,
    val onChanged: () -> Unit = {}
) : BaseDialogFragment() {
    companion object {
        /**
         * Unlike the constructor, this requires a FragmentManager and a lineModel; the back
         * button's save prompt needs fragmentManager to be non-null.
         */
        fun newInstance(
            fragmentManager: FragmentManager,
            textbookId: Int,
            unitId: Int,
            gradeId: Int,
            semesterId: Int,
            lineModel: CnLineModel,
            onChanged: () -> Unit
        ): HomeworkAddNewWordsDialog2 {
            val fragment = HomeworkAddNewWordsDialog2(
                fragmentManager,
                textbookId,
                unitId,
                gradeId,
                semesterId,
                lineModel,
                onChanged
            )
            return fragment
        }
    }

    private var _binding: DialogHomeworkAddNewWords2Binding? = null
    // Reading this before createContentView has set _binding throws a NullPointerException from
    // the !!.
    private val binding get() = _binding!!

    // Holds every tag shown, in display order; updateCount, collectSelectedIds and submitWords
    // read the select flags on these items, not the layout's own selection.
    val wordItems = ArrayList<CnWordItem>()// 组件渲染列表
    // Dash-joined ids that were selected when initView finished, e.g. "5-9-". It is compared as a
    // plain string with the current selection to decide whether anything changed.
    var originalIds = ""

    // Ids from lineModel.words whose select flag was set on entry; after a save, returned words
    // with these ids get that flag back.
    var selectedIds = HashSet<Int>()// 原始已选择的

    // Counts select flags across wordItems, so it has to be called after every flag change to keep
    // the badge in step.
    private fun updateCount() {
        val count = wordItems.count { it.select }
        UnreadMsgUtils.show(binding.rtvCount, count)
        binding.rtvCount.setGone(count > 0)
    }

    // Appends each selected id plus a dash in wordItems order, so ids 5 and 9 give "5-9-", and no
    // selection gives an empty string. Words typed in here have id 0, so two of them give "0-0-".
    // The callback runs before this returns, which lets callers copy the value into a local var.
    private fun collectSelectedIds(callback: (String) -> Unit) {
        val sb = StringBuilder()
        wordItems.forEach { wordItem ->
            if (wordItem.select) {
                sb.append(wordItem.id)
                sb.append("-")
            }
        }
        val newIds = sb.toString()
        callback(newIds)
    }

    // Binds wordItems to the tag layout, wires tap selection with the 50-word cap, and seeds the
    // layout's selection from the current select flags.
    @SuppressLint("MissingInflatedId")
    private fun initFlowLayout() {
        val flowLayout = binding.tagFlow
        val adapter = object : TagAdapter<CnWordItem>(wordItems) {
            // Selected tags get a light orange fill, an orange border and orange text; these must
            // match the selected branch of getView, or a tag would change look when redrawn.
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
                val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                val textColor = Color.parseColor("#FFEBDC")
                tzgView?.setBackgroundColor(textColor)

                val borderColor = Color.parseColor("#FBB98C")
                val textColor2 = Color.parseColor("#FA9956")
                tzgView?.withBorderColor(borderColor)?.withTextColor(textColor2)?.refreshAll()
            }

            // Restores the white fill, grey border and black text that the unselected branch of
            // getView also uses.
            override fun unSelected(position: Int, view: View?) {
                super.unSelected(position, view)
                val tzgView = view?.findViewById<TianZiGeView>(R.id.tzgWords)
                val textColor = Color.parseColor("#FFFFFF")
                tzgView?.setBackgroundColor(textColor)
                val borderColor = Color.parseColor("#999999")
                val textColor2 = Color.parseColor("#000000")
                tzgView?.withBorderColor(borderColor)?.withTextColor(textColor2)?.refreshAll()
            }

            override fun getView(parent: FlowLayout, position: Int, t: CnWordItem): View {
                // Inflating with a null parent drops the layout params of the item's XML root, so
                // the margins (12dp top, 16dp end) are set by hand.
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_home_work_add_word, null, false)
                val productParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
                productParams.setMargins(0, getDp(12), getDp(16), 0)
                view.layoutParams = productParams

                val tzgView = view.findViewById<TianZiGeView>(R.id.tzgWords)
                // Colours follow the item's own select flag, so views rebuilt after
                // notifyDataChanged show the right state.
                val textColor = Color.parseColor(if (t.select) "#FFEBDC" else "#FFFFFF")
                val textColor2 = Color.parseColor(if (t.select) "#FA9956" else "#000000")
                val borderColor2 = Color.parseColor(if (t.select) "#FBB98C" else "#999999")
                tzgView?.setBackgroundColor(textColor)
                tzgView?.withText(t.w)
                    ?.withBorderColor(borderColor2)
                    ?.withTextColor(textColor2)
                    ?.refreshAll()

                return view
            }
        }
        flowLayout.adapter = adapter
        // Deselecting is always allowed. Selecting when 50 are already selected (50 + 1 > 50)
        // shows a toast and leaves the flag unchanged. The listener returns true in every case.
        flowLayout.setOnTagClickListener { view, position, parent ->
            val item = wordItems[position]
            // 处理点击
            if (!item.select) {
                val selectCount = wordItems.count { it.select }
                if (selectCount + 1 > 50) {
                    ToastUtils.show(
                        context,
                        getString(R.string.custom_words_max_select_count)
                    )
                    InputUtils.closeKeyBoard(editText = binding.etInput, context)
                    return@setOnTagClickListener true
                }
            }
            item.select = !item.select
            updateCount()
            true
        }
        // Turns the select flags into positions, e.g. items 0 and 2 selected give {0, 2}, so the
        // layout starts with the same tags highlighted as the model.
        val selectedSets = HashSet<Int>()
        wordItems.forEachIndexed { index, cnWordItem ->
            if (cnWordItem.select) {
                selectedSets.add(index)
            }
        }
        flowLayout.adapter.setSelectedList(selectedSets)
        // The layout gets the same 50 limit that the click listener and the add button check.
        flowLayout.setMaxSelectCount(50)
    }

    // 保存、关闭 上传
    private fun submitWords() {
        // An unchanged id string closes the dialog without sending any request.
        var newIds = ""
        collectSelectedIds {
            newIds = it
        }
        if (originalIds == newIds) {
            // 关闭 新旧无差异
            dismissAllowingStateLoss()
            return
        }
        // Only selected words are sent, each with its id (0 for words typed in here), its text and
        // an empty third field.
        val selectWords = ArrayList<CnWordItem>()
        wordItems.forEach { cnWordItem ->
            if (cnWordItem.select) {
                selectWords.add(
                    CnWordItem(
                        cnWordItem.id,
                        cnWordItem.w,
                        ""
                    )
                )
            }
        }

        // initView dismisses when lineModel is null, so this !! depends on the save paths being
        // reachable only after that check passed.
        getApi().cnUpdateDiy(
            CnUpdateDiyWordsParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                type_id = textbookId,
                press_id = unitId,
                book_id = gradeId,
                lesson_id = lineModel!!.lessonId,
                diys = selectWords
            )
        )
            .withActionLoading(activity as IActionLoading?)
            .subscribe({ resp ->
                if (resp.data != null) {
                    // Only a reply with data gets here; with null data the dialog stays open and
                    // nothing changes. The words are replaced, not merged, by the returned diys.
                    lineModel.words = ArrayList()
                    resp.data?.diys?.forEach {
                        // Words whose id was selected on entry are rebuilt with their select flag
                        // true, and the rest use the three-argument constructor.
                        if (selectedIds.contains(it.id)) {
                            lineModel.words.add(
                                CnWordItem2(
                                    it.id,
                                    it.w,
                                    it.py,
                                    null,
                                    null,
                                    "",
                                    true
                                )
                            )
                        } else {
                            lineModel.words.add(
                                CnWordItem2(
                                    it.id,
                                    it.w,
                                    it.py
                                )
                            )
                        }
                    }

                    // The new word list goes out on the event bus first, then onChanged runs, and
                    // only then does the dialog close.
                    EventBusHelper.post(
                        UpdateTextbookWordsEvent(
                            false,
                            gradeId,
                            semesterId,
                            lineModel.words
                        )
                    )
                    notifyChanged()
                    dismissAllowingStateLoss()
                }
            }) {
                // On failure the dialog stays open with its selection kept, so pressing save again
                // resends the same list.
                it.printStackTrace()
                ToastUtils.show(App.instance, "保存失败，请重试")
            }.removeOnDestroy(activity)
    }

    private fun notifyChanged() {
        onChanged.invoke()
    }

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        // attachToParent is false, so the returned root is not yet added to parent.
        _binding = DialogHomeworkAddNewWords2Binding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_homework_add_new_words2
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initView() {
        super.initView()
        // Every later step in this method relies on lineModel being non-null.
        if (lineModel == null) return dismiss()
        // Top padding equal to the status bar height makes the title bar start below the status
        // bar area.
        binding.clParent.setPadding(0, getStatusBarHeight(), 0, 0)

        // Every word already in the lesson is shown selected, whatever its own flag; that flag
        // only decides membership in selectedIds.
        lineModel.words?.forEach { cnWordItem2 ->
            wordItems.add(
                CnWordItem(
                    cnWordItem2.id,
                    cnWordItem2.w,
                    cnWordItem2.py,
                    0,
                    0,
                    select = true
                )
            )
            if (cnWordItem2.select) {
                selectedIds.add(cnWordItem2.id)
            }
        }

        // Custom words join as unselected tags unless a word with the same id is already listed,
        // so a word in both lists appears once and stays selected.
        lineModel.diyWords?.forEach { cnDiyWords ->
            val result = wordItems.firstOrNull { cnDiyWords.id == it.id }
            if (result == null) {
                wordItems.add(
                    CnWordItem(
                        cnDiyWords.id,
                        cnDiyWords.w,
                        cnDiyWords.py
                    )
                )
            }
        }
        // Taken after both lists are merged, so the snapshot holds exactly the lesson's own words
        // in list order.
        collectSelectedIds {
            originalIds = it
        }

        // The tip is built from two strings: text1 in black and the appended limit text in grey,
        // with text1.length as the split point.
        val text1 = getString(R.string.other_teacher_add)
        val builder = SpannableStringBuilder(text1)

        binding.titleBar.title.text = getString(R.string.custom_words)
        binding.titleBar.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        // Back closes at once when the selection matches the snapshot. Otherwise a prompt offers
        // saving through submitWords or closing without a request.
        binding.titleBar.ivLeft.delayClick {
            var newIds = ""
            collectSelectedIds {
                newIds = it
            }
            if (originalIds == newIds) {
                // 关闭 新旧无差异
                dismissAllowingStateLoss()
            } else {
                // 存在差异
                CommonDialog2(
                    title = "提示",
                    content = "是否保存自定义所做的修改",
                    tips = "",
                    determineText = "保存",
                    closeText = "放弃"
                ) {
                    if (it) {
                        submitWords()
                    } else {
                        // 放弃
                        dismissAllowingStateLoss()
                    }
                }.show(fragmentManager!!, "CommonDialog2")
            }
        }
        builder.append(getString(R.string.word_1_max))
        val colorSpan = ForegroundColorSpan(Color.BLACK)
        builder.setSpan(colorSpan, 0, text1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan2 = ForegroundColorSpan(Color.parseColor("#999999"))
        builder.setSpan(
            colorSpan2,
            text1.length,
            builder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvTip.text = builder

        // The flow layout is built only after wordItems is complete, since its starting selection
        // is read from the items; updateCount then shows the starting total.
        initFlowLayout()
        updateCount()
        binding.rtvSave.delayClick {
            submitWords()
        }
        // After trimming, the text has to be 2 to 4 characters and pass StringUtils.isAllChinese.
        // Text equal to an existing tag selects that tag, and new text becomes a selected tag with
        // id 0. Both paths keep to the 50 cap.
        binding.rtvAdd.delayClick {
            var inputStr = binding.etInput.text.toString().trim()
            val length = inputStr.length
            // Length is checked first, so a 5-character entry shows the 2-to-4 message and keeps
            // the text in the box.
            if (length in 2..4) {
                if (!StringUtils.isAllChinese(inputStr)) {
                    ToastUtils.show(App.instance, R.string.add_words_error3)
                    return@delayClick
                }
                if (inputStr.isNotBlank()) {
                    val item = wordItems.firstOrNull { inputStr == it.w }
                    val selectCount = wordItems.count { it.select }
                    // A matching tag that is already selected stays as it is, but the input is
                    // still cleared below.
                    if (item != null && !item.select) {
                        if (selectCount + 1 > 50) {
                            ToastUtils.show(
                                context,
                                getString(R.string.custom_words_max_select_count)
                            )
                            InputUtils.closeKeyBoard(editText = binding.etInput, context)
                            return@delayClick
                        }
                        // 存在 设置选中
                        item.select = true
                    }
                    if (item == null) {
                        if (selectCount + 1 > 50) {
                            ToastUtils.show(
                                context,
                                getString(R.string.custom_words_max_select_count)
                            )
                            InputUtils.closeKeyBoard(editText = binding.etInput, context)
                            return@delayClick
                        }
                        wordItems.add(
                            CnWordItem(
                                0,
                                inputStr,
                                "",
                                select = true
                            )
                        )
                    }
                    // The layout is redrawn and its selection set again from the flags, so a new
                    // or newly selected tag shows as highlighted.
                    binding.tagFlow.adapter.notifyDataChanged()
                    val selectedSets = HashSet<Int>()
                    wordItems.forEachIndexed { index, cnWordItem ->
                        if (cnWordItem.select) {
                            selectedSets.add(index)
                        }
                    }
                    binding.tagFlow.adapter.setSelectedList(selectedSets)
                }
            } else {
                ToastUtils.show(
                    App.instance,
                    getString(R.string.add_words_error2, 2, 4)
                )
                return@delayClick
            }
            // Reached only after an add or a match; every rejected entry returns earlier and keeps
            // the typed text.
            binding.etInput.setText("")
            InputUtils.closeKeyBoard(editText = binding.etInput, context)
            updateCount()
        }
        // The Done key acts as the add button; returning true consumes every editor action, not
        // just Done.
        binding.etInput.setOnEditorActionListener { textview, actionId, keyEvent ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.rtvAdd.performClick()
            }
            true
        }
        // Any press on the root closes the keyboard, and returning false lets the view's normal
        // touch handling run.
        view?.setOnTouchListener { view, motionEvent ->
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    InputUtils.closeKeyBoard(editText = binding.etInput, context)
                }
            }
            false
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window exists by onStart, so here its size is set to fill the screen in
        // both directions.
        val params = dialog?.window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog?.window?.attributes = params
    }

    override fun setCustomStyle() {
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_LikePage_Dim)
    }
}
