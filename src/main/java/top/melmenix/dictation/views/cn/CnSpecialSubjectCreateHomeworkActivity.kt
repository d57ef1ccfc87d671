/*
 * Shows the words of one special subject in groups of at most 20, lets the user pick words, and
 * turns the picked words into a homework draft. initData reads a cached word list keyed by
 * parentId and asks the server for newer data, sending the cached version. It then splits the
 * words into numbered groups and hands them to a BaseAdapter whose rows are WordsHolder.
 * WordsHolder toggles single words, whole groups and the expanded state, and reports each change
 * through changeSelectedCount, so selectedCount stays equal to the number of selected words.
 * submitHomework reads those selection flags, stores the selected words as JSON in MMKV and opens
 * the preview screen.
 */
package top.melmenix.dictation.views.cn

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import app.storage.SpConstants
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnSpecialSubjectCreateHomeworkBinding
import top.melmenix.dictation.databinding.ItemWrongWordBookContentBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.widgets.TianZiGeView
import top.melmenix.common.extension.dp

/**
 * 生成专项作业
 */
class CnSpecialSubjectCreateHomeworkActivity : SimpleActivity() {

    /**
     * Part of both the cache key and the request, so the cached detail for one parentId is reused
     * on later visits.
     */
    @ArgName
    private var parentId: Int = 0

    /**
     * Sent as the subject id in the word request.
     */
    @ArgName
    private var subjectId: Int = 0

    /**
     * Used as the toolbar text, or an empty one when null, and passed on as subjectTitle to the
     * preview screen.
     */
    @ArgName
    private var title: String? = null

    private lateinit var adapter: BaseAdapter
    private lateinit var binding: ActCnSpecialSubjectCreateHomeworkBinding

    /**
     * Running total of selected words over all groups; initData sets it to the word count, and
     * every later change goes through changeSelectedCount.
     */
    private var selectedCount: Int = 0
    /**
     * Cached detail, replaced only when the server returns a modified list.
     */
    private var specialSubject: SpecialSubjectDetailBean? = null

