/*
 * Binds a FileBean into a copybook list row, treating folders and files differently. A file counts
 * as expired when ts_expire is positive and already past, which greys its title and swaps the pdf
 * or Word icon for an invalid one. Files show the owner either alone or with an expiry date
 * depending on whether ts_expire is set, while folders show their file count. A badge shows unread
 * counts for folders and a plain dot for unread files.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybookBinding
import top.melmenix.dictation.models.FileBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileHolder(viewGroup: ViewGroup) : BaseHolder<FileBean>(viewGroup, R.layout.item_copybook) {
    @JvmField
    var _binding: ItemCopybookBinding? = ItemCopybookBinding.bind(itemView)
    val binding: ItemCopybookBinding
        get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun convert(data: FileBean) {
        var isExpired = false
        // ts_expire is in seconds and the clock in milliseconds, hence the scaling; a value of 0
        // or below never counts as expired.
        if (data.ts_expire > 0 && System.currentTimeMillis() > data.ts_expire * 1000L) {
            isExpired = true
        }
        binding.ivStar.setGone(data.is_folder == 1 && data.is_star == 1)
        if (data.is_folder == 1) {
            binding.ivIcon.setBackgroundResource(R.mipmap.ic_folder)
        } else if (data.ext == ".pdf") {
            binding.ivIcon.setBackgroundResource(if (isExpired) R.mipmap.ic_pdf_invalid else R.mipmap.ic_pdf)
        } else if (data.ext == ".doc" || data.ext == ".docx") {
            binding.ivIcon.setBackgroundResource(if (isExpired) R.mipmap.ic_word_invalid else R.mipmap.ic_word)
        }
        binding.tvCopybookTitle.text = data.title
        binding.tvCopybookTitle.setTextColor(Color.parseColor(if (isExpired) "#999999" else "#000000"))
        if (data.is_folder == 1) {
            binding.tvName0.setGone(true)
            binding.tvName1.setGone(false)
            binding.tvTime2.setGone(false)
            binding.tvName0.text = mContext.getString(R.string.copybook_count, data.file_count)
        } else {
            // ts_expire 0 gives tvName0 a true flag and tvName1 and tvTime2 false; any other value
            // flips all three.
            binding.tvName0.setGone(data.ts_expire == 0)
            binding.tvName1.setGone(data.ts_expire != 0)
            binding.tvTime2.setGone(data.ts_expire != 0)
            binding.tvName0.text = data.owner_name
            binding.tvName1.text = data.owner_name
            val time = Date(data.ts_expire * 1000L)
            val sdf = SimpleDateFormat("M月d号", Locale.CHINA)
            binding.tvTime2.text = mContext.getString(R.string.copybook_invalid_time, sdf.format(time))
        }
        binding.rtvUnread.apply {
            val params = this.layoutParams as ConstraintLayout.LayoutParams
            if (data.is_folder == 1) {
                // A null unread_count is treated as 0.
                val unread = data.unread_count ?: 0
                if (unread == 0) {
                    setGone(false)
                } else if (unread <= 99) {
                    setGone(true)
                    text = unread.toString()
                    params.width = getDp(14)
                    params.height = getDp(14)
                } else {
                    setGone(true)
                    text = "$unread+"
                    params.width = getDp(22)
                    params.height = getDp(14)
                }
            } else {
                if (data.is_unread == 1) {
                    setGone(true)
                    // Unread files get an empty 8 dp dot rather than a number.
                    text = ""
                    params.width = getDp(8)
                    params.height = getDp(8)
                } else {
                    setGone(false)
                }
            }
            // Reassigning layoutParams makes the width and height edits take effect on the view.
            layoutParams = params
        }
        binding.ivVipFlag.setVisible(data.is_folder != 1 && data.is_vip == 1)
    }
}
