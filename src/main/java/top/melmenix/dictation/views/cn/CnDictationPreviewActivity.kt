/*
 * Shows a scrollable preview of practised characters as cards, each laying its tags out with a
 * TagFlowLayout. initView registers the two holder classes with the BaseAdapter, adds a blank
 * footer and a top-gap decoration, then builds the rows from whichever argument is set. A non-null
 * handWordList becomes a single card. Otherwise isType7 splits cnWordsList into cards of twenty
 * words, and without it each word becomes its own card of single characters. Every tag reads a
 * cached JSON drawing per character, renders it to a bitmap, and picks a grid background by
 * checking DictationApplication's right set before its wrong set.
 */
package top.melmenix.dictation.views.cn

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DictationWordPreviewBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnHandPracticeWord
import top.melmenix.dictation.models.CnWordItem2

class CnDictationPreviewActivity : SimpleActivity() {

    /**
     * Set only in createContentView; requireBinding force-unwraps it, so any call made before that
     * method runs throws.
     */
    var binding: DictationWordPreviewBinding? = null

    var adapter: BaseAdapter? = null

    /**
     * Source words for both non-hand-practice branches; it is never read while handWordList is
     * non-null.
     */
    @ArgName
    private var cnWordsList: ArrayList<CnWordItem2>? = null

    /**
     * Chooses the grouped RecycleFlowItem2 layout over one card per word; it is only consulted
     * when handWordList is null.
     */
    @ArgName
    private var isType7 = false

