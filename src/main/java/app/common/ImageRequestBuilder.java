package app.common;

import android.content.Context;
import android.graphics.Bitmap;

import g.a.a.t.a;

import java.io.File;

/**
 * A typed wrapper whose overrides only narrow each builder call's return type, so chained calls
 * keep ImageRequestBuilder.
 */
public class ImageRequestBuilder<TranscodeType> extends g.a.a.k_2<TranscodeType> implements Cloneable {

    /**
     * The arguments go straight to super in order; no state of its own is kept.
     */
    public ImageRequestBuilder(g.a.a.e_2 glide, g.a.a.l_2 requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> I() {
        // Each cast assumes super returns this same builder or a clone of it, both of which keep
        // this runtime class.
        return (ImageRequestBuilder<TranscodeType>) super.I();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> J() {
        return (ImageRequestBuilder<TranscodeType>) super.J();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> K() {
        return (ImageRequestBuilder<TranscodeType>) super.K();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> e() {
        return (ImageRequestBuilder<TranscodeType>) super.e();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(boolean enabled) {
        return (ImageRequestBuilder<TranscodeType>) super.b(enabled);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.c(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.d(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> b(g.a.a.t.e_2<TranscodeType> listener) {
        return (ImageRequestBuilder<TranscodeType>) super.b(listener);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c() {
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        // The cast holds because the clone keeps the runtime class, so later calls on the copy
        // still return this type.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder<TranscodeType>) super.d();
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(float value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(g.a.a.p.o.j_2 cacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(cacheStrategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(g.a.a.i_2 priority) {
        return (ImageRequestBuilder<TranscodeType>) super.a(priority);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(boolean enabled) {
        return (ImageRequestBuilder<TranscodeType>) super.a(enabled);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(g.a.a.p.g_2 signature) {
        return (ImageRequestBuilder<TranscodeType>) super.a(signature);
    }

    @Override
    public <Y> ImageRequestBuilder<TranscodeType> a(g.a.a.p.i_2<Y> option, Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(g.a.a.p.q.c.k_2 strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(g.a.a.p.m_2<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @Override
    @Deprecated
    public ImageRequestBuilder<TranscodeType> a(g.a.a.p.m_2<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(a<?> other) {
        return (ImageRequestBuilder<TranscodeType>) super.a(other);
    }

    /**
     * These return this directly, not a cast result, so they always hand back the same instance.
     */
    @Override
    public ImageRequestBuilder<TranscodeType> a(g.a.a.t.e_2<TranscodeType> listener) {
        super.a(listener);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Object model) {
        super.a(model);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(File file) {
        super.a(file);
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> a(Integer resourceId) {
        // A resource id goes through super, which may return a different object; hence the cast.
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
