/*
 * Background task that makes sure a wallpaper list JSON is cached in WallpaperPreference,
 * downloading it when the cached copy is from another day or missing, and reports success to an
 * optional callback on the main thread. doInBackground retries refreshCache with one-second
 * pauses, and onPostExecute calls the callback only when some attempt succeeded.
 */
package com.talvilin.videowallpaper.listing;

import android.content.Context;
import android.os.AsyncTask;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.SystemHelper;
import com.talvilin.videowallpaper.preference.WallpaperPreference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperFetchTask extends AsyncTask<Void, Void, Boolean> {
    private Context context;
    private int retryCount;
    private FetchCallback callback;

    public interface FetchCallback {
        void onFetchComplete();
    }

    public WallpaperFetchTask(Context context, int retryCount) {
        this(context, retryCount, null);
    }

    public WallpaperFetchTask(Context context, int retryCount, FetchCallback callback) {
        this.context = context;
        this.retryCount = retryCount;
        this.callback = callback;
    }

    /**
     * One retry, so up to two attempts.
     */
    public WallpaperFetchTask(Context context, FetchCallback callback) {
        this(context, 1, callback);
    }

    // The cached list is downloaded again at most once per day
    private boolean refreshCache() {
        WallpaperPreference session = new WallpaperPreference(context);
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        boolean stale = (today != session.getLWPDay());
        // A cached value of "0" is treated the same as no cache and forces a download.
        if (!stale && session.getLWPJson() != null && !session.getLWPJson().equals("0")) {
            return true;
        }
        if (!SystemHelper.isNetworkAvailable(context)) {
            return false;
        }
        String json = downloadInfoJson();
        if (json == null) {
            return false;
        }
        JSONArray wallpapersArray;
        try {
            JSONObject object = new JSONObject(json);
            wallpapersArray = object.getJSONArray("wallpapers");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        // A list with fewer than 10 wallpapers is rejected and nothing is stored, so the old cache
        // and its day stay in place.
        if (wallpapersArray == null || wallpapersArray.length() < 10) {
            return false;
        }
        // The JSON and the day are stored only after validation, so a failed download leaves the
        // next call free to try again.
        session.setLWPJson(json);
        session.setLWPDay(today);
        return true;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // Runs retryCount + 1 attempts: with retryCount 1 that is two tries, and each failure is
        // followed by a 1 s sleep, including the last one.
        for (int i = 0; i <= retryCount; i++) {
            if (refreshCache()) {
                return true;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public String downloadInfoJson() {
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(ResourceIds.infoJsonUrl)
                .build();

        try {
            Response response = client.newCall(request).execute();
            // The response body is returned as it is; an IOException gives null, which
            // refreshCache treats as failure.
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result && callback != null) {
            callback.onFetchComplete();
        }
    }
}
