/*
 * Binds one coupon row: a flag image, amount, title and expiry text, styled by the hosting
 * CouponListFragment's list type (1 under any other host) and by the coupon's own fields. The
 * exchange button is wired once in init. It sends a couponUse request for the coupon bound at
 * click time, with the host's action loading. On success it shows a bottom tip when the host is a
 * BaseFragment, posts VipEvent(true) on the event bus and removes the row from the adapter. The
 * subscription is tied to the host through removeOnDestroy.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.network.getApi
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.BaseFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCouponBinding
import top.melmenix.dictation.models.CouponBean
import top.melmenix.dictation.models.CouponUseParams
import top.melmenix.dictation.models.VipEvent
import top.melmenix.common.extension.dp

/**
 * Description: 优惠券holder
 */
class CouponHolder(viewGroup: ViewGroup) : BaseHolder<CouponBean>(viewGroup, R.layout.item_coupon) {

    /**
     * Built once from itemView; mBinding asserts it is non-null on every access.
     */
    private var binding: ItemCouponBinding? = ItemCouponBinding.bind(itemView)
    private val mBinding get() = binding!!

    init {
        // mData is read when the click happens, so a recycled holder exchanges whatever coupon it
        // shows then; with nothing bound the click does nothing.
        mBinding.exchangeButton.delayClick {
            mData?.let {
                getApi()
                    .couponUse(CouponUseParams(it.id))
                    .withActionLoading(mBaseV as? IActionLoading)
                    .subscribe({
                        mBaseV?.let { v ->
                            (v as? BaseFragment<*, *>)?.showBottomTipsView(mContext.getString(R.string.coupon_exchange_success))
                        }
                        EventBusHelper.post(VipEvent(true))
                        // bindingAdapterPosition is read when the response arrives, so the row
                        // removed is the one at this holder's current position, even if rows above
                        // it went away meanwhile.
                        mBaseAdapter?.remove(bindingAdapterPosition)
                    }, {
                        // Failures are only printed: no tip, no event, and the row stays.
                        it.printStackTrace()
                    }).removeOnDestroy(mBaseV)
            }
        }
    }

    override fun convert(data: CouponBean) {
        // The list type comes from the host fragment; 1 is the list whose rows can be exchanged, 2
        // shows the used icon, 3 the expired icon.
        val couponType = (mBaseV as? CouponListFragment)?.type ?: 1
        when (couponType) {
            1 -> {
                // 不同价格的优惠券，显示不同的国旗
                when (data.price_type) {
                    1 -> {
                        mBinding.flagImage.setImageResource(R.mipmap.ic_coupon_cn)
                    }

                    2 -> {
                        mBinding.flagImage.setImageResource(R.mipmap.ic_coupon_en)
                    }

                    3 -> {
                        mBinding.flagImage.setImageResource(R.mipmap.ic_coupon_cn_en)
                    }

                    else -> {
                        // Resource id 0 clears any flag left from a previous binding.
                        mBinding.flagImage.setImageResource(0)
                    }
                }
                // The two views are toggled by opposite coupon types: the button by data.type 1
                // and the money layout by data.type 2.
                mBinding.exchangeButton.setGone(data.type == 1)
                mBinding.moneyLayout.setGone(data.type == 2)
            }

            2 -> {
                // 已使用的优惠券，隐藏兑换按钮，显示“已使用”图标
                mBinding.exchangeButton.setGone(false)
                mBinding.flagImage.setImageResource(R.mipmap.ic_coupon_used)
            }

            3 -> {
                mBinding.exchangeButton.setGone(false)
                mBinding.flagImage.setImageResource(R.mipmap.ic_coupon_expire)
            }
        }

        // Type 1 rows keep the flag 8dp from the end, others 32dp; the params are reassigned so
        // the new margin is laid out.
        val layoutParams = mBinding.flagImage.layoutParams as ConstraintLayout.LayoutParams
        if (couponType == 1) {
            layoutParams.marginEnd = 8.dp
        } else {
            layoutParams.marginEnd = 32.dp
        }
        mBinding.flagImage.layoutParams = layoutParams
        // 根据优惠券状态设置文字颜色
        val taxt_color = ContextCompat.getColor(
            mContext, if (couponType == 1) {
                R.color.app_red
            } else {
                R.color.hint_text
            }
        )
        mBinding.unitText.setTextColor(taxt_color)
        mBinding.moneyText.setTextColor(taxt_color)
        mBinding.titleText.setTextColor(taxt_color)

        // A missing equal_price is shown as the formatted 0.
        mBinding.moneyText.text = StringUtils.subZeroAndDot((data.equal_price ?: 0).toString())
        mBinding.titleText.text = data.title
        // expire_ts is in seconds (it is scaled by 1000 against the millisecond clock); 0 means no
        // timestamp, so the expire_at date is shown in hint colour.
        if (data.expire_ts != 0) {
            mBinding.timeText.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.word_error_color
                )
            )
            // Example: with expire_ts 90 seconds ahead of now, 90 goes to FormatMiss and the text
            // stays red; once it has passed, the row falls back to the grey expire_at date.
            if (data.expire_ts * 1000L - System.currentTimeMillis() > 0) {
                val expirTime = data.expire_ts - System.currentTimeMillis() / 1000
                mBinding.timeText.text = "剩余时间：${TimeUtils.FormatMiss(expirTime)}"

            } else {
                mBinding.timeText.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.hint_text
                    )
                )
                mBinding.timeText.text = mContext.getString(R.string.expiry_date, data.expire_at.toString())
            }
        } else {
            mBinding.timeText.setTextColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.hint_text
                )
            )
            mBinding.timeText.text = mContext.getString(R.string.expiry_date, data.expire_at.toString())
        }
    }

}
