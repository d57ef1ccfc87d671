/*
 * Shows a menu of practice modes and reports the chosen mode code through the callback before
 * closing. In the constructor, the language flag, the hideCopybook flag and animationMode each
 * apply setGone calls in that order, so a later step overrides an earlier one for the same item.
 * Next come the English backgrounds, then a highlight on the item matching selected. Each item's
 * click handler sends a fixed code, except the pronunciation item, which checks the current user
 * first. The content is measured once so showUp can place the menu relative to an anchor.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import imageloader.UrlUtils2

/**
 * selected is a mode code (0 to 5, 8, 10 or 11) to highlight. animationMode -1 skips the
 * animation-specific visibility rules. callback receives the code of the tapped item, or -1 from
 * the pronunciation item.
 */
class DictationMenuPopupWindows(
    baseV: BaseV,
    isEnglish: Boolean,
    selected: Int,
    hideCopybook: Boolean = false,
    animationMode: Int = -1,
    callback: (Int) -> Unit
) : PopupWindow() {

    private var popupWidth: Int
    private var popupHeight: Int

    init {
        // Fully transparent background (alpha 0)
        setBackgroundDrawable(ColorDrawable(0xFF0000))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        contentView = LayoutInflater.from(baseV.activity)
            .inflate(R.layout.ppw_dictation, null, false)
        val dw = contentView.findViewById<TextView>(R.id.rtvDefault)
        val pinzi = contentView.findViewById<TextView>(R.id.rtvPinzi)
        val pronun = contentView.findViewById<TextView>(R.id.rtvPronun)
        val bingo = contentView.findViewById<TextView>(R.id.rtvBingo)
        val phone = contentView.findViewById<TextView>(R.id.rtvPhone)
        val word = contentView.findViewById<TextView>(R.id.rtvWord)
        val pair = contentView.findViewById<TextView>(R.id.rtvPairGame)
        val book = contentView.findViewById<TextView>(R.id.rtvCopybook)
        // In English mode the copybook item gets an English entry icon in place of its layout
        // default.
        if (isEnglish) book.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_homepage_enter_copy_book,0,0,0)
        val hearing = contentView.findViewById<TextView>(R.id.rtvReciteWords)
        // These calls run before the hideCopybook and animationMode blocks, which can set the same
        // items again.
        if (isEnglish)  {
            phone.setGone(false)
            pair.setGone(true)
        }
        else {
            pair.setGone(false)
            hearing.setGone(false)
            word.setGone(true)
            phone.setGone(true)
        }
        if (hideCopybook) {
            book.setGone(false)
            hearing.setGone(false)
        }
        // Any animationMode other than -1 sets visibility for every item again. Modes 2 and 4 then
        // adjust the first four items and, for 4, also word and phone; any other value keeps the
        // general settings from this block.
        if (animationMode != -1) {
            book.setGone(true)
            pair.setGone(isEnglish)
            hearing.setGone(isEnglish)
            word.setGone(false)
            phone.setGone(false)
            dw.setGone(true)
            pinzi.setGone(true)
            bingo.setGone(true)
            pronun.setGone(true)
            when(animationMode) {
                2 -> {
                    dw.setGone(false)
                    pinzi.setGone(false)
                    bingo.setGone(false)
                    pronun.setGone(true)
                }
                4 -> {
                    dw.setGone(false)
                    pinzi.setGone(false)
                    bingo.setGone(false)
                    pronun.setGone(false)
                    dw.setGone(false)
                    pinzi.setGone(false)
                    bingo.setGone(false)
                    word.setGone(true)
                    phone.setGone(true)
                }
            }
        }
        // The English backgrounds are applied before the highlight below, so the selected item's
        // background still wins. The word item is not in this list.
        if (isEnglish) {
            dw.setBackgroundResource(R.drawable.ppw_menu_en)
            pinzi.setBackgroundResource(R.drawable.ppw_menu_en)
            pronun.setBackgroundResource(R.drawable.ppw_menu_en)
            bingo.setBackgroundResource(R.drawable.ppw_menu_en)
            phone.setBackgroundResource(R.drawable.ppw_menu_en)
            pair.setBackgroundResource(R.drawable.ppw_menu_en)
            book.setBackgroundResource(R.drawable.ppw_menu_en)
            hearing.setBackgroundResource(R.drawable.ppw_menu_en)
        }
        val selectedBg = if (isEnglish) R.drawable.ppw_menu_en_selected else R.drawable.ppw_menu_cn_selected
        // Only one branch runs, so exactly one item is highlighted, or none when selected matches
        // no branch.
        when (selected) {
            0 -> {
                dw.setBackgroundResource(selectedBg)
                dw.setTextColor(Color.WHITE)
                dw.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_default_select,0,0,0)
            }
            1 -> {
                pinzi.setBackgroundResource(selectedBg)
                pinzi.setTextColor(Color.WHITE)
                pinzi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_pinzi_selected,0,0,0)
            }
            2 -> {
                pronun.setBackgroundResource(selectedBg)
                pronun.setTextColor(Color.WHITE)
                pronun.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_pronun_selected,0,0,0)
            }
            3 -> {
                bingo.setBackgroundResource(selectedBg)
                bingo.setTextColor(Color.WHITE)
                bingo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_bingo_selected,0,0,0)
            }
            4 -> {
                phone.setBackgroundResource(selectedBg)
                phone.setTextColor(Color.WHITE)
                phone.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_phone_selected_en,0,0,0)
            }
            5 -> {
                // Code 5 is only highlighted for Chinese and code 8 only for English; in the other
                // language those codes leave nothing highlighted.
                if (!isEnglish) {
                    word.setBackgroundResource(selectedBg)
                    word.setTextColor(Color.WHITE)
                    word.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_phone_selected,0,0,0)
                }
            }
            8 -> { // Pair Game
                if (isEnglish) {
                    pair.setBackgroundResource(selectedBg)
                    pair.setTextColor(Color.WHITE)
                    pair.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_pair_game_selected, 0, 0, 0)
                }
            }
            10 -> { // Copybook
                book.setBackgroundResource(selectedBg)
                book.setTextColor(Color.WHITE)
                book.setCompoundDrawablesWithIntrinsicBounds(if (isEnglish) R.mipmap.ppw_copybook_selected_en else R.mipmap.ppw_copybook_selected,0,0,0)
            }
            11 -> { // Recite words
                hearing.setBackgroundResource(selectedBg)
                hearing.setTextColor(Color.WHITE)
                hearing.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_hearing_selected,0,0,0)
            }
        }

        dw.delayClick {
            callback(0)
            dismiss()
        }

        pinzi.delayClick {
            callback(1)
            dismiss()
        }

        pronun.delayClick {
            // If curUser is null, the safe call gives null, and null == false is false, so the
            // user falls through to callback(2). Only a loaded user whose VIP check for the
            // current language returns false gets -1. The menu closes in every case.
            if (!isEnglish && DictationApplication.curUser?.isVip() == false) {
                callback(-1)
            }
            else if (isEnglish && DictationApplication.curUser?.isEnVip() == false) {
                callback(-1)
            }
            else {
                callback(2)
            }
            dismiss()
        }

        bingo.delayClick {
            callback(3)
            dismiss()
        }

        phone.delayClick {
            callback(4)
            dismiss()
        }

        word.delayClick {
            callback(5)
            dismiss()
        }

        pair.delayClick {
            callback(8)
            dismiss()
        }
        book.delayClick {
            callback(10)
            dismiss()
        }
        hearing.delayClick {
            callback(11)
            dismiss()
        }

        isOutsideTouchable = true
        isFocusable = true

        // UNSPECIFIED specs give the content's natural size, which showUp uses for placement even
        // though the window size was set to MATCH_PARENT.
        contentView.measure(0, 0)
        popupHeight = contentView.measuredHeight
        popupWidth = contentView.measuredWidth

        val clParent = contentView.findViewById<ConstraintLayout>(R.id.clParent)
        clParent.delayClick { dismiss() }
    }

    fun showUp(v: View) {
        val loc = UrlUtils2.getLocationOnScreen(v)
        // Gravity 0 positions by the top-left corner. For an anchor at (100, 800) with width 50
        // and a measured content size of 120 by 200, the menu goes to (30, 600), right-aligned
        // with the anchor and just above it.
        showAtLocation(v, 0, loc[0] + v.width - popupWidth, loc[1] - popupHeight)
    }
}
