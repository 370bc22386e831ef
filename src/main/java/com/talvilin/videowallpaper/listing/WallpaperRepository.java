/*
 * Turns the cached wallpaper JSON from WallpaperPreference into a shuffled list of icon and video
 * URL pairs, with the app's bundled video placed first unless it is already the live wallpaper.
 */
package com.talvilin.videowallpaper.listing;

import android.content.Context;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperRepository {

    public static List<WallpaperItem> loadWallpapers(Context context)  {
        List<WallpaperItem> wallpaperItemList = new ArrayList<>();
        String json = new WallpaperPreference(context).getLWPJson();
        // A cached "0" means no list is stored and yields an empty list, unlike a parse failure
        // below, which yields null.
        if (json.equals("0")) {
            return wallpaperItemList;
        }
        JSONArray wallpapersArray;
        try {
            JSONObject object = new JSONObject(json);
            wallpapersArray = object.getJSONArray("wallpapers");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        for (int i = 0; i < wallpapersArray.length(); i++) {
            // An entry missing "ic" or "video" is skipped without failing the rest of the list.
            try {
                JSONObject jsonObject = wallpapersArray.getJSONObject(i);
                String iconUrl = jsonObject.getString("ic");
                String videoUrl = jsonObject.getString("video");
                wallpaperItemList.add(new WallpaperItem(iconUrl, videoUrl));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Collections.shuffle(wallpaperItemList);
        String liveWallpaper = new WallpaperPreference(context).getLiveWallpaper();
        // The item is added after shuffling so the bundled video always sits at position 0, using
        // the bundled URI as both icon and video.
        if (! ResourceIds.videoUri.equals(liveWallpaper)) {
            wallpaperItemList.add(0, new WallpaperItem(ResourceIds.videoUri, ResourceIds.videoUri));
        }
        return wallpaperItemList;
    }

    public static class WallpaperItem implements Serializable {
        public String iconUrl;
        public String videoUrl;

        public WallpaperItem(String mIconUrl, String mVideoUrl) {
            iconUrl = mIconUrl;
            videoUrl = mVideoUrl;
        }
    }
}
