/*
 * Groups a nullable string prefix with a nullable list of ReportBean entries.
 */
package top.melmenix.dictation.models

data class ReportListBean(
    val prefix: String?,
    val list: List<ReportBean>?
)
