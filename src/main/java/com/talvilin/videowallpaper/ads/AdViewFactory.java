package com.talvilin.videowallpaper.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.p.j;
import com.bumptech.glide.load.r.d.i;
import com.bumptech.glide.load.r.d.y;
import com.bumptech.glide.r.h;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvilin.videowallpaper.GlideHelper;
import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.ScreenUtils;
import com.talvilin.videowallpaper.device.SystemHelper;

public class AdViewFactory {
    private Context context;
    private boolean showClose;

    public AdViewFactory(Context context){
        this(context,true);
    }

    public AdViewFactory(Context context, boolean showClose){
        this.context = context;
        this.showClose = showClose;
    }

    /**
     * Hook for subclasses, called on a close tap and after the store page opens; it does nothing
     * here.
     */
    protected void onAdDismissed(){}

    public View createAdView(AdItem adItem){
        RelativeLayout rl = (RelativeLayout) (View.inflate(context, ResourceIds.AD_LAYOUT, null));
        String apk = adItem.getApk();
        ImageView close = rl.findViewById(ResourceIds.AD_CLOSE_BUTTON);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdDismissed();
            }
        });
        // The close listener is set even when the button is hidden.
        if(!showClose) close.setVisibility(View.GONE);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // Keeps a 1024:500 aspect ratio; on a 1080 px wide screen the image is 527 px tall, after
        // integer division.
        int imageHeight = screenWidth * 500 / 1024;
        ImageView iv = rl.findViewById(ResourceIds.AD_MAIN_IMAGE);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, imageHeight);
        iv.setLayoutParams(params);
        ImageView blur = rl.findViewById(ResourceIds.AD_BLUR_IMAGE);
        blur.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // A tap on the blurred background or the shimmer opens the store page for the ad's package
        // and then fires onAdDismissed.
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemHelper.openAppStorePage(context,apk);
                onAdDismissed();
            }
        });
        ShimmerFrameLayout shimmer_layout = rl.findViewById(ResourceIds.AD_SHIMMER);
        shimmer_layout.c();
        shimmer_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemHelper.openAppStorePage(context,apk);
                onAdDismissed();
            }
        });
        ImageView iv1 = rl.findViewById(ResourceIds.AD_IMAGE_1);
        iv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView iv2 = rl.findViewById(ResourceIds.AD_IMAGE_2);
        iv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView iv3 = rl.findViewById(ResourceIds.AD_IMAGE_3);
        iv3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //url queries
        h iconOptions = new h();
        iconOptions.f0(new i());
        GlideHelper.getRequestManager(context).v(adItem.getIcon())
                .a(iconOptions)
                .u0(iv);
        //url queries
        h bigOptions = new h().f0(new i(),new y(25));
        GlideHelper.getRequestManager(context).v(adItem.getBig())
                .a(bigOptions)
                .u0(blur);
        //url queries
        h imageOptions = new h().f0(new y(30)).e(j.a).Z(true);
        GlideHelper.getRequestManager(context).v(adItem.getIv1())
                .a(imageOptions)
                .u0(iv1);
        //url queries
        GlideHelper.getRequestManager(context).v(adItem.getIv2())
                .a(imageOptions)
                .u0(iv2);
        //url queries
        GlideHelper.getRequestManager(context).v(adItem.getIv3())
                .a(imageOptions)
                .u0(iv3);
        return rl;
    }

}
