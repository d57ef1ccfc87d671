/*
 * Declares the two calls through which an ITask's work starts and stops.
 */
package top.melmenix.dictation.utils.keyborad_listener

interface ITaskProxy {
    fun start()
    fun stop()
}
