/*
 * Binds one coupon row, showing the amount, the title, and either a countdown or the expiry date.
 * Coupons the user cannot use are shown in the hint colour, and the select icon follows the select
 * flag. The icon is registered as a child click target, which is how taps reach the activity's
 * item child click listener.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSelectCouponBinding
import top.melmenix.dictation.models.CouponBean

class SelectCouponHolder(viewGroup: ViewGroup) : BaseHolder<CouponBean>(viewGroup, R.layout.item_select_coupon) {

    /**
     * Assigned once in init, so the !! in binding holds for the holder's whole life.
     */
    private var _binding: ItemSelectCouponBinding? = null

    val binding: ItemSelectCouponBinding
        get() = _binding!!

    init {
        _binding = ItemSelectCouponBinding.bind(itemView)
    }

    override fun convert(data: CouponBean) {
        binding.run {
            tvMoney.text = StringUtils.subZeroAndDot((data.equal_price ?: 0).toString())
            tvTitle.text = data.title
            // An expire_ts of 0 means no countdown: the expiry date is shown in the hint colour,
            // the same as for an expired coupon.
            if (data.expire_ts != 0) {
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.word_error_color))
                val end = data.expire_ts * 1000L
                val now = System.currentTimeMillis()
                // A future expiry shows the remaining seconds through FormatMiss in the error
                // colour; expire_ts is in seconds, so it is scaled to compare with the millisecond
                // clock.
                if (end - now > 0) {
                    val surplus = data.expire_ts - System.currentTimeMillis() / 1000
                    val timeStr = TimeUtils.FormatMiss(surplus)
                    tvTime.text = "剩余时间：${timeStr}"
                } else { // 过期
                    tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text))
                    tvTime.text = mContext.getString(R.string.expiry_date, data.expire_at.toString())
                }
            } else {
                tvTime.setTextColor(ContextCompat.getColor(mContext, R.color.hint_text))
                tvTime.text = mContext.getString(R.string.expiry_date, data.expire_at.toString())
            }
            // Usable coupons show the money in red and the title in black; unusable ones use the
            // hint colour for both.
            val moneyColor = ContextCompat.getColor(
                    mContext,
                    if (data.canUse) R.color.app_red else R.color.hint_text
            )
            tvMoney.setTextColor(moneyColor)
            tvUnit.setTextColor(moneyColor)

            val titleColor = ContextCompat.getColor(
                    mContext,
                    if (data.canUse) R.color.black else R.color.hint_text
            )
            tvTitle.setTextColor(titleColor)

            ivSelect.setImageResource(
                    if (data.select) R.mipmap.ic_select_coupon else R.mipmap.ic_unselect_coupon
            )
            // tvReason and vLine get setGone true for usable coupons and false for unusable ones.
            tvReason.setGone(!data.canUse)
            vLine.setGone(!data.canUse)
        }

        // Registers ivSelect as a child click target so that the activity's
        // setOnItemChildClickListener receives its taps.
        addOnClickListener(R.id.ivSelect)
    }
}
