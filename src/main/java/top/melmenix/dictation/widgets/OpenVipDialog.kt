/*
 * Shows a full-screen, non-cancelable dialog telling the user that a feature needs a membership.
 * It offers either a jump to the membership purchase screen or a coupon action based on
 * DictationApplication.popCouponBean. The coupon action asks the server for a WeChat prepay id: an
 * empty id means the membership was granted directly, and otherwise a signed PayReq is sent to the
 * WeChat app. When the user comes back, onResume finishes both flows: it records a market-rating
 * timestamp if a rating jump was pending, and it queries the trade result if a trade number is
 * stored. The fields awaitingRatingReturn, ratingShownTs, tipMessage and prepayTradeNo carry state
 * from requestPrepay to onResume.
 */
package top.melmenix.dictation.widgets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.network.api
import app.storage.SpConstants
import app.media.RsaSigner
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogOpenVipBinding
import top.melmenix.dictation.models.TradeResultParams
import top.melmenix.dictation.models.VipEvent
import top.melmenix.dictation.models.VipPayParams
import top.melmenix.dictation.views.OpenVipActivity

class OpenVipDialog(private val vipType: Int) : BaseDialogFragment() {
    private var _binding: DialogOpenVipBinding? = null

    /** 进入应用市场并点击评分的 时间戳 秒 */
    private var ratingShownTs = 0

    /**
     * 是否为等待应用市场评分 返回的状态
     */
    private var awaitingRatingReturn = false

    /**
     * 提示消息
     */
    private var tipMessage = ""

    /**
     * Created and registered on each prepay request, then read again to check the installed
     * client's supported API level before the pay request is sent.
     */
    private var wxApi: IWXAPI? = null

    /**
     * Set only when the server returns a prepay id; while it is non-blank, each onResume queries
     * the trade result for it.
     */
    private var prepayTradeNo: String? = null

    /**
     * Checked at the top of requestPrepay; both result callbacks reset it to false.
     */
    private var requesting = false

    /**
     * Both open buttons lead to the same purchase page; only the activity button starts the coupon
     * and payment flow.
     */
    override fun initListener() {
        super.initListener()
        binding.closeImage.delayClick {
            dismissAllowingStateLoss()
        }
        binding.toOpen0Button.delayClick {
            openVipPage()
        }
        binding.toOpen1Button.delayClick {
            openVipPage()
        }
        binding.activityOpenButton.delayClick {
            requestPrepay()
        }
    }

    /**
     * Whether a coupon is pending decides which of the activity layout, tips text and first open
     * button are shown. Coupon id 8 gets a fixed label and hides the tips, because requestPrepay
     * treats it as the market-rating offer.
     */
    override fun initView() {
        super.initView()
        val couponBean = DictationApplication.popCouponBean
        if (couponBean != null) {
            binding.hasActivityLayout.setGone(true)
            binding.toOpen0Button.setGone(false)
            if (couponBean.coupon_id == 8) {
                binding.activityOpenButton.text = "评价送会员"
                binding.tipsText.setGone(true)
            } else {
                binding.activityOpenButton.text = couponBean.title
                binding.tipsText.setGone(false)
            }
        } else {
            binding.hasActivityLayout.setGone(false)
            binding.tipsText.setGone(false)
            binding.toOpen0Button.setGone(true)
        }

        binding.titleText.text = when (vipType) {
            2 -> "当前功能需要英语会员"
            1 -> "当前功能需要语文会员"
            else -> "当前功能需要语文英语任一会员"
        }

        // Back presses and outside taps do not close the dialog, so it ends only through the close
        // image, the open buttons or the flows below.
        this.isCancelable = false
        binding.subTitleText.text = "开通享受所有会员权益"
        // For other vipType values the resource is 0, which leaves the subtitle without a left
        // icon.
        binding.subTitleText.setCompoundDrawablesWithIntrinsicBounds(
            when (vipType) {
                2 -> R.mipmap.ic_open_vip_dialog_en
                1 -> R.mipmap.ic_open_vip_dialog_cn
                else -> 0
            }, 0, 0, 0
        )


    }

