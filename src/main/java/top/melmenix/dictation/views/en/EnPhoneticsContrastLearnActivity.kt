/*
 * Builds a screen of English phonetic symbols grouped for contrast study, as a list of sections
 * that each hold a nested list of symbol pairs or triples. loadHolderData turns the symbol list in
 * enPhItemList into four section records using findTwoItems and findThreeItems. onAdapterCreate
 * registers the two section holders, and each section holder registers the pair and triple holders
 * on its own inner adapter. Clicking a pair or triple may first check membership, then increments
 * the count `c` on those shared EnPhItem objects, redraws the row and opens
 * EnPhoneticsLearnActivity with the symbols.
 */
package top.melmenix.dictation.views.en

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusLinearLayout
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnPhItem

/**
 * 英语音标对比学习 Activity
 */
class EnPhoneticsContrastLearnActivity : SimpleLceActivity() {

    companion object {
        /**
         * 查找级别2布局item的数据
         */
        private fun findTwoItems(
            simpleLevel: ArrayList<EnPhItem>,
            str1: String,
            str2: String
        ): TwoEnPhItemData {
            // find returns the first item whose ph matches, so the result keeps the argument order
            // and simply leaves out any symbol absent from simpleLevel; the list can hold 0 to 2
            // items.
            val item1 = simpleLevel.find { it.ph == str1 }
            val item2 = simpleLevel.find { it.ph == str2 }
            val twoEnPhItemData = TwoEnPhItemData(arrayListOf())
            if (item1 != null) {
                twoEnPhItemData.list.add(item1)
            }
            if (item2 != null) {
                twoEnPhItemData.list.add(item2)
            }
            return twoEnPhItemData
        }

        /**
         * 查找级别2布局item的数据
         */
        private fun findThreeItems(
            simpleLevel: ArrayList<EnPhItem>,
            str1: String,
            str2: String,
            str3: String,
        ): ThreeEnPhItemData {
            // Same lookup as findTwoItems, for three symbols; the result can hold 0 to 3 items, in
            // argument order.
            val item1 = simpleLevel.find { it.ph == str1 }
            val item2 = simpleLevel.find { it.ph == str2 }
            val item3 = simpleLevel.find { it.ph == str3 }
            val threeEnPhItemData = ThreeEnPhItemData(arrayListOf())
            if (item1 != null) {
                threeEnPhItemData.list.add(item1)
            }
            if (item2 != null) {
                threeEnPhItemData.list.add(item2)
            }
            if (item3 != null) {
                threeEnPhItemData.list.add(item3)
            }
            return threeEnPhItemData
        }
    }

    /**
     * 对比学习的音标
     */
    @ArgName
    private var enPhItemList: ArrayList<EnPhItem>? = null

