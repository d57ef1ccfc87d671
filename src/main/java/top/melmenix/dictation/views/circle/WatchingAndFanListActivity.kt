/*
 * Shows two pages of MsgWatchingFanListFragment in a ViewPager2, with tappable watching and fans
 * labels and a cursor view that slides under them. Fields marked @ArgName give the start page, the
 * target user and child ids, and the toolbar title. initView builds the fragments, opens the start
 * page, highlights its label and places the cursor. initListener sends label taps to
 * setCurrentItem, moves the cursor as pages scroll, and restyles the labels through selectTab. The
 * index field records which label is highlighted, so selectTab can skip repeat selections.
 */
package top.melmenix.dictation.views.circle

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActWatchingFanListBinding
import top.melmenix.dictation.views.adapter.PagerAdapter

class WatchingAndFanListActivity : SimpleActivity() {
    /**
     * Assigned in createContentView. The binding getter throws if it is read before that.
     */
    private var _binding: ActWatchingFanListBinding? = null
    val binding: ActWatchingFanListBinding
        get() = _binding!!

    /**
     * Start page and currently highlighted tab: 0 is watching, 1 is fans.
     */
    @ArgName
    private var index = 0

    @ArgName
    private var oppUid = 0

    @ArgName
    private var oppChildId = 0

    @ArgName
    private var name = ""

    /**
     * Fragment type i sits at page i − 1, so type 1 is page 0 (watching) and type 2 is page 1
     * (fans).
     */
    private lateinit var list: ArrayList<MsgWatchingFanListFragment>


    @SuppressLint("SetTextI18n")
    override fun initView() {
        setEnableGesture(false)
        this.list = ArrayList()
        // one fragment per list type, types 1 and 2
        for(i in 1..2) {
            val f = MsgWatchingFanListFragment()
            f.arguments = bundleOf("type" to i, "oppId" to oppUid, "oppChildId" to oppChildId)
            list.add(f)
        }
        binding.vp2.adapter = PagerAdapter(this, list)
        binding.vp2.setCurrentItem(index)
        // Only the starting label is styled here. Any other index value leaves both labels as the
        // layout defines them.
        when (index) {
            0 -> {
                binding.tvWatching.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black
                    )
                )
                binding.tvWatching.setTypeface(Typeface.DEFAULT_BOLD)
            }
            1 -> {
                binding.tvFans.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.tvFans.setTypeface(Typeface.DEFAULT_BOLD)
            }
        }
        // The labels sit 52dp either side of the screen centre, and the cursor is placed 12dp left
        // of that point. Example: a 1080px screen at 3px per dp gives 540 − 156 − 36 = 348 for
        // page 0 and 540 + 156 − 36 = 660 for page 1.
        if (index == 0) {
            binding.rflCursor.x =
                (screenWidth() / 2 - 52.dp - 12.dp).toFloat()
        } else {
            binding.rflCursor.x =
                (screenWidth() / 2 + 52.dp - 12.dp).toFloat()
        }
        // Always the page-0 position, whatever the start index. onPageScrolled measures from this
        // base.
        indicatorOffset =
            (screenWidth() / 2 - 52.dp - 12.dp).toFloat()
    }

    private var indicatorOffset = 0f
    /**
     * Inflates the layout and stores the binding that all other methods use.
     */
    override fun createContentView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): View? {
        _binding = ActWatchingFanListBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    override fun initData() {
    }

    override fun initListener() {
        binding.tvWatching.setOnClickListener {
            switchToFirstTab(this@WatchingAndFanListActivity, it)
        }

        binding.tvFans.setOnClickListener {
            switchToSecondTab(this@WatchingAndFanListActivity, it)
        }
        binding.vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // While the cursor's x is exactly 0f, scroll events leave it where it is.
                if (binding.rflCursor.x == 0f) return
                // Adds 104dp, the gap between the two labels, for each whole page plus the
                // scrolled share of the screen width. Example at 1080px and 3px per dp: position 0
                // with 540px scrolled gives 348 + 312 × 540 / 1080 = 504.
                binding.rflCursor.x =
                    this@WatchingAndFanListActivity.indicatorOffset + 104.dp * position + (104.dp * positionOffsetPixels / screenWidth())
            }

            // The page change, not the label tap, is what restyles the labels. This means swipes
            // and taps go through the same path.
            override fun onPageSelected(position: Int) {
                selectTab(this@WatchingAndFanListActivity, position)
            }
        })
    }

    /**
     * Smooth-scrolls to page 0. The page callback then moves the cursor and restyles the labels.
     */
    private fun switchToFirstTab(activity: WatchingAndFanListActivity, view: View) {
        activity.binding.vp2.setCurrentItem(0, true)
    }

    private fun switchToSecondTab(activity: WatchingAndFanListActivity, view: View) {
        activity.binding.vp2.setCurrentItem(1, true)
    }

    /**
     * The toolbar title is the name argument.
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(name)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_watching_fan_list
    }

    /**
     * Makes the chosen label black and bold and the other dark gray and normal. It returns early
     * when the page is already the recorded index, for example when the start page is selected
     * again.
     */
    private fun selectTab(activity: WatchingAndFanListActivity, position: Int) {
        if (position == activity.index) {
            return
        }
        if (position == 0) {
            activity.binding.tvWatching.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.black
                )
            )
            activity.binding.tvWatching.setTypeface(Typeface.DEFAULT_BOLD)
            activity.binding.tvFans.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.dark_gray
                )
            )
            activity.binding.tvFans.setTypeface(Typeface.DEFAULT)
        } else {
            activity.binding.tvFans.setTextColor(ContextCompat.getColor(activity, R.color.black))
            activity.binding.tvFans.setTypeface(Typeface.DEFAULT_BOLD)
            activity.binding.tvWatching.setTextColor(
                ContextCompat.getColor(
                    activity,
                    R.color.dark_gray
                )
            )
            activity.binding.tvWatching.setTypeface(Typeface.DEFAULT)
        }
        // Updated last, so the next call compares against the page that was just styled.
        activity.index = position
    }

}
