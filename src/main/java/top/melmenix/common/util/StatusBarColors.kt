package top.melmenix.common.util

import android.app.Activity
import androidx.core.view.WindowInsetsControllerCompat

object StatusBarColors {

    /** Dark status bar icons, for light pages. */
    @JvmStatic
    fun setDarkStatusBarIcons(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }
}
