package top.melmenix.dictation.views.homepage

/**
 * Error handler of type (Throwable) -> Unit that only prints the stack trace.
 */
internal object CnHomepageErrorLoggerQ : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    e.printStackTrace()
  }
}
