/*
 * Shows a bottom sheet of auto-homework settings and reports the one the user taps. onCreateView
 * inflates the layout, sets up a vertical list whose divider decoration depends on settingCount,
 * and registers AutoHwSettingItemHolder with a BaseAdapter. It then either shows the empty-state
 * views or feeds the settings to the adapter. Before that, each setting gets a full thumbnail URL
 * and a select flag matched against bookKey, which the holder turns into a tinted row background.
 * Once the view exists, onViewCreated plays a slide-up animation, and a row click passes its
 * setting to onSettingSelected before dismissing the sheet.
 */
package top.melmenix.dictation.views.goal

import imageloader.UrlUtils2
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.request.target.Target
import com.google.android.material.bottomsheet.BottomSheetDialogFragment


import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.AutoHwSetting

/**
 * Bottom sheet listing auto-homework settings; tapping one hands it to onSettingSelected and
 * closes the sheet.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomDialogAutoHwTextbook(
    private val baseV: BaseV? = null,
    private val enabled: Boolean = false,
    private val baseUrl: String? = null,
    private val settings: List<AutoHwSetting> = emptyList(),
    private val bookKey: String = "",
    private val onSettingSelected: (AutoHwSetting) -> Unit = {}
) :
    BottomSheetDialogFragment() {

    private var adapter: BaseAdapter? = null

    private var emptyLayout: ConstraintLayout? = null
    private var cardView: CardView? = null
    // Number of rows in the current data; the divider decoration compares positions with
    // settingCount - 1 to find the last row.
    private var settingCount: Int = 0

    companion object {

        fun newInstance(
            baseV: BaseV,
            enabled: Boolean,
            baseUrl: String?,
            settings: List<AutoHwSetting>,
            bookKey: String,
            callback: (AutoHwSetting) -> Unit
        ): BottomDialogAutoHwTextbook {
            return BottomDialogAutoHwTextbook(
                baseV,
                enabled,
                baseUrl,
                settings,
                bookKey,
                callback
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This only asks for the sheet to close; onCreateView still runs afterwards and
        // dereferences baseV with !!.
        if (baseV == null) dismiss()
        setStyle(
            DialogFragment.STYLE_NORMAL,
            R.style.Common_Dialog_FullScreen_Dim
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = layoutInflater.inflate(
            R.layout.bottom_dialog_ok_textbook,
            container, false
        )
        emptyLayout = view.findViewById(R.id.clEmpty)
        cardView = view.findViewById(R.id.cvCards)
        view.findViewById<TextView>(R.id.tvTitle).text = "进行中和已完成自动作业"

        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(baseV!!.activity)
        // Offsets are asked for at layout time, after settingCount has been set further down, so
        // the last-row test sees the real count. The last row gets setGone(false) on vLine, and
        // every other row gets setGone(true).
        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // 最后一项隐藏分割线
                if (parent.getChildAdapterPosition(view) == settingCount - 1) {
                    view.findViewById<View>(R.id.vLine)?.setGone(false)
                } else {
                    view.findViewById<View>(R.id.vLine)?.setGone(true)
                }

            }

        })
        // The holder is registered under the hash code of the name of the class that ReflectUtils
        // returns. When getTypeClass gives null, nothing is registered for that data type.
        adapter = BaseAdapter(baseV!!).also {
            // 按数据类型注册对应的 Holder
            val typeClass = ReflectUtils.getTypeClass(AutoHwSettingItemHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                it.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), AutoHwSettingItemHolder::class.java)
            }
            recyclerView?.adapter = it
            it.setOnItemClickListener { adapter, view, position ->
                val item = it.getItem(position) as? AutoHwSetting ?: return@setOnItemClickListener
                it.logE("visionText AutoHwSettingItemHolder item $item")
                onSettingSelected.invoke(item)
                // dismissAllowingStateLoss lets the sheet close even when the host's state has
                // already been saved, which a plain dismiss would refuse.
                dismissAllowingStateLoss()
            }

        }
        settingCount = settings.size
        // With no settings, the adapter is never given data and only the visibility of the two
        // containers changes.
        if (settingCount == 0) {
            emptyLayout?.setGone(true)
            cardView?.setGone(false)
        } else {
            emptyLayout?.setGone(false)
            cardView?.setGone(true)
            // This edits the caller's AutoHwSetting objects in place, so both the rewritten
            // thumb_url and select stay on them after the sheet closes.
            settings.onEach {
                if (!it.thumb_url.isNullOrEmpty()) {
                    it.thumb_url = UrlUtils2.fullUrl(it.thumb_url, baseUrl)
                }
                // The key is built as type_id, press_id and book_id joined by underscores. For
                // example, type 1, press 2 and book 3 give "1_2_3", and at most rows with an equal
                // key are marked selected.
                if (bookKey == "${it.type_id}_${it.press_id}_${it.book_id}") {
                    it.select=true
                }else{
                    it.select=false
                }
            }

            adapter?.setNewData(settings)
        }
        return view
    }


    class AutoHwSettingItemHolder(convertView: ViewGroup) :
        BaseHolder<AutoHwSetting>(convertView, R.layout.item_game_finish_textbook) {

        val titleView: TextView = getView(R.id.tvTitle)
        val countView: TextView = getView(R.id.tvCount)
        val iconView: ImageView = getView(R.id.ivIcon)
        val progressBar: ProgressBar = itemView.findViewById(R.id.pbRate)
        val parentLayout: ConstraintLayout=getView(R.id.clParent)
        /**
         * These defaults are captured once per holder so that a recycled row can undo the selected
         * tint and the 18f title size from an earlier binding.
         */
        private val defaultBackground = parentLayout.background?.constantState
        private val defaultTitleSize = titleView.textSize
        override fun convert(data: AutoHwSetting) {
            titleView.text = data.title
            countView.text = "${data.day_count}天"
            progressBar.max = data.day_count
            // A day_index of 0 is drawn as 1, so on the first day a 30-day goal shows 1/30 rather
            // than an empty bar.
            progressBar.progress = if (data.day_index == 0) 1 else data.day_index
            if (data.select){
                logE("visionText data.select $data")
                parentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        App.instance,
                        if ( data.is_en ==1) R.color.en_color_bg else R.color.cn_color_light
                    )
                )
            } else {
                // newDrawable makes a fresh drawable from the saved state instead of sharing one
                // drawable instance between rows.
                parentLayout.background = defaultBackground?.newDrawable()
            }
            if (!data.thumb_url.isNullOrEmpty()) {
                iconView.visibility = View.VISIBLE
                // Restores the title size in pixels, because textSize was measured in px at
                // construction while the no-thumbnail branch sets 18 through the sp-based setter.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
                // SIZE_ORIGINAL loads the image at its source dimensions. The same logo serves as
                // both the placeholder and the error image.
                GlideApp.with(mContext!!)
                    .load(data.thumb_url)
                    .override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_logo1)
                    .placeholder(R.mipmap.ic_logo1)
                    .into(iconView)
            } else {
                iconView.visibility = View.GONE
                titleView.textSize = 18f
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs the slide-up animation on the root view, with 300 as the duration argument.
        AnimationUtil.slideToUp(view, 300)
    }

}
