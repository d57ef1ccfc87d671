/*
 * Declares the view contract that joins UI hooks, Mosby MVP, activity-result registration and
 * lifecycle ownership, with a back-navigation call.
 */
package top.melmenix.common.base

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BaseV: UIInterface, MvpView, ActivityResultCaller, LifecycleOwner {

    fun back2Pre(flag: Boolean = false)
}
