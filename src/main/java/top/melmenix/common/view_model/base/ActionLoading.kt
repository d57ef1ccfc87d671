/*
 * Flag that tells observers to show or hide the loading indicator, with shared show and hide
 * instances.
 */
package top.melmenix.common.view_model.base

import top.melmenix.common.data.IKeepProguard

data class ActionLoading(val isLoading: Boolean) : IKeepProguard {
    companion object {
        val show = ActionLoading(true)

        val hide = ActionLoading(false)
    }
}
