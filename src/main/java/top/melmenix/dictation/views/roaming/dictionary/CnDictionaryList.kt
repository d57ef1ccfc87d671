/*
 * Shows one group of Chinese dictionary entries, chosen by the id, typeId and wTitle it is
 * launched with, as a vertical list of sections, each with a header and a flow of word tags.
 * createContentView inflates the binding, and initView then sets up the RecyclerView, the adapter
 * and an 80dp footer before calling loadWords. loadWords fetches the sections from the api, copies
 * typeId into every section and hands the list to the adapter. CnDictionaryMenuHolder uses that
 * copied type_id to choose a stroke-count or pinyin header. Tapping a word tag opens
 * CnCharacterDetailActivity with the section's type_id and the word's id and text.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.network.api
import com.aries.ui.view.radius.RadiusLinearLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import navigation.ActivityUtils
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
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActDictionaryList2Binding
import top.melmenix.dictation.models.CnDictionarySubMenu
import top.melmenix.dictation.models.CnDictionaryWord
import top.melmenix.dictation.models.CnDictionaryWordsParams

class CnDictionaryList : SimpleActivity() {
    private var binding: ActDictionaryList2Binding? = null
    /**
     * Non-null view of binding; it throws if read before createContentView has assigned binding.
     */
    private val mBinding get() = binding!!

    /**
     * 传递过来的参数
     * */
    @ArgName
    private var id = 0
    /**
     * The bundle that CnQueryActivity builds uses the keys id, typeId, wTitle and wordCount, which
     * match these field names; wordCount is not read anywhere in this class.
     */
    @ArgName
    private var typeId = 0
    @ArgName
    private var wordCount = 0
    @ArgName
    private var wTitle = ""

    /**
     * adapter
     * */
    private lateinit var adapter: BaseAdapter

    /**
     * ad
     * */
    private var adContainer: FrameLayout? = null

    /**
     * Inflated without attaching to container; the returned root becomes the activity's content.
     */
    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActDictionaryList2Binding.inflate(layoutInflater, container, false)
        return binding?.root
    }


    override fun getLayoutId(): Int {
        return R.layout.act_dictionary_list2
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
    }

    override fun initView() {
        mBinding.tvTitle.text = wTitle
        mBinding.rvList.layoutManager = LinearLayoutManager(this)

        // The first row gets 16dp of top space and every row, the footer included, gets 8dp below
        // it, so rows sit 8dp apart.
        mBinding.rvList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val parentPosition = parent.getChildAdapterPosition(view)
                if (parentPosition == 0) {
                    outRect.top = getDp(16)
                }
                outRect.bottom = getDp(8)
            }
        })
        adapter = BaseAdapter(this).apply {
            // register the holder under the hash of its data type's class name
            ReflectUtils.getTypeClass(CnDictionaryMenuHolder::class.java, HolderData::class.java)?.let { type ->
                holderManager.mItemType2Holder[type.name.hashCode()] = CnDictionaryMenuHolder::class.java
            }
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { data ->
                    data as? CnDictionaryMenuHolder
                }
            }
        }
        // A plain 80dp-high view added as footer, so the list ends with 80dp of empty space after
        // the last section.
        val footerView = View(this)
        footerView.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(80))
        adapter.addFooterView(footerView)
        mBinding.rvList.adapter = adapter
        // Must run after adapter is assigned above, because the response callback calls
        // adapter.setNewData and adapter is lateinit.
        loadWords()


        // The banner goes into flAD at the full screen width and is requested only while the
        // isCnEnabled flag is set.
        if (DictationApplication.isCnEnabled){
            ADLoad.showBanner(this, mBinding.flAD, DictationApplication.adHengfuId, screenWidth())
        }

    }

    /**
     * Requests the sections for the current uid, childId, typeId, id and wTitle with a loading
     * indicator. On success it replaces the adapter's data; on error it only prints the stack
     * trace, and the list keeps whatever it showed before.
     */
    private fun loadWords() {
        val cnDictionaryWordsParams = CnDictionaryWordsParams(DictationApplication.uid, DictationApplication.childId, typeId,id,wTitle)

        api.cnDictionaryWords(cnDictionaryWordsParams)
            .withActionLoading()
            .subscribe({ response ->
                response.data?.let {
                    logE("visionText it.data $it")
                    // A name from the server replaces the wTitle set in initView; if name is null,
                    // the passed title stays.
                    response.data?.name?.let {
                        mBinding.tvTitle.text = it
                    }
                    val list = arrayListOf<CnDictionarySubMenu>()
                    response.data?.list?.forEach {
                        logE("visionText it $it")
                        // The holder reads type_id to pick its header text, so every section takes
                        // this screen's typeId whatever the server sent.
                        it.type_id = typeId
                        list.add(it)
                    }
                    logE("visionText list $list")
                    // Runs only when response.data is non-null; a null list field gives an empty
                    // list here, which clears the rows.
                    adapter.setNewData(list)
                }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    /**
     * Binds one CnDictionarySubMenu: a header line in header_title and the section's words as tags
     * in tagFlow.
     */
    class CnDictionaryMenuHolder(viewGroup: ViewGroup) : BaseHolder<CnDictionarySubMenu>(viewGroup, R.layout.item_dictionary) {
        val title: TextView = itemView.findViewById(R.id.header_title)
        val tagFlow: TagFlowLayout = itemView.findViewById(R.id.tagFlow)
        override fun convert(menuData: CnDictionarySubMenu) {
            // type_id 1 gives a stroke-count header from key, for example key 5 shows "5 strokes";
            // type_id 2 gives a pinyin header; any other value does not set the title.
            if (menuData.type_id == 1) {
                title.text = "${menuData.key} strokes"
            }else if (menuData.type_id == 2){
                title.text = "Lis of PinYin for “${menuData.key}”"
            }
            // A new TagAdapter over menuData.list is built on every bind, so a reused holder shows
            // only the current section's words.
            tagFlow.adapter = object : TagAdapter<CnDictionaryWord>(menuData.list) {
                override fun getView(parent: FlowLayout, position: Int, data: CnDictionaryWord): View {
                    // Each tag is inflated fresh with wrap-content size, no left or top margin,
                    // 6dp on the right and 8dp below.
                    val view = LayoutInflater.from(itemView.context).inflate(R.layout.item_word_tzg_py, null, false)
                    val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.setMargins(getDp(0), getDp(0), getDp(6), getDp(8))
                    view.layoutParams = params
                    val tvPy = view.findViewById<TextView>(R.id.tvPy)
                    val tvCn = view.findViewById<TextView>(R.id.tvCn)
                    val tvLevel = view.findViewById<TextView>(R.id.tvLevel)
                    val layout = view.findViewById<RadiusLinearLayout>(R.id.rllWords)

                    tvPy.text = data.py
                    tvCn.text = data.w

                    // A level of 1 gets the light background colour. Any other level gets a fixed
                    // grey text colour, the background colour for both stroke and fill, and its
                    // number written into tvLevel before setGone(true) is called on it.
                    when (data.l) {
                        1 -> layout.delegate.setBackgroundColor(ContextCompat.getColor(App.instance,R.color.cn_color_light))
                        else -> {
                            tvCn.setTextColor(Color.parseColor("#708096"))
                            layout.delegate.setStrokeColor(ContextCompat.getColor(App.instance,R.color.background_color))
                            layout.delegate.setBackgroundColor(ContextCompat.getColor(App.instance,R.color.background_color))
                            tvLevel.text = data.l.toString()
                            tvLevel.setGone(true)
                        }
                    }

                    return view
                }
            }
            // Returns false when safeGet yields no CnDictionaryWord for the tapped position.
            // Otherwise it returns true and opens the detail screen with typeId, id and w in the
            // bundle.
            tagFlow.setOnTagClickListener { view, position, _ ->
                val word = menuData.list.safeGet(position) as? CnDictionaryWord
                if (word == null) {
                    false
                } else {
                    // When mBaseV is null nothing opens, but the click is still reported as
                    // handled.
                    mBaseV?.let {
                        it.go2Next(CnCharacterDetailActivity::class.java, ActivityFlag.CAN_CLOSE.apply { setBundle(bundleOf("typeId" to menuData.type_id, "id" to word.id, "w" to word.w)) })
                    }
                    true
                }
            }
        }

    }





    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

}
