/*
 * Sets a fragment's arguments and returns the same fragment, so creation and setup chain in one
 * expression; each call replaces any earlier arguments.
 */
@file:JvmName("BaseFragmentKt")

package top.melmenix.common.base

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

/** Fragment参数传递 **/
fun Fragment.putArg(bundleProcess: (Bundle) -> Unit): Fragment {
    val bundle = Bundle()
    bundleProcess.invoke(bundle)
    this.arguments = bundle
    return this
}

fun <T : Fragment> T.putArg(vararg params: Pair<String, Any>): T {
    // bundleOf throws IllegalArgumentException for value types a Bundle cannot hold.
    this.arguments = bundleOf(*params)
    return this
}

fun <T : Fragment> T.putArg(bundle: Bundle): T {
    this.arguments = bundle
    return this
}
