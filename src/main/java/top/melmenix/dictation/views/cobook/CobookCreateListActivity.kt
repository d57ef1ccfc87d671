/*
 * Shows two lists of co-built question banks, one with the user's own and joined banks and one
 * with banks open to join, and lets the user open, delete or join a bank or start a new one.
 * initView sets up both RecyclerViews with the same holder type, and loadBooks fills them from one
 * api.coBookList call before countOwnedBooks recounts the user's own banks. Those two counters
 * decide whether the new-bank button in initListener may proceed. Deleting or joining posts
 * CoUpdateBookListEvent, and processMessageEvent answers it by calling loadBooks again, so both
 * lists and the counts refresh after each change. The isEn flag picks the bank type sent to the
 * server and the English colors, both here and in CoBookItemHolder.
 */
package top.melmenix.dictation.views.cobook

import navigation.ActivityUtils
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import imageloader.UrlUtils2
import app.network.api
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookCreateListBinding
import top.melmenix.dictation.databinding.CobookItemCreatingBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.CoBookItem
import top.melmenix.dictation.models.CoUpdateBookListEvent
import top.melmenix.dictation.models.coBookListParams
import top.melmenix.dictation.models.coBookParams
import top.melmenix.dictation.views.circle.UserHomepageActivity
import top.melmenix.dictation.widgets.CommonDialog2

