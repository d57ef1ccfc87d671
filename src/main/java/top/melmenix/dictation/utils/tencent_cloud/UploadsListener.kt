/*
 * Batch upload callbacks; only commit, which receives the collected urls, must be implemented.
 */
package top.melmenix.dictation.utils.tencent_cloud

interface UploadsListener {
    fun success(filePath: String) {}
    fun commit(urls: List<String>)
    fun onFail(filePath: String) {}
}
