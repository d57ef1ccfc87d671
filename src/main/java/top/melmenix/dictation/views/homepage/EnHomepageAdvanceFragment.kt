/*
 * Drives the English advanced tab of the home page: it inflates its binding, shows a badge count
 * from the shared page data, and turns each feature tile into a jump to another screen with a
 * CAN_BACK flag and a Bundle of arguments. Loading is indirect. Pull-to-refresh and the retry
 * button ask the hosting TabPagesActivity to fetch, and the answer comes back as a
 * GetPageDataEvent on the main thread. That handler stops the refresh, then either shows the error
 * state with the event message or re-runs initData.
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
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHomepageAdvanceBinding
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.FileListActivity
import top.melmenix.dictation.views.cn_en.CnEnActivity
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.views.cn_en.CommonMenuListActivity
import top.melmenix.dictation.views.cn_en.SelectDictActivity
import top.melmenix.dictation.views.cobook.CobookTabActivity
import top.melmenix.dictation.views.en.hearing.EnHearingMenusActivity
import top.melmenix.dictation.views.en_pronun.PronunMenusActivity

class EnHomepageAdvanceFragment : SimpleFragment() {
    /**
     * Set in createContentView; reading it before then throws, so every method here assumes the
     * view has been created.
     */
    private lateinit var binding: FmEnHomepageAdvanceBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FmEnHomepageAdvanceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId() = R.layout.fm_en_homepage_advance

    /**
     * The list container and the error view always get opposite flags, so they switch as a pair.
     */
    fun showNetError(show: Boolean) {
        binding.srl.setGone(!show)
        binding.vNetError.setGone(show)
    }

    override fun initData() {
        showNetError(false)
        // The badge count falls back to 0 while DictationApplication.pageData is still null, for
        // example before any fetch has succeeded.
        UnreadMsgUtils.show2(binding.rtvCount, DictationApplication.pageData?.en_haus_today ?: 0)
    }

    override fun initListener() {
        super.initListener()
        // Only a TabPagesActivity host can fetch; under any other host the as? cast yields null
        // and the refresh is not ended here.
        binding.srl.setOnRefreshListener {
            (mActivity as? TabPagesActivity)?.getPageData()
        }
        binding.flNetError.rtvCS.delayClick {
            // A new API handle is created on each tap, and the request below goes out only if the
            // installed WeChat passes the version check; otherwise the tap does nothing.
            val iwxapi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WECHAT_APP_ID")
            // Minimum WeChat API level that supports the customer service chat
            if (iwxapi.wxAppSupportAPI >= 671090490) {
                val req: WXOpenCustomerServiceChat.Req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_WECOM_CORP_ID" //企业ID
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                iwxapi.sendReq(req)
            }
        }
        binding.flNetError.rtvRefresh.delayClick {
            (mActivity as? TabPagesActivity)?.getPageData()
        }
        // The listening and reading tiles open the same menu screen with bundles that differ only
        // in typeId (1 versus 2).
        binding.clBlockHearing.delayClick {
            go2Next(
                EnHearingMenusActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(bundleOf("typeId" to 1, "isEn" to true))
            )
        }
        binding.clBlockEnRead.delayClick {
            go2Next(
                EnHearingMenusActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(bundleOf("typeId" to 2, "isEn" to true))
            )
        }
        // Copybook passes a fixed TextbookDetailData built inline, not one taken from page data,
        // together with type 2.
        binding.clBlockCopybook.delayClick {
            go2Next(
                FileListActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "textbook" to TextbookDetailData(1, "", 1, "", 0, 5, 0, ""),
                        "type" to 2
                    )
                )
            )
        }
        binding.clBlockHaus.delayClick {
            go2Next(
                EbbinghausActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(bundleOf("isEn" to true))
            )
        }
        binding.clBlockCobook.delayClick {
            go2Next(
                CobookTabActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(bundleOf("isEn" to true))
            )
        }
        binding.clBlockEnErrorPronun.delayClick {
            go2Next(
                SelectDictActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "isEn" to true,
                        "typeId" to 22,
                        "dictType" to 2,
                        "title" to "English 易错音发音训练"
                    )
                )
            )
        }
        // This tile and the oral exam tile below both open PronunMenusActivity, differing only in
        // typeId (0 versus 1842) and title.
        binding.clBlockEnPronunPassage.delayClick {
            go2Next(
                PronunMenusActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "isEn" to true,
                        "typeId" to 0,
                        "title" to "精品短文跟读与背诵"
                    )
                )
            )
        }
        // An empty Bundle is passed, so this screen gets the CAN_BACK flag and no arguments.
        binding.clBlockCnEn.delayClick {
            go2Next(CnEnActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }
        binding.clBlockSpecial.delayClick {
            go2Next(
                CommonMenuListActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "isEn" to true,
                        "title" to "英语跟读磨耳朵"
                    )
                )
            )
        }
        binding.clDub.delayClick {
            go2Next(
                CnEnDubActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(bundleOf("isEn" to true))
            )
        }
        binding.clBlockEnOralExam.delayClick {
            go2Next(
                PronunMenusActivity::class.java,
                ActivityFlag.CAN_BACK.withBundle(
                    bundleOf(
                        "isEn" to true,
                        "typeId" to 1842,
                        "title" to "口语考试"
                    )
                )
            )
        }
    }

    /**
     * Opts this fragment into the event bus, which processMessageEvent needs in order to receive
     * GetPageDataEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread because it touches views, and ignores every other event type.
     * finishRefresh runs for both outcomes, so the spinner stops whether the fetch failed or not.
     * The message TextView is looked up in the activity's views, and if it is missing the text is
     * simply not set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is GetPageDataEvent) {
            binding.srl.finishRefresh()
            if (event.isError) {
                showNetError(true)
                mActivity?.findViewById<TextView>(R.id.tvMessage)?.text = event.message
            } else {
                initData()
            }
        }
    }

    /**
     * Pull-to-refresh is the only gesture; load-more stays off.
     */
    override fun initView() {
        binding.srl.setEnableLoadMore(false)
        binding.srl.setEnableRefresh(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance when the activity is recreated on a configuration change.
        retainInstance = true
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only becoming visible restyles the status bar (dark icons on white, fitting system windows).
     * Hiding leaves it as it is, and a null immersionBar skips the whole chain.
     */
    override fun onUserVisibilityChanged(isVisible: Boolean) {
        if (isVisible) {
            immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(
                ContextCompat.getColor(
                    App.instance,
                    R.color.white
                )
            )
                ?.fitsSystemWindows(true)?.init()
        }
    }

}
