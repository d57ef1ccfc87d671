/*
 * Binds one pronunciation of a polyphonic character: the pinyin text from data.py and a horizontal
 * list of data.words. Each word is drawn by WordHolder, which the companion registers into the
 * nested adapter when that adapter is first created.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.dp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PolyPhoneItem0

class PolyPhoneWordHolder(viewGroup: ViewGroup) : BaseHolder<PolyPhoneItem0>(viewGroup, R.layout.item_poly_word) {
    companion object{
        private fun registerWordHolder(adapter: BaseAdapter) {
            adapter.holderManager.apply {
                ReflectUtils.getTypeClass(WordHolder::class.java, HolderData::class.java)
                    ?.also { mItemType2Holder.put(it.name.hashCode(), WordHolder::class.java) }
            }
        }
    }

    override fun convert(data: PolyPhoneItem0) {
        getView<TextView>(R.id.tvPy).text = data.py
        getView<RecyclerView>(R.id.rvWord).apply {
            // A new horizontal layout manager is assigned on every bind, while the adapter below
            // survives rebinding.
            layoutManager = LinearLayoutManager(mContext,RecyclerView.HORIZONTAL, false)
            if (adapter == null){
                adapter = createBaseAdapter { registerWordHolder(this) }
                // Inside the null check so the 16dp right gap is added only once per holder.
                // Adding it on every bind would widen the spacing each time the row is recycled.
                addItemDecoration(object :RecyclerView.ItemDecoration(){
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        super.getItemOffsets(outRect, view, parent, state)
                        outRect.right = 16.dp
                    }
                })
            }

            (adapter as? BaseAdapter)?.setNewData(data.words)
        }
    }
}
