/*
 * Hosts a web view for feedback and offers a floating button that, after a confirmation dialog,
 * opens a WeChat customer-service chat. The toolbar back icon and the hardware back key follow the
 * same rule: finish when the page equals initialUrl, otherwise step back in the web view history,
 * and finish when there is none.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import navigation.ActivityUtils

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCallUsBinding
import top.melmenix.dictation.widgets.CommonDialog

class CallUsActivity : SimpleActivity() {

    private var binding: ActCallUsBinding? = null
    val getBinding: ActCallUsBinding
        get() = binding!!

    private var initialUrl: String? = null

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = "反馈意见"

            it.ivLeft.delayClick {
                // Matching initialUrl closes the screen even if the web view still has history.
                if (getBinding.webView.url == initialUrl) {
                    ActivityUtils.finish(this)
                    return@delayClick
                }

                if (getBinding.webView.canGoBack()) {
                    getBinding.webView.goBack()
                } else {
                    ActivityUtils.finish(this)
                }
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        binding = ActCallUsBinding.inflate(layoutInflater, viewGroup, false)
        return getBinding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_call_us
    }

    override fun initView() {
        setEnableGesture(false)
    }

    override fun initListener() {
        // The dialog's confirm action is the only caller of openWechatCustomerService.
        getBinding.dragView.delayClick {
            CommonDialog(
                "跳转提醒",
                "将跳转到微信，和官方微信客服沟通。",
                "跳转"
            ) {
                openWechatCustomerService()
            }.show(supportFragmentManager, "CommonDialog")
        }
    }

    override fun initData() {

    }

    private fun openWechatCustomerService() {
        // If the installed WeChat reports an API level below the threshold, no request is sent and
        // nothing is shown.
        val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        // Minimum WeChat SDK API level that supports the customer service chat request
        val supportsCustomerService =
            api.wxAppSupportAPI >= 671090490
        if (supportsCustomerService) {
            // The request carries the corpId and the customer-service URL the chat should open.
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = "YOUR_CORP_ID"
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
            api.sendReq(req)
        }
    }

    private fun handleResult(resultCode: Int, data: Intent?) {

    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 with an OK or cancelled result reaches handleResult; any other
        // result is ignored after the base call.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED) {
                handleResult(resultCode, data)
            }
        }
    }

    /**
     * Back presses are always consumed here by returning true, so the default back handling never
     * runs; other keys go to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getBinding.webView.url == initialUrl) {
                ActivityUtils.finish(this)
                return true
            }

            if (getBinding.webView.canGoBack()) {
                getBinding.webView.goBack()
            } else {
                ActivityUtils.finish(this)
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
