/*
 * Shows the sentences of one group from a subject and lets the user tick sentences, then starts
 * handwriting dictation with either the ticked sentences or every sentence the user may open.
 * createContentView inflates the binding, and initView sets up the list, builds one filter entry
 * per group from subjectBean.list and loads the group at selectedIndex through updateWordList. The
 * filter dialog changes selectedIndex and reloads the list. Each sentence bean keeps its own
 * select flag, and selectedCount mirrors the flags of the group on screen. The nested holder draws
 * each sentence as an image banner plus a flow of character cells, each with its pinyin and a
 * stroke bitmap read from the cache.
 */
package top.melmenix.dictation.views.cn_handwrite

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.AlphaPageTransformer
import com.youth.banner.transformer.DepthPageTransformer
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import navigation.ActivityUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCnHandwriteFloatbottomBinding
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnHandwriteModel
import top.melmenix.dictation.models.CnPracticeWord
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectSentencesBean
import top.melmenix.dictation.models.WordFilterItem
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.WordsFilterDialog
import imageloader.UrlUtils2

class CnArticlePracticeActivity : SimpleActivity() {

    /**
     * Assigned in initView; the tvDiy and tvAll listeners read wordsAdapter.data, so it must be
     * assigned before those clicks can run.
     */
    private lateinit var wordsAdapter: BaseAdapter
    /**
     * Set in createContentView; getBinding throws if it is called while this is still null.
     */
    private var binding: ItemCnHandwriteFloatbottomBinding? = null
    fun getBinding(): ItemCnHandwriteFloatbottomBinding = binding!!
    /**
     * Only 140 and 141 have their own titles; every other id, including the default 144, gets the
     * last title. The result is used for the screen title, the filter dialog title and the
     * practice model title.
     */
    val subjectTitle: String
        get() {
            return if (subjectId == 140) {
                "语文义务教育2022标准汉字"
            } else if (subjectId == 141) {
                "通用规范汉字表"
            } else {
                "三字经"
            }
        }

    @ArgName
    var subjectBean: SpecialSubjectDetailBean? = null

    @ArgName
    var subjectId = 144

    /**
     * Index into subjectBean.list; because filter ids are built from that same index in initView,
     * the dialog callback can assign a filter id here directly.
     */
    private var selectedIndex = 0
    /**
     * Stays null until the user picks a group in the filter dialog, so until then no filter entry
     * is marked as selected.
     */
    private var selectedFilter: WordFilterItem? = null
    private val filterItems:ArrayList<WordFilterItem>  = arrayListOf()
   /**
    * Read by CnHandwriteSentenceHolder to build full image URLs; it falls back to an empty string
    * when there is no subjectBean.
    */
   var prefix = ""
   /**
    * Count of ticked sentences in the displayed group; the item click listener adjusts it and
    * updateWordList recounts it from the beans' select flags.
    */
   private var selectedCount = 0

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ItemCnHandwriteFloatbottomBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.item_cn_handwrite_floatbottom

    override fun initData() {
        prefix = subjectBean?.prefix ?: ""
        getBinding().tvTitle.text = "练字--${subjectTitle}"
    }

