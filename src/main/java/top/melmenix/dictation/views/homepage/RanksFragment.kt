/*
 * Builds the rank page: a row of five tab titles in a grid, a ViewPager2 of five RankFragment
 * pages, a cursor image under the titles and a panel with the user's own rank. The titles and the
 * pager are kept in step through currentPosition: a title click moves the pager, and the pager's
 * page-selected callback moves the select flag, rebinds both affected titles and refreshes the
 * own-rank panel for the new scope. setMySelf can be called at any time after the view exists. It
 * stores the record and redraws the panel with the tab that is current then.
 */
package top.melmenix.dictation.views.homepage

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusRelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.loadAvatar
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.loadUrl
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.RankMySelfBean
import top.melmenix.dictation.models.StringModel
import top.melmenix.common.extension.getContextFromBaseV

class RanksFragment : SimpleFragment() {
    private val ivCursor: ImageView get() = requireView().findViewById(R.id.ivCursor)
    private val ivMyAvatar: ImageView get() = requireView().findViewById(R.id.ivMyAvatar)
    private val rrlMy: RadiusRelativeLayout get() = requireView().findViewById(R.id.rrlMy)
    private val rvRanks: RecyclerView get() = requireView().findViewById(R.id.rvRanks)
    private val tvMyName: TextView get() = requireView().findViewById(R.id.tvMyName)
    private val tvMyRank: TextView get() = requireView().findViewById(R.id.tvMyRank)
    private val tvVocabularyVolume: TextView get() = requireView().findViewById(R.id.tvVocabularyVolume)
    private val vp2: ViewPager2 get() = requireView().findViewById(R.id.vp2)

    /**
     * Order matters: index i here is pager page i and the case i in refreshMyRank's scope switch.
     * Only index 2 starts selected, to match the initial currentPosition.
     */
    private val titles = arrayListOf<HolderData>(
        StringModel("校榜", false),
        StringModel("区/县榜", false),
        StringModel("市榜", true),
        StringModel("省榜", false),
        StringModel("全国榜", false),
    )

    private lateinit var adapter: BaseAdapter

    private val fragments = arrayListOf<RankFragment>()

    /**
     * Starts at 2 so the third title and page are shown first. It is always updated before
     * refreshMyRank runs, so the panel reads the scope of the page now shown.
     */
    private var currentPosition = 2

    private var mySelf: RankMySelfBean? = null

    override fun getLayoutId(): Int = R.layout.fm_tab_page_rank

    override fun initView() {
        // Pages are built once and kept in this list. Page i gets rankId i + 1, so the ids run
        // from 1 to 5.
        fragments.add(newRankFragment(1))
        fragments.add(newRankFragment(2))
        fragments.add(newRankFragment(3))
        fragments.add(newRankFragment(4))
        fragments.add(newRankFragment(5))
        // The span count equals the number of titles, so all five fit on a single row of equal
        // cells.
        rvRanks.layoutManager = GridLayoutManager(getContextFromBaseV(this), titles.size)
        adapter = BaseAdapter(this)
        // register the title holder under the data class it binds
        val holderRegistry = adapter.holderManager
        // The holder key is the hashCode of the data class's name, resolved from RankTitleHolder's
        // generic argument. If nothing is resolved, no holder is registered for the titles.
        val dataClass = ReflectUtils.getTypeClass(RankTitleHolder::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderRegistry.mItemType2Holder.put(dataClass.name.hashCode(), RankTitleHolder::class.java)
        }
        adapter.setNewData(titles)
        adapter.setOnItemClickListener(::onTitleClick)
        rvRanks.adapter = adapter
        vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // Returns the stored instance rather than a new one, so each position maps to the same
            // RankFragment and its rankId.
            override fun createFragment(position: Int): RankFragment = fragments[position]
        }
        vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Each title column is a fifth of the screen width minus 16dp margins on both
                // sides. With a 360dp screen, ww is 65.6dp. On page 2 with offset 0, x = 16 +
                // 3·65.6 − 0.5·65.6 − 3 ≈ 177dp, which is the middle of the third column less 3dp.
                // The cursor then slides in step with the swipe offset.
                val ww = (screenWidth() - 32.dp) / 5f
                ivCursor.x = 16.dp + (position + 1) * ww + (positionOffset - 0.5f) * ww - 3.dp
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (adapter.getItem(currentPosition) as StringModel?)?.select = false
                (adapter.getItem(position) as StringModel?)?.select = true
                adapter.notifyItemChanged(currentPosition)
                adapter.notifyItemChanged(position)
                currentPosition = position
                refreshMyRank()
            }

        })
        // Without smooth scroll, this reaches onPageSelected for page 2, which marks the title and
        // draws the own-rank panel for the first time.
        vp2.setCurrentItem(currentPosition)
    }


    @SuppressLint("SetTextI18n")
    private fun refreshMyRank() {
        // The panel's visibility follows whether a record is present. Its fields are filled only
        // when the record is non-null.
        rrlMy.setGone(mySelf != null)
        mySelf?.let { self ->
            ivMyAvatar.loadAvatar(self.img_url, R.mipmap.ic_default_child_avatar)
            tvMyName.text = self.child_name
            // The scope follows the title order: 0 school, 1 area, 2 city, 3 province, 4 country.
            // Any other index gives an empty label.
            tvMyRank.text = when (currentPosition) {
                0 -> getString(R.string.my_rank_format, self.school_rank)
                1 -> getString(R.string.my_rank_format, self.area_rank)
                2 -> getString(R.string.my_rank_format, self.city_rank)
                3 -> getString(R.string.my_rank_format, self.province_rank)
                4 -> getString(R.string.my_rank_format, self.country_rank)
                else -> ""
            }
            tvVocabularyVolume.text = getString(R.string.vocabulary_volume_format, self.words_count)
        }
    }

    override fun onUserVisibilityChanged(userVisible: Boolean) {
        getImmersionBar()?.statusBarDarkFont(true)?.statusBarColorInt(Color.parseColor("#216BFB"))?.fitsSystemWindows(true)?.init()
    }

    /**
     * Passing null clears the stored record and updates the panel's visibility.
     */
    fun setMySelf(data: RankMySelfBean?) {
        mySelf = data
        refreshMyRank()
    }

    private fun newRankFragment(type: Int): RankFragment {
        val bd = Bundle()
        bd.putInt("rankId", type)
        val fg = RankFragment()
        fg.arguments = bd
        return fg
    }

    private fun onTitleClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Only moves the pager. Selection state and the own-rank panel change later, in
        // onPageSelected.
        vp2.setCurrentItem(position, true)
    }

    override fun initListener() {

    }

    override fun initData() {

    }
}
