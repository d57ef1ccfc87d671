/*
 * ZLog gives Java and Kotlin callers static logging entry points, one per level. Each one prefixes
 * the tag and passes the message, with a level-specific Log lambda, to logInternal, whose body is
 * empty. logTime separately times a block and reports the duration through logD.
 */
package top.melmenix.common.util

import android.util.Log
import top.melmenix.common.extension.logD

object ZLog {

    /**
     * Prepended to every tag, so d("net", m) gets the tag __core_log_net, and a call without a tag
     * uses __core_log_default_tag.
     */
    private const val TAG_PREFIX = "__core_log_"
    private const val DEFAULT_TAG = "default_tag"

    // 输出日志的 logger，默认使用 {@link Log} 进行输出
    private val verboseLogger: (tag: String, msg: String) -> Int = { tag, msg -> Log.v(tag, msg) }
    private val debugLogger: (tag: String, msg: String) -> Int = { tag, msg -> Log.d(tag, msg) }
    private val infoLogger: (tag: String, msg: String) -> Int = { tag, msg -> Log.i(tag, msg) }
    private val warnLogger: (tag: String, msg: String) -> Int = { tag, msg -> Log.w(tag, msg) }

    private val errorLogger: (tag: String, msg: String) -> Int = { tag, msg -> Log.e(tag, msg) }

    // 当前不输出任何内容
    private fun logInternal(tag: String, msg: String, logger: (tag: String, msg: String) -> Int) {

    }
    /**
     * Returns the block's result unchanged and logs wall-clock milliseconds; for example, start
     * 1000 and end 1250 log "[msg] consume time = 250". If the block throws, nothing is logged and
     * the exception propagates.
     */
    @JvmStatic
    fun  <T> logTime(tag:String, msg:String, block: () -> T): T {
        val start = System.currentTimeMillis()
        val r = block()
        val consume = System.currentTimeMillis() - start
        logD(tag,"[${msg}] consume time = $consume")
        return r
    }
    @JvmStatic
    @JvmOverloads
    fun d(tag: String = DEFAULT_TAG, msg: String) {
        logInternal(TAG_PREFIX + tag, msg, debugLogger)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String = DEFAULT_TAG, msg: String) {
        logInternal(TAG_PREFIX + tag, msg, errorLogger)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String = DEFAULT_TAG, msg: String) {
        logInternal(TAG_PREFIX + tag, msg, infoLogger)
    }

    @JvmStatic
    @JvmOverloads
    fun v(tag: String = DEFAULT_TAG, msg: String) {
        logInternal(TAG_PREFIX + tag, msg, verboseLogger)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String = DEFAULT_TAG, msg: String) {
        logInternal(TAG_PREFIX + tag, msg, warnLogger)
    }

    private const val MAX_LENGTH = 3400
}
