/*
 * Home-page fragment for the Chinese pronunciation section: a grid of blocks, each opening a
 * practice, fight or match screen with its own bundle flags. Pull-to-refresh and the network-error
 * retry button both ask the host TabPagesActivity to reload page data. The result arrives as a
 * GetPageDataEvent on the event bus, which stops the refresh and switches between the content and
 * the error view. The binding is created in createContentView, so the listener, view and event
 * code all rely on that having run first.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Typeface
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
import top.melmenix.dictation.databinding.FmHomepagePronunBinding
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.views.cn.CnPhoneticsActivity
import top.melmenix.dictation.views.cn.dictation_match.CnDictationMatchMenuListActivity
import top.melmenix.dictation.views.cn_pronun.TabPinyinPracticeActivity
import top.melmenix.dictation.views.fight.FightListActivity
import top.melmenix.dictation.views.word_game.CnWordGameListActivity

class HomepagePronunFragment : SimpleFragment() {
    /**
     * Assigned in createContentView; accessing it before that throws.
     */
    private lateinit var binding: FmHomepagePronunBinding

    //字库
    var typeface: Typeface? = null

    /**
     * The two views get opposite flags, so the refresh layout and the error view are never both
     * set gone, nor both kept.
     */
    private fun updateNetErrorVisibility(visible: Boolean) {
        binding.srl.setGone(!visible)
        binding.vNetError.setGone(visible)
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_homepage_pronun
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View {
        binding = FmHomepagePronunBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Called at start-up and again after each successful page load, so a previous error view is
     * replaced by the content.
     */
    override fun initData() {
        updateNetErrorVisibility(false)
    }

    override fun initListener() {
        super.initListener()
        // The refresh only triggers a reload when the host is a TabPagesActivity; otherwise the
        // spinner keeps running, because finishRefresh is called only from the GetPageDataEvent
        // handler.
        binding.srl.setOnRefreshListener {
            (mActivity as? TabPagesActivity)?.getPageData()
        }

        binding.flNetError.rtvCS.delayClick {
            // The customer-service chat opens only when the installed client reports an API level
            // at or above the fixed threshold; otherwise the click does nothing.
            val api = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
            val supportApi = api.wxAppSupportAPI
            if (supportApi >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_WECHAT_CORP_ID"
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
                api.sendReq(req)
            }
        }

        // Retry goes through the same reload path as pull-to-refresh, so the same event resets the
        // error view.
        binding.flNetError.rtvRefresh.delayClick {
            (mActivity as? TabPagesActivity)?.getPageData()
        }
        binding.clBlockPinyin.delayClick {
            val bundle = Bundle()
            go2Next(CnPhoneticsActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        binding.clBlockPinyin2.delayClick {
            val bundle = bundleOf(
                "typeId" to 1
            )
            go2Next(TabPinyinPracticeActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        // The four fight blocks open the same list screen with isEn false and differ only in
        // dictType (12, 4, 2, 1).
        binding.clBlockFightRecite.delayClick {
            val bundle = bundleOf(
                "isEn" to false,
                "dictType" to 12,
            )
            go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        binding.clBlockFightHandwrite.delayClick {
            val bundle = bundleOf("isEn" to false, "dictType" to 4)
            go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        binding.clBlockFightPronun.delayClick {
            val bundle = bundleOf("isEn" to false, "dictType" to 2)
            go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        binding.clBlockFightPinzi.delayClick {
            val bundle = bundleOf("isEn" to false, "dictType" to 1)
            go2Next(FightListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        binding.clBlockBreakthrough.delayClick {
            val bundle = Bundle()
            go2Next(CnWordGameListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }

        binding.clBlockMeeting.delayClick {
            val bundle = Bundle()
            go2Next(CnDictationMatchMenuListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }
        // Same menu as the block above, with a handwrite flag added to the bundle.
        binding.clBlockMeetingHandwrite.delayClick {
            val bundle = bundleOf("handwrite" to true)
            go2Next(CnDictationMatchMenuListActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundle))
        }

    }

    /**
     * Only pull-to-refresh is enabled; load-more paging is turned off.
     */
    override fun initView() {
        binding.srl.setEnableLoadMore(false)
        binding.srl.setEnableRefresh(true)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Status-bar styling is applied only when the page becomes visible; if getImmersionBar returns
     * null, the whole chain is skipped.
     */
    override fun onUserVisibilityChanged(visible: Boolean) {
        if (visible) { //改变状态栏字体函颜色
            val bar = getImmersionBar()
            bar?.statusBarDarkFont(true)
                ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.white))?.fitsSystemWindows(true)?.init()
        }

    }

    /**
     * Runs on the main thread because the handler changes views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is GetPageDataEvent) {
            // The refresh is finished on both success and error, so the spinner always stops once
            // a page-data event arrives.
            binding.srl.finishRefresh()
            if (event.isError) {
                updateNetErrorVisibility(true)
                // The message view is looked up in the activity's view tree by id, not through
                // this binding; if it is not found, the text is silently not set.
                mActivity?.findViewById<TextView>(R.id.tvMessage)?.text = event.message
            } else {
                initData()
            }
        }
    }

}
