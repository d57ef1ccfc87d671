/*
 * Supplies the fixed tab title meaning "Chinese plus English membership".
 */
package top.melmenix.dictation.views

import top.melmenix.common.extension.ITab

class VipCombinedTab : ITab {
    override fun tabTitle() = "语文+英语会员"
}
