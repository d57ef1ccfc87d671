/*
 * Shows the Chinese or English list of dictation books held in the application-wide caches, chosen
 * by isEn, and routes a tapped book to the next screen according to dictType. initView builds the
 * adapter, fills it through loadDictList and attaches the click routing, so the adapter must exist
 * before loadDictList runs. A book with a non-empty sub_list opens SelectDictActivity with that
 * sub-list; a leaf book may first report itself through updateRecentBook, then opens a flashcard
 * dashboard, a dub screen or a word-selection screen. Every network subscription is bound to this
 * activity through removeOnDestroy.
 */
package top.melmenix.dictation.views.cn_en

import imageloader.UrlUtils2
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL

import app.ads.ADLoad


import navigation.ActivityUtils

import app.network.getApi

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActSelectDictBinding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListUpdateEvent
import top.melmenix.dictation.models.DubVoicesWordsBean
import top.melmenix.dictation.models.FlashcardUpdateBean
import top.melmenix.dictation.models.FlashcardUpdateParams
import top.melmenix.dictation.models.RecentBookListParams
import top.melmenix.dictation.models.UpdateRecentBookBean
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.views.FreeHwListActivity
import top.melmenix.dictation.views.cn.CnDictationDubActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.dialogs.RecentBooksBottomDialog
import top.melmenix.dictation.views.en.EnDictationDubActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.views.flash.FlashDashboardActivity
import top.melmenix.dictation.widgets.BigPictureDialog

class CnEnSelectDictActivity : SimpleActivity() {

    /**
     * Chooses the language everywhere: which cached list is loaded, the card and icon colours, the
     * 1/0 language flag sent to the API, which ad switch applies and which next screen opens.
     */
    @ArgName
    private var isEn: Boolean = false

    @ArgName
    private var typeId: Int = 0

    /**
     * Stays -1 unless supplied; the routing below treats 11, 12, 13 and 14 specially and ends this
     * screen first for any value above 20.
     */
    @ArgName
    private val dictType: Int = -1

    /**
     * Never read here; only forwarded to the sub-list screen and the dub screens.
     */
    @ArgName
    private var dubVoicesWords: DubVoicesWordsBean? = null

    private lateinit var adapter: BaseAdapter

    private var _binding: ActSelectDictBinding? = null

    /**
     * Throws a NullPointerException if read before createContentView has set _binding.
     */
    val binding: ActSelectDictBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        _binding = ActSelectDictBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_select_dict

    override fun initData() {

    }

