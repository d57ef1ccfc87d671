package top.melmenix.dictation.views

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.ui.view.radius.RadiusTextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CopyBookBean
import top.melmenix.common.extension.getContextFromBaseV

class CopybookHolder(viewGroup: ViewGroup) :
    BaseHolder<CopyBookBean>(viewGroup, R.layout.item_copybook) {

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    override fun convert(data: CopyBookBean) {
        val overTime = System.currentTimeMillis()
        val isOverTime = data.ts_expire > 0 && overTime > data.ts_expire * 1000L
        if (data.is_folder == 1) {
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
                .setBackgroundResource(R.mipmap.ic_folder)
        } else {
            if (data.ext == ".pdf") {
                itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
                    .setBackgroundResource(if (isOverTime) R.mipmap.ic_pdf_invalid else R.mipmap.ic_pdf)
            } else if (data.ext == ".doc" || data.ext == ".docx") {
                itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
                    .setBackgroundResource(if (isOverTime) R.mipmap.ic_word_invalid else R.mipmap.ic_word)
            }
        }
        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        itemView.findViewById<TextView>(R.id.tvTitle)
            .setTextColor(Color.parseColor(if (isOverTime) "#999999" else "#000000"))
        if (data.is_folder == 1) {
            itemView.findViewById<TextView>(R.id.tvName0).setVisible(true)
            itemView.findViewById<TextView>(R.id.tvName0).text =
                getContextFromBaseV(mBaseV).getString(R.string.copybook_count, data.file_count)
        } else {
            itemView.findViewById<TextView>(R.id.tvName0).setVisible(data.ts_expire == 0)
            itemView.findViewById<TextView>(R.id.tvName1).setVisible(data.ts_expire != 0)
            itemView.findViewById<TextView>(R.id.tvTime).setVisible(data.ts_expire != 0)
            itemView.findViewById<TextView>(R.id.tvName0).text = data.owner_name
            itemView.findViewById<TextView>(R.id.tvName1).text = data.owner_name
            val date = Date(data.ts_expire * 1000L)
            val sdf = SimpleDateFormat("M月d号", Locale.CHINA)
            itemView.findViewById<TextView>(R.id.tvTime).text =
                getContextFromBaseV(mBaseV).getString(R.string.copybook_invalid_time, sdf.format(date))
        }
        val rtvUnread = itemView.findViewById<RadiusTextView>(R.id.rtvUnread)
        val layoutParams = rtvUnread.layoutParams as ConstraintLayout.LayoutParams
        if (data.is_folder == 1) {
            val unread = data.unread_count ?: 0
            if (unread == 0) {
                rtvUnread.setVisible(false)
            } else if (unread > 99) {
                rtvUnread.setVisible(true)
                rtvUnread.text = "$unread+"
                layoutParams.width = 22.dp
                layoutParams.height = 14.dp
            } else if (unread <= 99) {
                rtvUnread.setVisible(true)
                rtvUnread.text = "$unread"
                layoutParams.width = 14.dp
                layoutParams.height = 14.dp
            }
        } else {
            val unread = data.is_unread
            if (unread != 1) {
                rtvUnread.setVisible(false)
            } else {
                rtvUnread.setVisible(true)
                rtvUnread.text = ""
                layoutParams.width = 8.dp
                layoutParams.height = 8.dp
            }
        }
        rtvUnread.layoutParams = layoutParams
    }

}
