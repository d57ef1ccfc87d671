/*
 * Bundles OCR request settings, with a default timeout of 10 seconds and image quality 80.
 */
package top.melmenix.common.handwriting

data class OcrConfig(
    val baseOcrUrl: String,
    val uid: Long,
    val childId: Long,
    val location: String,
    val ocrKey: String,
    val timeoutMs: Int = 10_000,
    val imageQuality: Int = 80
)
