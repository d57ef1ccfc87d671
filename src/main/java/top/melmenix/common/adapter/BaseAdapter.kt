/*
 * Multi-type RecyclerView adapter that maps each item's itemType to a holder class through
 * holderManager. Holder types can be registered explicitly, or found from the holder's generic
 * data parameter by reflection. When a view holder is created, holderManager builds it and then
 * gets bindOnCreate with the host view and this adapter. Binding, attach and detach are all
 * forwarded to the holder.
 */
package top.melmenix.common.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import top.melmenix.common.base.BaseV
import top.melmenix.common.util.ReflectUtils

open class BaseAdapter(var baseV: BaseV) :
    BaseMultiItemQuickAdapter<HolderData, BaseHolder<HolderData>>(emptyList()) {

    val holderManager = HolderManager()

    fun addType(dataClass: Class<out HolderData>, holderClass: Class<out BaseHolder<*>>) {
        holderManager.addType(dataClass, holderClass)
    }

    override fun getDefItemViewType(position: Int): Int {
        // The view type is the item's own itemType; the !! throws if the position has no item.
        return getItem(position)!!.itemType
    }

    /**
     * 自动绑定数据class 和holder类，数据class从holder的泛型参数中获取
     */
    inline fun <reified T : BaseHolder<*>> addTypeByHolder() {

        // The key is the hash code of the data class name. If the generic argument cannot be
        // resolved, nothing is registered.
        val dataClass = ReflectUtils.getTypeClass(T::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder[dataClass.name.hashCode()] = T::class.java
        }
    }

    /**
     * Registers the same way as addTypeByHolder.
     */
    inline fun <reified T : BaseHolder<*>> register() {
        val dataClass = ReflectUtils.getTypeClass(T::class.java, HolderData::class.java)
        if (dataClass != null) {
            holderManager.mItemType2Holder[dataClass.name.hashCode()] = T::class.java
        }
    }

    inline fun <reified D : HolderData, reified T : BaseHolder<D>> addType() {
        holderManager.addType(D::class.java, T::class.java)
    }

    override fun convert(holder: BaseHolder<HolderData>?, item: HolderData?) {
        // Passes the adapter's itemCount, not the holder position, along with the item.
        holder?.bindBeforeConvert(itemCount, item)
    }

    override fun createBaseViewHolder(view: View?): BaseHolder<HolderData> {
        return QuickHolder(view)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseHolder<HolderData> {
        // This is null when no holder class is registered for viewType, and the parent adapter's
        // default holder is used instead.
        val vh = holderManager.createViewHolder(parent, viewType)
        if (vh != null) {
            vh.bindOnCreate(baseV, this)
        } else {
            return super.onCreateDefViewHolder(parent, viewType)
        }
        return vh
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder<HolderData>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

    override fun onViewAttachedToWindow(holder: BaseHolder<HolderData>) {
        super.onViewAttachedToWindow(holder)
        holder.onViewAttachedToWindow()
    }
}
