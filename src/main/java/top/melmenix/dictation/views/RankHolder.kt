/*
 * Binds one leaderboard row below the podium: the rank, the name and class with line breaks
 * removed, a school line prefixed by region names, and the word count, colored by language, with a
 * tap opening that user's homepage. It reads rankId and isEnglish from the owning RankFragment
 * through mBaseV. If mBaseV is not a RankFragment, no region prefix is added and the Chinese
 * colors and avatar are used.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemRankBinding
import top.melmenix.dictation.models.RankBean
import top.melmenix.dictation.views.circle.UserHomepageActivity

class RankHolder(viewGroup: ViewGroup) : BaseHolder<RankBean>(viewGroup, R.layout.item_rank) {
    /**
     * Bound once from itemView at construction and read through the non-null binding getter.
     */
    private var _binding: ItemRankBinding? = ItemRankBinding.bind(itemView)

    override fun convert(data: RankBean) {
        val fragment = mBaseV as? RankFragment
        val rankId = fragment?.rankId
        val isEnglish = fragment?.isEnglish ?: false
        binding.number.text = "${data.rank}"
        // Newlines are stripped and the text trimmed so names and classes stay on one line.
        binding.studentName.text = data.child_name?.replace("\n", "")?.trim()
        binding.className.text = data.class_name?.replace("\n", "")?.trim()
        val sb = StringBuilder()
        // The rankId sets how much location goes before the school: 3 adds the area, 4 the city
        // and area, 5 the province, city and area, and any other value none. The parts are joined
        // with no separator, so city "X", area "Y" and school "Z" give "XYZ".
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
        sb.append(data.school_name?.replace("\n", "")?.trim())
        binding.school.text = sb.toString()
        binding.vocabularyVolume.text = (data.words_count).toString()
        val color = ContextCompat.getColor(App.instance, if (isEnglish) R.color.en_color2 else R.color.cn_color)
        binding.apply {
            vocabularyVolume.setTextColor(color)
            school.setTextColor(color)
        }
        val defaultRes = if (isEnglish) {
            R.mipmap.ic_default_en_child_avatar
        } else {
            R.mipmap.ic_default_cn_child_avatar
        }
        UrlUtils2.loadAvatar(
            data.img_url,
            data.child_bg_id,
            data.child_name,
            binding.avatar,
            binding.avatarName,
            defaultRes
        )
        // The click handler is set again on every bind so it acts on the row's current data.
        itemView.delayClick {
            onItemClick(data)
        }
    }

    private fun onItemClick(bean: RankBean) {
        // Same rule as the podium: a negative uid shows a toast and does not open the homepage.
        if (bean.uid < 0) {
            ToastUtils.show(mContext, "用户已注销")
            return
        }
        mBaseV?.let { baseV ->
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "oppUid" to bean.uid,
                "oppChildId" to bean.child_id
            )
            baseV.go2Next(UserHomepageActivity::class.java, flag)
        }
    }

    private val binding: ItemRankBinding
        get() = _binding!!
}
