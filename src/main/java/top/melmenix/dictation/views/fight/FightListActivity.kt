/*
 * Shows the contest list screen for one dictation type, with a public list and the user's own
 * list, and routes taps to the creation, join, history and recite screens. initView builds both
 * adapters and either fills the public list from a folder's sub_list or calls fetchFightList,
 * which fills both lists from the server. pubFightList and hasLoaded together decide whether
 * onResume fetches again. Tapping a folder item starts this same screen for that folder, so nested
 * folders reuse the class. For type 12, taps go through openRecite, which loads the subject detail
 * before opening the history screen.
 */
package top.melmenix.dictation.views.fight

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import navigation.ActivityUtils
import app.network.ApiClient
import app.storage.SpConstants
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActFightListBinding
import top.melmenix.dictation.models.FightDeleteParams
import top.melmenix.dictation.models.FightItemBean
import top.melmenix.dictation.models.FightListParams
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.views.adapter.FightItemHolder
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity
import top.melmenix.dictation.widgets.CommonDialog
import top.melmenix.dictation.widgets.OpenVipDialog

class FightListActivity : SimpleActivity() {

    @ArgName
    private var isEn = false

    @ArgName
    private var dictType = -1

    @ArgName
    private var fightItem: FightItemBean? = null

    @ArgName
    private var fightTitle: String? = null

    /**
     * Holds the public list, filled either from pubFightList or from the server's pub_list.
     */
    private lateinit var pubAdapter: BaseAdapter
    /**
     * Holds the user's own list, built from the server's my_list, with each item's delete button
     * handled below.
     */
    private lateinit var myAdapter: BaseAdapter

    lateinit var binding: ActFightListBinding

