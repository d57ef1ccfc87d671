package catalog

import android.view.View

/** Asks the page to scroll so that the given view of the course tree comes into sight. */
interface ScrollCallback {
    fun onScrollToPosition(targetView: View, position: Int)
}
