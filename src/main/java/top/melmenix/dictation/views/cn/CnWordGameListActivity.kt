/*
 * Shows a list of Chinese-character game levels for the current user and opens a level's history
 * screen when a row is tapped. loadHolderData fetches the levels from apiClient and turns them
 * into list items. As a side effect it stores the remaining free play count and updates two footer
 * views, which onAdapterCreate builds and adds to the adapter. WordGameHolder draws each row and
 * reads freeCount back from the host activity to decide whether a tap must pass the sign-in and
 * VIP checks. onAdapterCreate has to run before any response is mapped, because the footer views
 * are lateinit.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import io.reactivex.Observable
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.databinding.ItemWordGame2Binding
import top.melmenix.dictation.models.WordGameBean
import top.melmenix.dictation.models.WordGameListParams
import top.melmenix.dictation.views.word_game.WordGameHistoryActivity

/**
 * 汉字闯关游戏列表界面
 */
class CnWordGameListActivity : SimpleLceActivity() {

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.chinese_characters_break_through))
    }

    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        // With no current user the load finishes at once with an empty list, and the footers and
        // freeCount are left untouched.
        val user = DictationApplication.curUser ?: return Observable.just(arrayListOf())
        return apiClient.wordGameList(
            WordGameListParams(
                user.uid,
                user.curChild?.child_id,
                user.curChild?.class_id
            )
        ).map { response ->
            val list = mutableListOf<HolderData>()
            // A missing data object or a missing list leaves the result empty rather than failing
            // the load.
            response.data?.let {
                it.list?.let { it2 ->
                    list.addAll(it2)
                }
            }
            // A missing count becomes 0, which sends every later tap through the sign-in and VIP
            // checks in WordGameHolder.
            freeCount = response.data?.game_remain_times ?: 0
            // The flag passed is true only when there is a current user who is not VIP; with no
            // user it is false.
            dottedLineView.setGone(DictationApplication.curUser?.let { !it.isVip() } ?: false )
            footView.setGone(DictationApplication.curUser?.let { !it.isVip() } ?: false )
            // Only the text is refreshed on each load; the view itself is created once in
            // onAdapterCreate.
            footView.text = getString(R.string.remaining_free_times, freeCount)
            list
        }
    }

    private lateinit var dottedLineView: View
    private lateinit var footView: TextView
    /**
     * Written on each successful load and read by WordGameHolder through its host view when a row
     * is tapped.
     */
    var freeCount: Int = 0

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Registers WordGameHolder under the hashCode of the name of the class that
        // ReflectUtils.getTypeClass returns; if that returns null, the holder is not registered.
        adapter.holderManager.mItemType2Holder.apply {
            ReflectUtils.getTypeClass(WordGameHolder::class.java, HolderData::class.java)?.let {
                put(it.name.hashCode(), WordGameHolder::class.java)
            }
        }
        // The order of the add calls fixes the footer layout: the 2dp dotted divider comes first,
        // then the text footer below it.
        dottedLineView = View(this)
        dottedLineView.setBackgroundResource(R.drawable.shape_dotted_line)
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            getDp(2)
        )
        layoutParams.topMargin = getDp(24)
        layoutParams.leftMargin = getDp(16)
        layoutParams.rightMargin = getDp(16)
        dottedLineView.layoutParams = layoutParams
        adapter.addFooterView(dottedLineView)
        footView = TextView(this)
        val padding = getDp(16)
        footView.setPadding(padding, padding, padding, padding)
        footView.textSize = 14F
        footView.setTextColor(ContextCompat.getColor(this, R.color.dark_gray))
        adapter.addFooterView(footView)
    }

    /**
     * 闯关游戏列表项
     */
    class WordGameHolder(parent: ViewGroup) :
        BaseHolder<WordGameBean>(parent, R.layout.item_word_game2) {

        /**
         * Bound once per holder to the inflated item_word_game2 layout; the binding getter unwraps
         * it with !!.
         */
        private var _binding: ItemWordGame2Binding? = ItemWordGame2Binding.bind(itemView)
        val binding: ItemWordGame2Binding
            get() = _binding!!

        override fun convert(data: WordGameBean) {
            binding.tvTitle.text = data.title
            // These defaults apply to any bg_id outside 1 to 8, which gets no icon and the
            // "#FEF0E3" background colour.
            var bgRes = 0
            var bgColor = "#FEF0E3"
            // Only bg_id 5 gets an image on ivBg, and its icon is cleared in the when below. Every
            // other id clears ivBg, so a reused holder does not keep an earlier row's image.
            if (data.bg_id == 5) {
                binding.ivBg.setBackgroundResource(R.mipmap.bg_cn_word_game_4)
            } else {
                binding.ivBg.setBackgroundResource(0)
            }
            when (data.bg_id) {
                1 -> {
                    bgRes = R.mipmap.bg_cn_word_game_1
                    bgColor = "#FEF0E3"
                }
                2 -> {
                    bgRes = R.mipmap.bg_cn_word_game_2
                    bgColor = "#FEF0E3"
                }
                3 -> {
                    bgRes = R.mipmap.bg_cn_word_game_3
                    bgColor = "#FCEBD7"
                }
                4 -> {
                    bgRes = R.mipmap.bg_cn_word_game_4
                    bgColor = "#FEEFEA"
                }
                5 -> {
                    bgRes = 0
                    bgColor = "#FEF0E3"
                }
                6 -> {
                    bgRes = R.mipmap.bg_cn_word_game_6
                    bgColor = "#FEF0E3"
                }
                7 -> {
                    bgRes = R.mipmap.bg_cn_word_game_7
                    bgColor = "#FCEBD7"
                }
                8 -> {
                    bgRes = R.mipmap.bg_cn_word_game_8
                    bgColor = "#FEF0E3"
                }
            }
            binding.parent.delegate.setBackgroundColor(Color.parseColor(bgColor))
            binding.ivIcon.setImageResource(bgRes)
            itemView.delayClick {
                // With freeCount 3 a tap skips both checks and navigates. With 0 or less, the tap
                // stops if a sign-in or role dialog is needed, or if canUseVipFunction returns
                // false.
                if (((mBaseV as? CnWordGameListActivity)?.freeCount ?: 0) <= 0) {
                    if (mBaseV?.activity?.let {
                            DictationApplication.curUser?.isNeedSignOrBindRoleDialog(
                                it
                            )
                        } == true
                    ) return@delayClick
                    if (mBaseV?.activity?.supportFragmentManager?.let {
                            DictationApplication.curUser?.canUseVipFunction(
                                it
                            )
                        } == false
                    ) return@delayClick
                }
                // The tapped bean is passed to WordGameHistoryActivity in the bundle under the key
                // "wordGameBean".
                mBaseV?.go2Next(
                    WordGameHistoryActivity::class.java,
                    ActivityFlag.CAN_BACK.apply {
                        setBundle(
                            bundleOf(
                                "wordGameBean" to data
                            )
                        )
                    }
                )
            }
            binding.tvSubTitle.text = data.sub_title
        }
    }
}
