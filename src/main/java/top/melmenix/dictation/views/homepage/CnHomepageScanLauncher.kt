/*
 * Action that opens the scan screen from the homepage fragment after putting a tips string in the
 * CAN_BACK flag's bundle.
 */
package top.melmenix.dictation.views.homepage

import androidx.core.os.bundleOf
import top.melmenix.common.base.ActivityFlag
import top.melmenix.dictation.views.ScanActivity

internal class CnHomepageScanLauncher(
  private val fragment: HomepageFragment,
) : () -> Unit {
  override fun invoke() {
    ActivityFlag.CAN_BACK.bundle = bundleOf("tips" to "扫一扫查看答案")
    fragment.go2Next(ScanActivity::class.java, ActivityFlag.CAN_BACK)
  }
}
