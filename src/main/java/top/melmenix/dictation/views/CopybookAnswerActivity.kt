/*
 * Shows the answers for one copybook exercise, chosen by the fid and tid arguments, in a single
 * RecyclerView. initData picks one of four API queries by typeId. It turns the response into one
 * flat list of HolderData rows: section titles, section models or city rows. Each row type is
 * drawn by a holder that initView registers on the shared adapter. Section holders build their own
 * nested adapters and register one child holder each. Results reach the screen only if wordsList
 * already holds a BaseAdapter; otherwise the safe cast gives null and the data is dropped. An item
 * decoration sets the gap under each row from its type and, for city rows, from the row that
 * follows.
 */
package top.melmenix.dictation.views

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.getApi
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import navigation.ActivityUtils
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.sp
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCopybookAnswerBinding
import top.melmenix.dictation.databinding.ItemAnswerPolyPhoneBinding
import top.melmenix.dictation.databinding.ItemCopybookAnswerBinding
import top.melmenix.dictation.databinding.ItemCopybookCityBinding
import top.melmenix.dictation.databinding.ItemDoubleTvBinding
import top.melmenix.dictation.databinding.ItemSingleRvBinding
import top.melmenix.dictation.databinding.ItemTextBinding
import top.melmenix.dictation.models.CityItem
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.dictation.models.PolyPhoneItem
import top.melmenix.dictation.models.PolyWordsModel
import top.melmenix.dictation.models.PyCheckItem
import top.melmenix.dictation.models.PyChecksModel
import top.melmenix.dictation.models.QueryAnswerParams
import top.melmenix.dictation.models.ShapeWordItem0
import top.melmenix.dictation.models.ShapeWordsModel
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.models.ToneWordItem
import top.melmenix.dictation.models.ToneWordsModel
import top.melmenix.dictation.models.Word
import top.melmenix.dictation.models.XHYModel
import top.melmenix.dictation.models.XieHouYuItem

@SuppressLint("SetTextI18n")
class CopybookAnswerActivity : SimpleActivity() {

    /**
     * Assigned in createContentView; every view access goes through binding below.
     */
    var _binding: ActCopybookAnswerBinding? = null

    /**
     * Non-null view of _binding; reading it before createContentView has run throws a
     * NullPointerException.
     */
    val binding: ActCopybookAnswerBinding
        get() = _binding!!

    /**
     * Holds the toolbar title view captured in configToolbar, so the response callbacks can set
     * the exercise title; reading it before configToolbar runs throws.
     */
    lateinit var tvTitle: TextView

    /**
     * Required together with tid: initData finishes the activity if either is null, and both go
     * into every QueryAnswerParams.
     */
    @ArgName
    private var fid: Int? = null

    @ArgName
    private var tid: Int? = null

    /**
     * Selects the query and the list layout in initData; only 1 to 4 match a branch, so any other
     * value sends no request.
     */
    @ArgName
    private var typeId: Int = 1


    /**
     * Created in initView; the item decoration reads its data to size the gaps between rows.
     */
    lateinit var adapter: BaseAdapter

    /**
     * Starts with an empty, black, non-bold title and stores the title view, so the title stays
     * blank until a successful response fills it in.
     */
    override fun configToolbar(): ToolbarConfig = ToolbarConfig(1) {
        it.title.text = ""
        tvTitle = it.title
        it.title.setTextColor(Color.parseColor("#000000"))
        // Turns off the synthetic bold on the title paint, so the title draws in the normal weight
        // of its typeface.
        it.title.paint.isFakeBoldText = false
        it.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
    }

