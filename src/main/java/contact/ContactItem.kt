package contact

/**
 * A row of the pinyin or radical index: a header row (isHeader) with the group's title, or a row
 * whose tags are the entries of that group.
 */
data class ContactItem(
    val id: Int,
    val name: String,
    val count: Int,
    val isHeader: Boolean = false,
    val tags: MutableList<ContactItem>? = null,
    val type: Int = 0
)
