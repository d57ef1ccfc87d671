/*
 * Binds a special-topics card whose nested RecyclerView lays the topics out in two columns. Each
 * bind builds a fresh adapter from SpecialTopicsAdapterBinder and this holder, so that item clicks
 * can reach the holder's own mBaseAdapter and mBaseV.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.DictationSpecialTopicsBean

class SpecialTopicsHolder(viewGroup: ViewGroup) :
    BaseHolder<DictationSpecialTopicsBean>(viewGroup, R.layout.item_dictation_special_topics) {

    override fun convert(data: DictationSpecialTopicsBean) {
        itemView.findViewById<RecyclerView>(R.id.rv).run {
            layoutManager = GridLayoutManager(this@SpecialTopicsHolder.mContext, 2)
            // The count check stops repeated binds from stacking extra decorations and multiplying
            // the gaps.
            if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Even positions form the left column and get getDp(3.5) on their right, while
                    // odd positions get it on their left, so the two offsets meet between columns.
                    // Every item also gets a bottom offset of dp(4).
                    if (parent.getChildAdapterPosition(view) % 2 == 0) {
                        outRect.set(0, 0, getDp(3.5), dp(4))
                    } else {
                        outRect.set(getDp(3.5), 0, 0, dp(4))
                    }
                }
            })
            adapter = createBaseAdapter(SpecialTopicsAdapterBinder(data, this@SpecialTopicsHolder))
        }
    }
}
