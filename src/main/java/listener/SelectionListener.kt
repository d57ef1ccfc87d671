package listener

/** Tells the host that an item was selected (true) or deselected (false). */
interface SelectionListener {
    fun onSelectChanged(checked: Boolean)
}
