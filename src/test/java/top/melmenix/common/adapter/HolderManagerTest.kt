package top.melmenix.common.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import top.melmenix.common.app.App

class RowData : HolderData

open class RowHolder(parent: ViewGroup?) : BaseHolder<RowData>(View(parent!!.context)) {
    override fun convert(data: RowData) {}
}

/** Names no type argument itself: its data class comes from RowHolder's supertype. */
class StarredRowHolder(parent: ViewGroup?) : RowHolder(parent)

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class HolderManagerTest {

    private val parent = FrameLayout(RuntimeEnvironment.getApplication())

    /** A row is built by the holder registered for its data class, found through the holder's generics. */
    @Test
    fun registeredHolderBuildsTheRowsOfItsDataClass() {
        val manager = HolderManager()
        manager.register<StarredRowHolder>()
        assertTrue(manager.createViewHolder(parent, RowData().itemType) is StarredRowHolder)
        assertNull(manager.createViewHolder(parent, "other".hashCode()))
    }
}
