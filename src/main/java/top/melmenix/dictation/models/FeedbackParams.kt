/*
 * Feedback request parameters: text content plus an optional list of image strings.
 */
package top.melmenix.dictation.models

data class FeedbackParams(val img_list: List<String>?, val content:String): AESParams()
