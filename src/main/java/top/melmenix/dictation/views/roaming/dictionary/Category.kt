/*
 * Tree node: a category holds nested subcategories and its own courses, both empty by default.
 */
package top.melmenix.dictation.views.roaming.dictionary

import java.util.ArrayList

data class Category(
    val id: String,
    val name: String,
    val categories: ArrayList<Category> = ArrayList(),
    val courses: ArrayList<Course> = ArrayList()
)
