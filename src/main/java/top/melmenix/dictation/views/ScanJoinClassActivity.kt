/*
 * Shows a class invitation card with a joining QR code, and lets the user save the card to the
 * album or send it through WeChat. initView fills the card from classInfo and
 * DictationApplication.curClass and curUser, then builds the QR code off the main thread. Each of
 * the three buttons calls checkPermissionAndSave with a target code (0 save, 1 friend, 2
 * timeline). Below Android 10 it first asks for storage permission; then createShareBitmap renders
 * rclContent, stores a compressed copy in shareBitmap, and either saves the image or hands off to
 * shareToWeChat. For targets 0 to 2, every ending path hides the loading indicator that
 * createShareBitmap shows.
 */
package top.melmenix.dictation.views

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import imageloader.UrlUtils2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import qrcode.QrCodeUtils
import navigation.ActivityUtils
import com.hjq.permissions.XXPermissions
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActScanJoinClassBinding
import top.melmenix.dictation.widgets.CommonDialog
import java.io.ByteArrayOutputStream

class ScanJoinClassActivity : SimpleActivity() {

    private var _binding: ActScanJoinClassBinding? = null
    /**
     * Throws if read before createContentView has assigned _binding.
     */
    private val binding get() = _binding!!

    @ArgName
    private var classInfo: String? = null
    @ArgName
    private var classId: Int? = null
    @ArgName
    private var teachUid: Int? = null

    override fun getLayoutId(): Int {
        return R.layout.act_scan_join_class
    }

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = ActScanJoinClassBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun initData() {

    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)
            ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.en_color2))
            ?.fitsSystemWindows(true)
            ?.init()
    }

    override fun initListener() {
        // delayClick wraps each handler, so every action on this screen goes through it.
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        binding.tvDownload.delayClick {
            checkPermissionAndSave(0)
        }
        // Sharing asks for confirmation first, and the permission and bitmap work only starts from
        // the dialog's callback.
        binding.tvShareFriend.delayClick {
            CommonDialog(
                "跳转提醒",
                "将跳转到微信，发送给好友。",
                "跳转",
                callback = {
                    checkPermissionAndSave(1)
                }
            ).show(supportFragmentManager, "CommonDialog")
        }
        binding.tvShareCircle.delayClick {
            CommonDialog(
                "跳转提醒",
                "将跳转到微信，分享朋友圈。",
                "跳转",
                callback = {
                    checkPermissionAndSave(2)
                }
            ).show(supportFragmentManager, "CommonDialog")
        }
    }

    override fun initView() {
        binding.tvClassInfo.text = classInfo
        // When curClass is null, the teacher name, avatar and QR code are all left unset.
        DictationApplication.curClass?.let {
            binding.tvUsername.text = it.t_name
            UrlUtils2.loadAvatar(
                DictationApplication.curUser?.img_url,
                DictationApplication.curUser?.user_bg_id ?: 0,
                it.t_name,
                binding.ivAvatar,
                binding.tvAvatarName
            )
            createQrCode()
        }
    }

    /**
     * Gives a transaction id such as "img" followed by the current milliseconds, or just the
     * milliseconds when moduleName is null.
     */
    fun buildUniqueId(moduleName: String?): String {
        return if (moduleName == null) {
            System.currentTimeMillis().toString()
        } else {
            moduleName + System.currentTimeMillis()
        }
    }

    private fun createQrCode() {
        DictationApplication.shareUrl?.let {
            var url = it
            // A base URL with no query gets "?" before teach_uid; one that already has a query
            // gets "&", so the three parameters always extend it validly.
            url += if (it.contains("?")) "&" else "?"
            // A null teachUid or classId is written into the URL as the text "null".
            url += "teach_uid=$teachUid"
            url += "&class_id=$classId"
            url += "&teach=1"
            println(url)
            // The bitmap is generated on IO at 104.dp square, and only setImageBitmap switches
            // back to Main.
            lifecycleScope.launch(context = Dispatchers.IO) {
                val qrCodeBitmap = QrCodeUtils.createQrCode(url, 104.dp)
                withContext(context = Dispatchers.Main) {
                    binding.ivQrCode.setImageBitmap(qrCodeBitmap)
                }
            }
        }
    }

    // 存储和分享
    private var shareBitmap: Bitmap? = null // 分享的图片

    private fun checkPermissionAndSave(target: Int) {
        // Below Android 10 writing to the album needs the storage permission
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            createShareBitmap(target)
        } else {
            XXPermissions.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { permissions, allGranted ->
                    if (allGranted) {
                        createShareBitmap(target)
                    } else {
                        // When permission is denied, nothing is rendered and no loading indicator
                        // was shown.
                        toast("请在设置中授予SD卡写入权限")
                    }
                }
        }
    }

    private fun createShareBitmap(target: Int) {
        showActionLoading()
        // Launched on the main dispatcher so that drawing the view happens on the UI thread.
        // rclContent must already be laid out: a zero width or height makes createBitmap throw.
        lifecycleScope.launch {
            val bitmap = Bitmap.createBitmap(
                binding.rclContent.width,
                binding.rclContent.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.rclContent.draw(canvas)
            withContext(Dispatchers.IO) {
                // The compressed copy is kept in a field because shareToWeChat reads it later,
                // after switching back to Main.
                shareBitmap = BitmapCompressorUtils.compressImage(
                    this@ScanJoinClassActivity,
                    bitmap,
                    32,
                    104.dp,
                    104.dp
                )

                if (target == 0) {
                    // Saving writes the full-size rendered bitmap at quality 100. A null result is
                    // treated as failure.
                    val result = bitmap.saveToAlbum(App.instance, "calendar.jpg", null, 100)
                    if (result != null) {
                        withContext(context = Dispatchers.Main) {
                            hideActionLoading()
                            toast("保存成功，请到相册中查看")
                        }
                    } else {
                        withContext(context = Dispatchers.Main) {
                            hideActionLoading()
                            toast("保存失败")
                        }
                    }
                } else if (target == 1) {
                    // shareToWeChat shows toasts and hides the loader, so it must run on Main.
                    withContext(Dispatchers.Main) { shareToWeChat(1) }
                } else if (target == 2) {
                    withContext(Dispatchers.Main) { shareToWeChat(2) }
                }
            }
        }
    }
    private fun shareToWeChat(target: Int) {
        // Covers the case where compression produced nothing: the loader is cleared and nothing is
        // sent.
        if (shareBitmap == null) {
            hideActionLoading()
            return
        }
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        val installed = wxApi.isWXAppInstalled
        if (!installed) {
            toast("您还没有安装微信")
            hideActionLoading()
            return
        }

        val imageObj = WXImageObject(shareBitmap)

        val msg = WXMediaMessage()
        msg.title = "快乐听写"
        msg.description = "快来看我的学习月报"
        msg.mediaObject = imageObj

        val baos = ByteArrayOutputStream()
        shareBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, baos)

        val req = SendMessageToWX.Req()
        req.transaction = buildUniqueId("img")
        req.message = msg
        // 1 sends to a friend, anything else posts to the moments timeline
        req.scene = if (target == 1) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        // The loader is hidden right after sendReq without waiting for WeChat's response.
        wxApi.sendReq(req)
        hideActionLoading()
    }
}
