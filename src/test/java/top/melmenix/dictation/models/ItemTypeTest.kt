package top.melmenix.dictation.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import top.melmenix.common.adapter.itemType

class ItemTypeTest {
    /** A row finds its holder under the key HolderManager registers for the row's own data class. */
    @Test
    fun rowTypeIsTheKeyOfItsOwnDataClass() {
        assertEquals(itemType<CnLessonItem2>(), CnLessonItem2(1, "Lesson 1", 0).itemType)
        val shape: Copybook2SelectWordItem = ShapeWordItem(3, null)
        assertEquals(itemType<ShapeWordItem>(), shape.itemType)
        assertNotEquals(itemType<Copybook2SelectWordItem>(), shape.itemType)
    }
}