    /**
     * When non-null, this takes precedence over the other two arguments and is shown whole as one
     * card.
     */
    @ArgName
    private var handWordList: ArrayList<CnHandPracticeWord>? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("练字结果预览")
    }

    /**
     * Inflated with attachToRoot false so the base class can attach the returned root itself.
     */
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = DictationWordPreviewBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    fun requireBinding(): DictationWordPreviewBinding = binding!!

    override fun initData() {

    }

    override fun getLayoutId() = R.layout.dictation_word_preview

    override fun initView() {
        requireBinding().rv.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)
        // Each holder is registered under the hash code of the name of the class that
        // ReflectUtils.getTypeClass returns for it; if that lookup yields null, the holder is
        // simply not registered.
        ReflectUtils.getTypeClass(
            RecycleFlowItemHolder::class.java, HolderData::class.java
        )?.let {
            adapter?.holderManager?.mItemType2Holder?.put(
                it.name.hashCode(), RecycleFlowItemHolder::class.java
            )
        }
        // The same registration, for the grouped-word holder.
        ReflectUtils.getTypeClass(
            RecycleFlowItemHolder2::class.java, HolderData::class.java
        )?.let {
            adapter?.holderManager?.mItemType2Holder?.put(
                it.name.hashCode(), RecycleFlowItemHolder2::class.java
            )
        }
        requireBinding().rv.adapter = adapter

        // A blank footer, one screen wide and 200 dp tall, leaves empty space below the last card.
        val layoutParams = ViewGroup.LayoutParams(screenWidth(), getDp(200))
        val footerView = View(this)
        footerView.layoutParams = layoutParams

        adapter?.addFooterView(footerView)

        // Puts a 16 dp gap above every item except position 0 and any position where getItem gives
        // null, so the list starts flush at the top.
        requireBinding().rv.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val data = (requireBinding().rv.adapter as? BaseAdapter)
                    ?.getItem(position) as HolderData?
                if (position == 0 || data == null) {
                    outRect.top = 0
                    return
                }
                outRect.top = getDp(16)
            }
        })
        //处理数据
        if (handWordList != null) {
            // All hand-practice words go into a single card, whatever their count.
            val result = ArrayList<RecycleFlowItem>()
            result.add(RecycleFlowItem(handWordList!!))
            adapter?.setNewData(result)

        } else {
            if (isType7) {
                val result = ArrayList<RecycleFlowItem2>()
                var recycleFlowItem2 = RecycleFlowItem2()
                result.add(recycleFlowItem2)

                // index counts the words already placed, so a new group starts at 20, 40 and so
                // on; 45 words give groups of 20, 20 and 5. The first group is added before the
                // loop, so an empty or null list still shows one empty card.
                var index = 0
                cnWordsList?.forEach {
                    //每20个词分为一组
                    if (index > 19 && index % 20 == 0) {
                        recycleFlowItem2 = RecycleFlowItem2()
                        result.add(recycleFlowItem2)
                    }
                    recycleFlowItem2.list.add(it)
                    index++
                }
                adapter?.setNewData(result)

            } else {
                // Each word becomes its own card with one CnHandPracticeWord per character of w,
                // built from the character's code and text. A null item still adds an empty card,
                // while a null cnWordsList leaves the adapter without data.
                cnWordsList?.let {
                    val result = ArrayList<RecycleFlowItem>()
                    it.forEachIndexed { _, item ->
                        val list = ArrayList<CnHandPracticeWord>()
                        item?.w?.forEach { c ->
                            list.add(
                                CnHandPracticeWord(c.code, c.toString())
                            )
                        }
                        result.add(RecycleFlowItem(list))
                    }
                    adapter?.setNewData(result)
                }
            }
        }
    }

    /**
     * One card's characters, rendered by RecycleFlowItemHolder.
     */
    data class RecycleFlowItem(
        val list: ArrayList<CnHandPracticeWord> = ArrayList()
    ) : HolderData

    /**
     * Renders a card as a flow of vertical tiles, each showing the character's text or its svg
     * glyph above a cached drawing.
     */
    class RecycleFlowItemHolder(vg: ViewGroup) :
        BaseHolder<RecycleFlowItem>(vg, R.layout.item_flow) {

        override fun convert(t: RecycleFlowItem) {
            itemView.setBackgroundColor(Color.parseColor("#FEF6EA"))

            val flow = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
            flow.adapter = object : TagAdapter<CnHandPracticeWord>(t.list) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    pWord: CnHandPracticeWord
                ): View {
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.dictation_word_img_vertical, null, false)
                    val tvWord = view.findViewById<TextView>(R.id.tvWord)
                    val ivWord = view.findViewById<ImageView>(R.id.ivWord)
                    val ivSvgWord = view.findViewById<ImageView>(R.id.ivSvgWord)
                    // A tile with an empty w has no text, so its glyph is loaded from svg_path
                    // through Glide at 30 by 30 dp. The setGone flags for tvWord and ivSvgWord are
                    // swapped between the two branches.
                    if (pWord.w.isEmpty()) {
                        tvWord.setGone(false)
                        ivSvgWord.setGone(true)
                        val layoutParams = ivSvgWord.layoutParams as LinearLayoutCompat.LayoutParams
                        layoutParams.width = getDp(30)
                        layoutParams.height = getDp(30)
                        ivSvgWord.layoutParams = layoutParams
                        GlideApp.with(mContext)
                            .load(pWord.svg_path).into(DrawableImageTarget(ivSvgWord))
                    } else {
                        tvWord.setGone(true)
                        ivSvgWord.setGone(false)
                    }
                    tvWord.text = pWord.w

                    // e is the bitmap edge: getDp(40) multiplied by the system density and rounded
                    // by adding 0.5 before truncating. For example, if getDp(40) returned 120 at
                    // density 3.0, e = (360 + 0.5).toInt() = 360.
                    val displayMetrics = Resources.getSystem().displayMetrics
                    val e = (getDp(40) * displayMetrics.density + 0.5).toInt()
                    // The drawing is cached per child under ordId plus ".json". Content of two
                    // characters or fewer counts as no drawing.
                    val fileContent = CacheFile.loadLinesStrFromCache(
                        mContext,
                        DictationApplication.childId,
                        pWord.ordId.toString() + ".json"
                    )
                    if (fileContent.length > 2) {
                        val drawCharacter =
                            Gson().fromJson(fileContent, CnDrawCharacter::class.java)
                        if (drawCharacter != null) {
                            ivWord.setImageBitmap(drawCharacter.generateBitmap(e))
                        }
                        // A right-set match wins over a wrong-set match, and an empty w always
                        // falls through to the default background.
                        if (pWord.w.isNotEmpty() && DictationApplication.rightWordSet.contains(
                                pWord.w
                            )
                        ) {//做对的字
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                        } else if (pWord.w.isNotEmpty() && DictationApplication.wrongWordSet.contains(
                                pWord.w
                            )
                        ) {//做错的字
                            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                        } else {//没有做的字
                            ivWord.setBackgroundResource(R.drawable.bg_dictation_cn_phone)
                        }
                        // setGone gets true here when a cached drawing exists and false in the
                        // branch below.
                        ivWord.setGone(true)
                    } else {
                        ivWord.setGone(false)
                    }
                    return view
                }
            }
        }
    }

    /**
     * One group of at most twenty words, built by initView's isType7 branch.
     */
    data class RecycleFlowItem2(
        val list: ArrayList<CnWordItem2> = ArrayList()
    ) : HolderData

    /**
     * Renders each word as one tag: characters marked in m are drawn as images in up to four slots
     * with their pinyin, and the unmarked characters stay as plain text between them.
     */
    class RecycleFlowItemHolder2(vg: ViewGroup) :
        BaseHolder<RecycleFlowItem2>(vg, R.layout.item_flow) {

        override fun convert(t: RecycleFlowItem2) {
            itemView.setBackgroundColor(Color.parseColor("#FEF6EA"))

            val flow = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
            flow.adapter = object : TagAdapter<CnWordItem2>(t.list) {
                override fun getView(
                    parent: FlowLayout,
                    position: Int,
                    t: CnWordItem2
                ): View {
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_homework_unit_lesson_word_sentence_wrong, null, false)
                    val lp = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // Both branches set the same margins; only the last tag of the group, judged
                    // by TagAdapter's count, also passes false to setGone for tvComma.
                    if (position == count - 1) {
                        lp.setMargins(getDp(8), getDp(4), getDp(0), getDp(4))
                        val tvComma = view.findViewById<TextView>(R.id.tvComma)
                        tvComma.setGone(false)
                    } else {
                        lp.setMargins(getDp(8), getDp(4), getDp(0), getDp(4))
                    }
                    view.layoutParams = lp

                    val tvLeftWords = view.findViewById<TextView>(R.id.tvLeftWords)
                    val llWord1 = view.findViewById<LinearLayoutCompat>(R.id.llWord1)
                    val llWord2 = view.findViewById<LinearLayoutCompat>(R.id.llWord2)
                    val llWord3 = view.findViewById<LinearLayoutCompat>(R.id.llWord3)
                    val llWord4 = view.findViewById<LinearLayoutCompat>(R.id.llWord4)
                    val ivWord1 = view.findViewById<ImageView>(R.id.ivWord1)
                    val ivWord2 = view.findViewById<ImageView>(R.id.ivWord2)
                    val ivWord3 = view.findViewById<ImageView>(R.id.ivWord3)
                    val ivWord4 = view.findViewById<ImageView>(R.id.ivWord4)
                    val tvPy1 = view.findViewById<TextView>(R.id.tvPy1)
                    val tvPy2 = view.findViewById<TextView>(R.id.tvPy2)
                    val tvPy3 = view.findViewById<TextView>(R.id.tvPy3)
                    val tvPy4 = view.findViewById<TextView>(R.id.tvPy4)
                    val tvWords1 = view.findViewById<TextView>(R.id.tvWords1)
                    val tvWords2 = view.findViewById<TextView>(R.id.tvWords2)
                    val tvWords3 = view.findViewById<TextView>(R.id.tvWords3)
                    val tvWords4 = view.findViewById<TextView>(R.id.tvWords4)

                    // Every comma-separated entry must parse as an Int, or toInt throws. A null or
                    // empty m leaves meaningSet null, so the whole word lands in tvWords1 and no
                    // image is filled.
                    val meaningList = t.m?.takeIf { it.isNotEmpty() }?.split(",")?.map { it.toInt() }

                    // py is split on single spaces and indexed by the character's zero-based
                    // position in w, not by its rank among the marked characters.
                    val phoneticList = t.py?.split(" ")

                    val meaningSet = meaningList?.toSet()

                    // tempWord gathers unmarked characters since the last image. tempIndex is the
                    // 1-based character position matched against meaningSet, and tempIndex2 counts
                    // the images filled so far.
                    var tempWord = ""
                    var tempIndex = 0
                    var tempIndex2 = 0
                    var ivTempWord: ImageView = ivWord1
                    var tvTempPy: TextView = tvPy1
                    var tvTempWords: TextView = tvWords1
                    // Trace for w = "ABCD" with m = "2,4": A is buffered, then B flushes "A" into
                    // tvLeftWords and fills ivWord1. C is buffered, then D flushes "C" into
                    // tvWords1 and fills ivWord2. That leaves tempIndex2 = 2.
                    t.w.forEachIndexed { index, c ->
                        tempIndex++
                        val word = c.toString()
                        // Text buffered before a marked character is flushed first, into
                        // tvLeftWords before the first image or into the text view after the
                        // previous image otherwise. When nothing is buffered, that view is passed
                        // false instead.
                        if (meaningSet != null && meaningSet.contains(tempIndex)) {//显示图片
                            if (tempIndex2 == 0) {
                                if (tempWord.isNotEmpty()) {
                                    tvLeftWords.text = tempWord
                                    tempWord = ""
                                } else {
                                    tvLeftWords.setGone(false)
                                }
                            } else {
                                if (tempWord.isNotEmpty()) {
                                    tvTempWords.text = tempWord
                                    tempWord = ""
                                } else {
                                    tvTempWords.setGone(false)
                                }
                            }
                            // The right set is checked before the wrong set, and a character in
                            // neither gets the plain grid background.
                            if (DictationApplication.rightWordSet.contains(word)) {//做对的字
                                ivTempWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                            } else if (word.isNotEmpty() && DictationApplication.wrongWordSet.contains(
                                    word
                                )
                            ) {//做错的字
                                ivTempWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                            } else {//没有做的字
                                ivTempWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                            }
                            // Guards against py having fewer entries than w has characters; a
                            // missing entry leaves the pinyin view untouched.
                            if (index < (phoneticList?.size ?: 0)) {
                                tvTempPy.text = phoneticList?.get(index)
                            }

                            // Images here are cached by character code plus ".json", unlike the
                            // ordId key used in RecycleFlowItemHolder.
                            val fileContent = CacheFile.loadLinesStrFromCache(
                                mContext,
                                DictationApplication.childId,
                                c.code.toString() + ".json"
                            )
                            if (fileContent.length > 2) {
                                val drawCharacter =
                                    Gson().fromJson(fileContent, CnDrawCharacter::class.java)
                                if (drawCharacter != null) {
                                    val displayMetrics = Resources.getSystem().displayMetrics
                                    // Same density rounding as the single-character tiles, but
                                    // starting from getDp(35).
                                    val e = (getDp(35) * displayMetrics.density + 0.5).toInt()
                                    ivTempWord.setImageBitmap(
                                        drawCharacter.generateBitmap(e)
                                    )
                                }
                            } else {
                                // Without a cached drawing the slot keeps its background but shows
                                // no bitmap.
                                ivTempWord.setImageBitmap(null)
                            }
                            // After each image, the three when blocks advance the slots: image and
                            // pinyin move on to slot tempIndex2 + 1, while the text slot becomes
                            // tvWords with the number tempIndex2, holding what follows that image.
                            // A fifth marked character finds no new image slot and reuses ivWord4
                            // and tvPy4.
                            when (++tempIndex2) {
                                1 -> ivTempWord = ivWord2
                                2 -> ivTempWord = ivWord3
                                3 -> ivTempWord = ivWord4
                            }
                            when (tempIndex2) {
                                1 -> tvTempPy = tvPy2
                                2 -> tvTempPy = tvPy3
                                3 -> tvTempPy = tvPy4
                            }
                            when (tempIndex2) {
                                1 -> tvTempWords = tvWords1
                                2 -> tvTempWords = tvWords2
                                3 -> tvTempWords = tvWords3
                                4 -> tvTempWords = tvWords4
                            }
                        } else {
                            tempWord = tempWord.plus(c)
                        }
                    }
                    // Characters after the last image, or the whole word when nothing was marked,
                    // go into the current text slot.
                    if (tempWord.isNotEmpty()) {
                        tvTempWords.text = tempWord
                    }
                    // Slot n gets true only when at least n images were filled; slot 1 is never
                    // toggled here.
                    llWord2.setGone(tempIndex2 > 1)
                    llWord3.setGone(tempIndex2 > 2)
                    llWord4.setGone(tempIndex2 > 3)
                    return view
                }
            }
        }
    }
}
