/*
 * Shows five ranking scopes as a one-row tab strip over a ViewPager2 of RankFragments, plus a
 * panel with the user's own standing. Tapping a tab moves the pager. While the pager scrolls, a
 * cursor follows under the tabs. When a page is selected, the select flags are swapped, both
 * affected rows are rebound, selectedIndex is recorded and the panel is refreshed from the data
 * given to setMySelf.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmRankTypeBinding
import top.melmenix.dictation.models.RankMySelfBean
import top.melmenix.dictation.models.StringModel

class RankTypeFragment : SimpleFragment() {

    private var _binding: FmRankTypeBinding? = null
    /**
     * Read from the arguments in initView. It picks the panel colour and is copied into every
     * child fragment's arguments.
     */
    var isEn = false

    private val titles = arrayListOf<HolderData>(
        StringModel("校榜", false),
        StringModel("区/县榜", false),
        StringModel("市榜", true),
        StringModel("省榜", false),
        StringModel("全国榜", false),
    )
    private val fragments = arrayListOf<RankFragment>()
    private var mySelf: RankMySelfBean? = null
    /**
     * Starts at 2 to agree with the third title, the only one built with select true;
     * onPageSelected clears the flag at this index.
     */
    private var selectedIndex: Int = 2
    private lateinit var adapter: BaseAdapter

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = FmRankTypeBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {

    }

    override fun getLayoutId(): Int = R.layout.fm_rank_type

    override fun initView() {
        isEn = arguments?.getBoolean("isEn", false) ?: false

        binding.rrlMy.getDelegate().setBackgroundColor(if (isEn) Color.parseColor("#A2DBE5") else Color.parseColor("#FBB585"))

        // Must follow the isEn read above, because createRankFragment copies isEn into each
        // bundle; pages get rank ids 1 to 5 in title order.
        fragments.add(createRankFragment(1))
        fragments.add(createRankFragment(2))
        fragments.add(createRankFragment(3))
        fragments.add(createRankFragment(4))
        fragments.add(createRankFragment(5))

        // One span per title puts all five labels in a single row.
        binding.rvRanks.layoutManager = GridLayoutManager(mActivity, titles.size)
        adapter = BaseAdapter(this)
        val holderManager = adapter.holderManager
        // When the type lookup returns a class, RankTitleHolder is stored in the adapter's
        // item-type map under the hash code of that class's name, so the title models are bound
        // with it.
        ReflectUtils.getTypeClass(RankTitleHolder::class.java, HolderData::class.java)
            ?.let {
                holderManager.mItemType2Holder[it.name.hashCode()] = RankTitleHolder::class.java
            }
        adapter.setNewData(titles)
        binding.rvRanks.adapter = adapter
        binding.vp2.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): RankFragment = fragments[position]
        }
        adapter.setOnItemClickListener { _, _, position ->
            binding.vp2.setCurrentItem(position, true)
        }
        binding.vp2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)

                // Slides the cursor along the five equal-width tabs while the pager scrolls
                val w = (screenWidth() - 32.dp) / 5f
                // The cursor centre is w * (position + 0.5 + positionOffset) past the 16dp inset,
                // and 3dp is then taken off. For example, 1080px wide at 3px per dp gives w =
                // 196.8, and page 0 at rest gives x = 196.8 + 48 - 98.4 - 9 = 137.4.
                binding.ivCursor.x = w * (position + 1) + 16.dp + w * (positionOffset - 0.5f) - 3.dp
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (adapter.getItem(selectedIndex) as StringModel?)?.select = false
                (adapter.getItem(position) as StringModel?)?.select = true
                adapter.notifyItemChanged(selectedIndex)
                adapter.notifyItemChanged(position)
                // Updated before updateMyRankView, which picks the rank field by selectedIndex.
                selectedIndex = position
                updateMyRankView()
            }
        })
        // Set after the callback is registered so the initial selection can go through
        // onPageSelected.
        binding.vp2.setCurrentItem(selectedIndex)
    }

    private fun createRankFragment(rankId: Int): RankFragment {
        val bundle = Bundle()
        bundle.putInt("rankId", rankId)
        bundle.putBoolean("isEn", isEn)
        return RankFragment().apply {
            arguments = bundle
        }
    }

    override fun initData() {

    }

    val binding: FmRankTypeBinding
        get() = _binding!!

    /**
     * Needs the view binding to exist, since updateMyRankView writes to it; passing null leaves no
     * data for the panel.
     */
    fun setMySelf(mySelf: RankMySelfBean?) {
        this.mySelf = mySelf
        updateMyRankView()
    }

    private fun updateMyRankView() {
        binding.rrlMy.setGone(mySelf != null)
        mySelf?.let {
            val imgUrl = it.img_url
            val childBgId = it.child_bg_id
            val name = it.child_name
            UrlUtils2.loadAvatar(
                imgUrl,
                childBgId,
                name,
                binding.ivMyAvatar,
                binding.tvMyAvatarName
            )
            binding.tvMyName.text = it.child_name
            // Index order matches the titles: 0 school, 1 area, 2 city, 3 province, 4 country; any
            // other index yields empty text.
            binding.tvMyRank.text = when (selectedIndex) {
                0 -> getString(R.string.my_rank_format, it.school_rank)
                1 -> getString(R.string.my_rank_format, it.area_rank)
                2 -> getString(R.string.my_rank_format, it.city_rank)
                3 -> getString(R.string.my_rank_format, it.province_rank)
                4 -> getString(R.string.my_rank_format, it.country_rank)
                else -> ""
            }

            binding.tvVocabularyVolume.text =
                getString(R.string.vocabulary_volume_format, (it.words_count))
        }
    }

}