    override fun initListener() {
        super.initListener()
        getBinding().tvWordsFilter.delayClick {
            showFilterDialog()
        }
        getBinding().ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        // Practices only the ticked sentences of the current group; with none ticked it shows a
        // tip instead of leaving the screen.
        getBinding().tvDiy.delayClick {
            if (selectedCount > 0) {
                // The title joins the subject title with the current group's w, so a group "abc"
                // under the third title becomes "三字经abc".
                val cnWriteModel = CnHandwriteModel(
                    title = "$subjectTitle${subjectBean?.list?.get(selectedIndex)?.w}",
                    prefix = subjectBean?.prefix,
                    needSave = true,
                    strokes = subjectBean?.strokes
                )
                // The type check skips any adapter item that is not a sentence bean.
                val originWords = wordsAdapter.data
                originWords.forEach {
                    if (it is SpecialSubjectSentencesBean) {
                        if (it.select) {
                            // Copies the sentence into the practice model's word type, turning a
                            // null w or py into an empty string.
                            val bean = CnWordItem2(
                                id = it.id,
                                w = it.w ?: "",
                                py = it.py ?: "",
                                img_list = it.img_list,
                                origin_list = it.origin_list,
                                explain = it.explain,
                                notes = it.notes,
                                en = it.en,
                                url1 = it.url1,
                                url2 = it.url2,
                            )
                            cnWriteModel.words.add(bean)
                        }
                    }
                }
                val extras = ActivityFlag.CAN_BACK
                extras.setBundle(bundleOf("writeModel" to cnWriteModel))
                go2Next(
                    CnHandwriteDictationActivity::class.java, extras
                )
            } else {
                // Tip shown for 1000 ms with a 90dp offset when nothing is ticked.
                showBottomTipsView("请先单击选择需要学习的句子!", R.mipmap.ic_tips, getDp(90), 1000)
            }
        }
        // Practices the whole group whether or not sentences are ticked, but keeps only free
        // sentences (is_vip 0) unless the current user is VIP; with no user, isVip() == true is
        // false, so only free sentences are kept.
        getBinding().tvAll.delayClick {
            val cnWriteModel = CnHandwriteModel(
                title = "$subjectTitle${subjectBean?.list?.get(selectedIndex)?.w}",
                prefix = subjectBean?.prefix,
                needSave = true,
                strokes = subjectBean?.strokes
            )
            val originWords = wordsAdapter.data
            originWords.forEach {
                if (it is SpecialSubjectSentencesBean) {
                    if (it.is_vip == 0 ||
                        DictationApplication.curUser?.isVip() == true
                    ) {
                        val bean = CnWordItem2(
                            id = it.id,
                            w = it.w ?: "",
                            py = it.py ?: "",
                            img_list = it.img_list,
                            origin_list = it.origin_list,
                            explain = it.explain,
                            notes = it.notes,
                            en = it.en,
                            url1 = it.url1,
                            url2 = it.url2,
                        )
                        cnWriteModel.words.add(bean)
                    }
                }
            }
            // Empty when the group has no sentences or every sentence is VIP-only for a non-VIP
            // user; the VIP dialog opens instead of the practice screen.
            if (cnWriteModel.words.size == 0) {
                val dialog = OpenVipDialog(1)
                dialog.show(supportFragmentManager, "OpenVipDialog")
                return@delayClick
            }
            val extras = ActivityFlag.CAN_BACK
            extras.setBundle(bundleOf("writeModel" to cnWriteModel))
            go2Next(
                CnHandwriteDictationActivity::class.java, extras
            )
        }
    }

