package top.melmenix.dictation.views.adapter

/**
 * Which screen a DefaultHomeworkAdapter serves; the adapter shows or hides its status, expand and
 * count views by it.
 */
enum class HomeworkAdapterType {
    PREVIEW_DUBBING_LESSON,
    PREVIEW_HOMEWORK,
    SELECT_DUBBING_LESSON,
    ARRANGEMENT,
    RESULT
}
