package app.common;

import android.graphics.Bitmap;

import g.a.a.t.a;

/**
 * Narrows the return type of every chained call to this class, so chains keep their type without a
 * cast at the call site.
 */
public final class BitmapRequestOptions extends g.a.a.t.f_2 implements Cloneable {

  /**
   * Returns this rather than the super result, so the chain stays on the same instance.
   */
  @Override
  public BitmapRequestOptions H() {
    super.H();
    return this;
  }

  @Override
  public BitmapRequestOptions I() {
    return (BitmapRequestOptions) super.I();
  }

  @Override
  public BitmapRequestOptions J() {
    return (BitmapRequestOptions) super.J();
  }

  @Override
  public BitmapRequestOptions K() {
    return (BitmapRequestOptions) super.K();
  }

  @Override
  public BitmapRequestOptions e() {
    return (BitmapRequestOptions) super.e();
  }

  @Override
  public BitmapRequestOptions b(boolean enabled) {
    return (BitmapRequestOptions) super.b(enabled);
  }

  @Override
  public BitmapRequestOptions c(int value) {
    return (BitmapRequestOptions) super.c(value);
  }

  /**
   * The cast holds because super.clone keeps the runtime class.
   */
  @Override
  public BitmapRequestOptions clone() {
    return (BitmapRequestOptions) super.clone();
  }

  @Override
  public BitmapRequestOptions d(int value) {
    return (BitmapRequestOptions) super.d(value);
  }

  @Override
  public BitmapRequestOptions b() {
    return (BitmapRequestOptions) super.b();
  }

  @Override
  public BitmapRequestOptions c() {
    return (BitmapRequestOptions) super.c();
  }

  @Override
  public BitmapRequestOptions d() {
    return (BitmapRequestOptions) super.d();
  }

  @Override
  public BitmapRequestOptions a(float value) {
    return (BitmapRequestOptions) super.a(value);
  }

  @Override
  public BitmapRequestOptions a(g.a.a.p.o.j_2 cacheStrategy) {
    return (BitmapRequestOptions) super.a(cacheStrategy);
  }

  @Override
  public BitmapRequestOptions a(g.a.a.i_2 priority) {
    return (BitmapRequestOptions) super.a(priority);
  }

  @Override
  public BitmapRequestOptions a(int value) {
    return (BitmapRequestOptions) super.a(value);
  }

  @Override
  public BitmapRequestOptions a(boolean enabled) {
    return (BitmapRequestOptions) super.a(enabled);
  }

  @Override
  public BitmapRequestOptions a(int width, int height) {
    return (BitmapRequestOptions) super.a(width, height);
  }

  @Override
  public BitmapRequestOptions a(g.a.a.p.g_2 signature) {
    return (BitmapRequestOptions) super.a(signature);
  }

  @Override
  public <Y> BitmapRequestOptions a(g.a.a.p.i_2<Y> option, Y value) {
    return (BitmapRequestOptions) super.a(option, value);
  }

  @Override
  public BitmapRequestOptions a(Class<?> resourceClass) {
    return (BitmapRequestOptions) super.a(resourceClass);
  }

  @Override
  public BitmapRequestOptions a(g.a.a.p.q.c.k_2 strategy) {
    return (BitmapRequestOptions) super.a(strategy);
  }

  @Override
  public BitmapRequestOptions a(g.a.a.p.m_2<Bitmap> transformation) {
    return (BitmapRequestOptions) super.a(transformation);
  }

  @Override
  @Deprecated
  @SafeVarargs
  public final BitmapRequestOptions a(g.a.a.p.m_2<Bitmap>... transformations) {
    // The array is passed through unchanged, so the varargs become a single argument on the super
    // side.
    return (BitmapRequestOptions) super.a(transformations);
  }

  /**
   * Merges settings from another options object; the result keeps this subclass type.
   */
  @Override
  public BitmapRequestOptions a(a<?> other) {
    return (BitmapRequestOptions) super.a(other);
  }
}
