package app.media

/** Told the playing item's position: id, position and duration in ms, both as "mm:ss", and percent. */
fun interface TransferListener {
    fun onTransfer(id: String, positionMs: Long, durationMs: Long, time: String, total: String, percent: Int)
}
