package top.melmenix.common.util

import android.content.Context
import android.widget.Toast
import top.melmenix.common.app.App

object ToastUtils {

    /** Shows a short toast; without a context the application's is used. Empty text shows nothing. */
    @JvmStatic
    fun show(context: Context?, msg: CharSequence?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(context?.applicationContext ?: App.instance, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, resId: Int) {
        show(context, (context ?: App.instance).getString(resId))
    }
}
