/*
 * A Glide RequestManager that hands out ImageRequestBuilder and BitmapRequestOptions in place of
 * the base types. Each load and as call goes through the overridden as, so builders are created as
 * ImageRequestBuilder and the casts in asDrawable, asBitmap and load hold.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public class ImageRequestManager extends com.bumptech.glide.RequestManager {


  public ImageRequestManager(com.bumptech.glide.Glide glide, com.bumptech.glide.manager.Lifecycle lifecycle,
      com.bumptech.glide.manager.RequestManagerTreeNode treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public ImageRequestBuilder<Drawable> asDrawable() {
    return (ImageRequestBuilder<Drawable>) super.asDrawable();
  }

  @Override
  public ImageRequestBuilder<Bitmap> asBitmap() {
    return (ImageRequestBuilder<Bitmap>) super.asBitmap();
  }

  /**
   * Options of any other class are copied into a new BitmapRequestOptions through apply, so the
   * manager always stores the subclass.
   */
  @Override
  public void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
    if (options instanceof BitmapRequestOptions) {
      super.setRequestOptions(options);
    }else {
      super.setRequestOptions(new BitmapRequestOptions().apply(options));
    }
  }

  /**
   * Returns this manager so calls can chain in ImageRequestManager type.
   */
  @Override
  public synchronized ImageRequestManager applyDefaultRequestOptions(com.bumptech.glide.request.RequestOptions options) {
    super.applyDefaultRequestOptions(options);
    return this;
  }


  /**
   * Every builder this manager creates is made here, which is why the casts in the other methods
   * succeed.
   */
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(glide, this, resourceClass, context);
  }

  @Override
  public ImageRequestBuilder<Drawable> load(Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) super.load(resourceId);
  }


  @Override
  public ImageRequestBuilder<Drawable> load(Object model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

  @Override
  public ImageRequestBuilder<Drawable> load(File model) {
    return (ImageRequestBuilder<Drawable>) super.load(model);
  }

}
