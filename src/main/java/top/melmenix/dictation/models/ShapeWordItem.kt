package top.melmenix.dictation.models

/**
 * Passes its own id to the Copybook2SelectWordItem constructor and holds a nullable list of
 * ShapeWordItem0 entries.
 */
data class ShapeWordItem(val id: Int, val list: ArrayList<ShapeWordItem0>?) : Copybook2SelectWordItem(id)