class CobookCreateListActivity :
    SimpleActivity() {
    @ArgName
    private var isEn: Boolean = false

    private var binding: CobookCreateListBinding? = null
    /**
     * Non-null view of binding. It throws if read before createContentView has inflated the
     * layout, so every use belongs in the later lifecycle hooks.
     */
    private val getBinding: CobookCreateListBinding
        get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        binding = CobookCreateListBinding.inflate(layoutInflater,viewGroup,false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.cobook_create_list
    }

    override fun initData() {
        loadBooks()
    }

    override fun initListener() {
        super.initListener()
        getBinding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }

        // Only English mode recolors these views; otherwise the layout's own backgrounds stay.
        if (isEn) {
            getBinding.rtvNew.setBackgroundResource(R.drawable.ppw_menu_en_selected8)

            getBinding.clCobookMy.delegate.setBackgroundColor(ContextCompat.getColor(baseContext,R.color.hearing_en_bg_light))

            getBinding.clCobookOther.delegate.setBackgroundColor(ContextCompat.getColor(baseContext,R.color.hearing_en_bg))
        }

        //新建题库
        getBinding.rtvNew.delayClick {
            // Blocks a new bank while any owned bank is still pending or once ten are owned. The
            // counts come from the last loadBooks response, so before the first response both are
            // 0 and the check passes.
            if (pendingBookCount >= 1 || ownedBookCount >= 10){
                showBottomTipsView("请先完成现有的共建题库后，才能建立新的共建题库")
                return@delayClick
            }
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to isEn)
            go2Next(CobookNewActivity::class.java, flag)
        }
    }

    /**
     * 我个人创建的、状态为 0、1 或 -2 的题库数量
     */
    private var pendingBookCount = 0

    /**
     * 我个人创建的题库总量
     */
    private var ownedBookCount = 0
    /**
     * loadBooks replaces these lists instead of clearing them, and it hands each new list to its
     * adapter through setNewData.
     */
    private var myBooks = ArrayList<CoBookItem>()
    private var otherBooks = ArrayList<CoBookItem>()

    override fun initView() {
        //我的建立
        getBinding.rvCobookMy.layoutManager = LinearLayoutManager(baseContext)
        // Adds 4 dp above and below each item, so two neighbouring items sit 8 dp apart.
        getBinding.rvCobookMy.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = 4.dp
                outRect.bottom = 4.dp
            }
        })

        val adapter1 = BaseAdapter(this)
        val holderManager1 = adapter1.holderManager
        // Registers CoBookItemHolder in this adapter's holder map under the hash of the class name
        // that ReflectUtils.getTypeClass finds for the holder's HolderData type. If that lookup
        // returns null, no holder is registered. The second list repeats this setup with its own
        // adapter.
        ReflectUtils.getTypeClass(CoBookItemHolder::class.java, HolderData::class.java)?.let {
            holderManager1.mItemType2Holder.put(it.name.hashCode(), CoBookItemHolder::class.java)
        }
        myAdapter = adapter1
        getBinding.rvCobookMy.adapter = myAdapter
        myAdapter.setNewData(myBooks)
        // Items in both lists open CobookDetailActivity with the same bundle, including isEditing
        // set to true.
        myAdapter.setOnItemClickListener { adapter, view, position ->

            val coBookItem =
                myAdapter.getItem(position)
            if (coBookItem is CoBookItem) {
                //开始传输参数
                val bundle = bundleOf(
                    "isEn" to isEn,"coBookItem"  to coBookItem, "coBookTitle" to coBookItem.title ,"isEditing" to true
                )
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundle
                go2Next(CobookDetailActivity::class.java, flag)
            }
        }
        //头像与删除点击事件
        myAdapter.setOnItemChildClickListener { adapter, view, position ->
            val coBookItem =
                myAdapter.getItem(position)
            if (coBookItem is CoBookItem) {
                when (view.id) {
                    R.id.ivAvatar -> {
                        // A uid of 0 or less is the closed-account case, the same one for which
                        // the holder shows the default avatar, so no homepage is opened.
                        if (coBookItem.uid > 0) {
                            //跳转至用户界面
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf("oppUid" to coBookItem.uid,"oppChildId" to coBookItem.child_id)
                            go2Next(UserHomepageActivity::class.java, flag)
                        } else {
                            toast("用户已注销")
                        }
                    }

                    R.id.tvDelete -> {
                        //删除该共建题库
                        val dialog = CommonDialog2(
                            "删除题库",
                            "题库名称：${coBookItem.title}",
                            "温馨提示：题库删除后将无法恢复",
                            "删除",
                            "取消"
                        ) { booleanValue ->
                            if (booleanValue == true) {
                                // kind is 2 for English and 1 otherwise, the same as in loadBooks.
                                // When the response code is "1" and the inner code is 1, both
                                // lists reload through CoUpdateBookListEvent. Any other response
                                // code or an error shows a failure toast.
                                api.coBook(
                                        coBookParams(
                                            DictationApplication.uid, DictationApplication.childId,
                                            if (isEn) 2 else 1,
                                            3,
                                            coBookItem.id
                                        )
                                    ).withActionLoading().subscribe({ result ->
                                    //开始调用解析数据
                                    when (result.code) {
                                        "1" -> {
                                            // An inner code other than 1 shows the server's msg.
                                            // If data is null, msg is null and
                                            // toString() turns it into the text "null".
                                            if (result.data?.code == 1) {
                                                EventBusHelper.post(CoUpdateBookListEvent())
                                            } else {
                                                val msg = result.data?.msg.toString()
                                                showBottomTipsView(msg)
                                            }
                                        }

                                        else -> {
                                            toast("删除失败")

                                        }
                                    }
                                }, {
                                    it.printStackTrace()
                                    toast("删除失败")
                                }).removeOnDestroy(this)
                            }
                        }
                        dialog.show(supportFragmentManager, "CommonDialog2")
                    }
                }
            }
        }

        //题库大厅列表
        getBinding.rvCobookOther.layoutManager = LinearLayoutManager(baseContext)
        getBinding.rvCobookOther.addItemDecoration(object :
            RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = 4.dp
                outRect.bottom = 4.dp
            }
        })
        val adapter2 = BaseAdapter(this)
        val holderManager2 = adapter2.holderManager
        ReflectUtils.getTypeClass(CoBookItemHolder::class.java, HolderData::class.java)?.let {
            holderManager2.mItemType2Holder.put(it.name.hashCode(), CoBookItemHolder::class.java)
        }
        otherAdapter = adapter2
        getBinding.rvCobookOther.adapter = otherAdapter
        otherAdapter.setNewData(otherBooks)
        otherAdapter.setOnItemClickListener { adapter, view, position ->
            //题库详情页面跳转
            val coBookItem =
                otherAdapter.getItem(position)
            if (coBookItem is CoBookItem) {
                //开始传输参数
                val bundle = bundleOf(
                    "isEn" to isEn,"coBookItem" to coBookItem, "coBookTitle" to coBookItem.title ,"isEditing" to true
                )
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundle
                go2Next(CobookDetailActivity::class.java, flag)
            }
        }

        otherAdapter.setOnItemChildClickListener { adapter, view, position ->
            val coBookItem =
                otherAdapter.getItem(position)
            if (coBookItem is CoBookItem) {
                when (view.id) {
                    R.id.ivAvatar -> {
                        if (coBookItem.uid > 0) {
                            //跳转至用户界面
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf("oppUid" to coBookItem.uid,"oppChildId" to coBookItem.child_id)
                            go2Next(UserHomepageActivity::class.java, flag)
                        } else {
                            toast("用户已注销")
                        }
                    }

                    R.id.tvJoin -> {
                        // The join dialog gets a callback that posts CoUpdateBookListEvent, so
                        // after a join both lists reload just as they do after a delete.
                        val dialog = fragementJoinCobookDialog.newInstance(isEn,coBookItem,{ _ -> EventBusHelper.post(CoUpdateBookListEvent())})
                        dialog.show(supportFragmentManager, "fragementJoinCobookDialog")
                    }
                }
            }
        }

    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread, so the reload and the adapter updates it leads to start from the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when(event) {
            is CoUpdateBookListEvent -> {
                loadBooks()
            }
        }
    }


    /**
     * Both are set in initView. loadBooks calls setNewData on both, so it relies on initView
     * having run before any response arrives.
     */
    private lateinit var myAdapter: BaseAdapter
    private lateinit var otherAdapter: BaseAdapter

    /**
     * Fetches both lists in one request, with type_id 2 for English and 1 otherwise. When data is
     * null, the lists, adapters and counts stay as they were; an error is only printed.
     */
    private fun loadBooks() {
        api.coBookList(
                coBookListParams(
                    uid = DictationApplication.uid,
                    child_id = DictationApplication.childId,
                    type_id = if (isEn) 2 else 1
                )
            ).withActionLoading().subscribe({ result ->
            //共建题库列表数据
            result.data?.let { bean ->
                //我的题库
                myBooks = ArrayList()
                bean.my_co_books?.let {
                    for (item in it) {
                        // Every item from my_co_books is marked isJoined, which sends it down the
                        // isJoined branch in CoBookItemHolder.convert. Items from building_books
                        // keep the value they arrived with.
                        item.isJoined = true
                        myBooks.add(item)
                    }
                }

                otherBooks = ArrayList()
                bean.building_books?.let {
                    for (item in it) {
                        otherBooks.add(item)
                    }
                }
                myAdapter.setNewData(myBooks)
                otherAdapter.setNewData(otherBooks)

                // The counts must follow the new myBooks, because the new-bank check reads them.
                countOwnedBooks()
            }
        }, {
            it.printStackTrace()

        }).removeOnDestroy(this)
    }

    /**
     * Example: myBooks has three items. Two have the user's uid, with statuses 2 and -2, and one
     * by another user has status 0. ownedBookCount becomes 2 and pendingBookCount 1, so the
     * new-bank button shows the tip. Items created by other users count toward neither number.
     */
    private fun countOwnedBooks() {
        ownedBookCount = 0
        pendingBookCount = 0
        for (item in myBooks) {
            if (item.uid == DictationApplication.uid) {
                ownedBookCount += 1
                //状态为 0、1 或 -2 的题库
                if (item.status == 0 || item.status == 1 || item.status == -2) {
                    pendingBookCount += 1
                }
            }
        }
    }

    /**
     * 共建题库列表项
     */
    class CoBookItemHolder(parent: ViewGroup) :
        BaseHolder<CoBookItem>(parent, R.layout.cobook_item_creating) {
        private var binding: CobookItemCreatingBinding? = null
        private val getBinding: CobookItemCreatingBinding
            get() = binding!!

        init {
            binding = CobookItemCreatingBinding.bind(itemView)
        }
        /**
         * Declared after the init block because property initializers and init blocks run in
         * order. Placed above it, getBinding would read a null binding and throw. The saved colors
         * restore tvTips after a rejected item has turned it red.
         */
        private val tipsColor = getBinding.tvTips.textColors
        override fun convert(data: CoBookItem) {
            //英文模式下替换颜色
            if ((mBaseV as? CobookCreateListActivity)?.isEn == true) {
                val enColor = ContextCompat.getColor(mContext,R.color.en_color2)
                val filter = PorterDuffColorFilter( enColor, PorterDuff.Mode.SRC_IN)
                val drawable = ContextCompat.getDrawable(
                    mContext,
                    R.mipmap.ic_delete
                )
                val joinDrawable = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.baseline_group_work_24
                )
                drawable?.colorFilter = filter
                getBinding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null)
                joinDrawable?.colorFilter = filter
                getBinding.tvJoin.setCompoundDrawablesWithIntrinsicBounds(joinDrawable,null,null,null)
                getBinding.tvJoin.setTextColor(enColor)

                getBinding.tvJoin.delegate.setBackgroundColor(ContextCompat.getColor(mContext,R.color.en_color_bg ))
            }

            // 设置书名
            getBinding.tvTitle.text = data.title
            // For example, a unit_count of 5 shows "5单元".
            getBinding.tvUnitCount.text = data.unit_count.toString() + "单元"
            val avatarUrl = data.child_img_url
            val name = data.child_name
            val bgId = data.child_bg_id
            //注销账号后，显示默认图片，不显示名称
            if (data.uid <= 0){
                getBinding.ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                getBinding.tvFirstName.setGone(false)
            } else {
                //显示头像
                UrlUtils2.loadAvatar(
                    avatarUrl,
                    bgId,
                    name,
                    getBinding.ivAvatar,
                    getBinding.tvFirstName
                )
            }

            //是否为加入的题库
            getBinding.tvDelete.setGone(false)
            getBinding.tvTips.setGone(false)
            getBinding.tvTips.setTextColor(tipsColor)
            // The branches check isJoined first, then apply_status -1, 0 and -2. Any other
            // apply_status value leaves the reset state in place.
            if (data.isJoined) {
                getBinding.tvJoin.setGone(false)
                //判断是否为自己个人创建的题库
                if (data.uid == DictationApplication.uid){
                    getBinding.tvDelete.setGone(true)
                }
            } else if (data.apply_status == -1) {
                getBinding.tvJoin.setGone(true)
            } else if (data.apply_status == 0) {
                getBinding.tvTips.setGone(true)
                getBinding.tvJoin.setGone(false)
                getBinding.tvTips.text = "已申请"
            } else if (data.apply_status == -2) {
                getBinding.tvTips.setGone(true)
                getBinding.tvJoin.setGone(false)
                getBinding.tvTips.text = "被拒绝"
                getBinding.tvTips.setTextColor(Color.RED)
            }
            // Checked after the apply_status branches, so status 1 overrides the tip text and the
            // join and delete state they set.
            if (data.status==1){
                getBinding.tvTips.setGone(true)
                getBinding.tvTips.text = "上线审核中"
                getBinding.tvDelete.setGone(false)
                getBinding.tvJoin.setGone(false)
            }


            // Registers these child ids so that taps reach the adapter's
            // setOnItemChildClickListener in the activity. There, ivAvatar is handled in both
            // lists, tvDelete only in the user's own list and tvJoin only in the other list.
            addOnClickListener(R.id.ivAvatar)
            addOnClickListener(R.id.tvJoin)
            addOnClickListener(R.id.tvDelete)
        }

    }
}
