/*
 * Hosts three fragments in a ViewPager2 under three title tabs. A tab click sets the pager's
 * current item. Each page change, whether from a click or a swipe, goes through onPageSelected to
 * updateTabs, which restyles every title. onResume refreshes the unread message badge, and the
 * message icon opens the messages list.
 */
package top.melmenix.dictation.views.circle

import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmCircleHomePageBinding
import top.melmenix.dictation.views.adapter.PagerAdapter

/**
 * 学习圈: the circle feed, the class homework and the excellent homework as three pages, switched
 * by their titles or by swiping; the message icon opens the social messages.
 */
class CircleActivity : SimpleActivity() {

    private var binding: FmCircleHomePageBinding? = null
    private val pager: ViewPager2 get() = findViewById(R.id.vp2)
    /**
     * The order must match the fragments list in initView, so that tab index i selects page i.
     */
    private val tabs: List<TextView> get() = binding!!.run { listOf(tvCircle, tvClassHW, tvExcellentHW) }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FmCircleHomePageBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.fm_circle_home_page

    override fun initData() {}

    override fun initView() {
        // The order here fixes the page indices used by the tabs.
        val fragments = listOf<Fragment>(CircleFragment(), CircleClassHomeworkFragment(), ExcellentHomeworkFragment())
        pager.adapter = PagerAdapter(this, fragments)
        // Both swipes and tab clicks end here, because setting currentItem also fires
        // onPageSelected, so updateTabs is the only place titles are styled.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabs(position)
            }
        })
        // Styles the titles for page 0, the pager's starting page, without waiting for a callback.
        updateTabs(0)
    }

    override fun initListener() {
        super.initListener()
        val b = binding!!
        b.clBack.delayClick { finish() }
        tabs.forEachIndexed { index, tab -> tab.delayClick { pager.currentItem = index } }
        b.ivMsg.delayClick {
            // Opens the messages screen with index 0 in its bundle.
            go2Next(MsgWatchingFanListActivity::class.java, ActivityFlag.CAN_BACK.apply { bundle = bundleOf("index" to 0) })
        }
    }

    /**
     * The count is read again on each resume, so the badge reflects messages read on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        val count = DictationApplication.unReadMsgCount
        // Visibility follows count > 0; the text is written even when the count is 0.
        binding!!.rtvCount.setGone(count > 0)
        binding!!.rtvCount.text = "$count"
    }

    /** The current page's title is bold and dark, the others plain and grey. */
    private fun updateTabs(position: Int) {
        // For example, position 1 makes tvClassHW bold at 18sp in #333333, while the other two get
        // 15sp in #999999.
        tabs.forEachIndexed { index, tab ->
            val selected = index == position
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            tab.textSize = if (selected) 18f else 15f
            tab.setTextColor(Color.parseColor(if (selected) "#333333" else "#999999"))
        }
    }
}
