/*
 * Binds one ranking row below the top three: the rank number, avatar, name, class, school line and
 * word count. It reads rankId from the owning RankFragment, if any, to decide which region names
 * to put before the school name.
 */
package top.melmenix.dictation.views.homepage

import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.glide.ImageLoader
import com.makeramen.roundedimageview.RoundedImageView
import top.melmenix.dictation.R
import top.melmenix.dictation.models.RankBean

class RankHolder(viewGroup: ViewGroup) : BaseHolder<RankBean>(viewGroup, R.layout.item_rank) {

    override fun convert(data: RankBean) {
        // This is null when the holder is not hosted by a RankFragment; in that case no region
        // names are added.
        val rankId = (mBaseV as? RankFragment)?.rankId
        itemView.findViewById<TextView>(R.id.tvNo).text = data.rank.toString()
        ImageLoader.loadUrl(data.img_url, itemView.findViewById<RoundedImageView>(R.id.rivAvatar), R.mipmap.ic_default_child_avatar, R.mipmap.ic_default_child_avatar, dp(45), false)
        // Newlines are removed and the ends are trimmed so each name stays on a single line.
        val name = data.child_name?.replace("\n", "")?.trim()
        itemView.findViewById<TextView>(R.id.tvName).text = name
        val className = data.class_name?.replace("\n", "")?.trim()
        itemView.findViewById<TextView>(R.id.tvClass).text = className
        val sb = StringBuilder()
        // 按 rankId 拼接地区名称
        when (rankId) {
            3 -> {
                sb.append(data.area_name)
            }
            4 -> {
                sb.append(data.city_name)
                sb.append(data.area_name)
            }
            5 -> {
                sb.append(data.province_name)
                sb.append(data.city_name)
                sb.append(data.area_name)
            }
        }
        val schoolName = data.school_name?.replace("\n", "")?.trim()
        sb.append(schoolName)
        itemView.findViewById<TextView>(R.id.tvSchool).text = sb.toString()
        itemView.findViewById<TextView>(R.id.tvVocabularyVolume).text = data.words_count.toString()
    }
}
