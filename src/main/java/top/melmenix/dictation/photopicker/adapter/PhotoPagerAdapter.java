/*
 * ViewPager adapter that turns a list of image paths into full-width pages. Each page loads its
 * path with Glide, as a URL when the path starts with "http" and as a local file otherwise, and
 * closes the hosting Activity when tapped. The paths list is held by reference, and
 * getItemPosition returns POSITION_NONE so notifyDataSetChanged rebuilds every page after that
 * list changes.
 */
package top.melmenix.dictation.photopicker.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import top.melmenix.common.util.ScreenUtils;
import top.melmenix.dictation.R;

import utils.LifecycleUtils;

/**
 * ViewPage的适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * Read directly in getCount and instantiateItem, so changes made to this list by its owner
     * show up on the next notifyDataSetChanged.
     */
    public List<String> paths;
    public Context context;
    public boolean skipMemoryCache;
    public boolean saveNetImage;

    /**
     * skipMemoryCache isn't a constructor argument; it stays false until setSkipMemoryCache is
     * called.
     */
    public PhotoPagerAdapter(Context context, List<String> paths, boolean saveNetImage) {
        this.paths = paths;
        this.context = context;
        this.saveNetImage = saveNetImage;
    }

    public void setSaveNetImage(boolean saveNetImage) {
        this.saveNetImage = saveNetImage;
    }

    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are the inflated item views themselves, so removing the object removes the page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The object returned by instantiateItem is the page's view, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every page as changed, so notifyDataSetChanged destroys and re-creates them all
        // and removed or re-inserted paths appear at the right index.
        return POSITION_NONE;
    }

    /**
     * Inflates a page, starts the image load for paths[position], adds the page to the container,
     * and returns the view as the page key.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.picker_picker_item_pager, container, false);

        final ImageView imageView = itemView.findViewById(R.id.iv_pager);

        String path = paths.get(position);
        Uri uri;
        // Any path starting with "http", including "https", is parsed as a URL; anything else is
        // treated as a file path.
        if (path.startsWith("http")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }

        Context context = PhotoPagerAdapter.this.context;
        // Load size is capped at the screen width in pixels; a 0.1 thumbnail shows first, and
        // dontTransform keeps the image uncropped.
        DisplayMetrics metrics = ScreenUtils.getOutMetrics(context);
        int outWidth = metrics.widthPixels;
        // When canLoadImage returns false the page is still added, just without an image.
        boolean canLoad = LifecycleUtils.canLoadImage(context);
        if (canLoad) {
            // With skipMemoryCache set, neither Glide's memory nor its disk cache is used, so the
            // image is read fresh from its source each time a page is created.
            if (skipMemoryCache) {
                Glide.with(context)
                        .load(uri)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .dontTransform()
                        .override(outWidth)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.mipmap.__common_loading_01)
                        .error(R.mipmap.__common_loading_01)
                        .into(imageView);
            } else {
                Glide.with(context)
                        .load(uri)
                        .thumbnail(0.1f)
                        .dontAnimate()
                        .dontTransform()
                        .override(outWidth)
                        .placeholder(R.mipmap.__common_loading_01)
                        .error(R.mipmap.__common_loading_01)
                        .into(imageView);
            }
        }

        // Tapping the image closes the viewer through the Activity's onBackPressed, unless the
        // context isn't an Activity or it is already finishing.
        imageView.setOnClickListener(v -> {
            if (PhotoPagerAdapter.this.context instanceof Activity) {
                if (!((Activity) PhotoPagerAdapter.this.context).isFinishing()) {
                    ((Activity) PhotoPagerAdapter.this.context).onBackPressed();
                }
            }
        });

        // ViewPager requires instantiateItem to add the page to the container itself.
        container.addView(itemView);
        return itemView;
    }
}
