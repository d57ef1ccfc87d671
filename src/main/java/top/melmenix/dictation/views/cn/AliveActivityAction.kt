package top.melmenix.dictation.views.cn

/**
 * Opens the textbook title picker unless the host activity is finishing.
 */
class AliveActivityAction(private val activity: CnTabDubbingActivity.CnDubbingFragment) :
    Function0<Unit> {
    override fun invoke() {
        // Skip when the host activity is already finishing
        if (activity.activity?.isFinishing == true) return
        activity.toggleTextbookList()
    }
}
