/*
 * Round-trips a dictation book list through SpConstants, which stores in MMKV initialised under
 * Robolectric's application. It also pins which books getDefaultVelraRel returns for the Chinese
 * and English types.
 */
package app.storage

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.VelraRelItem

@RunWith(RobolectricTestRunner::class)
class SpConstantsTest {

    @Before
    fun setUp() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
    }

    @Test
    fun storedDictListComesBackForItsTypeOnly() {
        val book = VelraRelItem(false, 1, 3, 42, title = "三年级 上册")
        // The list is saved under type 1 only, so reading type 2 must give null.
        SpConstants.saveDictList(1, DictListBean(0, 12, "https://cdn.test/", listOf(book)))
        val read = SpConstants.getDictList(1)!!
        assertEquals(12, read.ver)
        assertEquals(listOf(book), read.list)
        assertNull(SpConstants.getDictList(2))
    }

    @Test
    fun defaultBooksAreTheOnesTheHomeScreenLooksFor() {
        val cn = SpConstants.getDefaultVelraRel(1)
        val en = SpConstants.getDefaultVelraRel(2)
        // The three ids are joined as type_press_book, so one assertion compares the whole book
        // key.
        assertEquals("1_0_9", "${cn.type_id}_${cn.press_id}_${cn.book_id}")
        assertEquals("1_10_5", "${en.type_id}_${en.press_id}_${en.book_id}")
        assertEquals(true, en.is_en)
    }
}
