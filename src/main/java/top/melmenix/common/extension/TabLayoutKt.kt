/*
 * Connects a TabLayout to a ViewPager2 so that each page gets a tab titled from its item's
 * tabTitle(). Both overloads set the pager adapter before attaching a TabLayoutMediator, because
 * attaching needs an adapter already in place. One overload reads items from a BaseAdapter; the
 * other builds a FragmentStateAdapter from a list and a fragment factory.
 */
package top.melmenix.common.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import top.melmenix.common.adapter.BaseAdapter

private fun <T> List<T>.defaultTabConfigurationStrategy(): TabLayoutMediator.TabConfigurationStrategy where T : ITab {
    return TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.text = this[position].tabTitle()
    }
}

fun TabLayout.setUpWithViewPager2(vp2: ViewPager2, baseAdapter: BaseAdapter) {
    vp2.adapter = baseAdapter
    // Every entry in baseAdapter.data must implement ITab, or the cast throws when its tab is
    // configured.
    TabLayoutMediator(this, vp2, true, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        tab.text = (baseAdapter.data[position] as ITab).tabTitle()
    }).attach()
}


fun <T> TabLayout.setUpWithViewPager2(
    ac: FragmentActivity,
    vp2: ViewPager2,
    tabList: List<T>,
    strategy: TabLayoutMediator.TabConfigurationStrategy = tabList.defaultTabConfigurationStrategy(),
    fragmentCreator: (T) -> Fragment
) where T : ITab {
    vp2.adapter = object : FragmentStateAdapter(ac) {
        override fun getItemCount(): Int = tabList.size
        override fun createFragment(position: Int): Fragment {
            return fragmentCreator(tabList[position])
        }
    }
    TabLayoutMediator(this, vp2, true, strategy).attach()
}
