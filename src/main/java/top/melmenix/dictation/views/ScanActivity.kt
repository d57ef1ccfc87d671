/*
 * Runs a camera barcode scanner that accepts QR and Code 39 codes, splits each decoded text into
 * query parameters and acts on whichever key it finds first: teach joins a class, fid/tid opens a
 * copybook answer screen, stat opens a user homepage, tp checks a timestamp digest before sending
 * a scan request, and cowork joins a co-built question bank. The embedded scanner view is paused
 * while a request is in flight and resumed when it fails, so one code is not handled twice.
 * Lifecycle, permission and key events are forwarded to the CaptureManager and the scanner view.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import java.security.MessageDigest
import app.network.api
import navigation.ActivityUtils
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringToHex
import top.melmenix.common.util.SysUtils
import top.melmenix.common.util.UrlUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActScanBinding
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.models.TeachClassInfoParams
import top.melmenix.dictation.models.coBookJoinParams
import top.melmenix.dictation.models.tpQrScanParams
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.views.cobook.CobookCreateListActivity
import top.melmenix.dictation.widgets.AddClassDialog

class ScanActivity : SimpleActivity() {
    /**
     * Assigned in initView; onResume, onPause, onDestroy and the other forwarders read it, so
     * initView must run before them or they throw.
     */
    private lateinit var capture: CaptureManager
    /**
     * Holds the bundle passed to onCreate so initView can hand it to the CaptureManager.
     */
    private var savedState: Bundle? = null
    /**
     * Tracks the torch state the scanner view was last told to use; it starts off and flips on
     * every tap.
     */
    private var flashOn: Boolean = false
    private var _binding: ActScanBinding? = null
    /**
     * Non-null view; throws if read before createContentView has inflated the binding.
     */
    val binding: ActScanBinding
        get() = _binding!!

    @ArgName
    private var hwId: Int = 0

    @ArgName
    private var voiceUid: Int = 0

    @ArgName
    private var cnVid: Int = 0

    @ArgName
    private var enVid: Int = 0

    /**
     * Overwritten with 2 just before the tp request, so whatever value arrived is never sent.
     */
    @ArgName
    private var step: Int = 0

    @ArgName
    private var tips: String? = null

    /**
     * The fid/tid branch declares a local typeId that shadows this field; only the tp request
     * sends this field.
     */
    @ArgName
    private var typeId: Int = 0

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActScanBinding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.act_scan

    override fun initData() {}

    override fun initListener() {
        super.initListener()
        // delayClick is the common click extension; each accepted tap toggles flashOn and then
        // switches the torch to match it.
        binding.tvFlashlight.delayClick {
            flashOn = !flashOn
            if (flashOn) {
                binding.dbv.setTorchOn()
            } else {
                binding.dbv.setTorchOff()
            }
        }
    }

    override fun initView() {
        binding.tvTips.text = tips
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        // The manager is set up from the activity intent and the saved state and starts decoding
        // before the view's own settings below are applied.
        capture = CaptureManager(this, binding.dbv)
        capture.initializeFromIntent(intent, savedState)
        capture.decode()
        // Hides the scanner's viewfinder and status text so only the activity's own layout is
        // drawn over the camera preview.
        binding.dbv.viewFinder.setVisible(false)
        binding.dbv.statusView.setGone(false)

        // Only these two formats are decoded; codes in any other format produce no result.
        val formats: Collection<BarcodeFormat> = listOf(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39)
        binding.dbv.barcodeView.decoderFactory = DefaultDecoderFactory(formats)
        // A fresh Intent carries the camera id 0, beep and image settings into the view, separate
        // from the intent that started the activity.
        val intent = Intent()
        intent.putExtra("SCAN_CAMERA_ID", 0)
        intent.putExtra("BEEP_ENABLED", true)
        intent.putExtra("BARCODE_IMAGE_ENABLED", false)
        binding.dbv.initializeFromIntent(intent)
        // The callback runs for each decoded result until the view is paused, which is why the
        // branches that start a request pause it first.
        binding.dbv.decodeContinuous {
            it.result?.let { result ->
                val text = result.text
                // A new player is created for each result and releases itself when playback ends.
                val player = MediaPlayer.create(this, R.raw.scan)
                player.start()
                player.setOnCompletionListener { mediaPlayer -> mediaPlayer.release() }
                // Branches are tested in order, so a code that carries both teach and fid is only
                // ever handled as teach.
                val paramsMap: Map<String, String> = UrlUtils.urlSplit(text)
                if (paramsMap.containsKey("teach")) {
                    if (paramsMap["teach"] == "1") {
                        // If class_id is not a number, classId is null and the scan is ignored.
                        val classId = paramsMap["class_id"]?.toIntOrNull()
                        val teacherUid = paramsMap["teach_uid"]?.toInt()
                        if (classId != null && teacherUid != null) {
                            // Nothing happens when no user is signed in; the decoder keeps
                            // running.
                            DictationApplication.curUser?.let { bean ->
                                val uid = bean.uid
                                // Paused before either path so repeated frames of the same code do
                                // not start a second join.
                                binding.dbv.pause()
                                // 角色列表为空时先拉取角色列表再加入班级
                                if (DictationApplication.curUser?.role_list.isNullOrEmpty()) {
                                    // On success the fetched list is stored on the current user
                                    // and saved before joinClass runs; on error the scanner
                                    // resumes and no join is attempted.
                                    api.roleList(IdParams(DictationApplication.curUser!!.uid)).withActionLoading()
                                        .subscribe(
                                            { response ->
                                                DictationApplication.curUser!!.role_list =
                                                    response.data?.role_list?.toMutableList()
                                                DictationApplication.curUser!!.save()
                                                joinClass(
                                                    uid,
                                                    DictationApplication.childId,
                                                    classId,
                                                    teacherUid
                                                )

                                            },
                                            { e ->
                                                binding.dbv.resume()
                                                e.printStackTrace()
                                            }).removeOnDestroy(this@ScanActivity)
                                } else {
                                    joinClass(
                                        uid,
                                        DictationApplication.childId,
                                        classId,
                                        teacherUid
                                    )
                                }
                            }
                        }
                    }
                } else if (paramsMap.containsKey("fid") && paramsMap.containsKey("tid")) {
                    //抄抄写写作业扫码结果
                    val fid = paramsMap["fid"]
                    // Both ids are converted with toInt when the bundle is built, so a non-numeric
                    // value throws there rather than yielding null.
                    val tid = paramsMap["tid"]
                    // Defaults to 1 when type_id is missing or not a number, for example
                    // type_id=abc gives 1.
                    var typeId = 1
                    if (paramsMap.containsKey("type_id")) {
                        typeId = paramsMap["type_id"]!!.toIntOrNull() ?: 1
                    }
                    val bundle = bundleOf(
                        "fid" to fid?.toInt(),
                        "tid" to tid?.toInt(),
                        "typeId" to typeId,
                    )
                    // The flag is given this code's bundle right before go2Next, which receives it
                    // together with the target class.
                    val flag = ActivityFlag.JUST_FINISH
                    flag.bundle = bundle
                    go2Next(CopybookAnswerActivity::class.java, flag)
                } else if (paramsMap.containsKey("stat")) {
                    if (paramsMap["stat"] == "1") {
                        // A missing stat_uid or stat_cid becomes 0, and the check below then skips
                        // navigation.
                        val statUid = paramsMap["stat_uid"]?.toInt() ?: 0
                        val statCid = paramsMap["stat_cid"]?.toInt() ?: 0
                        if (statUid != 0 && statCid != 0) {
                            val bundle = bundleOf(
                                "oppUid" to statUid,
                                "oppChildId" to statCid
                            )
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundle
                            go2Next(UserHomepageActivity::class.java, flag)
                        }
                    }
                } else if (paramsMap.containsKey("tp")) {
                    if (paramsMap["tp"] == "1") {
                        // A missing data or ts value becomes an empty string, which fails the
                        // length check or the number parse below and ends handling quietly.
                        val encodeQr = paramsMap["data"] ?: ""
                        val timeStamp = paramsMap["ts"] ?: ""
                        var qrData: String = ""
                        // data must hold at least 48 characters: the first 8 are compared with the
                        // digest and the remaining 40 or more become qrData.
                        if (encodeQr.length < 48) {
                            Log.d("scanActivity result", text)
                            return@let
                        } else {
                            qrData = encodeQr.substring(8)
                        }
                        // 签名校验：时间戳SHA-1摘要十六进制的第8~16位须与data前8位一致
                        val timestampInt = timeStamp.toIntOrNull() ?: return@let
                        // Packs the timestamp big-endian into four bytes, for example 0x01020304
                        // becomes 01 02 03 04, and a negative value keeps its two's-complement
                        // bytes.
                        val timestammBytes: ByteArray = byteArrayOf(
                            ((timestampInt shr 24) and 0xff).toByte(),
                            ((timestampInt shr 16) and 0xff).toByte(),
                            ((timestampInt shr 8) and 0xff).toByte(),
                            (timestampInt and 0xff).toByte()
                        )
                        val digestInner = MessageDigest.getInstance("SHA-1")
                        val bytTestInner = digestInner.digest(timestammBytes)
                        // Takes characters 8 through 15 of the lowercased hex digest; they must
                        // equal the first 8 characters of data exactly, case included.
                        val inner = StringToHex.bytesToHexString(bytTestInner)
                            .lowercase().substring(8, 16)
                        val sign = encodeQr.substring(0, 8)
                        if (inner == sign) {
                            step = 2
                            // The scanner stays paused after a successful response because the
                            // activity is finished; only an error resumes it.
                            binding.dbv.pause()
                            api.tpQrScan(
                                    tpQrScanParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        SysUtils.getDevice(),
                                        qrData,
                                        typeId,
                                        hwId,
                                        voiceUid,
                                        cnVid,
                                        enVid,
                                        step
                                    )
                                ).withActionLoading()
                                .subscribe(
                                    { response ->
                                        if (response.data?.code != 1) {
                                            // A response whose code is not 1 shows the server
                                            // message and a fixed hint, and the activity still
                                            // finishes.
                                            toast(response.data?.msg)
                                            showBottomTipsView("请通过《最近作业》的投屏听写扫码")
                                            ActivityUtils.finish(this)
                                            ActivityUtils.finish(this)
                                        } else {
                                            ActivityUtils.finish(this)
                                            ActivityUtils.finish(this)
                                        }
                                    },
                                    { e ->
                                        binding.dbv.resume()
                                        e.printStackTrace()
                                    }).removeOnDestroy(this@ScanActivity)
                        } else {
                            // On a mismatch nothing is sent; both eight-character values are
                            // logged and scanning continues.
                            val outer = StringToHex.bytesToHexString(bytTestInner)
                                .lowercase().substring(8, 16)
                            Log.d("scanActivity", outer)
                            Log.d("scanActivity", encodeQr.substring(0, 8))
                        }
                    }
                } else if (paramsMap.containsKey("cowork")) {
                    if (paramsMap["cowork"] == "1") {
                        // A missing or non-numeric type_id becomes 0; only a value of 2 marks the
                        // list as English below.
                        val shareTypeId = paramsMap["type_id"]?.toIntOrNull() ?: 0
                        val shareCoBookId = paramsMap["co_book_id"]?.toInt() ?: 0
                        val title = paramsMap["title"] ?: ""
                        // Paused before the join request; any response code other than "1" and any
                        // error resume it.
                        binding.dbv.pause()
                        api.coBookJoin(
                                coBookJoinParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    shareTypeId,
                                    shareCoBookId,
                                    0,
                                    1,
                                    from_qr = 1
                                )
                            ).withActionLoading()
                            .subscribe({ response ->
                                if (response.code == "1") {
                                    //跳转列表界面
                                    val flag = ActivityFlag.CAN_BACK
                                    // isEn tells CobookCreateListActivity whether to show the
                                    // English list, true only when type_id is 2.
                                    flag.bundle = bundleOf("isEn" to (shareTypeId == 2))
                                    go2Next(CobookCreateListActivity::class.java, flag)
                                    // The success toast names the bank only when the code carried
                                    // a title.
                                    if (title.isNotEmpty()) {
                                        toast("加入共建题库“$title”成功，请联系题库发起人分配任务，开始共建")
                                    } else {
                                        toast("加入共建题库成功，请联系题库发起人分配任务，开始共建")
                                    }
                                } else {
                                    binding.dbv.resume()
                                }
                            }, { e ->
                                binding.dbv.resume()
                                toast("加入共建题库失败")
                                e.printStackTrace()
                            }).removeOnDestroy(this)
                    }
                }
            }
        }
    }

    /**
     * Fetches class info for the scanned class and, when the server returns any non-blank
     * class_info, asks the user to confirm in AddClassDialog; the scanner stays paused until the
     * dialog or an error decides.
     */
    fun joinClass(
        uid: Int,
        childId: Int,
        classId: Int,
        teacherUid: Int
    ) {
        api.teachClassInfo(
                TeachClassInfoParams(
                    uid, childId, classId, teacherUid
                )
            ).withActionLoading()
            .subscribe(
                { response ->
                    val classInfo = response.data?.class_info
                    // A null or blank class_info is treated as a missing class: the scanner
                    // resumes and a toast is shown.
                    if (classInfo != null && classInfo.isNotBlank()) {
                        // The child name falls back to an empty string when there is no current
                        // child.
                        AddClassDialog(
                            false, teacherUid, childId, classId,
                            DictationApplication.curChild?.name ?: "",
                            classInfo
                        ) { success ->
                            if (success)
                                // A successful join closes the scanner; a declined or failed one
                                // resumes decoding so another code can be scanned.
                                ActivityUtils.finish(this@ScanActivity)
                            else
                                binding.dbv.resume()
                        }.show(supportFragmentManager, "AddClassDialog")
                    } else {
                        binding.dbv.resume()
                        toast("班级不存在")
                    }
                },
                { e ->
                    binding.dbv.resume()
                    e.printStackTrace()
                }).removeOnDestroy(this@ScanActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Stored before super.onCreate so it is already set if the base class calls initView
        // during creation.
        savedState = savedInstanceState
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after the base call, so capture must already be initialised by initView.
        capture.onResume()
    }

    override fun onPause() {
        super.onPause()
        capture.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        capture.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the CaptureManager add its own state to the bundle that later reaches savedState.
        capture.onSaveInstanceState(outState)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so the CaptureManager can react to the camera permission request.
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The scanner view gets the key first; only keys it does not consume reach the default
        // handling.
        return binding.dbv.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }


}
