/*
 * Prints the stack trace of each error it receives and does nothing more.
 */
package top.melmenix.dictation.views.cn

object DubbingErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