    override fun initImmersionBar() {
        // A status bar colour int of 0 is fully transparent, and dark icons keep them visible over
        // a light background.
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
        // Forwards the same isEn and dictType so the free list continues with the same language
        // and mode.
        binding.tvFreeDict.delayClick {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("isEn" to isEn, "dictType" to dictType)
            go2Next(FreeHwListActivity::class.java, flag)
        }
        binding.dvRecent.delayClick {
            // The last argument is 1 for English and 0 for Chinese; a response with null data
            // shows nothing, and a failure only prints its stack trace.
            getApi().recentBookList(
                RecentBookListParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    if (isEn) 1 else 0
                )
            )
                .withActionLoading()
                .subscribe({
                    it.data?.apply {
                        RecentBooksBottomDialog(
                            baseV = this@CnEnSelectDictActivity,
                            en = isEn,
                            imgPrefix = prefix,
                            books = list,
                            dictType = dictType
                        ).show(supportFragmentManager, "")
                    }
                }, {
                    it.printStackTrace()
                })
                .removeOnDestroy(this)
        }

    }

    override fun initView() {
        // The free-dictation button's visibility depends on whether dictType was left at its
        // default of -1.
        binding.tvFreeDict.setGone(dictType == -1)
        if (isEn) {
            binding.tvFreeDict.setBackgroundResource(R.drawable.btn_en_gradient)
        } else {
            binding.tvFreeDict.setBackgroundResource(R.drawable.btn_cn_gradient)
        }

        binding.rv.layoutManager = LinearLayoutManager(this)
        adapter = BaseAdapter(this)
        // Register the holder under the hash of its data class name
        val holderManager = adapter.holderManager
        // Resolves the HolderData type argument of VelraRelItemHolder; when nothing is resolved
        // the mapping is skipped.
        val typeClass = ReflectUtils.getTypeClass(VelraRelItemHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VelraRelItemHolder::class.java)
        }
        binding.rv.adapter = adapter
        //增加底部的高度
        adapter.addFooterView(View(this).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 300.dp)
        })
        // Runs after the adapter is created because it calls setNewData; if the cached list is
        // missing it finishes the activity, but initView still continues to its end.
        loadDictList()
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the first adapter position gets an 8dp top gap, so cards are spaced 8dp
                // apart without doubling; every row, the footer included, gets 16dp side insets.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 8.dp
                }
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })

        // Positions that do not hold a VelraRelItem are ignored.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) as HolderData?
            if (item is VelraRelItem) {
                // A book with children opens another selection level and does not report a recent
                // book.
                if (!(item.sub_list.isNullOrEmpty())) {
                    // For dictType above 20 this screen is finished before the next one starts, so
                    // it is not left in the back stack.
                    if (dictType > 20) {
                        finish()
                    }
                    item.sub_list?.apply {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf(
                            "argPrefix" to item.prefix,
                            "isEn" to isEn,
                            "dictType" to dictType,
                            "title" to item.title,
                            "argTypeId" to item.type_id,
                            "argRvData" to toTypedArray(),
                            "dubVoicesWords" to dubVoicesWords
                        )
                        go2Next(SelectDictActivity::class.java, flag)
                    }
                }else {
                    // Recent-book reporting by mode: 12 sends the extra trailing 1, 11, 13 and 14
                    // send nothing, and any other value sends the short form. For example dictType
                    // 5 sends the short form, then falls through to the word-selection launch
                    // below.
                    if (dictType == 12){
                        getApi().updateRecentBook(UpdateRecentBookParams(DictationApplication.uid, DictationApplication.childId,
                            item.type_id, item.press_id, item.book_id, if (isEn) 1 else 0, 1))
                            .subscribe(::logUpdateRecentBook,::printUpdateError).removeOnDestroy(this)
                    }else if (dictType != 11&&dictType != 13&&dictType != 14){
                        getApi().updateRecentBook(UpdateRecentBookParams(DictationApplication.uid, DictationApplication.childId,
                            item.type_id, item.press_id, item.book_id, if (isEn) 1 else 0))
                            .subscribe(::logUpdateRecentBookResult,::printRecentError).removeOnDestroy(this)
                    }

                    // Mode 14 sends no recent-book update; it posts flashcard_update with type
                    // 1701 and a trailing 0 and returns, leaving openFlashDashboard to navigate
                    // once the response arrives.
                    if (dictType == 14){
                        FlashcardUpdateParams(DictationApplication.uid, DictationApplication.childId, 1701,
                            item.type_id, item.press_id, item.book_id, 0).apply {
                            getApi().flashcard_update(this).withActionLoading()
                                .subscribe(::openFlashDashboard,::printFlashError)
                                .removeOnDestroy(this@CnEnSelectDictActivity)
                        }
                        return@setOnItemClickListener
                    }
                    // Mode 13 opens the same word-selection screens as the default path but
                    // returns before the dictType > 20 check below.
                    if (dictType == 13){
                        if (isEn) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                            go2Next(EnSelectWordsActivity::class.java, flag)
                        } else {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                            go2Next(CnSelectWordAndWordsActivity::class.java, flag)
                        }
                        return@setOnItemClickListener
                    }

                    // Mode 12 opens a dub screen with the ids, title, whole item and the current
                    // childId as voiceCid, using JUST_FINISH instead of CAN_BACK.
                    if (dictType == 12){
                        if (isEn){
                            val flag = ActivityFlag.JUST_FINISH
                            flag.bundle = bundleOf(
                                "typeId" to item.type_id,
                                "pressId" to item.press_id,
                                "bookId" to item.book_id,
                                "dubVoicesWords" to dubVoicesWords,
                                "title" to item.title,
                                "velraRelItem" to item,
                                "voiceCid" to DictationApplication.childId
                            )
                            go2Next(EnDictationDubActivity::class.java, flag)
                        }else{
                            val flag = ActivityFlag.JUST_FINISH
                            flag.bundle = bundleOf(
                                "typeId" to item.type_id,
                                "pressId" to item.press_id,
                                "bookId" to item.book_id,
                                "dubVoicesWords" to dubVoicesWords,
                                "title" to item.title,
                                "velraRelItem" to item,
                                "voiceCid" to DictationApplication.childId
                            )
                            go2Next(CnDictationDubActivity::class.java, flag)
                        }
                        return@setOnItemClickListener
                    }

                    // Default path: English goes to EnSelectWordsActivity, Chinese to
                    // CnSelectWordAndWordsActivity, both receiving the item and dictType.
                    if (dictType > 20) {
                        finish()
                    }
                    if (isEn) {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                        go2Next(EnSelectWordsActivity::class.java, flag)
                    } else {
                        val flag = ActivityFlag.CAN_BACK
                        flag.bundle = bundleOf("velraRelItem" to item, "dictType" to dictType)
                        go2Next(CnSelectWordAndWordsActivity::class.java, flag)
                    }
                }
            }
        }
        // A missing typeId becomes 2 for English and 1 for Chinese.
        if (typeId == 0) {
            typeId = if (isEn) 2 else 1
        }
        val drawable = ContextCompat.getDrawable(baseContext, R.mipmap.ic_en_help)
        val color = ContextCompat.getColor(baseContext, if (isEn) R.color.en_color2 else R.color.cn_color)
        // SRC_IN keeps the help icon's shape but replaces its colour with the language colour.
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        drawable?.colorFilter = porterDuffColorFilter
        binding.ivHelp.setImageDrawable(drawable)

        binding.ivHelp.delayClick {
            // Takes the last cached help video whose id is 42 for English or 41 for Chinese; when
            // none matches, the click does nothing.
            val currentVideo = DictationApplication.videoBean?.list?.lastOrNull {
                return@lastOrNull (isEn && it.id == 42) || (!isEn && it.id == 41)
            }
            currentVideo?.apply {
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf("videoUrl" to url, "videoId" to id, "title" to title)
                go2Next(VideoHelpActivity::class.java, flag)
            }
        }

        // The same banner slot and ad id are used for both languages; each language shows it only
        // when its own enable flag is set.
        if (!isEn) {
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
            // Returning here skips only the English banner, since this is the last block of
            // initView.
            if (!DictationApplication.isEnEnabled) {
                return
            }
            ADLoad.showBanner(
                this,
                binding.flAD,
                DictationApplication.adHengfuId,
                screenWidth()
            )
        }
    }

    private fun printFlashError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Null data opens nothing; otherwise the dashboard gets the user's flashcard data and the same
     * 1701 type used in the request.
     */
    private fun openFlashDashboard(it: BaseResponse<FlashcardUpdateBean>) {
        it.data?.apply {
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf("userFlashcard" to user_flash, "flashTypeId" to 1701)
            go2Next(FlashDashboardActivity::class.java, flag)
        }
    }

    /**
     * Binds one VelraRelItem into a card with title, word count, optional icon and free flag.
     */
    class VelraRelItemHolder(viewGroup: ViewGroup) :
        BaseHolder<VelraRelItem>(viewGroup, R.layout.select_dict_item) {
        val cardView = getView<CardView>(R.id.cvRoot)
        val titleView = getView<TextView>(R.id.tvTitle)
        val numberView = getView<TextView>(R.id.tvNumberOfWords)
        val freeIconView = getView<ImageView>(R.id.ivFree)
        val iconView = getView<ImageView>(R.id.ivIcon)
        /**
         * Captured once in pixels when the holder is created, so it can be restored exactly with
         * COMPLEX_UNIT_PX after a row without an image has changed it.
         */
        private val defaultTitleTextSize = titleView.textSize
        private val defaultTitleMarginStart =
            (titleView.layoutParams as ConstraintLayout.LayoutParams).marginStart

        /**
         * Holders are recycled, so both image branches reset icon visibility, title size and title
         * margin, otherwise a row would keep the previous item's layout.
         */
        override fun convert(data: VelraRelItem) {
            cardView.setCardBackgroundColor(Color.parseColor(if (data.is_en) "#E8F2F3" else "#FFEEE2"))
            titleView.text = data.title
            numberView.text =
                itemView.context.getString(R.string.number_of_words_format, data.word_count)
            numberView.setGone(data.word_count > 0)
            // An empty img_url, including one cleared by loadDictList when no prefix exists, hides
            // the icon and widens the title to 18sp with a 12dp start margin.
            if (data.img_url.isBlank()) {
                iconView.visibility = View.GONE
                titleView.textSize = 18f
                val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = 12.dp
                titleView.layoutParams = layoutParams
            } else {
                iconView.visibility = View.VISIBLE
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize)
                val layoutParams = titleView.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.marginStart = defaultTitleMarginStart
                titleView.layoutParams = layoutParams
                // While loading, and if loading fails, the logo is shown instead; SIZE_ORIGINAL
                // requests the image at its own size.
                GlideApp.with(mContext).load(data.img_url)
                    .override(SIZE_ORIGINAL).error(R.mipmap.ic_logo1)
                    .placeholder(R.mipmap.ic_logo1).into(iconView)
                val imgUrl2 = data.img_url2
                // Only an item with a second image URL makes the icon clickable; otherwise any
                // listener left from a recycled row is cleared.
                if (!imgUrl2.isNullOrEmpty() && imgUrl2.isNotEmpty()) {
                    iconView.delayClick {
                        data.img_url2?.let { url2 ->
                            logE("visionText url $url2 ${UrlUtils2.fullUrl(url2, data.prefix)}")
                            // The dialog shows the second image, made absolute with the item's
                            // prefix; when the holder has no host activity the click does nothing.
                            mBaseV?.activity?.apply {
                                supportFragmentManager.run {
                                    BigPictureDialog(
                                        UrlUtils2.fullUrl(url2, data.prefix),
                                        data.is_en,
                                        data,
                                        null,
                                        -1
                                    ).show(this, "BigPictureDialog")
                                }
                            }
                        }
                    }
                } else {
                    iconView.setOnClickListener(null)
                    iconView.isClickable = false
                }
            }

            // The free flag's visibility follows is_vip, and its image follows the item's
            // language.
            freeIconView.setGone(data.is_vip == 0)
            freeIconView.setImageResource(if (data.is_en) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
        }

    }


    /**
     * Takes items from enDictListBean or cnDictListBean and modifies them in place, so changed
     * prefix, img_url and is_en values stay in the application cache.
     */
    private fun loadDictList() {
        val dictList = mutableListOf<VelraRelItem>()
        // With no cached list for the current language, this asks for a reload through
        // DictListUpdateEvent and closes the screen without setting adapter data.
        if (!isEn && DictationApplication.cnDictListBean == null) {
            EventBusHelper.post(DictListUpdateEvent(isEn))
            ActivityUtils.finish(this)
            return
        }
        if (isEn && DictationApplication.enDictListBean == null) {
            EventBusHelper.post(DictListUpdateEvent(isEn))
            ActivityUtils.finish(this)
            return
        }
        if (isEn) {
            DictationApplication.enDictListBean?.list?.forEach {
                it.prefix = DictationApplication.enDictListBean?.prefix
                if (it.img_url.isNotEmpty()) {
                    // A relative image path is joined to the list prefix, e.g. prefix P and
                    // "a.png" give "Pa.png"; with no prefix the path becomes empty so the icon is
                    // hidden. A path already starting with "http" is kept, so an address made on
                    // an earlier load with an http prefix is not prefixed twice.
                    if (!it.img_url.startsWith("http")) {
                        it.img_url = (if (it.prefix.isNullOrEmpty()) {
                            ""
                        } else {
                            it.prefix + it.img_url
                        })
                    }
                }
                // Stored on the item because the holder picks colours and flag images from is_en,
                // not from the activity.
                it.is_en = isEn
                dictList.add(it)
            }
        } else {
            DictationApplication.cnDictListBean?.list?.forEach {
                it.prefix = DictationApplication.cnDictListBean?.prefix
                if (it.img_url.isNotEmpty()) {
                    if (!it.img_url.startsWith("http")) {
                        it.img_url = (if (it.prefix.isNullOrEmpty()) {
                            ""
                        } else {
                            it.prefix + it.img_url
                        })
                    }
                }
                it.is_en = isEn
                dictList.add(it)
            }
        }

        // Replaces the adapter's data in one call; items reach VelraRelItemHolder through the
        // mapping registered in initView.
        adapter.setNewData(dictList as List<HolderData>?)
    }

    /**
     * Success handler for the mode-12 update; it only logs the returned data, and null data logs
     * nothing.
     */
    private fun logUpdateRecentBook(it: BaseResponse<UpdateRecentBookBean>) {
        it.data?.apply {
            logE("visionText updateRecentBook $this")
        }
    }

    private fun printUpdateError(it: Throwable) {
        it.printStackTrace()
    }

    /**
     * Success handler for the short-form update; like the mode-12 one, it only logs non-null data.
     */
    private fun logUpdateRecentBookResult(it: BaseResponse<UpdateRecentBookBean>) {
        it.data?.apply {
            logE("visionText updateRecentBook $this")
        }
    }

    private fun printRecentError(it: Throwable) {
        it.printStackTrace()
    }
}