    override fun initView() {
        // Puts 16dp of space below each sentence row and none at the sides.
        getBinding().rvMainSentence.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.left = getDp(0)
                outRect.right = getDp(0)
                outRect.bottom = getDp(16)
            }
        })
        getBinding().rvMainSentence.layoutManager = LinearLayoutManager(this)
        wordsAdapter = BaseAdapter(this)
        // Registers the sentence holder under the hash of the name of the class ReflectUtils
        // resolves for it; nothing is registered when that lookup returns null.
        ReflectUtils.getTypeClass(
            CnHandwriteSentenceHolder::class.java, HolderData::class.java
        )?.let {
            wordsAdapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CnHandwriteSentenceHolder::class.java)
        }
        // A tap on a VIP sentence by a non-VIP user opens the VIP dialog and leaves the selection
        // unchanged; any other tap toggles the sentence.
        wordsAdapter.setOnItemClickListener { _, _, position ->
            val data = wordsAdapter.getItem(position)
            if (data != null && data is SpecialSubjectSentencesBean) {
                if (data.is_vip == 1
                    && DictationApplication.curUser?.isVip() == false
                ) {
                    var dialog = OpenVipDialog(1)
                    dialog.show(supportFragmentManager, "OpenVipDialog")
                } else {
                    // The counter follows the old flag before it flips: an unticked row adds 1,
                    // and select then becomes true.
                    if (data.select) {
                        selectedCount--
                    } else {
                        selectedCount++
                    }
                    UnreadMsgUtils.show2(getBinding().rtvCount, selectedCount)
                    data.select = !data.select
                    wordsAdapter.notifyItemChanged(position)
                }
            }
        }
        getBinding().rvMainSentence.adapter = wordsAdapter
        // One filter entry per group: id is the list index, title is the group's w and count is
        // its sentence count, with the other fields 0 or null.
        subjectBean?.list?.forEachIndexed { index, v ->
            filterItems.add(
                WordFilterItem(index, v.w ?: "", 0, 0, 0, 0, 0, v.sentences?.size ?: 0, null)
            )
            if (index == selectedIndex) {
                // Label format: a group "abc" with 3 sentences shows "abc(3)".
                getBinding().tvWordsFilter.text = "%s(%d)".format(v.w, v.sentences?.size ?: 0)
            }
        }
        // Adds 250dp of blank space after the last sentence row.
        val footerView = View(this)
        footerView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(250))
        wordsAdapter.addFooterView(footerView)
        updateWordList()
    }


    /**
     * Replaces the adapter data with the sentences of the group at selectedIndex. When
     * subjectBean.list is non-null, selectedIndex has to be a valid index into it, because
     * array[selectedIndex] is read without a bounds check.
     */
    private fun updateWordList() {
        val arrayList = arrayListOf<HolderData>()
       subjectBean?.list?.let { array ->
           array[selectedIndex]?.sentences?.let {
               arrayList.addAll(it)
           }
        }
        // Recounted from scratch because select flags stay on the beans; switching back to a group
        // restores its earlier ticks and count.
        selectedCount = 0
        arrayList.forEach {
            if (it is SpecialSubjectSentencesBean && it.select) {
                selectedCount++
            }
        }
        UnreadMsgUtils.show2(getBinding().rtvCount, selectedCount)
        wordsAdapter.setNewData(arrayList)
    }

    /**
     * Marks only the entry whose id matches selectedFilter and refreshes the label from it before
     * the dialog opens.
     */
    private fun showFilterDialog() {
        val data = arrayListOf<WordFilterItem>()
        filterItems.forEach {
            if (selectedFilter != null && it.id == selectedFilter!!.id) {
                it.select = true
                getBinding().tvWordsFilter.text = "%s(%d)".format(it.title, it.count)
            } else {
                it.select = false
            }
            data.add(it)
        }
        val dialog = WordsFilterDialog(
            this, baseContext, data, false, 0, subjectTitle
        ) { selectBean ->
            filterItems.forEach {
               if (selectBean.id == it.id) {
                   selectedFilter = it
                   getBinding().tvWordsFilter.text = "%s(%d)".format(it.title, it.count)
                   selectedIndex = it.id
                   updateWordList()
               }
            }
        }
        dialog.show(supportFragmentManager, "WordsFilterDialog")
    }

    /**
     * Banner adapter that gives each page a full-size ImageView and loads the page's URL into it
     * with Glide.
     */
    class ImageAdapter(imageUrls: MutableList<String>) :
        BannerAdapter<String, ImageAdapter.ImageHolder>(imageUrls) {
        class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
            var imageView: ImageView = view as ImageView
        }


        /**
         * Builds the page view in code, matching the parent's size and center-cropped; the holder
         * casts its root view back to ImageView.
         */
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
            val imageView = ImageView(parent!!.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return ImageHolder(imageView)
        }

        override fun onBindView(holder: ImageHolder, data: String, position: Int, size: Int) {
            // Glide applies fitCenter to the loaded image and caches it on disk with
            // DiskCacheStrategy.ALL.
            Glide.with(holder.itemView).load(data).fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imageView);
        }


    }


    /**
     * Binds one sentence row: the image banner, the VIP marker, the explanation, the tick icon and
     * the flow of character cells.
     */
    class CnHandwriteSentenceHolder(parent: ViewGroup) :
        BaseHolder<SpecialSubjectSentencesBean>(parent, R.layout.item_cn_handwrite_article_line) {


        override fun convert(data: SpecialSubjectSentencesBean) {
            val banner = itemView.findViewById<Banner<String, ImageAdapter>>(R.id.banner)
            val tv = itemView.findViewById<TextView>(R.id.tvExplain)
            val ivSelect = itemView.findViewById<AppCompatImageView>(R.id.ivSelect)
            val ivFree = itemView.findViewById<AppCompatImageView>(R.id.ivFree)
            val imageList = data.img_list
            // setGone is called with true only when img_list holds at least one entry; a null or
            // empty list calls it with false.
            if (imageList != null) {
                if (imageList.size > 0) {
                    // Null when the holder's base is not this activity, in which case fullUrl gets
                    // a null prefix.
                    val prefix = (mBaseV as? CnArticlePracticeActivity)?.prefix
                    banner.setGone(true)
                    val imgArray = arrayListOf<String>()
                    imageList.forEach {
                        imgArray.add(UrlUtils2.fullUrl(it, prefix))
                    }
                    // The banner is reconfigured on every bind, so a reused row takes the new
                    // sentence's images.
                    banner.addBannerLifecycleObserver(mBaseV)//添加生命周期观察者
                    banner.setIndicator(CircleIndicator(mContext))
                    banner.setPageTransformer(
                        DepthPageTransformer()
                    )
                    banner.addPageTransformer(AlphaPageTransformer())
                    banner.setIndicatorSelectedColor(Color.RED)
                    // The adapter starts with an empty list; the full URLs are then supplied
                    // through setDatas.
                    banner
                        .setAdapter(ImageAdapter(arrayListOf()))
                    banner.setDatas(imgArray)
                } else {
                    banner.setGone(false)
                }
            } else {
                banner.setGone(false)
            }
            // ivFree gets false for VIP-only sentences and true for free ones.
            if (data.is_vip == 1) {
                ivFree.setGone(false)
            } else {
                ivFree.setGone(true)
            }
            tv.text = data.explain

            // Pinyin is split on single spaces and paired with w by position. For w of three
            // characters and py "x y", the third character gets "", which the cell treats like
            // "_".
            val list: List<String> = data.py?.split(" ") ?: arrayListOf()
            val pyArr = arrayListOf<CnPracticeWord>()
            data.w?.forEachIndexed { index, c ->
                val pinyin = "${c.code}.json"
                val py = if (index < list.size) list[index] else ""
                pyArr.add(
                    CnPracticeWord(
                        w = c.toString(), path = pinyin, py = py
                    )
                )
            }

            // Tick icon follows the bean's select flag, which the activity's click listener flips
            // before calling notifyItemChanged.
            ivSelect.setImageResource(if (data.select) R.mipmap.ic_status_all else R.mipmap.ic_status_empty)
            val adapter = object : TagAdapter<CnPracticeWord>(pyArr) {
                override fun getView(
                    parent: FlowLayout?, position: Int, t: CnPracticeWord
                ): View {
                    val item = LayoutInflater.from(mContext).inflate(R.layout.item_hand_py_img, null, false)
                    // 设置margin值
                    val marginLayoutParams = ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    marginLayoutParams.setMargins(
                        getDp(0),
                        getDp(0),
                        getDp(2),
                        getDp(4)
                    )
                    item.layoutParams = marginLayoutParams
                    val tvPy = item.findViewById<TextView>(R.id.tvPy)
                    val tvW = item.findViewById<TextView>(R.id.tvWord)
                    val tvRight = item.findViewById<TextView>(R.id.tvRightWord)
                    val ivCn = item.findViewById<ImageView>(R.id.ivWord)
                    val clLayout = item.findViewById<ConstraintLayout>(R.id.clWord)
                    // A cell with pinyin "_" or "" shows only its text and is narrowed to 10dp,
                    // with no stroke bitmap.
                    if (t.py == "_" || t.py == "") {
                        tvPy.text = ""
                        tvRight.text = t.w
                        tvW.text = t.w
                        tvW.setGone(true)
                        ivCn.setGone(false)
                        val layoutParams = clLayout.layoutParams as LinearLayoutCompat.LayoutParams
                        layoutParams.width = getDp(10)
                        clLayout.layoutParams = layoutParams
                    } else {
                        tvW.setGone(false)
                        ivCn.setGone(true)
                        // The right-word set is checked first, so a character in both sets gets
                        // the right background.
                        if (t.w.isNotEmpty() && DictationApplication.rightWordSet.contains(t.w)) {
                            ivCn.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                        } else if (t.w.isNotEmpty() && DictationApplication.wrongWordSet.contains(t.w)) {
                            ivCn.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                        } else {
                            ivCn.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
                        }
                        tvPy.text = t.py
                        tvRight.text = t.w
                        // Stroke data is read per child from the cache file named by path.
                        val json = CacheFile.loadLinesStrFromCache(
                            mContext, DictationApplication.childId, t.path
                        )
                        // Cleared first so a cell whose JSON is missing or too short shows no
                        // bitmap.
                        ivCn.setImageBitmap(null)
                        // Strings of 2 characters or fewer, such as "{}", are skipped without
                        // parsing.
                        if (json.length > 2) {
                            val normalWord = Gson().fromJson(json, CnDrawCharacter::class.java)
                            normalWord?.let { word ->
                                val scale: Float = Resources.getSystem().displayMetrics.density
                                val width = (getDp(35) * scale + 0.5).toInt()
                                ivCn.setImageBitmap(word.generateBitmap(width))
                            }
                        }
                    }

                    return item
                }
            }
            val tagLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
            tagLayout.adapter = adapter
            // Asks for a new layout pass after the cell adapter is replaced.
            tagLayout.requestLayout()
        }
    }


}
