/*
 * Gives images rounded corners by drawing the source through a clamped bitmap shader into a
 * rounded rectangle on a same-sized ARGB_8888 bitmap. The corner radius is fixed at construction
 * and also goes into the disk cache key.
 */
package top.melmenix.common.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class GlideRoundTransform extends BitmapTransformation {

    private float radius = 0f;

    public GlideRoundTransform(Context context) {
        this(context, 4);
    }

    /**
     * Radius in pixels is dp times the system density; 4 dp at density 3.0 gives 12 px, and the
     * one-argument constructor uses 4 dp.
     */
    public GlideRoundTransform(Context context, int dp) {
        // dp换算为像素
        radius = Resources.getSystem().getDisplayMetrics().density * dp;

    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the result always has the source's size.
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        //注意这里需要创建一个空的bitmap用于draw
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        // The pool had no reusable bitmap of this size and config, so a new one is allocated.
        if (result == null) {
            //这里注意使用的是ARGB_8888
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        //创建图片渲染器
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        //设置抗锯齿
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The class name plus the rounded radius, for example 12, keys cached results, so
        // transforms with another radius are cached separately.
        messageDigest.update((getClass().getName() + Math.round(radius)).getBytes(Charset.forName("UTF-8")));
    }
}
