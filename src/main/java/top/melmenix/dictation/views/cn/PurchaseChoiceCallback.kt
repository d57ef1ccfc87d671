/*
 * Acts on a choice value. A value of -1 shows an OpenVipDialog through the fragment's parent
 * fragment manager. Any other value goes to setDictType, and then updateCreateHomeworkText is
 * called.
 */
package top.melmenix.dictation.views.cn

import top.melmenix.dictation.widgets.OpenVipDialog

class PurchaseChoiceCallback(private val fragment: CnTabDubbingActivity.CnDubbingFragment) :
    Function1<Int, Unit> {
    override fun invoke(choice: Int) {
        if (choice == -1) {
            // Not available without VIP: offer the upgrade
            OpenVipDialog(1).show(
                fragment.parentFragmentManager,
                ""
            )
        } else {
            fragment.setDictType(choice)
            fragment.updateCreateHomeworkText()
        }
    }
}
