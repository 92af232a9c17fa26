/*
 * A Glide RequestOptions subclass whose overrides only call the base method and cast the result
 * back to this type, so chained option calls keep returning BitmapRequestOptions. Each cast
 * assumes the base hands back this object or a copy of the same runtime class.
 * ImageRequestManager.setRequestOptions wraps any plain RequestOptions into this type.
 */
package app.common;

import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;

public final class BitmapRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

  /**
   * Returns this directly after the base lock call, with no cast, so the locked object itself is
   * what the caller keeps.
   */
  @Override
  public BitmapRequestOptions lock() {
    super.lock();
    return this;
  }

  /**
   * autoClone marks the options so that later changes may be made on a copy instead of on this
   * object; the cast keeps that copy typed as this subclass.
   */
  @Override
  public BitmapRequestOptions autoClone() {
    return (BitmapRequestOptions) super.autoClone();
  }

  @Override
  public BitmapRequestOptions dontTransform() {
    return (BitmapRequestOptions) super.dontTransform();
  }

  @Override
  public BitmapRequestOptions disallowHardwareConfig() {
    return (BitmapRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  public BitmapRequestOptions dontAnimate() {
    return (BitmapRequestOptions) super.dontAnimate();
  }

  @Override
  public BitmapRequestOptions onlyRetrieveFromCache(boolean enabled) {
    return (BitmapRequestOptions) super.onlyRetrieveFromCache(enabled);
  }

  @Override
  public BitmapRequestOptions error(int value) {
    return (BitmapRequestOptions) super.error(value);
  }

  /**
   * The copy keeps this runtime class, which is what makes the cast hold; changes to the copy do
   * not touch this object.
   */
  @Override
  public BitmapRequestOptions clone() {
    return (BitmapRequestOptions) super.clone();
  }

  @Override
  public BitmapRequestOptions timeout(int value) {
    return (BitmapRequestOptions) super.timeout(value);
  }

  @Override
  public BitmapRequestOptions fitCenter() {
    return (BitmapRequestOptions) super.fitCenter();
  }

  @Override
  public BitmapRequestOptions centerCrop() {
    return (BitmapRequestOptions) super.centerCrop();
  }

  @Override
  public BitmapRequestOptions circleCrop() {
    return (BitmapRequestOptions) super.circleCrop();
  }

  /**
   * The value scales the target's size, so 0.5 on a 200 by 100 target decodes at 100 by 50.
   */
  @Override
  public BitmapRequestOptions sizeMultiplier(float value) {
    return (BitmapRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  public BitmapRequestOptions diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy cacheStrategy) {
    return (BitmapRequestOptions) super.diskCacheStrategy(cacheStrategy);
  }

  @Override
  public BitmapRequestOptions priority(com.bumptech.glide.Priority priority) {
    return (BitmapRequestOptions) super.priority(priority);
  }

  @Override
  public BitmapRequestOptions placeholder(int value) {
    return (BitmapRequestOptions) super.placeholder(value);
  }

  @Override
  public BitmapRequestOptions skipMemoryCache(boolean enabled) {
    return (BitmapRequestOptions) super.skipMemoryCache(enabled);
  }

  @Override
  public BitmapRequestOptions override(int width, int height) {
    return (BitmapRequestOptions) super.override(width, height);
  }

  @Override
  public BitmapRequestOptions signature(com.bumptech.glide.load.Key signature) {
    return (BitmapRequestOptions) super.signature(signature);
  }

  @Override
  public <Y> BitmapRequestOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
    return (BitmapRequestOptions) super.set(option, value);
  }

  @Override
  public BitmapRequestOptions decode(Class<?> resourceClass) {
    return (BitmapRequestOptions) super.decode(resourceClass);
  }

  @Override
  public BitmapRequestOptions downsample(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
    return (BitmapRequestOptions) super.downsample(strategy);
  }

  @Override
  public BitmapRequestOptions transform(com.bumptech.glide.load.Transformation<Bitmap> transformation) {
    return (BitmapRequestOptions) super.transform(transformation);
  }

  @Override
  @Deprecated
  @SafeVarargs
  public final BitmapRequestOptions transforms(com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
    return (BitmapRequestOptions) super.transforms(transformations);
  }

  /**
   * Merges the other options into this one and returns the merged result.
   */
  @Override
  public BitmapRequestOptions apply(BaseRequestOptions<?> other) {
    return (BitmapRequestOptions) super.apply(other);
  }
}
