/*
 * Holds a numeric load state with an optional error message; the companion offers shared instances
 * for states 0 to 3.
 */
package top.melmenix.common.view_model.stateful

import top.melmenix.common.data.IKeepProguard

data class DataLoading(
    val state: Int,
    val errMsg: String? = null
) : IKeepProguard {

    companion object {

        val none = DataLoading(0)
        val loading = DataLoading(1)

        //请求正常返回了
        val data = DataLoading(2)
        val error = DataLoading(3)
    }
}
