/*
 * Wraps history entries so they arrive as one list field.
 */
package top.melmenix.dictation.models

data class EnHearingHistoryListBean(
    val list: List<EnHearingHistoryBean>
)
