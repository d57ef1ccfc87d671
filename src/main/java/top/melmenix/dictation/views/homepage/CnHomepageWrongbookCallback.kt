/*
 * Callback that takes a handwriting data response, keeps the shared Ref holder and the stored
 * copies up to date, and then opens the wrongbook screen for handwriting. It uses the same update
 * rules as the handwriting callback and adds a wrongbook type and a dictType of 4 to the bundle.
 */
package top.melmenix.dictation.views.homepage

import androidx.core.os.bundleOf
import kotlin.jvm.internal.Ref
import app.storage.SpConstants
import top.melmenix.common.base.ActivityFlag
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.cn.CnWrongbookActivity

internal class CnHomepageWrongbookCallback(
  private val handwriteRef: Ref.ObjectRef<ChildHandwriteDataBean?>,
  private val fragment: HomepageFragment,
) : (BaseResponse<ChildHandwriteDataBean>) -> Unit {
  override fun invoke(res: BaseResponse<ChildHandwriteDataBean>) {
    openWrongbookActivity(res)
  }

  /**
   * 按需更新本地手写数据后打开手写错题本。
   */
  private fun openWrongbookActivity(res: BaseResponse<ChildHandwriteDataBean>) {
    // Null data means no update and no navigation.
    res.data?.also { remote ->
      // 不需要更新 local 数据
      if (remote.not_modify == 1) {
        handwriteRef.element?.apply {
          filter_handwrite = remote.filter_handwrite
        }
      } else {
        // Otherwise the response is saved for the current child in SpConstants and in the
        // application, and it replaces the shared value.
        SpConstants.saveChildHandwriteData(DictationApplication.childId, remote)
        DictationApplication.saveHandwrite(remote)
        handwriteRef.element = remote
      }
      // The bundle on the shared CAN_BACK flag is replaced before the flag is passed to go2Next.
      ActivityFlag.CAN_BACK.bundle = bundleOf(
        "wrongbookType" to WrongbookType.HAND_WRITE,
        "dictType" to 4,
        "handwriteData" to handwriteRef.element,
      )
      fragment.go2Next(CnWrongbookActivity::class.java, ActivityFlag.CAN_BACK)
    }
  }
}
