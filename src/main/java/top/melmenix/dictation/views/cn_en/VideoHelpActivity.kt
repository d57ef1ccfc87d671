/*
 * Plays a help video, records the view with the server, and links to a help list and a WeChat
 * customer service chat. initView posts a read record through ApiClient, then calls initPlayer,
 * which switches the GSY player factories to the Exo backends before binding the video_player view
 * and starting playback of videoUrl. The player reference is shared with the lifecycle callbacks:
 * onPause pauses it and onDestroy releases it. When playback completes, a VideoHelpEvent carrying
 * videoId goes out on the event bus.
 */
package top.melmenix.dictation.views.cn_en

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.network.ApiClient
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActHelpVideoBinding
import top.melmenix.dictation.models.HelpVideoReadParams
import top.melmenix.dictation.models.VideoHelpEvent
import top.melmenix.dictation.views.HelpsActivity
import top.melmenix.dictation.widgets.CommonDialog
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager

class VideoHelpActivity : SimpleActivity() {
    override fun getLayoutId(): Int = R.layout.act_help_video
    private var _binding: ActHelpVideoBinding? = null

    /**
     * Throws if read before createContentView has assigned _binding, so listeners and views must
     * be set up after inflation.
     */
    val binding: ActHelpVideoBinding
        get() = _binding!!

    @ArgName
    private var videoId: Int = 0

    @ArgName
    private val videoUrl: String = ""

    @ArgName
    private val title: String = ""

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title)
    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? =
        ActHelpVideoBinding.inflate(layoutInflater, group,false).also { _binding = it }.root

    override fun initData() {

    }

    override fun initListener() {
        super.initListener()
        binding.tvHelp.delayClick {
            // Opens the help list with typeId 0 placed in the bundle of the CAN_BACK flag.
            go2Next(HelpsActivity::class.java, ActivityFlag.CAN_BACK.apply {
                setBundle(bundleOf("typeId" to 0))
            })
        }
        binding.tvWeixin.delayClick {
            // The WeChat jump happens only when the user taps the dialog's confirm button;
            // dismissing it does nothing.
            val customerServiceDialog = CommonDialog("跳转提醒", "将跳转到微信，和官方微信客服沟通。", "跳转") {
                openWeixinCustomerService()
            }
            customerServiceDialog.show(supportFragmentManager, "CommonDialog")
        }
    }

    /**
     * If the installed WeChat reports an API level below the threshold, the method returns without
     * any message to the user.
     */
    private fun openWeixinCustomerService() {
        val msgApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")
        //启动微信客服之前检查api版本是否支持,若版本支持，则直接启动客服页面
        if (msgApi.wxAppSupportAPI >= 671090490) {
            //初始化启动微信客服的请求参数
            val req = WXOpenCustomerServiceChat.Req()
            //设置客服的corpid
            req.corpId = "YOUR_CORP_ID"
            //设置客服的url
            req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID"
            //调用sendReq，启动微信客服页面
            msgApi.sendReq(req)
        }
    }

    override fun initView() {
        // The response is only logged, and errors are printed, so playback starts whether or not
        // this request succeeds; removeOnDestroy ties the subscription to this activity's
        // lifetime.
        ApiClient.getApi().helpVideoRead(HelpVideoReadParams(videoId, DictationApplication.uid, DictationApplication.childId)).subscribe({
            logE("visionText resp $it")
        }, {
            it.printStackTrace()
        }).removeOnDestroy(this)
        initPlayer()
    }

    override fun onDestroy() {
        super.onDestroy()
        videoPlayer?.release()
    }

    override fun onPause() {
        super.onPause()
        videoPlayer?.onVideoPause()
    }

    override fun onResume() {
        super.onResume()

    }

    fun initPlayer() {
        // These factory settings are process-wide and affect every later GSY player, so they are
        // set before setUp is called.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java);//exo
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java);//exo缓存模式
        GSYVideoType.setShowType(0);
        GSYVideoType.setRenderType(1);
        GSYVideoManager.instance().enableRawPlay(this)

        videoPlayer = findViewById<View>(R.id.video_player) as GSYVideoPlayer
        // The false argument turns off caching while playing, and the title passed is empty.
        videoPlayer?.setUp(videoUrl, false, "")
        videoPlayer?.setBackgroundColor(0)
        videoPlayer?.setSpeed(1f)
        videoPlayer?.setShowPauseCover(true);
        // Playback starts as soon as the view is initialised, with no user action.
        videoPlayer?.startPlayLogic();

        // 播放结束后通知已观看并释放播放器
        videoPlayer?.setVideoAllCallBack(object : GSYSampleCallBack() {
            // videoId is the same value that was sent in the read request, so listeners can mark
            // that video as watched.
            override fun onPlayComplete(url: String, vararg objects: Any) {
                EventBusHelper.post(VideoHelpEvent(videoId))
                videoPlayer?.release()
            }
        })
    }

    /**
     * Stays null until initPlayer runs; the safe calls in onPause and onDestroy skip it when it is
     * null.
     */
    private var videoPlayer: GSYVideoPlayer? = null

}
