/*
 * Callback that turns a recent-book list response into a bottom dialog hosted by the homepage
 * fragment.
 */
package top.melmenix.dictation.views.homepage

import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.RecentBookListBean
import top.melmenix.dictation.views.dialogs.RecentBooksBottomDialog

internal class CnHomepageRecentBooksShower(
  private val fragment: HomepageFragment,
) : (BaseResponse<RecentBookListBean>) -> Unit {
  override fun invoke(res: BaseResponse<RecentBookListBean>) {
    showRecentBooks(res)
  }

  /**
   * 有数据时展示最近课本的底部弹窗。
   */
  private fun showRecentBooks(res: BaseResponse<RecentBookListBean>) {
    // Null data shows nothing; otherwise the dialog gets the response's prefix and list and is
    // shown through the fragment's child fragment manager with an empty tag.
    res.data?.apply {
      RecentBooksBottomDialog(fragment, false, prefix, list).show(
        fragment.childFragmentManager, ""
      )
    }
  }
}
