package utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.cylelia.miniarch.common.ActivityUtils

object LifecycleUtils {

    /**
     * Images may load into a view while its activity is alive; a context that belongs to no
     * activity can always load.
     */
    @JvmStatic
    fun canLoadImage(context: Context?): Boolean {
        var c = context ?: return false
        while (c !is Activity && c is ContextWrapper) c = c.baseContext ?: return true
        return c !is Activity || ActivityUtils.isAlive(c)
    }
}
