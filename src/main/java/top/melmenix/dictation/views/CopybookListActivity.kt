/*
 * Shows one folder of copybook files for the current user, child, class and textbook, and handles
 * taps on its entries. The base list screen asks loadHolderData for rows. It calls wordsFileList
 * and turns the response into holder data, or emits an empty list if the user, folder or textbook
 * is missing. onAdapterCreate registers CopybookHolder and sends clicks to handleItemClick. That
 * method reports the open through readFile, clears the unread mark, and then opens a nested folder
 * list, a PDF preview or a Word download. Each readFile response that carries data is posted on
 * the event bus as a ReadFileEvent.
 */
package top.melmenix.dictation.views

import android.annotation.SuppressLint
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import io.reactivex.Observable
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CopyBookBean
import top.melmenix.dictation.models.CopyBookListBean
import top.melmenix.dictation.models.CopybookListParams
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.ReadFileBean
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.models.ReadFileParams

/**
 * 描述：字贴列表
 */
class CopybookListActivity : CopybookFolderListActivity() {

    companion object {

        /**
         * Null response data gives an empty list rather than an error, so the screen simply shows
         * no rows.
         */
        private fun extractCopyBookList(it: BaseResponse<CopyBookListBean>): List<HolderData> =
            mutableListOf<HolderData>().apply {
                val data: CopyBookListBean? = it.data
                data?.let {
                    addAll(it.list)
                }
            }

        /**
         * Non-folder entries are reported and marked read first. Then folders open another
         * CopybookListActivity, .pdf files open a preview, and .doc or .docx files go to
         * downloadOrOpenCopybook. Any other extension is only reported and marked read, and
         * nothing opens.
         */
        @SuppressLint("CheckResult")
        private fun handleItemClick(
            baseAdapter: BaseAdapter,
            activity: CopybookListActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            val item = baseAdapter.getItem(position)
            item?.let {
                // The cast assumes every row is a CopyBookBean; any other HolderData at this
                // position would throw ClassCastException.
                val copyBookBean: CopyBookBean = it as CopyBookBean
                val user = DictationApplication.curUser
                // 上报文字打开埋点（文件夹不需要）
                if (copyBookBean.is_folder != 1) {
                    // PDFs skip this report because the PDF branch below sends its own after
                    // navigating, so each file open is reported once. When the screen has no
                    // folder, the folder id is sent as 0.
                    if (copyBookBean.ext != ".pdf") {
                        apiClient.readFile(
                            ReadFileParams(
                                user?.curChild?.child_id,
                                user?.curTClassId,
                                activity.folderBean?.id ?: 0,
                                copyBookBean.id
                            )
                        ).subscribe({ response -> postReadFileEvent(response) }, { e -> e.printStackTrace() }).removeOnDestroy(activity)
                    }
                    // Clearing the flag locally and rebinding only this position changes the row
                    // without refetching the page.
                    copyBookBean.is_unread = 0
                    baseAdapter.notifyItemChanged(position)  // 更新未读红点
                }
                if (copyBookBean.is_folder == 1) {  // 进入二级文件夹
                    activity.go2Next(
                        CopybookListActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            setBundle(
                                bundleOf(
                                    "textbook" to activity.textbook,
                                    "folderBean" to item,
                                )
                            )
                        }
                    )
                } else {
                    // The preview receives the file's id, title and url. The readFile report that
                    // follows uses the same parameters as the non-PDF path but goes through the
                    // PDF-specific poster.
                    if (copyBookBean.ext == ".pdf") {// 打开 PDF
                        activity.go2Next(
                            PreviewCopybookActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                setBundle(
                                    bundleOf(
                                        "fileId" to copyBookBean.id,
                                        "title" to copyBookBean.title,
                                        "url" to copyBookBean.url
                                    )
                                )
                            }
                        )
                        // 上报文字打开埋点（文件夹不需要）
                        apiClient.readFile(
                            ReadFileParams(
                                user?.curChild?.child_id,
                                user?.curTClassId,
                                activity.folderBean?.id ?: 0,
                                copyBookBean.id
                            )
                        ).subscribe({ response -> postReadFileEventForPdf(response) }, { e -> e.printStackTrace() }).removeOnDestroy(activity)
                    } else if (copyBookBean.ext == ".doc" || copyBookBean.ext == ".docx") {
                        // 打开 WORD
                        activity.downloadOrOpenCopybook(copyBookBean)
                    }
                }
            }
        }

        /**
         * Responses without data post nothing, exactly as in postReadFileEvent.
         */
        private fun postReadFileEventForPdf(it: BaseResponse<ReadFileBean>) {
            val data: ReadFileBean? = it.data
            data?.let {
                EventBusHelper.post(ReadFileEvent(it))
            }
        }

        private fun postReadFileEvent(it: BaseResponse<ReadFileBean>) {
            val data: ReadFileBean? = it.data
            data?.let {
                EventBusHelper.post(ReadFileEvent(it))
            }
        }

    }

    /**
     * This is the folder whose contents this screen lists; its id goes into the list request and
     * its title into the toolbar.
     */
    @ArgName
    private var folderBean: CopyBookBean? = null

    @ArgName
    private var textbook: DictationTextbookBean? = null

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        val user = DictationApplication.curUser
        // User, folderBean and textbook must all be present. Otherwise an empty list is emitted at
        // once with no network call, and the !! reads below rely on this check.
        return if (user != null && folderBean != null && textbook != null) {
            apiClient.wordsFileList(
                CopybookListParams(
                    user.uid.toLong(),
                    user.curChild?.child_id,
                    user.curTClassId,
                    textbook!!.id,
                    folderBean!!.id
                )
            ).map { extractCopyBookList(it) }
        } else
            Observable.just(mutableListOf())
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderRegistry = adapter.holderManager
        // Resolves the HolderData type that CopybookHolder binds and registers the holder under
        // the hash of that class's name. If the type cannot be resolved, no holder is registered.
        val dataClass = ReflectUtils.getTypeClass(CopybookHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderRegistry.mItemType2Holder.put(dataClass.name.hashCode(), CopybookHolder::class.java)
        }
        adapter.setOnItemClickListener { quickAdapter, view, position ->
            handleItemClick(adapter, this, quickAdapter, view, position)
        }
    }

    override fun onErrorViewClicked() {
    }

    override fun onCreateFixedHeader(): View? {
        return null
    }

    /**
     * Without a folder, the toolbar title is empty.
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(folderBean?.title ?: "")
    }
}
