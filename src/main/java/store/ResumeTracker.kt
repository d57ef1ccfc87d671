package store

/**
 * When the home screen last came back to the front, and what it was asked to pick up then (null
 * when nothing is waiting).
 */
object ResumeTracker {
    var resumedAt = 0L
        private set
    var pending: Any? = null
        private set

    fun update(value: Any?) {
        pending = value
        resumedAt = System.currentTimeMillis()
    }
}
