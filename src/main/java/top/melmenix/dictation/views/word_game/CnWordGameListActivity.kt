/*
 * Loads the current user's word games into a list screen and opens a detail screen when one is
 * tapped. loadHolderData fetches the games for the user's uid, child and class, and flattens the
 * response into HolderData items. With no user it emits an empty list. onAdapterCreate registers
 * WordGameHolder to render items and adds a tap handler. The tap handler fetches that game's
 * detail, then passes the item and the detail in a bundle to WordGameDetailActivity.
 * WordGameHolder maps each game's bg_id to a card colour and an icon.
 */
package top.melmenix.dictation.views.word_game

import io.reactivex.Observable
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.adapter.HolderManager
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.extension.getDp
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemWordGame2Binding
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.WordGameBean
import top.melmenix.dictation.models.WordGameDetailBean
import top.melmenix.dictation.models.WordGameDetailParams
import top.melmenix.dictation.models.WordGameListBean
import top.melmenix.dictation.models.WordGameListParams

class CnWordGameListActivity : SimpleLceActivity() {

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.chinese_characters_break_through))
    }

    /**
     * page and pageSize are not sent, so every load requests the full list.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val user = DictationApplication.curUser
        return if (user != null) {
            getApi().wordGameList(
                WordGameListParams(
                    user.uid,
                    user.curChild?.child_id,
                    user.curChild?.class_id
                )
            ).map { extractWordGameList(it) }
        } else {
            // With no signed-in user this emits an empty list instead of an error, so the screen
            // shows no items rather than failing.
            Observable.just(arrayListOf())
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Register the holder under the hash of its data type's class name
        val holderManager: HolderManager = adapter.holderManager
        // If the type lookup returns null, registration is skipped.
        ReflectUtils.getTypeClass(WordGameHolder::class.java, HolderData::class.java)?.let {
            holderManager.mItemType2Holder.put(it.name.hashCode(), WordGameHolder::class.java)
        }
        // Only WordGameBean items respond to taps; any other item type at that position is
        // ignored.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.getItem(position)?.let { item ->
                if (item is WordGameBean) {
                    logE("visionText item $item")
                    // The detail request takes uid and childId from DictationApplication, not from
                    // curUser as loadHolderData does.
                    getApi().wordGameDetail(
                            WordGameDetailParams(
                                DictationApplication.uid,
                                DictationApplication.childId,
                                item.id
                            )
                        ).withActionLoading().subscribe({
                        // Navigation happens only on success; a failed request just prints its
                        // stack trace and the screen stays put.
                        openWordGameDetail(item, it)
                    }, {
                        printErrorStack(it)
                    }).removeOnDestroy(this)
                }
            }
        }
        // A blank 100dp footer pads the end of the list below the last card.
        val footer = View(baseContext)
        footer.layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(100))
        adapter.addFooterView(footer)
    }

    /**
     * Nothing opens if the response carries no data.
     */
    private fun openWordGameDetail(item: WordGameBean, response: BaseResponse<WordGameDetailBean>) {
        (response.data as WordGameDetailBean?)?.let { gameDetail ->
            val flag = ActivityFlag.CAN_BACK
            // The detail screen gets both the tapped item and the fetched detail under these two
            // keys, so any reader of the bundle depends on these exact strings.
            flag.bundle = bundleOf("wordGameBean" to item, "gameDetail" to gameDetail)
            go2Next(WordGameDetailActivity::class.java, flag)
        }
    }

    class WordGameHolder(parent: ViewGroup) :
        BaseHolder<WordGameBean>(parent, R.layout.item_word_game2) {

        val binding: ItemWordGame2Binding = ItemWordGame2Binding.bind(itemView)

        /**
         * Holders are reused, so every view is set on each bind; for example, ivBg is cleared for
         * any bg_id other than 5, so a recycled card does not keep an earlier image.
         */
        override fun convert(data: WordGameBean) {
            binding.tvTitle.text = data.title
            var backgroundResId = 0
            if (data.bg_id == 5) {
                binding.ivBg.setBackgroundResource(R.mipmap.bg_cn_word_game_4)
            } else {
                binding.ivBg.setBackgroundResource(0)
            }
            val colorString: String
            // Example: bg_id 3 gives colour #FCEBD7 and icon bg_cn_word_game_3. Ids with no case,
            // such as 5 or 0, give #FEF0E3 and leave backgroundResId at 0.
            when (data.bg_id) {
                1 -> {
                    colorString = "#FEF0E3"
                    backgroundResId = R.mipmap.bg_cn_word_game_1
                }
                2 -> {
                    colorString = "#FEF0E3"
                    backgroundResId = R.mipmap.bg_cn_word_game_2
                }
                3 -> {
                    colorString = "#FCEBD7"
                    backgroundResId = R.mipmap.bg_cn_word_game_3
                }
                4 -> {
                    colorString = "#FEEFEA"
                    backgroundResId = R.mipmap.bg_cn_word_game_4
                }
                6 -> {
                    colorString = "#FEF0E3"
                    backgroundResId = R.mipmap.bg_cn_word_game_6
                }
                7 -> {
                    colorString = "#FCEBD7"
                    backgroundResId = R.mipmap.bg_cn_word_game_7
                }
                8 -> {
                    colorString = "#FEF0E3"
                    backgroundResId = R.mipmap.bg_cn_word_game_8
                }
                else -> colorString = "#FEF0E3"
            }
            binding.parent.delegate.backgroundColor = Color.parseColor(colorString)
            // A backgroundResId of 0 from the else branch leaves the icon with no image.
            binding.ivIcon.setImageResource(backgroundResId)
            binding.tvSubTitle.text = data.sub_title
        }

    }

    companion object {
        /**
         * Always returns a new list; null data or a null inner list yields an empty one.
         */
        private fun extractWordGameList(response: BaseResponse<WordGameListBean>): List<HolderData> {
            val list = mutableListOf<HolderData>()
            (response.data as WordGameListBean?)?.list?.let { list.addAll(it) }
            return list
        }

        private fun printErrorStack(e: Throwable) {
            e.printStackTrace()
        }
    }
}