    /**
     * 配置标题栏
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("音标对比学习")
    }

    /**
     * 重写父类方法加载配置数据
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        // 创建级别1布局返回数据
        val data = arrayListOf<HolderData>()
        // The nullable var is copied into a local val so Kotlin can smart-cast it inside the if;
        // when it is null, the Observable emits an empty list and no sections appear.
        val simpleLevel = enPhItemList
        if (simpleLevel != null) {

            // A DoubleColumnData is laid out as a two-column grid, so these six pairs fill three
            // rows; the cells are the same EnPhItem objects held in enPhItemList, not copies.
            val singleMonoEn = DoubleColumnData("单元音", arrayListOf())
            singleMonoEn.list.add(findTwoItems(simpleLevel, "i:", "ɪ"))
            singleMonoEn.list.add(findTwoItems(simpleLevel, "e", "æ"))
            singleMonoEn.list.add(findTwoItems(simpleLevel, "ɑ:", "ʌ"))
            singleMonoEn.list.add(findTwoItems(simpleLevel, "ɜ:", "ə"))
            singleMonoEn.list.add(findTwoItems(simpleLevel, "ɔ:", "ɒ"))
            singleMonoEn.list.add(findTwoItems(simpleLevel, "u:", "ʊ"))

            // A single-column section can mix pair and triple rows, because its inner adapter
            // registers both holder types.
            val doubleMonoEn = SingleColumnData("双元音", arrayListOf())
            doubleMonoEn.list.add(findTwoItems(simpleLevel, "aʊ", "əʊ"))
            doubleMonoEn.list.add(findThreeItems(simpleLevel, "eɪ", "aɪ", "ɔɪ"))
            doubleMonoEn.list.add(findThreeItems(simpleLevel, "ɪə", "eə", "ʊə"))

            // These ten pairs in a two-column grid give five rows.
            val twoPaired = DoubleColumnData("清浊成对的辅音", arrayListOf())
            twoPaired.list.add(findTwoItems(simpleLevel, "p", "b"))
            twoPaired.list.add(findTwoItems(simpleLevel, "t", "d"))
            twoPaired.list.add(findTwoItems(simpleLevel, "k", "g"))

            twoPaired.list.add(findTwoItems(simpleLevel, "f", "v"))
            twoPaired.list.add(findTwoItems(simpleLevel, "s", "z"))
            twoPaired.list.add(findTwoItems(simpleLevel, "θ", "ð"))
            twoPaired.list.add(findTwoItems(simpleLevel, "∫", "ʒ"))

            twoPaired.list.add(findTwoItems(simpleLevel, "ts", "dz"))
            twoPaired.list.add(findTwoItems(simpleLevel, "t∫", "dʒ"))
            twoPaired.list.add(findTwoItems(simpleLevel, "tr", "dr"))

            val oneVoicedConsonant = SingleColumnData("单个辅音", arrayListOf())
            oneVoicedConsonant.list.add(findTwoItems(simpleLevel, "j", "w"))
            oneVoicedConsonant.list.add(findThreeItems(simpleLevel, "h", "r", "l"))
            oneVoicedConsonant.list.add(findThreeItems(simpleLevel, "m", "n", "ŋ"))

            // The order of these adds is the order in which the sections appear on screen.
            data.add(singleMonoEn)
            data.add(doubleMonoEn)
            data.add(twoPaired)
            data.add(oneVoicedConsonant)
        }
        // 返回数据
        return Observable.just(data)
    }

    /**
     * 扩展 lce 的 adapter
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        // 以 HolderData 类型的类名 hashCode 作为 key 注册 holder
        ReflectUtils.getTypeClass(
            SingleColumnHolder::class.java,
            HolderData::class.java
        )?.let {
            // When getTypeClass returns null, no holder is registered for that data type. The
            // inner adapters use the same key scheme: the class-name hash of the data type.
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                SingleColumnHolder::class.java
            )
        }
        ReflectUtils.getTypeClass(
            DoubleColumnHolder::class.java,
            HolderData::class.java
        )?.let {
            adapter.holderManager.mItemType2Holder.put(
                it.name.hashCode(),
                DoubleColumnHolder::class.java
            )
        }
        // Sets the page background behind the section cards.
        lceDelegate.refreshLayout.setBackgroundColor(Color.parseColor("#F3F5F8"))
    }

    /**
     * 双列布局对应数据 [DoubleColumnData] 处理类
     */
    class DoubleColumnHolder(viewGroup: ViewGroup) :
        BaseHolder<DoubleColumnData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level1) {
        /**
         * Holder views are reused, so this may run many times on one view; the inner list is set
         * up only once and later calls only swap its data.
         */
        override fun convert(data: DoubleColumnData) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            val rv = itemView.findViewById<RecyclerView>(R.id.rv)
            // A null layout manager marks the first bind of this view. Without this check, every
            // rebind would add another item decoration and the offsets would stack up.
            if (rv.layoutManager == null) {
                rv.layoutManager = GridLayoutManager(mContext, 2)
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                    ) {
                        // Each cell gets 8dp on top. Odd positions are the right column and get
                        // 3dp on the left; even positions get 3dp on the right. For example,
                        // position 3 gives 3 % 2 = 1, so it is a right cell, and the two columns
                        // end up 6dp apart.
                        outRect.top = getDp(8)
                        if (parent.getChildAdapterPosition(view) % 2 == 1) {   //右侧
                            outRect.left = getDp(3)
                        } else {  //左侧
                            outRect.right = getDp(3)
                        }
                    }
                })
                // This inner adapter registers only TwoEnPhItemHolder, so a double-column section
                // is meant to hold pair data only.
                rv.adapter = createBaseAdapter {
                    ReflectUtils.getTypeClass(
                        TwoEnPhItemHolder::class.java,
                        HolderData::class.java
                    )?.let {
                        this.holderManager.mItemType2Holder.put(
                            it.name.hashCode(),
                            TwoEnPhItemHolder::class.java
                        )
                    }
                    // The first bind passes its data here; later binds go through the else branch
                    // below.
                    this.setNewData(data.list)
                }
            } else {
                (rv.adapter as? BaseAdapter)?.setNewData(data.list)
            }
        }
    }

    /**
     * 单列布局对应数据 [SingleColumnData] 处理类
     */
    class SingleColumnHolder(viewGroup: ViewGroup) :
        BaseHolder<SingleColumnData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level1) {
        /**
         * Same once-only setup as DoubleColumnHolder, but with a vertical list and only a top
         * offset.
         */
        override fun convert(data: SingleColumnData) {
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
            val rv = itemView.findViewById<RecyclerView>(R.id.rv)
            if (rv.layoutManager == null) {
                rv.layoutManager = LinearLayoutManager(mContext)
                rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.top = getDp(8)
                    }
                })
                rv.adapter = createBaseAdapter {
                    ReflectUtils.getTypeClass(
                        TwoEnPhItemHolder::class.java,
                        HolderData::class.java
                    )?.let {
                        this.holderManager.mItemType2Holder.put(
                            it.name.hashCode(),
                            TwoEnPhItemHolder::class.java
                        )
                    }
                    // Triples are registered too, because single-column sections mix pair and
                    // triple rows.
                    ReflectUtils.getTypeClass(
                        ThreeEnPhItemHolder::class.java,
                        HolderData::class.java
                    )?.let {
                        this.holderManager.mItemType2Holder.put(
                            it.name.hashCode(),
                            ThreeEnPhItemHolder::class.java
                        )
                    }
                    this.setNewData(data.list)
                }
            } else {
                (rv.adapter as? BaseAdapter)?.setNewData(data.list)
            }
        }
    }

    /**
     * 单列布局数据
     */
    data class SingleColumnData(
        val title: String,
        val list: ArrayList<HolderData>
    ) : HolderData

    /**
     * 双列布局数据
     */
    data class DoubleColumnData(
        val title: String,
        val list: ArrayList<HolderData>
    ) : HolderData

    /**
     * 包含2个item的数据
     */
    class TwoEnPhItemData(val list: ArrayList<EnPhItem>) : HolderData

    /**
     * 包含3个item的数据
     */
    class ThreeEnPhItemData(val list: ArrayList<EnPhItem>) : HolderData

    /**
     * 包含2个item的id处理类
     */
    class TwoEnPhItemHolder(viewGroup: ViewGroup) : BaseHolder<TwoEnPhItemData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level2_1) {

        /**
         * A row counts as learned when any of its items has a count above zero; that choice sets
         * the highlight color and the status icon.
         */
        override fun convert(data: TwoEnPhItemData) {
            val isLearned = data.list.find { it.c > 0 } != null
            val textColor = if (isLearned) Color.parseColor("#70C9DA") else Color.parseColor("#000000")
            val ivStatusRes = if (isLearned) R.mipmap.ic_phonetics_contrast_learn else R.mipmap.ic_phonetics_contrast_unlearn
            // Reads fixed indices, so this holder expects the list to hold at least two items.
            itemView.findViewById<TextView>(R.id.tv1).text = data.list[0].ph
            itemView.findViewById<TextView>(R.id.tv2).text = data.list[1].ph
            itemView.findViewById<TextView>(R.id.tv1).setTextColor(textColor)
            itemView.findViewById<TextView>(R.id.tv2).setTextColor(textColor)
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(ivStatusRes)
            // The click handler is set again on each bind, so it always acts on the data currently
            // shown.
            itemView.delayClick { _ ->
                handleItemClick(data, this@TwoEnPhItemHolder)
            }
        }

        /**
         * Width = (screen width − 32dp − 6dp) / 2, where 6dp is the gap left by the grid
         * decoration. For a 1080px screen at density 3: (1080 − 96 − 18) / 2 = 483px.
         */
        override fun onContextSet() {
            val rllParent = itemView.findViewById<RadiusLinearLayout>(R.id.rllParent)
            val layoutParams = rllParent.layoutParams
            layoutParams.width = (screenWidth() - getDp(32) - getDp(6)) / 2
            rllParent.layoutParams = layoutParams
        }

        companion object {
            /**
             * 处理item点击事件
             */
            private fun handleItemClick(data: TwoEnPhItemData, holder: TwoEnPhItemHolder) {
                // id 大于 4 的音标需要会员权限
                if (data.list.find { it.id > 4 } != null) {
                    // When no user is signed in, the click does nothing at all.
                    val user = DictationApplication.curUser ?: return
                    val activity = holder.mBaseV as? EnPhoneticsContrastLearnActivity
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        if (!user.canUseVipFunction(fragmentManager, true)) {
                            return
                        }
                    }
                }
                // Increments the shared EnPhItem objects, so every view showing the same items
                // sees the new learned state for as long as this list lives.
                data.list.forEach {
                    it.c++
                }
                // Runs after the increment so the redraw can show the learned color and icon.
                holder.refresh()
                // Opens the learning screen with this row's items under the key "phItems", with
                // the CAN_BACK flag.
                holder.mBaseV?.go2Next(EnPhoneticsLearnActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    setBundle(bundleOf("phItems" to data.list))
                })
            }
        }
    }

    /**
     * 包含3个item的id处理类
     */
    class ThreeEnPhItemHolder(viewGroup: ViewGroup) : BaseHolder<ThreeEnPhItemData>(viewGroup, R.layout.item_en_phonetics_contrast_learn_level2_2) {

        /**
         * Same learned rule as the pair holder; it needs at least three items, because of the
         * fixed indices below.
         */
        override fun convert(data: ThreeEnPhItemData) {
            val isLearned = data.list.find { it.c > 0 } != null
            val textColor = if (isLearned) Color.parseColor("#70C9DA") else Color.parseColor("#000000")
            val ivStatusRes = if (isLearned) R.mipmap.ic_phonetics_contrast_learn else R.mipmap.ic_phonetics_contrast_unlearn
            itemView.findViewById<TextView>(R.id.tv1).text = data.list[0].ph
            itemView.findViewById<TextView>(R.id.tv2).text = data.list[1].ph
            itemView.findViewById<TextView>(R.id.tv3).text = data.list[2].ph
            itemView.findViewById<TextView>(R.id.tv1).setTextColor(textColor)
            itemView.findViewById<TextView>(R.id.tv2).setTextColor(textColor)
            itemView.findViewById<TextView>(R.id.tv3).setTextColor(textColor)
            // Both status icons show the same learned state.
            itemView.findViewById<ImageView>(R.id.ivStatus1).setImageResource(ivStatusRes)
            itemView.findViewById<ImageView>(R.id.ivStatus2).setImageResource(ivStatusRes)
            itemView.delayClick { _ ->
                handleItemClick(data, this@ThreeEnPhItemHolder)
            }
        }

        /**
         * The triple card spans 67.2% of the screen width. For example, 1080px gives 725.76, which
         * toInt truncates to 725.
         */
        override fun onContextSet() {
            val rllParent2 = itemView.findViewById<RadiusLinearLayout>(R.id.rllParent2)
            val layoutParams = rllParent2.layoutParams
            layoutParams.width = (screenWidth() * 0.672).toInt()
            rllParent2.layoutParams = layoutParams
        }

        companion object {
            /**
             * 处理item点击事件
             */
            private fun handleItemClick(data: ThreeEnPhItemData, holder: ThreeEnPhItemHolder) {
                // id 大于 4 的音标需要会员权限
                if (data.list.find { it.id > 4 } != null) {
                    // Same membership check as the pair holder: any item with id above 4 requires
                    // a signed-in user.
                    val user = DictationApplication.curUser ?: return
                    val activity = holder.mBaseV as? EnPhoneticsContrastLearnActivity
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        if (!user.canUseVipFunction(fragmentManager, true)) {
                            // Non-local return: leaves handleItemClick without counting or
                            // navigating.
                            return
                        }
                    }
                }
                // Increments all three shared items, so the triple shows as learned when it is
                // redrawn.
                data.list.forEach {
                    it.c++
                }
                holder.refresh()
                // Sends the whole triple to the learning screen under the key "phItems".
                holder.mBaseV?.go2Next(EnPhoneticsLearnActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    setBundle(bundleOf("phItems" to data.list))
                })
            }
        }
    }
}
