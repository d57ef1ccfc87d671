/*
 * Shows a full-screen dialog about the user's remaining free dictation uses and offers ways to
 * upgrade. The upgrade buttons either open OpenVipActivity or call startPayment, which asks the
 * server for a WeChat prepay order and either hands a signed PayReq to the WeChat client or
 * applies membership the server granted directly. For coupon 8 it also sends the user to the app
 * market to rate the app. When the dialog resumes, onResume uses the fields set by startPayment
 * (isRating, rateTs, tradeNo, tipsText) to record the rating time or check the order result.
 */
package top.melmenix.dictation.widgets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.media.RsaSigner
import app.network.api
import app.storage.SpConstants
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import androidx.fragment.app.FragmentActivity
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
import top.melmenix.dictation.databinding.DialogChangeDictRemainTimesBinding
import top.melmenix.dictation.models.TradeResultBean
import top.melmenix.dictation.models.TradeResultParams
import top.melmenix.dictation.models.VipEvent
import top.melmenix.dictation.models.VipPayParams
import top.melmenix.dictation.views.OpenVipActivity
import java.util.TreeMap

class ChangeDictRemainTimesDialog : BaseDialogFragment() {

    /**
     * Holds the view binding set in createContentView; mBinding force-unwraps it, so it may only
     * be read after the content view is created.
     */
    private var binding: DialogChangeDictRemainTimesBinding? = null
    val mBinding get() = binding!!

    override fun createContentView(
        layoutInflater: LayoutInflater, viewGroup: ViewGroup?
    ): View? {
        val dialogBinding =
            DialogChangeDictRemainTimesBinding.inflate(layoutInflater, viewGroup, false)
        binding = dialogBinding
        return dialogBinding.root
    }

    override fun getLayoutId() = R.layout.dialog_change_dict_remain_times

