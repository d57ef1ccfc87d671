/*
 * Hosts three paged lists in a ViewPager2, each a MsgWatchingFanListFragment built with its
 * position as the "type" argument and with the current user's uid and child id as oppId and
 * oppChildId. Tapping a tab label and swiping both end in onPageSelected, which calls
 * updateTabStyle. updateTabStyle moves the 20f bold style from the old tab to the new one and uses
 * index to know which tab is styled. The add button opens AddFollowDialog, and the dialog's
 * callback reloads the fragment at position 1.
 */
package top.melmenix.dictation.views.circle

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import navigation.ActivityUtils
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.safeGet
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActMsgWatchingFanListBinding
import top.melmenix.dictation.models.EnterMsgWatchingFanPageEvent
import top.melmenix.dictation.views.adapter.PagerAdapter
import top.melmenix.dictation.widgets.AddFollowDialog

class MsgWatchingFanListActivity : SimpleActivity() {

    private var binding :ActMsgWatchingFanListBinding? = null
    /**
     * Position of the tab currently drawn at 20f bold. updateTabStyle reads it to find the tab to
     * reset, so it has to match the styled tab.
     */
    @ArgName
    private var index = 0
    /**
     * initView fills this in tab order, so position 1 is the type 1 fragment that
     * refreshFollowFragment reloads.
     */
    lateinit var fragments:ArrayList<MsgWatchingFanListFragment>

    /**
     * Throws if read before createContentView has set binding.
     */
    val viewBinding: ActMsgWatchingFanListBinding
        get() = binding!!

    override fun getLayoutId(): Int {
        return R.layout.act_msg_watching_fan_list
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActMsgWatchingFanListBinding.inflate(layoutInflater,group,false)
        return binding?.root
    }

    override fun initData() {
    }

    override fun initListener() {
        viewBinding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }
        viewBinding.ivAdd.delayClick {
            val addFollowDialog = AddFollowDialog(this){
                refreshFollowFragment()
            }
            addFollowDialog.show(supportFragmentManager,"AddFollowDialog")
        }
        viewBinding.tvMsg.setOnClickListener {
            viewBinding.vp2.setCurrentItem(0, true)
        }
        viewBinding.tvWatching.setOnClickListener {
            viewBinding.vp2.setCurrentItem(1, true)
        }
        viewBinding.tvFans.setOnClickListener {
            viewBinding.vp2.setCurrentItem(2, true)
        }
        // Both swipes and the tab clicks above end here, so after setup the tab styling changes
        // only through this callback.
        viewBinding.vp2.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateTabStyle(position)
            }

        })
    }

    private fun refreshFollowFragment() {
        fragments.safeGet(1)?.refreshData()
    }

    override fun initView() {
        EventBusHelper.post(EnterMsgWatchingFanPageEvent())
        setEnableGesture(false)

        fragments = arrayListOf()
        // With no current user, initView returns here. That leaves fragments empty, vp2 without an
        // adapter and no tab bolded.
        val user = DictationApplication.curUser?:return
        val oppId = user.uid
        val oppChildId = DictationApplication.curUser?.curChild?.child_id?:0
        // Each i becomes the fragment's "type", which its onAdapterCreate reads back: 0 uses
        // snsMsgList, 1 uses snsWatchingList and 2 uses snsFanList.
        for (i in 0..2){
            val fragment = MsgWatchingFanListFragment().apply {
                arguments = bundleOf("type" to i,"oppId" to oppId,"oppChildId" to oppChildId)
            }
            fragments.add(fragment)
        }
        viewBinding.vp2.adapter = PagerAdapter(this, fragments)
        viewBinding.vp2.setCurrentItem(index)
        // The starting tab is styled directly here. updateTabStyle returns early when the selected
        // page equals index, so selecting the starting page would not style it.
        when(index){
            0->{
                viewBinding.tvMsg.textSize = 20f
                viewBinding.tvMsg.typeface = Typeface.DEFAULT_BOLD
            }
            1->{
                viewBinding.tvWatching.textSize = 20f
                viewBinding.tvWatching.typeface = Typeface.DEFAULT_BOLD
            }
            2->{
                viewBinding.tvFans.textSize = 20f
                viewBinding.tvFans.typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    fun updateTabStyle(position: Int) {
        // Example: with index 0 and a swipe to page 2, tvMsg goes back to 16f regular, tvFans
        // becomes 20f bold and index becomes 2.
        if (position == index) return
        when(index){
            0->{
                viewBinding.tvMsg.textSize = 16f
                viewBinding.tvMsg.typeface = Typeface.DEFAULT
            }
            1->{
                viewBinding.tvWatching.textSize = 16f
                viewBinding.tvWatching.typeface = Typeface.DEFAULT
            }
            2->{
                viewBinding.tvFans.textSize = 16f
                viewBinding.tvFans.typeface = Typeface.DEFAULT
            }
        }
        when(position){
            0->{
                viewBinding.tvMsg.textSize = 20f
                viewBinding.tvMsg.typeface = Typeface.DEFAULT_BOLD
            }
            1->{
                viewBinding.tvWatching.textSize = 20f
                viewBinding.tvWatching.typeface = Typeface.DEFAULT_BOLD
            }
            2->{
                viewBinding.tvFans.textSize = 20f
                viewBinding.tvFans.typeface = Typeface.DEFAULT_BOLD
            }
        }
        index = position
    }
}
