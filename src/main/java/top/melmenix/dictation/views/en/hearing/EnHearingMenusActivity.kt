/*
 * Lists the menu groups for a content type. A tap opens either the item list or, for typeIds of
 * 100 and above, a flashcard dashboard once its details have been fetched. loadHolderData fetches
 * every menu in one request, because load-more is off. It resolves each image url against the
 * response prefix and posts an UpdateHearingDictLogEvent after each successful load. The toolbar
 * title comes from the title argument or the type label, and the right icon opens the history
 * screen for the same typeId. The nested holder reads isEn from the hosting activity to pick its
 * colours.
 */
package top.melmenix.dictation.views.en.hearing

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import app.network.getApi
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemEnHearingMenuBinding
import top.melmenix.dictation.models.EnHearingListParams
import top.melmenix.dictation.models.EnHearingMenusBean
import top.melmenix.dictation.models.FlashcardDetailParams
import top.melmenix.dictation.models.UpdateHearingDictLogEvent
import top.melmenix.dictation.models.UserFlashcard
import top.melmenix.dictation.views.flash.FlashDashboardActivity

/**
 * 英语听力列表
 */
class EnHearingMenusActivity : SimpleLceActivity() {

    override fun configToolbar(): ToolbarConfig {
        return getToolbarConfig(1) {
            it.title.text = title ?: titleForType()
            // Branches are checked in order, so typeId 1 or 2 takes the first branch and never
            // gets the tint. For example, typeId 3 gets the icon tinted with cn_color, and 150
            // goes to setGone(false).
            when {
                typeId == 1 || typeId == 2 -> {
                    it.ivRight.setGone(true)
                    it.ivRight.setImageResource(R.mipmap.ic_en_hearing_menus)
                }
                typeId < 100 -> {
                    it.ivRight.setGone(true)
                    val bgColor = ContextCompat.getColor(this, R.color.cn_color)
                    val filter = PorterDuffColorFilter(bgColor, PorterDuff.Mode.SRC_IN)
                    val drawable = ResourcesCompat.getDrawable(
                        resources,
                        R.mipmap.ic_en_hearing_menus,
                        null
                    )?.mutate()
                    drawable?.colorFilter = filter
                    it.ivRight.setImageDrawable(drawable)
                }
                else -> {
                    it.ivRight.setGone(false)
                }
            }
            // The listener is set for every type and passes typeId along, so the history screen
            // shows the same category as this list.
            it.ivRight.delayClick {
                go2Next(EnHearingHistoryActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                    bundle = bundleOf("typeId" to typeId)
                })
            }
        }
    }

    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun enableRefresh(): Boolean {
        return true
    }

    /**
     * Read by HearingMenuHolder through its hosting activity to choose between two background and
     * text colour pairs.
     */
    @ArgName
    private var isEn = false

    @ArgName
    private var title: String? = null
    /**
     * page and size are ignored: the whole menu list comes back in a single request, which matches
     * load-more being disabled.
     */
    override fun loadHolderData(page: Int, size: Int): Observable<List<HolderData>> {
        val user = DictationApplication.curUser ?: return Observable.just(arrayListOf())
        return getApi().hearingList(
            EnHearingListParams(
                user.uid,
                DictationApplication.curUser?.curChild?.child_id ?: 0,
                typeId,
            )

        ).map {
            val list = arrayListOf<HolderData>()
            // Each non-null img_url is replaced by UrlUtils2.fullUrl of it and the response prefix
            // before the list reaches the holders. Null urls stay null.
            val prefix = it.data?.prefix
            it.data?.menus?.forEach {menus->
                menus.img_url = menus.img_url?.let { UrlUtils2.fullUrl(it, prefix) }
            }
            it.data?.menus?.let { arr ->
                list.addAll(arr)
            }
            // The event is posted inside map, so it fires on every successful load or refresh,
            // even when no menus come back.
            EventBusHelper.post(UpdateHearingDictLogEvent())
            list
        }

    }

    /**
     * 类型 1英语听力 2英语阅读理解 3语文听写 4语文阅读理解 5HSK听力
     */
    @ArgName
    private var typeId: Int = 1
    fun titleForType(): String {
        return when (typeId) {
            2 -> "英语阅读理解"
            3 -> "语文听写"
            4 -> "语文阅读理解"
            5 -> "HSK听力"
            6 -> "HSK Test - 阅读理解"
            else -> "英语听力"
        }

    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val holderManager = adapter.holderManager
        val typeClass = ReflectUtils.getTypeClass(HearingMenuHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder[typeClass.name.hashCode()] = HearingMenuHolder::class.java
        }
        adapter.setOnItemClickListener { _, _, p ->
            val item = adapter.getItem(p) ?: return@setOnItemClickListener
            if (item is EnHearingMenusBean) {
                // Types under 100 go straight to the item list with the menu item, typeId and
                // filter_op. Higher types first need the flashcard detail from the server.
                if (typeId < 100) {
                    go2Next(EnHearingListActivity::class.java, ActivityFlag.CAN_BACK.apply {
                        bundle = bundleOf("item" to item, "typeId" to typeId, "filterOp" to item.filter_op)
                    })
                } else {

                    val app = DictationApplication

                    // The subscription is disposed with this activity through removeOnDestroy.
                    // Errors are only printed, so a failed request leaves the user on this screen.
                    getApi().flashcard_detail(
                            FlashcardDetailParams(
                                0,
                                app.uid,
                                app.childId,
                                typeId,
                                0,
                                item.id,
                                0
                            )
                        ).withActionLoading().subscribe({
                        it.data?.let { data ->
                            app.flashDetailBean = data
                            logE("visionText DictationApplication.flashDetailBean "+app.flashDetailBean)
                            // Built from the menu's id, title, image url and word count, with the
                            // other fields set to 0 or an empty string.
                            val userFlash = UserFlashcard(
                                0,
                                typeId,
                                0,
                                item.id,
                                0,
                                item.title.orEmpty(),
                                item.img_url.orEmpty(),
                                "",
                                item.word_count,
                                0,
                                0,
                            )
                            go2Next(FlashDashboardActivity::class.java,
                                ActivityFlag.CAN_BACK.apply {
                                    bundle = bundleOf("enHearingMenuBean" to item,"flashTypeId" to typeId,"userFlashcard" to userFlash)
                                })
                        }
                    },{
                        it.printStackTrace()
                    }
                    ).removeOnDestroy(this)
                }
            }
        }
    }

    class HearingMenuHolder(viewGroup: ViewGroup) : BaseHolder<EnHearingMenusBean>(viewGroup,R.layout.item_en_hearing_menu) {
        val binding = ItemEnHearingMenuBinding.bind(itemView)
        /**
         * Captured once when the holder is created, so a reused holder can restore the width after
         * a row without an image has set it to 0.
         */
        private val iconWidth = binding.icon.layoutParams.width
        override fun convert(data: EnHearingMenusBean) {
            if (!data.img_url.isNullOrEmpty()) {
                binding.icon.layoutParams.width = iconWidth
                GlideApp.with(mContext).load(data.img_url).into(binding.icon)
            } else {
                // Rows without an image hide the icon and zero its width so the icon takes up no
                // space.
                binding.icon.setGone(true)
                binding.icon.layoutParams.width = 0
            }
            binding.count.text = "${data.word_count}篇"
            binding.title.text = data.title
            (mBaseV as? EnHearingMenusActivity)?.isEn?.let {
                binding.parent.delegate.setBackgroundColor(if (it) Color.parseColor("#F2FEFF") else Color.parseColor("#FFEEE2"))
                binding.title.setTextColor(ContextCompat.getColor(mContext, if (it) R.color.en_color2 else R.color.cn_color))
            }

        }

    }
}