    /**
     * Which layout shows depends on DictationApplication.popCouponBean: with a coupon, the
     * activity button is shown and labelled with the coupon title, except that coupon 8 gets a
     * fixed label; without one, the plain open button is shown instead.
     */
    override fun initView() {
        super.initView()
        val couponBean = DictationApplication.popCouponBean
        if (couponBean != null) {
            mBinding.hasActivityLayout.setGone(true)
            mBinding.tips2Text.setGone(true)
            mBinding.openButton.setGone(false)
            if (couponBean.coupon_id == 8) {
                mBinding.activityOpenButton.text = "评价送会员"
            } else {
                mBinding.activityOpenButton.text = couponBean.title
            }
        } else {
            mBinding.hasActivityLayout.setGone(false)
            mBinding.tips2Text.setGone(false)
            mBinding.openButton.setGone(true)
        }
        // Both open buttons go to OpenVipActivity with a CAN_BACK flag and then close this dialog.
        mBinding.openButton.delayClick {
            go2Next(
                OpenVipActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle())
            )
            dismissAllowingStateLoss()
        }
        mBinding.toOpenButton.delayClick {
            go2Next(
                OpenVipActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle())
            )
            dismissAllowingStateLoss()
        }
        mBinding.closeIcon.delayClick { dismissAllowingStateLoss() }


        // Picks the message from the user's two membership flags, isVip and isEnVip, and inserts
        // dictRemainTimes. If the user has both memberships, or there is no current user, the text
        // is empty.
        mBinding.tipsText.text = run {
            val active = DictationApplication.curUser
            val user = DictationApplication.curUser
            if (active != null && active.isVip().not() && user != null && user.isEnVip().not()) {
                "您的语文听写、英语听写、英语课文跟读、英语背单词免费可用次数剩余${DictationApplication.dictRemainTimes}次，开通会员享不限次数使用！"
            } else if (active != null && active.isVip().not()) {
                "您的语文听写免费可用次数剩余${DictationApplication.dictRemainTimes}次，开通会员享不限次数使用！"
            } else if (active != null && active.isEnVip().not()) {
                "您的英语听写、英语课文跟读、英语背单词免费可用次数剩余${DictationApplication.dictRemainTimes}次，开通会员享不限次数使用！"
            } else {
                ""
            }
        }
        mBinding.activityOpenButton.delayClick { startPayment() }
    }

    /**
     * rateTs is in epoch seconds. isRating and tradeNo are set in startPayment and read later in
     * onResume, once the user comes back from the market app or the WeChat client.
     */
    private var wxApi: IWXAPI? = null
    private var tradeNo: String? = null
    private var rateTs = 0
    private var isRating = false

    override fun onResume() {
        super.onResume()
        logE("visionText isRating $isRating rateTs $rateTs")
        val hostActivity = activity ?: return
        if (isRating) {
            // tsInterval is the number of seconds spent away after the rating jump. The longer the
            // user was away, the further ahead the stored timestamp goes: away 20 s gives now + 30
            // days, away 40 s gives now + 300 days, and anything up to 15 s gives now + 1 day.
            val tsInterval = (System.currentTimeMillis() / 1000).toInt() - rateTs
            val rateTs0 = if (tsInterval > 30) {
                TimeUtils.getCurrentAddDaysTs(300)
            } else if (tsInterval > 15) {
                TimeUtils.getCurrentAddDaysTs(30)
            } else {
                TimeUtils.getCurrentAddDaysTs(1)
            }
            logE("visionText tsInterval $tsInterval rateTs0 $rateTs0")
            // The stored market timestamp only moves forward, both in memory and in SpConstants.
            if (rateTs0 > DictationApplication.marketRatedTs) {
                DictationApplication.marketRatedTs = rateTs0
                SpConstants.saveMarketTimestamp(rateTs0)
            }
            dismissAllowingStateLoss()
            // tipsText is filled by startPayment only when the server grants membership directly
            // during a rating flow.
            if (tipsText.isNotEmpty()) {
                ToastUtils.show(context, tipsText)
            }
        }
        // While a trade number exists, every resume asks the server for the trade result. Only
        // result == 1 updates the user's vip and en_vip timestamps, posts VipEvent and closes the
        // dialog.
        if (tradeNo.isNullOrBlank().not()) {
            DictationApplication.toPay = false
            api.wxTradeResult(TradeResultParams(tradeNo!!)).withActionLoading(
                hostActivity as IActionLoading
            ).subscribe({
                // The response data is cast to a nullable TradeResultBean, so a missing body is
                // skipped.
                val result = it.data as TradeResultBean?
                if (result != null && result.result == 1) {
                    DictationApplication.curUser?.vipTs = result.vip_ts
                    DictationApplication.curUser?.enVipTs = result.en_vip_ts
                    DictationApplication.curUser?.save()
                    EventBusHelper.post(VipEvent())
                    ToastUtils.show(hostActivity, getString(R.string.pay_success))
                    dismissAllowingStateLoss()
                }
            }, { it.printStackTrace() }).removeOnDestroy(this)
        }
    }

    private var tipsText = ""
    private var paying = false

    /**
     * Returns early while paying is true. popCouponBean is force-unwrapped, so this must only be
     * called when a coupon is present, which is the case for the activity button set up in
     * initView.
     */
    fun startPayment() {
        if (paying) return
        // For coupon 8, the rating flags are set and a confirmation dialog that opens the market
        // page is shown. The prepay request below still runs afterwards.
        if (DictationApplication.popCouponBean!!.coupon_id == 8) {
            isRating = true
            rateTs = (System.currentTimeMillis() / 1000).toInt()
            logE("visionText isRating000 $isRating rateTs $rateTs")
            CommonDialog("跳转提醒", "将跳转到应用市场对《快乐听写》进行评价。", "跳转") {
                try {
                    val uri = Uri.parse("market://details?id=" + context?.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                } catch (e: Exception) {
                    Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
                    e.printStackTrace()
                }
            }.show(parentFragmentManager, "CommonDialog")
        }
        val activity: FragmentActivity = activity ?: return
        wxApi = WXAPIFactory.createWXAPI(activity, null)
        wxApi?.registerApp("YOUR_WECHAT_APP_ID")
        // Builds the prepay request from the current uid, childId and coupon id, with fixed values
        // for the other arguments. Both the success and error callbacks clear paying.
        api.wxPrepayId(
            VipPayParams(
                DictationApplication.uid,
                DictationApplication.childId,
                null,
                DictationApplication.popCouponBean!!.coupon_id,
                null,
                11
            )
        ).withActionLoading(activity as IActionLoading).subscribe({ response ->
            paying = false
            response.data?.let {
                // A non-empty prepay_id means payment is needed. An empty one means the server has
                // already applied the coupon, so the response's membership timestamps are copied
                // to the user.
                if (!TextUtils.isEmpty(it.prepay_id)) {
                    tradeNo = it.trade_no
                    // the installed WeChat client must be new enough to handle payment requests
                    if ((wxApi?.wxAppSupportAPI
                            ?: -1) >= 620823808
                    ) {
                        // toPay is set before sending so the app knows a payment is in progress;
                        // onResume clears it when checking the trade.
                        DictationApplication.toPay = true
                        val request = PayReq().apply {
                            appId = "YOUR_WECHAT_APP_ID"
                            partnerId = "YOUR_WECHAT_MCH_ID"
                            prepayId = it.prepay_id
                            packageValue = "Sign=WXPay"
                            nonceStr = StringUtils.randomHexString(32)
                            timeStamp = (System.currentTimeMillis() / 1000).toString()
                            // The TreeMap sorts the four signed fields by key name, so
                            // RsaSigner.sign always receives them in the same order no matter the
                            // order they are put in.
                            val treeMap = TreeMap<String, String>()
                            treeMap["appid"] = appId
                            treeMap["timestamp"] = timeStamp
                            treeMap["noncestr"] = nonceStr
                            treeMap["prepayid"] = prepayId
                            sign = RsaSigner.sign(treeMap)
                        }
                        wxApi?.sendReq(request)
                    } else {
                        ToastUtils.show(activity, "当前环境不支持微信支付")
                    }
                } else {
                    val user = DictationApplication.curUser
                    user?.vipTs = it.vip_ts
                    user?.enVipTs = it.en_vip_ts
                    user?.save()
                    // During a rating flow, the tip is saved and shown by onResume after the user
                    // returns. Otherwise it is shown now and the dialog closes.
                    if (isRating) {
                        tipsText = it.tips.toString()
                    } else {
                        EventBusHelper.post(VipEvent())
                        ToastUtils.show(activity, it.tips)
                        dismissAllowingStateLoss()
                    }
                }
            }
        }, {
            paying = false
            it.printStackTrace()
        }).removeOnDestroy(this)
    }

    /**
     * The window size is applied in onStart, when the dialog window exists, and is set to fill the
     * screen in both directions.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT    //宽高可设置具体大小
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
    }

}
