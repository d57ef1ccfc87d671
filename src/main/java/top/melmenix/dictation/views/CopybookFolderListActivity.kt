/*
 * Lists the copybook entries of the selected textbook, fetching them through
 * apiClient.wordsFileList in loadHolderData and drawing each with the CopybookHolder registered in
 * onAdapterCreate. A fixed header lets the user swap textbooks through a SelectTextbookDialog that
 * is built lazily. Choosing a textbook replaces the textbook field and reloads the list. Tapping
 * an entry reports the read to the server, clears the local unread flag for non-folders, and then
 * opens a folder, previews a PDF or downloads and opens a Word file. Read results return as
 * ReadFileEvent on the event bus, and processMessageEvent patches the matching row's unread_count.
 */
package top.melmenix.dictation.views

import android.Manifest
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.tbruyelle.rxpermissions2.RxPermissions
import top.melmenix.common.util.removeOnDestroy
import io.reactivex.Observable
import java.io.File
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.base.postMain
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CopyBookBean
import top.melmenix.dictation.models.CopyBookListBean
import top.melmenix.dictation.models.CopybookListParams
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.models.ReadFileBean
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.models.ReadFileParams
import top.melmenix.dictation.widgets.SelectTextbookDialog

/**
 * 字帖夹列表
 */
open class CopybookFolderListActivity : SimpleLceActivity() {

    /**
     * Assigned only in onCreateFixedHeader. The dialog callbacks read these views, which works
     * because the dialog can only be opened from that header.
     */
    private lateinit var ivFilter: ImageView
    private lateinit var tvFilter: TextView
    /**
     * Built on the first successful textbook fetch and then reused, so the textbook list is
     * requested again only while this is still null.
     */
    private var textbookDialog: SelectTextbookDialog? = null

    /**
     * A null value makes loadHolderData return an empty list and makes the filter tap do nothing.
     */
    @ArgName
    private var textbook: DictationTextbookBean? = null

