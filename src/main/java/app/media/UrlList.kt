/*
 * Extension that appends DownloadRequests to a list, setting only the url.
 */
package app.media

// 只添加 http 开头的下载链接
fun ArrayList<DownloadRequest>.addIfHttp(url: String?) {
    // This is a prefix check, so https URLs also pass; null or any other string adds nothing.
    if (url != null && url.startsWith("http")) {
        add(DownloadRequest(url))
    }
}
