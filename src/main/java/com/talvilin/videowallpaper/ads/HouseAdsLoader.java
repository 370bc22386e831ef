/*
 * Keeps the house-ad JSON list in AdsPreference current. On a background thread it downloads the
 * list from a fixed URL when the stored day-of-year differs from today or no list is stored. It
 * saves the list with today's day only if it parses and holds at least one ad. Each failed attempt
 * is followed by a half-second pause before retrying.
 */
package com.talvilin.videowallpaper.ads;

import android.content.Context;
import android.os.AsyncTask;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.SystemHelper;
import com.talvilin.videowallpaper.preference.AdsPreference;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseAdsLoader extends AsyncTask<Void, Void, Void> {
    private Context context;
    /**
     * Bounds the retries; the default constructor passes 1.
     */
    private int maxAttempts;

    public HouseAdsLoader(Context context){
        this(context,1);
    }

    public HouseAdsLoader(Context context, int maxAttempts) {
        this.context = context;
        this.maxAttempts = maxAttempts;
    }

    @SuppressWarnings("UnusedReturnValue")
    private boolean ensureAdsLoaded() {
        AdsPreference adsPreference = new AdsPreference(context);
        Calendar calendar = Calendar.getInstance();
        int currentDay = calendar.get(Calendar.DAY_OF_YEAR);

        // Only the day of the year is compared, so a list stored earlier today is reused without
        // any network call.
        if (adsPreference.getHouseAdsDay() != currentDay || adsPreference.getHouseAdsJson() == null || adsPreference.getHouseAdsJson().equals("0")) {//new day or empty preference
            if (!SystemHelper.isNetworkAvailable(context)) return false;//no internet
            String jsonString = downloadAdsJson();
            if (jsonString == null) return false;//download failed
            JSONObject jsonObject = null;
            JSONArray jsonArray = null;
            try {
                jsonObject = new JSONObject(jsonString);
                jsonArray = jsonObject.getJSONArray(("ads"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A list that fails to parse or has no ads is not saved. The old preference stays and
            // the caller retries.
            if (jsonObject != null && jsonArray != null && jsonArray.length() >= 1) {
                adsPreference.setHouseAdsJson(jsonString);
                adsPreference.setHouseAdsDay(currentDay);
            }else{
                return false;//return false, screwed json or empty
            }
        }
        return true;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        int j = 0;
        // Example with maxAttempts 1: j=0 passes (1 >= 0) and a failure sleeps 500 ms; j=1 passes
        // (1 >= 1) and a second failure sleeps; j=2 fails the check. That is at most maxAttempts +
        // 1 calls.
        while (maxAttempts >= j++ && !ensureAdsLoaded()) {//repeat until done
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public String downloadAdsJson(){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(ResourceIds.adsJsonUrl).build();
        try {
            // execute() blocks until the response arrives, which is why this runs from
            // doInBackground. A network error gives null, which ensureAdsLoaded counts as a failed
            // attempt.
            return client.newCall(request).execute().body().string();
        }catch (IOException e){
            e.printStackTrace();
            return null;
        }
    }


    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

}
