/*
 * Shows a file list fetched from the server and opens, previews or downloads an item when it is
 * tapped. loadHolderData stores the response prefix in filePrefix, and the click handler and
 * downloadAndOpen later put it in front of relative URLs, so tapped items resolve against the last
 * loaded prefix. Folders open another FileListActivity, Word documents go through WordFileDialog
 * and a FileDownloader download that ends in saveToDownloads or shareFile, and other files open in
 * PreviewPDFActivity. Reading a file is reported to the server, and the ReadFileEvent posted from
 * the reply is handled by processMessageEvent, which updates the unread count of the matching
 * folder row. A banner ad may fill the fixed header while DictationApplication.showThird is 1.
 */
package top.melmenix.dictation.views.homepage

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.qq.e.ads.banner2.UnifiedBannerADListener
import com.qq.e.ads.banner2.UnifiedBannerView
import com.qq.e.comm.managers.GDTAdSdk
import com.qq.e.comm.util.AdError
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import io.reactivex.Observable
import java.io.File
import java.util.ArrayList
import java.util.Locale
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.extension.scanFile
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.DownloadFileParams
import top.melmenix.dictation.models.FileBean
import top.melmenix.dictation.models.FileListParams
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.models.ReadFileParams
import top.melmenix.dictation.views.FileListActivity
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.views.adapter.FileHolder
import top.melmenix.dictation.widgets.WordFileDialog

class FileListFragment : SimpleLceFragment() {

    /**
     * The current banner; each loadBanner call destroys and replaces it, and onDestroy and
     * onUserVisibilityChanged destroy it too.
     */
    var bannerView: UnifiedBannerView? = null
    private var headerContainer: FrameLayout? = null

    private var remainTimesView: TextView? = null

    /**
     * Null until the first successful load; after that it holds the prefix from the latest list
     * response.
     */
    private var filePrefix: String? = null

    override fun onCreateFixedHeader(): View {
        val headerView = layoutInflater.inflate(R.layout.view_file_list_header, null, false)
        headerContainer = headerView.findViewById(R.id.layout_container)
        val state = DictationApplication
        // The banner is only started when showThird is 1 at header creation;
        // onUserVisibilityChanged can later hide it but never starts one.
        if (state.showThird == 1) {
            loadBanner()
        }
        return headerView
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        adapter.apply {
            holderManager.run {
                // When ReflectUtils.getTypeClass returns a class, FileHolder is registered under
                // the hash of that class's name; on null no holder is registered.
                ReflectUtils.getTypeClass(FileHolder::class.java, HolderData::class.java)?.apply {
                    mItemType2Holder.put(name.hashCode(), FileHolder::class.java)
                }
            }
            val state = DictationApplication
            val currentUser = state.curUser
            // The footer exists only for a logged-in user who is not VIP; otherwise
            // remainTimesView stays null and the later text refresh does nothing.
            if (currentUser != null && !currentUser.isVip()) {
                layoutInflater.inflate(R.layout.view_remain_times, null, false).apply {
                    remainTimesView = findViewById<TextView>(R.id.tv_remain_times)
                    remainTimesView?.text = "剩余免费次数${state.dictRemainTimes}次"
                    addFooterView(this)
                }
            }
            setOnItemClickListener { _, _, position ->
                val data = adapter.getItem(position)
                if (data != null) {
                    val bean = data as FileBean
                    val state = DictationApplication
                    // With no current user the tap is ignored.
                    val currentUser = state.curUser ?: return@setOnItemClickListener
                    // An item with is_vip equal to 1 stops here unless canUseVipFunction, given
                    // the child fragment manager, returns true.
                    if (bean.is_vip != null && bean.is_vip == 1 && !currentUser.canUseVipFunction(
                            childFragmentManager
                        )
                    ) {
                        return@setOnItemClickListener
                    }
                    // Every file that is not a folder is reported as read, and its row is marked
                    // read at once, without waiting for the server reply.
                    if (bean.is_folder != 1) {
                        apiClient.readFile(
                            ReadFileParams(state.uid, state.curClass?.class_id, 0, bean.id)
                        ).subscribe({
                            it.data?.apply {
                                EventBusHelper.post(ReadFileEvent(this))
                            }
                        }, { it.printStackTrace() }).also { it.removeOnDestroy(this@FileListFragment) }
                        // Mark the file as read locally
                        bean.is_unread = 0
                        adapter.notifyItemChanged(position)
                    }
                    if (bean.is_folder == 1) {
                        ActivityFlag.CAN_BACK.apply {
                            setBundle(bundleOf("folderBean" to data, "type" to 0))
                            go2Next(FileListActivity::class.java, this)
                        }
                    } else {
                        // The extension is compared including its leading dot, so only exactly
                        // ".doc" or ".docx" take the dialog path and every other file goes to the
                        // PDF preview.
                        if (bean.ext == ".doc" || bean.ext == ".docx") {
                            showWordFileDialog(bean)
                        } else {
                            // URLs starting with "http" are used as given, and others get
                            // filePrefix in front; for example prefix P and url "a.pdf" give
                            // "Pa.pdf".
                            val url = if (bean.url?.startsWith("http") == true) {
                                bean.url
                            } else {
                                filePrefix + bean.url
                            }
                            ActivityFlag.CAN_BACK.apply {
                                setBundle(
                                    bundleOf(
                                        "fileId" to bean.id,
                                        "title" to bean.title,
                                        "url" to url
                                    )
                                )
                                go2Next(PreviewPDFActivity::class.java, this)
                            }
                            apiClient.readFile(
                                ReadFileParams(state.uid, state.curClass?.class_id, 0, bean.id)
                            )
                                .subscribe({
                                    it.data?.apply {
                                        EventBusHelper.post(ReadFileEvent(this))
                                    }
                                }, { it.printStackTrace() })
                                .also { it.removeOnDestroy(this@FileListFragment) }
                        }
                    }
                }
            }
        }
    }

