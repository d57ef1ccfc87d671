/*
 * Switches which of three views is shown using Mosby's LceAnimator, which animates among the
 * loading, content and error views; each switch is wrapped in postRunnable rather than run inline.
 */
package top.melmenix.common.base.stateful

import android.view.View
import com.hannesdorfmann.mosby3.mvp.lce.LceAnimator
import top.melmenix.common.extension.postRunnable

class StatefulImpl(
    var dataView: View,
    var loadingView: View,
    var errorView: View
) : IStateful {
    override fun showDataLoading() =
        postRunnable {
            LceAnimator.showLoading(loadingView, dataView, errorView)
        }

    override fun showDataView() =
        postRunnable {
            LceAnimator.showContent(loadingView, dataView, errorView)
        }

    override fun showErrorView(message: String?) =
        postRunnable {
            LceAnimator.showErrorView(loadingView, dataView, errorView)
        }
}
