package top.melmenix.dictation.views.roaming.dictionary

import top.melmenix.dictation.models.VelraRelItem

//教材、教辅等书籍
data class Textbook(
    val id: String,
    val name: String,
    val bookItem: VelraRelItem,
    val categories: ArrayList<Category> = arrayListOf(),
    val courses: ArrayList<Course> = arrayListOf(),
    val index:Int =0,
    val word_count:Int = 0,
    val isEn:Boolean = false,
    val img_url : String? = null
)
