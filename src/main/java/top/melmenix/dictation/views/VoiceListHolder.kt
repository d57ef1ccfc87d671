/*
 * Binds one voice row: its icon, name, usage line for user-made voices, and a select button tinted
 * to match the list that hosts it. The icon comes from a fixed resource for VIP and user-made
 * voices, and from a remote image for all others. The select button's clicks are registered so the
 * owning adapter can handle them.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemVoiceListBinding
import top.melmenix.dictation.models.VoiceListItem

class VoiceListHolder(viewGroup: ViewGroup) :
    BaseHolder<VoiceListItem>(viewGroup, R.layout.item_voice_list) {

    private var _binding: ItemVoiceListBinding? = ItemVoiceListBinding.bind(itemView)
    val binding get() = _binding!!

    override fun convert(data: VoiceListItem) {
        // VIP takes priority over user-made, so a voice flagged as both shows the VIP icon.
        if (data.vip == 1) {
            binding.ivIcon.setImageResource(R.mipmap.ic_vip_voice)
        } else if (data.is_user == 1) {
            binding.ivIcon.setImageResource(R.drawable.dp32_bxs_user_voice)
        } else {
            ImageLoader.loadUrl(data.img_url, binding.ivIcon, 0, 0, 45, false)
        }

        binding.tvUserInfo.setGone(data.is_user == 1)
        if (data.is_user == 1) {
            // The usage text counts characters and words for Chinese voices and words for English
            // ones.
            if (data.cn == 1) {
                binding.tvUserInfo.text = "已配音：${data.word_count}生字词，作业使用：${data.use_times}次"
            } else {
                binding.tvUserInfo.text = "已配音：${data.word_count}单词，作业使用：${data.use_times}次"
            }
        }

        // Uses the Chinese colour only when the holder's owner is a CnVoiceListFragment; every
        // other owner gets the English colour.
        val themeId = if (mBaseV is CnVoiceListFragment) R.color.cn_color else R.color.en_color2
        binding.tvName.text = data.title
        // The select button and the "using" marker get opposite arguments from the same select
        // flag.
        binding.rtvSelect.setGone(!data.select)
        binding.rllUsing.setGone(data.select)
        binding.rtvSelect.delegate.setBackgroundColor(ContextCompat.getColor(App.instance, themeId))
        addOnClickListener(R.id.rtvSelect)
    }
}
