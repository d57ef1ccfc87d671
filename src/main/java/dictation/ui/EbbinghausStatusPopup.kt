/*
 * Shows a wrap-content popup above an anchor with one day's right count, wrong count and duration,
 * and can mirror its background. init inflates and binds the views and then calls bindData.
 * bindData can be called again to reuse the popup for another day, and each call re-measures the
 * content. showAtAnchor uses those measured sizes to centre the popup horizontally over the
 * anchor.
 */
package dictation.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import java.util.Date
import top.melmenix.common.base.BaseV
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HausDayItem
import imageloader.UrlUtils2

class EbbinghausStatusPopup(
    baseV: BaseV,
    private var dayItem: HausDayItem,
    private var mirrored: Boolean
) : PopupWindow() {

    private var contentHeight: Int = 0
    private var contentWidth: Int = 0

    /**
     * These are assigned in init before the first bindData call; reading them before that throws.
     */
    private lateinit var rightCountView: TextView
    private lateinit var errorCountView: TextView
    private lateinit var durationView: TextView
    private lateinit var bgView: ImageView

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        // 加载布局
        contentView = LayoutInflater
            .from(baseV.activity)
            .inflate(R.layout.ppw_ebbinghaus_completion_status, null, false)

        isOutsideTouchable = true

        // 测量内容大小
        contentView.measure(0, 0)
        contentHeight = contentView.measuredHeight
        contentWidth = contentView.measuredWidth

        // 绑定视图
        bgView = contentView.findViewById(R.id.ivBg)
        rightCountView = contentView.findViewById(R.id.tvRightCount)
        errorCountView = contentView.findViewById(R.id.tvErrorCount)
        durationView = contentView.findViewById(R.id.tvDurationCount)

        // 初始绑定数据
        bindData(dayItem, mirrored)
    }

    fun bindData(
        dayItem: HausDayItem,
        mirrored: Boolean
    ) {
        this.dayItem = dayItem
        this.mirrored = mirrored

        // 镜像背景
        if (mirrored) {
            // A scaleX of -1 flips the background horizontally. The else branch resets it, so a
            // reused popup does not keep an earlier flip.
            bgView.scaleX = -1f
        } else {
            bgView.scaleX = 1f
        }

        // 数据绑定
        rightCountView.text = "${dayItem.right}个"
        errorCountView.text = "${dayItem.wrong}个"

        // 数据时长
        val durationFormat = TimeUtils.getDataFormatMinsSecsChinese()
        // The seconds are converted to milliseconds and formatted as a Date; the Long literal
        // keeps the product in Long range.
        val timeStr = durationFormat.format(Date(dayItem.secs * 1000L))
        durationView.text = timeStr
        // The content is measured again because new text can change the size that showAtAnchor
        // depends on.
        contentView.measure(0, 0)
        contentHeight = contentView.measuredHeight
        contentWidth = contentView.measuredWidth

    }

    fun showAtAnchor(anchorView: View) {
        val location: IntArray = UrlUtils2.getLocationOnScreen(anchorView)
        // This uses integer division. Example: an anchor at x 200 with width 80 and a contentWidth
        // of 120 gives 200 + 40 - 60 = 180.
        val offsetX = location[0] + anchorView.width / 2 - contentWidth / 2
        val offsetY = location[1] - contentHeight
        showAtLocation(anchorView, Gravity.NO_GRAVITY, offsetX, offsetY)
    }
}
