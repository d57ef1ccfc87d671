/*
 * Drives the photo picker through Robolectric. The builder's start launches PhotoPickerActivity
 * for a result, and each test captures that intent and builds the activity from it. The first test
 * feeds three paths, allows two, ticks all three and expects only the first two back under
 * result_photos. The second test shows the camera cell and checks that its capture intent writes
 * to a content Uri of the app's file provider. Both tests measure and lay out the grid by hand
 * before reaching any cell.
 */
package top.melmenix.dictation.photopicker

import android.app.Activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import top.melmenix.dictation.R

@RunWith(RobolectricTestRunner::class)
class PhotoPickerTest {

    @Test
    fun pickerReturnsTheCheckedPhotosAndRefusesOneOverTheLimit() {
        val launcher = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The picker allows two photos in three columns with no camera cell, and 233 must come
        // back as the request code.
        PhotoPicker.builder().setPhotoCount(2).setGridColumnCount(3).setShowCamera(false).start(launcher, 233)
        val started = shadowOf(launcher).nextStartedActivityForResult
        assertEquals(233, started.requestCode)
        // These extras are added to the captured intent before the picker is built, so the grid
        // shows exactly these three paths, as the item count of 3 checks.
        started.intent.putExtra("is_network", true)
            .putStringArrayListExtra("photo_urls", arrayListOf("/sdcard/a.jpg", "/sdcard/b.jpg", "/sdcard/c.jpg"))

        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java, started.intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rv_photos)
        // A RecyclerView creates no children until it is measured and laid out, and
        // findViewHolderForAdapterPosition gives null for unbound positions, so a full 1080x1920
        // pass is forced first.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        assertEquals(3, grid.adapter!!.itemCount)
        // The third tick goes over the limit of two and is expected to be refused, which leaves a
        // and b selected in tick order.
        for (position in 0..2) {
            grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.imageVewSelected).performClick()
        }
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/b.jpg"), picker.pickerFragment!!.photoGridAdapter.selectedPhotos)

        picker.findViewById<View>(R.id.tvComplete).performClick()
        // Runs the work posted on the main looper so the result intent is set before it is read.
        ShadowLooper.idleMainLooper()
        val result = shadowOf(picker).resultIntent.getStringArrayListExtra("result_photos")
        assertEquals(listOf("/sdcard/a.jpg", "/sdcard/b.jpg"), result)
    }

    @Test
    fun cameraCellAsksTheCameraToWriteThroughTheFileProvider() {
        top.melmenix.dictation.forgetFileProviderRoots()
        val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Registers an activity for ACTION_IMAGE_CAPTURE so the package manager can resolve the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(capture, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
        val intent = Intent(RuntimeEnvironment.getApplication(), PhotoPickerActivity::class.java).putExtra("SHOW_CAMERA", true)
        val picker = Robolectric.buildActivity(PhotoPickerActivity::class.java, intent).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.rv_photos)
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        // With the camera shown, position 0 is expected to be the camera cell, so tapping its
        // image starts the capture.
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_photo).performClick()

        val started = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val output = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("content", output.scheme)
        assertEquals("top.melmenix.dictation.fileProvider", output.authority)
    }
}
