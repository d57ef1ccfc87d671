/*
 * Describes a category tree node whose mutable lists hold nested subcategories and courses; each
 * list starts empty.
 */
package catalog

data class Category(
    val id: String,
    val name: String,
    val categories: ArrayList<Category> = ArrayList(),
    val courses: ArrayList<Course> = ArrayList()
)
