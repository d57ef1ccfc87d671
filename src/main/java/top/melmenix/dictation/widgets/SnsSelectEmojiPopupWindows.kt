package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.base.BaseV
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.PpwSnsSelectEmojiBinding

/**
 * The six like emojis in a row above the pressed view. callback gets the tapped emoji's e_id
 * (1 to 6, the number in its ic_emoji_N mipmap); every tap also dismisses.
 */
class SnsSelectEmojiPopupWindows(
    baseV: BaseV,
    callback: (Int) -> Unit
) : PopupWindow() {

    private val binding = PpwSnsSelectEmojiBinding.inflate(LayoutInflater.from(baseV.activity))

    init {
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isOutsideTouchable = true
        isFocusable = true
        contentView = binding.root
        binding.rvEmoji.layoutManager = LinearLayoutManager(baseV.activity, LinearLayoutManager.HORIZONTAL, false)
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_ppw_select_emoji, EMOJI_IDS) {
            override fun convert(helper: BaseViewHolder, item: Int) {
                helper.setImageResource(R.id.ivEmoji, EMOJI_ICONS[item - 1])
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            dismiss()
            callback(EMOJI_IDS[position])
        }
        binding.rvEmoji.adapter = adapter
        // Measured once so showAtView can place the row above the view before it is shown.
        contentView.measure(0, 0)
    }

    /** Centred over v, its bottom at v's top. */
    fun showAtView(v: View) {
        val loc = IntArray(2)
        v.getLocationOnScreen(loc)
        val x = loc[0] + v.width / 2 - contentView.measuredWidth / 2
        val y = loc[1] - contentView.measuredHeight
        showAtLocation(v, Gravity.NO_GRAVITY, x, y)
    }

    companion object {
        private val EMOJI_IDS = listOf(1, 2, 3, 4, 5, 6)
        private val EMOJI_ICONS = intArrayOf(
            R.mipmap.ic_emoji_1, R.mipmap.ic_emoji_2, R.mipmap.ic_emoji_3,
            R.mipmap.ic_emoji_4, R.mipmap.ic_emoji_5, R.mipmap.ic_emoji_6
        )
    }
}
