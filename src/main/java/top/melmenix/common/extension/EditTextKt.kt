/*
 * Kotlin lambda shortcuts over TextWatcher callbacks, plus a decimal-place limit built on the
 * onTextChanged shortcut. Each call adds a new watcher, so repeated calls stack listeners rather
 * than replace them.
 */
@file:JvmName("EditTextKt")

package top.melmenix.common.extension

import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import androidx.annotation.IntRange

/**
 * 监听TextChanged事件
 */
fun EditText.onTextChanged(
        block: (CharSequence?, start: Int, before: Int, count: Int) -> Unit
) {
    addTextChangedListener(object : TextWatcherAdapter() {
        override fun onTextChanged(
                text: CharSequence?, start: Int, before: Int, count: Int
        ) {
            super.onTextChanged(text, start, before, count)
            block.invoke(text, start, before, count)
        }
    })
}

/**
 * 监听afterTextChanged事件
 */
fun EditText.afterTextChanged(
        block: (Editable?) -> Unit
) {
    addTextChangedListener(object : TextWatcherAdapter() {
        override fun afterTextChanged(text: Editable?) {
            super.afterTextChanged(text)
            block.invoke(text)
        }
    })
}

/**
 * 监听beforeTextChanged事件
 */
fun EditText.beforeTextChanged(
        block: (CharSequence?, start: Int, count: Int, after: Int) -> Unit
) {
    addTextChangedListener(object : TextWatcherAdapter() {
        override fun beforeTextChanged(
                text: CharSequence?, start: Int, count: Int, after: Int
        ) {
            super.beforeTextChanged(text, start, count, after)
            block.invoke(text, start, count, after)
        }
    })
}

/**
 * 设置输入框小数位数限制
 */
fun EditText.decimalLimit(
        @IntRange(from = 0) decimalLimit: Int
) {
    // Sets a numeric keyboard with a decimal point; the length check below is what enforces the
    // limit.
    inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    onTextChanged { text, _, _, _ ->
        if (!TextUtils.isEmpty(text)) {
            if (text!!.contains(".")) {
                // Counts the digits after the first dot and subtracts the limit: with a limit of
                // 2, "3.1415" gives 4 - 2 = 2 trailing characters to drop, leaving "3.14".
                val cutLength = text.split(".")[1].length - decimalLimit
                if (cutLength > 0) {
                    val setText =
                            text.subSequence(0, text.length - cutLength)
                    // Replacing the text fires this watcher again; the trimmed text then has a
                    // cutLength of 0, so the recursion stops. The cursor is then moved to the end.
                    setText(setText)
                    setSelection(setText.length)
                }
            }
        }
    }
}
