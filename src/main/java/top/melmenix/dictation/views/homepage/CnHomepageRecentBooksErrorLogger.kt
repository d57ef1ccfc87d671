/*
 * Error callback that prints the stack trace of each throwable it receives.
 */
package top.melmenix.dictation.views.homepage

internal object CnHomepageRecentBooksErrorLogger : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    e.printStackTrace()
  }
}
