/*
 * Per-file upload callbacks; every method defaults to doing nothing.
 */
package top.melmenix.dictation.utils.tencent_cloud

import com.tencent.cos.xml.transfer.TransferState

interface UploadListener {
    fun success(url: String) {}
    fun state(state: TransferState) {}
    fun onFail(tokenExpired: Boolean) {}
}
