package listener

/** Tells a screen how many items its list has selected, after each change. */
fun interface OnPositionChanged {
    fun onChanged(count: Int)
}
