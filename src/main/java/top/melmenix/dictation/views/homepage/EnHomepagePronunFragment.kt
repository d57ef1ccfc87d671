/*
 * Shows the English pronunciation section of a homepage tab. It holds a pull-to-refresh area of
 * entry blocks, each opening a practice or fight-list screen, and a network error panel in the
 * same place. Refreshes ask the host TabPagesActivity to run getPageData. The outcome comes back
 * as a GetPageDataEvent on the event bus, which stops the refresh and chooses between the content
 * and the error panel. Every method that goes through binding needs createContentView to have set
 * _binding first.
 */
package top.melmenix.dictation.views.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHomepagePronunBinding
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.views.cn_pronun.TabPinyinPracticeActivity
import top.melmenix.dictation.views.en.EnPhoneticsActivity
import top.melmenix.dictation.views.fight.FightListActivity

class EnHomepagePronunFragment : SimpleFragment() {

    /**
     * Holds the view binding; it stays null until createContentView inflates the layout.
     */
    private var _binding: FmEnHomepagePronunBinding? = null
    /**
     * Non-null accessor that throws a NullPointerException if it is read while _binding is still
     * null.
     */
    val binding: FmEnHomepagePronunBinding
        get() = _binding!!

    /**
     * Passes opposite flags to setGone on srl and vNetError, so each call moves the two views in
     * opposite directions.
     */
    private fun setErrorVisible(visible: Boolean) {
        with(binding) {
            srl.setGone(!visible)
            vNetError.setGone(visible)
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        // Inflated without attaching to parent; the root is handed back for the caller to place.
        _binding = FmEnHomepagePronunBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_en_homepage_pronun

    override fun initData() {
        // Only puts the view back into its content state; the page data is fetched by the host
        // activity.
        setErrorVisible(false)
    }

    override fun initListener() {
        super.initListener()
        with(binding) {
            // If the host is not a TabPagesActivity, the as? cast gives null and no reload starts,
            // so the spinner stops only when a later GetPageDataEvent arrives.
            srl.setOnRefreshListener { (mActivity as? TabPagesActivity)?.getPageData() }
            flNetError.rtvCS.delayClick {
                // A new API object is created with the app id on each tap of the customer-service
                // button.
                val api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
                // 需要微信支持客服会话的版本
                if (api.wxAppSupportAPI >= 671090490) {
                    // The request carries the enterprise id and chat URL; below the required
                    // supported API level nothing is sent and the tap does nothing.
                    val cs = WXOpenCustomerServiceChat.Req().apply {
                        corpId = "YOUR_CORP_ID" // 企业ID
                        url = "https://work.weixin.qq.com/kfid/YOUR_KFID" // 客服URL
                    }
                    api.sendReq(cs)
                }
            }
            flNetError.rtvRefresh.delayClick { (mActivity as? TabPagesActivity)?.getPageData() }
            clBlockEnPhonetic.delayClick {
                // The phonetics screen is opened with an empty bundle.
                go2Next(EnPhoneticsActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
            }
            clBlockEnPhonetic2.delayClick {
                val flag = ActivityFlag.CAN_BACK
                // This block and the alphabet block open the same TabPinyinPracticeActivity, with
                // typeId 2 here and 3 there, so the bundle is the only difference between them.
                flag.bundle = bundleOf("typeId" to 2)
                go2Next(TabPinyinPracticeActivity::class.java, flag)
            }
            clBlockAlphabet.delayClick {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("typeId" to 3)
                go2Next(TabPinyinPracticeActivity::class.java, flag)
            }
            clBlockFightPronun.delayClick {
                val flag = ActivityFlag.CAN_BACK
                // Both fight blocks open FightListActivity with isEn true; dictType 2 here and 1
                // in the block below.
                flag.bundle = bundleOf("isEn" to true, "dictType" to 2)
                go2Next(FightListActivity::class.java, flag)
            }
            clBlockFightPinzi.delayClick {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("isEn" to true, "dictType" to 1)
                go2Next(FightListActivity::class.java, flag)
            }
        }
    }

    override fun initView() {
        with(binding) {
            // Pull-down refresh only; load-more is switched off.
            srl.setEnableLoadMore(false)
            srl.setEnableRefresh(true)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        // Reapplied each time the page is shown, so the status bar is white with dark icons
        // whatever was set before.
        if (isVisibleToUser)
            immersionBar?.statusBarDarkFont(true)
                ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.white))
                ?.fitsSystemWindows(true)
                ?.init()
    }

    /**
     * Returning true registers the fragment on the bus so processMessageEvent receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Delivered on the main thread because it changes views; the refresh is finished on both
     * success and error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is GetPageDataEvent -> {
                binding.srl.finishRefresh()
                if (event.isError) {
                    setErrorVisible(true)
                    // Looks up tvMessage in the whole activity view tree rather than in this
                    // binding; if no such view exists, the message is dropped.
                    mActivity?.findViewById<TextView>(R.id.tvMessage)?.text = event.message
                } else {
                    initData()
                }
            }
        }
    }
}
