/*
 * Shows the handwriting practice units of one of two categories, chosen by typeId, and lets the
 * user pick items from each unit before starting a dictation. handwriteBean comes in as an
 * argument. loadHolderData picks unit_list1 or unit_list2 from it, and each unit is drawn by
 * CnHandUnitHolder, which builds its own inner list of CnHandItemHolder rows. Selection is stored
 * on the CnHandItem objects themselves. Inner-row taps flip those flags, and the outer child-click
 * listener later reads them to build a CnHandPractice for CnDictationWordActivity, showing
 * OpenVipDialog to non-VIP users first when needed. prefix is copied from the bean once the
 * adapter is created and is read by every item row when it builds its image URL.
 */
package top.melmenix.dictation.views.cn_handwrite

import io.reactivex.Observable
import imageloader.UrlUtils2
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

import com.bumptech.glide.request.target.SimpleTarget

import com.bumptech.glide.request.transition.Transition



import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.widget.MsgView
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnHandItem
import top.melmenix.dictation.models.CnHandPractice
import top.melmenix.dictation.models.CnHandUnit
import top.melmenix.dictation.models.CnHandwriteUnitBean
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.widgets.OpenVipDialog

class CnBasicPracticeActivity : SimpleLceActivity() {

    /**
     * Source of every unit and of prefix; when it is null, loadHolderData yields an empty list and
     * prefix stays empty.
     */
    @ArgName
    var handwriteBean: CnHandwriteUnitBean? = null

    /**
     * 1 loads unit_list1 and 2 loads unit_list2; the title, the empty-selection toast and the
     * inner header label also branch on it. Any other value shows the typeId 1 title but loads
     * nothing.
     */
    @ArgName
    var typeId: Int = 1

    /**
     * Holders read this through mBaseV at bind time, so it has to be assigned before item rows
     * bind or their URLs are built with an empty prefix.
     */
    var prefix = ""

    private fun TitleBar.setupToolbar() {
        title.text = toolbarTitle
        ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
    }

    /**
     * Only typeId 2 picks the second title; 1 and every other value fall back to the first.
     */
    private val toolbarTitle: String
        get() {
            return if (typeId == 1) {
                "练字--笔画名称表"
            } else if (typeId == 2) {
                "练字--常用偏旁名称表"
            } else {
                "练字--笔画名称表"
            }
        }

    override fun configToolbar(): ToolbarConfig {
        return ToolbarConfig(1) {
            it.setupToolbar()
        }
    }

