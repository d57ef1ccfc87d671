/*
 * Lists the user's coupons of type 2 in two groups, usable and unusable, by comparing each
 * coupon's price with the passed price, and lets the user pick at most one usable coupon.
 * loadHolderData builds the rows, with a title row ahead of each group, and preselects the coupon
 * matching defaultSelectCouponId. It then hands the usable coupons to refreshCountdownIndexes,
 * whose background thread rewrites the remaining time each second and removes rows once they
 * expire. Both the click listener and loadHolderData write selectedCoupon and then call
 * updateSelectInfo. The footer's commit button returns selectedCoupon to the caller.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import io.reactivex.Observable
import navigation.ActivityUtils
import app.network.getApi
import java.util.concurrent.CopyOnWriteArrayList
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.sp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CouponBean
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.models.UidAndCidParams
import top.melmenix.dictation.widgets.CouponQueryDialog

class SelectCouponActivity : SimpleLceActivity() {

    /**
     * Id of the coupon to preselect; when a usable coupon with this id arrives in loadHolderData,
     * it starts out selected.
     */
    @ArgName
    private var defaultSelectCouponId: Int? = null

    /**
     * Upper bound for a coupon's price: a coupon is usable when its price is at most this value,
     * and null on either side counts as 0.
     */
    @ArgName
    private var price: Int? = null

    /**
     * Footer text view assigned in onCreateFixedFooter; updateSelectInfo reads it, so reading it
     * before that throws.
     */
    lateinit var tvSelectCouponInfo: TextView

    /**
     * The single chosen coupon, or null; it is sent back as the result on commit.
     */
    private var selectedCoupon: CouponBean? = null

    /**
     * Adapter positions of rows still counting down. The countdown thread and UI-thread callbacks
     * both use it; the copy-on-write list lets the thread iterate a snapshot while the UI thread
     * edits it.
     */
    var needTimeIndexList = CopyOnWriteArrayList<Int>()

    /**
     * A new worker starts only when this one is not alive.
     */
    private var countdownThread: Thread? = null

    override fun onAdapterCreate(adapter: BaseAdapter) {
        lceDelegate.contentView()?.setBackgroundColor(ContextCompat.getColor(this, R.color.background_color))
        // 注册HolderData
        ReflectUtils.getTypeClass(SelectCouponTitleHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SelectCouponTitleHolder::class.java
        }
        ReflectUtils.getTypeClass(SelectCouponHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder[it.name.hashCode()] = SelectCouponHolder::class.java
        }

        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The bottom gap depends on this row and the next: title then coupon gives 8dp,
                // coupon then coupon 16dp, coupon then title 24dp, anything else 0, and the last
                // row gets 0. Left and right are always 16dp.
                val position = parent.getChildAdapterPosition(view)
                // When safeGet gives null, returning leaves outRect untouched.
                val holderData = adapter.data.safeGet(position) ?: return
                val nextData = if (position + 1 < adapter.itemCount) {
                    adapter.data[position + 1]
                } else {
                    null
                }
                val bottom = nextData?.let {
                    if (holderData is SelectCouponTitleModel && nextData is CouponBean) {
                        8.dp
                    } else if (holderData is CouponBean && nextData is CouponBean) {
                        16.dp
                    } else if (holderData is CouponBean && nextData is SelectCouponTitleModel) {
                        24.dp
                    } else {
                        0
                    }
                } ?: 0
                outRect.set(16.dp, 0, 16.dp, bottom)
            }
        })

        // Only the select icon is registered as a child click target in SelectCouponHolder, so the
        // cast to CouponBean relies on position being a coupon row.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val coupon = adapter.data[position] as CouponBean
            // Taps on unusable coupons are ignored.
            if (!coupon.canUse) {
                return@setOnItemChildClickListener
            }
            // A tap on the already selected coupon clears the selection.
            if (coupon.select) {
                // 取消选中
                selectedCoupon = null
                coupon.select = false
                updateSelectInfo()
                adapter.notifyItemChanged(position)
            } else {
                // 取消之前选中的
                var selectedIndex = -1
                run breaking@{
                    adapter.data.forEachIndexed { index, holderData ->
                        if (holderData is CouponBean && holderData.select) {
                            holderData.select = false
                            selectedIndex = index
                            return@breaking
                        }
                    }
                }
                coupon.select = true
                selectedCoupon = coupon
                adapter.notifyItemChanged(position)
                // A value of -1 means nothing was selected before, so there is no old row to
                // redraw.
                if (selectedIndex != -1) {
                    adapter.notifyItemChanged(selectedIndex)
                }
                updateSelectInfo()
            }
        }
    }

    override fun onCreateFixedFooter(): View? {
        return layoutInflater.inflate(R.layout.view_select_coupon_footer, null, false).apply {
            tvSelectCouponInfo = findViewById(R.id.tvSelectCouponInfo)
            findViewById<View>(R.id.rtvCommit).delayClick {
                val intent = Intent()
                // selectedCoupon may be null, meaning the user chose no coupon.
                intent.putExtra("coupon", selectedCoupon)
                setResult(Activity.RESULT_OK, intent)
                ActivityUtils.finish(this@SelectCouponActivity)
            }
        }
    }

    override fun onCreateFixedHeader(): View? {
        return layoutInflater.inflate(R.layout.view_select_coupon_header, lceDelegate.recyclerView, false).apply {
            findViewById<View>(R.id.iv_left).delayClick {
                ActivityUtils.finish(this@SelectCouponActivity)
            }
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.use_coupon)
            findViewById<RadiusTextView>(R.id.rtvExchange).apply {
                // setGone receives true when DictationApplication.showPopCoupon is 1.
                setGone(DictationApplication.showPopCoupon == 1)
                setOnClickListener {
                    queryCoupons()
                }
            }
        }
    }

    private fun queryCoupons() {
        DictationApplication.curUser?.run {
            // With no current child, child id 0 is sent.
            var curChildId = 0
            DictationApplication.curUser?.curChild?.run {
                curChildId = this.child_id
            }
            // On success with non-null data, a CouponQueryDialog opens and its callback reloads
            // the list through refreshData. Null data does nothing, and errors are only printed.
            getApi().couponQuery(
                UidAndCidParams(uid, curChildId)
            ).withActionLoading()
                .subscribe({
                    it.data?.let { couponQueryBean ->
                        CouponQueryDialog(couponQueryBean) { couponListBean ->
                            refreshData()
                        }.show(supportFragmentManager, "CouponQueryDialog")
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this@SelectCouponActivity)
        }
    }


    // 更新已选优惠券标题信息
    fun updateSelectInfo() {
        // With nothing selected, the footer shows the count 0 through R.string.select_number.
        if (selectedCoupon == null) {
            tvSelectCouponInfo.text = getString(R.string.select_number, 0)
        } else {
            tvSelectCouponInfo.text = buildSelectInfoText()
        }
    }

    /**
     * Example: if equal_price formats to "5", the text is "已选一张，可减￥5", all black, with "￥5" red
     * and "5" at 16sp. The prefix before ￥ holds no digits, so indexOf(count) finds the number
     * after ￥. A null equal_price gives 0.
     */
    fun buildSelectInfoText(): SpannableString {
        val count = StringUtils.subZeroAndDot((selectedCoupon?.equal_price ?: 0).toString())
        val fullText = "已选一张，可减￥${count}"
        val highlightText = "￥${count}"

        val blackColor = ContextCompat.getColor(this, R.color.black)
        val redColor = ContextCompat.getColor(this, R.color.app_red)

        return SpannableString(fullText).apply {
            // 整体黑色
            setSpan(
                ForegroundColorSpan(blackColor),
                0, fullText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 指定文字红色
            val start = fullText.indexOf(highlightText)
            setSpan(
                ForegroundColorSpan(redColor),
                start, start + highlightText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val countStart = fullText.indexOf(count)
            val countSpan = AbsoluteSizeSpan(16.sp)
            setSpan(countSpan, countStart, countStart + count.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    /**
     * page and pageSize are unused, because the whole list comes from one couponList call.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return getApi().couponList(EmptyParams()).map {
            val data = mutableListOf<HolderData>()
            val canUseList = mutableListOf<CouponBean>()
            val canNotUseList = mutableListOf<CouponBean>()
            // Coupons of any other type are dropped, and null data yields an empty list.
            it.data?.default?.forEach { couponBean ->
                if (couponBean.type == 2) {
                    logE("visionText bean.price ${couponBean.price} price $price")
                    if ((couponBean.price ?: 0) <= (price ?: 0)) {
                        // The preselected coupon is written to selectedCoupon here, inside map,
                        // before the rows are returned.
                        if (defaultSelectCouponId != null && defaultSelectCouponId == couponBean.id) {
                            couponBean.select = true
                            selectedCoupon = couponBean
                        }
                        couponBean.canUse = true
                        canUseList.add(couponBean)
                    } else {
                        couponBean.canUse = false
                        canNotUseList.add(couponBean)
                    }
                }
            }
            // Each non-empty group gets a title row with its size. For example, two usable coupons
            // and one unusable coupon give [title 2, c1, c2, title 1, c3].
            if (canUseList.size > 0) {
                data.add(SelectCouponTitleModel(getString(R.string.can_use_coupons), canUseList.size))
                data.addAll(canUseList)
            }
            if (canNotUseList.size > 0) {
                data.add(SelectCouponTitleModel(getString(R.string.cannot_use_coupons), canNotUseList.size))
                data.addAll(canNotUseList)
            }
            updateSelectInfo()

            // Only usable coupons get countdowns. Their adapter positions are index + 1 because
            // the usable title row sits at position 0.
            refreshCountdownIndexes(canUseList)
            return@map data
        }
    }

    override fun onDestroy() {
        // Emptying the list ends the countdown loop at its next check, because the loop runs only
        // while the list is non-empty.
        needTimeIndexList.clear()
        countdownThread = null
        super.onDestroy()
    }

    private fun refreshCountdownIndexes(data: List<CouponBean>) {
        needTimeIndexList.clear() // 清空旧队列
        // expire_ts is in seconds, hence the scaling by 1000 to compare with the millisecond
        // clock. A coupon already past expiry, or with expire_ts 0, is not tracked.
        data.forEachIndexed { index, couponBean ->
            val end = couponBean.expire_ts * 1000L
            val now = System.currentTimeMillis()
            if (end - now > 0) {
                needTimeIndexList.add(index + 1)
            }
        }
        // A worker starts only if there is something to count and none is running; a live worker
        // simply picks up the refreshed list.
        if (needTimeIndexList.size > 0 && countdownThread?.isAlive != true) {
            countdownThread = Thread {
                while (needTimeIndexList.size > 0) {
                    Thread.sleep(1000)
                    // While the activity is finishing, ticks are skipped, but the loop keeps
                    // running until the list empties.
                    if (isFinishing) continue
                    // Rows are visited from the bottom up, so removing an expired row does not
                    // move the rows still to be visited in this tick.
                    for (i in needTimeIndexList.sortedDescending()) {
                        // Each row update hops to the UI thread and is then posted again onto the
                        // row's tvTime view. A row whose tvTime view is not found is skipped for
                        // this tick, including the expiry removal.
                        runOnUiThread {
                            if (isFinishing) return@runOnUiThread
                            val tvTime = lceDelegate.adapter.getViewByPosition(i, R.id.tvTime) as? TextView
                            tvTime?.post {
                                // The coupon is reread at position i when the post runs, not
                                // captured from the loop.
                                val coupon = lceDelegate.adapter.data.safeGet(i) as? CouponBean
                                coupon?.let {
                                    val end = it.expire_ts * 1000L
                                    val now = System.currentTimeMillis()
                                    if (end - now > 0) {
                                        // FormatMiss receives the remaining seconds; for example,
                                        // an expire_ts 90 seconds ahead passes 90.
                                        val timeStr = TimeUtils.FormatMiss(it.expire_ts - System.currentTimeMillis() / 1000)
                                        tvTime.text = "剩余时间：${timeStr}"
                                    } else {
                                        // 过期 if it is in the ui , need remove, else default time is original
                                        lceDelegate.adapter.remove(i)
                                        needTimeIndexList.remove(i)
                                        // The rows below the removed one move up by one.
                                        needTimeIndexList.forEachIndexed { k, row -> if (row > i) needTimeIndexList[k] = row - 1 }
                                    }
                                }
                            }
                        }
                    }
                }
            }.apply { start() }
        }
    }
}
