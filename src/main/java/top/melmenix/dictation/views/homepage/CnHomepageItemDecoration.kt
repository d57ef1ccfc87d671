/*
 * Spacing decoration for a two-column grid that puts 5dp above every row but the first and 2dp on
 * each side of the column boundary.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

/**
 * 两列网格的 item 间距。
 */
internal class CnHomepageItemDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val position = parent.getChildAdapterPosition(view)
    // 第一行之外的 item 顶部添加偏移
    if (position == 0 || position == 1) {
      outRect.top = 0
    } else {
      outRect.top = 5.dp
    }

    // 一行两个
    if (position % 2 == 0) {//偶数
      outRect.right = 2.dp
    } else {//奇数
      outRect.left = 2.dp
    }
  }
}
