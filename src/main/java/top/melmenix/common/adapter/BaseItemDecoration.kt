/*
 * Builds a horizontal divider decoration that asks for size, color and margins per position from
 * the holder tagged on that position's item view. Each lookup finds the view through the
 * RecyclerView's layout manager and reads the holder tag. When the view is not laid out, or the
 * tag is not an IDivide, every value falls back to 0.
 */
package top.melmenix.common.adapter

import androidx.recyclerview.widget.RecyclerView
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import top.melmenix.common.R
import top.melmenix.common.app.App
import top.melmenix.common.data.IKeepProguard
import top.melmenix.common.extension.ifTrue

class BaseItemDecoration : IKeepProguard {
    companion object {

        @JvmStatic
        fun create(fillHorizontal: Boolean = true): HorizontalDividerItemDecoration {
            return createBuild(fillHorizontal).build()
        }

        @JvmStatic
        fun createBuild(fillHorizontal: Boolean) = HorizontalDividerItemDecoration.Builder(App.instance)
                .sizeProvider { position, parent -> getDivideSize(position, parent) }
                .marginProvider(marginProviderH)
                .colorProvider { position, parent -> getDivideColor(position, parent) }
                .apply {
                    fillHorizontal.ifTrue { showLastDivider() }
                }

        private fun getIDivide(position: Int, parent: RecyclerView): IDivide? {
            val layoutManager = parent.layoutManager
            // findViewByPosition returns null for positions not currently laid out, so those items
            // yield no IDivide.
            val itemView = layoutManager?.findViewByPosition(position)
            if (null == itemView) {
                return null
            }
            val tag = itemView.getTag(R.id.__common_holder)
            // Safe cast: a missing tag, or one that is not an IDivide, gives null rather than
            // throwing.
            return tag as? IDivide
        }

        private fun getDivideColor(position: Int, parent: RecyclerView): Int {
            return getIDivide(position, parent)?.divideColor() ?: 0
        }

        internal fun getDivideLeftMargin(position: Int, parent: RecyclerView): Int {
            return getIDivide(position, parent)?.divideLeftMargin() ?: 0
        }

        internal fun getDivideRightMargin(position: Int, parent: RecyclerView): Int {
            return getIDivide(position, parent)?.divideRightMargin() ?: 0
        }

        private fun getDivideSize(position: Int, parent: RecyclerView): Int {
            return getIDivide(position, parent)?.divideSize() ?: 0
        }

        /**
         * This is a getter, so each read creates a new provider object; it only forwards to the
         * internal margin helpers.
         */
        private val marginProviderH: HorizontalDividerItemDecoration.MarginProvider
            get() = object : HorizontalDividerItemDecoration.MarginProvider {
                override fun dividerLeftMargin(position: Int, parent: RecyclerView): Int {
                    return getDivideLeftMargin(position, parent)
                }

                override fun dividerRightMargin(position: Int, parent: RecyclerView): Int {
                    return getDivideRightMargin(position, parent)
                }
            }
    }
}
