/*
 * Checks that HolderManager looks up a row's holder by the row's itemType. Only data classes
 * registered with addType are expected to find a holder.
 */
package top.melmenix.dictation.models

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import top.melmenix.common.adapter.HolderManager
import top.melmenix.common.adapter.QuickHolder

class ItemTypeTest {
    /** A row finds the holder that HolderManager registered for the row's own data class. */
    @Test
    fun rowFindsTheHolderOfItsOwnDataClass() {
        val manager = HolderManager()
        manager.addType(CnLessonItem2::class.java, QuickHolder::class.java)
        manager.addType(ShapeWordItem::class.java, QuickHolder::class.java)

        assertEquals(QuickHolder::class.java, manager.mItemType2Holder[CnLessonItem2(1, "Lesson 1", 0).itemType])
        // The variable is declared as the parent type, yet the lookup must still succeed. So
        // itemType is expected to follow the runtime class ShapeWordItem, not the declared type.
        val shape: Copybook2SelectWordItem = ShapeWordItem(3, null)
        assertEquals(QuickHolder::class.java, manager.mItemType2Holder[shape.itemType])
        // The parent class itself was never passed to addType, so its key is absent and the map
        // gives null.
        assertNull(manager.mItemType2Holder[Copybook2SelectWordItem(3).itemType])
    }
}
