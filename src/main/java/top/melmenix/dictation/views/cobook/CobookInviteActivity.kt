/*
 * Shows a co-book invitation card with the current child's avatar, user ID, book title and a QR
 * invite link, and lets the user save that card to the album or share it to a WeChat chat or
 * Moments. initView fills the card and starts QR generation on a background coroutine. Each button
 * passes a task index (0 save, 1 chat, 2 Moments) to runOperation, which asks for storage
 * permission first below Android Q. createShareBitmap then renders the card view into a bitmap,
 * keeps a compressed copy in qrBitmap and either saves it or hands off to sendToWeChat on the main
 * thread.
 */
package top.melmenix.dictation.views.cobook

import android.Manifest
import android.graphics.Canvas
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import qrcode.QrCodeUtils
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import imageloader.UrlUtils2
import com.hjq.permissions.XXPermissions
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityUtils
import top.melmenix.common.app.App
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.saveToAlbum
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookInviteBinding
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.widgets.CommonDialog

class CobookInviteActivity : SimpleActivity() {

    /**
     * Book whose title is shown on the card and whose id goes into the invite link.
     */
    @ArgName
    private var coBookItem: CoBookItem? = null

    /**
     * Chooses the link's type_id: false gives 1, true gives 2.
     */
    @ArgName
    private var isEn: Boolean = false

    private lateinit var binding: CobookInviteBinding
    /**
     * Written by createShareBitmap on the IO dispatcher and read by sendToWeChat on the main
     * thread; stays null until the first save or share.
     */
    private var qrBitmap: android.graphics.Bitmap? = null

    override fun getLayoutId(): Int = R.layout.cobook_invite

    /**
     * The binding is stored here so later callbacks such as initView and initListener can reach
     * the views.
     */
    override fun createContentView(inflater: android.view.LayoutInflater, parent: android.view.ViewGroup?): android.view.View {
        val bind = CobookInviteBinding.inflate(inflater, parent, false)
        this.binding = bind
        return bind.root
    }

    override fun initImmersionBar() {
        getImmersionBar()
            ?.statusBarDarkFont(true)
            ?.statusBarColorInt(ContextCompat.getColor(App.instance, R.color.en_color2))
            ?.fitsSystemWindows(true)
            ?.init()
    }

    override fun initData() {

    }


    /**
     * Both share buttons first show a confirmation dialog, and only its confirm action starts the
     * operation.
     */
    override fun initListener() {
        binding.ivBack.delayClick { ActivityUtils.finish(this) }
        binding.tvDownload.delayClick { runOperation(0) }
        binding.tvShareFriend.delayClick {
            CommonDialog("跳转提醒", "将跳转到微信，发送给好友。", "跳转") {
                runOperation(1)
            }.show(supportFragmentManager, "CommonDialog")
        }
        binding.tvShareCircle.delayClick {
            CommonDialog("跳转提醒", "将跳转到微信，分享朋友圈。", "跳转") {
                runOperation(2)
            }.show(supportFragmentManager, "CommonDialog")
        }
    }

