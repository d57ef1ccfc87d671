/*
 * Shows the English homework home tab: it loads the child's English homework list into a
 * RecyclerView, shows the selected textbook, and turns taps on its tiles into launches of other
 * activities with bundled arguments. initView reads the default textbook, builds the adapter and
 * waits for the first layout before trying the guides; initData and pull-to-refresh fetch the
 * list, which is kept in DictationApplication.globalEnHwList and copied into the adapter. Bus
 * events received in processMessageEvent trigger list reloads, textbook refreshes or the
 * network-error view. Three one-time guides run as a chain (homepage steps, then language switch,
 * then textbook switch), each recorded in SpConstants and all sharing the single guideView
 * overlay.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.media.ShimmerDrawable
import top.melmenix.common.extension.getStatusBarHeight
import app.network.api as apiService
import app.storage.SpConstants
import imageloader.UrlUtils2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.*
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmEnHomepage2Binding
import top.melmenix.dictation.models.CancelHomeworkEvent
import top.melmenix.dictation.models.CancelHomeworkParams
import top.melmenix.dictation.models.ChangeChildEvent
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.DubVoicesWordsParams
import top.melmenix.dictation.models.EnHomeworkBean
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.EnShareHwParams
import top.melmenix.dictation.models.GetPageDataEvent
import top.melmenix.dictation.models.HomeworkUpdateEvent
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.RecentBookListParams
import top.melmenix.dictation.models.UpdateDictLogEvent
import top.melmenix.dictation.models.UpdateHwCountEvent
import top.melmenix.dictation.models.UpdateTextbookEvent
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.FreeHwListActivity
import top.melmenix.dictation.views.HomeworkHistoryActivity
import top.melmenix.dictation.views.ViewHomeworkActivity
import top.melmenix.dictation.views.WebViewActivity
import top.melmenix.dictation.views.cn_en.CnEnDubActivity
import top.melmenix.dictation.views.cn_en.DictClassHistoryActivity
import top.melmenix.dictation.views.cn_en.VelrarelMenusActivity
import top.melmenix.dictation.views.cn_en.DiyFolderListActivity
import top.melmenix.dictation.views.dialogs.RecentBooksBottomDialog
import top.melmenix.dictation.views.en.EnAiReviewActivity
import top.melmenix.dictation.views.en.EnDictationBingoActivity
import top.melmenix.dictation.views.en.EnDictationPairGameActivity
import top.melmenix.dictation.views.en.EnDictationPhoneActivity
import top.melmenix.dictation.views.en.EnDictationPinziActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.en.EnWrongbookActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import top.melmenix.dictation.views.en_pronun.EnWrongPronunActivity
import top.melmenix.dictation.views.game2026.DictationStepByStepActivity
import top.melmenix.dictation.views.game2026.FilterGameDashboardActivity
import top.melmenix.dictation.views.roaming.activity.EnSmartReviewActivity
import top.melmenix.dictation.views.roaming.dialog.BottomSelectReviewDialog
import top.melmenix.dictation.views.roaming.dictionary.ChangeTextbookActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.GuideView

/**
 * 类说明：英语界面
 */
class EnHomepageFragment2 : SimpleFragment() {

    /**
     * Set only in createContentView, so binding must not be read before that call or its !! check
     * throws.
     */
    private var _binding: FmEnHomepage2Binding? = null
    val binding: FmEnHomepage2Binding
        get() = _binding!!
    /**
     * Built in initHomeworkAdapter; loadHomeworkList, the delete callback and the
     * UpdateHwCountEvent branch all use it, and reading a lateinit property before assignment
     * throws.
     */
    lateinit var hwAdapter: BaseAdapter
    /**
     * Read from SpConstants.getDefaultVelraRel(2) in initView and updateBookInfo; it may be null
     * and is put into launch bundles as it is.
     */
    private var currentBook: VelraRelItem? = null // 当前选中教材
    /**
     * At most one overlay exists at a time: each guide entry point builds it only while this is
     * null, and each finishing tap detaches it from the decor view and sets it back to null.
     */
    private var guideView: GuideView? = null // 引导视图
    /**
     * Counts the homepage guide steps already drawn, from 0 up to 5; showGuideStep draws the step
     * matching this value and then increments it, and nothing resets it.
     */
    private var guideStep: Int = 0 // 引导步骤
    /**
     * Empty until the first updateBookInfo call; after that it holds the key built from type_id,
     * press_id and book_id, and a changed key on a later call counts as a textbook switch.
     */
    private var bookKey: String = "" // 记录当前教材信息
    /**
     * Kept so the placeholder's flag image can still be reached after the placeholder is handed to
     * the adapter as its empty view.
     */
    private var flagImage: ImageView? = null // 空列表占位视图中的标志图

    /**
     * Hides the network-error view and reloads the list; it is also re-run when a successful
     * GetPageDataEvent arrives.
     */
    override fun initData() {
        setContentVisible(false)
        loadHomeworkList()
    }

