/*
 * Binds one row of the polyphonic-character list: a striped background, a selection icon, the
 * character and a nested vertical list of data.list. The nested list's layout manager and spacing
 * are set once in init. Its adapter is made on the first bind and only refilled after that, so
 * recycled rows reuse it.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.dp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PolyPhoneItem

/**
 * 多音字列表item
 */
class PolyPhoneHolder(viewGroup: ViewGroup) : BaseHolder<PolyPhoneItem>(viewGroup, R.layout.item_copybook2_poly_phone_or_tone_word) {
    companion object{
        /**
         * Maps the hash of the class name returned by ReflectUtils.getTypeClass to
         * PolyPhoneWordHolder. If that call returns null, no holder is registered.
         */
        private fun registerPolyPhoneWordHolder(adapter: BaseAdapter) {
            adapter.holderManager.apply {
                ReflectUtils.getTypeClass(PolyPhoneWordHolder::class.java, HolderData::class.java)
                    ?.also { mItemType2Holder.put(it.name.hashCode(), PolyPhoneWordHolder::class.java) }
            }
        }
    }
    init {
        getView<RecyclerView>(R.id.rv).apply {
            layoutManager = LinearLayoutManager(mContext)
            // Kept in init rather than convert so the 8dp gap is added once, not stacked on each
            // rebind.
            addItemDecoration(object :RecyclerView.ItemDecoration(){
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = 8.dp
                }
            })
        }
    }

    override fun convert(data: PolyPhoneItem) {

        val bg = "#E8F0FF"
        val bg2 = "#F3F5F8"
        // Position 0 gets #E8F0FF, position 1 gets #F3F5F8, and so on. NO_POSITION (-1) gives -1 %
        // 2 == -1 in Kotlin, so it takes the second colour.
        val newBg = if (absoluteAdapterPosition % 2 == 0){
            bg
        }else{
            bg2
        }
        getView<ConstraintLayout>(R.id.clParent).setBackgroundColor(Color.parseColor(newBg))


        getView<ImageView>(R.id.ivPolyWordsSelect).setBackgroundResource(
            if(data.select){
                R.mipmap.ic_round_complete
            }else{
                R.drawable.filter_unselect
            }
        )
        getView<TextView>(R.id.tv).text = data.word

        getView<RecyclerView>(R.id.rv).apply {


            if (adapter == null){
                adapter = createBaseAdapter { registerPolyPhoneWordHolder(this) }
            }
            (adapter as? BaseAdapter)?.setNewData(data.list)
        }
        addOnClickListener(R.id.flSelect)
    }
}
