/*
 * Adds extension helpers on BaseV. They launch a reified Activity type through the non-generic
 * go2Next overload, storing extras in the ActivityFlag's bundle. A third helper picks the fragment
 * manager from the view's concrete type.
 */
package top.melmenix.common.base

import android.app.Activity
import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

inline fun <reified T : Activity> BaseV.go2Next(
    flag: ActivityFlag = ActivityFlag.CAN_BACK,
    noinline callback: ((Bundle) -> Unit)? = null
) {
    // The bundle already on the flag, filled by the callback before being attached again.
    val b = flag.bundle ?: Bundle()
    callback?.invoke(b)
    go2Next(T::class.java, flag.withBundle(b))
}

inline fun <reified T : Activity> BaseV.go2Next(
    vararg params: Pair<String, Any?>,
    flag: ActivityFlag = ActivityFlag.CAN_BACK
) {
    // Overwrites any bundle already on the flag instead of merging with it, unlike the callback
    // overload, which fills the existing bundle.
    flag.bundle = bundleOf(*params)
    go2Next(T::class.java, flag)
}

val BaseV.fm: FragmentManager
    get() {
        // An activity yields its support manager and a fragment its child manager. Any other BaseV
        // throws IllegalStateException, so call this only from those two kinds.
        return when (this) {
            is FragmentActivity -> supportFragmentManager
            is Fragment -> childFragmentManager
            else -> error("find fm failed!")
        }
    }
