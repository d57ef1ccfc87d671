/*
 * Builds a popup menu of dictation modes, then reports which item the user taps through the
 * callback. The init block does all the setup in order: it inflates the layout, sets which items
 * are visible from the language flag, showRecite and mode, and applies the backgrounds and the
 * highlight for the selected code. It then wires the click handlers and measures the content, and
 * showAtAnchor uses that measured size to place the menu. Tapping an item passes its integer code
 * to the callback and then dismisses the menu; tapping the background only dismisses it.
 */
package dictation.ui

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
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

class DictationMenuPopup(
    baseV: BaseV,
    isEn: Boolean,
    selected: Int,
    showRecite:Boolean = false,
    mode:Int = -1,
    callback: (Int) -> Unit
) : PopupWindow() {

    /**
     * Set in init after every visibility change, so the size counts only the items still laid out;
     * showAtAnchor reads both values.
     */
    var contentHeight: Int = 0
    var contentWidth: Int = 0

    init {
        setBackgroundDrawable(ColorDrawable(0xff0000))
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT

        contentView = LayoutInflater.from(baseV.activity)
            .inflate(R.layout.ppw_dictation, null, false)
        val tvDefault = contentView.findViewById<TextView>(R.id.rtvDefault)
        val tvPinzi = contentView.findViewById<TextView>(R.id.rtvPinzi)
        val tvPronun = contentView.findViewById<TextView>(R.id.rtvPronun)
        val tvBingo = contentView.findViewById<TextView>(R.id.rtvBingo)
        val tvPhone = contentView.findViewById<TextView>(R.id.rtvPhone)
        val tvWord = contentView.findViewById<TextView>(R.id.rtvWord)
        val tvPairGame = contentView.findViewById<TextView>(R.id.rtvPairGame)
        val tvCopybook = contentView.findViewById<TextView>(R.id.rtvCopybook)
        // The English copybook item gets its own left icon here; its highlighted icon is chosen
        // separately under selected code 10.
        if(isEn){
            tvCopybook.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_homepage_enter_copy_book,0,0,0)
        }
        val tvReciteWords = contentView.findViewById<TextView>(R.id.rtvReciteWords)
        // Visibility is decided by a series of setGone calls, so later blocks override earlier
        // ones: first the language split, then showRecite, then the mode block.
        if (isEn){//英语版
            tvPhone.setGone(false)
            tvPairGame.setGone(true)
        }else{
            tvPairGame.setGone(false)
            tvReciteWords.setGone(false)
            tvWord.setGone(true)
            tvPhone.setGone(true)
        }
        // This only ever passes false, so it overrides nothing set to false earlier; for Chinese
        // it changes only tvCopybook.
        if(showRecite){ //显示描红和语音单词
            tvCopybook.setGone(false)
            tvReciteWords.setGone(false)
        }

        // A mode of -1 skips this block. Any other mode first resets every item, and then the when
        // below re-enables items for modes 2 and 4. Example: mode 4 with isEn false gives
        // copybook, word and phone setGone(true), and the other six items setGone(false).
        if (mode != -1) {
            tvCopybook.setGone(true)
            tvPairGame.setGone(isEn)
            tvReciteWords.setGone(isEn)
            tvWord.setGone(false)
            tvPhone.setGone(false)
            tvDefault.setGone(true)
            tvPinzi.setGone(true)
            tvBingo.setGone(true)
            tvPronun.setGone(true)
            when (mode) {
                2 -> {
                    tvDefault.setGone(false)
                    tvPinzi.setGone(false)
                    tvBingo.setGone(false)
                    tvPronun.setGone(true)
                }
                // The net effect is that all four dictation items are set false, and word and
                // phone are set true.
                4 -> {
                    tvDefault.setGone(false)
                    tvPinzi.setGone(false)
                    tvBingo.setGone(false)
                    tvPronun.setGone(false)
                    tvDefault.setGone(false)
                    tvPinzi.setGone(false)
                    tvBingo.setGone(false)
                    tvWord.setGone(true)
                    tvPhone.setGone(true)
                }
            }
        }
        // For English, the listed items first get the unselected English background, and then the
        // when below overwrites one of them. For Chinese, the layout's own backgrounds stay.
        val selectedDrawable = if (isEn){//英语版
            tvDefault.setBackgroundResource(R.drawable.ppw_menu_en)
            tvPinzi.setBackgroundResource(R.drawable.ppw_menu_en)
            tvPronun.setBackgroundResource(R.drawable.ppw_menu_en)
            tvBingo.setBackgroundResource(R.drawable.ppw_menu_en)
            tvPhone.setBackgroundResource(R.drawable.ppw_menu_en)
            tvPairGame.setBackgroundResource(R.drawable.ppw_menu_en)
            tvCopybook.setBackgroundResource(R.drawable.ppw_menu_en)
            tvReciteWords.setBackgroundResource(R.drawable.ppw_menu_en)
            R.drawable.ppw_menu_en_selected
        }else{
            R.drawable.ppw_menu_cn_selected
        }
        //选中项
        when (selected) {
            // These codes match the ones the click handlers send, so passing back the last
            // callback value highlights that item. Code 5 is highlighted only for Chinese and code
            // 8 only for English; unlisted values such as -1 highlight nothing.
            0 -> {
                tvDefault.setBackgroundResource(selectedDrawable)
                tvDefault.setTextColor(0xffffffff.toInt())
                tvDefault.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_default_select, 0, 0, 0)
            }
            1 -> {
                tvPinzi.setBackgroundResource(selectedDrawable)
                tvPinzi.setTextColor(0xffffffff.toInt())
                tvPinzi.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_pinzi_selected, 0, 0, 0)
            }
            2 -> {
                tvPronun.setBackgroundResource(selectedDrawable)
                tvPronun.setTextColor(0xffffffff.toInt())
                tvPronun.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_pronun_selected, 0, 0, 0)
            }
            3 -> {
                tvBingo.setBackgroundResource(selectedDrawable)
                tvBingo.setTextColor(0xffffffff.toInt())
                tvBingo.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_bingo_selected, 0, 0, 0)
            }
            4 -> {
                tvPhone.setBackgroundResource(selectedDrawable)
                tvPhone.setTextColor(0xffffffff.toInt())
                tvPhone.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_phone_selected_en, 0, 0, 0)
            }
            5 -> {
                if(!isEn){
                    tvWord.setBackgroundResource(selectedDrawable)
                    tvWord.setTextColor(0xffffffff.toInt())
                    tvWord.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_phone_selected, 0, 0, 0)
                }
            }
            8 -> {
                if (isEn) {
                    tvPairGame.setBackgroundResource(selectedDrawable)
                    tvPairGame.setTextColor(0xffffffff.toInt())
                    tvPairGame.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_pair_game_selected, 0, 0, 0)
                }
            }
            // The background and text colour are the same for both languages; only the icon
            // depends on the language.
            10->{
                tvCopybook.setBackgroundResource(selectedDrawable)
                tvCopybook.setTextColor(0xffffffff.toInt())
                if (isEn){
                    tvCopybook.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_copybook_selected_en, 0, 0, 0)
                }else{
                    tvCopybook.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_copybook_selected, 0, 0, 0)
                }
            }
            11->{
                tvReciteWords.setBackgroundResource(selectedDrawable)
                tvReciteWords.setTextColor(0xffffffff.toInt())
                tvReciteWords.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ppw_hearing_selected, 0, 0, 0)
            }
        }

        tvDefault.delayClick {
            callback.invoke(0)
            dismiss()
        }
        tvPinzi.delayClick {
            callback.invoke(1)
            dismiss()
        }
        // Chinese requires isVip and English requires isEnVip, and having no current user counts
        // as allowed. If the check fails, the handler sends -1 instead of 2. Example: isEn false
        // with a non-VIP user sends -1, and isEn true with no user sends 2.
        tvPronun.delayClick {
            val isVip = if (isEn) true else DictationApplication.curUser?.isVip() ?: true
            val isEnVip = if (isEn) DictationApplication.curUser?.isEnVip() ?: true else true
            if(isEn || isVip){//中文vip，英文英语vip
                if(isEnVip){
                    callback.invoke(2)
                    dismiss()
                }else{
                    callback.invoke(-1)
                    dismiss()
                }
            }else{
                callback.invoke(-1)
                dismiss()
            }
        }
        tvBingo.delayClick {
            callback.invoke(3)
            dismiss()
        }
        tvPhone.delayClick {
            callback.invoke(4)
            dismiss()
        }
        tvWord.delayClick {
            callback.invoke(5)
            dismiss()
        }
        tvPairGame.delayClick {//配对方块
            callback.invoke(8)
            dismiss()
        }
        tvCopybook.delayClick {//描红听写
            callback.invoke(10)
            dismiss()
        }
        tvReciteWords.delayClick {//语音单词
            callback.invoke(11)
            dismiss()
        }
        isOutsideTouchable = true
        isFocusable = true
        // A measure spec of 0 means UNSPECIFIED, so the result is the content's own wanted size.
        // The call must come after the visibility changes, because gone items take no space.
        contentView.measure(0, 0)
        contentHeight = contentView.measuredHeight
        contentWidth = contentView.measuredWidth

        //空白区域 关闭
        val clBg = contentView.findViewById<ConstraintLayout>(top.melmenix.common.R.id.clParent)
        // A tap that reaches the root layout dismisses the menu without calling the callback.
        clBg.delayClick {
            dismiss()
        }

    }

    /**
     * Puts the menu's right edge at the anchor's right edge and its bottom at the anchor's top.
     * Example: an anchor at x 600 with width 100 and a contentWidth of 300 gives x 400.
     */
    fun showAtAnchor(v: View) {
        val location: IntArray = UrlUtils2.getLocationOnScreen(v)
        showAtLocation(v, Gravity.NO_GRAVITY, location[0] + v.width - contentWidth, location[1] - contentHeight)
    }

}
