/*
 * Binds one line of a fight result comparison. On the left, each character of the word is drawn
 * from cached stroke data; on the right, the submitted handwriting images are shown. Every cell's
 * grid background marks its OCR result. Cell size depends on the left word's length and is shared
 * by both sides. The host activity's leftOnlyError and rightOnlyError flags hide correct cells, so
 * that only errors show strokes. The title, both containers and the right result icon are cleared
 * first, so a recycled row starts blank.
 */
package top.melmenix.dictation.views.adapter

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.gson.Gson
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnFightWordPair
import top.melmenix.dictation.views.fight.CnFightResultActivity

class CnFightResultHolder(group: ViewGroup) :
    BaseHolder<CnFightWordPair>(group, R.layout.item_fight_cn_result_line) {

    override fun convert(model: CnFightWordPair) {
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val llLeft: LinearLayoutCompat = itemView.findViewById(R.id.llLeft)
        val llRight: LinearLayoutCompat = itemView.findViewById(R.id.llRight)
        val ivRightResult: ImageView? = itemView.findViewById(R.id.ivRightResult)
        // Both flags default to false when the hosting view is not a CnFightResultActivity.
        val leftOnlyError = (mBaseV as? CnFightResultActivity)?.leftOnlyError ?: false
        val rightOnlyError = (mBaseV as? CnFightResultActivity)?.rightOnlyError ?: false
        // Cells default to 40dp, and the left word's length overrides this: 4 or more characters
        // give 28dp and 2 or 3 give 35dp, so a 3-character word uses 35dp. The right side reuses
        // size, so without a left word it stays at 40dp.
        var size = 40.dp
        var layoutParams: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(size, size)
        var drawSize = (size * Resources.getSystem().displayMetrics.density + 0.5).toInt()
        tvTitle.text = ""
        llLeft.removeAllViews()
        model.leftWord?.let {
            // total limits which indexes have an OCR result; characters at or past it get a cell
            // with no background and no image.
            val total = it.ocrResult?.size ?: 0
            tvTitle.text = it.w
            if (it.w.length >= 4) {
                size = 28.dp
                layoutParams = ConstraintLayout.LayoutParams(size, size)
            } else if (it.w.length >= 2) {
                size = 35.dp
                layoutParams = ConstraintLayout.LayoutParams(size, size)
            }
            drawSize = (size * Resources.getSystem().displayMetrics.density + 0.5).toInt()
            llLeft.removeAllViews()
            it.w?.forEachIndexed { index, c ->
                val image = ImageView(mContext)
                layoutParams = ConstraintLayout.LayoutParams(size, size)
                // Cells after the first overlap the previous one by 1dp through a negative start
                // margin; the first cell instead gets 2dp of end padding.
                if (index > 0) {
                    layoutParams.marginStart = (-1).dp
                    image.setPadding(0, 0, 0, 0)
                } else {
                    layoutParams.marginStart = 0.dp
                    image.setPadding(0, 0, 2.dp, 0)
                }
                image.layoutParams = layoutParams
                // Stroke data is looked up per character in the current child's cache by its char
                // code, so 'A' reads "65.json".
                val fileName = "${c.code}.json"
                val json = CacheFile.loadLinesStrFromCache(
                    mContext,
                    DictationApplication.childId,
                    fileName
                )
                // For s 0 or -2 the per-character OCR result is ignored: the cell ends with the
                // wrong-marked background and the cached strokes.
                if (it.s == 0 || it.s == -2) {
                    image.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                    image.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                    // Only cached strings longer than two characters are parsed, and a null parse
                    // result leaves the cell without an image.
                    if (json.length > 2) {
                        val cnChar: CnDrawCharacter? = Gson().fromJson(json, CnDrawCharacter::class.java)
                        cnChar?.let {
                            image.setImageBitmap(
                                it.generateBitmap(drawSize ?: 50)
                            )
                        }
                    }
                } else if (index < total) {
                    // An OCR value of 1 draws the right-marked cell with strokes only when
                    // leftOnlyError is off; otherwise the cell is added with no background or
                    // image. A value of -1 always draws the wrong-marked cell, and any other value
                    // gets the plain grid.
                    if (it.ocrResult.safeGet(index) == 1) {
                        if (!leftOnlyError) {
                            image.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                            if (json.length > 2) {
                                val cnChar: CnDrawCharacter? = Gson().fromJson(json, CnDrawCharacter::class.java)
                                cnChar?.let {
                                    image.setImageBitmap(
                                        it.generateBitmap(drawSize ?: 50)
                                    )
                                }
                            }
                        }
                    } else if (it.ocrResult.safeGet(index) == -1) {
                        image.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                        if (json.length > 2) {
                            val cnChar: CnDrawCharacter? = Gson().fromJson(json, CnDrawCharacter::class.java)
                            cnChar?.let {
                                image.setImageBitmap(
                                    it.generateBitmap(drawSize ?: 50)
                                )
                            }
                        }
                    } else {
                        image.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                    }
                }
                llLeft.addView(image)
            }
        }
        // The icon is cleared before the null check, so rows without a right word show no result
        // icon.
        ivRightResult?.setImageResource(0)
        llRight.removeAllViews()
        model.rightWord?.let {
            val total = it.ocrResult?.size ?: 0
            // The tick appears only for s 1 and only when right-only-error mode is off.
            if (it.s == 1 && !rightOnlyError) {
                ivRightResult?.setImageResource(R.mipmap.ic_choice_right)
            } else {
                ivRightResult?.setImageResource(0)
            }
            llRight.removeAllViews()
            // Right cells come from the submitted images in img_list, not from the cache, and use
            // the size and drawSize chosen for the left word.
            it.img_list?.forEachIndexed { index, item ->
                val image = ImageView(mContext)
                layoutParams = ConstraintLayout.LayoutParams(size, size)
                if (index > 0) {
                    layoutParams.marginStart = (-1).dp
                    image.setPadding(0, 0, 0, 0)
                } else {
                    layoutParams.marginStart = 0.dp
                    image.setPadding(0, 0, 2.dp, 0)
                }
                image.layoutParams = layoutParams
                // Every right cell ends with 2dp end padding, whatever the index branch above set.
                image.setPadding(0, 0, 2.dp, 0)
                // For s 0 or -2 the right cell gets only the plain grid with no strokes, unlike
                // the left side.
                if (it.s == 0 || it.s == -2) {
                    image.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                } else if (index < total) {
                    if (it.ocrResult.safeGet(index) == 1) {
                        if (!rightOnlyError) {
                            image.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
                            if (item != null && item.lines.size > 0) {
                                image.setImageBitmap(item.generateBitmap(drawSize))
                            }
                        }
                    } else if (it.ocrResult.safeGet(index) == -1) {
                        image.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
                        if (item != null && item.lines.size > 0) {
                            image.setImageBitmap(item.generateBitmap(drawSize))
                        }
                    } else {
                        image.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                    }
                }
                llRight.addView(image)
            }
        }
    }
}
