/*
 * Runs UpdateAppService on a local file URL and follows it through EventBus. A subscriber records
 * each UpdateMessage, and the test polls until HIDE is the latest one. It then checks the
 * downloaded bytes, that no .part file is left, and that an activity for the APK type was started.
 * The download runs off the test thread, so each wait is bounded by one five-second deadline.
 */
package top.melmenix.dictation.services

import android.content.Intent
import android.os.Environment
import java.io.File
import java.util.Collections
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import top.melmenix.dictation.forgetFileProviderRoots
import top.melmenix.dictation.models.UpdateMessage
import top.melmenix.dictation.models.UpdateMessageEvent

@RunWith(RobolectricTestRunner::class)
class UpdateAppServiceTest {

    /** What the downloading dialog's screen is told. */
    class Told {
        /**
         * The list is synchronized because events may be posted from the service's download thread
         * while the test thread polls it.
         */
        val messages: MutableList<UpdateMessage> = Collections.synchronizedList(mutableListOf())

        @Subscribe
        fun on(event: UpdateMessageEvent) {
            messages += event.type
        }
    }

    /** The update is downloaded under its version while the progress is told, then the dialog is told
     *  to close and the installer opens on the file. */
    @Test
    fun downloadsTheGivenFileUnderItsVersionAndOffersTheInstall() {
        forgetFileProviderRoots()
        val told = Told().also { EventBus.getDefault().register(it) }
        // The 40960 bytes repeat a 0..250 pattern, so the byte-by-byte comparison would catch a
        // dropped or reordered chunk.
        val bytes = ByteArray(40960) { (it % 251).toByte() }
        val source = File.createTempFile("update", ".bin").apply { writeBytes(bytes); deleteOnExit() }
        val intent = Intent().putExtra("updateUrl", source.toURI().toString()).putExtra("versionNum", "6.4.0")
        // startCommand(0, 1) delivers the intent to onStartCommand with flags 0 and start id 1.
        val service = Robolectric.buildService(UpdateAppService::class.java, intent).create().startCommand(0, 1).get()

        // The expected file is dictation_ plus versionNum plus .apk in the app's external
        // Downloads folder.
        val apk = File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dictation_6.4.0.apk")
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms until the latest message is HIDE or the five seconds run out.
        while (told.messages.lastOrNull() != UpdateMessage.HIDE && System.currentTimeMillis() < deadline) Thread.sleep(20)
        EventBus.getDefault().unregister(told)
        assertArrayEquals(bytes, apk.readBytes())
        // No temporary .part file may be left beside the finished APK.
        assertFalse(File(apk.parentFile, apk.name + ".part").exists())
        assertEquals(UpdateMessage.PROGRESS, told.messages.first())
        assertEquals(UpdateMessage.HIDE, told.messages.last())
        // The installer may start after HIDE, so this polls again under the same deadline.
        while (shadowOf(service).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals("application/vnd.android.package-archive", shadowOf(service).nextStartedActivity.type)
    }
}
