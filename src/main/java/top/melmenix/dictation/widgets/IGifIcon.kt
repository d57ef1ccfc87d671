/*
 * Provides a drawGifIcon hook that draws nothing by default, a path-suffix check for GIF files,
 * and one shared marker bitmap.
 */
package top.melmenix.dictation.widgets

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint

import top.melmenix.common.app.App
import top.melmenix.dictation.R

interface IGifIcon {
    /**
     * 绘制gif标识，默认实现不绘制
     * @param canvas 要在其上绘制gif的画布
     */
    fun drawGifIcon(
        canvas: Canvas,
        x: Int,
        y: Int,
        width: Int,
        height: Int,
        offsetX: Int,
        offsetY: Int,
        paint: Paint
    ) {
    }

    /**
     * 文件格式检查
     * @param path 文件路径
     * @return 是否是gif
     */
    @Deprecated("此方法根据路径进行粗略判断，并不保证正确性")
    fun checkGif(path: String?): Boolean {
        // A null path yields false, and "a.GIF" passes because case is ignored.
        return path?.endsWith(".gif", ignoreCase = true) ?: false
    }
}

/**
 * Decoded once, when this file's top-level properties are first used, so App.instance must already
 * be set up.
 */
val gifIcon: Bitmap = BitmapFactory.decodeResource(App.instance.resources, R.mipmap.tag_gif)