    /**
     * page and count are ignored: the whole list is emitted in one go, which fits enableLoadMore
     * returning false. For example, typeId 2 with 4 units in unit_list2 gives a single emission of
     * 4 items.
     */
    override fun loadHolderData(page: Int, count: Int): Observable<List<HolderData>> {
        val list = mutableListOf<HolderData>()
        if (typeId == 1) {
            val size = handwriteBean?.unit_list1?.size ?: 0
            if (size > 0) {
                handwriteBean?.unit_list1?.forEach {
                    list.add(it)
                }
                return Observable.just(list)
            }
        }
        if (typeId == 2) {
            val size = handwriteBean?.unit_list2?.size ?: 0
            if (size > 0) {
                handwriteBean?.unit_list2?.forEach {
                    list.add(it)
                }
                return Observable.just(list)
            }
        }
        // Reached when typeId is neither 1 nor 2, or when the chosen list is null or empty, so the
        // screen gets an empty list rather than an error.
        return Observable.just(list)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        prefix = handwriteBean?.prefix ?: ""
        lceDelegate.refreshLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color))
        // The first row gets a 16dp top gap, and every row gets 16dp on each side and 8dp below,
        // so rows sit 8dp apart.
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 16.dp
                }
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })

        // Register the holder under the hash of its data type's class name
        adapter.holderManager.apply {
            ReflectUtils.getTypeClass(
                CnHandUnitHolder::class.java,
                HolderData::class.java
            )?.let {
                this.mItemType2Holder[it.name.hashCode()] = CnHandUnitHolder::class.java
            }
        }
        // Only tvAll and tvDiy report here, because CnHandUnitHolder registers exactly those two
        // views with addOnClickListener.
        adapter.setOnItemChildClickListener { _: BaseQuickAdapter<*, *>?, view: View, position: Int ->
            when (val data = adapter.getItem(position)) {
                is CnHandUnit -> {
                    logE("visionText CnHandUnitHolder $data")
                    if (view.id == R.id.tvDiy) {
                        logE("visionText 自定义")
                        // Starts with an empty list that the loop below fills with the selected
                        // items only. Those flags were set by taps in the unit's inner list.
                        val cnHandPractice = CnHandPractice(
                            handwriteBean?.prefix,
                            data.title,
                            ArrayList()
                        )
                        // Worked case: 3 items selected, one with is_vip 1, gives size 3 and
                        // vipCount 1, so a non-VIP user gets the dialog instead of the next
                        // screen.
                        var size = 0
                        var vipCount = 0
                        data.hand_list?.forEach {
                            if (it.selected) {
                                size++
                                if (it.is_vip == 1) {
                                    vipCount++
                                }
                                cnHandPractice.hand_list?.add(it)
                            }
                        }

                        if (size == 0) {
                            toast("请选择择需要学习的${if (typeId == 2) "偏旁" else "笔画"}")
                            return@setOnItemChildClickListener
                        }

                        // The dialog appears only when a user is logged in and is not VIP; with no
                        // current user, takeIf never runs and the launch goes ahead.
                        if (vipCount > 0) {
                            DictationApplication.curUser?.takeIf { !it.isVip() }?.apply {
                                OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                                return@setOnItemChildClickListener
                            }
                        }

                        // Both branches pass the practice under the same bundle key.
                        val args = bundleOf("handPracticeItem" to cnHandPractice)
                        go2Next(CnDictationWordActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = args })
                    }
                    if (view.id == R.id.tvAll) {
                        logE("visionText 全部")
                        // Unlike tvDiy, this shows the dialog to every non-VIP user whatever the
                        // items' is_vip flags. The practice that follows copies the full
                        // hand_list, selected or not.
                        DictationApplication.curUser?.takeIf { !it.isVip() }?.apply {
                            OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                            return@setOnItemChildClickListener
                        }
                        val cnHandPractice = CnHandPractice(
                            handwriteBean?.prefix,
                            data.title,
                            ArrayList()
                        )
                        data.hand_list?.let {
                            cnHandPractice.hand_list?.addAll(it)
                        }
                        val args = bundleOf("handPracticeItem" to cnHandPractice)
                        go2Next(
                            CnDictationWordActivity::class.java,
                            ActivityFlag.CAN_BACK.apply { bundle = args }
                        )
                    }
                }
            }
        }
    }

    override fun enableLoadMore(): Boolean = false

    /**
     * Binds one unit: a selection-count badge plus a nested list of its items with a header row.
     */
    class CnHandUnitHolder(viewGroup: ViewGroup) :
        BaseHolder<CnHandUnit>(viewGroup, R.layout.item_cn_handwrite_article) {
        override fun convert(data: CnHandUnit) {
            val rv = itemView.findViewById<RecyclerView>(R.id.rvSentence)
            val rtvCount = itemView.findViewById<MsgView>(R.id.rtv_count)
            // The badge shows the unit's selected count on each bind.
            UnreadMsgUtils.show2(rtvCount, data.hand_list?.count { it.selected } ?: 0)
            // Stays null when the host is not this activity, and then the header keeps its
            // layout's default label.
            val type = (mBaseV as? CnBasicPracticeActivity)?.typeId
            rv.layoutManager = LinearLayoutManager(mContext)
            // A fresh inner adapter is created on every bind. Toggled selections survive rebinding
            // because they live on the CnHandItem objects, not in the adapter.
            rv.adapter = createBaseAdapter {

                // Register the holder under the hash of its data type's class name
                holderManager.apply {
                    ReflectUtils.getTypeClass(
                        CnHandItemHolder::class.java,
                        HolderData::class.java
                    )?.let {
                        this.mItemType2Holder[it.name.hashCode()] = CnHandItemHolder::class.java
                    }
                }
                data.hand_list?.forEach {
                    // Stamps each item with its owning unit's id, which the inner click handler
                    // then passes to showSelectedCount.
                    it.unitId = data.id
                }
                setNewData(data.hand_list)

                val headerView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_cn_handwrite_example_header, null, false)
                if (type == 2) {
                    headerView.findViewById<TextView>(R.id.tvName).text = "偏旁"
                }
                setHeaderView(headerView)

                // Flips the tapped item's flag in place, redraws that row, then recounts the same
                // hand_list for the badge. That is the list the outer tvDiy handler later filters.
                setOnItemClickListener { adapter: BaseQuickAdapter<*, *>?, view: View, position: Int ->
                    when (val item = getItem(position)) {
                        is CnHandItem -> {
                            item.selected = !item.selected
                            logE("visionText CnHandItemHolder $item position $position")
                            refreshNotifyItemChanged(position)
                            (this@CnHandUnitHolder.mBaseV as? CnBasicPracticeActivity)?.showSelectedCount(
                                item.unitId,
                                itemView.findViewById(R.id.tvDiy),
                                data.hand_list,
                                rtvCount
                            )
                        }
                    }
                }
            }
            // Without these registrations, the outer setOnItemChildClickListener would never
            // receive taps on the two buttons.
            addOnClickListener(R.id.tvAll)
            addOnClickListener(R.id.tvDiy)
        }
    }

    /**
     * Draws one item: background by selection, VIP icon, name, example words and an image loaded
     * from svg_path.
     */
    class CnHandItemHolder(viewGroup: ViewGroup) :
        BaseHolder<CnHandItem>(viewGroup, R.layout.item_cn_handwrite_example) {
        override fun convert(data: CnHandItem) {
            val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
            // Selected rows use cn_color and unselected rows a fixed light color, so the colour
            // change is the only visual sign of a toggle.
            if (data.selected) {
                llParent.setBackgroundColor(ContextCompat.getColor(mContext, R.color.cn_color))
            } else {
                llParent.setBackgroundColor(Color.parseColor("#FEF6EA"))
            }
            val ivLetter = itemView.findViewById<ImageView>(R.id.ivWord)
            val tvName = itemView.findViewById<TextView>(R.id.tvName)
            val tvExample = itemView.findViewById<TextView>(R.id.tvExample)
            val ivIsVip = itemView.findViewById<AppCompatImageView>(R.id.ivFree)
            // The VIP icon shows only for is_vip 1; any other value hides it.
            if (data.is_vip == 1) {
                ivIsVip.setGone(false)
            } else {
                ivIsVip.setGone(true)
            }
            tvName.text = data.stroke_name
            // Joins the w of each example with single spaces: ["a","b","c"] becomes "a b c", and
            // an empty example_list leaves the text empty.
            var exampleText = ""
            data.example_list.forEach {
                exampleText = if (exampleText.isEmpty()) {
                    it.w
                } else {
                    "$exampleText ${it.w}"
                }
            }
            tvExample.text = exampleText

            (ivLetter.getTag(R.id.ivWord) as? Drawable2Target)?.let { GlideApp.with(mContext).clear(it) }
            ivLetter.setImageDrawable(null)
            val target = GlideApp.with(mContext).load(
                UrlUtils2.fullUrl(data.svg_path, (mBaseV as? CnBasicPracticeActivity)?.prefix)
            ).into(Drawable2Target(ivLetter))
            // Keeps the target on the view so the next bind of this row can cancel it.
            ivLetter.setTag(R.id.ivWord, target)
        }

        /**
         * Sets the drawable only when a load succeeds; on failure the view stays empty because of
         * the setImageDrawable(null) before the load.
         */
        class Drawable2Target(private val imageView: ImageView) : SimpleTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                imageView.setImageDrawable(resource)
            }
        }
    }

    /**
     * Counts the selected entries and shows that number on the badge, for example 2 selected out
     * of 5 shows 2; a null list shows 0.
     */
    fun showSelectedCount(unitId: Int, tvDiy: TextView?, list: List<CnHandItem>?, rtvCount: MsgView?) {
        var count = 0
        list?.forEach {
            if (it.selected) {
                count++
            }
        }
        UnreadMsgUtils.show2(rtvCount, count)
    }
}
