package top.melmenix.common.util

import android.graphics.Paint

object TextSizeUtils {
    /**
     * 获得单行统一且适宜的文字大小
     * @param text 计算的文字
     * @param textSize 文字大小
     * @param width 显示的容器宽度
     * @return 恰当的文字大小
     */
    fun getSingleLineTextSize(text: String, textSize: Float, width: Int): Float {
        val mPaint = Paint()
        mPaint.textSize = textSize
        val fontLength = mPaint.measureText(text)
        // Shrinks by 1 per call until the measured width fits or the size is no longer above 1. For
        // example, text measuring 120 at size 20 in width 100 keeps recursing down until it fits.
        // Measurement uses a fresh Paint with the default typeface.
        if (fontLength > width && textSize > 1) { // 比较长度，来递归调用
            return getSingleLineTextSize(text, textSize - 1, width)
        }
        return textSize
    }
}
