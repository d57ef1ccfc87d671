/*
 * Runs the launch screen in one of two modes, chosen by whether DictationApplication.curUser is
 * set. Without a user it shows a four-page intro carousel that leads to SMS login. With a user it
 * reloads the cached dictionary lists and the page data into DictationApplication, may show a
 * full-screen splash ad, and then opens the tab pages. getLayoutId, createContentView, initView
 * and initData each test curUser the same way, so they must stay in agreement. canJump, set by
 * onResume, onPause and goNextOrLogin, holds back navigation until the activity is in the
 * foreground after the ad.
 */
package top.melmenix.dictation.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ads.ADLoad
import device.DeviceInfo
import app.network.getApi
import app.storage.SpConstants
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import com.tencent.mmkv.MMKV
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag.JUST_FINISH
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logW
import top.melmenix.common.extension.safeGet
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActIntroBinding
import top.melmenix.dictation.databinding.ActSplashBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.DictationPageBean
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.UidAndCidParams
import top.melmenix.dictation.views.homepage.TabPagesActivity

class SplashActivity : SimpleActivity() {
    /**
     * Gate for goNextOrLogin: false before the first onResume and while paused. A request that
     * arrives while it is false only sets it to true, so the next onResume does the jump. Example:
     * clicking the ad pauses the activity, dismissal then sets the flag, and coming back resumes
     * straight into the next screen.
     */
    private var canJump = false

    var adLoaded = false

    /**
     * Filled once by setupIntroPages; the pager adapter returns these instances by index.
     */
    private val introFragments = ArrayList<Fragment>()

    /**
     * Only one of the two bindings is inflated, matching the layout chosen from curUser; the other
     * stays null.
     */
    private var splashBinding: ActSplashBinding? = null
    private var introBinding: ActIntroBinding? = null

