/*
 * Shows a single-choice list in a popup with a height-capped RecyclerView, passes the tapped index
 * to callback, then dismisses itself. The init block and setData both load data and then measure
 * the content. showAbove uses that measured size to center the window above an anchor. The
 * selected position is a companion field shared by all instances.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.sp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean
import imageloader.UrlUtils2

class SingleListPopupWindow(
    baseV: BaseV,
    list: List<IdAndNameBean>?,
    position: Int = -1,
    listMaxHeight: Int = 1200,
    callback: (Int) -> Unit
) : PopupWindow() {
    /**
     * Shared by all instances, so each constructor or setData call overwrites it for every popup.
     */
    companion object {
        var selectedPosition = 0
    }

    val adapter = BaseAdapter(baseV)

    var contentHeight = 0   // popWindow内容高度
    var contentWidth = 0  // popWindow内容宽度

    init {
        // 设置PopupWindow预测屏幕背景的边框颜色
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        selectedPosition = position
        contentView = LayoutInflater.from(baseV.activity).inflate(R.layout.ppw_single_list, null, false)
        val rv = contentView.findViewById<MaxHeightRecyclerView>(R.id.rv)
        rv.apply {
            minimumWidth = 14.sp * 15
            // Height is capped at the smaller of listMaxHeight and 80% of the screen, e.g. a
            // 2000px screen gives min(1200, 1600) = 1200.
            setMaxHeight(minOf(listMaxHeight, screenHeight() * 8 / 10))
        }
        rv.layoutManager = LinearLayoutManager(baseV.activity)
        val holderManager = adapter.holderManager
        // 以数据类型类名的哈希值作为条目类型注册 DataHolder
        val typeClass = ReflectUtils.getTypeClass(DataHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            // The item type key is the hash code of the resolved class name; if no class resolves,
            // nothing is registered.
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), DataHolder::class.java)
        }
        @Suppress("UNCHECKED_CAST")
        adapter.setNewData(list as List<HolderData>?)
        adapter.setOnItemClickListener { _, _, index ->
            callback(index)
            dismiss()
        }
        rv.adapter = adapter
        isOutsideTouchable = true
        // UNSPECIFIED (0) measure specs give the natural content size, which showAbove relies on
        // because width and height are WRAP_CONTENT.
        contentView.measure(0, 0)
        contentHeight = contentView.measuredHeight
        contentWidth = contentView.measuredWidth
    }

    fun setData(data: List<IdAndNameBean>, position: Int = -1) {
        selectedPosition = position
        @Suppress("UNCHECKED_CAST")
        adapter.setNewData(data as List<HolderData>)
        // Re-measure because new data changes the size that showAbove positions by.
        contentView.measure(0, 0)
        contentHeight = contentView.measuredHeight
        contentWidth = contentView.measuredWidth
    }

    fun showAbove(v: View) {
        val location = UrlUtils2.getLocationOnScreen(v)
        // Centers the popup over the anchor with its bottom at the anchor's top, e.g. left 100,
        // width 200, content width 300: x = 100 + 100 - 150 = 50.
        this.showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width / 2 - contentWidth / 2, location[1] - contentHeight)
    }
}
