/*
 * Builds a screen of pinyin symbol groups set side by side for contrast, in three titled sections,
 * and tracks whether each group has been studied. loadHolderData looks up CnPyItem objects by
 * their ph value in pyItemList. It packs them into two- or three-item row data and nests those
 * rows inside single- or double-column section data. Each section holder builds its own inner
 * RecyclerView and adapter and registers the row holders there. A row counts as learned once any
 * of its items has c above 0. Clicking a row, after an optional VIP check, increments c on the
 * same CnPyItem objects that pyItemList holds and redraws the row.
 */
package top.melmenix.dictation.views.cn

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusLinearLayout


import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnPyItem
import top.melmenix.common.extension.dp

class CnPhoneticsContrastLearnActivity : SimpleLceActivity() {

    @ArgName
    private var prefix: String? = null

    /**
     * Source of every symbol shown; rows hold references to these items, so the counters
     * incremented by clicks change the objects in this list.
     */
    @ArgName
    private var pyItemList: ArrayList<CnPyItem>? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("字母辨正")
    }

    /**
     * Builds the whole screen in one emission regardless of page and pageSize; if a symbol is not
     * found, its row simply has fewer items, e.g. no "zh" item leaves the z/zh row with only z.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val dataList = ArrayList<HolderData>()
        val wordList = pyItemList
        if (wordList != null) {
            // Consonant pairs go into a two-column section, so each of the six rows is laid out as
            // a grid cell.
            val consonant = DoubleColumnData("声母辨正", ArrayList())
            consonant.list.add(buildTwoItemData(wordList, "n", "l"))
            consonant.list.add(buildTwoItemData(wordList, "z", "zh"))
            consonant.list.add(buildTwoItemData(wordList, "c", "ch"))
            consonant.list.add(buildTwoItemData(wordList, "s", "sh"))
            consonant.list.add(buildTwoItemData(wordList, "f", "h"))
            consonant.list.add(buildTwoItemData(wordList, "r", "l"))

            // The monophthong section is single-column because its second row holds three symbols
            // and uses the wider three-item layout.
            val monophthong = SingleColumnData("单韵母辨正", ArrayList())
            monophthong.list.add(buildTwoItemData(wordList, "e", "o"))
            monophthong.list.add(buildThreeItemData(wordList, "ü", "i", "u"))

            val diphthong = DoubleColumnData("复韵母辨正", ArrayList())
            diphthong.list.add(buildTwoItemData(wordList, "an", "ang"))
            diphthong.list.add(buildTwoItemData(wordList, "en", "eng"))
            diphthong.list.add(buildTwoItemData(wordList, "in", "ing"))

            // The order of these adds is the order the sections appear on screen.
            dataList.add(consonant)
            dataList.add(monophthong)
            dataList.add(diphthong)

        }
        // When pyItemList is null the screen receives an empty list.
        return Observable.just(dataList)
    }

    /**
     * Each section holder is stored under the hashCode of the class name that
     * ReflectUtils.getTypeClass resolves for it; when that lookup returns null, the holder is not
     * registered.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        ReflectUtils.getTypeClass(SingleColumnHolder::class.java, HolderData::class.java)
            ?.let {
                adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), SingleColumnHolder::class.java)
            }
        ReflectUtils.getTypeClass(DoubleColumnHolder::class.java, HolderData::class.java)
            ?.let {
                adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), DoubleColumnHolder::class.java)
            }

        lceDelegate.refreshLayout.setBackgroundColor(Color.parseColor("#F3F5F8"))
    }

    /**
     * Section whose rows may mix TwoEnPhItemData and ThreeEnPhItemData, shown in one vertical
     * column.
     */
    data class SingleColumnData(
        val title: String,
        val list: ArrayList<HolderData>
    ) : HolderData

    class SingleColumnHolder(viewGroup: ViewGroup) :
        BaseHolder<SingleColumnData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level1) {
        override fun convert(data: SingleColumnData) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            val rv = itemView.findViewById<RecyclerView>(R.id.rv)
            // A null layoutManager marks the first bind of this holder: setup and adapter creation
            // happen only then, using that bind's data, and later binds only update the title.
            if (rv.layoutManager == null) {
                rv.layoutManager = LinearLayoutManager(mContext)
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Adds an 8dp gap above every row in the section.
                        outRect.top = 8.dp
                    }
                })
                // The lambda receiver is the new adapter, which setupInnerAdapter registers
                // holders on and fills.
                rv.adapter = createBaseAdapter {
                    setupInnerAdapter(data, this)
                }
            }
        }

        /**
         * Registers both row holders because a single-column section can contain two- and
         * three-symbol rows.
         */
        private fun setupInnerAdapter(data: SingleColumnData, adapter: BaseAdapter) {
            ReflectUtils.getTypeClass(TwoCnPhItemHolder::class.java, HolderData::class.java)
                ?.let {
                    adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), TwoCnPhItemHolder::class.java)
                }
            ReflectUtils.getTypeClass(ThreeCnPhItemHolder::class.java, HolderData::class.java)
                ?.let {
                    adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), ThreeCnPhItemHolder::class.java)
                }
            adapter.setNewData(data.list)
        }
    }

    /**
     * Section whose rows are all two-symbol pairs, laid out two per line.
     */
    data class DoubleColumnData(
        val title: String,
        val list: ArrayList<HolderData>
    ) : HolderData

    class DoubleColumnHolder(viewGroup: ViewGroup) :
        BaseHolder<DoubleColumnData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level1) {
        override fun convert(data: DoubleColumnData) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            val rv = itemView.findViewById<RecyclerView>(R.id.rv)
            if (rv.layoutManager == null) {
                // Two spans per line, so adapter positions alternate between the left and right
                // columns.
                rv.layoutManager = GridLayoutManager(mContext, 2)
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        outRect.top = 8.dp
                        // Odd positions sit in the right column and get 3dp on their left; even
                        // ones get 3dp on their right, giving a 6dp gutter, e.g. position 3 is
                        // right-hand with left = 3dp.
                        val position = parent.getChildAdapterPosition(view)
                        if (position % 2 == 1) {
                            outRect.left = 3.dp
                        } else {
                            outRect.right = 3.dp
                        }
                    }
                })
                // On first bind the adapter is created here; on later binds the existing
                // BaseAdapter just receives the new list.
                rv.adapter = createBaseAdapter {
                    setupInnerAdapter(data, this)
                }
            } else {
                (rv.adapter as? BaseAdapter)?.setNewData(data.list)
            }
        }

        /**
         * Only the two-item holder is needed because double-column sections contain only pairs.
         */
        private fun setupInnerAdapter(data: DoubleColumnData, adapter: BaseAdapter) {
            ReflectUtils.getTypeClass(TwoCnPhItemHolder::class.java, HolderData::class.java)
                ?.let {
                    adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), TwoCnPhItemHolder::class.java)
                }
            adapter.setNewData(data.list)
        }
    }

    /**
     * Holds up to three items in symbol order; a symbol that was not found is left out, so later
     * items shift to lower indices.
     */
    class ThreeEnPhItemData(
        val list: ArrayList<CnPyItem>
    ) : HolderData

    class ThreeCnPhItemHolder(viewGroup: ViewGroup) :
        BaseHolder<ThreeEnPhItemData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level2_2) {
        /**
         * Sets the row width to 0.672 of the screen width, e.g. a 1080px screen gives (1080 *
         * 0.672).toInt() = 725px.
         */
        override fun onContextSet() {
            val rll = itemView.findViewById<RadiusLinearLayout>(R.id.rllParent2)
            val lp = rll.layoutParams
            lp.width = (screenWidth() * 0.672).toInt()
            rll.layoutParams = lp
        }

        override fun convert(data: ThreeEnPhItemData) {
            // The row shows as learned if at least one of its items has been counted, not only
            // when all have.
            val learned = data.list.firstOrNull {
                it.c > 0
            } != null
            val color = if (learned) {
                Color.parseColor("#70C9DA")
            } else {
                Color.parseColor("#000000")
            }
            val status = if (learned) {
                R.mipmap.ic_cn_phonetics_contrast_learn
            } else {
                R.mipmap.ic_phonetics_contrast_unlearn
            }
            val tv1 = itemView.findViewById<TextView>(R.id.tv1)
            val tv2 = itemView.findViewById<TextView>(R.id.tv2)
            val tv3 = itemView.findViewById<TextView>(R.id.tv3)
            val ivStatus1 = itemView.findViewById<ImageView>(R.id.ivStatus1)
            val ivStatus2 = itemView.findViewById<ImageView>(R.id.ivStatus2)
            // Texts fill in list order, so after a missing symbol the following one appears one
            // slot earlier.
            tv1.text = data.list.safeGet(0)?.ph
            tv2.text = data.list.safeGet(1)?.ph
            tv3.text = data.list.safeGet(2)?.ph
            tv1.setTextColor(color)
            tv2.setTextColor(color)
            tv3.setTextColor(color)
            ivStatus1.setImageResource(status)
            ivStatus2.setImageResource(status)

            // The click handler is set again on every bind, so it always receives the data of the
            // latest bind.
            itemView.delayClick {
                onPhoneticsClick(data, this, it)
            }
        }

        /**
         * Blocks counting when the group needs VIP and either no user is logged in or
         * canUseVipFunction refuses; if the host is not this activity, fragmentManager is null and
         * the check is skipped, e.g. ids 3 and 5 give hasVipWord true.
         */
        private fun onPhoneticsClick(data: ThreeEnPhItemData, holder: ThreeCnPhItemHolder, v: View) {
            // Items with an id above 4 require VIP access
            val hasVipWord = data.list.firstOrNull {
                it.id > 4
            } != null
            if (hasVipWord) {
                val me = DictationApplication.curUser ?: return
                val lce = holder.mBaseV as? CnPhoneticsContrastLearnActivity
                val fragmentManager = lce?.supportFragmentManager
                if (fragmentManager != null && !me.canUseVipFunction(fragmentManager, true)) {
                    return
                }
            }

            // Every item in the row is incremented, so one click turns the whole row learned;
            // refresh redraws it from the updated counters.
            data.list.forEach {
                ++it.c
            }
            holder.refresh()
        }
    }

    /**
     * Holds up to two items, in the order of the requested symbols; a missing symbol is left out.
     */
    class TwoEnPhItemData(
        val list: ArrayList<CnPyItem>
    ) : HolderData

    class TwoCnPhItemHolder(viewGroup: ViewGroup) :
        BaseHolder<TwoEnPhItemData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level2_1) {
        /**
         * Sizes the cell to half the screen after taking off 32dp and the 6dp column gutter, e.g.
         * a 360dp screen gives (360 - 38) / 2 = 161dp.
         */
        override fun onContextSet() {
            val rll = itemView.findViewById<RadiusLinearLayout>(R.id.rllParent)
            val lp = rll.layoutParams
            lp.width = (screenWidth() - 32.dp - 6.dp) / 2
            rll.layoutParams = lp
        }

        override fun convert(data: TwoEnPhItemData) {
            // Any item with a counter above zero marks the pair as learned and switches its color
            // and status icon.
            val learned = data.list.firstOrNull {
                it.c > 0
            } != null
            val color = if (learned) {
                Color.parseColor("#70C9DA")
            } else {
                Color.parseColor("#000000")
            }
            val status = if (learned) {
                R.mipmap.ic_cn_phonetics_contrast_learn
            } else {
                R.mipmap.ic_phonetics_contrast_unlearn
            }
            val tv1 = itemView.findViewById<TextView>(R.id.tv1)
            val tv2 = itemView.findViewById<TextView>(R.id.tv2)
            val ivStatus = itemView.findViewById<ImageView>(R.id.ivStatus)
            tv1.text = data.list.safeGet(0)?.ph
            tv2.text = data.list.safeGet(1)?.ph
            tv1.setTextColor(color)
            tv2.setTextColor(color)
            ivStatus.setImageResource(status)

            itemView.delayClick {
                onPhoneticsClick(data, this, it)
            }
        }

        /**
         * Same gate as the three-item row: when any item's id is above 4, counting requires a
         * current user and, when a fragment manager is found, approval from canUseVipFunction.
         */
        private fun onPhoneticsClick(data: TwoEnPhItemData, holder: TwoCnPhItemHolder, v: View) {
            // Items with an id above 4 require VIP access
            val hasVipWord = data.list.firstOrNull {
                it.id > 4
            } != null
            if (hasVipWord) {
                val me = DictationApplication.curUser ?: return
                val lce = holder.mBaseV as? CnPhoneticsContrastLearnActivity
                val fragmentManager = lce?.supportFragmentManager
                if (fragmentManager != null && !me.canUseVipFunction(fragmentManager, true)) {
                    return
                }
            }

            data.list.forEach {
                ++it.c
            }
            holder.refresh()
        }
    }

    companion object {
        /**
         * Takes the first item whose ph equals each symbol, so duplicate ph values after it are
         * never shown; if sym1 equals sym2, the same object is added twice.
         */
        fun buildTwoItemData(list: ArrayList<CnPyItem>, sym1: String, sym2: String): TwoEnPhItemData {
            val word1 = list.firstOrNull {
                it.ph == sym1
            }
            val word2 = list.firstOrNull {
                it.ph == sym2
            }
            val data = TwoEnPhItemData(ArrayList())
            word1?.let {
                data.list.add(it)
            }
            word2?.let {
                data.list.add(it)
            }
            return data
        }

        /**
         * Same lookup as buildTwoItemData for three symbols; the result keeps sym1, sym2, sym3
         * order minus any not found, e.g. no "ü" item gives [i, u].
         */
        fun buildThreeItemData(
            list: ArrayList<CnPyItem>,
            sym1: String,
            sym2: String,
            sym3: String
        ): ThreeEnPhItemData {
            val word1 = list.firstOrNull {
                it.ph == sym1
            }
            val word2 = list.firstOrNull {
                it.ph == sym2
            }
            val word3 = list.firstOrNull {
                it.ph == sym3
            }
            val data = ThreeEnPhItemData(ArrayList())
            word1?.let {
                data.list.add(it)
            }
            word2?.let {
                data.list.add(it)
            }
            word3?.let {
                data.list.add(it)
            }
            return data
        }
    }

}