    override fun initView() {
        setEnableGesture(false)
        // No user means first-run intro; otherwise data loading starts here while initData decides
        // about the ad.
        if (DictationApplication.curUser == null)  {
            setupIntroPages()
        } else {
            loadPrimaryDictList()
            // The secondary dictionary list is not requested here: it starts from
            // handlePageDataResponse once uid and childId have been refreshed.
            getPageData()
            // Tapping the background skips any wait for the ad and opens the tab pages directly.
            findViewById<AppCompatImageView>(R.id.ivBg)!!.delayClick {
                go2Next(TabPagesActivity::class.java, JUST_FINISH.withBundle(Bundle()))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume only sets the flag; a later resume, after a pause, completes a jump
        // that goNextOrLogin put off.
        if (canJump) {
            goNextOrLogin()
        }
        canJump = true
    }

    override fun onPause() {
        super.onPause()
        canJump = false
    }

    fun getPageData() {
        getApi().index2(UidAndCidParams(DictationApplication.uid, DictationApplication.childId)).subscribe(::handlePageDataResponse, ::handlePageError).removeOnDestroy(this)
    }

    private fun handlePageDataResponse(response: BaseResponse<DictationPageBean>) {
        // A response without data leaves every global and the stored user unchanged.
        val pageData = response.data ?: return
        DictationApplication.pageData = pageData
        val data = DictationApplication.pageData ?: return
        DictationApplication.coPub = data.co_pub
        DictationApplication.location = data.loc
        DictationApplication.dictRemainTimes = data.dict_remain_times
        DictationApplication.popCouponBean = data.pop_coupon_item
        DictationApplication.shareUrl = data.share_url
        DictationApplication.shareContent = data.share_content
        DictationApplication.webServerList = data.web_server_list
        // Stored in MMKV because initData reads this key to decide whether to show the splash ad.
        MMKV.defaultMMKV().putInt("show_open_page_ad", data.show_open)
        DictationApplication.showCn = data.show_cn
        DictationApplication.showEn = data.show_en
        DictationApplication.showThird = data.show_third
        DictationApplication.showPopCoupon = data.show_pop_coupon
        DictationApplication.childList = data.child_list
        DictationApplication.classList = data.class_list
        DictationApplication.gradeList = data.grade_list

        val user = DictationApplication.curUser
        val curChild = user?.curChild
        val curTClassId = user?.curTClassId
        // The saved child and class are matched by id against the fresh lists; each is null when
        // the user has none or it no longer appears.
        val findChild = if (user != null && curChild != null) DictationApplication.childList?.firstOrNull { it.child_id == curChild.child_id } else null
        val findClass = if (user != null && curTClassId != null) DictationApplication.classList?.firstOrNull { it.t_class_id == curTClassId } else null

        // Fall back to the first child when the user's current child is not in the list
        val selectedChild = if (findChild == null) {
            val list = DictationApplication.childList
            if (list != null && list.size > 0) {
                list[0]
            } else null
        } else findChild

        // A class that no longer matches clears curClass here and the user's curTClassId below.
        DictationApplication.curClass = findClass

        DictationApplication.uid = user?.uid!!
        DictationApplication.curChild = selectedChild
        logE("visionText splash findChild $selectedChild")

        // With no children at all, childId falls back to 0.
        DictationApplication.childId = selectedChild?.child_id ?: 0
        // The secondary list request reads uid and childId as updated above.
        loadSecondaryDictList()


        // Copies profile fields from the response onto the stored user and persists them with
        // save().
        user?.apply {
            // A null role_name becomes an empty string.
            role = IdAndNameBean(data.role_name ?: "", data.role_id.toLong())
            role_id = data.role_id
            phone = data.phonenumber
            email = data.email
            img_url = data.img_url
            bindWx = data.bind_wx
            username = data.username
            nickname = data.nickname
            user_bg_id = data.user_bg_id
            role_id = data.role_id
            this.curChild = selectedChild
            this.curTClassId = findClass?.t_class_id
            vipTs = data.vip_ts
            enVipTs = data.en_vip_ts
            is_guest = data.is_guest
            save()
        }
        DictationApplication.unReadMsgCount = data.unread_count
        // When safeGet(0) yields a first server address, it is stored under base_url; otherwise
        // the stored value is left as it was.
        data.web_server_list?.safeGet(0)?.let {
            MMKV.defaultMMKV().putString("base_url", it)
        }
    }

    private fun handlePageError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Type 1 list: the cached copy is installed first, so a value exists at once, and the server
     * is then asked about changes since its version.
     */
    private fun loadPrimaryDictList() {
        val cacheBean = SpConstants.getDictList(1)
        DictationApplication.cnDictListBean = cacheBean
        val dictListBean = DictationApplication.cnDictListBean
        // version stays 0 when there is no cache or the cached list is empty, which asks for the
        // full list. Example: a cache with ver 7 and items sends 7.
        var version = 0
        if (dictListBean != null) {
            if (dictListBean.list.isNotEmpty()) {
                version = dictListBean.ver
            }
        }
        // The last parameter is 1 when DeviceInfo.isSpecialRom() is true, else 0.
        getApi().dictList(
            DictListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                1,
                version,
                if (DeviceInfo.isSpecialRom()) 1 else 0
            )
        ).subscribe(::handleCnDictResponse, ::handleCnDictError).removeOnDestroy(this)
    }
    private fun handleCnDictResponse(response: BaseResponse<DictListBean>) {
        val data = response.data ?: return
        // not_modify 1 keeps the cached list and refreshes only its prefix, and does nothing if
        // nothing was cached. Any other value replaces both the cache and the global.
        if (data.not_modify != 1) {
            SpConstants.saveDictList(1, data)
            DictationApplication.cnDictListBean = data
        } else {
            logW("使用本地缓存数据")
            DictationApplication.cnDictListBean?.let {
                it.prefix = data.prefix
            }
        }
    }
    private fun handleCnDictError(e: Throwable) {
        e.printStackTrace()
    }

    /**
     * Same flow as loadPrimaryDictList for list type 2, kept in enDictListBean.
     */
    private fun loadSecondaryDictList() {
        val cacheBean = SpConstants.getDictList(2)
        DictationApplication.enDictListBean = cacheBean
        val dictListBean = DictationApplication.enDictListBean
        var version = 0
        if (dictListBean != null) {
            if (dictListBean.list.isNotEmpty()) {
                version = dictListBean.ver
            }
        }
        getApi().dictList(
            DictListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                2,
                version,
                if (DeviceInfo.isSpecialRom()) 1 else 0
            )
        ).subscribe(::handleEnDictResponse, ::handleEnDictError).removeOnDestroy(this)
    }
    private fun handleEnDictResponse(response: BaseResponse<DictListBean>) {
        val data = response.data ?: return
        // Same rule as handleCnDictResponse: not_modify 1 keeps the cached type 2 list apart from
        // its prefix.
        if (data.not_modify != 1) {
            SpConstants.saveDictList(2, data)
            DictationApplication.enDictListBean = data
        } else {
            logW("使用本地缓存数据")
            DictationApplication.enDictListBean?.let {
                it.prefix = data.prefix
            }
        }
    }
    private fun handleEnDictError(e: Throwable) {
        e.printStackTrace()
    }

