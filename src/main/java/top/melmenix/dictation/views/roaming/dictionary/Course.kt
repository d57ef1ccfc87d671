/*
 * One course tied to its VelraRelItem; description and img_url default to null, index and
 * word_count to zero.
 */
package top.melmenix.dictation.views.roaming.dictionary

import top.melmenix.dictation.models.VelraRelItem

data class Course(
    val id: String,
    val name: String,
    val bookItem: VelraRelItem,
    val description: String? = null,
    val index: Int = 0,
    val word_count: Int = 0,
    val isEn: Boolean = false,
    val img_url: String? = null
)
