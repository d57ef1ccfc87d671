/*
 * Pages a list of HolderData through a ViewPager. It creates a holder per page from holderManager
 * by item type and returns that holder's item view as the page key. setNewData replaces the list,
 * and because getItemPosition always reports POSITION_NONE, the pager rebuilds every page.
 */
package top.melmenix.common.adapter

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.nonNull

class BasePagerAdapter(val baseV: BaseV) : PagerAdapter() {

    private val data = ArrayList<HolderData>()
    var holderManager = HolderManager()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Throws when no holder class is registered for the item's type.
        val holder = holderManager.createViewHolder(container, data[position].itemType)
                ?: throw IllegalArgumentException("instantiateItem failed, position = $position")
        // Bound to baseV before data so convert can use the context; no adapter is passed.
        holder.bindOnCreate(baseV, null)
        container.addView(holder.itemView)
        holder.bindBeforeConvert(count, data[position])
        return holder.itemView
    }

    override fun getCount(): Int {
        return data.size.nonNull()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    fun setNewData(data: List<HolderData>) {
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    inline fun <reified T : BaseHolder<*>> register() {
        holderManager.register<T>()
    }

    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

}
