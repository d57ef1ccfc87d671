/*
 * Checks splitByEachSize. With a limit of 20, 45 items need three groups, evened to 15 each in
 * their original order. An empty list gives no groups.
 */
package app.media

import org.junit.Assert.assertEquals
import org.junit.Test

class ListSplitUtilsTest {

    @Test
    fun groupsAreEvenedAndNoneExceedsTheSize() {
        val groups = ListSplitUtils.splitByEachSize((1..45).toList(), 20)
        assertEquals(listOf(15, 15, 15), groups.map { it.size })
        assertEquals((1..45).toList(), groups.flatten())
        assertEquals(emptyList<List<Int>>(), ListSplitUtils.splitByEachSize(emptyList<Int>(), 20))
    }
}
