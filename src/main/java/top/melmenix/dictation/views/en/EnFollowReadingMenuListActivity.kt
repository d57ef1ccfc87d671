/*
 * Shows an English follow-reading menu: a fixed header with the current book and press names,
 * above a list of lessons grouped by unit. loadHolderData fetches the menu for the textbook held
 * in DictationApplication and flattens units into one lesson list. Each lesson is tagged with its
 * unit id, and only the first lesson of a unit gets the unit name. MenuHolder and the item
 * decoration both read those tags to place unit titles and spacing. Tapping a lesson opens its
 * lesson list, tapping the press name opens textbook selection, and an UpdateEnTextbookEvent
 * refreshes the header and reloads the list.
 */
package top.melmenix.dictation.views.en

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.event.BusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import io.reactivex.Observable

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.postMain
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.EnRepeatMenuParams
import top.melmenix.dictation.models.EnCopybookSettingParams
import top.melmenix.dictation.models.EnRepeatLessonItem
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateEnTextbookEvent

class EnFollowReadingMenuListActivity : SimpleLceActivity() {
    /**
     * Kept so processMessageEvent can rewrite the header texts after a textbook change; both stay
     * null until onCreateFixedHeader runs.
     */
    private var bookNameView: TextView? = null
    private var pressNameView: TextView? = null

    @ArgName
    var textbookDetail: TextbookDetailData? = null

    /**
     * When non-null, this and copybookBuildBean are forwarded to the lesson list on a tap; when
     * null, neither is passed.
     */
    @ArgName
    private var copybookSettingParams: EnCopybookSettingParams? = null

    @ArgName
    private var copybookBuildBean: CopybookBuildBean? = null

    override fun onScrollToClose(): Boolean {
        return true
    }

