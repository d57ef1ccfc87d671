/*
 * Item decoration that sets no offsets of its own, so list items get no extra spacing from it.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 行列表的 item 装饰，不设置任何偏移。
 */
internal class CnHomepageLineDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val position = parent.getChildAdapterPosition(view)
  }
}
