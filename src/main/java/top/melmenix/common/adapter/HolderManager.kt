/*
 * Maps item types, each the hash of a data class name, to holder classes, and creates holders for
 * a type via createVH.
 */
package top.melmenix.common.adapter

import android.view.ViewGroup
import java.util.HashMap
import top.melmenix.common.util.ReflectUtils

class HolderManager {

    var mItemType2Holder = HashMap<Int, Class<out BaseHolder<out HolderData>>>()

    fun addType(dataClass: Class<out HolderData>, holderClass: Class<out BaseHolder<*>>) {
        val type = dataClass.name.hashCode()
        // A later call for the same data class replaces the earlier holder.
        mItemType2Holder[type] = holderClass
    }

    fun createViewHolder(parent: ViewGroup?, viewType: Int): BaseHolder<HolderData>? {
        return if (mItemType2Holder.containsKey(viewType)) {
            mItemType2Holder[viewType]?.createVH(parent)
        } else null
    }

    inline fun <reified D : HolderData, reified T : BaseHolder<D>> addType() {
        this.addType(D::class.java, T::class.java)
    }

    inline fun <reified T : BaseHolder<*>> register() {
        // Looks up the HolderData type argument of T; if that lookup returns null, nothing is
        // registered.
        val typeClass = ReflectUtils.getTypeClass(T::class.java, HolderData::class.java)
        if (typeClass != null) {
            val type = typeClass.name.hashCode()
            mItemType2Holder[type] = T::class.java
        }
    }

}