    override fun onCreateFixedHeader(): View {
        // Book and press names are read from DictationApplication.textbookDetail, not from the
        // textbookDetail argument field, so the header follows the app-wide selection.
        val view = layoutInflater.inflate(R.layout.act_en_follow_reading, null, false)
        bookNameView = view.findViewById(R.id.tvBook)
        bookNameView?.text = DictationApplication.textbookDetail?.book_name
        // mutate() gives this drawable its own state, so the white tint does not change other
        // places that load the same arrow resource.
        val next = ResourcesCompat.getDrawable(resources, R.mipmap.ic_arrow_left, null)?.mutate()
        if (next != null) {
            val tintColor = ContextCompat.getColor(this, R.color.white)
            next.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
            view.findViewById<AppCompatImageView>(R.id.ivBookMore).apply {
                setImageDrawable(next)
                // Turning the left-pointing arrow by -90 degrees makes it point down, next to the
                // book name.
                rotation = -90f
            }
        }
        pressNameView = view.findViewById(R.id.tvVersion)
        pressNameView?.delayClick {
            // Falls back to level 1 when there is no textbook or it has no level.
            val level = DictationApplication.textbookDetail?.level ?: 1

            go2Next(
                EnSelectTextbookActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    setBundle(
                        bundleOf(
                            "isRepeat" to true,
                            "textbookId" to DictationApplication.textbookDetail?.book_id,
                            "pressId" to DictationApplication.textbookDetail?.press_id,
                            "level" to level,
                        )
                    )
                }
            )
        }
        pressNameView?.text = DictationApplication.textbookDetail?.press_name
        view.findViewById<ImageView>(R.id.iv_left).delayClick {
            back2Pre()
        }
        return view
    }

    class MenuHolder(parent: ViewGroup) :
        BaseHolder<EnRepeatLessonItem>(parent, R.layout.item_en_follow_reading_menu) {

        override fun convert(data: EnRepeatLessonItem) {
            // Looks one position back to decide whether this lesson starts a new unit.
            val preItem = mBaseAdapter?.getItem(absoluteAdapterPosition - 1) as HolderData?
            val preData = preItem as? EnRepeatLessonItem
            // A lesson whose previous item has the same unitId hides the unit title. For example,
            // with lessons A1 and A2 of unit 5 followed by B1 of unit 6, A1 and B1 show a title
            // and A2 does not.
            if (preItem != null && preData?.unitId == data.unitId) {
                itemView.findViewById<TextView>(R.id.tvModule).setVisible(false)
                itemView.findViewById<TextView>(R.id.tvUnit).text = data.l_name
                // Both branches register the same child view, so every row reports taps through
                // the adapter's child-click listener.
                addOnClickListener(R.id.llItem)
            } else {
                itemView.findViewById<TextView>(R.id.tvModule).setVisible(true)
                itemView.findViewById<TextView>(R.id.tvModule).text = data.unitName
                itemView.findViewById<TextView>(R.id.tvUnit).text = data.l_name
                addOnClickListener(R.id.llItem)
            }
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // register MenuHolder under the hash of its data class name
        val holderManager = adapter.holderManager
        // The holder is keyed by the name hash of the data type resolved for MenuHolder; if no
        // type is resolved, nothing is registered.
        val dataClass = ReflectUtils.getTypeClass(MenuHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder.put(dataClass.name.hashCode(), MenuHolder::class.java)
        }
        lceDelegate.recyclerView.apply {
            // 添加分割线
            lceDelegate.rootView()?.setBackgroundColor(Color.parseColor("#FFFFFF"))
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // This is an adapter position, so the first row (position 0) never gets extra
                    // space.
                    val last = parent.getChildAdapterPosition(view)
                    val item = adapter.getItem(last) as? EnRepeatLessonItem
                    // 从第二个条目开始处理
                    if (last != 0 && !StringUtils.isEmpty(item?.unitName)) {
                        outRect.top = 8.dp
                    } else {
                        outRect.top = 0
                    }
                }
            })
        }

        // Taps are ignored when no textbook is selected in DictationApplication or the row is not
        // a lesson item.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position) as? EnRepeatLessonItem
            item?.let {
                val p = DictationApplication.textbookDetail
                if (p != null) {
                    // Both branches open the same screen; the copybook extras are added only when
                    // this screen was started with copybook settings.
                    if (copybookSettingParams == null) {
                        go2Next(
                            EnFollowReadingLessonListActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                setBundle(
                                    bundleOf(
                                        "pressId" to p.press_id,
                                        "bookId" to p.book_id,
                                        "repeatLesson" to it,
                                    )
                                )
                            }
                        )
                    } else {
                        go2Next(
                            EnFollowReadingLessonListActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                setBundle(
                                    bundleOf(
                                        "pressId" to p.press_id,
                                        "bookId" to p.book_id,
                                        "repeatLesson" to it,
                                        "copybookSettingParams" to copybookSettingParams,
                                        "copybookBuildBean" to copybookBuildBean,
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Turning the bus on is what lets processMessageEvent receive UpdateEnTextbookEvent.
     */
    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is UpdateEnTextbookEvent -> {
                bookNameView?.text = DictationApplication.textbookDetail?.book_name
                pressNameView?.text = DictationApplication.textbookDetail?.press_name
                // The header is updated first, then the list is reloaded through loadHolderData
                // for the newly selected book.
                refreshData()
            }
        }
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val state = DictationApplication
        // With no textbook selected, an empty list is emitted and no request is made; the page and
        // pageSize arguments are not used by either branch.
        return if (state.textbookDetail == null) {
            Observable.just(arrayListOf())
        } else {
            apiClient.enRepeatMenu(
                EnRepeatMenuParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    state.textbookDetail!!.press_id,
                    state.textbookDetail!!.book_id
                )
            )
                .postMain()
                .map {
                    val data = ArrayList<HolderData>()
                    // A null data or repeat_list yields an empty list; otherwise lessons keep the
                    // server's unit and lesson order.
                    it.data?.repeat_list?.forEach { unit ->
                        unit.lessons?.forEachIndexed { lessonIndex, lesson ->
                            lesson.unitId = unit.unit_id
                            // Only the first lesson of a unit gets unitName, which marks where a
                            // unit begins for both the holder and the divider.
                            if (lessonIndex == 0) {
                                // An empty unit name becomes two spaces, so the first lesson still
                                // has a non-empty name and shows a blank title instead of none.
                                lesson.unitName =
                                    if (TextUtils.isEmpty(unit.u_name)) "  " else unit.u_name
                            }
                            data.add(lesson)
                        }
                    }
                    data
                }
        }
    }
}
