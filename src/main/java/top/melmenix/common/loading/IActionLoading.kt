/*
 * Lets any implementer lay a loading view over an activity's content area, toggle it, and wrap an
 * Observable so it shows while subscribed. attachActionLoading must run first; until then show and
 * hide do nothing, because the stored view is null.
 */
package top.melmenix.common.loading

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

import top.melmenix.common.R

import io.reactivex.Observable

interface IActionLoading  {

    var mActionLoadingView: View?

    /**
     * 将此组件关联到具体的loading布局
     */
    fun  attachActionLoading(activity: Activity, @LayoutRes loadingLayout: Int = R.layout.__common_center_data_loading) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Inflating against the content frame without attaching gives the view that frame's layout
        // params. It starts GONE, and a second attach adds another view but only the newest one is
        // tracked.
        val view = LayoutInflater.from(activity).inflate(loadingLayout, content, false)
        view.visibility = View.GONE
        content.addView(view)
        mActionLoadingView = view
    }

    /**
     * 让关联的loading显示在界面顶层
     */
    fun showActionLoading() {
        mActionLoadingView?.let {
            it.visibility = View.VISIBLE
            it.bringToFront()
        }
    }

    /**
     * 隐藏loading
     */
    fun hideActionLoading() {
        mActionLoadingView?.visibility = View.GONE
    }

    /**
     * 自动隐藏loading的封装器，observable被观察完成后自动隐藏loading
     */
    fun <T> Observable<T>.withActionLoading(): Observable<T> = withActionLoading(this@IActionLoading)
}
