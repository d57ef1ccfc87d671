/*
 * Feeds a banner with one full-size ImageView per image URL and loads each URL into its view with
 * Glide.
 */
package top.melmenix.dictation.views.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.youth.banner.adapter.BannerAdapter

class SnsImageAdapter(imageUrls: List<String>) : BannerAdapter<String, SnsImageAdapter.ImageHolder>(imageUrls) {
    override fun onBindView(
        holder: ImageHolder, data: String, position: Int, size: Int
    ) {
        // Glide applies fitCenter to the loaded bitmap even though the view is set to CENTER_CROP;
        // DiskCacheStrategy.ALL caches both the source and the transformed image.
        Glide.with(holder.itemView)
            .load(data)
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(holder.imageView)
    }

    override fun onCreateHolder(group: ViewGroup?, viewType: Int): ImageHolder {
        // The parent group must be non-null, because its context is needed to create the view.
        val context: Context = group!!.context
        val imageView = ImageView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageHolder(imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder always builds the holder around a bare ImageView.
         */
        var imageView: ImageView = view as ImageView

    }
}
