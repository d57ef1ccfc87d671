/*
 * Static helpers that load images with Glide into ImageViews or, as a background, into any View.
 * displayImage chooses a remote or local loader by URL scheme, and each display helper builds one
 * Glide request from a context, a model and optional placeholder and error drawables, then starts
 * it on the target view.
 */
package top.melmenix.common.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import top.melmenix.common.extension.ImageViewKt;

/**
 * 图片加载
 */
public class ImageLoader {

    /**
     * Forwards to the Kotlin extension on ImageView, reordering arguments: view first, then URL,
     * size, loading and error ids, and the circle flag.
     */
    public static void loadUrl(String url, ImageView imageView, @DrawableRes int loadingId, @DrawableRes int errorId, int size, boolean circle) {
        ImageViewKt.loadUrl(imageView, url, size, loadingId, errorId, circle);
    }

    public static void displayImage(Context context, String url, ImageView imageView, int loadingId, int errorId) {
        // A null context ends the call before anything is shown, even when the URL is null.
        if (null == context) {
            return;
        }
        if (null == url) {
            // A zero id means no error image, so the view keeps its current content.
            if (errorId != 0) {
                imageView.setImageResource(errorId);
            }
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            displayImageByUrl(context, url, imageView, loadingId, errorId);
        } else {
            displayImageByLocal(context, url, imageView, loadingId, errorId);
        }

    }

    /**
     * Same null handling and routing as displayImage, but results go to the view's background
     * through a custom target rather than to an ImageView.
     */
    public static void displayImageWithNotImageView(Context context, String url, View imageView, int loadingId, int errorId) {
        if (null == context) {
            return;
        }
        if (null == url) {
            if (errorId != 0) {
                imageView.setBackgroundResource(errorId);
            }
        } else {
            String path;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                path = url;
            } else {
                path = "file://" + url;
            }
            Glide.with(context)
                    .load(path)
                    .dontAnimate()
                    .fitCenter()
                    .placeholder(loadingId)
                    .error(errorId)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(new CustomTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // getCurrent unwraps state-list or level drawables to the one
                            // currently shown.
                            imageView.setBackground(resource.getCurrent());
                        }

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            if (placeholder != null) {
                                imageView.setBackground(placeholder);
                            }
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                imageView.setBackground(errorDrawable);
                            }
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // Glide calls this when the request is cleared; replacing the
                            // background, with null when there is no placeholder, stops the view
                            // from drawing a resource Glide may reuse.
                            imageView.setBackground(placeholder);
                        }
                    });
        }
    }

    public static void displayRoundAvatar(Context context, String url, ImageView imageView, int loadingId, int errorId) {

        // Crops to fill the view, then applies GlideCircleTransform; with DiskCacheStrategy.ALL
        // both the source data and the transformed result are cached on disk.
        Glide.with(context)
                .load(url)
                .dontAnimate()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadingId)
                .error(errorId)
                .transform(new GlideCircleTransform(context))
                .into(imageView);
    }


    /**
     * asBitmap decodes to a still Bitmap, so an animated image shows as a single frame; no
     * placeholder or error image is set.
     */
    public static void displayImageByUrl(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .fitCenter()
                .dontAnimate()
                .into(imageView);

    }

    /**
     * res is boxed to an Integer, so Glide treats it as a drawable or raw resource id rather than
     * as a string model.
     */
    public static void displayImageByRes(Context context, int res, ImageView imageView) {
        Glide.with(context)
                .load(res)
                .dontAnimate()
                .into(imageView);

    }


    /**
     * Same as the three-argument version plus placeholder, error image and full disk caching;
     * displayImage sends remote URLs here.
     */
    public static void displayImageByUrl(Context context, String url, ImageView imageView, int loadingId, int errorId) {

        Glide.with(context)
                .asBitmap()
                .load(url)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(loadingId)
                .error(errorId)
                .into(imageView);

    }

    public static void displayImageByLocal(Context context, String url, ImageView imageView) {

        Glide.with(context)
                .load("file://" + url)
                .fitCenter()
                .dontAnimate()
                .into(imageView);

    }

    public static void displayImageByLocal(Context context, String url, ImageView imageView, int loadingId, int errorId) {

        Glide.with(context)
                .load("file://" + url)
                .fitCenter()
                .dontAnimate()
                .placeholder(loadingId)
                .error(errorId)
                .into(imageView);
    }

    /**
     * Uri models go to Glide as they are, without the string prefixing used for paths.
     */
    public static void displayImageByUri(Context context, Uri uri, ImageView imageView, int loadingId, int errorId) {
        Glide.with(context)
                .load(uri)
                .fitCenter()
                .dontAnimate()
                .placeholder(loadingId)
                .error(errorId)
                .into(imageView);
    }
}
