package wave

/** One bar of the voice wave: its place and the heights it moves between. */
class WaveBar(val index: Int, private val startHeight: Int, private val endHeight: Int) {
    fun start(): Int = startHeight
    fun end(): Int = endHeight
}