    /**
     * Precondition: popCouponBean must be non-null, or the !! throws.
     */
    private fun requestPrepay() {
        if (requesting) return
        val couponBean = DictationApplication.popCouponBean!!
        // Flags the pending rating and stores the current epoch second before the jump prompt, so
        // onResume can measure how long the user was away; the prepay request below still runs for
        // this coupon.
        if (couponBean.coupon_id == 8) {
            awaitingRatingReturn = true
            ratingShownTs = (System.currentTimeMillis() / 1000).toInt()
            CommonDialog("跳转提醒", "将跳转到应用市场对《快乐听写》进行评价。", "跳转") {
                openMarketForRating()
            }.show(parentFragmentManager, "CommonDialog")
        }
        // Stops if the fragment is detached; the host activity must implement IActionLoading, or
        // the cast below throws.
        val activity = activity ?: return
        wxApi = WXAPIFactory.createWXAPI(activity, null)
        wxApi?.registerApp("wx_app_id_placeholder")
        val vipPayParams = VipPayParams(
            DictationApplication.uid,
            DictationApplication.childId,
            null,
            DictationApplication.popCouponBean!!.coupon_id,
            null,
            11
        )
        api.wxPrepayId(vipPayParams).withActionLoading(
            activity as IActionLoading
        ).subscribe({
            requesting = false
            val prepayBean = it.data ?: return@subscribe
            // An empty prepay_id means no payment step, so the returned expiry times are saved to
            // the current user. While a rating return is pending, the tip is held for onResume;
            // otherwise it is shown at once, the dialog closes and a VipEvent is posted.
            if (TextUtils.isEmpty(prepayBean.prepay_id)) {
                DictationApplication.curUser?.vipTs = prepayBean.vip_ts
                DictationApplication.curUser?.enVipTs = prepayBean.en_vip_ts
                DictationApplication.curUser?.save()
                if (awaitingRatingReturn) {
                    tipMessage = prepayBean.tips.toString()
                } else {
                    ToastUtils.show(activity, prepayBean.tips)
                    dismissAllowingStateLoss()
                    EventBusHelper.post(VipEvent())
                }
            } else {
                // Kept so that onResume can ask the server for the payment outcome after the user
                // returns from WeChat.
                prepayTradeNo = prepayBean.trade_no
                // minimum WeChat client version that supports payment
                if ((wxApi?.wxAppSupportAPI ?: -1) >= 620823808) {
                    DictationApplication.toPay = true
                    val payReq = PayReq()
                    payReq.appId = "wx_app_id_placeholder"
                    payReq.partnerId = "wx_partner_id_placeholder"
                    payReq.prepayId = prepayBean.prepay_id
                    payReq.packageValue = "Sign=WXPay"
                    payReq.nonceStr = StringUtils.randomHexString(32)
                    // Epoch seconds as a string, matching the nonce and ids that are signed below.
                    payReq.timeStamp = (System.currentTimeMillis() / 1000).toString()
                    // sortedMapOf orders the entries by key, giving appid, noncestr, prepayid,
                    // timestamp, and RsaSigner.sign receives them in that order.
                    val sortedMap = sortedMapOf(
                        "appid" to payReq.appId,
                        "timestamp" to payReq.timeStamp,
                        "noncestr" to payReq.nonceStr,
                        "prepayid" to payReq.prepayId
                    )
                    payReq.sign = RsaSigner.sign(sortedMap)
                    wxApi?.sendReq(payReq)
                } else {
                    ToastUtils.show(activity, "当前环境不支持微信支付")
                }
            }
        }, {
            requesting = false
            it.printStackTrace()
        })
            .removeOnDestroy(activity)
    }

    private fun openMarketForRating() {
        try {
            // Opens this package's store page through the market scheme. If no app handles the
            // intent, startActivity throws and the catch shows a toast instead.
            val uri: Uri = Uri.parse("market://details?id=${context?.packageName}")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        } catch (e: Exception) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_open_vip
    }

    /**
     * Starts the purchase activity with an empty bundle, then closes this dialog.
     */
    fun openVipPage() {
        go2Next(OpenVipActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        dismissAllowingStateLoss()
    }

    /**
     * Runs on the first display and again on each return from the market or WeChat.
     */
    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            if (awaitingRatingReturn) {
                // The seconds spent away choose how far ahead the next rating time lies. For
                // example, 40 s gives now + 300 days, 20 s gives 30 days and 10 s gives 1 day;
                // exactly 30 falls into the 30-day branch and exactly 15 into the 1-day branch.
                val tsInterval = (System.currentTimeMillis() / 1000).toInt() - ratingShownTs
                val rateTs0 = when {
                    tsInterval > 30 -> {
                        TimeUtils.getCurrentAddDaysTs(300)
                    }
                    tsInterval > 15 -> {
                        TimeUtils.getCurrentAddDaysTs(30)
                    }
                    else -> {
                        TimeUtils.getCurrentAddDaysTs(1)
                    }
                }
                logE("visionText tsInterval $tsInterval rateTs0 $rateTs0")
                // The stored rating time only moves forward, and each new value is also persisted.
                if (rateTs0 > DictationApplication.marketRatedTs) {
                    DictationApplication.marketRatedTs = rateTs0
                    SpConstants.saveMarketTimestamp(rateTs0)
                }
                dismissAllowingStateLoss()
                if (tipMessage.isNotEmpty()) {
                    ToastUtils.show(context, tipMessage)
                }
            }
            if (!prepayTradeNo.isNullOrBlank()) {
                DictationApplication.toPay = false
                // Only result == 1 updates the user, posts a VipEvent and closes the dialog; any
                // other result leaves the dialog open.
                api.wxTradeResult(TradeResultParams(prepayTradeNo!!)).withActionLoading(
                    activity as IActionLoading
                )
                    .subscribe({
                        val tradeBean = it.data ?: return@subscribe
                        if (tradeBean.result == 1) {
                            DictationApplication.curUser?.vipTs = tradeBean.vip_ts
                            DictationApplication.curUser?.enVipTs = tradeBean.en_vip_ts
                            DictationApplication.curUser?.save()
                            EventBusHelper.post(VipEvent())
                            ToastUtils.show(activity, getString(R.string.pay_success))
                            dismissAllowingStateLoss()
                        }
                    }, {
                        it.printStackTrace()
                    }).removeOnDestroy(this)
            }
        }
        // Cleared so that later resumes do not repeat the rating step.
        awaitingRatingReturn = false
        ratingShownTs = 0
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window: Window? = dialog?.window
        if (window != null) {
            val lp = window.attributes
            // Both dimensions are forced to match the parent so that the dialog fills the screen.
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogOpenVipBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    /**
     * Valid only after createContentView has inflated the layout; before that the !! throws.
     */
    val binding: DialogOpenVipBinding get() = _binding!!
}
