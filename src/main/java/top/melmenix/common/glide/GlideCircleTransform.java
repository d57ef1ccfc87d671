/*
 * A Glide transformation that hands the bitmap to circleCrop, which scales it to cover the target
 * and clears everything outside the circle. The context argument is not kept.
 */
package top.melmenix.common.glide;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the image to the largest centred circle that fits the target size.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "top.melmenix.common.glide.GlideCircleTransform";

    public GlideCircleTransform(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same key, so cached results are shared across instances, and
        // any change to the drawing needs a new ID.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
