/*
 * Fan list result made of a nullable prefix and a nullable list of fan items.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsFanListBean(val prefix: String?, val list: List<SnsFanItem>?) : IKeepProguard
