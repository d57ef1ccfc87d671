/*
 * Shows one coupon list as a single-page LCE list of CouponHolder rows; type 1, 2 or 3 selects the
 * default, used or expired coupons from update events. The initial coupons and the type live in
 * the fragment arguments, and loadHolderData returns them as page 1. For type 1, a background
 * thread wakes every second, updates the remaining-time text of the rows in expiringIndexes on the
 * main thread, and removes rows that have run out, shifting the indexes left behind. The loop ends
 * when expiringIndexes is empty, which onDestroy forces by clearing it. onSaveInstanceState writes
 * the adapter's current data back to the arguments.
 */
package top.melmenix.dictation.views

import android.os.Bundle
import android.widget.TextView
import androidx.core.os.bundleOf
import io.reactivex.Observable
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CouponBean
import top.melmenix.dictation.models.UpdateCouponListDataEvent

/**
 * Description: 优惠券列表fragment
 */
class CouponListFragment(
    coupons: List<CouponBean>? = null,
    type: Int = 1
) : SimpleLceFragment() {
    init {
        // Kept in the arguments, which the framework hands back to the fragment it re-creates through the
        // no-argument constructor, e.g. after a rotation.
        arguments = bundleOf("coupons" to coupons?.let { ArrayList(it) }, "type" to type)
    }

    /**
     * Null when the arguments hold no coupons or hold something that is not a list.
     */
    @Suppress("UNCHECKED_CAST")
    val coupons: List<CouponBean>? get() = arguments?.getSerializable("coupons") as? List<CouponBean>
    val type: Int get() = arguments?.getInt("type", 1) ?: 1

    // 两个字段：记录哪些行还在逐秒更新（过期的会被移除），当所有行消失时结束后台线程。
    var expiringIndexes: CopyOnWriteArrayList<Int> = CopyOnWriteArrayList<Int>()
    /**
     * Non-null from the moment a countdown starts until its loop ends or onDestroy runs; it gates
     * starting a second one.
     */
    private var countdownThread: Thread? = null

    /**
     * Opts into the event bus so UpdateCouponListDataEvent reaches processMessageEvent.
     */
    override fun useEventBus(): Boolean = true

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // 数据刷新时防止局部刷新动画(item闪烁的问题)
        lceDelegate.recyclerView.itemAnimator?.changeDuration = 0
        // CouponHolder is registered under the hash of the name of the class returned for
        // CouponHolder and HolderData; if none is found, nothing is registered.
        ReflectUtils.getTypeClass(
            CouponHolder::class.java,
            HolderData::class.java
        )?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CouponHolder::class.java)
        }

        // Starts the countdown for the coupons handed in at creation or restored from arguments.
        coupons?.let { updateExpiringList(it) }
    }

    // 更新列表，启动线程实现实时更新剩余时间
    private fun updateExpiringList(coupons: List<CouponBean>) {
        // Only type 1 rows count down; other types never fill expiringIndexes.
        if (type == 1) {
            expiringIndexes.clear()
            for ((index, coupon) in coupons.withIndex()) {
                // Despite its name, this is milliseconds left; only rows still in the future are
                // tracked, by their position in coupons.
                val seconds = (coupon.expire_ts * 1000L - System.currentTimeMillis())
                if (seconds > 0) expiringIndexes.add(index)
            }
            // Only one countdown thread runs at a time. Later updates just refill expiringIndexes,
            // which the running loop keeps reading.
            if (expiringIndexes.isNotEmpty() && countdownThread == null) {
                countdownThread = Thread {
                    while (expiringIndexes.isNotEmpty()) {
                        // Sleeping first means the first update comes one second after start.
                        Thread.sleep(1000)
                        // 页面不可用时跳过本轮
                        if (mActivity == null || mActivity?.isFinishing == true) {
                            // Skipped rounds keep looping as long as indexes remain, so the
                            // countdown resumes when an activity is back.
                            continue
                        }
                        val toRemove = ArrayList<Int>()

                        // The size is taken once per pass; safeGet yielding null ends the pass
                        // early if the list shrank meanwhile.
                        val n = expiringIndexes.size
                        for (i in 0 until n) {
                            // 在主线程刷新每一行的剩余时间
                            val idx = expiringIndexes.safeGet(i) ?: break
                            mActivity?.runOnUiThread(Runnable {
                                // Fragment 可用性二次检查，因为 runOnUiThread 回调可能晚于 fragment 销毁
                                if (mActivity == null || mActivity?.isFinishing == true) {
                                    return@Runnable
                                }
                                // 通过 ViewHolder 获取 TextView
                                val vh = lceDelegate.adapter.getViewByPosition(idx, R.id.tvTime)
                                val tv = vh as? TextView
                                if (tv != null) {
                                    tv.post {
                                        val item = lceDelegate.adapter.data.safeGet(idx) as? CouponBean
                                        if (item != null) {
                                            // Recomputed from the adapter's current item, so a row
                                            // replaced by new data shows its own time.
                                            val seconds = item.expire_ts * 1000L - System.currentTimeMillis()
                                            if (seconds > 0) {
                                                val expire = item.expire_ts - System.currentTimeMillis() / 1000
                                                tv.text = "剩余时间：${TimeUtils.FormatMiss(expire)}"
                                            } else {
                                                // 标记过期，稍后移除
                                                toRemove.add(idx)
                                            }
                                        }
                                    }
                                }
                            })
                        }

                        // 批量删除过期项，列表为空时循环结束
                        // The rows above mark the expired ones on the main thread, in a post made
                        // from runOnUiThread, so the removal takes the same two steps to run after them.
                        mActivity?.runOnUiThread {
                            // Runs after the row updates queued above, so toRemove holds this
                            // pass's expired positions.
                            lceDelegate.recyclerView.post {
                                if (toRemove.isNotEmpty()) {
                                    // From the bottom up, so the rows still to remove keep their places.
                                    for (pos in toRemove.sortedDescending()) {
                                        // Rows are removed from the highest position down, so the
                                        // lower positions still to remove stay valid.
                                        lceDelegate.adapter.remove(pos)
                                        // This removes the value pos, not the entry at index pos.
                                        // Example: indexes [0, 2, 5] with row 2 expired become [0,
                                        // 5], then [0, 4] after the shift.
                                        expiringIndexes.remove(pos)
                                        // The rows below move up one place.
                                        for (i in expiringIndexes.indices) if (expiringIndexes[i] > pos) expiringIndexes[i]--
                                    }
                                }
                            }
                        }

                    }
                    // Once every row has run out, the next list starts a countdown of its own.
                    countdownThread = null
                }
                // The thread starts only when at least one coupon is still running and no
                // countdown exists.
                countdownThread?.start()
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be replaced directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateCouponListDataEvent -> {
                // Each fragment takes the slice of the event's data that matches its type; an
                // unknown type yields null.
                val coupons = when (type) {
                    1 -> {
                        event.couponListBean.default
                    }

                    2 -> {
                        event.couponListBean.used
                    }

                    3 -> {
                        event.couponListBean.expires
                    }

                    else -> null
                }
                lceDelegate.adapter.setNewData(coupons)
                // Refills the indexes for the new rows; a running countdown simply reads the new
                // list.
                coupons?.let { updateExpiringList(it) }
            }
        }
    }

    /**
     * Clearing the indexes makes the loop's condition false at its next check, so the thread exits
     * after its current sleep and pass.
     */
    override fun onDestroy() {
        // 页面销毁时移除后台线程
        // 清空列表
        expiringIndexes.clear()
        if (countdownThread != null) {
            countdownThread = null
        }
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The coupons are written after the base state is saved, reflecting rows exchanged or
        // expired since creation.
        super.onSaveInstanceState(outState)
        // The re-created fragment lists the coupons this one shows, with those exchanged or used since.
        if (lceDelegate.isAdapterInit) arguments?.putSerializable("coupons", ArrayList(lceDelegate.adapter.data))
    }

    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = false

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {

    }

    /**
     * Page 1 returns the stored coupons, and any later page returns an empty list.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> =
        Observable.just(
            when (page) {
                1 -> {
                    coupons
                }

                else -> {
                    mutableListOf()
                }
            }
        )

}
