/*
 * Helpers that recover an Activity from a Context or a UI component.
 */
@file:JvmName("ContextKt")

package top.melmenix.common.extension

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import top.melmenix.common.base.UIInterface

/**
 * 多层 Context 中获取 Activity 对象
 *
 * @receiver Context
 * @return Activity?
 */
fun Context.asActivity(): Activity? {
    // Unwraps ContextWrapper layers recursively until an Activity is found; a chain that ends in a
    // Context that is not a wrapper yields null.
    return when (this) {
        is Activity -> {
            this
        }
        is ContextWrapper -> {
            baseContext.asActivity()
        }
        else -> null
    }
}

fun UIInterface.findActivity(): FragmentActivity? {
    // A Fragment returns its host activity, which is null while it is detached; any other receiver
    // is cast to FragmentActivity.
    return if (this is Fragment) {
        activity
    } else
        this as FragmentActivity
}
