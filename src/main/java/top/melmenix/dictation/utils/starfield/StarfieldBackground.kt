/*
 * Puts a full-screen StarfieldView behind an activity's content and switches the window to
 * immersive, keep-screen-on display, also hiding any support action bar. attach returns the view,
 * and detach later removes it from whatever parent holds it.
 */
package top.melmenix.dictation.utils.starfield

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

object StarfieldBackground {
    fun attach(activity: Activity, container: ViewGroup? = null): StarfieldView {
        // Falls back to the activity's root content frame when no container is given.
        val parent = container ?: activity.findViewById<ViewGroup>(android.R.id.content)
        val starfieldView = StarfieldView(activity).apply {
            isClickable = false
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setBackgroundColor(Color.TRANSPARENT)
        }
        // Index 0 puts the view first in drawing order, so sibling views draw on top of it.
        parent.addView(
            starfieldView,
            0,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )

        // 隐藏系统 UI
        activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )

        activity.window.addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 隐藏 ActionBar
        try {
            // Found by reflection so that activities without getSupportActionBar still work; any
            // failure, including a missing method, is ignored below.
            val supportActionBar = activity::class.java.getMethod("getSupportActionBar").invoke(activity)
            if (supportActionBar != null) {
                supportActionBar.javaClass.getMethod("hide").invoke(supportActionBar)
            }
        } catch (e: Exception) {
            // 忽略异常，可能 activity 不是 AppCompatActivity
        }

        return starfieldView
    }

    fun detach(starfieldView: StarfieldView?) {
        // Does nothing for null or for a view that has no parent.
        starfieldView?.let { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }
}
