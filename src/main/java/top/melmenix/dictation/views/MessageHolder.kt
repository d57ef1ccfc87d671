package top.melmenix.dictation.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.getSp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemMessageBinding
import top.melmenix.dictation.models.MessageBean

/**
 * 消息接收
 */
class MessageHolder(viewGroup: ViewGroup) : BaseHolder<MessageBean>(viewGroup, R.layout.item_message) {

    private val binding: ItemMessageBinding = ItemMessageBinding.bind(itemView)
    private val lineHeight: Int

    /**
     * lineHeight is the full height of 14sp default-typeface text, used to estimate the content
     * height before animating.
     */
    init {
        itemView.setOnClickListener { handleClick(this) }

        val paint = Paint()
        paint.textSize = getSp(14).toFloat()
        paint.typeface = Typeface.DEFAULT
        val fontMetrics = paint.fontMetrics
        // toInt truncates, so a height of 19.7 px becomes 19.
        lineHeight = (fontMetrics.bottom - fontMetrics.top).toInt()

    }

    companion object {


        private fun handleClick(holder: MessageHolder) {
            holder.mData?.apply {
                // expend still holds the state before this click, so animateExpand receives the
                // current state and the flag flips afterwards.
                holder.animateExpand(expend, height)
                expend = !expend
                if (read != 1) {
                    read = 1
                    // This matches what convert sets for a read message, so a rebind shows the
                    // same dot state.
                    holder.itemView.findViewById<View>(R.id.rflUnreadDot).setGone(false)
                }
            }
        }
    }

    private fun updateArrow(expand: Boolean) {
        // mutate keeps the color filter from reaching other users of the same drawable resource.
        val arrowDrawable = ResourcesCompat.getDrawable(
            mContext.resources, R.mipmap.ic_arrow_left, null
        )?.mutate()
        if (arrowDrawable != null) {
            val arrowColor = ContextCompat.getColor(
                mContext, if (expand) R.color.hint_text else R.color.light_gray
            )
            arrowDrawable.colorFilter = PorterDuffColorFilter(
                arrowColor, PorterDuff.Mode.MULTIPLY
            )
            binding.ivArrow.setImageDrawable(arrowDrawable)
        }
        // 设置箭头方向
        val arrowDirection = if (expand) -90 else 0
        binding.ivArrow.rotation = arrowDirection.toFloat()
    }

    /**
     * expand is the state before the change: true collapses the content from height to 0, false
     * opens it from 0 to height. The arrow colors are therefore the reverse of updateArrow's.
     */
    fun animateExpand(expand: Boolean, height: Int) {
        val arrowDrawable = ResourcesCompat.getDrawable(
            mContext.resources, R.mipmap.ic_arrow_left, null
        )?.mutate()
        if (arrowDrawable != null) {
            val arrowColor = ContextCompat.getColor(
                mContext, if (expand.not()) R.color.hint_text else R.color.light_gray
            )
            arrowDrawable.colorFilter = PorterDuffColorFilter(
                arrowColor, PorterDuff.Mode.MULTIPLY
            )
            binding.ivArrow.setImageDrawable(arrowDrawable)
        }
        // The divider stays hidden while animating and returns only after a collapse finishes.
        binding.vLine.visibility = View.GONE

        // 箭头旋转动画
        val animationDuration = 300L
        val fromDegrees = if (expand.not()) 0f else -90f
        val toDegrees = if (expand.not()) -90f else 0f
        val arrowRotateAnimation = RotateAnimation(
            fromDegrees, toDegrees,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            // Keeps the arrow at its end angle once the animation stops.
            fillAfter = true
            duration = animationDuration
        }
        binding.ivArrow.rotation = 0f
        binding.ivArrow.startAnimation(arrowRotateAnimation)

        // 行高变化动画
        val startHeight = if (expand) height else 0
        val endHeight = if (expand) 0 else height
        val valueAnimator = if (expand) {
            ValueAnimator.ofInt(startHeight, endHeight).also {
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(p0: Animator) = Unit

                    override fun onAnimationEnd(p0: Animator) {
                        binding.vLine.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(p0: Animator) = Unit

                    override fun onAnimationRepeat(p0: Animator) = Unit

                })
            }
        } else {
            ValueAnimator.ofInt(startHeight, endHeight)
        }
        valueAnimator.run {
            addUpdateListener { updateHeight(it) }
            duration = animationDuration
            start()
        }
    }

    private fun updateHeight(animation: ValueAnimator) {
        // Assumes rtvContent's parent is a ConstraintLayout; otherwise the cast throws.
        val params = binding.rtvContent.layoutParams as ConstraintLayout.LayoutParams
        val animatedValue = animation.animatedValue as Int
        params.height = animatedValue
        // Reassigning layoutParams requests a new layout at the animated pixel height.
        binding.rtvContent.layoutParams = params
    }

    fun getBinding() = binding

    override fun convert(data: MessageBean) {
        binding.tvTitle.text = data.from_name
        binding.tvSubTitle.text = data.title
        binding.rtvContent.text = data.content
        binding.tvTime.text = data.created_at ?: ""

        // Measure only while no height is cached in the bean; later binds reuse the stored value.
        if (data.height == 0) {
            //用于初始化预加载时，测量高度，用来设置动画的起始高度
            binding.rtvContent.viewTreeObserver.addOnGlobalLayoutListener(MeasureHeightListener(data, this))
        }
        updateArrow(data.expend)// 更换向左箭头
        binding.let {
            val params =
                binding.rtvContent.layoutParams as ConstraintLayout.LayoutParams
            // When open without a measured height, the content falls back to WRAP_CONTENT. When
            // closed, it is 0 tall.
            if (data.expend) {
                params.height = if (data.height == 0) ViewGroup.LayoutParams.WRAP_CONTENT else data.height
            } else {
                params.height = 0
            }
            binding.rtvContent.layoutParams = params
        }

        binding.rflUnreadDot.setGone(data.read == 0)
    }

    /**
     * 界面绘制完成后立即触发回调
     */
    class MeasureHeightListener(
        private val bean: MessageBean,
        private val holder: MessageHolder
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // For example, 3 lines at 19 px each give 57 px plus getDp(16).
            bean.height =
                holder.binding.rtvContent.let { it.lineCount * holder.lineHeight } + getDp(16)
            // The listener is removed after its first callback, so it measures only once.
            holder.binding.rtvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
