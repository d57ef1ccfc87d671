/*
 * Lets the user pick English words from a special subject to build a homework. initData loads the
 * word list from a detail cached under parentId and refreshed through the API, then splits it into
 * groups of up to 20. Each group is shown in the RecyclerView as a WordsHolder, whose tag flow
 * holds the group's words. Selection is kept in each word's select flag, and the holder, its tag
 * adapter and updateCount change wordCount whenever a flag changes. saveAndPreview writes the
 * selected words as JSON to MMKV and opens the preview screen.
 */
package top.melmenix.dictation.views.en

import android.animation.ValueAnimator
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import app.storage.SpConstants
import com.aries.ui.view.radius.RadiusLinearLayout
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnSpecialSubjectCreateHomeworkBinding
import top.melmenix.dictation.databinding.ItemWrongWordBookContentBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams

/**
 *@description 英语专题-创建作业
 */
class EnSpecialSubjectCreateHomeworkActivity : SimpleActivity() {

    /**
     * Created in initView and used by initData's callback, so the response must not arrive before
     * initView has run.
     */
    private lateinit var adapter: BaseAdapter
    /**
     * Subject detail in use: first the cached copy, then the server copy when the server sends a
     * changed list.
     */
    private var detail: SpecialSubjectDetailBean? = null

    @ArgName
    private var subjectId = -1

    @ArgName
    private var parentId = -1

    @ArgName
    private var title: String? = null

