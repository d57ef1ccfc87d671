package top.melmenix.dictation.views.homepage

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setVisible
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybookBinding
import top.melmenix.dictation.models.CopyBookBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CopybookHolder(viewGroup: ViewGroup) : BaseHolder<CopyBookBean>(viewGroup, R.layout.item_copybook) {
    private val binding = ItemCopybookBinding.bind(itemView)

    override fun convert(data: CopyBookBean) {
        // 是否已过期
        val isExpire: Boolean = if (data.ts_expire > 0) {
            // ts_expire is in seconds. The 1000L turns it into Long milliseconds, e.g. 1700000000
            // becomes 1700000000000.
            System.currentTimeMillis() > data.ts_expire * 1000L
        } else {
            false
        }

        // Reset first so a reused holder does not keep the star. Only a VIP folder turns it back
        // on.
        binding.ivStar.setVisible(false)
        if (data.is_folder == 1) {
            binding.ivIcon.setBackgroundResource(R.mipmap.ic_folder)
            if (data.is_vip == 1) {
                binding.ivStar.setVisible(true)
            }
        } else {
            // Any other extension leaves the icon background as it was.
            if (data.ext == ".pdf") {
                binding.ivIcon.setBackgroundResource(if (isExpire) R.mipmap.ic_pdf_invalid else R.mipmap.ic_pdf)
            } else if (data.ext == ".doc" || data.ext == ".docx") {
                binding.ivIcon.setBackgroundResource(if (isExpire) R.mipmap.ic_word_invalid else R.mipmap.ic_word)
            }
        }

        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        itemView.findViewById<TextView>(R.id.tvTitle).setTextColor(Color.parseColor(if (isExpire) "#999999" else "#000000"))
        if (data.is_folder == 1) {
            binding.tvName0.setVisible(true)
            binding.tvName1.setVisible(false)
            itemView.findViewById<TextView>(R.id.tvTime).setVisible(false)
            binding.tvName0.text = mContext.getString(R.string.copybook_count, data.file_count)
        } else {
            // A file with no expiry shows the owner in tvName0. A file with an expiry shows the
            // owner in tvName1 and the date in tvTime.
            binding.tvName0.setVisible(data.ts_expire == 0)
            binding.tvName1.setVisible(data.ts_expire != 0)
            itemView.findViewById<TextView>(R.id.tvTime).setVisible(data.ts_expire != 0)

            binding.tvName0.text = data.owner_name
            binding.tvName1.text = data.owner_name

            // With Locale.CHINA, month 3 day 5 formats as "3月5号". The text is set even when tvTime
            // is hidden.
            val sdf = SimpleDateFormat("M月d号", Locale.CHINA)
            val date = Date(data.ts_expire * 1000L)
            itemView.findViewById<TextView>(R.id.tvTime).text = mContext.getString(R.string.copybook_invalid_time, sdf.format(date))
        }

        val rtvUnread = binding.rtvUnread
        val layoutParams = rtvUnread.layoutParams as ConstraintLayout.LayoutParams
        if (data.is_folder == 1) {
            // A null count is treated as 0, which hides the badge.
            val unreadCount = data.unread_count ?: 0
            if (unreadCount == 0) {
                rtvUnread.setVisible(false)
            } else if (unreadCount <= 99) {
                rtvUnread.setVisible(true)
                rtvUnread.text = unreadCount.toString()
                layoutParams.width = dp(14)
                layoutParams.height = dp(14)
            } else if (unreadCount > 99) {
                rtvUnread.setVisible(true)
                rtvUnread.text = unreadCount.toString() + "+"
                layoutParams.width = dp(22)
                layoutParams.height = dp(14)
            }
        } else {
            // Files show a small empty 8dp dot instead of a count.
            if (data.is_unread == 1) {
                rtvUnread.setVisible(true)
                rtvUnread.text = ""
                layoutParams.width = dp(8)
                layoutParams.height = dp(8)
            } else {
                rtvUnread.setVisible(false)
            }
        }
        // The params are assigned back so the new size takes effect.
        rtvUnread.layoutParams = layoutParams

        // Folders mark VIP with ivStar, so this flag is only for files.
        binding.ivVipFlag.setGone(data.is_folder != 1 && data.is_vip == 1)
    }
}
