/*
 * Shows a bottom sheet with a word's tallies and, below them, either a list of log entries or,
 * when stroke data is given, a grid that steps through the characters in words and draws each
 * one's stroke order. Stroke SVGs come first from a JSON cache keyed by the character's first code
 * point. On a cache miss, an OkHttp request is queued; its callback posts a CnSvgEvent on the
 * EventBus, and the fragment draws and caches the reply on the main thread. When the dialog shows,
 * adjustSheetLayout sizes the sheet and stores measured heights, and the slide callback reuses
 * them to keep the bottom bar and middle area in step with the drag. wordIndex is shared state:
 * the navigation buttons change it, and the button tints, word display and event filter all read
 * it.
 */
package top.melmenix.dictation.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson

import java.io.IOException
import java.nio.charset.Charset

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import imageloader.UrlUtils2

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.IOUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.widget.StrokeOrderView
import top.melmenix.dictation.views.roaming.dictionary.isJson
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter
import top.melmenix.dictation.models.CnSvgEvent
import top.melmenix.dictation.models.WordLogItem
import top.melmenix.dictation.models.WordStrokes
import top.melmenix.dictation.views.adapter.WordLogHolder
import top.melmenix.dictation.views.fight.CnCharacterAnimView

/**
 * 单词详情弹窗：显示正确/错误统计
 * 无笔画数据时显示单词日志列表，否则在田字格中显示汉字笔顺
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class WordLogDialog(private val baseV: BaseV? = null, private val context: Context = App.instance, private val wordLogItems: List<WordLogItem>? = null, private val word_title: String = "", private val rightCount: Int = 0, private val errorCount: Int = 0, private val confuseCount: Int = 0, private val showSlogan: Boolean = false, private val strokes: WordStrokes? = null, private val isExcellent: Boolean = false, val words: ArrayList<String>? = null) : BottomSheetDialogFragment(){

    /**
     * Width in pixels of the stroke view, recorded once from the first layout pass after the grid
     * is built; stays 0 until then.
     */
    private var strokeWidth = 0
    /**
     * Holds only the code point, not the fragment, so the result reaches the UI solely through the
     * EventBus post in onResponse; onFailure only logs.
     */
    class SvgFetchCallback(private val ordId: Int) : Callback {
        override fun onFailure(call: Call, e: IOException) {
            logE("visionText ocrResult, onFailure ${e.message}")
        }
        override fun onResponse(call: Call, response: Response) {
            response.use {
                // Any status other than 200 is only logged, and the grid stays without strokes for
                // this character until it is shown again.
                if (response.code == 200) {
                    val charStream = IOUtils.toByteArray(response.body!!.byteStream())
                    // Only an application/json body is posted, with or without a charset; any other
                    // type, and an empty body, is dropped without a log.
                    if (response.body!!.isJson()) {
                        // The bytes are decoded as UTF-8 whatever charset the header names.
                        val json = String(charStream, Charset.forName("UTF8"))
                        if (json.isNotEmpty()) EventBusHelper.post(CnSvgEvent(ordId, json))
                    }
                } else logE("visionText ocrResult,  response_code:${response.code}")
            }
        }
    }
    private var bottomLayoutParams: ConstraintLayout.LayoutParams? = null
    private lateinit var strokeView: StrokeOrderView

    /**
     * The fetch callback posts from an OkHttp worker thread; MAIN delivery is needed because
     * showStrokesSvg touches views. A reply for a word that is no longer shown is dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(baseE: BusEvent) {
        // For words ["学", "习"] at wordIndex 1, only an ordId equal to the code point of 习 passes;
        // getOrNull keeps a null or shorter list from throwing.
        when(baseE) {
            is CnSvgEvent -> if (baseE.ordId == words?.getOrNull(wordIndex)?.codePointAt(0)) showStrokesSvg(baseE.ordId, baseE.svgData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // Runs even after the dismiss above, which keeps it matched with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this)
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // adjustSheetLayout runs from the show listener, once the sheet is on screen; the slide
        // callback below relies on the sheetHeight, bottomHeight and topOffset it stores.
        dialog.setOnShowListener {onDialogShow(it)}
        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Moves the bar's top margin linearly from topOffset at peek to sheetHeight -
                // bottomHeight at full expansion, keeping the bar at the sheet's bottom edge.
                // Example: 1900, 200, topOffset 1066, slideOffset 0.5 give (1900 - 200 - 1066) *
                // 0.5 + 1066 = 1383. Dragging below peek keeps topOffset.
                if (slideOffset > 0) {
                    bottomLayoutParams?.topMargin =
                        ((sheetHeight - bottomHeight - topOffset) * slideOffset + topOffset).toInt()
                } else {
                    bottomLayoutParams?.topMargin = topOffset
                }
                bottomLayout?.layoutParams = bottomLayoutParams
                // The middle area fills the gap between title and bar, so its height is the bar's
                // new top margin minus the title height, as in adjustSheetLayout.
                val toHeight = dialog.findViewById<RadiusTextView>(R.id.tvTitle)?.height ?: 0
                val clMiddle = dialog.findViewById<View>(R.id.clMiddle)
                val layoutParams = clMiddle?.layoutParams as ConstraintLayout.LayoutParams?
                layoutParams?.height = (bottomLayoutParams?.topMargin ?: 0) - toHeight
                clMiddle?.layoutParams = layoutParams
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }
        })

        return dialog
    }

    /**
     * The count views, bottomLayout, recyclerView and, in the grid case, the grid views are bound
     * here and must exist before onDialogShow and the button handlers read them.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutInflater.inflate(R.layout.dialog_word_log, container, false).also { view ->
            view.findViewById<ConstraintLayout>(R.id.llParent)?.setOnClickListener {
                dismissAllowingStateLoss()
            }
            val wordLogTitle = view.findViewById<TextView>(R.id.tvTitle)
            rightCountView = view.findViewById(R.id.tvRightCount)
            errorCountView = view.findViewById(R.id.tvErrorCount)
            val tvConfuseCount = view.findViewById<TextView>(R.id.tvConfuseCount)
            if (showSlogan) {
                val slogan0 = view.findViewById<TextView>(R.id.tvSlogan0)
                val slogan = view.findViewById<TextView>(R.id.tvSlogan)
                slogan0.text = "快乐听写，助你打好English单词基础"
                slogan.text = "English单词是口语表达、阅读理解、听力和作文的基础"
            }
            wordLogTitle.text = word_title
            // In the excellent mode the three views show excellent, wrong and pass tallies instead
            // of right, wrong and unfamiliar.
            if (isExcellent) {
                rightCountView.text = String.format("优秀：%d次", rightCount)
                errorCountView.text = String.format("错误：%d次", errorCount)
                tvConfuseCount.text = String.format("及格：%d次", confuseCount)
            } else {
                rightCountView.text = String.format("正确：%d次", rightCount)
                errorCountView.text = String.format("错误：%d次", errorCount)
                // A negative confuseCount hides the third view instead of printing a negative
                // tally.
                if (confuseCount >= 0) {
                    tvConfuseCount.text = String.format("不熟悉：%d次", confuseCount)
                } else {
                    tvConfuseCount.setGone(false)
                }
            }

            bottomLayout = view.findViewById(R.id.clBottom)
            // These params are fetched again in adjustSheetLayout; the slide callback writes
            // topMargin into whichever object was fetched last.
            bottomLayoutParams = bottomLayout?.layoutParams as ConstraintLayout.LayoutParams?
            recyclerView = view.findViewById(R.id.rv)

            // With stroke data the list gives way to the grid; without it the grid views are never
            // bound, so their lateinit fields stay unset.
            if (strokes != null) {
                recyclerView?.setGone(false)
                wordLayout = view.findViewById(R.id.clWord)
                wordLayout.setGone(true)
                // With no words, the buttons, stroke view and animation view stay unbound and no
                // word is drawn.
                val wordSize = words?.size ?: 0
                if (wordSize > 0) {
                    prevButton = view.findViewById(R.id.ivPrev)
                    nextButton = view.findViewById(R.id.ivNext)
                    // A single word gives both buttons false, the same argument the list gets
                    // above when the grid replaces it.
                    prevButton.setGone(wordSize > 1)
                    nextButton.setGone(wordSize > 1)
                    updateNavButtons()
                    // Each handler bounds-checks before moving, then retints the buttons and
                    // redraws; at either end a tap changes nothing.
                    prevButton.delayClick {
                        if (wordIndex > 0) {
                            wordIndex--
                            updateNavButtons()
                            showCurrentWord()
                        }
                    }
                    nextButton.delayClick {
                        if (wordSize > 0 && wordIndex < wordSize - 1) {
                            wordIndex++
                            updateNavButtons()
                            showCurrentWord()
                        }
                    }
                    strokeView = view.findViewById(R.id.strokeOrderView)
                    animView = view.findViewById(R.id.ccView)
                    // The first word is drawn at once; its SVG may still arrive later through
                    // onMessageEvent.
                    showCurrentWord()
                    // The listener removes itself on its first call, so strokeWidth keeps the
                    // width from that pass only.
                    strokeView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            strokeWidth = strokeView.width
                            strokeView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        }
                    })
                }
            } else {
                with(recyclerView) {
                    this?.setHasFixedSize(false)
                    // A plain 250-pixel view added as footer leaves space after the last log row;
                    // the value is raw pixels, not passed through dp2px.
                    val linearLayout = View(this@WordLogDialog.context)
                    linearLayout.layoutParams =
                        LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 250)
                    this?.layoutManager = LinearLayoutManager(this@WordLogDialog.context)
                    // The adapter is created from baseV, so this path needs one; an inflated
                    // empty-history layout is set as its empty view.
                    this?.adapter = BaseAdapter(baseV!!).apply {
                        setEmptyView(this@WordLogDialog.layoutInflater.inflate(R.layout.bg_history_empty, null, false))
                        addFooterView(linearLayout)
                        // WordLogHolder is registered under the hash of the name of the class
                        // ReflectUtils resolves; if nothing resolves, no holder is registered.
                        ReflectUtils.getTypeClass(
                            WordLogHolder::class.java,
                            HolderData::class.java
                        )?.let {
                            holderManager.mItemType2Holder.put(it.name.hashCode(), WordLogHolder::class.java)
                        }
                        setNewData(wordLogItems)
                    }
                }
            }

            // slogan 字体
            val font = Typeface.createFromAsset(context.assets, "font/kaiti.ttf")
            // The bold kaiti face is set on tvSlogan whether or not the slogan texts were filled
            // in above.
            val typeface = Typeface.create(font, Typeface.BOLD)
            typeface?.let { view.findViewById<TextView>(R.id.tvSlogan).typeface = it }
            return view
        }
    }

    private var recyclerView: RecyclerView? = null
    private var bottomLayout: ConstraintLayout? = null
    /**
     * topOffset is the bar's top margin at peek, bottomHeight its measured height, sheetHeight the
     * sheet's full height; all stay 0 until adjustSheetLayout runs.
     */
    private var topOffset = 0
    private var bottomHeight = 0
    private var sheetHeight = 0

    /**
     * Adds 0.5 before truncating to round: at density 2.75, 10 dp gives 27.5 + 0.5, so 28 px. Uses
     * the system display density and never returns null despite the nullable type.
     */
    fun dp2px(dpVal: Int): Int? {
        return (dpVal * Resources.getSystem().displayMetrics.density + 0.5).toInt()
    }

    private fun onDialogShow(dialogInterface: DialogInterface) {
        adjustSheetLayout(dialogInterface as BottomSheetDialog)
    }

    /**
     * 95 percent of the screen height in integer math: 2000 gives 1900.
     */
    private fun computeSheetHeight(): Int {
        return screenHeight() * 95 / 100
    }

    private var middleHeight = 0
    /**
     * Collapses the sheet at a peek of two thirds of its height and places the bar so it ends at
     * the peek line, with the middle area between title and bar.
     */
    private fun adjustSheetLayout(dialog: BottomSheetDialog?) {
        val bottomSheet = dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet) ?: return
        bottomLayoutParams = bottomLayout?.layoutParams as ConstraintLayout.LayoutParams?
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheet.layoutParams.height = computeSheetHeight()
        sheetHeight = computeSheetHeight()
        // Peek height is sheetHeight / 1.5 truncated, so 1900 gives 1266.
        val top = (sheetHeight / 1.5).toInt()

        BottomSheetBehavior.from(bottomSheet).skipCollapsed = false
        BottomSheetBehavior.from(bottomSheet).peekHeight = top
        BottomSheetBehavior.from(bottomSheet).isHideable = true   //滑动关闭dialog

        // With an unmeasured bar (height 0) topOffset equals the full peek height.
        bottomHeight = bottomLayout?.height ?: 0
        topOffset = top - bottomHeight

        // 中部 控制不要超出 top
        val toHeight = dialog.findViewById<RadiusTextView>(R.id.tvTitle)?.height ?: 0
        // Peek minus bar minus title, e.g. 1266 - 200 - 100 = 966, so the middle area, placed
        // below the title, ends where the bar begins.
        middleHeight = top - bottomHeight - toHeight
        val clMiddle = dialog.findViewById<View>(R.id.clMiddle)
        val layoutParams = clMiddle?.layoutParams as ConstraintLayout.LayoutParams?
        layoutParams?.topToTop = R.id.tvTitle
        layoutParams?.height = middleHeight
        layoutParams?.topMargin = toHeight + dp2px(0)!!
        clMiddle?.setBackgroundColor(0xffffffff.toInt())
        clMiddle?.layoutParams = layoutParams

        bottomLayoutParams?.topMargin = topOffset
        bottomLayout?.layoutParams  = bottomLayoutParams

        val rcp = recyclerView?.layoutParams as ConstraintLayout.LayoutParams
        // The list keeps a bottom margin of the bar height plus 150 px so its last rows are not
        // covered by the bar.
        rcp.bottomMargin = bottomHeight + 150
        recyclerView?.layoutParams = rcp
    }

    // 田字格交替显示
    private var wordIndex = 0
    /**
     * The grid fields are bound only in the stroke branch of onCreateView; navigation and word
     * display must not run before that.
     */
    private lateinit var wordLayout: ConstraintLayout
    private lateinit var prevButton: AppCompatImageView
    private lateinit var nextButton: AppCompatImageView
    private lateinit var rightCountView: TextView
    private lateinit var errorCountView: TextView

    /**
     * Both buttons use the same arrow drawable, fetched separately so each carries its own tint:
     * hint_text at its end of the list, cn_color otherwise.
     */
    fun updateNavButtons() {
        val btWordNextBTN = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_btn_word_next)
        var color = ContextCompat.getColor(requireContext(), if (wordIndex == 0) R.color.hint_text else R.color.cn_color)
        val porterDuffColorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        btWordNextBTN?.setColorFilter(porterDuffColorFilter)
        prevButton.setImageDrawable(btWordNextBTN)
        // The rotation turns the shared arrow so the previous button points the other way.
        prevButton.rotation = 180.0f

        val size = (words?.size ?: 0)
        val nextIcon = ContextCompat.getDrawable(requireContext(), R.mipmap.ic_btn_word_next)
        // With an empty list size - 1 is -1, which wordIndex never equals, so the next arrow keeps
        // the active colour.
        color = ContextCompat.getColor(requireContext(), if (wordIndex == size-1) R.color.hint_text else R.color.cn_color)
        val porterDuffColorFilter2 = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        nextIcon?.setColorFilter(porterDuffColorFilter2)
        nextButton.setImageDrawable(nextIcon)
    }

    private lateinit var animView: CnCharacterAnimView

    /**
     * Draws words[wordIndex]: grid background and counts from the global handwriting data, the
     * stroke SVG, then cached animation data.
     */
    fun showCurrentWord() {
        logE("visionText svgWordIndex $wordIndex svgWordList $words")
        val theWord = words?.get(wordIndex)
        if (theWord == null) return
        val charCode = theWord.codePointAt(0)
        val wordLog = DictationApplication.handwriteData?.w_list?.find { it.w == theWord }
        val wrongLog = DictationApplication.handwriteData?.w_list2?.find { it.w == theWord }

        // An entry in w_list wins over one in w_list2; with neither, the plain grid is used and
        // the count views keep their previous text.
        if (wordLog != null) {
            wordLayout.setBackgroundResource(R.drawable.bg_tianzige_cn_right)
            rightCountView.text = "正确：${wordLog.t}次"
            errorCountView.text = "错误：${wordLog.f}次"
        } else if (wrongLog != null) {
            wordLayout.setBackgroundResource(R.drawable.bg_tianzige_cn_wrong)
            rightCountView.text = "正确：${wrongLog.t}次"
            errorCountView.text = "错误：${wrongLog.f}次"
        } else {
            wordLayout.setBackgroundResource(R.drawable.bg_tianzige_cn_rect)
        }

        // With a full-width asterisk in the title, the SVG loads only when wordSet holds the first
        // entry of words, a test that does not change with wordIndex; otherwise it loads for every
        // word.
        if (word_title.contains("＊")) {
            if (DictationApplication.wordSet.contains("${words?.get(0)}")) {
                var url = strokes?.paths?.safeGet(wordIndex)?.url ?: ""
                if (url.isNotEmpty() && !strokes?.prefix.isNullOrEmpty()) {
                    url = UrlUtils2.fullUrl(url, strokes?.prefix)
                }
                loadStrokeSvg(charCode, url)
            }
        } else {
            // A relative path is joined with the prefix through UrlUtils2.fullUrl; an empty path
            // stays empty, leaving loadStrokeSvg only the cache.
            var url = strokes?.paths?.safeGet(wordIndex)?.url ?: ""
            if (url.isNotEmpty() && !strokes?.prefix.isNullOrEmpty()) {
                url = UrlUtils2.fullUrl(url, strokes?.prefix)
            }
            loadStrokeSvg(charCode, url)
        }

        // Animation data comes from a per-child cache file named by the code point, e.g.
        // 23398.json for 学.
        val fileName = "${charCode}.json"
        val symbol: String = CacheFile.loadLinesStrFromCache(context, DictationApplication.childId, fileName)
        // Only contents longer than two characters are parsed, and a null Gson result skips the
        // animation.
        if (symbol.length > 2) {
            val character = Gson().fromJson(symbol, CnDrawCharacter::class.java)
            if (character != null) {
                animView.beginCharacter(character, 1f, 200)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300)
    }

    /**
     * Cache first: a cached SVG is drawn at once, and only an empty cache with a url starting with
     * http starts a fetch, whose result arrives later through onMessageEvent.
     */
    fun loadStrokeSvg(ordId: Int, url: String) {
        val fileName = "${ordId}.json"
        val svgData = CacheFile.loadJsonFromCache(context, fileName)
        // A new OkHttpClient is built for each fetch.
        if (svgData.isEmpty() && url.startsWith("http")) {
            OkHttpClient().newCall(Request.Builder().url(url).get().build()).enqueue(SvgFetchCallback(ordId))
            return
        }
        if (svgData != null) {
            try {
                strokeView.setStrokesBySvg(svgData)
            } catch (e: Exception) {
                e.printStackTrace()
                // A cached entry that fails to draw is deleted, so the next visit to this
                // character can fetch it again.
                CacheFile.clearJsonCache(context, fileName)
            }
        }
    }

    /**
     * Called on the main thread from onMessageEvent; the SVG is cached only after it is set on the
     * view, so an exception from setStrokesBySvg leaves the cache untouched.
     */
    fun showStrokesSvg(ordId: Int, svgData: String) {
        strokeView.setStrokesBySvg(svgData)
        strokeView.setGone(true)
        val fileName = "${ordId}.json"
        CacheFile.saveJsonToCache(context, svgData, fileName)
    }
}
