/*
 * Builds the house-ad popup view from an AdItem. It inflates a layout, sizes the main image to the
 * screen width, wires the close button and the two store-opening areas, and starts Glide loads for
 * the icon, the banner and three screenshots. Every tap path ends in onAdDismissed, which does
 * nothing here, so a subclass decides how the view goes away. showClose only hides the close
 * button and leaves its listener in place.
 */
package com.talvilin.videowallpaper.ads;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.talvilin.videowallpaper.GlideHelper;
import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.ScreenUtils;
import com.talvilin.videowallpaper.device.SystemHelper;

public class AdViewFactory {
    private Context context;
    /**
     * When false the close button is GONE, so inside this view only the store-opening taps reach
     * onAdDismissed.
     */
    private boolean showClose;

    public AdViewFactory(Context context){
        // The one-argument form shows the close button.
        this(context,true);
    }

    public AdViewFactory(Context context, boolean showClose){
        this.context = context;
        this.showClose = showClose;
    }

    /**
     * Called after the close button or a store tap. It is empty here, so a plain factory leaves
     * the view in place and subclasses supply the dismissal.
     */
    protected void onAdDismissed(){}

    public View createAdView(AdItem adItem){
        RelativeLayout rl = (RelativeLayout) (View.inflate(context, ResourceIds.houseadsPopupLayout, null));
        String apk = adItem.getApk();
        ImageView close = rl.findViewById(ResourceIds.houseadsPopupExit);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdDismissed();
            }
        });
        if(!showClose) close.setVisibility(View.GONE);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // The image box keeps a 1024:500 width-to-height ratio in integer pixels; a
        // 1080-pixel-wide screen gives 1080 * 500 / 1024 = 527 pixels of height.
        int imageHeight = screenWidth * 500 / 1024;
        ImageView iv = rl.findViewById(ResourceIds.houseadsPopupIcon);
        iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The size is set in code, replacing the width and height the inflated layout gave this
        // view.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, imageHeight);
        iv.setLayoutParams(params);
        ImageView blur = rl.findViewById(ResourceIds.houseadsPopupBig);
        blur.setScaleType(ImageView.ScaleType.CENTER_CROP);
        blur.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page for the ad's package name, then dismisses, so the popup
                // does not stay behind once the user leaves for the store.
                SystemHelper.openAppStorePage(context,apk);
                onAdDismissed();
            }
        });
        ShimmerFrameLayout shimmerLayout = rl.findViewById(ResourceIds.houseadsPopupShimmerFrameLayout);
        // The shimmer starts when the view is built, and nothing in this class stops it when the
        // images arrive.
        shimmerLayout.startShimmer();
        shimmerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SystemHelper.openAppStorePage(context,apk);
                onAdDismissed();
            }
        });
        ImageView iv1 = rl.findViewById(ResourceIds.houseadsPopupImageView1);
        iv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView iv2 = rl.findViewById(ResourceIds.houseadsPopupImageView2);
        iv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        ImageView iv3 = rl.findViewById(ResourceIds.houseadsPopupImageView3);
        iv3.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //url queries
        RequestOptions iconOptions = new RequestOptions();
        // Glide center-crops the icon, while the view's CENTER_INSIDE places the result within the
        // 1024:500 box.
        iconOptions.transforms(new CenterCrop());
        GlideHelper.getRequestManager(context).load(adItem.getIcon())
                .apply(iconOptions)
                .into(iv);
        //url queries
        RequestOptions bigOptions = new RequestOptions().transforms(new CenterCrop(),new RoundedCorners(25));
        // The banner is center-cropped first and then given 25-pixel rounded corners, so the
        // rounding lands on the edges that stay visible after the crop.
        GlideHelper.getRequestManager(context).load(adItem.getBig())
                .apply(bigOptions)
                .into(blur);
        //url queries
        RequestOptions imageOptions = new RequestOptions().transforms(new RoundedCorners(30)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true);
        // The three screenshots share one options object: 30-pixel corners, disk caching of all
        // data, and no memory cache, so each load comes from disk or network rather than memory.
        GlideHelper.getRequestManager(context).load(adItem.getIv1())
                .apply(imageOptions)
                .into(iv1);
        //url queries
        GlideHelper.getRequestManager(context).load(adItem.getIv2())
                .apply(imageOptions)
                .into(iv2);
        //url queries
        GlideHelper.getRequestManager(context).load(adItem.getIv3())
                .apply(imageOptions)
                .into(iv3);
        // The Glide loads finish asynchronously, so the caller gets the view before any image has
        // arrived.
        return rl;
    }

}
