/*
 * Shows a free trial homework list for one language and one dictation type, and opens the right
 * screen when an item is tapped. The isEn and dictType fields drive all of it: they set the
 * toolbar title, pick the Chinese or English list request, and pick the detail request and the
 * screen launched after a tap. Rows are drawn by two holder classes that are registered on the
 * adapter when it is created. The activity also listens on the event bus and updates the unread
 * count of a matching FileBean row.
 */
package top.melmenix.dictation.views

import androidx.core.os.bundleOf
import io.reactivex.Observable
import navigation.onTitleRightClick
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.EnHomeworkBean
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.FileBean
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.models.ReadFileEvent
import top.melmenix.dictation.views.adapter.CnFreeHwHolder
import top.melmenix.dictation.views.adapter.EnFreeHwHolder
import top.melmenix.dictation.views.cn.CnDictationBingoActivity
import top.melmenix.dictation.views.cn.CnDictationPhoneActivity
import top.melmenix.dictation.views.cn.CnDictationPinziActivity
import top.melmenix.dictation.views.cn.CnDictationWordActivity
import top.melmenix.dictation.views.cn_pronun.CnDictationPronunActivity
import top.melmenix.dictation.views.en.EnDictationBingoActivity
import top.melmenix.dictation.views.en.EnDictationPairGameActivity
import top.melmenix.dictation.views.en.EnDictationPinziActivity
import top.melmenix.dictation.views.en_pronun.EnDictationPronunActivity
import app.network.api

class FreeHwListActivity : SimpleLceActivity() {

    /**
     * Starts as false, which selects the Chinese title prefix, list request and detail request.
     */
    @ArgName
    private var isEn = false

    /**
     * Starts as -1, which matches no case below, so the generic trial title is used.
     */
    @ArgName
    private var dictType = -1

    override fun configToolbar(): ToolbarConfig {
        // The title is a language prefix plus a suffix chosen by dictType. Any value not listed,
        // such as the default -1, falls through to the generic suffix.
        var title = if (isEn) "English" else "语文"
        title += when (dictType) {
            0 -> {
                "《默写报听》体验列表"
            }
            1 -> {
                "《拼字游戏》体验列表"
            }
            3 -> {
                "《无限Bingo》体验列表"
            }
            4 -> {
                "《手机听写》体验列表"
            }
            5 -> {
                "《练字》体验列表"
            }
            8 -> {
                "《单词配对游戏》体验列表"
            }
            else -> {
                "免费体验列表"
            }
        }
        return getToolbarConfig(1) {
            it.title.text = title
            // delayClick wraps the right toolbar text's click before it calls the imported
            // onTitleRightClick extension.
            it.tvRight.delayClick {
                this@FreeHwListActivity.onTitleRightClick()
            }
        }
    }

