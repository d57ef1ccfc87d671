/*
 * Loads a photo from its photo string through ImageLoader, ignoring any uri, and calls
 * setGone(false) on the delete button without registering clicks for it.
 */
package top.melmenix.dictation.views.adapter

import android.view.View
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.dictation.R

class PhotoHolder2(view: ViewGroup) : BaseHolder<PhotoModel>(view, R.layout.item_photo) {

    override fun convert(data: PhotoModel) {
        itemView.findViewById<View>(R.id.ivDelete).setGone(false)
        ImageLoader.displayImage(mContext, data.photo, itemView.findViewById(R.id.ivPhoto), 0, 0)
    }
}
