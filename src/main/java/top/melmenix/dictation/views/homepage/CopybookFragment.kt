/*
 * Shows a list of copybook entries (folders, PDF files and Word files) for the current textbook,
 * fetched from apiClient in one of two modes picked by the "is_normal" argument. The header shows
 * the grade and semester and opens a textbook picker. A floating add button opens one of two
 * setting screens, and the footer shows remaining and total times. Clicking an item reports the
 * read to the server, and the reply is posted as a ReadFileEvent that processMessageEvent uses to
 * update a folder's unread count. Word files are downloaded to the app's documents directory
 * before they open, and normal-mode loads can trigger a one-time two-step guide overlay.
 */
package top.melmenix.dictation.views.homepage

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import android.Manifest
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.liulishuo.filedownloader.FileDownloader
import com.tbruyelle.rxpermissions2.RxPermissions
import top.melmenix.common.util.removeOnDestroy
import io.reactivex.Observable
import java.io.File
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.CopyBookBean
import top.melmenix.dictation.models.CopybookListParams
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.models.ReadFileParams
import top.melmenix.dictation.views.Copybook2SettingActivity
import top.melmenix.dictation.views.CopybookListActivity
import top.melmenix.dictation.views.CopybookSettingActivity
import top.melmenix.dictation.views.PreviewCopybookActivity
import top.melmenix.dictation.views.TbsX5ReadOfficeActivity
import top.melmenix.dictation.widgets.GuideView
import top.melmenix.dictation.widgets.SelectTextbookDialog
import app.storage.SpConstants
import imageloader.UrlUtils2
import top.melmenix.common.extension.getContextFromBaseV

class CopybookFragment : SimpleLceFragment() {
    /**
     * Set in onAdapterCreate. It picks wordsFileList or wordsFileList2, picks which setting
     * activity the add button opens, and gates the guide. A missing "is_normal" key gives true,
     * but a null arguments bundle gives false.
     */
    private var isNormal: Boolean = true

    private lateinit var timesText: TextView
    /**
     * Counts guide steps already passed: 0 highlights the filter icon, 1 highlights the add
     * button, and 2 (the step count passed to positionGuide) removes the overlay. It is never
     * reset.
     */
    private var guideStep = 0

    /**
     * Filled lazily from TabPagesActivity in onAdapterCreate or onResume, and replaced when the
     * user picks a book in the dialog. While it is null, loadHolderData returns an empty list.
     */
    private var textbook: DictationTextbookBean? = null

    /**
     * Built after the first successful textbook-list fetch and then reused, so that list is
     * requested only once per fragment.
     */
    private var textbookDialog: SelectTextbookDialog? = null
    private lateinit var gradeText: TextView
    private lateinit var filterIcon: ImageView
    private lateinit var addIcon: ImageView

    override fun initImmersionBar() {
        getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(Color.parseColor("#FFFFFF"))
            ?.fitsSystemWindows(true)?.init()
    }

