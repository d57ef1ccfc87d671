/*
 * Binds a home-page homework card with a one-based index badge and a title that gains a red
 * class-homework prefix when is_class is 1. It also shows an expiry date, completion counts and a
 * difficulty flag with a dict_type icon. The role views are shown or hidden by whether the
 * homework's uid matches the current user. The flag's end margin depends on whether the completion
 * count is visible, so the count is bound before the flag.
 */
package top.melmenix.dictation.views.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.aries.ui.view.radius.RadiusTextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHomeworkBean

class EnHomeworkHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHomeworkBean>(viewGroup, R.layout.item_en_homepage_homework) {
    /**
     * Read from the inflated layout before any bind changes it, so convert can restore the
     * original margin on recycled holders.
     */
    private val defaultFlagMarginEnd =
        (itemView.findViewById<TextView>(R.id.tvFlag).layoutParams as ConstraintLayout.LayoutParams).marginEnd
    override fun convert(data: EnHomeworkBean) {
        val tvFinish = getView<TextView>(R.id.tvFinishCount)

        // layoutPosition is zero-based, so the first card shows 1.
        itemView.findViewById<RadiusTextView>(R.id.rtvMark).text = (layoutPosition + 1).toString()
        val hwTitle = itemView.findViewById<TextView>(R.id.tvHWTitle)
        val isShareClass = data.is_class == 1
        if (isShareClass) {
            val spanText = SpannableStringBuilder("【班级作业】")
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the red color on the prefix, so the title appended
            // next stays in the default color. A null title leaves only the prefix.
            spanText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.app_red)),
                0, "【班级作业】".length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            data.title?.let { spanText.append(it) }
            hwTitle.text = spanText
        } else {
            hwTitle.text = data.title
        }

        // expire_ts is in seconds and is scaled to milliseconds; a null value becomes 0.
        val expireDate = TimeUtils.formatChineseDate(TimeUtils.getTime((data.expire_ts ?: 0L) * 1000))
        itemView.findViewById<TextView>(R.id.tvHWDeadline).text =
            mContext.getString(R.string.homework_expire, expireDate)

        val tvRole = itemView.findViewById<TextView>(R.id.tvHWRole)
        val ivFlag = itemView.findViewById<AppCompatImageView>(R.id.ivFlag)
        tvRole.text = data.role_name

        // This visibility switch is read back through tvFinish.visibility when the flag margin is
        // chosen below.
        tvFinish.setGone(data.child_count != 0)
        tvFinish.text = "已完成：" + data.finish_count + "/" + data.child_count
        val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)
        if (data.dict_type > 0) {
            tvFlag.setGone(true)
            tvFlag.text = if (data.difficult_type == 1) "容易"
            else if (data.difficult_type == 2) "普通"
            else if (data.difficult_type == 3) "困难"
            else ""
            val layoutParams = (tvFlag.layoutParams as ConstraintLayout.LayoutParams)
            // When tvFinish is not VISIBLE, the flag sits getDp(16) from the end; otherwise it
            // gets back the layout's original margin.
            layoutParams.marginEnd =
                if (tvFinish.visibility != View.VISIBLE) getDp(16) else defaultFlagMarginEnd
            tvFlag.layoutParams = layoutParams
            if (data.dict_type == 1) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_filter_type1, 0, 0, 0)
            } else if (data.dict_type == 2) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
            } else if (data.dict_type == 3) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
            } else if (data.dict_type == 4) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
            } else if (data.dict_type == 8) {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type8, 0, 0, 0)
            } else {
                tvFlag.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        } else {
            tvFlag.setGone(false)
        }

        if (data.uid == DictationApplication.uid) {
            ivFlag.setGone(false)
            tvRole.setGone(false)
        } else {
            ivFlag.setGone(true)
            tvRole.setGone(true)
        }
        addOnClickListener(R.id.ivShare)
    }
}
