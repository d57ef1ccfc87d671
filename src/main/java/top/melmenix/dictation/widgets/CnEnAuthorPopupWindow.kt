/*
 * Shows a full-width popup that lists StringModel entries as radio rows in a RecyclerView.
 * Construction builds the adapter, registers AuthorHolder for the item type and wires a click
 * handler. The handler moves the single selection to the tapped row, reports its position to
 * callback and closes the popup. The starting index goes into the shared companion field
 * selectedIndex.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class CnEnAuthorPopupWindow(
    baseV: BaseV,
    list: List<StringModel>?,
    index: Int = -1,
    callback: (index: Int) -> Unit
) : PopupWindow() {
    /**
     * Set at the end of init to the content's measured size, apart from the width and height given
     * to the PopupWindow setters.
     */
    private var width: Int = 0
    private var height: Int = 0

    lateinit var adapter: BaseAdapter

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setWidth(screenWidth())
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
        // This is the companion field, so all instances share it and each new popup overwrites it.
        selectedIndex = index
        contentView = LayoutInflater.from(baseV.activity).inflate(R.layout.ppw_cn_en_filter_author, null, false)
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(baseV.activity)

        adapter = BaseAdapter(baseV)
        // 按数据类型注册对应的 Holder
        val holderManager = adapter.holderManager
        // The key is the hash of the resolved type class's name; if no class is resolved, no
        // holder is registered.
        val typeClass = ReflectUtils.getTypeClass(AuthorHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), AuthorHolder::class.java)
        }
        adapter.setNewData(list)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // Taps on a missing item, on a non-StringModel item or on the row that is already
            // selected do nothing, so callback fires only when the selection changes.
            if (item == null || item !is StringModel || item.select) {
                return@setOnItemClickListener
            }
            // 取消第一个已选中项
            run loop@{
                // Only the first selected row is cleared; return@loop leaves the whole run block,
                // not just this lambda.
                adapter.data.forEachIndexed { index, any ->
                    if (any is StringModel) {
                        if (any.select) {
                            any.select = false
                            adapter.notifyItemChanged(index)
                            return@loop
                        }
                    }
                }
            }
            item.select = true
            adapter.notifyItemChanged(position)
            callback(position)
            dismiss()
        }
        rv.adapter = adapter

        isOutsideTouchable = true
        isFocusable = true
        // Zero specs mean UNSPECIFIED, so the content is measured at its natural size.
        contentView.measure(0, 0)
        height = contentView.measuredHeight
        width = contentView.measuredWidth
    }

    companion object {
        var selectedIndex: Int = 0
    }

    class AuthorHolder(view: ViewGroup) : BaseHolder<StringModel>(view, R.layout.item_cn_en_author) {
        override fun convert(data: StringModel) {
            itemView.findViewById<TextView>(R.id.tvText).text = data.text
            itemView.findViewById<AppCompatImageView>(R.id.ivSelect).setBackgroundResource(
                if (data.select) R.mipmap.ic_blue_radio_big else R.mipmap.ic_unselect_big
            )
        }

    }

}
