/*
 * Loads native express ads and banner ads through the ad SDK and keeps the loaded views in
 * companion-object state so they can be destroyed later. loadADs wraps each returned view in an
 * ADInListModel, records the batch in adList2 and passes it to the callback, and destroyADs later
 * releases those views. loadBannerAD swaps in a new banner in the given FrameLayout and schedules
 * a reload once the banner is closed. On a failed load with error code 2003, both paths initialise
 * and start the SDK again before logging.
 */
package top.melmenix.dictation.ad

import android.app.Activity
import android.util.Log
import android.widget.FrameLayout

import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError

import java.util.ArrayList
import java.util.Locale

import top.melmenix.common.app.App
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.ADInListModel

class ADLoad {
    companion object {

        /**
         * Holds only the loader from the latest loadADs call; each call overwrites it.
         */
        var mADManager: NativeExpressAD? = null
        /**
         * Collects the wrapped views from every successful native load until destroyADs runs, so
         * repeated loadADs calls add up here.
         */
        var adList2 = ArrayList<ADInListModel>()
        /**
         * Points only at the banner built by the latest loadBannerAD call, which is the one
         * destroyBannerAD releases.
         */
        var mBannerView: UnifiedBannerView? = null

        /**
         * Destroys each wrapped view, then empties the list so the same views are not destroyed
         * twice.
         */
        fun destroyADs() {
            for (item in adList2) {
                item.adView?.destroy()
            }
            adList2.clear()
        }

        fun destroyBannerAD() {
            mBannerView?.destroy()
        }

        /**
         * 加载广告
         */
        fun loadADs(
            activity: Activity,
            adId: String,
            count: Int,
            width: Int,
            height: Int,
            callback: (list: List<ADInListModel>) -> Unit
        ) {
            // The listener is attached before loadAD(count) runs, so both success and failure
            // reach callback through it.
            mADManager = NativeExpressAD(
                activity,
                ADSize(width, height),
                adId,
                object : NativeExpressAD.NativeExpressADListener {
                    // On failure callback receives an empty list, so callers are not left waiting
                    // for an answer.
                    override fun onNoAD(p0: AdError?) {
                        if (p0 != null) {
                            // Only error code 2003 restarts the SDK; the failed request itself is
                            // not retried here.
                            if (p0.errorCode == 2003) {
                                GDTAdSdk.initWithoutStart(
                                    activity.applicationContext,
                                    DictationApplication.appId
                                )
                                GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                                    override fun onStartFailed(e: Exception?) {
                                        Log.e("GDTAdSdk onStartFailed:", e.toString())
                                    }

                                    override fun onStartSuccess() {
                                        Log.e("GDTAdSdk onStartSuccess", "ADLoad")
                                    }
                                })
                            }
                        }
                        val s = String.format(
                            "onNoAD, error code: %d, error msg: %s loadADs",
                            p0?.errorCode, p0?.errorMsg
                        )
                        Log.e("adsLoad", s)
                        callback.invoke(ArrayList<ADInListModel>())
                    }

                    override fun onRenderSuccess(p0: NativeExpressADView?) {}

                    override fun onADExposure(p0: NativeExpressADView?) {}

                    override fun onADClicked(p0: NativeExpressADView?) {}

                    override fun onRenderFail(p0: NativeExpressADView?) {}

                    override fun onADClosed(p0: NativeExpressADView?) {}

                    override fun onADLeftApplication(p0: NativeExpressADView?) {}


                    // A null list gives an empty batch; the views go into adList2 as well as to
                    // callback, so destroyADs can still reach them.
                    override fun onADLoaded(p0: MutableList<NativeExpressADView>?) {
                        val list = ArrayList<ADInListModel>()
                        p0?.forEach {
                            list.add(ADInListModel(app.ads.ADLoad.ADViewWrapper(it)))
                        }
                        adList2.addAll(list)
                        callback.invoke(list)
                    }
                })
            mADManager!!.loadAD(count)
        }

        /**
         * 加载banner广告
         */
        fun loadBannerAD(activity: Activity, flAD: FrameLayout, adID: String, width: Int) {
            mBannerView = UnifiedBannerView(
                activity,
                adID,
                object : UnifiedBannerADListener {
                    override fun onADReceive() {
                        System.out.println("onADReceive")
                    }

                    override fun onNoAD(error: AdError?) {
                        if (error != null) {
                            if (error.errorCode == 2003) {
                                GDTAdSdk.initWithoutStart(
                                    activity.applicationContext,
                                    DictationApplication.appId
                                )
                                GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
                                    override fun onStartFailed(e: Exception?) {
                                        Log.e("GDTAdSdk onStartFailed:", e.toString())
                                    }

                                    override fun onStartSuccess() {
                                        Log.e("GDTAdSdk onStartSuccess", "ADLoad")
                                    }
                                })
                            }
                        }
                        val s = String.format(
                            Locale.getDefault(),
                            "onNoAD, error code: %d, error msg: %s ADLoad",
                            error?.errorCode, error?.errorMsg
                        )
                        println(s)
                    }

                    // After the user closes a banner, a new one is loaded into the same layout
                    // 5000 ms later, unless the activity is finishing by then.
                    override fun onADClosed() {
                        App.post(5000L) {
                            if (!activity.isFinishing) {
                                loadBannerAD(activity, flAD, adID, width)
                            }
                        }
                    }


                    override fun onADExposure() {}

                    override fun onADClicked() {}

                    override fun onADLeftApplication() {}
                })
            flAD.setGone(true)
            mBannerView?.setRefresh(30)
            mBannerView?.loadAD()
            // Banner views already in flAD, such as one from an earlier call, are destroyed before
            // removal, so repeated calls do not leave live banners behind.
            for (i in 0 until flAD.childCount) (flAD.getChildAt(i) as? UnifiedBannerView)?.destroy()
            flAD.removeAllViews()
            // Height is width divided by 6.4 and truncated: a width of 640 gives 100, and 360
            // gives 56.
            flAD.addView(
                mBannerView,
                FrameLayout.LayoutParams(width, (width / 6.4).toInt())
            )

        }
    }
}
