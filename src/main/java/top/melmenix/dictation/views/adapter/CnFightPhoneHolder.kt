/*
 * Binds one row of a side-by-side handwriting result: the left word's status icon, numbered title
 * and handwriting cells, then the right word's cells and status icon. Each cell is a 28dp
 * ImageView with a grid background, and the stroke bitmap is drawn into it only when the character
 * has lines. Both containers are emptied before they are filled, so a recycled row keeps no cells
 * from an earlier model.
 */
package top.melmenix.dictation.views.adapter

import android.content.res.Resources
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnFightWordPair

class CnFightPhoneHolder(group: ViewGroup) :
    BaseHolder<CnFightWordPair>(group, R.layout.item_fight_cn_result) {

    override fun convert(model: CnFightWordPair) {
        val llParent: LinearLayoutCompat = itemView.findViewById(R.id.llParent)
        val llParentLeft: LinearLayoutCompat = itemView.findViewById(R.id.llParentLeft)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val ivLeft: ImageView = itemView.findViewById(R.id.ivLeft)
        val ivRight: ImageView = itemView.findViewById(R.id.ivRight)
        // Status s picks the left icon: 1 right, -1 wrong, -2 waiting, 0 empty. Any other value,
        // or a null left word, leaves whatever icon the recycled view last showed.
        if (model.leftWord?.s == 1) {
            ivLeft.setImageResource(R.mipmap.ic_fight_cn_right)
        } else if (model.leftWord?.s == -1) {
            ivLeft.setImageResource(R.mipmap.ic_fight_cn_wrong)
        } else if (model.leftWord?.s == -2) {
            ivLeft.setImageResource(R.mipmap.ic_fight_cn_waiting)
        } else if (model.leftWord?.s == 0) {
            ivLeft.setImageResource(R.mipmap.ic_fight_cn_empty)
        }
        // When s is -2 only the number is shown; otherwise the title is index+1 followed by the
        // word, e.g. index 0 gives "1. " plus the word.
        if (model.leftWord?.s == -2) {
            tvTitle.text = "${model.leftWord!!.index!!+1}. "
        } else {
            tvTitle.text = "${model.leftWord?.index!!+1}. ${model.leftWord!!.w}"
        }
        // drawSize is the pixel size passed to generateBitmap, computed from the 28dp value scaled
        // by display density and rounded to the nearest integer.
        val drawSize = (28.dp * Resources.getSystem().displayMetrics.density + 0.5).toInt()
        llParentLeft.removeAllViews()
        model.leftWord?.img_list?.forEach { item ->
            val lp = ViewGroup.LayoutParams(28.dp, 28.dp)
            val image = ImageView(mContext)
            image.layoutParams = lp
            image.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
            // Cells for null or stroke-less characters are still added, so the row keeps one cell
            // per entry in img_list.
            if (item != null && item.lines.isNotEmpty()) {
                image.setImageBitmap(item.generateBitmap(drawSize))
            }
            llParentLeft.addView(image)
        }
        // llParent and ivRight are reset first, then filled when rightWord is present.
        llParent.removeAllViews()
        ivRight.setImageResource(R.mipmap.ic_fight_cn_empty)
        model.rightWord?.let {
            llParent.removeAllViews()
            val layoutParams = ViewGroup.LayoutParams(28.dp, 28.dp)
            it.img_list?.forEach { item ->
                val image = ImageView(mContext)
                image.layoutParams = layoutParams
                image.setBackgroundResource(R.drawable.bg_tianzige_cn_rect_white)
                if (item != null && item.lines.size > 0) {
                    image.setImageBitmap(item.generateBitmap(drawSize))
                }
                llParent.addView(image)
            }
            // The right side uses the white icon variants for 1 and -1. Every other value,
            // including -2, falls back to the empty icon.
            when (it.s){
                1 -> {
                    ivRight.setImageResource(R.mipmap.ic_fight_cn_right_white)
                }
                -1 -> {
                    ivRight.setImageResource(R.mipmap.ic_fight_cn_wrong_white)
                }
                else -> {
                    //默认未作答
                    ivRight.setImageResource(R.mipmap.ic_fight_cn_empty)
                }
            }
        }
    }
}
