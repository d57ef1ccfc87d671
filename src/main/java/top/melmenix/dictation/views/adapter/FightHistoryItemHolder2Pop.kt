/*
 * Binds a FightHistoryItemBean into the item_fight_history2 row on each convert call, logging the
 * bean first. It follows the same avatar, score, wrong-count and time rules as the
 * item_fight_history holder. It adds a lineView that shares the wrong-count test, and it has no
 * host checks or click registration.
 */
package top.melmenix.dictation.views.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemFightHistory2Binding
import top.melmenix.dictation.models.FightHistoryItemBean
import imageloader.UrlUtils2

class FightHistoryItemHolder2Pop(viewGroup: ViewGroup) : BaseHolder<FightHistoryItemBean>(viewGroup, R.layout.item_fight_history2) {

    @JvmField
    var _binding: ItemFightHistory2Binding? = ItemFightHistory2Binding.bind(itemView)
    val binding: ItemFightHistory2Binding
        get() = _binding!!

    @SuppressLint("SetTextI18n")
    override fun convert(data: FightHistoryItemBean) {
        logE("visionText data $data")
        val avatar = data.child_img_url
        val name = data.child_name
        val bgId = data.child_bg_id ?: 0
        val uid = data.uid ?: 0
        if (uid <= 0) {
            binding.avatarImage.setImageResource(R.mipmap.ic_delete_account)
            binding.avatarNameText.setGone(false)
        } else {
            UrlUtils2.loadAvatar(avatar, bgId, name, binding.avatarImage, binding.avatarNameText)
        }

        binding.audioProgress.setGone(!data.urls.isNullOrEmpty())
        binding.pauseImage.setGone(!data.urls.isNullOrEmpty())
        // urls?.isEmpty() == true holds only for a non-null empty list, so lineView and
        // wrongCountText get the same flag, which differs from the audio views' flag when urls is
        // null.
        binding.wrongCountText.setGone(data.urls?.isEmpty() == true)
        binding.lineView.setGone(data.urls?.isEmpty() == true)

        binding.numberText.text = "${data.rank_id}"
        binding.nameText.text = name
        binding.scoreText.text = "${data.score}分"
        binding.wrongCountText.text = "错误：${data.wrong_count}/${data.total_count}"

        // Seconds are scaled to milliseconds for the formatter; a null secs becomes 0.
        binding.secondsText.text = "用时" + TimeUtils.formatChineseDateMinsSecs((data.secs ?: 0L) * 1000L)
    }
}
