/*
 * An empty-state view whose centered child is a TextView with a default top image and message. The
 * static factories choose an InCenter mode and can replace the text and the image. The setters can
 * change both again after creation.
 */
package top.melmenix.common.view.center_view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import top.melmenix.common.R
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.getString

class CenterEmptyView(context: Context) : AbsCenterView(createChild(context), context) {
    /**
     * The cast holds because createChild always builds a TextView.
     */
    val tvEmpty = child as TextView

    fun setEmptyViewContent(s: String?) {
        tvEmpty.text = s
    }

    fun setEmptyViewImage(@DrawableRes imageRes: Int) {
        // Sets imageRes as the top drawable and clears the other three sides.
        tvEmpty.setCompoundDrawablesWithIntrinsicBounds(0, imageRes, 0, 0)
    }

    fun setEmptyViewContent(@StringRes strRes: Int) {
        tvEmpty.text = resources.getString(strRes)
    }

    companion object {
        private fun createChild(context: Context) : View {
            return TextView(context).apply {
                setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.__common_list_empty, 0, 0)
                text = getString(R.string.fetch_data_empty)
                // Space between the top image and the text.
                compoundDrawablePadding = getDp(15)
                gravity = Gravity.CENTER
            }
        }

        @JvmStatic
        @JvmOverloads
        fun centerInParent(context: Context, s: String? = null, @DrawableRes integer: Int? = null) : CenterEmptyView {
            // The four shortcuts differ only in the mode passed to create.
            return create(context, InCenter.CENTER_IN_PARENT, s,integer)
        }

        @JvmStatic
        @JvmOverloads
        fun centerInScreen(context: Context, s: String? = null, @DrawableRes integer: Int? = null) : CenterEmptyView {
            return create(context, InCenter.CENTER_IN_SCREEN, s,integer)
        }

        @JvmStatic
        @JvmOverloads
        fun centerInScroll(context: Context, s: String? = null, @DrawableRes integer: Int? = null) : CenterEmptyView {
            return create(context, InCenter.CENTER_IN_SCROLL, s,integer)
        }

        @JvmStatic
        @JvmOverloads
        fun centerInVision(context: Context, s: String? = null, @DrawableRes integer: Int? = null) : CenterEmptyView {
            return create(context, InCenter.CENTER_IN_VISION, s,integer)
        }

        @JvmStatic
        @JvmOverloads
        fun create(context: Context, center: InCenter? = null, s: String? = null, @DrawableRes integer: Int? = null) : CenterEmptyView {
            return CenterEmptyView(context).apply {
                center?.let { inCenter = it }
                s?.let {
                    setEmptyViewContent(it)
                }
                integer?.let {
                    setEmptyViewImage(it)
                }
            }
        }
    }
}
