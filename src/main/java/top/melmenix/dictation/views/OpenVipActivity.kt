/*
 * Sells memberships. initData loads the price list and the coupon list in parallel. Coupons with
 * less than a day left are listed with a once-per-second countdown, and a claimable coupon banner
 * may slide in from the top. Three tabs each host an OpenVipFragment for one membership type (1, 2
 * or 3). The fragment tracks the chosen price, promotion and coupon, shows the amount due, and
 * pays through WeChat or Alipay. Each payment result ends in handleTradeResult, which updates
 * curUser, posts VipEvent and finishes the screen. Claimed coupons reach the activity and every
 * fragment through UpdateCouponListDataEvent on EventBus.
 */
package top.melmenix.dictation.views

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.Observable
import navigation.ActivityUtils
import app.network.api
import app.media.RsaSigner

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Random
import java.util.TreeMap
import java.util.concurrent.CopyOnWriteArrayList

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.data.IKeepProguard
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.ITab
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.getString
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setUpWithViewPager2
import top.melmenix.common.extension.setVisible
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication.Companion.childId
import top.melmenix.dictation.DictationApplication.Companion.couponQueryItem
import top.melmenix.dictation.DictationApplication.Companion.couponSwitch
import top.melmenix.dictation.DictationApplication.Companion.curUser
import top.melmenix.dictation.DictationApplication.Companion.uid
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActOpenVipBinding
import top.melmenix.dictation.databinding.FmBuyVipBinding
import top.melmenix.dictation.databinding.ItemOpenVipCouponBinding
import top.melmenix.dictation.databinding.ItemVipActivityBinding
import top.melmenix.dictation.databinding.ItemVipFunctionBinding
import top.melmenix.dictation.databinding.ItemVipPriceBinding
import top.melmenix.dictation.models.CouponBean
import top.melmenix.dictation.models.CouponListBean
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.models.PayResult
import top.melmenix.dictation.models.ReceiveCouponParams
import top.melmenix.dictation.models.TextAndImgIdModel
import top.melmenix.dictation.models.TradeResultBean
import top.melmenix.dictation.models.TradeResultParams
import top.melmenix.dictation.models.UidAndCidParams
import top.melmenix.dictation.models.UpdateCouponListDataEvent
import top.melmenix.dictation.models.VipEvent
import top.melmenix.dictation.models.VipPayParams
import top.melmenix.dictation.models.VipPriceActivityBean
import top.melmenix.dictation.models.VipPriceBean
import top.melmenix.dictation.models.VipPriceListBean
import top.melmenix.dictation.models.ZFBPrepayBean
import top.melmenix.dictation.widgets.SignDialog

/**
 * Owns the coupon strip, the banner timer and the countdown thread, and hands each tab's price
 * data to a fragment built in setupTabs.
 */
@SuppressLint("ClickableViewAccessibility")
class OpenVipActivity : SimpleActivity() {

    /**
     * Set in createContentView; reading binding before that throws a NullPointerException from the
     * !! in the getter.
     */
    private var _binding: ActOpenVipBinding? = null
    val binding: ActOpenVipBinding
        get() = _binding!!
    /**
     * Holds only coupons with under 24 hours left. Rows are addressed by position, both here and
     * in the countdown thread.
     */
    private var couponAdapter: BaseAdapter? = null

    /**
     * Inflated once by showCouponTip and never reset to null, so the banner can be shown at most
     * once for each activity instance.
     */
    private var couponTipView: View? = null
    /**
     * Shared by two timers: the delay before the banner and the 10-second auto-hide. Each start
     * overwrites the reference, so onDestroy cancels only the latest one.
     */
    private var countDownTimer: CountDownTimer? = null

    /**
     * Counts every unexpired coupon from the last applyCouponList, including those with more than
     * a day left that are not listed.
     */
    private var couponCount = 0

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        // attachToParent is false; the returned root is handed back to the base class.
        _binding = ActOpenVipBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(getString(R.string.open_vip))

    override fun getLayoutId() = R.layout.act_open_vip

