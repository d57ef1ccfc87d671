/*
 * Top-level, Java-callable factory building a ToolbarConfig from a flag and an optional callback.
 */
@file:JvmName("IToolbarKt")

package top.melmenix.common.toolbar

fun getToolbarConfig(
    toolbarFlag: Int,
    onToolbarCreate: ((TitleBar) -> Unit)? = null
): ToolbarConfig = ToolbarConfig(toolbarFlag, onToolbarCreate)
