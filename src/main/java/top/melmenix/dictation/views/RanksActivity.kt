/*
 * Hosts two RankFragment pages in a ViewPager2, Chinese (isEn false) first and English second,
 * both with rankId 5. Selecting a page restyles the screen for that language: the background,
 * header image, switch colours, tab text colours, the sliding highlight's margin and the status
 * bar. The two tab labels jump straight to their page.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import navigation.ActivityUtils
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActRanksBinding

class RanksActivity : SimpleActivity() {

    private var _binding: ActRanksBinding? = null

    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = ActRanksBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_ranks

    val binding: ActRanksBinding
        get() = _binding!!

    override fun initData() {

    }

    /**
     * Sets the starting status bar to cn_color, the same colour the page 0 branch applies.
     */
    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(
            ContextCompat.getColor(
                this, R.color.cn_color
            )
        )?.fitsSystemWindows(true)?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick(::onBackClick)
    }

    override fun initView() {
        setEnableGesture(false)
        val fragments = arrayListOf<Fragment>()
        // Both pages ask for rankId 5, the id RankTypeFragment gives its fifth scope page; only
        // isEn differs.
        val cnArgs = bundleOf(
            "isEn" to false,
            "rankId" to 5,
        )
        val enArgs = bundleOf(
            "isEn" to true,
            "rankId" to 5,
        )
        fragments.add(RankFragment().apply {
            arguments = cnArgs
        })
        fragments.add(RankFragment().apply {
            arguments = enArgs
        })
        binding.vpRankType.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            // The cast holds because only RankFragment instances are added to the list.
            override fun createFragment(position: Int): RankFragment = fragments[position] as RankFragment
        }

        binding.vpRankType.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The cast requires rtvBg's parent to be a FrameLayout. The margin edited here
                // takes effect when the params are set back below.
                val layoutParams = binding.rtvBg.layoutParams as FrameLayout.LayoutParams
                // Page 0 styling uses enColor (resource cn_color), and page 1 styling uses cnColor
                // (resource en_color2), as named here.
                val enColor = ContextCompat.getColor(this@RanksActivity, R.color.cn_color)
                val cnColor = ContextCompat.getColor(this@RanksActivity, R.color.en_color2)
                val whiteColor = ContextCompat.getColor(this@RanksActivity, R.color.white)
                if (position == 0) {// cn
                    binding.clParent.setBackgroundColor(enColor)
                    binding.ivBg.setBackgroundResource(R.mipmap.bg_cn_rank_top)
                    layoutParams.leftMargin = 0
                    binding.rrlSwitch.getDelegate().setBackgroundColor(Color.parseColor("#FCCCAB"))
                    binding.tvCn.setTextColor(enColor)
                    binding.tvEn.setTextColor(whiteColor)
                    immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(enColor)?.fitsSystemWindows(true)?.init()
                } else {// en
                    binding.clParent.setBackgroundColor(cnColor)
                    binding.ivBg.setBackgroundResource(R.mipmap.bg_en_rank_top)
                    binding.rrlSwitch.getDelegate().setBackgroundColor(Color.parseColor("#B4DDE4"))
                    binding.tvCn.setTextColor(whiteColor)
                    binding.tvEn.setTextColor(cnColor)
                    // The highlight behind the switch is at margin 0 on page 0 and shifted 100dp
                    // right on page 1.
                    layoutParams.leftMargin = 100.dp
                    immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(cnColor)?.fitsSystemWindows(true)?.init()
                }
                // Assigning the params again is what makes the changed margin take effect.
                binding.rtvBg.layoutParams = layoutParams
            }
        })

        binding.tvCn.setOnClickListener(::onCnTabClick)
        binding.tvEn.setOnClickListener(::onEnTabClick)
    }

    private fun onBackClick(view: View) {
        ActivityUtils.finish(this)
    }

    private fun onCnTabClick(view: View) {
        // Jumps without animation; the page callback still restyles the screen.
        binding.vpRankType.setCurrentItem(0, false)
    }

    private fun onEnTabClick(view: View) {
        binding.vpRankType.setCurrentItem(1, false)
    }
}
