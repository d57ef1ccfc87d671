/*
 * Supplies the fallback for IToolbar.configToolbar: a FLAG_NONE config that ignores its argument,
 * so attachToActivity adds nothing.
 */
package top.melmenix.common.toolbar

object ToolbarDefaults {
    fun defaultToolbarConfig(toolbar: top.melmenix.common.toolbar.IToolbar): ToolbarConfig {
        return getToolbarConfig(IToolbar.FLAG_NONE)
    }

    fun configToolbar(toolbar: top.melmenix.common.toolbar.IToolbar): ToolbarConfig {
        return defaultToolbarConfig(toolbar)
    }
}
