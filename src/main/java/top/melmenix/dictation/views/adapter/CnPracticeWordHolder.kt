/*
 * Binds one CnPracticeWord to a list row that shows its text and a cached image. A selected word
 * gets bold text and a selected background. A tap on the row is sent to CnDictationWordActivity by
 * adapter position.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnPracticeWord
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.common.extension.getContextFromBaseV

class CnPracticeWordHolder(viewGroup: ViewGroup) :
    BaseHolder<CnPracticeWord>(viewGroup, R.layout.dictation_word_img_vertical) {

    override fun convert(data: CnPracticeWord) {
        val llWord = itemView.findViewById<LinearLayoutCompat>(R.id.ll_word)
        val tvWordPhonetic = itemView.findViewById<TextView>(R.id.tv_word_phonetic)
        val ivGrid = itemView.findViewById<ImageView>(R.id.iv_grid)

        // The selected background is set first, and the branch below keeps it when the image
        // loads.
        if (data.select) {
            ivGrid.setBackgroundResource(R.drawable.bg_dictation_cn_phone_selected)
        }
        if (data.select) {
            tvWordPhonetic.typeface = Typeface.DEFAULT_BOLD
        } else {
            tvWordPhonetic.typeface = Typeface.DEFAULT
        }
        tvWordPhonetic.text = data.w

        // 同步加载图片
        val bitmap = CacheFile.loadImageFromCache(getContextFromBaseV(mBaseV), data.path)
        if (bitmap != null) {
            ivGrid.setImageBitmap(bitmap)
            if (!data.select) {
                ivGrid.setBackgroundResource(R.drawable.bg_dictation_cn_phone)
            }
        } else {
            // Recycled holders would otherwise keep the previous row's bitmap and background.
            ivGrid.setImageBitmap(null)
            ivGrid.setBackgroundResource(0)
        }

        llWord.delayClick(ItemClickListener())
    }


    private inner class ItemClickListener : (View) -> Unit {
        override fun invoke(view: View) {
            // The position is read when the tap happens, not at bind time, so it follows any moves
            // that came after binding.
            val position = absoluteAdapterPosition
            val activity = mBaseV
            // Taps do nothing when the host is any other view.
            if (activity is CnDictationWordActivity) {
                activity.selectWord(position)
            }
        }
    }
}
