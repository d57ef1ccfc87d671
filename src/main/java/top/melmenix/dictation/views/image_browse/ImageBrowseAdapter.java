/*
 * Supplies ViewPager pages that each show one image from imageInfos in a zoomable PhotoView,
 * rotated by the entry's rotation and loaded through Glide from its url. instantiateItem inflates
 * a page, adds it to the container and returns the page view itself as the key. isViewFromObject
 * compares that key by identity, and destroyItem removes it. A progress bar on each page stays
 * visible until Glide reports success or failure.
 */
package top.melmenix.dictation.views.image_browse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

import java.util.List;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;

import top.melmenix.dictation.R;

public class ImageBrowseAdapter extends PagerAdapter {
    /**
     * Holds the list passed in; changes to it show only after notifyDataSetChanged.
     */
    public final List<ImageInfo> imageInfos;
    public final Context context;

    public ImageBrowseAdapter(Context context, @NonNull List<ImageInfo> imageInfos) {
        this.imageInfos = imageInfos;
        this.context = context;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        if (imageInfos != null) {
            return imageInfos.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE makes ViewPager treat every existing page as gone after
        // notifyDataSetChanged, so all pages are destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        String url = imageInfos.get(position).url;
        View page = LayoutInflater.from(context).inflate(R.layout.item_image_browse, container, false);
        page.setTag(position);
        PhotoView pv = page.findViewById(R.id.pv);
        // Rotation is in degrees and is set on the view before the image arrives.
        pv.setRotation(imageInfos.get(position).rotation);
        ProgressBar pb = page.findViewById(R.id.pb);
        pb.setVisibility(View.VISIBLE);
        // 加载进度
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new RequestListener<Drawable>() {//加载监听
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // Returning false lets Glide go on to set the drawable into the PhotoView
                        // itself.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pb.setVisibility(View.GONE);
                        // Returning false leaves Glide's own failure handling in place; the bar is
                        // hidden on both outcomes.
                        return false;
                    }
                })
                .into(pv);
        // ViewPager expects instantiateItem to attach the page before returning it.
        container.addView(page);
        return page;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only defers to the base class.
        super.setPrimaryItem(container, position, object);
    }

    /**
     * One page's data: the url Glide loads and the rotation in degrees for the PhotoView.
     */
    public static class ImageInfo {
        public String url;
        public int rotation;
    }
}
