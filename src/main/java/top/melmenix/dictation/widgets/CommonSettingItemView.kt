/*
 * Shows one settings row: the view inflates a fixed layout into itself, finds its child views
 * once, and then applies the CommonSettingItemView XML attributes. Those attributes go through the
 * same public setters that callers use later. Icon, label, content, arrow, divider and flag can
 * each be changed afterwards, and the text parts have both String and resource-id overloads.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.R

class CommonSettingItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToRoot true, inflate adds the layout's children to this view and returns this
     * view, so mView is the row itself and the lookups below search its children.
     */
    var mView: View = LayoutInflater.from(context).inflate(R.layout.item_common_setting, this, true)

    var rclParent: RadiusConstraintLayout
    var ivIcon: ImageView
    var tvLabel: TextView
    var tvContent: TextView
    var ivArrow: ImageView
    var divide: View
    var ivFlag: ImageView

    init {
        rclParent = mView.findViewById(R.id.rclParent)
        ivIcon = mView.findViewById(R.id.ivIcon)
        // The label field is bound to the view with id tvUserName.
        tvLabel = mView.findViewById(R.id.tvUserName)
        tvContent = mView.findViewById(R.id.tvContent)
        ivArrow = mView.findViewById(R.id.ivArrow)
        divide = mView.findViewById(R.id.divide)
        ivFlag = mView.findViewById(R.id.ivFlag)
        // This call must come after every lookup above, because the setters it calls write into
        // these views.
        bindAttributes(attrs, context, defStyleAttr)
    }

    private fun bindAttributes(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        // A null attrs, as when the view is built in code, skips all attribute binding, and the
        // layout's own defaults stay.
        attrs?.let {
            val typeArray =
                context.obtainStyledAttributes(
                    it,
                    R.styleable.CommonSettingItemView,
                    defStyleAttr,
                    -1
                )
            // getDrawable and getString give null for an unset attribute, so a missing icon or
            // text is passed on as null.
            setIcon(typeArray.getDrawable(R.styleable.CommonSettingItemView_signItemIcon))
            setLabel(typeArray.getString(R.styleable.CommonSettingItemView_signItemLabel))
            setContent(typeArray.getString(R.styleable.CommonSettingItemView_signItemContent))
            setArrowVisible(
                typeArray.getBoolean(
                    R.styleable.CommonSettingItemView_signItemShowArrow,
                    DEFAULT_SHOW_ARROW
                )
            )
            setDivideVisible(
                typeArray.getBoolean(
                    R.styleable.CommonSettingItemView_signItemShowDivide,
                    DEFAULT_SHOW_DIVIDE
                )
            )

            setTitleFlag(typeArray.getDrawable(R.styleable.CommonSettingItemView_signItemShowFlag))

            // Releases the TypedArray once every value has been read; it must not be read after
            // this.
            typeArray.recycle()
        }
    }

    companion object {
        /**
         * These values are used when the XML leaves signItemShowArrow or signItemShowDivide unset.
         */
        const val DEFAULT_SHOW_ARROW = true
        const val DEFAULT_SHOW_DIVIDE = true
    }

    fun setArrowVisible(visible: Boolean) = ivArrow.setVisible(visible)
    fun setDivideVisible(visible: Boolean) = divide.setVisible(visible)

    fun setArrowIcon(drawable: Drawable?) {
        ivArrow.setImageDrawable(drawable)
    }

    fun setContent(content: String?) {
        tvContent.text = content
    }

    /**
     * The Int is treated as a string resource id; a number that is not one makes the lookup throw
     * Resources.NotFoundException.
     */
    fun setContent(@StringRes content: Int) {
        tvContent.setText(content)
    }

    fun setIcon(drawable: Drawable?) {
        ivIcon.setImageDrawable(drawable)
        ivIcon.setGone(drawable != null)
    }

    /**
     * Unlike setIcon, this sets only the image and leaves the icon's visibility as it was.
     */
    fun setIconRes(@DrawableRes icon: Int) {
        ivIcon.setImageResource(icon)
    }

    fun setLabel(label: String?) {
        tvLabel.text = label
    }

    fun setLabelRes(@StringRes label: Int) {
        tvLabel.setText(label)
    }

    fun setTitleFlag(drawable: Drawable?) {
        ivFlag.setImageDrawable(drawable)
        ivFlag.setGone(drawable != null)
    }

}
