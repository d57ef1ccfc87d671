package top.melmenix.dictation.utils.keyborad_listener

/** A task that hands out a proxy through which it is started and stopped. */
interface ITask {
    val proxy: ITaskProxy
}