    /**
     * Set to the total number of loaded words, then raised or lowered by updateCount as selections
     * change; saveAndPreview does nothing while it is zero or less.
     */
    private var wordCount = 0

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(title ?: "")
    }

    private var binding: ActCnSpecialSubjectCreateHomeworkBinding? = null
    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = ActCnSpecialSubjectCreateHomeworkBinding.inflateAttached(inflater, parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_special_subject_create_homework
    }

    override fun initData() {
        val user = DictationApplication.curUser
        if (user != null) {
            val uid = user.uid
            val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
            // The cached version is sent as ver so the server can answer not_modify instead of
            // sending the full list; with no cache, ver is 0.
            detail = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$parentId")
            val ver = detail?.ver ?: 0
            val disposable = getApi().enSubjectWords(
                    SpecialSubjectDetailParams(
                        uid,
                        childId.toLong(),
                        subjectId,
                        parentId,
                        ver,
                        1,
                        0
                    )
                ).withActionLoading()
                .subscribe({ response: BaseResponse<SpecialSubjectDetailBean> ->
                    if (response.data != null) {
                        // If there was no cached detail, detail stays null on this branch and no
                        // words are shown.
                        if (response.data!!.not_modify == 1 || response.data!!.list == null) {
                            // unchanged: keep the cached detail, only take the new prefix
                            detail?.prefix = response.data!!.prefix
                        } else {
                            // A changed list replaces the cache under the same key, so the next
                            // load sends its ver.
                            SpConstants.saveCacheData("special_subject_$parentId", response.data!!)
                            detail = response.data!!
                        }

                    }
                    // Splits the words into groups of at most 20: a word joins the last group
                    // until that group holds 20, and otherwise starts a new one. For 45 words the
                    // groups hold 20, 20 and 5.
                    val wordsList = arrayListOf<EnWrongWordContentModel>()
                    val words = EnWrongWordContentModel("", arrayListOf())
                    detail?.list?.forEach {
                        // getOrNull gives null only for the first word, which is when the first
                        // group is added.
                        var words1 = wordsList.getOrNull(wordsList.size - 1)
                        if (words1 == null) {
                            wordsList.add(words)
                            words1 = words
                        }
                        if (words1.wordList.size >= 20) {
                            val words =
                                EnWrongWordContentModel("", arrayListOf())
                            words.wordList.add(
                                EnWordItem(
                                    it.id, 0,
                                    it.ph, it.w,
                                    it.w_cn, 1, 0, true, false, true
                                )
                            )
                            wordsList.add(words)
                        } else {
                            words1.wordList.add(
                                EnWordItem(
                                    it.id, 0,
                                    it.ph, it.w,
                                    it.w_cn, 1, 0, true, false, true
                                )
                            )
                        }
                    }
                    // Titles give each group's 1-based range: for groups of 20, 20 and 5 they read
                    // 1-20, 21-40 and 41-45, and wordCount ends at 45.
                    wordsList.forEach {
                        it.title = "${wordCount + 1}-${it.wordList.size + wordCount}"
                        wordCount += it.wordList.size
                    }

                    // The cast hands the groups to the adapter as holder data; they are bound by
                    // the WordsHolder mapping set up in initView.
                    adapter.setNewData(wordsList as List<HolderData>?)
                    binding!!.rtvCount.setGone(wordCount > 0)
                    binding!!.rtvCount.text = wordCount.toString()
                }, { t -> onLoadError(t) })
            removeOnDestroy(this, disposable)
        }
    }

    /**
     * Only prints the stack trace; nothing on screen changes.
     */
    private fun onLoadError(t: Throwable) {
        t.printStackTrace()
    }

    override fun initView() {
        binding!!.rtvComplete.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.en_color2))
        binding!!.rvList.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)
        // register WordsHolder under the hash of its data type's class name
        val holderManager = adapter.holderManager
        // Finds the HolderData type that WordsHolder is declared with; if none is found, no holder
        // is registered for the groups.
        val typeClass = ReflectUtils.getTypeClass(WordsHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), WordsHolder::class.java)
        }
        binding!!.rvList.adapter = adapter
        binding!!.rtvComplete.delayClick {
            onCompleteClick(it)
        }
    }

    private fun onCompleteClick(it: View) {
        saveAndPreview()
    }

    /**
     * Copies each group that has at least one selected word, keeping its title, tagHeight and
     * custom value but only its selected words; groups with none are left out. The list is saved
     * as JSON under en_creating_homework_data in the default MMKV instance. The preview is opened
     * only if commit returns true, so it is not opened when the write fails.
     */
    private fun saveAndPreview() {
        if (wordCount > 0) {
            val lists = arrayListOf<EnWrongWordContentModel>()
            adapter.data.forEach {
                if (it is EnWrongWordContentModel) {
                    if (it.wordList.any { it.select }) {
                        val words =
                            EnWrongWordContentModel(it.title, arrayListOf(),
                                null, true, true, it.tagHeight, it.custom)
                        it.wordList.forEach { item ->
                            if (item.select) {
                                words.wordList.add(item)
                            }
                        }
                        lists.add(words)
                    }
                }
            }
            if (MMKV.defaultMMKV().putString(
                    "en_creating_homework_data",
                    Gson().toJson(lists)
                ).commit()
            ) {
                val velraRelItem = VelraRelItem(false, 5, 0, 0)
                val bundle = bundleOf(
                    "isSubject" to true,
                    "subjectTitle" to title,
                    "velraRelItem" to velraRelItem
                )
                go2Next(
                    EnPreviewWrongWordBookHomeworkActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        setBundle(bundle)
                    }
                )
            }
        }
    }

    /**
     * Adds num to wordCount when select is true and subtracts it otherwise, then shows the new
     * value on the badge. Example: with 45 words counted, clearing a full group of 20 calls
     * updateCount(false, 20) and leaves 25.
     */
    fun updateCount(select: Boolean, num: Int = 1) {
        wordCount = if (select) {
            wordCount + num
        } else {
            wordCount - num
        }
        binding!!.rtvCount.setGone(wordCount > 0)
        binding!!.rtvCount.text = wordCount.toString()
        binding!!.rtvCount.setGone(wordCount > 0)
    }

    /**
     * Binds one group: a header with its title, a status icon that toggles the whole group, and an
     * arrow that opens or closes the group's TagFlowLayout of words.
     */
    class WordsHolder(
        parent: ViewGroup
    ) : BaseHolder<EnWrongWordContentModel>(
        parent,
        R.layout.item_wrong_word_book_content
    ) {

        private var binding: ItemWrongWordBookContentBinding =
            ItemWrongWordBookContentBinding.bind(itemView)

        /**
         * The height given to tagFlow in the layout, read once when the holder is created; convert
         * restores it for expanded groups after animations have changed it.
         */
        private val tagFlowLayoutHeight = binding.tagFlow.layoutParams.height

        init {
            binding.ivExpend.delayClick {
                onExpandClick()
            }
            binding.ivStatus.delayClick {
                onStatusClick()
            }
        }

        private fun onExpandClick() {
            animateExpand(binding.ivExpend)
        }

        /**
         * When no word in the group is selected, or there is no data, every word is selected;
         * otherwise every selected word is cleared, so one tap clears a partly selected group.
         * count holds only the words whose flag changed, so the activity total matches the flags:
         * in a group of 20 with 5 selected, a tap lowers the total by 5. refresh then rebinds the
         * group.
         */
        private fun onStatusClick() {
            var count = 0
            val any = mData?.wordList?.none {
                it.select
            } ?: true
            if (any) {
                mData?.wordList?.forEach {
                    if (!it.select) {
                        count++
                        it.select = true
                    }
                }
            } else {
                mData?.wordList?.forEach {
                    if (it.select) {
                        count++
                        it.select = false
                    }
                }
            }
            (mBaseV as? EnSpecialSubjectCreateHomeworkActivity)?.updateCount(any, count)
            refresh()
        }

        /**
         * The arrow turns 90 degrees while the tag area's height runs between 0 and the saved
         * tagHeight over 300 ms. The area opens when the group is collapsed and closes when it is
         * expanded. fillAfter keeps the arrow at its end angle. isExpanded is flipped right after
         * the animators start, so from then on it holds the target state. If tagHeight was never
         * measured, it is 0 and the area opens to no height.
         */
        private fun animateExpand(iv: ImageView) {
            if (mData == null) {
                return
            }
            val fromDegrees = if (mData!!.isExpanded) {
                0
            } else {
                -90
            }
            val toDegrees = if (mData!!.isExpanded) {
                -90
            } else {
                0
            }
            val rotateAnimation = RotateAnimation(
                fromDegrees.toFloat(),
                toDegrees.toFloat(),
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
            )
            rotateAnimation.fillAfter = true
            rotateAnimation.duration = 300
            iv.startAnimation(rotateAnimation)
            val heightAnimator = if (!mData!!.isExpanded) {
                ValueAnimator.ofInt(0, mData!!.tagHeight)
            } else {
                ValueAnimator.ofInt(mData!!.tagHeight, 0)
            }
            heightAnimator.addUpdateListener { animation ->
                onExpandAnimationUpdate(animation)
            }
            heightAnimator.setDuration(300).start()
            mData!!.isExpanded = !mData!!.isExpanded
        }

        private fun onExpandAnimationUpdate(animation: ValueAnimator) {
            val params = binding.tagFlow.layoutParams as ConstraintLayout.LayoutParams
            params.height = animation.animatedValue as Int
            // In ConstraintLayout a height of 0 means match constraints, which would let the view
            // fill its constraints instead of collapsing, so 1 pixel is used as the closed height.
            if (params.height == 0) {
                params.height = 1
            }
            binding.tagFlow.layoutParams = params
        }

        /**
         * Copies the flow layout's current selected positions into the model and returns true so
         * the click counts as handled.
         */
        private fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
            // 获取选中的位置
            mData?.setSelects(binding.tagFlow.selectedList)
            return true
        }

        /**
         * Stores the laid-out height of the tag area, which animateExpand uses as the open height.
         */
        private fun saveTagHeight(wordsModel: EnWrongWordContentModel, tagFlow: TagFlowLayout) {
            wordsModel.tagHeight = tagFlow.measuredHeight
        }

        private fun updateStatusIcon() {
            if (mData?.hasSelected() == true) {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_all_en)
            } else {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_empty)
            }
        }

        /**
         * Rebinds the whole group each time. This sets the header, the status icon, the arrow tint
         * and its resting angle (270 expanded, 180 collapsed). It also builds a new
         * WordsTagAdapter over a copy of the word list in the same order, so tag positions still
         * index model.wordList.
         */
        override fun convert(data: EnWrongWordContentModel) {
            binding.tvType.text = data.title
            if (data.hasSelected()) {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_all_en)
            } else {
                binding.ivStatus.setImageResource(R.mipmap.ic_status_empty)
            }
            val color = ContextCompat.getColor(
                App.instance,
                if (data.isExpanded) R.color.en_color else R.color.light_gray
            )
            binding.ivExpend.setColorFilter(color)
            val curRotation = if (data.isExpanded) {
                270
            } else {
                180
            }
            binding.ivExpend.rotation = curRotation.toFloat()

            val tagFlow = binding.tagFlow
            if (data.isExpanded) {
                val tagParams = tagFlow.layoutParams
                tagParams.height = tagFlowLayoutHeight
                tagFlow.layoutParams = tagParams
            }
            val wordsLists: ArrayList<EnWordItem> = arrayListOf()
            wordsLists.addAll(data.wordList)
            tagFlow.adapter = WordsTagAdapter(wordsLists, this, data)
            // 设置item点击
            tagFlow.setOnTagClickListener { view: View?, position: Int, parent: FlowLayout? ->
                onTagClick(view, position, parent)
            }
            // 回显
            tagFlow.adapter.setSelectedList(data.getSelects())
            // tagHeight is measured only while it is still 0. The measurement runs 100 ms after
            // binding on the current thread's looper, so it is taken after layout has had time to
            // run; if the thread has no looper, nothing is posted.
            if (data.tagHeight == 0) {
                val handler = Looper.myLooper()?.let { Handler(it) }
                if (handler != null) {
                    handler.postDelayed({
                        saveTagHeight(data, tagFlow)
                    }, 100)
                }
            }
        }

        /**
         * Draws each word as a tag and mirrors selection changes into the word's select flag, the
         * activity's count and the group's status icon.
         */
        class WordsTagAdapter(
            data: ArrayList<EnWordItem>,
            private val holder: WordsHolder,
            private val model: EnWrongWordContentModel
        ) : TagAdapter<EnWordItem>(data) {

            override fun getView(parent: FlowLayout, position: Int, wordItem: EnWordItem): View {
                val view = LayoutInflater.from(holder.mContext)
                    .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // 8 dp margins on every side except the bottom.
                params.setMargins(8.dp, 8.dp, 8.dp, 0)
                view.layoutParams = params
                val rllWords = view.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view.findViewById<TextView>(R.id.tvEn)
                val tvCn = view.findViewById<TextView>(R.id.tvCn)
                tvEn.text = wordItem.w
                tvCn.text = wordItem.cn
                // Words whose b equals 1 are shown in bold.
                val wordFontType = if (wordItem.b == 1) {
                    Typeface.DEFAULT_BOLD
                } else {
                    Typeface.DEFAULT
                }
                tvEn.typeface = wordFontType
                // Selected tags get an en_color fill with white text; unselected tags get a white
                // fill with hint_text stroke and text.
                val bgColor = ContextCompat.getColor(
                    App.instance, if (wordItem.select) R.color.en_color else R.color.white
                )
                val strokeColor = ContextCompat.getColor(
                    App.instance,
                    if (!wordItem.select) R.color.hint_text else R.color.en_color
                )
                val textColor = ContextCompat.getColor(
                    App.instance,
                    if (!wordItem.select) R.color.hint_text else R.color.white
                )
                rllWords.delegate.setBackgroundColor(bgColor)
                rllWords.delegate.setStrokeColor(strokeColor)
                rllWords.delegate.setStrokeWidth(1)
                tvCn.setTextColor(textColor)
                tvEn.setTextColor(textColor)
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                val bgColor = ContextCompat.getColor(App.instance, R.color.en_color)
                val strokeColor = ContextCompat.getColor(App.instance, R.color.en_color)
                val textColor = ContextCompat.getColor(App.instance, R.color.white)
                val rllWords = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view?.findViewById<TextView>(R.id.tvEn)
                val tvCn = view?.findViewById<TextView>(R.id.tvCn)
                rllWords?.delegate?.setBackgroundColor(bgColor)
                rllWords?.delegate?.setStrokeColor(strokeColor)
                tvEn?.setTextColor(textColor)
                tvCn?.setTextColor(textColor)
                // The count rises only when the flag was false, so if onSelected runs for a word
                // already marked selected, that word is not counted twice.
                val enWrongWordItem = model.wordList[position]
                if (!enWrongWordItem.select) {
                    (holder.mBaseV as? EnSpecialSubjectCreateHomeworkActivity)?.updateCount(true, 1)
                }
                enWrongWordItem.select = true
                holder.updateStatusIcon()
            }

            override fun unSelected(position: Int, view: View?) {
                val bgColor = ContextCompat.getColor(App.instance, R.color.white)
                val strokeColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                val textColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                val rllWords = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val tvEn = view?.findViewById<TextView>(R.id.tvEn)
                val tvCn = view?.findViewById<TextView>(R.id.tvCn)
                rllWords?.delegate?.setBackgroundColor(bgColor)
                rllWords?.delegate?.setStrokeColor(strokeColor)
                tvEn?.setTextColor(textColor)
                tvCn?.setTextColor(textColor)
                // Mirrors onSelected: the count drops only for a word that was selected.
                val enWrongWordItem = model.wordList[position]
                if (enWrongWordItem.select) {
                    (holder.mBaseV as? EnSpecialSubjectCreateHomeworkActivity)?.updateCount(
                        false,
                        1
                    )
                }
                enWrongWordItem.select = false
                holder.updateStatusIcon()
            }
        }
    }

}
