package top.melmenix.dictation.views.homepage

import androidx.core.os.bundleOf
import top.melmenix.common.base.NavMode
import top.melmenix.dictation.views.ScanActivity

internal class CnHomepageScanLauncher(
  private val fragment: HomepageFragment,
) : () -> Unit {
  override fun invoke() {
    // CAN_BACK is a single enum instance, so its bundle must be set before navigate reads it.
    NavMode.CAN_BACK.bundle = bundleOf("tips" to "扫一扫查看答案")
    fragment.navigate(ScanActivity::class.java, NavMode.CAN_BACK)
  }
}
