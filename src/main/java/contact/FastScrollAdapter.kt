package contact

/** An adapter the side index bar can jump through: first position of each index letter. */
interface FastScrollAdapter {
    fun getIndexMap(): Map<String, Int>
}
