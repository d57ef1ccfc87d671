/*
 * Callback that takes a handwriting data response, refreshes the held copy when the server reports
 * a change, and then opens the handwriting screen. The Ref holder comes from the caller, so a
 * replacement here is visible to the caller too.
 */
package top.melmenix.dictation.views.homepage

import androidx.core.os.bundleOf
import kotlin.jvm.internal.Ref
import app.storage.SpConstants
import top.melmenix.common.base.ActivityFlag
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.views.cn_handwrite.CnHandwriteActivity

internal class CnHomepageHandwriteCallback(
  private val handwriteRef: Ref.ObjectRef<ChildHandwriteDataBean?>,
  private val fragment: HomepageFragment,
) : (BaseResponse<ChildHandwriteDataBean>) -> Unit {
  override fun invoke(res: BaseResponse<ChildHandwriteDataBean>) {
    openHandwriteActivity(res)
  }

  /**
   * 按需更新本地手写数据后打开手写页。
   */
  private fun openHandwriteActivity(res: BaseResponse<ChildHandwriteDataBean>) {
    // Null data ends here, so nothing is updated and no screen opens.
    res.data?.also { remote ->
      // 不需要更新local数据
      if (remote.not_modify == 1) {
        // Only filter_handwrite is copied; with nothing cached, the bundle carries null.
        handwriteRef.element?.apply {
          filter_handwrite = remote.filter_handwrite
        }
      } else {
        // A changed response is stored for the current child before it becomes the held value.
        SpConstants.saveChildHandwriteData(DictationApplication.childId, remote)
        DictationApplication.saveHandwrite(remote)
        handwriteRef.element = remote
      }
      ActivityFlag.CAN_BACK.bundle = bundleOf("handwriteData" to handwriteRef.element)
      fragment.go2Next(CnHandwriteActivity::class.java, ActivityFlag.CAN_BACK)
    }
  }
}