    override fun initListener() {
        super.initListener()
        // 下拉刷新
        binding.srl.setOnRefreshListener {
            loadHomeworkList()
            // The refresh indicator is closed 10 ms later whatever the request's outcome;
            // loadHomeworkList also closes it when the list arrives.
            it.layout.postDelayed({
                it.finishRefresh()
            }, 10)
        }
        // 上拉加载更多
        binding.srl.setOnLoadMoreListener {
            // Nothing is loaded on pull-up; the load-more footer is simply closed after 10 ms.
            it.layout.postDelayed({
                it.finishLoadMore()
            }, 10)
        }
        binding.srl.setEnableRefresh(true)
        binding.srl.setEnableLoadMore(true)

        binding.flNetError.rtvCS.delayClick {
            // The chat request is sent only when the installed client reports an API level at or
            // above this threshold; below it the tap does nothing.
            val wxApi = WXAPIFactory.createWXAPI(mActivity, "YOUR_WX_APP_ID")
            if (wxApi.wxAppSupportAPI >= 671090490) {
                val req = WXOpenCustomerServiceChat.Req()
                req.corpId = "YOUR_WX_CORP_ID"
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"
                wxApi.sendReq(req)
            }
        }
        // Asks the hosting activity to fetch page data again; when the host is not a
        // TabPagesActivity the as? cast yields null and nothing happens.
        binding.flNetError.rtvRefresh.delayClick {
            (mActivity as? TabPagesActivity)?.getPageData()
        }

        // An empty listener still makes the error view clickable, so taps on it are consumed
        // rather than passed on.
        binding.vNetError.setOnClickListener {
        }

        binding.rclHistory.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true)
            go2Next(HomeworkHistoryActivity::class.java, flag)
        }
        binding.llClass.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("classItem" to DictationApplication.curClass, "isEn" to true)
            go2Next(DictClassHistoryActivity::class.java, flag)
        }
        binding.clWrongbook.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("dictType" to -1)
            go2Next(EnWrongbookActivity::class.java, flag)
        }
        binding.clNotSure.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("wrongbookType" to WrongbookType.NOTSURE, "dictType" to -1)
            go2Next(EnWrongbookActivity::class.java, flag)
        }
        binding.clDiy.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "title" to "English自定义单词")
            go2Next(DiyFolderListActivity::class.java, flag)
        }

        // Fetches the pronunciation-error word list, sending the cached copy's ver (0 with no
        // cache) as preModifyId so the server can answer with not_modify; the activity opens only
        // after a successful response, and a failed request just logs the error.
        binding.clPronunError.delayClick {
            val localDubVoicesWords =
                SpConstants.getDubVoicesWords(DictationApplication.uid, DictationApplication.childId, true)
            var dubVoicesWords: DubVoicesWordsBean? = localDubVoicesWords
            val preModifyId = localDubVoicesWords?.ver ?: 0
            apiService.dubVoicesWords(
                DubVoicesWordsParams(DictationApplication.uid, DictationApplication.childId, 2, preModifyId)
            ).withActionLoading(mActivity as IActionLoading?)
                .subscribe({ r ->
                    r.data?.let {
                        // A fresh list replaces the stored copy for this uid and child and becomes
                        // the one passed to the activity.
                        if (it.not_modify != 1) {
                            SpConstants.saveDubVoicesWords(
                                DictationApplication.uid, DictationApplication.childId, true, it
                            )
                            dubVoicesWords = it
                        } else {
                            logW("使用本地缓存数据")
                            // On not_modify only the in-memory prefix is refreshed; the stored
                            // copy is not saved again. With no cache, dubVoicesWords stays null
                            // and null is passed on.
                            dubVoicesWords?.prefix = it.prefix
                        }
                    }
                    // Reached even when r.data is null, in which case the cached copy, or null, is
                    // what goes into the bundle.
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                        "dictType" to 2,
                        "title" to "English 错音本",
                        "dubVoicesWords" to dubVoicesWords
                    )
                    go2Next(EnWrongPronunActivity::class.java, flag)
                }, { e -> e.printStackTrace() }).removeOnDestroy(this)
        }

        binding.clDub.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true)
            go2Next(CnEnDubActivity::class.java, flag)
        }

        // The dialog reports the chosen option as a number from 1 to 5; e.g. 2 opens
        // EnSmartReviewActivity with reviewDay 1 and the title 短期记忆加强, while 3 opens
        // EnAiReviewActivity with an empty bundle. Any other number opens nothing.
        binding.llAiReview.delayClick {
            BottomSelectReviewDialog(
                true,
                currentBook?.title
            ) {
                when (it) {
                    1 -> {
                        // 智能复习
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("bookItem" to currentBook)
                        go2Next(EnSmartReviewActivity::class.java, flag)
                    }
                    2 -> {
                        // 短期记忆加强
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("bookItem" to currentBook, "reviewDay" to 1, "title" to "短期记忆加强")
                        go2Next(EnSmartReviewActivity::class.java, flag)
                    }

                    3 -> {
                        go2Next(EnAiReviewActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = Bundle() })
                    }

                    4 -> {
                        // 未掌握
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("bookItem" to currentBook, "reviewDay" to 2, "title" to "未掌握")
                        go2Next(EnSmartReviewActivity::class.java, flag)
                    }

                    5 -> {
                        // 发音错误
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "bookItem" to currentBook,
                            "reviewDay" to 3,
                            "title" to "发音错误",
                            "dictType" to 2
                        )
                        go2Next(EnSmartReviewActivity::class.java, flag)
                    }
                }
            }.show(
                parentFragmentManager,
                "BottomSelectReviewDialog"
            )
        }
        // 切换教材
        binding.rclTextbook.delayClick {
            val flag = ActivityFlag.CAN_CLOSE
            flag.bundle = bundleOf("typeId" to 2, "isEn" to true)
            go2Next(ChangeTextbookActivity::class.java, flag)
        }
        // 开始听写
        binding.llDictation.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("velraRelItem" to currentBook, "dictType" to -1)
            go2Next(EnSelectWordsActivity::class.java, flag)
        }
        // 课文跟读与背诵
        binding.llPronunPassage.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "typeId" to 90, "title" to "课文跟读与背诵")
            go2Next(VelrarelMenusActivity::class.java, flag)
        }

        binding.llSteps.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "bookItem" to currentBook)
            go2Next(DictationStepByStepActivity::class.java, flag)
        }
        binding.dvRecent.delayClick {
            // The dialog is built inside the callback, so it appears only after the recent-book
            // request succeeds with data; the list handed to it may still be null.
            loadRecentBooks {
                RecentBooksBottomDialog(this, true, "", it, true).show(parentFragmentManager, "")
            }
        }

        binding.clFilterGame.delayClick {
            // The four game tiles open the same dashboard and differ only in gameType, 1 to 4.
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "bookItem" to currentBook, "gameType" to 1)
            go2Next(FilterGameDashboardActivity::class.java, flag)
        }

        binding.clHandwriteGame.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "bookItem" to currentBook, "gameType" to 2)
            go2Next(FilterGameDashboardActivity::class.java, flag)
        }

        binding.clPronunGame.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "bookItem" to currentBook, "gameType" to 3)
            go2Next(FilterGameDashboardActivity::class.java, flag)
        }

        binding.clPinziGame.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "bookItem" to currentBook, "gameType" to 4)
            go2Next(FilterGameDashboardActivity::class.java, flag)
        }

    }

    /**
     * The error flag is passed negated to the refresh layout and unchanged to the error view, so
     * the two are always switched in opposite directions; initData passes false and an error
     * GetPageDataEvent passes true.
     */
    private fun setContentVisible(isError: Boolean) {
        binding.srl.setGone(!isError)
        binding.vNetError.setGone(isError)
    }

    /**
     * 欢迎页面引导
     */
    private fun showHomepageGuide() {
        // Once this guide is recorded as done, control falls through to the language guide, which
        // in turn falls through to the textbook guide, so each call shows at most the first
        // unfinished guide.
        if (SpConstants.isGuideShown("guide_en_homepage")) {
            showLanguageGuide()
            return
        }
        val activity = mActivity
        // A null activity or an overlay already on screen makes this call do nothing, so repeated
        // layout or visibility callbacks do not stack overlays.
        if (activity != null && guideView == null) {
            guideView = GuideView(activity.baseContext)
            // Attaching to the window's decor view lets the overlay cover the whole activity
            // rather than only this fragment's views.
            val rootView = activity.window?.decorView as? ViewGroup
            rootView?.addView(
                guideView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // Each button tap advances one step; the call below draws step 0, so taps one to four
            // draw steps 1 to 4 and the fifth tap reaches the finish branch.
            guideView?.rtvButton?.delayClick {
                showGuideStep(5, "guide_en_homepage", rootView)
            }
            // Returning true consumes every touch on the overlay, so the page beneath cannot be
            // used until the guide closes.
            guideView?.setOnTouchListener { _, _ ->
                // 拦截触摸事件
                true
            }
            showGuideStep(5, "guide_en_homepage", rootView)
        }
    }

    /**
     * 引导步骤
     */
    private fun showGuideStep(
        totalSteps: Int, guideKey: String, rootView: ViewGroup?
    ) {
        // Finishing records guideKey in SpConstants, detaches the overlay and clears guideView so
        // a later guide can build its own; guideStep stays at totalSteps.
        if (guideStep == totalSteps) {
            // 完成引导
            SpConstants.setGuideDone(guideKey)
            rootView?.removeView(guideView)
            guideView = null
            return
        }
        // Each branch places the highlight mask as left, top, right, bottom in pixels, then the
        // arrow, then tips and button stacked below, so the button's y depends on the current
        // heights of ivArrow and tvTips.
        when (guideStep) {
            0 -> { // 语文/英语切换
                guideView!!.ivArrow.rotationX = 0f
                // Step 0 highlights a fixed band just under the status bar, from one third to
                // three quarters of the screen width and 40dp tall; on a 1080px-wide screen the
                // mask spans x 360 to 810.
                val location = getStatusBarHeight()
                guideView?.setMaskBackgroundDefault(
                    screenWidth() / 3,
                    location,
                    screenWidth() * 3 / 4,
                    location + getDp(40)
                )
                guideView?.updateArrow(screenWidth() / 2, getDp(85))
                guideView?.updateTips(
                    getDp(140),
                    getDp(44) + guideView!!.ivArrow.height + getDp(88),
                    "点击或者左右滑动\n切换语文/英语"
                )
                guideView?.updateButton(
                    getDp(140),
                    getDp(88) + guideView!!.ivArrow.height + guideView!!.tvTips.height + getDp(94),
                    "知道了(${1}/${totalSteps})"
                )

            }
            1 -> {       // 顶部教材点
                // Step 1 is drawn 100 ms later through App.post; guideStep is still incremented
                // right away at the end of this call.
                App.post(100) {
                    showChangeTextbookGuide(totalSteps)
                }
            }
            2 -> { // 历史记录
                guideView?.ivArrow?.rotationX = 0f
                // Screen coordinates are read when the step is drawn, with index 0 as x and index
                // 1 as y, so the mask follows wherever rclHistory currently sits.
                val location = UrlUtils2.getLocationOnScreen(binding.rclHistory)
                logD("visionText location ${location[0]} ${location[1]} ${binding.llTopMenu.width} ${binding.llTopMenu.height}")
                // The mask hugs the right edge, from 58dp to 4dp in from it, and reaches 3dp above
                // and 4dp below rclHistory.
                guideView?.setMaskBackgroundDefault(
                    screenWidth() - getDp(58),
                    location[1] - getDp(3),
                    screenWidth() - getDp(4),
                    location[1] + binding.rclHistory.height + getDp(4)
                )
                guideView?.updateArrow(
                    screenWidth() - getDp(58),
                    location[1] + binding.rclHistory.height + getDp(16),
                    180f
                )
                // Tips start at the view's bottom plus arrow height plus 16dp plus 8dp; the button
                // sits a further tips height plus 54dp lower.
                guideView?.updateTips(
                    getDp(53),
                    location[1] + binding.rclHistory.height + guideView!!.ivArrow.height + getDp(16) + getDp(8),
                    "听写历史记录，可以查看历史作业、复习、\n批改作业（手写和结果拍照的作业）"
                )

                guideView?.updateButton(
                    getDp(143),
                    location[1] + binding.rclHistory.height + guideView!!.ivArrow.height + getDp(
                        16
                    ) + getDp(8) + guideView!!.tvTips.height + getDp(54),
                    "知道了(${3}/${totalSteps})"
                )
            }
            3 -> {      // 开始听写
                guideView?.ivArrow?.rotationX = 0f
                // Same stacking as step 2 but anchored to llDictation, with a mask from half to
                // three quarters of the screen width starting 8dp above the view.
                val location = UrlUtils2.getLocationOnScreen(binding.llDictation)
                guideView?.setMaskBackgroundDefault(
                    screenWidth() / 2,
                    location[1] - getDp(8),
                    screenWidth() * 3 / 4,
                    location[1] + binding.llDictation.height
                )
                guideView?.updateArrow(
                    screenWidth() / 2, location[1] + binding.llDictation.height + getDp(16), 180f
                )
                guideView?.updateTips(
                    getDp(40),
                    location[1] + binding.llDictation.height + guideView!!.ivArrow.height + getDp(16) + getDp(8),
                    "自由听写可跨课程布置5类（含手写）作业，生成字帖"
                )

                guideView?.updateButton(
                    getDp(143),
                    location[1] + binding.llDictation.height + guideView!!.ivArrow.height + getDp(
                        16
                    ) + getDp(8) + guideView!!.tvTips.height + getDp(24),
                    "知道了(${4}/${totalSteps})"
                )
            }

            4 -> {     // 自定义
                guideView?.ivArrow?.rotationX = 0f
                // Unlike the other steps, this mask follows clDiy's own x and width, padded by 8dp
                // on every side.
                val location = UrlUtils2.getLocationOnScreen(binding.clDiy)
                guideView?.setMaskBackgroundDefault(
                    location[0] - getDp(8),
                    location[1] - getDp(8),
                    location[0] + binding.clDiy.width + getDp(8),
                    location[1] + binding.clDiy.height + getDp(8)
                )
                guideView?.updateArrow(
                    location[0] + getDp(15), location[1] + binding.clDiy.height + getDp(16), 180f
                )
                guideView?.updateTips(
                    getDp(10),
                    location[1] + binding.clDiy.height + guideView!!.ivArrow.height + getDp(16) + getDp(8),
                    "自定义支持100个文件夹，每个文件夹20个子单元\n每个子单元200个生字词"
                )

                guideView?.updateButton(
                    getDp(100),
                    location[1] + binding.clDiy.height + guideView!!.ivArrow.height + getDp(16) + getDp(8) + guideView!!.tvTips.height + getDp(40),
                    "知道了(${5}/${totalSteps})"
                )

            }
        }

        // Incremented after every drawn step, including the delayed step 1, so the value names the
        // step the next tap will draw.
        guideStep++
    }

    /**
     * 点击切换教材
     */
    private fun showChangeTextbookGuide(totalSteps: Int) {
        // Reads llTopMenu's position when the posted runnable runs, 100 ms after the tap, rather
        // than at tap time.
        guideView?.ivArrow?.rotationX = 0f
        val location = UrlUtils2.getLocationOnScreen(binding.llTopMenu)
        logD("visionText location ${location[0]} ${location[1]} ${binding.llTopMenu.width} ${binding.llTopMenu.height}")
        guideView?.setMaskBackgroundDefault(
            getDp(10),
            location[1] - getDp(4),
            screenWidth() - getDp(58),
            location[1] + binding.llTopMenu.height + getDp(4)
        )
        guideView?.updateArrow(getDp(100), location[1] + binding.llTopMenu.height + getDp(16))
        guideView?.updateTips(
            getDp(100),
            location[1] + binding.llTopMenu.height + guideView!!.ivArrow.height + getDp(16) + getDp(8),
            "切换听写教材"
        )

        guideView?.updateButton(
            getDp(100),
            location[1] + binding.llTopMenu.height + guideView!!.ivArrow.height + getDp(16) + getDp(8) + guideView!!.tvTips.height + getDp(24),
            "知道了(${2}/${totalSteps})"
        )
    }

    /**
     * 切换英语
     */
    fun showLanguageGuide() {
        // Reached on visibility changes and from showHomepageGuide once the homepage guide is
        // done; when the language guide is done too it hands off to the textbook guide.
        if (SpConstants.isGuideShown("guide_switch_en")) {
            showTextbookGuide()
            return
        }
        val activity = mActivity
        if (activity != null && guideView == null) {
            guideView = GuideView(activity.baseContext)
            val rootView = activity.window?.decorView as? ViewGroup
            rootView?.addView(
                guideView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            // This guide has a single screen, so the first button tap records it as done and
            // removes the overlay.
            guideView?.rtvButton?.delayClick {
                SpConstants.setGuideDone("guide_switch_en")
                rootView?.removeView(guideView)
                guideView = null
            }
            guideView?.setOnTouchListener { _, _ ->
                // 拦截触摸事件
                true
            }
            showLanguageSwitchGuide()
        }
    }

    /**
     * 教材切换
     */
    fun showTextbookGuide() {
        // Last guide in the chain; once recorded as done the call returns with nothing shown.
        // updateBookInfo also records it as done when the user switches textbooks.
        if (SpConstants.isGuideShown("guide_switch_textbook")) {
            return
        }
        val activity = mActivity
        if (activity != null && guideView == null) {
            guideView = GuideView(activity.baseContext)
            val rootView = activity.window?.decorView as? ViewGroup
            rootView?.addView(
                guideView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            guideView?.rtvButton?.delayClick {
                SpConstants.setGuideDone("guide_switch_textbook")
                rootView?.removeView(guideView)
                guideView = null
            }
            guideView?.setOnTouchListener { _, _ ->
                // 拦截触摸事件
                true
            }
            showTextbookSwitchGuide()
        }
    }

    /**
     * 切换英语：点击或左右滑动切换
     */
    private fun showLanguageSwitchGuide() {
        guideView?.ivArrow?.rotationX = 0f
        // Reuses step 0's band under the status bar as the mask, but places arrow, tips and button
        // at fixed fractions of the screen height and passes a slide icon resource to updateArrow.
        val location = getStatusBarHeight()
        guideView?.setMaskBackgroundDefault(
            screenWidth() / 3,
            location,
            screenWidth() * 3 / 4,
            location + getDp(40)
        )
        guideView?.updateArrow(getDp(16), screenHeight() / 3, 0f, R.mipmap.ic_slide_left_right)
        guideView?.updateTips(
            getDp(110), screenHeight() / 2, "点击语文/英语或者左右滑动\n切换语文/英语"
        )
        guideView?.updateButton(
            getDp(110), screenHeight() / 2 + getDp(48), "知道了"
        )
    }

    /**
     * 点击切换教材
     */
    private fun showTextbookSwitchGuide() {
        guideView?.ivArrow?.rotationX = 0f
        // Same mask as showChangeTextbookGuide except the right edge stops 50dp from the screen
        // edge instead of 58dp, and tips and button sit further down.
        val location = UrlUtils2.getLocationOnScreen(binding.llTopMenu)
        logD("visionText location en ${location[0]} ${location[1]} ${binding.llTopMenu.width} ${binding.llTopMenu.height}")
        guideView?.setMaskBackgroundDefault(
            getDp(10),
            location[1] - getDp(4),
            screenWidth() - getDp(50),
            location[1] + binding.llTopMenu.height + getDp(4)
        )
        guideView?.updateArrow(getDp(100), location[1] + binding.llTopMenu.height + getDp(16))
        guideView?.updateTips(
            getDp(50),
            location[1] + binding.llTopMenu.height + guideView!!.ivArrow.height + getDp(66) + getDp(8),
            "点击这里切换听写教材，同步教材，新老教材"
        )

        guideView?.updateButton(
            getDp(110),
            location[1] + binding.llTopMenu.height + guideView!!.ivArrow.height + getDp(86) + getDp(8) + guideView!!.tvTips.height + getDp(24),
            "知道了"
        )
    }

    /**
     * Requests recent textbooks and rewrites each non-empty img_url and img_url2 into a full URL
     * with the response's prefix before calling onLoaded; empty URLs stay empty. onLoaded is not
     * called when the response has no data or the request fails.
     */
    fun loadRecentBooks(onLoaded: (ArrayList<VelraRelItem>?) -> Unit) {
        apiService.recentBookList(
            RecentBookListParams(DictationApplication.uid, DictationApplication.childId, 1)
        ).withActionLoading(activity as IActionLoading?)
            .subscribe({ r ->
                r.data?.let { d ->
                    d.list?.forEach { b ->
                        if (b.img_url.isNotEmpty()) {
                            b.img_url = UrlUtils2.fullUrl(b.img_url, d.prefix)
                        }
                        if (b.img_url2.isNotEmpty()) {
                            b.img_url2 = UrlUtils2.fullUrl(b.img_url2, d.prefix)
                        }
                        b.is_en = false
                    }
                    onLoaded(d.list)
                }
            }, { e -> e.printStackTrace() }).removeOnDestroy(this)
    }
    /**
     * Init homeworks adapter
     */
    fun initHomeworkAdapter() {
        // init adapter
        hwAdapter = BaseAdapter(this)
        // The view shown for an empty list is itself a tap target that opens FreeHwListActivity.
        val placeholder = layoutInflater.inflate(R.layout.item_cn_free_placeholder, null, false)
        placeholder.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to true, "dictType" to -1)
            go2Next(FreeHwListActivity::class.java, flag)
        }
        flagImage = placeholder.findViewById<ImageView>(R.id.ivFlag)
        flagImage?.setImageResource(R.mipmap.ic_next_en)
        hwAdapter.setEmptyView(placeholder)
        // Registers EnHomeworkHolder by hand: the holder's HolderData type is found by reflection
        // and the hash of its class name is the view-type key; if no type is found the holder
        // stays unregistered.
        val type2Holder =
            hwAdapter.holderManager.mItemType2Holder
        @Suppress("UNCHECKED_CAST")
        val dataClass =
            ReflectUtils.getTypeClass(
                EnHomeworkHolder::class.java, HolderData::class.java
            ) as Class<HolderData>?
        dataClass?.let {
            type2Holder[it.name.hashCode()] = EnHomeworkHolder::class.java
        }
        // A position whose item is not an EnHomeworkBean ends the listener early; the view ids
        // matched below are the ones EnHomeworkHolder.convert registers.
        hwAdapter.setOnItemChildClickListener { _, view, position ->
            hwAdapter.logE("visionText position $position view.id $view")
            val item = hwAdapter.getItem(position) as? EnHomeworkBean
                ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.rclShare -> {
                    // Only the item's id and type_id are filled in; the returned share URL is
                    // opened in WebViewActivity under the homework title.
                    apiService.enShareHw(
                        EnShareHwParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            item.id,
                            item.type_id,
                            0,
                            0,
                            0,
                            0,
                            0
                        )
                    )
                        .withActionLoading(activity as IActionLoading?).subscribe(
                            { r ->
                                r.data?.let { d ->
                                    hwAdapter.logE("visionText item.url ${d.share_url}")
                                    val flag = ActivityFlag.CAN_BACK
                                    flag.bundle = bundleOf(
                                        "url" to d.share_url,
                                        "title" to item.title,
                                        "typeId" to 2,
                                    )
                                    go2Next(WebViewActivity::class.java, flag)
                                }
                            }, { e ->
                                e.printStackTrace()
                            }
                        ).removeOnDestroy(this)
                }
                R.id.clLine -> {
                    // Chooses the screen from the detail: with preview_hide 1 and a positive
                    // dict_type it opens that type's practice activity directly, e.g. dict_type 3
                    // opens EnDictationBingoActivity; otherwise ViewHomeworkActivity opens with
                    // dictType copied from the detail.
                    apiService.enHwDetail2(
                        EnHwDetailParams(DictationApplication.uid, DictationApplication.childId, item.id)
                    )
                        .withActionLoading(activity as IActionLoading?).subscribe(
                            { r ->
                                r.data?.let { d ->
                                    if (d.preview_hide == 1 && d.dict_type > 0) {
                                        if (d.dict_type == 1) {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.bundle = bundleOf("enHwDetail" to d)
                                            go2Next(EnDictationPinziActivity::class.java, flag)
                                        } else if (d.dict_type == 2) {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.bundle = bundleOf("enHwDetail" to d)
                                            go2Next(EnDictationPronunActivity::class.java, flag)
                                        } else if (d.dict_type == 3) {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.bundle = bundleOf("enHwDetail" to d)
                                            go2Next(EnDictationBingoActivity::class.java, flag)
                                        } else if (d.dict_type == 4) {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.bundle = bundleOf("enHwDetail" to d)
                                            go2Next(EnDictationPhoneActivity::class.java, flag)
                                        } else if (d.dict_type == 8) {
                                            val flag = ActivityFlag.CAN_BACK
                                            flag.bundle = bundleOf("enHwDetail" to d)
                                            go2Next(EnDictationPairGameActivity::class.java, flag)
                                        }
                                    } else {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "enHwDetail" to d,
                                            "dictType" to d.dict_type
                                        )
                                        go2Next(ViewHomeworkActivity::class.java, flag)
                                    }
                                }
                            }, { e ->
                                e.printStackTrace()
                            }
                        ).removeOnDestroy(this)
                }
                R.id.llSwipe -> {
                    // The deletion request runs only from the dialog's confirm callback; a refusal
                    // from the server toasts its msg, and a transport error toasts a failure
                    // message.
                    CommonDialog(
                        getString(R.string.reminder0),
                        getString(R.string.confirm_delete_homework),
                        getString(R.string.delete),
                        callback = {
                            apiService.cancelHomework(
                                "en_", CancelHomeworkParams(DictationApplication.uid, item.id, 0)
                            )
                                .withActionLoading(activity as IActionLoading?).subscribe(
                                    { r ->
                                        if (r.data?.result == 1) {
                                            toast("删除成功")
                                            // The homework is looked up by id in both
                                            // globalEnHwList and the adapter, since either may
                                            // have been reloaded while the dialog was open.
                                            val hwIndex = DictationApplication.globalEnHwList.indexOfFirst { it.id == item.id }
                                            if (hwIndex >= 0) DictationApplication.globalEnHwList.removeAt(hwIndex)
                                            val rowIndex = (0 until hwAdapter.itemCount).firstOrNull {
                                                (hwAdapter.getItem(it) as? EnHomeworkBean)?.id == item.id
                                            }
                                            // When the last homework is gone the adapter's data is
                                            // cleared instead of removing one row; a row not found
                                            // in the adapter leaves it untouched.
                                            if (DictationApplication.globalEnHwList.isEmpty()) {
                                                hwAdapter.setNewData(null)
                                            } else if (rowIndex != null) {
                                                hwAdapter.remove(rowIndex)
                                            }
                                        } else toast(r.data?.msg)
                                    }, { e ->
                                        e.printStackTrace()
                                        toast("删除失败")
                                    }
                                ).removeOnDestroy(this)
                        }).show(
                        parentFragmentManager, "CommonDialog"
                    )
                }
                else -> {}
            }
        }

        hwAdapter.setOnItemClickListener { _, _, position ->
            val item = hwAdapter.getItem(position) as? EnHomeworkBean ?: return@setOnItemClickListener
        }
        binding.rvHomeworks.layoutManager = LinearLayoutManager(requireContext())
        binding.rvHomeworks.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        binding.rvHomeworks.setBackgroundColor(Color.TRANSPARENT)
        // add footer
        val footerView = View(requireContext())
        // A blank 100dp footer leaves trailing space below the last homework row.
        footerView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, getDp(100)
        )
        hwAdapter.addFooterView(footerView)
        binding.rvHomeworks.adapter = hwAdapter
    }

    /**
     * hwAdapter is created here, and the guides wait for llTopMenu's first layout because they
     * read its on-screen position and height.
     */
    override fun initView() {
        currentBook = SpConstants.getDefaultVelraRel(2)
        initHomeworkAdapter()

        binding.srl.setEnableLoadMore(false)
        binding.srl.setEnableRefresh(true)
        // The listener removes itself after its first call, so the homepage guide is tried once
        // per view, and only if globalVp2Index is 1 at that moment.
        binding.llTopMenu.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (DictationApplication.globalVp2Index == 1) {
                        // 加载英语引导
                        showHomepageGuide()
                    }
                    binding.llTopMenu.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            })
        // The recent-books tile background is an animated PNG read from the assets.
        val loader = AssetStreamLoader(context, "ic_recent_books.png")
        val apngDrawable = APNGDrawable(loader)
        binding.dvRecent.setBackgroundDrawable(apngDrawable)
        // updateBookInfo also starts the background sweep, so the call after it replaces that
        // drawable with a fresh one.
        updateBookInfo()
        initBackgroundAnimationSmooth()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onUserVisibilityChanged(visible: Boolean) {
        // Each time the page becomes visible while globalVp2Index is 1, the guide chain is tried
        // from the language guide and the background sweep is replayed.
        if (visible && DictationApplication.globalVp2Index == 1) {
            showLanguageGuide()
            initBackgroundAnimationSmooth()
        }
    }

    fun initBackgroundAnimationSmooth() {
        // Posted so it runs after pending layout; each call installs a new ShimmerDrawable, and
        // when that drawable's onFinished runs the background is cleared.
        binding.clSweepBg.post {
            val drawable = ShimmerDrawable()
            drawable.onFinished = {
                binding.clSweepBg.background = null
            }
            binding.clSweepBg.background = drawable
            drawable.start()
        }
    }

    /**
     * The global list is cleared before the response is checked, so a reply without data leaves it
     * empty while the adapter keeps its old rows. On success the adapter gets a copy, which is why
     * deletion updates both lists, and UpdateHwCountEvent(true) is posted, which
     * processMessageEvent here also handles by resetting the adapter.
     */
    fun loadHomeworkList() {
        apiService.enHwList2(
            HwListParams(
                DictationApplication.uid, DictationApplication.childId, 0, -1
            )
        ).subscribe({ r ->
            binding.srl.finishRefresh()
            DictationApplication.globalEnHwList.clear()
            r.data?.let { d ->
                d.list?.let { l ->
                    DictationApplication.globalEnHwList.addAll(l)
                    hwAdapter.setNewData(ArrayList(DictationApplication.globalEnHwList))
                    EventBusHelper.post(UpdateHwCountEvent(true))
                }
            }
        }, { e -> e.printStackTrace() }).removeOnDestroy(this)
    }

    /**
     * Re-reads the default textbook; a null or empty img_url calls setGone(false) on ivIcon,
     * otherwise setGone(true) and the image loads with ic_logo2 as placeholder and error image.
     */
    fun updateBookInfo() {
        currentBook = SpConstants.getDefaultVelraRel(2)
        initBackgroundAnimationSmooth()
        if (currentBook?.img_url == null || currentBook?.img_url!!.length <= 0) {
            binding.ivIcon.setGone(false)
        } else {
            binding.ivIcon.setGone(true)
            GlideApp.with(requireContext()).load(currentBook?.img_url).error(R.mipmap.ic_logo2)
                .placeholder(R.mipmap.ic_logo2).into(binding.ivIcon)
        }
        binding.tvTextbookName.text = currentBook?.title
        val ntKey = "${currentBook?.type_id}_${
            currentBook?.press_id
        }_${currentBook?.book_id})"
        // The first call only records the key; a later call with a different key counts as a user
        // switch, records the textbook guide as done and toasts the new title.
        if (bookKey != ntKey) {
            if (bookKey != "") {
                SpConstants.setGuideDone("guide_switch_textbook")
                toast("听写题库切换为《${currentBook?.title}》")
            }
            bookKey = ntKey
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // ChangeChildEvent always reloads; the homework and textbook events act only when their
        // isEn flag is set.
        when (event) {
            is ChangeChildEvent -> {
                // 切换学生更新数据
                loadHomeworkList()
            }
            is UpdateHwCountEvent -> {
                if (event.isEn) {
                    // Resets the adapter from a fresh copy of the global list without a network
                    // call.
                    hwAdapter.setNewData(ArrayList(DictationApplication.globalEnHwList))
                }
            }
            is UpdateDictLogEvent -> {
                if (event.isEn) {
                    loadHomeworkList()
                }
            }
            is CancelHomeworkEvent -> {
                if (event.isEn) {
                    loadHomeworkList()
                }
            }
            is HomeworkUpdateEvent -> {
                if (event.isEn) {
                    loadHomeworkList()
                }
            }
            is GetPageDataEvent -> {
                // An error shows the error view with the event's message; success re-runs
                // initData, which hides that view and reloads.
                if (event.isError) {
                    setContentVisible(true)
                    binding.flNetError.tvMessage.text = event.message
                } else {
                    initData()
                }
            }
            is UpdateTextbookEvent -> {
                if (event.isEn) {
                    logE("visionText en UpdateTextbookEvent $event")
                    updateBookInfo()
                }

            }

            else -> {}
        }
    }

    /**
     * 作业列表项
     */
    class EnHomeworkHolder(viewGroup: ViewGroup) :
        BaseHolder<EnHomeworkBean>(viewGroup, R.layout.item_cn_homepage_homework0) {
        /**
         * Binds one homework row; the number badge is the 1-based layoutPosition, so the first row
         * shows 1.
         */
        override fun convert(data: EnHomeworkBean) {
            val tvCount = getView<TextView>(R.id.tvCount)
            val rtvMark = itemView.findViewById<RadiusTextView>(R.id.rtvMark)
            rtvMark.text = (layoutPosition + 1).toString()
            val tvTitle = itemView.findViewById<TextView>(R.id.tvHWTitle)
            if (data.is_class == 1) {
                val classSpan = SpannableStringBuilder("【班级作业】")
                // The red span covers only the bracketed prefix; with SPAN_EXCLUSIVE_EXCLUSIVE the
                // title appended after it does not take the color.
                classSpan.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(mContext, R.color.app_red)
                    ), 0, classSpan.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                data.title?.let { classSpan.append(it) }
                tvTitle.text = classSpan
            } else {
                tvTitle.text = data.title
            }

            val rclShare = itemView.findViewById<RadiusConstraintLayout>(R.id.rclShare)
            rclShare.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.en_color))
            rtvMark.delegate.setBackgroundColor(ContextCompat.getColor(mContext, R.color.en_color2))

            tvCount.text = "${data.count}单词"
            val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)
            // Only a positive dict_type shows the flag. Types 1 to 4 get a difficulty word from
            // difficult_type 1 to 3 and an empty text for other values, while other types get no
            // text; e.g. dict_type 2 with difficult_type 3 shows 困难 beside the dictation_type2
            // icon.
            if (data.dict_type > 0) {
                tvFlag.setGone(true)
                var str = ""
                if (data.dict_type == 1 || data.dict_type == 2 || data.dict_type == 3 || data.dict_type == 4) {
                    if (data.difficult_type == 1) {
                        str = "容易"
                    } else if (data.difficult_type == 2) {
                        str = "普通"
                    } else if (data.difficult_type == 3) {
                        str = "困难"
                    }
                    tvFlag.text = str
                } else {
                    tvFlag.text = ""
                }

                if (data.dict_type == 1) {
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.dictation_type1, 0, 0, 0
                    )
                } else if (data.dict_type == 2) {
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.dictation_type2, 0, 0, 0
                    )
                } else if (data.dict_type == 3) {
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.dictation_type3, 0, 0, 0
                    )
                } else if (data.dict_type == 4) {
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.dictation_type4, 0, 0, 0
                    )
                } else if (data.dict_type == 5) {
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.dictation_type5, 0, 0, 0
                    )
                } else if (data.dict_type == 8) {
                    tvFlag.setCompoundDrawablesWithIntrinsicBounds(
                        R.mipmap.dictation_type8, 0, 0, 0
                    )
                }
            } else {
                tvFlag.setGone(false)
            }

            // These three ids are the ones the child-click listener in initHomeworkAdapter
            // switches on.
            addOnClickListener(R.id.clLine)
            addOnClickListener(R.id.llSwipe)
            addOnClickListener(R.id.rclShare)

        }
    }

    /**
     * Stores the inflated binding in _binding before returning its root; the binding getter
     * depends on this having run.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = FmEnHomepage2Binding.inflate(inflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId() = R.layout.fm_en_homepage2

    override fun useEventBus() = true

}
