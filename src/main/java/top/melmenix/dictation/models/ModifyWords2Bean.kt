/*
 * Wraps a single py_item2 template, which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ModifyWords2Bean(val py_item2: PinyinPdfTemplate2?) : IKeepProguard
