/*
 * Holds a sentence's text, its url and a localFile path; only localFile is mutable and carries
 * @Expose.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class CnPhSentence(
    val w: String?,
    val url: String?,
    @Expose
    var localFile:String?,
):HolderData
