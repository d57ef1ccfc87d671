/*
 * Shows the files and subfolders of one folder, loaded from one of three list endpoints chosen by
 * `type`, and decides what a tap on each entry does. `loadHolderData` feeds `FileBean` items into
 * the adapter and keeps the response's `prefix` in `urlPrefix`, which is later joined to relative
 * file URLs. Tapping a folder opens another `FileListActivity` with the same `type`, `isNormal`
 * and `textbook`. Tapping a file reports the read and either opens a PDF preview or, for Word
 * files, goes through a dialog, a download and an open-or-share step. `ReadFileEvent`s come back
 * over the event bus to update folder unread counts, and the shared free-use counter in
 * `DictationApplication` is shown in a footer and refreshed after each download.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf


import io.reactivex.Observable
import java.io.File

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.scanFile
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnFileListParams
import top.melmenix.dictation.models.DownloadFileParams
import top.melmenix.dictation.models.EnFileListParams
import top.melmenix.dictation.models.FileBean
import top.melmenix.dictation.models.FileListBean
import top.melmenix.dictation.models.FileListParams
import top.melmenix.dictation.models.ReadFileBean
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.models.ReadFileParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UploadDownloadFileIdBean
import top.melmenix.dictation.models.VideoHelpItem
import top.melmenix.dictation.views.adapter.FileHolder
import top.melmenix.dictation.views.cn.CnCopybook2SettingActivity
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity
import top.melmenix.dictation.views.cn_en.VideoHelpActivity
import top.melmenix.dictation.widgets.WordFileDialog

import app.ads.ADLoad
import app.network.getApi

class FileListActivity : SimpleLceActivity() {
    /**
     * Set from every load whose response has data, and left null until then; relative file URLs
     * are built as this prefix followed by the bean's `url`.
     */
    private var urlPrefix: String? = null

    /**
     * Only created in `onAdapterCreate` for a logged-in non-VIP user, so it stays null otherwise
     * and every use goes through a safe call.
     */
    private var remainTimesView: TextView? = null

    @ArgName
    private var folderBean: FileBean? = null

    @ArgName
    private var textbook: TextbookDetailData? = null

    /**
     * 1 selects the Chinese list endpoint, 2 the English one and the English title, and any other
     * value the plain folder list; 0 also suppresses the floating button.
     */
    @ArgName
    private var type: Int = 0

    /**
     * For type 1 it is sent to the server as 0 when true and 1 when false; the floating button
     * also uses it to choose which copybook screen to open.
     */
    @ArgName
    private var isNormal: Boolean = true

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun configToolbar(): ToolbarConfig = getToolbarConfig(1) {
        it.title.text = if (type == 2) "英语字帖" else folderBean?.title ?: ""

        val img = ContextCompat.getDrawable(baseContext, R.mipmap.ic_en_help)
        val color = ContextCompat.getColor(baseContext, R.color.en_color2)
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        img?.colorFilter = porterDuffColorFilter
        it.tvRight?.setCompoundDrawablesWithIntrinsicBounds(img, null, null, null)
        it.tvRight.delayClick {// 视频详情
            // `forEach` keeps overwriting the match, so the last item with id 45 wins; if none
            // matches, the click does nothing.
            val list: List<VideoHelpItem> = DictationApplication.videoBean?.list ?: emptyList()
            var videoHelpItem: VideoHelpItem? = null
            list.forEach { item ->
                if (item.id == 45) {
                    videoHelpItem = item
                }
            }
            videoHelpItem?.let {
                val videoFlag = ActivityFlag.CAN_BACK
                videoFlag.setBundle(
                    bundleOf(
                        "videoUrl" to it.url,
                        "videoId" to it.id,
                        "title" to it.title
                    )
                )
                go2Next(VideoHelpActivity::class.java, videoFlag)
            }
        }
        // The help button is fully configured but then hidden right away.
        it.tvRight?.setGone(true)
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        // With no logged-in user, an empty list is returned and no request is made.
        val user = DictationApplication.curUser ?: return Observable.just(ArrayList())
        return when (type) {
            1 -> {
                // Type 1 requires both `textbook` and `folderBean` to be passed in, because the
                // `!!` throws if either is null.
                val getTFileListParam = CnFileListParams(
                    if (isNormal) 0 else 1,
                    user.uid, DictationApplication.childId,
                    textbook!!.book_id, folderBean!!.id
                )
                getApi().cnFileList(getTFileListParam).map {
                    val list = ArrayList<HolderData>()
                    // A null `data` yields an empty list and leaves `urlPrefix` as it was; the
                    // other two branches below behave the same way.
                    val fileListBean = it.data as FileListBean?
                    if (fileListBean != null) {
                        urlPrefix = fileListBean.prefix
                        list.addAll(fileListBean.list)
                    }
                    list
                }
            }
            2 -> {
                val getEnFileListParam = EnFileListParams(user.uid, DictationApplication.childId, 0, folderBean?.id ?: 0)
                getApi().enFileList(getEnFileListParam).map {
                    val list = ArrayList<HolderData>()
                    val fileListBean = it.data as FileListBean?
                    if (fileListBean != null) {
                        urlPrefix = fileListBean.prefix
                        list.addAll(fileListBean.list)
                    }
                    list
                }
            }
            else -> {
                val getFileListParam = FileListParams(folderBean?.id ?: 0)
                getApi().fileList(getFileListParam).map {
                    val list = ArrayList<HolderData>()
                    val fileListBean = it.data as FileListBean?
                    if (fileListBean != null) {
                        urlPrefix = fileListBean.prefix
                        list.addAll(fileListBean.list)
                    }
                    list
                }
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        // Registers `FileHolder` in the holder manager's map under the hash of the class name that
        // `ReflectUtils` resolves for it; if it resolves nothing, no holder is registered.
        val typeClass = ReflectUtils.getTypeClass(FileHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FileHolder::class.java)
        }
        val user = DictationApplication.curUser
        // The footer with the remaining free count is added only for non-VIP users; `onResume`
        // keeps its text current.
        if (user != null && !user.isVip()) {
            val remainTimesView = layoutInflater.inflate(R.layout.view_remain_times, null, false)
            this.remainTimesView = remainTimesView.findViewById<TextView?>(R.id.tvTimes)
            this.remainTimesView?.text = "剩余免费次数${DictationApplication.dictRemainTimes}次"
            adapter.addFooterView(remainTimesView)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            val bean = item as FileBean
            val user = DictationApplication.curUser ?: return@setOnItemClickListener
            // A VIP-only entry stops the click unless `canUseVipFunction` allows it; that call
            // receives the fragment manager to show its own UI.
            val isVip = bean.is_vip == 1
            if (isVip) {
                if (!user.canUseVipFunction(supportFragmentManager)) {
                    return@setOnItemClickListener
                }
            }
            // Before a file is opened, its read is reported, the returned `ReadFileBean` is
            // broadcast, and the item's unread flag is cleared locally and redrawn. The
            // subscription is tied to this activity's destruction.
            if (bean.is_folder != 1) {
                val getTFileListParam = ReadFileParams(DictationApplication.childId, 0, folderBean?.id ?: 0, bean.id)
                val disposable = getApi().readFile(getTFileListParam).subscribe({
                    val data = it.data as ReadFileBean?
                    if (data != null) {
                        EventBusHelper.post(ReadFileEvent(data))
                    }
                }, {
                    it.printStackTrace()
                })
                disposable.removeOnDestroy(this)
                bean.is_unread = 0
                adapter.notifyItemChanged(position)
            }
            // A folder opens a new instance of this screen with the same arguments except
            // `folderBean`, so nesting can go to any depth.
            if (bean.is_folder == 1) {
                val videoFlag = ActivityFlag.CAN_BACK
                videoFlag.setBundle(
                    bundleOf(
                        "isNormal" to isNormal,
                        "textbook" to textbook,
                        "folderBean" to bean,
                        "type" to type
                    )
                )
                go2Next(FileListActivity::class.java, videoFlag)
                return@setOnItemClickListener
            } else {
                // Only ".doc" and ".docx" go to the Word dialog; every other extension is sent to
                // the PDF preview.
                if (bean.ext == ".doc" || bean.ext == ".docx") {
                    showWordFileDialog(bean)
                } else {
                    // An absolute URL is used as is. Otherwise the prefix is prepended, e.g.
                    // prefix "P" and url "docs/a.pdf" give "Pdocs/a.pdf".
                    val url =
                        (if (bean.url?.startsWith("http") == true) bean.url else urlPrefix + bean.url)
                    val flag = ActivityFlag.CAN_BACK
                    flag.setBundle(
                        bundleOf(
                            "isEn" to (type == 2),
                            "fileId" to bean.id,
                            "title" to bean.title,
                            "url" to url
                        )
                    )
                    go2Next(PreviewPDFActivity::class.java, flag)
                    val getTFileListParam = ReadFileParams(DictationApplication.childId, 0, folderBean?.id ?: 0, bean.id)
                    val disposable = getApi().readFile(getTFileListParam).subscribe({
                        val data = it.data as ReadFileBean?
                        if (data != null) {
                            EventBusHelper.post(ReadFileEvent(data))
                        }
                    }, {
                        it.printStackTrace()
                    })
                    disposable.removeOnDestroy(this)
                }
            }
        }
    }

    /**
     * Assigned only when `onCreateFixedFloating` runs with a nonzero `type`, so reading it for
     * type 0 would throw.
     */
    private lateinit var tvAdd: TextView

    override fun onCreateFixedFloating(): View? {
        if (type == 0) return null
        tvAdd = TextView(this)
        val add = tvAdd
        add.text = "生成字帖"
        add.textSize = 18f

        add.setTextColor(Color.parseColor("#FFFFFF"))
        add.gravity = Gravity.CENTER
        if (type == 1) {
            add.setBackgroundResource(R.mipmap.ic_cn_create_copybook)
        } else {
            add.setBackgroundResource(R.mipmap.ic_en_create_copybook)
        }
        // The button is 124 wide, so a left margin of half the screen width minus 62 centres it
        // horizontally; for example, a 1080-pixel screen at 3 pixels per dp gives 540 − 186 = 354,
        // and the button spans 354 to 726.
        val params = FrameLayout.LayoutParams(getDp(124), getDp(45))
        params.gravity = Gravity.BOTTOM
        params.bottomMargin = getDp(50)
        params.leftMargin = screenWidth() / 2 - getDp(62)
        add.layoutParams = params
        add.delayClick {
            // Type 1 with `isNormal` and any type other than 1 both open the dictionary picker
            // with `dictType` 10, differing only in `isEn`; type 1 without `isNormal` opens the
            // Chinese copybook settings with the textbook.
            if (type == 1) {
                if (isNormal) {
                    go2Next(CnEnSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf(
                            "isEn" to false,
                            "dictType" to 10
                        )
                    })
                } else {
                    val enSettingFlag = ActivityFlag.CAN_BACK
                    val bundle = bundleOf(
                        "textbook" to textbook
                    )
                    enSettingFlag.setBundle(bundle)
                    go2Next(CnCopybook2SettingActivity::class.java, enSettingFlag)
                }
            } else {
                go2Next(CnEnSelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "isEn" to true,
                        "dictType" to 10
                    )
                })
            }
        }

        return add
    }

    override fun onCreateFixedHeader(): View? {
        // The banner shows on non-English lists when `showThird` is 1, and on English lists when
        // English is enabled; otherwise there is no header.
        if ((type != 2 && DictationApplication.showThird == 1) || (type == 2 && DictationApplication.isEnEnabled)) {
            val hengFu = FrameLayout(this)
            hengFu.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            ADLoad.showBanner(this, hengFu, DictationApplication.adHengfuId, screenWidth())
            return hengFu
        } else {
            return null
        }
    }

    /**
     * Re-reads the shared counter so the footer reflects changes made while this screen was
     * paused, including changes made by the download callbacks below.
     */
    override fun onResume() {
        super.onResume()
        val user = DictationApplication.curUser
        if (user != null && !user.isVip()) {
            remainTimesView?.text = "剩余免费次数${DictationApplication.dictRemainTimes}次"
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Finds the folder whose id matches the event's `folder_id` and copies its new unread
        // count. The `return` inside the lambda leaves the whole method, so only the first match
        // is updated.
        if (event is ReadFileEvent) {
            lceDelegate.adapter.data.forEachIndexed { index, holderData ->
                val bean = holderData as FileBean
                if (bean.id == event.bean.folder_id) {
                    bean.unread_count = event.bean.unread_count
                    lceDelegate.adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }


    private fun showWordFileDialog(bean: FileBean) {
        val title = bean.title ?: ""
        WordFileDialog(title) { open ->
            val user = DictationApplication.curUser ?: return@WordFileDialog
            // Type 0 accepts either VIP kind, type 1 only `isVip`, and type 2 only `isEnVip`.
            // Anyone else needs a remaining count above zero; for example, a type 1 user who is
            // only an English VIP and has 0 left just sees the toast.
            if (type == 0 && (user.isVip() || user.isEnVip())) {
                downloadAndOpen(open, bean)
            } else if (type == 1 && user.isVip()) {// 语文必须购买汉语VIP
                downloadAndOpen(open, bean)
            } else if (type == 2 && user.isEnVip()) {// 英语
                downloadAndOpen(open, bean)
            } else if (DictationApplication.dictRemainTimes <= 0) {
                toast("你已经没有下载次数了")
            } else {
                downloadAndOpen(open, bean)
            }
        }.show(supportFragmentManager, "WordFileDialog")
    }

    private fun downloadAndOpen(open: Boolean, bean: FileBean) {
        val downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Names the file title_id_ext, defaulting the extension to ".doc", e.g. title "Lesson", id
        // 12, null ext gives "Lesson_12.doc".
        val file = File(downloadDir, "${bean.title}_${bean.id}${bean.ext ?: ".doc"}")
        // Abandons the request silently when the title resolves the path outside the download
        // folder; for example, title "../../x" resolves to a path outside it.
        if (!isInsideDir(downloadDir, file)) return
        // An existing file is reused without downloading again, but it still goes through open or
        // share and the server report.
        if (file.exists()) {
            if (open) {
                onFileSaved(file.absolutePath, bean)
            } else {
                shareWordFile(file.absolutePath, bean)
            }
        } else {
            showActionLoading()

            val url = if (bean.url?.startsWith("http") == true) bean.url else urlPrefix + bean.url
            // The download writes directly to the target path and is retried up to three times
            // before `error` is called.
            FileDownloader.getImpl().create(url).setAutoRetryTimes(3).setPath(file.absolutePath)
                .addHeader("Referer", "www.files.example")
                .setListener(object : FileDownloadSampleListener() {
                    override fun error(task: BaseDownloadTask, e: Throwable) {
                        super.error(task, e)
                        e.printStackTrace()
                        hideActionLoading()
                    }

                    override fun warn(task: BaseDownloadTask) {
                        super.warn(task)
                    }

                    override fun started(task: BaseDownloadTask) {
                        super.started(task)
                    }

                    override fun progress(task: BaseDownloadTask, progress: Int, total: Int) {
                        super.progress(task, progress, total)
                    }

                    override fun completed(task: BaseDownloadTask) {
                        super.completed(task)

                        // Skips the UI work if the activity is finishing by the time the download
                        // completes.
                        if (isFinishing) return
                        hideActionLoading()
                        if (open) {
                            onFileSaved(file.absolutePath, bean)
                        } else {
                            shareWordFile(file.absolutePath, bean)
                        }
                    }
                }).start()
        }
    }

    private fun isInsideDir(dir: File?, file: File): Boolean {
        // The canonical paths resolve ".." and symbolic links before comparing.
        val dirPath = (dir ?: File("")).canonicalPath
        val filePath = file.canonicalPath
        // A trailing separator is ensured so that a sibling such as "Download2" does not pass as
        // being inside "Download".
        val prefix = if (dirPath.endsWith(File.separator)) dirPath else dirPath + File.separator
        return filePath.startsWith(prefix)
    }

    private fun onFileSaved(path: String, bean: FileBean) {
        File(path).scanFile(
            this, Environment.DIRECTORY_DOWNLOADS,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.EXTERNAL_CONTENT_URI else null
        )
        toast("文件已保存，请到手机文件管理中查看")
        // Decrements the counter locally at once; the server's `dict_remain_times` replaces it
        // when the download report succeeds, and a failed report is ignored.
        DictationApplication.dictRemainTimes -= 1

        val disposable = getApi().downloadFile(DownloadFileParams(bean.id, 0)).subscribe({
            val data = it.data as UploadDownloadFileIdBean? ?: return@subscribe
            DictationApplication.dictRemainTimes = data.dict_remain_times
        }, {})
        disposable.removeOnDestroy(this)
    }

    private fun shareWordFile(path: String, bean: FileBean) {
        val exportFile = File(path)

        //创建分享的Intent
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "application/msword"
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From Android N onward a `FileProvider` content URI is shared with read permission; if
        // building it throws, or on older versions, a plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //provider authorities
            try {
                val contentUri = FileProvider.getUriForFile(this, "top.melmenix.dictation.fileProvider", exportFile)
                //给目标应用一个临时授权
                intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                // This assignment replaces the earlier `FLAG_ACTIVITY_NEW_TASK` rather than adding
                // to it.
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } catch (e: Exception) {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exportFile))
            }
        } else {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(exportFile))
        }

        startActivity(Intent.createChooser(intent, "选择分享应用"))

        // Sharing also reports the download, but here the counter only changes if the server
        // response arrives; there is no local decrement.
        val disposable = getApi().downloadFile(DownloadFileParams(bean.id, 0)).subscribe({
            val data = it.data as UploadDownloadFileIdBean? ?: return@subscribe
            DictationApplication.dictRemainTimes = data.dict_remain_times
        }, {})
        disposable.removeOnDestroy(this)
    }

}
