/*
 * Pages through a fixed fragment list for a ViewPager2 hosted inside a fragment, using that
 * fragment's child fragment manager.
 */
package top.melmenix.dictation.views.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class PagerAdapter2(fragment: Fragment, private val fragments: List<Fragment>): FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

}
