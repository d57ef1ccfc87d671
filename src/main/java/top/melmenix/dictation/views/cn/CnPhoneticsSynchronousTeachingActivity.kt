/*
 * Shows three pinyin grids built from the same pyItemList: consonants (type_id 1, four columns),
 * finals (type_id 2, five columns) and whole syllables (type_id 3, four columns). Blank
 * placeholder items with id -1 are inserted before chosen entries so that each of those entries
 * starts a new grid row. A click on any cell gathers every real item in that row, adds one to each
 * one's c counter, refreshes those cells and opens CnPhoneticLearnActivity with the row passed
 * under "phItems". The binding is created in createContentView and read through getBinding, so
 * initView relies on it already being set.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnPhoneticsSynchronousTeachingBinding
import top.melmenix.dictation.models.CnPyItem

/**
 * 语文-同步拼音教学-语音点击表
 */
class CnPhoneticsSynchronousTeachingActivity : SimpleActivity() {

    /**
     * Assigned only in createContentView and null until then.
     */
    var _binding: ActCnPhoneticsSynchronousTeachingBinding? = null

    /**
     * When this is null every filter loop below is skipped, so all three grids stay empty.
     */
    @ArgName
    private var pyItemList: ArrayList<CnPyItem>? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("同步教学")
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActCnPhoneticsSynchronousTeachingBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_phonetics_synchronous_teaching
    }

    /**
     * The non-null assertion throws if this is called before createContentView has set _binding.
     */
    fun getBinding(): ActCnPhoneticsSynchronousTeachingBinding {
        return _binding!!
    }

    override fun initView() {
        getBinding().rvConsonant.layoutManager = GridLayoutManager(this, 4)
        getBinding().rvConsonant.addItemDecoration(BaseItemDecoration.create(false))
        val consonantAdapter = BaseAdapter(this)
        // Registers PyItemHolder under the hash of the class name that ReflectUtils returns for
        // it; when that is null, no holder is mapped for this adapter.
        val consonantTypeClass = ReflectUtils.getTypeClass(PyItemHolder::class.java, HolderData::class.java)
        if (consonantTypeClass != null) {
            consonantAdapter.holderManager.mItemType2Holder.put(consonantTypeClass.name.hashCode(), PyItemHolder::class.java)
        }
        val consonantList = mutableListOf<HolderData>()
        // Keeps only consonant entries, in the order they have in pyItemList.
        pyItemList?.forEach {
            if (it.type_id == 1) consonantList.add(it)
        }
        // 每个占位项都从上一个插入点之后开始查找
        var consonantStart = 0
        // Looks for the first item whose ph is "j". The placeholder is inserted at that index,
        // which pushes "j" one slot right, so consonantStart ends up at the new position of "j".
        val jIndex = consonantList.indexOfFirst { v ->
            (v as CnPyItem).ph == "j"
        }
        if (jIndex != -1) {
            consonantList.add(jIndex, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
            consonantStart = jIndex + 1
        }
        // The range is fixed when the loop starts, but the break right after add ends the loop
        // before the longer list matters. Example: with "j" found at 8, the placeholder takes 8,
        // "j" moves to 9 and this search for "zh" starts at 9.
        for (zhIndexW in consonantStart until consonantList.size) {
            val item = consonantList.safeGet(zhIndexW) as CnPyItem?
            if (item?.ph == "zh") {
                consonantList.add(zhIndexW, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                consonantStart = zhIndexW + 1
                break
            }
        }
        // The search for "y" begins at the new position of "zh", so it never matches an entry
        // earlier in the list.
        for (yIndexW in consonantStart until consonantList.size) {
            val item = consonantList.safeGet(yIndexW) as CnPyItem?
            if (item?.ph == "y") {
                consonantList.add(yIndexW, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                break
            }
        }
        consonantAdapter.setNewData(consonantList)
        consonantAdapter.setOnItemClickListener { _, _, position ->
            val realIdx = position / 4

            // 获取所属行的全部数据
            val pyItems = arrayListOf<HolderData>()
            consonantAdapter.data.forEachIndexed { index: Int, holderData: HolderData ->
                if (index / 4 == realIdx) {
                    val pyItem = holderData as CnPyItem
                    if (pyItem.id != -1) {
                        // The counter is changed on the same object that was taken from
                        // pyItemList, so every click on the row adds one to each real item in that
                        // row.
                        pyItem.c++
                        consonantAdapter.notifyItemChanged(index)
                        pyItems.add(holderData)
                    }
                }
            }
            // 把数据带过去用户显示
            go2Next(CnPhoneticLearnActivity::class.java, ActivityFlag.CAN_BACK.apply {
                // The bundle holds only the clicked row's real items, in grid order.
                bundle = bundleOf("phItems" to pyItems)
            })
        }
        getBinding().rvConsonant.adapter = consonantAdapter

        // Finals use five columns, so placeholders here come in pairs.
        getBinding().rvFinals.layoutManager = GridLayoutManager(this, 5)
        getBinding().rvFinals.addItemDecoration(BaseItemDecoration.create(false))
        val finalAdapter = BaseAdapter(this)
        val finalTypeClass = ReflectUtils.getTypeClass(PyItemHolder::class.java, HolderData::class.java)
        if (finalTypeClass != null) {
            finalAdapter.holderManager.mItemType2Holder.put(finalTypeClass.name.hashCode(), PyItemHolder::class.java)
        }
        val finalList = mutableListOf<HolderData>()
        pyItemList?.forEach {
            if (it.type_id == 2) finalList.add(it)
        }
        var finalStart = 0
        val iIndexF = finalList.indexOfFirst { v ->
            (v as CnPyItem).ph == "i"
        }
        // Both placeholders are inserted at the same index, so "i" moves two slots right and
        // finalStart points at "i" again.
        if (iIndexF != -1) {
            finalList.add(iIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
            finalList.add(iIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
            finalStart = iIndexF + 2
        }
        // The same two-placeholder step is repeated for "ai", "ao", "ie" and "an". Each search
        // begins at the previous match, and the loop stops at the first hit.
        for (aiIndexF in finalStart until finalList.size) {
            val item = finalList.safeGet(aiIndexF) as CnPyItem?
            if (item?.ph == "ai") {
                finalList.add(aiIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalList.add(aiIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalStart = aiIndexF + 2
                break
            }
        }
        for (aoIndexF in finalStart until finalList.size) {
            val item = finalList.safeGet(aoIndexF) as CnPyItem?
            if (item?.ph == "ao") {
                finalList.add(aoIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalList.add(aoIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalStart = aoIndexF + 2
                break
            }
        }
        for (ieIndexF in finalStart until finalList.size) {
            val item = finalList.safeGet(ieIndexF) as CnPyItem?
            if (item?.ph == "ie") {
                finalList.add(ieIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalList.add(ieIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalStart = ieIndexF + 2
                break
            }
        }
        for (anIndexF in finalStart until finalList.size) {
            val item = finalList.safeGet(anIndexF) as CnPyItem?
            if (item?.ph == "an") {
                finalList.add(anIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                finalList.add(anIndexF, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                break
            }
        }
        finalAdapter.setNewData(finalList)
        finalAdapter.setOnItemClickListener { _, _, position ->
            val realIdx = position / 5

            // 获取所属行的全部数据
            val pyItems = arrayListOf<HolderData>()
            finalAdapter.data.forEachIndexed { index: Int, holderData: HolderData ->
                if (index / 5 == realIdx) {
                    val pyItem = holderData as CnPyItem
                    if (pyItem.id != -1) {
                        pyItem.c++
                        finalAdapter.notifyItemChanged(index)
                        pyItems.add(holderData)
                    }
                }
            }
            // 把数据带过去用户显示
            go2Next(CnPhoneticLearnActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("phItems" to pyItems)
            })
        }
        getBinding().rvFinals.adapter = finalAdapter

        // Whole syllables return to four columns, with single placeholders.
        getBinding().rvWhole.layoutManager = GridLayoutManager(this, 4)
        getBinding().rvWhole.addItemDecoration(BaseItemDecoration.create(false))
        val wholeAdapter = BaseAdapter(this)
        val wholeTypeClass = ReflectUtils.getTypeClass(PyItemHolder::class.java, HolderData::class.java)
        if (wholeTypeClass != null) {
            wholeAdapter.holderManager.mItemType2Holder.put(wholeTypeClass.name.hashCode(), PyItemHolder::class.java)
        }
        val wholeList = mutableListOf<HolderData>()
        pyItemList?.forEach {
            if (it.type_id == 3) wholeList.add(it)
        }
        var wholeStart = 0
        val yiIndexL = wholeList.indexOfFirst { v ->
            (v as CnPyItem).ph == "yi"
        }
        // One placeholder goes in before "yi", and wholeStart is set to the new position of "yi".
        if (yiIndexL != -1) {
            wholeList.add(yiIndexL, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
            wholeStart = yiIndexL + 1
        }
        // Both the "ye" search and the "yin" search begin at wholeStart, which is not moved after
        // "ye" is handled.
        for (yeIndexL in wholeStart until wholeList.size) {
            val item = wholeList.safeGet(yeIndexL) as CnPyItem?
            if (item?.ph == "ye") {
                wholeList.add(yeIndexL, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                break
            }
        }
        for (yinIndexL in wholeStart until wholeList.size) {
            val item = wholeList.safeGet(yinIndexL) as CnPyItem?
            if (item?.ph == "yin") {
                wholeList.add(yinIndexL, CnPyItem(-1, -1, "", "", "", "", 1, "", false))
                break
            }
        }
        wholeAdapter.setNewData(wholeList)
        wholeAdapter.setOnItemClickListener { _, _, position ->
            val realIdx = position / 4

            // 获取所属行的全部数据
            val pyItems = arrayListOf<HolderData>()
            wholeAdapter.data.forEachIndexed { index: Int, holderData: HolderData ->
                if (index / 4 == realIdx) {
                    val pyItem = holderData as CnPyItem
                    if (pyItem.id != -1) {
                        pyItem.c++
                        wholeAdapter.notifyItemChanged(index)
                        pyItems.add(holderData)
                    }
                }
            }
            // 把数据带过去用户显示
            go2Next(CnPhoneticLearnActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf("phItems" to pyItems)
            })
        }
        getBinding().rvWhole.adapter = wholeAdapter
    }

    /**
     * Nothing is loaded here; all grids are built in initView from pyItemList.
     */
    override fun initData() {
    }

    /**
     * Binds one grid cell. Placeholders have an empty ph, so their cells show no text.
     */
    class PyItemHolder(viewGroup: ViewGroup) :
        BaseHolder<CnPyItem>(viewGroup, R.layout.item_cn_phonetics_synchronous_teaching) {
        override fun convert(data: CnPyItem) {
            itemView.findViewById<TextView>(R.id.tvPy).text = data.ph
        }

        /**
         * Returns a fixed grey (#999999) for the base holder's divide colour.
         */
        override fun divideColor(): Int {
            return Color.parseColor("#999999")
        }

        /**
         * Returns half a dp, converted to pixels by getDp.
         */
        override fun divideSize(): Int {
            return getDp(0.5)
        }
    }
}