    override fun useEventBus() = true
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is ReadFileEvent -> {
                // Every adapter item is cast to CopyBookBean, so the adapter must hold nothing
                // else. The event's folder_id is matched against item ids, so the row updated is
                // the folder that holds the read file.
                lceDelegate.adapter.data.forEachIndexed { index, data ->
                    val it = data as CopyBookBean
                    if (it.id == event.bean.folder_id) {
                        it.unread_count = event.bean.unread_count
                        lceDelegate.adapter.notifyItemChanged(index)
                        // This is a non-local return from the inline forEachIndexed. It ends
                        // processMessageEvent at the first matching row, so a duplicate id later
                        // in the list is not updated.
                        return
                    }
                }
            }
        }
    }

    override fun onCreateFixedFloating(): View {
        addIcon = ImageView(getContextFromBaseV(this))
        addIcon.setImageResource(R.mipmap.ic_create_copybook)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.BOTTOM
        params.bottomMargin = getDp(50)
        // Places the icon's left edge 62 units left of the screen centre. For example, if
        // getDp(62) yields 186 on a 1080-pixel-wide screen, the margin is 540 - 186 = 354.
        params.leftMargin = screenWidth() / 2 - getDp(62)
        addIcon.layoutParams = params
        addIcon.delayClick {
            // Both branches pass the same bundle, which may hold a null textbook. Only the target
            // activity differs.
            if (isNormal) {
                val mode = ActivityFlag.CAN_BACK
                mode.setBundle(bundleOf("textbook" to textbook))
                go2Next(CopybookSettingActivity::class.java, mode)
            } else {
                val mode = ActivityFlag.CAN_BACK
                mode.setBundle(bundleOf("textbook" to textbook))
                go2Next(Copybook2SettingActivity::class.java, mode)
            }
        }
        return addIcon
    }

    override fun onCreateFixedHeader(): View? {
        val headerView =
            layoutInflater.inflate(R.layout.view_copybook_list_header, null, false)
        gradeText = headerView.findViewById(R.id.tvGrade)
        filterIcon = headerView.findViewById(R.id.ivFilter)
        // If textbook is still null here, onResume rewrites this text once it fetches a textbook.
        gradeText.text = "${textbook?.grade_name}${textbook?.semester_name}"
        filterIcon.delayClick {
            showTextbookDialog()

        }
        return headerView
    }

    private fun showTextbookDialog() {
        // The first call fetches the textbook list and builds the dialog. Later calls just show
        // the cached one. If textbook is null, the first call does nothing.
        if (textbookDialog == null) {
            textbook?.let {
                apiClient.textbookList(EmptyParams()).withActionLoading(activity as TabPagesActivity?)
                    .subscribe({ resp ->
                        resp.data?.let { books ->
                            textbookDialog =
                                SelectTextbookDialog.newInstance(it, books, { textbook ->
                                    this.textbook = textbook
                                    // The selection callback updates the header text and reloads
                                    // the list for the new book. The trailing lambda runs on
                                    // dismiss and resets the filter icon to its open image.
                                    gradeText.text =
                                        "${this.textbook?.grade_name}${this.textbook?.semester_name}"
                                    refreshData()
                                }) {
                                    filterIcon.setImageResource(R.mipmap.ic_open_filter)
                                }
                            // The icon switches to its closed image while the dialog is up.
                            filterIcon.setImageResource(R.mipmap.ic_close_filter)
                            textbookDialog?.show(childFragmentManager, "")
                        }
                    }, { err ->
                        err.printStackTrace()
                    }).removeOnDestroy(this)

            }
        } else {
            filterIcon.setImageResource(R.mipmap.ic_close_filter)
            textbookDialog?.show(childFragmentManager, "")
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // This reads the flag before any load, because loadHolderData and the click handlers
        // depend on it.
        isNormal = arguments?.getBoolean("is_normal", true) ?: false
        if (textbook == null) {
            textbook = (activity as? TabPagesActivity)?.getCurTextbook()
        }
        val holderManager = adapter.holderManager
        // Registers CopybookHolder under the hash of the HolderData class name that ReflectUtils
        // resolves for it, so rows of that data type are bound by CopybookHolder. If nothing
        // resolves, no mapping is added.
        val dataClass = ReflectUtils.getTypeClass(CopybookHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder.put(dataClass.name.hashCode(), CopybookHolder::class.java)
        }
        //添加底部剩余次数
        @SuppressLint("InflateParams") val footerView =
            layoutInflater.inflate(R.layout.view_remain_times, null, false)
        // Its text is set in onResume, so it shows current counts each time the page returns.
        timesText = footerView.findViewById(R.id.tvTimes)
        adapter.addFooterView(footerView)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            val bean = item as CopyBookBean
            val app = DictationApplication.curUser ?: return@setOnItemClickListener
            // Non-folder VIP items stop here unless canUseVipFunction returns true. That call
            // receives childFragmentManager.
            if (bean.is_folder != 1 && bean.is_vip == 1 && !app.canUseVipFunction(
                    childFragmentManager
                )
            ) {
                return@setOnItemClickListener
            }
            if (bean.is_folder != 1) {
                // Every non-folder click sends a readFile with 0 as the third value. The reply's
                // data is posted as a ReadFileEvent, which updates the parent folder row through
                // processMessageEvent.
                apiClient.readFile(
                    ReadFileParams(
                        app.childId, app.curClassId, 0, bean.id
                    )
                ).subscribe({ response ->
                    response.data?.let {
                        EventBusHelper.post(ReadFileEvent(it))
                    }
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
                // Clears the unread mark locally at once, without waiting for the server reply.
                bean.is_unread = 0
                adapter.notifyItemChanged(position)
            }

            if (bean.is_folder == 1) {
                val mode = ActivityFlag.CAN_BACK
                mode.setBundle(
                    bundleOf(
                        "textbook" to textbook, "folderBean" to item,
                        "isNormal" to isNormal
                    )
                )
                go2Next(CopybookListActivity::class.java, mode)
            } else if (bean.ext == ".pdf") {
                val mode = ActivityFlag.CAN_BACK
                mode.setBundle(bundleOf("fileId" to bean.id, "title" to bean.title, "url" to bean.url))
                go2Next(PreviewCopybookActivity::class.java, mode)
                // PDFs send a second readFile whose third value is the file id instead of 0.
                apiClient.readFile(
                    ReadFileParams(
                        app.childId,
                        app.curClassId,
                        bean.id,
                        bean.id
                    )
                ).subscribe({ response ->
                    response.data?.let {
                        EventBusHelper.post(ReadFileEvent(it))
                    }
                }, {
                    it.printStackTrace()
                }).removeOnDestroy(this)
            } else if (bean.ext == ".doc" || bean.ext == ".docx") {
                openCopyBook(bean)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun openCopyBook(data: CopyBookBean) {
        // Without a host activity, nothing opens.
        val hostActivity = activity ?: return
        // The result is only acted on when permission is granted. A denial does nothing.
        RxPermissions(hostActivity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe {
            if (it) {
                val ext = data.ext
                // The cached file name is title, underscore, id, then the extension, with ".doc"
                // when ext is null. For example, title "A", id 5 and ext ".docx" give "A_5.docx".
                val target = File(
                    hostActivity.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS),
                    "${data.title}_${data.id}${ext ?: ".doc"}"
                )
                // A file already at that path is opened as it is, with no new download.
                if (target.exists()) {
                    val mode = ActivityFlag.CAN_BACK
                    mode.setBundle(bundleOf("fileUrl" to target.absolutePath, "data" to data))
                    go2Next(TbsX5ReadOfficeActivity::class.java, mode)
                    return@subscribe
                }
                (hostActivity as TabPagesActivity).showActionLoading()
                // The download is retried up to 3 times before error is called.
                FileDownloader.getImpl().create(data.url).setAutoRetryTimes(3)
                    .setPath(
                        target.absolutePath
                    ).setListener(object : FileDownloadSampleListener() {
                        override fun started(task: BaseDownloadTask) {
                            super.started(task)
                        }

                        override fun blockComplete(task: BaseDownloadTask) {
                            super.blockComplete(task)
                        }

                        override fun completed(task: BaseDownloadTask) {
                            super.completed(task)
                            // If the activity is finishing, the loading indicator is not hidden
                            // and no screen is opened.
                            if (hostActivity.isFinishing) {
                                return
                            }
                            (hostActivity as TabPagesActivity).hideActionLoading()
                            val mode = ActivityFlag.CAN_BACK
                            mode.setBundle(bundleOf("fileUrl" to target.absolutePath, "data" to data))
                            go2Next(TbsX5ReadOfficeActivity::class.java, mode)
                        }

                        override fun paused(
                            task: BaseDownloadTask,
                            soFarBytes: Int,
                            totalBytes: Int
                        ) {
                            super.paused(task, soFarBytes, totalBytes)
                        }

                        // On failure, the loading indicator is hidden and nothing is opened.
                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            super.error(task, e)
                            e.printStackTrace()
                            (hostActivity as TabPagesActivity).hideActionLoading()
                        }
                    }).start()
            }
        }.removeOnDestroy(this)
    }

    override fun onResume() {
        super.onResume()
        // This covers the case where the activity had no textbook when the adapter was created. It
        // relies on onCreateFixedHeader having already set gradeText.
        if (textbook == null) {
            textbook = (activity as? TabPagesActivity)?.getCurTextbook()
            gradeText.text = "${textbook?.grade_name}${textbook?.semester_name}"
            refreshData()
        }
        // Fills the remain_times string with the remaining count and the total from
        // DictationApplication.
        timesText.text =
            getString(R.string.remain_times, DictationApplication.dictRemainTimes, DictationApplication.getTotalTimes())
    }

    /**
     * The whole list comes in one request, so paging is off.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun initData() {}

    override fun loadHolderData(page: Int, pageCount: Int): Observable<List<HolderData>> {
        // With no signed-in user, an empty list is returned and no request is made.
        val user = DictationApplication.curUser ?: return Observable.just(ArrayList())
        return if (textbook != null) {
            if (isNormal) {
                apiClient.wordsFileList(
                    CopybookListParams(
                        user.uid.toLong(), user.childId, user.curClassId, textbook!!.id, 0
                    )
                ).map { response ->
                    val beans =
                        response.data
                    // A null response.data yields an empty list rather than an error.
                    ArrayList<HolderData>().apply {
                        beans?.let {
                            addAll(it.list)
                        }
                        // This is delayed 100ms so the guide is positioned after the list is laid
                        // out. It runs on every normal-mode load, and SpConstants keeps it to one
                        // display.
                        App.post(100L) {
                            showGuide()
                        }
                    }
                }
            } else {
                apiClient.wordsFileList2(
                    CopybookListParams(
                        user.uid.toLong(), user.childId, user.curClassId, textbook!!.id, 0
                    )
                ).map { response ->
                    val beans =
                        response.data
                    // This mode never schedules the guide.
                    ArrayList<HolderData>().apply {
                        beans?.let {
                            addAll(it.list)
                        }
                    }
                }
            }
        } else {
            Observable.just(ArrayList())
        }
    }

    private fun showGuide() {
        // The guide is skipped in the second mode or when the fragment is not visible at the
        // moment the delayed call runs.
        if (!isNormal || !isVisible) {
            return
        }
        // The guide is marked done before it is drawn, so leaving mid-guide does not bring it
        // back.
        if (SpConstants.isGuideShown("guide_copy_book_list").not() && getContextFromBaseV(this) != null) {
            SpConstants.setGuideDone("guide_copy_book_list")
            val guideView = GuideView(getContextFromBaseV(this)!!)
            // The overlay is added to the window's decor view so it covers the whole window,
            // header and floating button included.
            val contentView = activity?.window?.decorView as? ViewGroup
            contentView?.addView(
                guideView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // Each press advances guideStep and redraws. The second press reaches 2, and
            // positionGuide removes the overlay.
            guideView.rtvButton.delayClick {
                guideStep++
                positionGuide(2, contentView, guideView)
            }
            guideView.setOnTouchListener { _, _ ->
                //要消费掉。阻止穿透
                return@setOnTouchListener true
            }
            // The first draw happens while guideStep is 0, which highlights the filter icon.
            positionGuide(2, contentView, guideView)
        }
    }

    /**
     * step is the total number of steps. It appears in the button label, such as "(1/2)", and is
     * checked first in the when, so guideStep equal to step removes the overlay. pos holds screen
     * x at index 0 and y at index 1. Each mask is the target's bounds padded by 8 units on every
     * side.
     */
    private fun positionGuide(step: Int, contentView: ViewGroup?, guideView: GuideView) {
        when (guideStep) {
            step -> contentView?.removeView(guideView)
            0 -> {
                // In step 0, the arrow sits just under the filter icon, the tip is 64 units below
                // its bottom, and the button is 40 units below the tip.
                val pos = UrlUtils2.getLocationOnScreen(filterIcon)
                guideView.setMaskBackgroundDefault(
                    pos[0] - getDp(8),
                    pos[1] - getDp(8),
                    pos[0] + filterIcon.width + getDp(8),
                    pos[1] + filterIcon.height + getDp(8)
                )
                guideView.updateArrow(
                    pos[0],
                    pos[1] + filterIcon.height + getDp(8),
                    imageRes = R.mipmap.ic_guide_arrow2
                )
                guideView.updateTips(
                    getDp(187),
                    pos[1] + filterIcon.height + getDp(64),
                    "点击这里切换年级"
                )
                guideView.updateButton(
                    getDp(200),
                    pos[1] + filterIcon.height + getDp(64) + getDp(40),
                    "下一步(${guideStep + 1}/$step)"
                )
            }
            1 -> {
                // In step 1, the add button is highlighted.
                val pos = UrlUtils2.getLocationOnScreen(addIcon)
                guideView.setMaskBackgroundDefault(
                    pos[0] - getDp(8),
                    pos[1] - getDp(8),
                    pos[0] + addIcon.width + getDp(8),
                    pos[1] + addIcon.height + getDp(8)
                )
                // If 150 units below the add button would go past the screen bottom, the arrow,
                // tip and button are placed above it instead. For example, if the icon's top is
                // 1800, its height 150 and getDp(150) 450 on a 2000-high screen, then 2400 > 2000,
                // so they go above.
                if (pos[1] + addIcon.height + getDp(150) > screenHeight()) {
                    guideView.updateArrow(
                        pos[0] + getDp(15),
                        pos[1] - getDp(16) - guideView.ivArrow.height,
                        imageRes = R.mipmap.ic_guide_arrow2
                    )
                    // This turns the arrow image around so it faces the button from above. Offsets
                    // in this branch subtract the arrow's measured height so the tip and button
                    // stack above it.
                    guideView.ivArrow.rotation = -180f
                    guideView.updateTips(
                        getDp(142),
                        pos[1] - getDp(64) - getDp(8) - guideView.ivArrow.height,
                        "点击这里新建字帖"
                    )
                    guideView.updateButton(
                        getDp(150),
                        pos[1] - getDp(113) - getDp(8) - guideView.ivArrow.height,
                        "知道了(${guideStep + 1}/$step)"
                    )
                } else {
                    // With room below, the layout mirrors step 0 but with offsets measured from
                    // the add button.
                    guideView.updateArrow(
                        pos[0],
                        pos[1] + addIcon.height + getDp(16),
                        imageRes = R.mipmap.ic_guide_arrow2
                    )
                    guideView.updateTips(
                        getDp(89),
                        pos[1] + addIcon.height + getDp(64) + getDp(8),
                        "点击这里新建字帖"
                    )
                    guideView.updateButton(
                        getDp(97),
                        pos[1] + addIcon.height + getDp(113) + getDp(8),
                        "知道了(${guideStep + 1}/$step)"
                    )
                }
            }
        }
    }

}