    /**
     * Inflates without attaching to group and keeps the binding in _binding, so binding is only
     * usable after this call.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActCopybookAnswerBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_copybook_answer

    /**
     * Validates the arguments, shows the loading state and sends one request chosen by typeId.
     * Each success callback drops a null body, shows err_msg when it is non-empty, and otherwise
     * fills the header and replaces the adapter's rows.
     */
    override fun initData() {
        // Both ids are unwrapped with !! in every branch below, so this check must come first.
        if (fid == null || tid == null) {
            ActivityUtils.finish(this)
            return
        }
        // Loading is shown before the typeId switch, so it appears even when no branch matches.
        showActionLoading()
        when (typeId) {
            1 -> {
                // Type 1 sends the course list straight to the adapter through an unchecked cast;
                // AnswerHolder and the decoration expect CopybookCourseParams rows here.
                getApi().queryAnswer(QueryAnswerParams(fid!!, tid!!))
                    .withActionLoading()
                    .subscribe({ r ->
                        val data = r.data
                        // A response without data leaves the screen as it was.
                        data ?: return@subscribe
                        val errMsg = data.err_msg
                        // With an error message the title, school, class and list are not touched,
                        // so any earlier content stays in place.
                        if (!errMsg.isNullOrEmpty()) {
                            binding.errorText.text = data.err_msg
                            // setGone gets true when there is a message to show, and false in the
                            // success branch below.
                            binding.errorText.setGone(true)
                        } else {
                            binding.errorText.setGone(false)
                            tvTitle.text = data.title
                            binding.schoolNameText.text = data.school_name
                            binding.stuInfoText.text = data.class_name
                            (binding.wordsList.adapter as? BaseAdapter)?.setNewData(data.py_item?.courses as List<HolderData>?)
                        }
                    }, {
                        // Failures are only printed; the screen keeps its current state.
                        it.printStackTrace()
                    }).removeOnDestroy(this)
            }
            2 -> {
                // Type 2 adds a title row followed by a section model for each non-null section,
                // in a fixed order: pronunciation checks, polyphonic words, near-form words,
                // homophones, then sayings. For example, when only poly_words and xhy are present,
                // the list has four rows: title, PolyWordsModel, title, XHYModel.
                getApi().queryAnswer2(QueryAnswerParams(fid!!, tid!!))
                    .withActionLoading()
                    .subscribe({ r ->
                        val data = r.data
                        data ?: return@subscribe
                        val errMsg = data.err_msg
                        if (!errMsg.isNullOrEmpty()) {
                            binding.errorText.text = data.err_msg
                            binding.errorText.setGone(true)
                        } else {
                            binding.errorText.setGone(false)
                            tvTitle.text = data.title
                            binding.schoolNameText.text = data.school_name
                            binding.stuInfoText.text = data.class_name
                            val resultList = mutableListOf<HolderData>()

                            data.py_item2?.py_checks?.let {
                                resultList.add(StringModel(getString(R.string.select_right_pronunciation), false))
                                resultList.add(PyChecksModel(it))
                            }
                            data.py_item2?.poly_words?.let {
                                resultList.add(StringModel(getString(R.string.polyphonic_word_formation), false))
                                resultList.add(PolyWordsModel(it))
                            }
                            data.py_item2?.shape_words?.let {
                                resultList.add(StringModel(getString(R.string.near_form_word_formation), false))
                                resultList.add(ShapeWordsModel(it))
                            }
                            data.py_item2?.tone_words?.let {
                                resultList.add(StringModel(getString(R.string.homophone_word_formation), false))
                                // toMutableList copies tone_words into a new list for
                                // ToneWordsModel.
                                resultList.add(ToneWordsModel(it.toMutableList()))
                            }
                            data.py_item2?.xhy?.let {
                                resultList.add(StringModel(getString(R.string.allegorical_sayings), false))
                                resultList.add(XHYModel(it))
                            }
                            (binding.wordsList.adapter as? BaseAdapter)?.setNewData(resultList)
                        }
                    }, { it.printStackTrace() }).removeOnDestroy(this)
            }
            3 -> {
                // Type 3 matches type 2 except that polyphonic words arrive as blocks. Each block
                // adds its own server title and its words independently, so a block can add a
                // title with no words or words with no title.
                getApi().queryAnswer3(QueryAnswerParams(fid!!, tid!!))
                    .withActionLoading()
                    .subscribe({ r ->
                        val data = r.data
                        data ?: return@subscribe
                        val errMsg = data.err_msg
                        if (!errMsg.isNullOrEmpty()) {
                            binding.errorText.text = data.err_msg
                            binding.errorText.setGone(true)
                        } else {
                            binding.errorText.setGone(false)
                            tvTitle.text = data.title
                            binding.schoolNameText.text = data.school_name
                            binding.stuInfoText.text = data.class_name
                            val resultList = mutableListOf<HolderData>()

                            data.py_item3?.py_checks?.let {
                                resultList.add(StringModel(getString(R.string.select_right_pronunciation), false))
                                resultList.add(PyChecksModel(it))
                            }
                            data.py_item3?.poly_blocks?.forEach { block ->
                                block.title?.let {
                                    resultList.add(StringModel(it, false))
                                }
                                block.poly_words?.let {
                                    resultList.add(PolyWordsModel(it))
                                }
                            }
                            data.py_item3?.shape_words?.let {
                                resultList.add(StringModel(getString(R.string.near_form_word_formation), false))
                                resultList.add(ShapeWordsModel(it))
                            }
                            data.py_item3?.tone_words?.let {
                                resultList.add(StringModel(getString(R.string.homophone_word_formation), false))
                                resultList.add(ToneWordsModel(it.toMutableList()))
                            }
                            data.py_item3?.xhy?.let {
                                resultList.add(StringModel(getString(R.string.allegorical_sayings), false))
                                resultList.add(XHYModel(it))
                            }
                            (binding.wordsList.adapter as? BaseAdapter)?.setNewData(resultList)
                        }
                    }, { it.printStackTrace() }).removeOnDestroy(this)
            }
            4 -> {
                // Type 4 has no section models. Each unit adds its province name as a title, then
                // adds its CityItem entries one by one as separate rows drawn by AnswerCityHolder.
                getApi().queryAnswer4(QueryAnswerParams(fid!!, tid!!))
                    .withActionLoading()
                    .subscribe({ r ->
                        val data = r.data
                        data ?: return@subscribe
                        val errMsg = data.err_msg
                        if (!errMsg.isNullOrEmpty()) {
                            binding.errorText.text = data.err_msg
                            binding.errorText.setGone(true)
                        } else {
                            binding.errorText.setGone(false)
                            tvTitle.text = data.title
                            binding.schoolNameText.text = data.school_name
                            binding.stuInfoText.text = data.class_name
                            val resultList = mutableListOf<HolderData>()

                            data.py_item4?.unit_list?.forEach { item ->
                                item.province_name?.let {
                                    resultList.add(StringModel(it, false))
                                }
                                item.data_list?.let {
                                    resultList.addAll(it)
                                }
                            }

                            (binding.wordsList.adapter as? BaseAdapter)?.setNewData(resultList)
                        }
                    }, { it.printStackTrace() }).removeOnDestroy(this)
            }
        }
    }

