/*
 * Tracks seek bar drags for AutoHwSettingDialog: the label follows each user move, but
 * setting.new_count is written only when the drag ends.
 */
package top.melmenix.dictation.widgets

import android.widget.SeekBar

/**
 *
 * 拖动进度条
 */
class SeekBarListener(private val dialog: AutoHwSettingDialog) : SeekBar.OnSeekBarChangeListener {

    private var progress: Int = dialog.setting.new_count

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // 通过程序更新进度 fromUser=false
        if (!fromUser) {
            return
        }
        this.progress = progress

        dialog.mBinding.tvNumber.text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // Commits the last value the user dragged to, or the initial new_count if no drag has
        // changed it.
        dialog.setting.new_count = progress
    }

}
