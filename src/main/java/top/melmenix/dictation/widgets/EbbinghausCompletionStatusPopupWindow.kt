/*
 * Shows a wrap-content popup with one day's right count, wrong count and elapsed time from a
 * HausDayItem, placed centered above an anchor view. The constructor inflates and measures the
 * layout once, caches its size, binds the views and fills them through setData. setData can be
 * called again to reuse the popup for another item, and showUp uses the cached size to place it.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import top.melmenix.common.base.BaseV
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import imageloader.UrlUtils2
import top.melmenix.dictation.models.HausDayItem
import java.util.Date

class EbbinghausCompletionStatusPopupWindow(baseV: BaseV, data: HausDayItem, arrowIsRight: Boolean) :
    PopupWindow() {

    private var data: HausDayItem = data
    private var arrowIsRight: Boolean = arrowIsRight

    private lateinit var ivBg: ImageView
    private lateinit var tvRightCount: TextView
    private lateinit var tvErrorCount: TextView
    private lateinit var tvDurationCount: TextView

    private var popupHeight: Int = 0
    private var popupWidth: Int = 0

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))//设置透明背景让PopupWindow点击外面可以消失
        width = LinearLayout.LayoutParams.WRAP_CONTENT
        height = LinearLayout.LayoutParams.WRAP_CONTENT
        contentView =
            LayoutInflater.from(baseV.activity)
                .inflate(R.layout.ppw_ebbinghaus_completion_status, null, false)
        isOutsideTouchable = true//设置外部点击关闭ppw
        // Measuring before the popup is shown gives a size even though width and height are
        // WRAP_CONTENT; showUp needs popupWidth and popupHeight to center the popup.
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED
        )
        popupHeight = contentView.measuredHeight
        popupWidth = contentView.measuredWidth

        ivBg = contentView.findViewById(R.id.ivBg)
        tvRightCount = contentView.findViewById(R.id.tvRightCount)
        tvErrorCount = contentView.findViewById(R.id.tvErrorCount)
        tvDurationCount = contentView.findViewById(R.id.tvDurationCount)
        // Must run after the findViewById calls, because setData writes to the lateinit views.
        setData(this.data, this.arrowIsRight)
    }

    fun setData(data: HausDayItem, arrowIsRight: Boolean) {
        this.data = data
        this.arrowIsRight = arrowIsRight
        // Mirroring the background flips the side its arrow is drawn on; resetting scaleX to 1
        // matters when a reused popup switches back.
        if (arrowIsRight) {
            ivBg.scaleX = -1f
        } else {
            ivBg.scaleX = 1f
        }
        tvRightCount.text = "${data.right}个"
        tvErrorCount.text = "${data.wrong}个"
        val duration = data.secs
        // Seconds become milliseconds for Date, so secs 95 gives Date(95000).
        tvDurationCount.text = TimeUtils.getDataFormatMinsSecsChinese().format(Date(duration * 1000L))
    }

    fun showUp(v: View) {
        val position = UrlUtils2.getLocationOnScreen(v)
        // Anchor at x 100 with width 40 and popup width 200 gives x = 100 + 20 - 100 = 20, which
        // centers the popup on the anchor; y puts the popup's bottom at the anchor's top.
        showAtLocation(v, Gravity.NO_GRAVITY, position[0] + v.width / 2 - popupWidth / 2, position[1] - popupHeight)
    }
}
