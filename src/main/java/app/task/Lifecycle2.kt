package app.task

/** Something that can be started and stopped, such as a running task. */
interface Lifecycle2 {
    fun start()
    fun stop()
}

/** Owns a Lifecycle2 through which others start and stop it. */
interface LifecycleOwner2 {
    val lifecycle: Lifecycle2
}
