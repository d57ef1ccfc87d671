/*
 * Shows the act_diff_en_and_us_phonetics layout under a simple titled toolbar, with
 * setEnableGesture(false) and no data loading.
 */
package top.melmenix.dictation.views.en

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R

class DiffEnAndUsPhoneticsActivity : SimpleActivity() {
    override fun getLayoutId() = R.layout.act_diff_en_and_us_phonetics

    override fun initView() {
        setEnableGesture(false)
    }

    override fun initData() {
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("美式英式区别")
    }
}
