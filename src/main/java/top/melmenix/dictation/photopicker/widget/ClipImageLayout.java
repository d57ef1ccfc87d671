/*
 * Stacks a centred ClipImageView under an optional full-size crop overlay, round or rectangular,
 * and cuts the overlaid region out as a bitmap. setImage loads a file path through Glide into the
 * image view. addRoundView or addRectangleView must run before getClippedBitmap, which renders the
 * image view off-screen and crops it at the overlay's start point and size. When both overlays
 * exist, the round one is used.
 */
package top.melmenix.dictation.photopicker.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import top.melmenix.common.util.ScreenUtils;
import top.melmenix.dictation.R;

public class ClipImageLayout extends RelativeLayout {
    public ClipImageView imageView;
    public ClipRoundView  roundView;
    public ClipRectangleView rectangleView;
    public int horizontalPadding = 20;
    public float scale = .75f;
    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //容器中第一个View
        imageView = new ClipImageView(context);
        // Wrap-content and centred, so the image view can sit offset inside this layout;
        // getClippedBitmap subtracts that offset.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(imageView, lp);

    }
    public void addRectangleView() {
        //矩形View
        rectangleView = new ClipRectangleView(getContext());
        LayoutParams lparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        // Added after the image view, so the overlay draws above it and covers the whole layout.
        addView(rectangleView,lparams);
    }

    public void addRoundView() {
        //圆形View
        roundView = new ClipRoundView(getContext());
        LayoutParams lparams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        addView(roundView,lparams);
    }

    /**
     * 裁切图片
     *
     * @return 裁切后的图片
     */
    public Bitmap getClippedBitmap() {
        //得到绘制图片的bitmap
        int circleStartX = (int) ((roundView!= null ? roundView.getStartX() : rectangleView.getStartX()) - imageView.getX());
        // The overlay's X and Y are relative to this layout, but the bitmap below starts at the
        // image view's left and top, so the image view's offset is subtracted.
        int circleStartY = (int) ((roundView!= null ? roundView.getStartY() : rectangleView.getStartY()) - imageView.getY());
        // In round mode both width and height come from the circle width, so the cut is square.
        int circleWidth = roundView!= null ? roundView.getCircleWidth() : rectangleView.getRectangleWidth();
        int circleHeight = roundView!= null ? roundView.getCircleWidth() : rectangleView.getRectangleHeight();
        Bitmap bitmap = Bitmap.createBitmap(imageView.getWidth(), imageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        imageView.draw(c);
        // Bitmap.createBitmap throws IllegalArgumentException when the requested region reaches
        // past the rendered image view, for instance when the overlay starts left of the image.
        Bitmap image = Bitmap.createBitmap(bitmap, circleStartX,
                circleStartY, circleWidth,circleHeight);
        return image;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        // The image view's border distance stays 0 until this is called, whatever
        // horizontalPadding holds.
        imageView.setBorderDistance(horizontalPadding);
    }

    public void setImage(String image) {
        //适配宽
        int screenWidth = ScreenUtils.getOutMetrics(getContext()).widthPixels;
        File file = new File(image);
        float thumb = 1.0f;
        if(file.exists())  {
            long length = file.length() / 1024;
            // The thumbnail fraction is 500 divided by the size in KiB, e.g. a 2000 KiB file gives
            // 0.25; a file under 1 KiB divides by zero and gives infinity, and a missing file
            // keeps 1, both capped to 1 below.
            thumb = 500f / (float)length;
        }
        if(thumb > 1.0f) {
            thumb = 1.0f;
        }
        Glide.with(this)
                .load(image)
                .thumbnail(thumb)
                .dontAnimate()
                .dontTransform()
                .override(screenWidth)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.mipmap.__common_loading_01)
                .error(R.mipmap.__common_loading_01)
                .into(imageView);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
