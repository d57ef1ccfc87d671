/*
 * Builds a BaseAdapter for a BaseV in one configuration block, and creates holders by reflection.
 * A holder class with a nonzero LayoutId gets its layout inflated and passed to its (View)
 * constructor; otherwise its (ViewGroup) constructor receives the parent and builds its own view.
 */
package top.melmenix.common.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.logE

fun BaseV.baseAdapter(block: BaseAdapter.() -> Unit): BaseAdapter {
    return BaseAdapter(this).apply(block)
}

fun Class<out BaseHolder<out HolderData>>.createVH(parent: ViewGroup?): BaseHolder<HolderData> {
    try {
        val annotation = this.getAnnotation(LayoutId::class.java)
        val layoutId = annotation?.id?:0
        val clazz = if (layoutId != 0) {
            // Without a parent, the application instance supplies the context.
            val context = parent?.context?:App.instance
            // Inflated with attachToRoot false; the list attaches the view later.
            val itemView = LayoutInflater.from(context).inflate(layoutId, parent, false)
            this.getDeclaredConstructor(View::class.java).newInstance(itemView)
        }else {
            this.getDeclaredConstructor(ViewGroup::class.java).newInstance(parent)
        }
        return clazz as BaseHolder<HolderData>
    }catch (e: Exception) {
        e.printStackTrace()
        logE("createVH failed ${this.name} \n $e")
    }

    // Any reflection or inflation failure is logged, and an empty holder is returned in place of
    // throwing.
    return BaseHolder.getEmptyHolder()
}
