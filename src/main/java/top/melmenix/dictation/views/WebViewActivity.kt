/*
 * Shows a web page in a WebView built at runtime, with a toolbar, a progress bar and, for shared
 * homework, a bottom bar to share the link, copy it or send it through WeChat. The @ArgName fields
 * hold the title, url, background colour and typeId, and typeId > 0 switches the toolbar title and
 * toggles the bottom bar. initView creates and configures webView, initData loads url into it and
 * onDestroy destroys it. Because webView is lateinit, initView must run before the other two.
 */
package top.melmenix.dictation.views

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.media.ShareLauncher
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActWebviewBinding
import top.melmenix.dictation.widgets.CommonDialog

/**
公用的浏览器
 */
class WebViewActivity : SimpleActivity() {
    @ArgName
    var title: String? = null
        private set
    @ArgName
    private var backgroundColor: String? = null
    @ArgName
    var url: String? = null
        private set
    @ArgName
    var typeId: Int = 0
        private set

    private var binding: ActWebviewBinding? = null
    private lateinit var webView: WebView
    override fun getLayoutId(): Int = R.layout.act_webview

    /**
     * With typeId = 3 and title "Unit 1" the toolbar reads 分享作业《Unit 1》 on the default background.
     * Otherwise the plain title is used (empty if null) with backgroundColor, falling back to
     * #FFFFFF.
     */
    override fun configToolbar(): ToolbarConfig = if (typeId > 0) IToolbar.simpleToolbarConfig("分享作业《$title》")
            else IToolbar.simpleToolbarConfig(title ?: "", bgColor = backgroundColor ?: "#FFFFFF")

    /**
     * Registered as a field initializer so that it exists before the activity starts, as the
     * Activity Result API requires; shareHelper is built from it.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onActivityResult)
    private val shareHelper = ShareLauncher.create(resultLauncher)
    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = ActWebviewBinding.inflate(layoutInflater, parent, false)
        return binding?.root
    }

    /**
     * Does nothing when url is null, and needs webView from initView, because reading an
     * uninitialized lateinit throws.
     */
    override fun initData() {
        url?.apply {
            webView.loadUrl(this)
        }
    }

    override fun initView() {
        // The WebView is created in code and added to flContainer rather than inflated; onDestroy
        // releases it.
        webView = WebView(this)
        binding!!.flContainer.addView(webView)

        //设置 WebView 属性，能够执行 JavaScript 脚本
        webView.settings.run {
            javaScriptEnabled = true
            allowFileAccess = true //设置允许加载本地文件html  file协议
            setSupportZoom(true) //支持缩放
            databaseEnabled = true  //启用数据库存储
            allowFileAccess = true //设置是否允许WebView使用File协议
            domStorageEnabled = true //此处开启html5的DOM存储。
        }
        backgroundColor?.apply {
            // Color.parseColor throws IllegalArgumentException on a colour string it cannot parse.
            binding!!.clParent.setBackgroundColor(Color.parseColor(this))
        }
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding!!.progressBar.setGone(false)
                binding!!.tvLoading.setGone(false)
            }
        }
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 and is copied straight into the bar.
                binding!!.progressBar.progress = newProgress
            }
        }
        binding!!.rclBottom.setGone(typeId > 0)
        binding!!.tvLoading.setGone(typeId > 0)

        binding!!.tvShare.delayClick {
            // title and url are asserted non-null, so a missing argument throws here on tap.
            shareHelper.share(this, title!!, url!!)
        }
        binding!!.tvCopy.delayClick {
            // If the service is not a ClipboardManager the clip is skipped, but the toast still
            // appears.
            val clipboard = baseContext?.getSystemService(CLIPBOARD_SERVICE)
            val clip = ClipData.newPlainText("url", url)
            (clipboard as? ClipboardManager)?.setPrimaryClip(clip)
            toast("分享链接已复制！")
        }
        binding!!.tvShareWx.delayClick {
            val api: IWXAPI = WXAPIFactory.createWXAPI(baseContext, "YOUR_WX_APP_ID")
            // Confirmation is asked only when the WeChat app is installed. The dialog callback
            // then builds and sends the request, using the title as both title and description and
            // the current time in milliseconds as the transaction id.
            if (api.isWXAppInstalled) {
                CommonDialog("跳转提醒", "将跳转到微信，发送给好友。", "跳转", callback = {
                    val webpage = WXWebpageObject()
                    webpage.webpageUrl = url
                    val msg = WXMediaMessage(webpage)
                    msg.title = title
                    msg.description = title
                    val req = SendMessageToWX.Req()
                    req.transaction = System.currentTimeMillis().toString()
                    req.message = msg
                    // 分享：WXSceneSession ，朋友圈 WXSceneTimeline
                    req.scene = SendMessageToWX.Req.WXSceneSession
                    api.sendReq(req)
                }).show(supportFragmentManager, "CommonDialog")
            } else {
                Toast.makeText(baseContext, "您还没有安装微信", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * 返回的数据
     */
    private fun onActivityResult(result: ActivityResult) {
        result.resultCode
    }

    override fun initImmersionBar() {
        mImmersionbar?.run {
            // The status bar colour follows backgroundColor with the same #FFFFFF fallback, with
            // dark status bar text.
            statusBarDarkFont(true)
                    ?.statusBarColorInt(Color.parseColor(backgroundColor ?: "#FFFFFF"))
                    ?.fitsSystemWindows(true)
                    ?.init()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy to release the WebView created in initView.
        webView.destroy()
    }
}