    /**
     * Load more is off, so the list comes from a single request and loadHolderData never reads
     * page or pageSize.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val data = ArrayList<HolderData>()
        return if (isEn) {
            // Both languages build the same HwListParams from the child id and dictType. Only the
            // API call and the response shape differ.
            api.enHwList2(HwListParams(-1, DictationApplication.childId, 0, dictType))
                .map {
                    // The English response tolerates a null data or a null list. Either one gives
                    // an empty list rather than an error.
                    it.data?.list?.let { l -> data.addAll(l) }
                    data
                }
        } else {
            api.cnHwList(HwListParams(-1, DictationApplication.childId, 0, dictType))
                .map {
                    // The Chinese response tolerates only a null data. When data is present, its
                    // list is added as it stands.
                    it.data?.let { bean -> data.addAll(bean.list) }
                    data
                }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Each holder is stored in mItemType2Holder under the hash of the class name that
        // ReflectUtils.getTypeClass resolves for it against HolderData. If that lookup returns
        // null, the holder is not registered.
        ReflectUtils.getTypeClass(
            CnFreeHwHolder::class.java, HolderData::class.java
        )?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), CnFreeHwHolder::class.java)
        }
        ReflectUtils.getTypeClass(
            EnFreeHwHolder::class.java, HolderData::class.java
        )?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), EnFreeHwHolder::class.java)
        }
        // A tap fetches the full detail for the tapped item. If the item is not the bean type
        // expected for the current language, the tap does nothing. The request shows a loading
        // indicator, prints any error, and is disposed with the activity.
        adapter.setOnItemClickListener { _, _, position ->
            if (isEn) {
                (adapter.getItem(position) as? EnHomeworkBean)?.let { bean ->
                    api.enHwDetail2(
                            EnHwDetailParams(
                                DictationApplication.uid, DictationApplication.childId, bean.id, 1
                            )
                        ).withActionLoading().subscribe({
                        // Inside apply, this is the fetched detail. That detail object, not the
                        // list bean, is what gets put into the bundle.
                        it.data?.apply {
                            when {
                                // A game screen opens only when the list bean has preview_hide 1
                                // and a positive dict_type. A type other than 1, 2, 3 or 8 matches
                                // no inner case, so nothing opens. For example, preview_hide 1
                                // with dict_type 5 opens nothing.
                                bean.preview_hide == 1 && bean.dict_type > 0 -> when {
                                    bean.dict_type == 1 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "enHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(EnDictationPinziActivity::class.java, flag)
                                    }
                                    bean.dict_type == 2 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "enHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(EnDictationPronunActivity::class.java, flag)
                                    }
                                    bean.dict_type == 3 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "enHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(EnDictationBingoActivity::class.java, flag)
                                    }
                                    bean.dict_type == 8 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "enHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(EnDictationPairGameActivity::class.java, flag)
                                    }
                                }
                                else -> {
                                    // Every other item opens ViewHomeworkActivity with its
                                    // dict_type. For example, preview_hide 0 with dict_type 3
                                    // opens ViewHomeworkActivity with dictType 3.
                                    val flag = ActivityFlag.CAN_BACK
                                    flag.bundle = bundleOf(
                                        "enHwDetail" to this, "dictType" to bean.dict_type, "isTest" to true
                                    )
                                    go2Next(ViewHomeworkActivity::class.java, flag)
                                }
                            }
                        }

                    }, { it.printStackTrace() }).removeOnDestroy(this)
                }
            } else {
                (adapter.getItem(position) as? HomeworkBean)?.let { bean ->
                    api.cnHwDetail(
                            CnHwDetailParams(
                                DictationApplication.uid, DictationApplication.childId, bean.id, 1
                            )
                        ).withActionLoading().subscribe({
                        it.data?.apply {
                            when {
                                // Here the outer test and the first inner case read preview_hide
                                // and dict_type from the fetched detail. The later inner cases
                                // read bean.dict_type from the tapped list item.
                                preview_hide == 1 && dict_type > 0 -> when {
                                    // The inner when has no else branch. A type outside 1 to 5
                                    // therefore opens nothing, even when the outer test passed.
                                    dict_type == 1 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "cnHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(CnDictationPinziActivity::class.java, flag)
                                    }
                                    bean.dict_type == 2 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "cnHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(CnDictationPronunActivity::class.java, flag)
                                    }
                                    bean.dict_type == 3 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "cnHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(CnDictationBingoActivity::class.java, flag)
                                    }
                                    bean.dict_type == 4 -> {
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "cnHwDetail" to this, "isTest" to true
                                        )
                                        go2Next(CnDictationPhoneActivity::class.java, flag)
                                    }
                                    bean.dict_type == 5 -> {
                                        // Unlike the other Chinese game branches, this bundle
                                        // carries no isTest entry.
                                        val flag = ActivityFlag.CAN_BACK
                                        flag.bundle = bundleOf(
                                            "cnHwDetail" to this
                                        )
                                        go2Next(CnDictationWordActivity::class.java, flag)
                                    }
                                }
                                else -> {
                                    // This fallback passes dictType from the list bean, so the
                                    // preview screen gets the item's own type.
                                    val flag = ActivityFlag.CAN_BACK
                                    flag.bundle = bundleOf(
                                        "cnHwDetail" to this, "dictType" to bean.dict_type, "isTest" to true
                                    )
                                    go2Next(ViewHomeworkActivity::class.java, flag)
                                }
                            }
                        }

                    }, { it.printStackTrace() }).removeOnDestroy(this)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Delivery runs on the main thread because the handler changes adapter data and calls
     * notifyItemChanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is ReadFileEvent) {
            // The handler scans the adapter for the first FileBean whose id equals the event's
            // folder_id. It copies the unread count into that bean, refreshes only that row, and
            // stops. If no row matches, nothing changes.
            for ((index, bean) in lceDelegate.adapter.data.withIndex()) {
                if (bean is FileBean && bean.id == event.bean.folder_id) {
                    bean.unread_count = event.bean.unread_count
                    lceDelegate.adapter.notifyItemChanged(index)
                    break
                }
            }
        }
    }

    /**
     * Returning true opts this activity into event bus delivery, which processMessageEvent depends
     * on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

}
