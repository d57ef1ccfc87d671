/*
 * Lets a user whose free dictations are running low earn more or go to the VIP page, and reports
 * each choice to the caller through resultCallback as a number code. Rating sends the user through
 * a confirmation dialog to an app market. Sharing sends an image or text to WeChat moments or a
 * chat; the grant for a share arrives later as a WxShareEvent on the EventBus, which
 * onWxShareResult turns into a freeDictTimes request. A coupon whose coupon_id is 8 switches the
 * rating button to a VIP offer and adds a prepay request. rateShownTs, waitingForRate,
 * dismissOnResume and pendingToast carry state from showRateDialog to the next onResume, where the
 * time the user was away sets the stored market-rating timestamp.
 */
package top.melmenix.dictation.views.dialogs

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Random
import app.network.getApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.storage.SpConstants
import qrcode.QrCodeUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogFreeDictTimesBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.FreeDictTimesBean
import top.melmenix.dictation.models.FreeDictTimesParams
import top.melmenix.dictation.models.PrepayBean
import top.melmenix.dictation.models.VipPayParams
import top.melmenix.dictation.models.WxShareEvent
import top.melmenix.dictation.views.OpenVipActivity
import top.melmenix.dictation.widgets.CommonDialog

/**
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once, answering nothing, so no function starts from it.
 */
