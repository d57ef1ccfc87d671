/*
 * Prints the stack trace of any error passed to it and does nothing else.
 */
package top.melmenix.dictation.views.cn

object DubListErrorLogger : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        it.printStackTrace()
    }
}
