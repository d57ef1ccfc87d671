/*
 * Shows the Chinese follow-reading menus for the textbook held in
 * DictationApplication.textbookDetail. The fixed header shows the book and publisher names, and
 * tapping the publisher opens textbook selection. loadHolderData fetches the units through
 * apiClient.cnRepeatMenu and flattens them into one list of menu items. Each item is tagged with
 * its unit id, and the first item of each unit also gets the unit name. MenuHolder and the item
 * decoration read those tags so the unit header and the extra spacing appear only where a unit
 * begins. Tapping a menu opens CnFollowReadingActivity, and an UpdateCnTextbookEvent refreshes the
 * header text and reloads the list.
 */
package top.melmenix.dictation.views.cn

import io.reactivex.Observable
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.event.BusEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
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
import top.melmenix.dictation.models.CnRepeatMenuItem
import top.melmenix.dictation.models.CnRepeatMenuParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateCnTextbookEvent
import top.melmenix.common.extension.getContextFromBaseV

class CnFollowReadingMenuListActivity : SimpleLceActivity() {

    @ArgName
    var textbookDetail: TextbookDetailData? = null

    /**
     * Kept as a field so processMessageEvent can update the title after the textbook changes; it
     * stays null until onCreateFixedHeader has run.
     */
    private var bookNameView: TextView? = null

    private var pressNameView: TextView? = null

    val isBackEnabled: Boolean
        get() = true

    override fun onCreateFixedHeader(): View? {
        val rootView = layoutInflater.inflate(R.layout.act_en_follow_reading, null, false)

        bookNameView = rootView.findViewById(R.id.tvTitle)
        bookNameView?.text = DictationApplication.textbookDetail?.book_name

        // Tint the arrow white and point it down
        val drawable = ResourcesCompat.getDrawable(resources, R.mipmap.ic_arrow_left, null)
        // The drawable is mutated before the colour filter is applied, so the tint stays on this
        // copy and does not reach other users of the same resource.
        val drawableMutate = drawable?.mutate()
        val wrapIcon = drawableMutate
        if (wrapIcon != null) {
            val color = ContextCompat.getColor(this, R.color.white)
            wrapIcon.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)

            rootView.findViewById<AppCompatImageView>(R.id.ivBookMore).apply {
                setImageDrawable(wrapIcon)
                // Turning the left-pointing arrow by -90 degrees makes it point down.
                rotation = -90F
            }
        }