    /**
     * Does nothing while no word is selected. For each group with at least one selected word it
     * builds a new group that holds only those words and keeps the title, tagHeight and custom
     * values, so unselected words never reach the draft.
     */
    private fun submitHomework() {
        if (selectedCount > 0) {
            val dataList = ArrayList<WrongWordContentModel>()
            adapter.data.forEach {
                if (it is WrongWordContentModel && it.wordList.any { word -> word.select }) {
                    val word = WrongWordContentModel(1, it.title, ArrayList(), null, true, true, it.tagHeight, it.custom)
                    it.wordList.forEach { item ->
                        if (item.select) word.wordList.add(item)
                    }
                    dataList.add(word)
                }
            }
            val json = Gson().toJson(dataList)
            // commit() writes synchronously and returns whether it succeeded. The word list is not
            // put in the bundle, so this entry is its only carrier, and navigation follows only a
            // successful write.
            val result = MMKV.defaultMMKV().putString("creating_homework_data", json).commit()

            if (result) {
                val bean = VelraRelItem(false, 5, 0, 0)
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "isSubject" to true,
                    "subjectTitle" to title,
                    "velraRelItem" to bean,
                )
                go2Next(CnPreviewCustomHomeworkActivity::class.java, flag)
            }
        }
    }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title ?: "")

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View {
        binding = ActCnSpecialSubjectCreateHomeworkBinding.inflateAttached(layoutInflater, parent, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.act_cn_special_subject_create_homework

    /**
     * Runs only when a user is signed in; the child id falls back to 0 when there is no current
     * child.
     */
    override fun initData() {
        DictationApplication.curUser?.let { userBean ->
            val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
            // Loaded before the request so that its ver can be sent; with no cache the version
            // sent is 0.
            specialSubject = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$parentId")
            (getApi()
                    .cnSubjectWords(
                        SpecialSubjectDetailParams(
                            userBean.uid,
                            childId.toLong(),
                            subjectId, parentId, specialSubject?.ver
                                ?: 0,
                            1,
                            0
                        )
                    )).withActionLoading()
                .subscribe(
                    { response ->
                        val data: SpecialSubjectDetailBean? = response.data

                        data?.let {
                            // A reply with not_modify equal to 1, or with no list, keeps the
                            // cached list and only takes the new prefix. Otherwise the reply
                            // replaces both the cache and the field.
                            if (it.not_modify != 1 && it.list != null) {
                                SpConstants.saveCacheData("special_subject_$parentId", it)
                                specialSubject = it
                            } else {
                                specialSubject?.prefix = it.prefix
                            }
                        }

                        val dataList = ArrayList<WrongWordContentModel>()
                        var index = 0

                        // at most 20 words per group
                        specialSubject?.list?.forEach {
                            // index points at the group being filled. safeGet returns the group
                            // already there, so only the very first word reaches the creating
                            // branch, which adds group 1.
                            val itemModel = dataList.safeGet(index) ?: WrongWordContentModel(
                                index + 1,
                                "",
                                ArrayList()
                            ).also { wordsModel ->
                                dataList.add(wordsModel)
                            }
                            if (itemModel.wordList.size < 20) {
                                itemModel.wordList.add(
                                    WordItem(
                                        it.id,
                                        it.w
                                            ?: "",
                                        it.py,
                                        null,
                                        true
                                    )
                                )
                            } else {
                                // Reached by the 21st word of a group. It opens the next group,
                                // numbered index + 2, with this word, then index moves to it. With
                                // 45 words the groups hold 20, 20 and 5 words.
                                val wordsModel = WrongWordContentModel(
                                    index + 2,
                                    "",
                                    ArrayList()
                                )
                                wordsModel.wordList.add(
                                    WordItem(
                                        it.id,
                                        it.w
                                            ?: "",
                                        it.py,
                                        null,
                                        true
                                    )
                                )
                                dataList.add(wordsModel)
                                index++
                            }
                        }

                        // Titles are running ranges built while filling selectedCount. Groups of
                        // 20, 20 and 5 get "1-20", "21-40" and "41-45" and leave the count at 45,
                        // so every word starts out counted as selected.
                        dataList.forEach {
                            val itemSize = it.wordList.size
                            it.title = "${selectedCount + 1}-${selectedCount + itemSize}"
                            selectedCount += itemSize
                        }

                        adapter.setNewData(dataList)
                        // Badge visibility depends on whether any word is counted.
                        binding.rtvCount.setGone(selectedCount > 0)
                        binding.rtvCount.text = "$selectedCount"
                    },
                    { throwable ->
                        throwable.printStackTrace()
                    }
                )
                .removeOnDestroy(this)
        }
    }

    override fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)
        adapter.apply {
            // map the holder's data type to WordsHolder
            val typeClass = ReflectUtils.getTypeClass(WordsHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordsHolder::class.java)
            }
        }

        binding.rvList.adapter = adapter

        binding.rtvComplete.delayClick {
            submitHomework()
        }
    }

    /**
     * Called by WordsHolder with the number of words whose flag actually changed, so count is zero
     * or more and the total keeps matching the flags. It then updates the badge text and
     * visibility.
     */
    fun changeSelectedCount(isPlus: Boolean, count: Int = 1) {
        if (isPlus) {
            selectedCount += count
        } else {
            selectedCount -= count
        }
        binding.rtvCount.setGone(selectedCount > 0)
        binding.rtvCount.text = "$selectedCount"
        binding.rtvCount.setGone(selectedCount > 0)
    }

    /**
     * Binds one group: a header with the range title, a status icon and an expand arrow, plus a
     * flow of word tags whose selection mirrors each WordItem.select.
     */
    class WordsHolder(viewGroup: ViewGroup) :
        BaseHolder<WrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {
        private val binding = ItemWrongWordBookContentBinding.bind(itemView)

        init {
            binding.ivExpend.delayClick {
                toggleExpand(binding.ivExpend)
            }
            binding.ivStatus.delayClick {
                // A null group, or one with no selected word, is treated as empty and gets every
                // word selected; otherwise every word is cleared. Only flags that change are
                // counted, so clearing a group of 20 with 3 selected subtracts 3.
                if (mData?.wordList?.none { it.select } != false) {
                    var count = 0
                    mData?.wordList?.forEach {
                        if (!it.select) {
                            it.select = true
                            count++
                        }
                    }
                    (mBaseV as? CnSpecialSubjectCreateHomeworkActivity)?.changeSelectedCount(true, count)
                } else {
                    var count = 0
                    mData?.wordList?.forEach {
                        if (it.select) {
                            it.select = false
                            count++
                        }
                    }
                    (mBaseV as? CnSpecialSubjectCreateHomeworkActivity)?.changeSelectedCount(false, count)
                }
                // Called after the flags change outside the tag adapter, so the row can show the
                // new state.
                refresh()
            }
        }

        /**
         * Rotates the arrow a quarter turn and animates the tag area between 0 and tagHeight over
         * 300 ms. The direction is chosen from isExpanded before it is flipped.
         */
        fun toggleExpand(view: ImageView) {
            mData?.let {
                val startRotation = if (it.isExpanded) 0f else -90f
                val endRotation = if (it.isExpanded) -90f else 0f
                val rotateAnimation =
                    RotateAnimation(startRotation, endRotation, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
                        fillAfter = true
                        duration = 300
                    }
                view.startAnimation(rotateAnimation)

                val animator = if (!it.isExpanded) {
                    ValueAnimator.ofInt(0, it.tagHeight)
                } else {
                    ValueAnimator.ofInt(it.tagHeight, 0)
                }
                animator.addUpdateListener { animation ->
                    val params = binding.tagFlow.layoutParams as ConstraintLayout.LayoutParams
                    params.height = animation.animatedValue as Int
                    // In ConstraintLayout a height of 0 means match constraints, which would
                    // stretch the view; 1 pixel keeps it collapsed.
                    if (params.height == 0) {
                        params.height = 1
                    }
                    binding.tagFlow.layoutParams = params
                }
                animator.duration = 300
                animator.start()
                // Flipped as soon as the animations start, not when they end, so the next bind
                // already sees the new state.
                it.isExpanded = it.isExpanded.not()
            }
        }

        override fun convert(data: WrongWordContentModel) {
            binding.tvType.text = data.title

            if (data.hasSelected()) {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_all)
            } else {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_empty)
            }

            binding.ivExpend.setColorFilter(
                ContextCompat.getColor(
                    App.instance, if (data.isExpanded) R.color.cn_color else R.color.light_gray
                )
            )
            // Static arrow angle for the stored state. A collapsed row keeps its current tag
            // height, while an expanded one is reset to wrap its tags.
            binding.ivExpend.rotation = if (data.isExpanded) 270f else 180f
            if (data.isExpanded) {
                binding.tagFlow.layoutParams = binding.tagFlow.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            }

            // The adapter gets a copy of the list, while the callbacks read and write the flags
            // through data.wordList at the same position.
            binding.tagFlow.adapter = object : TagAdapter<WordItem>(ArrayList<WordItem>().apply {
                addAll(data.wordList)
            }) {
                override fun getView(parent: FlowLayout, position: Int, t: WordItem): View {
                    val item = LayoutInflater.from(mContext).inflate(R.layout.item_wrong_word_tian_zi_ge, null, false)

                    item.layoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        setMargins(8.dp, 8.dp, 8.dp, 0)
                    }

                    val tianZiGeView = item.findViewById<TianZiGeView?>(R.id.tzg)

                    val backgroundColor = ContextCompat.getColor(
                        App.instance,
                        if (t.select) R.color.word_error_color else R.color.white
                    )
                    val textColor =
                        ContextCompat.getColor(App.instance, if (!t.select) R.color.black else R.color.word_error_color)
                    // On first draw the tag colors follow each word's select flag.
                    val borderColor = Color.parseColor(if (t.select) "#FFE8E8" else "#999999")

                    tianZiGeView?.apply {
                        setBackgroundColor(backgroundColor)
                        withText(t.w)?.withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                    }

                    return item
                }

                override fun onSelected(position: Int, view: View?) {
                    super.onSelected(position, view)

                    val tianZiGeView = view?.findViewById<TianZiGeView>(R.id.tzg)
                    val wordItem = data.wordList[position]
                    // The count rises only when the flag was false, so selecting a word that is
                    // already marked selected does not count it twice.
                    if (!wordItem.select) {
                        (mBaseV as? CnSpecialSubjectCreateHomeworkActivity)?.changeSelectedCount(true, 1)
                    }
                    wordItem.select = true

                    // Tags selected here are redrawn in a different color set from the one getView
                    // uses for selected words.
                    val borderColor = Color.parseColor("#FBB98C")
                    val textColor = ContextCompat.getColor(App.instance, R.color.cn_color)
                    val backgroundColor = Color.parseColor("#FFEBDC")

                    tianZiGeView?.apply {
                        setBackgroundColor(backgroundColor)
                        withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                    }

                    binding.ivStatus.setImageResource(R.mipmap.ic_status_all)
                }

                override fun unSelected(position: Int, view: View?) {
                    super.unSelected(position, view)

                    val tianZiGeView = view?.findViewById<TianZiGeView>(R.id.tzg)
                    val wordItem = data.wordList[position]
                    // Same guard for removal: only a word that was selected lowers the count.
                    if (wordItem.select) {
                        (mBaseV as? CnSpecialSubjectCreateHomeworkActivity)?.changeSelectedCount(false, 1)
                    }
                    wordItem.select = false

                    val borderColor = Color.parseColor("#999999")
                    val textColor = ContextCompat.getColor(App.instance, R.color.black)
                    val backgroundColor = Color.parseColor("#FFFFFF")

                    tianZiGeView?.apply {
                        setBackgroundColor(backgroundColor)
                        withBorderColor(borderColor)?.withTextColor(textColor)?.refreshAll()
                    }

                    // Unlike onSelected, which always shows the full icon, removal rechecks the
                    // group and may fall back to the empty icon.
                    refreshStatusIcon()
                }
            }

            // Copies the flow's selected positions back into the group's flags.
            binding.tagFlow.setOnTagClickListener { view, position, parent ->
                mData?.setSelects(binding.tagFlow.selectedList)
                true
            }

            // Restores the tag selection from the stored flags each time the row is bound.
            binding.tagFlow.adapter.setSelectedList(data.getSelects())

            // The first bind records the flow's measured height about 100 ms later as the expand
            // target. Until then tagHeight stays 0, and expanding animates to 0.
            if (data.tagHeight == 0) {
                Looper.myLooper()?.let {
                    Handler(it).postDelayed({
                        data.tagHeight = binding.tagFlow.measuredHeight
                    }, 100)
                }
            }
        }

        private fun refreshStatusIcon() {
            if (mData?.hasSelected() == true) {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_all)
            } else {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_empty)
            }
        }
    }
}
