/*
 * Shows the user's coupons in three tabs (unused, used, expired), each backed by a ViewPager2
 * page. initData requests the coupon list. The first usable response builds the tabs, and later
 * responses are posted as an UpdateCouponListDataEvent instead. The exchange button queries a
 * coupon for the current user and child, then opens a dialog whose callback posts the same event
 * type. Both requests are disposed when the activity is destroyed.
 */
package top.melmenix.dictation.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.network.api
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.dictation.widgets.CouponQueryDialog
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.ITab
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setUpWithViewPager2
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCouponsBinding
import top.melmenix.dictation.models.CouponBean
import top.melmenix.dictation.models.CouponListBean
import top.melmenix.dictation.models.CouponQueryBean
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.models.UidAndCidParams
import top.melmenix.dictation.models.UpdateCouponListDataEvent
import navigation.ActivityUtils

class CouponsActivity : SimpleActivity() {

    private var _binding: ActCouponsBinding? = null

    /**
     * Throws if read before createContentView has set _binding.
     */
    val binding: ActCouponsBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActCouponsBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_coupons

    /**
     * Stays true until setupTab runs and decides whether a list response builds the tabs or only
     * posts a refresh event.
     */
    private var isFirst = true

    override fun initData() {
        api.couponList(EmptyParams())
            .withActionLoading()
            .subscribe({
                // A response with null data is ignored, so no tabs are built and isFirst stays
                // true.
                val data = it.data ?: return@subscribe
                if (isFirst) {
                    setupTab(data)
                } else {
                    // 标签页已创建时，通知列表刷新
                    EventBusHelper.post(UpdateCouponListDataEvent(data))
                }
            }, {
                // Failures are only printed, with no message shown to the user.
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }


    override fun initView() {
        setEnableGesture(false)
        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        // The exchange button's visibility depends on whether showPopCoupon equals 1.
        binding.rtvExchange.setGone(DictationApplication.showPopCoupon == 1)
        binding.rtvExchange.setOnClickListener {
            queryCoupon()
        }
    }

    fun setupTab(data: CouponListBean) {
        // Cleared before building so that any later initData response posts an event instead of
        // creating tabs again.
        isFirst = false
        var tabs = arrayListOf<ITab>()
        tabs.add(object : ITab {
            override fun tabTitle(): CharSequence {
                return getString(R.string.un_use)
            }
        })
        tabs.add(object : ITab {
            override fun tabTitle(): CharSequence {
                return getString(R.string.used)
            }
        })
        tabs.add(object : ITab {
            override fun tabTitle(): CharSequence {
                return getString(R.string.expire)
            }
        })
        binding.tab.setUpWithViewPager2(this, binding.vp2, tabs) {
            val status: List<CouponBean>?
            val type: Int
            // Each page is chosen by comparing its localized title, so these strings must match
            // the titles added above. For example, the "used" tab gets data.used with type 2.
            when (it.tabTitle()) {
                getString(R.string.un_use) -> {
                    status = data.default
                    type = 1
                }
                getString(R.string.used) -> {
                    status = data.used
                    type = 2
                }
                getString(R.string.expire) -> {
                    status = data.expires
                    type = 3
                }
                else -> {
                    // None of the three tabs reaches this branch; it falls back to no list and
                    // type 1.
                    status = null
                    type = 1
                }
            }
            return@setUpWithViewPager2 CouponListFragment(status, type)
        }
    }

    fun queryCoupon() {
        val curUser = DictationApplication.curUser
        curUser?.let {
            // The child id falls back to 0 when there is no current child.
            api.couponQuery(UidAndCidParams(curUser.uid, DictationApplication.curUser?.curChild?.child_id ?: 0))
                .withActionLoading()
                .subscribe({ response ->
                    val result: CouponQueryBean? = response.data
                    // When the response has no data, no dialog is shown.
                    result?.let {
                        // The dialog hands back a bean, which is posted as a coupon list update
                        // event.
                        val dialog: BaseDialogFragment = CouponQueryDialog(it) { bean ->
                            EventBusHelper.post(UpdateCouponListDataEvent(bean))
                        }
                        dialog.show(supportFragmentManager, "CouponQueryDialog")
                    }
                }, {
                    // Query errors are only printed, so the user gets no dialog and no message.
                    it.printStackTrace()
                })
                .removeOnDestroy(this)
        }
    }
}
