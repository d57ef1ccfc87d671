/*
 * Shows a bottom sheet that lists a game's finished books, marks the one matching a given key and
 * returns the tapped book to the caller. onCreateView does all the work in order. It sets the
 * title from type, prepares the list with a divider rule that reads itemCount, and registers
 * FinishBookItemHolder with the adapter. It then turns relative image paths into full ones and
 * flags the selected book before handing the list to the adapter. FinishBookItemHolder draws each
 * row from the item's counts, select flag and thumbnail.
 */
package top.melmenix.dictation.views.game2026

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
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.AnimationUtil
import top.melmenix.dictation.R
import top.melmenix.dictation.models.GameFinishBookItem
import top.melmenix.dictation.models.GameFinishBooksBean

/**
 * Bottom sheet listing in-progress and finished books for one game type; picking a row hands that
 * item to callback and closes the sheet.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomDialogOkTextbook(baseV: BaseV? = null, finishBooksBean: GameFinishBooksBean? = null, bookKey: String = "", type: Int = 1, callback: (GameFinishBookItem) -> Unit = {}) :
    BottomSheetDialogFragment() {
    private val baseV: BaseV? = baseV
    private val finishBooks: GameFinishBooksBean? = finishBooksBean
    private val bookKey: String = bookKey
    private val type: Int = type
    private val callback: (GameFinishBookItem) -> Unit = callback
    // Kept on the sheet after onCreateView builds it; the click listener uses the local reference
    // instead.
    private var adapter: BaseAdapter? = null
    // Set from the book list in onCreateView before the view is returned, so the item decoration,
    // which compares positions against it, sees the final count on its first layout pass.
    private var itemCount = 0
    private var emptyLayout: ConstraintLayout? = null
    private var cardView: CardView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // The style has to be set here, before onCreateView runs, for the dialog to take the
        // full-screen dimmed theme.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.bottom_dialog_ok_textbook, container, false)
        emptyLayout = view.findViewById(R.id.clEmpty)
        cardView = view.findViewById(R.id.cvCards)

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        // Any type other than 1 to 4 leaves the title text that the layout already holds.
        when (type) {
            1 -> {
                tvTitle.text = "进行中和已完成筛词闯关"
            }
            2 -> {
                tvTitle.text = "进行中和已完成手写闯关"
            }
            3 -> {
                tvTitle.text = "进行中和已完成发音闯关"
            }
            4 -> {
                tvTitle.text = "进行中和已完成拼词闯关"
            }
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(baseV!!.activity)

        recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only the last row passes false for its vLine and every other row passes true.
                // Both branches are needed because a recycled row may have held another position
                // before.
                if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                    val vLine: View = view.findViewById(R.id.vLine) ?: return
                    vLine.setGone(false)
                } else {
                    view.findViewById<View>(R.id.vLine)?.setGone(true)
                }
            }
        })

        val adapter = BaseAdapter(baseV!!)
        // The holder is keyed by the hash code of the name of the class that
        // ReflectUtils.getTypeClass returns for it against HolderData. When that returns null, no
        // holder is registered.
        adapter.holderManager.mItemType2Holder.let { map ->
            ReflectUtils.getTypeClass(FinishBookItemHolder::class.java, HolderData::class.java)?.let {
                map.put(it.name.hashCode(), FinishBookItemHolder::class.java)
            }
        }
        recyclerView?.adapter = adapter

        // Taps on anything but a GameFinishBookItem are ignored. A book goes to callback first,
        // and then the sheet closes without throwing even if its state is already saved.
        adapter.setOnItemClickListener { _, _, i ->
            val item = adapter.getItem(i)
            if (item is GameFinishBookItem) {
                adapter.logE("visionText FinishBookItemHolder item $item")
                callback(item)
                dismissAllowingStateLoss()
            }
        }
        this.adapter = adapter

        // A null or empty finish_books counts as zero and takes the first branch, which never
        // gives the adapter any data.
        itemCount = finishBooks!!.finish_books?.size ?: 0
        // Each branch sets the opposite flags on the two layouts from the other branch.
        if (itemCount == 0){
            emptyLayout?.let{
                it.setGone(true)
            }
            cardView?.let {
                it.setGone(false)
            }
        }else{
            emptyLayout?.let{
                it.setGone(false)
            }
            cardView?.let {
                it.setGone(true)
            }

            // Fields are rewritten in place, so the bean passed in keeps the full URLs after this
            // runs. Null or empty paths are left as they are.
            finishBooks!!.finish_books?.forEach {
                if (it.img_url?.isNotEmpty() == true) {
                    it.img_url = it.img_url?.let { desUrl ->
                        UrlUtils2.fullUrl(desUrl, finishBooks!!.prefix)
                    }
                }
                if (it.thumb_url?.isNotEmpty() == true) {
                    it.thumb_url = it.thumb_url?.let { desUrl ->
                        UrlUtils2.fullUrl(desUrl, finishBooks!!.prefix)
                    }
                }
                // For type_id 1, press_id 2 and book_id 3 the key is "1_2_3". A matching bookKey
                // sets select, and nothing here clears a select that is already true.
                val bKey = "${it.type_id}_${it.press_id}_${it.book_id}"

                if (bookKey == bKey) {
                    it.select = true
                }
            }
            adapter.setNewData(finishBooks!!.finish_books)
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once the view from onCreateView exists, sliding it up over 300 milliseconds.
        AnimationUtil.slideToUp(view, 300L)
    }

    companion object {
        /**
         * Passes the arguments straight to the constructor; unlike the constructor, every argument
         * here is required and non-null.
         */
        fun newInstance(
            baseV: BaseV,
            finishBooksBean: GameFinishBooksBean,
            bookKey: String,
            type: Int,
            callback: (GameFinishBookItem) -> Unit
        ): BottomDialogOkTextbook {
            return BottomDialogOkTextbook(baseV, finishBooksBean, bookKey, type, callback)
        }
    }

    class FinishBookItemHolder(viewGroup: ViewGroup) : BaseHolder<GameFinishBookItem>(
        viewGroup,
        R.layout.item_game_finish_textbook
    ) {
        val titleView = getView<TextView>(R.id.tvTitle)

        val countView = getView<TextView>(R.id.tvCount)

        val iconView = getView<ImageView>(R.id.ivIcon)

        val progressBar = itemView.findViewById<ProgressBar>(R.id.pbRate)

        val parentLayout = getView<ConstraintLayout>(R.id.clParent)

        /**
         * Read once when the holder is built, before any convert can change it. This lets a
         * recycled row get back the layout's size after an earlier row set 18.
         */
        private val defaultTitleSize = titleView.textSize

        override fun convert(data: GameFinishBookItem) {
            titleView.text = data.title
            countView.text = data.word_count.toString()

            // With word_count 50, ok_count 20 and wrong_count 5, the bar shows 20 of 50 as
            // progress and 25 of 50 as secondary. The wrong answers appear as the gap between the
            // two.
            progressBar.max = data.word_count
            progressBar.progress = data.ok_count
            progressBar.secondaryProgress = data.ok_count + data.wrong_count

            // An is_en of 1 picks the English background colour, and any other value picks the
            // Chinese one. An unselected row has its background cleared so a recycled view does
            // not keep a previous colour.
            if (data.select) {
                logE("visionText data.select $data")
                parentLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        App.instance,
                        when (data.is_en) {
                            1 -> {
                                R.color.en_color_bg
                            }
                            else -> {
                                R.color.cn_color_light
                            }
                        }
                    )
                )
            } else {
                parentLayout.background = null
            }

            // The placeholder and the error image are the same logo, so a failed load looks the
            // same as one still in progress. Target.SIZE_ORIGINAL loads the image at its own pixel
            // size.
            if (data.thumb_url?.isNotEmpty() == true) {
                iconView.visibility = View.VISIBLE
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSize)
                GlideApp.with(mContext)
                    .load(data.thumb_url)
                    .override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_logo1)
                    .placeholder(R.mipmap.ic_logo1)
                    .into(iconView)
            } else {
                iconView.visibility = View.GONE
                // This setter takes scaled pixels, unlike the raw pixel value restored in the
                // other branch.
                titleView.textSize = 18f
            }
        }

    }
}
