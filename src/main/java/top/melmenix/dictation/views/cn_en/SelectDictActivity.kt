/*
 * Shows a list of dictation books or units and sends a tapped entry to the next screen. Entries
 * come from the intent's "argRvData" array when a parent entry opened this screen for its
 * children, or else from a network request whose result is cached per typeId. Each entry is given
 * an image prefix and the isEn flag before it reaches the adapter. In the click handler, dictType
 * decides which record calls are made and which activity opens. The holder must be registered and
 * the adapter attached in initView before loadDictList can fill it.
 */
package top.melmenix.dictation.views.cn_en

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.ADLoad
import app.network.api
import app.storage.SpConstants
import device.DeviceInfo
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.TitleBar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSelectDictBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.FlashcardUpdateParams
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.models.VideoHelpItem
import top.melmenix.dictation.views.FreeHwListActivity
import top.melmenix.dictation.views.cn.CnDictationDubActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.en.EnDictationDubActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.flash.FlashDashboardActivity
import top.melmenix.common.extension.dp

class SelectDictActivity : SimpleActivity() {
    companion object {
        const val TAG = "SelectDictActivity"
    }

    /**
     * Assigned in createContentView; reading binding before that, or after _binding is cleared,
     * throws because of the !! in the getter.
     */
    var _binding: ActSelectDictBinding? = null
    val binding: ActSelectDictBinding
        get() = _binding!!

    lateinit var adapter: BaseAdapter

    @ArgName
    private var isEn = false

    @ArgName
    private var typeId = 0

    @ArgName
    private var dubVoicesWords: DubVoicesWordsBean? = null

    @ArgName
    var dictType = 0

    /**
     * An empty array means this is the top level, so loadDictList fetches from the network. A
     * non-empty array is the sub_list of an entry tapped on a parent SelectDictActivity.
     */
    val velraRelItems by lazy {
        (intent?.getSerializableExtra("argRvData") as? Array<VelraRelItem>) ?: arrayOf()
    }

    /**
     * Empty at the top level; loadDictList then falls back to the prefix that comes with the
     * fetched list.
     */
    val prefix: String by lazy {
        intent?.getStringExtra("argPrefix") ?: ""
    }

    private val titleText by lazy {
        intent?.getStringExtra("title") ?: ""
    }

    /**
     * Tints the help icon with the English or Chinese colour and wires a click that opens a help
     * video from DictationApplication.videoBean. The button is hidden at the end, so it stays gone
     * after configuration.
     */
    private fun configTitleBar(tb: TitleBar) {
        tb.title.text = titleText
        // 帮助
        val imgId = R.mipmap.ic_en_help
        val drawable = ContextCompat.getDrawable(baseContext, imgId)
        val cId = if (isEn) R.color.en_color2 else R.color.cn_color
        val color = ContextCompat.getColor(baseContext, cId)
        val colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawable?.colorFilter = colorFilter
        tb.tvRight?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        tb.tvRight.delayClick {
            // 获取帮助视频
            DictationApplication.videoBean?.let {
                // The loop never breaks, so if several list items match the id for the current
                // language, the last match is used; with no match nothing opens.
                var curItem: VideoHelpItem? = null
                it.list?.forEach { item ->
                    if ((isEn && item.id == 42) || (!isEn && item.id == 41)) {
                        curItem = item
                    }
                }
                curItem?.let { item ->
                    go2Next(
                        VideoHelpActivity::class.java, ActivityFlag.CAN_BACK.apply {
                            bundle = bundleOf(
                                "videoUrl" to item.url,
                                "videoId" to item.id,
                                "title" to item.title
                            )
                        }
                    )
                }
            }
        }
        tb.tvRight?.setGone(true)
    }

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            configTitleBar(it)
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View? {
        // Not attached to the parent here; the root is returned so the base class can place it.
        _binding = ActSelectDictBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    /**
     * The free-dictation button is hidden for dictType 0 to 5 and 8 and shown for any other value,
     * for example 12 or 21.
     */
    fun updateViewVisibility() {
        binding.ivBack.setGone(false)

        when (dictType) {
            0, 1, 2, 3, 4, 5, 8 -> {
                binding.tvFreeDict.setGone(true)
            }
            else -> {
                binding.tvFreeDict.setGone(false)
            }
        }
    }

    override fun getLayoutId() = R.layout.act_select_dict

    override fun initData() {}

    override fun initListener() {
        super.initListener()
        // 免费字典听写
        binding.tvFreeDict.delayClick {
            // The free-list screen gets the same language flag and dictType this screen was opened
            // with.
            go2Next(
                FreeHwListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf(
                        "isEn" to isEn,
                        "dictType" to dictType
                    )
                }
            )
        }
        binding.dvRecent.setGone(false)
    }

