/*
 * Draws the source into a pooled bitmap of the source's own size, through a colour matrix with
 * saturation zero. Every pixel keeps its brightness and loses its hue. The requested output size
 * is ignored.
 */
package top.melmenix.common.glide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Draws the image in shades of grey (for locked items).
 */
public class GrayscaleTransformation extends BitmapTransformation {

    private static final String ID = "top.melmenix.common.glide.GrayscaleTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 mixes red, green and blue by fixed weights into one grey value and leaves
        // alpha unchanged.
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(toTransform, 0f, 0f, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A fixed key shared by all instances, as the transformation has no settings.
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
