/*
 * Shows one entry of a word practice log: a result icon or a percentage score, a title and a
 * timestamp. The field f selects how the result is shown, and r is either a right-or-wrong flag or
 * a score. Because holders are recycled, each bind first resets the views, then lets one branch
 * override them.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemWordLogBinding
import top.melmenix.dictation.models.WordLogItem

class WordLogHolder(viewGroup: ViewGroup) : BaseHolder<WordLogItem>(viewGroup, R.layout.item_word_log) {
    private var binding: ItemWordLogBinding? = ItemWordLogBinding.bind(itemView)
    override fun convert(data: WordLogItem) {
        // These setGone calls and the filter reset set the default state that only the f == 2
        // branch reverses, and they remove the tint that an f == 8 item may have left.
        getBinding().ivResult.setGone(true)
        getBinding().tvScore.setGone(false)
        getBinding().ivResult.clearColorFilter()
        // For f values 0, 1, 3 and 4, r == 1 picks that mode's right icon, and any other r picks
        // its wrong icon.
        if (data.f == 0) {
            if (data.r == 1) {
                getBinding().ivResult.setImageResource(R.mipmap.ic_choice_right)
            } else {
                getBinding().ivResult.setImageResource(R.mipmap.ic_choice_error)

            }
        } else if (data.f == 1) {
            if (data.r == 1) {
                getBinding().ivResult.setImageResource(R.mipmap.ic_game_right)
            } else {
                getBinding().ivResult.setImageResource(R.mipmap.ic_game_wrong)

            }
        } else if (data.f == 2) {
            // In score mode r is a percentage shown as text, e.g. r = 72 gives "72%".
            getBinding().ivResult.setGone(false)
            getBinding().tvScore.setGone(true)
            getBinding().tvScore.text = data.r.toString() + "%"
            val color0 = ContextCompat.getColor(mContext, R.color.color_google_red)
            val color1 = ContextCompat.getColor(mContext, R.color.color_google_yellow)
            val color2 = ContextCompat.getColor(mContext, R.color.color_google_green)
            // Below 60 is red, 85 or more is green, and 60 to 84 is yellow, so 72 is yellow.
            val myColor = if (data.r < 60) color0 else if (data.r >= 85) color2 else color1
            getBinding().tvScore.setTextColor(myColor)
        } else if (data.f == 3) {
            if (data.r == 1) {
                getBinding().ivResult.setImageResource(R.mipmap.ic_log_bingo_right)
            } else {
                getBinding().ivResult.setImageResource(R.mipmap.ic_log_bingo_wrong)
            }
        } else if (data.f == 4) {
            if (data.r == 1) {
                getBinding().ivResult.setImageResource(R.mipmap.ic_log_phone_right)
            } else {
                getBinding().ivResult.setImageResource(R.mipmap.ic_log_phone_wrong)
            }
        } else if (data.f == 5) {
            // f == 5 uses one icon regardless of r.
            getBinding().ivResult.setImageResource(R.mipmap.ic_choice_confuse)
        } else if (data.f == 8) {
            getBinding().ivResult.setImageResource(R.mipmap.dictation_type8)
            // The type-8 icon is tinted green only when r == 1; otherwise it keeps the untinted
            // image from the reset above.
            if (data.r == 1) {
                getBinding().ivResult.setColorFilter(Color.parseColor("#7BCC8C"))
            }
        }
        // The title width is capped at screen width minus 100dp to leave room for the other views
        // in the row.
        getBinding().tvWordTitle.maxWidth = screenWidth() - getDp(100)
        // An empty title falls back to the entry's date, formatted from ts converted from seconds
        // to milliseconds.
        if (data.t.isEmpty()) {
            getBinding().tvWordTitle.text = TimeUtils.getTime(data.ts * 1000L)
        } else {
            getBinding().tvWordTitle.text = data.t
        }
        getBinding().tvWordTime.text = TimeUtils.formatTime(data.ts * 1000L)

    }

    fun getBinding(): ItemWordLogBinding = binding!!
}
