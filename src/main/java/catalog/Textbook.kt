/*
 * Roots a catalog tree, holding top-level categories and courses in mutable lists that start
 * empty.
 */
package catalog

import top.melmenix.dictation.models.VelraRelItem

data class Textbook(
    val id: String,
    val name: String,
    val bookItem: VelraRelItem,
    val categories: ArrayList<Category> = ArrayList(),
    val courses: ArrayList<Course> = ArrayList(),
    val index: Int = 0,
    val word_count: Int = 0,
    val isEn: Boolean = false,
    val img_url: String? = null
)
