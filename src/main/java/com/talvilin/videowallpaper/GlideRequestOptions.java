/*
 * Gives Glide option chains a type of this package and adds no state, so each option works exactly
 * as in RequestOptions. Each method passes its arguments on unchanged and casts the result. The
 * cast holds because the base returns this object or a clone of it, and clone keeps the runtime
 * class.
 */
package com.talvilin.videowallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Overrides each option method of the base class only to narrow its return type, so chained calls
 * keep this type. Every method delegates to the base class unchanged; lock returns this, since the
 * base mutates in place there.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
@Override
public GlideRequestOptions skipMemoryCache(boolean p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.skipMemoryCache(p); }
@Override
public GlideRequestOptions transform(Transformation<Bitmap> p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.transform(p); }
@Override
@SafeVarargs
public final com.talvilin.videowallpaper.GlideRequestOptions transform(Transformation<Bitmap>... p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.transform(p); }
@Override
@Deprecated
@SafeVarargs
public final com.talvilin.videowallpaper.GlideRequestOptions transforms(Transformation<Bitmap>... p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.transforms(p); }
@Override
public GlideRequestOptions useAnimationPool(boolean p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.useAnimationPool(p); }
/**
 * Merges the given options into these, then narrows the type.
 */
@Override
public GlideRequestOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.apply(p); }
/**
 * Locks these options so later option calls work on a copy instead of this object.
 */
@Override
public GlideRequestOptions autoClone()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.autoClone(); }
/**
 * Object.clone keeps the runtime class, so the copy is a GlideRequestOptions and the cast
 * succeeds.
 */
@Override
public GlideRequestOptions clone()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.clone(); }
@Override
public GlideRequestOptions decode(Class<?> p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.decode(p); }
@Override
public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.diskCacheStrategy(p); }
@Override
public GlideRequestOptions downsample(DownsampleStrategy p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.downsample(p); }
@Override
public GlideRequestOptions format(com.bumptech.glide.load.DecodeFormat p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.format(p); }
@Override
public GlideRequestOptions lock()
{ super.lock(); return (com.talvilin.videowallpaper.GlideRequestOptions)this; }
@Override
public GlideRequestOptions optionalCenterCrop()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.optionalCenterCrop(); }
@Override
public GlideRequestOptions optionalCenterInside()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.optionalCenterInside(); }
@Override
public GlideRequestOptions optionalCircleCrop()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.optionalCircleCrop(); }
/**
 * Target width p and height q in pixels.
 */
@Override
public GlideRequestOptions override(int p,int q)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.override(p,q); }
@Override
public GlideRequestOptions priority(Priority p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.priority(p); }
/**
 * The type parameter ties value p2 to the value type of option p1.
 */
@Override
public <Y> GlideRequestOptions set(Option<Y> p1,Y p2)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.set(p1,p2); }
@Override
public GlideRequestOptions signature(com.bumptech.glide.load.Key p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.signature(p); }
/**
 * Scales the target size, e.g. 0.5 loads at half the width and height.
 */
@Override
public GlideRequestOptions sizeMultiplier(float p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.sizeMultiplier(p); } }
