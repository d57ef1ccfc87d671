/*
 * Receives one upload's outcome; onError's flag is true only for a 403.
 */
package cos.upload

import com.tencent.cos.xml.transfer.TransferState

interface UploadCallback {
    fun onUrlReady(url: String) {}
    fun onStateChange(state: TransferState) {}
    fun onError(failed: Boolean) {}
}
