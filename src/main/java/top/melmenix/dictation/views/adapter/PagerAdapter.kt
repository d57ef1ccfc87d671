/*
 * Feeds a fixed list of fragments to an activity-owned ViewPager2, one page per list entry in list
 * order.
 */
package top.melmenix.dictation.views.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter(fa: FragmentActivity, private val fragments: List<Fragment>): FragmentStateAdapter(fa) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}
