/*
 * One photo: its string source, an optional local uri, a size and a hash.
 */
package top.melmenix.dictation.views.adapter

import android.net.Uri
import top.melmenix.common.adapter.HolderData

data class PhotoModel(var photo: String, val uri: Uri? = null, val fileSize: Long = 0, val hash: String? = null) : HolderData
