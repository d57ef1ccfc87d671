/*
 * Draws a tappable letter index down the right edge of a RecyclerView and drives fast scrolling
 * from it. On the first draw with no letters, it reads the letters and target positions from the
 * adapter's FastScrollAdapter index map and sizes the column. Every draw then repaints the column,
 * highlighting currentLetter. handleTouch maps a finger on the column to a letter, shows a reused
 * bubble beside it, and scrolls that letter's position to the top. It also schedules the bubble's
 * dismissal 800 ms after the finger lifts. setupScrollListener keeps the highlight in step with
 * ordinary scrolling.
 */
package top.melmenix.dictation.views.roaming.dictionary.contract

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.RequiresPermission
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import contact.FastScrollAdapter
import top.melmenix.common.extension.logE
import top.melmenix.common.view.WaterDropArrowView
import top.melmenix.dictation.R

class IndexBarDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var circleSize: Float = 0f
    private var itemHeight: Float = 0f
    private var indexX: Float = 0f
    private var indexStartY: Float = 0f
    private var letters = arrayOf<String>()
    /**
     * Letter highlighted in the column. It is set by touches and by scrolling, and each drawn
     * letter is compared against it after uppercasing.
     */
    private var currentLetter: String? = null
    /**
     * Letter the bubble was last shown for, so moving within one row does not re-show it; it is
     * cleared on dismiss.
     */
    private var lastLetter: String? = null
    private var popupWindow: PopupWindow? = null
    private var popupTextView: WaterDropArrowView? = null
    private var popupHeight: Int = 0
    /**
     * Screen Y of the list, read once on the first draw and added to the bubble's Y; 0 means it
     * has not been read.
     */
    private var contentTop = 0
    /**
     * True from a touch on the column until dismissPopup runs. It lets a lift outside the column
     * still schedule dismissal.
     */
    private var isLetterShowing = false
    private val dismissHandler = Handler(Looper.getMainLooper())
    private val dismissRunnable = Runnable { dismissPopup() }

    /**
     * One paint is reused for every letter. drawIndex resets its colour, size, alpha and boldness
     * per letter, so those values set through getTextPaint do not persist.
     */
    private val textPaint = Paint().apply { isAntiAlias = true }
    private val circlePaint = Paint().apply { style = Paint.Style.FILL; color = "#44A94F".toColorInt() }

    /**
     * Each row's text baseline sits at the row's vertical middle. With itemHeight 75, paddingTop 0
     * and indexStartY 625, index 2 sits at 625 + 225 - 37.5 = 812.5. The selected letter gets a
     * filled circle whose centre is nudged right by a third and up by half the text size, to
     * surround the glyph.
     */
    private fun drawIndex(canvas: Canvas, parent: RecyclerView) {

        letters.forEachIndexed { index, letter ->
            if (currentLetter == letter.uppercase()) {
                textPaint.apply {
                    color = Color.WHITE
                    textSize = circleSize / 2
                    isFakeBoldText = true
                    alpha = 255
                }
                canvas.drawCircle(
                    indexX+circleSize/2+textPaint.textSize/3, indexStartY+parent.paddingTop+ itemHeight * (index + 1) - itemHeight / 2 - textPaint.textSize/2,
                    circleSize / 2,
                    circlePaint
                )
                canvas.drawText(
                    letter.uppercase(),
                    indexX+circleSize/2,
                    indexStartY+parent.paddingTop + itemHeight * (index + 1) - itemHeight / 2,
                    textPaint
                )
            } else {
                textPaint.apply {
                    color = ContextCompat.getColor(context, android.R.color.darker_gray)
                    textSize = circleSize / 2
                    alpha = 200
                    isFakeBoldText = false
                }
                canvas.drawText(
                    letter.uppercase(),
                    indexX+circleSize/2,
                    indexStartY+parent.paddingTop + itemHeight * (index + 1) - itemHeight / 2,
                    textPaint
                )
            }
        }
    }

    fun getCirclePaint(): Paint {
        return circlePaint
    }

    fun getTextPaint(): Paint {
        return textPaint
    }

    /**
     * Returns true only when the index has letters and the event lands on the column. An empty
     * index or a touch outside returns false, and a lift outside only schedules dismissal if the
     * bubble is up.
     */
    fun handleTouch(parent: RecyclerView, event: MotionEvent, adapter: FastScrollAdapter): Boolean {
        if (letters.isEmpty()) {
            return false
        }

        val x = event.x
        val y = event.y
        if (!isTouchInIndex(x, y - parent.paddingTop)) {
            // A finger lifted off the column still closes the bubble; the list keeps the event.
            if (event.action == MotionEvent.ACTION_UP && isLetterShowing) dismissHandler.postDelayed(dismissRunnable, 800)
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // A new touch cancels any pending dismissal, so the bubble stays while the finger
                // is down.
                dismissHandler.removeCallbacks(dismissRunnable)
                val relY = y - parent.paddingTop - indexStartY
                // A relY of 160 with itemHeight 75 gives row 2. Clamping keeps touches at the
                // column's edges on the first or last letter.
                val index = (relY / itemHeight).toInt().coerceIn(0, letters.size - 1)
                currentLetter = letters[index]
                logE("visionText paddingBottom ${parent.paddingBottom} sy $indexStartY y $y parent.paddingTop:${parent.paddingTop}")
                if (lastLetter != currentLetter) {
                    popupWindow?.dismiss()
                    showPopup(parent, currentLetter!!)
                    lastLetter = currentLetter
                }
                isLetterShowing = true
                // A letter missing from the map scrolls to position 0. The cast requires a
                // LinearLayoutManager, and offset 0 puts the target row at the top.
                val targetPosition = adapter.getIndexMap()[currentLetter] ?: 0
                (parent.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
                parent.invalidateItemDecorations()
            }

            MotionEvent.ACTION_UP -> {
                dismissHandler.postDelayed(dismissRunnable, 800)
            }
        }
        return true
    }

    private fun isTouchInIndex(x: Float, y: Float): Boolean {
        // The y passed in already has paddingTop removed. Only a left bound is checked on x, so
        // anything from one circle width left of indexX to the right edge counts.
        return x >= indexX - circleSize && y >= indexStartY && y <= indexStartY + itemHeight * letters.size
    }

    fun setupScrollListener(recyclerView: RecyclerView, adapter: FastScrollAdapter) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Sets the highlight to the header of the first visible row, so the column follows
            // manual scrolling. The cast requires the adapter to be a ContactAdapter; when it is
            // not a HeaderAdapter, the first visible row itself is checked.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                (recyclerView.layoutManager as? LinearLayoutManager)?.let { layoutManager ->
                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                    if (firstVisibleItem != RecyclerView.NO_POSITION) {
                        val firstItemIndex = (adapter as? HeaderItemDecoration.HeaderAdapter)?.findHeaderPosition(firstVisibleItem) ?: firstVisibleItem
                        val firstItem = (adapter as ContactAdapter).contacts[firstItemIndex]
                        if (firstItem.isHeader) {
                            currentLetter = firstItem.name.uppercase()
                            recyclerView.invalidateItemDecorations()
                        }
                    }
                }
            }
        })
    }



    private fun initLetters(adapter: FastScrollAdapter, parent: RecyclerView) {
        val indexMap = adapter.getIndexMap()
        letters = indexMap.keys.toTypedArray()
        indexMap.keys.forEach { letter ->
            letter.uppercase()
        }
        if (letters.isEmpty()) return
        // At density 3, circleSize and itemHeight are 75 px and indexX is width - 90. Ten letters
        // in a 2000 px list start at (2000 - 750) / 2 = 625, centring the column vertically. With
        // no letters the method returns early, so onDrawOver retries on later draws.
        circleSize = DEFAULT_TEXT_SIZE_DP * context.resources.displayMetrics.density
        itemHeight = circleSize
        indexX = parent.width - circleSize * 1.2f
        indexStartY = (parent.height - itemHeight * letters.size) / 2f
        logE("visionText sc $indexX xy $indexStartY")
    }


    private fun showPopup(parent: RecyclerView, letter: String) {
            // 初始化PopupWindow（单例模式）
        if (popupWindow == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.popup_letter, null)
            popupTextView = view.findViewById(R.id.popup_text)
            popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
        }

        // 更新气泡显示的字母文本
        popupTextView?.setText(letter)
        // The view's height is 0 before it has been laid out, so 200 px is assumed until then.
        popupHeight = popupTextView?.height ?: 0
        if (popupHeight == 0) { popupHeight = 200}
        // 计算气泡位置：居中显示在当前滑动的字母序号上
        val letterIndex = letters.indexOf(letter.uppercase())
        // A letter that is not in the column updates the bubble text but does not show the bubble.
        if (letterIndex == -1) return
        // 计算字母行的Y位置（顶部坐标，因为是屏幕坐标系）
        val letterY = indexStartY + letterIndex * itemHeight + itemHeight / 2 - popupHeight / 2
        // 计算气泡的X位置（右侧显示）
        val contentWidth = parent.width
        val popupX = (indexX - 120f - 40f).toInt()
        val popupY = letterY.toInt()
        logE("visionText letterY $letterY popupX $popupX, popupY $popupY paddingTop $contentTop popupTextView ${popupTextView?.height} ${popupWindow?.height}")
        popupWindow?.showAtLocation(
            parent,
            Gravity.NO_GRAVITY,
            popupX,
            popupY + contentTop // 加上parent在屏幕中的Y坐标
        )
        parent.invalidateItemDecorations()
    }

    /**
     * Clearing lastLetter makes the next touch re-show the bubble, even on the same letter.
     */
    private fun dismissPopup() {
        popupWindow?.dismiss()
        isLetterShowing = false
        lastLetter = null
    }

    /**
     * Fires a 100 ms vibration, using VibrationEffect from API 26 and the older duration call
     * below that. From API 31 the vibrator service is looked up by class.
     */
    @RequiresPermission(android.Manifest.permission.VIBRATE)
    fun vibrate() {
        val vibrator: Vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(Vibrator::class.java)
        } else {
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
    }


    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // The list's screen position is read during draw, when the list is attached and laid out.
        // If the list really sits at y 0, the lookup repeats on every draw.
        if (contentTop == 0) {
            val targetLoc = IntArray(2)
            parent.getLocationOnScreen(targetLoc)
            contentTop = targetLoc[1]
            logE("visionText targetLoc ${targetLoc[0]} paddingTop $contentTop")
        }

        val adapter = parent.adapter
        if (letters.isEmpty() && adapter is FastScrollAdapter) {
            initLetters(adapter, parent)
        }
        drawIndex(canvas, parent)
    }


    companion object {
        const val DEFAULT_TEXT_SIZE_DP = 25f
        const val DEFAULT_ITEM_HEIGHT_DP = 25f
    }
}
