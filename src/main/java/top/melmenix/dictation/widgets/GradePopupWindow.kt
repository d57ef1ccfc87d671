/*
 * Shows a single horizontal row of grades as a popup and reports the chosen one. The init block
 * marks each item's select flag against the given id, and the adapter colours each item from that
 * flag. A tap closes the popup and then runs the callback with the tapped position.
 */
package top.melmenix.dictation.widgets

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean

/**
 * The grades in one row, `width` wide; the grade whose id is `select` is highlighted. callback
 * gets the position of the tapped grade in items, then the popup closes.
 */
class GradePopupWindow(
    activity: Activity,
    items: List<IdAndNameBean>,
    select: Int,
    width: Int,
    callback: (Int) -> Unit
) : PopupWindow() {

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        this.width = width
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Outside touches dismiss the popup, and being focusable lets it take touch and back-key
        // events before the window under it.
        isOutsideTouchable = true
        isFocusable = true
        contentView = LayoutInflater.from(activity).inflate(R.layout.ppw_single_list, null, false)
        // This writes into the caller's own items, so every earlier select flag is overwritten;
        // with select 3, only the item whose id converts to 3 is highlighted.
        items.forEach { it.select = it.id.toInt() == select }
        val rv = contentView.findViewById<RecyclerView>(R.id.rv)
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = object : BaseQuickAdapter<IdAndNameBean, BaseViewHolder>(R.layout.item_single_radius_text, items) {
            override fun convert(helper: BaseViewHolder, item: IdAndNameBean) {
                helper.getView<RadiusTextView>(R.id.rtv).run {
                    // Selected items are white text on #216BFB, and the rest are #216BFB text on
                    // white.
                    delegate.setBackgroundColor((if (item.select) "#216BFB" else "#FFFFFF").toColorInt())
                    setTextColor((if (item.select) "#FFFFFF" else "#216BFB").toColorInt())
                    text = item.name
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            callback(position)
        }
        rv.adapter = adapter
    }
}
