package top.melmenix.common.base

import android.view.ViewGroup
import android.widget.LinearLayout
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import top.melmenix.common.R
import top.melmenix.common.app.App
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.TitleBar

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
        val activity = Robolectric.buildActivity(TitledActivity::class.java).setup().get()
        assertTrue(activity.presenter is SimpleP)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        val titleBar = (content.getChildAt(0) as LinearLayout).getChildAt(0) as TitleBar
        titleBar.ivLeft.performClick()
        assertTrue(activity.isFinishing)
    }
}
