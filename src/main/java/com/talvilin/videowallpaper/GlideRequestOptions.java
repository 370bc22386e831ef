package com.talvilin.videowallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.g;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.p.j;
import com.bumptech.glide.load.r.d.l;
import com.bumptech.glide.r.h;

/**
 * Overrides each option method of the base class only to narrow its return type, so chained calls
 * keep this type. Every method delegates to the base class unchanged; L returns this, since the
 * base mutates in place there.
 */
public final class GlideRequestOptions extends h implements Cloneable {
@Override
public GlideRequestOptions Z(boolean p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.Z(p); }
@Override
public GlideRequestOptions a0(n<Bitmap> p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.a0(p); }
@Override
@SafeVarargs
public final com.talvilin.videowallpaper.GlideRequestOptions e0(n<Bitmap>... p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.e0(p); }
@Override
@Deprecated
@SafeVarargs
public final com.talvilin.videowallpaper.GlideRequestOptions f0(n<Bitmap>... p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.f0(p); }
@Override
public GlideRequestOptions g0(boolean p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.g0(p); }
@Override
public GlideRequestOptions a(com.bumptech.glide.r.a_2<?> p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.a(p); }
@Override
public GlideRequestOptions b()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.b(); }
@Override
public GlideRequestOptions clone()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.clone(); }
@Override
public GlideRequestOptions d(Class<?> p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.d(p); }
@Override
public GlideRequestOptions e(j p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.e(p); }
@Override
public GlideRequestOptions f(l p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.f(p); }
@Override
public GlideRequestOptions g(com.bumptech.glide.load.b_2 p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.g(p); }
@Override
public GlideRequestOptions L()
{ super.L(); return (com.talvilin.videowallpaper.GlideRequestOptions)this; }
@Override
public GlideRequestOptions M()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.M(); }
@Override
public GlideRequestOptions N()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.N(); }
@Override
public GlideRequestOptions O()
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.O(); }
@Override
public GlideRequestOptions R(int p,int q)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.R(p,q); }
@Override
public GlideRequestOptions S(g p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.S(p); }
@Override
public <Y> GlideRequestOptions W(i<Y> p1,Y p2)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.W(p1,p2); }
@Override
public GlideRequestOptions X(com.bumptech.glide.load.g p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.X(p); }
@Override
public GlideRequestOptions Y(float p)
{ return (com.talvilin.videowallpaper.GlideRequestOptions) super.Y(p); } }
