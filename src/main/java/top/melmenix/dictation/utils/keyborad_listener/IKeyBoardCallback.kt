package top.melmenix.dictation.utils.keyborad_listener

/** Registered through KeyBoardEventBus; told when the soft keyboard shows or hides. */
interface IKeyBoardCallback {
    fun onKeyBoardShow()
    fun onKeyBoardHidden()
}
