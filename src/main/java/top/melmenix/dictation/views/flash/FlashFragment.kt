/*
 * Shows a four-column grid of flashcard themes above a list of the user's flashcards, all built
 * from one flashcards_list response. loadFlashcards stores that response in flashcardsListBean and
 * calls bindData, which expands image paths with the response prefix, fills the theme grid and
 * builds the card list by merging the English catalogue cards with the user's saved cards.
 * initView creates both adapters, registers their holders and wires clicks before it starts the
 * first load, because bindData needs both adapters. Tapping a card stores its detail in the shared
 * DictationApplication.flashDetailBean before FlashDashboardActivity is opened.
 */
package top.melmenix.dictation.views.flash

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.target.Target
import imageloader.UrlUtils2
import app.network.getApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmHomepageFlashBinding
import top.melmenix.dictation.models.FlashcardDetailBean
import top.melmenix.dictation.models.FlashcardDetailParams
import top.melmenix.dictation.models.FlashcardUpdateParams
import top.melmenix.dictation.models.FlashcardsClassify
import top.melmenix.dictation.models.FlashcardsListBean
import top.melmenix.dictation.models.FlashcardsListParams
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.views.cn_en.CnEnSelectDictActivity
import top.melmenix.dictation.views.en.hearing.EnHearingMenusActivity

class FlashFragment : SimpleFragment() {

    private var _binding: FmHomepageFlashBinding? = null
    /**
     * Reading this before createContentView has set _binding throws at the !! operator.
     */
    val binding: FmHomepageFlashBinding get() = _binding!!
    /**
     * Both adapters are assigned in initView, and bindData uses both, so no load may finish before
     * initView has run.
     */
    private lateinit var groupAdapter: BaseAdapter
    private lateinit var cardsAdapter: BaseAdapter
    /**
     * Holds the latest response. bindData rewrites URLs in this object in place, so each fresh
     * response should go through bindData only once.
     */
    private var flashcardsListBean: FlashcardsListBean? = null

