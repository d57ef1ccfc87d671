/*
 * Shows a small popup where the user picks a stroke thickness and a colour, each coded 1 to 5, and
 * reports every pick through the callback. The constructor inflates the layout, gives buttons 2 to
 * 5 of each row a level-tinted drawable, checks the buttons that match the incoming codes, and
 * wires one click handler per button. Every handler writes one field of a single shared
 * PaintSetting and passes that same object to the callback. The content is measured once in the
 * constructor so that showUp can place the popup above and right-aligned to an anchor view.
 */
package top.melmenix.dictation.widgets

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R
import imageloader.UrlUtils2
import top.melmenix.dictation.models.PaintSetting

/**
 * thick and color are codes from 1 to 5 that preselect a button in each row; callback runs after
 * every tap with the updated settings.
 */
class DictationMenuPaintSetting(
    baseV: BaseV, thick: Int, color: Int, callback: (PaintSetting) -> Unit
) : PopupWindow() {

    private var popupWidth: Int
    private var popupHeight: Int

    /**
     * One instance is mutated by every click and handed to the callback each time, so a caller
     * that keeps the reference will see later picks change it.
     */
    private val paintSetting = PaintSetting()

    init {
        // Fully transparent background (alpha 0)
        setBackgroundDrawable(ColorDrawable(0xFF0000))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        contentView = LayoutInflater.from(baseV.activity)
            .inflate(R.layout.ppw_paint_setting, null, false)

        val rbThick1 = contentView.findViewById<RadioButton>(R.id.rbThink1)
        val rbThick2 = contentView.findViewById<RadioButton>(R.id.rbThink2)
        val rbThick3 = contentView.findViewById<RadioButton>(R.id.rbThink3)
        val rbThick4 = contentView.findViewById<RadioButton>(R.id.rbThink4)
        val rbThick5 = contentView.findViewById<RadioButton>(R.id.rbThink5)

        // Button 1 keeps the drawable from the layout; buttons 2 to 5 each get their own drawable
        // instance whose level equals their code, so each keeps its own level.
        rbThick2.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_paint_setting_thick)?.apply { setLevel(2) }
        rbThick3.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_paint_setting_thick)?.apply { setLevel(3) }
        rbThick4.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_paint_setting_thick)?.apply { setLevel(4) }
        rbThick5.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_paint_setting_thick)?.apply { setLevel(5) }

        val rbBlack = contentView.findViewById<RadioButton>(R.id.rbBlack)
        val rbBlue = contentView.findViewById<RadioButton>(R.id.rbBlue)
        val rbGreen = contentView.findViewById<RadioButton>(R.id.rbGreen)
        val rbYellow = contentView.findViewById<RadioButton>(R.id.rbYellow)
        val rbRed = contentView.findViewById<RadioButton>(R.id.rbRed)

        rbBlue.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_selected_level40)?.apply { setLevel(2) }
        rbGreen.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_selected_level40)?.apply { setLevel(3) }
        rbYellow.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_selected_level40)?.apply { setLevel(4) }
        rbRed.buttonDrawable = ContextCompat.getDrawable(contentView.context, R.drawable.cn_word_selected_level40)?.apply { setLevel(5) }

        // Both fields are seeded before any click, so a thickness tap still reports the incoming
        // colour and the reverse. A code outside 1 to 5 is stored but leaves that row with no
        // button checked.
        paintSetting.thick = thick
        paintSetting.color = color

        when(thick) {
            1 -> { rbThick1.isChecked = true }
            2 -> { rbThick2.isChecked = true }
            3 -> { rbThick3.isChecked = true }
            4 -> { rbThick4.isChecked = true }
            5 -> { rbThick5.isChecked = true }
        }

        when(color) {
            1 -> { rbBlack.isChecked = true }
            2 -> { rbBlue.isChecked = true }
            3 -> { rbGreen.isChecked = true }
            4 -> { rbYellow.isChecked = true }
            5 -> { rbRed.isChecked = true }
        }

        // Picking a value does not dismiss the popup, so thickness and colour can both be changed
        // in one showing; each handler overwrites only its own field.
        rbThick1.delayClick {
            paintSetting.thick = 1
            callback(paintSetting)
        }

        rbThick2.delayClick {
            paintSetting.thick = 2
            callback(paintSetting)
        }

        rbThick3.delayClick {
            paintSetting.thick = 3
            callback(paintSetting)
        }

        rbThick4.delayClick {
            paintSetting.thick = 4
            callback(paintSetting)
        }

        rbThick5.delayClick {
            paintSetting.thick = 5
            callback(paintSetting)
        }

        rbBlack.delayClick {
            paintSetting.color = 1
            callback(paintSetting)
        }

        rbBlue.delayClick {
            paintSetting.color = 2
            callback(paintSetting)
        }

        rbGreen.delayClick {
            paintSetting.color = 3
            callback(paintSetting)
        }

        rbYellow.delayClick {
            paintSetting.color = 4
            callback(paintSetting)
        }

        rbRed.delayClick {
            paintSetting.color = 5
            callback(paintSetting)
        }

        // With a background drawable set, outside-touchable plus focusable lets a tap outside the
        // popup close it.
        isOutsideTouchable = true
        isFocusable = true

        // Passing 0 for both specs means UNSPECIFIED with no size limit, so the measured size is
        // the content's natural size, which showUp relies on.
        contentView.measure(0, 0)
        popupHeight = contentView.measuredHeight
        popupWidth = contentView.measuredWidth

        val clParent = contentView.findViewById<ConstraintLayout>(R.id.clParent)
        // A tap on the root container closes the popup.
        clParent.delayClick { dismiss() }
    }

    fun showUp(v: View) {
        val loc = UrlUtils2.getLocationOnScreen(v)
        // Gravity 0 places the popup by its top-left corner. Example: anchor at x=100, y=800,
        // width 50, popup 120 by 200 gives x = 100 + 50 - 120 = 30 and y = 800 - 200 = 600, so the
        // popup's right edge lines up with the anchor's and its bottom touches the anchor's top.
        showAtLocation(v, 0, loc[0] + v.width - popupWidth, loc[1] - popupHeight)
    }
}