    private fun goNextOrLogin() {
        logE("visionText next canJump $canJump")
        // Called both from the ad callbacks and from onResume, so it navigates only while resumed.
        if (canJump) {
            if (DictationApplication.curUser != null) {
                go2Next(TabPagesActivity::class.java, JUST_FINISH.withBundle(Bundle()))
            } else {
                go2Next(LoginBySmsCodeActivity::class.java, JUST_FINISH.withBundle(Bundle()))
            }
        } else {
            // Not yet allowed to jump: set the flag so that the next onResume navigates.
            canJump = true
        }
    }

    private fun jumpToTabPages() {
        go2Next(TabPagesActivity::class.java, JUST_FINISH.withBundle(Bundle()))
    }

    private fun jumpToTabPagesAfterAd() {
        go2Next(TabPagesActivity::class.java, JUST_FINISH.withBundle(Bundle()))
    }

    override fun getLayoutId(): Int {
        // Must agree with createContentView and initView, which test curUser the same way.
        return if (DictationApplication.curUser == null) R.layout.act_intro else R.layout.act_splash
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        return if (DictationApplication.curUser == null) {
            introBinding = ActIntroBinding.inflate(layoutInflater, viewGroup, false)
            introBinding?.root
        } else {
            splashBinding = ActSplashBinding.inflate(layoutInflater, viewGroup, false)
            splashBinding?.root
        }
    }

    private fun setupIntroPages() {
        introFragments.add(IntroFragment.newInstance(R.mipmap.bg_intro_0))
        introFragments.add(IntroFragment.newInstance(R.mipmap.bg_intro_1))
        introFragments.add(IntroFragment.newInstance(R.mipmap.bg_intro_2))
        introFragments.add(IntroFragment.newInstance(R.mipmap.bg_intro_3))

        introBinding?.vp?.adapter = IntroPagerAdapter(this)
        // The indicator count is taken from the fragment list, so both stay at four pages.
        introBinding?.pageIndicator?.setCount(introFragments.size)
        introBinding?.vp?.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the indicator dot in step with the page the user swipes to.
                introBinding?.pageIndicator?.setSelection(position)
            }
        })
        introBinding?.rtvNow?.delayClick {
            go2Next(LoginBySmsCodeActivity::class.java, JUST_FINISH.withBundle(Bundle()))
        }
    }

    /**
     * Serves the prebuilt fragments from introFragments instead of creating new ones, so count and
     * content follow that list.
     */
    private inner class IntroPagerAdapter(fa: FragmentActivity): FragmentStateAdapter(fa) {
        override fun getItemCount(): Int {
            return introFragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return introFragments[position]
        }
    }

    override fun initData() {
        if (DictationApplication.curUser != null) {
            // Ads are set up only for a logged-in user; the intro path never reaches them.
            ADLoad.initialize(baseContext)
            // Default 0 means no ad until a page-data response has stored 1 under this key.
            val showOpenAD = MMKV.defaultMMKV().getInt("show_open_page_ad", 0)
            logE("visionText showOpenAD $showOpenAD applicationInfo.targetSdkVersion ${applicationInfo.targetSdkVersion}")
            if (showOpenAD == 1) {
                val splashAD = SplashAD(this, DictationApplication.adKaipingId, object : SplashADListener {
                    override fun onADExposure() {
                        logE("visionText onADExposure")
                    }

                    override fun onADPresent() {
                        logE("visionText onADPresent")
                    }

                    override fun onADClicked() {
                        logE("visionText onADClicked")
                    }

                    override fun onADTick(l: Long) {
                        logE("visionText onADTick $l")
                    }

                    // Dismissal goes through canJump, so a dismissal while paused is completed on
                    // the next resume.
                    override fun onADDismissed() {
                        goNextOrLogin()
                    }

                    override fun onNoAD(adError: AdError?) {
                        Log.e("adsLoad", String.format("onNoAD, error code: %d, error msg: %s SplashActivity",
                            adError?.errorCode, adError?.errorMsg))
                        // With no ad, wait 300 ms and then take the same path as dismissal.
                        App.post(300) {
                            goNextOrLogin()
                        }
                    }

                    override fun onADLoaded(l: Long) {
                        logE("visionText onADLoaded $l")
                        adLoaded = true
                    }
                }, 2500)
                splashAD.fetchFullScreenAndShowAd(splashBinding?.flAD)
                // Return so that navigation waits for the ad callbacks.
                return
            } else {
                // Ads off: open the tab pages after 300 ms, without the canJump check.
                App.post(300) {
                    jumpToTabPagesAfterAd()
                }
            }
        }
    }

    override fun initImmersionBar() {
        // Transparent status bar with dark icons, content not inset for system windows.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

}
