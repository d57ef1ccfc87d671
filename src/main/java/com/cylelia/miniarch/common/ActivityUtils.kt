package com.cylelia.miniarch.common

import android.app.Activity

object ActivityUtils {

    /** True for an activity that is neither finishing nor destroyed. */
    @JvmStatic
    fun isAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed
}
