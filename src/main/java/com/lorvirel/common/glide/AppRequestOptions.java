/*
 * Subclass of Glide's RequestOptions in which every override calls the superclass and casts the
 * result back to AppRequestOptions, so chained option calls keep this type. Each cast relies on
 * the superclass returning this instance or a clone of it; a result of any other type would throw
 * ClassCastException. The class adds no fields, so a copy made by clone or autoClone loses
 * nothing.
 */
package com.lorvirel.common.glide;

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
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

  /**
   * The optional variants apply a transformation only to resource types that have one registered
   * and skip the others, where the plain variants would fail for them.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalCircleCrop() {
    return (AppRequestOptions) super.optionalCircleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalFitCenter() {
    return (AppRequestOptions) super.optionalFitCenter();
  }

/**
 * Registers the bitmap transformation as optional, with the same skip-on-unknown-type rule as the
 * other optional methods.
 */
@Override
@CheckResult
@NonNull
public AppRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
  return (AppRequestOptions) super.optionalTransform(transformation);
}

  @Override
  @CheckResult
  @NonNull
  public <Y> AppRequestOptions optionalTransform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  /**
   * Uses one value for both sides, so override(100) requests a 100 by 100 target.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions override(int size) {
    return (AppRequestOptions) super.override(size);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions override(int width,
      int height) {
    return (AppRequestOptions) super.override(width, height);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions placeholder(@DrawableRes int resourceId) {
    return (AppRequestOptions) super.placeholder(resourceId);
  }

  /**
   * The drawable is shown while the load runs; a null drawable is accepted by the annotation.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions placeholder(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.placeholder(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions priority(@NonNull Priority priority) {
    return (AppRequestOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public <Y> AppRequestOptions set(@NonNull Option<Y> option, @NonNull Y y) {
    return (AppRequestOptions) super.set(option, y);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions signature(@NonNull Key key) {
    return (AppRequestOptions) super.signature(key);
  }

  /**
   * The annotation limits the value to 0 through 1; for example, 0.5 on a 200 by 200 target loads
   * at 100 by 100.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float sizeMultiplier) {
    return (AppRequestOptions) super.sizeMultiplier(sizeMultiplier);
  }

  /**
   * When skip is true the load neither reads from nor writes to the memory cache.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions skipMemoryCache(boolean skip) {
    return (AppRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions theme(@Nullable Resources.Theme theme) {
    return (AppRequestOptions) super.theme(theme);
  }

  /**
   * The annotation allows only values of 0 or more.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions timeout(@IntRange(from = 0) int timeout) {
    return (AppRequestOptions) super.timeout(timeout);
  }

@Override
@CheckResult
@NonNull
public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
  return (AppRequestOptions) super.transform(transformation);
}

  @Override
  @CheckResult
  @NonNull
  public <Y> AppRequestOptions transform(@NonNull Class<Y> resourceClass,
      @NonNull Transformation<Y> transformation) {
    return (AppRequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final AppRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transform(transformations);
  }

  /**
   * Kept only because the superclass still declares it; its deprecation is carried over here.
   */
  @Deprecated
  @Override
  @SafeVarargs
  @CheckResult
  @NonNull
  public final AppRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    return (AppRequestOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions useAnimationPool(boolean flag) {
    return (AppRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
    return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
  }

  /**
   * Copies the values set in options onto this instance, so later calls can override settings
   * taken from a shared base.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }

  /**
   * After this call, changes on the locked instance produce a modified copy instead of throwing.
   */
  @Override
  @NonNull
  public AppRequestOptions autoClone() {
    return (AppRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions centerCrop() {
    return (AppRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions centerInside() {
    return (AppRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions circleCrop() {
    return (AppRequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (AppRequestOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions disallowHardwareConfig() {
    return (AppRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    return(AppRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions dontAnimate() {
    return (AppRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions dontTransform() {
    return (AppRequestOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
    return (AppRequestOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (AppRequestOptions) super.encodeFormat(format);
  }

  /**
   * The annotation limits quality to 0 through 100.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
    return (AppRequestOptions) super.encodeQuality(quality);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions error(@DrawableRes int resourceId) {
    return (AppRequestOptions) super.error(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions error(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions fallback(@DrawableRes int resourceId) {
    return (AppRequestOptions) super.fallback(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions fallback(@Nullable Drawable drawable) {
    return (AppRequestOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions fitCenter() {
    return (AppRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions format(@NonNull DecodeFormat format) {
    return (AppRequestOptions) super.format(format);
  }

  /**
   * Selects the video frame at this time, given in microseconds and not below 0.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
    return (AppRequestOptions) super.frame(frameTimeMicros);
  }

  /**
   * After lock, further changes throw unless autoClone was used, in which case they go to a copy.
   */
  @Override
  @NonNull
  public AppRequestOptions lock() {
    return (AppRequestOptions) super.lock();
  }

  /**
   * With true, a load that is missing from the caches fails instead of fetching its source.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions onlyRetrieveFromCache(boolean flag) {
    return (AppRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  /**
   * Same skip-on-unknown-type behaviour as optionalCircleCrop, using center crop.
   */
  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalCenterCrop() {
    return (AppRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public AppRequestOptions optionalCenterInside() {
    return (AppRequestOptions) super.optionalCenterInside();
  }
}