    override fun loadHolderData(pageNumber: Int, pageSize: Int): Observable<List<HolderData>> {
        // The whole list is fetched in one call with FileListParams(0); pageNumber and pageSize
        // are not used, which fits enableLoadMore returning false.
        return apiClient.fileList(FileListParams(0)).map {
            val list = ArrayList<HolderData>()
            val data = it.data
            // A reply without data yields an empty list and keeps the previous filePrefix.
            if (data != null) {
                filePrefix = data.prefix
                list.addAll(data.list)
            }
            list
        }
    }

    override fun enableRefresh(): Boolean = true

    override fun enableLoadMore(): Boolean = false

    override fun onUserVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Refreshed on each show because other screens can change dictRemainTimes while this
            // one is hidden.
            remainTimesView?.text =
                "剩余免费次数${DictationApplication.dictRemainTimes}次"
            getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(
                ContextCompat.getColor(App.instance, R.color.white)
            )?.fitsSystemWindows(true)?.init()
            // This only turns the banner off: if showThird has become 0 while the header is
            // visible, the banner is destroyed and the header hidden.
            if (headerContainer?.visibility == View.VISIBLE && DictationApplication.showThird == 0) {
                bannerView?.destroy()
                headerContainer?.setVisible(false)
            }
        }
    }

    override fun processMessageEvent(event: BusEvent) {
        if (event is ReadFileEvent) {
            // Every adapter item is cast to FileBean; the first item whose id equals the read
            // file's folder_id takes the new unread_count and is redrawn.
            for ((index, value) in lceDelegate.adapter.data.withIndex()) {
                val itemBean = value as FileBean
                if (itemBean.id == event.bean.folder_id) {
                    itemBean.unread_count = event.bean.unread_count
                    lceDelegate.adapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }


    /**
     * Builds a new banner each call, including the reload scheduled from onADClosed, unless the
     * fragment is no longer attached. The container is cleared before the add so repeated loads
     * leave one banner, not a stack of them.
     */
    private fun loadBanner() {
        if (activity == null) return
        bannerView?.destroy()
        bannerView = UnifiedBannerView(
            activity, DictationApplication.adHengfuId, object : UnifiedBannerADListener {
                override fun onNoAD(error: AdError?) {
                    // Only for error code 2003 is the ad SDK initialised again with the app id;
                    // every failure is printed.
                    if (error?.errorCode == 2003) {
                        GDTAdSdk.init(
                            activity!!.applicationContext,
                            DictationApplication.appId
                        )
                    }
                    System.out.println(
                        String.format(
                            Locale.getDefault(),
                            "onNoAD, error code: %d, error msg: %s FileListFragment",
                            error?.errorCode,
                            error?.errorMsg
                        )
                    )
                }

                override fun onADClosed() {
                    // Reload the banner a few seconds after it was closed
                    App.post(5000L) {
                        loadBanner()
                    }
                }

                override fun onADClicked() {
                    // A click hides the header but keeps the banner object alive.
                    headerContainer?.setVisible(false)
                }

                override fun onADReceive() {
                }

                override fun onADExposure() {
                }

                override fun onADLeftApplication() {
                }
            })
        headerContainer?.setVisible(true)
        bannerView?.setRefresh(30)
        bannerView?.loadAD()
        headerContainer?.removeAllViews()
        // The height is the width divided by 6.4 and truncated, e.g. a 1080 px screen gives a 1080
        // × 168 banner.
        headerContainer?.addView(
            bannerView,
            FrameLayout.LayoutParams(
                screenWidth(),
                (screenWidth() / 6.4).toInt()
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the banner last, after the base class has run its own teardown.
        bannerView?.destroy()
    }

    private fun showWordFileDialog(bean: FileBean) {
        WordFileDialog(bean.title ?: "") { saveToFile ->
            val state = DictationApplication
            val currentUser = state.curUser ?: return@WordFileDialog
            // VIP and EnVip users may download without limit; others need dictRemainTimes above 0,
            // so with 0 only a toast appears and nothing is downloaded.
            if (currentUser.isVip() || currentUser.isEnVip()) {
                downloadAndOpen(saveToFile, bean)
            } else {
                if (state.dictRemainTimes > 0) {
                    downloadAndOpen(saveToFile, bean)
                } else {
                    toast("你已经没有剩余免费次数了")
                }
            }
        }.show(childFragmentManager, "WordFileDialog")
    }

    private fun downloadAndOpen(saveToFile: Boolean, bean: FileBean) {
        val activity = activity ?: return
        // The name is title, underscore, id and extension (".doc" when ext is null), with '/' and
        // '\' turned into '_'; e.g. title "a/b", id 7, ext ".docx" gives "a_b_7.docx" in the app's
        // external Downloads folder.
        val file = File(
            activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
            "${bean.title}_${bean.id}${bean.ext ?: ".doc"}".replace('/', '_').replace('\\', '_')
        )
        // A file already on disk is reused without downloading it again.
        if (file.exists()) {
            if (saveToFile) {
                saveToDownloads(file.absolutePath, bean)
            } else {
                shareFile(file.absolutePath, bean)
            }
        } else {
            (activity as TabPagesActivity).showActionLoading()
            val url = if (bean.url?.startsWith("http") == true) {
                bean.url
            } else {
                filePrefix + bean.url
            }
            // The download retries up to three times and writes to the same path that the
            // existence check above uses.
            FileDownloader.getImpl().create(url)
                .setAutoRetryTimes(3)
                .setPath(file.absolutePath)
                .setListener(DownloadCallback(activity, saveToFile, this, file, bean))
                .start()
        }
    }


    private fun shareFile(path: String, bean: FileBean) {
        val file = File(path)
        val share = Intent(Intent.ACTION_SEND)
        share.setType("application/msword")
        share.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // From Android N a FileProvider content URI is used; if building it throws, a plain file
        // URI is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                val uri = context?.let {
                    FileProvider.getUriForFile(
                        it, "top.melmenix.dictation.fileProvider", file
                    )
                }
                share.putExtra(Intent.EXTRA_STREAM, uri)
                // flags is assigned rather than combined, so from here only the read-grant flag is
                // set on the share intent.
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            } catch (e: java.lang.Exception) {
                share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
            }
        } else {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
        }
        startActivity(Intent.createChooser(share, "选择分享应用"))
        // After the chooser opens, the download is reported and the server's dict_remain_times
        // replaces the local count; errors are ignored.
        apiClient.downloadFile(DownloadFileParams(bean.id, 0)).subscribe({
            it.data?.apply {
                DictationApplication.dictRemainTimes = dict_remain_times
            }
        }, {}).also { it.removeOnDestroy(this) }
    }

    private fun saveToDownloads(path: String, bean: FileBean) {
        val file = File(path)
        context?.apply {
            // From Android Q the file is scanned against the MediaStore Downloads collection;
            // earlier versions pass null.
            file.scanFile(
                this, Environment.DIRECTORY_DOWNLOADS,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI
                } else {
                    null
                }
            )
        }
        toast("文件已保存，请到手机文件管理中查看")
        // The local count drops by one at once, and the server's value replaces it when the report
        // below succeeds.
        DictationApplication.apply { dictRemainTimes -= 1 }
        apiClient.downloadFile(DownloadFileParams(bean.id, 0)).subscribe({
            it.data?.apply {
                DictationApplication.dictRemainTimes = dict_remain_times
            }
        }, {}).also { it.removeOnDestroy(this) }
    }

    /**
     * Holds everything the finished download needs, so completion can call back into the
     * fragment's private save or share methods.
     */
    class DownloadCallback(
        private val activity: Activity,
        private val saveToFile: Boolean,
        private val fragment: FileListFragment,
        private val file: File,
        private val bean: FileBean
    ) : FileDownloadSampleListener() {

        override fun completed(task: BaseDownloadTask) {
            super.completed(task)
            // If the activity is finishing, nothing more happens, including hiding the loading
            // indicator.
            if (activity.isFinishing) return
            (activity as TabPagesActivity).hideActionLoading()
            if (saveToFile) {
                // The same save-or-share choice as for a file that was already cached.
                fragment.saveToDownloads(file.absolutePath, bean)
            } else {
                fragment.shareFile(file.absolutePath, bean)
            }
        }

        override fun started(task: BaseDownloadTask) {
            super.started(task)
        }
        /**
         * A failed download only prints the error and hides the loading indicator; nothing is
         * saved or shared.
         */
        override fun error(task: BaseDownloadTask, e: Throwable) {
            super.error(task, e)
            e.printStackTrace()
            (activity as TabPagesActivity).hideActionLoading()
        }


        /**
         * Warnings, start and progress add nothing beyond the base listener's behaviour.
         */
        override fun warn(task: BaseDownloadTask) {
            super.warn(task)
        }

        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {
            super.progress(task, soFarBytes, totalBytes)
        }
    }
}
