/*
 * Builds one tile per handwritten character for a TagFlowLayout. Each CnHandImgWord becomes an
 * inflated medium item. Its image view gets a right or wrong grid background from the result, and
 * a bitmap rendered from the drawn character.
 */
package top.melmenix.dictation.views.dialogs

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.common.extension.dp

class CharTileAdapter(list: ArrayList<FightHandResultBottomDialog.CnHandImgWord>, @JvmField val dialog: FightHandResultBottomDialog) : TagAdapter<FightHandResultBottomDialog.CnHandImgWord>(list) {
    override fun getView(parent: FlowLayout, position: Int, data: FightHandResultBottomDialog.CnHandImgWord): View {
        val contentView = LayoutInflater.from(dialog.context).inflate(R.layout.item_hand_py_img_medium, null, false)
        // The view is inflated with no parent, so it has no layout params of its own. Margin
        // params with every margin at zero are set here instead.
        val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.setMargins(0.dp, 0.dp, 0.dp, 0.dp)
        contentView.layoutParams = lp
        val tvPy = contentView.findViewById<TextView>(R.id.tvPyMedium)
        val ivWord = contentView.findViewById<ImageView>(R.id.ivWordMedium)
        val tvWord = contentView.findViewById<TextView>(R.id.tvWordMedium)
        tvPy.setGone(false)
        tvWord.setGone(false)
        ivWord.setGone(true)
        // Only a result of exactly 1 counts as right. The default 0, and any other value, get the
        // wrong background.
        ivWord.setBackgroundResource(if (data.result == 1) R.drawable.bg_tianzige_cn_right else R.drawable.bg_tianzige_cn_wrong)
        val widthTemp = 35.dp * Resources.getSystem().displayMetrics.density
        val cnDrawCharacter = data.img
        // Adding 0.5 before toInt rounds the positive width to the nearest pixel, so 52.6 becomes
        // 53. A null img passes a null bitmap.
        ivWord.setImageBitmap(cnDrawCharacter?.generateBitmap((widthTemp + 0.5).toInt()))
        return contentView
    }
}
