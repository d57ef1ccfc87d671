/*
 * Receives the push service's operation results and writes one info line for each; the context
 * argument is not read. getInstance returns one shared instance made when the companion loads, and
 * the private constructor keeps others from being made.
 */
package tagalias

import android.content.Context
import android.util.Log
import cn.jpush.android.api.JPushMessage

/** Logs the results of the push service's tag, alias and mobile-number operations. */
class TagAliasOperatorHelper private constructor() {

    fun onTagOperatorResult(context: Context, message: JPushMessage) {
        // Logs only whether the operation was a tag check, not the tags themselves.
        Log.i(TAG, "tag operation done, check ${message.isTagCheckOperator}")
    }

    fun onCheckTagOperatorResult(context: Context, message: JPushMessage) {
        Log.i(TAG, "tag check done: ${message.checkTag}")
    }

    fun onAliasOperatorResult(context: Context, message: JPushMessage) {
        Log.i(TAG, "alias operation done: ${message.alias}")
    }

    fun onMobileNumberOperatorResult(context: Context, message: JPushMessage) {
        Log.i(TAG, "mobile number operation done: ${message.mobileNumber}")
    }

    companion object {
        private const val TAG = "TagAliasOperator"
        private val instance = TagAliasOperatorHelper()

        @JvmStatic
        fun getInstance(): TagAliasOperatorHelper = instance
    }
}
