/*
 * Holds a named entry with a word count, where sub_list nests child entries into a tree.
 */
package top.melmenix.dictation.views.roaming.dictionary.contract

data class Contact(
    val id : Int = 0,
    val name: String,
    val wordCount: Int = 0,
    val isHeader: Boolean = false,
    val sub_list : List<Contact>? = null,
    val type_id : Int = 0
)
