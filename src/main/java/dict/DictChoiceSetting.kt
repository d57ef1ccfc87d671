package dict

/**
 * What the dictation choice sheet hands back: the chosen kind of dictation, how many words (0 for
 * all) and the title of the homework it makes.
 */
data class DictChoiceSetting(
    var title: String = "",
    var dictCount: Int = 0,
    var dictType: Int = 0
)
