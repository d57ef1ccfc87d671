/*
 * Shows one photo and registers clicks on its delete button for the adapter. A local uri is shown
 * directly when present; otherwise the photo string is loaded through ImageLoader.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.ImageView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.glide.ImageLoader
import top.melmenix.dictation.R

class PhotoHolder(view: ViewGroup) : BaseHolder<PhotoModel>(view, R.layout.item_photo) {

    init {
        addOnClickListener(R.id.ivDelete)
    }

    override fun convert(data: PhotoModel) {
        if (data.uri != null) {
            itemView.findViewById<ImageView>(R.id.ivPhoto).setImageURI(data.uri)
        } else {
            ImageLoader.displayImage(mContext, data.photo, itemView.findViewById(R.id.ivPhoto), 0, 0)
        }
    }
}
