/*
 * Glide RequestManager that hands out VideoRequestBuilder instead of the stock builder, so every
 * request started through it keeps the subclass's narrowed return types. Builder creation is
 * centralised in as(); asBitmap, asDrawable and the load overloads call the superclass, which
 * reaches as(), and then only cast the result. Default options passed to setRequestOptions are
 * normalised to GlideRequestOptions before they are stored.
 */
package com.talvilin.videowallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class VideoRequestManager extends RequestManager {

    public VideoRequestManager(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // The glide and context fields that as() hands to each new builder are the ones set here.
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions options) {
        // Options are stored only as GlideRequestOptions; any other options object is first
        // wrapped into a new GlideRequestOptions through apply().
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    @Override
    public <ResourceType> VideoRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // The casts in asBitmap, asDrawable and load hold only while the superclass creates its builders
        // through this method.
        return new VideoRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public VideoRequestBuilder<Bitmap> asBitmap() {
        return (VideoRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override
    public VideoRequestBuilder<Drawable> asDrawable() {
        return (VideoRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override
    public VideoRequestBuilder<Drawable> load(Uri uri) {
        // The result is a Drawable builder because the superclass starts load calls from
        // asDrawable().
        return (VideoRequestBuilder<Drawable>) super.load(uri);
    }

    @Override
    public VideoRequestBuilder<Drawable> load(Integer resourceId) {
        return (VideoRequestBuilder<Drawable>) super.load(resourceId);
    }

    @Override
    public VideoRequestBuilder<Drawable> load(String string) {
        return (VideoRequestBuilder<Drawable>) super.load(string);
    }
}
