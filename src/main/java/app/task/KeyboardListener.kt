package app.task

/** Told by KeyboardWatcher when the soft keyboard appears or goes away. */
interface KeyboardListener {
    fun onKeyboardShow()
    fun onKeyboardHide()
}
