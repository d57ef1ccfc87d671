/*
 * Adapts the GDT ad SDK to AdManager2 by loading native express ads for lists and a single
 * refreshing banner into a FrameLayout. requestAd hands a NativeAdListener its callback, and that
 * listener wraps each loaded view in ADViewWrapper inside an ADInListModel. It also records the
 * models in the shared adList, which onResume destroys and empties. showBanner replaces the shared
 * banner, and its BannerListener calls showBanner again 5000 ms after the banner is closed. Either
 * listener re-runs initialize when a load fails with error code 2003.
 */
package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.managers.setting.GlobalSetting
import com.qq.e.comm.util.AdError
import java.util.Locale
import top.melmenix.common.app.App
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.ADInListModel
import top.melmenix.dictation.models.IADView

/**
 * 广告加载管理器
 */
object ADLoad : AdManager2 {

    /**
     * Holds at most one banner; showBanner destroys the previous one first, while onPause destroys
     * it but leaves the reference set.
     */
    var banner: UnifiedBannerView? = null
    /**
     * Overwritten by every requestAd call; each earlier request still reports through its own
     * listener.
     */
    var nativeAd: NativeExpressAD? = null

    /**
     * Collects every model delivered by onADLoaded across requests until onResume destroys them.
     */
    var adList = ArrayList<ADInListModel>()

    override fun requestAd(
        context: Context,
        adId: String,
        count: Int,
        callback: (List<ADInListModel>) -> Unit
    ) {
        // The listener captures this call's context and callback, so each result reaches the
        // caller that asked for it.
        nativeAd = NativeExpressAD(context, ADSize(ADSize.FULL_WIDTH, ADSize.AUTO_HEIGHT), adId, NativeAdListener(context, callback))
        nativeAd!!.loadAD(count)
    }

    private class NativeAdListener(val context: Context, val callback: (List<ADInListModel>) -> Unit): NativeExpressAD.NativeExpressADListener {

        /**
         * The callback always receives an empty list on failure, so callers are still answered;
         * for code 2003 the SDK is re-initialized first.
         */
        override fun onNoAD(error: AdError?) {
            if (error?.errorCode == 2003){
                initialize(context)
            }
            Log.e("adsLoad",String.format("GDTAdSdk onNoAD, error code: %d, error msg: %s loadADs", error?.errorCode, error?.errorMsg))
            callback.invoke(ArrayList<ADInListModel>())
        }

        /**
         * A null view list yields an empty list; models are also kept in adList so onResume can
         * destroy them later.
         */
        override fun onADLoaded(adViews: MutableList<NativeExpressADView>?) {
            val list = ArrayList<ADInListModel>()
            adViews?.forEach {
                list.add(ADInListModel(ADViewWrapper(it)))
            }

            adList.addAll(list)
            callback.invoke(list)
        }

        /**
         * The remaining rendering and interaction callbacks are deliberately ignored.
         */
        override fun onRenderFail(p0: NativeExpressADView?) {
        }

        override fun onADLeftApplication(p0: NativeExpressADView?) {
        }

        override fun onRenderSuccess(p0: NativeExpressADView?) {
        }

        override fun onADExposure(p0: NativeExpressADView?) {
        }

        override fun onADClicked(p0: NativeExpressADView?) {
        }

        override fun onADClosed(p0: NativeExpressADView?) {
        }

    }

    /**
     * The banner view is attached with a height of width / 6.4, so a width of 640 gives a height
     * of 100.
     */
    override fun showBanner(activity: Activity, flAD: FrameLayout, adID: String, width: Int) {
        banner?.destroy()
        banner = UnifiedBannerView(activity, adID, BannerListener(activity, flAD ,adID, width))
        flAD.setGone(true)
        banner?.setRefresh(30)
        banner?.loadAD()
        flAD.removeAllViews()
        flAD.addView(banner, FrameLayout.LayoutParams(width, (width /6.4).toInt()))
    }

    /**
     * After this, models handed out earlier hold destroyed views, so lists must request ads again.
     */
    override fun onResume() {
        adList.forEach {
            it.adView?.destroy()
        }
        adList.clear()
    }

    override fun onPause() {
        banner?.destroy()
    }

    /**
     * The GlobalSetting options are applied before initWithoutStart and start. Every listed key is
     * set to false, "shakable" is set to "0", and collection of app install status is turned off;
     * the start outcome is only logged.
     */
    override fun initialize(context: Context) {
        val personalizedState = HashMap<String, Boolean>()
        personalizedState["android_id"] = false
        personalizedState["device_id"] = false
        personalizedState["cell_id"] = false
        personalizedState["mipaddr"] = false
        personalizedState["wipaddr"] = false
        personalizedState["soate"] = false
        GlobalSetting.setConvOptimizeInfo(personalizedState)

        val extraDatas = HashMap<String, String>()
        extraDatas["shakable"] = "0"
        GlobalSetting.setExtraUserData(extraDatas)
        GlobalSetting.setEnableCollectAppInstallStatus(false)

        GDTAdSdk.initWithoutStart(context, DictationApplication.appId)
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                Log.e("GDTAdSdk onStartSuccess","ADLoad onStartSuccess")
            }

            override fun onStartFailed(e: java.lang.Exception?) {
                Log.e("GDTAdSdk onStartFailed:",e.toString())
            }

        })

    }

    class ADViewWrapper(val view: NativeExpressADView): IADView {
        override fun destroy() {
            view.destroy()
        }

        /**
         * Returns null when the view is detached or its parent is not a ViewGroup.
         */
        override fun getParent(): ViewGroup? {
            val parent = view.parent
            if (parent is ViewGroup){
                return parent
            }
            return null
        }

        override fun getView(): View {
            return view
        }

        override fun isValid() = view.isValid()

        /**
         * Does nothing when the view has no ViewGroup parent.
         */
        override fun removeFromParent() {
            val parent = view.parent
            if (parent is ViewGroup){
                parent.removeView(view)
            }
        }

        override fun render() {
            view.render()
        }
    }

    /**
     * Keeps the original showBanner arguments so a closed banner can be reloaded with the same
     * container, id and width.
     */
    class BannerListener (private val activity: Activity, private val flAD: FrameLayout, private val adID: String, private val width:Int ): UnifiedBannerADListener {
        override fun onADReceive() {
            println("onADReceive")
        }

        /**
         * Apart from re-initializing on 2003, a failed banner load is only printed; no retry is
         * scheduled here.
         */
        override fun onNoAD(error: AdError?) {
            if (error?.errorCode == 2003){
                initialize(activity.applicationContext)
            }
            println(String.format(Locale.getDefault(), "GDTAdSdk onNoAD, error code: %d, error msg: %s ADLoad", error?.errorCode, error?.errorMsg))
        }

        override fun onADExposure() {
        }

        override fun onADClosed() {
            // Reload the banner after a delay unless the activity is going away
            App.post(5000){
                if (!activity.isFinishing){
                    showBanner(activity, flAD, adID, width)
                }
            }
        }

        override fun onADClicked() {
        }

        override fun onADLeftApplication() {
        }
    }

}
