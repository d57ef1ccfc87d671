/*
 * Hides the soft keyboard for an edit text through the system input method service.
 */
package top.melmenix.common.util

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

object InputUtils {

    /** Hides the soft keyboard that the edit text has open. */
    @JvmStatic
    @JvmOverloads
    fun closeKeyBoard(editText: EditText?, context: Context? = editText?.context) {
        editText ?: return
        // A null context falls back to the edit text's own, and a missing service leaves the
        // keyboard as it is.
        val imm = (context ?: editText.context).getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(editText.windowToken, 0)
    }
}
