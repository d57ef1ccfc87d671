/*
 * Starts the image browser on its own with two photo paths and a start index, then checks, in
 * order, the pager's opening page, the counter as pages change, and the rotation that the
 * left-turn button gives the page shown.
 */
package top.melmenix.dictation.views.image_browse

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R

@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class ImageBrowseTest {

    /** The photos a screen hands on open at the one tapped; paging moves the counter and the turn acts on the page shown. */
    @Test
    fun browsesAndTurnsThePhotos() {
        val app = RuntimeEnvironment.getApplication()
        // The index is zero-based, so 1 opens the second path and the counter reads 2/2, that is
        // the index plus one over the list size.
        val intent = Intent(app, ImageBrowseActivity::class.java)
            .putExtra("photoList", arrayListOf("/sdcard/a.jpg", "/sdcard/b.jpg")).putExtra("currentIndex", 1)
        val browse = Robolectric.buildActivity(ImageBrowseActivity::class.java, intent).setup().get()
        val pager = browse.findViewById<ViewPager>(R.id.viewPager)
        val counter = browse.findViewById<TextView>(R.id.textViewPageNum)
        assertEquals(1, pager.currentItem)
        assertEquals("2/2", counter.text.toString())
        // Setting the page directly must still update the counter, now 1/2.
        pager.currentItem = 0
        assertEquals("1/2", counter.text.toString())
        browse.findViewById<View>(R.id.ivLeft).performClick()
        ShadowLooper.idleMainLooper()
        // Pages are picked by the tag equal to their position, since the pager's child order need
        // not follow page order.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.tag == 0 }
        // A left turn sets the photo view's rotation to -90 degrees.
        assertEquals(-90f, page.findViewById<View>(R.id.pv).rotation)
    }
}
