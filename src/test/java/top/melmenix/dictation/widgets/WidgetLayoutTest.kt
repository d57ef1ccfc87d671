/*
 * Robolectric tests of views built in code. They answer FillTextView blanks through the dialog a
 * blank opens, and they check the measured size of a square grid cell, a height-capped
 * RecyclerView, a 田字格 row and a wrapping pinyin line. Each view gets an Activity wrapped in an
 * AppCompat theme.
 */
package top.melmenix.dictation.widgets

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.photopicker.widget.SquareItemLayout
import top.melmenix.dictation.widgets.fillblankview.FillTextView
import top.melmenix.dictation.widgets.fillblankview.InputTextListener
import top.melmenix.dictation.widgets.fillblankview.UnderlineSpan

@RunWith(RobolectricTestRunner::class)
class WidgetLayoutTest {

    /**
     * The wrapper gives the views, and the AlertDialog a blank opens, AppCompat attributes over
     * the Activity base.
     */
    private fun activity(): Context = ContextThemeWrapper(
        Robolectric.buildActivity(Activity::class.java).setup().get(),
        androidx.appcompat.R.style.Theme_AppCompat_Light
    )

    @Test
    fun blanksAreFilledByTapAndReportedInOrder() {
        val view = FillTextView(activity())
        var changes = 0
        view.setRightText(listOf("go", "school"))
        // The two <fill> markers become two UnderlineSpans, as the count below checks.
        view.text = "I <fill> to <fill>."
        view.setInputTextListener(object : InputTextListener {
            override fun textChange() { changes++ }
        })
        assertTrue(view.fillTexts.isEmpty())

        val spans = (view.text as Spanned).getSpans(0, view.text.length, UnderlineSpan::class.java)
        assertEquals(2, spans.size)
        // Sorting by start position makes index 1 the second blank, the one after "to".
        spans.sortBy { (view.text as Spanned).getSpanStart(it) }
        spans[1].onClick(view)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (dialog.findViewById<ViewGroup>(androidx.appcompat.R.id.custom)!!.getChildAt(0) as EditText).setText(" school ")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The list holds only the trimmed answer of the one filled blank, and the listener heard
        // one change.
        assertEquals(listOf("school"), view.fillTexts)
        assertEquals(1, changes)
        // The unfilled first blank still shows as four no-break spaces, while the filled one shows
        // its answer.
        assertTrue(view.text.toString().startsWith("I \u00A0\u00A0\u00A0\u00A0 to"))
        assertTrue(view.text.toString().contains("school"))

        // Once the view is disabled, clicking every blank must open no new dialog, so the latest
        // dialog stays the dismissed one.
        view.isEnabled = false
        dialog.dismiss()
        val after = (view.text as Spanned).getSpans(0, view.text.length, UnderlineSpan::class.java)
        after.forEach { it.onClick(view) }
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun gridCellIsAsTallAsItIsWide() {
        val cell = SquareItemLayout(activity())
        cell.addView(View(cell.context))
        // With an exact width of 240 and an unspecified height, the assertion expects the height
        // to copy the width.
        cell.measure(
            View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        assertEquals(240, cell.measuredHeight)
    }

    @Test
    fun listIsCappedAtItsMaxHeight() {
        val rv = MaxHeightRecyclerView(activity())
        rv.layoutManager = LinearLayoutManager(rv.context)
        // The list asks for exactly 800 and has a minimum of 500, yet the assertion expects the
        // 300 cap to win.
        rv.setMaxHeight(300)
        rv.minimumHeight = 500
        rv.measure(
            View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY)
        )
        assertEquals(300, rv.measuredHeight)
    }

    /** A 田字格 row made in code, with no attributes, takes the default cells: one 51dp square per character. */
    @Test
    fun gridMadeInCodeHasOneDefaultCellPerCharacter() {
        val grid = TianZiGeView(activity()).withText("日月")
        grid.refreshAll()
        grid.measure(0, 0)
        // The extra 2 × getDp(1) on each axis is added once for the whole row, not once per cell.
        assertEquals(2 * getDp(51) + 2 * getDp(1), grid.measuredWidth)
        assertEquals(getDp(51) + 2 * getDp(1), grid.measuredHeight)
    }

    /** A pinyin line whose last character does not fit goes on a line of its own, which the view is tall enough to show. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy graphics measure no font height
    fun pinyinViewIsTallEnoughForTheLastCharacterItWraps() {
        val view = PinyinTextView(activity())
        view.hanzi = arrayOf("你", "好", "吗")
        view.pinyin = PinyinTextView.alignPinyin("ni hao ma", view.hanzi)
        val paint = view.textPaint
        // the first line holds 你好 (its pinyin drawn without the leading spaces) but not 吗
        val width = paint.measureText("ni  ") + paint.measureText(view.pinyin[1]) + paint.measureText(view.pinyin[2]) - 1
        view.measure(View.MeasureSpec.makeMeasureSpec(width.toInt(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.onDraw(Canvas(Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)))
        assertEquals(2, view.lineCount)
        // The bound is 4 × (fontSpacing + density), twice that for each of the two lines, so a
        // height sized for one line fails it.
        assertTrue(view.measuredHeight >= (paint.fontSpacing + view.density) * 2 * 2)
    }
}
