/*
 * Loads the cached wallpaper list through WallpaperRepository and shows it in a three-column
 * staggered grid; tapping a cell opens ActivityLWPList with the tapped position and the whole
 * list. loadItems decides whether the in-memory list is stale and then calls populateGrid, which
 * installs a new adapter only when more than three items exist. The adapter sizes each cell from
 * the screen and gives the first three cells different heights so the columns start offset.
 */
package com.talvilin.videowallpaper.listing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.talvilin.videowallpaper.ActivityLWPList;
import com.talvilin.videowallpaper.GlideHelper;
import com.talvilin.videowallpaper.IntentKeys;
import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.ScreenUtils;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

import java.util.ArrayList;
import java.util.List;

public class WallpaperGallery {

    /**
     * Ten minutes in milliseconds; a list older than this is reloaded on the next loadItems call.
     */
    private int cacheDurationMs = 600000;

    private ArrayList<WallpaperRepository.WallpaperItem> items;
    private long loadedAt;
    private Context context;
    private RecyclerView recyclerView;
    /**
     * Live wallpaper value seen at the last successful load; a change means the bundled first grid
     * entry may need to appear or disappear.
     */
    private String lastLiveWallpaper;

    public WallpaperGallery(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    public void populateGrid() {
        // The context is cast to Activity, so it must be one; a finishing activity gets no new
        // adapter.
        if (context == null || ((Activity)context).isFinishing()) {
            return;
        }
        // Three or fewer items leave the grid untouched, keeping any adapter set earlier.
        if (items != null && items.size() > 3) {
            recyclerView.setHasFixedSize(true);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(manager);
            WallpaperAdapter pictureAdapter = new WallpaperAdapter(items);
            recyclerView.setAdapter(pictureAdapter);
        }
    }

    public void loadItems() {
        // Reloads when nothing is loaded, when more than cacheDurationMs have passed since
        // loadedAt, or when the stored live wallpaper differs from the recorded one. loadedAt
        // starts at 0, so the time test alone already forces the first load.
        if (items == null || cacheDurationMs < System.currentTimeMillis() - loadedAt || (lastLiveWallpaper == null || !lastLiveWallpaper.equals(new WallpaperPreference(context).getLiveWallpaper()))) {
            // loadWallpapers returns null on unparsable JSON; the null checks that follow pass
            // that case through without building a grid.
            items = (ArrayList<WallpaperRepository.WallpaperItem>) WallpaperRepository.loadWallpapers(context);
            populateGrid();
            // The timestamp and wallpaper are recorded only for a usable list, so a short or null
            // result is reloaded on every call.
            if (items != null && items.size() > 3) {
                lastLiveWallpaper = new WallpaperPreference(context).getLiveWallpaper();
                loadedAt = System.currentTimeMillis();
            }
        }
    }

    private class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.WallpaperViewHolder> {

        private final List<WallpaperRepository.WallpaperItem> items;
        private RequestManager glideManager;
        private RequestOptions defaultOptions;
        private RequestOptions ratio09Options, ratio10Options, ratio08Options;
        private int columnWidth, rowHeight;

        public WallpaperAdapter(List<WallpaperRepository.WallpaperItem> items) {
            this.items = items;
            // All sizes are computed once per adapter, so a screen size change is reflected only
            // when populateGrid creates a new adapter.
            glideManager = GlideHelper.getRequestManager(context.getApplicationContext());
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int cornerRadius = (int) (metrics.density * 7);
            int screenWidth = ScreenUtils.getScreenWidth(context);
            int screenHeight = ScreenUtils.getScreenHeight(context);
            // For a 1080 x 2340 screen, columnWidth is 360 and rowHeight is 2340 / 3.5 = 668, so
            // the first three cells are 601, 668 and 534 pixels tall.
            columnWidth = screenWidth / 3;
            rowHeight = (int) (screenHeight / 3.5f);
            defaultOptions = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius));
            // Each override matches the cell size set in onBindViewHolder, so Glide decodes a
            // bitmap sized for its cell; PREFER_RGB_565 uses half the memory per pixel of
            // ARGB_8888 for images without alpha.
            ratio09Options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .override(columnWidth, (int) (rowHeight * 0.9f));
            ratio10Options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .override(columnWidth, (int) (rowHeight * 1f));
            ratio08Options = new RequestOptions().format(DecodeFormat.PREFER_RGB_565)
                    .transform(new CenterCrop(), new RoundedCorners(cornerRadius))
                    .override(columnWidth, (int) (rowHeight * 0.8f));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public void onBindViewHolder(WallpaperViewHolder viewHolder, int i) {
            RequestManager manager;
            RequestOptions options;
            // Only positions 0 to 2 get distinct heights; every later cell is exactly rowHeight,
            // and the staggered layout keeps the columns offset.
            if (i == 0) {
                viewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (rowHeight * 0.9f)));
                manager = glideManager;
                options = ratio09Options;
            } else if (i == 1) {
                viewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (rowHeight * 1f)));
                manager = glideManager;
                options = ratio10Options;
            } else if (i == 2) {
                viewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, (int) (rowHeight * 0.8f)));
                manager = glideManager;
                options = ratio08Options;
            } else {
                viewHolder.container.setLayoutParams(new RelativeLayout.LayoutParams(columnWidth, rowHeight));
                manager = glideManager;
                options = defaultOptions;
            }
            viewHolder.bind(i, manager, options);
        }

        @Override
        public WallpaperViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            WallpaperViewHolder viewHolder = new WallpaperViewHolder(
                    LayoutInflater.from(viewGroup.getContext())
                            .inflate(ResourceIds.activity1GridviewItemLayout, viewGroup, false));
            return viewHolder;
        }

        private class WallpaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            ImageView imageView;
            View container;
            int position;

            public WallpaperViewHolder(View itemView) {
                super(itemView);
                container = itemView;
                itemView.setOnClickListener(this);
                imageView = itemView.findViewById(ResourceIds.activity1GridviewItemImageview);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            public void bind(int position, RequestManager glide, RequestOptions options) {
                // The position is kept so onClick reports the cell bound last, since holders are
                // reused for other positions.
                this.position = position;
                glide.load(items.get(position).iconUrl)
                        .transition(DrawableTransitionOptions.withCrossFade(500))
                        .apply(options)
                        .into(new DrawableImageViewTarget(imageView, true));
            }

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityLWPList.class);
                intent.putExtra(IntentKeys.POSITION_EXTRA, position);
                // Sends the gallery's full list, the same list the adapter holds, relying on
                // ArrayList and WallpaperItem being Serializable.
                intent.putExtra(IntentKeys.WALLPAPERS_EXTRA, WallpaperGallery.this.items);
                context.startActivity(intent);
            }
        }
    }
}
