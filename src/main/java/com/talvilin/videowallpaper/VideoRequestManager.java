package com.talvilin.videowallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.k;
import com.bumptech.glide.o.h;
import com.bumptech.glide.o.m;

/**
 * Hands out VideoRequestBuilder instances instead of the base builder type, so callers can chain
 * without casting.
 */
public class VideoRequestManager extends k {

    public VideoRequestManager(com.bumptech.glide.c_2 glide, h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void A(com.bumptech.glide.r.h options) {
        // Options are stored only as GlideRequestOptions; any other options object is first
        // wrapped into a new GlideRequestOptions through a().
        if (options instanceof GlideRequestOptions) {
            super.A(options);
        } else {
            super.A(new GlideRequestOptions().a(options));
        }
    }

    @Override
    public <ResourceType> VideoRequestBuilder<ResourceType> c(Class<ResourceType> resourceClass) {
        // The casts in d, n, t, u and v hold only while the superclass creates its builders
        // through this method.
        return new VideoRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public VideoRequestBuilder<Bitmap> d() {
        return (VideoRequestBuilder<Bitmap>) super.d();
    }

    @Override
    public VideoRequestBuilder<Drawable> n() {
        return (VideoRequestBuilder<Drawable>) super.n();
    }

    @Override
    public VideoRequestBuilder<Drawable> t(Uri uri) {
        return (VideoRequestBuilder<Drawable>) super.t(uri);
    }

    @Override
    public VideoRequestBuilder<Drawable> u(Integer resourceId) {
        return (VideoRequestBuilder<Drawable>) super.u(resourceId);
    }

    @Override
    public VideoRequestBuilder<Drawable> v(String string) {
        return (VideoRequestBuilder<Drawable>) super.v(string);
    }
}
