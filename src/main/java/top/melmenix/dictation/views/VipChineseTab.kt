/*
 * Supplies the fixed tab title meaning "Chinese membership".
 */
package top.melmenix.dictation.views

import top.melmenix.common.extension.ITab

class VipChineseTab : ITab {
    override fun tabTitle() = "语文会员"
}
