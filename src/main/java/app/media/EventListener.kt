package app.media

/** Told the total play time of a list of audio items once every item's duration is known. */
fun interface EventListener {
    fun onEvent(totalMs: Long, totalText: String)
}
