/*
 * Binds one message row whose content view expands and collapses by animating its height between
 * zero and the height stored in the bean. convert restores the saved expand state. If the row has
 * not been measured yet, convert also attaches a HeightLayoutListener, which reads the content
 * view through the public binding. A click animates from the current state, flips the bean's
 * expend flag, and marks an unread message as read through the API. The unread count returned by
 * the API is then passed to TabPagesActivity.
 */
package top.melmenix.dictation.views.homepage

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.sp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.databinding.ItemMessageBinding
import top.melmenix.dictation.models.MessageBean
import top.melmenix.dictation.models.MsgReadParams

class MessageHolder(viewGroup: ViewGroup) :
    BaseHolder<MessageBean>(viewGroup, R.layout.item_message) {
    val binding = ItemMessageBinding.bind(itemView)

    private val fontHeight: Float

    init {
        val paint = Paint()
        paint.textSize = 14.sp.toFloat()
        paint.typeface = Typeface.DEFAULT

        val fontMetrics = paint.fontMetrics
        fontHeight = (fontMetrics.bottom - fontMetrics.top)
        // The listener is set once per holder and reads mData at click time, so it stays correct
        // after the holder is recycled.
        itemView.setOnClickListener(this::onItemClick)
    }

    /**
     * arrowUp is the bean's current expend flag. When it is true the row collapses from maxHeight
     * to 0 and the arrow turns from -90 to 0 degrees. When it is false the row expands the other
     * way.
     */
    private fun animateExpand(arrowUp: Boolean, maxHeight: Int) {
        val drawable =
            ResourcesCompat.getDrawable(mContext.resources, R.mipmap.ic_arrow_left, null)?.mutate()
        if (drawable != null) {
            val color =
                ContextCompat.getColor(mContext, if (arrowUp) R.color.light_gray else R.color.hint_text)
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
            binding.ivArrow.setImageDrawable(drawable)
        }
        // The divider is hidden while the row animates. It is shown again only when a collapse
        // finishes.
        binding.vLine.visibility = View.GONE
        val fromRotate = if (arrowUp) {
            -90f
        } else {
            0f
        }
        val toRotate = if (arrowUp) {
            0f
        } else {
            -90f
        }
        val animation = RotateAnimation(
            fromRotate,
            toRotate,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.fillAfter = true
        animation.duration = 300
        // The static rotation set by updateArrow is cleared first, so the animation's start and
        // end angles are the angles actually shown instead of being added to -90. fillAfter keeps
        // the final angle after the animation ends.
        binding.ivArrow.rotation = 0f
        binding.ivArrow.startAnimation(animation)
        val anim = if (arrowUp) {
            ValueAnimator.ofInt(maxHeight, 0).apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {}

                    override fun onAnimationEnd(animation: Animator?) {
                        binding.vLine.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator?) {}

                    override fun onAnimationStart(animation: Animator?) {}
                })
            }
        } else {
            // If the height has not been measured yet, maxHeight is 0 and the expand animates from
            // 0 to 0.
            ValueAnimator.ofInt(0, maxHeight)
        }
        anim.addUpdateListener { valueAnimator ->
            updateContentHeight(
                valueAnimator
            )
        }
        anim.duration = 300
        anim.start()
    }

    private fun updateContentHeight(valueAnimator: ValueAnimator?) {
        val layoutParams = binding.rtvContent.layoutParams as ConstraintLayout.LayoutParams
        valueAnimator?.let {
            layoutParams.height = it.animatedValue as Int
        }
        // The params object is assigned back to the view, which makes the view lay itself out
        // again at the new height.
        binding.rtvContent.layoutParams = layoutParams
    }

    /**
     * Toggles the message content and, for an unread message, reports it as read.
     */
    private fun onItemClick(v: View) {
        mData?.let {
            // The current expend value is passed in before it is flipped, so the animation goes
            // from the state the row is in now.
            animateExpand(it.expend, it.height)
            it.expend = !it.expend
            if (it.read != 1) {
                // read is set to 1 before the request is sent, so further clicks on the same
                // message do not report it again.
                it.read = 1
                binding.rflUnreadDot.setGone(false)
                val rxErrorHandler = apiClient.msgRead(MsgReadParams(it.id, null))
                // Errors are only printed. The subscription is passed to removeOnDestroy together
                // with the host activity.
                rxErrorHandler.subscribe({ response ->
                    response.data?.let { msgCountBean ->
                        ((mBaseV as? MessageFragment)?.activity as? TabPagesActivity)?.updateUnreadCount(msgCountBean.unread_count)
                    }
                }, { it.printStackTrace() }).removeOnDestroy(mBaseV?.getActivity())
            }
        }
    }

    private fun updateArrow(arrowUp: Boolean) {
        val drawable =
            ResourcesCompat.getDrawable(mContext.resources, R.mipmap.ic_arrow_left, null)?.mutate()
        if (drawable != null) {
            val color =
                ContextCompat.getColor(mContext, if (arrowUp) R.color.hint_text else R.color.light_gray)
            drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY)
            binding.ivArrow.setImageDrawable(drawable)
        }
        binding.ivArrow.rotation = if (arrowUp) {
            -90f
        } else {
            0f
        }
    }

    override fun convert(data: MessageBean) {
        binding.tvTitle.text = data.from_name
        binding.tvSubTitle.text = data.title
        binding.rtvContent.text = data.content
        binding.tvTime.text = data.created_at ?: ""

        // A height of 0 means this bean has not been measured yet.
        if (data.height == 0) {
            binding.rtvContent.viewTreeObserver.addOnGlobalLayoutListener(
                HeightLayoutListener(
                    data,
                    this
                )
            )
        }
        // The arrow is set without animation because convert also runs for recycled rows.
        updateArrow(data.expend)
        val layoutParams = binding.rtvContent.layoutParams as ConstraintLayout.LayoutParams
        // An expanded row whose height is not yet known uses WRAP_CONTENT. A collapsed row always
        // gets a height of 0.
        layoutParams.height = if (data.expend) {
            if (data.height == 0) WRAP_CONTENT else data.height
        } else {
            0
        }
        binding.rtvContent.layoutParams = layoutParams
        binding.rflUnreadDot.setGone(data.read == 0)
    }
}
