/*
 * Fills one coupon row from a CouponBean. The price, or 0 when it is null, is turned to text and
 * passed through StringUtils.subZeroAndDot. The expiry is formatted into the expiry_date string
 * resource.
 */
package top.melmenix.dictation.widgets

import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CouponBean

class CouponHolder(viewGroup: ViewGroup) : BaseHolder<CouponBean>(viewGroup, R.layout.item_dialog_new_user_coupon) {

    override fun convert(data: CouponBean) {
        itemView.findViewById<TextView>(R.id.tvMoney).text =
            StringUtils.subZeroAndDot((data.price ?: 0).toString())
        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        itemView.findViewById<TextView>(R.id.tvTime).text =
            mContext.getString(R.string.expiry_date, data.expire_at.toString())
    }
}
