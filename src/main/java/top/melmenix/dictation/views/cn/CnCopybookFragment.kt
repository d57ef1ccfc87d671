/*
 * Shows a single, unpaged list of copybook files and folders for the current user and child, with
 * a floating button that starts copybook generation. loadHolderData fetches the list and stores
 * the URL prefix that the click handler later puts in front of relative file URLs. Tapping an item
 * opens either a nested folder list or a file preview, and for files it reports the read to the
 * server. Each read result is posted as a ReadFileEvent, and processMessageEvent uses it to update
 * the matching folder's unread count. isNormal, read from the arguments, picks both the list
 * variant that is requested and where the button leads.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import io.reactivex.Observable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnFileListParams
import top.melmenix.dictation.models.FileBean
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.models.ReadFileParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.FileListActivity
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.views.adapter.FileHolder
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity

import app.network.api

/**
 * 描述：字帖文件列表页面
 */
class CnCopybookFragment : SimpleLceFragment() {
    /**
     * Footer label for the remaining free uses; it stays null when no footer was added, so
     * onResume skips it.
     */
    private var remainTimesView: TextView? = null

    private var urlPrefix: String? = null

    private var isNormal = true
    private var textbook: TextbookDetailData? = null
    private lateinit var tvAdd: TextView  // 生成字帖按钮

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // True when the key is absent, but false when the fragment has no arguments at all.
        isNormal = arguments?.getBoolean("is_normal", true) ?: false
        textbook = arguments?.getSerializable("textbook") as TextbookDetailData?
        // 注册文件列表项
        ReflectUtils.getTypeClass(FileHolder::class.java, HolderData::class.java)?.let {
            // Items are matched to holders by the hash of the returned class name, so FileHolder
            // renders every item of that type.
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), FileHolder::class.java)
        }
        // 非vip显示剩余免费次数
        if (DictationApplication.curUser?.isVip() == false) {
            // Only a known non-VIP user gets the footer; with no user the comparison with false
            // fails and nothing is added.
            val fragView = layoutInflater.inflate(R.layout.view_remain_times, null, false)
            remainTimesView = fragView.findViewById(R.id.tvTimes)
            adapter.addFooterView(fragView)
        }
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let {
                val bean = it as FileBean
                val uBean = DictationApplication.curUser
                if (uBean == null) return@setOnItemClickListener

                // Files marked is_vip 1 stop here unless canUseVipFunction allows the user;
                // folders skip this check.
                if (bean.is_folder != 1) {
                    //非目录
                    when (bean.is_vip) {
                        1 -> {
                            //vip功能
                            if (!uBean.canUseVipFunction(childFragmentManager)) return@setOnItemClickListener
                        }
                    }
                }

                if (bean.is_folder != 1) {
                    // Reports the read with 0 as the third value and clears the unread mark
                    // locally at once, without waiting for the response.
                    api.readFile(ReadFileParams(DictationApplication.childId, DictationApplication.curClass?.class_id, 0, bean.id)).subscribe({ response ->
                        response.data?.let { result ->
                            EventBusHelper.post(ReadFileEvent(result))
                        }
                    }, { it.printStackTrace() }).removeOnDestroy(this@CnCopybookFragment)
                    bean.is_unread = 0
                    adapter.notifyItemChanged(position)
                }

                // A folder opens another list that carries the same textbook and isNormal plus the
                // tapped folder; anything else opens the PDF preview.
                if (bean.is_folder == 1) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf(
                            "textbook" to textbook,
                            "folderBean" to it,
                            "isNormal" to isNormal,
                            "type" to 1
                    )
                    go2Next(FileListActivity::class.java, flag)
                } else {
                    // URLs starting with http are kept as they are; any other URL gets the prefix
                    // saved by the last loadHolderData.
                    val url = if (bean.url?.startsWith("http") == true) bean.url else (urlPrefix + bean.url)
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("fileId" to bean.id, "title" to bean.title, "url" to url)
                    // The preview opens first, and a second read report, this time with the file
                    // id as the third value, runs alongside it.
                    go2Next(PreviewPDFActivity::class.java, flag)
                    // 阅读附件
                    api.readFile(ReadFileParams(DictationApplication.childId, DictationApplication.curClass?.class_id, bean.id, bean.id)).subscribe({
                        it.data?.let { readFile ->
                            EventBusHelper.post(ReadFileEvent(readFile))
                        }
                    }, {
                        it.printStackTrace()
                    }).removeOnDestroy(this)
                }
            }
        }
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val user = DictationApplication.curUser
        // Without a user or a textbook the list is empty and no request is sent; page and pageSize
        // are ignored because enableLoadMore turns paging off.
        return if (user == null || textbook == null) Observable.just(ArrayList<HolderData>()) else {
            // The first value is 1 for the non-normal variant and 0 for the normal one.
            return api.cnFileList(CnFileListParams(if (!isNormal) 1 else 0, user.uid, DictationApplication.childId, 0, 0)).map {
                val list = ArrayList<HolderData>()
                // Saving the prefix here is what lets the click handler build full file URLs.
                it.data?.let { bean ->
                    urlPrefix = bean.prefix
                    list.addAll(bean.list)
                }
                return@map list
            }
        }
    }

    override fun onCreateFixedFloating(): View {
        tvAdd = TextView(mContext)
        tvAdd.text = "生成字帖"
        tvAdd.textSize = 18f
        tvAdd.setTextColor(Color.parseColor("#FFFFFF"))
        tvAdd.gravity = Gravity.CENTER
        tvAdd.setBackgroundResource(R.mipmap.ic_cn_create_copybook)
        val layoutParam = FrameLayout.LayoutParams(124.dp, 45.dp)
        layoutParam.gravity = Gravity.BOTTOM
        layoutParam.bottomMargin = 50.dp
        // Half the screen width minus half the 124dp button width puts the button's centre at the
        // screen's centre.
        layoutParam.leftMargin = screenWidth() / 2 - 62.dp
        tvAdd.layoutParams = layoutParam

        // Normal mode opens dictionary selection with isEn false and dictType 10; otherwise the
        // textbook is passed to the second copybook settings screen.
        tvAdd.delayClick {
            if(isNormal){
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("isEn" to false, "dictType" to 10)
                go2Next(CnEnSelectDictActivity::class.java, flag)
            }else{
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("textbook" to textbook)
                go2Next(CnCopybook2SettingActivity::class.java, flag)
            }
        }
        return tvAdd
    }

    override fun onUserVisibilityChanged(visible: Boolean) {

    }

    override fun onResume() {
        super.onResume()
        val uBean = DictationApplication.curUser
        // Refreshed on every resume so the count reflects uses made on other screens; VIP users,
        // or no user at all, leave it unchanged.
        if (uBean != null && !uBean.isVip()) {
            remainTimesView?.text = "剩余免费次数" + DictationApplication.dictRemainTimes + "次"
        }
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is ReadFileEvent) {
            // Finds the folder whose id equals the event's folder_id, copies its unread count and
            // stops at the first match; every item is cast to FileBean.
            lceDelegate.adapter.data.forEachIndexed { index, holderData ->
                val bean = (holderData as FileBean)
                if (bean.id == event.bean.folder_id) {
                    bean.unread_count = event.bean.unread_count
                    lceDelegate.adapter.notifyItemChanged(index)
                    return
                }
            }
        }
    }

    /**
     * True so that processMessageEvent receives the ReadFileEvents posted by the click handler.
     */
    override fun useEventBus() = true
}
