/*
 * Describes one course and its linked item; description and img_url default to null, while index
 * and word_count default to zero.
 */
package catalog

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