    /**
     * From Android Q on, no storage permission is requested; below it, XXPermissions reports
     * whether every requested permission was granted.
     */
    private fun runOperation(taskIndex: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Scoped Storage, 不需要申请权限
            createShareBitmap(taskIndex)
        } else {
            XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { _, allGranted -> onPermissionResult(allGranted, taskIndex) }
        }
    }

    /**
     * On denial only a toast is shown and no bitmap is rendered.
     */
    private fun onPermissionResult(result: Boolean, taskIndex: Int) {
        if (result) {
            createShareBitmap(taskIndex)
        } else {
            toast("请在设置中授予SD卡写入权限")
        }
    }

    /**
     * The bitmap takes the current measured size of rclContent, so it depends on that view having
     * been laid out.
     */
    private fun createShareBitmap(taskIndex: Int) {
        showActionLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = android.graphics.Bitmap.createBitmap(
                binding.rclContent.width,
                binding.rclContent.height,
                android.graphics.Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            binding.rclContent.draw(canvas)
            qrBitmap = BitmapCompressorUtils.compressImage(
                this@CobookInviteActivity,
                bitmap,
                32,
                getDp(104),
                getDp(104)
            )
            // The save path hides the loading indicator itself after the result, while the share
            // paths leave hiding it to sendToWeChat.
            when (taskIndex) {
                0 -> {
                    val uri = bitmap.saveToAlbum(App.instance, "calendar.jpg", null, 100)
                    withContext(Dispatchers.Main) {
                        hideActionLoading()
                        if (uri != null) toast("保存成功，请到相册中查看") else toast("保存失败")
                    }
                }
                1 -> withContext(Dispatchers.Main) { sendToWeChat(1) }
                2 -> withContext(Dispatchers.Main) { sendToWeChat(2) }
                else -> {}
            }
        }
    }

    /**
     * Scene 1 maps to a chat session and any other value to Moments (timeline).
     */
    private fun sendToWeChat(scene: Int) {
        // With no bitmap or no installed WeChat, the loading indicator is hidden and nothing is
        // sent.
        if (qrBitmap == null) {
            hideActionLoading()
            return
        }
        val mTencent =
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!mTencent.isWXAppInstalled()) {
            hideActionLoading()
            return
        }

        val imgObj = WXImageObject(qrBitmap)
        val msg = WXMediaMessage()
        msg.title = "快乐听写"
        msg.description = "和我一起共同创建听写题库"
        msg.mediaObject = imgObj

        val baos = ByteArrayOutputStream()
        qrBitmap!!.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, baos)
        val req = SendMessageToWX.Req()
        // Gives a transaction id such as "img" followed by the current time in milliseconds.
        req.transaction = createTransactionId("img")
        req.message = msg
        if (scene == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline
        }
        mTencent.sendReq(req)
        hideActionLoading()
    }


    /**
     * A null type yields only the millisecond timestamp.
     */
    private fun createTransactionId(type: String?): String {
        return if (type == null) {
            System.currentTimeMillis().toString()
        } else {
            type + System.currentTimeMillis()
        }
    }

    override fun initView() {
        // When WeChat is not installed, both share buttons have setGone called on them.
        val mTencent =
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!mTencent.isWXAppInstalled()) {
            binding.tvShareCircle.setGone(false)
            binding.tvShareFriend.setGone(false)
        }
        // Without a current user the rest of the card and the QR code are not filled.
        val data = DictationApplication.curUser ?: return
        binding.tvUserId.text = "快乐听写ID:" + data.username
        val url = data.curChild?.img_url
        val bg = data.curChild?.child_bg_id ?: 0
        val name = data.curChild?.name ?: ""
        UrlUtils2.loadAvatar(url, bg, name, binding.ivAvatar, binding.tvAvatarName)
        binding.tvUsername.text = data.curChild?.name
        binding.tvTitle.text = coBookItem?.title
        loadQrCode()
    }

    /**
     * A shareUrl without "?" gets "?co_book_id=5&type_id=1&cowork=1" appended for book id 5 and
     * isEn false, while one that already has "?" gets "&" instead.
     */
    private fun loadQrCode() {
        val url = DictationApplication.shareUrl ?: return
        var link = url
        link += if (link.contains("?")) "&" else "?"
        val typeId = if (!isEn) 1 else 2
        link += "co_book_id="
        link += coBookItem?.id
        link += "&type_id=" + typeId
        link += "&cowork=1"
        // The QR bitmap is built off the main thread and only set on the ImageView back on the
        // main dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = QrCodeUtils.createQrCode(link, getDp(104))
            withContext(Dispatchers.Main) {
                binding.ivQrCode.setImageBitmap(bitmap)
            }
        }
    }


}
