/*
 * Checks DownloadCacheManager against a local HttpServer on a free port. A good reply is fetched
 * once and then served from disk. A 404 reply makes resolveFile throw IOException and leaves
 * nothing cached. Each test gets its own temp directory, so no file carries over, and it stops its
 * server in finally.
 */
package app.media

import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.atomic.AtomicInteger

@RunWith(RobolectricTestRunner::class)
class DownloadCacheManagerTest {

    @Test
    fun aFileIsFetchedOnceThenServedFromTheCache() {
        // Counts the requests that reach the server, so the test can tell a second download from a
        // cache hit.
        val hits = AtomicInteger()
        // Port 0 lets the system pick a free port, which the URL then reads back from
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/voice/a.mp3") { ex ->
            hits.incrementAndGet()
            val body = "tone".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val manager = DownloadCacheManager(Files.createTempDirectory("cache").toFile())
            val url = "http://127.0.0.1:${server.address.port}/voice/a.mp3"
            // runBlocking finishes the first call before the second starts, so the second call can
            // find the file the first one wrote.
            val first = runBlocking { manager.resolveFile(url) }
            val second = runBlocking { manager.resolveFile(url) }
            assertEquals("tone", second.readText())
            assertEquals(first, manager.findCachedFile(url))
            // One request for two calls shows that the second call did not touch the network.
            assertEquals(1, hits.get())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anErrorReplyIsNotKeptAsTheFile() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/voice/b.mp3") { ex ->
            val body = "not found".toByteArray()
            ex.sendResponseHeaders(404, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val manager = DownloadCacheManager(Files.createTempDirectory("cache").toFile(), maxRetries = 1)
            val url = "http://127.0.0.1:${server.address.port}/voice/b.mp3"
            // failed is true only for IOException. Any other exception escapes and fails the test.
            val failed = try {
                runBlocking { manager.resolveFile(url) }
                false
            } catch (e: IOException) {
                true
            }
            assertTrue(failed)
            // After the failed fetch, no file is registered for the URL.
            assertNull(manager.findCachedFile(url))
        } finally {
            server.stop(0)
        }
    }
}
