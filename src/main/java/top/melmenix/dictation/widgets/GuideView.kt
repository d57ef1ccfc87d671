/*
 * A full-screen guide overlay: the constructor builds an arrow image, a white centred tip text and
 * a fixed-size button, each positioned only through left and top margins. After construction,
 * callers move and relabel each child with the update methods, may add a looping Lottie animation,
 * and set the background with one of the mask methods. Each mask call builds a new MaskDrawable
 * over a translucent black fill and replaces both maskDrawable and the view background.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import mask.MaskDrawable
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R

class GuideView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned by initViews during construction, so the update methods can use these views right
     * after the GuideView is created.
     */
    lateinit var ivArrow: ImageView
    lateinit var tvTips: TextView
    lateinit var rtvButton: TextView
    @JvmField
    var maskDrawable: MaskDrawable? = null
    /**
     * Null until showLottie runs; each call points it at the newly created animation view.
     */
    var lottieView: LottieAnimationView? = null

    init {
        initViews()
    }

    fun initViews() {
        ivArrow = ImageView(context)
        ivArrow.setImageResource(R.mipmap.ic_guide_arrow)
        addView(ivArrow, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        tvTips = TextView(context)
        tvTips.setTextColor(Color.parseColor("#FFFFFF"))
        tvTips.textSize = 14F
        tvTips.gravity = Gravity.CENTER_HORIZONTAL
        addView(tvTips, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))

        rtvButton = TextView(context)
        rtvButton.setBackgroundResource(R.drawable.guide_button)
        rtvButton.textSize = 14F
        rtvButton.setTextColor(Color.parseColor("#FFFFFF"))
        rtvButton.gravity = Gravity.CENTER
        // The button is a fixed 128 by 44 dp, while the arrow and tips wrap their content.
        addView(rtvButton, LayoutParams(getDp(128), getDp(44)))
    }

    fun updateArrow(marginLeft: Int, marginTop: Int, rotationY: Float = 0F, imageRes: Int =  R.mipmap.ic_guide_arrow) {
        // The cast holds because initViews added each child with FrameLayout LayoutParams;
        // assigning lp back makes the new margins take effect.
        val lp: LayoutParams = ivArrow.layoutParams as LayoutParams
        lp.leftMargin = marginLeft
        lp.topMargin = marginTop
        ivArrow.layoutParams = lp
        // Keeps the given rotation, so passing 180 shows the arrow mirrored, while the default 0
        // restores it.
        ivArrow.rotationY = rotationY
        ivArrow.setImageResource(imageRes)
    }

    fun updateButton(marginLeft: Int, marginTop: Int, text: String) {
        val lp: LayoutParams = rtvButton.layoutParams as LayoutParams
        lp.leftMargin = marginLeft
        lp.topMargin = marginTop
        rtvButton.layoutParams = lp
        rtvButton.text = text
    }

    fun showLottie(marginTop: Int, res: Int) {
        val lottie = LottieAnimationView(context)
        lottie.setAnimation(res)
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.speed = 1F
        // These centred params are replaced by the ones given to addView below.
        lottie.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        lottie.playAnimation()
        lottieView = lottie
        ivArrow.setGone(false)
        addView(lottieView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The top margin is set after addView because the params passed to addView are the ones
        // the view keeps.
        val lp: LayoutParams? = lottieView?.layoutParams as LayoutParams?
        lp?.topMargin = marginTop
        lottieView?.layoutParams = lp
    }

    fun updateTips(marginLeft: Int, marginTop: Int, text: String) {
        val lp: LayoutParams = tvTips.layoutParams as LayoutParams
        lp.leftMargin = marginLeft
        lp.topMargin = marginTop
        tvTips.layoutParams = lp
        tvTips.text = text
    }

    /**
     * left, top, right, bottom 屏幕相对尺寸
     */
    fun setMaskBackground(
        left: Int, top: Int, right: Int, bottom: Int, radius: Int = getDp(8),
        width: Int, height: Int, arrow: Int, offsetX: Int, offsetY: Int = getDp(8)
    ) {
        // The one radius value fills both radius arguments, and offsetY also fills two arguments.
        maskDrawable = MaskDrawable(
            ColorDrawable(Color.parseColor("#99000000")),
            left, top, right, bottom, radius, radius,
            width, height, arrow, offsetX, offsetY, offsetY
        )

        // Assigning the background makes the mask draw behind the arrow, tips and button.
        background = maskDrawable

    }

    /**
     * left, top, right, bottom 屏幕相对尺寸
     */
    fun setMaskBackgroundDefault(left: Int, top: Int, right: Int, bottom: Int, radius: Int = getDp(8)) {
        // Same translucent black fill as setMaskBackground, but without the size, arrow and offset
        // arguments.
        maskDrawable = MaskDrawable(
            ColorDrawable(Color.parseColor("#99000000")),
            left, top, right, bottom, radius, radius
        )

        background = maskDrawable

    }
}
