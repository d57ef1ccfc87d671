/*
 * Runs a minimal SimpleActivity under Robolectric to check the base screen's wiring. It checks the
 * presenter made from the generics, that both the title bar's back arrow and the home item finish
 * the screen, and that go2Next hands extras only to the start they were given with.
 */
package top.melmenix.common.base

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import top.melmenix.common.R
import top.melmenix.common.app.App
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.TitleBar

/**
 * An empty layout and a simple toolbar config, so the base class has a title bar to add and
 * nothing else.
 */
class TitledActivity : SimpleActivity() {
    override fun getLayoutId() = R.layout.__common_empty_layout
    override fun initView() {}
    override fun initData() {}
    override fun configToolbar() = IToolbar.simpleToolbarConfig("Title")
}

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class BaseActivityTest {

    /** A screen starts with the presenter its generics name and a title bar whose back arrow closes it. */
    @Test
    fun screenStartsWithPresenterAndGoesBackFromTitleBar() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // they are looked up.
        val activity = Robolectric.buildActivity(TitledActivity::class.java).setup().get()
        assertTrue(activity.presenter is SimpleP)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // Relies on the content being a LinearLayout whose first child is the TitleBar. The cast
        // fails if that structure changes.
        val titleBar = (content.getChildAt(0) as LinearLayout).getChildAt(0) as TitleBar
        titleBar.ivLeft.performClick()
        assertTrue(activity.isFinishing)
    }

    /** The toolbar's up (home) button closes the screen. */
    @Test
    fun homeButtonGoesBack() {
        val activity = Robolectric.buildActivity(TitledActivity::class.java).setup().get()
        // true means the base class handled the home item itself.
        assertTrue(activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home)))
        assertTrue(activity.isFinishing)
    }

    /** Extras handed to one start go with that start only, not with the next one. */
    @Test
    fun extrasGoOnlyWithTheirOwnStart() {
        val activity = Robolectric.buildActivity(TitledActivity::class.java).setup().get()
        activity.go2Next(TitledActivity::class.java, ActivityFlag.CAN_BACK.withBundle(bundleOf("word" to "人")))
        // nextStartedActivity removes the intent it returns, so the read after the second start
        // sees only that start's intent.
        assertEquals("人", shadowOf(activity).nextStartedActivity.getStringExtra("word"))
        activity.go2Next(TitledActivity::class.java)
        // No bundle was given this time, so extras being null shows the earlier bundle was not
        // kept for later starts.
        assertNull(shadowOf(activity).nextStartedActivity.extras)
    }
}
