/*
 * Tells whether a refresh indicator is shown and whether it succeeded; show and hide both keep
 * success true.
 */
package top.melmenix.common.view_model.stateful

import top.melmenix.common.data.IKeepProguard

data class RefreshLoading(
    val isLoading: Boolean,
    val success: Boolean = true
) : IKeepProguard {

    companion object {
        val show = RefreshLoading(true)
        val hide = RefreshLoading(false)
    }
}
