/*
 * Wraps a list of copybook templates in one object.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CopybookBuildListBean(val list: List<CopybookBuildBean>) : IKeepProguard
