package top.melmenix.dictation.widgets

import android.view.View
import top.melmenix.common.base.BaseV

/**
 * 更多玩法: the mode menu of DictationMenuPopupWindows, shown above the button that opens it.
 * callback gets the code of the chosen mode.
 */
class MoreMenuPopup(
    baseV: BaseV,
    isEnglish: Boolean,
    selected: Int,
    hideCopybook: Boolean,
    callback: (Int) -> Unit
) {
    private val popup = DictationMenuPopupWindows(baseV, isEnglish, selected, hideCopybook, callback = callback)

    fun show(v: View) = popup.showUp(v)
}
