package top.melmenix.dictation.services

import android.content.Intent
import android.os.Environment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpdateAppServiceTest {

    @Test
    fun downloadsTheGivenFileUnderItsVersion() {
        val bytes = ByteArray(4096) { (it % 251).toByte() }
        val source = File.createTempFile("update", ".bin").apply { writeBytes(bytes); deleteOnExit() }
        val intent = Intent().putExtra("updateUrl", source.toURI().toString()).putExtra("versionNum", "6.4.0")
        val service = Robolectric.buildService(UpdateAppService::class.java, intent).create().startCommand(0, 1).get()

        val apk = File(service.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "dictation_6.4.0.apk")
        val deadline = System.currentTimeMillis() + 5000
        while (!apk.exists() && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertArrayEquals(bytes, apk.readBytes())
        assertFalse(File(apk.parentFile, apk.name + ".part").exists())
    }
}
