/*
 * Supplies the word cells for one group's TagFlowLayout. getView builds a TianZiGeView cell for
 * each WordItem, coloured by its select flag. TagFlowLayout calls onSelected and unSelected when a
 * tag toggles. They set WordItem.select, restyle the cell, report the count change to
 * CnWrongWordBookFragment and update the owning holder's status icon. Items are found in
 * model.wordList by position, so the list passed in must share its order.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter

import top.melmenix.common.app.App
import top.melmenix.common.extension.dp
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.cn.CnWrongWordBookFragment
import top.melmenix.dictation.widgets.TianZiGeView

class TagWordAdapter(list: ArrayList<WordItem>, val  viewHolder: CustomHomeworkContentHolder, val model: WrongWordContentModel) : TagAdapter<WordItem>(list) {


    override fun onSelected(position: Int, view: View?) {
        // With no user, or a false canUseVipFunction on a custom group, the method returns before
        // super.onSelected and before any flag or colour changes.
        val user = DictationApplication.curUser?:return
        if (model.custom == true) {
            viewHolder.mBaseV?.let {
                val fragmentManager = (it as CnWrongWordBookFragment).childFragmentManager
                if (fragmentManager != null && !user.canUseVipFunction(fragmentManager)) return
            }
        }

        super.onSelected(position, view)
        val child = view?.findViewById<TianZiGeView>(R.id.tzg)
        val item = model.wordList[position]
        // The count is reported only when the flag was false, so re-selecting a selected word is
        // not counted twice.
        if (!item.select) {
            (viewHolder.mBaseV as? CnWrongWordBookFragment)?.updateSelectedCount(true)
        }
        item.select = true
        val color = Color.parseColor("#FBB98C")
        val paintColor = ContextCompat.getColor(App.instance, R.color.cn_color)
        val bgColor = Color.parseColor("#FFEBDC")
        child?.setBackgroundColor(bgColor)
        child?.withBorderColor(color)?.withDottedColor(color)?.withTextColor(paintColor)?.refreshAll()
        // The full icon is set directly because at least this word is now selected. unSelected has
        // to ask the holder, because other words may still be selected.
        viewHolder.itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_all)

    }

    /**
     * Unlike onSelected, deselecting has no user or canUseVipFunction check.
     */
    override fun unSelected(position: Int, view: View?) {
        super.unSelected(position, view)

        val child = view?.findViewById<TianZiGeView>(R.id.tzg)
        val item = model.wordList[position]
        // The count is lowered only when the flag was actually set.
        if (item.select) {
            (viewHolder.mBaseV as? CnWrongWordBookFragment)?.updateSelectedCount(false)
        }
        item.select = false
        val color = Color.parseColor("#999999")
        val paintColor = ContextCompat.getColor(App.instance, R.color.black)
        val bgColor = Color.parseColor("#FFFFFF")
        child?.setBackgroundColor(bgColor)
        child?.withBorderColor(color)?.withDottedColor(color)?.withTextColor(paintColor)?.refreshAll()
        viewHolder.updateStatusIcon()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun getView(parent: FlowLayout, position: Int, t: WordItem): View {
        // The cell is inflated without a parent, so its layout params are set by hand: 8 dp
        // margins on the left, top and right, and none below.
        val view = LayoutInflater.from(viewHolder.mContext).inflate(R.layout.item_wrong_word_tian_zi_ge, null, false)
        val mlp = ViewGroup.MarginLayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        mlp.setMargins(8.dp, 8.dp, 8.dp, 0)
        view.layoutParams = mlp
        val child = view.findViewById<TianZiGeView>(R.id.tzg)

        // These colours match the ones onSelected and unSelected apply, so a rebuilt cell looks
        // the same as a toggled one.
        val bgColor = if (t.select) Color.parseColor("#FFEBDC") else ContextCompat.getColor(App.instance, R.color.white)
        val paintColor = ContextCompat.getColor(App.instance, if (!t.select) R.color.black else R.color.cn_color)
        val chartColor = Color.parseColor(if (t.select) "#FBB98C" else "#999999")

        child?.setBackgroundColor(bgColor)
        child?.withText(t.w)?.withBorderColor(chartColor)?.withDottedColor(chartColor)?.withTextColor(paintColor)?.refreshAll()
        return view
    }
}
