package navigation

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import top.melmenix.common.base.BaseV
import top.melmenix.common.base.IBackCheck

object ActivityUtils {

    /**
     * Closes the page the way the back key does: back2Pre with its back animation on the app's
     * own pages, a plain finish on any other activity.
     */
    @JvmStatic
    fun finish(activity: Activity) {
        if (activity is BaseV) activity.back2Pre() else activity.finish()
    }
}

object BackCheckUtils {

    /** The default of IBackCheck: going back is allowed. */
    @JvmStatic
    fun allowBack(check: IBackCheck): Boolean = true
}

/** Hides the soft keyboard of the activity this context belongs to. */
fun Context.hideKeyboard() {
    val view = (this as? Activity)?.currentFocus ?: return
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

/** The toolbar's right button on a page that gives it neither text nor an action of its own: it does nothing. */
fun Activity.onTitleRightClick() = Unit
