/*
 * Supplies the fixed tab title meaning "English membership".
 */
package top.melmenix.dictation.views

import top.melmenix.common.extension.ITab

class VipEnglishTab : ITab {
    override fun tabTitle() = "英语会员"
}
