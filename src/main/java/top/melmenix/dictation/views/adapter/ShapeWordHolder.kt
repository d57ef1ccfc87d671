/*
 * Binds one row of a shape-word list: an alternating background, a selection icon and a nested
 * vertical list of data.list entries. The nested list's layout manager and top-spacing decoration
 * are set once in init. Its adapter is created on the first bind and refilled afterwards. Entries
 * are drawn by the ShapeWordHolder class from the views package, imported under the alias
 * ShapeWordItemHolder, not by this class.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.dp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.views.ShapeWordHolder as ShapeWordItemHolder
import top.melmenix.dictation.models.ShapeWordItem

class ShapeWordHolder(viewGroup: ViewGroup) : BaseHolder<ShapeWordItem>(viewGroup, R.layout.item_copybook2_shape_word) {
    companion object {
        /**
         * Registers ShapeWordItemHolder under the hash of the class name ReflectUtils.getTypeClass
         * returns; a null result registers nothing.
         */
        private fun registerShapeWordItemHolder(adapter: BaseAdapter) {
            adapter.holderManager.apply {
                ReflectUtils.getTypeClass(ShapeWordItemHolder::class.java, HolderData::class.java)
                    ?.also { mItemType2Holder.put(it.name.hashCode(), ShapeWordItemHolder::class.java) }
            }
        }
    }

    init {
        getView<RecyclerView>(R.id.rvItem).apply {
            layoutManager = LinearLayoutManager(mContext)
            addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)

                    val childAdapterPosition = parent.getChildAdapterPosition(view)
                    // The first entry gets 10dp above it and every later one gets 16dp.
                    // NO_POSITION (-1), returned for a view no longer in the adapter, also gets
                    // 16dp.
                    if (childAdapterPosition == 0){
                        outRect.top  = 10.dp
                    }else{
                        outRect.top  = 16.dp
                    }
                }
            })
        }
    }

    override fun convert(data: ShapeWordItem) {

        val bg = "#E8F0FF"
        val bg2 = "#F3F5F8"
        // Even positions get #E8F0FF and odd ones #F3F5F8, the same striping as PolyPhoneHolder.
        val newBg = if (absoluteAdapterPosition % 2 == 0){
            bg
        }else{
            bg2
        }
        getView<ConstraintLayout>(R.id.clParent).apply {
            setBackgroundColor(Color.parseColor(newBg))
        }

        getView<ImageView>(R.id.ivSelect).setBackgroundResource(
            if(data.select){
                R.mipmap.ic_round_complete
            }else{
                R.drawable.filter_unselect
            }
        )

        getView<RecyclerView>(R.id.rvItem).apply {
            if (adapter == null){
                adapter = createBaseAdapter { registerShapeWordItemHolder(this) }
            }


            (adapter as? BaseAdapter)?.setNewData(data.list)
        }
        addOnClickListener(R.id.flSelect)
    }
}
