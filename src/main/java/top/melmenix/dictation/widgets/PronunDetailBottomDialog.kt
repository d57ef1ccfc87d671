/*
 * Shows a pronunciation entry (a title plus main points, with optional tricks and mistakes) as a
 * bottom sheet. onCreateDialog registers a show listener that calls the companion's onDialogShow,
 * which calls adjustBottomSheet. That sizes the sheet to 95% of the screen, sets the collapsed
 * peek height and sizes the middle block beneath the title. onCreateView fills up to three
 * RecyclerViews, each with its own BaseAdapter that renders plain strings through MainPointHolder.
 * SlideCallback re-applies the middle block's layout params on every slide step.
 */
package top.melmenix.dictation.widgets

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnPhoneticMainPoint
import top.melmenix.dictation.views.adapter.MainPointHolder

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class PronunDetailBottomDialog(private val baseV: BaseV? = null, private val phName: String = "", private val points: List<String>? = null, private val international: Boolean = false, private val tricks:List<String>? = null, private val mistakes:List<String>? = null, private val callback: () -> Unit = {}) :
    BottomSheetDialogFragment() {
    private var adapter: BaseAdapter? = null
    private var scrollHeight = 0
    private var padding = 0
    // Set in adjustBottomSheet from computeSheetHeight and then read there to derive the peek
    // height.
    private var sheetHeight = 0
    // The peek height less padding and the title's measured height, applied as the middle block's
    // height.
    private var middleHeight = 0
    private lateinit var mainPointsList: RecyclerView
    private lateinit var tricksList: RecyclerView
    private lateinit var mistakesList: RecyclerView
    private lateinit var tricksLayout: ConstraintLayout
    private lateinit var mistakesLayout: ConstraintLayout

    private fun computeSheetHeight(): Int {
        // Integer math rounds down, e.g. a 2001 px screen gives 2001*95/100 = 1900.
        return screenHeight() * 95 / 100
    }

    /**
     * 设置 sheet 的高度
     */
    private fun adjustBottomSheet(dialog: BottomSheetDialog?) {

        dialog?.let { dl ->
            val sheetView =
                dl.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            sheetView?.apply {
                val b = BottomSheetBehavior.from<FrameLayout>(sheetView)
                // Starting collapsed makes the sheet open at the peek height set below, not at its
                // full height.
                b.state = BottomSheetBehavior.STATE_COLLAPSED
                layoutParams.height = computeSheetHeight()
                this@PronunDetailBottomDialog.sheetHeight = computeSheetHeight()

                // With a 2000 px screen the sheet is 1900 px, so the peek is 950, or 1900*2/3 =
                // 1266 when international.
                var peekHeight = sheetHeight / 2

                if(international)
                    peekHeight = sheetHeight * 2 / 3

                BottomSheetBehavior.from(sheetView).skipCollapsed = false
                BottomSheetBehavior.from(sheetView).peekHeight = peekHeight
                BottomSheetBehavior.from(sheetView).isHideable = true
                // padding is never assigned in this class, so it is 0 and scrollHeight equals
                // peekHeight.
                scrollHeight = peekHeight - padding * 2

                val tvTitle = dl.findViewById<TextView>(R.id.tvTitle)
                // A missing title view counts as height 0, so middleHeight then falls back to
                // peekHeight minus padding.
                val titleHeight = tvTitle?.height ?: 0
                middleHeight = peekHeight- padding - titleHeight
                val middle = dl.findViewById<View>(R.id.clMiddle)

                // The nullable cast lets a missing clMiddle pass through as null, which skips the
                // next two assignments.
                val lp = middle?.layoutParams as ConstraintLayout.LayoutParams?
                lp?.topToBottom = R.id.tvTitle
                lp?.height = middleHeight
            }
        }
    }

    /**
     * dip转像素
     */
    fun dp2px(dip: Int): Int? {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 10 dp at density 2.75
        // gives 27.5 + 0.5, which becomes 28.
        return (dip * scale + 0.5).toInt()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // The style must be set before onCreateDialog builds the dialog, because the dialog takes
        // its theme from this setting.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: BottomSheetDialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Sizing waits for the show event because adjustBottomSheet looks up the sheet's
        // FrameLayout and the title inside the built dialog.
        dialog.setOnShowListener{ dialog -> onDialogShow(this, dialog) }
        dialog.behavior.addBottomSheetCallback(SlideCallback(dialog))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val dialogView =
            layoutInflater.inflate(R.layout.dialog_bottom_py_detail, container, false)
        //加载布局文件

        tricksLayout = dialogView.findViewById(R.id.llTricks)
        mistakesLayout = dialogView.findViewById(R.id.llMistakes)
        mainPointsList = dialogView.findViewById(R.id.rvCnPhMainPoints)
        tricksList = dialogView.findViewById(R.id.rvTricks)
        mistakesList = dialogView.findViewById(R.id.rvMistakes)
        val tvTitle = dialogView.findViewById<TextView>(R.id.tvTitle)

        if(international){
            tvTitle.text = "国际音标 -- $phName"
        }else{
            tvTitle.text = "拼音 -- $phName"
        }

        mainPointsList.layoutManager = LinearLayoutManager(context)

        // baseV must be non-null here, because !! throws otherwise; it also smart-casts the
        // private val, so the later BaseAdapter(baseV) calls need no !!.
        val adapter = BaseAdapter(baseV!!)
        adapter.holderManager.apply {
            // If getTypeClass returns a class, MainPointHolder is stored under the hash of that
            // class's name; on null, nothing is registered for the adapter.
            ReflectUtils.getTypeClass(
                MainPointHolder::class.java,
                HolderData::class.java
            )?.let {
                mItemType2Holder[it.name.hashCode()] = MainPointHolder::class.java
            }
        }
        mainPointsList.adapter = adapter
        val data = mutableListOf<HolderData>()

        points?.forEach {
            // Every string becomes one EnPhoneticMainPoint row, always with 0 as the second
            // argument; a null points list yields an empty adapter.
            data.add(EnPhoneticMainPoint(it, 0))
        }

        adapter.setNewData(data)

        this.mainPointAdapter = adapter

        logE("visionText points $points")


        // A null or empty list passes false to setGone and skips building the adapter, so
        // tricksAdapter stays null.
        if(tricks.isNullOrEmpty()) {
            tricksLayout.setGone(false)
        }else{
            tricksLayout.setGone(true)
            tricksList.layoutManager = LinearLayoutManager(context)

            val adapter = BaseAdapter(baseV)
            adapter.holderManager.apply {
                ReflectUtils.getTypeClass(
                    MainPointHolder::class.java,
                    HolderData::class.java
                )?.let {
                    mItemType2Holder[it.name.hashCode()] = MainPointHolder::class.java
                }
            }
            tricksList.adapter = adapter
            val data = mutableListOf<HolderData>()

            // tricks is smart-cast to non-null here because isNullOrEmpty returned false.
            tricks.forEach {
                data.add(EnPhoneticMainPoint(it, 0))
            }

            adapter.setNewData(data)

            this.tricksAdapter = adapter
        }

        // Mirrors the tricks block for mistakes, with its own layout manager, adapter and
        // registration.
        if(mistakes.isNullOrEmpty()) {
            mistakesLayout.setGone(false)
        }else{
            mistakesLayout.setGone(true)
            mistakesList.layoutManager = LinearLayoutManager(context)

            val adapter = BaseAdapter(baseV)
            adapter.holderManager.apply {
                ReflectUtils.getTypeClass(
                    MainPointHolder::class.java,
                    HolderData::class.java
                )?.let {
                    mItemType2Holder[it.name.hashCode()] = MainPointHolder::class.java
                }
            }
            mistakesList.adapter = adapter
            val data = mutableListOf<HolderData>()

            mistakes.forEach {
                data.add(EnPhoneticMainPoint(it, 0))
            }

            adapter.setNewData(data)

            this.mistakesAdapter = adapter
        }

        AnimationUtil.slideToUp(dialogView)

        return dialogView
    }

    // Kept so the adapters outlive onCreateView; each stays null until its list is built.
    private var mainPointAdapter: BaseAdapter? = null
    private var tricksAdapter: BaseAdapter? = null
    private var mistakesAdapter: BaseAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same view is animated again here with 300 as the second argument, after the call
        // made at the end of onCreateView.
        AnimationUtil.slideToUp(view, 300)
    }


    // Holds the dialog it was built with, since the callback's methods receive only the sheet
    // view.
    class SlideCallback(private val dialog: Dialog) : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            val dl = dialog as BottomSheetDialog?

            // 标题高度只被读取，未被使用
            dl?.findViewById<TextView>(R.id.tvTitle)?.height
            // Setting the unchanged params back on the view makes Android request a new layout of
            // the middle block on each slide step.
            val middle = (dialog as BottomSheetDialog).findViewById<View>(R.id.clMiddle)
            val lp = middle?.layoutParams as ConstraintLayout.LayoutParams?
            middle?.layoutParams = lp
        }

        /**
         * State changes are received but ignored.
         */
        override fun onStateChanged(bottomSheet: View, newState: Int) {

        }
    }

    companion object {
        /**
         * 弹框显示时调整 sheet 的高度
         */
        fun onDialogShow(dialog: PronunDetailBottomDialog, dialogInterface: DialogInterface) {
            // The cast holds because onCreateDialog always builds a BottomSheetDialog and attaches
            // this listener to it.
            dialog.adjustBottomSheet(dialogInterface as BottomSheetDialog)
        }
    }

}
