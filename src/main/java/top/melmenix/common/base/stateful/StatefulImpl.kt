package top.melmenix.common.base.stateful

import android.view.View
import com.hannesdorfmann.mosby3.mvp.lce.a_2
import top.melmenix.common.extension.postRunnable

/**
 * Holds the three views a page switches between. Every state call passes them in the same order:
 * loading, data, error.
 */
class StatefulImpl(
    var dataView: View,
    var loadingView: View,
    var errorView: View
) : IStateful {
    override fun showDataLoading() =
        postRunnable {
            a_2.c(loadingView, dataView, errorView)
        }

    override fun showDataView() =
        postRunnable {
            a_2.a(loadingView, dataView, errorView)
        }

    override fun showErrorView(message: String?) =
        postRunnable {
            a_2.b(loadingView, dataView, errorView)
        }
}
