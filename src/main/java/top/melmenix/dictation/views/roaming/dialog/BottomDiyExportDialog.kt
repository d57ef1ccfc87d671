/*
 * Bottom sheet that exports a sub-folder's word list in three ways: copying it to the clipboard,
 * saving it as a text file and offering it through the system share chooser, or saving the file
 * and, after a confirmation dialog, sending it to a WeChat chat. wordMode picks the list: English
 * words with meanings from enLineModel, or Chinese words from wrongWordContent. The lists are
 * built once in onViewCreated and read by each click handler. All paths rely on the constructor's
 * context, and the WeChat path also needs its fragmentManager.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.io.File
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.TextExtractUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogDiyExportBinding
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.EnLineModel
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.widgets.CommonDialog

/**
 * DIY 导出确认BottomSheet
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * context the sheet closes at once.
 */
class BottomDiyExportDialog(
    private val context: Context? = null,
    private val fragmentManager: FragmentManager? = null,
    private val wordMode: Boolean = false,
    private val subFolder: EnFolderItem? = null,
    private val wrongWordContent: WrongWordContentModel? = null,
    private val enLineModel: EnLineModel? = null,
    private val callback: (type: Int) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var binding: BottomDialogDiyExportBinding? = null
    // Throws if read before onCreateView has set binding.
    private val mBinding get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (context == null) dismiss()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val ret = layoutInflater.inflate(R.layout.bottom_dialog_diy_export, group, false)
        binding = BottomDialogDiyExportBinding.inflate(layoutInflater, group, false)
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = screenHeight()
        return binding?.root
    }

    private fun sendFileToWx(filePath:String,fileName:String,api: IWXAPI) {
        // 读取文件
        val file = File(filePath)
        // The whole file is read into memory and sent as data, and its path is also set on the
        // file object.
        val fileBytes = file.readBytes()
        val fileObj = WXFileObject()
        fileObj.fileData =   fileBytes
        fileObj.filePath = filePath

        // 创建消息对象
        val msg = WXMediaMessage(fileObj)
        msg.title = "${fileName}.txt"

        // 构建请求
        val req = SendMessageToWX.Req().apply {
            // The current time in milliseconds serves as the request's transaction id.
            this.transaction = System.currentTimeMillis().toString()
            this.message = msg
            // WXSceneSession sends the file into a chat.
            this.scene = SendMessageToWX.Req.WXSceneSession
        }
        api.sendReq(req)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view,300)
        // subFolder must be non-null here. A null title becomes an empty string, which is shown
        // between the brackets and passed to the save and path helpers as the name.
        val title = subFolder!!.title?:""
        mBinding.tvTitle.text = "《$title》"
        val words = ArrayList<String>()
        val enWords = ArrayList<TextExtractUtils.EnglishWord>()
        if(wordMode) {
            this@BottomDiyExportDialog.enLineModel?.words?.forEach {
                // Null English words or meanings are kept as empty strings, so the entry count
                // matches the model's word list.
                enWords.add(TextExtractUtils.EnglishWord(it.w ?: "", it.cn ?: ""))
            }
        }else{
            this@BottomDiyExportDialog.wrongWordContent?.wordList?.forEach {
                words.add(it.w)
            }
        }
        mBinding.tvCopy.delayClick {
            val wordStr = words.joinToString("\n")
            // Only the word part of each entry goes to the clipboard, one per line. For example,
            // entries apple/fruit and pear/fruit give "apple\npear".
            val enWordStr = enWords.joinToString("\n") {
                it.explanation.length
                it.word
            }
            val s = if(wordMode){
                enWordStr
            }else{
                wordStr
            }
            if(TextExtractUtils.copyTextToClipboard(this@BottomDiyExportDialog.context!!,s,title)){
                // The count reported is the size of the list for the current mode.
                Toast.makeText(this@BottomDiyExportDialog.context,"复制子单元${title}成功，共${if(wordMode) enWords.size else words.size}个生字词",Toast.LENGTH_SHORT).show()
            }else{
                Toast.makeText(this@BottomDiyExportDialog.context,"copy 失败",Toast.LENGTH_SHORT).show()
            }
        }
        // Share and WeChat both save the list to a file first and then ask getSaveFilePath for its
        // location using the same title, so the two helpers must agree on the name.
        mBinding.tvShare.delayClick {
            val success = if(wordMode){
                TextExtractUtils.saveEnglishWordsToTxt(this@BottomDiyExportDialog.context!!, enWords,title)
            }else {
                TextExtractUtils.saveChineseWordsToTxt(
                    this@BottomDiyExportDialog.context!!, words, title)
            }
            if(success){
                val filePath = TextExtractUtils.getSaveFilePath(context, title)
                // 创建分享Intent
                val shareIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain" // MIME类型
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY
                }
                // 兼容Android 7.0+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    try {
                        shareIntent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(
                                context,
                                "top.melmenix.dictation.fileProvider",
                                File(filePath)
                            )
                        )
                        // Assigning flags replaces the FLAG_ACTIVITY_NO_HISTORY set above with the
                        // read grant that the receiving app needs to open the content URI.
                        shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    }catch (e:Exception){
                        // getUriForFile throws IllegalArgumentException when the path lies outside
                        // the provider's configured roots, and the plain file URI is then used
                        // instead.
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(filePath)))
                    }
                } else {
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(File(filePath)))
                }
                startActivity(Intent.createChooser(shareIntent, "选择分享应用"))
            }else{
                Toast.makeText(this@BottomDiyExportDialog.context,"文件保存失败",Toast.LENGTH_SHORT).show()
            }
        }

        mBinding.tvShareWx.delayClick {
            val success = if(wordMode){
                TextExtractUtils.saveEnglishWordsToTxt(this@BottomDiyExportDialog.context!!, enWords,title)
            }else {
                TextExtractUtils.saveChineseWordsToTxt(
                    this@BottomDiyExportDialog.context!!, words, title)
            }
            if(success){
                val filePath = TextExtractUtils.getSaveFilePath(context, title)
                // A new API object is created on each tap.
                val wxApi = WXAPIFactory.createWXAPI(this@BottomDiyExportDialog.context, "YOUR_WECHAT_APP_ID")
                if(!wxApi.isWXAppInstalled){
                    Toast.makeText(this@BottomDiyExportDialog.context,"您还没有安装微信",Toast.LENGTH_SHORT).show()
                    // Returns from this click handler only, and the file already saved stays on
                    // disk.
                    return@delayClick
                }
                // The file is sent only after the user confirms, and fragmentManager must be
                // non-null for the dialog to show.
                CommonDialog(
                    "跳转提醒",
                    "将跳转到微信，发送给好友。",
                    "跳转"
                ) {
                    sendFileToWx(
                        filePath,
                        title,
                        wxApi
                    )
                }.show(fragmentManager!!, "CommonDialog")
            }else{
                Toast.makeText(this@BottomDiyExportDialog.context,"文件保存失败",Toast.LENGTH_SHORT).show()
            }
        }
    }
}
