/*
 * Tracks whether a Fragment is really visible to the user by combining its hidden state, its
 * userVisibleHint and the visibility last reported by its parent. IUserVisible is called only when
 * that combined value flips. Changes are also pushed to child fragments that implement
 * IUserVisible, except on pause. The host fragment must forward its lifecycle and visibility
 * callbacks to the matching methods here.
 */
package top.melmenix.common.base.visibility

import androidx.fragment.app.Fragment

/**
 * 用户可见性管理
 */
internal class UserVisibilityManager(
    private val fragment: Fragment,
    private val iUserVisible: IUserVisible
) {

    private var userVisible = false
    /**
     * Starts true, so a fragment that never gets a parent notification is limited only by its own
     * state.
     */
    private var parentUserVisible = true

    private fun notifyUserVisibilityChanged(notifyChildren: Boolean) {
        iUserVisible.onUserVisibilityChanged(userVisible)
        if (notifyChildren && fragment.isAdded) {
            fragment.childFragmentManager.fragments.forEach {
                (it as? IUserVisible)?.onParentUserVisibilityChanged(userVisible)
            }
        }
    }

    private fun updateUserVisibility(userVisible: Boolean, notifyChildren: Boolean) {
        if (this.userVisible != userVisible) {
            this.userVisible = userVisible
            notifyUserVisibilityChanged(notifyChildren)
        }
    }

    fun onHiddenChanged(hidden: Boolean) {
        updateUserVisibility(
            parentUserVisible && !hidden && fragment.userVisibleHint,
            true
        )
    }

    fun onParentUserVisibilityChanged(parentUserVisible: Boolean) {
        this.parentUserVisible = parentUserVisible
        updateUserVisibility(
            parentUserVisible && !fragment.isHidden && fragment.userVisibleHint,
            true
        )
    }

    fun onPause() {
        updateUserVisibility(false, false)
    }

    fun onResume() {
        // Nested fragments do not become visible on resume; they wait for
        // onParentUserVisibilityChanged instead.
        if (fragment.parentFragment == null) {
            updateUserVisibility(
                !fragment.isHidden && fragment.userVisibleHint,
                true
            )
        }
    }

    fun setUserVisibleHint(isVisibleToUser: Boolean) {
        updateUserVisibility(
            parentUserVisible && !fragment.isHidden && isVisibleToUser,
            true
        )
    }

}
