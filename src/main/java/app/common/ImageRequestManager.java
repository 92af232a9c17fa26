package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

/**
 * Returns ImageRequestBuilder from every load call, which the cast in the methods below depends
 * on.
 */
public class ImageRequestManager extends g.a.a.l_2 {


  public ImageRequestManager(g.a.a.e_2 glide, g.a.a.q.h_2 lifecycle,
      g.a.a.q.l_2 treeNode, Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @Override
  public ImageRequestBuilder<Drawable> c() {
    return (ImageRequestBuilder<Drawable>) super.c();
  }

  @Override
  public ImageRequestBuilder<Bitmap> b() {
    return (ImageRequestBuilder<Bitmap>) super.b();
  }

  /**
   * Options that are not already BitmapRequestOptions are copied into a new one, so the stored
   * options always have the subclass type.
   */
  @Override
  public void b(g.a.a.t.f_2 options) {
    if (options instanceof BitmapRequestOptions) {
      super.b(options);
    }else {
      super.b(new BitmapRequestOptions().a(options));
    }
  }

  @Override
  public synchronized ImageRequestManager a(g.a.a.t.f_2 options) {
    super.a(options);
    return this;
  }


  /**
   * Creating the builder here is what makes the casts in the other overrides hold.
   */
  @Override
  public <ResourceType> ImageRequestBuilder<ResourceType> a(Class<ResourceType> resourceClass) {
    return new ImageRequestBuilder<>(a, this, resourceClass, b);
  }

  @Override
  public ImageRequestBuilder<Drawable> a(Integer resourceId) {
    return (ImageRequestBuilder<Drawable>) super.a(resourceId);
  }


  @Override
  public ImageRequestBuilder<Drawable> a(Object model) {
    return (ImageRequestBuilder<Drawable>) super.a(model);
  }

  @Override
  public ImageRequestBuilder<Drawable> a(File model) {
    return (ImageRequestBuilder<Drawable>) super.a(model);
  }

}
