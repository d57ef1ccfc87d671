/*
 * Lets the user give a coupon to another user identified by phone number. Each text change clears
 * targetUid. If RegexUtil accepts the text as a phone number, the user is looked up through the
 * API, and a nonzero uid is stored with its info shown. The give button only sends couponGive once
 * targetUid is set, and a successful response with data goes to callback before the dialog closes.
 * Both requests show loading on the host, cast to CouponsActivity, and are tied to this fragment's
 * lifecycle through removeOnDestroy.
 */
package top.melmenix.dictation.widgets

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.network.getApi
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.InputUtils
import top.melmenix.common.util.RegexUtil
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogGiveCouponBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CouponBean
import top.melmenix.dictation.models.GiveCouponBean
import top.melmenix.dictation.models.GiveCouponParams
import top.melmenix.dictation.models.UserInfoByPhoneBean
import top.melmenix.dictation.models.UserInfoByPhoneParams
import top.melmenix.dictation.views.CouponsActivity

class GiveCouponDialog(
    private val couponBean: CouponBean,
    val callback: (GiveCouponBean) -> Unit
) : BaseDialogFragment() {

    private var binding: DialogGiveCouponBinding? = null

    /**
     * Set only from a lookup of the current phone text; while it is null, the give action does
     * nothing.
     */
    private var targetUid: Int? = null //优惠券赠送的目标用户uid

    fun getBinding(): DialogGiveCouponBinding {
        return binding!!
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View {
        binding = DialogGiveCouponBinding.inflate(layoutInflater, viewGroup, false)
        return getBinding().root
    }

    override fun getLayoutId() = R.layout.dialog_give_coupon

    override fun initView() {
        super.initView()
        // Coupon type 1 picks the first title string; every other type gets the second.
        getBinding().tvTitle.setText(if (couponBean.type == 1) R.string.give_coupon_0 else R.string.give_coupon_1)
        // mutate gives this drawable its own state, so the multiply tint in the hint_text color
        // does not change other uses of ic_search.
        val d = ResourcesCompat.getDrawable(resources, R.mipmap.ic_search, null)?.mutate()
        if (d != null) {
            val color = ContextCompat.getColor(App.instance, R.color.hint_text)
            d.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
            getBinding().retTel.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null)
        }
        getBinding().ivClose.delayClick(this::onCloseClick)
        getBinding().retTel.afterTextChanged(this::onPhoneTextChanged)
        getBinding().rtvGive.delayClick(this::onGiveClick)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            val p = attributes
            p.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = p
        }
    }

    private fun onCloseClick(view: View) {
        dismissAllowingStateLoss()
    }

    private fun onGiveClick(view: View) {
        val uid = targetUid
        if (uid != null) {
            // The cast requires the host to be a CouponsActivity or null; any other host type
            // throws ClassCastException.
            val activity = activity as CouponsActivity?
            getApi().couponGive(GiveCouponParams(couponBean.id, uid))
                .withActionLoading(activity)
                .subscribe(this::onGiveSuccess, Throwable::printStackTrace)
                .removeOnDestroy(this)
        }
    }

    private fun onGiveSuccess(response: BaseResponse<GiveCouponBean>) {
        val data = response.data
        // A response without data leaves the dialog open and skips callback; errors are only
        // printed.
        if (data != null) {
            callback(data)
            dismissAllowingStateLoss()
        }
    }

    private fun onPhoneTextChanged(tel: Editable?) {
        // Cleared first so that an edited number cannot reuse the uid from a previous lookup.
        targetUid = null
        val phone = tel.toString()
        if (RegexUtil.isPhoneNumber(phone)) {
            val activity = activity as CouponsActivity?
            getApi().userInfoByPhone(UserInfoByPhoneParams(phone))
                .withActionLoading(activity)
                .subscribe({ it: BaseResponse<UserInfoByPhoneBean> ->
                    val data = it.data
                    // A missing user or uid 0 leaves targetUid null and the info text in
                    // place.
                    if (data != null && data.uid != 0) {
                        getBinding().tvUserInfo.text = data.info
                        targetUid = it.data?.uid
                    }
                    // The keyboard closes after every successful response, whether or not a user
                    // was found.
                    InputUtils.closeKeyBoard(getBinding().retTel, activity)
                }, Throwable::printStackTrace)
                .removeOnDestroy(this)
        }
    }

}