    /**
     * Requests theme ids 1701 and 1702 for the current uid and childId. A response with null data
     * leaves the lists as they were, and a failure is only printed.
     */
    private fun loadFlashcards() {
        getApi().flashcards_list(FlashcardsListParams(DictationApplication.uid, DictationApplication.childId, arrayListOf(1701, 1702)))
            .withActionLoading(activity as IActionLoading?).subscribe({
                it.data?.let { data ->
                    flashcardsListBean = data
                    bindData()
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    private fun bindData() {
        // Example: en_cards A(type 3, press 5, book 7) and B, with user_flashcards X(hearing 1701,
        // type 3, press 5, book 7, id 42) and Y(hearing 1702). The list becomes [A with id 42 and
        // X's counts, B with id 0, Y].
        val curCards = ArrayList<UserFlashcard>()
        flashcardsListBean?.let { data ->
            val flashcardsThemeIconMap = HashMap<Int, String>()
            data.flashcards_classify?.forEach {
                it.img_url = UrlUtils2.fullUrl(it.img_url, data.prefix)
                it.thumb_url = UrlUtils2.fullUrl(it.thumb_url, data.prefix)
                flashcardsThemeIconMap[it.id] = it.thumb_url
            }
            groupAdapter.setNewData(data.flashcards_classify)
            // Every English catalogue card becomes a UserFlashcard with hearing_id 1701. It is
            // matched to a saved 1701 card by type_id, press_id and book_id together.
            data.en_cards?.forEach {
                if (it.img_url.isNotEmpty()) it.img_url = UrlUtils2.fullUrl(it.img_url, data.prefix)
                if (it.img_url2.isNotEmpty()) it.img_url2 =
                    UrlUtils2.fullUrl(it.img_url2, data.prefix) else it.img_url2 =
                    flashcardsThemeIconMap[1701].toString()
                it.is_en = true
                data.user_flashcards?.find { card ->
                    card.hearing_id == 1701 && it.type_id == card.type_id && it.press_id == card.press_id && it.book_id == card.book_id
                }?.apply {
                    curCards.add(
                        UserFlashcard(
                            id,
                            1701,
                            it.type_id,
                            it.press_id,
                            it.book_id,
                            it.title,
                            it.img_url,
                            it.img_url2,
                            it.word_count,
                            ok_count,
                            notok_count,
                            is_vip,
                            true
                        )
                    )
                } ?: run {
                    // With no saved match the card gets id 0. The holder greys such titles, and
                    // the click paths skip the detail request for them.
                    curCards.add(
                        UserFlashcard(
                            0, 1701,
                            it.type_id,
                            it.press_id,
                            it.book_id,
                            it.title,
                            it.img_url,
                            it.img_url2,
                            it.word_count,
                            is_vip = it.is_vip
                        )
                    )
                }
            }
            // Adds the saved cards the first pass did not cover: 1701 cards with no catalogue
            // match, and every card of any other hearing_id. They follow the English cards, in
            // server order.
            data.user_flashcards?.forEach { card ->
                if (card.hearing_id == 1701) {
                    if (data.en_cards?.find { card.type_id == it.type_id && card.press_id == it.press_id && card.book_id == it.book_id } == null) {
                        card.img_url = UrlUtils2.fullUrl(card.img_url, data.prefix)
                        // An empty thumb falls back to the icon of the theme whose id equals the
                        // card's hearing_id.
                        if (card.thumb_url.isNotEmpty()) card.thumb_url =
                            UrlUtils2.fullUrl(card.thumb_url, data.prefix) else card.thumb_url =
                            flashcardsThemeIconMap[card.hearing_id].toString()
                        curCards.add(card)
                    }
                } else {
                    card.img_url = UrlUtils2.fullUrl(card.img_url, data.prefix)
                    if (card.thumb_url.isNotEmpty()) card.thumb_url =
                        UrlUtils2.fullUrl(card.thumb_url, data.prefix) else card.thumb_url =
                        flashcardsThemeIconMap[card.hearing_id].toString()
                    curCards.add(card)
                }
            }
            cardsAdapter.setNewData(curCards)
        }
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = FmHomepageFlashBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.fm_homepage_flash
    }

    override fun onUserVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser)
            // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white. It is paired with a dark
            // status bar font.
            immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(-1)?.fitsSystemWindows(true)?.init()
    }

    override fun initData() {

    }

    override fun initView() {
        binding.groupRecycler.layoutManager = GridLayoutManager(mContext, 4)
        groupAdapter = BaseAdapter(this)
        // register the holder under the hash of its data type's class name
        groupAdapter.holderManager.let { manager ->
            FlashcardsThemeHolder::class.java.let {
                // If no data type is found for the holder, nothing is registered for it.
                ReflectUtils.getTypeClass(it, HolderData::class.java)?.let { typeClass ->
                    manager.mItemType2Holder[typeClass.name.hashCode()] = it
                }
            }
        }
        // Only theme ids 1701 and 1702 open a screen. Tapping any other theme does nothing.
        groupAdapter.setOnItemClickListener { adapter, _, position ->
            when (val item = adapter.getItem(position)) {
                is FlashcardsClassify -> {
                    groupAdapter.logE("visionText groupAdapter2 position $position $item")
                    if (item.id == 1701)
                        go2Next(
                            CnEnSelectDictActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                // The bundle is assigned on the CAN_BACK value itself before that
                                // value is passed to go2Next.
                                bundle = bundleOf("isEn" to true, "dictType" to 14)
                            }
                        )
                    else if (item.id == 1702) go2Next(
                        EnHearingMenusActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle = bundleOf(
                                "typeId" to 1702,
                                "title" to "英语阅读理解闪卡",
                                "isEn" to true
                            )
                        }
                    )
                }
            }
        }
        binding.groupRecycler.adapter = groupAdapter
        // Child clicks on themes are only logged.
        groupAdapter.setOnItemChildClickListener { adapter, _, position ->
            logE("visionText groupAdapter position $position ${adapter.getItem(position)}")
        }
        binding.cardsRecycler.layoutManager = LinearLayoutManager(mContext)
        cardsAdapter = BaseAdapter(this)
        cardsAdapter.holderManager.let { manager ->
            FlashcardsItemHolder::class.java.let {
                ReflectUtils.getTypeClass(it, HolderData::class.java)?.let { typeClass ->
                    manager.mItemType2Holder[typeClass.name.hashCode()] = it
                }
            }
        }
        cardsAdapter.setOnItemClickListener { adapter, _, position ->
            cardsAdapter.logE("visionText cardsAdapter2 position $position")
            when (val item = adapter.getItem(position)) {
                is UserFlashcard -> {
                    // Only a saved card (id above 0) has detail to fetch. On success the detail is
                    // stored globally before navigation, and its hearing_menu is passed along.
                    if (item.id > 0) {
                        getApi().flashcard_detail(
                            FlashcardDetailParams(
                                item.id, DictationApplication.uid, DictationApplication.childId, item.hearing_id,
                                item.type_id, item.press_id, item.book_id
                            )
                        ).withActionLoading(activity as IActionLoading?).subscribe({
                            it.data?.let { data ->
                                DictationApplication.flashDetailBean = data
                                cardsAdapter.logE("visionText DictationApplication.flashDetailBean ${DictationApplication.flashDetailBean}")
                                go2Next(
                                    FlashDashboardActivity::class.java,
                                    ActivityFlag.CAN_BACK.apply {
                                        bundle = bundleOf(
                                            "userFlashcard" to item,
                                            "flashTypeId" to item.hearing_id,
                                            "enHearingMenuBean" to data.hearing_menu
                                        )
                                    }
                                )
                            }
                        }, {
                            it.printStackTrace()
                        }).removeOnDestroy(this)
                    } else {
                        // A card that has not been started gets an empty detail, with four empty
                        // lists and two nulls. Its bundle omits enHearingMenuBean.
                        DictationApplication.flashDetailBean = FlashcardDetailBean(
                            ArrayList(), ArrayList(), ArrayList(), ArrayList(), null, null
                        )
                        go2Next(
                            FlashDashboardActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "userFlashcard" to item,
                                    "flashTypeId" to item.hearing_id
                                )
                            }
                        )
                    }

                }
            }
        }
        binding.cardsRecycler.adapter = cardsAdapter
        // The header is inflated with no parent, so its layout params come from the adapter when
        // it is added.
        val prefaceView = layoutInflater.inflate(
            R.layout.item_plan_passage_header, null, false
        )
        prefaceView.findViewById<TextView>(R.id.tvTitle).text = "学习中闪卡"
        cardsAdapter.addHeaderView(prefaceView)

        // Child ids are registered per row by FlashcardsItemHolder.convert.
        cardsAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (adapter.getItem(position)) {
                is UserFlashcard -> {
                    when (view.id) {
                        // Swiping sends flashcard_update with the card's hearing, type, press and
                        // book ids and the value 1. This only happens for saved cards, since an id
                        // of 0 has nothing on the server.
                        R.id.llSwipe -> {
                            if ((adapter.getItem(position) as UserFlashcard).id > 0) {
                                logE("visionText item flashcards ${adapter.getItem(position) as UserFlashcard}")
                                getApi().flashcard_update(
                                    FlashcardUpdateParams(
                                        DictationApplication.uid,
                                        DictationApplication.childId,
                                        (adapter.getItem(position) as UserFlashcard).hearing_id,
                                        (adapter.getItem(position) as UserFlashcard).type_id,
                                        (adapter.getItem(position) as UserFlashcard).press_id,
                                        (adapter.getItem(position) as UserFlashcard).book_id,
                                        1
                                    )
                                ).withActionLoading(activity as IActionLoading?).subscribe({
                                    // The response code is compared as the string "1". Only then
                                    // is the whole list reloaded, so the swiped card's new state
                                    // shows.
                                    if (it.code == "1") loadFlashcards()
                                }, {
                                    it.printStackTrace()
                                }).removeOnDestroy(this)
                            }
                        }
                        // Repeats the row tap logic: a saved card fetches detail, and an unstarted
                        // card gets an empty detail.
                        R.id.clLine -> {
                            when (val item = adapter.getItem(position)) {
                                is UserFlashcard -> {
                                    if (item.id > 0) {
                                        getApi().flashcard_detail(
                                            FlashcardDetailParams(
                                                item.id, DictationApplication.uid, DictationApplication.childId, item.hearing_id,
                                                item.type_id, item.press_id, item.book_id
                                            )
                                        ).withActionLoading(activity as IActionLoading?).subscribe({
                                            it.data?.let { data ->
                                                DictationApplication.flashDetailBean = data
                                                logE("visionText DictationApplication.flashDetailBean ${DictationApplication.flashDetailBean}")
                                                go2Next(
                                                    FlashDashboardActivity::class.java,
                                                    ActivityFlag.CAN_BACK.apply {
                                                        bundle = bundleOf(
                                                            "userFlashcard" to item,
                                                            "flashTypeId" to item.hearing_id,
                                                            "enHearingMenuBean" to data.hearing_menu
                                                        )
                                                    }
                                                )
                                            }
                                        }, {
                                            it.printStackTrace()
                                        }).removeOnDestroy(this)
                                    } else {
                                        DictationApplication.flashDetailBean = FlashcardDetailBean(
                                            ArrayList(), ArrayList(), ArrayList(), ArrayList(), null, null
                                        )
                                        go2Next(
                                            FlashDashboardActivity::class.java,
                                            ActivityFlag.CAN_BACK.apply {
                                                bundle = bundleOf(
                                                    "userFlashcard" to item,
                                                    "flashTypeId" to item.hearing_id
                                                )
                                            }
                                        )
                                    }

                                }
                            }
                        }
                    }
                }
            }
        }
        // The first load runs last, after both adapters exist and are attached.
        loadFlashcards()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so progress changed on another screen shows when the user
        // returns. At the first start this can overlap the load started by initView.
        loadFlashcards()
    }

    /**
     * Binds one theme cell: its title and, when img_url is not empty, its image at original size.
     * Load failures show ic_logo1.
     */
    class FlashcardsThemeHolder(viewGroup: ViewGroup) :
        BaseHolder<FlashcardsClassify>(viewGroup, R.layout.item_flashcards_theme) {
        override fun convert(data: FlashcardsClassify) {
            val llParent = itemView.findViewById<LinearLayoutCompat>(R.id.llParent)
            val ivThumb = itemView.findViewById<AppCompatImageView>(R.id.ivThumb)
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            tvTitle.text = data.title
            // With an empty URL no request is made, so a reused cell keeps whatever image it last
            // showed.
            if (data.img_url.isNotEmpty()) GlideApp.with(mContext).load(data.img_url)
                .override(Target.SIZE_ORIGINAL).error(R.mipmap.ic_logo1)
                .placeholder(R.mipmap.ic_logo_shadow).into(ivThumb)
        }
    }

    class FlashcardsItemHolder(viewGroup: ViewGroup) :
        BaseHolder<UserFlashcard>(viewGroup, R.layout.item_flashcards_item) {
        /**
         * Binds one card row. Its icon, title colour, count text and two-level progress bar are
         * all derived from the card.
         */
        override fun convert(data: UserFlashcard) {
            val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
            val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
            val tvCount = itemView.findViewById<TextView>(R.id.tvCount)
            val pbRate = itemView.findViewById<ProgressBar>(R.id.pbRate)
            val llDown = itemView.findViewById<LinearLayoutCompat>(R.id.llDown)
            tvTitle.text = data.title
            if (data.thumb_url.isNotEmpty()) {
                // The icon's visibility is switched with setGone according to whether a thumb URL
                // exists.
                ivIcon.setGone(true)
                GlideApp.with(mContext).load(data.thumb_url).override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_logo1).placeholder(R.mipmap.ic_logo1).into(ivIcon)
            } else ivIcon.setGone(false)
            // The llDown area depends on whether the card is saved (id above 0).
            llDown.setGone(data.id > 0)
            tvTitle.setTextColor(if (data.id > 0) Color.BLACK else ContextCompat.getColor(mContext, R.color.hint_text))
            // Example: word_count 20, ok_count 5 and notok_count 3 give "8/20", progress 5 and
            // secondaryProgress 8 out of a max of 20.
            tvCount.text = "${data.ok_count + data.notok_count}/${data.word_count}"
            pbRate.max = data.word_count
            pbRate.progress = data.ok_count
            pbRate.secondaryProgress = data.ok_count + data.notok_count
            // These registrations route taps on llSwipe and clLine to the fragment's child click
            // listener.
            addOnClickListener(R.id.llSwipe)
            addOnClickListener(R.id.clLine)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {

    }

    /**
     * Returning true asks the base fragment to take part in the event bus, which depends on
     * processMessageEvent above.
     */
    override fun useEventBus(): Boolean {
        return true
    }
}
