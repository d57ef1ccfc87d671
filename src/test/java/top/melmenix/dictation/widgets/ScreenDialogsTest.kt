/*
 * Robolectric tests that show two dialogs in a themed FragmentActivity, set their bound views,
 * click their buttons and check what reaches each dialog's callback. The main looper is idled
 * after each show and click, so the fragment transaction and any posted work finish before the
 * next step.
 */
package top.melmenix.dictation.widgets

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.R

@RunWith(RobolectricTestRunner::class)
class ScreenDialogsTest {

    /**
     * setTheme runs on the already created activity, so the dialogs inflated later take the
     * AppCompat theme.
     */
    private fun activity(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light) }

    @Test
    fun copybookTitleIsTheEnteredOneOrElseTheDefault() {
        val titles = ArrayList<String>()
        val host = activity()
        // Both dialogs add to one list, so the final assertion also checks the order of the two
        // submissions.
        val dialog = InputCopybookTitleDialog("三年级上册(错题本)") { titles += it }
        dialog.show(host.supportFragmentManager, "InputCopybookTitleDialog")
        ShadowLooper.idleMainLooper()
        // The padded title is expected back trimmed.
        dialog.mBinding.etTitle.setText("  我的字帖 ")
        dialog.mBinding.rtvCreate.performClick()
        ShadowLooper.idleMainLooper()

        val again = InputCopybookTitleDialog("三年级上册(错题本)") { titles += it }
        again.show(host.supportFragmentManager, "InputCopybookTitleDialog")
        ShadowLooper.idleMainLooper()
        // Empty input gives the default title that was passed to the constructor.
        again.mBinding.etTitle.setText("")
        again.mBinding.rtvCreate.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("我的字帖", "三年级上册(错题本)"), titles)
    }

    @Test
    fun correctionCheckListsEnglishWordsWithTheirMeaning() {
        var submitted = 0
        val dialog = HomeworkCheckDialog(2, arrayListOf("apple<EnCn>苹果"), arrayListOf()) { submitted++ }
        dialog.show(activity().supportFragmentManager, "HomeworkCheckDialog")
        ShadowLooper.idleMainLooper()
        val right = dialog.mBinding.rvNewRight
        // A manual measure and layout binds the rows, so position 0 has a view holder.
        right.measure(0, 0)
        right.layout(0, 0, 1000, 1000)
        val row = right.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("apple", row.findViewById<TextView>(R.id.tv1).text.toString())
        assertEquals("苹果", row.findViewById<TextView>(R.id.tv2).text.toString())
        assertNull(dialog.mBinding.rvNewError.adapter?.let { if (it.itemCount == 0) null else it })

        dialog.mBinding.rtvSubmit.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(1, submitted)
    }
}
