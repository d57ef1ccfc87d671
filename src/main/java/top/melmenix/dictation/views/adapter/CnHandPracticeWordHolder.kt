/*
 * Binds one handwriting-practice entry. The entry's cell gets a background that reflects whether
 * its word is in the application's right or wrong word sets, and it shows either the word text or
 * an SVG image loaded from svg_path. A cached per-entry JSON drawing, looked up by the child id
 * and ordId, is parsed and drawn into the cell at a width scaled by screen density. Clicking the
 * row passes the holder's adapter position to the hosting CnDictationWordActivity.
 */
package top.melmenix.dictation.views.adapter

import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

import com.google.gson.Gson

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnHandPracticeWord
import top.melmenix.dictation.views.cn.CnDictationWordActivity

class CnHandPracticeWordHolder(viewGroup: ViewGroup) :
    BaseHolder<CnHandPracticeWord>(viewGroup, R.layout.dictation_word_img_vertical) {

    override fun convert(data: CnHandPracticeWord) {
        val llWord = itemView.findViewById<LinearLayoutCompat>(R.id.llWord)
        val tvWord = itemView.findViewById<TextView>(R.id.tvWord)
        val ivWord = itemView.findViewById<ImageView>(R.id.ivWord)
        // The right set is checked first, so a word found in both sets gets the right background;
        // an empty word skips both lookups and gets the plain grid background.
        if (data.w.isNotEmpty() && DictationApplication.rightWordSet.contains(data.w)) {
            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
        } else if (data.w.isNotEmpty() && DictationApplication.wrongWordSet.contains(data.w)) {
            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
        } else {
            ivWord.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
        }
        tvWord.text = data.w
        val ivSvgWord = itemView.findViewById<ImageView>(R.id.ivSvgWord)
        // Entries with no word text are shown through svg_path instead, and the drawable is set
        // only after Glide finishes loading it.
        if (data.w.isEmpty()) {
            tvWord.setGone(false)
            ivSvgWord.setGone(true)
            GlideApp.with(mContext).load(data.svg_path).into(object : SimpleTarget<Drawable?>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable?>?
                ) {
                    ivSvgWord.setImageDrawable(resource)
                }
            })
        } else {
            tvWord.setGone(true)
            ivSvgWord.setGone(false)
            if (data.select) {
                tvWord.setTypeface(Typeface.DEFAULT_BOLD)
            } else {
                tvWord.setTypeface(Typeface.DEFAULT)
            }

        }

        val resources: Resources = Resources.getSystem()
        val scale = resources.displayMetrics.density

        // With a density of 2.0 and a getDp(50) result of 100, this gives 200.5, which truncates
        // to 200 pixels.
        val destWidth: Int = (scale * getDp(50) + 0.5).toInt()
        val json = CacheFile.loadLinesStrFromCache(
            mContext, DictationApplication.childId, "${data.ordId}.json"
        )
        // Cached text of two characters or fewer counts as no drawing and clears the image; if
        // Gson returns null, setImageBitmap is not called and the previous bitmap stays.
        if (json.length > 2) {
            val model = Gson().fromJson(json, CnDrawCharacter::class.java)
            if (model != null) {
                ivWord.setImageBitmap(model.generateBitmap(destWidth))
            }
        } else {
            ivWord.setImageBitmap(null)
        }

        llWord.delayClick {
            onItemClick(this, it)
        }
    }
    companion object {
        /**
         * The position is read when the click happens rather than at bind time; if the host is not
         * a CnDictationWordActivity, the click does nothing.
         */
        fun onItemClick(holder: CnHandPracticeWordHolder, view: View) {
            val position = holder.absoluteAdapterPosition
            (holder.mBaseV as? CnDictationWordActivity)?.selectWord(position)
        }
    }
}
