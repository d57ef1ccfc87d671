/*
 * Spacing decoration for a four-column grid that puts 5dp above every row after the first and 2dp
 * to the right of each row's last item.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

/**
 * 四列网格的 item 间距。
 */
internal class CnHomepageQuarterDecoration : RecyclerView.ItemDecoration() {
  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State,
  ) {
    val position = parent.getChildAdapterPosition(view)
    // 第一行之外的 item 顶部添加偏移
    if (position < 4) {
      outRect.top = 0
    } else {
      outRect.top = 5.dp
    }

    // 一行四个，每行最后一个右侧留出间距
    if ((position + 1) % 4 == 0) {
      outRect.right = 2.dp
    } else {
      outRect.right = 0.dp
    }
  }
}
