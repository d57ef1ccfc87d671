/*
 * Narrows Glide's RequestOptions so every chained setter returns GlideOptions: each override
 * delegates to the superclass and casts the result, and the cast relies on the superclass handing
 * back this instance or a copy of it. Static Of factories start a fresh instance on each call and
 * apply one setting. Six static accessors instead build one fixed transformation or animation
 * setting lazily, keep it in a static field and hand that same instance to every later caller.
 * autoClone() is applied before storing, so further chained changes work on a copy rather than on
 * the shared object.
 */
package top.melmenix.common.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.BaseRequestOptions;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 继承自RequestOptions，对同参数的Options进行缓存复用
 */
public final class GlideOptions extends RequestOptions implements Cloneable {
  /**
   * Cache behind fitCenterTransform(); null until that method's first call, then holds the shared
   * instance.
   */
  private static GlideOptions fitCenterTransform0;
  /**
   * Cache behind centerInsideTransform(), filled on first use and returned unchanged afterwards.
   */
  private static GlideOptions centerInsideTransform1;
  /**
   * Cache behind centerCropTransform(), using the same fill-once pattern.
   */
  private static GlideOptions centerCropTransform2;
  /**
   * Cache behind circleCropTransform(), using the same fill-once pattern.
   */
  private static GlideOptions circleCropTransform3;
  /**
   * Cache behind noTransformation(), holding options built with dontTransform().
   */
  private static GlideOptions noTransformation4;
  /**
   * Cache behind noAnimation(), holding options built with dontAnimate().
   */
  private static GlideOptions noAnimation5;

