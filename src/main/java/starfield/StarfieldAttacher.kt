/*
 * Adds a full-size StarfieldView behind a container's other children, switches the activity to
 * immersive fullscreen with the screen kept on, and tries to hide the action bar; detach only
 * removes the view and does not restore these window settings.
 */
package starfield

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import top.melmenix.dictation.utils.starfield.StarfieldView

object StarfieldAttacher {

    /**
     * 将流星背景附加到 Activity
     * @param activity 活动
     * @param container 背景附加的容器，传 null 则为整个 Activity
     */
    fun attach(activity: Activity, container: ViewGroup? = null): StarfieldView {
        // Without a container, the activity's content frame is used.
        val parent = container ?: (activity.findViewById<View>(android.R.id.content) as ViewGroup)
        val view = StarfieldView(activity).apply {
            isClickable = false
            isFocusable = false
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            setBackgroundColor(Color.TRANSPARENT)
        }
        parent.addView(view, 0, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        val decor = activity.window.decorView
        // Hides the status and navigation bars and lays content out behind them; sticky immersive
        // lets a swipe show them briefly.
        val flags = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = flags
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // 尝试隐藏 ActionBar（如果没有主题隐藏）
        try {
            // Reflection avoids a compile-time dependency on getSupportActionBar; if it is missing
            // or fails, the exception is swallowed and the action bar stays.
            val ab = activity::class.java.getMethod("getSupportActionBar").invoke(activity)
            ab?.javaClass?.getMethod("hide")?.invoke(ab)
        } catch (_: Exception) { }

        return view
    }

    /**
     * 从父容器中移除流星背景视图
     * @param view 背景视图
     */
    fun detach(view: StarfieldView?) {
        if (view == null) return
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
