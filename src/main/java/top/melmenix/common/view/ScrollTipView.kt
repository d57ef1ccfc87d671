/*
 * Shows a list of coloured tips one display line at a time inside a FrameLayout, scrolling each
 * line upward to reveal the next. Tips given to setTipData are kept in tipList. Once layout gives
 * a positive width, splitAll breaks them into lines that fit that width in tipLinesList, and
 * startShow begins the cycle. The cycle runs showCurrentLine, a coroutine delay of stayTime,
 * prepareNextLine, then scrollToNext, whose animation end advances currentLineIndex and calls
 * showCurrentLine again. Two stacked TextViews share the work: mainTv holds the visible line and
 * subTv waits one line height below it.
 */
package top.melmenix.common.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ScrollTipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Width inside the horizontal padding, set from the layout listener and passed to splitAll as
     * the line width limit.
     */
    private var availableWidth = 0

    //按照每行数据填充数据用作展示
    private val tipLinesList = ArrayList<TipData>()

    //当前展示的行索引
    private var currentLineIndex = 0
    /**
     * Set by startShow so that later calls to it do not start a second loop; nothing shown here
     * resets it.
     */
    private var isPlaying = false

    /**
     * Line that showCurrentLine puts into mainTv; set by startShow and again after each scroll.
     */
    private var curTipData: TipData? = null

    private val mainTv by lazy { TextView(context).apply { initTextViewStyle(this) } }

    private val subTv by lazy { TextView(context).apply { initTextViewStyle(this) } }

    private var currentAnimator: ValueAnimator? = null


    private var defaultTextColor = Color.BLACK

    private var scrollDuration: Long = 500
    private var stayTime: Long = 2000

    /**
     * Runs the stay delays on the main thread; SupervisorJob keeps one failed child from
     * cancelling the others, and destroy cancels the whole scope.
     */
    private val animScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    //完整tips列表
    private val tipList = mutableListOf<TipData>()

    init {
        initLayout()

        // Waits for a layout with positive size, because splitAll needs the real width to measure
        // lines; e.g. width 300 with padding 16 and 16 gives availableWidth 268.
        viewTreeObserver.addOnGlobalLayoutListener {
            if (width > 0 && height > 0) {
            availableWidth = width - paddingLeft - paddingRight // 考虑左右内边距
                Log.d("visionText", "availableWidth $availableWidth width $width paddingLeft $paddingLeft paddingRight $paddingRight")
                if(availableWidth>0){
                    //执行全部替换文本
                    splitAll(availableWidth)
                    viewTreeObserver.removeOnGlobalLayoutListener { }
                }
            }
        }
    }

    fun getLineHeight(): Int {
        return mainTv.lineHeight
    }

    private fun initLayout() {
        // 关键代码：添加两个TextView到布局
        val mainTvParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(mainTv, mainTvParams)

        val subTvParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // Parks subTv one line below mainTv so it stays out of view until it is scrolled up.
        subTv.translationY = getLineHeight().toFloat()
        addView(subTv, subTvParams)
    }

    private fun initTextViewStyle(textView: TextView) {
        textView.setTextColor(defaultTextColor)
        textView.ellipsize = null
        textView.gravity = Gravity.CENTER_VERTICAL
    }

    private fun prepareNextLine() {
        // Wraps to 0 past the last line, so a single line scrolls into itself.
        val nextIndex = (currentLineIndex + 1).let { if (it >= tipLinesList.size) 0 else it }
        val nextData = tipLinesList.getOrNull(nextIndex)

        // 设置下一行文本样式
        nextData?.let {
            subTv.text = it.text
            subTv.setTextColor(it.color)
        }

        // 重置位置到初始状态
        subTv.translationY = getLineHeight().toFloat()
    }

    private fun scrollToNext() {
        Log.d("visionText", "scrollToNext")
        // 取消现有动画
        currentAnimator?.cancel()

        // 创建滚动动画
        val animator = ValueAnimator.ofFloat(0f, -getLineHeight().toFloat()).apply {
            duration = scrollDuration
            interpolator = LinearInterpolator()

            // Moves both views by the same offset; with lineHeight 40 and value -10, mainTv sits
            // at -10 and subTv at 30, ending at -40 and 0.
            addUpdateListener { animation ->
                val translation = animation.animatedValue as Float
                mainTv.translationY = translation
                subTv.translationY = getLineHeight().toFloat() + translation
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                // Resets both views and advances the index with wrap-around, so mainTv now takes
                // the text subTv was showing and the next cycle begins from showCurrentLine.
                override fun onAnimationEnd(animation: Animator) {
                    //重置位置
                    mainTv.translationY = 0f
                    subTv.translationY = getLineHeight().toFloat() // 准备下一次滚动
                    // 滚动完成后循环
                    if(currentLineIndex < tipLinesList.size-1){
                        currentLineIndex++
                    }else{
                      currentLineIndex = 0
                    }
                    curTipData = tipLinesList.getOrNull(currentLineIndex)
                    subTv.text = ""
                    showCurrentLine()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }

        currentAnimator = animator
    }

    private fun showCurrentLine() {
        curTipData?.let {
            mainTv.text = it.text
            mainTv.setTextColor(it.color)
        }

        // Each call schedules exactly one further step, so the loop continues only through this
        // coroutine and the animation end callback.
        animScope.launch {
            // 停留时间
            delay(stayTime)
            // 准备下一行数据
            prepareNextLine()
            // 开始滚动动画
            scrollToNext()
        }
    }


    private fun splitAll(lineWidth: Int) {
        Log.d("visionText", "splitAll $lineWidth")
        // Rebuilds all lines from tipList, so each tip starts on a fresh line and keeps its own
        // colour.
        tipLinesList.clear()
        tipList.forEach { tipData ->
            val lineBuilder = StringBuilder()// 当前行容器
            // Grows the line one character at a time and measures it with mainTv's paint; e.g.
            // with lineWidth 100, if abc measures 90 and abcd measures 120, abc becomes a line and
            // d starts the next one.
            tipData.text.forEach { char ->
                // 测试添加当前字符后是否超过行宽
                val testLine = if (lineBuilder.isNotEmpty()) {
                    "$lineBuilder$char" // 用字符串模板拼接出测试行
                } else {
                    char.toString()
                }
                if (mainTv.paint.measureText(testLine) > lineWidth) {
                    // 当前行已满，保存并开启新行
                    tipLinesList.add(TipData(text = lineBuilder.toString(), color = tipData.color))
                    lineBuilder.clear()
                    // 将当前字符作为新行的第一个字符
                    lineBuilder.append(char)
                } else {
                    // 当前行未满，添加字符继续
                    lineBuilder.append(char)
                }
            }
            // 处理tipData最后一行剩余内容
            if (lineBuilder.isNotEmpty()) {
                tipLinesList.add(TipData(text = lineBuilder.toString(), color = tipData.color))
            }
        }
        startShow()
    }

    private fun startShow() {
        Log.d(
            "visionText",
            "startShow isPlaying $isPlaying stayTime $stayTime tipLinesList ${tipLinesList.size}"
        )
        if (tipLinesList.isEmpty() || isPlaying) return
        isPlaying = true
        // currentLineIndex is not reset here; setTipData sets it to 0.
        curTipData = tipLinesList[currentLineIndex]
        //开始显示
        showCurrentLine()
    }

    fun destroy() {
        currentAnimator?.cancel()
        animScope.cancel()
        viewTreeObserver.removeOnGlobalLayoutListener { }
    }

    fun pause() {
        Log.d("visionText", "ScrollTipView pause")
        // Only the scroll animator is paused; the stay delay coroutine is not affected.
        currentAnimator?.pause()
    }

    fun resume() {
        Log.d("visionText", "ScrollTipView resume")
        currentAnimator?.resume()
    }

    /**
     * 设置默认颜色
     * 优先级 实体设置>全局颜色设置
     */
    fun setDefaultTextColor(defaultTextColor: Int) {
        this.defaultTextColor = defaultTextColor
        // Existing lines keep their own colours, so the current line is redrawn with its stored
        // colour; the new default applies only to tips added later through setTipData.
        if (tipLinesList.isNotEmpty()) {
            tipLinesList.getOrNull(currentLineIndex)?.let { mainTv.setTextColor(it.color) }
        }
    }

    /**
     * 设置停留与滚动时间
     */
    fun setStayScrollTime(stayTime: Long, scrollDuration: Long) {
        // Read when the next stay or scroll starts, not by the one already running.
        this.stayTime = stayTime
        this.scrollDuration = scrollDuration
    }

    /**
     * 设置要展示的文字
     */
    fun setTipData(tips: List<Pair<String, Int?>>) {
        // Only the full tip list is replaced here; tipLinesList is rebuilt from it by splitAll.
        tipList.clear()
        currentLineIndex = 0
        val validList = tips.filter { it.first.isNotBlank() }
        if (validList.isEmpty()) {
            mainTv.text = ""
            subTv.text = ""
            return
        }
        validList.forEach { tipData ->
            val pair = tipData
            // A null colour takes the default at this moment, so a later setDefaultTextColor does
            // not change it.
            tipList.add(TipData(pair.first, pair.second ?: defaultTextColor))
        }
    }

    /**
     * One tip, or one split display line, together with its text colour.
     */
    data class TipData(val text: String, val color:Int = Color.BLACK)
}