    override fun initView() {
        // The outer list is vertical; any grid layout exists only inside the section holders.
        binding.wordsList.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)
        // Each registration keys a holder class by the hash of the class name that
        // ReflectUtils.getTypeClass returns for it. When that call returns null, the holder is
        // skipped and rows of its type have no registered holder.
        ReflectUtils.getTypeClass(AnswerHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), AnswerHolder::class.java)
        }
        ReflectUtils.getTypeClass(Answer2TitleHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), Answer2TitleHolder::class.java)
        }
        ReflectUtils.getTypeClass(AnswerPyChecksHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), AnswerPyChecksHolder::class.java)
        }
        ReflectUtils.getTypeClass(AnswerPolyWordsHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                AnswerPolyWordsHolder::class.java
            )
        }
        ReflectUtils.getTypeClass(AnswerShapeWordsHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                AnswerShapeWordsHolder::class.java
            )
        }
        ReflectUtils.getTypeClass(AnswerToneWordsHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                AnswerToneWordsHolder::class.java
            )
        }
        ReflectUtils.getTypeClass(AnswerXieHouYusHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                AnswerXieHouYusHolder::class.java
            )
        }
        ReflectUtils.getTypeClass(AnswerCityHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), AnswerCityHolder::class.java)
        }

        // Attached after all registrations, so the adapter already knows every row type when the
        // first data arrives.
        binding.wordsList.adapter = adapter
        // Sets the gap under each row from the row's type, read from adapter.data by position.
        binding.wordsList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // The position can fall outside the data, for example while a view is being
                // removed. Both reads go through safeGet, and the early return below skips any row
                // with no item.
                val index = parent.getChildAdapterPosition(view)
                val current = adapter.data.safeGet(index) as? HolderData

                current ?: return
                // The next row is read only for the CityItem case.
                val next = adapter.data.safeGet(index + 1) as? HolderData
                when (current) {
                    is StringModel -> {
                        // Section titles get a smaller gap than the content under them.
                        outRect.bottom = 18.dp
                    }
                    is PyChecksModel, is PolyWordsModel, is ShapeWordsModel, is ToneWordsModel, is XHYModel , is CopybookCourseParams -> {
                        // Each section block, including a type 1 course card, ends with 24dp
                        // before the next title.
                        outRect.bottom = 24.dp
                    }
                    is CityItem -> {
                        // City rows touch each other; a 24dp gap appears only after the last city
                        // of a province, right before the next province title. For cities A, B
                        // then title P, only B gets the gap.
                        if(next is StringModel) {
                            outRect.bottom = 24.dp
                        }
                    }
                }
            }
        })
    }

    /**
     * Draws one word with the correct reading in brackets, smaller, right after the marked
     * character; it is used in a four-column grid under AnswerPyChecksHolder.
     */
    class AnswerPyCheckWordHolder(viewGroup: ViewGroup) : BaseHolder<PyCheckItem>(viewGroup, R.layout.item_text) {

        /**
         * Bound eagerly from itemView at construction, so the non-null getter below always has a
         * value.
         */
        var _binding: ItemTextBinding? = ItemTextBinding.bind(itemView)

        val binding: ItemTextBinding
            get() = _binding!!

        override fun convert(data: PyCheckItem) {
            val pys = data.pys
            // Returns only for an empty, non-null string; a null pys or word continues with a null
            // reading or no characters.
            if (pys != null && pys.isEmpty()) return
            val word = data.word
            if (word != null && word.isEmpty()) return

            // right_index is 1-based and picks from the comma-separated readings. For example, pys
            // "p1,p2,p3" with right_index 2 reads index 1 and gives "p2".
            val rightPy = data.pys?.split(",")?.safeGet(data.right_index - 1)

            val chars = data.word?.toCharArray()
            val spannableStringBuilder = SpannableStringBuilder()

            // The item_text layout is shared with the saying and title holders at other sizes, so
            // each holder sets its own size on every bind.
            binding.tvItemText.textSize = 14f
            // index counts characters from 1 to match mark_index. For a three-character word with
            // mark_index 2, the bracketed reading goes after the second character, and the third
            // character follows it.
            var index = 0
            chars?.forEach {

                index++
                spannableStringBuilder.append(it)
                if (index == data.mark_index) {
                    spannableStringBuilder.append("(").append(rightPy).append(")")
                    // The span starts just after the marked character and covers the bracketed
                    // reading. Its end is exclusive, so characters appended after it stay
                    // outside the span.
                    spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(12.sp),
                        index,
                        spannableStringBuilder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }

            binding.tvItemText.text = spannableStringBuilder
        }
    }

    /**
     * Shows a PyChecksModel as a nested grid of AnswerPyCheckWordHolder cells.
     */
    class AnswerPyChecksHolder(viewGroup: ViewGroup) :
        BaseHolder<PyChecksModel>(
            viewGroup,
            R.layout.item_single_rv
        ) {

        var _binding: ItemSingleRvBinding? = ItemSingleRvBinding.bind(itemView)

        val binding: ItemSingleRvBinding
            get() = _binding!!

        /**
         * Every bind creates a new four-column layout manager and a new nested adapter instead of
         * reusing the previous ones.
         */
        override fun convert(data: PyChecksModel) {
            binding.rv.layoutManager = GridLayoutManager(mContext, 4)
            // Inside the block, holderManager and setNewData are called on the adapter being
            // created; the holder is registered before the data is set.
            binding.rv.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(AnswerPyCheckWordHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), AnswerPyCheckWordHolder::class.java)
                }
                setNewData(data.list)
            }
        }
    }

    /**
     * Shows one polyphonic character with a tag for each reading and an optional tip line.
     */
    class PolyPhoneItemHolder(viewGroup: ViewGroup) : BaseHolder<PolyPhoneItem>(viewGroup, R.layout.item_answer_poly_phone) {

        var _binding: ItemAnswerPolyPhoneBinding? = ItemAnswerPolyPhoneBinding.bind(itemView)

        val binding: ItemAnswerPolyPhoneBinding
            get() = _binding!!

        override fun convert(data: PolyPhoneItem) {
            // Each reading becomes one tag of the form reading(word1,word2). For example, reading
            // "r" with words "a" and "b" gives "r(a,b)", and a null word list gives "r()".
            val tags = data.list?.map { item ->
                val builder = StringBuilder()
                builder.append(item.py).append("(")
                item.words?.forEachIndexed { i, word ->
                    builder.append(word.w)
                    // A comma goes after every word except the last.
                    if (i != (item.words?.size ?: 0) - 1) {
                        builder.append(",")
                    }
                }
                builder.append(")")
                StringModel(builder.toString(), false)
            }
            binding.tvPolyPhoneWord.text = data.word
            binding.tflWords.setPadding(0,0,0,0)
            // Each tag is a plain wrap-content TextView at 12sp with 8dp side padding, built fresh
            // by the TagAdapter.
            binding.tflWords.adapter = object : TagAdapter<StringModel>(tags) {
                override fun getView(parent: FlowLayout?, position: Int, s: StringModel?): View {
                    val tv = TextView(mContext)
                    val layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    tv.layoutParams = layoutParams
                    tv.textSize = 12f
                    tv.setTextColor(Color.parseColor("#000000"))
                    tv.setPadding(8.dp, 0, 8.dp, 0)
                    tv.text = s?.text
                    return tv
                }
            }

            // The elvis operator binds tighter than >, so this is (length or 0) > 0: null or empty
            // tips pass false.
            binding.tvPolyPhoneTips.setGone(data.tips?.length ?: 0 > 0)
            binding.tvPolyPhoneTips.text = data.tips
        }
    }

    /**
     * Shows one near-form character in the first text and its words in brackets in the second, as
     * one cell of a three-column grid.
     */
    class ShapeWordHolder(viewGroup: ViewGroup) :
        BaseHolder<ShapeWordItem0>(
            viewGroup,
            R.layout.item_double_tv
        ) {

        var _binding: ItemDoubleTvBinding? = ItemDoubleTvBinding.bind(itemView)

        val binding: ItemDoubleTvBinding
            get() = _binding!!

        override fun convert(data: ShapeWordItem0) {
            binding.tvFirst.text = data.word
            val builder = StringBuilder()
            builder.append("(")
            // Words are joined with commas, and the closing bracket is appended after the last
            // word only.
            data.words?.forEachIndexed { i, word ->
                builder.append(word.w)
                if (i != data.words!!.size - 1) {
                    builder.append(",")
                } else {
                    builder.append(")")
                }

            }
            binding.tvSecond.text = builder.toString()
        }
    }

    /**
     * Shows one homophone reading in bold, followed by its words.
     */
    class ToneWordHolder(viewGroup: ViewGroup) :
        BaseHolder<ToneWordItem>(
            viewGroup,
            R.layout.item_double_tv
        ) {

        var _binding: ItemDoubleTvBinding? = ItemDoubleTvBinding.bind(itemView)

        val binding: ItemDoubleTvBinding
            get() = _binding!!

        override fun convert(data: ToneWordItem) {
            binding.tvFirst.typeface = Typeface.DEFAULT_BOLD
            binding.tvFirst.text = data.pinyin
            val builder = StringBuilder()
            // Eight spaces go before every word, including the first, and act as the gap between
            // words.
            data.tone_words?.forEach {
                builder.append("        ").append(it.w)
            }
            binding.tvSecond.text = builder.toString()
        }
    }

    /**
     * Shows one allegorical saying as a numbered line.
     */
    class XieHouYuHolder(viewGroup: ViewGroup) :
        BaseHolder<XieHouYuItem>(
            viewGroup,
            R.layout.item_text
        ){

        var _binding: ItemTextBinding? = ItemTextBinding.bind(itemView)

        val binding: ItemTextBinding
            get() = _binding!!

        override fun convert(data: XieHouYuItem) {
            binding.tvItemText.textSize = 12f
            // bindingAdapterPosition is the position inside the nested adapter, so numbering
            // starts again at 1 in each XHYModel section. Position 0 gives "1.riddle——answer".
            binding.tvItemText.text = "${bindingAdapterPosition + 1}." + data.riddle + "——" + data.answer
        }
    }

    /**
     * Shows one city row from type 4 as word(pinyin) above its tips.
     */
    class AnswerCityHolder(viewGroup: ViewGroup) : BaseHolder<CityItem>(viewGroup,R.layout.item_copybook_city) {

        var _binding: ItemCopybookCityBinding? = ItemCopybookCityBinding.bind(itemView)

        val binding: ItemCopybookCityBinding
            get() = _binding!!

        override fun convert(data: CityItem) {
            binding.tvCityName.text = data.word + "(" + data.pinyin + ")"
            binding.tvCityTips.text = data.tips
        }
    }

    /**
     * Draws every StringModel row of the outer list as a centred 16sp section or province title.
     */
    class Answer2TitleHolder(viewGroup: ViewGroup) :
        BaseHolder<StringModel>(
            viewGroup,
            R.layout.item_text
        ) {

        var _binding: ItemTextBinding? = ItemTextBinding.bind(itemView)

        val binding: ItemTextBinding
            get() = _binding!!

        override fun convert(data: StringModel) {
            // The width is forced to match_parent so that the horizontal centre gravity centres
            // the text across the whole row.
            val layoutParams = binding.tvItemText.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.tvItemText.layoutParams = layoutParams
            binding.tvItemText.gravity = Gravity.CENTER_HORIZONTAL
            binding.tvItemText.textSize = 16f
            binding.tvItemText.text = data.text
        }
    }

    /**
     * Shows a PolyWordsModel as a vertical nested list with one PolyPhoneItemHolder per item.
     */
    class AnswerPolyWordsHolder(viewGroup: ViewGroup) :
        BaseHolder<PolyWordsModel>(
            viewGroup,
            R.layout.item_single_rv
        ) {

        var _binding: ItemSingleRvBinding? = ItemSingleRvBinding.bind(itemView)

        val binding: ItemSingleRvBinding
            get() = _binding!!

        override fun convert(data: PolyWordsModel) {
            binding.rv.layoutManager = LinearLayoutManager(mContext)
            binding.rv.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(PolyPhoneItemHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), PolyPhoneItemHolder::class.java)
                }
                setNewData(data.list)
            }
        }
    }

    /**
     * Shows a ShapeWordsModel as a three-column grid of ShapeWordHolder cells.
     */
    class AnswerShapeWordsHolder(viewGroup: ViewGroup) :
        BaseHolder<ShapeWordsModel>(
            viewGroup,
            R.layout.item_single_rv
        ) {

        var _binding: ItemSingleRvBinding? = ItemSingleRvBinding.bind(itemView)

        val binding: ItemSingleRvBinding
            get() = _binding!!

        override fun convert(data: ShapeWordsModel) {
            binding.rv.layoutManager = GridLayoutManager(mContext, 3)
            binding.rv.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(ShapeWordHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), ShapeWordHolder::class.java)
                }

                // Flatten the word items of every group into one grid
                val resultList = ArrayList<HolderData>()
                // For example, groups holding 2 and 1 items give three cells, which fill a single
                // grid row.
                data.list.forEach { item ->
                    item.list?.forEach {
                        resultList.add(it)
                    }
                }
                setNewData(resultList)
            }
        }
    }

    /**
     * Shows an XHYModel as a vertical nested list of numbered sayings.
     */
    class AnswerXieHouYusHolder(viewGroup: ViewGroup) :
        BaseHolder<XHYModel>(
            viewGroup,
            R.layout.item_single_rv
        ) {

        var _binding: ItemSingleRvBinding? = ItemSingleRvBinding.bind(itemView)

        val binding: ItemSingleRvBinding
            get() = _binding!!

        override fun convert(data: XHYModel) {
            binding.rv.layoutManager = LinearLayoutManager(mContext)
            binding.rv.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(XieHouYuHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), XieHouYuHolder::class.java)
                }
                setNewData(data.list)
            }
        }
    }

    /**
     * Shows a ToneWordsModel as a vertical list with one ToneWordHolder row per reading.
     */
    class AnswerToneWordsHolder(viewGroup: ViewGroup) :
        BaseHolder<ToneWordsModel>(
            viewGroup,
            R.layout.item_single_rv
        ) {

        var _binding: ItemSingleRvBinding? = ItemSingleRvBinding.bind(itemView)

        val binding: ItemSingleRvBinding
            get() = _binding!!

        override fun convert(data: ToneWordsModel) {
            binding.rv.layoutManager = LinearLayoutManager(mContext)
            binding.rv.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(ToneWordHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), ToneWordHolder::class.java)
                }
                // The list goes through an unchecked cast; it must hold ToneWordItem entries for
                // the registered holder to draw them.
                setNewData(data.list as List<HolderData>)
            }
        }
    }

    /**
     * Draws one type 1 course as its subtitle above a four-column grid of answer words.
     */
    class AnswerHolder(viewGroup: ViewGroup) :
        BaseHolder<CopybookCourseParams>(
            viewGroup,
            R.layout.item_copybook_answer
        ) {

        var _binding: ItemCopybookAnswerBinding? = ItemCopybookAnswerBinding.bind(itemView)

        val binding: ItemCopybookAnswerBinding
            get() = _binding!!

        /**
         * A new layout manager and nested adapter are created on every bind; the words go through
         * an unchecked cast to HolderData.
         */
        override fun convert(data: CopybookCourseParams) {
            binding.tvCourseTitle.text = data.sub_title
            binding.rvWords.layoutManager = GridLayoutManager(mContext, 4)
            binding.rvWords.adapter = createBaseAdapter {
                ReflectUtils.getTypeClass(AnswerWordsHolder::class.java, HolderData::class.java)?.let {
                    holderManager.mItemType2Holder.put(it.name.hashCode(), AnswerWordsHolder::class.java)
                }
                setNewData(data.words as List<HolderData>)
            }
        }
    }

    /**
     * Draws one Word as word( reading ), with spaces inside the brackets. It looks up the TextView
     * on every bind instead of using a binding.
     */
    class AnswerWordsHolder(viewGroup: ViewGroup) :
        BaseHolder<Word>(
            viewGroup,
            R.layout.item_copybook_answer_words
        ) {
        override fun convert(data: Word) {
            val findViewById = itemView.findViewById<TextView>(R.id.tvWords)
            findViewById.text = data.w + "( " + data.py + " )"
        }
    }
}
