package com.talvilin.videowallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.j;
import com.bumptech.glide.k;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.r.d.l;
import com.bumptech.glide.r.g;

import java.io.File;

/**
 * Every override only narrows the return type to VideoRequestBuilder, so chained calls keep this
 * type; each one delegates to the superclass unchanged.
 */
public class VideoRequestBuilder<TranscodeType> extends j<TranscodeType> implements Cloneable {

    /**
     * Package-private: VideoRequestManager.c creates these, passing its own fields b and c along
     * with itself.
     */
    VideoRequestBuilder(com.bumptech.glide.c_2 glide, k requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Takes the settings of another builder but switches the result class; o0 uses it for File
     * results.
     */
    VideoRequestBuilder(Class<TranscodeType> fileClass, j<?> other) {
        super(fileClass, other);
    }


    @Override
    public VideoRequestBuilder<TranscodeType> h0(g<TranscodeType> targetListener) {
        // Returns this instead of casting the superclass result, so chaining always continues on
        // this same instance.
        super.h0(targetListener);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> a(com.bumptech.glide.r.a_2<?> requestOptions) {
        // The cast assumes the superclass returns this builder or another VideoRequestBuilder; any
        // other runtime type throws ClassCastException here.
        return (VideoRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> clone() {
        // The cast succeeds only if the superclass clone keeps the runtime class of this object.
        return (VideoRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> d(Class<?> resourceClass) {
        return (VideoRequestBuilder<TranscodeType>) super.d(resourceClass);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> e(com.bumptech.glide.load.p.j diskCacheStrategy) {
        return (VideoRequestBuilder<TranscodeType>) super.e(diskCacheStrategy);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> f(l strategy) {
        return (VideoRequestBuilder<TranscodeType>) super.f(strategy);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> g(com.bumptech.glide.load.b_2 format) {
        return (VideoRequestBuilder<TranscodeType>) super.g(format);
    }


    @Override
    protected VideoRequestBuilder<File> o0() {
        // The new File-typed builder inherits this builder's settings, then has the options in j.P
        // applied on top.
        return new VideoRequestBuilder<>(File.class, this).a(j.P);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> w0(Uri uri) {
        super.w0(uri);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> x0(Integer resourceId) {
        return (VideoRequestBuilder<TranscodeType>) super.x0(resourceId);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> y0(Object model) {
        super.y0(model);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> z0(String string) {
        super.z0(string);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> M() {
        return (VideoRequestBuilder<TranscodeType>) super.M();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> N() {
        return (VideoRequestBuilder<TranscodeType>) super.N();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> O() {
        return (VideoRequestBuilder<TranscodeType>) super.O();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> R(int width, int height) {
        return (VideoRequestBuilder<TranscodeType>) super.R(width, height);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> S(com.bumptech.glide.g priority) {
        return (VideoRequestBuilder<TranscodeType>) super.S(priority);
    }

    @Override
    public <Y> VideoRequestBuilder<TranscodeType> W(i<Y> option, Y value) {
        return (VideoRequestBuilder<TranscodeType>) super.W(option, value);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> X(com.bumptech.glide.load.g key) {
        return (VideoRequestBuilder<TranscodeType>) super.X(key);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> Y(float sizeMultiplier) {
        return (VideoRequestBuilder<TranscodeType>) super.Y(sizeMultiplier);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> Z(boolean skipMemoryCache) {
        return (VideoRequestBuilder<TranscodeType>) super.Z(skipMemoryCache);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> a0(n<Bitmap> transformation) {
        return (VideoRequestBuilder<TranscodeType>) super.a0(transformation);
    }

    /**
     * The suppression covers the generic varargs array; the transformations go to the superclass
     * as given.
     */
    @SuppressWarnings("unchecked")
    @Override
    public VideoRequestBuilder<TranscodeType> e0(n<Bitmap>... transformations) {
        return (VideoRequestBuilder<TranscodeType>) super.e0(transformations);
    }

    /**
     * Marked deprecated to match the method it overrides.
     */
    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    @Deprecated
    public VideoRequestBuilder<TranscodeType> f0(n<Bitmap>... transformations) {
        return (VideoRequestBuilder<TranscodeType>) super.f0(transformations);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> D0(com.bumptech.glide.l<?, ? super TranscodeType> transitionOptions) {
        super.D0(transitionOptions);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> g0(boolean isRequiredOriginal) {
        return (VideoRequestBuilder<TranscodeType>) super.g0(isRequiredOriginal);
    }
}
