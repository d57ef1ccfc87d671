/*
 * Binds one VIP price option: a highlighted frame when selected, the current price, and the
 * download and build counts. When the hosting OpenVipActivity reports an activity, its activity
 * values replace the normal ones and the normal price is shown struck through. Every view is set
 * on each bind.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R
import top.melmenix.dictation.models.VipPriceBean

class VipPriceHolder(viewGroup: ViewGroup) : BaseHolder<VipPriceBean>(viewGroup, R.layout.item_vip_price) {
    override fun convert(data: VipPriceBean) {
        // Any host other than OpenVipActivity counts as having no activity.
        val hasActivity = (mBaseV as? OpenVipActivity)?.hasActivity() ?: false
        // A selected option gets a gold frame and a pale fill, and an unselected one gets a grey
        // frame and a white fill.
        itemView.findViewById<RadiusConstraintLayout>(R.id.rclParent).delegate.strokeColor = Color.parseColor(if (data.select)"#F5AC04"else "#999999")
        itemView.findViewById<RadiusConstraintLayout>(R.id.rclParent).delegate.setBackgroundColor(Color.parseColor(if (data.select)"#F3E8CC" else "#FFFFFF"))
        itemView.findViewById<TextView>(R.id.tvPattern).text = data.title

        // Both prices are formatted as strings here, before the branch picks which one to show.
        val activityPrice = StringUtils.subZeroAndDot(data.activity?.activity_price.toString())
        val price = StringUtils.subZeroAndDot(data.price.toString())


        itemView.findViewById<TextView>(R.id.tvPrice)
            .text = if (hasActivity) activityPrice else price

        // The struck-through original price is shown only during an activity; otherwise it is
        // hidden, and its old text no longer shows.
        itemView.findViewById<TextView>(R.id.tvOriginalPrice).setVisible(hasActivity)
        if (hasActivity) {
            // The price is prefixed with the fullwidth currency sign U+FFE5 and struck through
            // over its full length.
            val spannableString = SpannableString("\uffe5$price")
            spannableString.setSpan(StrikethroughSpan(), 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            itemView.findViewById<TextView>(R.id.tvOriginalPrice).text = spannableString
        }
        // The counts come from the same source as the price, so during an activity all three
        // numbers come from data.activity.
        val downloadTimes = if (hasActivity) data.activity?.activity_download_times else data.download_times
        val buildTimes = if (hasActivity) data.activity?.activity_build_times else data.build_times
        itemView.findViewById<TextView>(R.id.tvDownloadTimes)
            .text = mContext.getString(R.string.download_copybook_times, downloadTimes)
        itemView.findViewById<TextView>(R.id.tvBuildTimes)
            .text = mContext.getString(R.string.build_copybook_times, buildTimes)
    }
}
