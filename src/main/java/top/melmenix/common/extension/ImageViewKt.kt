/*
 * Extensions that build Glide requests for image views or deliver a Bitmap through a callback.
 * loadUrl chains applyLoadingImage, applyErrorImage and applyTransform onto one request and loads
 * it into the view. A null resource or a missing radius leaves that step out. loadAvatar calls
 * loadUrl with radius 0 and the same default image as both placeholder and error. loadBitmap
 * instead loads a Bitmap and hands it to a callback, falling back to the default resource on
 * failure.
 */
@file:JvmName("ImageViewKt")

package top.melmenix.common.extension

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import top.melmenix.common.R
import top.melmenix.common.glide.GlideApp


/**
 * Glide错误图
 */
fun <T> RequestBuilder<T>.applyErrorImage(errorRes: Int?): RequestBuilder<T> {
    // A null errorRes returns the builder unchanged, so no error drawable is set.
    return errorRes?.run {
        this@applyErrorImage.error(errorRes)
    } ?: this@applyErrorImage
}

/**
 * Glide占位图
 */
fun <T> RequestBuilder<T>.applyLoadingImage(loadingRes: Int?): RequestBuilder<T> {
    return loadingRes?.run {
        this@applyLoadingImage.placeholder(loadingRes)
    } ?: this@applyLoadingImage
}

/**
 * Glide裁切圆角
 */
fun <T> RequestBuilder<T>.applyTransform(centerCrop: Boolean?, radius: Int?): RequestBuilder<T> {
    // A null, zero or negative radius skips rounding and applies only the scale transform. With
    // radius 8, scaling runs first and RoundedCorners(8) second, so the corners are cut from the
    // already scaled image.
    return radius?.takeIf { r -> r > 0 }?.run {
        // 缩放裁切后再做圆角
        transform(
            getScaleTransform(centerCrop),
            RoundedCorners(this)
        )
    } ?: transform(getScaleTransform(centerCrop))
}

private fun getScaleTransform(centerCrop: Boolean?): BitmapTransformation {
    // Only an explicit true selects CenterCrop; false and null both give FitCenter.
    return if (centerCrop == true) {
        CenterCrop()
    } else {
        FitCenter()
    }
}

/**
 * 加载头像方法
 */
fun ImageView.loadAvatar(
    url: String?,
    defaultAvatarRes: Int = R.mipmap.default_head_image
) {
    this.loadUrl(url, 0, defaultAvatarRes, defaultAvatarRes)
}

fun loadBitmap(
    url: String?,
    activity: FragmentActivity?,
    default: Int,
    callback: (Bitmap) -> Unit
) {
    // With no activity nothing loads, and the callback is never called.
    activity ?: return
    GlideApp.with(activity)
        .asBitmap()
        .load(url)
        .into(object : CustomTarget<Bitmap>() {
            // The bitmap is only passed to the callback and not kept here, so there is nothing to
            // release on clear.
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // The callback runs on failure only if getBitmap yields a non-null bitmap for the
                // default resource.
                getBitmap(default)?.let(callback)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                callback.invoke(resource)
            }
        })
}

/**
 * 加载图片方法
 */
fun ImageView.loadUrl(
    url: String?,
    radius: Int? = 0,
    @DrawableRes loadingRes: Int? = R.mipmap.default_head_image,
    @DrawableRes errorRes: Int? = R.mipmap.default_head_image,
    centerCrop: Boolean? = true
) {
    GlideApp.with(this)
        .load(url)
        .applyLoadingImage(loadingRes)
        .applyErrorImage(errorRes)
        .applyTransform(centerCrop, radius)
        .into(this)
}