class FreeDictTimesDialog(
    private val context: Context? = null,
    private val title: String? = null,
    private val resultCallback: ((Int) -> Unit)? = null
) : BaseDialogFragment() {

    /**
     * Set in createContentView; binding throws until then, so only code running after inflation
     * may use it.
     */
    private var _binding: DialogFreeDictTimesBinding? = null
    val binding: DialogFreeDictTimesBinding
        get() = _binding!!

    override fun getLayoutId(): Int = R.layout.dialog_free_dict_times

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogFreeDictTimesBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun onStart() {
        super.onStart()

        // Sized here because the dialog's window exists by onStart; it is applied on each start,
        // so the dialog keeps filling the screen.
        dialog?.window?.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null or empty title keeps whatever the layout gives tvTitle.
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.text = title
        }

        // Shows the count held in DictationApplication at creation; showRemainTimes and
        // showWxShareTimes later replace this text with a coloured version.
        binding.tvSubTitle.text = "免费听写剩余 ${DictationApplication.dictRemainTimes} 次。"

        // With a coupon_id 8 coupon, the rate button offers VIP instead of free dictations and the
        // tips line is blanked; showRateDialog restores both texts once it has used the coupon.
        if (DictationApplication.popCouponBean != null && DictationApplication.popCouponBean?.coupon_id == 8) {
            binding.rtvRate.text = "评价送会员"
            binding.tvRateTips.text = ""
        }
    }

    override fun initListener() {
        super.initListener()
        // Callback codes from this dialog: 0 for the close icon, 1 for cancel, 2 when the rating
        // dialog is shown, 3 on resume. The !! relies on onCreate having closed any instance made
        // without a callback.
        binding.ivClose.delayClick {
            resultCallback!!(0)
            dismissAllowingStateLoss()
        }
        binding.tvCancel.delayClick {
            resultCallback!!(1)
            dismissAllowingStateLoss()
        }
        binding.rtvRate.delayClick {
            requestRateTimes(it)
        }
        binding.rtvCircle.delayClick {
            shareToMoments(it)
        }
        binding.rtvFriend.delayClick {
            shareToFriend(it)
        }
        binding.rtvOpenVip.delayClick {
            openVipPage(it)
        }
    }

    /**
     * rateShownTs is the epoch second at which the rating dialog appeared, 0 when none is pending;
     * waitingForRate tells onResume to measure the time away; dismissOnResume closes the dialog on
     * that resume.
     */
    private var rateShownTs = 0
    private var waitingForRate = false
    private var dismissOnResume = false

    private fun requestRateTimes(view: View) {
        // Without a coupon_id 8 coupon, asks for 50 free dictations as type 3 at the current epoch
        // second, sent at once; the rating dialog is shown in both cases, before any response
        // comes back.
        if (DictationApplication.popCouponBean?.coupon_id != 8) {
            // 非应用评价优惠券，弹跳转，走添加免费次数流程
            getApi().freeDictTimes(
                FreeDictTimesParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    3,
                    50,
                    (System.currentTimeMillis() / 1000).toInt()
                )
            )
                .subscribe({
                    showRemainTimes(it)
                }, {
                    printRateError(it)
                })
                .removeOnDestroy(this)
        }
        showRateDialog()
    }

    private fun printRateError(e: Throwable) {
        e.printStackTrace()
    }

    private fun showRemainTimes(response: BaseResponse<FreeDictTimesBean>) {
        // A response without data changes nothing; the new count is stored globally so the
        // application-wide value matches the server.
        val bean = response.data ?: return
        DictationApplication.dictRemainTimes = bean.dict_remain_times
        val msg = "您的免费听写次数还有 ${bean.dict_remain_times} 次"
        val style = SpannableString(msg)
        // The span runs from index 10, the space before the number, to 12 plus the digit count,
        // exclusive. For 50, end is 14, so indices 10 to 13 colour the space, "5", "0" and the
        // trailing space.
        val start = 10
        val end = 12 + bean.dict_remain_times.toString().length
        style.setSpan(
            ForegroundColorSpan(Color.parseColor("#EC594F")), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvSubTitle.text = style
    }

    private fun shareToMoments(view: View) {
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", false)
        // Returns silently when WeChat is not installed.
        if (!wxApi.isWXAppInstalled) return
        // nextInt(5) gives 0 to 4, so the index is 1 to 5 and the clamp leaves each value as it
        // is; it picks one of five share images from assets.
        val randomImageIndex = (Random().nextInt(5) + 1).let { if (it <= 0) 1 else if (it > 5) 5 else it }
        val msg = WXMediaMessage()
        msg.title = "快乐听写"
        msg.description = "快来在《快乐听写》中关注我，和我一起进步吧"
        val bitmap =
            loadAssetBitmap(context!!, "share_dict${randomImageIndex}.webp")
        // When the asset can't be read, a plain text message is shared instead, so the share still
        // goes out.
        if (bitmap == null) {
            val webPage = WXTextObject()
            webPage.text =
                "给您推荐一个免费的默写报听软件：快乐听写，我们周转的人都用她成绩提高的很快乐，好东西要一起分享！"
            msg.mediaObject = webPage
            val req = SendMessageToWX.Req()
            // The leading 1 is the typeId value that onWxShareResult treats as a moments share
            // worth 30; user and child ids follow, then buildTransaction appends the epoch second.
            req.transaction = buildTransaction("1-${DictationApplication.uid}-${DictationApplication.childId}-")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            wxApi.sendReq(req)
        } else {
            // The shared image is a new bitmap: the asset with the QR code drawn onto it.
            val webPage = WXImageObject(drawBitmapOnBitmap(bitmap))
            msg.mediaObject = webPage
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("1-${DictationApplication.uid}-${DictationApplication.childId}-")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneTimeline
            wxApi.sendReq(req)
        }
    }

    private fun shareToFriend(view: View) {
        // Same steps as shareToMoments but with prefix 2 and the chat scene; onWxShareResult
        // treats any typeId other than 1, such as this 2, as a friend share worth 10.
        val wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
        if (!wxApi.isWXAppInstalled) return
        val randomImageIndex = (Random().nextInt(5) + 1).let { if (it <= 0) 1 else if (it > 5) 5 else it }
        val msg = WXMediaMessage()
        msg.title = "快乐听写"
        msg.description = "快来在《快乐听写》中关注我，和我一起进步吧"
        val bitmap =
            loadAssetBitmap(context!!, "share_dict${randomImageIndex}.webp")
        if (bitmap == null) {
            val webPage = WXTextObject()
            webPage.text =
                "给您推荐一个免费的默写报听软件：快乐听写，我们周转的人都用她成绩提高的很快乐，好东西要一起分享！"
            msg.mediaObject = webPage
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("2-${DictationApplication.uid}-${DictationApplication.childId}-")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            wxApi.sendReq(req)
        } else {
            val webPage = WXImageObject(drawBitmapOnBitmap(bitmap))
            msg.mediaObject = webPage
            val req = SendMessageToWX.Req()
            req.transaction = buildTransaction("2-${DictationApplication.uid}-${DictationApplication.childId}-")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            wxApi.sendReq(req)
        }
    }

    fun drawBitmapOnBitmap(source: Bitmap): Bitmap {
        // source.config!! throws for a bitmap whose config is null; the source itself is only
        // read.
        val result = Bitmap.createBitmap(source.width, source.height, source.config!!)
        val canvas = Canvas(result)
        canvas.drawBitmap(source, 0f, 0f, null)
        val paint = Paint()
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OVER)
        val qrBitmap = createShareQrCode()
        // Places the QR so the right margin is 0.3 of its width and the bottom margin 0.1 of its
        // height; for a 750x1334 source and a 150 px QR, its top-left corner lands at 555, 1169.
        canvas.drawBitmap(
            qrBitmap,
            (source.width - qrBitmap.width * 1.3).toFloat(),
            (source.height - qrBitmap.height * 1.1).toFloat(),
            paint
        )
        return result
    }

    private fun openVipPage(view: View) {
        // The CAN_BACK flag goes to OpenVipActivity in the bundle; this dialog closes right after
        // starting it.
        val bundle = ActivityFlag.CAN_BACK.setBundle(
            Bundle()
        )
        go2Next(OpenVipActivity::class.java, bundle)
        dismissAllowingStateLoss()
    }

    fun showRateDialog() {
        // Records when the user left for the rating, so onResume can tell how long they were away.
        waitingForRate = true
        rateShownTs = (System.currentTimeMillis() / 1000).toInt()
        val dialog = CommonDialog(
            "跳转提醒", "将跳转到应用市场对《快乐听写》进行评价。",
            "跳转"
        ) {
            openAppMarket()
        }
        dialog.show(parentFragmentManager, "CommonDialog")
        // Read before the coupon is cleared below, so onResume can still close the dialog even
        // though popCouponBean is null by then.
        if (DictationApplication.popCouponBean?.coupon_id == 8) {
            dismissOnResume = true
        }
        resultCallback!!(2)
        // Uses the coupon once: clears it, restores the normal rating texts and requests a prepay
        // with coupon 8; this subscription is bound to the activity rather than to this dialog.
        if (DictationApplication.popCouponBean != null && DictationApplication.popCouponBean?.coupon_id == 8) {
            DictationApplication.popCouponBean = null
            binding.rtvRate.text = "应用评价"
            binding.tvRateTips.text = "送50次免费听写"
            getApi().wxPrepayId(
                VipPayParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    null,
                    8,
                    null,
                    11
                )
            )
                .subscribe({
                    handlePrepayResponse(it)
                }, {
                    printPrepayError(it)
                })
                .removeOnDestroy(activity)
        }
    }

    private fun openAppMarket() {
        try {
            // The market link names this app's package; if no installed app handles it,
            // startActivity throws, which is caught below and shown as a toast.
            val uri = Uri.parse("market://details?id=${context!!.packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    /**
     * Set by handlePrepayResponse and shown by the next onResume while a rating is pending; empty
     * means nothing to show.
     */
    private var pendingToast: String = ""

    private fun handlePrepayResponse(response: BaseResponse<PrepayBean>) {
        val bean = response.data ?: return
        // Only an empty prepay_id leads to the local update: vip_ts and en_vip_ts from the server
        // are copied to the current user and saved, and the server tips are kept for onResume. A
        // non-empty id changes nothing here.
        if (TextUtils.isEmpty(bean.prepay_id)) {
            DictationApplication.curUser?.vipTs = bean.vip_ts
            DictationApplication.curUser?.enVipTs = bean.en_vip_ts
            DictationApplication.curUser?.save()
            pendingToast = bean.tips.toString()
            logE("visionText data.vip_ts ${bean.vip_ts} vipTs ${DictationApplication.curUser?.vipTs} isVip:${DictationApplication.curUser?.isVip()}")
        }
    }

    private fun printPrepayError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration still happens after dismiss, which keeps it paired with the unregister in
        // onDestroy.
        if (resultCallback == null) dismiss()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
        // Other BusEvent types are ignored; ThreadMode.MAIN runs the handler on the main thread,
        // where it later updates views.
        if (event is WxShareEvent) {
            onWxShareResult(event.typeId, event.uid, event.cid, event.ts)
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            // Only the first resume after showRateDialog is measured, since the flag and timestamp
            // are reset at the end of every resume.
            if (waitingForRate) {
                val ts = (System.currentTimeMillis() / 1000).toInt()
                val tsInterval = ts - rateShownTs
                // More time away picks a larger argument: over 30 s gives 300 days, over 15 s
                // gives 30, otherwise 1. Away for 20 s, tsInterval is 20 and 30 is passed.
                val rateTs0 = when {
                    tsInterval > 30 -> {
                        TimeUtils.getCurrentAddDaysTs(300)
                    }

                    tsInterval > 15 -> {
                        TimeUtils.getCurrentAddDaysTs(30)
                    }

                    else -> {
                        TimeUtils.getCurrentAddDaysTs(1)
                    }
                }
                logE("visionText tsInterval $tsInterval rateTs0 $rateTs0")
                val marketRatedTs = DictationApplication.marketRatedTs
                // The stored value only moves forward; a smaller result never replaces a later one
                // already saved.
                if (rateTs0 > marketRatedTs) {
                    DictationApplication.marketRatedTs = rateTs0
                    SpConstants.saveMarketTimestamp(rateTs0)
                }
                if (DictationApplication.popCouponBean != null && DictationApplication.popCouponBean?.coupon_id == 8) {
                    dismissAllowingStateLoss()
                }
                if (pendingToast.isNotEmpty()) {
                    ToastUtils.show(context, pendingToast)
                }
                if (dismissOnResume) {
                    dismissAllowingStateLoss()
                }
            }
            // Fires on every resume while attached, including the first display, not only after a
            // rating.
            resultCallback?.invoke(3)
        }
        waitingForRate = false
        rateShownTs = 0
    }

    /**
     * The counts live in this instance, so each new dialog starts them at 0.
     */
    private var circleShareCount = 0
    private var friendShareCount = 0
    private val sharedTimestamps = hashSetOf<Int>()

    fun onWxShareResult(typeId: Int, uid: Int, cid: Int, ts: Int) {
        // A ts already seen is ignored, so a repeated event for the same share grants nothing
        // twice; the ts is recorded before the limit checks, so a refused share stays recorded
        // too.
        if (sharedTimestamps.contains(ts)) {
            logE("visionText contains $ts")
            return
        }
        sharedTimestamps.add(ts)
        val realTimes: Int
        // typeId 1 is a moments share worth 30; any other value is a friend share worth 10.
        if (typeId == 1) {
            circleShareCount++
            realTimes = 30
        } else {
            friendShareCount++
            realTimes = 10
        }
        // The count is raised before this check, so the first moments share passes with count 1
        // and the second is refused; friend shares pass for counts 1 to 3 and the fourth is
        // refused.
        if (typeId == 1 && circleShareCount > 1) {
            ToastUtils.show(context, "今天朋友圈分享次数已到上限")
            return
        }
        if (typeId != 1 && friendShareCount > 3) {
            ToastUtils.show(context, "今天好友分享次数已到上限")
            return
        }
        // uid, cid and ts come from the event, not from DictationApplication.
        getApi().freeDictTimes(FreeDictTimesParams(uid, cid, typeId, realTimes, ts))
            .subscribe({
                showWxShareTimes(it)
            }, {
                printWxShareError(it)
            })
            .removeOnDestroy(this)
    }

    private fun showWxShareTimes(response: BaseResponse<FreeDictTimesBean>) {
        // Same steps as showRemainTimes: updates the global count and colours the number from
        // index 10 to 12 plus its digit count.
        val bean = response.data ?: return
        DictationApplication.dictRemainTimes = bean.dict_remain_times
        val msg = "您的免费听写次数还有 ${bean.dict_remain_times} 次"
        val style = SpannableString(msg)
        val start = 10
        val end = 12 + bean.dict_remain_times.toString().length
        style.setSpan(
            ForegroundColorSpan(Color.parseColor("#EC594F")), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvSubTitle.text = style
    }

    private fun printWxShareError(e: Throwable) {
        e.printStackTrace()
    }

    private fun buildTransaction(prefix: String?): String {
        // A null prefix gives epoch milliseconds alone; otherwise epoch seconds follow the prefix,
        // so two shares of one kind in the same second get the same value.
        return if (prefix == null) System.currentTimeMillis()
            .toString() else (prefix + System.currentTimeMillis() / 1000)
    }

    fun createShareQrCode(): Bitmap {
        // Falls back to a download page carrying the uid when shareUrl is null.
        val str = DictationApplication.shareUrl
            ?: "https://www.dictation-app.example/download.html?uid=${DictationApplication.uid}"
        // Joins with & when the URL already has a query, else with ?; a URL ending in ?uid=7 with
        // childId 3 gains &stat_uid=7&stat_cid=3&stat=1.
        val shareInfo = "$str${if (str.contains("?")) "&" else "?"}" +
                "stat_uid=${DictationApplication.uid}" +
                "&stat_cid=${DictationApplication.childId}&stat=1"
        // Requested at 50 dp converted to pixels; drawBitmapOnBitmap then places it near the lower
        // right corner.
        return QrCodeUtils.createQrCode(
            shareInfo,
            50.dp
        )
    }

    fun loadAssetBitmap(context: Context, fileName: String): Bitmap? {
        val assets = context.resources.assets
        var bitmap: Bitmap? = null
        // A missing asset throws IOException and null is returned; decodeStream also yields null
        // for data it cannot decode. Both lead the share methods to send text.
        try {
            val stream = assets.open(fileName)
            bitmap = BitmapFactory.decodeStream(stream)
            stream.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap
    }

    fun saveBitmapToFile(bitmap: Bitmap, name: String): Uri? {
        try {
            // The file sits directly under the external storage root under the given name; an
            // existing file is written over.
            val file =
                File(Environment.getExternalStorageDirectory().absolutePath + File.separator + name)
            if (!file.exists()) {
                file.parentFile.mkdirs()
                file.createNewFile()
            }
            val fos = FileOutputStream(file)
            // JPEG at quality 90; the method returns a file Uri, or null when opening or writing
            // fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()
            return Uri.fromFile(file)
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Package names that countAppMarkets checks one by one.
     */
    private val markets = arrayOf(
        "com.android.vending",
        "com.huawei.appmarket",
        "com.xiaomi.market",
        "com.qihoo.appstore",
        "com.tencent.android.qqdownloader",
    )

    fun countAppMarkets(context: Context): Int {
        var count = 0
        val packageManager = context.packageManager
        for (market in markets) {
            try {
                // getPackageInfo throws NameNotFoundException for a package that isn't installed,
                // so only installed ones reach count++.
                packageManager.getPackageInfo(market, 0)
                count++
            } catch (e: PackageManager.NameNotFoundException) {
            }
        }
        return count
    }
}
