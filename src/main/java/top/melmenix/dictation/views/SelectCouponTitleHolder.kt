/*
 * Binds a section title row, showing its title and, through R.string.coupon_count, the number of
 * coupons in that section.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R

class SelectCouponTitleHolder(viewGroup: ViewGroup) : BaseHolder<SelectCouponTitleModel>(viewGroup, R.layout.item_select_coupon_title) {

    override fun convert(data: SelectCouponTitleModel) {
        itemView.findViewById<TextView>(R.id.tvStatus).text = data.title
        itemView.findViewById<TextView>(R.id.tvCount).text = mContext.getString(R.string.coupon_count, data.count)
    }
}