        pressNameView = rootView.findViewById(R.id.tvRightTitle)
        pressNameView?.delayClick {
            // Level falls back to 1 when no textbook detail is set. In that case textbookId is put
            // into the bundle as null.
            val level = DictationApplication.textbookDetail?.level ?: 1
            val textbookId = DictationApplication.textbookDetail?.book_id
            go2Next(
                CnSelectTextbookActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    bundle = (
                        bundleOf(
                            "textbookId" to textbookId,
                            "level" to level
                        )
                    )
                }
            )
        }
        pressNameView?.text = DictationApplication.textbookDetail?.press_name
        val targetColor = ContextCompat.getColor(App.instance, R.color.cn_color)
        pressNameView?.setBackgroundColor(targetColor)

        rootView.findViewById<CardView>(R.id.cardView)?.apply {
            // The width is set to 160dp only when the card's params are ConstraintLayout params.
            layoutParams = (layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                width = dp(160)
            }
        }

        rootView.findViewById<ImageView>(R.id.iv_left).delayClick {
            back2Pre()
        }

        return rootView
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Registers MenuHolder in the adapter's type-to-holder map. The key is the hash of the
        // class name that ReflectUtils.getTypeClass returns for MenuHolder's HolderData type. When
        // that call returns null, nothing is registered.
        ReflectUtils.getTypeClass(MenuHolder::class.java, HolderData::class.java)?.let {
            adapter.holderManager.mItemType2Holder.put(it.name.hashCode(), MenuHolder::class.java)
        }

        val recyclerView = lceDelegate.getRecyclerView()
        lceDelegate.contentView()?.setBackgroundColor(Color.parseColor("#FFFFFF"))

        // Space above the first menu of each unit, except for the first row
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val item = adapter.getItem(position)
                val cnItem = item as? CnRepeatMenuItem
                // loadHolderData sets unitName only on the first menu of each unit, so a non-empty
                // name marks where a unit starts. Example: unit A has two menus and unit B has
                // one, at positions 0, 1 and 2. The top offsets are 0, 0 and 8dp.
                if (position == 0 || StringUtils.isEmpty(cnItem?.unitName)) {
                    outRect.top = 0
                } else {
                    outRect.top = dp(8)
                }
            }
        })

        // Fired by the llCnText click that MenuHolder registers. The course is opened with the
        // global textbook's book_id and this menu's id as courseId, and nothing happens when no
        // textbook is set.
        adapter.setOnItemChildClickListener { quickAdapter, view, position ->
            val item = adapter.getItem(position)
            val menuItem = item as? CnRepeatMenuItem
            if (menuItem != null) {
                val textbookDetail = DictationApplication.textbookDetail
                if (textbookDetail != null) {
                    go2Next(
                        CnFollowReadingActivity::class.java,
                        ActivityFlag.CAN_BACK.apply {
                            bundle = (
                                bundleOf(
                                    "tId" to textbookDetail.book_id,
                                    "courseId" to menuItem.id
                                )
                            )
                        }
                    )
                }
            }
        }
    }

    class MenuHolder(viewGroup: ViewGroup) :
        BaseHolder<CnRepeatMenuItem>(viewGroup, R.layout.item_cn_follow_reading_menu) {

        /**
         * Cached on the holder, so the font asset is read once for each holder instance rather
         * than on every bind.
         */
        private var typeface: Typeface? = null

        override fun convert(data: CnRepeatMenuItem) {
            if (typeface == null) {
                typeface = Typeface.create(
                    Typeface.createFromAsset(getContextFromBaseV(mBaseV).assets, "font/kaiti.ttf"),
                    Typeface.BOLD
                )
            }
            typeface?.let {
                itemView.findViewById<TextView>(R.id.tvUnit).typeface = it
            }
            // The unit header is shown only on the first menu of a unit
            val prevItem = mBaseAdapter?.getItem(absoluteAdapterPosition - 1) as? CnRepeatMenuItem
            if (prevItem != null && prevItem.unitId == data.unitId) {
                itemView.findViewById<View>(R.id.tvUnit).setVisible(false)
            } else {
                itemView.findViewById<View>(R.id.tvUnit).setVisible(true)
                itemView.findViewById<TextView>(R.id.tvUnit).text = data.unitName
            }
            itemView.findViewById<TextView>(R.id.tvTitle).let { view ->
                view.text = data.title
            }
            // Joins dynasty and author with "·" and skips any part that is null or blank. Dynasty
            // "唐" with author "李白" gives "唐·李白", and a blank dynasty gives just "李白".
            val showTitle = StringBuilder()
            data.dynasty?.let {
                if (it.isNotBlank()) {
                    showTitle.append(data.dynasty)
                }
            }
            data.author?.let {
                if (it.isNotBlank()) {
                    if (showTitle.isNotEmpty()) {
                        showTitle.append("·")
                    }
                    showTitle.append(data.author)
                }
            }
            itemView.findViewById<TextView>(R.id.tvAuthor).let { view ->
                view.text = showTitle.toString()
            }

            // Registers the clickable area so the adapter's setOnItemChildClickListener receives
            // taps on this row.
            addOnClickListener(R.id.llCnText)
        }
    }

    /**
     * Turns on event bus delivery so processMessageEvent receives UpdateCnTextbookEvent.
     */
    override fun useEventBus() = true

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        if (event is UpdateCnTextbookEvent) {
            bookNameView?.text = DictationApplication.textbookDetail?.book_name
            pressNameView?.text = DictationApplication.textbookDetail?.press_name
            // The book and publisher names are refreshed here. The reload then fetches the menus for the
            // newly selected textbook.
            refreshData()
        }
    }

    /**
     * Returns an empty list when no textbook or no user is set. childId falls back to 0 when the
     * user has no current child.
     */
    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        if (DictationApplication.textbookDetail == null) return Observable.just(arrayListOf())
        val user = DictationApplication.curUser ?: return Observable.just(arrayListOf())
        val uid = user.uid
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val textbookDetail = DictationApplication.textbookDetail ?: return Observable.just(arrayListOf())
        return apiClient.cnRepeatMenu(
            CnRepeatMenuParams(uid, childId, textbookDetail.book_id)
        ).map {
            // Flatten the units; the first menu of each unit carries the unit name
            val list = arrayListOf<HolderData>()
            it.data?.units?.forEach { unit ->
                unit.menus?.forEachIndexed { index, item ->
                    item.unitId = unit.u_id
                    if (index == 0) {
                        // An empty unit name is replaced by two spaces, so the first menu of a
                        // unit never carries an empty name.
                        item.unitName = if (TextUtils.isEmpty(unit.u_name)) "  " else unit.u_name
                    }
                    list.add(item)
                }
            }
            list
        }
    }
}