    override fun initView() {
        setEnableGesture(false)
        binding.tab.setSelectedTabIndicatorColor(Color.parseColor("#F5AC04"))

        // With three tabs, a limit of 3 keeps every page alive, so each fragment keeps its own
        // price, promotion and coupon selection while the user swipes.
        binding.vp2.offscreenPageLimit = 3

        binding.rvCoupon.layoutManager = LinearLayoutManager(this)
        couponAdapter = BaseAdapter(this).apply {
            // The holder is registered under the hash of the class name that ReflectUtils returns
            // for CouponHolder. If that lookup returns null, no holder is registered.
            ReflectUtils.getTypeClass(CouponHolder::class.java, HolderData::class.java)?.let { typeClass ->
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), CouponHolder::class.java)
            }
        }
        binding.rvCoupon.adapter = couponAdapter
        // Binding the adapter to the RecyclerView is what lets getViewByPosition in the countdown
        // thread reach a row's tvTime.
        couponAdapter?.bindToRecyclerView(binding.rvCoupon)
    }

    override fun initData() {
        // zip emits only once both requests succeed. If either fails, only the stack trace is
        // printed and setupTabs never runs, so no tabs are built.
        Observable.zip(
            api.priceList(IdParams(uid)).map { it.data },
            api.couponList(EmptyParams()).map { it.data }
        ) { t1, t2 -> PageDataModel(t1, t2) }
            .withActionLoading(this)
            .subscribe({

                // Coupons are applied before the tabs are built; both read the same PageDataModel.
                applyCouponList(it.couponListBean)

                setupTabs(it)
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Counts unexpired coupons and lists those expiring within a day. For example, with now = T
     * seconds: expire_ts T+3600 is counted and listed, T+172800 is counted only, and T-10 is
     * skipped. With nothing unexpired and couponSwitch equal to 1, the banner is scheduled after
     * 500 ms.
     */
    private fun applyCouponList(couponListBean: CouponListBean?) {
        couponCount = 0
        val tempList: ArrayList<HolderData> = arrayListOf()
        couponListBean?.default?.forEach {
            // expire_ts is in seconds, so the current time is divided by 1000 before subtracting.
            val leftSeconds = it.expire_ts - System.currentTimeMillis() / 1000

            if (leftSeconds > 0) {
                couponCount++
                if (leftSeconds < 24 * 3600) {
                    // 倒计时大于一天 不显示
                    tempList.add(it)
                }
            }
        }
        // The banner is offered only when the user holds no live coupon at all.
        if (couponCount == 0 && couponSwitch == 1) {
            loadCouponThenStartTimer(500L)
        }

        // When nothing qualifies, setNewData is not called, so the adapter keeps whatever rows it
        // already had.
        if (tempList.size > 0) {
            couponAdapter?.setNewData(tempList)
            // The countdown indexes are built 500 ms later, from the same list that was just given
            // to the adapter, so list positions match adapter positions.
            App.post(500L) {
                refreshCountdownIndexes(tempList as List<CouponBean>)
            }
        }
    }

    /**
     * Picks a coupon once and caches it in the shared couponQueryItem, so later visits skip the
     * query. When the query returns an empty list2 and nothing is cached, no timer starts. The
     * banner appears duration ms after the timer starts.
     */
    private fun loadCouponThenStartTimer(duration: Long) {
        if (couponQueryItem == null) {
            api.couponQuery(UidAndCidParams(uid, childId)).withActionLoading()
                .subscribe({
                    val couponQueryBean = it.data
                    if (couponQueryBean != null) {
                        val size = couponQueryBean.list2?.size ?: 0
                        if (size > 0) {
                            // Any entry can be chosen; for size 3 the index is 0, 1 or 2.
                            val index = Random().nextInt(size)
                            couponQueryItem = couponQueryBean.list2?.safeGet(index)
                        }

                        if (couponQueryItem != null) {
                            // The tick interval equals the total length, so onTick does nothing
                            // useful and only onFinish matters: it fires once after duration ms.
                            countDownTimer = object : CountDownTimer(duration, duration) {
                                override fun onTick(millisUntilFinished: Long) {
                                }

                                override fun onFinish() {
                                    showCouponTip()
                                }
                            }
                            countDownTimer?.start()
                        }
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)
        } else {
            // A cached coupon from an earlier query skips the network call and only schedules the
            // banner.
            countDownTimer = object : CountDownTimer(duration, duration) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    showCouponTip()
                }
            }
            countDownTimer?.start()
        }
    }


    /**
     * Keeps at most one countdown thread running. The null check in refreshCountdownIndexes blocks
     * a second thread, and the loop resets this to null when it ends.
     */
    private var countdownThread : Thread? = null
    /**
     * Holds the adapter positions whose coupon still has time left. It is a CopyOnWriteArrayList
     * because the background loop iterates it while UI-thread code removes and shifts entries.
     */
    var needTimeIndexList = CopyOnWriteArrayList<Int>()
    /**
     * Rebuilds the positions to tick and starts the loop if none is running. A running loop picks
     * up the new positions on its next pass.
     */
    private fun refreshCountdownIndexes(tempList: List<CouponBean>) {
        needTimeIndexList.clear()
        for ((index, element) in tempList.withIndex()) {
            val ms = element.expire_ts * 1000L - System.currentTimeMillis()
            if (ms > 0) {
                needTimeIndexList.add(index)
            }
        }
        // If the thread already exists, only the index list is refreshed and the running loop
        // keeps using it.
        if (needTimeIndexList.size > 0 && countdownThread == null) {
            countdownThread = Thread {
                // Stops once every listed coupon has expired and been removed, or once onDestroy
                // clears the list. The check happens after each one-second sleep.
                while (needTimeIndexList.size > 0) {
                    Thread.sleep(1000)
                    // Skips work while the activity is finishing; the inner check repeats this
                    // because the posted code runs later on the UI thread.
                    if (!isFinishing) {
                        // Collects expired positions. One list is shared by every runnable posted
                        // in this pass and is emptied after each removal round.
                        val removeList = arrayListOf<Int>()
                        for (i in needTimeIndexList) {
                            runOnUiThread {
                                if (!isFinishing) {
                                    // getViewByPosition returns a view only for rows currently
                                    // laid out. Rows that are off screen are skipped this second.
                                    val tvTime = couponAdapter?.getViewByPosition(i, R.id.tvTime) as? TextView
                                    tvTime?.post {
                                        val data = couponAdapter?.data?.safeGet(i)
                                        if (data is CouponBean) {
                                            val ms = data.expire_ts * 1000L - System.currentTimeMillis()
                                            // An expired coupon is queued for removal instead of
                                            // showing a zero or negative time.
                                            if (ms <= 0) {
                                                removeList.add(i)
                                            } else {
                                                // FormatMiss receives the remaining seconds, for
                                                // example 3725 for a coupon one hour, two minutes
                                                // and five seconds away.
                                                tvTime.text = "剩余时间：${TimeUtils.FormatMiss(data.expire_ts - System.currentTimeMillis() / 1000)}"
                                            }
                                        }
                                        if (removeList.size > 0) {
                                            // Positions are removed from highest to lowest so
                                            // earlier removals do not shift later ones. Remaining
                                            // indexes above r are then decremented so they still
                                            // match adapter rows. For example, [0, 2, 3] with 2
                                            // removed becomes [0, 3] and then [0, 2].
                                            for (r in removeList.sortedDescending()) {
                                                couponAdapter?.remove(r)
                                                needTimeIndexList.remove(r)
                                                for (j in needTimeIndexList.indices) {
                                                    if (needTimeIndexList[j] > r) needTimeIndexList[j] = needTimeIndexList[j] - 1
                                                }
                                            }
                                            removeList.clear()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Lets a later refreshCountdownIndexes start a fresh loop.
                countdownThread = null
            }.also { it.start() }
        }
    }

    /**
     * Builds three tabs, and the factory lambda creates the fragment for each one. Type 1 is the
     * Chinese tab, type 2 the English tab and type 3 the combined tab, each with its own price and
     * promotion lists.
     */
    private fun setupTabs(pairListBean: PageDataModel) {
        val tabs = arrayListOf<ITab>().also {
            it.add(object : ITab {
                override fun tabTitle(): CharSequence = "语文+英语会员"
            })
            it.add(object : ITab {
                override fun tabTitle(): CharSequence = "语文会员"
            })
            it.add(object : ITab {
                override fun tabTitle(): CharSequence = "英语会员"
            })
        }
        binding.tab.setUpWithViewPager2(
            this, binding.vp2,
            tabs
        ) { tab ->
            var type = 2 // 英语会员
            // Every tab gets the same filtered list of coupons whose type is 2. The list is null
            // when the coupon response or its default list is missing.
            val tempCouponList = pairListBean.couponListBean?.default
            val couponList = if (tempCouponList == null || pairListBean.couponListBean == null) {
                null
            } else {
                ArrayList<CouponBean>().also {
                    tempCouponList.forEach { couponBean ->
                        if (couponBean.type == 2) {
                            it.add(couponBean)
                        }
                    }
                }
            }
            val priceList: List<VipPriceBean>?
            val activityList: List<VipPriceActivityBean>?
            when (tab.tabTitle()) {
                "语文会员" -> {
                    type = 1
                    priceList = pairListBean.vipPriceListBean?.price_list1
                    activityList = pairListBean.vipPriceListBean?.activity_list1
                }
                "英语会员" -> {
                    type = 2
                    priceList = pairListBean.vipPriceListBean?.price_list2
                    activityList = pairListBean.vipPriceListBean?.activity_list2
                }
                "语文+英语会员" -> {
                    type = 3
                    priceList = pairListBean.vipPriceListBean?.price_list3
                    activityList = pairListBean.vipPriceListBean?.activity_list3
                }
                else -> {
                    type = 1
                    priceList = null
                    activityList = null
                }
            }
            // A promotion starts selected only if it is both the default and available to this
            // user.
            activityList?.forEach {
                it.select = it.default == 1 && it.available == 1
            }
            // Prices whose default is 1 start selected; the fragment uses the first selected one
            // it finds.
            priceList?.forEach {
                it.select = it.default == 1
            }
            // The fragment receives the same bean objects, so select flags and activityPrice
            // values it changes live on those shared beans.
            OpenVipFragment(type, couponList, priceList, activityList)
        }
    }

    /**
     * Clearing the index list ends the countdown loop after its current sleep. Nulling the field
     * does not interrupt the thread.
     */
    override fun onDestroy() {
        needTimeIndexList.clear()
        countdownThread = null
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread. A claimed coupon arrives here and rebuilds the coupon strip
     * and its counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateCouponListDataEvent -> {
                applyCouponList(event.couponListBean)
            }
        }
    }

    override fun useEventBus(): Boolean = true

    /**
     * Shows the banner only the first time and only when a coupon is cached. A title of two
     * characters or fewer leaves the layout's own tvTitle text in place. Tapping the banner claims
     * the coupon and slides it away; otherwise it slides out after 10 seconds.
     */
    fun showCouponTip() {
        if (couponTipView == null && couponQueryItem != null) {
            couponTipView = layoutInflater.inflate(R.layout.item_tips_coupon, null, false)

            val clParent = couponTipView?.findViewById<ConstraintLayout>(R.id.clParent)
            couponQueryItem?.title?.let {
                if (it.length > 2) {
                    couponTipView?.findViewById<TextView>(R.id.tvTitle)?.text = it
                }
            }
            // For full_price 100 and discount 10 this reads "满100减10！".
            couponTipView?.findViewById<TextView>(R.id.tvTitle2)?.text = "满${couponQueryItem?.full_price}减${couponQueryItem?.discount}！"
            clParent?.delayClick {
                slideOutCouponTip()

                // If no coupon is cached, id 0 is sent. A successful claim posts
                // UpdateCouponListDataEvent, which refreshes this activity and every fragment.
                api.couponReceive(ReceiveCouponParams(uid, childId, couponQueryItem?.id ?: 0, 1)).withActionLoading()
                    .subscribe({
                        val couponListBean = it.data
                        if (couponListBean != null) EventBusHelper.post(UpdateCouponListDataEvent(couponListBean))

                        // The toast uses baseContext rather than the activity.
                        ToastUtils.show(baseContext, "领取成功")
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
            // The banner spans the width minus 10 dp on each side and sits 100 dp from the top of
            // the root layout.
            couponTipView?.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                topMargin = 100.dp
                marginStart = 10.dp
                marginEnd = 10.dp
            }
            binding.clParent.addView(couponTipView)
            // The 10-second auto-hide timer replaces the reference to the earlier delay timer,
            // which has already finished by this point.
            countDownTimer = object : CountDownTimer(10 * 1000, 10 * 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    slideOutCouponTip()
                }

            }.also { it.start() }

            // The slide-in starts right after the view is added, so the banner enters from above
            // its final position.
            slideInCouponTip()
        }
    }

    /**
     * Moves the banner up by its own full height over 300 ms, then calls setGone(false) on it. The
     * listener is attached before the animation can begin.
     */
    private fun slideOutCouponTip() {
        val translateAnimation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f)
        translateAnimation.duration = 300
        couponTipView?.startAnimation(translateAnimation)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                couponTipView?.setGone(false)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    /**
     * The reverse of slideOutCouponTip: it starts one full height above and settles in place over
     * 500 ms, then calls setGone(true).
     */
    private fun slideInCouponTip() {
        logE("visionText tipsShow()")
        val translateAnimation =
            TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0f)
        translateAnimation.duration = 500
        couponTipView?.startAnimation(translateAnimation)
        translateAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                couponTipView?.setGone(true)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    /**
     * Shows a coupon's title and initial remaining time; the countdown thread rewrites tvTime
     * every second afterwards.
     */
    class CouponHolder(viewGroup: ViewGroup) : BaseHolder<CouponBean>(viewGroup, R.layout.item_open_vip_coupon) {

        private var binding = ItemOpenVipCouponBinding.bind(itemView)

        override fun convert(data: CouponBean) {
            binding.tvTitle.text = data.title
            // An expire_ts of 0 shows no time at all.
            if (data.expire_ts != 0) {
                val ms = data.expire_ts * 1000L - System.currentTimeMillis()
                // An already expired coupon leaves tvTime with whatever text the layout or a
                // recycled row holds.
                if (ms > 0) binding.tvTime.text = "剩余时间：${TimeUtils.FormatMiss(data.expire_ts - System.currentTimeMillis() / 1000)}"
            }
        }

    }


    /**
     * One cell of the membership feature grid: an image with a label always drawn in white.
     */
    class VipFunction2ItemHolder(viewGroup: ViewGroup) : BaseHolder<TextAndImgIdModel>(viewGroup, R.layout.item_vip_function) {

        private var binding = ItemVipFunctionBinding.bind(itemView)

        override fun convert(data: TextAndImgIdModel) {
            binding.ivBg.setImageResource(data.resId)
            binding.tvLabel.text = data.text
            binding.tvLabel.setTextColor(Color.parseColor("#FFFFFF"))
        }

    }


    /**
     * Carries both results of the zip in initData; either part may be null and every reader
     * null-checks it.
     */
    data class PageDataModel(val vipPriceListBean: VipPriceListBean?, val couponListBean: CouponListBean?) : IKeepProguard


    /**
     * One tab's purchase page. type selects the feature grid and the promotions layout. couponList
     * is replaced when a coupon is claimed, and selection state is kept in the select flags of the
     * shared beans.
     */
    class OpenVipFragment(
        val type: Int, var couponList: List<CouponBean>?, val priceList: List<VipPriceBean>?,
        val activityList: List<VipPriceActivityBean>?
    ) : SimpleFragment() {
        private var _binding: FmBuyVipBinding? = null
        val binding: FmBuyVipBinding
            get() = _binding!!

        /**
         * Set when a payment starts. onResume reads it for WeChat and payHandler reads it for
         * Alipay, and it is cleared only after a result query succeeds.
         */
        private var tradeNo: String? = null
        /**
         * The first price bean whose select flag is set, re-read by refreshSelectedPrice and
         * updatePriceDisplay.
         */
        private var selectedPrice: VipPriceBean? = null
        /**
         * Picked automatically by refreshSelectedPrice, or set from the coupon picker's result.
         */
        private var selectedCoupon: CouponBean? = null


        override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

        }

        override fun createContentView(
            layoutInflater: LayoutInflater,
            parent: ViewGroup?
        ): View? {
            _binding = FmBuyVipBinding.inflate(layoutInflater, parent, false)
            return _binding?.root
        }

        override fun getLayoutId() = R.layout.fm_buy_vip


        /**
         * Wires the coupon picker, the buy button, the agreement link and the two payment options.
         */
        override fun initListener() {
            binding.llCoupons.delayClick {
                // The picker receives the amount a coupon must fit under: the base price, or the
                // selected promotion's price for this plan. It becomes null if that promotion has
                // no entry for the plan.
                var price: Int? = selectedPrice?.price
                val selectedActivity = (binding.rvActivities.adapter as? BaseAdapter)?.data?.find {
                    (it as VipPriceActivityBean).select
                } as? VipPriceActivityBean
                if (selectedActivity != null) {
                    price = selectedActivity.price_list?.find { it.price_id == selectedPrice?.id }?.activity_price
                }
                logE("visionText selectVipPrice?.price ${selectedPrice?.price} price $price")
                val intent = Intent(context, SelectCouponActivity::class.java)
                intent.putExtra("price", price)
                intent.putExtra("defaultSelectCouponId", selectedCoupon?.id)
                // The picked coupon comes back through the launcher registered in onCreate.
                launcher.launch(intent)
            }
            binding.rtvOpenVip.delayClick {
                val user = curUser
                // Guest accounts get the sign-in dialog instead of a payment.
                if (user != null && user.is_guest == 1) {
                    SignDialog().show(childFragmentManager, "SignDialog")
                    return@delayClick
                }
                // Pays through WeChat unless the Alipay option was picked; WeChat is the default.
                if (wechatSelected) {
                    payWechat()
                } else {
                    payAlipay()
                }
            }
            binding.tvVipPrivacy.delayClick {
                val flag = ActivityFlag.CAN_BACK
                // Opens the membership agreement in WebViewActivity, with the page title passed in
                // the bundle.
                flag.bundle = bundleOf("url" to "https://service.example/vip_service_android", "title" to "会员服务协议")
                go2Next(WebViewActivity::class.java, flag)
            }

            // The two options act like radio buttons: a tap changes the state and swaps the arrow
            // icons only when it picks the option not yet selected.
            binding.sivWechatPay.setOnClickListener {
                if (!wechatSelected) {
                    wechatSelected = true
                    mContext?.let { context ->
                        binding.sivWechatPay.setArrowIcon(ContextCompat.getDrawable(context, R.mipmap.ic_select_coupon))
                        binding.sivZFBPay.setArrowIcon(ContextCompat.getDrawable(context, R.mipmap.ic_vip_activity_unselect))
                    }
                }
            }
            binding.sivZFBPay.setOnClickListener {
                if (wechatSelected) {
                    wechatSelected = false
                    mContext?.let { context ->
                        binding.sivZFBPay.setArrowIcon(ContextCompat.getDrawable(context, R.mipmap.ic_select_coupon))
                        binding.sivWechatPay.setArrowIcon(ContextCompat.getDrawable(context, R.mipmap.ic_vip_activity_unselect))
                    }
                }
            }
        }

        /**
         * Only types 1 and 2 get the feature grid; type 3 shows clDoubleVip instead.
         */
        override fun initView() {
            if (type != 3) {
                // Five columns, so each ten-item list fills two rows.
                binding.rvVipFunctions.layoutManager = GridLayoutManager(context, 5)
                binding.rvVipFunctions.adapter = BaseAdapter(this).apply {
                    ReflectUtils.getTypeClass(VipFunction2ItemHolder::class.java, HolderData::class.java)?.let { typeClass ->
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VipFunction2ItemHolder::class.java)
                    }

                    val functionList = ArrayList<HolderData>()
                    when (type) {
                        1 -> {
                            functionList.add(TextAndImgIdModel("亲情账号", R.mipmap.bg_add_sub_account))
                            functionList.add(TextAndImgIdModel("艾宾浩斯记忆", R.mipmap.bg_ebbinghaus))
                            functionList.add(TextAndImgIdModel("课文跟读", R.mipmap.bg_follow_reading))
                            functionList.add(TextAndImgIdModel("汉字闯关", R.mipmap.ic_word_game))
                            functionList.add(TextAndImgIdModel("添加字词", R.mipmap.bg_add_words))
                            functionList.add(TextAndImgIdModel("配音", R.mipmap.bg_dubbing))
                            functionList.add(TextAndImgIdModel("错字复习", R.mipmap.bg_error_word_review))
                            functionList.add(TextAndImgIdModel("字帖", R.mipmap.bg_copybook))
                            functionList.add(TextAndImgIdModel("学拼音", R.mipmap.bg_learn_py))
                            functionList.add(TextAndImgIdModel("专题训练", R.mipmap.bg_subject))
                        }
                        2 -> {
                            functionList.add(TextAndImgIdModel("亲情账号", R.mipmap.bg_add_sub_account))
                            functionList.add(TextAndImgIdModel("艾宾浩斯记忆", R.mipmap.bg_ebbinghaus))
                            functionList.add(TextAndImgIdModel("课文跟读", R.mipmap.bg_follow_reading))
                            functionList.add(TextAndImgIdModel("用心背单词", R.mipmap.bg_recite_words))
                            functionList.add(TextAndImgIdModel("中英互译", R.mipmap.bg_cn_en))
                            functionList.add(TextAndImgIdModel("46+教材", R.mipmap.bg_vip_textbook))
                            functionList.add(TextAndImgIdModel("单词复习", R.mipmap.bg_error_word_review))
                            functionList.add(TextAndImgIdModel("字帖", R.mipmap.bg_copybook))
                            functionList.add(TextAndImgIdModel("学音标", R.mipmap.bg_learn_ph))
                            functionList.add(TextAndImgIdModel("专题训练", R.mipmap.bg_subject))
                        }
                    }
                    // A type other than 1 or 2 would give an empty list, but the type != 3 check
                    // leaves only those two.
                    setNewData(functionList)
                }

                // Adds 10 dp under each grid cell.
                binding.rvVipFunctions.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.bottom = 10.dp
                    }
                })
            }
            initVipPriceView()

            // The initial icons mark WeChat as selected, matching the default of wechatSelected.
            mContext?.let {
                binding.sivWechatPay.setArrowIcon(ContextCompat.getDrawable(it, R.mipmap.ic_select_coupon))
                binding.sivZFBPay.setArrowIcon(ContextCompat.getDrawable(it, R.mipmap.ic_vip_activity_unselect))
            }

            binding.rvVipFunctions.setVisible(type != 3)
            binding.clDoubleVip.setVisible(type == 3)
        }

        /**
         * Picks the preselected price and the best coupon once the views exist.
         */
        override fun initData() {
            refreshSelectedPrice()
        }

        /**
         * Must be registered in onCreate, because registerForActivityResult has to be called
         * before the fragment is started.
         */
        private lateinit var launcher: ActivityResultLauncher<Intent>

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A returned coupon replaces the automatic pick. A null coupon clears the choice
                // and shows the "no coupon selected" text. Only the price is recomputed, so this
                // choice is not overwritten.
                if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                    selectedCoupon = it.data!!.getSerializableExtra("coupon") as CouponBean?
                    binding.tvCurCoupon.text = selectedCoupon?.title ?: getString(R.string.not_select_coupon)
                    updatePriceDisplay()
                }
            }
        }

        /**
         * After a coupon is claimed, this keeps only coupons of type 2 from the new list and
         * re-runs the automatic pick, which discards any coupon chosen manually.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        override fun processMessageEvent(event: BusEvent) {
            when (event) {
                is UpdateCouponListDataEvent -> {
                    couponList = event.couponListBean.default?.filter {
                        it.type == 2
                    }
                    refreshSelectedPrice()
                }
            }
        }

        override fun useEventBus(): Boolean = true

        /**
         * Returning from the WeChat app lands here, so the order is checked only when WeChat was
         * chosen and a trade number is pending. A failed query keeps tradeNo, so the next resume
         * checks again.
         */
        override fun onResume() {
            super.onResume()
            if (tradeNo != null && !tradeNo!!.isBlank() && wechatSelected) {
                api.wxTradeResult(TradeResultParams(tradeNo!!))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({
                        it.data?.let { data -> handleTradeResult(data) }
                        tradeNo = null
                    }, {
                        it.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
        }

        /**
         * Always shows the server's message. Only when result is 1 does it copy the four
         * membership fields into curUser, save them, broadcast VipEvent and close the screen.
         */
        private fun handleTradeResult(tradeResult: TradeResultBean) {
            toast(tradeResult.msg)
            if (tradeResult.result == 1) {
                curUser?.vipTs = tradeResult.vip_ts
                curUser?.enVipTs = tradeResult.en_vip_ts
                curUser?.vip_sub = tradeResult.vip_sub
                curUser?.en_vip_sub = tradeResult.en_vip_sub
                curUser?.save()
                EventBusHelper.post(VipEvent())
                ActivityUtils.finish(requireActivity())
            }
        }

        /**
         * Created anew and registered each time payWechat runs.
         */
        private var wxApi: IWXAPI? = null

        /**
         * Amount due is the promotion price for the chosen plan, or else its base price, minus the
         * coupon's equal_price, floored at 0. For example, base 198, promotion 168 and coupon 20
         * give ￥148; a coupon of 200 gives ￥0. The struck-through line always shows the base
         * price.
         */
        private fun updatePriceDisplay() {
            selectedPrice = priceList?.find {
                it.select
            }
            if (selectedPrice != null) {
                var price = selectedPrice?.price ?: 0
                val activityVipBean = activityList?.find { it.select }
                if (activityVipBean != null) {
                    val activityPrice = activityVipBean.price_list?.find { it.price_id == selectedPrice?.id }?.activity_price
                    if (activityPrice != null) {
                        price = activityPrice
                    }
                }
                val cb = selectedCoupon?.equal_price ?: 0
                var result = price - cb
                if (result < 0) result = 0
                binding.tvNeedPrice.text = "￥${StringUtils.subZeroAndDot(java.lang.String.valueOf(result))}"
                val oPrice = getString(R.string.vip_original_price, StringUtils.subZeroAndDot(java.lang.String.valueOf(selectedPrice?.price)))
                val ssb = SpannableString(oPrice)
                ssb.setSpan(StrikethroughSpan(), 0, oPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.tvOriginalPrices.text = ssb
            }
        }

        /**
         * Recomputes the effective price, then picks from the type-2 coupons whose price threshold
         * fits it, preferring the largest equal_price; ties go to the later coupon because of the
         * <= check. For example, at 168 with coupons (100, 10), (150, 20) and (200, 30), the
         * second is chosen.
         */
        private fun refreshSelectedPrice() {
            selectedPrice = priceList?.find {
                it.select
            }
            if (selectedPrice != null) {
                var price = selectedPrice?.price ?: 0
                // Clears any earlier choice, including one returned by the coupon picker.
                selectedCoupon = null
                val activityVipBean = activityList?.find { it.select }
                if (activityVipBean != null) {
                    val activityPrice = activityVipBean.price_list?.find { activityPrice -> selectedPrice != null && activityPrice.price_id == selectedPrice?.id }?.activity_price
                    if (activityPrice != null) {
                        price = activityPrice
                    }
                }
                var hasAvailableCoupon = false
                couponList?.forEach {
                    // A coupon with no price threshold counts as 0 and always fits.
                    if (it.type == 2 && (it.price ?: 0) <= price) {
                        if (selectedCoupon == null) {
                            hasAvailableCoupon = true
                            selectedCoupon = it
                        } else if ((selectedCoupon?.equal_price ?: 0) <= (it.equal_price ?: 0)) {
                            hasAvailableCoupon = true
                            selectedCoupon = it
                        }
                    }
                }
                // The coupon line is red when a coupon applies and in the hint colour when none
                // does.
                if (!hasAvailableCoupon) {
                    selectedCoupon = null
                    binding.tvCurCoupon.setTextColor(ContextCompat.getColor(App.instance, R.color.hint_text))
                } else {
                    binding.tvCurCoupon.setTextColor(ContextCompat.getColor(App.instance, R.color.app_red))
                }
                binding.tvCurCoupon.text = selectedCoupon?.title ?: getString(R.string.not_coupon_can_use)
                updatePriceDisplay()
            }
        }

        /**
         * Asks the server for an order (last argument 2 here, 1 in payWechat). An empty
         * out_trade_no is handled as already paid: the membership timestamps are stored, VipEvent
         * is posted and the screen closes.
         */
        private fun payAlipay() {
            mActivity?.let { activity ->
                val vipBean = selectedPrice ?: return
                val activityVipId = activityList?.find { it.select }?.id
                api.aliOrderInfo(VipPayParams(uid, childId, vipBean.id, selectedCoupon?.id, activityVipId, 2))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({ response ->
                        val prepayBean = response.data
                        prepayBean?.let { bean ->
                            if (!TextUtils.isEmpty(bean.out_trade_no)) {
                                // 需要支付
                                tradeNo = bean.out_trade_no
                                // 完整的符合支付宝参数规范的订单信息
                                val payInfo = buildSignedQuery(buildAlipayParams(bean)) + "&sign=" + URLEncoder.encode(bean.sign, "UTF-8")
                                // payV2 blocks until the user finishes in the Alipay flow, so it
                                // runs on a new thread. The result map reaches payHandler on the
                                // main looper as what = 1.
                                val payRunnable = Runnable { // 构造PayTask 对象
                                    val alipay = PayTask(activity) // 调用支付接口，获取支付结果
                                    val result = alipay.payV2(payInfo, true)
                                    Log.i("msp", result.toString())
                                    val msg = Message()
                                    msg.what = 1
                                    msg.obj = result
                                    payHandler.sendMessage(msg)
                                }
                                val payThread = Thread(payRunnable)
                                payThread.start()
                            } else {
                                curUser?.vipTs = bean.vip_ts
                                curUser?.enVipTs = bean.en_vip_ts
                                curUser?.save()
                                EventBusHelper.post(VipEvent())
                                toast(getString(R.string.pay_success))
                                ActivityUtils.finish(requireActivity())
                            }
                        }

                    }, { t ->
                        t.printStackTrace()
                    })
                    .removeOnDestroy(this@OpenVipFragment)
            }
        }


        /**
         * Runs on the main looper. Only resultStatus "9000" triggers the server-side trade check;
         * other statuses are dropped without a message. It also does nothing unless the host
         * activity is an OpenVipActivity.
         */
        @SuppressLint("HandlerLeak")
        private val payHandler: Handler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                when (msg.what) {
                    1 -> {
                        mActivity?.let { currentActivity ->
                            (currentActivity as? OpenVipActivity)?.let { openVipActivity ->
                                val result = PayResult(msg.obj as Map<String?, String?>)
                                val resultInfo = result.result
                                val resultStatus = result.resultStatus
                                if (TextUtils.equals(resultStatus, "9000")) {
                                    tradeNo?.let {
                                        api.aliTradeResult(TradeResultParams(it))
                                            .withActionLoading(mActivity as? IActionLoading)
                                            .subscribe({ response ->
                                                response.data?.let { data -> handleTradeResult(data) }
                                                tradeNo = null
                                            }, { throwable ->
                                                throwable.printStackTrace()
                                            })
                                            .removeOnDestroy(openVipActivity)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Fills the fixed request fields and builds biz_content as JSON by string concatenation
         * from the server's order number, subject and amount. A null sign_type, timestamp or
         * notify_url becomes an empty string.
         */
        private fun buildAlipayParams(data: ZFBPrepayBean): Map<String, String> {
            val params = hashMapOf<String, String>()
            params["app_id"] = "YOUR_ALIPAY_APP_ID"
            params["biz_content"] =
                "{\"out_trade_no\":\"" + data.out_trade_no +
                        "\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"subject\":\"" + data.subject +
                        "\",\"timeout_express\":\"30m\",\"total_amount\":\"" + data.total_amount +
                        "\"}"
            params["charset"] = "utf-8"
            params["format"] = "JSON"
            params["method"] = "alipay.trade.app.pay"
            params["sign_type"] = data.sign_type.orEmpty()
            params["timestamp"] = data.timestamp.orEmpty()
            params["version"] = "1.0"
            params["notify_url"] = data.notify_url.orEmpty()
            return params
        }

        /**
         * 构造可用于支付宝支付的订单字符串
         *
         * @param params 原始请求参数Map
         * @return 可用于支付宝支付的订单字符串
         */
        private fun buildSignedQuery(params: Map<String, String>): String {
            // Keys are taken in the map's iteration order. The map needs at least one entry,
            // because with none keys[size - 1] is keys[-1] and throws.
            val keys: List<String> = ArrayList(params.keys)
            val sb = StringBuilder()
            var i = 0
            // Joins all pairs except the last with "&". For example, {a=1, b=x y} becomes
            // "a=1&b=x+y", since URLEncoder turns a space into "+".
            while (i < keys.size - 1) {
                val key = keys[i]
                sb.append(buildQueryParam(key, params[key], true)).append("&")
                i++
            }
            val lastKey = keys[keys.size - 1]
            sb.append(buildQueryParam(lastKey, params[lastKey], true))
            return sb.toString()
        }

        /**
         * 构造Query参数
         *
         * @param key          参数名
         * @param value        参数值
         * @param encoding     是否需要编码
         * @return key=value格式的参数
         */
        private fun buildQueryParam(key: String, value: String?, encoding: Boolean): String {
            // Always called with encoding true here, so every value goes through URLEncoder with
            // UTF-8.
            val sb = StringBuilder()
            sb.append(key).append("=")
            if (encoding) {
                sb.append(try {
                    URLEncoder.encode(value, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    value
                })
            } else {
                sb.append(value)
            }
            return sb.toString()
        }

        /**
         * Requests a prepay id. If one comes back, it builds a PayReq, signs it with RsaSigner and
         * sends it to WeChat; the outcome is checked in onResume. An empty prepay_id is handled as
         * already paid, the same way as in payAlipay.
         */
        private fun payWechat() {
            mActivity?.let {
                val vipBean = selectedPrice ?: return
                val activityVipId = activityList?.find { it.select }?.id
                wxApi = WXAPIFactory.createWXAPI(it, null)
                wxApi?.registerApp("YOUR_WECHAT_APP_ID")
                api.wxPrepayId(VipPayParams(uid, childId, vipBean.id, selectedCoupon?.id, activityVipId, 1))
                    .withActionLoading(mActivity as? IActionLoading)
                    .subscribe({ response ->
                        val prepayBean = response.data
                        prepayBean?.let { bean ->
                            if (!TextUtils.isEmpty(bean.prepay_id)) {
                                // 需要支付
                                tradeNo = bean.trade_no
                                // A null wxApi yields -1 and fails this check, so the toast is
                                // shown instead of a request being sent.
                                if ((wxApi?.wxAppSupportAPI ?: -1) >= 0x25010500) {
                                    val req = PayReq()
                                    req.appId = "YOUR_WECHAT_APP_ID"
                                    req.partnerId = "YOUR_WECHAT_PARTNER_ID"
                                    req.prepayId = bean.prepay_id
                                    req.packageValue = "Sign=WXPay"
                                    // The nonce is 32 hex characters and the timestamp is in Unix
                                    // seconds.
                                    req.nonceStr = StringUtils.randomHexString(32)
                                    req.timeStamp = (System.currentTimeMillis() / 1000).toString()
                                    // TreeMap keeps the keys sorted, so RsaSigner always receives
                                    // appid, noncestr, prepayid and timestamp in that order.
                                    val param = TreeMap<String, String>()
                                    param["appid"] = req.appId
                                    param["timestamp"] = req.timeStamp
                                    param["noncestr"] = req.nonceStr
                                    param["prepayid"] = req.prepayId
                                    req.sign = RsaSigner.sign(param)
                                    wxApi?.sendReq(req)
                                } else {
                                    toast("当前环境不支持微信支付")
                                }
                            } else {
                                curUser?.vipTs = bean.vip_ts
                                curUser?.enVipTs = bean.en_vip_ts
                                curUser?.save()
                                EventBusHelper.post(VipEvent())
                                toast(getString(R.string.pay_success))
                                ActivityUtils.finish(requireActivity())
                            }
                        }

                    }, { t ->
                        t.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
        }

        /**
         * WeChat starts selected, which matches the icons set in initView.
         */
        private var wechatSelected = true

        /**
         * If a promotion is preselected, its prices are first copied onto the matching plans by
         * id, so the grid shows promotion prices from the start. It then builds the three-column
         * price grid and the promotions list.
         */
        private fun initVipPriceView() {
            priceList?.let {
                val vipActivity = activityList?.find { item -> item.select }
                if (vipActivity != null && !vipActivity.price_list.isNullOrEmpty()) {
                    for (item in vipActivity.price_list!!) {
                        for (vipBean in it) {
                            if (item.price_id == vipBean.id) {
                                vipBean.activityPrice = item.activity_price
                            }
                        }
                    }
                }
                binding.rvPrice.layoutManager = GridLayoutManager(context, 3)
                binding.rvPrice.addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                        outRect.set(5.dp, 5.dp, 5.dp, 5.dp)
                    }
                })
                binding.rvPrice.adapter = BaseAdapter(this).apply {

                    ReflectUtils.getTypeClass(VipPriceHolder::class.java, HolderData::class.java)?.let { typeClass ->
                        holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VipPriceHolder::class.java)
                    }

                    setNewData(it)

                    // Marks only the tapped plan as selected. refreshSelectedPrice then re-picks
                    // the coupon for the new price, and notifyDataSetChanged repaints every cell's
                    // border.
                    setOnItemClickListener { _, _, position ->
                        data.forEachIndexed { index, item ->
                            (item as VipPriceBean).select = position == index
                            if (item.select) {
                                selectedPrice = item
                            }
                        }
                        refreshSelectedPrice()
                        notifyDataSetChanged()
                    }
                }
            }

            binding.rvActivities.layoutManager = LinearLayoutManager(context)
            binding.rvActivities.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    outRect.bottom = 10.dp
                }
            })
            binding.rvActivities.adapter = BaseAdapter(this).apply {

                ReflectUtils.getTypeClass(ActivityHolder::class.java, HolderData::class.java)?.let { typeClass ->
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ActivityHolder::class.java)
                }

                setNewData(activityList)

                // Only taps on the select icon count. An unavailable promotion shows its tips, or
                // a default apology, and changes nothing. Otherwise any other selected promotion
                // is cleared and this one is toggled, so tapping a selected promotion leaves none
                // applied.
                setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.ivActivitySelect) {
                        getItem(position)?.let { item ->
                            val info = item as VipPriceActivityBean
                            if (info.available == 0) {
                                showBottomTipsView(info.tips ?: "抱歉，您不符合此活动的要求", R.mipmap.ic_bottom_tips, 75.dp)
                                return@setOnItemChildClickListener
                            }
                            // 取消另一个已选中的活动
                            for ((index, any) in data.withIndex()) {
                                val activityItem = any as VipPriceActivityBean
                                if (activityItem.select && activityItem.id != info.id) {
                                    activityItem.select = false
                                    notifyItemChanged(index)
                                    // Stops at the first other selected promotion, because at most
                                    // one is selected at a time.
                                    break
                                }
                            }
                            info.select = !info.select
                            notifyItemChanged(position)
                            // Runs after the toggle, so the coupon pick and the amount due already
                            // reflect the new promotion state.
                            refreshSelectedPrice()

                            // Copies this promotion's prices onto the matching plans when it is
                            // selected and clears them when it is not, then redraws the price
                            // grid.
                            priceList?.forEach { vipBean ->
                                info.price_list?.forEach { priceItem ->
                                    if (vipBean.id == priceItem.price_id) {
                                        vipBean.activityPrice = if (info.select) priceItem.activity_price else null
                                    }
                                }
                            }
                            binding.rvPrice.adapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws one plan cell: gold border and cream fill when selected. An activityPrice above 0
     * replaces the base price and adds a monthly line. For example, base 198, activity price 168
     * and 12 months give a struck-through "￥198" followed by " ￥14.00/月".
     */
    class VipPriceHolder(viewGroup: ViewGroup) : BaseHolder<VipPriceBean>(viewGroup, R.layout.item_vip_price) {

        private var binding = ItemVipPriceBinding.bind(itemView)

        override fun convert(data: VipPriceBean) {
            binding.parent.delegate.setStrokeColor(Color.parseColor(if (data.select) "#F5AC04" else "#999999"))
            binding.parent.delegate.setBackgroundColor(Color.parseColor(if (data.select) "#F3E8CC" else "#FFFFFF"))
            binding.tvPattern.text = data.title
            val activityPrice = data.activityPrice ?: 0
            binding.tvPrice.text = if (activityPrice > 0) "$activityPrice" else "${data.price}"
            binding.tvMonthPrice.setGone(activityPrice > 0)

            if (activityPrice > 0) {
                // When the promotion price equals the base price, setGone(false) is applied and no
                // monthly text is built.
                if (activityPrice == data.price) {
                    binding.tvMonthPrice.setGone(false)
                } else if (data.vip_months > 0) {
                    val price = "￥${data.price}"
                    val mPrica = " ￥${String.format("%.2f", activityPrice * 1f / data.vip_months)}/月"
                    val ssb = SpannableString(price + mPrica)
                    ssb.setSpan(StrikethroughSpan(), 0, price.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.tvMonthPrice.text = ssb
                }
            }
            // The subtitle badge shows only for a non-blank sub_title; its colours follow the
            // selected state.
            binding.rtvSubTitle.setVisible(!(data.sub_title == null || data.sub_title!!.isBlank()))
            val txtColor = ContextCompat.getColor(App.instance, if (data.select) R.color.white else R.color.cn_color)
            val bgColor = Color.parseColor(if (data.select) "#FA9956" else "#FFEBDC")
            binding.rtvSubTitle.text = data.sub_title
            binding.rtvSubTitle.setTextColor(txtColor)
            binding.rtvSubTitle.delegate.setBackgroundColor(bgColor)
        }

    }

    /**
     * One promotion row. The bold span covers as many leading characters of content as
     * R.string.activity_content has, so content must be at least that long or setSpan throws
     * IndexOutOfBoundsException.
     */
    class ActivityHolder(viewGroup: ViewGroup) : BaseHolder<VipPriceActivityBean>(viewGroup, R.layout.item_vip_activity) {

        private var binding = ItemVipActivityBinding.bind(itemView)

        override fun convert(data: VipPriceActivityBean) {
            binding.tvActivityTitle.text = data.title
            // setGone is driven by whether this is the default promotion.
            binding.ivHot.setGone(data.default == 1)
            val content = SpannableString(data.content)
            content.setSpan(StyleSpan(Typeface.BOLD), 0, getString(R.string.activity_content).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvActivityContent.text = content
            binding.ivActivitySelect.setImageResource(
                if (data.select) {
                    R.mipmap.ic_vip_activity_select
                } else {
                    R.mipmap.ic_vip_activity_unselect
                }
            )
            // Registers the select icon so rvActivities' item child click listener receives taps
            // on it.
            addOnClickListener(R.id.ivActivitySelect)
        }

    }


}
