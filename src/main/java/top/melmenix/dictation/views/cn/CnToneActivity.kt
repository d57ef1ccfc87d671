/*
 * Shows a screen titled 声调 whose content comes entirely from the act_cn_tone layout, with no data
 * loading or view setup of its own.
 */
package top.melmenix.dictation.views.cn

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R

class CnToneActivity : SimpleActivity() {

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("声调")
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_tone
    }

    override fun initData() {
    }

    override fun initView() {
    }

}
