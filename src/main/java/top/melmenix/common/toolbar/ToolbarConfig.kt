/*
 * Holds a toolbar's flag bits and an optional callback that TitleBar.rendering runs last; the
 * defaults mean no toolbar.
 */
package top.melmenix.common.toolbar

import top.melmenix.common.data.IKeepProguard

data class ToolbarConfig(
    /**
     * toolbar的flag，参见 [IToolbar]
     *
     * 类型：[Int]
     */
    var toolbarFlag: Int = IToolbar.FLAG_NONE,
    /**
     * toolbar创建后的回调，可在此对[TitleBar]做进一步定制
     */
    var onToolbarCreate: ((TitleBar) -> Unit)? = null
) : IKeepProguard
