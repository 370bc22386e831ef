/*
 * Glide request builder subclass that keeps the VideoRequestBuilder type across chained calls, so
 * code starting from VideoRequestManager can call load, options and transforms in one expression
 * without losing the subtype. Most overrides defer all work to RequestBuilder and then either cast
 * the returned builder or discard it and return this. The casts rely on the superclass handing
 * back this object or a copy made through clone(), which keeps the runtime class.
 * getDownloadOnlyRequest is the one override that builds a new object: a File-typed copy for
 * download-only requests.
 */
package com.talvilin.videowallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

import java.io.File;

public class VideoRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private: VideoRequestManager.as creates these, passing its own fields glide and context along
     * with itself.
     */
    VideoRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Takes the settings of another builder but switches the result class; getDownloadOnlyRequest uses it for File
     * results.
     */
    VideoRequestBuilder(Class<TranscodeType> fileClass, RequestBuilder<?> other) {
        super(fileClass, other);
    }


    @Override
    public VideoRequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> targetListener) {
        // The superclass's return value is dropped, and the chain continues on this builder
        // whatever the superclass returned.
        super.listener(targetListener);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> apply(com.bumptech.glide.request.BaseRequestOptions<?> requestOptions) {
        // apply merges the given options into this builder's own options; the cast narrows the
        // result for further chaining.
        return (VideoRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> clone() {
        // Object-level copying keeps the VideoRequestBuilder class, which makes this cast valid
        // and lets one configured request serve as a template.
        return (VideoRequestBuilder<TranscodeType>) super.clone();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> decode(Class<?> resourceClass) {
        return (VideoRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy diskCacheStrategy) {
        return (VideoRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> downsample(DownsampleStrategy strategy) {
        return (VideoRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> format(com.bumptech.glide.load.DecodeFormat format) {
        return (VideoRequestBuilder<TranscodeType>) super.format(format);
    }


    @Override
    protected VideoRequestBuilder<File> getDownloadOnlyRequest() {
        // The new File-typed builder inherits this builder's settings, then has the options in DOWNLOAD_ONLY_OPTIONS
        // applied on top.
        return new VideoRequestBuilder<>(File.class, this).apply(RequestBuilder.DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> load(Uri uri) {
        // Like listener, the Uri, Object and String overloads of load discard the superclass
        // result and return this, whereas load(Integer) casts it instead.
        super.load(uri);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (VideoRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> optionalCenterCrop() {
        return (VideoRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> optionalCenterInside() {
        return (VideoRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (VideoRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @Override
    public VideoRequestBuilder<TranscodeType> override(int width, int height) {
        // Fixes the target size in pixels, replacing the size Glide would otherwise take from the
        // target.
        return (VideoRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> priority(com.bumptech.glide.Priority priority) {
        return (VideoRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @Override
    public <Y> VideoRequestBuilder<TranscodeType> set(Option<Y> option, Y value) {
        return (VideoRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> signature(com.bumptech.glide.load.Key key) {
        return (VideoRequestBuilder<TranscodeType>) super.signature(key);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> sizeMultiplier(float sizeMultiplier) {
        // Glide accepts only multipliers from 0 to 1 here, so out-of-range values fail inside the
        // superclass.
        return (VideoRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        return (VideoRequestBuilder<TranscodeType>) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        return (VideoRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @SuppressWarnings("unchecked")
    @Override
    public VideoRequestBuilder<TranscodeType> transform(Transformation<Bitmap>... transformations) {
        // The unchecked suppression covers the generic varargs array; the superclass applies the
        // given transformations together as one.
        return (VideoRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    @Deprecated
    public VideoRequestBuilder<TranscodeType> transforms(Transformation<Bitmap>... transformations) {
        // This override exists only to narrow the deprecated superclass method; the deprecation
        // suppression silences warnings from that call.
        return (VideoRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @Override
    public VideoRequestBuilder<TranscodeType> transition(com.bumptech.glide.TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Same pattern as listener: the chain continues on this builder.
        super.transition(transitionOptions);
        return this;
    }

    @Override
    public VideoRequestBuilder<TranscodeType> useAnimationPool(boolean isRequiredOriginal) {
        return (VideoRequestBuilder<TranscodeType>) super.useAnimationPool(isRequiredOriginal);
    }
}