    /**
     * Every adapter item is cast to CopyBookBean, so an item of any other HolderData type would
     * throw here. Only the first row whose id equals the event's folder_id is updated, and the
     * early return stops the scan.
     */
    override fun processMessageEvent(event: BusEvent) {
        if (event is ReadFileEvent) {
            lceDelegate.adapter.data.forEachIndexed { index, data ->
                data as CopyBookBean
                if (data.id == event.bean.folder_id) {

                    data.unread_count = event.bean.unread_count
                    lceDelegate.adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    override fun onCreateFixedHeader(): View? {
        val view = layoutInflater.inflate(R.layout.view_copybook_list_header, null, false)
        view.findViewById<ImageView>(R.id.ivBack).delayClick { back2Pre() }
        tvFilter = view.findViewById(R.id.tvFilter)
        ivFilter = view.findViewById(R.id.ivFilter)
        tvFilter.text = "${textbook?.grade_name}${textbook?.semester_name}"
        view.findViewById<TextView>(R.id.tvFilter).delayClick {
            showTextbookDialog()
            // The arrow is reset to 0 when the filter is tapped. The dialog's second callback
            // turns it back to 90.
            ivFilter.rotation = 0F
        }
        return view
    }

    private fun showTextbookDialog() {
        val t = textbookDialog
        if (t == null) {
            val curTextbook = textbook
            if (curTextbook != null) {
                // On success the dialog is created and shown in one step. Errors are only printed,
                // and the next tap retries because textbookDialog stays null.
                apiClient.textbookList(EmptyParams()).postMain()
                    .subscribe({
                        // A response with null data creates no dialog, so the fetch runs again on
                        // the next tap.
                        it.data?.also { list ->
                            textbookDialog =
                                SelectTextbookDialog.newInstance(curTextbook, list, {
                                    // The selection callback stores the new textbook and relabels
                                    // the header. refreshData then reloads the list with the new
                                    // textbook id.
                                    textbook = it
                                    tvFilter.text = "${textbook?.grade_name}${textbook?.semester_name}"
                                    refreshData()
                                }, {
                                    ivFilter.rotation = 90F
                                })
                            textbookDialog?.show(supportFragmentManager, "")
                        }
                    }, { it.printStackTrace() })
                    .removeOnDestroy(this)
            }
        } else {
            // Reuses the cached dialog, which still holds the textbook list from the first fetch.
            t.show(supportFragmentManager, "")
        }
    }

    /**
     * A footer button that opens CopybookSettingActivity with the current textbook in the bundle.
     */
    override fun onCreateFixedFooter(): View {
        val button = ImageView(this)
        button.setBackgroundResource(R.mipmap.ic_add_copybook)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        layoutParams.bottomMargin = 32.dp
        button.layoutParams = layoutParams
        button.delayClick {
            go2Next(CopybookSettingActivity::class.java, ActivityFlag.CAN_BACK.apply { setBundle(bundleOf("textbook" to textbook)) })
        }
        return button
    }

    /**
     * Does nothing if the storage permission is denied. Otherwise the file is cached in the app's
     * external documents directory under copybookFileName, so a file already downloaded opens at
     * once without a network request.
     */
    fun downloadOrOpenCopybook(data: CopyBookBean) {
        RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe { b ->
                if (b) {
                    val file = File(
                        getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                        copybookFileName(data)
                    )
                    if (file.exists()) {
                        go2Next(
                            TbsX5ReadOfficeActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                setBundle(
                                    bundleOf(
                                        "fileUrl" to file.absolutePath,
                                        "data" to data
                                    )
                                )
                            }
                        )
                    } else {
                        // The loading indicator stays visible until completed or error hides it.
                        showActionLoading()
                        FileDownloader.getImpl().create(data.url)
                            .setAutoRetryTimes(3)
                            .setPath(file.absolutePath)
                            .setListener(object : FileDownloadSampleListener() {
                                override fun completed(task: BaseDownloadTask) {
                                    super.completed(task)
                                    // Once the activity is finishing, nothing is hidden and no
                                    // navigation happens.
                                    if (isFinishing) return
                                    hideActionLoading()
                                    go2Next(
                                        TbsX5ReadOfficeActivity::class.java,
                                        ActivityFlag.CAN_BACK.apply {
                                            setBundle(
                                                bundleOf(
                                                    "fileUrl" to file.absolutePath,
                                                    "data" to data
                                                )
                                            )
                                        }
                                    )
                                }

                                // A failed download only hides the loading indicator. No file is
                                // opened and the user is shown nothing.
                                override fun error(task: BaseDownloadTask, e: Throwable) {
                                    super.error(task, e)
                                    e.printStackTrace()
                                    hideActionLoading()
                                }

                                // progress, started and warn only delegate to the base listener.
                                override fun progress(
                                    task: BaseDownloadTask,
                                    soFarBytes: Int,
                                    totalBytes: Int
                                ) {
                                    super.progress(task, soFarBytes, totalBytes)
                                }

                                override fun started(task: BaseDownloadTask) {
                                    super.started(task)
                                }

                                override fun warn(task: BaseDownloadTask) {
                                    super.warn(task)
                                }

                            }).start()
                    }
                }
            }
            .removeOnDestroy(this)
    }

    /**
     * Registers CopybookHolder under the hashCode of the name of the HolderData type that
     * ReflectUtils resolves for it. If no type is resolved, no holder is registered.
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderFactory = adapter.holderManager
        val c = ReflectUtils.getTypeClass(CopybookHolder::class.java, HolderData::class.java)
        if (c != null) {
            holderFactory.mItemType2Holder[c.name.hashCode()] =
                CopybookHolder::class.java
        }
        adapter.setOnItemClickListener { adapter1, view, position ->
            val data = adapter.getItem(position)
            data?.also {
                data as CopyBookBean
                // curUser may be null, in which case the child and class ids sent to readFile are
                // null.
                val user = DictationApplication.curUser
                val isFolder = data.is_folder
                // Every non-folder tap reports a read with 0 as the third argument. The unread
                // flag is then cleared locally at once, without waiting for the server.
                if (isFolder != 1) {
                    apiClient
                        .readFile(ReadFileParams(user?.curChild?.child_id, user?.curTClassId, 0, data.id))
                        .subscribe(this::postReadFileEvent, { e -> e.printStackTrace() })
                        .removeOnDestroy(this)
                    data.is_unread = 0
                    adapter.notifyItemChanged(position)
                }
                // Folders skip the read call and open CopybookListActivity with the textbook and
                // the folder entry.
                if (data.is_folder == 1) {
                    go2Next(
                        CopybookListActivity::class.java,
                        ActivityFlag.CAN_BACK.apply { setBundle(bundleOf("textbook" to textbook, "folderBean" to data as CopyBookBean)) }
                    )
                } else if (data.ext == ".pdf") {
                    go2Next(
                        PreviewCopybookActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            setBundle(
                                bundleOf(
                                    "fileId" to data.id,
                                    "title" to data.title,
                                    "url" to data.url
                                )
                            )
                        }
                    )
                    // PDFs get a second readFile call, this time with data.id as the third
                    // argument.
                    apiClient
                        .readFile(ReadFileParams(user?.curChild?.child_id, user?.curTClassId, data.id, data.id))
                        .subscribe(this::postReadFileEvent, { e -> e.printStackTrace() })
                        .removeOnDestroy(this)
                } else if (data.ext == ".doc" || data.ext == ".docx") {
                    downloadOrOpenCopybook(data)
                }
            }

        }
        // The remaining and total download counts are read only once, when the adapter is created.
        // They do not update until the adapter is built again.
        val emptyView = layoutInflater.inflate(R.layout.view_remain_times, null, false)
        val tvTimes = emptyView.findViewById<TextView>(R.id.tvTimes)
        tvTimes.text = getString(
            R.string.remain_times,
            DictationApplication.downloadRemainTimes,
            DictationApplication.getTotalTimes()
        )
        adapter.addFooterView(emptyView)
    }

    /**
     * A null ext becomes ".doc", and slashes are replaced so the name stays a single path segment.
     * For example, title "A/B", id 7 and ext null give "A_B_7.doc".
     */
    private fun copybookFileName(data: CopyBookBean): String =
        "${data.title}_${data.id}${data.ext ?: ".doc"}"
            .replace('/', '_')
            .replace('\\', '_')

    /**
     * Responses whose data is null are dropped, so no event is posted.
     */
    private fun postReadFileEvent(it: BaseResponse<ReadFileBean>) {
        val data = it.data
        if (data != null) {
            EventBusHelper.post(ReadFileEvent(data))
        }
    }

    /**
     * pageNo and pageSize are not passed to the request, so every call asks for the same list.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        val user = DictationApplication.curUser
        if (user != null && textbook != null) {
            return apiClient
                .wordsFileList(
                    CopybookListParams(
                        user.uid.toLong(),
                        user.curChild?.child_id,
                        user.curTClassId,
                        textbook!!.id,
                        0
                    )
                ).map<List<HolderData>> {
                    val list = ArrayList<HolderData>()
                    (it.data as CopyBookListBean?)?.also {
                        list.addAll(it.list)
                    }
                    list
                }
        }
        // With no logged-in user or no textbook, an empty list is emitted.
        return Observable.just(ArrayList<HolderData>())
    }

    /**
     * Pull-to-refresh is off and load-more is on. A reload after a textbook change goes through
     * refreshData.
     */
    override fun enableRefresh(): Boolean = false

    override fun enableLoadMore(): Boolean = true

    /**
     * Tapping the error view does nothing.
     */
    override fun onErrorViewClicked() {
    }
}
