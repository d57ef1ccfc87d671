/*
 * Opens the preview pager at the second of three photos through the builder's start and builds
 * PhotoPagerActivity from the captured intent. The test then deletes the photo on show and expects
 * back to return the two that are left.
 */
package top.melmenix.dictation.photopicker

import android.app.Activity
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.R

@RunWith(RobolectricTestRunner::class)
class PhotoPreviewTest {

    @Test
    fun previewShowsThePickedPhotoAndReturnsWhatIsLeftAfterADelete() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoPreview.builder()
            .setPhotos(arrayListOf("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"))
            .setCurrentItem(1)
            .setShowDeleteButton(true)
            .start(launcher)
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(PhotoPreview.REQUEST_CODE, started.requestCode)

        val pager = Robolectric.buildActivity(PhotoPagerActivity::class.java, started.intent).setup().get()
        assertEquals("2/3", pager.findViewById<TextView>(R.id.tvTitle).text.toString())

        pager.findViewById<TextView>(R.id.tvRight).performClick()
        // Runs the pending main-looper work so the delete has taken effect before paths is read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/c.jpg"), pager.pagerFragment.paths)

        // The result is read only after back, and it must carry the paths left after the delete.
        pager.onBackPressed()
        val result = shadowOf(pager).resultIntent.getStringArrayListExtra("result_photos")
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/c.jpg"), result)
    }
}
