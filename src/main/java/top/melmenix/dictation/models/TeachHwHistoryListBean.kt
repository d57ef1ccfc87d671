/*
 * Wraps a nullable list of history entries, so null and empty differ.
 */
package top.melmenix.dictation.models

data class TeachHwHistoryListBean(val list: List<TeachHwHistoryBean>?)
