/*
 * One download: a required url plus optional filename, referer and origin, each null unless given.
 */
package app.media

data class DownloadRequest(
    val url: String,
    val filename: String?=null,
    val referer: String?=null,
    val origin: String?=null
)
