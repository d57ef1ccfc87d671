/*
 * Receives per-file results and the final URL list from the list upload methods.
 */
package cos.upload

interface FileUploadCallback {
    fun onFileUploaded(filePath: String) {}
    fun onAllUploaded(urls: List<String>)
    fun onFileFailed(filePath: String) {}
}