    override fun initView() {
        if (isEn) {
            binding.tvFreeDict.setBackgroundResource(R.drawable.btn_en_gradient)
        } else {
            binding.tvFreeDict.setBackgroundResource(R.drawable.btn_cn_gradient)
        }

        // Only the first row gets an 8dp top inset, and every row gets 8dp at the bottom, so rows
        // stay 8dp apart without a doubled gap.
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                if (pos == 0) outRect.top = 8.dp

                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })

        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)

        // Maps the hash of the HolderData type name that getTypeClass reads from
        // VelraRelItemHolder to that holder class. If getTypeClass returns null, nothing is
        // registered.
        adapter.holderManager.apply {
            val type = ReflectUtils.getTypeClass(
                CnEnSelectDictActivity.VelraRelItemHolder::class.java,
                HolderData::class.java
            )
            type?.let {
                mItemType2Holder[it.name.hashCode()] = CnEnSelectDictActivity.VelraRelItemHolder::class.java
            }
        }
        binding.rv.adapter = adapter

        updateViewVisibility()

        // typeId 0 becomes 2 for English and 1 otherwise; loadDictList uses it both as the cache
        // key and in the request.
        if (typeId == 0) {
            typeId = if (isEn) 2 else 1
        }

        // Runs after the adapter is attached, so the cached or fetched entries can be bound as
        // soon as they arrive.
        loadDictList()

        // Writes the same key and value as the block above, so the map still holds one entry for
        // this holder.
        adapter.holderManager.apply {
            val type = ReflectUtils.getTypeClass(
                CnEnSelectDictActivity.VelraRelItemHolder::class.java,
                HolderData::class.java
            )
            type?.let {
                mItemType2Holder[it.name.hashCode()] = CnEnSelectDictActivity.VelraRelItemHolder::class.java
            }
        }

        // An entry with a non-empty sub_list opens another SelectDictActivity with its children,
        // and dictType, in the intent. Any other entry is a leaf that goes to a dictation or
        // word-selection screen.
        adapter.setOnItemClickListener { _, _, pos ->
            (adapter.getItem(pos) as? VelraRelItem)?.let { item ->
                if (!item.sub_list.isNullOrEmpty()) {
                    // 二级目录页面
                    if (dictType > 20) {
                        // For dictType above 20 this screen closes before the next one opens, so
                        // the back stack keeps only the newest list level.
                        finish()
                    }
                    item.sub_list?.let { subList ->
                        go2Next(
                            SelectDictActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "argPrefix" to item.prefix,
                                    "isEn" to item.is_en,
                                    "dictType" to dictType,
                                    "title" to item.title,
                                    "argTypeId" to item.type_id,
                                    "argRvData" to subList.toTypedArray()
                                )
                            }
                        )
                    }
                } else {
                    // 检查是否可以使用VIP功能
                    if (item.is_vip == 1) {
                        // A VIP entry is checked against the current user before any record call
                        // or navigation. If the check returns false, the click ends here.
                        val canUse = DictationApplication.curUser?.canUseVipFunction(
                            supportFragmentManager,
                            isEn
                        )
                        if (!canUse!!) return@setOnItemClickListener
                    }

                    // 到真正的听写页面
                    when (dictType) {
                        12 -> {
                            api.updateRecentBook(
                                UpdateRecentBookParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    item.type_id,
                                    item.press_id,
                                    item.book_id,
                                    if (isEn) 1 else 0,
                                    1
                                )
                            )
                                .subscribe({ r ->
                                    r.data?.let {
                                        logE("visionText updateRecentBook $it")
                                    }
                                }, { it.printStackTrace() }).removeOnDestroy(this)
                        }
                        11, 13, 14 -> {
                            // 不更新最近使用的课本
                        }
                        else -> {
                            api.updateRecentBook(
                                UpdateRecentBookParams(
                                    DictationApplication.uid,
                                    DictationApplication.childId,
                                    item.type_id,
                                    item.press_id,
                                    item.book_id,
                                    if (isEn) 1 else 0
                                )
                            )
                                .subscribe({ r ->
                                    r.data?.let {
                                        logE("visionText updateRecentBook $it")
                                    }
                                }, { it.printStackTrace() }).removeOnDestroy(this)
                        }
                    }
                    // Flashcard mode (dictType 14) records the book under flashcard type 1701
                    // while a loading indicator shows. The dashboard opens only if the response
                    // carries data, and the early return skips the other navigation.
                    if (dictType == 14) {
                        logE("visionText item flashcard_update $item")
                        api.flashcard_update(
                            FlashcardUpdateParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                1701,
                                item.type_id,
                                item.press_id,
                                item.book_id,
                                0
                            )
                        )
                            .withActionLoading()
                            .subscribe({ r ->
                                r.data?.let {
                                    go2Next(
                                        FlashDashboardActivity::class.java, ActivityFlag.CAN_BACK.apply {
                                            bundle = bundleOf(
                                                "userFlashcard" to it.user_flash,
                                                "flashTypeId" to 1701
                                            )
                                        }
                                    )
                                }
                            }, { it.printStackTrace() }).removeOnDestroy(this)
                        return@setOnItemClickListener
                    }

                    // Type 13 opens the same word-selection screens as the default branch but
                    // never finishes this screen first.
                    if (dictType == 13) {
                        if (isEn) {
                            go2Next(
                                EnSelectWordsActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                                }
                            )
                        } else {
                            go2Next(
                                CnSelectWordAndWordsActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                                }
                            )
                        }
                    } else if (dictType == 12) {
                        // 配音
                        if (isEn) {
                            // Dubbing screens open with JUST_FINISH instead of CAN_BACK. They
                            // receive the dubVoicesWords passed into this activity along with the
                            // entry's ids.
                            go2Next(
                                EnDictationDubActivity::class.java, ActivityFlag.JUST_FINISH.apply {
                                    bundle = bundleOf(
                                        "typeId" to item.type_id,
                                        "pressId" to item.press_id,
                                        "bookId" to item.book_id,
                                        "dubVoicesWords" to dubVoicesWords,
                                        "title" to item.title,
                                        "velraRelItem" to item,
                                        "voiceCid" to DictationApplication.childId
                                    )
                                }
                            )
                        } else {
                            go2Next(
                                CnDictationDubActivity::class.java, ActivityFlag.JUST_FINISH.apply {
                                    bundle = bundleOf(
                                        "typeId" to item.type_id,
                                        "pressId" to item.press_id,
                                        "bookId" to item.book_id,
                                        "dubVoicesWords" to dubVoicesWords,
                                        "title" to item.title,
                                        "velraRelItem" to item,
                                        "voiceCid" to DictationApplication.childId
                                    )
                                }
                            )
                        }
                    } else {
                        // The same rule as for sub-lists: above 20, this screen closes before the
                        // word-selection screen opens.
                        if (dictType > 20) {
                            finish()
                        }
                        if (isEn) {
                            go2Next(
                                EnSelectWordsActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                                }
                            )
                        } else {
                            go2Next(
                                CnSelectWordAndWordsActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                                }
                            )
                        }
                    }
                }
            }
        }

        // A blank 150dp footer adds empty scroll space after the last row.
        adapter.addFooterView(View(this).apply {
            layoutParams =
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 150.dp)
        })

        if (typeId == 0) {
            typeId = if (isEn) 2 else 1
        }

        // The banner goes into flAD only when the matching language flag (isCnEnabled or
        // isEnEnabled) is on. Both languages use the same ad id and the full screen width.
        if (!isEn) {
            // 显示广告
            if (DictationApplication.isCnEnabled) {
                ADLoad.showBanner(
                    this,
                    binding.flAD,
                    DictationApplication.adHengfuId,
                    screenWidth()
                )
            }
        }

        if (isEn) {
            // 显示广告
            if (DictationApplication.isEnEnabled) {
                ADLoad.showBanner(
                    this,
                    binding.flAD,
                    DictationApplication.adHengfuId,
                    screenWidth()
                )
            }
        }

    }

    /**
     * Binds the intent array directly when it has entries; otherwise it asks the server for the
     * list of typeId and sends along the version of the cached copy.
     */
    private fun loadDictList() {
        logE("visionText isEn $isEn, argRvData $velraRelItems")
        val dictItems = velraRelItems
        if (dictItems.isEmpty()) {
            // A cached version is sent only when the cached list has entries. For example, version
            // 5 with 20 entries sends 5, while version 5 with an empty list sends 0 to ask for the
            // full list.
            var lastItem = SpConstants.getDictList(typeId)
            val verId = if (lastItem?.list.isNullOrEmpty().not()) {
                lastItem?.ver ?: 0
            } else {
                0
            }
            // 从网络获取字典列表
            api.dictList(
                DictListParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    typeId,
                    verId,
                    if (DeviceInfo.isSpecialRom()) 1 else 0
                )
            ).withActionLoading().subscribe({ r ->
                r.data?.let {
                    // When not_modify is not 1, the response replaces the cache and is displayed.
                    // When it is 1, the cached list is kept and only its prefix is refreshed. If
                    // data is null, the cached list is shown as is.
                    if (it.not_modify != 1) {
                        // 缓存字典列表
                        SpConstants.saveDictList(typeId, it)
                        lastItem = it
                    } else {
                        lastItem?.prefix = it.prefix
                    }
                }

                // Each entry takes the intent prefix when that is non-empty, otherwise the list's
                // own prefix. A relative img_url such as "a.png" with prefix "P/" becomes
                // "P/a.png". An img_url starting with "http" is left unchanged, and a relative url
                // with no prefix is cleared to empty.
                val items = ArrayList<VelraRelItem>()
                lastItem?.list?.forEach {
                    // 添加前缀
                    it.prefix = prefix.ifEmpty {
                        lastItem?.prefix ?: ""
                    }
                    if (it.img_url.isNotEmpty() && !it.img_url.startsWith("http")) {
                        it.img_url =
                            if (it.prefix.isNullOrEmpty()) "" else "${it.prefix}${it.img_url}"
                    }
                    it.is_en = isEn
                    items.add(it)
                }
                // 绑定数据
                adapter.setNewData(items as List<HolderData>?)
            }, {
                // On a failed request the error is only printed, and the adapter keeps whatever it
                // held before.
                it.printStackTrace()
            }).removeOnDestroy(this)
        } else {
            // The copied list still holds the same VelraRelItem objects read from the intent, so
            // the loop below changes those objects in place.
            val items = dictItems.toMutableList()
            for (it in items) {
                // Unlike the network path, a relative url here always gets prefix prepended, even
                // when prefix is empty.
                if (it.img_url.isNotEmpty() && !it.img_url.startsWith("http")) {
                    it.img_url = "$prefix${it.img_url}"
                }
                it.is_en = isEn
                it.prefix = prefix
            }
            adapter.setNewData(items as List<HolderData>?)
        }
    }
}
