/*
 * Shows a popup where the user picks a pen thickness and a pen colour, each as a code from 1 to 5,
 * and reports every tap to the caller. The init block inflates the layout and gives each radio
 * button its own drawable level. It then checks the buttons for the starting values, wires the tap
 * handlers and measures the content once. Every handler writes one field of a single shared
 * PaintSetting and passes that same object to the callback. showAnchoredTo uses the stored
 * measurements to place the popup above and to the left of the anchor.
 */
package dictation.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import imageloader.UrlUtils2
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getContextFromBaseV
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PaintSetting

/**
 * thick and color are the starting codes, 1 to 5. The callback runs after every tap on a thickness
 * or colour button, not once when the popup closes.
 */
class PaintSettingPopup(baseV: BaseV, thick: Int, color: Int, callback: (PaintSetting) -> Unit) :
    PopupWindow() {

    /**
     * Set once in init from an unconstrained measure and read only by showAnchoredTo. They are not
     * updated if the content later changes size.
     */
    private var popupHeight: Int = 0
    private var popupWidth: Int = 0

    // 当前笔触设置
    private var paintSetting: PaintSetting = PaintSetting()


    /**
     * Order matters here: contentView must be set before the buttons are looked up and before the
     * measure, and the starting values are stored before any handler can run.
     */
    init {
        setBackgroundDrawable(ColorDrawable(0xFF0000))
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val view: View =
            LayoutInflater.from(baseV.activity).inflate(R.layout.ppw_paint_setting, null, false)
        contentView = view

        val rb1 = view.findViewById<RadioButton>(R.id.rbThink1)
        val rb2 = view.findViewById<RadioButton>(R.id.rbThink2)
        val rb3 = view.findViewById<RadioButton>(R.id.rbThink3)
        val rb4 = view.findViewById<RadioButton>(R.id.rbThink4)
        val rb5 = view.findViewById<RadioButton>(R.id.rbThink5)
        //        thick 笔触粗细：1~5
        rb2.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_paint_setting_thick
            )?.apply {
                // Each button makes its own getDrawable call, so setting the level here changes
                // only this button's copy. Levels 2 to 5 pick the image for that thickness.
                level = 2
            }
        rb3.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_paint_setting_thick
            )?.apply {
                level = 3
            }
        rb4.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_paint_setting_thick
            )?.apply {
                level = 4
            }
        rb5.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_paint_setting_thick
            )?.apply {
                level = 5
            }

        // 笔触颜色：1:黑色 2:蓝色 3:绿色 4:黄色 5:红色
        val rb7 = view.findViewById<RadioButton>(R.id.rbBlack)
        val rb8 = view.findViewById<RadioButton>(R.id.rbBlue)
        val rb9 = view.findViewById<RadioButton>(R.id.rbGreen)
        val rb10 = view.findViewById<RadioButton>(R.id.rbYellow)
        val rb11 = view.findViewById<RadioButton>(R.id.rbRed)
        rb8.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_selected_level40
            ).apply {
                // Null is handled inside apply rather than with ?.apply, which has the same
                // effect: a missing drawable gives a null buttonDrawable. Levels 2 to 5 follow the
                // colour codes.
                this?.level = 2
            }
        rb9.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_selected_level40
            ).apply {
                this?.level = 3
            }
        rb10.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_selected_level40
            ).apply {
                this?.level = 4
            }
        rb11.buttonDrawable =
            ContextCompat.getDrawable(
                getContextFromBaseV(baseV),
                R.drawable.cn_word_selected_level40
            ).apply {
                this?.level = 5
            }

        // Codes outside 1 to 5 are still stored and reported by later taps, but no button is
        // checked. For example, thick = 0 leaves all five thickness buttons unchecked.
        paintSetting.thick = thick
        paintSetting.color = color
        when (thick) {
            1 -> rb1.isChecked = true
            2 -> rb2.isChecked = true
            3 -> rb3.isChecked = true
            4 -> rb4.isChecked = true
            5 -> rb5.isChecked = true
        }
        when (color) {
            1 -> rb7.isChecked = true
            2 -> rb8.isChecked = true
            3 -> rb9.isChecked = true
            4 -> rb10.isChecked = true
            5 -> rb11.isChecked = true
        }
        // Each button has a fixed code in its handler. These handlers set the PaintSetting field;
        // checking the button is left to the RadioButton's own click behaviour.
        rb1.delayClick { onThick1Click(callback, it) }
        rb2.delayClick { onThick2Click(callback, it) }
        rb3.delayClick { onThick3Click(callback, it) }
        rb4.delayClick { onThick4Click(callback, it) }
        rb5.delayClick { onThick5Click(callback, it) }
        rb7.delayClick { onColor1Click(callback, it) }
        rb8.delayClick { onColor2Click(callback, it) }
        rb9.delayClick { onColor3Click(callback, it) }
        rb10.delayClick { onColor4Click(callback, it) }
        rb11.delayClick { onColor5Click(callback, it) }

        // Being focusable and touchable outside lets a tap outside the popup close it, in addition
        // to the clParent tap below.
        isOutsideTouchable = true
        isFocusable = true

        // Passing 0 for both specs means UNSPECIFIED, so the sizes are the content's natural wrap
        // size. The popup has not been laid out yet, and showAnchoredTo needs these sizes before
        // it is shown.
        contentView.measure(0, 0)
        popupHeight = contentView.measuredHeight
        popupWidth = contentView.measuredWidth

        // This id comes from the common module's R, so the inflated layout must contain a
        // ConstraintLayout with that id or findViewById returns null.
        val clParent = view.findViewById<ConstraintLayout>(top.melmenix.common.R.id.clParent)
        clParent.delayClick {
            onDismissClick(it)
        }
    }

    /**
     * Only thick changes, and color keeps its last value. For example, starting from thick 3 and
     * colour 2, tapping rbThink1 reports thick 1 and colour 2. The same instance is passed every
     * time, so a receiver that keeps it will see later changes.
     */
    private fun onThick1Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.thick = 1
        callback(paintSetting)
    }

    private fun onThick2Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.thick = 2
        callback(paintSetting)
    }

    /**
     * Closes the popup without calling the callback, because every choice has already been
     * reported.
     */
    private fun onDismissClick(it: View) {
        dismiss()
    }

    private fun onThick3Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.thick = 3
        callback(paintSetting)
    }

    private fun onThick4Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.thick = 4
        callback(paintSetting)
    }

    private fun onThick5Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.thick = 5
        callback(paintSetting)
    }

    /**
     * Works like the thickness handlers but changes only color. Starting from thick 3 and colour
     * 2, tapping rbBlack reports thick 3 and colour 1.
     */
    private fun onColor1Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.color = 1
        callback(paintSetting)
    }

    private fun onColor2Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.color = 2
        callback(paintSetting)
    }

    private fun onColor3Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.color = 3
        callback(paintSetting)
    }

    private fun onColor4Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.color = 4
        callback(paintSetting)
    }

    private fun onColor5Click(callback: (PaintSetting) -> Unit, it: View) {
        paintSetting.color = 5
        callback(paintSetting)
    }


    /**
     * Lines up the popup's right edge with the anchor's right edge and puts its bottom at the
     * anchor's top. For example, anchor x 800, width 100 and popupWidth 300 give x 600. Anchor y
     * 1500 and popupHeight 400 give y 1100.
     */
    fun showAnchoredTo(anchor: View) {
        val location = UrlUtils2.getLocationOnScreen(anchor)
        showAtLocation(
            anchor, Gravity.NO_GRAVITY,
            location[0] + anchor.width - popupWidth,
            location[1] - popupHeight
        )
    }
}