    /**
     * Non-null only when fightItem carries a sub_list, which marks a folder screen that never
     * calls the server for its list.
     */
    private var pubFightList: List<FightItemBean>? = null
    /**
     * Stays false until the first list is shown or the first fetch ends, and onResume checks it.
     */
    private var hasLoaded = false

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = run {
                // Unlisted dictType values give an empty title, so the result may be only the
                // folder suffix.
                var title = when (dictType) {
                    1 -> if (isEn) "拼单词比赛" else "拼字比赛"
                    2 -> "口语比赛"
                    3 -> "Bingo对战"
                    4 -> "写字比赛"
                    12 -> "中国诗词背诵大赛"
                    else -> ""
                }
                // Example: dictType 2 with fightTitle "A" gives "口语比赛--A"; with a null fightTitle
                // the title stays "口语比赛".
                fightTitle?.apply {
                    title += "--$fightTitle"
                }
                title
            }
            it.ivLeft.delayClick {
                ActivityUtils.finish(this)
            }
        }
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActFightListBinding.inflate(layoutInflater, group, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_fight_list
    }

    override fun initListener() {
        super.initListener()
        binding.tvNew.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.setBundle(
                bundleOf(
                    "isEn" to isEn,
                    "dictType" to (dictType + 20)// 创建比赛
                )
            )
            go2Next(CnEnSelectDictActivity::class.java, flag)
        }
        binding.tvJoin.delayClick {
            // onRoomIdEntered is passed as a reference and runs with the text the dialog returns.
            JoinFightRoomDialog.newInstance(dictType, isEn, ::onRoomIdEntered)
                .show(supportFragmentManager, "JoinFightRoomDialog")
        }
    }

    private fun onRoomIdEntered(it: String) {
        // Empty input opens nothing.
        if (it.isNotEmpty()) {
            val roomId = it.toInt()
            val fightItem = FightItemBean(0, 0, "房间ID:$roomId", 0, 0, word_count = 0, challenge_count = 0, room_id = roomId)

            val flag = ActivityFlag.CAN_BACK
            flag.setBundle(
                bundleOf(
                    "dictType" to dictType,
                    "isMy" to 1,
                    "fightItem" to fightItem,
                    "isEn" to isEn,
                    "roomId" to roomId
                )
            )
            go2Next(FightChallengeHistoryActivity::class.java, flag)
        }
    }


    override fun initData() {
    }

    override fun initView() {
        // Only type 12 calls setGone(false) on the bottom bar and the my-list section.
        if (dictType == 12) {
            binding.llBottom.setGone(false)
            binding.rlMy.setGone(false)
        }

        logE("visionText fightItem $fightItem")
        // A folder item passed in puts its sub_list into pubFightList, which skips the fetch at
        // the end of initView.
        fightItem?.apply {
            this@FightListActivity.pubFightList = sub_list
        }
        binding.rvPub.layoutManager = LinearLayoutManager(this)
        pubAdapter = BaseAdapter(this).apply {
            // The holder is keyed by the hash of the data class name that ReflectUtils finds, and
            // if none is found the holder is not registered.
            val typeClass = ReflectUtils.getTypeClass(FightItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FightItemHolder::class.java)
            }
            setOnItemClickListener { adapter, view, position ->
                val item = pubAdapter.getItem(position) as? FightItemBean ?: return@setOnItemClickListener

                // The folder check runs before the VIP check, so a folder marked is_vip still
                // opens for users without VIP.
                if (1 == item.is_folder) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.setBundle(
                        bundleOf(
                            "isEn" to isEn,
                            "dictType" to dictType,
                            "fightItem" to item,
                            "fightTitle" to item.title
                        )
                    )
                    go2Next(FightListActivity::class.java, flag)
                    return@setOnItemClickListener
                }

                // The VIP dialog shows only when a user is logged in and is not VIP, so a null
                // curUser goes on to openRecite.
                if (dictType == 12 && 1 == item.is_vip) {
                    val user = DictationApplication.curUser
                    if (user != null && !user.isVip()) {
                        OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                        return@setOnItemClickListener
                    }
                }

                // Other types open the history screen directly. Type 12 first loads the subject
                // detail (openRecite).
                if (dictType != 12) {
                    val flag = ActivityFlag.CAN_BACK
                    flag.setBundle(
                        bundleOf(
                            "dictType" to dictType,
                            "isMy" to 0,
                            "fightItem" to item,
                            "isEn" to isEn
                        )
                    )
                    go2Next(FightChallengeHistoryActivity2::class.java, flag)
                    return@setOnItemClickListener
                }

                // Only type 12 reaches here, and it opens the page as a public item (isMy 0).
                openRecite(item, 0)
            }
        }

        binding.rvPub.adapter = pubAdapter

        binding.rvMy.layoutManager = LinearLayoutManager(this)
        // Set up like pubAdapter, but taps open FightChallengeHistoryActivity with isMy 1, not
        // FightChallengeHistoryActivity2.
        myAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(FightItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FightItemHolder::class.java)
            }
            setOnItemClickListener { adapter, view, position ->
                val item = myAdapter.getItem(position) as? FightItemBean ?: return@setOnItemClickListener
                // A recite opens as the public list's does, with its subject's detail.
                if (dictType == 12) return@setOnItemClickListener openRecite(item, 1)
                val flag = ActivityFlag.CAN_BACK
                flag.setBundle(
                    bundleOf(
                        "dictType" to dictType,
                        "isMy" to 1,
                        "fightItem" to item,
                        "isEn" to isEn
                    )
                )
                go2Next(FightChallengeHistoryActivity::class.java, flag)
            }
            setOnItemChildClickListener { adapter, view, position ->
                val item = myAdapter.getItem(position) as? FightItemBean ?: return@setOnItemChildClickListener
                when (view.id) {
                    R.id.ivDel -> {
                        // The server call runs only after the dialog is confirmed.
                        CommonDialog("提示", "是否退出当前比赛作业", "删除比赛") {
                            ApiClient.getApi().fightDelete(
                                FightDeleteParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    if (isEn) 1 else 0,
                                    item.id
                                )
                            ).subscribe({
                                if (it.code == "1") {
                                    // Removes the row at the position captured when the button was
                                    // tapped, and only after the server returns code "1".
                                    myAdapter.remove(position)
                                } else {
                                    // A null msg shows an empty tip, and network errors are only
                                    // printed.
                                    showBottomTipsView(it.msg ?: "")
                                }
                            }, {
                                it.printStackTrace()
                            }).removeOnDestroy(this@FightListActivity)
                        }.show(supportFragmentManager, "CommonDialog")
                    }
                }
            }
        }


        // myAdapter shows this text when the user's own list is empty, including after a fetch
        // that returns no my_list.
        val emptyView = TextView(this).apply {
            text = "请新建，或加入比赛"
            setPadding(8.dp, 16.dp, 8.dp, 16.dp)
            setTextColor(Color.parseColor("#BCBCBC"))
            setBackgroundColor(Color.parseColor("#f3f3f3"))
        }
        myAdapter.setEmptyView(emptyView)

        binding.rvMy.adapter = myAdapter

        // Only the English mode changes these backgrounds and colors; the default look is left as
        // it is.
        if (isEn) {
            binding.tvNew.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.tvJoin.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.tvLatest.setTextColor(ContextCompat.getColor(this, R.color.en_color2))
        }

        logE("visionText pubFightList $pubFightList")
        // A folder screen marks itself loaded at once, but onResume still skips it because
        // pubFightList is non-null.
        if (pubFightList == null) {
            fetchFightList()
        } else {
            pubAdapter.setNewData(pubFightList)
            hasLoaded = true
        }
    }

    /** Loads the recite's subject detail, then opens its page. */
    private fun openRecite(item: FightItemBean, isMy: Int) {
        // The cache key is "special_subject_" plus data_id, so each subject keeps one cached
        // detail.
        val dataId = item.data_id
        val bean0 = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$dataId")
        // Sends the cached ver, or 0 when nothing is cached. Example: a cached bean with ver 3
        // sends 3, and the server may reply not_modify 1 to reuse it.
        val ver = bean0?.ver ?: 0
        logE("visionText item?.data_id ${item.data_id} bean0 $bean0")
        val params = SpecialSubjectDetailParams(
            DictationApplication.uid,
            DictationApplication.childId.toLong(),
            0,
            dataId,
            ver,
            0,
            2,
            item.id
        )
        // The English or the Chinese endpoint is chosen by isEn, and both take the same params.
        val sub = (if (isEn) ApiClient.getApi().enSubjectWords(params) else ApiClient.getApi().cnSubjectWords(params)).withActionLoading()
            .subscribe({
                val bean = it.data
                var mBean: SpecialSubjectDetailBean? = null
                if (bean != null) {
                    // When nothing is cached, mBean stays null here and the page opens with a null
                    // detailBean.
                    if (bean.not_modify == 1 || bean.list == null) {
                        bean0?.apply {
                            // The cached bean keeps its list but takes the newer prefix from the
                            // reply.
                            prefix = bean.prefix
                        }
                        mBean = bean0
                    } else {
                        // A full reply replaces the cached entry, so the next call sends its ver.
                        SpConstants.saveCacheData("special_subject_$dataId", bean)
                        mBean = bean
                    }

                    // A reply with null data opens nothing.
                    val flag = ActivityFlag.CAN_BACK
                    flag.setBundle(
                        bundleOf(
                            "dictType" to dictType,
                            "isMy" to isMy,
                            "fightItem" to item,
                            "isEn" to isEn,
                            "detailBean" to mBean
                        )
                    )
                    go2Next(FightChallengeHistoryActivity2::class.java, flag)
                }
            }, {
                it.printStackTrace()
            })
        // The subscription is tied to this activity, so a reply after destroy does not open a
        // page.
        sub.removeOnDestroy(this@FightListActivity)
    }

    override fun onResume() {
        super.onResume()
        // Refetches only after a first load has finished, so the fetch started from initView is not
        // repeated by the first onResume. Folder screens (pubFightList set) and type 12 never
        // refetch here.
        if (hasLoaded && dictType != 12 && pubFightList == null) fetchFightList()
    }

    /**
     * Replaces both lists on each call. A null data gives an empty public list and an empty own
     * list.
     */
    fun fetchFightList() {
        ApiClient.getApi().getFightList(
            FightListParams(
                DictationApplication.uid, DictationApplication.childId, if (isEn) 1 else 0, dictType
            )
        ).subscribe({
            // Set on success and on failure, so a later onResume fetches again.
            hasLoaded = true
            pubAdapter.setNewData(it.data?.pub_list)
            val list = mutableListOf<FightItemBean>()
            it.data?.my_list?.forEach {
                // Each own item is marked isMy before it reaches myAdapter.
                it.isMy = true
                list += it
            }
            // The empty view appears when the list is empty.
            myAdapter.setNewData(list)
        }, {
            it.printStackTrace()
            hasLoaded = true
            // On failure the lists keep their old content and only the tip is shown.
            showBottomTipsView("加载失败，请稍后重试")
        }).removeOnDestroy(this)
    }
}