  /**
   * The Of suffix is needed because a static method cannot share the signature of the inherited
   * instance method diskCacheStrategy(DiskCacheStrategy); the same applies to the other Of
   * factories.
   */
  @NonNull
  @CheckResult
  public static GlideOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy value) {
    // A new instance on each call, never cached, so the result is unlocked and can be changed
    // further by chaining.
    return new GlideOptions().diskCacheStrategy(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions priorityOf(@NonNull Priority value) {
    // Returns a fresh object, so two calls with the same Priority yield two distinct instances.
    return new GlideOptions().priority(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions placeholderOf(@Nullable Drawable value) {
    // Drawable overload; the annotation allows null, which is passed straight to
    // placeholder(Drawable).
    return new GlideOptions().placeholder(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions placeholderOf(@DrawableRes int value) {
    // Resource-id overload, which Java picks for an int argument instead of the Drawable version.
    return new GlideOptions().placeholder(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions errorOf(@Nullable Drawable value) {
    return new GlideOptions().error(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions errorOf(@DrawableRes int value) {
    return new GlideOptions().error(value);
  }

  @NonNull
  @CheckResult
  public static <T> GlideOptions option(@NonNull Option<T> option, @NonNull T value) {
    // Generic entry point for any typed Option; T ties the value's type to the option's declared
    // type, e.g. an Option<Integer> only accepts an Integer.
    return new GlideOptions().set(option, value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions decodeTypeOf(@NonNull Class<?> value) {
    // The Class argument names the resource type to decode into and is forwarded unchanged.
    return new GlideOptions().decode(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions timeoutOf(@IntRange(from = 0) int value) {
    // The IntRange lower bound of 0 is only a lint hint; the value is forwarded here without a
    // check.
    return new GlideOptions().timeout(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions encodeQualityOf(
      @IntRange(
          from = 0,
          to = 100
      ) int value) {
    // The annotation documents quality as 0 to 100, but nothing here clamps it, so 150 would reach
    // encodeQuality as it is.
    return new GlideOptions().encodeQuality(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions encodeFormatOf(@NonNull Bitmap.CompressFormat value) {
    return new GlideOptions().encodeFormat(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions skipMemoryCacheOf(boolean value) {
    // true stores a flag that tells Glide to bypass its memory cache for loads that use these
    // options.
    return new GlideOptions().skipMemoryCache(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int width, int height) {
    // Width and height are forwarded as given, e.g. overrideOf(300, 200) requests a 300 by 200
    // target.
    return new GlideOptions().override(width, height);
  }

  @NonNull
  @CheckResult
  public static GlideOptions overrideOf(int value) {
    // Single-size form: override(size) uses the value for both sides, so overrideOf(200) matches
    // overrideOf(200, 200).
    return new GlideOptions().override(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions signatureOf(@NonNull Key value) {
    // The Key becomes part of the cache signature, so changing it keeps cache entries for the same
    // source apart.
    return new GlideOptions().signature(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions frameOf(@IntRange(from = 0) long value) {
    // The annotation requires a non-negative frame time; the value is passed through unchanged.
    return new GlideOptions().frame(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions downsampleOf(@NonNull DownsampleStrategy value) {
    return new GlideOptions().downsample(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions formatOf(@NonNull DecodeFormat value) {
    return new GlideOptions().format(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float value) {
    // The 0 to 1 range is only an annotation hint; e.g. 0.5f is forwarded to sizeMultiplier
    // unchanged.
    return new GlideOptions().sizeMultiplier(value);
  }

  @NonNull
  @CheckResult
  public static GlideOptions bitmapTransform(@NonNull Transformation<Bitmap> value) {
    // Named bitmapTransform, not transform, because a static transform(Transformation) would clash
    // with the inherited instance method of that signature.
    return new GlideOptions().transform(value);
  }

  /**
   * 
   * @see RequestOptions#diskCacheStrategy(DiskCacheStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Every override follows this pattern of delegate, then cast; the cast relies on the
    // superclass returning this instance or a copy of it, whose runtime class is still
    // GlideOptions.
    return (GlideOptions) super.diskCacheStrategy(strategy);
  }

  /**
   * 
   * @see RequestOptions#priority(Priority)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions priority(@NonNull Priority priority) {
    return (GlideOptions) super.priority(priority);
  }

  /**
   * 
   * @see RequestOptions#placeholder(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions placeholder(@Nullable Drawable drawable) {
    // Keeps the covariant GlideOptions return type, so chains like placeholder(d).centerCrop()
    // stay typed as GlideOptions.
    return (GlideOptions) super.placeholder(drawable);
  }

  /**
   * 
   * @see RequestOptions#placeholder(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions placeholder(@DrawableRes int resourceId) {
    return (GlideOptions) super.placeholder(resourceId);
  }

  /**
   * 
   * @see RequestOptions#error(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions error(@Nullable Drawable drawable) {
    return (GlideOptions) super.error(drawable);
  }

  /**
   * 
   * @see RequestOptions#error(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions error(@DrawableRes int resourceId) {
    return (GlideOptions) super.error(resourceId);
  }

  /**
   * 
   * @see RequestOptions#fallback(Drawable)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@Nullable Drawable drawable) {
    return (GlideOptions) super.fallback(drawable);
  }

  /**
   * 
   * @see RequestOptions#fallback(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions fallback(@DrawableRes int resourceId) {
    return (GlideOptions) super.fallback(resourceId);
  }

  /**
   * 
   * @see RequestOptions#useUnlimitedSourceGeneratorsPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (GlideOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * 
   * @see RequestOptions#useAnimationPool(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions useAnimationPool(boolean flag) {
    return (GlideOptions) super.useAnimationPool(flag);
  }

  /**
   * 
   * @see RequestOptions#onlyRetrieveFromCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions onlyRetrieveFromCache(boolean flag) {
    return (GlideOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * 
   * @see RequestOptions#dontAnimate()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions dontAnimate() {
    // Used by noAnimation() below to build its cached instance.
    return (GlideOptions) super.dontAnimate();
  }

  /**
   * 
   * @see RequestOptions#dontTransform()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions dontTransform() {
    // Used by noTransformation() below to build its cached instance.
    return (GlideOptions) super.dontTransform();
  }

  /**
   * 
   * @see RequestOptions#override(int, int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int width, int height) {
    return (GlideOptions) super.override(width, height);
  }

  /**
   * 
   * @see RequestOptions#override(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions override(int size) {
    return (GlideOptions) super.override(size);
  }

  /**
   * 
   * @see RequestOptions#signature(Key)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions signature(@NonNull Key key) {
    return (GlideOptions) super.signature(key);
  }

  /**
   * 
   * @see RequestOptions#set(Option, Object)
   */
  @NonNull
  @CheckResult
  @Override
  public <T> GlideOptions set(@NonNull Option<T> option, @NonNull T value) {
    // Overridden with the same generic signature, so callers keep the GlideOptions type when
    // setting an Option<T>.
    return (GlideOptions) super.set(option, value);
  }

  /**
   * 
   * @see RequestOptions#decode(Class)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideOptions) super.decode(resourceClass);
  }

  /**
   * 
   * @see RequestOptions#timeout(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions timeout(@IntRange(from = 0) int timeout) {
    return (GlideOptions) super.timeout(timeout);
  }

  /**
   * 
   * @see RequestOptions#skipMemoryCache(boolean)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions skipMemoryCache(boolean skip) {
    return (GlideOptions) super.skipMemoryCache(skip);
  }

  /**
   * 
   * @see RequestOptions#encodeFormat(Bitmap.CompressFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideOptions) super.encodeFormat(format);
  }

  /**
   * 
   * @see RequestOptions#encodeQuality(int)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (GlideOptions) super.encodeQuality(quality);
  }

  /**
   * 
   * @see RequestOptions#frame(long)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions frame(@IntRange(from = 0) long frameTime) {
    return (GlideOptions) super.frame(frameTime);
  }

  /**
   * 
   * @see RequestOptions#format(DecodeFormat)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions format(@NonNull DecodeFormat format) {
    return (GlideOptions) super.format(format);
  }

  /**
   * 
   * @see RequestOptions#downsample(DownsampleStrategy)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (GlideOptions) super.downsample(strategy);
  }

  /**
   * 
   * @see RequestOptions#sizeMultiplier(float)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float multiplier) {
    return (GlideOptions) super.sizeMultiplier(multiplier);
  }

  /**
   * 
   * @see RequestOptions#optionalCenterCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterCrop() {
    return (GlideOptions) super.optionalCenterCrop();
  }

  /**
   * 
   * @see RequestOptions#centerCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerCrop() {
    // Used by centerCropTransform() below, which builds its cached instance from this call.
    return (GlideOptions) super.centerCrop();
  }

  /**
   * 
   * @see RequestOptions#optionalFitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalFitCenter() {
    return (GlideOptions) super.optionalFitCenter();
  }

  /**
   * 
   * @see RequestOptions#fitCenter()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions fitCenter() {
    // Used by fitCenterTransform() below.
    return (GlideOptions) super.fitCenter();
  }

  /**
   * 
   * @see RequestOptions#optionalCenterInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCenterInside() {
    return (GlideOptions) super.optionalCenterInside();
  }

  /**
   * 
   * @see RequestOptions#centerInside()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions centerInside() {
    // Used by centerInsideTransform() below.
    return (GlideOptions) super.centerInside();
  }

  /**
   * 
   * @see RequestOptions#optionalCircleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalCircleCrop() {
    return (GlideOptions) super.optionalCircleCrop();
  }

  /**
   * 
   * @see RequestOptions#circleCrop()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions circleCrop() {
    // Used by circleCropTransform() below.
    return (GlideOptions) super.circleCrop();
  }

  /**
   * 
   * @see RequestOptions#transform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.transform(transformation);
  }

  /**
   * 
   * @see RequestOptions#optionalTransform(Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
    return (GlideOptions) super.optionalTransform(transformation);
  }

  /**
   * 
   * @see RequestOptions#transform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <T> GlideOptions transform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    // Generic form that ties the Transformation to a resource class, e.g. Bitmap.class with a
    // Transformation<Bitmap>.
    return (GlideOptions) super.transform(resourceClass, transformation);
  }

  /**
   * 
   * @see RequestOptions#optionalTransform(Class, Transformation)
   */
  @NonNull
  @CheckResult
  @Override
  public <T> GlideOptions optionalTransform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * 
   * @see RequestOptions#transforms(Transformation[])
   */
  @Deprecated
  @SafeVarargs
  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  @CheckResult
  @Override
  public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // Final because @SafeVarargs on an instance method requires it; the same holds for
    // transform(Transformation...) below.
    return (GlideOptions) super.transforms(transformations);
  }

  /**
   * 
   * @see RequestOptions#transform(Transformation[])
   */
  @SafeVarargs
  @SuppressWarnings({"unchecked", "varargs"})
  @NonNull
  @CheckResult
  @Override
  public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    // Varargs form; the transformations are passed on as one array, and the superclass applies
    // them together.
    return (GlideOptions) super.transform(transformations);
  }

  /**
   * 
   * @see RequestOptions#disallowHardwareConfig()
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions disallowHardwareConfig() {
    return (GlideOptions) super.disallowHardwareConfig();
  }

  /**
   * 
   * @see RequestOptions#apply(BaseRequestOptions)
   */
  @CheckResult
  @NonNull
  @Override
  public GlideOptions apply(@NonNull BaseRequestOptions<?> o) {
    // The receiver's runtime class decides the cast, so merging a plain RequestOptions into a
    // GlideOptions still yields GlideOptions.
    return (GlideOptions) super.apply(o);
  }

  /**
   * 
   * @see RequestOptions#lock()
   */
  @NonNull
  @Override
  public GlideOptions lock() {
    // Once the instance is locked, the superclass rejects further setter calls on it unless
    // auto-cloning is on; use clone() to get a copy that can be changed.
    return (GlideOptions) super.lock();
  }

  /**
   * 
   * @see RequestOptions#autoClone()
   */
  @NonNull
  @Override
  public GlideOptions autoClone() {
    // Locks the options and turns on auto-cloning, so later setters return a modified copy; the
    // six cached instances depend on this, so one caller cannot change them for another.
    return (GlideOptions) super.autoClone();
  }

  /**
   * 
   * @see RequestOptions#theme(android.content.res.Resources.Theme)
   */
  @NonNull
  @CheckResult
  @Override
  public GlideOptions theme(@Nullable Resources.Theme theme) {
    // The annotation allows a null theme, which is passed on unchanged.
    return (GlideOptions) super.theme(theme);
  }

  @NonNull
  @CheckResult
  public static GlideOptions centerCropTransform() {
    // Lazy fill: the first call builds and stores the instance, and every later call returns that
    // same object.
    if (centerCropTransform2 == null) {
      // Order matters: centerCrop() runs before autoClone(), so the stored instance carries the
      // crop; after autoClone() a setter would act on a copy and the cache would lack it.
      centerCropTransform2 = new GlideOptions().centerCrop().autoClone();
    }
    // Shared result; e.g. centerCropTransform().override(100) returns a modified copy and leaves
    // this cached object unchanged.
    return centerCropTransform2;
  }

  @NonNull
  @CheckResult
  public static GlideOptions circleCropTransform() {
    if (circleCropTransform3 == null) {
      // Same order as above: circleCrop() runs first, then autoClone() seals the shared instance.
      circleCropTransform3 = new GlideOptions().circleCrop().autoClone();
    }
    return circleCropTransform3;
  }

  @NonNull
  @CheckResult
  public static GlideOptions fitCenterTransform() {
    if (fitCenterTransform0 == null) {
      // fitCenter() is applied before autoClone(), as in the other cached accessors.
      fitCenterTransform0 = new GlideOptions().fitCenter().autoClone();
    }
    return fitCenterTransform0;
  }

  @NonNull
  @CheckResult
  public static GlideOptions centerInsideTransform() {
    if (centerInsideTransform1 == null) {
      // centerInside() is applied before autoClone(), so the shared instance already holds it.
      centerInsideTransform1 = new GlideOptions().centerInside().autoClone();
    }
    return centerInsideTransform1;
  }

  @NonNull
  @CheckResult
  public static GlideOptions noTransformation() {
    if (noTransformation4 == null) {
      // dontTransform() then autoClone(), so the cached instance is set to skip transformations.
      noTransformation4 = new GlideOptions().dontTransform().autoClone();
    }
    return noTransformation4;
  }

  @NonNull
  @CheckResult
  public static GlideOptions noAnimation() {
    if (noAnimation5 == null) {
      // dontAnimate() then autoClone(), so later chained calls on the result work on copies.
      noAnimation5 = new GlideOptions().dontAnimate().autoClone();
    }
    return noAnimation5;
  }

  /**
   * 
   * @see RequestOptions#clone()
   */
  @CheckResult
  @Override
  public GlideOptions clone() {
    // A clone made through Object.clone keeps the runtime class, which is what makes this cast
    // hold; use it to get a copy of locked options that can be changed.
    return (GlideOptions) super.clone();
  }
}
