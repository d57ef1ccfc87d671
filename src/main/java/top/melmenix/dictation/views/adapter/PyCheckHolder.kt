/*
 * Binds one PyCheckItem into two horizontal inner lists. The pinyin options go in rvPy, and the
 * word's characters in rvWord. Each entry becomes a StringModel flagged by right_index or
 * mark_index. Each inner list creates its BaseAdapter once and registers its holder class by
 * reflection. Later binds of a reused row only replace the data.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PyCheckItem
import top.melmenix.dictation.models.StringModel

/**
 * 选择正确读音列表item: the comma-separated pinyin of the item with the right one marked, and the
 * word's characters with the marked one.
 */
class PyCheckHolder(viewGroup: ViewGroup) : BaseHolder<PyCheckItem>(viewGroup, R.layout.item_copybooke2_py_check) {

    /**
     * Set once per holder; convert runs on every rebind and only swaps data.
     */
    init {
        getView<RecyclerView>(R.id.rvPy).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        getView<RecyclerView>(R.id.rvWord).layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun convert(data: PyCheckItem) {
        // Even rows #E8F0FF, odd rows #F3F5F8, as in the other copybook lists.
        getView<ConstraintLayout>(R.id.clParent).setBackgroundColor(
            Color.parseColor(if (absoluteAdapterPosition % 2 == 0) "#E8F0FF" else "#F3F5F8")
        )
        // The selected state is only displayed here; this holder never changes data.select.
        getView<ImageView>(R.id.ivPyCheckSelect).setBackgroundResource(
            if (data.select) R.mipmap.ic_round_complete else R.drawable.filter_unselect
        )
        // Null pys gives an empty list. For example, "hǎo,hào" with right_index 1 gives two
        // models, and only the second is flagged.
        val pys = data.pys?.split(",").orEmpty().mapIndexed { index, py -> StringModel(py, index == data.right_index) }
        // One model per character. For "好人" with mark_index 0, only "好" is flagged.
        val words = data.word.orEmpty().mapIndexed { index, char -> StringModel(char.toString(), index == data.mark_index) }
        setList(R.id.rvPy, pys) { register(it, PyCheckPyHolder::class.java) }
        setList(R.id.rvWord, words) { register(it, PyCheckWordHolder::class.java) }
        // Taps on flSelect are reported through the holder's child-click mechanism.
        addOnClickListener(R.id.flSelect)
    }

    /**
     * The adapter is created only on the first bind of this row; setNewData then replaces its
     * items on every bind.
     */
    private fun setList(id: Int, list: List<StringModel>, init: (BaseAdapter) -> Unit) {
        getView<RecyclerView>(id).apply {
            if (adapter == null) {
                adapter = createBaseAdapter { init(this) }
            }
            (adapter as? BaseAdapter)?.setNewData(list)
        }
    }

    /**
     * Looks up the HolderData type of the holder class and maps the hash of that type's name to
     * the holder. If no type is found, nothing is registered.
     */
    private fun register(adapter: BaseAdapter, holder: Class<out BaseHolder<*>>) {
        ReflectUtils.getTypeClass(holder, HolderData::class.java)
            ?.also { adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), holder) }
    }
}
