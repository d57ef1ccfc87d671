package top.melmenix.dictation.views.flash

import android.animation.Animator
import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

    /**
     * Adds a 4 dp top gap above every item and no side or bottom gap.
     */
    private class ListItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            parent.getChildAdapterPosition(view)
            outRect.set(getDp(0), getDp(4), getDp(0), 0)
        }
    }

    private class ResultItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val position = parent.getChildAdapterPosition(view)
            // The first result gets a 16 dp top and no bottom. The others get 8 dp top and 16 dp
            // bottom, all with 8 dp sides.
            if (position == 0) {
                outRect.set(getDp(8), getDp(16), getDp(8), getDp(0))
                return
            }

            outRect.set(getDp(8), getDp(8), getDp(8), getDp(16))
        }
    }

    private class ScrollToResultListener(private val activity: FlashStudyTestActivity) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Runs after layout, so resultHeader has a measured height. The scroll target is viewIndex
         * plus that height.
         */
        override fun onGlobalLayout() {
            activity.testIndex = activity.binding.resultHeader.height
            activity.binding.scrollView.smoothScrollTo(0, activity.viewIndex + activity.testIndex)
            // Removes itself so it scrolls only once per registration.
            activity.binding.resultLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    private class HideThenShowListener(
        private val hideView: View,
        private val showAnimator: ObjectAnimator,
        private val showView: View,
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            hideView.visibility = View.GONE
            showAnimator.setDuration(300).start()
            showView.visibility = View.VISIBLE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }
